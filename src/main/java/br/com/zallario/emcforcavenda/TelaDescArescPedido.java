/*
 * Lets the user apply an order-level discount or surcharge to a sale's closing totals, as a
 * percentage or an amount in reais, pick the order type, and preview the resulting taxes and the
 * seller's debit/credit. The totals arrive as a parcelable VALORES_FECHAMENTO_PEDIDO that the
 * calculations read and update, and on confirm the same object goes back to the caller with the
 * order type and note. BuscarDescontoMaximoVenda turns the discount limits into minimum sale
 * prices, which AplicarDesconto and CalcularDebitoCredito then compare against.
 * ValoresModificadosAplicado records whether the on-screen inputs have been applied. Confirming
 * with unapplied input runs a dry-run and asks the user before finishing.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.CalculoImposto_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutosTemp_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoTemp_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.ENT.VALORES_FECHAMENTO_PEDIDO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TelaDescArescPedido extends ActivityEMC {

    /**
     * Closing totals received from the caller; the calculations overwrite its final-value fields,
     * and this same object is put in the result intent on confirm.
     */
    VALORES_FECHAMENTO_PEDIDO itemValoresFecharPedido;
    /**
     * Holds 0 when the extra is absent, which leaves itemTabelaPreco null and turns off table
     * limits, the negotiation margin and the debit/credit display.
     */
    Integer CodTabelaPreco;
    TABELA_PRECO itemTabelaPreco = null;
    ArrayList<PEDIDO_PRODUTO_PROMOCAO> lstPedidoPromocao = new ArrayList<PEDIDO_PRODUTO_PROMOCAO>();

    /**
     * Non-empty means an existing order is being edited. GetProdutosPedido may overwrite it with
     * the number of the client's temporary order.
     */
    String NumeroPedidoEdit = "";
    String CodigoCliente = "";

    /**
     * True while the values in itemValoresFecharPedido match the inputs on screen. Each checkbox
     * and text change sets it false, ValidartxtDescAcrescEnabled sets it true when it clears the
     * inputs, and AplicarDesconto sets it to its outcome only when run with messages.
     * ConfirmarDescAcresPedido finishes directly only while it is true.
     */
    boolean ValoresModificadosAplicado = true;
    /**
     * Set from the menu and never cleared in this class; when true, BuscarDescontoMaximoVenda adds
     * the table's negotiation margin to MaxDesconto.
     */
    boolean MargemNegociaoHabilitada = false;

    /**
     * Final total from the last dry-run of AplicarDesconto (messages off);
     * ConfirmarDescAcresPedido compares it with the net total and quotes it in its prompt.
     */
    BigDecimal ValorFinalCalculoNovo = BigDecimal.ZERO;

    /**
     * Maximum discount percentages: MaxDescontoSemMargem never includes the negotiation margin,
     * while MaxDesconto includes it once enabled; each feeds calcularPrecoMinimo.
     */
    BigDecimal MaxDescontoSemMargem = BigDecimal.ZERO;
    BigDecimal MaxDesconto = BigDecimal.ZERO;

    /**
     * Kept from onPrepareOptionsMenu so the margin menu item can call it again and hide itself.
     */
    Menu menuTela;

    /**
     * Loaded by BuscarDescontoMaximoVenda and CalcularDebitoCredito. ControleSelecaoTipoPedido
     * reads this field, so one of those must have run before it.
     */
    CONFIGURACAO itemConfig;

    //Controle do limite mínimo de venda
    BigDecimal prcMinimoVenda = BigDecimal.ZERO;
    /**
     * prcMinimoVenda bounds discounts in AplicarDesconto; the no-margin value drives the
     * debit/credit split and is returned to the caller. Both stay zero until
     * BuscarDescontoMaximoVenda runs.
     */
    BigDecimal prcMinimoVendaSemMargem = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_desc_aresc_pedido);
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bParametros = intent.getExtras();
            // This extra is dereferenced just below, so the caller has to pass it.
            itemValoresFecharPedido = bParametros.getParcelable("ValoresFecharVenda");
            CodTabelaPreco = bParametros.getInt("CodTabelaPreco", 0);
            NumeroPedidoEdit = bParametros.getString("NumeroPedidoEdit", "");
            CodigoCliente = bParametros.getString("CodigoCliente", "");

            // Null when the caller omits the list; ExibeImposto checks for that before filtering.
            lstPedidoPromocao = bParametros.getParcelableArrayList("lstPedidoPromocao");

            //Busca a tabela de preços do cliente para obter os limites dos valores acrescidos/descontados
            if (CodTabelaPreco != null && CodTabelaPreco > 0) {
                TabelaPrecos_BLL tablePrecoBLL = new TabelaPrecos_BLL(getBaseContext());
                itemTabelaPreco = tablePrecoBLL.BuscarTabelaPrecos(CodTabelaPreco);
            }

            // Resets the final-value fields to a state with no order adjustment, discarding any
            // order-level result carried in the parcel. Final without promotion becomes the
            // products total, final with promotion becomes the products total minus the
            // promotional discount, and the no-surcharge figure becomes VALOR_VENDA_SEM_ACRESCIMO.
            itemValoresFecharPedido.setDESC_FINAL_VENDA(BigDecimal.ZERO);
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1());
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()));
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_ACRESCIMO(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());

            // Baseline for the pending-change check in ConfirmarDescAcresPedido; it stays equal to
            // the net total until a dry-run computes something else.
            ValorFinalCalculoNovo = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());

            CarregarValores();
        }

        // Runs before BuscarDescontoMaximoVenda, so it compares the products total with
        // prcMinimoVenda as it stands at this point, its initial zero.
        VerificarDescontoPermitido();
        // Set before the checkbox listeners exist. Any programmatic check change in the edit
        // branch below fires those listeners and changes it again.
        ValoresModificadosAplicado = true;

        DefinirEventosFiltrosCampos();

        // Registered before the edit branch, so the boxes that branch checks fire these listeners,
        // which enable the value field and button. The limits and debit/credit calls that follow
        // must keep their order, because CalcularDebitoCredito uses the minimum price that
        // BuscarDescontoMaximoVenda computes.
        AddClickListener();

        //Busca as configurações do desconto máximo
        BuscarDescontoMaximoVenda();

        //Calcula o débito/créditodo pedido
        CalcularDebitoCredito();

        CarregarEventosRadio();
        // Fresh local copy that shadows the field of the same name, which the calls above already
        // loaded.
        CONFIGURACAO itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();
        // Each order type needs its own config flag set to "S". Swap and return also need the
        // free-exchange flag. Disabled buttons stay visible.
        if (!itemConfig.getPERMITIR_ORCAMENTO().equals("S")) {
            ((RadioButton) findViewById(R.id.rbDescAcrescOrcamento)).setEnabled(false);
        }
        if (!itemConfig.getPERMITIR_REALIZAR_TROCA().equals("S") || !itemConfig.getPERMITIR_REALIZAR_TROCA_LIVRE().equals("S")) {
            ((RadioButton) findViewById(R.id.rbDescAcrescTroca)).setEnabled(false);
        }
        if (!itemConfig.getPERMITIR_REALIZAR_DEVOLUCAO().equals("S") || !itemConfig.getPERMITIR_REALIZAR_TROCA_LIVRE().equals("S")) {
            ((RadioButton) findViewById(R.id.rbDescAcrescDevolucao)).setEnabled(false);
        }
        if (!itemConfig.getPERMITIR_BONIFICACAO().equals("S")) {
            ((RadioButton) findViewById(R.id.rbDescAcrescBonificacao)).setEnabled(false);
        }


        // Edit mode: the order type is fixed, so all five type radios are disabled and only the
        // stored type is checked. Afterwards the stored discount or surcharge is rebuilt into the
        // inputs.
        if (!NumeroPedidoEdit.equals("")) {//Edicao
            CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
            CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
            CheckBox chbDescPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
            CheckBox chbDescValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
            EditText txtDescAcrescValorAplicarDescAcresc = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);
            Pedido_BLL pedidobll = new Pedido_BLL(getBaseContext());
            PEDIDO itemPedido = pedidobll.BuscarItemPedido(NumeroPedidoEdit);

            LinearLayout linerPedidoOrcamento = (LinearLayout) findViewById(R.id.lnRadiosDescAcrescPedidoOrcamento);
            RadioButton rbDescAcrescPedido = (RadioButton) findViewById(R.id.rbDescAcrescPedido);
            RadioButton rbDescAcrescOrcamento = (RadioButton) findViewById(R.id.rbDescAcrescOrcamento);
            RadioButton rbDescAcrescTroca = (RadioButton) findViewById(R.id.rbDescAcrescTroca);
            RadioButton rbDescAcrescDevolucao = (RadioButton) findViewById(R.id.rbDescAcrescDevolucao);
            RadioButton rbDescAcrescBonificacao = (RadioButton) findViewById(R.id.rbDescAcrescBonificacao);

            linerPedidoOrcamento.setEnabled(false);
            rbDescAcrescPedido.setChecked(false);
            rbDescAcrescOrcamento.setChecked(false);
            rbDescAcrescTroca.setChecked(false);
            rbDescAcrescDevolucao.setChecked(false);
            rbDescAcrescBonificacao.setChecked(false);
            rbDescAcrescPedido.setEnabled(false);
            rbDescAcrescOrcamento.setEnabled(false);
            rbDescAcrescTroca.setEnabled(false);
            rbDescAcrescDevolucao.setEnabled(false);
            rbDescAcrescBonificacao.setEnabled(false);

            if (itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                TextView lblDescAcrescValOrcamento = (TextView) findViewById(R.id.lblDescAcrescValOrcamento);
                rbDescAcrescOrcamento.setChecked(true);
                // Midnight today, so a validity date falling on today still counts as current.
                Calendar c = Calendar.getInstance(); // Get calendar object
                Date dt = new Date();
                c.setTime(dt); // Set time of calendar with given date
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                // A stored validity date of today or later is shown as it is. A missing or past
                // date is replaced by today plus DIAS_VALIDADE_ORCAMENTO; 10 days from the 1st
                // gives the 11th.
                if (itemPedido.getDATA_VALIDADE() != null && (!(itemPedido.getDATA_VALIDADE().compareTo(c.getTime()) < 0))) {
                    lblDescAcrescValOrcamento.setText("Validade: " + UtilEMC.FormartarData(itemPedido.getDATA_VALIDADE(), UtilEMC.FormatoData.DataSimples));
                } else {
                    c.add(Calendar.DAY_OF_YEAR, itemConfig.getDIAS_VALIDADE_ORCAMENTO());
                    lblDescAcrescValOrcamento.setText("Validade: " + UtilEMC.FormartarData(c.getTime(), UtilEMC.FormatoData.DataSimples));
                }

            } else if (itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                rbDescAcrescBonificacao.setChecked(true);
            } else if (itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA)) {
                rbDescAcrescTroca.setChecked(true);
            } else if (itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO)) {
                rbDescAcrescDevolucao.setChecked(true);
            } else {
                // A null or unrecognised type falls back to a regular order.
                rbDescAcrescPedido.setChecked(true);
            }

            // Applies the visibility rules for the checked type. For a budget it also rewrites the
            // validity label as today plus the configured days.
            ControleSelecaoTipoPedido();

            // Only orders stored with the discount flag "D" or the surcharge flag "A" get their
            // inputs rebuilt.
            if (itemPedido.getDESC_ACRES_PEDIDO().equals("D") || itemPedido.getDESC_ACRES_PEDIDO().equals("A")) {

                BigDecimal cDescProm = BigDecimal.ZERO;

                if (itemPedido.getDESCONTO_PROMOCAO() != null) {
                    cDescProm = itemPedido.getDESCONTO_PROMOCAO();
                }
                // Sign of the net adjustment, where negative means discount. With TOTAL 950,
                // VALOR_ANTERIOR_DESC_ACR 1000 and no promotional discount, the result is -50,
                // which is a discount of 50.
                BigDecimal nValorResult = UtilCalculos.ConvertValorToBigDecimal(itemPedido.getTOTAL().subtract(itemPedido.getVALOR_ANTERIOR_DESC_ACR()).add(cDescProm).floatValue(), 2);
                // When payment-form adjustments are stored, they are taken out of the difference
                // instead of adding the promotion back: 950 − 1000 − (−20) gives −30.
                if (itemPedido.getVALOR_DESC_ACRES_FORMA1().add(itemPedido.getVALOR_DESC_ACRES_FORMA2()).compareTo(BigDecimal.ZERO) != 0) {
                    nValorResult = itemPedido.getTOTAL().subtract(itemPedido.getVALOR_ANTERIOR_DESC_ACR()).subtract(itemPedido.getVALOR_DESC_ACRES_FORMA1().add(itemPedido.getVALOR_DESC_ACRES_FORMA2()));
                    // Turns a zero of any scale, such as 0.00, into plain ZERO.
                    if (nValorResult.compareTo(BigDecimal.ZERO) == 0) {
                        nValorResult = BigDecimal.ZERO;
                    }
                }

                //Desconta o ajuste de pagamento, se houver
                BigDecimal nValorAplicar = nValorResult;
                // Removes the payment-condition adjustment held in the current totals, so only the
                // order-level part goes back into the input.
                if (itemValoresFecharPedido.getVLR_DESC_ACRES_AJUSTE_PAGTO() != null) {
                    nValorAplicar = nValorResult.subtract(itemValoresFecharPedido.getVLR_DESC_ACRES_AJUSTE_PAGTO());
                }

                // Box order matters. The type box is checked first; with no direction yet,
                // ValidartxtDescAcrescEnabled clears the field. The direction box then enables it,
                // and the text is set last so that it survives.
                if (nValorAplicar.compareTo(BigDecimal.ZERO) != 0) {
                    //Identificar o tipo de desconto/acrescimo
                    if (itemValoresFecharPedido.getTIPO_DESC_ACRES_FIN_PED() != null && itemValoresFecharPedido.getTIPO_DESC_ACRES_FIN_PED().equals("P")) {
                        chbDescPercentual.setChecked(true);
                    } else {
                        chbDescValorReais.setChecked(true);
                    }

                    //Identificar se foi um desconto ou acréscimo
                    if (nValorAplicar.compareTo(BigDecimal.ZERO) < 0) {
                        // Takes the absolute value through float, rounded to 2 places: -50 becomes
                        // 50.
                        nValorAplicar = UtilCalculos.ConvertValorToBigDecimal(Math.abs(nValorAplicar.floatValue()), 2);
                        chbDescontoPedido.setChecked(true);
                    } else {
                        chbAcrescimoPedido.setChecked(true);
                    }

                    // Prefers the exact value stored with the totals, which is a percentage when
                    // the type is "P". Otherwise it shows the derived amount in reais.
                    if ((itemValoresFecharPedido.getTIPO_DESC_ACRES_FIN_PED() != null) && (itemValoresFecharPedido.getVALOR_DESC_ACRES_FIN_PED() != null)) {
                        txtDescAcrescValorAplicarDescAcresc.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_DESC_ACRES_FIN_PED(), 2, false));
                    } else {
                        if (nValorResult.compareTo(BigDecimal.ZERO) != 0) {
                            txtDescAcrescValorAplicarDescAcresc.setText(UtilEMC.FormatarNumero(nValorAplicar, 2, false));
                        } else {
                            // Unchecking both directions fires the listeners, which uncheck the
                            // type boxes and reset the final values through
                            // ValidartxtDescAcrescEnabled.
                            chbDescontoPedido.setChecked(false);
                            chbAcrescimoPedido.setChecked(false);
                            txtDescAcrescValorAplicarDescAcresc.setText("");
                        }
                    }

                }
            }
        }

        // Computes the tax preview once the inputs and final totals are settled.
        ExibeImposto();
    }

    /**
     * Makes the five type radios mutually exclusive by hand and re-applies the visibility rules
     * after each click.
     */
    private void CarregarEventosRadio() {
        RadioButton rbDescAcrescPedido = (RadioButton) findViewById(R.id.rbDescAcrescPedido);
        RadioButton rbDescAcrescOrcamento = (RadioButton) findViewById(R.id.rbDescAcrescOrcamento);
        RadioButton rbDescAcrescBonificacao = (RadioButton) findViewById(R.id.rbDescAcrescBonificacao);
        RadioButton rbDescAcrescTroca = (RadioButton) findViewById(R.id.rbDescAcrescTroca);
        RadioButton rbDescAcrescDevolucao = (RadioButton) findViewById(R.id.rbDescAcrescDevolucao);

        View.OnClickListener clickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioButton rbDescAcrescPedido = (RadioButton) findViewById(R.id.rbDescAcrescPedido);
                        RadioButton rbDescAcrescOrcamento = (RadioButton) findViewById(R.id.rbDescAcrescOrcamento);
                        RadioButton rbDescAcrescBonificacao = (RadioButton) findViewById(R.id.rbDescAcrescBonificacao);
                        RadioButton rbDescAcrescTroca = (RadioButton) findViewById(R.id.rbDescAcrescTroca);
                        RadioButton rbDescAcrescDevolucao = (RadioButton) findViewById(R.id.rbDescAcrescDevolucao);

                        // Clearing all five before checking the clicked one leaves exactly one
                        // selected, whatever container holds them.
                        rbDescAcrescPedido.setChecked(false);
                        rbDescAcrescOrcamento.setChecked(false);
                        rbDescAcrescBonificacao.setChecked(false);
                        rbDescAcrescTroca.setChecked(false);
                        rbDescAcrescDevolucao.setChecked(false);

                        if (view.getId() == R.id.rbDescAcrescPedido) {
                            rbDescAcrescPedido.setChecked(true);
                        } else if (view.getId() == R.id.rbDescAcrescOrcamento) {
                            rbDescAcrescOrcamento.setChecked(true);
                        } else if (view.getId() == R.id.rbDescAcrescBonificacao) {
                            rbDescAcrescBonificacao.setChecked(true);
                        } else if (view.getId() == R.id.rbDescAcrescTroca) {
                            rbDescAcrescTroca.setChecked(true);
                        } else if (view.getId() == R.id.rbDescAcrescDevolucao) {
                            rbDescAcrescDevolucao.setChecked(true);
                        }

                        ControleSelecaoTipoPedido();
                    }
                };

        rbDescAcrescPedido.setOnClickListener(clickListener);
        rbDescAcrescOrcamento.setOnClickListener(clickListener);
        rbDescAcrescBonificacao.setOnClickListener(clickListener);
        rbDescAcrescTroca.setOnClickListener(clickListener);
        rbDescAcrescDevolucao.setOnClickListener(clickListener);

    }

    /**
     * Shows or hides the value sections for the checked order type. It first restores the
     * defaults, with values shown and linDescAcresc09 hidden, then narrows them for swap, return
     * and bonus. It reads the itemConfig field, so that field has to be loaded first.
     */
    private void ControleSelecaoTipoPedido() {
        RadioButton rbDescAcrescPedido = (RadioButton) findViewById(R.id.rbDescAcrescPedido);
        RadioButton rbDescAcrescOrcamento = (RadioButton) findViewById(R.id.rbDescAcrescOrcamento);
        RadioButton rbDescAcrescBonificacao = (RadioButton) findViewById(R.id.rbDescAcrescBonificacao);
        RadioButton rbDescAcrescTroca = (RadioButton) findViewById(R.id.rbDescAcrescTroca);
        RadioButton rbDescAcrescDevolucao = (RadioButton) findViewById(R.id.rbDescAcrescDevolucao);
        TextView lblDescAcrescValOrcamento = (TextView) findViewById(R.id.lblDescAcrescValOrcamento);

        LinearLayout lnDescAcrescDetValores = (LinearLayout) findViewById(R.id.lnDescAcrescDetValores);
        LinearLayout linDescAcresc05 = (LinearLayout) findViewById(R.id.linDescAcresc05);
        LinearLayout linDescAcresc06 = (LinearLayout) findViewById(R.id.linDescAcresc06);
        LinearLayout linDescAcresc07 = (LinearLayout) findViewById(R.id.linDescAcresc07);
        LinearLayout linDescAcresc08 = (LinearLayout) findViewById(R.id.linDescAcresc08);
        LinearLayout linDescAcresc09 = (LinearLayout) findViewById(R.id.linDescAcresc09);

        TextView lblTitImpostoPrev = (TextView) findViewById(R.id.lblTitImpostoPrev);
        TextView lblTitImpostoPrevisto = (TextView) findViewById(R.id.lblTitImpostoPrevisto);
        TextView lblTitTotalPrevisto = (TextView) findViewById(R.id.lblTitTotalPrevisto);
        TextView lblImpostoPrevisto = (TextView) findViewById(R.id.lblImpostoPrevisto);
        TextView lblTotalPrevisto = (TextView) findViewById(R.id.lblTotalPrevisto);

        LinearLayout linearExibirDebCreditoVendedor = (LinearLayout) findViewById(R.id.linearExibirDebCreditoVendedor);
        TextView lblDescAcrescCreditoPedido = (TextView) findViewById(R.id.lblDescAcrescCreditoPedido);

        lnDescAcrescDetValores.setVisibility(View.VISIBLE);
        linDescAcresc05.setVisibility(View.VISIBLE);
        linDescAcresc06.setVisibility(View.VISIBLE);
        linDescAcresc07.setVisibility(View.VISIBLE);
        linDescAcresc08.setVisibility(View.VISIBLE);
        linDescAcresc09.setVisibility(View.GONE);
        lblTitImpostoPrev.setVisibility(View.VISIBLE);
        lblTitImpostoPrevisto.setVisibility(View.VISIBLE);
        lblTitTotalPrevisto.setVisibility(View.VISIBLE);
        lblImpostoPrevisto.setVisibility(View.VISIBLE);
        lblTotalPrevisto.setVisibility(View.VISIBLE);
        // Shown only when FLG_EXIBIR_DEB_CRED_VENDA is "S" and there is a price table.
        linearExibirDebCreditoVendedor.setVisibility((itemTabelaPreco != null && itemConfig.getFLG_EXIBIR_DEB_CRED_VENDA().equals("S")) ? View.VISIBLE : View.GONE);
        lblDescAcrescCreditoPedido.setVisibility(View.VISIBLE);

        // Regular order: only the budget validity label is hidden.
        if (rbDescAcrescPedido.isChecked()) {
            lblDescAcrescValOrcamento.setVisibility(View.GONE);
        } else if (rbDescAcrescOrcamento.isChecked()) {
            lblDescAcrescValOrcamento.setVisibility(View.VISIBLE);

            // Validity is recomputed from the config on every selection, as midnight today plus
            // DIAS_VALIDADE_ORCAMENTO days.
            int nDias = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao().getDIAS_VALIDADE_ORCAMENTO();
            Date dt = new Date();
            Calendar c = Calendar.getInstance(); // Get calendar object
            c.setTime(dt); // Set time of calendar with given date
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_YEAR, nDias);
            lblDescAcrescValOrcamento.setText("Validade: " + UtilEMC.FormartarData(c.getTime(), UtilEMC.FormatoData.DataSimples));

        } else if (rbDescAcrescTroca.isChecked() || rbDescAcrescDevolucao.isChecked() || rbDescAcrescBonificacao.isChecked()) {
            // Swap, return and bonus carry no order discount. Unchecking the direction boxes fires
            // their listeners, which clear the type boxes and reset the final values, and
            // linDescAcresc09 takes the place of the value and tax sections.
            lblDescAcrescValOrcamento.setVisibility(View.GONE);

            CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
            CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);

            if (chbDescontoPedido.isChecked()) {
                chbDescontoPedido.setChecked(false);
            }

            if (chbAcrescimoPedido.isChecked()) {
                chbAcrescimoPedido.setChecked(false);
            }

            lnDescAcrescDetValores.setVisibility(View.GONE);
            linDescAcresc05.setVisibility(View.GONE);
            linDescAcresc06.setVisibility(View.GONE);
            linDescAcresc07.setVisibility(View.GONE);
            linDescAcresc08.setVisibility(View.GONE);
            linDescAcresc09.setVisibility(View.VISIBLE);
            lblTitImpostoPrev.setVisibility(View.GONE);
            lblTitImpostoPrevisto.setVisibility(View.GONE);
            lblTitTotalPrevisto.setVisibility(View.GONE);
            lblImpostoPrevisto.setVisibility(View.GONE);
            lblTotalPrevisto.setVisibility(View.GONE);
            linearExibirDebCreditoVendedor.setVisibility(View.GONE);
            lblDescAcrescCreditoPedido.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the seller's debit/credit for the order: the products' debit/credit plus the part
     * of the order discount or surcharge charged to the seller. It stores the result in
     * DEBITO_CREDITO_VENDA_FINAL_VENDA and shows it coloured by sign. It also reloads itemConfig
     * and needs prcMinimoVendaSemMargem from BuscarDescontoMaximoVenda.
     */
    private void CalcularDebitoCredito() {
        Configuracao_BLL itemConf_BLL = new Configuracao_BLL(getBaseContext());
        itemConfig = itemConf_BLL.BuscarConfiguracao();

        LinearLayout linearExibirDebCreditoVendedor = (LinearLayout) findViewById(R.id.linearExibirDebCreditoVendedor);
        // Visibility here follows the flag alone; without a price table, the else branch at the
        // end hides the section again.
        if (itemConfig.getFLG_EXIBIR_DEB_CRED_VENDA().equals("S")) {
            linearExibirDebCreditoVendedor.setVisibility(View.VISIBLE);
        } else {
            linearExibirDebCreditoVendedor.setVisibility(View.GONE);
        }

        TextView lblDescAcrescCreditoPedido = (TextView) findViewById(R.id.lblDescAcrescCreditoPedido);
        // Rounded to 2 places; this is the figure the order adjustment is added to.
        BigDecimal TotalaPagar = UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getDEBITO_CREDITO_VENDA_PRODUTOS(), 2);

        //Valor de desconto/acrescimo
        BigDecimal DescontoAcrescimo = BigDecimal.ZERO;

        //Valor Excedente permitido no desconto
        BigDecimal ValorneProtegido = itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().subtract(prcMinimoVendaSemMargem);

        // ValorneProtegido is the room between the sale without surcharge and the no-margin
        // minimum; a discount that stays inside that room produces no debit.
        if (itemTabelaPreco != null)//Só aplicará ao calcular o crédito/débito se houver tabela de preços
        {
            // Cases, with V the sale without surcharge, M prcMinimoVendaSemMargem and F this final
            // value. A discount with V above M debits only the part below M, and F at or above M
            // gives 0. A discount with V at or below M debits all of it. A surcharge credits F −
            // V, and F equal to V gives 0.
            BigDecimal valorVenda = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO();
            //Identificar se está acrescentando ou reduzindo o valor total
            if (valorVenda.compareTo(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO()) < 0) {
                //Valor da venda acima do preço mínimo
                if (itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().compareTo(prcMinimoVendaSemMargem) > 0) {
                    //Valor final abaixo do preço mínimo
                    if ((itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().compareTo(prcMinimoVendaSemMargem) < 0)) {
                        // The part of the discount below the minimum without margin becomes a
                        // debit: F − (V − (V − M)), where V is the sale without surcharge, M is
                        // prcMinimoVendaSemMargem and F is the final value. With V 100, M 90 and F
                        // 85: 85 − 90 = −5.
                        DescontoAcrescimo = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().subtract(ValorneProtegido));
                    }
                } else {
                    // V is already at or below the minimum, so the whole discount is debited: V
                    // 100, M 100 and F 95 give −5.
                    DescontoAcrescimo = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());
                }
            } else if (itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().compareTo(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO()) > 0) {
                // A surcharge is credited in full: F 110 and V 100 give +10.
                DescontoAcrescimo = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());
            }

            //calculo do crédito/débito do pedido
            BigDecimal resultado = TotalaPagar.add(DescontoAcrescimo);
            // A products debit/credit of 3 plus a surcharge of 10 gives 13, shown in blue; a
            // negative result is shown in red and zero in black.
            itemValoresFecharPedido.setDEBITO_CREDITO_VENDA_FINAL_VENDA(resultado);

            if (resultado.compareTo(BigDecimal.ZERO) < 0) {
                lblDescAcrescCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            } else if (resultado.compareTo(BigDecimal.ZERO) > 0) {
                lblDescAcrescCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
            } else {
                lblDescAcrescCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
            }
            lblDescAcrescCreditoPedido.setText(UtilEMC.FormatarNumeroPonto(resultado, 2));
        } else {
            // Without a price table no debit/credit is computed, and
            // DEBITO_CREDITO_VENDA_FINAL_VENDA keeps whatever value it had.
            linearExibirDebCreditoVendedor.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the discount limits and derives both minimum sale prices from them. It also reloads
     * itemConfig. It runs at start-up, after every apply, and when the negotiation margin is
     * enabled.
     */
    public void BuscarDescontoMaximoVenda() {
        Configuracao_BLL itemConf_BLL = new Configuracao_BLL(getBaseContext());
        itemConfig = itemConf_BLL.BuscarConfiguracao();


        // The config maximum is the starting point and stays in force only when there is no price
        // table.
        MaxDesconto = MaxDescontoSemMargem = BigDecimal.valueOf(itemConfig.getVLR_DESC_MAXIMO());

        //Verifica se é possível explorar a Margem de Negociação
        if (itemTabelaPreco != null) {
            // With a table, its DESC_MAX_PERC replaces the config value. With the margin enabled,
            // MaxDesconto becomes DESC_MAX_PERC plus MARGEM_NEGOCIA_PERC, so 5 and 3 give
            // MaxDescontoSemMargem 5 and MaxDesconto 8. Table values are not clamped.
            if (MargemNegociaoHabilitada == false) {
                //Altera limite para o máximo da tabela
                MaxDesconto = MaxDescontoSemMargem = itemTabelaPreco.getDESC_MAX_PERC();
            } else {
                //Altera limite para o máximo da tabela sem a Margem de Negociação
                MaxDescontoSemMargem = itemTabelaPreco.getDESC_MAX_PERC();
                //Altera limite para o máximo da tabela + o máximo da Margem de Negociação
                MaxDesconto = itemTabelaPreco.getDESC_MAX_PERC().add(itemTabelaPreco.getMARGEM_NEGOCIA_PERC());
            }
        } else {
            //Não permite desconto máximo negativo
            if (BigDecimal.ZERO.compareTo(MaxDesconto) == 1) {

                // Only the config value is clamped: a negative maximum becomes 0, which makes each
                // minimum equal the full calculated price.
                MaxDesconto = BigDecimal.ZERO;
                MaxDescontoSemMargem = BigDecimal.ZERO;
            }
        }

        // Each minimum applies its percentage only to the non-promotional part of the gross table
        // value.
        prcMinimoVenda = calcularPrecoMinimo(MaxDesconto);
        prcMinimoVendaSemMargem = calcularPrecoMinimo(MaxDescontoSemMargem);
    }

    /**
     * Minimum sale total for a maximum discount percentage. With B the gross table value, P the
     * gross value of promotional products and D the promotional discount, the result is
     * AcertarDecimais((B − P) − (B − P)·pct/100, 2) + (P − D). With B 1000, P 200, D 20 and 10%,
     * that is 800 − 80 = 720, plus 180, giving 900. Promotional items count at their promoted
     * price.
     */
    private BigDecimal calcularPrecoMinimo(BigDecimal maxDesconto) {
        try {
            // The division keeps 4 decimals with rounding mode 4 (half-up), and AcertarDecimais
            // then brings the reduced part to 2 decimals.
            return UtilCalculos.AcertarDecimais(itemValoresFecharPedido.getVALOR_BRUTO_TABELA1()
                            .subtract(itemValoresFecharPedido.getVALOR_BRUTO_TABELA_PROD_PROMO())
                            .subtract(itemValoresFecharPedido.getVALOR_BRUTO_TABELA1()
                            .subtract(itemValoresFecharPedido.getVALOR_BRUTO_TABELA_PROD_PROMO())
                            .multiply(maxDesconto).divide(new BigDecimal(100), 4, 4)), 2, getBaseContext())
                    .add(itemValoresFecharPedido.getVALOR_BRUTO_TABELA_PROD_PROMO().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()));
        } catch (Exception e) {
            e.toString();
        }
        // Any exception yields a minimum of zero.
        return BigDecimal.ZERO;
    }

    /**
     * Disables the discount box only when the products total is exactly equal to prcMinimoVenda;
     * any other total leaves the box enabled.
     */
    private void VerificarDescontoPermitido() {
        if (itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().compareTo(prcMinimoVenda) == 0) {
            CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
            chbDescontoPedido.setEnabled(false);
        }
    }

    /**
     * Fills the summary labels from the incoming totals. Product value, order value and final
     * value all start as the products total minus the promotional discount, and the final
     * percentage starts as 0,00%.
     */
    private void CarregarValores() {
        TextView lblDescAcrescVlrBruto = (TextView) findViewById(R.id.lblDescAcrescVlrBruto);
        TextView lblDescAcrescDescProdVenda = (TextView) findViewById(R.id.lblDescAcrescDescProdVenda);
        TextView lblDescAcrescVlrProdVenda = (TextView) findViewById(R.id.lblDescAcrescVlrProdVenda);
        TextView lblDescAcrescVlrValorPedido = (TextView) findViewById(R.id.lblDescAcrescVlrValorPedido);
        TextView lblDescAcrescDescPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescDescPedidoFinal);
        TextView lblDescAcrescVlrPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescVlrPedidoFinal);


        lblDescAcrescVlrBruto.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_BRUTO_VENDA(), 2));

        lblDescAcrescDescProdVenda.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getDESC_PEDIDO_PRODUTOS_VENDA(), 2) + "%");

        lblDescAcrescVlrProdVenda.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 2));
        lblDescAcrescVlrValorPedido.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 2));


        lblDescAcrescDescPedidoFinal.setText("0,00%");
        lblDescAcrescVlrPedidoFinal.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 2));
    }

    /**
     * Restricts what can be typed in the value field with the project's DecimalDigitsInputFilter,
     * built with 7 and 2.
     */
    private void DefinirEventosFiltrosCampos() {
        EditText txtDescAcrescValorAplicarDescAcresc = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);

        txtDescAcrescValorAplicarDescAcresc.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
    }

    /**
     * Wires the Calculate button and the four option boxes. The boxes form two exclusive pairs,
     * discount/surcharge and percentage/reais. Unchecking the last checked box of one pair clears
     * the other pair, so dropping either choice drops the whole selection. Every change marks the
     * inputs as unapplied.
     */
    private void AddClickListener() {
        Button btnDescAcrescCalcularDesc = (Button) findViewById(R.id.btnDescAcrescCalcularDesc);
        btnDescAcrescCalcularDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies with messages, then refreshes the tax preview from the new final value.
                ValidarDescAcresFinalVenda(true);
                ExibeImposto();
            }
        });

        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
        EditText txtValorAplicar = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);

        chbDescontoPedido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                ValoresModificadosAplicado = false;

                CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
                if (checked) {
                    // Unchecking the surcharge box fires its own listener; that listener sees this
                    // box checked and leaves the type boxes alone.
                    chbAcrescimoPedido.setChecked(false);
                } else {
                    if (!chbAcrescimoPedido.isChecked()) {
                        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
                        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);

                        // Cascades: each unchecked type box fires its listener, and the last call
                        // to ValidartxtDescAcrescEnabled disables the field and resets the final
                        // values.
                        chbPercentual.setChecked(false);
                        chbValorReais.setChecked(false);
                    }
                }

                ValidartxtDescAcrescEnabled();
            }
        });
        chbAcrescimoPedido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                ValoresModificadosAplicado = false;

                CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
                if (checked) {
                    chbDescontoPedido.setChecked(false);
                } else {
                    if (!chbDescontoPedido.isChecked()) {
                        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
                        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);

                        chbPercentual.setChecked(false);
                        chbValorReais.setChecked(false);
                    }
                }

                ValidartxtDescAcrescEnabled();
            }
        });
        chbPercentual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                ValoresModificadosAplicado = false;

                CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
                if (checked) {
                    chbValorReais.setChecked(false);
                } else {
                    if (!chbValorReais.isChecked()) {
                        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
                        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);

                        chbDescontoPedido.setChecked(false);
                        chbAcrescimoPedido.setChecked(false);
                    }
                }

                ValidartxtDescAcrescEnabled();
            }
        });
        chbValorReais.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                ValoresModificadosAplicado = false;

                CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
                if (checked) {
                    chbPercentual.setChecked(false);
                } else {
                    if (!chbPercentual.isChecked()) {
                        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
                        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);

                        chbDescontoPedido.setChecked(false);
                        chbAcrescimoPedido.setChecked(false);
                    }
                }

                ValidartxtDescAcrescEnabled();
            }
        });

        txtValorAplicar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Turns a dot into the decimal comma when no comma is present, so "12.5" becomes
                // "12,5". AplicarDesconto strips dots as thousands separators, which would
                // otherwise read "12.5" as 125. setText re-enters this watcher, which then finds a
                // comma and stops.
                if (e.toString().contains(".") && !e.toString().contains(",")) {
                    EditText field = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);
                    field.setText(field.getText().toString().replace(".", ","));
                    // Keeps the cursor at the end after the text is replaced.
                    field.setSelection(field.getText().length());
                }

                ValoresModificadosAplicado = false;
            }
        });

    }

    /**
     * Enables input only when both a direction and a type are checked. Otherwise it resets the
     * final values and labels to the no-adjustment state, clears the field and marks the inputs
     * applied, since no order adjustment remains.
     */
    private void ValidartxtDescAcrescEnabled() {
        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
        EditText txtValorAplicar = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);
        Button btnCalcular = (Button) findViewById(R.id.btnDescAcrescCalcularDesc);

        if ((!(chbDescontoPedido.isChecked() || chbAcrescimoPedido.isChecked())) || (!(chbPercentual.isChecked() || chbValorReais.isChecked()))) {
            txtValorAplicar.setEnabled(false);
            btnCalcular.setEnabled(false);

            itemValoresFecharPedido.setDESC_FINAL_VENDA(BigDecimal.ZERO);
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1());
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()));
            itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_ACRESCIMO(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());

            TextView lblDescAcrescDescPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescDescPedidoFinal);
            TextView lblDescAcrescVlrPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescVlrPedidoFinal);

            lblDescAcrescDescPedidoFinal.setText(UtilEMC.FormatarNumero(0f, 2) + "%");
            lblDescAcrescVlrPedidoFinal.setText(UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 2));

            // Clearing the text fires the watcher, which sets the flag false; the assignment below
            // has to come after it so the flag ends up true.
            txtValorAplicar.setText("");

            ValoresModificadosAplicado = true;
        } else {
            txtValorAplicar.setEnabled(true);
            btnCalcular.setEnabled(true);
        }
    }

    /**
     * Checks the option boxes, applies the value, then reloads the limits and recomputes the
     * debit/credit. The alert for missing options shows even when exibirMensagens is false. With
     * false, AplicarDesconto only computes the dry-run total.
     */
    private boolean ValidarDescAcresFinalVenda(boolean exibirMensagens) {

        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);

        if ((!(chbDescontoPedido.isChecked() || chbAcrescimoPedido.isChecked())) || (!(chbPercentual.isChecked() || chbValorReais.isChecked()))) {
            MensagemAlerta("Informar os parâmetros para o cálculo do acréscimo ou desconto para o pedido.");
            return false;
        }

        // The limits are reloaded only after the apply, so AplicarDesconto checks against the
        // minimum computed earlier.
        boolean lResp = AplicarDesconto(exibirMensagens);

        //Busca as configurações do desconto máximo
        BuscarDescontoMaximoVenda();

        //Calcula o débito/créditodo pedido
        CalcularDebitoCredito();

        return lResp;
    }

    /**
     * Computes the new final total from the typed value. With lExibirMsgs true, it writes the
     * result into itemValoresFecharPedido and the labels and updates ValoresModificadosAplicado;
     * with false, it stores only ValorFinalCalculoNovo. It returns false when the value is empty,
     * when a reais discount reaches the total, or when a discount breaks the minimum price without
     * LIBERAR_DESCONTO.
     */
    private boolean AplicarDesconto(boolean lExibirMsgs) {
        boolean lCalculou = true;
        CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
        CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
        CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);

        CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
        EditText txtValorAplicar = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);

        if (!txtValorAplicar.getText().toString().equals("")) {
            // Brazilian format, with dots as thousands separators and the comma as the decimal
            // mark: "1.234,56" becomes 1234.56, parsed through float and rounded to 2 places.
            BigDecimal valorDigitado = UtilCalculos.ConvertValorToBigDecimal(Float.valueOf(txtValorAplicar.getText().toString().replace(".", "").replace(",", ".")).floatValue(), 2);
            String operador = "";
            String formaAplicacao = "";
            // Direction and type default to surcharge and reais when their boxes are unchecked;
            // ValidarDescAcresFinalVenda requires one box of each pair before calling this method.
            if (chbDescontoPedido.isChecked()) {
                operador = "Desc";
            } else {
                operador = "Acresc";
            }
            if (chbPercentual.isChecked()) {
                formaAplicacao = "Perc";
            } else {
                formaAplicacao = "Din";
            }


            // Both start as the products total minus the promotional discount. Only
            // totalPedidoCorrente changes, and the other stays as the base for comparisons; the
            // no-surcharge pair below works the same way.
            BigDecimal totalPedidoSemDesconto = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1()
                    .subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());

            BigDecimal totalPedidoCorrente = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1()
                    .subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());

            BigDecimal totalPedidoSemAcrescimoCorrente = itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO();
            BigDecimal totalPedidoSemAcrescimoNovo = itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO();

            // Gross table value of the non-promotional products, which is the base for percentage
            // discounts.
            BigDecimal totalBrutoTabelaPrecoSemPromocao = itemValoresFecharPedido.getVALOR_BRUTO_TABELA1()
                    .subtract(itemValoresFecharPedido.getVALOR_BRUTO_TABELA_PROD_PROMO());

            CalculosPedidoGestao itemCalculo = new Pedido_BLL(getBaseContext()).RetornaCalculoPedidoGestao();

            //Calculando Acrescimos
            if (operador.equals("Acresc")) {
                // A percentage surcharge applies to the net total, with the rate kept at 4
                // decimals rounded half-down: 1000 at 5% adds 50, giving 1050, and the
                // no-surcharge value grows by the same 50.
                if ((formaAplicacao.equals("Perc"))) {

                    //Valor%
                    totalPedidoCorrente = UtilCalculos.ConvertValorToBigDecimal(totalPedidoCorrente.add(UtilCalculos.ArredondarPadraoEMC1(totalPedidoCorrente.multiply(valorDigitado.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_DOWN)), 2)), 2);
                    totalPedidoSemAcrescimoNovo = UtilCalculos.ConvertValorToBigDecimal(totalPedidoSemAcrescimoCorrente.add(totalPedidoCorrente.subtract(totalPedidoSemDesconto)), 2);
                } else if ((operador.equals("Acresc")) && (formaAplicacao.equals("Din"))) {

                    //Valor$
                    totalPedidoCorrente = UtilCalculos.ConvertValorToBigDecimal(totalPedidoCorrente.add(UtilCalculos.ConvertValorToBigDecimal(valorDigitado, 2)), 2);
                    // An amount surcharge is added unchanged to both the net total and the
                    // no-surcharge value.
                    totalPedidoSemAcrescimoNovo = UtilCalculos.ConvertValorToBigDecimal(totalPedidoSemAcrescimoCorrente.add(UtilCalculos.ConvertValorToBigDecimal(valorDigitado, 2)), 2);
                }
                //Calculando Descontos
            } else if ((operador.equals("Desc"))) {
                if ((formaAplicacao.equals("Perc"))) {

                    // A percentage discount is computed by CalculaDescontoItem on the
                    // non-promotional gross value as a single unit, and the result replaces that
                    // gross value. With net 950, gross 800 and a returned PrecoTotal of 720, the
                    // total is 950 − 800 + 720 = 870, and the no-surcharge value drops by 80.
                    RetornoCalDescItem itemReturnDesc = itemCalculo.CalculaDescontoItem(totalBrutoTabelaPrecoSemPromocao, BigDecimal.ONE, valorDigitado);
                    totalPedidoCorrente = totalPedidoSemDesconto.subtract(totalBrutoTabelaPrecoSemPromocao).add(itemReturnDesc.PrecoTotal);
                    totalPedidoSemAcrescimoNovo = totalPedidoSemAcrescimoCorrente.subtract(totalPedidoSemDesconto.subtract(totalPedidoCorrente));
                } else if ((formaAplicacao.equals("Din"))) {

                    //Valor$
                    if (valorDigitado.compareTo(totalPedidoSemDesconto) == -1) {
                        // Accepted only when the amount is below the net total, so 50 off 950
                        // gives 900. An equal or larger amount raises an alert and leaves the
                        // totals unchanged.
                        totalPedidoCorrente = UtilCalculos.ConvertValorToBigDecimal(totalPedidoSemDesconto.subtract(UtilCalculos.ConvertValorToBigDecimal(valorDigitado, 2)), 2);
                        totalPedidoSemAcrescimoNovo = UtilCalculos.ConvertValorToBigDecimal(totalPedidoSemAcrescimoCorrente.subtract(UtilCalculos.ConvertValorToBigDecimal(valorDigitado, 2)), 2);
                    } else {
                        if (lExibirMsgs) {
                            MensagemAlerta("Desconto foi maior que o valor da venda!");
                        }
                        lCalculou = false;
                    }

                }//Fim Desconto
            }

            // Unless the discount is released, a discount that takes the no-surcharge total minus
            // the promotional discount below prcMinimoVenda is rejected; surcharges are not
            // checked. The early return skips the debit/credit recalculation at the end and leaves
            // the applied flag as it was.
            if (!itemValoresFecharPedido.getLIBERAR_DESCONTO())//Desconto não liberado
            {
                //Identificando se o desconto ultrapassou os limites
                if ((totalPedidoSemAcrescimoNovo.subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()).compareTo(prcMinimoVenda)) == -1 && operador.equals("Desc")) {
                    // Monta a mensagem com o desconto máximo e o desconto aplicado
                    String msgAlerta = "";

                    if (itemValoresFecharPedido.getEXIBIR_DESCONTO()) {
                        // Both percentages are relative to the net total N and truncated to 2
                        // places. With N 1000 and a minimum of 900, the maximum reads 10% (R$
                        // 100); an applied total of 880 reads 12% (R$ 120).
                        msgAlerta = "Desconto maior que o permitido!\n\nDesconto máximo: " + UtilEMC.FormatarNumero(UtilCalculos.TruncarDecimais(new BigDecimal(100).subtract(prcMinimoVenda.multiply(new BigDecimal(100)).divide(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 4, BigDecimal.ROUND_HALF_DOWN)), 2), 2)
                                + "% (R$ " + UtilEMC.FormatarNumero(UtilCalculos.TruncarDecimais(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()).subtract(prcMinimoVenda), 2), 2) + ")";

                        msgAlerta = msgAlerta + ("\nDesconto aplicado: " + UtilEMC.FormatarNumero(UtilCalculos.TruncarDecimais(new BigDecimal(100).subtract(totalPedidoSemAcrescimoNovo.subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()).multiply(new BigDecimal(100)).divide(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 4, BigDecimal.ROUND_HALF_DOWN)), 2), 2))
                                + "% (R$ " + UtilEMC.FormatarNumero(UtilCalculos.TruncarDecimais(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()).subtract(totalPedidoSemAcrescimoNovo.subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD())), 2), 2) + ")";
                    } else {
                        msgAlerta = "Desconto maior que o permitido!";
                    }

                    //Avisa quando há desconto de promoção nos produtos
                    if ((itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD().compareTo(BigDecimal.ZERO) > 0)) {
                        msgAlerta = msgAlerta + "\n\nO Desconto não pode ser aplicado para produtos em promoção!";
                    }

                    if (lExibirMsgs) {
                        MensagemAlerta(msgAlerta);
                    }
                    return false;
                }
            }

            if (lCalculou) {
                TextView lblDescAcrescDescPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescDescPedidoFinal);
                TextView lblDescAcrescVlrPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescVlrPedidoFinal);

                //Percentual de desconto final
                BigDecimal lDescontoAcrescimo = BigDecimal.ZERO;
                if (totalPedidoCorrente.compareTo(totalPedidoSemDesconto) == -1) {
                    // Only a lower total produces a percentage: 870 against 950 gives 1 − 0.9158 =
                    // 8.42%. Surcharges record 0.
                    lDescontoAcrescimo = BigDecimal.ONE.subtract(totalPedidoCorrente.divide(totalPedidoSemDesconto, 4, 4)).multiply(new BigDecimal(100));
                }
                if (lExibirMsgs) {
                    itemValoresFecharPedido.setDESC_FINAL_VENDA(lDescontoAcrescimo);
                    itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(totalPedidoCorrente);
                    itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_ACRESCIMO(totalPedidoSemAcrescimoNovo);

                    // The typed value and its type are kept so that the edit screen can restore
                    // them; a zero value stores null for both.
                    if (valorDigitado.compareTo(BigDecimal.ZERO) > 0) {
                        itemValoresFecharPedido.setTIPO_DESC_ACRES_FIN_PED(chbPercentual.isChecked() ? "P" : "D");
                        itemValoresFecharPedido.setVALOR_DESC_ACRES_FIN_PED(valorDigitado);
                    } else {
                        itemValoresFecharPedido.setTIPO_DESC_ACRES_FIN_PED(null);
                        itemValoresFecharPedido.setVALOR_DESC_ACRES_FIN_PED(null);
                    }

                    // For a percentage discount, the label shows the typed figure rather than the
                    // one recomputed from the totals, and the two can differ by rounding.
                    if (chbPercentual.isChecked() && chbDescontoPedido.isChecked()) {
                        lblDescAcrescDescPedidoFinal.setText(UtilEMC.FormatarNumero(valorDigitado, 2) + "%");
                    } else {
                        lblDescAcrescDescPedidoFinal.setText(UtilEMC.FormatarNumero(lDescontoAcrescimo, 2) + "%");
                    }
                    lblDescAcrescVlrPedidoFinal.setText(UtilEMC.FormatarNumero(totalPedidoCorrente, 2));
                } else {
                    // Dry-run: only the preview total is stored, for ConfirmarDescAcresPedido to
                    // use.
                    ValorFinalCalculoNovo = totalPedidoCorrente;
                }
            }


        } else {
            if (lExibirMsgs) {
                MensagemAlerta("Será necessário informar o valor para o cálculo.");
            }
            lCalculou = false;
        }
        // Only an applying run changes the flag, so a dry-run never marks the inputs as applied.
        if (lExibirMsgs) {
            ValoresModificadosAplicado = lCalculou;
        }

        //Recalcula o crédito/débito do pedido
        CalcularDebitoCredito();
        return lCalculou;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_desc_aresc_pedido, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The margin item is offered only with a price table and only while the margin is still
        // off.
        menuTela = menu;
        //Verifica se a margem de negociação pode ser habilitada
        menu.findItem(R.id.item_menu_desc_acresc_margem_negociacao).setVisible((itemTabelaPreco != null && !MargemNegociaoHabilitada));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.item_menu_desc_acresc_pedido_confirmar) {
            ConfirmarDescAcresPedido();
        } else if (itemId == R.id.item_menu_desc_acresc_pedido_cancelar) {
            // Cancel returns an empty intent, and the caller's totals are left untouched.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else if (itemId == R.id.item_menu_desc_acresc_margem_negociacao) {
            // Enabling the margin raises MaxDesconto and therefore lowers prcMinimoVenda. Calling
            // onPrepareOptionsMenu again hides the item. The debit/credit shown is refreshed only
            // on the next apply.
            MargemNegociaoHabilitada = true;
            BuscarDescontoMaximoVenda();
            onPrepareOptionsMenu(menuTela);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the totals to the caller when the inputs are applied. Otherwise it checks for
     * unapplied input with a dry-run and then either confirms directly or asks whether to apply
     * first. It calls itself again after marking the inputs applied or after a successful apply,
     * and the first branch does the finishing.
     */
    private void ConfirmarDescAcresPedido() {
        if (ValoresModificadosAplicado) {//Valores já aplicados: retorna o resultado
            Intent retornoActivity = new Intent();
            retornoActivity.putExtra("ValoresFecharVenda", itemValoresFecharPedido);
            // Sent as a float, so it carries only float precision.
            retornoActivity.putExtra("prcMinimoVendaSemMargem", prcMinimoVendaSemMargem.floatValue());

            RadioButton rbDescAcrescOrcamento = (RadioButton) findViewById(R.id.rbDescAcrescOrcamento);
            RadioButton rbDescAcrescTroca = (RadioButton) findViewById(R.id.rbDescAcrescTroca);
            RadioButton rbDescAcrescDevolucao = (RadioButton) findViewById(R.id.rbDescAcrescDevolucao);
            RadioButton rbDescAcrescBonificacao = (RadioButton) findViewById(R.id.rbDescAcrescBonificacao);

            // Defaults to a regular order. The note field is read only for swap, return and bonus;
            // an empty string is sent otherwise.
            String ordemPedido = PEDIDO.TipoPedido.PEDIDO;

            String obs = "";
            if (rbDescAcrescOrcamento.isChecked()) {
                ordemPedido = PEDIDO.TipoPedido.ORCAMENTO;
            } else if (rbDescAcrescTroca.isChecked()) {
                ordemPedido = PEDIDO.TipoPedido.TROCA;
                obs = ((EditText) findViewById(R.id.txtDescAcrescObservacao)).getText().toString();
            } else if (rbDescAcrescDevolucao.isChecked()) {
                ordemPedido = PEDIDO.TipoPedido.DEVOLUCAO;
                obs = ((EditText) findViewById(R.id.txtDescAcrescObservacao)).getText().toString();
            } else if (rbDescAcrescBonificacao.isChecked()) {
                ordemPedido = PEDIDO.TipoPedido.BONIFICACAO;
                obs = ((EditText) findViewById(R.id.txtDescAcrescObservacao)).getText().toString();
            }

            retornoActivity.putExtra("TipoPedido", ordemPedido);
            retornoActivity.putExtra("Observacao", obs);

            setResult(RESULT_OK, retornoActivity);
            finish();

        } else//Verifica se há valores informados e ainda não aplicados
        {
            boolean lHouveAlteracoesNaoAplicadas = false;

            BigDecimal cTotalPedidoSemDesconto = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1()
                    .subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());

            // Dry-run without messages: it fills ValorFinalCalculoNovo without changing the
            // totals, although the missing-options alert still shows.
            ValidarDescAcresFinalVenda(false);

            EditText txtDescAcrescValorAplicarDescAcresc = (EditText) findViewById(R.id.txtDescAcrescValorAplicarDescAcresc);
            TextView lblDescAcrescDescPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescDescPedidoFinal);

            if (txtDescAcrescValorAplicarDescAcresc.getText().toString().equals("")) {
                // An empty field is set to "0" so it can be parsed, which fires the watcher. The
                // typed number is then compared with the final-percentage label, so "5,00" against
                // "5,00%" counts as applied, while an amount in reais that differs from the label
                // counts as pending.
                txtDescAcrescValorAplicarDescAcresc.setText("0");
            }

            //Verificar se o valor digitado é diferente do percentual final exibido
            lHouveAlteracoesNaoAplicadas = !(txtDescAcrescValorAplicarDescAcresc.getText().toString().equals("") || new BigDecimal(txtDescAcrescValorAplicarDescAcresc.getText().toString().replace(".", "").replace(",", ".")).compareTo(new BigDecimal(lblDescAcrescDescPedidoFinal.getText().toString().replace("%", "").replace(",", "."))) == 0);
            //Com valor digitado zero, compara o valor final com o total do pedido
            if (!txtDescAcrescValorAplicarDescAcresc.getText().toString().equals("")) {
                //valor
                BigDecimal nValorAplica = new BigDecimal(txtDescAcrescValorAplicarDescAcresc.getText().toString().replace(",", "."));
                // A typed zero means no adjustment, so it is pending only if the stored final
                // total differs from the net products total at 2 places.
                if (nValorAplica.compareTo(BigDecimal.ZERO) == 0) {
                    lHouveAlteracoesNaoAplicadas = UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(), 2).compareTo(UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), 2)) != 0;
                }
            }

            // With no pending change and a dry-run total equal to the net total, it confirms
            // without asking.
            if ((cTotalPedidoSemDesconto.compareTo(ValorFinalCalculoNovo) == 0) && (!lHouveAlteracoesNaoAplicadas)) {
                ValoresModificadosAplicado = true;
                ConfirmarDescAcresPedido();
            } else {
                // Yes re-applies with messages and confirms only if that succeeds; any other
                // answer leaves the screen open.
                DialogInterface.OnClickListener querAplicarDialog = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (ValidarDescAcresFinalVenda(true)) {
                                    ConfirmarDescAcresPedido();
                                }
                                break;
                        }

                    }
                };


                //Mensagem de confirmação para poder Aplicar os descontos
                CheckBox chbDescontoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescDescontoPedido);
                CheckBox chbAcrescimoPedido = (CheckBox) findViewById(R.id.chbDescAcrescDescAcrescimoPedido);
                CheckBox chbPercentual = (CheckBox) findViewById(R.id.chbDescAcrescDescPercentual);
                CheckBox chbValorReais = (CheckBox) findViewById(R.id.chbDescAcrescDescValorReais);
                //valor
                BigDecimal nValorAplica = new BigDecimal(txtDescAcrescValorAplicarDescAcresc.getText().toString().replace(".", "").replace(",", "."));

                String operacao = "";
                if (chbDescontoPedido.isChecked()) {
                    operacao = "Desconto";
                } else {
                    operacao = "Acréscimo";
                }

                String valor = "";
                if (chbPercentual.isChecked()) {
                    valor = UtilEMC.FormatarNumero(nValorAplica, 2) + "%";
                } else {
                    valor = "R$ " + UtilEMC.FormatarNumero(nValorAplica, 2);
                }

                // The prompt quotes the dry-run total, so the user sees the value that applying
                // would produce.
                MensagemConfirmacao("Foi informado um " + operacao + " de " + valor + " que não foi aplicado.\n\nO valor Final da venda será R$ " + UtilEMC.FormatarNumero(ValorFinalCalculoNovo, 2) + ".\n\nDeseja aplicá-lo?", querAplicarDialog);
            }
        }
    }

    /**
     * Loads the order's products for the tax preview: the client's temporary order if one exists,
     * otherwise the stored products of NumeroPedidoEdit. The parameter shadows the field of the
     * same name.
     */
    private List<PEDIDO_PRODUTOS> GetProdutosPedido(String CodigoCliente) {
        PedidoTemp_BLL bllPedidoTemp = new PedidoTemp_BLL(this.getBaseContext());
        List<PEDIDO_TEMP> lstPedido = bllPedidoTemp.BuscarPedidosTemp(null, null, null, CodigoCliente);
        if (lstPedido.size() > 0) {
            // Side effect: the field takes the number of the first temporary order found, and both
            // the lookup below and every later reader of the field use it.
            NumeroPedidoEdit = lstPedido.get(0).getNUMERO();
        }

        PedidoProdutosTemp_BLL bllProdutosTemp = new PedidoProdutosTemp_BLL(getBaseContext());
        List<PEDIDO_PRODUTOS> lstProdutosPedido = new ArrayList<PEDIDO_PRODUTOS>();
        List<PEDIDO_PRODUTOS> lstProdutosOrigem = new ArrayList<PEDIDO_PRODUTOS>();

        List<PEDIDO_PRODUTOS_TEMP> lstProdutosTemp = bllProdutosTemp.BuscarTodosPedidoProdutosTemp(NumeroPedidoEdit, CodTabelaPreco, false, null);
        // Temporary products take precedence; stored products are used only when the temporary
        // list is empty.
        if (lstProdutosTemp.size() <= 0) {
            PedidoProdutos_BLL bllPedidoProdutos = new PedidoProdutos_BLL(getBaseContext());
            lstProdutosOrigem = bllPedidoProdutos.BuscarTodosPedidoProdutos(NumeroPedidoEdit, CodTabelaPreco, false, null, false);
            for (PEDIDO_PRODUTOS item : lstProdutosOrigem) {
                lstProdutosPedido.add(item);
            }
        } else {
            for (PEDIDO_PRODUTOS_TEMP item : lstProdutosTemp) {
                lstProdutosPedido.add(item);
            }
        }
        return lstProdutosPedido;
    }

    /**
     * Estimates taxes for the final total. It resets non-composite products to their prices before
     * any adjustment, spreads the order adjustment over them through FazerRateioDescAcresPedido1,
     * and computes taxes with CalculaImpostos1. It then shows their sum, and the sum plus the
     * displayed final value.
     */
    private void ExibeImposto() {
        Pedido_BLL bllPedido = new Pedido_BLL(getBaseContext());
        List<PEDIDO_PRODUTOS> lstPedidoProdutos = new ArrayList<PEDIDO_PRODUTOS>();
        List<PEDIDO_PRODUTOS> lstPedidoProdutosSemComposto = new ArrayList<PEDIDO_PRODUTOS>();
        List<PEDIDO_PRODUTOS> lstPedidoProdutosRateado = new ArrayList<PEDIDO_PRODUTOS>();

        lstPedidoProdutos = GetProdutosPedido(CodigoCliente);

        TextView lblTotalPrevisto = (TextView) findViewById(R.id.lblTotalPrevisto);
        TextView lblImpostoPrevisto = (TextView) findViewById(R.id.lblImpostoPrevisto);

        TextView lblDescAcrescVlrPedidoFinal = (TextView) findViewById(R.id.lblDescAcrescVlrPedidoFinal);

        //Total de Impostos
        BigDecimal nTotalImpostos = BigDecimal.ZERO;

        // Valor final exibido na tela
        BigDecimal PrecoTela = BigDecimal.ZERO;

        // Valor final da venda com desconto de promoção
        BigDecimal PrecototalNota = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();

        // Valor total dos produtos
        BigDecimal nTotalProdutos = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1();

        try {
            // Reads the displayed final value back from its label in the "1.234,56" format; a
            // label that cannot be parsed leaves it at zero.
            PrecoTela = new BigDecimal(lblDescAcrescVlrPedidoFinal.getText().toString().replace(".", "").replace(",", "."));
        } catch (Exception erro) {
        }

        //Remove Compostos
        for (PEDIDO_PRODUTOS item : lstPedidoProdutos) {
            //Restaura os valores anteriores ao desconto/acréscimo dos produtos não compostos
            if (!item.getFLG_PROD_COMPOSTO().equals("S")) {
                // Non-composite items go back to their prices before any product-level adjustment.
                // These are the same objects still held in lstPedidoProdutos, so both lists see
                // the reset.
                item.setPRECO_VENDA_UNIT(item.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());
                item.setPRECO_VENDA_EMBALAGEM(item.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM());
                item.setTOTAL_ITEM(item.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM());
                item.setDESCONTO1(BigDecimal.ZERO);
                item.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal.ZERO);
                item.setTIPO_DESC_ACRES("");
                item.setDESC_ACRES_PRODUTO("N");
                lstPedidoProdutosSemComposto.add(item);
            }
        }

        // Direction of the order adjustment for the apportionment: a products total of 1000 with a
        // final of 950 gives "D", with 1050 gives "A", and equal totals give "N".
        String cOpcao = "";
        //Total dos Produtos x Total Pedido: desconto, acréscimo ou nenhum
        if ((nTotalProdutos.compareTo(PrecototalNota)) == 1) {
            cOpcao = "D";
        } else if ((nTotalProdutos.compareTo(PrecototalNota)) == -1) {
            cOpcao = "A";
        } else {
            cOpcao = "N";
        }

        //Promoções que não são de condição de pagamento
        ArrayList<PEDIDO_PRODUTO_PROMOCAO> lstPedidoPromocaoSemCondPgto = new ArrayList<PEDIDO_PRODUTO_PROMOCAO>();
        if (lstPedidoPromocao != null) {
            for (PEDIDO_PRODUTO_PROMOCAO pedidoPromocao : lstPedidoPromocao) {
                // Promotions flagged as payment-condition promotions are left out of the
                // apportionment.
                if (!pedidoPromocao.getPROMOCAO_COND_PAGTO().equals("S")) {
                    lstPedidoPromocaoSemCondPgto.add(pedidoPromocao);
                }
            }
        }

        lstPedidoProdutosRateado = bllPedido.FazerRateioDescAcresPedido1(lstPedidoProdutos, lstPedidoProdutosSemComposto, lstPedidoPromocaoSemCondPgto,
                itemValoresFecharPedido.getVALOR_DESC_ACRESC_APLICADO(), itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()), PrecototalNota, cOpcao, itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());

        List<IMPOSTO_PRODUTO> lImpostos = new ArrayList<IMPOSTO_PRODUTO>();

        CalculoImposto_BLL calcImposto_BLL = new CalculoImposto_BLL(this.getBaseContext());
        lImpostos = calcImposto_BLL.CalculaImpostos1(lstPedidoProdutosRateado, CodigoCliente);

        for (IMPOSTO_PRODUTO imposto : lImpostos) {
            nTotalImpostos = nTotalImpostos.add(imposto.getVALOR_IMPOSTO_TOTAL1());
        }

        //Exibe o valor de impostos
        lblImpostoPrevisto.setText(UtilEMC.FormatarNumero(nTotalImpostos, 2, true, false, true));
        // The expected total is the taxes plus the displayed final value, so 120 in taxes on 950
        // shows 1070.
        lblTotalPrevisto.setText(UtilEMC.FormatarNumero(nTotalImpostos.add(PrecoTela), 2, true, false, true));
    }

}
