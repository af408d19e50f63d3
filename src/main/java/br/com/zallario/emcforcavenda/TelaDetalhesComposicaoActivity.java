/*
 * Shows the items that make up a composite product, with the composite's description, code and
 * summed value. onCreate reads the code, quantity, price table, markup and any already-built item
 * list from the intent extras; BuscarDadosComposicao then loads the product and, when no items
 * were passed in, builds them from the composition, sums their totals and binds them to the list
 * view. Nothing is shown if the product lookup finds no match.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoProdutosListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.ProdutoComposicao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaDetalhesComposicaoActivity extends ActivityEMC {

	private String CodigoComposicao = "";
	/**
	 * Defaults to one when the "QtdeComposicao" extra is absent.
	 */
	private BigDecimal QuantidadeComposicao;
	Integer CodTabelaPreco = null;
	BigDecimal PercMarkupVenda = null;

	private ListView listView;
	private PedidoProdutosListView adapterListView;

	private List<PEDIDO_PRODUTOS> lstProdutosPedido=new ArrayList<PEDIDO_PRODUTOS>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_detalhes_composicao);

		QuantidadeComposicao = BigDecimal.ONE;
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey("CodigoComposicao"))
					CodigoComposicao = bundle.getString("CodigoComposicao");
				if (bundle.containsKey("QtdeComposicao"))
					QuantidadeComposicao = UtilCalculos.ConvertValorToBigDecimal(bundle.getFloat("QtdeComposicao"),3);
				if (bundle.containsKey("ProdutosComposicao"))
					lstProdutosPedido = bundle.getParcelableArrayList("ProdutosComposicao");
				// Becomes 0 when the extra is missing but other extras exist; it stays null only
				// when the intent carries no extras.
				CodTabelaPreco = bundle.getInt("CodTabelaPreco", 0);
				if (bundle.containsKey("PercMarkup"))
					PercMarkupVenda = UtilCalculos.ConvertValorToBigDecimal(bundle.getFloat("PercMarkup"),3);
			}
		}

		listView = (ListView) findViewById(R.id.lstDetProdComposicao);

		BuscarDadosComposicao();
	}

	private void BuscarDadosComposicao() {
		PRODUTO produto = new Produto_BLL(getBaseContext()).BuscarProduto(
				CodTabelaPreco, false, CodigoComposicao, PercMarkupVenda);

		if (produto != null) {
			TextView txtDescricao = (TextView) findViewById(R.id.lblDetProdCompDescricaoProduto);
			TextView txtValor = (TextView) findViewById(R.id.lblDetProdCompValor);
			TextView txtCodigo = (TextView) findViewById(R.id.lblDetProdCompCodigoComp);
	
			// Items passed in through "ProdutosComposicao" are shown as given; the list is rebuilt
			// from the composition only when it arrives empty.
			if(lstProdutosPedido.size()==0){
				//criar a lista
				lstProdutosPedido = new ProdutoComposicao_BLL(getBaseContext())
				.CriarItensComposicao1(this.CodTabelaPreco, this.CodigoComposicao,this.QuantidadeComposicao,0, this.PercMarkupVenda);
			}
			// Sums each item's total, e.g. items of 10.50 and 4.25 give 14.75, shown with two
			// decimals after " R$ ".
			BigDecimal total = BigDecimal.ZERO;
			for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
				total = total.add(item.getTOTAL_ITEM());
			}
				
			txtDescricao.setText(produto.getDESCRICAO());
			txtValor.setText(" R$ " + UtilEMC.FormatarNumero(total, 2));
			txtCodigo.setText(produto.getCODIGO());
			
			adapterListView = new PedidoProdutosListView(this, lstProdutosPedido , this, false, null, false);
			listView.setAdapter(adapterListView);
			listView.setCacheColorHint(0);
			
			TextView lblDetProdCompNenhumRegistro= (TextView)findViewById(R.id.lblDetProdCompNenhumRegistro);
			// The "no records" label is visible only when the list is empty, and is hidden
			// otherwise.
			lblDetProdCompNenhumRegistro.setVisibility(lstProdutosPedido.size()>0?View.GONE:View.VISIBLE);			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_detalhes_composicao, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.item_menu_det_composicao_fechar) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
