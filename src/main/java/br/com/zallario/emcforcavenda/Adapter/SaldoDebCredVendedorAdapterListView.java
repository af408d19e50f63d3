package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.ENT.DEB_CREDITO_DIA_VEND;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * Adapter for the salesman's daily debit/credit balances, one row per DEB_CREDITO_DIA_VEND.
 */
public class SaldoDebCredVendedorAdapterListView extends BaseAdapter {

    //region VARIAVEIS
    Context context;
    ActivityEMC activity;

    private LayoutInflater mInflater;
    private List<DEB_CREDITO_DIA_VEND> itens;
    //endregion

    public SaldoDebCredVendedorAdapterListView(Context context, List<DEB_CREDITO_DIA_VEND> itensSaldoDebCred, ActivityEMC activity) {

        //Itens que preencheram o listview
        this.activity = activity;
        this.context = context;
        itens = itensSaldoDebCred;

        //Objeto responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

    }

    //Retorna a quantidade de itens
    public int getCount() {
        return itens.size();
    }

    //Retorna o item de acordo com a posicao dele na tela.
    public DEB_CREDITO_DIA_VEND getItem(int position) {
        return itens.get(position);
    }

    //O id do item e a propria posicao
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list changes.
        return position;
    }

    //Monta a view do item
    public View getView(final int position, View view, ViewGroup parent) {

        //Reaproveita os itens ou cria novos itens
        ItemDebCredVendAdapter holder;
        if (view == null) {
            //infla o layout para podermos pegar as views
            view = mInflater.inflate(R.layout.list_item_deb_cred_vend, null);

            //Cria um item
            holder = new ItemDebCredVendAdapter();

            //Pega os itens do layout para dentro do item para configurar os valores depois.
            holder.lblDebCredVendData = view.findViewById(R.id.lblDebCredVendData);
            holder.lblDebCredVendSaldo = view.findViewById(R.id.lblDebCredVendSaldo);
            holder.lblDebCredVendCodigo = view.findViewById(R.id.lblDebCredVendCodigo);

            //Seta esse objeto para a view (criar novos itens nao buga)
            view.setTag(holder);

        } else {
            //Reaproveita o item ja criado
            holder = (ItemDebCredVendAdapter) view.getTag();
        }

        //Pega o item para colocar os dados nele.
        DEB_CREDITO_DIA_VEND itemSaldoDebCredVend = getItem(position);

        holder.lblDebCredVendData.setText(UtilEMC.FormartarData(itemSaldoDebCredVend.getDATA(), UtilEMC.FormatoData.Data));

        // Two decimal places with grouping and truncation, e.g. 1234.567 shows as "R$ 1.234,56".
        holder.lblDebCredVendSaldo.setText("R$ " + UtilEMC.FormatarNumero(itemSaldoDebCredVend.getSALDO(), 2));
        holder.lblDebCredVendCodigo.setText(String.valueOf(itemSaldoDebCredVend.getCODIGO()));

        // Reset before the selection check so a recycled row loses an old highlight.
        view.setBackgroundColor(context.getResources().getColor(R.color.White));

        // Black is set on every bind because recycled rows may carry red or blue. It stays black
        // when the adjusted balance is zero.
        holder.lblDebCredVendSaldo.setTextColor(context.getResources().getColor(R.color.Black));
        // The sign is taken from the value after UtilCalculos.AcertarDecimais at 2 places: below
        // zero is red, above zero is blue.
        if (UtilCalculos.AcertarDecimais(itemSaldoDebCredVend.getSALDO(),2,context).compareTo(BigDecimal.ZERO) < 0) {
            holder.lblDebCredVendSaldo.setTextColor(context.getResources().getColor(R.color.Red));
        }else if (UtilCalculos.AcertarDecimais(itemSaldoDebCredVend.getSALDO(),2,context).compareTo(BigDecimal.ZERO) > 0) {
            holder.lblDebCredVendSaldo.setTextColor(context.getResources().getColor(R.color.Blue));
        }

        // CODIGO is compared as text with the selected code. A null or empty selection highlights
        // nothing.
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
            //Se o codigo do pedido selecionado igual ao pedido da posicao vai colocar essa cor de fundo para ficar destacado.
            if (String.valueOf(itemSaldoDebCredVend.getCODIGO()).equals(activity.CodigoItemSelecionado)) {
                view.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
            }
        }

        return view;
    }

    static class ItemDebCredVendAdapter {
        TextView lblDebCredVendData;
        TextView lblDebCredVendSaldo;
        TextView lblDebCredVendCodigo;
    }
}
