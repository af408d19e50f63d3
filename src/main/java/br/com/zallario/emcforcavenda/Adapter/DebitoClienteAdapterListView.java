package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredDeb;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

/**
 * Shows each wsSituaCredDeb entry as one row. The list is kept as given and read on every call, so
 * later changes to it are reflected.
 */
public class DebitoClienteAdapterListView extends BaseAdapter {

	Context context;
	ActivityEMC activity;
	
	private List<wsSituaCredDeb> itens;
	private LayoutInflater mInflater;

	public DebitoClienteAdapterListView(Context context, List<wsSituaCredDeb> itens, ActivityEMC pActivity) {
		this.activity = pActivity;
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itens.size();
	}

	public wsSituaCredDeb getItem(int position) {
		return itens.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every label and the background are set on every call, because a recycled view still holds
	 * the previous row's values.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		
		// Ficha inicial do item da lista.
		ItemDebitoClienteAdapter holder = null;

		// Se a view atual é nula, então deve ser a primeira vez que este
		// item está sendo mostrado, então crie uma nova ficha baseada no
		// layout do item, e salve as visualizações para o uso futuro
		if (view == null) {
			
			// Obter a view de um XML na memória.
			view = mInflater.inflate(R.layout.list_item_debito_cliente, null);

			// Crie um e coloque reformas como o estado da vista.
			holder = new ItemDebitoClienteAdapter();
			//Carrega valores.
			holder.lblDebCliOS = (TextView)view.findViewById(R.id.lblDebCliOS);
			holder.lblDebCliVenc = (TextView)view.findViewById(R.id.lblDebCliVenc);
			holder.lblDebCliDtCompra = (TextView)view.findViewById(R.id.lblDebCliDtCompra);
			holder.lblDebCliValor = (TextView)view.findViewById(R.id.lblDebCliValor);
			holder.lblDebCliDias = (TextView)view.findViewById(R.id.lblDebCliDias);
			holder.lblDebCliVlrReaj = (TextView)view.findViewById(R.id.lblDebCliVlrReaj);
			
			// The holder is stored as the view's tag so recycled rows can skip the findViewById
			// lookups.
			view.setTag(holder);
			
		} else {
			
			holder = (ItemDebitoClienteAdapter) view.getTag();
			
		}

		wsSituaCredDeb item = itens.get(position);
		
		//Sets valores.
		holder.lblDebCliOS.setText(item.OS);
		holder.lblDebCliVenc.setText(UtilEMC.FormartarData(item.DATA_VENC, UtilEMC.FormatoData.Data));
		holder.lblDebCliDtCompra.setText(UtilEMC.FormartarData(item.DATA_LANC, UtilEMC.FormatoData.Data));
		// The parcel value and the adjusted value below both use two decimal places.
		holder.lblDebCliValor.setText(UtilEMC.FormatarNumero(item.VR_PARC, 2));
		// The value is converted to a String first. An int passed straight to setText would be
		// read as a string resource id.
		holder.lblDebCliDias.setText(String.valueOf(item.DIAS));
		holder.lblDebCliVlrReaj.setText(UtilEMC.FormatarNumero(item.VALOR_REAJUSTADO, 2));
		
        	view.setBackgroundColor( context.getResources().getColor(R.color.White) );
		
		return view;
	}

	/**
	 * Holds the label references of one inflated row, kept in the view's tag.
	 */
	static class ItemDebitoClienteAdapter {
		TextView lblDebCliOS;
		TextView lblDebCliVenc;
		TextView lblDebCliDtCompra;
		TextView lblDebCliValor;
		TextView lblDebCliDias;
		TextView lblDebCliVlrReaj;		
	}

}
