package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ENT.HISTORICO_PRODUTO;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

/**
 * Product history rows. This adapter holds no activity, so there is no selection highlight and no
 * screen-size logic here.
 */
public class HistoricoProdutoAdapterListView extends BaseAdapter {

	Context context;
	
	private List<HISTORICO_PRODUTO> itens;
	private LayoutInflater mInflater;
	
	public HistoricoProdutoAdapterListView(Context context, List<HISTORICO_PRODUTO> itens) {
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itens.size();
	}

	public HISTORICO_PRODUTO getItem(int position) {
		return itens.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * All labels are rewritten on each call. Otherwise a recycled view would keep the previous
	 * row's text.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		
		//Ficha inicial do item da lista.
		ItemHistoricoProdutoAdapter holder = null;
		
		// Se a view atual é nula, então deve ser a primeira vez que este
		// item está sendo mostrado, então crie uma nova ficha baseada no
		// layout do item, e salve as visualizações para o uso futuro
		if (view == null) {
			
			// Obter a view de um XML na memória.
			view = mInflater.inflate(R.layout.list_item_produtos_historico_produto, null);
			
			// Crie um e coloque reformas como o estado da vista.
			holder = new ItemHistoricoProdutoAdapter();
			//Carrega valores.
			holder.lblHistProdPedido = (TextView)view.findViewById(R.id.lblHistProdPedido);
			holder.lblHistProdSitucao = (TextView)view.findViewById(R.id.lblHistProdSitucao);
			holder.lblHistProdDtCompra = (TextView)view.findViewById(R.id.lblHistProdDtCompra);
			holder.lblHistProdQtde = (TextView)view.findViewById(R.id.lblHistProdQtde);
			holder.lblHistProdPrecoUnit = (TextView)view.findViewById(R.id.lblHistProdPrecoUnit);
			holder.lblHistProdPrecoTotal = (TextView)view.findViewById(R.id.lblHistProdPrecoTotal);
		
			view.setTag(holder);
			
		} else {
			
			holder = (ItemHistoricoProdutoAdapter) view.getTag();
			
		}
		
		HISTORICO_PRODUTO item = itens.get(position);
		
		//Sets valores.
		holder.lblHistProdPedido.setText(item.getNUMERO_PEDIDO());
		holder.lblHistProdSitucao.setText(item.getSITUACAO());
		holder.lblHistProdDtCompra.setText(UtilEMC.FormartarData(item.getDATA_PEDIDO(), UtilEMC.FormatoData.Data));
		// Quantity uses three decimal places so fractional quantities show. The prices below use
		// two.
		holder.lblHistProdQtde.setText(UtilEMC.FormatarNumero(item.getQTDE(), 3));
		// The "R$ " prefix is added here, for the unit and total price only. The quantity has
		// none.
		holder.lblHistProdPrecoUnit.setText("R$ " + UtilEMC.FormatarNumero(item.getVALOR_UNIT(), 2));
		holder.lblHistProdPrecoTotal.setText("R$ " + UtilEMC.FormatarNumero(item.getVALOR_TOTAL(), 2));
		
        	// Every row, new or recycled, gets the same white background.
        	view.setBackgroundColor( context.getResources().getColor(R.color.White) );
		
		return view;
	}

	/**
	 * Holds the label references of one inflated row, stored as the view's tag.
	 */
	static class ItemHistoricoProdutoAdapter {
		TextView lblHistProdPedido;
		TextView lblHistProdSitucao;
		TextView lblHistProdDtCompra;
		TextView lblHistProdQtde;
		TextView lblHistProdPrecoUnit;
		TextView lblHistProdPrecoTotal;
	}

}
