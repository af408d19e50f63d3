/*
 * Lets the user split an order's value among the payment forms that a payment condition allows,
 * and that the customer record allows when configuration asks for it, then hands the split back to
 * the calling screen. onCreate reads the sale total, the down payment, the condition code and any
 * earlier split from the intent extras, wires listeners with CarregarEventos and then lays out the
 * forms with CarregarDadosFormaPagto, which also applies the condition's surcharge or discount.
 * Each form shown takes one checkbox/field slot, five A_VISTA and three PRAZO, kept in two maps
 * that every sum, check and enable rule reads. Listeners keep the totals current and cap the
 * checked forms; the confirm menu item validates, fills a RETORNO_CONDICAO_PAGTO and finishes with
 * RESULT_OK.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL.FormaPagtoGestao;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.CreditoTroca_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.EMC.EMCCheckBox;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CREDITO_TROCA;
import br.com.zallario.emcforcavenda.ENT.PAGAMENTO;
import br.com.zallario.emcforcavenda.ENT.RETORNO_CONDICAO_PAGTO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.ListItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every helper below reads _hashPagtoAVista1 and _hashPagtoAPrazo, so they only work once
 * CarregarDadosFormaPagto has built both maps; onCreate guarantees that order before any user
 * input can fire a listener.
 */
public class TelaCondPagamentoPedidoActivity extends ActivityEMC {

    /**
     * Chooses the slot group, five A_VISTA rows or three PRAZO rows, in BuscarProximosControles,
     * and in HabilitarDesabilitarControles which total a newly checked field is pre-filled from.
     */
    public enum CondicaoPagto
    {
        A_VISTA, PRAZO;
    }

    /**
     * Condition code from the extra CodigoFormaPagamento; Bundle.getInt yields 0 when the extra is
     * absent. It is looked up once, by BuscarPagamentoPorID in CarregarDadosFormaPagto.
     */
    private int _CodFormaPagtoDefinida1;

    /**
     * Customer code from the extra CodCliente; a null value skips the exchange-credit lookup, so
     * no credit slot or credit label can appear.
     */
    private String CodCliente = null;

    /**
     * Sum of the values typed in checked slots of both groups; assigned only by
     * CalcularValorRestante and returned to the caller as ValorFinalPedido.
     */
    private BigDecimal _ValorFinalVenda;

    /**
     * Amount the A_VISTA group must cover. It starts from the extra ValorEntrada, is replaced by
     * the txtCondPagtoTotalAVista watcher, and absorbs the whole remainder when the condition
     * offers no PRAZO form.
     */
    private BigDecimal _ValorEntrada = BigDecimal.ZERO;
    /**
     * Amount left for the PRAZO group after _ValorEntrada, already including the condition's
     * surcharge or discount; recomputed on every ValidarValorEntradaRestante call.
     */
    private BigDecimal _ValorRestantePrazo;

    /**
     * Sale total from the extra ValorFinalVenda, converted to a 2-place BigDecimal; it is the base
     * of every adjustment and is never reassigned after onCreate.
     */
    private BigDecimal _ValorTotalPrecoVenda;

    /**
     * Split chosen on an earlier visit, only displayed in the lblCondPagtoValoresAnteriores
     * labels; when null those labels stay hidden.
     */
    private RETORNO_CONDICAO_PAGTO _CondPagtoDefinidaAnterior;

    /**
     * Checkbox-to-field pairs for the forms on show, one map per group. Hashtable iteration order
     * is not insertion order, so the loops over these maps must not depend on the order in which
     * forms were added.
     */
    private Hashtable<EMCCheckBox, EditText> _hashPagtoAVista1;
    private Hashtable<EMCCheckBox, EditText> _hashPagtoAPrazo;

    /**
     * Result object, created afresh by CarregarDadosFormaPagto, partly filled by
     * ValidarValorEntradaRestante and completed by Confirmar, then returned as the parcelable
     * CondPagtoDefinida.
     */
    private RETORNO_CONDICAO_PAGTO _CondPagtoDefinida;

    /**
     * Condition record whose flags decide which forms appear and whose TIPO_AJUSTE and PERC_AJUSTE
     * drive the surcharge or discount.
     */
    private PAGAMENTO itemFormaPagto;
    /**
     * Customer exchange credit; besides the credit slot, a non-null record keeps the single-form
     * PRAZO slot and the unchecked A_VISTA checkboxes editable in ValidarValorEntradaRestante.
     */
    private CREDITO_TROCA itemCreditoTroca;

    /**
     * Scratch pair set by BuscarProximosControles and read right after by CarregarDadosFormaPagto;
     * it holds whichever slot was picked last.
     */
    EMCCheckBox chbAtual;
    EditText txtAtual;

    /**
     * Total typed in all checked slots of both groups; _ValorFinalCorrigido minus this is the
     * amount still unassigned.
     */
    private BigDecimal _ValorDefinidoFormaPagto()
    {
        return _ValorAVistaInformado().add(_ValorPrazoInformado());
    }

    /**
     * Adjusted sale total: the entrada plus the PRAZO remainder, which already carries the
     * surcharge or discount.
     */
    private BigDecimal _ValorFinalCorrigido()
    {
        return _ValorRestantePrazo.add(_ValorEntrada);
    }

    /**
     * Adjustment contained in the PRAZO remainder: the remainder minus its unadjusted value, total
     * minus entrada. Example: total 100, entrada 20 and a 5% surcharge give a remainder of 84 and
     * a result of 84 - 80 = 4; a remainder below total minus entrada gives a negative result.
     */
    private BigDecimal _ValorAcrsDescRestantePrazo() { return _ValorRestantePrazo.subtract(_ValorTotalPrecoVenda.subtract(_ValorEntrada)); }

    /**
     * Adds the parsed text of each checked PRAZO field, passing BigDecimal.ZERO to
     * ConvertToBigDecimal as the fallback; unchecked slots add nothing whatever they display.
     */
    private BigDecimal _ValorPrazoInformado()
    {
        BigDecimal valorRetorno = BigDecimal.ZERO;
        Set<EMCCheckBox> chaves = this._hashPagtoAPrazo.keySet();
        Iterator<EMCCheckBox> itrKeys = chaves.iterator();

        while (itrKeys.hasNext())
        {
            EMCCheckBox chkAtual = itrKeys.next();

            if(chkAtual.isChecked())
            {
                EditText txtAtual = _hashPagtoAPrazo.get(chkAtual);
                if (!txtAtual.getText().equals("")) {
                    valorRetorno = valorRetorno.add(UtilEMC.ConvertToBigDecimal(txtAtual.getText().toString(), BigDecimal.ZERO));
                }
            }
        }

        return valorRetorno;
    }

    /**
     * Same sum for the A_VISTA group, including the FormaPagtoGestao.Dinheiro slot and the credit
     * slot when checked.
     */
    private BigDecimal _ValorAVistaInformado()
    {
        BigDecimal valorRetorno = BigDecimal.ZERO;
        Set<EMCCheckBox> chaves = this._hashPagtoAVista1.keySet();
        Iterator<EMCCheckBox> itrKeys = chaves.iterator();

        while (itrKeys.hasNext())
        {
            EMCCheckBox chkAtual = itrKeys.next();
            if(chkAtual.isChecked())
            {
                EditText txtAtual = _hashPagtoAVista1.get(chkAtual);
                if(!txtAtual.getText().equals(""))
                    valorRetorno = valorRetorno.add(UtilEMC.ConvertToBigDecimal(txtAtual.getText().toString(), BigDecimal.ZERO));
            }
        }

        return valorRetorno;
    }

