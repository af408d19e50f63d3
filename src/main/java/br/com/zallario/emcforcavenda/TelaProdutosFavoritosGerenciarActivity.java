/*
 * Manages the list of favorite products: it loads them through ProdutoFavorito_BLL, shows them in
 * a ListView and lets the menu add products or pick or clear a client, while a button recalculates
 * stored sale prices. The client code and its price table code are the shared state. Choosing a
 * client fills both, and every reload reads them to decide wholesale pricing and which table to
 * price against. Adding products and choosing a client go through other screens started for a
 * result, and onActivityResult stores the new favorites or the client and then rebuilds the list.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ProdutoFavoritoAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoFavorito_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;

import java.util.ArrayList;
import java.util.List;

public class TelaProdutosFavoritosGerenciarActivity extends ActivityEMC implements AdapterView.OnItemClickListener {

	Menu menuTela;
	private ListView listView;
	private ProdutoFavoritoAdapterListView adapterListView;
	ArrayList<PRODUTO_FAVORITO> lstProdutosFavoritos;
	/**
	 * Empty means no client is chosen, and PopulaPesquisa then passes null as the wholesale flag.
	 */
	private String CodigoCliente = "";
	/**
	 * Price table used when loading favorites; it is null until a client is chosen, and set to 0
	 * when the client is cleared or not found.
	 */
	private Integer CodTabelaPreco = null;

	/**
	 * Request codes that let onActivityResult tell the client picker's result from the product
	 * picker's.
	 */
	private final int BUSCAR_CLIENTE = 1;
	private final int BUSCAR_PRODUTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tela_produtos_favoritos_gerenciar);

		listView = (ListView)findViewById(R.id.listProdFavoritos);
		listView.setOnItemClickListener(this);

		// Loads the list before the button listener is attached and before the wait screen is
		// hidden; no client is chosen yet, so the wholesale flag goes in as null.
		PopulaPesquisa();
		
		AddClickListener();

		OcultarTelaAguarde();	
	}
	
	private void AddClickListener() {
		Button btnLimparAlterados = (Button)findViewById(R.id.bntProdFavBotaoAjustarPrecoesFavoritos);
		if (btnLimparAlterados != null)
		btnLimparAlterados.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LimparPrecosAlterados();			
			}

		});
	}

	/**
	 * Reloads every favorite with wholesale pricing off and the current price table, hands them to
	 * the BLL to update sale values, then rebuilds the list from storage so the new prices show.
	 */
	private void LimparPrecosAlterados(){
		ExibirTelaAguarde("Atualizando Valores");
		ProdutoFavorito_BLL trab = new ProdutoFavorito_BLL(getBaseContext());
		List<PRODUTO_FAVORITO> lstFavoritos = trab.BuscarTodosProdutoFavorito(null, null, false, CodTabelaPreco);
		
		// The cast needs the BLL to return an ArrayList at runtime, otherwise it throws
		// ClassCastException.
		trab.AtualizarValoresVendaProdutos((ArrayList<PRODUTO_FAVORITO>) lstFavoritos);
		
		PopulaPesquisa();
		
		OcultarTelaAguarde();
		
		MensagemAlerta("Pre\u00e7os atualizados!");
	}

	private void PopulaPesquisa() {
		ProdutoFavorito_BLL trab = new ProdutoFavorito_BLL(getBaseContext());
		Boolean PrecoAtacado = null;
		// The wholesale flag has three states: null with no client, true when the client's
		// ATIVIDADE is "ATACADO" in any letter case, and false otherwise.
		if (CodigoCliente != null && !CodigoCliente.equals("")){
			Clientes_BLL trabCliente = new Clientes_BLL(getBaseContext());
			CLIENTES c = trabCliente.BuscarCliente(CodigoCliente);
			PrecoAtacado = c.getATIVIDADE().toUpperCase().equals("ATACADO");
		}
		lstProdutosFavoritos = (ArrayList<PRODUTO_FAVORITO>) trab.BuscarTodosProdutoFavorito(null, null, PrecoAtacado, CodTabelaPreco);

		TextView lblNenhumRegistro = (TextView)findViewById(R.id.lblProdFavPesquisaNenhumRegistro);
		lblNenhumRegistro.setVisibility(lstProdutosFavoritos.size() > 0 ? View.GONE : View.VISIBLE);

		// Every reload drops the selected item code, so a row must be clicked again after each
		// reload.
		CodigoItemSelecionado = null;
		CriarListView();		
	}

	private void CriarListView(){
		// A new adapter is built on every reload instead of refreshing the old one, and it also
		// receives this activity.
		adapterListView = new ProdutoFavoritoAdapterListView(TelaProdutosFavoritosGerenciarActivity.this, lstProdutosFavoritos, this);

		listView.setAdapter(adapterListView);
		listView.setCacheColorHint(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Kept so onPrepareOptionsMenu can be called with it after the client changes.
		menuTela = menu;

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_produtos_favoritos_gerenciar, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int Item = item.getItemId();
		if (Item == R.id.item_menu_prod_fav_sel_produtos) {
			
			ExibirTelaAguarde("Carregando produtos");

			Bundle params = new Bundle();
			params.putBoolean("SelecionarProdutoFavorito", true);	
			
			params.putString("CodigoCliente", CodigoCliente);
			// The table code is sent only when non-null; after the client is cleared it is 0, so 0
			// is sent.
			if (CodTabelaPreco != null){
				params.putInt("CodTabelaPreco", CodTabelaPreco);
			}
			
			// The product screen receives the favorites already loaded, and its result comes back
			// under the same key.
			params.putParcelableArrayList("lstProdutoFavorito", lstProdutosFavoritos);
			Intent it = new Intent(this, TelaProdutoListActivity.class);
			it.putExtras(params);
			
			// The wait screen is hidden before launch here but not for the client picker;
			// onActivityResult hides it in both cases.
			OcultarTelaAguarde();
			
    		startActivityForResult(it, BUSCAR_PRODUTO);
		} else if (Item == R.id.item_menu_prod_fav_sel_cliente) {
			
			ExibirTelaAguarde("Carregando clientes");

			Bundle params = new Bundle();
			params.putBoolean("SelecionarClienteVenda", true);           
            
			Intent it = new Intent(this, TelaClienteListActivity.class);
			it.putExtras(params);
			
			startActivityForResult(it, BUSCAR_CLIENTE);
		} else if (Item == R.id.item_menu_prod_fav_limpar_cliente) {
			TextView  txtCliente = (TextView )findViewById(R.id.txtProdFavNomeCliente);
			txtCliente.setVisibility(View.GONE);
			
			CodigoCliente = "";
			// Uses 0 rather than null, so later loads and the product screen get table 0.
			CodTabelaPreco = 0;
			
			onPrepareOptionsMenu(menuTela);
			PopulaPesquisa();
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Linear search by display code that returns the first match, or null when none matches.
	 */
	private PRODUTO_FAVORITO BuscarItemProdFav(String CodigoExibicao){
		for (PRODUTO_FAVORITO itemProdFav : lstProdutosFavoritos) {
			if (itemProdFav.getCODIGO_EXIBICAO().equals(CodigoExibicao))  
				return itemProdFav;
		}
		return null;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {

		//Alterar cor de fundo do item selecionado na lista
		for (int j = 0; j <= listView.getLastVisiblePosition(); j++){
			try {
				listView.getChildAt(j).setBackgroundColor(this.getResources().getColor(R.color.White));
			} catch (Exception e) {
				break;
			}
		}
		// Converts the adapter position to a child index: with the first visible row at 5, a click
		// on position 7 highlights child 2.
		parent.getChildAt(position - parent.getFirstVisiblePosition()).setBackgroundColor(this.getResources().getColor(R.color.LightGrey));
		// The selection is stored as the text of the row's display code label, the same value
		// BuscarItemProdFav matches on.
		CodigoItemSelecionado = ((TextView) parent.getChildAt(position - parent.getFirstVisiblePosition()).findViewById(R.id.lblItemProdFavCodigoExibicao)).getText().toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hides the wait screen shown before either picker started, even when the result was
		// cancelled.
		OcultarTelaAguarde();
		
		if (requestCode == BUSCAR_PRODUTO) {
			if (resultCode == RESULT_OK) {
				
				List<PRODUTO_FAVORITO> lstProdutoFavTemp = data.getParcelableArrayListExtra("lstProdutoFavorito");
				
    			ProdutoFavorito_BLL trab = new ProdutoFavorito_BLL(getBaseContext());
    			
    			PRODUTO_FAVORITO addProd = null;
    			for (PRODUTO_FAVORITO prodTemp : lstProdutoFavTemp) {
    				addProd = prodTemp;
    				//Verificar se o item já não existe no banco, se não existir criar novo item.
    	    		if (!trab.ExisteItemProdutoFavorito(addProd.getCODIGO(), addProd.getCODIGO_FRACAO())){			    				    		    			
    	    			//Inserir produto favorito
    	    			trab.InsertProdutoFavorito(addProd);
    	    		}
				}

    			PopulaPesquisa();
    			
			}
		} else if (requestCode == BUSCAR_CLIENTE) {
			if (resultCode == RESULT_OK) {
				// Client data must load before the reload, because CarregarDadosClientes sets the
				// price table that PopulaPesquisa reads.
				CodigoCliente = data.getStringExtra("ClienteSelecionado");
            	CarregarDadosClientes();
            	PopulaPesquisa();
            	
            	onPrepareOptionsMenu(menuTela);                     
			}
		}
	}

	/**
	 * Finds the client by code. When found, it asks TabelaPrecos_BLL for the order price table
	 * from the client's code, table, municipality, state and route, and shows the name. When not
	 * found, it hides the name and resets the client and table code to empty and 0.
	 */
	private void CarregarDadosClientes(){
		Clientes_BLL trab = new Clientes_BLL(getBaseContext());
		CLIENTES c = trab.BuscarCliente(CodigoCliente);
		EditText txtCliente = (EditText)findViewById(R.id.txtProdFavNomeCliente);
		
		if (c != null){
			
			TabelaPrecos_BLL trabTabelaPreco = new TabelaPrecos_BLL(getBaseContext());
			CodTabelaPreco = trabTabelaPreco.RetornaTabelaPrecoPedido(c.getCODIGO(), c.getTABELA_PRECO_CODIGO(), c.getCODIGO_MUNICIPIO(), c.getESTADO(), c.getCOD_ROTEIRO());
			
			txtCliente.setVisibility(View.VISIBLE);
			txtCliente.setText(c.getNOME());
		} else {
			txtCliente.setVisibility(View.GONE);
			CodigoCliente = "";
			CodTabelaPreco = 0;
		}
	}

	@Override
	public void ItemListViewSelecionado() {
		// Rebuilds the list from storage whenever this callback fires; the adapter received this
		// activity when it was created.
		PopulaPesquisa();		
	}
}
