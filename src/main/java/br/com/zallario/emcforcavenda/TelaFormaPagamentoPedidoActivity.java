/*
 * Android screen where the seller picks a payment method for an order being closed, sees the total
 * adjusted for that method, and returns the choice to the calling screen. onCreate reads the order
 * totals, any earlier choice, the customer and the price table from the intent extras. It then
 * builds the spinner list (filtered by the customer's accepted methods, flagged by credit blocks,
 * grouped as allowed, blocked and below-minimum), wires the listeners and restores the earlier
 * choice. Every selection resets the shared totals object to its entry values, subtracts that
 * method's promotion discount and refreshes the adjusted-value label. The remove-adjustment button
 * folds the adjustment into the totals and locks the spinner, and the confirm menu item validates
 * the choice and returns it as RESULT_OK.
 */
package br.com.zallario.emcforcavenda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Promocao_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PAGAMENTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;
import br.com.zallario.emcforcavenda.ENT.VALORES_FECHAMENTO_PEDIDO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaFormaPagamentoPedidoActivity extends ActivityEMC {

    /**
     * Order totals received from the caller; the selection listener and
     * RemoverAjusteFinanceiroCondicaoPagto change it in place, and the confirm action sends the
     * same object back.
     */
    VALORES_FECHAMENTO_PEDIDO itemValoresFecharPedido;
    /**
     * Entry snapshot of the final value; with the field below, each spinner selection restores the
     * totals from it first, so promotion discounts from earlier selections never pile up.
     */
    BigDecimal VALOR_FINAL_VENDA_COM_DESC_PROMOCAO_INICIAL;
    BigDecimal VALOR_DESCONTO_PROMOCAO_INICIAL_FORMA_PAGTO;

    /**
     * Payment methods in spinner order: spinner position N is index N here once
     * CarregarComboFormaPagto has rebuilt the list, and position 0 is read elsewhere as "no real
     * method".
     */
    List<PAGAMENTO> lstFormasPagto;
    //BLOQUEIOS
    private boolean BloquearLimiteCreditoVendaPrazo = false;
    /**
     * Set by CarregarComboFormaPagto from the customer's credit situation; they only flag methods
     * marked as PRAZO, they do not remove them from the list.
     */
    private boolean BloquearPrazoInadimplenteVendaPrazo = false;
    //PROMOCOES
    ArrayList<PEDIDO_PRODUTO_PROMOCAO> lstPedidoPromocao = new ArrayList<PEDIDO_PRODUTO_PROMOCAO>();
    /**
     * Down payment with two decimals; reset to zero on confirm when the chosen method takes no
     * down payment.
     */
    private BigDecimal ValorEntrada;
    private String Observacao;
    /**
     * ID chosen on an earlier visit; while it stays null CarregarDadosEdicao restores nothing.
     */
    private Integer IDFormaPagto = null;
    private String CodCliente = null;
    private Integer CodTabela = null;
    /**
     * Spinner labels, kept index-for-index with lstFormasPagto.
     */
    private String[] arrayDdlFormasPagamento = null;
    /**
     * Minimum sale value without margin, read only by CalcularDebitoCredito.
     */
    private BigDecimal prcMinimoVendaSemMargem;
    /**
     * Adjusted total last computed by ValidarValorReajustado for an "A" or "D" method;
     * RemoverAjusteFinanceiroCondicaoPagto uses it to size the offsetting adjustment. The
     * no-adjustment branch leaves it unchanged.
     */
    private BigDecimal ValorFinalReajutado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_forma_pagamento_pedido);

        Intent intentDados = getIntent();

        // Snapshots are taken before any listener can change the totals, so the selection handler
        // always has the entry values to go back to.
        if (intentDados != null) {
            Bundle bundle = intentDados.getExtras();
            this.itemValoresFecharPedido = bundle.getParcelable("itemValoresFecharPedido");
            VALOR_FINAL_VENDA_COM_DESC_PROMOCAO_INICIAL = this.itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();
            VALOR_DESCONTO_PROMOCAO_INICIAL_FORMA_PAGTO = this.itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO();

            if (bundle.containsKey("Observacao")) {
                Observacao = bundle.getString("Observacao");
            }

            if (bundle.containsKey("FormaPagto")) {
                // The earlier method ID arrives as a string extra and is parsed here; a
                // non-numeric string throws NumberFormatException.
                IDFormaPagto = Integer.parseInt(bundle.getString("FormaPagto"));
            }

            if (bundle.containsKey("Entrada")) {
                // The float extra is widened exactly to BigDecimal, rounded up to four places,
                // then cut to two by ConvertValorToBigDecimal; for example 10.5f becomes 10.5000
                // and then 10.50.
                ValorEntrada = UtilCalculos.ConvertValorToBigDecimal(new BigDecimal(bundle.getFloat("Entrada", BigDecimal.ZERO.floatValue())).setScale(4, BigDecimal.ROUND_UP), 2);
            }

            if (bundle.containsKey("CodTabela")) {
                CodTabela = bundle.getInt("CodTabela", 0);
            }

            if (bundle.containsKey("CodCliente")) {
                CodCliente = bundle.getString("CodCliente");
            }

            // Read even when the key is absent, in which case the float default of zero is used.
            prcMinimoVendaSemMargem = UtilCalculos.ConvertValorToBigDecimal(new BigDecimal(bundle.getFloat("prcMinimoVendaSemMargem", BigDecimal.ZERO.floatValue())).setScale(4, BigDecimal.ROUND_UP), 2);
            lstPedidoPromocao = bundle.getParcelableArrayList("lstPedidoPromocao");
        }

        TextView lblFormaPagtoValorFinalVenda = (TextView) findViewById(R.id.lblFormaPagtoValorFinalVenda);
        // Shows the entry total, before any payment-method promotion or adjustment.
        lblFormaPagtoValorFinalVenda.setText("TOTAL: R$ " + UtilEMC.FormatarNumero(this.itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(), 2));

        // Hides the down payment until a method is known; the text watcher is not attached yet, so
        // resetting the field here triggers no recalculation.
        ExibirEntrada(false);

        // The list must exist before the listeners use it, and CarregarDadosEdicao runs last
        // because it indexes that list and relies on the handlers already being installed.
        CarregarComboFormaPagto();
        CarregarEventosSelecaoFormaPagto();
        AddEventCheckBox();
        AddClickListener();
        DefinirEventosFiltrosCampoEntrada();

        CarregarDadosEdicao();
    }

    /**
     * Wires the button that folds the current method's adjustment into the order totals.
     */
    private void AddClickListener(){
        Button btnFormaPagtoRemoverReajusteCondPagto = (Button) findViewById(R.id.btnFormaPagtoRemoverReajusteCondPagto);

        btnFormaPagtoRemoverReajusteCondPagto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoverAjusteFinanceiroCondicaoPagto();
            }
        });

    }

    /**
     * Restores the spinner, observation, checkbox and down payment from an earlier choice; it does
     * nothing when no method ID was passed in.
     */
    private void CarregarDadosEdicao() {
        Spinner ddlFormaPagto = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);
        EditText txtFormaPagtoObservacao = (EditText) findViewById(R.id.txtFormaPagtoObservacao);
        EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);

        if (IDFormaPagto != null) {
            // An ID that is no longer in the filtered list falls back to index 0.
            int posicaoSelecionada = GetIndexFormaPagto(IDFormaPagto);
            ddlFormaPagto.setSelection(posicaoSelecionada);

            // Records the newly selected description in FormaPagamentoAnterior before the saved
            // observation text is put back below.
            AlterarObsFormaPagto();

            if (ddlFormaPagto.getSelectedItemPosition() > 0) {
                String descPagamentoSelecionado = lstFormasPagto.get(ddlFormaPagto.getSelectedItemPosition()).getDESCRICAO();

                // The checkbox is ticked when the saved observation already carries the method's
                // description, so later changes of method swap that prefix instead of adding a
                // second one.
                if (Observacao.contains(descPagamentoSelecionado)) {
                    CheckBox chkExibirFormaPagtoObservao = (CheckBox) findViewById(R.id.chkExibirFormaPagtoObservao);
                    chkExibirFormaPagtoObservao.setChecked(true);
                }
            }

            txtFormaPagtoObservacao.setText(Observacao);

            // itemPag is set here directly so ValidarValorReajustado can work before the selection
            // listener has run.
            itemPag = lstFormasPagto.get(posicaoSelecionada);

            ExibirEntrada(itemPag.getFLG_UTILIZA_ENTRADA().equals("S"));

            if (itemPag.getFLG_UTILIZA_ENTRADA().equals("S")) {
                txtFormaPagtoEntrada.setText(UtilEMC.FormatarNumero(ValorEntrada, 2));
            }

            ValidarValorReajustado();
        }
    }

    /**
     * Linear search that returns the first index whose ID matches, or 0 (the first entry) when
     * none does.
     */
    private int GetIndexFormaPagto(Integer IDFormaPagto) {
        int posicaoSelecionada = 0;

        for (PAGAMENTO itemPag : lstFormasPagto) {
            if (itemPag.getID() == IDFormaPagto) {
                posicaoSelecionada = lstFormasPagto.indexOf(itemPag);

                break;
            }
        }

        return posicaoSelecionada;
    }

    private void DefinirEventosFiltrosCampoEntrada() {
        EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);
        // Input is limited by DecimalDigitsInputFilter(7, 2) before any text reaches the watcher.
        txtFormaPagtoEntrada.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        txtFormaPagtoEntrada.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A typed dot is turned into a comma to match the Brazilian format parsed later.
                // The setText call fires this watcher again, but that pass finds no dot, so it
                // does not loop. The cursor is then moved back to the end.
                if (s.toString().contains(".") && !s.toString().contains(",")) {
                    EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);
                    txtFormaPagtoEntrada.setText(txtFormaPagtoEntrada.getText().toString().replace(".", ","));
                    txtFormaPagtoEntrada.setSelection(txtFormaPagtoEntrada.getText().length());
                }

                // Recomputed on every edit because the "A" adjustment depends on the down payment.
                ValidarValorReajustado();
            }
        });
    }

    /**
     * Re-runs the observation sync on every tick or untick of the checkbox.
     */
    private void AddEventCheckBox() {
        CheckBox chkExibirObsFormaPagto = (CheckBox) findViewById(R.id.chkExibirFormaPagtoObservao);
        chkExibirObsFormaPagto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlterarObsFormaPagto();
            }
        });
    }

    private void CarregarEventosSelecaoFormaPagto() {
        Spinner ddlFormaPagto = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);

        ddlFormaPagto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //VOLTA OS VALORES FINAIS PARA O VALOR INICIAL ANTES DE CALCULAR TUDO NOVAMENTE
                itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(VALOR_FINAL_VENDA_COM_DESC_PROMOCAO_INICIAL);
                itemValoresFecharPedido.setVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO(VALOR_DESCONTO_PROMOCAO_INICIAL_FORMA_PAGTO);

                // Runs before itemPag is updated; it reads the spinner position itself, so it
                // already sees the new selection.
                AlterarObsFormaPagto();

                // itemPag is shared state that ValidarValorReajustado and the field declared
                // further down read.
                itemPag = lstFormasPagto.get(position);
                ExibirEntrada(itemPag.getFLG_UTILIZA_ENTRADA().equals("S"));

                int IDPagamento = itemPag != null ? itemPag.getID() : -1;
                // With an entry final value of 500, an entry promotion discount of 20 and a method
                // promotion of 15, the final value becomes 485 and the discount becomes 35;
                // choosing another method restarts from 500 and 20.
                itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().subtract(ValorDescontoPromocaoFormaPagto(IDPagamento)));
                itemValoresFecharPedido.setVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO().add(ValorDescontoPromocaoFormaPagto(IDPagamento)));

                ValidarValorReajustado();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the observation prefix is removed and the down payment is
                // hidden and reset.
                AlterarObsFormaPagto();
                ExibirEntrada(false);
            }
        });


    }

    /**
     * Shows the adjusted value and the remove button according to itemPag's TIPO_AJUSTE; it does
     * nothing for no selection or the placeholder (ID -1).
     */
    private void ValidarValorReajustado() {

        if (itemPag != null && itemPag.getID() != -1) {
            EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);
            TextView lblFormaPagtoVlrReajust = (TextView) findViewById(R.id.lblFormaPagtoVlrReajust);
            Button btnFormaPagtoRemoverReajusteCondPagto = (Button) findViewById(R.id.btnFormaPagtoRemoverReajusteCondPagto);

            BigDecimal Entrada = BigDecimal.ZERO;

            try {
                // Parses the Brazilian format by dropping thousands dots and turning the comma
                // into a decimal point, so "1.234,56" becomes 1234.56; empty or invalid text gives
                // zero.
                Entrada = new BigDecimal(txtFormaPagtoEntrada.getText().toString().replace(".", "").replace(",", "."));
            } catch (Exception e) {
                Entrada = BigDecimal.ZERO;
            }

            // "D" is a discount: Pedido_BLL applies PERC_AJUSTE to the whole final value as one
            // unit (quantity ONE), and the down payment is ignored.
            if (itemPag.getTIPO_AJUSTE() != null && itemPag.getTIPO_AJUSTE().equals("D")) {

                lblFormaPagtoVlrReajust.setVisibility(View.VISIBLE);
                btnFormaPagtoRemoverReajusteCondPagto.setVisibility(View.VISIBLE);

                Pedido_BLL pdBLL = new Pedido_BLL(getBaseContext());
                RetornoCalDescItem retCalcDecItem = pdBLL.RetornaCalculoPedidoGestao().CalculaDescontoItem(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(), BigDecimal.ONE, itemPag.getPERC_AJUSTE());
                ValorFinalReajutado = retCalcDecItem.PrecoTotal;
                lblFormaPagtoVlrReajust.setText("Vlr Reaj.: " + UtilEMC.FormatarNumero(retCalcDecItem.PrecoTotal, 2));

            } else if (itemPag.getTIPO_AJUSTE() != null && itemPag.getTIPO_AJUSTE().equals("A")) {

                lblFormaPagtoVlrReajust.setVisibility(View.VISIBLE);
                btnFormaPagtoRemoverReajusteCondPagto.setVisibility(View.VISIBLE);

                BigDecimal itemValorVenda = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().subtract(Entrada);
                BigDecimal ValorAcrescimo = UtilCalculos.AcertarDecimais(itemValorVenda.multiply(itemPag.getPERC_AJUSTE().divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_DOWN)), 2, getBaseContext());
                ValorFinalReajutado = itemValorVenda.add(ValorAcrescimo).add(Entrada);
                lblFormaPagtoVlrReajust.setText("Vlr Reaj.: " + UtilEMC.FormatarNumero(itemValorVenda.add(ValorAcrescimo).add(Entrada), 2));

            } else {

                // Without a method adjustment, the label shows the promotional total when the
                // product promotion discount differs from the payment-method one; the remove
                // button stays hidden because there is nothing to remove.
                if (itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO() != null && itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO()).compareTo(BigDecimal.ZERO) != 0) {
                    lblFormaPagtoVlrReajust.setVisibility(View.VISIBLE);
                    btnFormaPagtoRemoverReajusteCondPagto.setVisibility(View.GONE);

                    lblFormaPagtoVlrReajust.setText("Vlr Desc. Promoção: " + UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(), 2));
                } else {
                    lblFormaPagtoVlrReajust.setVisibility(View.GONE);
                    btnFormaPagtoRemoverReajusteCondPagto.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hiding also resets the field to "0,00", which parses as zero, so a hidden field never adds a
     * down payment. Once the watcher is attached, that reset also re-runs ValidarValorReajustado.
     */
    private void ExibirEntrada(boolean isVisualVista) {
        TextView lblFormaPagtoEntrada = (TextView) findViewById(R.id.lblFormaPagtoEntrada);
        EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);

        lblFormaPagtoEntrada.setVisibility(isVisualVista ? View.VISIBLE : View.GONE);
        txtFormaPagtoEntrada.setVisibility(isVisualVista ? View.VISIBLE : View.GONE);

        if (!isVisualVista) {
            if (txtFormaPagtoEntrada != null) {
                txtFormaPagtoEntrada.setText("0,00");
            }
        }

    }

    /**
     * Description last applied by AlterarObsFormaPagto, so it can be removed from the observation
     * when the method changes.
     */
    private String FormaPagamentoAnterior;

    /**
     * Keeps the selected method's description as a prefix of the observation while the checkbox is
     * ticked, and removes it when the box is unticked.
     */
    private void AlterarObsFormaPagto() {
        CheckBox chkExibirObsFormaPagto = (CheckBox) findViewById(R.id.chkExibirFormaPagtoObservao);
        EditText txtFormaPagtoObservacao = (EditText) findViewById(R.id.txtFormaPagtoObservacao);
        Spinner ddlFormaPagto = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);

        String descPagamentoSelecionado = "";

        // Position 0 is the placeholder, so the description stays empty and only the earlier
        // prefix is removed.
        if (ddlFormaPagto.getSelectedItemPosition() > 0) {
            descPagamentoSelecionado = lstFormasPagto.get(ddlFormaPagto.getSelectedItemPosition()).getDESCRICAO();
        }

        String txtTextObservacao = txtFormaPagtoObservacao.getText().toString();

        if (FormaPagamentoAnterior == null) {
            FormaPagamentoAnterior = "";
        }

        // The text is left alone only when the box is ticked, a real method is selected and its
        // description is already in the text. Example with the box ticked: the earlier method
        // "Cheque", the new one "Dinheiro" and the text "Cheque entregar cedo" give "Dinheiro
        // entregar cedo".
        if (!chkExibirObsFormaPagto.isChecked() || descPagamentoSelecionado.isEmpty() || !txtTextObservacao.contains(descPagamentoSelecionado)) {
            if (chkExibirObsFormaPagto.isChecked()) {

                txtTextObservacao = descPagamentoSelecionado + txtTextObservacao.replace(FormaPagamentoAnterior, "").replace(descPagamentoSelecionado, "");
            } else {
                txtTextObservacao = txtTextObservacao.replace(FormaPagamentoAnterior, "").replace(descPagamentoSelecionado, "");
            }
        }

        txtFormaPagtoObservacao.setText(txtTextObservacao);

        // Recorded even when the box is unticked, so the next change knows what text to remove.
        FormaPagamentoAnterior = descPagamentoSelecionado;
    }


    /**
     * Builds lstFormasPagto, the label array and the spinner adapter from the stored methods, the
     * customer's accepted methods and the customer's credit situation.
     */
    private void CarregarComboFormaPagto() {
        Pagamento_BLL BLL = new Pagamento_BLL(getBaseContext());
        lstFormasPagto = BLL.BuscarPagamentos();

        // Placeholder entry with ID -1, minimum 0 and no down payment; confirming it is rejected
        // because only IDs above zero are accepted.
        PAGAMENTO p = new PAGAMENTO();
        p.setID(-1);
        p.setDESCRICAO("--Selecione uma Forma de Pagamento--");
        p.setVALOR_MINIMO(0f);
        p.setFLG_UTILIZA_ENTRADA("N");
        lstFormasPagto.add(0, p);

        List<PAGAMENTO> lstFiltro = new ArrayList<PAGAMENTO>();

        //  VERIFICA SE O CLIENTE ESTA LIBERADO PARA VENDA A PRAZO
        Clientes_BLL bllCli = new Clientes_BLL(getBaseContext());
        CLIENTES itemCliente = bllCli.BuscarCliente(CodCliente);

        Configuracao_BLL bllConf = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO itemConf = bllConf.BuscarConfiguracao();

        // Both credit checks below run whenever either configuration flag is "S".
        if (itemConf.getBLOQ_VENDA_ACIMA_LIM_CRED().equals("S") || itemConf.getBLOQ_VENDA_PRAZO_DEBITO().equals("S")) {
            SituacaoCredito_BLL sitBLL = new SituacaoCredito_BLL(getBaseContext());
            SITUACAO_CREDITO sitCred = sitBLL.BuscarSituacaoCreditoCliente(CodCliente);

            // Only customers whose release flag is "N" are checked.
            if (sitCred != null && sitCred.getLIBERAR_CLIENTE() != null && sitCred.getLIBERAR_CLIENTE().equals("N")) {
                // Limit block: a positive limit whose remaining balance is below the order's final
                // value; for example, a remaining balance of 300 against an order of 450 sets the
                // block.
                if (sitCred.getVALOR_LIMITE1().compareTo(BigDecimal.ZERO) > 0 && (sitCred.getVALOR_LIMITE_RESTANTE().compareTo(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO()) < 0)) {
                    BloquearLimiteCreditoVendaPrazo = true;
                }

                // Any overdue debt above zero sets the overdue block.
                if (sitCred.getVALOR_DEBITO_VENCIDO().compareTo(BigDecimal.ZERO) > 0) {
                    BloquearPrazoInadimplenteVendaPrazo = true;
                }
            }
        }

        boolean bPagtoAdicionado = false;

        // Blocked methods stay in the list with flags set; confirmation refuses them later and the
        // drop-down shows them in gray.
        for (PAGAMENTO itemPagto : lstFormasPagto) {
            if (itemPagto.getID() > 0) {
                if (BloquearLimiteCreditoVendaPrazo || BloquearPrazoInadimplenteVendaPrazo) {
                    if (itemPagto.getPRAZO() != null && itemPagto.getPRAZO().equals("S")) {
                        if (BloquearLimiteCreditoVendaPrazo) {
                            itemPagto.setBLOQUEIO_LIMITE_CREDITO(true);
                        }

                        if (BloquearPrazoInadimplenteVendaPrazo) {
                            itemPagto.setBLOQUEIO_CONTAS_ATRASADAS(true);
                        }


                    }
                }

            }

            // When per-customer validation is on and the customer code is above zero, a real
            // method is kept only if the customer accepts it; otherwise every entry, including the
            // placeholder, is kept.
            if (itemConf.getVALIDAR_FORMAS_CLIENTE1().equals("S") && Integer.parseInt(CodCliente) > 0 && itemPagto.getID() != -1) {

                // A method can be both cash and term; a method with neither kind of flag is
                // dropped in this branch.
                boolean isVistaPagto = (itemPagto.getDINHEIRO().equals("S") || itemPagto.getCHEQUE_VISTA().equals("S") || itemPagto.getTICKET().equals("S") || itemPagto.getCARTAO_ENTRADA().equals("S"));
                boolean isPrazoPagto = (itemPagto.getPRAZO().equals("S") || itemPagto.getCARTAO_PRAZO().equals("S") || itemPagto.getCHEQUE_PRE().equals("S"));

                //FORMA DE PAGAMENTO A VISTA E A PRAZO: O CLIENTE PRECISA CONTEMPLAR AS DUAS
                if (isVistaPagto && isPrazoPagto) {
                    if (((itemPagto.getDINHEIRO().equals("S") && itemCliente.getDINHEIRO().equals("S"))
                            || (itemPagto.getCHEQUE_VISTA().equals("S") && itemCliente.getCHEQUEVISTA().equals("S"))
                            || (itemPagto.getTICKET().equals("S") && itemCliente.getTICKET().equals("S"))
                            || (itemPagto.getCARTAO_ENTRADA().equals("S") && itemCliente.getCARTAO().equals("S")))
                            && ((itemPagto.getPRAZO().equals("S") && itemCliente.getPRAZO().equals("S"))
                            || (itemPagto.getCARTAO_PRAZO().equals("S") && itemCliente.getCARTAO().equals("S"))
                            || (itemPagto.getCHEQUE_PRE().equals("S") && itemCliente.getCHEQUEPRE().equals("S")))) {

                        lstFiltro.add(itemPagto);
                        bPagtoAdicionado = true;
                    }
                    //VERIFICO SE A FORMA DE PAGAMENTO É A VISTA, E SE É CONTEMPLADA PELO CLIENTE
                } else if (isVistaPagto &&
                        ((itemPagto.getDINHEIRO().equals("S") && itemCliente.getDINHEIRO().equals("S"))
                                || (itemPagto.getCHEQUE_VISTA().equals("S") && itemCliente.getCHEQUEVISTA().equals("S"))
                                || (itemPagto.getTICKET().equals("S") && itemCliente.getTICKET().equals("S"))
                                || (itemPagto.getCARTAO_ENTRADA().equals("S") && itemCliente.getCARTAO().equals("S")))) {

                    lstFiltro.add(itemPagto);
                    bPagtoAdicionado = true;
                }
                //VERIFICO SE A FORMA DE PAGAMENTO É A PRAZO, E SE É CONTEMPLADA PELO CLIENTE
                else if (isPrazoPagto &&
                        (((itemPagto.getPRAZO().equals("S") && itemCliente.getPRAZO().equals("S"))
                                || (itemPagto.getCARTAO_PRAZO().equals("S") && itemCliente.getCARTAO().equals("S"))
                                || (itemPagto.getCHEQUE_PRE().equals("S") && itemCliente.getCHEQUEPRE().equals("S"))))) {

                    lstFiltro.add(itemPagto);
                    bPagtoAdicionado = true;
                }
            } else {
                // bPagtoAdicionado is set only by real methods, so the placeholder alone still
                // triggers the alert below.
                lstFiltro.add(itemPagto);
                if (itemPagto.getID() != -1) {
                    bPagtoAdicionado = true;
                }
            }
        }

        // The list is rebuilt in three groups that keep their filtered order: allowed, blocked,
        // then methods whose minimum is above the final value.
        lstFormasPagto = new ArrayList<PAGAMENTO>();
        List<PAGAMENTO> lstLiberadas = new ArrayList<PAGAMENTO>();
        List<PAGAMENTO> lstBloqueadas = new ArrayList<PAGAMENTO>();
        List<PAGAMENTO> lstValorFinalMenorMinimo = new ArrayList<PAGAMENTO>();

        for (PAGAMENTO itemPagto : lstFiltro) {
            // Compares as floats; a minimum equal to the final value is still allowed.
            if (!(itemPagto.getVALOR_MINIMO() > itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().floatValue())) {

                if (itemPagto.getBLOQUEIO_LIMITE_CREDITO() || itemPagto.getBLOQUEIO_CONTAS_ATRASADAS()) {
                    lstBloqueadas.add(itemPagto);
                } else {
                    lstLiberadas.add(itemPagto);
                }
            }
        }

        // A second pass collects the below-minimum methods so they go last.
        for (PAGAMENTO itemPagto : lstFiltro) {
            if (!(itemPagto.getVALOR_MINIMO() > itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().floatValue())) {

            } else {
                lstValorFinalMenorMinimo.add(itemPagto);
            }
        }

        lstFormasPagto.addAll(lstLiberadas);
        lstFormasPagto.addAll(lstBloqueadas);
        lstFormasPagto.addAll(lstValorFinalMenorMinimo);

        // Labels are filled by index so they line up with lstFormasPagto, which the adapter and
        // the confirm action index by spinner position.
        arrayDdlFormasPagamento = new String[lstFormasPagto.size()];
        for (PAGAMENTO itemPagamento : lstFormasPagto) {
            arrayDdlFormasPagamento[lstFormasPagto.indexOf(itemPagamento)] = itemPagamento.getDESCRICAO();
        }

        // Counts methods that passed the customer filter, whatever their block flags or minimum.
        if (!bPagtoAdicionado) {
            MensagemAlerta("Nenhuma forma de pagamento liberada para o cliente, entre em contato com a Central de Pedidos.");
        }

        Spinner spnFormasPagADapter = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);
        // Drop-down rows are styled per method: gray for below-minimum or blocked, purple with a
        // promotion suffix when the method carries a promotion discount, black otherwise.
        ArrayAdapter<String> spnArrayFPagtoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayDdlFormasPagamento) {


            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; only new rows inflate emc_simple_list_item.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.emc_simple_list_item, null);
                }

                final TextView text = (TextView) convertView.findViewById(android.R.id.text1);
                text.setText(arrayDdlFormasPagamento[position]);

                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsizeLarge));

                if ((lstFormasPagto.get(position).getVALOR_MINIMO() > itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().floatValue())) {
                    text.setTextColor(Color.GRAY);
                } else {
                    // Queries the promotions for every row drawn, because the discount depends on
                    // the row's method ID.
                    BigDecimal VLR_DESC_PROMOCAO_FORMA_PAGTO = ValorDescontoPromocaoFormaPagto(lstFormasPagto.get(position).getID());
                    if (VLR_DESC_PROMOCAO_FORMA_PAGTO.compareTo(BigDecimal.ZERO) > 0) {
                        text.setTextColor(Color.rgb(128, 0, 128));
                        text.setText(arrayDdlFormasPagamento[position] + " [" + "Promoção: -" + UtilEMC.FormatarNumero(VLR_DESC_PROMOCAO_FORMA_PAGTO, 2) + "]");
                    } else {
                        text.setTextColor(Color.BLACK);
                    }

                    // The block colors are applied after the promotion color, so a blocked method
                    // shows gray even when it has a promotion.
                    if (lstFormasPagto.get(position).getBLOQUEIO_CONTAS_ATRASADAS()) {
                        text.setTextColor(Color.GRAY);
                    } else if (lstFormasPagto.get(position).getBLOQUEIO_LIMITE_CREDITO()) {
                        text.setTextColor(Color.GRAY);
                    }
                }

                return convertView;
            }

            @Override
            public boolean isEnabled(int position) {
                // Every row can be picked; the rules are enforced only when the selection is
                // confirmed.
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

        };

        spnArrayFPagtoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spnFormasPagADapter.setAdapter(spnArrayFPagtoAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_forma_pagamento_pedido, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The confirm checks run in order: a real method, the minimum value, the overdue block,
        // the credit-limit block, then the down payment; the first one that fails shows its
        // message and keeps the screen open.
        if (id == R.id.item_menu_forma_pagto_confirmar) {

            Spinner ddlFormaPagto = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);
            EditText txtFormaPagtoObservacao = (EditText) findViewById(R.id.txtFormaPagtoObservacao);

            // getSelectedItemPosition returns -1 when nothing is selected, in which case nothing
            // happens.
            if (ddlFormaPagto.getSelectedItemPosition() >= 0) {
                PAGAMENTO itemPagto = lstFormasPagto.get(ddlFormaPagto.getSelectedItemPosition());

                if (itemPagto.getID() > 0) {
                    if (!(itemPagto.getVALOR_MINIMO() > itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().floatValue())) {
                        if (!itemPagto.getBLOQUEIO_CONTAS_ATRASADAS()) {
                            if (!itemPagto.getBLOQUEIO_LIMITE_CREDITO()) {
                                IDFormaPagto = itemPagto.getID();
                                Observacao = txtFormaPagtoObservacao.getText().toString();
                                // Starts at zero so methods without a down payment return 0.
                                ValorEntrada = BigDecimal.ZERO;

                                if (itemPagto.getFLG_UTILIZA_ENTRADA().equals("S")) {
                                    EditText txtFormaPagtoEntrada = (EditText) findViewById(R.id.txtFormaPagtoEntrada);
                                    try {
                                        ValorEntrada = new BigDecimal(txtFormaPagtoEntrada.getText().toString().replace(".", "").replace(",", "."));

                                        // The down payment must be strictly below the final value:
                                        // 300 against 300 is rejected, and zero is accepted.
                                        if (itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().subtract(ValorEntrada).compareTo(BigDecimal.ZERO) <= 0) {
                                            MensagemAlerta("O valor a vista tem que ser menor que o valor do pedido");
                                            return super.onOptionsItemSelected(item);
                                        }

                                    } catch (Exception e) {
                                        MensagemAlerta("O valor a vista não é válido");
                                        return super.onOptionsItemSelected(item);
                                    }
                                }

                                Intent i = new Intent();

                                i.putExtra("IDFormaPagto", IDFormaPagto);
                                // Sent as a float, matching the float extra this screen reads on
                                // entry.
                                i.putExtra("ValorEntrada", ValorEntrada.floatValue());
                                i.putExtra("Observacao", Observacao);
                                // Returns the same totals object, carrying this screen's promotion
                                // and adjustment changes.
                                i.putExtra("ValoresFecharVenda", this.itemValoresFecharPedido);

                                setResult(RESULT_OK, i);
                                finish();

                            } else {
                                MensagemAlerta("A forma de pagamento não é permitida devido ao limite de crédito para vendas a prazo!");
                            }
                        } else {
                            MensagemAlerta("A forma de pagamento não é permitida devido a pendência financeira!");
                        }
                    } else {
                        MensagemAlerta("A forma de pagamento não é permitida para o valor final da venda!");
                    }
                } else {
                    MensagemAlerta("Nenhuma Forma de Pagamento definida!");
                }
            }
        } else if (id == R.id.item_menu_forma_pagto_cancelar) {
            // Cancel returns no data, so the caller keeps its own totals.
            Intent i = new Intent();

            setResult(RESULT_CANCELED, i);

            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Method currently selected, set by the selection listener and CarregarDadosEdicao.
     */
    PAGAMENTO itemPag;

    /**
     * Lowers the totals so that applying the method's adjustment brings the order back to its
     * current final value, then locks the spinner.
     */
    private void RemoverAjusteFinanceiroCondicaoPagto(){
        BigDecimal VALOR_SEM_DESCONTO_PRODUTO = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD());
        BigDecimal VALORFINAL = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();

        BigDecimal VALOR_AJUSTE = BigDecimal.ZERO;

        // Only a positive adjusted total changes the values; otherwise the totals stay as they
        // are, but the controls are still locked.
        if (ValorFinalReajutado.compareTo(BigDecimal.ZERO) > 0) {
            // Example with a final value of 1000 and an adjusted total of 1040: 1000 x 100 / 1040
            // = 96.15384615; minus 100 gives -3.84615385; times 1000 and divided by 100 gives
            // about -38.46.
            VALOR_AJUSTE = UtilCalculos.ArredondarPadraoEMC1(
                    VALORFINAL.multiply((VALORFINAL.multiply(new BigDecimal(100)).divide(ValorFinalReajutado, 8, BigDecimal.ROUND_HALF_DOWN)).subtract(new BigDecimal(100))).divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_DOWN),
                    2);

            BigDecimal ACRESCIMO = BigDecimal.ZERO;
            BigDecimal DESCONTO = BigDecimal.ZERO;

            // Surcharge and discount relative to the product value net of product promotions; at
            // most one of them is non-zero.
            if (VALORFINAL.subtract(VALOR_SEM_DESCONTO_PRODUTO).compareTo(BigDecimal.ZERO) > 0) {
                ACRESCIMO = VALORFINAL.subtract(VALOR_SEM_DESCONTO_PRODUTO);
            }

            if (VALOR_SEM_DESCONTO_PRODUTO.subtract(VALORFINAL).compareTo(BigDecimal.ZERO) > 0) {
                DESCONTO = VALOR_SEM_DESCONTO_PRODUTO.subtract(VALORFINAL);
            }

            if (VALOR_AJUSTE.compareTo(BigDecimal.ZERO) != 0 || VALOR_AJUSTE.compareTo(BigDecimal.ZERO) != 0) {

                // Continuing the example with a product value of 1000: -38.46 + 0 - 0 = -38.46, so
                // the type is "D" with an amount of 38.46.
                BigDecimal VALOR_AJUSTE_DEBTOCREDITO = VALOR_AJUSTE.add(ACRESCIMO).subtract(DESCONTO);

                String TipoAjusteCondPagamento = "";

                BigDecimal ValorDescAcresAjuste = VALOR_AJUSTE_DEBTOCREDITO.abs();

                if (VALOR_AJUSTE_DEBTOCREDITO.compareTo(BigDecimal.ZERO) > 0) {
                    TipoAjusteCondPagamento = "A";
                } else if (VALOR_AJUSTE_DEBTOCREDITO.compareTo(BigDecimal.ZERO) < 0) {
                    TipoAjusteCondPagamento = "D";
                } else {
                    // A net of zero clears the type, so CalcularValorVenda keeps this value
                    // unchanged.
                    VALORFINAL = VALOR_SEM_DESCONTO_PRODUTO;
                }

                CalcularValorVenda(VALOR_SEM_DESCONTO_PRODUTO, VALORFINAL, ValorDescAcresAjuste, TipoAjusteCondPagamento, VALOR_AJUSTE);
                // The seller debit/credit depends on the final value without surcharge that
                // CalcularValorVenda has just written, so the order of these calls matters.
                CalcularDebitoCredito();

                // The label is recomputed from the new final value: 961.54 with a 4% surcharge
                // comes back to about 1000.
                ValidarValorReajustado();
            }

            TextView lblFormaPagtoValorFinalVenda = (TextView) findViewById(R.id.lblFormaPagtoValorFinalVenda);
            lblFormaPagtoValorFinalVenda.setText("TOTAL: R$ " + UtilEMC.FormatarNumero(itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(), 2));

        }

        Spinner ddlFormaPagto = (Spinner) findViewById(R.id.ddlFormaPagtoPedido);
        // Locked because choosing another method would reset the totals to their entry values and
        // discard this change, and a second press would adjust again.
        ddlFormaPagto.setEnabled(false);

        Button btnFormaPagtoRemoverReajusteCondPagto = (Button) findViewById(R.id.btnFormaPagtoRemoverReajusteCondPagto);
        btnFormaPagtoRemoverReajusteCondPagto.setEnabled(false);

    }

    /**
     * Writes the final value, the value without surcharge, the discount percent and the signed
     * adjustment into the totals; VALOR_AJUSTE is the unsigned amount and AJ_FINANC_CALCULADO the
     * signed one.
     */
    private void CalcularValorVenda(BigDecimal VALOR_DESC_PRODUTO, BigDecimal VALOR_VENDA_FINAL, BigDecimal VALOR_AJUSTE,
                                    String TIPO_AJUSTE, BigDecimal AJ_FINANC_CALCULADO) {

        BigDecimal VALOR_FINAL = VALOR_VENDA_FINAL;
        BigDecimal VALOR_SEM_ACRESCIMO = itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO();

        BigDecimal DESCONTO_FINAL = BigDecimal.ZERO;

        if (TIPO_AJUSTE.equals("A")) {
            // "A" adds the rounded amount to the base value and to the value without surcharge;
            // "D" subtracts it. Any other type keeps the incoming final value.
            VALOR_FINAL = UtilCalculos.ConvertValorToBigDecimal(VALOR_DESC_PRODUTO.add(UtilCalculos.ConvertValorToBigDecimal(VALOR_AJUSTE, 2)), 2);
            VALOR_SEM_ACRESCIMO = UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().add(UtilCalculos.ConvertValorToBigDecimal(VALOR_AJUSTE, 2)), 2);

        } else if (TIPO_AJUSTE.equals("D")) {
            VALOR_FINAL = UtilCalculos.ConvertValorToBigDecimal(VALOR_DESC_PRODUTO.subtract(UtilCalculos.ConvertValorToBigDecimal(VALOR_AJUSTE, 2)), 2);
            VALOR_SEM_ACRESCIMO = UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().subtract(UtilCalculos.ConvertValorToBigDecimal(VALOR_AJUSTE, 2)), 2);
        }

        if (VALOR_FINAL.compareTo(VALOR_DESC_PRODUTO) == -1) {
            // Rounding mode 4 is ROUND_HALF_UP; for 961.54 against 1000, 1 - 0.9615 gives 3.85
            // percent. A final value at or above the base leaves the discount at zero.
            DESCONTO_FINAL = BigDecimal.ONE.subtract(VALOR_FINAL.divide(VALOR_DESC_PRODUTO, 4, 4)).multiply(new BigDecimal(100));
        }

        Pedido_BLL bll= new Pedido_BLL(getBaseContext());
        bll.RetornaCalculoPedidoGestao();

        itemValoresFecharPedido.setDESC_FINAL_VENDA(DESCONTO_FINAL);
        itemValoresFecharPedido.setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(VALOR_FINAL);
        itemValoresFecharPedido.setVALOR_FINAL_VENDA_SEM_ACRESCIMO(VALOR_SEM_ACRESCIMO);
        itemValoresFecharPedido.setVLR_DESC_ACRES_AJUSTE_PAGTO(AJ_FINANC_CALCULADO);
    }

    /**
     * Recomputes the seller debit/credit only when CodTabela is set and its price table exists.
     * With a sale value of 100 and a minimum of 80: a final value of 90 gives no adjustment, 70
     * gives 70 - (100 - 20) = -10, and 110 gives +10. When the sale value is not above the
     * minimum, any drop goes straight into the adjustment.
     */
    private void CalcularDebitoCredito(){
        Configuracao_BLL confBLL = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO itemConf = confBLL.BuscarConfiguracao();

        // Starts from the products' debit/credit rounded to two places; only AJUSTE is added to
        // it.
        BigDecimal VALOR_CREDITODEBITO1_FINAL_VENDA = UtilCalculos.ConvertValorToBigDecimal(itemValoresFecharPedido.getDEBITO_CREDITO_VENDA_PRODUTOS(), 2);
        BigDecimal AJUSTE = BigDecimal.ZERO;

        BigDecimal vlrAcrescimoPermitido = itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().subtract(prcMinimoVendaSemMargem);

        TabelaPrecos_BLL tabPrecosBLL = new TabelaPrecos_BLL(getBaseContext());
        br.com.zallario.emcforcavenda.ENT.TABELA_PRECO itemTabelaPreco = CodTabela != null ? tabPrecosBLL.BuscarTabelaPrecos(CodTabela) : null;

        if (itemTabelaPreco != null) {
            if (itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().compareTo(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO()) < 0) {
                if (itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().compareTo(prcMinimoVendaSemMargem) > 0){

                    if(itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().compareTo(prcMinimoVendaSemMargem) < 0){
                        // The sale value minus the allowed surcharge equals the minimum, so this
                        // is the final value minus the minimum, and only the part below the
                        // minimum counts.
                        AJUSTE = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO().subtract(vlrAcrescimoPermitido));
                    }
                }else {
                    AJUSTE = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());
                }
            } else if (itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().compareTo(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO()) > 0) {

                // A final value above the sale value credits the whole difference.
                AJUSTE = itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_ACRESCIMO().subtract(itemValoresFecharPedido.getVALOR_VENDA_SEM_ACRESCIMO());
            }

            BigDecimal VALOR_CREDITODEBITO_FINAL_VENDA = VALOR_CREDITODEBITO1_FINAL_VENDA.add(AJUSTE);

            // Written only when the price table exists; otherwise the field keeps its earlier
            // value.
            itemValoresFecharPedido.setDEBITO_CREDITO_VENDA_FINAL_VENDA(VALOR_CREDITODEBITO_FINAL_VENDA);
        }
    }

    /**
     * Sums the discounts of payment-condition promotions whose promotion product lists the given
     * method ID; it returns zero when the order has no promotions or none match.
     */
    public BigDecimal ValorDescontoPromocaoFormaPagto(int iIDFormaPagto) {
        BigDecimal DESCONTO_FINAL_PROMOCAO_FORMAPAGTO = BigDecimal.ZERO;

        if (lstPedidoPromocao.size() > 0) {
            PROMOCAO_PRODUTOS itemPromocaoProd;
            Promocao_BLL promBLL = new Promocao_BLL(getBaseContext());
            // Loads the full promotion product list on every call; the adapter and the selection
            // listener call this often.
            List<PROMOCAO_PRODUTOS> lstPromocaoProd = promBLL.lstProdutosPromocao();

            for (PEDIDO_PRODUTO_PROMOCAO itemPrdPromocao : lstPedidoPromocao) {
                if (itemPrdPromocao.getPROMOCAO_COND_PAGTO().equals("S")) {
                    // PRIMEIRO PRODUTO DA PROMOCAO COM O MESMO ID E ORIGEM
                    itemPromocaoProd = null;
                    for (PROMOCAO_PRODUTOS itemProd : lstPromocaoProd) {
                        if (itemProd.getID_PROMOCAO() == itemPrdPromocao.getID_CLUBE_PROMOCOES() && itemProd.getORIGEM().equals(itemPrdPromocao.getORIGEM_CLUBE_PROMOCAO())) {
                            itemPromocaoProd = itemProd;
                            break;
                        }
                    }

                    // Each matching order promotion adds its own discount, so two promotions tied
                    // to the same method both count.
                    if (itemPromocaoProd != null && itemPromocaoProd.getLST_COND_PAGTO() != null && itemPromocaoProd.getLST_COND_PAGTO().contains(iIDFormaPagto)) {
                        DESCONTO_FINAL_PROMOCAO_FORMAPAGTO = DESCONTO_FINAL_PROMOCAO_FORMAPAGTO.add(itemPrdPromocao.getVALOR_DESCONTO());
                    }
                }
            }
        }

        return DESCONTO_FINAL_PROMOCAO_FORMAPAGTO;
    }
}