    /**
     * Listeners are attached before the data load on purpose: the setText calls made while
     * CarregarDadosFormaPagto fills slots fire the text watchers, which refresh the totals through
     * CalcularValorRestante once both maps and _ValorRestantePrazo exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_cond_pagamento_pedido);
        Intent intent = getIntent();

        if(intent != null)
        {
            Bundle bundle = intent.getExtras();

            // The two money extras arrive as floats and become 2-place BigDecimals through
            // UtilCalculos.ConvertValorToBigDecimal, each defaulting to 0 when missing.
            _CodFormaPagtoDefinida1 = bundle.getInt("CodigoFormaPagamento");
            CodCliente = bundle.getString("CodCliente");
            _ValorTotalPrecoVenda = UtilCalculos.ConvertValorToBigDecimal(bundle.getFloat("ValorFinalVenda",0), 2);
            _ValorEntrada = UtilCalculos.ConvertValorToBigDecimal(bundle.getFloat("ValorEntrada",0), 2);

            // Earlier split, if any, read as a parcelable; CarregarDadosFormaPagto shows it below
            // the slots.
            _CondPagtoDefinidaAnterior = bundle.getParcelable("CondPagtoDefinidaAnterior");
        }
        // CarregarEventos must precede CarregarDadosFormaPagto; the reverse order would leave the
        // values written during the data load without their comma conversion and total refresh.
        CarregarEventos();
        CarregarDadosFormaPagto();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_cond_pagamento_pedido, menu);
        return true;
    }

    /**
     * Wires all eight fixed slots, five A_VISTA and three PRAZO: an input filter on each field, a
     * click listener on each checkbox, and a text watcher and focus listener on each field. It
     * changes no visibility or values; CarregarDadosFormaPagto decides which slots show.
     */
    private void CarregarEventos(){
        final EMCCheckBox chkAVista01 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista01);
        final EMCCheckBox chkAVista02 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista02);
        final EMCCheckBox chkAVista03 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista03);
        final EMCCheckBox chkAVista04 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista04);
        final EMCCheckBox chkAVista05 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista05);
        final EMCCheckBox chkPrazo01 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo01);
        final EMCCheckBox chkPrazo02 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo02);
        final EMCCheckBox chkPrazo03 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo03);

        final EditText txtAVista01 = (EditText)findViewById(R.id.txtCondPagtoValorAVista01);
        final EditText txtAVista02 = (EditText)findViewById(R.id.txtCondPagtoValorAVista02);
        final EditText txtAVista03 = (EditText)findViewById(R.id.txtCondPagtoValorAVista03);
        final EditText txtAVista04 = (EditText)findViewById(R.id.txtCondPagtoValorAVista04);
        final EditText txtAVista05 = (EditText)findViewById(R.id.txtCondPagtoValorAVista05);
        final EditText txtPrazo01 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo01);
        final EditText txtPrazo02 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo02);
        final EditText txtPrazo03 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo03);

        // Each field gets its own DecimalDigitsInputFilter(7,2) instance; setFilters replaces any
        // filters the layout set on the field.
        txtAVista01.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtAVista02.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtAVista03.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtAVista04.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtAVista05.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtPrazo01.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtPrazo02.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});
        txtPrazo03.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7,2)});

        // Each click handler looks its pair up again by id and passes it, with the slot's group,
        // to HabilitarDesabilitarControles, which reads isChecked() to decide between filling and
        // clearing the field.
        chkAVista01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkAVista01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista01);
                EditText txtAVista01 = (EditText) findViewById(R.id.txtCondPagtoValorAVista01);

                HabilitarDesabilitarControles(chkAVista01, txtAVista01, CondicaoPagto.A_VISTA);
            }
        });

        chkAVista02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkAVista02 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista02);
                EditText txtAVista02 = (EditText) findViewById(R.id.txtCondPagtoValorAVista02);

                HabilitarDesabilitarControles(chkAVista02, txtAVista02, CondicaoPagto.A_VISTA);
            }
        });

        chkAVista03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkAVista03 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista03);
                EditText txtAVista03 = (EditText) findViewById(R.id.txtCondPagtoValorAVista03);

                HabilitarDesabilitarControles(chkAVista03, txtAVista03, CondicaoPagto.A_VISTA);
            }
        });

        chkAVista04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkAVista04 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista04);
                EditText txtAVista04 = (EditText) findViewById(R.id.txtCondPagtoValorAVista04);

                HabilitarDesabilitarControles(chkAVista04, txtAVista04, CondicaoPagto.A_VISTA);
            }
        });

        chkAVista05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkAVista05 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista05);
                EditText txtAVista05 = (EditText) findViewById(R.id.txtCondPagtoValorAVista05);

                HabilitarDesabilitarControles(chkAVista05, txtAVista05, CondicaoPagto.A_VISTA);
            }
        });

        chkPrazo01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkPrazo01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo01);
                EditText txtPrazo01 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo01);

                HabilitarDesabilitarControles(chkPrazo01, txtPrazo01, CondicaoPagto.PRAZO);
            }
        });

        chkPrazo02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkPrazo02 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo02);
                EditText txtPrazo02 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo02);

                HabilitarDesabilitarControles(chkPrazo02, txtPrazo02, CondicaoPagto.PRAZO);
            }
        });

        chkPrazo03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMCCheckBox chkPrazo03 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo03);
                EditText txtPrazo03 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo03);

                HabilitarDesabilitarControles(chkPrazo03, txtPrazo03, CondicaoPagto.PRAZO);
            }
        });

        txtAVista01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Accepts a dot as the decimal separator: text with a '.' and no ',' has its dots
                // turned into commas, so '12.5' becomes '12,5', and the cursor moves to the end.
                // That setText re-enters afterTextChanged; the second pass finds a comma and
                // stops, so there is no loop, though CalcularValorRestante runs once per pass.
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtAVista01 = (EditText) findViewById(R.id.txtCondPagtoValorAVista01);
                    txtAVista01.setText(txtAVista01.getText().toString().replace(".", ","));
                    txtAVista01.setSelection(txtAVista01.getText().length());
                }
                // Refreshes the remaining and total labels on every edit, even while the slot is
                // unchecked and therefore not counted in the sums.
                CalcularValorRestante();
            }
        });

        // Same dot-to-comma rewrite and refresh as the first A_VISTA field; the five A_VISTA
        // watchers differ only in the field they read back.
        txtAVista02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtAVista02 = (EditText) findViewById(R.id.txtCondPagtoValorAVista02);
                    txtAVista02.setText(txtAVista02.getText().toString().replace(".", ","));
                    txtAVista02.setSelection(txtAVista02.getText().length());
                }
                CalcularValorRestante();
            }
        });

        txtAVista03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtAVista03 = (EditText) findViewById(R.id.txtCondPagtoValorAVista03);
                    txtAVista03.setText(txtAVista03.getText().toString().replace(".", ","));
                    txtAVista03.setSelection(txtAVista03.getText().length());
                }
                CalcularValorRestante();
            }
        });

        txtAVista04.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtAVista04 = (EditText) findViewById(R.id.txtCondPagtoValorAVista04);
                    txtAVista04.setText(txtAVista04.getText().toString().replace(".", ","));
                    txtAVista04.setSelection(txtAVista04.getText().length());
                }
                CalcularValorRestante();
            }
        });

        txtAVista05.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtAVista05 = (EditText) findViewById(R.id.txtCondPagtoValorAVista05);
                    txtAVista05.setText(txtAVista05.getText().toString().replace(".", ","));
                    txtAVista05.setSelection(txtAVista05.getText().length());
                }
                CalcularValorRestante();
            }
        });

        // The PRAZO watchers behave the same way; CalcularValorRestante refreshes both labels
        // whichever group changed.
        txtPrazo01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtPrazo01 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo01);
                    txtPrazo01.setText(txtPrazo01.getText().toString().replace(".", ","));
                    txtPrazo01.setSelection(txtPrazo01.getText().length());
                }
                CalcularValorRestante();
            }
        });

        txtPrazo02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtPrazo02 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo02);
                    txtPrazo02.setText(txtPrazo02.getText().toString().replace(".", ","));
                    txtPrazo02.setSelection(txtPrazo02.getText().length());
                }
                CalcularValorRestante();
            }
        });

        txtPrazo03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && !editable.toString().contains(",")) {
                    EditText txtPrazo03 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo03);
                    txtPrazo03.setText(txtPrazo03.getText().toString().replace(".", ","));
                    txtPrazo03.setSelection(txtPrazo03.getText().length());
                }

                CalcularValorRestante();
            }
        });

        // Only on losing focus is the two-form limit re-applied; typing alone does not change
        // which checkboxes are enabled.
        txtAVista01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtAVista02.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtAVista03.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtAVista04.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtAVista05.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtPrazo01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtPrazo02.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });

        txtPrazo03.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    ValidarOpcoesFormasPagtoDisponiveis();
                }
            }
        });
    }

    /**
     * Resets the screen to no rows, loads the condition, the customer and the configuration, then
     * shows one slot per allowed form, A_VISTA first, and finally computes the adjusted split
     * through ValidarValorEntradaRestante. When BuscarPagamentoPorID returns null every row stays
     * hidden and neither map is built.
     */
    public void CarregarDadosFormaPagto() {
        TextView lblNomeCondPagto = (TextView) findViewById(R.id.lblCondPagtoNomeCondPagto);

        EMCCheckBox chkPrazo01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo01);
        EMCCheckBox chkPrazo02 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo02);
        EMCCheckBox chkPrazo03 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo03);

        EditText txtPrazo01 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo01);
        EditText txtPrazo02 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo02);
        EditText txtPrazo03 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo03);

        EMCCheckBox chkAVista01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista01);
        EMCCheckBox chkAVista02 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista02);
        EMCCheckBox chkAVista03 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista03);
        EMCCheckBox chkAVista04 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista04);
        EMCCheckBox chkAVista05 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista05);

        EditText txtAVista01 = (EditText) findViewById(R.id.txtCondPagtoValorAVista01);
        EditText txtAVista02 = (EditText) findViewById(R.id.txtCondPagtoValorAVista02);
        EditText txtAVista03 = (EditText) findViewById(R.id.txtCondPagtoValorAVista03);
        EditText txtAVista04 = (EditText) findViewById(R.id.txtCondPagtoValorAVista04);
        EditText txtAVista05 = (EditText) findViewById(R.id.txtCondPagtoValorAVista05);

        TextView lblDescCondPagto = (TextView) findViewById(R.id.lblCondPagtoDescCondPagto);
        TextView lblAcrescCondPagto = (TextView) findViewById(R.id.lblCondPagtoAcrescCondPagto);
        TextView lblValoresAnteriores = (TextView) findViewById(R.id.lblCondPagtoValoresAnteriores);
        TextView lblValoresAnteriores01 = (TextView) findViewById(R.id.lblCondPagtoValoresAnteriores01);
        TextView lblValoresAnteriores02 = (TextView) findViewById(R.id.lblCondPagtoValoresAnteriores02);
        TextView lblValoresAnteriores03 = (TextView) findViewById(R.id.lblCondPagtoValoresAnteriores03);

        // Everything starts hidden so that only slots claimed below become visible; a later call
        // therefore redraws from a clean state.
        lblValoresAnteriores.setVisibility(View.GONE);
        lblValoresAnteriores01.setVisibility(View.GONE);
        lblValoresAnteriores02.setVisibility(View.GONE);
        lblValoresAnteriores03.setVisibility(View.GONE);

        chkAVista01.setVisibility(View.GONE);
        txtAVista01.setVisibility(View.GONE);
        chkAVista02.setVisibility(View.GONE);
        txtAVista02.setVisibility(View.GONE);
        chkAVista03.setVisibility(View.GONE);
        txtAVista03.setVisibility(View.GONE);
        chkAVista04.setVisibility(View.GONE);
        txtAVista04.setVisibility(View.GONE);
        chkAVista05.setVisibility(View.GONE);
        txtAVista05.setVisibility(View.GONE);
        chkPrazo01.setVisibility(View.GONE);
        txtPrazo01.setVisibility(View.GONE);
        chkPrazo02.setVisibility(View.GONE);
        txtPrazo02.setVisibility(View.GONE);
        chkPrazo03.setVisibility(View.GONE);
        txtPrazo03.setVisibility(View.GONE);

        lblDescCondPagto.setVisibility(View.GONE);
        lblAcrescCondPagto.setVisibility(View.GONE);

        // A new result object on each load, so values from an earlier load are not carried into
        // Confirmar.
        _CondPagtoDefinida = new RETORNO_CONDICAO_PAGTO();

        Pagamento_BLL pgmtoBll = new Pagamento_BLL(getBaseContext());
        itemFormaPagto = pgmtoBll.BuscarPagamentoPorID(_CodFormaPagtoDefinida1);

        Clientes_BLL clienteBLL = new Clientes_BLL(getBaseContext());

        CLIENTES cliente = clienteBLL.BuscarCliente(CodCliente);

        Configuracao_BLL cfgBll = new Configuracao_BLL(getBaseContext());
        // A VALIDAR_FORMAS_CLIENTE1 of 'S' restricts forms to what the customer record allows;
        // otherwise every customer flag stays true and only the condition's own flags decide.
        boolean bValidarFormaCliente = cfgBll.BuscarConfiguracao().getVALIDAR_FORMAS_CLIENTE1().equals("S");

        boolean bClienteLiberaDinheiro = true;
        boolean bClienteLiberaChequeVista = true;
        boolean bClienteLiberaTicket = true;
        boolean bClienteLiberaCartao = true;
        boolean bClienteLiberaCartaoPrazo = true;
        boolean bClienteLiberaPrazo = true;
        boolean bClienteLiberaChequePre = true;

        if(bValidarFormaCliente)
        {
            bClienteLiberaDinheiro = cliente.getDINHEIRO().equals("S");
            bClienteLiberaChequeVista = cliente.getCHEQUEVISTA().equals("S");
            bClienteLiberaTicket = cliente.getTICKET().equals("S");
            bClienteLiberaCartao = cliente.getCARTAO().equals("S");
            bClienteLiberaPrazo = cliente.getPRAZO().equals("S");
            bClienteLiberaChequePre = cliente.getCHEQUEPRE().equals("S");
            // The PRAZO card reads the same customer CARTAO flag as the A_VISTA card, so the
            // customer enables or blocks both together.
            bClienteLiberaCartaoPrazo = cliente.getCARTAO().equals("S");
        }

        if (itemFormaPagto != null) {
            lblNomeCondPagto.setText(itemFormaPagto.getDESCRICAO());
            // The A_VISTA map is created here, before BuscarProximosControles reads it; slots are
            // claimed in the order of the blocks below, so the first allowed form lands in slot
            // 01.
            _hashPagtoAVista1 = new Hashtable<EMCCheckBox, EditText>();

            // Each block asks BuscarProximosControles for the next free slot, tags the checkbox
            // with a FormaPagtoGestao code that Confirmar reads back, shows it and registers the
            // pair; the five possible A_VISTA forms match the five A_VISTA slots.
            if (itemFormaPagto.getDINHEIRO().equals("S") && bClienteLiberaDinheiro) {
                BuscarProximosControles(CondicaoPagto.A_VISTA);
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.Dinheiro));
                chbAtual.setText("DINHEIRO");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAVista1.put(chbAtual, txtAtual);
            }

            if (itemFormaPagto.getCHEQUE_VISTA().equals("S") && bClienteLiberaChequeVista) {
                BuscarProximosControles(CondicaoPagto.A_VISTA);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.ChequeVista));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("CHEQUE A VISTA");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAVista1.put(chbAtual, txtAtual);
            }

            if (itemFormaPagto.getCARTAO_ENTRADA().equals("S") && bClienteLiberaCartao) {
                BuscarProximosControles(CondicaoPagto.A_VISTA);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.Cartao));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("CARTÃO");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAVista1.put(chbAtual, txtAtual);
            }

            // The condition's TICKET flag is presented as BANCO with the code
            // FormaPagtoGestao.Banco.
            if (itemFormaPagto.getTICKET().equals("S") && bClienteLiberaTicket) {
                BuscarProximosControles(CondicaoPagto.A_VISTA);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.Banco));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("BANCO");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAVista1.put(chbAtual, txtAtual);
            }

            //Validar Crédito Troca
            if(CodCliente != null) {
                CreditoTroca_BLL ctbll = new CreditoTroca_BLL(getBaseContext());
                // Only a record with a positive value shows the credit label and claims an A_VISTA
                // slot; a record with zero value still leaves itemCreditoTroca non-null, which
                // ValidarValorEntradaRestante tests for enabling.
                itemCreditoTroca = ctbll.RetornaCreditoTrocas(CodCliente);

                if(itemCreditoTroca != null && itemCreditoTroca.getVALOR().compareTo(BigDecimal.ZERO) > 0) {
                    TextView lblCredTroca = (TextView) findViewById(R.id.lblCondPagtoCreditoTrocaDisp);
                    lblCredTroca.setText("Crédito Troca disponível: R$ " + UtilEMC.FormatarNumero(itemCreditoTroca.getVALOR(), 2));
                    lblCredTroca.setVisibility(View.VISIBLE);

                    BuscarProximosControles(CondicaoPagto.A_VISTA);
                    chbAtual.setValue(String.valueOf(FormaPagtoGestao.CreditoTroca));
                    chbAtual.setVisibility(View.VISIBLE);
                    chbAtual.setText("CRÉDITO DE TROCA");
                    txtAtual.setVisibility(View.VISIBLE);
                    _hashPagtoAVista1.put(chbAtual, txtAtual);
                }
            }

            //PRAZO
            _hashPagtoAPrazo = new Hashtable<EMCCheckBox, EditText>();

            // The three PRAZO forms fill the three PRAZO slots in this order, starting at slot 01.
            if (itemFormaPagto.getPRAZO().equals("S") && bClienteLiberaPrazo) {
                BuscarProximosControles(CondicaoPagto.PRAZO);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.Prazo));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("PRAZO");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAPrazo.put(chbAtual, txtAtual);
            }

            if (itemFormaPagto.getCARTAO_PRAZO().equals("S") && bClienteLiberaCartaoPrazo) {
                BuscarProximosControles(CondicaoPagto.PRAZO);
                // Both card slots, A_VISTA and PRAZO, carry the code FormaPagtoGestao.Cartao.
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.Cartao));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("CARTÃO");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAPrazo.put(chbAtual, txtAtual);
            }

            if (itemFormaPagto.getCHEQUE_PRE().equals("S") && bClienteLiberaChequePre) {
                BuscarProximosControles(CondicaoPagto.PRAZO);
                chbAtual.setValue(String.valueOf(FormaPagtoGestao.ChequePre));
                chbAtual.setVisibility(View.VISIBLE);
                chbAtual.setText("CHEQUE PRÉ");
                txtAtual.setVisibility(View.VISIBLE);
                _hashPagtoAPrazo.put(chbAtual, txtAtual);
            }

            //Descontos
            ValidarValorEntradaRestante();

            //Valores Anteriores quando forma composta (Forma + Entrada)
            if(_CondPagtoDefinidaAnterior != null) {
                // Runs after ValidarValorEntradaRestante, which needs both maps and
                // itemCreditoTroca set above. When the earlier split had an entrada the labels
                // read entrada, form 01, form 02; otherwise form 01 and form 02 move up one label.
                // Form 02 appears only when its code is neither null nor empty.
                lblValoresAnteriores.setVisibility(View.VISIBLE);
                if(_CondPagtoDefinidaAnterior.getEntrada().compareTo(BigDecimal.ZERO) > 0) {
                    lblValoresAnteriores01.setVisibility(View.VISIBLE);
                    lblValoresAnteriores01.setText("Entrada: " + UtilEMC.FormatarNumero(_CondPagtoDefinidaAnterior.getEntrada(),2));
                    lblValoresAnteriores02.setVisibility(View.VISIBLE);
                    lblValoresAnteriores02.setText(pgmtoBll.DescricaoFormaPagto(_CondPagtoDefinidaAnterior.getFormaPagto01()) + ": " + UtilEMC.FormatarNumero(_CondPagtoDefinidaAnterior.getValorFormaPagto01(),2));

                    if(_CondPagtoDefinidaAnterior.getFormaPagto02() != null && !_CondPagtoDefinidaAnterior.getFormaPagto02().equals("")) {
                        lblValoresAnteriores03.setVisibility(View.VISIBLE);
                        lblValoresAnteriores03.setText(pgmtoBll.DescricaoFormaPagto(_CondPagtoDefinidaAnterior.getFormaPagto02()) + ": " + UtilEMC.FormatarNumero(_CondPagtoDefinidaAnterior.getValorFormaPagto02(),2));
                    }
                }
                else{
                    lblValoresAnteriores01.setVisibility(View.VISIBLE);
                    lblValoresAnteriores01.setText(pgmtoBll.DescricaoFormaPagto(_CondPagtoDefinidaAnterior.getFormaPagto01()) + ": " + UtilEMC.FormatarNumero(_CondPagtoDefinidaAnterior.getValorFormaPagto01(),2));

                    if(_CondPagtoDefinidaAnterior.getFormaPagto02() != null && !_CondPagtoDefinidaAnterior.getFormaPagto02().equals("")) {
                        lblValoresAnteriores02.setVisibility(View.VISIBLE);
                        lblValoresAnteriores02.setText(pgmtoBll.DescricaoFormaPagto(_CondPagtoDefinidaAnterior.getFormaPagto02()) + ": " + UtilEMC.FormatarNumero(_CondPagtoDefinidaAnterior.getValorFormaPagto02(),2));
                    }
                }
            }
        }
    }

    /**
     * Points chbAtual and txtAtual at the lowest-numbered slot of the group whose checkbox is not
     * yet a key in that group's map. If every slot were taken the pair would keep its previous
     * value, but CarregarDadosFormaPagto claims at most five A_VISTA and three PRAZO slots, so
     * each claim finds a free one.
     */
    private void BuscarProximosControles(CondicaoPagto condicaoPagto) {
        if(condicaoPagto == CondicaoPagto.PRAZO)
        {
            EMCCheckBox chkPrazo01 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo01);
            EMCCheckBox chkPrazo02 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo02);
            EMCCheckBox chkPrazo03 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorPrazo03);

            EditText txtPrazo01 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo01);
            EditText txtPrazo02 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo02);
            EditText txtPrazo03 = (EditText)findViewById(R.id.txtCondPagtoValorPrazo03);

            if(!this._hashPagtoAPrazo.containsKey(chkPrazo01))
            {
                chbAtual = chkPrazo01;
                txtAtual = txtPrazo01;
            }
            else if(!this._hashPagtoAPrazo.containsKey(chkPrazo02))
            {
                chbAtual = chkPrazo02;
                txtAtual = txtPrazo02;
            }
            else if(!this._hashPagtoAPrazo.containsKey(chkPrazo03))
            {
                chbAtual = chkPrazo03;
                txtAtual = txtPrazo03;
            }
        }
        else
        {
            EMCCheckBox chkAVista01 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista01);
            EMCCheckBox chkAVista02 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista02);
            EMCCheckBox chkAVista03 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista03);
            EMCCheckBox chkAVista04 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista04);
            EMCCheckBox chkAVista05 = (EMCCheckBox)findViewById(R.id.chkCondPagtoValorAVista05);

            EditText txtAVista01 = (EditText)findViewById(R.id.txtCondPagtoValorAVista01);
            EditText txtAVista02 = (EditText)findViewById(R.id.txtCondPagtoValorAVista02);
            EditText txtAVista03 = (EditText)findViewById(R.id.txtCondPagtoValorAVista03);
            EditText txtAVista04 = (EditText)findViewById(R.id.txtCondPagtoValorAVista04);
            EditText txtAVista05 = (EditText)findViewById(R.id.txtCondPagtoValorAVista05);

            if(!this._hashPagtoAVista1.containsKey(chkAVista01))
            {
                chbAtual = chkAVista01;
                txtAtual = txtAVista01;
            }
            else if(!this._hashPagtoAVista1.containsKey(chkAVista02))
            {
                chbAtual = chkAVista02;
                txtAtual = txtAVista02;
            }
            else if(!this._hashPagtoAVista1.containsKey(chkAVista03))
            {
                chbAtual = chkAVista03;
                txtAtual = txtAVista03;
            }
            else if(!this._hashPagtoAVista1.containsKey(chkAVista04))
            {
                chbAtual = chkAVista04;
                txtAtual = txtAVista04;
            }
            else if(!this._hashPagtoAVista1.containsKey(chkAVista05))
            {
                chbAtual = chkAVista05;
                txtAtual = txtAVista05;
            }
        }
    }

    /**
     * Handles a checkbox toggle: a checked slot is unlocked and pre-filled with what its group
     * still needs, an unchecked slot is zeroed and locked, and in both cases the two-form limit is
     * applied again.
     */
    private void HabilitarDesabilitarControles (EMCCheckBox chkAtual, EditText txtAtual, CondicaoPagto condPagto)
    {
        if (chkAtual.isChecked()) {
            txtAtual.setEnabled(true);
            // Clearing first makes the sum below read this slot, already checked and therefore
            // counted, as empty rather than its old value; the setText also fires the slot's
            // watcher.
            txtAtual.setText("");

            // Pre-fills what is still open in the group: for A_VISTA, _ValorEntrada minus the
            // A_VISTA sum; for PRAZO, _ValorRestantePrazo minus the PRAZO sum. Example:
            // _ValorEntrada 100 with another A_VISTA slot holding 60 pre-fills 40,00; the value
            // can be zero or negative when the group is already covered.
            if(condPagto == CondicaoPagto.A_VISTA)
                txtAtual.setText(UtilEMC.FormatarNumero(_ValorEntrada.subtract(_ValorAVistaInformado()),2,false));
            else
                txtAtual.setText(UtilEMC.FormatarNumero(_ValorRestantePrazo.subtract(_ValorPrazoInformado()),2,false));

            txtAtual.setFocusableInTouchMode(true);
            txtAtual.setFocusable(true);
            txtAtual.selectAll();
        } else {
            // Unchecked slots show 0,00 and are locked; they drop out of every sum because the
            // sums only add checked slots.
            txtAtual.setText("0,00");
            txtAtual.setEnabled(false);
        }

        // Re-applied after every toggle so the number of checked forms never exceeds two besides
        // the Dinheiro slot.
        this.ValidarOpcoesFormasPagtoDisponiveis();
    }

    /**
     * Passes only when the open amount, _ValorFinalCorrigido minus the typed total, rounded to 2
     * places, is zero, the PRAZO requirement holds and every checked slot holds more than zero;
     * each failing check raises an alert through MensagemAlerta.
     */
    private boolean ValidarValorFinalizacao() {
        boolean bValidaFinalizacao = false;

        if (UtilCalculos.ConvertValorToBigDecimal(_ValorFinalCorrigido().subtract(_ValorDefinidoFormaPagto()), 2).compareTo(BigDecimal.ZERO) == 0) {
            if (ValidarFormaPrazoObrigatoria()) {
                bValidaFinalizacao = true;
            } else {
                MensagemAlerta("É necessário informar o valor a prazo.");
            }
        } else if (_ValorFinalCorrigido().subtract(_ValorDefinidoFormaPagto()).compareTo(BigDecimal.ZERO) == 1) {
            MensagemAlerta("Verificar o valor restante: " + UtilEMC.FormatarNumero(_ValorFinalCorrigido().subtract(_ValorDefinidoFormaPagto()), 2));
        } else {
            MensagemAlerta("O valor final da venda está passando: " + UtilEMC.FormatarNumero(_ValorFinalCorrigido().subtract(_ValorDefinidoFormaPagto()).multiply(new BigDecimal(-1)), 2));
        }

        // Each checked slot must hold more than zero; the first bad slot in a group raises the
        // alert and ends that group's loop, while the other group is still checked.
        if(bValidaFinalizacao) {
            Set<EMCCheckBox> chavesPrazo = _hashPagtoAPrazo.keySet();

            Iterator<EMCCheckBox> itrKeysPrazo = chavesPrazo.iterator();

            while (itrKeysPrazo.hasNext()) {
                EMCCheckBox chkAtual = itrKeysPrazo.next();
                if(chkAtual.isChecked()) {
                    if (UtilEMC.ConvertToBigDecimal(_hashPagtoAPrazo.get(chkAtual).getText().toString()).compareTo(BigDecimal.ZERO) <= 0) {
                        MensagemAlerta("O valor das formas de pagamento não pode ser inferior a zero");
                        bValidaFinalizacao = false;
                        break;
                    }
                }
            }

            Set<EMCCheckBox> chavesVista = _hashPagtoAVista1.keySet();
            Iterator<EMCCheckBox> itrKeysVista = chavesVista.iterator();

            while(itrKeysVista.hasNext()){
                EMCCheckBox chkAtual = itrKeysVista.next();
                if(chkAtual.isChecked()) {
                    if (UtilEMC.ConvertToBigDecimal(_hashPagtoAVista1.get(chkAtual).getText().toString()).compareTo(BigDecimal.ZERO) <= 0) {
                        MensagemAlerta("O valor das formas de pagamento não pode ser inferior a zero");
                        bValidaFinalizacao = false;
                        break;
                    }
                }
            }
        }

        return  bValidaFinalizacao;
    }

    /**
     * True when the condition has no PRAZO form at all; otherwise true only when at least one
     * checked PRAZO slot parses above zero, so the whole order cannot be placed in the A_VISTA
     * group while PRAZO forms exist.
     */
    private boolean ValidarFormaPrazoObrigatoria() {
        boolean bPossuiPrazo = false;

        if(_hashPagtoAPrazo.size() > 0) {
            Set<EMCCheckBox> chavesPrazo = _hashPagtoAPrazo.keySet();
            Iterator<EMCCheckBox> itrKeysPrazo = chavesPrazo.iterator();

            while(itrKeysPrazo.hasNext()){
                EMCCheckBox chkAtual = itrKeysPrazo.next();
                if(chkAtual.isChecked()) {
                    // Converts the displayed format to BigDecimal syntax: dots are dropped as
                    // grouping marks and the comma becomes the point, so '1.234,56' becomes
                    // '1234.56'. A lone ',' turns into '.', then '0.', which parses to zero, and
                    // empty text also counts as zero.
                    String sTextoValor = _hashPagtoAPrazo.get(chkAtual).getText().toString().replace(".","").replace(",",".");

                    if(sTextoValor.equals("."))
                        sTextoValor = "0" + sTextoValor;

                    BigDecimal bValorPrazo = (sTextoValor.equals("")) ? BigDecimal.ZERO : new BigDecimal(sTextoValor);

                    if (bValorPrazo.compareTo(BigDecimal.ZERO) == 1) {
                        bPossuiPrazo = true;
                    }
                }
            }
        }
        else bPossuiPrazo = true;//Não possuir a forma prazo para configurar a condição de pagamento deve ser válida.

        return bPossuiPrazo;
    }

    /**
     * Caps the checked forms at two, not counting the Dinheiro slot: it counts checked
     * non-Dinheiro A_VISTA slots plus checked PRAZO slots, and while the count is two or more it
     * disables every unchecked slot of either group except Dinheiro, re-enabling them below two.
     * Example: PRAZO and CHEQUE A VISTA checked give 2, so both CARTÃO checkboxes lock. This
     * matches Confirmar, which stores two forms besides the Dinheiro entrada.
     */
    private void ValidarOpcoesFormasPagtoDisponiveis() {
        Set<EMCCheckBox> chavesVista = _hashPagtoAVista1.keySet();
        Iterator<EMCCheckBox> itrKeysVista = chavesVista.iterator();

        Set<EMCCheckBox> chavesPrazo = _hashPagtoAPrazo.keySet();
        Iterator<EMCCheckBox> itrKeysPrazo = chavesPrazo.iterator();

        int iQtdChecked = 0;

        while(itrKeysVista.hasNext()) {
            EMCCheckBox chkAtual = itrKeysVista.next();
            if(chkAtual.isChecked() && !String.valueOf(FormaPagtoGestao.Dinheiro).equals(chkAtual.getValue()))
                iQtdChecked++;
        }

        while(itrKeysPrazo.hasNext())
        {
            EMCCheckBox chkAtual = itrKeysPrazo.next();
            if(chkAtual.isChecked())
                iQtdChecked++;
        }

        //Validar Formas
        chavesVista = _hashPagtoAVista1.keySet();
        itrKeysVista = chavesVista.iterator();
        while(itrKeysVista.hasNext()) {
            EMCCheckBox chkAtual = itrKeysVista.next();
            // The Dinheiro checkbox is skipped rather than enabled, so it keeps whatever state
            // ValidarValorEntradaRestante or HabilitarCamposEntrada gave it.
            if(!chkAtual.isChecked() && !String.valueOf(FormaPagtoGestao.Dinheiro).equals(chkAtual.getValue()))
                chkAtual.setEnabled(iQtdChecked < 2);
        }

        //Valida Formas
        itrKeysPrazo = chavesPrazo.iterator();
        while(itrKeysPrazo.hasNext()){
            EMCCheckBox chkAtual = itrKeysPrazo.next();
            if(!chkAtual.isChecked())
                chkAtual.setEnabled(iQtdChecked < 2);
        }
    }

    /**
     * Shows the open amount in lblCondPagtoValorRestante and the typed total in
     * lblCondPagtoTotalFinal. It is the only place _ValorFinalVenda is set, so Confirmar returns
     * the value from the latest call. Example: adjusted total 184 with 100 and 50 typed shows
     * 34,00 remaining and 150,00 total.
     */
    private void CalcularValorRestante() {
        TextView lblRestante = (TextView) findViewById(R.id.lblCondPagtoValorRestante);
        TextView lblTotalFinal = (TextView) findViewById(R.id.lblCondPagtoTotalFinal);

        lblRestante.setText(UtilEMC.FormatarNumero(_ValorFinalCorrigido().subtract(_ValorDefinidoFormaPagto()),2));
        _ValorFinalVenda = _ValorAVistaInformado().add(_ValorPrazoInformado());
        lblTotalFinal.setText(UtilEMC.FormatarNumero(_ValorFinalVenda,2));
    }

    /**
     * Initial run from CarregarDadosFormaPagto, the one call that also sets up the A_VISTA total
     * field and its watcher.
     */
    private void ValidarValorEntradaRestante() {
        ValidarValorEntradaRestante(false);
    }

    // bRecalculoEntrada: chamado ao alterar o total a vista; nao reconfigura o campo nem registra o listener de novo
    private void ValidarValorEntradaRestante(boolean bRecalculoEntrada) {
        // Always restarts from the unadjusted split, total minus _ValorEntrada, so repeated calls
        // from the total field's watcher do not stack the surcharge.
        _ValorRestantePrazo = _ValorTotalPrecoVenda.subtract(_ValorEntrada);

        TextView lblDescCondPagto = (TextView) findViewById(R.id.lblCondPagtoDescCondPagto);
        TextView lblAcrescCondPagto = (TextView) findViewById(R.id.lblCondPagtoAcrescCondPagto);

        EditText txtTotalAVista = (EditText) findViewById(R.id.txtCondPagtoTotalAVista);
        TextView lblTotalPrazo = (TextView) findViewById(R.id.lblCondPagtoTotalPrazo);

        EMCCheckBox chkAVista01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorAVista01);
        EditText txtAVista01 = (EditText) findViewById(R.id.txtCondPagtoValorAVista01);

        EMCCheckBox chkPrazo01 = (EMCCheckBox) findViewById(R.id.chkCondPagtoValorPrazo01);
        EditText txtPrazo01 = (EditText) findViewById(R.id.txtCondPagtoValorPrazo01);
        TextView lblTotalVenda = (TextView) findViewById(R.id.lblCondPagtoTotalVenda);

        // Discount 'D': the PRAZO remainder becomes the total from CalculaDescontoItem (quantity
        // BigDecimal.ONE) minus _ValorEntrada. The entrada is grossed up as _ValorEntrada / (1 -
        // perc/100), divided at scale 8 with rounding mode 5 (ROUND_HALF_DOWN) and passed to
        // ArredondarPadraoEMC1 with 2, and the difference is stored as the entrada adjustment.
        // Example: entrada 90 at 10% gives 90 / 0.9 = 100, so the adjustment is -10.
        if (itemFormaPagto.getTIPO_AJUSTE().equals("D")) {
            lblDescCondPagto.setVisibility(View.VISIBLE);
            lblDescCondPagto.setText("(Desconto de " + UtilEMC.FormatarNumero(itemFormaPagto.getPERC_AJUSTE(), 2) + "%)");
            lblAcrescCondPagto.setVisibility(View.GONE);

            RetornoCalDescItem retornoDescontoItem =
                    new Pedido_BLL(getBaseContext())
                            .RetornaCalculoPedidoGestao()
                            .CalculaDescontoItem(_ValorTotalPrecoVenda,BigDecimal.ONE, itemFormaPagto.getPERC_AJUSTE());

            BigDecimal bValorFinal = UtilCalculos.ArredondarPadraoEMC1(_ValorEntrada.divide(BigDecimal.ONE.subtract(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 8, 5), 2);
            _CondPagtoDefinida.setValorAcrDescEntrada(_ValorEntrada.subtract(bValorFinal));

            _ValorRestantePrazo = retornoDescontoItem.PrecoTotal.subtract(_ValorEntrada);
        } else if (itemFormaPagto.getTIPO_AJUSTE().equals("A")) {
            lblAcrescCondPagto.setVisibility(View.VISIBLE);
            lblAcrescCondPagto.setText("(Acréscimo de " + UtilEMC.FormatarNumero(itemFormaPagto.getPERC_AJUSTE(), 2) + "%)");
            lblDescCondPagto.setVisibility(View.GONE);
            _CondPagtoDefinida.setValorAcrDescEntrada(BigDecimal.ZERO);

            _ValorRestantePrazo = _ValorRestantePrazo.add(UtilCalculos.ArredondarPadraoEMC1(_ValorRestantePrazo.multiply(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 2));
        }
        else {
            // Any other TIPO_AJUSTE leaves the remainder at total minus entrada and hides both
            // adjustment labels.
            lblAcrescCondPagto.setVisibility(View.GONE);
            lblDescCondPagto.setVisibility(View.GONE);
        }

        //Ajuste restante Prazo
        if(_hashPagtoAPrazo.size() > 0) lblTotalPrazo.setText(UtilEMC.FormatarNumero(_ValorRestantePrazo, 2));
        else {
            // With no PRAZO form everything moves into the entrada. Example: total 100, entrada 20
            // and a 5% surcharge give a remainder of 84, so the entrada becomes 104 and the
            // remainder 0.
            _ValorEntrada = _ValorEntrada.add(_ValorRestantePrazo);
            _ValorRestantePrazo = BigDecimal.ZERO;
        }

        // A single A_VISTA form receives the whole entrada and is locked; it sits in slot 01
        // because BuscarProximosControles fills slot 01 first.
        if(_ValorEntrada.compareTo(BigDecimal.ZERO) > 0) {
            if(_hashPagtoAVista1.size() == 1) {
                chkAVista01.setChecked(true);
                txtAVista01.setText(UtilEMC.FormatarNumero(_ValorEntrada, 2, false));
                chkAVista01.setEnabled(false);
                txtAVista01.setEnabled(false);
            }
        }

        if(!bRecalculoEntrada) {
            // The text is set before the watcher is added, so this first setText does not fire it.
            txtTotalAVista.setText(UtilEMC.FormatarNumero(_ValorEntrada, 2, false));
            txtTotalAVista.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
            txtTotalAVista.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Parses the field the same way ValidarFormaPrazoObrigatoria does, makes the
                    // result the new _ValorEntrada and recomputes the split with bRecalculoEntrada
                    // true, so the field and its listener are left as they are. Example: typing
                    // '50,00' on a total of 100 without adjustment leaves 50 for the PRAZO group.
                    EditText txtTotalAVista = (EditText) findViewById(R.id.txtCondPagtoTotalAVista);
                    String sTextoValor = txtTotalAVista.getText().toString().replace(".","").replace(",",".");

                    if(sTextoValor.equals("."))
                        sTextoValor = "0" + sTextoValor;

                    BigDecimal bNovoValorEntrada = (sTextoValor.equals("")) ? BigDecimal.ZERO : new BigDecimal(sTextoValor);
                    _ValorEntrada = bNovoValorEntrada;
                    ValidarValorEntradaRestante(true);
                    CalcularValorRestante();
                }
            });

            // Without PRAZO forms the PRAZO total label is disabled; otherwise, without A_VISTA
            // forms, the entrada field is locked.
            if(_hashPagtoAPrazo.size() == 0)
                lblTotalPrazo.setEnabled(false);
            else if(_hashPagtoAVista1.size() == 0)
                txtTotalAVista.setEnabled(false);
        }

        // Shows the adjusted sale total, the same amount _ValorFinalCorrigido returns.
        lblTotalVenda.setText(UtilEMC.FormatarNumero(_ValorEntrada.add(_ValorRestantePrazo), 2, true));

        // A single PRAZO form receives the whole remainder in slot 01, since
        // BuscarProximosControles fills slot 01 first; it stays editable only when
        // itemCreditoTroca is non-null.
        if(_ValorRestantePrazo.compareTo(BigDecimal.ZERO) > 0) {
            if (_hashPagtoAPrazo.size() == 1) {
                chkPrazo01.setChecked(true);
                txtPrazo01.setText(UtilEMC.FormatarNumero(_ValorRestantePrazo, 2, false));
                chkPrazo01.setEnabled(itemCreditoTroca != null);
                txtPrazo01.setEnabled(itemCreditoTroca != null);
            }
        }

        //Não habilitar os campos A vista ao definir a condição de pagamento
        if(_ValorEntrada.compareTo(BigDecimal.ZERO) == 0){
            // With no entrada every A_VISTA slot is unchecked and reset to 0,00; setChecked does
            // not fire the click listeners, so HabilitarDesabilitarControles does not run for
            // them, while the setText calls do fire the watchers.
            Set<EMCCheckBox> chavesVista = _hashPagtoAVista1.keySet();
            Iterator<EMCCheckBox> itrKeysVista = chavesVista.iterator();

            while (itrKeysVista.hasNext()) {
                EMCCheckBox chkAtual = itrKeysVista.next();
                chkAtual.setChecked(false);
                _hashPagtoAVista1.get(chkAtual).setText("0,00");
            }

            //Habilitar para configurar o crédito Troca
            HabilitarCamposEntrada(itemCreditoTroca != null);
        }
        else {
            // With an entrada, every unchecked A_VISTA checkbox is enabled.
            HabilitarCamposEntrada(true);
        }
    }

    /**
     * Sets the enabled state of each unchecked A_VISTA checkbox to the argument, leaving checked
     * checkboxes and all fields untouched.
     */
    private void HabilitarCamposEntrada(boolean bValorEntradaZerado) {
        Set<EMCCheckBox> chavesVista = _hashPagtoAVista1.keySet();
        Iterator<EMCCheckBox> itrKeysVista = chavesVista.iterator();

        while (itrKeysVista.hasNext()) {
            EMCCheckBox chkAtual = itrKeysVista.next();
            if(!chkAtual.isChecked())
                chkAtual.setEnabled(bValorEntradaZerado);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm finishes only when validation passes; cancel returns RESULT_CANCELED with an
        // empty intent. super.onOptionsItemSelected runs for every item, including these two.
        int id = item.getItemId();

        if (id == R.id.item_menu_cond_pagto_confirmar) {
            Confirmar();

        }else if(id == R.id.item_menu_cond_pagto_cancelar) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    private void Confirmar()
    {
        // Nothing is built or returned unless ValidarValorFinalizacao passes, so the user stays on
        // the screen after an alert.
        boolean bValidaFinalizacao = ValidarValorFinalizacao();

        if(bValidaFinalizacao)
        {
            BigDecimal dValorEntrada = BigDecimal.ZERO;

            List<ListItem> listaItens = new ArrayList<ListItem>();

            // Collects the checked forms as (code, text) pairs: PRAZO slots first, then A_VISTA
            // slots except Dinheiro, whose value becomes the cash entrada. The list follows
            // Hashtable order, not screen order; the two-item branch sorts by code.
            Set<EMCCheckBox> chavesPrazo = _hashPagtoAPrazo.keySet();

            Iterator<EMCCheckBox> itrKeysPrazo = chavesPrazo.iterator();

            while (itrKeysPrazo.hasNext()) {
                EMCCheckBox chkAtual = itrKeysPrazo.next();
                if(chkAtual.isChecked())
                {
                    listaItens.add(new ListItem(chkAtual.getValue(), _hashPagtoAPrazo.get(chkAtual).getText().toString()));
                }
            }

            Set<EMCCheckBox> chavesVista = _hashPagtoAVista1.keySet();
            Iterator<EMCCheckBox> itrKeysVista = chavesVista.iterator();

            while(itrKeysVista.hasNext())
            {
                EMCCheckBox chkAtual = itrKeysVista.next();

                if(chkAtual.isChecked())
                {
                    // Codes are the FormaPagtoGestao values stored as strings in
                    // CarregarDadosFormaPagto, so Integer.valueOf reads them back.
                    int formaPagto = Integer.valueOf(chkAtual.getValue());

                    if(formaPagto != FormaPagtoGestao.Dinheiro) {
                        listaItens.add(new ListItem(chkAtual.getValue(), _hashPagtoAVista1.get(chkAtual).getText().toString()));
                    }
                    else dValorEntrada = UtilEMC.ConvertToBigDecimal(_hashPagtoAVista1.get(chkAtual).getText().toString());
                }
            }

            // When no other form is checked and Dinheiro holds a positive value, cash becomes form
            // 01 and the entrada drops to zero, so the result never has an entrada without a form.
            if(listaItens.size() == 0 && dValorEntrada.compareTo(BigDecimal.ZERO) > 0){
                listaItens.add(new ListItem(FormaPagtoGestao.Dinheiro, UtilEMC.FormatarNumero(dValorEntrada,2)));
                dValorEntrada = BigDecimal.ZERO;
            }

            _CondPagtoDefinida.setEntrada(dValorEntrada);

            // With two forms the lower code becomes form 01 and the higher form 02; codes are
            // left-padded to two characters with '0', so 3 becomes '03'. The else branch is the
            // same calculation with the items swapped.
            if(listaItens.size() == 2){
                ListItem li1 = listaItens.get(0);
                ListItem li2 = listaItens.get(1);

                if(Integer.valueOf(li1.Key.toString()) < Integer.valueOf(li2.Key.toString())){
                    _CondPagtoDefinida.setFormaPagto01(UtilEMC.lpad(li1.Key.toString(),2,"0"));
                    _CondPagtoDefinida.setValorFormaPagto01(UtilEMC.ConvertToBigDecimal(li1.Value.toString()));

                    // With a positive remainder and no discount, form 01 gets the remainder's
                    // adjustment in proportion to its value (divided at scale 8, mode 5, then
                    // ArredondarPadraoEMC1 with 2): adjustment 4, remainder 84 and value 42 give 4
                    // × 0.5 = 2. With no discount and no remainder it is zero; with a discount it
                    // is value plus entrada minus that sum grossed up, so 40 + 50 at 10% gives 90
                    // - 100 = -10.
                    if(_ValorRestantePrazo.compareTo(BigDecimal.ZERO) > 0 && !itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma01(UtilCalculos.ArredondarPadraoEMC1(_ValorAcrsDescRestantePrazo().multiply(_CondPagtoDefinida.getValorFormaPagto01().divide(_ValorRestantePrazo,8,5 )),2));
                    else if(!itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma01(BigDecimal.ZERO);
                    else
                        _CondPagtoDefinida.setValorAcrDescForma01(
                                        _CondPagtoDefinida.getValorFormaPagto01().add(_CondPagtoDefinida.getEntrada())
                                        .subtract(
                                                UtilCalculos.ArredondarPadraoEMC1(
                                                        (
                                                                _CondPagtoDefinida.getValorFormaPagto01().add(_CondPagtoDefinida.getEntrada())
                                                                        .divide(BigDecimal.ONE.subtract(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 8,5)
                                                        ),2
                                                )
                                        )
                        );

                    _CondPagtoDefinida.setFormaPagto02(UtilEMC.lpad(li2.Key.toString(),2,"0"));
                    _CondPagtoDefinida.setValorFormaPagto02(UtilEMC.ConvertToBigDecimal(li2.Value.toString()));

                    // Form 02 takes what is left of the remainder's adjustment, so both shares add
                    // up to _ValorAcrsDescRestantePrazo exactly even after form 01 was rounded: 4
                    // - 2 = 2. Only a discount with no positive remainder computes form 02 from
                    // its own value grossed up, without the entrada.
                    if(_ValorRestantePrazo.compareTo(BigDecimal.ZERO) > 0 || !itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma02(_ValorAcrsDescRestantePrazo().subtract(_CondPagtoDefinida.getValorAcrDescForma01()));
                    else
                        _CondPagtoDefinida.setValorAcrDescForma02(
                                _CondPagtoDefinida.getValorFormaPagto02()
                                                .subtract(
                                                        UtilCalculos
                                                                .ArredondarPadraoEMC1(
                                                                        (
                                                                                _CondPagtoDefinida.getValorFormaPagto02()
                                                                                        .divide(
                                                                                                BigDecimal.ONE.subtract(
                                                                                                        itemFormaPagto.getPERC_AJUSTE()
                                                                                                                .divide(
                                                                                                                        new BigDecimal(100), 8, 5)), 8, 5)
                                                                        ),2
                                                                )
                                                )
                        );
                }
                else {
                    // Mirror of the branch above with li2 as form 01, keeping the lower code
                    // first.
                    _CondPagtoDefinida.setFormaPagto01(UtilEMC.lpad(li2.Key.toString(),2,"0"));
                    _CondPagtoDefinida.setValorFormaPagto01(UtilEMC.ConvertToBigDecimal(li2.Value.toString()));

                    if(_ValorRestantePrazo.compareTo(BigDecimal.ZERO) > 0  && !itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma01(UtilCalculos.ArredondarPadraoEMC1(_ValorAcrsDescRestantePrazo().multiply(_CondPagtoDefinida.getValorFormaPagto01().divide(_ValorRestantePrazo,8,5 )),2));
                    else if(!itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma01(BigDecimal.ZERO);
                    else
                        _CondPagtoDefinida.setValorAcrDescForma01(
                                _CondPagtoDefinida.getValorFormaPagto01().add(_CondPagtoDefinida.getEntrada())
                                        .subtract(
                                                UtilCalculos.ArredondarPadraoEMC1(
                                                        (
                                                                _CondPagtoDefinida.getValorFormaPagto01().add(_CondPagtoDefinida.getEntrada())
                                                                        .divide(BigDecimal.ONE.subtract(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 8,5)
                                                        ),2
                                                )
                                        )
                        );

                    _CondPagtoDefinida.setFormaPagto02(UtilEMC.lpad(li1.Key.toString(),2,"0"));
                    _CondPagtoDefinida.setValorFormaPagto02(UtilEMC.ConvertToBigDecimal(li1.Value.toString()));

                    if(_ValorRestantePrazo.compareTo(BigDecimal.ZERO) > 0 || !itemFormaPagto.getTIPO_AJUSTE().equals("D"))
                        _CondPagtoDefinida.setValorAcrDescForma02(_ValorAcrsDescRestantePrazo().subtract(_CondPagtoDefinida.getValorAcrDescForma01()));
                    else
                        _CondPagtoDefinida.setValorAcrDescForma02(
                                        _CondPagtoDefinida.getValorFormaPagto02()
                                        .subtract(UtilCalculos.ArredondarPadraoEMC1(
                                                        _CondPagtoDefinida.getValorFormaPagto02().divide(
                                                                BigDecimal.ONE.subtract(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 8, 5
                                                        ),2
                                                )
                                        )
                        );
                }
            }
            else
            {
                // Any item count other than two reads only the first item, which then carries the
                // whole remainder adjustment.
                ListItem li1 = listaItens.get(0);
                _CondPagtoDefinida.setFormaPagto01(UtilEMC.lpad(li1.Key.toString(),2,"0"));
                _CondPagtoDefinida.setValorFormaPagto01(UtilEMC.ConvertToBigDecimal(li1.Value.toString()));
                _CondPagtoDefinida.setValorAcrDescForma01(_ValorAcrsDescRestantePrazo());
            }

            // The entrada adjustment is recomputed from the cash entrada stored above, replacing
            // what ValidarValorEntradaRestante set from _ValorEntrada; without a discount it is
            // zero. Example: cash entrada 45 at 10% gives 45 - 50 = -5.
            if(itemFormaPagto.getTIPO_AJUSTE().equals("D")){
                BigDecimal bValorFinal = UtilCalculos.ArredondarPadraoEMC1(_CondPagtoDefinida.getEntrada().divide(BigDecimal.ONE.subtract(itemFormaPagto.getPERC_AJUSTE().divide(new BigDecimal(100), 8, 5)), 8, 5), 2);
                _CondPagtoDefinida.setValorAcrDescEntrada(_CondPagtoDefinida.getEntrada().subtract(bValorFinal));
            }
            else
                _CondPagtoDefinida.setValorAcrDescEntrada(BigDecimal.ZERO);

            Intent returnIntent = new Intent();

            // The caller receives _ValorEntrada and _ValorFinalVenda as floats, the same type in
            // which the inputs arrived, plus the result object under CondPagtoDefinida.
            returnIntent.putExtra("ValorEntrada", _ValorEntrada.floatValue());
            returnIntent.putExtra("ValorFinalPedido", _ValorFinalVenda.floatValue());

            Bundle b = new Bundle();
            b.putParcelable("CondPagtoDefinida", _CondPagtoDefinida);
            returnIntent.putExtras(b);

            setResult(RESULT_OK, returnIntent);

            finish();
        }
    }

}
