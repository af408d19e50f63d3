package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredCheq;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

/**
 * Shows each wsSituaCredCheq entry of the given list as one row. The list is kept as given, not
 * copied, and is read on every call, so getCount and getItem follow any later change to it.
 */
public class ChequeClienteAdapterListView extends BaseAdapter {

	Context context;
	ActivityEMC activity;
	
	private List<wsSituaCredCheq> itens;
	private LayoutInflater mInflater;

	public ChequeClienteAdapterListView(Context context, List<wsSituaCredCheq> itens, ActivityEMC pActivity) {
		this.activity = pActivity;
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itens.size();
	}

	public wsSituaCredCheq getItem(int position) {
		return itens.get(position);
	}

	public long getItemId(int position) {
		// The row id is just the position, so a row's id changes when entries before it are
		// inserted or removed.
		return position;
	}

	/**
	 * Builds or refills one row. A recycled view still shows the previous row's data, so every
	 * label is set again on each call.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		
		// Ficha inicial do item da lista.
		ItemChequeClienteAdapter holder = null;

		// Se a view atual é nula, então deve ser a primeira vez que este
		// item está sendo mostrado, então crie uma nova ficha baseada no
		// layout do item, e salve as visualizações para o uso futuro
		if (view == null) {
			
			// Obter a view de um XML na memória.
			view = mInflater.inflate(R.layout.list_item_cheque_cliente, null);

			// Crie um e coloque reformas como o estado da vista.
			holder = new ItemChequeClienteAdapter();
			//Carrega valores.
			holder.lblChqCliBomPara = (TextView)view.findViewById(R.id.lblChqCliBomPara);
			holder.lblChqCliEmitente = (TextView)view.findViewById(R.id.lblChqCliEmitente);
			holder.lblChqCliValor = (TextView)view.findViewById(R.id.lblChqCliValor);
			holder.lblChqCliDtLanc = (TextView)view.findViewById(R.id.lblChqCliDtLanc);
			holder.lblChqCliSituacao = (TextView)view.findViewById(R.id.lblChqCliSituacao);
			holder.lblChqCliCheque = (TextView)view.findViewById(R.id.lblChqCliCheque);
			holder.lblChqCliAgencia = (TextView)view.findViewById(R.id.lblChqCliAgencia);
			holder.lblChqCliBanco = (TextView)view.findViewById(R.id.lblChqCliBanco);
			
			// The holder is stored as the view's tag so a recycled row can skip the findViewById
			// lookups.
			view.setTag(holder);
			
		} else {
			
			holder = (ItemChequeClienteAdapter) view.getTag();
			
		}

		wsSituaCredCheq item = itens.get(position);
		
		//Sets valores.
		holder.lblChqCliBomPara.setText(UtilEMC.FormartarData(item.DATA_COMP, UtilEMC.FormatoData.Data));
		holder.lblChqCliEmitente.setText(item.EMITENTE);
		holder.lblChqCliValor.setText(UtilEMC.FormatarNumero(item.VALOR, 2));
		holder.lblChqCliDtLanc.setText(UtilEMC.FormartarData(item.DATA_LANC, UtilEMC.FormatoData.Data));
		holder.lblChqCliSituacao.setText(item.SITUACAO);
		holder.lblChqCliCheque.setText(item.CHEQUE);
		holder.lblChqCliAgencia.setText(item.AGENCIA);
		holder.lblChqCliBanco.setText(item.BANCO);
		
        	// This is set on every call, so every row, new or recycled, ends up with the same
        	// white background.
        	view.setBackgroundColor( context.getResources().getColor(R.color.White) );
		
		return view;
	}

	/**
	 * Holds the label references of one inflated row. There is one instance per view.
	 */
	static class ItemChequeClienteAdapter {
		TextView lblChqCliBomPara;
		TextView lblChqCliEmitente;
		TextView lblChqCliValor;
		TextView lblChqCliDtLanc;
		TextView lblChqCliSituacao;
		TextView lblChqCliCheque;
		TextView lblChqCliAgencia;
		TextView lblChqCliBanco;
	}

}
