/*
 * Shows a product's lot list fetched from the server for one product code received in the
 * launching intent. onCreate reads the code and calls BuscarDadosLote, which looks the product up
 * locally, labels the screen, shows a wait screen and starts the online query with this activity
 * as the completion listener. onTaskCompleted hides the wait screen and either binds the returned
 * lots to the list view or shows the server's error message.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ProdutoLoteAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoLote;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.math.BigDecimal;
import java.util.List;

public class TelaControleLoteActivity extends ActivityEMC implements IRetornoActivityTarefaCompleta {

	/**
	 * Empty when the intent has no "CodigoProduto" extra; it is then still passed to the local
	 * lookup and the online query.
	 */
	private String CodigoProduto= "";
	
	private ListView listView;
	private ProdutoLoteAdapterListView adapterListView;
	/**
	 * Filled only in onTaskCompleted and handed to the adapter.
	 */
	List<wsProdutoLote> lstProdutoLote;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_controle_lote);
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey("CodigoProduto")) {
					CodigoProduto = bundle.getString("CodigoProduto");
				}
			}
		}
		listView = (ListView) findViewById(R.id.lstLoteProdutos);
		BuscarDadosLote();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_controle_lote, menu);
		return true;
	}

	/**
	 * Closing the screen still goes through the superclass handler, so its return value is what
	 * the menu system gets.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.item_menu_controle_lote_fechar) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void BuscarDadosLote() {
		
		// If no local product matches the code, nothing is labelled, no wait screen appears and no
		// server query is made, so the list stays empty.
		PRODUTO produto = new Produto_BLL(getBaseContext())
			.BuscarProduto(null, false, this.CodigoProduto, BigDecimal.ZERO);
				if (produto != null){
					TextView lblLoteProdDescricao = ((TextView) findViewById(R.id.lblLoteProdDescricaoProduto));
					lblLoteProdDescricao.setText(produto.getDESCRICAO()+"("+this.CodigoProduto+")");
					
					// Shown before the query starts; onTaskCompleted hides it whatever the
					// outcome.
					ExibirTelaAguarde("Consultando as informações no servidor");
					// This activity is passed as the listener whose onTaskCompleted receives the
					// query result.
					new Comunicacao_BLL(getBaseContext(), this, true, false, false, false, false, false, false, false, false,
							false, false, false, false)
							.BuscarLoteProdutosOnLine(this.CodigoProduto);
				}
	}

	@Override
	public void onTaskCompleted(RetornoConsultaWS ret, Boolean isCarga, String mensagem) {
		OcultarTelaAguarde();
		
		if (ret.lstRetornoWS != null) {
			// Only the first element's type is checked before the whole list is cast; an empty
			// list or another element type leaves the list untouched and shows no message.
			if (!ret.lstRetornoWS.isEmpty() && ret.lstRetornoWS.get(0) != null
					&& (ret.lstRetornoWS.get(0) instanceof wsProdutoLote)) {
				// The cast goes through Object because the returned list's declared element type
				// is not wsProdutoLote.
				lstProdutoLote = (List<wsProdutoLote>) (Object) ret.lstRetornoWS;
				
				adapterListView = new ProdutoLoteAdapterListView(this,
						lstProdutoLote);
				listView.setAdapter(adapterListView);
				listView.setCacheColorHint(0);
			}
		} else {
			// An error is shown only when there is no list at all and the message is non-empty.
			if (ret.MsgErro != null && !ret.MsgErro.equals("")) {
				this.MensagemAlerta(ret.MsgErro);
			}
		}
	}
}
