/*
 * Feeds a ListView with product lots: each row shows a lot's code, available quantity and expiry
 * date, and only the first row shows the column header. getView inflates the row layout only when
 * no recycled view is passed in. It caches the child views in an ItemProdutoLoteAdapter holder
 * stored as the view's tag, then rebinds every field from the list entry at the requested
 * position. The constructor keeps a reference to the list it is given, so getCount and getItem
 * follow that list as it stands.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoLote;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

public class ProdutoLoteAdapterListView
        extends BaseAdapter {

    private List<wsProdutoLote> itens;
    private LayoutInflater mInflater;
    Context context;

    public ProdutoLoteAdapterListView(
            Context context,
            List<wsProdutoLote> itens) {

        this.context = context;
        this.itens = itens;
        mInflater = LayoutInflater.from(context);

    } //fim do construtor

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public wsProdutoLote getItem(int position) {
        return itens.get(position);
    }

    /**
     * Linear search by lot code that returns the first entry whose CODIGO_LOTE equals the
     * argument, or null when none matches or the list is empty.
     */
    public wsProdutoLote getItem(String Produto) {
        for (wsProdutoLote obj : itens) {
            if (obj.CODIGO_LOTE.equals(Produto)) {
                return obj;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the lot, if the list
        // is reordered.
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    static class ItemProdutoLoteAdapter {
        TextView lblLoteProdNumero;
        TextView lblLoteProdQtdDisp;
        TextView lblLoteProdValidade;
        LinearLayout llHeaderGridItemProdutoLote;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemProdutoLoteAdapter holder;

        if (convertView == null) {

            holder = new ItemProdutoLoteAdapter();

            convertView = mInflater.inflate(
                    R.layout.list_item_lote_produto, null);

            holder.llHeaderGridItemProdutoLote  = (LinearLayout)convertView.findViewById(R.id.llHeaderGridItemProdutoLote);
            holder.lblLoteProdNumero          = (TextView)convertView.findViewById(R.id.lblLoteProdNumero);
            holder.lblLoteProdValidade        = (TextView)convertView.findViewById(R.id.lblLoteProdValidade);
            holder.lblLoteProdQtdDisp         = (TextView)convertView.findViewById(R.id.lblLoteProdQtdDisp);

            convertView.setTag(holder);

        } else {
            //recuperando o ListItem armazenado anteriormente para reciclagem
            holder = (ItemProdutoLoteAdapter) convertView.getTag();
        }

        //recuperando o produto na posição (position)
        wsProdutoLote item = getItem(position);

        //o cabeçalho só aparece na primeira linha
        if (position > 0) {
            // Both branches are needed because rows are recycled: a view first built for position
            // 0 may be reused for position 3, and without the GONE branch it would keep the header
            // visible.
            holder.llHeaderGridItemProdutoLote.setVisibility(View.GONE);
        } else {
            holder.llHeaderGridItemProdutoLote.setVisibility(View.VISIBLE);
        }
        holder.lblLoteProdNumero.setText(item.CODIGO_LOTE);
        // The available quantity passes 2 as the decimal argument to FormatarNumero.
        holder.lblLoteProdQtdDisp.setText(UtilEMC.FormatarNumero(item.QUANTIDADE_DISPOINVEL, 2));

        if(item.DATA_VALIDADE!= null) {
            holder.lblLoteProdValidade.setText(UtilEMC.FormartarData(item.DATA_VALIDADE, UtilEMC.FormatoData.Data));
        } else {
            // Clears the date so a recycled row doesn't keep the previous lot's expiry date.
            holder.lblLoteProdValidade.setText("");
        }
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));

        return convertView; //retorna o listItem populado

    } //fim do metodo getView

}
