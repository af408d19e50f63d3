/*
 * Binds each product of a sales order to a reusable row showing its code, description, packed
 * quantity, price before discount or surcharge, item total and composite and batch flags. The
 * constructor reads the ideal and reduced profitability limits once from configuration. getView
 * then compares each item's profitability against those limits to colour the code. Each inflated
 * row keeps its child views in a holder stored as its tag, so every bind must reset each colour
 * and visibility it may change. When a client state is set, a tax forecast per item is computed
 * and shown with the item total plus tax, and the row whose ID matches the activity's selected
 * code gets a grey background.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.CalculoImposto_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.List;

public class PedidoProdutosListView extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PEDIDO_PRODUTOS> itens;
	ActivityEMC activity;
	Context context;
	boolean ExibirSaldoDebCredito;
	/**
	 * Profitability limits fixed for the adapter's lifetime; if either one is null, getView skips
	 * the profitability colouring and the code stays black.
	 */
	BigDecimal ValorIdeal = null;
	BigDecimal ValorReduzido = null;
	/**
	 * Client state for the tax forecast; null or empty hides the forecast line. CliAtacado is only
	 * passed through to the tax calculation.
	 */
	private String ClienteUF;
	private boolean CliAtacado;

	/*Construtor*/
    public PedidoProdutosListView(Context context, List<PEDIDO_PRODUTOS> itens, ActivityEMC activity, Boolean ExibirSaldoDebCredito, 
    		String ClienteUF, boolean CliAtacado)  {
		this.activity = activity;
		this.context = context;
		// Read once here and not per row, so a changed setting only takes effect on a new adapter.
		ValorIdeal = new Configuracao_BLL(context).BuscarValorIdealLucratividade();
		ValorReduzido = new Configuracao_BLL(context).BuscarValorReduzidoLucratividade();
		this.itens = itens;
		// The Boolean parameter is auto-unboxed into the primitive field, so passing null throws
		// NullPointerException here.
		this.ExibirSaldoDebCredito = ExibirSaldoDebCredito;
		this.ClienteUF = ClienteUF;
		this.CliAtacado = CliAtacado;
		
		//Cria o  Layout Inflator
		mInflater = LayoutInflater.from(context);
    }
    
	/*Retorna a quantidade de itens*/
    public int getCount() {
        return itens.size();
    }

    /*Retorna o item*/
    public PEDIDO_PRODUTOS getItem(int position) {
        return itens.get(position);
    }

    /*Retorna o id*/
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the list order rather than the item.
        return position;
    }
    
    
    public View getView(int position, View convertView, ViewGroup parent) {
       
        ItemPedidoProdutoAdapter itemProduto;
        
        // Only new rows are inflated and have their children looked up; the holder saved as tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_pedido_produto, null);
            itemProduto = new ItemPedidoProdutoAdapter();
            itemProduto.lblItemPedProdID = (TextView) convertView.findViewById(R.id.lblItemPedProdID);
            itemProduto.lblItemPedProdCodigo = (TextView) convertView.findViewById(R.id.lblItemPedProdCodigo);
            itemProduto.lblItemPedProdDescricao = (TextView) convertView.findViewById(R.id.lblItemPedProdDescricao);
            itemProduto.lblItemPedProdQtde = (TextView) convertView.findViewById(R.id.lblItemPedProdQtde);
            itemProduto.lblItemPedProdValorVenda = (TextView)convertView.findViewById(R.id.lblItemPedProdValorVenda);
            itemProduto.lblItemPedProdPercDesc = (TextView)convertView.findViewById(R.id.lblItemPedProdPercDesc);
            itemProduto.lblItemPedProdTotalItem = (TextView) convertView.findViewById(R.id.lblItemPedProdTotalItem);
            itemProduto.lblItemPedProdComposicao = (TextView) convertView.findViewById(R.id.lblItemPedProdComposicao);
            itemProduto.lblItemPedProdControlaLote = (TextView) convertView.findViewById(R.id.lblItemPedProdControlaLote);
            itemProduto.lblItemPedProdSaldo = (TextView) convertView.findViewById(R.id.lblItemPedProdSaldo);
            itemProduto.llItemPedProdSaldoDebCred = (LinearLayout) convertView.findViewById(R.id.llItemPedProdSaldoDebCred);
            itemProduto.llItemPedProdDetTroca = (LinearLayout) convertView.findViewById(R.id.llItemPedProdDetTroca);
            itemProduto.lblItemPedProdDetTrocaQtdVenda = (TextView) convertView.findViewById(R.id.lblItemPedProdDetTrocaQtdVenda);
            itemProduto.lblItemPedProdDetTrocaQtdTroca = (TextView) convertView.findViewById(R.id.lblItemPedProdDetTrocaQtdTroca);
            itemProduto.lnItemPedProdLinhaImpostoPrevisto = (LinearLayout) convertView.findViewById(R.id.lnItemPedProdLinhaImpostoPrevisto);
            itemProduto.lblItemPedProdImpostoPrevisto = (TextView) convertView.findViewById(R.id.lblItemPedProdImpostoPrevisto);
            itemProduto.lblItemPedProdImpostoPrevistoTotalProd = (TextView) convertView.findViewById(R.id.lblItemPedProdImpostoPrevistoTotalProd);
            convertView.setTag(itemProduto);
        } else {
        	itemProduto = (ItemPedidoProdutoAdapter) convertView.getTag();
        }
        
        //Bind
        PEDIDO_PRODUTOS dados = getItem(position);
        itemProduto.lblItemPedProdID.setText((String.valueOf(dados.getID())));
        itemProduto.lblItemPedProdCodigo.setText(dados.getCODIGO_EXIBICAO());
        itemProduto.lblItemPedProdDescricao.setText(dados.getDESCRICAO_EXIBICAO());
        // Quantity is formatted with 3 decimal places, money values with 2.
        String quantidade = "Qtd: " + UtilEMC.FormatarNumero(dados.getQUANTIDADE_EMBALAGEM(), 3);
        itemProduto.lblItemPedProdQtde.setText(quantidade);
        itemProduto.lblItemPedProdValorVenda.setText("R$ " + UtilEMC.FormatarNumero(dados.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(), 
        		2));
        itemProduto.lblItemPedProdTotalItem.setText("R$ " 
        		+ UtilEMC.FormatarNumero( dados.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(), 2));
        itemProduto.lblItemPedProdComposicao.setText(dados.getFLG_PROD_COMPOSTO());
        itemProduto.lblItemPedProdControlaLote.setText(dados.getFLG_PROD_CONTROLA_LOTE());
        
        // "D" marks a discount, whose percent comes from the packed table price against the price
        // before discount; any other value blanks the label so a recycled row loses an older
        // percent.
        if (dados.getDESC_ACRES_PRODUTO().equals("D")) {
	        BigDecimal PercAplicado = (new Pedido_BLL(context)).RetornaCalculoPedidoGestao()
	        		.CalculaDescontoToPercentual(dados.getPRECO_TABELA_EMBALAGEM(), 
	        				dados.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM());
	        itemProduto.lblItemPedProdPercDesc.setText("-" + UtilEMC.FormatarNumero(PercAplicado, 2) + "%");
        } else
        	itemProduto.lblItemPedProdPercDesc.setText("");
        
        // A balance that is negative at 2 decimal places turns red and a positive one blue; one
        // that rounds to zero keeps the black set just before.
        if (ExibirSaldoDebCredito) {
        	itemProduto.llItemPedProdSaldoDebCred.setVisibility(LinearLayout.VISIBLE);
        	itemProduto.lblItemPedProdSaldo.setText("R$: " + UtilEMC.FormatarNumero(dados.getCRED_DEB_VENDEDOR(), 2));
        	itemProduto.lblItemPedProdSaldo.setTextColor(context.getResources().getColor(R.color.Black));
        	if (UtilCalculos.AcertarDecimais(dados.getCRED_DEB_VENDEDOR(), 2, context).compareTo(BigDecimal.ZERO) < 0 ) {
        		itemProduto.lblItemPedProdSaldo.setTextColor(context.getResources().getColor(R.color.Red));
        	} else if (UtilCalculos.AcertarDecimais(dados.getCRED_DEB_VENDEDOR(), 2, context).compareTo(BigDecimal.ZERO) > 0 ) {
        		itemProduto.lblItemPedProdSaldo.setTextColor(context.getResources().getColor(R.color.Blue));
        	}
        } else {
        	itemProduto.llItemPedProdSaldoDebCred.setVisibility(LinearLayout.GONE);
        }
        
        // Every style that later branches may change is reset first, because a recycled row keeps
        // the colours of the item it showed before; the trade detail panel is hidden for every
        // item.
        itemProduto.llItemPedProdDetTroca.setVisibility(LinearLayout.GONE);
        itemProduto.lblItemPedProdDescricao.setTextColor(context.getResources().getColor(R.color.Black));
        itemProduto.lblItemPedProdCodigo.setTextColor(context.getResources().getColor(R.color.Black));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));
        
        //Verifica se o produto é composto ou d epromocao
		if (dados.getFLG_PROD_COMPOSTO().equals("S")) {
			itemProduto.lblItemPedProdDescricao.setTextColor(context.getResources().getColor(R.color.Brown));
		}
		// These checks run in order, so a promotion colour ("S" blue, "F" purple) overrides the
		// brown of a composite product.
		if (dados.getITEM_PROMOCAO() != null && dados.getITEM_PROMOCAO().equals("S")) {
			itemProduto.lblItemPedProdDescricao.setTextColor(context.getResources().getColor(R.color.Blue));
		}
		if (dados.getITEM_PROMOCAO() != null && dados.getITEM_PROMOCAO().equals("F")) {
			itemProduto.lblItemPedProdDescricao.setTextColor(context.getResources().getColor(R.color.Purple));
		}
		//Aplica a cor do item selecionado
		if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
			// The selection is matched against the item ID turned into text.
			if (String.valueOf(dados.getID()).equals(activity.CodigoItemSelecionado)) {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
			}
		}
		
		//Verifica o estoque disponível x a quantidade do pedido
		try {
			//Se a quantidade do item for maior que o estoque disponível 
			if (dados.getQUANTIDADE_EMBALAGEM().compareTo(dados.getESTOQUE_DISPONIVEL()) > 0) {
				// A quantity above the available stock is red; equal or lower is black.
				itemProduto.lblItemPedProdQtde.setTextColor(context.getResources().getColor(R.color.Red));
			} else
				itemProduto.lblItemPedProdQtde.setTextColor(context.getResources().getColor(R.color.Black));
		} catch (Exception e) {
			// Any exception in the comparison, such as a null stock value passed to compareTo,
			// falls back to black.
			itemProduto.lblItemPedProdQtde.setTextColor(context.getResources().getColor(R.color.Black));
		}
		
		//Atualiza cor do código de acordo com a lucratividade
		if (dados.getPRECOCUSTO() != null && ValorIdeal != null && ValorReduzido != null) {
			// Above the ideal value is green, below the reduced value is red, and anything from
			// reduced up to ideal is orange. For example, with ideal 30 and reduced 15, both 30
			// and 15 are orange, and 14.9 is red.
			BigDecimal ValorApurado = (new Lucratividade_BLL(context)).ValorApuradoLucratividadeItemLucratividade1(dados);
			if (ValorApurado.compareTo(ValorIdeal) > 0) {
				itemProduto.lblItemPedProdCodigo.setTextColor(context.getResources().getColor(R.color.ForestGreen));
			} else if (ValorApurado.compareTo(ValorReduzido) < 0) {
				itemProduto.lblItemPedProdCodigo.setTextColor(context.getResources().getColor(R.color.Red));
			} else
				itemProduto.lblItemPedProdCodigo.setTextColor(context.getResources().getColor(R.color.Orange));
		}
		
		// Hidden first so that a recycled row never shows the previous item's forecast.
		itemProduto.lnItemPedProdLinhaImpostoPrevisto.setVisibility(LinearLayout.GONE);
        //Previsao de imposto do produto, quando houver UF do cliente
        if (ClienteUF != null && !ClienteUF.equals("")) {
        	try {
	        	// Tax uses the unit sale price and the real item quantity, not the packed quantity
	        	// shown in the row.
	        	IMPOSTO_PRODUTO ImpostoProduto = (new CalculoImposto_BLL(context)).RetornaImpostoProduto(dados.getPRODUTO(), 
	        			dados.getPRECO_VENDA_UNIT(), dados.getQUANTIDADE_REAL_ITENS(), ClienteUF, CliAtacado);
	        	
	        	String PrefixoMsg = "Previsão | Imposto: R$ ";
	        	// Screens of 6 inches or less get the shorter prefix.
	        	if (activity.getScreenSizeInches() <= 6) 
	        		PrefixoMsg = "Previsão | Imp.: R$ ";
	        	
	        	// A null result or a tax of zero or less keeps the line hidden, as does any
	        	// exception thrown while computing it.
	        	if (ImpostoProduto != null && ImpostoProduto.getVALOR_IMPOSTO_TOTAL1().compareTo(BigDecimal.ZERO) > 0) {
	        		itemProduto.lblItemPedProdImpostoPrevisto.setText(PrefixoMsg + UtilEMC.FormatarNumero(	
	        				ImpostoProduto.getVALOR_IMPOSTO_TOTAL1(), 2));
	        		
	        		// The total adds the forecast tax to the item total before discount or
	        		// surcharge; for example, 100.00 plus 12.50 shows 112.50 at 2 decimal places.
	        		itemProduto.lblItemPedProdImpostoPrevistoTotalProd
	        			.setText("Total: R$ " + UtilEMC.FormatarNumero(
	        				dados.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().add(ImpostoProduto.getVALOR_IMPOSTO_TOTAL1()), 
	        				2));
	        		
        			itemProduto.lnItemPedProdLinhaImpostoPrevisto.setVisibility(LinearLayout.VISIBLE);
	        	}
        	} catch (Exception e) {
        		
        	}
        }
        
        return convertView;
    }
    
	/**
	 * Holds the row's child views, created once per inflated row and read back from the tag on
	 * reuse.
	 */
	static class ItemPedidoProdutoAdapter {
		 TextView lblItemPedProdID;
		 TextView lblItemPedProdCodigo;
		 TextView lblItemPedProdDescricao;
		 TextView lblItemPedProdQtde;
		 TextView lblItemPedProdValorVenda;
		 TextView lblItemPedProdPercDesc;
		 TextView lblItemPedProdTotalItem;
		 TextView lblItemPedProdComposicao;
		 TextView lblItemPedProdControlaLote;
		 TextView lblItemPedProdSaldo;
		 TextView lblItemPedProdDetTrocaQtdVenda;
		 TextView lblItemPedProdDetTrocaQtdTroca;
		 TextView lblItemPedProdImpostoPrevisto;
		 TextView lblItemPedProdImpostoPrevistoTotalProd;
		 LinearLayout llItemPedProdSaldoDebCred;
		 LinearLayout llItemPedProdDetTroca;
		 LinearLayout lnItemPedProdLinhaImpostoPrevisto;
	}
}
