/*
 * Shows the exchange or return order created on the previous screen, read by the number in the
 * "NumeroPedido" extra, together with the number and date of the order it came from, and lets the
 * user edit its observation. CarregaDadosTela fills the labels from Pedido_BLL. Confirmar reloads
 * the order, replaces only the observation with the text field, saves it with UpdatePedido and
 * closes the screen; cancel finishes without saving.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;

public class TelaDetalhesPedidoTrocaFinalizadaActivity extends ActivityEMC {

	//Parâmetros
	private String NumeroPedido;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tela_detalhes_pedido_troca_finalizada);
		
		//Recuperar os parâmetros passados
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			if (bundle != null && bundle.containsKey("NumeroPedido")) {
				NumeroPedido = bundle.getString("NumeroPedido");
			}
		}

		//Obter dados do pedido finalizado
		CarregaDadosTela();
	}

	private void CarregaDadosTela() {
		//Obter componentes da tela
		TextView lblDetPedidoDetTrocaFinalNumeroPedidoTit = (TextView)findViewById(R.id.lblDetPedidoDetTrocaFinalNumeroPedidoTit);
		TextView lblDetPedidoDetTrocaFinalNumeroPedido = (TextView)findViewById(R.id.lblDetPedidoDetTrocaFinalNumeroPedido);
		TextView lblDetPedidoDetTrocaFinalData = (TextView)findViewById(R.id.lblDetPedidoDetTrocaFinalData);
		TextView lblDetPedidoDetTrocaFinalNumeroPedidoOrigem = (TextView)findViewById(R.id.lblDetPedidoDetTrocaFinalNumeroPedidoOrigem);
		TextView lblDetPedidoDetTrocaFinalDataPedidoOrigem = (TextView)findViewById(R.id.lblDetPedidoDetTrocaFinalDataPedidoOrigem);
		EditText txtDetPedidoDetTrocaFinalObservacao = (EditText)findViewById(R.id.txtDetPedidoDetTrocaFinalObservacao);

		Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());
		PEDIDO pedido = pedidoBll.BuscarItemPedido(NumeroPedido);

		// The title takes the order-type description, so the same screen serves both exchanges and
		// returns.
		lblDetPedidoDetTrocaFinalNumeroPedidoTit.setText("Dados da " + pedido.getTIPO_PEDIDO_DESC());		
		lblDetPedidoDetTrocaFinalNumeroPedido.setText(pedido.getNUMERO());
		lblDetPedidoDetTrocaFinalData.setText(UtilEMC.FormartarData(pedido.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));
		lblDetPedidoDetTrocaFinalNumeroPedidoOrigem.setText(pedido.getNUM_PED_ORIGEM());
		// Cleared first, so the label stays empty when there is no origin order or the lookup
		// finds none.
		lblDetPedidoDetTrocaFinalDataPedidoOrigem.setText("");		
		txtDetPedidoDetTrocaFinalObservacao.setText(pedido.getOBSERVACAO());

		//Verificar se existe o pedido de origem e obter a data do pedido
		if (pedido.getNUM_PED_ORIGEM() != null && !pedido.getNUM_PED_ORIGEM().equals("")) {
			PEDIDO pedidoOrigem = pedidoBll.BuscarItemPedido(pedido.getNUM_PED_ORIGEM());

			if (pedidoOrigem != null) {
				lblDetPedidoDetTrocaFinalDataPedidoOrigem.setText(UtilEMC.FormartarData(pedidoOrigem.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));			
			}
		}
	}

	private void Confirmar() {		
		//Obter componentes da tela
		EditText txtDetPedidoDetTrocaFinalObservacao = (EditText)findViewById(R.id.txtDetPedidoDetTrocaFinalObservacao);

		//Atualiza o pedido
		Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());
		// The order is read again from the local base, so the update keeps the stored values of
		// every field and changes only OBSERVACAO to the text typed in the field.
		PEDIDO pedido = pedidoBll.BuscarItemPedido(NumeroPedido);
		pedido.setOBSERVACAO(txtDetPedidoDetTrocaFinalObservacao.getText().toString());

		//Atualizar o pedido na base local de dados
		pedidoBll.UpdatePedido(pedido);

		//Fechar a tela atual
		FecharTelaAtual();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_tela_detalhes_pedido_troca_finalizada, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Confirm saves the observation; cancel closes the screen and discards any edit.
		if (id == R.id.item_menu_detalhes_pedido_troca_finalizada_confirmar) {
			Confirmar();
		} else if (id == R.id.item_menu_detalhes_pedido_troca_finalizada_cancelar) {
			//Fechar activity
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
