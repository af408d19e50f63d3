package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

/**
 * Message list rows. Unread messages are shown in bold. The message text and code are filled in
 * but hidden.
 */
public class MensagemAdapterListView extends BaseAdapter {

	Context context;
	ActivityEMC activity;

	private List<MSG_POCKET> itens;
	private LayoutInflater mInflater;

	public MensagemAdapterListView(Context context, List<MSG_POCKET> itens, ActivityEMC pActivity) {
		this.activity = pActivity;
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itens.size();
	}

	public MSG_POCKET getItem(int position) {
		return itens.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Typeface and visibility are set on every call, because a recycled view keeps whatever the
	 * previous message left on it.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		// Ficha inicial do item da lista.
		ItemMensagemAdapter holder = null;

		// Se a view atual é nula, então deve ser a primeira vez que este
		// item está sendo mostrado, então crie uma nova ficha baseada no
		// layout do item, e salve as visualizações para o uso futuro
		if (view == null) {

			// Obter a view de um XML na memória.
			view = mInflater.inflate(R.layout.list_item_mensagem, null);

			// Crie um e coloque reformas como o estado da vista.
			holder = new ItemMensagemAdapter();
			// Carrega valores.
			holder.lblItemMsgCodigo = (TextView) view.findViewById(R.id.lblItemMsgCodigo);
			holder.lblItemMsgRemetenteDest = (TextView) view.findViewById(R.id.lblItemMsgRemetenteDest);
			holder.lblItemMsgDataEnvio = (TextView) view.findViewById(R.id.lblItemMsgDataEnvio);
			holder.lblItemMsgTitulo = (TextView) view.findViewById(R.id.lblItemMsgTitulo);
			holder.lblMsgTextoMensagem = (TextView) view.findViewById(R.id.lblMsgTextoMensagem);

			view.setTag(holder);

		} else {

			holder = (ItemMensagemAdapter) view.getTag();

		}

		MSG_POCKET item = itens.get(position);

		// Sets valores.
		holder.lblItemMsgCodigo.setText(String.valueOf(item.getCODIGO()));
		holder.lblItemMsgRemetenteDest.setText(item.getPOCKET_DESTINO_ORIGEM_DESC());
		holder.lblItemMsgDataEnvio.setText(UtilEMC.FormartarData(item.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));
		holder.lblItemMsgTitulo.setText(item.getASSUNTO());
		holder.lblMsgTextoMensagem.setText(item.getMSG());
		
		//Se for uma mensagem não lida colocar o nome do destinatário, data e título em negrito.
		if(item.getLIDA().equals("N")){
			// Only the exact value "N" counts as unread. Any other value, including lowercase "n",
			// is shown in the normal typeface.
			holder.lblItemMsgRemetenteDest.setTypeface(null, Typeface.BOLD);
			holder.lblItemMsgDataEnvio.setTypeface(null, Typeface.BOLD);
			holder.lblItemMsgTitulo.setTypeface(null, Typeface.BOLD);
		}else{
			// This branch must reset the typeface to NORMAL, or a recycled row from an unread
			// message would stay bold.
			holder.lblItemMsgRemetenteDest.setTypeface(null, Typeface.NORMAL);
			holder.lblItemMsgDataEnvio.setTypeface(null, Typeface.NORMAL);
			holder.lblItemMsgTitulo.setTypeface(null, Typeface.NORMAL);
		}
		
		//Texto da mensagem e código ficam ocultos na lista.
		holder.lblMsgTextoMensagem.setVisibility(View.GONE);
		// GONE hides these views and frees their layout space. Their text was still set above and
		// stays in the views.
		holder.lblItemMsgCodigo.setVisibility(View.GONE);

		// This is set on every call, so no row keeps a background from an earlier use.
		view.setBackgroundColor(context.getResources().getColor(R.color.White));

		
		return view;
	}

	/**
	 * Holds the label references of one row, stored as the view's tag.
	 */
	static class ItemMensagemAdapter {
		TextView lblItemMsgCodigo;
		TextView lblItemMsgRemetenteDest;
		TextView lblItemMsgDataEnvio;
		TextView lblItemMsgTitulo;
		TextView lblMsgTextoMensagem;
	}

}
