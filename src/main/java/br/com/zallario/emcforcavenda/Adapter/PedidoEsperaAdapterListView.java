/*
 * Binds held orders (PEDIDO_TEMP) to list_item_pedido_espera rows, showing the number, client name
 * and a "Criado em:" creation date. It uses the same view-holder recycling and selected-row
 * highlighting as the main order list. The host activity supplies the screen size that picks the
 * date format and the selected order number.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

public class PedidoEsperaAdapterListView extends BaseAdapter {
   private LayoutInflater mInflater;
   private List<PEDIDO_TEMP> itens;
    ActivityEMC activity;
    Context context;

    public PedidoEsperaAdapterListView(Context context,List<PEDIDO_TEMP> itens,final ActivityEMC activity){
        this.activity = activity;
        this.context = context;
        this.itens = itens;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itens.size();
    }

    public PEDIDO_TEMP getItem(int position) {
        return itens.get(position);
    }

    /**
     * Returns the first held order whose number equals the argument, or null when none matches.
     */
    public PEDIDO_TEMP getItem(String numero) {
       for (PEDIDO_TEMP item:itens){
           if (item.getNUMERO().equals(numero))
               return item;
       }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three label views on the row through setTag, so recycled rows skip findViewById.
     */
    static class ItemPedidoTempAdapter {
        TextView lblItemPedEsperaNumero;
        TextView lblItemPedEsperaNomeCliente;
        TextView lblItemPedEsperaData;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ItemPedidoTempAdapter holder;

        if (convertView == null) {
            holder = new ItemPedidoTempAdapter();
            convertView = mInflater.inflate(R.layout.list_item_pedido_espera,null);
            holder.lblItemPedEsperaNumero = (TextView) convertView.findViewById(R.id.lblItemPedEsperaNumero);
            holder.lblItemPedEsperaNomeCliente = (TextView) convertView.findViewById(R.id.lblItemPedEsperaNomeCliente);
            holder.lblItemPedEsperaData = (TextView) convertView.findViewById(R.id.lblItemPedEsperaData);

            convertView.setTag(holder);
        }else{
            holder = (ItemPedidoTempAdapter) convertView.getTag();
        }

        PEDIDO_TEMP item = getItem(position);

        holder.lblItemPedEsperaNumero.setText(item.getNUMERO());
        holder.lblItemPedEsperaNomeCliente.setText(item.getNOME_CLIENTE());
        // Screens larger than 6 inches show date, hour and minute with Data_Hora_Min; smaller ones
        // use DataSimples_Hora_Min.
        if (activity.getScreenSizeInches() > 6)
            holder.lblItemPedEsperaData.setText("Criado em: " + UtilEMC.FormartarData(item.getDATA(),UtilEMC.FormatoData.Data_Hora_Min));
        else {
            holder.lblItemPedEsperaData.setText("Criado em: " + UtilEMC.FormartarData(item.getDATA(), UtilEMC.FormatoData.DataSimples_Hora_Min));
        }

        // Resets to white on every bind, since a recycled row may still be grey from a previously
        // selected order.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));

        // Only a non-empty selected code can match, and the matching row turns light grey.
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
            if (item.getNUMERO().equals(activity.CodigoItemSelecionado)) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
            }
        }

        return convertView;
    }
}
