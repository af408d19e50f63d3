package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Client list rows. The code label is coloured by the number of days since the last purchase. The
 * row whose code matches activity.CodigoItemSelecionado is highlighted.
 */
public class ClienteAdapterListView extends BaseAdapter {

	Context context;
	ActivityEMC activity;

	private List<CLIENTES> itens;
	private LayoutInflater mInflater;

	public ClienteAdapterListView(Context context, List<CLIENTES> itens,
			ActivityEMC pActivity) {
		this.activity = pActivity;
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itens.size();
	}

	public CLIENTES getItem(int position) {
		return itens.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Text colour and background are set on every path, because a recycled view keeps the ones it
	 * had for the previous row.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		// Ficha inicial do item da lista.
		ItemClienteAdapter holder = null;

		// Se a view atual é nula, então deve ser a primeira vez que este
		// item está sendo mostrado, então crie uma nova ficha baseada no
		// layout do item, e salve as visualizações para o uso futuro
		if (view == null) {

			// Obter a view de um XML na memória.
			view = mInflater.inflate(R.layout.list_item_cliente, null);

			// Crie um e coloque reformas como o estado da vista.
			holder = new ItemClienteAdapter();
			// Carrega valores.
			holder.lblItemCliNome = (TextView) view
					.findViewById(R.id.lblItemCliNome);
			holder.lblItemCliCodigo = (TextView) view
					.findViewById(R.id.lblItemCliCodigo);
			holder.lblItemCliTel = (TextView) view.findViewById(R.id.lblItemCliTel);
			holder.lblItemCliCel = (TextView) view	.findViewById(R.id.lblItemCliCel);
			holder.lblItemCliCidade = (TextView) view.findViewById(R.id.lblItemCliCidade);
			holder.lblItemCliUltimaCompra = (TextView) view.findViewById(R.id.lblItemCliUltimaCompra);

			view.setTag(holder);

		} else {

			holder = (ItemClienteAdapter) view.getTag();

		}

		CLIENTES item = itens.get(position);

		// Sets valores.
		holder.lblItemCliNome.setText(item.getNOME());
		holder.lblItemCliCodigo.setText(item.getCODIGO());
		holder.lblItemCliTel.setText(item.getTELEFONE());
		holder.lblItemCliCel.setText(item.getCELULAR());
		holder.lblItemCliCidade.setText(item.getCIDADE());
		
		// -- Pega a última compra entre última compra normal e ultima compra de equipamento
		java.util.Date dt_ult_com = item.getULTIMA_COMPRA();
		// After the two steps below, dt_ult_com_equip holds the later of the two dates. If only
		// one is set, it holds that one, and if neither is set, it is null. Example: normal 10/03
		// and equipment 02/05 give 02/05, and swapping them still gives 02/05.
		java.util.Date dt_ult_com_equip = item.getDATA_ULTIMO_PEDIDO_EQUIPAMENTO();
		
		if(dt_ult_com == null)
		   dt_ult_com = dt_ult_com_equip;
		
		// When the dates are equal, dt_ult_com is kept, and it holds the same value.
		if(dt_ult_com_equip == null || (dt_ult_com != null && dt_ult_com.compareTo(dt_ult_com_equip) >= 0))
		   dt_ult_com_equip = dt_ult_com;
		
		// Screens over 6 inches get the long label and the full date format. Smaller screens get
		// the short label and DataSimples.
		if(activity.getScreenSizeInches() > 6)
		   holder.lblItemCliUltimaCompra.setText("Ult. Compra:" + UtilEMC.FormartarData(dt_ult_com_equip, UtilEMC.FormatoData.Data));
		else
		   holder.lblItemCliUltimaCompra.setText("U.Comp.:" + UtilEMC.FormartarData(dt_ult_com_equip, UtilEMC.FormatoData.DataSimples));
		
		if(dt_ult_com_equip != null){
		
			Calendar calendarAux = new GregorianCalendar();
			calendarAux.setTime(dt_ult_com_equip);
			Calendar calendarNow = Calendar.getInstance();
			calendarNow.setTime(new Date());
			long diff = calendarNow.getTimeInMillis() - calendarAux.getTimeInMillis();
			// toDays truncates, so 7 days and 23 hours count as 7 and stay blue. The bands are 0
			// to 7 days blue, 8 to 30 green, 31 to 182 orange, and 183 or more red. A future date
			// gives a negative count and also falls in the blue band.
			long dias = TimeUnit.MILLISECONDS.toDays(diff); 
	
			// -- Pintar data ultima compra de acordo com regras do KANBAM --//
			/* Regras
			 	- Azul: a última compra até 1 semana
				- Verde: a última compra entre 1 semana e 30 dias
				- Laranja: Última compra entre 31 e 6 meses
				- Vermelho: Última compra acima de 6 meses e também as empresas que nunca fizeram compras
			 */
		    
			if(dias <= 7){ //Até 1 semana
			  holder.lblItemCliCodigo.setTextColor(context.getResources().getColor(R.color.AzulMenuNovoPedido));
			}else
			  if(dias > 7 && dias < 31){ //Entre 1 semana e 30 dias
				 holder.lblItemCliCodigo.setTextColor(context.getResources().getColor(R.color.Green));
			  }else
			   if(dias >= 31 && dias < 183){ //Entre 31 e 6 meses
				 holder.lblItemCliCodigo.setTextColor(context.getResources().getColor(R.color.DarkOrange));
			   }else{ //acima de 6 meses
  				 holder.lblItemCliCodigo.setTextColor(context.getResources().getColor(R.color.Red));
			   }
		}else{
		  // A client with no purchase date at all gets the same colour as the oldest band.
		  holder.lblItemCliCodigo.setTextColor(context.getResources().getColor(R.color.Red));
		}
		
		
		// White is set before the selection check. A recycled row that was grey then loses the
		// highlight when it is not the selected one.
		view.setBackgroundColor(context.getResources().getColor(R.color.White));
		
		//Pinta linha se o item estiver selecionado.
		if( activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")
			&& item.getCODIGO().equals(activity.CodigoItemSelecionado))
			view.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));

		return view;
	}

	static class ItemClienteAdapter {
		TextView lblItemCliNome;
		TextView lblItemCliCodigo;
		TextView lblItemCliTel;
		TextView lblItemCliCel;
		TextView lblItemCliCidade;
		TextView lblItemCliUltimaCompra;
	}

}
