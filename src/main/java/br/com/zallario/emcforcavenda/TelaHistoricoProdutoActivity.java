package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.HistoricoProdutoAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.HistoricoProduto_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;

import java.util.List;

/**
 * Lists the purchase history of one product for one client. This class extends Activity directly
 * rather than ActivityEMC.
 */
public class TelaHistoricoProdutoActivity extends Activity {

	//Parametros recebidos
	private String CodigoCliente = "";
	/**
	 * Both codes default to an empty string when the matching extra is absent.
	 */
	private String CodigoProduto = "";

	//Dados do listView
	List<HISTORICO_PRODUTO> lstHistoricoProduto;
	private ListView listView;
	private HistoricoProdutoAdapterListView adapterListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tela_historico_produto);

		//Obter parâmetros
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				if(bundle.containsKey("CodigoCliente")) {
					CodigoCliente = bundle.getString("CodigoCliente");
				}

				if(bundle.containsKey("CodigoProduto")) {
					CodigoProduto = bundle.getString("CodigoProduto");
				}
			}
		}

		//Referência o listView
		listView = (ListView) findViewById(R.id.lstHistProd);

		//Configura o historico na tela
		PopulaPesquisa();
	}

	private void PopulaPesquisa() {
		//Obter dados do cliente e produto formatados		
		Clientes_BLL clienteBll = new Clientes_BLL(getBaseContext());
		CLIENTES cliente = clienteBll.BuscarCliente(CodigoCliente);

		Produto_BLL produtoBll = new Produto_BLL(getBaseContext());
		PRODUTO produto = produtoBll.BuscarProduto(null, false, CodigoProduto, null);

		TextView lblCliente = (TextView) findViewById(R.id.lblHistProdNomeCliente);
		TextView lblProduto = (TextView) findViewById(R.id.lblHistProdNomeProduto);

		//Atualização do cabeçalho da tela
		lblCliente.setText(cliente.getNOME());
		lblProduto.setText(produto.getDESCRICAO());

		//Buscar o histórico				
		HistoricoProduto_BLL histProdBll = new HistoricoProduto_BLL(getBaseContext());		

		lstHistoricoProduto = histProdBll.BuscarHistoricoProdutos(CodigoCliente, CodigoProduto);

		//Listview vazio?
		int visible = 0;

		// 0 is View.VISIBLE and 8 is View.GONE, so the "no records" message appears only for an
		// empty history.
		if (lstHistoricoProduto.size() > 0) {
			visible = 8;
		}

		TextView lblNenhumRegistro = (TextView) findViewById(R.id.lblHistProdNenhumRegistro);
		lblNenhumRegistro.setVisibility(visible);

		//Cria o list view
		CriarListView();
	}

	private void CriarListView() {
		//Cria o adapter
		adapterListView = new HistoricoProdutoAdapterListView(this, lstHistoricoProduto);

		//Atribuir o adapter ao listView
		listView.setAdapter(adapterListView);

		//Cor de cache transparente
		listView.setCacheColorHint(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_historico_produto, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if(id == R.id.item_menu_hist_produto_fechar) {
			FecharTela();
		}

		// The parent handler is still called after closing the screen.
		return super.onOptionsItemSelected(item);
	}

	private void FecharTela() {
		//Fechar a tela atual
		finish();
	}
}
