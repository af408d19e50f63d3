/*
 * Lists the held orders for an optional client code passed by the launching activity and lets the
 * user pick one by tapping its row. The pick is then returned to the caller as "NumeroPedidoTemp",
 * deleted after confirmation, or the screen closes with a cancel result. onCreate reads the client
 * code and calls PopulaPesquisa, which clears the selection, queries PedidoTemp_BLL and rebuilds
 * the adapter through CriarListView. The selection lives in the inherited CodigoItemSelecionado;
 * onItemClick sets it and the menu handlers read it.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoEsperaAdapterListView;
import br.com.zallario.emcforcavenda.BLL.PedidoTemp_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;

import java.util.List;

public class TelaPedidosEmEsperaActivity extends ActivityEMC implements
		AdapterView.OnItemClickListener {
	private PedidoEsperaAdapterListView adapterListView;
	private ListView listView;
	List<PEDIDO_TEMP> lstPedidos;
	/**
	 * An empty value means no client code was passed; it is handed unchanged to BuscarPedidosTemp
	 * as the client filter.
	 */
	private String CodigoCliente = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_pedidos_em_espera);

		listView = (ListView) findViewById(R.id.lstPedidos);
		listView.setOnItemClickListener(this);

		// RECUPERA PARAMETRO DE CODIGO DO CLIENTE PASSADO PELA ACTIVITY DE ORIGEM
		Intent intent = getIntent();
		if (intent != null) {
			Bundle params = intent.getExtras();
			if (params != null) {
				if (params.containsKey("CodigoCliente"))
					CodigoCliente = params.getString("CodigoCliente");
			}
		}
		PopulaPesquisa();

	}

	private void PopulaPesquisa() {
		// Clearing the selection before each reload keeps an order number from the old list, such
		// as a just-deleted one, from being returned or deleted again.
		CodigoItemSelecionado = null;
		PedidoTemp_BLL blPedidoTemp = new PedidoTemp_BLL(getBaseContext());
		lstPedidos = blPedidoTemp.BuscarPedidosTemp(null, null , null, CodigoCliente);
		
		TextView textoNenhumRegistro = (TextView) findViewById(R.id.lblPedidoListNenhumRegistro);
		// The "no records" label shows only when the query returns zero orders.
		textoNenhumRegistro
				.setVisibility(lstPedidos.size() > 0 ? View.GONE : View.VISIBLE);
		
		CriarListView();
	}

	private void CriarListView() {

		adapterListView = new PedidoEsperaAdapterListView(
				TelaPedidosEmEsperaActivity.this, lstPedidos, this);
		/** DEFINE ADAPTER */
		listView.setAdapter(adapterListView);
		listView.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_pedidos_em_espera, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();


		if (id == R.id.item_menu_pedido_espera_continuar_venda) {
			// A null or empty code means no row was tapped since the last reload.
			if ( CodigoItemSelecionado != null &&  !CodigoItemSelecionado.equals("") ){ 
				//SELECIONOU ITEM WE RETORNADA O NUMERO DO PEDIDO SELECIONADO
				Intent returnIntent = new Intent();
				returnIntent.putExtra("NumeroPedidoTemp", CodigoItemSelecionado);
				setResult(RESULT_OK,returnIntent);
				finish();	
			}else{
				MensagemAlerta("Será necessário selecionar um pedido");				
			}
			
		}

		if (id == R.id.item_menu_pedido_espera_excluir) {
			if ( CodigoItemSelecionado != null &&  !CodigoItemSelecionado.equals("") ){ 
				MensagemConfirmacao("Confirmar a exclusão do pedido selecionado?",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
			            // Only the positive button deletes; the reload that follows also clears
			            // the selection.
			            if(which == DialogInterface.BUTTON_POSITIVE){
							PedidoTemp_BLL blPedidoTemp = new PedidoTemp_BLL(getBaseContext());
							blPedidoTemp.DeletePedidoTemp(CodigoItemSelecionado);
							PopulaPesquisa();
						}	

						// Runs for any button, not only after a deletion.
						OcultarTelaAguarde();
					}
				});
				
			}else{
				MensagemAlerta("Será necessário selecionar um pedido");				
			}
		}
		
		if (id == R.id.item_menu_pedido_espera_fechar) {
			Intent returnIntent = new Intent();
			setResult(RESULT_CANCELED,returnIntent);
			finish();
		}
		
		// Every item, handled or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Paints the visible row views white so that only the tapped row stays highlighted;
			// any exception in this loop is ignored.
			for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
				listView.getChildAt(i).setBackgroundColor(
						getResources().getColor(R.color.White));
			}
		} catch (Exception e) {
			// erro na iteração
		}
		// Child views are indexed from the first visible row, so the adapter position is shifted:
		// position 7 with first visible 5 is child 2.
		parent.getChildAt(position - parent.getFirstVisiblePosition())
				.setBackgroundColor(getResources().getColor(R.color.LightGrey));

		TextView CodPedido = (TextView) parent
				.getChildAt(position - parent.getFirstVisiblePosition())
				.findViewById(R.id.lblItemPedEsperaNumero);
		// The order number is read from the row's label text, so it is whatever the adapter
		// displayed there.
		CodigoItemSelecionado = CodPedido.getText().toString();

	}

}
