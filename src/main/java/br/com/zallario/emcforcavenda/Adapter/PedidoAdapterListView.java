/*
 * Binds a list of PEDIDO orders to ListView rows and, when the send checkbox is on, keeps each
 * order's send flag in step with storage. getView inflates or reuses a row and caches its views in
 * a holder. It fills the labels from the order and colors them by order type, status, send flag
 * and validity date. Checkbox clicks and binding both write FLG_ENVIAR_PEDIDO to the in-memory
 * item and through Pedido_BLL.SetEnviarPedido. The device code read at construction and the seller
 * code passed in pick each row's origin label. The host activity supplies the screen size and the
 * selected order number used for highlighting.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PedidoAdapterListView extends BaseAdapter {
   private LayoutInflater mInflater;
   private List<PEDIDO> itens;
    ActivityEMC activity;
   /**
    * Chooses between the list_item_pedido and list_item_pedido_sem_chkbox layouts and turns on all
    * checkbox handling. It is only set by the constructors, so every recycled row has the layout
    * that matches it.
    */
   boolean ExibirCheckBox;
   boolean ExibirSaldoDebCredito;
    /**
     * Device code from the stored configuration, read once per adapter. It is compared with the
     * first two characters of each order number.
     */
    private String CodigoEquipamento;
    private String CodigoVendedorEquipamento;
    Context context;

   /**
    * Shows the checkbox and hides the debit/credit balance panel, by chaining to the fuller
    * constructors.
    */
   public PedidoAdapterListView(Context context,List<PEDIDO> itens,String CodigoVendedorEquipamento,final ActivityEMC activity){
       this(context,itens,CodigoVendedorEquipamento,activity,true);
   }

    public PedidoAdapterListView(Context context,List<PEDIDO> itens,String CodigoVendedorEquipamento,final ActivityEMC activity,boolean ExibirCheckBox){
        this(context,itens,CodigoVendedorEquipamento,activity,ExibirCheckBox,false);
    }

    public PedidoAdapterListView(final Context context,List<PEDIDO> itens,String CodigoVendedorEquipamento,final ActivityEMC activity,boolean ExibirCheckBox,boolean ExibirSaldoDebCredito){
        this.activity = activity;
        this.context = context;
        this.ExibirCheckBox = ExibirCheckBox;
        this.CodigoVendedorEquipamento = CodigoVendedorEquipamento;
        this.ExibirSaldoDebCredito = ExibirSaldoDebCredito;
        // Loads the configuration once here, so every row is compared against the same device code
        // for the adapter's lifetime.
        CodigoEquipamento = new Configuracao_BLL(context).BuscarConfiguracao().getCOD_EQUIPAMENTO();
        this.itens = itens;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sets only the two display flags, to the same defaults as the shortest constructor. The list,
     * inflater, context and activity are not assigned here.
     */
    public PedidoAdapterListView(){
        ExibirCheckBox = true;
        ExibirSaldoDebCredito = false;
    }

    public int getCount() {
        return itens.size();
    }

    public PEDIDO getItem(int position) {
        return itens.get(position);
    }

    /**
     * Linear search that returns the first order whose number equals the argument, or null if none
     * matches. The click listener uses it to map a row's displayed number back to its order.
     */
    public PEDIDO getItem(String numero) {
       for (PEDIDO item:itens){
           if (item.getNUMERO().equals(numero))
               return item;
       }
        return null;
    }

    /**
     * Uses the position as the id, so ids change whenever the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * View holder stored as the row's tag, so findViewById runs only when a row is first inflated.
     */
    static class ItemPedidoAdapter {
        CheckBox chkItemPedEnviarPedido;
        TextView lblItemPedNumero;
        TextView lblItemPedNomeCliente;
        TextView lblItemPedData;
        TextView lblItemPedValorTotal;
        TextView lblItemPedFormaPagto;
        TextView lblItemPedSaldo;
        TextView lblItemPedStatusOS;
        TextView lblItemPedCallCenter;
        LinearLayout llItemPedSaldoDebCred;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ItemPedidoAdapter holder;
        // The click listener is attached only once, when the row is created. Because the row is
        // later rebound to other positions, the listener cannot capture a position or item.
        // Instead it reads the order number from the row at click time.
        if (convertView == null) {
            if (ExibirCheckBox)
                convertView = mInflater.inflate(R.layout.list_item_pedido,null);
            else
                convertView = mInflater.inflate(R.layout.list_item_pedido_sem_chkbox,null);
           holder = new ItemPedidoAdapter();
           if (ExibirCheckBox)
                holder.chkItemPedEnviarPedido = (CheckBox) convertView.findViewById(R.id.chkItemPedEnviarPedido);
            holder.lblItemPedNumero = (TextView) convertView.findViewById(R.id.lblItemPedNumero);
            holder.lblItemPedNomeCliente = (TextView) convertView.findViewById(R.id.lblItemPedNomeCliente);
            holder.lblItemPedData = (TextView) convertView.findViewById(R.id.lblItemPedData);
            holder.lblItemPedValorTotal = (TextView) convertView.findViewById(R.id.lblItemPedValorTotal);
            holder.lblItemPedFormaPagto = (TextView) convertView.findViewById(R.id.lblItemPedFormaPagto);
            holder.lblItemPedSaldo = (TextView) convertView.findViewById(R.id.lblItemPedSaldo);
            holder.llItemPedSaldoDebCred = (LinearLayout) convertView.findViewById(R.id.llItemPedSaldoDebCred);
            holder.lblItemPedStatusOS = (TextView) convertView.findViewById(R.id.lblItemPedStatusOS);
            holder.lblItemPedCallCenter = (TextView) convertView.findViewById(R.id.lblItemPedCallCenter);

            if (ExibirCheckBox) {
                holder.chkItemPedEnviarPedido.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the number label through the checkbox's direct parent. This only
                        // works while the checkbox and lblItemPedNumero share that parent in the
                        // layout.
                        View p = (View) v.getParent();
                        CheckBox chkItemPedEnviarPedido = (CheckBox) p.findViewById(R.id.chkItemPedEnviarPedido);

                        TextView lblItemPedNumero = (TextView) p.findViewById(R.id.lblItemPedNumero);
                        String Numero = lblItemPedNumero.getText().toString();

                        String FlagEnviar;
                        // The colors match the ones getView applies: blue for an order marked "S",
                        // red for "N".
                        if (chkItemPedEnviarPedido.isChecked()) {
                            lblItemPedNumero.setTextColor(context.getResources().getColor(R.color.AzulDestaqueGrid));
                            FlagEnviar = "S";
                        } else {
                            lblItemPedNumero.setTextColor(context.getResources().getColor(R.color.Red));
                            FlagEnviar = "N";
                        }

                        // Updates both the cached item and storage, so a later rebind of this row
                        // shows the same state the user just set.
                        PEDIDO item = getItem(Numero);
                        item.setFLG_ENVIAR_PEDIDO(FlagEnviar);

                        Pedido_BLL orcamento_bll = new Pedido_BLL(context);
                        orcamento_bll.SetEnviarPedido(Numero, FlagEnviar);
                    }
                });
            }

            convertView.setTag(holder);
        }else{
            holder = (ItemPedidoAdapter) convertView.getTag();
        }


        PEDIDO item = getItem(position);
        if (ExibirCheckBox) {
            // A non-null type other than PEDIDO, TROCA, DEVOLUCAO or BONIFICACAO gets an
            // unchecked, disabled box. If such an order was flagged "S", it is reset to "N" and
            // saved. For example, a quote saved with "S" becomes "N" the first time it is
            // displayed. A null type falls through to the enabled branch.
            if (item.getTIPO_PEDIDO() != null && !item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) && !item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA) && !item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO) && !item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                holder.chkItemPedEnviarPedido.setChecked(false);
                holder.chkItemPedEnviarPedido.setEnabled(false);
                if (item.getFLG_ENVIAR_PEDIDO().equals("S")) {
                    item.setFLG_ENVIAR_PEDIDO("N");
                    Pedido_BLL pedido_bll = new Pedido_BLL(context);
                    pedido_bll.SetEnviarPedido(item.getNUMERO(), item.getFLG_ENVIAR_PEDIDO());
                }
            } else {
                holder.chkItemPedEnviarPedido.setChecked(item.getFLG_ENVIAR_PEDIDO().equals("S"));
                holder.chkItemPedEnviarPedido.setEnabled(true);
            }
        }

        holder.lblItemPedNumero.setText(item.getNUMERO());
        holder.lblItemPedNomeCliente.setText(item.getNOME_CLIENTE());
        // Screens larger than 6 inches get the Data_Hora_Min format; all others get
        // DataSimples_Hora_Min.
        if (activity.getScreenSizeInches() > 6)
            holder.lblItemPedData.setText(UtilEMC.FormartarData(item.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));
        else {
            holder.lblItemPedData.setText(UtilEMC.FormartarData(item.getDATA(), UtilEMC.FormatoData.DataSimples_Hora_Min));
        }

        // Exchange, return and bonus orders show an empty total and "-" as the payment method.
        if (item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA) || item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO) || item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
            holder.lblItemPedValorTotal.setText("");
            holder.lblItemPedFormaPagto.setText("-");
        } else {
            holder.lblItemPedValorTotal.setText("R$: " + UtilEMC.FormatarNumero(item.getTOTAL(), 2));
            holder.lblItemPedFormaPagto.setText(item.getDESC_PAGTO());
        }

        holder.lblItemPedStatusOS.setText(item.getSTATUS_OS_DESC());
        // The first two digits of the order number identify the device that created it
        String CodigoEquipamentoPedido = item.getNUMERO().substring(0, 2);
        // "00" shows "Call Center". Any code other than this device's shows "Outro equipamento"
        // when the order's seller equals the device's seller, otherwise "Outro vendedor". For
        // example, with device code "03", order "05…" and the same seller, the row shows "Outro
        // equipamento". Orders from this device hide the label.
        if (CodigoEquipamentoPedido.equals("00")) {
            holder.lblItemPedCallCenter.setVisibility(View.VISIBLE);
            holder.lblItemPedCallCenter.setText("Call Center");
        } else if (!CodigoEquipamentoPedido.equals(CodigoEquipamento)) {
            holder.lblItemPedCallCenter.setVisibility(View.VISIBLE);
            if (CodigoVendedorEquipamento.equals(item.getVENDEDOR()))
                holder.lblItemPedCallCenter.setText("Outro equipamento");
            else
                holder.lblItemPedCallCenter.setText("Outro vendedor");
        } else {
            holder.lblItemPedCallCenter.setVisibility(View.GONE);
        }

        // Resets the background and number color on every bind, because a recycled row keeps the
        // colors of the item it last showed.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));
        holder.lblItemPedNumero.setTextColor(context.getResources().getColor(R.color.AzulDestaqueGrid));

        if (ExibirCheckBox) {
            // A red number marks an order with flag "N". This applies only when the checkbox is
            // shown.
            if (item.getFLG_ENVIAR_PEDIDO().equals("N")) {
                holder.lblItemPedNumero.setTextColor(context.getResources().getColor(R.color.Red));
            }
        }

        // Plain orders and orders with a null type are colored by STATUS_OS: "P" is orange, "C" is
        // red, "F" is forest green. Null, empty and "N" are cornflower blue. Any other non-empty
        // value sets no color here.
        if (item.getTIPO_PEDIDO() == null || item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO)) {
            if (item.getSTATUS_OS() != null && !item.getSTATUS_OS().equals("") && !item.getSTATUS_OS().equals("N")) {
                if (item.getSTATUS_OS().equals("P"))
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Orange));
                else if (item.getSTATUS_OS().equals("C"))
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Red));
                else if (item.getSTATUS_OS().equals("F"))
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.ForestGreen));
            } else
                holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.CornflowerBlue));
        } else {
            // Each of the three special types replaces the status text with its own label and
            // color. It appends [Aprovada] for "F", and appends [Cancelada] with red for "C".
            if (item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA)) {
                holder.lblItemPedStatusOS.setText("Troca de Produtos");
                holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.BlueViolet));

                if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("F"))
                    holder.lblItemPedStatusOS.setText("Troca de Produtos[Aprovada]");

                if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("C")) {
                    holder.lblItemPedStatusOS.setText("Troca de Produtos[Cancelada]");
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Red));
                }
            } else if (item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO)) {
                holder.lblItemPedStatusOS.setText("Devolução de Produtos");
                holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.MediumOrchid));

                if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("F"))
                    holder.lblItemPedStatusOS.setText("Devolução de Produtos[Aprovada]");

                if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("C")) {
                    holder.lblItemPedStatusOS.setText("Devolução de Produtos[Cancelada]");
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Red));
                }
            } else if (item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                holder.lblItemPedStatusOS.setText("Bonificação");
                holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.LimeGreen));

                if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("F"))
                    holder.lblItemPedStatusOS.setText("Bonificação[Aprovada]");
                else if (item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("C")) {
                    holder.lblItemPedStatusOS.setText("Bonificação[Cancelada]");
                    holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Red));
                }
            } else {
                // Every remaining type is shown as a quote in blue, with its validity date when
                // one is set.
                holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Blue));
                if (item.getDATA_VALIDADE() != null) {
                    holder.lblItemPedStatusOS.setText("Orçamento Validade: " + UtilEMC.FormartarData(item.getDATA_VALIDADE(),UtilEMC.FormatoData.DataSimples));

                    // Truncating today to midnight keeps a quote valid through today from turning
                    // red. For example, a validity of yesterday 18:00 is before today 00:00 and
                    // turns red; a validity of today 08:00 does not.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY,0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (item.getDATA_VALIDADE() != null) {
                        if (item.getDATA_VALIDADE().compareTo(calendar.getTime()) < 0) {
                            holder.lblItemPedStatusOS.setTextColor(context.getResources().getColor(R.color.Red));
                        }
                    }
                }else
                    holder.lblItemPedStatusOS.setText("Orçamento");
            }
        }

        // When shown, the panel displays the debit/credit/discount/surcharge value.
        if (ExibirSaldoDebCredito){
            holder.llItemPedSaldoDebCred.setVisibility(View.VISIBLE);
            holder.lblItemPedSaldo.setText("R$: " + UtilEMC.FormatarNumero(item.getVALOR_DEB_CRED_DESC_ACR(), 2));

            // Black is set first, so a value of zero stays black on a reused row.
            holder.lblItemPedSaldo.setTextColor(context.getResources().getColor(R.color.Black));

            // The sign is taken from the value after UtilCalculos.AcertarDecimais with 2 decimals:
            // negative is red, positive is blue.
            if (UtilCalculos.AcertarDecimais(item.getVALOR_DEB_CRED_DESC_ACR(), 2,context).compareTo(BigDecimal.ZERO) < 0) {
                holder.lblItemPedSaldo.setTextColor(context.getResources().getColor(R.color.Red));
            } else if (UtilCalculos.AcertarDecimais(item.getVALOR_DEB_CRED_DESC_ACR(), 2,context).compareTo(BigDecimal.ZERO) > 0) {
                holder.lblItemPedSaldo.setTextColor(context.getResources().getColor(R.color.Blue));
            }
        }else
            holder.llItemPedSaldoDebCred.setVisibility(View.GONE);

        // Highlights the row whose number equals the activity's selected code in light grey,
        // overriding the white set earlier in this bind.
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
            if (item.getNUMERO().equals(activity.CodigoItemSelecionado)) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
            }
        }

        return convertView;
    }
}
