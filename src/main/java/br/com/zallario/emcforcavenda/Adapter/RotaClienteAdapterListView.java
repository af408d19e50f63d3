package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;
import br.com.zallario.emcforcavenda.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the salesman's route list: one row per ROTA_VENDEDOR_DETALHES, with the age of the
 * last purchase shown by colour and overdue visits flagged.
 */
public class RotaClienteAdapterListView extends BaseAdapter {

    //region VARIAVEIS
    Context context;
    ActivityEMC activity;
    View viewItemRota;
    private LayoutInflater mInflater;
    private List<ROTA_VENDEDOR_DETALHES> itens;
    //endregion

    public RotaClienteAdapterListView(Context context, List<ROTA_VENDEDOR_DETALHES> itensRota, ActivityEMC activity) {

        //Itens que preencheram o listview
        this.activity = activity;
        this.context = context;
        itens = itensRota;

        //Objeto responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

    }

    //Retorna a quantidade de itens
    public int getCount() {
        return itens.size();
    }

    //Retorna o item de acordo com a posicao dele na tela.
    public ROTA_VENDEDOR_DETALHES getItem(int position) {
        return itens.get(position);
    }

    //O id do item e a propria posicao
    public long getItemId(int position) {
        return position;
    }

    //Monta a view do item
    public View getView(final int position, View view, ViewGroup parent) {

        //Reaproveita os itens ou cria novos itens
        final ItemClienteAdapter holder;
        if (view == null) {

            //infla o layout para podermos pegar as views
            view = mInflater.inflate(R.layout.list_item_rota_vend, null);

            //Cria um item
            holder = new ItemClienteAdapter();

            //Pega os itens do layout para dentro do item para configurar os valores depois.

            holder.pnItemRotaPrevisaoVisita = view.findViewById(R.id.pnItemRotaPrevisaoVisita);
            holder.lblItemRotaVisitaAtrasada = view.findViewById(R.id.lblItemRotaVisitaAtrasada);

            holder.lblItemRotaPrevisaoVisita = view.findViewById(R.id.lblItemRotaPrevisaoVisita);
            holder.lblItemRotaCliNome = view.findViewById(R.id.lblItemRotaCliNome);
            holder.lblItemRotaCliCodigo = view.findViewById(R.id.lblItemRotaCliCodigo);
            holder.lblItemRotaCliTel = view.findViewById(R.id.lblItemRotaCliTel);
            holder.lblItemRotaCliCel = view.findViewById(R.id.lblItemRotaCliCel);

            holder.lblItemRotaCliCidade = view.findViewById(R.id.lblItemRotaCliCidade);

            holder.lblItemRotaCliUltimaCompra = view.findViewById(R.id.lblItemRotaCliUltimaCompra);

            holder.imgItemRotaCliViewMaps = view.findViewById(R.id.imgItemRotaCliViewMaps);

            //Seta esse objeto para a view (criar novos itens nao buga)
            view.setTag(holder);

        } else {
            //Reaproveita o item ja criado
            holder = (ItemClienteAdapter) view.getTag();
        }

        // This field is overwritten on every call, so it only refers to the row bound most
        // recently.
        viewItemRota = view;

        //Pega o item para colocar os dados nele.
        ROTA_VENDEDOR_DETALHES itemRota = getItem(position);



        holder.lblItemRotaCliNome.setText(itemRota.getCLI_NOME());
        holder.lblItemRotaCliCodigo.setText(itemRota.getCLI_CODIGO());

        holder.lblItemRotaCliTel.setText(itemRota.getCLI_TELEFONE());

        holder.lblItemRotaCliCel.setText(itemRota.getCLI_CELULAR());

        holder.lblItemRotaCliCidade.setText(itemRota.getCLI_CIDADE());

        Date DataUltPedido = itemRota.getCLI_ULTIMA_COMPRA();
        Date DataUltPedidoEquipamento = itemRota.getCLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO();

        // Last purchase is the later of the two dates. If the regular date is missing, the
        // equipment order date is used, so it stays null only when both are null.
        if (DataUltPedido == null){
            DataUltPedido = DataUltPedidoEquipamento;
        }

        if (DataUltPedidoEquipamento != null){

            if (DataUltPedido.compareTo(DataUltPedidoEquipamento) < 0){
                DataUltPedido = DataUltPedidoEquipamento;
            }
        }

        //aqui 6 é 6 polegadas de tamanho da tela
        if (activity.getScreenSizeInches() > 6.0){
            holder.lblItemRotaCliUltimaCompra.setText("Ult. Compra:" + UtilEMC.FormartarData(DataUltPedido, UtilEMC.FormatoData.Data));
        } else{
            holder.lblItemRotaCliUltimaCompra.setText("U.Comp.:" + UtilEMC.FormartarData(DataUltPedido, UtilEMC.FormatoData.DataSimples));
        }

        if (DataUltPedido != null) {

            Calendar c = new GregorianCalendar();
            //The Date object that you want to compare to current time...
            c.setTime(DataUltPedido);

            long diff = Calendar.getInstance().getTimeInMillis() - c.getTimeInMillis();

            // Whole days, truncated: 7 days and 23 hours counts as 7. A date in the future gives a
            // negative count and falls into the first band.
            long qtDias = TimeUnit.MILLISECONDS.toDays(diff);

            // Code colour bands: 0-7 days blue, 8-30 green, 31-182 orange, 183 or more red. No
            // date at all is also red.
            if (qtDias <= 7) { // entre 0 e 7 dias
                holder.lblItemRotaCliCodigo.setTextColor(context.getResources().getColor(R.color.AzulMenuNovoPedido));
            } else if (qtDias > 7 && qtDias < 31) { // entre 8 e 30 dias
                holder.lblItemRotaCliCodigo.setTextColor(context.getResources().getColor(R.color.Green));
            } else if (qtDias >= 31 && qtDias < 183) { // entre 31 e 182 dias
                holder.lblItemRotaCliCodigo.setTextColor(context.getResources().getColor(R.color.DarkOrange));
            } else {
                holder.lblItemRotaCliCodigo.setTextColor(context.getResources().getColor(R.color.Red));
            }
        }else{
            holder.lblItemRotaCliCodigo.setTextColor(context.getResources().getColor(R.color.Red));
        }

        holder.lblItemRotaPrevisaoVisita.setText("Data agendada: " + UtilEMC.FormartarData(itemRota.getRVD_DATA(), UtilEMC.FormatoData.DataSimples));

        // A scheduled date before Util.getDataAtual() marks the visit as late. The else branch
        // must hide the label, because a recycled row may still be showing it.
        if (itemRota.getRVD_DATA().compareTo(Util.getDataAtual()) < 0) {
            holder.lblItemRotaVisitaAtrasada.setVisibility(View.VISIBLE);
        } else {
            holder.lblItemRotaVisitaAtrasada.setVisibility(View.GONE);
        }

        // Reset to white first, because a recycled view may still carry another row's highlight.
        viewItemRota.setBackgroundColor(context.getResources().getColor(R.color.White));
        // The selection is matched as text against RVD_CODIGO. A null or empty selection
        // highlights no row.
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
            //Se o codigo do pedido selecionado igual ao pedido da posicao vai colocar essa cor de fundo para ficar destacado.
            if (itemRota.getRVD_CODIGO().toString().equals(activity.CodigoItemSelecionado)) {
                viewItemRota.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
            }
        }

        //Coloca o evento de clique na imagem do endereco abrir a activity de maps
        holder.imgItemRotaCliViewMaps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Selects this row before opening maps with its client code, which was captured
                // when the row was bound.
                activity.ItemListViewSelecionado(position);
                activity.AbrirMapsEnderecoCliente(itemRota.getCLI_CODIGO());
            }
        });

        return view;
    }

    /**
     * Holds the row's views and is kept in the view tag.
     */
    static class ItemClienteAdapter {
        LinearLayout pnItemRotaPrevisaoVisita;
        TextView lblItemRotaPrevisaoVisita;
        TextView lblItemRotaVisitaAtrasada;

        TextView lblItemRotaCliNome;
        TextView lblItemRotaCliTel;
        TextView lblItemRotaCliCel;

        TextView lblItemRotaCliCidade;
        TextView lblItemRotaCliUltimaCompra;
        TextView lblItemRotaCliCodigo;
        ImageView imgItemRotaCliViewMaps;
    }
}
