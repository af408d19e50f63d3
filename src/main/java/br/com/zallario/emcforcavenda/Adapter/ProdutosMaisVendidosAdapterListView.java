/*
 * Feeds a ListView with best-selling product rows: description, code, total and average quantity,
 * average price in reais and the last purchase date. getView inflates the row layout only when no
 * recycled view is given. It caches the child views in a holder kept as the view's tag, then
 * rebinds every field from the item at that position on each call. The constructor keeps a
 * reference to the list, so getCount and getItem follow changes to it.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

public class ProdutosMaisVendidosAdapterListView
        extends BaseAdapter {

    private List<PRODUTOS_MAIS_VENDIDOS> itens;
    private LayoutInflater mInflater;
    Context context;

    public ProdutosMaisVendidosAdapterListView(
            Context context,
            List<PRODUTOS_MAIS_VENDIDOS> itens) {

        this.context = context;
        this.itens = itens;
        mInflater = LayoutInflater.from(context);

    } //fim do construtor

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public PRODUTOS_MAIS_VENDIDOS getItem(int position) {
        return itens.get(position);
    }

    /**
     * The position doubles as the row id, so an id belongs to the slot, not the product, if the
     * list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's TextViews so a recycled row skips findViewById.
     */
    static class ItemProdutosMaisVendidosAdapter {
        TextView lblItemMaisVendidosProdDescricao;
        TextView lblItemMaisVendidosProdCodigo;
        TextView lblItemMaisVendidosQtdeTotal;
        TextView lblItemMaisVendidosQtdeMedia;
        TextView lblItemMaisVendidosPrecoMedio;
        TextView lblItemMaisVendidosDataUtlCompra;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemProdutosMaisVendidosAdapter holder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_item_produtos_mais_vendidos, null);

            holder = new ItemProdutosMaisVendidosAdapter();

            holder.lblItemMaisVendidosProdDescricao = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosProdDescricao);
            holder.lblItemMaisVendidosProdCodigo = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosProdCodigo);
            holder.lblItemMaisVendidosQtdeTotal = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosQtdeTotal);
            holder.lblItemMaisVendidosQtdeMedia = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosQtdeMedia);
            holder.lblItemMaisVendidosPrecoMedio = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosPrecoMedio);
            holder.lblItemMaisVendidosDataUtlCompra = (TextView) convertView.findViewById(R.id.lblItemMaisVendidosDataUtlCompra);

            convertView.setTag(holder);

        } else {
            //recuperando o ListItem armazenado anteriormente para reciclagem
            holder = (ItemProdutosMaisVendidosAdapter) convertView.getTag();
        }

        //recuperando o produto na posição (position)
        PRODUTOS_MAIS_VENDIDOS item = getItem(position);

        holder.lblItemMaisVendidosProdDescricao.setText(item.getDESCRICAO_PRODUTO());
        holder.lblItemMaisVendidosProdCodigo.setText(item.getCODIGO_PRODUTO());
        // Quantities pass 3 as the decimal argument and the average price passes 2, with the "R$ "
        // prefix added here.
        holder.lblItemMaisVendidosQtdeTotal.setText(UtilEMC.FormatarNumero(item.getQTDE_TOTAL(), 3));
        holder.lblItemMaisVendidosQtdeMedia.setText(UtilEMC.FormatarNumero(item.getQTDE_MEDIA(), 3));
        holder.lblItemMaisVendidosPrecoMedio.setText("R$ " + UtilEMC.FormatarNumero(item.getPRECO_MEDIO(), 2));

        // A missing last purchase date shows "-"; the else branch also overwrites any date left
        // over in a recycled row.
        if (item.getDATA_ULT_COMPRA() != null) {
            holder.lblItemMaisVendidosDataUtlCompra.setText(UtilEMC.FormartarData(item.getDATA_ULT_COMPRA(), UtilEMC.FormatoData.Data));
        } else {
            holder.lblItemMaisVendidosDataUtlCompra.setText("-");
        }

        // Set on every bind, so every row, recycled or new, ends up with the same white
        // background.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));

        return convertView; //retorna o listItem populado

    } //fim do metodo getView

}
