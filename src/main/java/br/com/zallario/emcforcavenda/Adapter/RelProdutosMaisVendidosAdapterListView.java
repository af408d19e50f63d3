/*
 * Feeds a report ListView with best-selling product rows. Unlike the other best-sellers adapter,
 * these rows show the total value instead of the last purchase date. getView inflates the row
 * layout only when no recycled view is given. It caches the child views in a holder stored as the
 * view's tag and rebinds every field from the item at the position on each call. Both money values
 * go through UtilCalculos.AcertarDecimais before formatting, which is why the adapter passes its
 * context along.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

public class RelProdutosMaisVendidosAdapterListView
        extends BaseAdapter {

    private List<PRODUTOS_MAIS_VENDIDOS> itens;
    private LayoutInflater mInflater;
    Context context;

    public RelProdutosMaisVendidosAdapterListView(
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
     * The position doubles as the row id, so ids are not tied to products if the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's TextViews so a recycled row skips findViewById.
     */
    static class ItemProdutosMaisVendidosAdapter {
        TextView lblRelItemMaisVendidosProdDescricao;
        TextView lblRelItemMaisVendidosProdCodigo;
        TextView lblRelItemMaisVendidosQtdeTotal;
        TextView lblRelItemMaisVendidosQtdeMedia;
        TextView lblRelItemMaisVendidosPrecoMedio;
        TextView lblRelItemMaisVendidosPrecoTotal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemProdutosMaisVendidosAdapter holder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_item_rel_produtos_mais_vendidos, null);

            holder = new ItemProdutosMaisVendidosAdapter();

            holder.lblRelItemMaisVendidosProdDescricao = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosProdDescricao);
            holder.lblRelItemMaisVendidosProdCodigo = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosProdCodigo);
            holder.lblRelItemMaisVendidosQtdeTotal = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosQtdeTotal);
            holder.lblRelItemMaisVendidosQtdeMedia = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosQtdeMedia);
            holder.lblRelItemMaisVendidosPrecoMedio = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosPrecoMedio);
            holder.lblRelItemMaisVendidosPrecoTotal = (TextView) convertView.findViewById(R.id.lblRelItemMaisVendidosPrecoTotal);

            convertView.setTag(holder);

        } else {
            //recuperando o ListItem armazenado anteriormente para reciclagem
            holder = (ItemProdutosMaisVendidosAdapter) convertView.getTag();
        }

        //recuperando o produto na posição (position)
        PRODUTOS_MAIS_VENDIDOS item = getItem(position);

        holder.lblRelItemMaisVendidosProdDescricao.setText(item.getDESCRICAO_PRODUTO());
        holder.lblRelItemMaisVendidosProdCodigo.setText(item.getCODIGO_PRODUTO());
        // Quantities pass 3 as the decimal argument to FormatarNumero.
        holder.lblRelItemMaisVendidosQtdeTotal.setText(UtilEMC.FormatarNumero(item.getQTDE_TOTAL(), 3));
        holder.lblRelItemMaisVendidosQtdeMedia.setText(UtilEMC.FormatarNumero(item.getQTDE_MEDIA(), 3));
        // Money values take two steps: AcertarDecimais with 3 and the context first, then
        // FormatarNumero with 2 on its result, so the shown text depends on both calls. The
        // average price and the total both follow this path, each with the "R$ " prefix.
        holder.lblRelItemMaisVendidosPrecoMedio.setText("R$ " + UtilEMC.FormatarNumero(UtilCalculos.AcertarDecimais(item.getPRECO_MEDIO(), 3, context), 2));
        holder.lblRelItemMaisVendidosPrecoTotal.setText("R$ " + UtilEMC.FormatarNumero(UtilCalculos.AcertarDecimais(item.getVALOR_TOTAL(), 3, context), 2));

        // Set on every bind, so recycled and new rows end up with the same white background.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));

        return convertView; //retorna o listItem populado

    } //fim do metodo getView

}
