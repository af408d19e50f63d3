/*
 * Shows the best-selling products for one client, along with that client's name, taking the client
 * code from the "CodigoCliente" intent extra. The menu's close item ends the screen.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ProdutosMaisVendidosAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutosMaisVendidos_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;

import java.util.List;

public class TelaProdutosMaisVendidosActivity extends ActivityEMC {
	
	private ListView listView;
	private ProdutosMaisVendidosAdapterListView adapterListView;
	List<PRODUTOS_MAIS_VENDIDOS> lstProdutosMaisVendidos;
	/**
	 * Replaced only when the intent extras contain the "CodigoCliente" key; otherwise the lookups
	 * run with this empty code.
	 */
	private String CodigoCliente = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tela_produtos_mais_vendidos);
		
		Intent it = this.getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
            if (params != null) {
            	if (params.containsKey("CodigoCliente")) {
            		CodigoCliente = params.getString("CodigoCliente");
            	}
            }
		}
		
		listView = (ListView)findViewById(R.id.lstProdMaisVendidos);
				
		PopulaPesquisa();
	}	

	/**
	 * Looks up the client to show its name, then loads that client's products with the other two
	 * filters null, and shows the "no records" label only for an empty list.
	 */
	private void PopulaPesquisa() {
		Clientes_BLL trabCliente = new Clientes_BLL(getBaseContext());
		CLIENTES c = trabCliente.BuscarCliente(CodigoCliente);
		TextView lblNomeCliente = (TextView)findViewById(R.id.lblProdMaisVendidosNomeCliente);
		lblNomeCliente.setText(c.getNOME());
				
		ProdutosMaisVendidos_BLL trab = new ProdutosMaisVendidos_BLL(getBaseContext());
		lstProdutosMaisVendidos = trab.BuscarTodosPedidoProdutos(CodigoCliente, null, null);
		
		TextView lblNenhumRegistro = (TextView)findViewById(R.id.lblProdMaisVendidosNenhumRegistro);
		lblNenhumRegistro.setVisibility(lstProdutosMaisVendidos.size() > 0 ? View.GONE : View.VISIBLE);

		CriarListView();		
	}

	private void CriarListView(){
		// A fresh adapter is bound on each load, with no callback to this activity.
		adapterListView = new ProdutosMaisVendidosAdapterListView(TelaProdutosMaisVendidosActivity.this, lstProdutosMaisVendidos);

		listView.setAdapter(adapterListView);
		listView.setCacheColorHint(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_produtos_mais_vendidos, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int Item = item.getItemId();
		if (Item == R.id.item_menu_prod_mais_vendidos_fechar) {
			// Closing ends the activity, and the item is still passed to the superclass
			// afterwards.
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
}
