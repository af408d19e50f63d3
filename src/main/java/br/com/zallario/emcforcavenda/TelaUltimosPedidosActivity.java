/*
 * Shows a client's past orders in a list, narrowed either by a typed order number or by a product
 * search, and leaves out the order whose number was passed in, if any. The client code, the order
 * to omit and a flag for the details screen arrive as intent extras and stay fixed. The radio
 * group and the Enter key both rebuild the list through one routine. Tapping a row highlights it
 * and stores its number as the selection. The menu then uses that selection to open the order's
 * details or, after checks on type, situation and status, the exchange screen, whose return
 * reloads the list.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutosMaisVendidos_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;

import java.util.ArrayList;
import java.util.List;

public class TelaUltimosPedidosActivity extends ActivityEMC implements AdapterView.OnItemClickListener {
	
	/**
	 * Holds the orders currently shown; each rebuild replaces the list rather than editing it in
	 * place.
	 */
	List<PEDIDO> lstPedidos;
	/**
	 * Scratch list used while filtering; it is assigned to lstPedidos after each pass.
	 */
	List<PEDIDO> lstPedidosAux;
	private ListView listView;
	private PedidoAdapterListView adapterListView;
	/**
	 * Only forwarded to the details screen as an extra; it does not affect this list.
	 */
	boolean ExibirRepedirPedido = false;
	
	public static enum TipoFiltroTela {
		PRODUTO, NUM_PEDIDO
	}
	
	/**
	 * Product search is the starting filter type; the radio listener switches it.
	 */
	TipoFiltroTela tipoFiltro = TipoFiltroTela.PRODUTO;
	
	/**
	 * Order number to leave out of the list; an empty value means nothing is left out.
	 */
	private String NumeroPedido = "";
	private String CodigoCliente = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_ultimos_pedidos);
        Intent intent = getIntent();
        
        if (intent != null)
        {
        	Bundle bundle = intent.getExtras();
        	if(bundle != null)
        	{
        		// Each key is read only when present, so a missing extra keeps the field's
        		// default.
        		if(bundle.containsKey("CodigoCliente"))
        		{
        			CodigoCliente = bundle.getString("CodigoCliente"); 
        		}
        		
        		if(bundle.containsKey("NumeroPedido"))
        		{
        			NumeroPedido = bundle.getString("NumeroPedido");
        		}
        		
        		if(bundle.containsKey("ExibirRepedirPedido"))
        		{
        			ExibirRepedirPedido = bundle.getBoolean("ExibirRepedirPedido");
        		}
        	}
        }
        
        listView = (ListView)findViewById(R.id.lstUltimosPedidos);
		// The click listener is attached before the first fill, so rows can be selected as soon as
		// they appear.
		listView.setOnItemClickListener(this);
        
		PopulaPesquisa();
        
        CarregarEventosRadio();
        
        EventosCotnroles();
	}
	
	private void CarregarEventosRadio()
	{
		RadioGroup rblTipo = (RadioGroup)findViewById(R.id.rblUltPedTipoFiltro);
		rblTipo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				EditText txPesquisa = (EditText)findViewById(R.id.txtUltPedPesquisa);
				// Clearing the text first means the rebuild below runs with no search term,
				// showing all of the client's orders under the new filter type.
				txPesquisa.setText("");
				switch (checkedId)
				{
					case R.id.rbUltPedFiltroNumPedido:
						tipoFiltro = TipoFiltroTela.NUM_PEDIDO;
						break;
					case R.id.rbUltPedFiltroProduto:
						tipoFiltro = TipoFiltroTela.PRODUTO;
						break;
				}
				
				PopulaPesquisa();
		    	
				// Hands focus and the soft keyboard to the search box so a new term can be typed
				// right away.
				txPesquisa.setFocusable(true);
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(txPesquisa, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
	
	private void EventosCotnroles()
	{
		EditText txtUltPedPesquisa = (EditText)findViewById(R.id.txtUltPedPesquisa);
		txtUltPedPesquisa.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter rebuilds, so one press does not trigger a rebuild on
				// both down and up. Returning false lets the field handle the key as well.
				if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					PopulaPesquisa();		
				}
				
				return false;
			}
		});
	}
	
	/**
	 * Rebuilds the list from scratch. It loads all of the client's orders and, when the trimmed
	 * search is not empty, keeps only those whose number is in the match list. It then drops the
	 * order in NumeroPedido, toggles the empty-list label and binds a new adapter. Matching uses
	 * exact string equality through List.contains, so in number mode "123" keeps order "123" but
	 * not "0123". A search of only spaces trims to empty and filters nothing.
	 */
	private void PopulaPesquisa()
	{
		// The old selection is cleared because the rows it pointed to are being replaced.
		CodigoItemSelecionado = null;

        Clientes_BLL bllCliente = new Clientes_BLL(getBaseContext());
        Pedido_BLL  bllPedido = new Pedido_BLL(getBaseContext());
        EditText  txtPesquisa = (EditText)findViewById(R.id.txtUltPedPesquisa);
        
        CLIENTES cliente = bllCliente.BuscarCliente(CodigoCliente);
        
        TextView lblNomeCliente = (TextView)findViewById(R.id.lblUltPedNomeCliente);
        
        String pesquisa = txtPesquisa.getText().toString().trim();
        
        lblNomeCliente.setText(cliente.getNOME());
        
        lstPedidos = bllPedido.BuscarPedidos(null, null, null, null, CodigoCliente);
        
        List<String> lstNumPedidos = new ArrayList<String>();
        
        if(pesquisa != null && !pesquisa.equals(""))
		{
        	if(tipoFiltro == TipoFiltroTela.NUM_PEDIDO)
        	{
        		lstNumPedidos.add(pesquisa);
        	}
        	else
        	{
        		ProdutosMaisVendidos_BLL bllProdutoMaisVendidos = new ProdutosMaisVendidos_BLL(getBaseContext());
        		// In product mode, the match list is the set of order numbers returned by the
        		// best-selling products BLL for this client and search term.
        		lstNumPedidos = bllProdutoMaisVendidos.BuscarNumPedidosProdutos(CodigoCliente, pesquisa);
        	}
        	
        	lstPedidosAux = new ArrayList<PEDIDO>();
        	
        	for (PEDIDO item : lstPedidos) {
        		if (lstNumPedidos.contains(item.getNUMERO())) {
        			lstPedidosAux.add(item);
        		}
        	}
        	
        	lstPedidos = lstPedidosAux;
		}
        
        if (NumeroPedido != null && !NumeroPedido.equals("")) {
        	lstPedidosAux = new ArrayList<PEDIDO>();
        	for (PEDIDO item : lstPedidos) {
        		if (!item.getNUMERO().equals(NumeroPedido)) {
        			lstPedidosAux.add(item);
        		}
			}
        	
        	lstPedidos = lstPedidosAux;
        	
        }
        
        TextView lblNenhumaRegistro = (TextView)findViewById(R.id.lblUltPedNenhumRegistro);
        // The no-records label is shown only when the filters leave nothing in the list.
        lblNenhumaRegistro.setVisibility(lstPedidos.size() > 0 ? TextView.GONE : TextView.VISIBLE);

        CriarListView();
	}
	
	/**
	 * Creates a fresh adapter for the current lstPedidos, using the seller code from
	 * configuration. A cache color hint of 0 stops the list from painting an opaque color behind
	 * rows while scrolling.
	 */
	private void CriarListView()
	{
		CONFIGURACAO cfgVendedor = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();
        adapterListView = new PedidoAdapterListView(this, lstPedidos, cfgVendedor.getCODIGO_VENDEDOR()
        		, this, false, false);
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(0);
	}
	
	/**
	 * Opens the exchange screen only when all of these hold: a row is selected, the order type is
	 * null, PEDIDO or BONIFICACAO, its situation is ENVIADO, and its STATUS_OS is "P" or "F". Each
	 * failed check shows its own alert instead. The exchange screen's result comes back to
	 * onActivityResult under REALIZAR_TROCA.
	 */
	private void AbrirTelaTrocaProdutos(){
		if(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""))
		{
			Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());
			
			// Reloads the order by its number so the checks use the stored record rather than the
			// list row.
			PEDIDO pedidoTemp = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);
			
			if(pedidoTemp.getTIPO_PEDIDO() == null || 
					(pedidoTemp.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) || pedidoTemp.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO))
					)
			{
				if(pedidoTemp.getSITUACAO().equals(PEDIDO.SituacaoPedido.ENVIADO))
				{
					if(pedidoTemp.getSTATUS_OS() != null && (pedidoTemp.getSTATUS_OS().equals("P") || pedidoTemp.getSTATUS_OS().equals("F")))
					{
						Intent intent = new Intent(this, TelaDetalhesPedidoTrocaActivity.class);
						intent.putExtra("NumeroPedido", CodigoItemSelecionado);
						intent.putExtra("ExibirSaldoDebCredito", false);
						startActivityForResult(intent, REALIZAR_TROCA);
					}
					else
					{
						super.MensagemAlerta("Somente é possível solicitar a troca/devolução para pedidos 'Aguardando Fat./Finalizados'!");
					}
				}
				else
				{
					super.MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos enviados para Central de Pedidos!");
				}
			}
			else
			{
				super.MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos!");
			}
		}
		else
		{
			MensagemAlerta("Nenhum item foi selecionado");
		}
	}
	


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tela_ultimos_pedidos, menu);

        CONFIGURACAO objConfiguracao = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();

        MenuItem itemSolicitarTroca = menu.findItem(R.id.item_menu_ultimos_pedidos_realizar_troca);
        // The exchange item starts hidden and is shown only when configuration allows exchange or
        // return with "S".
        itemSolicitarTroca.setVisible(false);


        if(objConfiguracao.getPERMITIR_REALIZAR_TROCA().equals("S") || objConfiguracao.getPERMITIR_REALIZAR_DEVOLUCAO().equals("S"))
            itemSolicitarTroca.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        int id = item.getItemId();
        
        // Close needs no selection; every other item needs a selected order and otherwise only
        // shows an alert.
        if(id == R.id.item_menu_ultimos_pedidos_fechar)
        	finish();
        else {
        	
        	if(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
        		
        		if(id == R.id.item_menu_ultimos_pedidos_detalhes) {
                	Intent intent = new Intent(this, TelaDetalhesPedidoActivity.class);
                	intent.putExtra("NumeroPedido", CodigoItemSelecionado);
                	intent.putExtra("ExibirRepedirPedido", ExibirRepedirPedido);
                	startActivity(intent);
            	}else if(id == R.id.item_menu_ultimos_pedidos_realizar_troca)
                {
                    AbrirTelaTrocaProdutos();
                }
        	}
        	else
        		MensagemAlerta("Nenhum pedido foi selecionado");
        }
        
        
        return super.onOptionsItemSelected(item);
    }
   
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		  
      try {
          
      
          // The loop index runs over adapter positions up to the last visible one, but getChildAt
          // takes a child index. Once the list is scrolled, the index passes the child count,
          // getChildAt returns null, and the empty catch ends the loop after the visible rows have
          // been reset to white.
          for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
              listView.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.White)); 
          }

      } catch (Exception ex) {}
      
      // Subtracting the first visible position from the tapped position gives the child index of
      // that row. For example, first visible 5 and position 7 give child 2.
      parent.getChildAt(position - parent.getFirstVisiblePosition()).setBackgroundColor(getResources().getColor(R.color.LightGrey));
      
      TextView lblCodigoCliente = (TextView)parent.getChildAt(position - parent.getFirstVisiblePosition()).findViewById(R.id.lblItemPedNumero);
      
      // The row's order-number label becomes the selection used by the menu actions.
      CodigoItemSelecionado = lblCodigoCliente.getText().toString();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both OK and CANCELED rebuild the list after the exchange screen closes; any other result
		// code leaves it as is.
		if(requestCode == REALIZAR_TROCA)
		{
			if(resultCode == Activity.RESULT_OK)
	        {
	            PopulaPesquisa();
	        }
			
			if(resultCode == Activity.RESULT_CANCELED)
	        {
	            PopulaPesquisa();
	        }
		}
	}
	
    /**
     * Request code that ties the exchange screen's result back to this activity.
     */
    static final int REALIZAR_TROCA = 1;
}
