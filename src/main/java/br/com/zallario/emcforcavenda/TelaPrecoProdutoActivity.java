/*
 * Edits a single order line: it shows a product's price, sale quantity, exchange quantity and
 * discount, keeps the price, discount, total and slider in step as the user types, and returns the
 * edited item to the calling screen. onCreate reads the item, price table code, markup and the
 * order's credit/debit from the intent extras, loads the product and configuration, and computes
 * the discount ceiling and minimum price before filling the fields and attaching listeners. Text
 * watchers call CalcularValorVenda, which recomputes the dependent fields while the
 * PermitirNovoCalculo flag is false, so its own setText calls do not start another calculation;
 * AlterarSomenteSeekBar plays the same role between the discount field and the SeekBar.
 * ExibeImposto copies the current field values into itemPedidoProduto and shows the estimated tax.
 * Confirming runs ValoresValidos, fills the remaining item fields and returns the item with
 * RESULT_OK.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.CalculoImposto_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoComposicao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.PromocaoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaPrecoProdutoActivity extends ActivityEMC implements SeekBar.OnSeekBarChangeListener
{

    /**
     * Mirrors the discount percent in tenths of a percent: progress 125 stands for 12.5%. Its
     * maximum is set in BuscarDescontoMaximoVenda.
     */
    SeekBar seekPrecoProdDesconto;
    /**
     * Read from the "CodTabelaPreco" extra with a default of 0. When it is 0 no price table is
     * loaded and itemTabelaPreco stays null, which turns off the negotiation margin menu item and
     * the credit/debit calculation.
     */
    Integer CodTabelaPreco;
    boolean ExibirPrecoAtacado;
    /**
     * Item being edited. It arrives in the "ProdutoVenda" extra, is changed in place by
     * ExibeImposto and by the confirm action, and is sent back under the same key.
     */
    PEDIDO_PRODUTOS itemPedidoProduto;
    PRODUTO itemProduto;
    CONFIGURACAO itemConfig;
    TABELA_PRECO itemTabelaPreco = null;
    String CodigoCliente;
    /**
     * "D" after the user types a price (money) and "P" after the user types a discount percent. It
     * is seeded from the item's TIPO_DESC_ACRES and saved back on confirm. In a quantity
     * recalculation it decides whether the total is price times quantity or is derived from the
     * table price and the percent.
     */
    String TipoDescDinheiroPercent = "";
    /**
     * Set to false for the whole of CalcularValorVenda so that the setText calls it makes on
     * watched fields do not trigger a nested recalculation.
     */
    boolean PermitirNovoCalculo = true;
    /**
     * Set to true while the discount watcher moves the slider, so that onProgressChanged does not
     * write the value back into the discount field.
     */
    boolean AlterarSomenteSeekBar = false;
    /**
     * True when the product is flagged DESCONTO_BLOQUEADO "S" or belongs to a promotion. It forces
     * the discount ceiling to zero and makes the minimum price check in ValoresValidos apply
     * whatever the payment flag says.
     */
    boolean BloquearDescontoProduto = false;
    /**
     * Chooses the promotion wording for the alert shown when the price falls below the minimum.
     */
    boolean BloquearDescontoProdutoPromocao = false;
    Menu menuTela;
    /**
     * Turned on from the negotiation margin menu item. BuscarDescontoMaximoVenda then adds the
     * table's negotiation margin to MaxDesconto only, and leaves MaxDescontoSemMargem without it.
     */
    boolean MargemNegociaoHabilitada = false;
    /**
     * Profitability thresholds used by FormatarFaixaLucratividade to colour the product code. When
     * either one is null, no colour is applied.
     */
    BigDecimal ValorIdeal = null;
    BigDecimal ValorReduzido = null;
    /**
     * Markup percent from the "PercMarkup" extra. It stays null when the extra is absent and is
     * passed to the product and composition lookups.
     */
    BigDecimal PercMarkupVenda = null;


    /**
     * Lowest price allowed at MaxDesconto, computed by calcularPrecoMinimo. ValoresValidos
     * compares the typed price against it.
     */
    BigDecimal prcMinimo = BigDecimal.ZERO;
    BigDecimal MaxDesconto = BigDecimal.ZERO;
    /**
     * Variants that leave out the negotiation margin. The labels and the maximum-discount alert
     * show these values, so the user sees the base limit even after the margin is enabled.
     */
    BigDecimal prcMinimoSemMargem = BigDecimal.ZERO;
    BigDecimal MaxDescontoSemMargem = BigDecimal.ZERO;
    /**
     * The order's running seller credit/debit with this item's saved share taken out.
     * CalcularDebitoCredito adds the item's live value to it to show the order total.
     */
    BigDecimal ValorDebitoCreditoPedidoAtual = BigDecimal.ZERO;

    /**
     * Tells CalcularValorVenda which field the user changed, so that it recomputes the other
     * fields from it.
     */
    public enum OrigemCalculo { Quatidade, Desconto, ValorVenda };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_preco_produto);


        // The profitability thresholds are read once here and reused for every colour update.
        ValorIdeal = new Configuracao_BLL(getBaseContext()).BuscarValorIdealLucratividade();
        ValorReduzido = new Configuracao_BLL(getBaseContext()).BuscarValorReduzidoLucratividade();

        seekPrecoProdDesconto = (SeekBar)findViewById(R.id.seekPrecoProdDesconto);
        // The activity itself receives the slider events through onProgressChanged.
        seekPrecoProdDesconto.setOnSeekBarChangeListener(this);

        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle arguments = intent.getExtras();

            // The item is required: getCODIGO_EXIBICAO is called on it below without a null check.
            itemPedidoProduto = arguments.getParcelable("ProdutoVenda");
            if (itemPedidoProduto != null)
            {
                TipoDescDinheiroPercent = itemPedidoProduto.getTIPO_DESC_ACRES();
            }
            ExibirPrecoAtacado = arguments.getBoolean("ExibirPrecoAtacado");
            CodigoCliente =  arguments.getString("CodigoCliente");
            // getInt with a default never returns null, so the value is 0 when the extra is
            // missing and the table lookup is skipped.
            CodTabelaPreco = arguments.getInt("CodTabelaPreco", 0);
            if (CodTabelaPreco != null && CodTabelaPreco > 0)
                itemTabelaPreco = new TabelaPrecos_BLL(getBaseContext()).BuscarTabelaPrecos(CodTabelaPreco);

            if (arguments.containsKey("PercMarkup"))
                PercMarkupVenda = UtilCalculos.ConvertValorToBigDecimal(arguments.getFloat("PercMarkup"),3);

            if (arguments.containsKey("ValorDebitoCreditoPedidoAtual"))
            {
                // This item's previously saved credit/debit is subtracted so that it is not
                // counted twice. For example, an order at 50.00 that includes this item's 10.00
                // becomes a base of 40.00, and editing the item to 15.00 then shows 55.00 for the
                // order.
                ValorDebitoCreditoPedidoAtual = UtilCalculos.ConvertValorToBigDecimal(arguments.getFloat("ValorDebitoCreditoPedidoAtual"),3);
                if (itemPedidoProduto != null)
                    ValorDebitoCreditoPedidoAtual = ValorDebitoCreditoPedidoAtual.subtract(itemPedidoProduto.getCRED_DEB_VENDEDOR());
            }

            // The product is loaded with the same table, wholesale flag and markup as the order,
            // so its prices match those on the item.
            itemProduto = new Produto_BLL(getBaseContext()).BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, itemPedidoProduto.getCODIGO_EXIBICAO(), PercMarkupVenda);
            // A promotion counts as blocking: any PROMOCAO value above zero disables the discount,
            // as does the explicit "S" flag.
            BloquearDescontoProduto = ((itemProduto.getDESCONTO_BLOQUEADO() != null && itemProduto.getDESCONTO_BLOQUEADO().equals("S")) || itemProduto.getPROMOCAO() > 0);
            BloquearDescontoProdutoPromocao = (itemProduto.getPROMOCAO() > 0);

            // This must run before CarregarDadosProdutos, because that method and
            // CalcularValorVenda read itemConfig, and the slider maximum must be set before the
            // saved discount is applied to the slider.
            BuscarDescontoMaximoVenda();

            // The fields are filled before the text watchers are attached (here and at
            // DefinirEventosFiltrosCampos), so loading the saved values does not trigger
            // recalculations.
            CarregarDadosProdutos();
            CarregarEventoTextEdit();
            CriarEventosClickListener();
        }

        // Runs even without an intent. Its watchers are attached last, after the fields already
        // hold the saved values.
        DefinirEventosFiltrosCampos();
    }



    /**
     * Wires the four plus/minus buttons. Each one steps the sale or exchange quantity by the
     * product's exit multiple, or by 1 when the multiple is null or zero.
     */
    private void CriarEventosClickListener()
    {

        ImageView btnRemoverQtd = (ImageView)findViewById(R.id.imgItemPrecoProdRemoverQtd);
        ImageView btnAddQtd = (ImageView)findViewById(R.id.imgItemPrecoProdAddQtd);
        ImageView btnRemoverQtdTroca = (ImageView)findViewById(R.id.imgItemPrecoProdRemoverQtdTroca);
        ImageView btnAddQtdTroca = (ImageView)findViewById(R.id.imgItemPrecoProdAddQtdTroca);


        btnRemoverQtd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigDecimal Qtd = BigDecimal.ZERO;
                EditText txtQtde = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
                // Brazilian format is converted to a plain decimal by dropping thousand dots and
                // turning the comma into a point, so "1.234,5" becomes "1234.5". Unparseable text
                // leaves the quantity at zero.
                try {Qtd = new BigDecimal(txtQtde.getText().toString().replace(".", "").replace(",", "."));} catch(Exception e) {}

                // Only a positive quantity is decreased, and the result is clamped at zero. For
                // example, with a multiple of 6, a quantity of 4 becomes -2 and is then set to 0.
                if (Qtd.compareTo(BigDecimal.ZERO) > 0)
                {
                    Qtd = ((itemProduto.getMULTIPLO_SAIDA() != null) && (itemProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0)) ? Qtd.subtract(itemProduto.getMULTIPLO_SAIDA()) : Qtd.subtract(BigDecimal.ONE);
                    if (Qtd.compareTo(BigDecimal.ZERO) < 0)
                        Qtd = BigDecimal.ZERO;
                }
                // setText fires the quantity watcher, which recalculates the total. ExibeImposto
                // then refreshes the tax labels with the new quantity.
                txtQtde.setText(UtilEMC.FormatarNumero(Qtd, 3, false, true));
                ExibeImposto();
            }
        });

        btnAddQtd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigDecimal Qtd = BigDecimal.ZERO;
                EditText txtQtde = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
                try {Qtd = new BigDecimal(txtQtde.getText().toString().replace(".", "").replace(",", "."));} catch(Exception e) {}
                // Increasing starts from zero when the field does not parse, so the first press
                // gives one multiple, or 1.
                Qtd = ((itemProduto.getMULTIPLO_SAIDA() != null) && (itemProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0)) ? Qtd.add(itemProduto.getMULTIPLO_SAIDA()) : Qtd.add(BigDecimal.ONE);
                if (Qtd.compareTo(BigDecimal.ZERO) < 0)
                    Qtd = BigDecimal.ZERO;
                txtQtde.setText(UtilEMC.FormatarNumero(Qtd, 3, false, true));
                ExibeImposto();
            }
        });

        // Same decrease rule as for the sale quantity, applied to the exchange quantity field.
        btnRemoverQtdTroca.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigDecimal Qtd = BigDecimal.ZERO;
                EditText txtQtde = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
                try {Qtd = new BigDecimal(txtQtde.getText().toString().replace(".", "").replace(",", "."));} catch(Exception e) {}

                if (Qtd.compareTo(BigDecimal.ZERO) > 0)
                {
                    Qtd = ((itemProduto.getMULTIPLO_SAIDA() != null) && (itemProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0)) ? Qtd.subtract(itemProduto.getMULTIPLO_SAIDA()) : Qtd.subtract(BigDecimal.ONE);
                    if (Qtd.compareTo(BigDecimal.ZERO) < 0)
                        Qtd = BigDecimal.ZERO;
                }
                txtQtde.setText(UtilEMC.FormatarNumero(Qtd, 3, false, true));
                ExibeImposto();
            }
        });

        // Same increase rule as for the sale quantity, applied to the exchange quantity field.
        btnAddQtdTroca.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigDecimal Qtd = BigDecimal.ZERO;
                EditText txtQtde = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
                try {Qtd = new BigDecimal(txtQtde.getText().toString().replace(".", "").replace(",", "."));} catch(Exception e) {}
                Qtd = ((itemProduto.getMULTIPLO_SAIDA() != null) && (itemProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0)) ? Qtd.add(itemProduto.getMULTIPLO_SAIDA()) : Qtd.add(BigDecimal.ONE);
                if (Qtd.compareTo(BigDecimal.ZERO) < 0)
                    Qtd = BigDecimal.ZERO;

                txtQtde.setText(UtilEMC.FormatarNumero(Qtd, 3, false, true));
                ExibeImposto();
            }
        });

    }



    /**
     * Makes the slider follow a typed discount. This watcher is in addition to the recalculation
     * watcher that DefinirEventosFiltrosCampos attaches to the same field.
     */
    private void CarregarEventoTextEdit()
    {
        EditText txtPrecoDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
        txtPrecoDesconto.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // The flag stops onProgressChanged from rewriting the field, which would reformat
                // what the user is typing and fire this watcher again.
                AlterarSomenteSeekBar = true;
                EditText txtPrecoDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
                String sPercDesc = txtPrecoDesconto.getText().toString().replace(".", "").replace(",", ".");

                // A lone comma becomes "." after conversion, so it is padded to "0." so that the
                // BigDecimal constructor accepts it.
                if (sPercDesc.equals(".")) sPercDesc = "0" + sPercDesc;
                BigDecimal percDesc = sPercDesc.equals("") ? BigDecimal.ZERO : new BigDecimal(sPercDesc);
                // The percent is multiplied by 10 and truncated: 12.55 gives 125. SeekBar clamps
                // values above its maximum, so a discount beyond the ceiling leaves the slider at
                // its end.
                seekPrecoProdDesconto.setProgress(percDesc.multiply(new BigDecimal(10)).intValue());
                AlterarSomenteSeekBar = false;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Works out the discount ceiling, the minimum price, the slider range and the limit labels. It
     * is called from onCreate and again when the negotiation margin is enabled.
     */
    private void BuscarDescontoMaximoVenda()
    {
        itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();
        // The configuration's global maximum is the starting ceiling, and both variants begin
        // equal.
        MaxDescontoSemMargem = MaxDesconto = BigDecimal.valueOf(itemConfig.getVLR_DESC_MAXIMO());

        // With the discount blocked, both ceilings become zero and the discount field is set to
        // zero and disabled.
        if (BloquearDescontoProduto)
        {
            MaxDesconto = BigDecimal.ZERO;
            MaxDescontoSemMargem = BigDecimal.ZERO;
            EditText txtPrecoDesc = (EditText)findViewById(R.id.txtPrecoProdDesconto);
            txtPrecoDesc.setText(UtilEMC.FormatarNumero(BigDecimal.ZERO, 2, false));
            txtPrecoDesc.setEnabled(false);
        } else {
            if (itemTabelaPreco != null)
            {
                // A price table replaces the global maximum with its own. With the margin enabled,
                // only MaxDesconto grows: DESC_MAX_PERC 5 and a margin of 3 give 8, while
                // MaxDescontoSemMargem stays at 5.
                if (!MargemNegociaoHabilitada)
                { MaxDescontoSemMargem = MaxDesconto = itemTabelaPreco.getDESC_MAX_PERC(); }
                else
                { MaxDescontoSemMargem = itemTabelaPreco.getDESC_MAX_PERC(); MaxDesconto = itemTabelaPreco.getDESC_MAX_PERC().add(itemTabelaPreco.getMARGEM_NEGOCIA_PERC()); }
            } else {
                // Without a table, config TIPO_DESCONTO "P" uses the product's own discount and
                // "G" uses its group discount.
                BigDecimal PercDesc = BigDecimal.ZERO;

                if (itemConfig.getTIPO_DESCONTO().equals("P") && itemProduto.getDESCONTO() != null)
                    PercDesc = itemProduto.getDESCONTO();

                if (itemConfig.getTIPO_DESCONTO().equals("G") && itemProduto.getDESCONTO_GRUPO() != null)
                    PercDesc = itemProduto.getDESCONTO_GRUPO();

                // That discount only raises the ceiling: with a global 10, a product discount of
                // 15 gives 15, and one of 8 keeps 10.
                if (PercDesc.compareTo(MaxDesconto) == 1) {MaxDesconto = PercDesc; MaxDescontoSemMargem = PercDesc;}
            }
        }

        // Both minimum prices come from the table package price, one with the margin and one
        // without.
        prcMinimo = calcularPrecoMinimo(MaxDesconto);
        prcMinimoSemMargem = calcularPrecoMinimo(MaxDescontoSemMargem);

        // With payment flag "N", the slider is limited by the ceiling. Otherwise it spans 0 to
        // 99%, which is progress 990.
        if (itemConfig.getFLG_PAGAMENTO().equals("N"))
        {
            if (MaxDesconto != null)
            {
                // When the markup price differs from the base sale price, the slider maximum is
                // the percent off the markup price that reaches prcMinimo. Rounding mode 4 is
                // HALF_UP. For example, a minimum of 90 with a markup price of 120 gives (1 -
                // 0.75) × 100 = 25%, so the maximum is 250.
                if (itemProduto.getPRECOVENDA_MARKUP().compareTo(itemProduto.getPRECOVENDA()) != 0)
                {
                    BigDecimal percDesconto = ((BigDecimal.ONE.subtract(prcMinimo.divide(itemProduto.getPRECOVENDA_MARKUP(), 4, 4))).multiply(new BigDecimal(100)));
                    seekPrecoProdDesconto.setMax(percDesconto.multiply(new BigDecimal(10)).intValue());
                } else
                {
                    // Otherwise the ceiling is used directly: 10% gives a maximum of 100.
                    seekPrecoProdDesconto.setMax(MaxDesconto.multiply(new BigDecimal(10)).intValue());
                }
            }
        } else {
            seekPrecoProdDesconto.setMax(new BigDecimal(99).multiply(new BigDecimal(10)).intValue());
        }


        TextView lblPrecoMinVenda = (TextView)findViewById(R.id.lblPrecoProdPrecoMinVenda);
        TextView lblDescMaxVenda = (TextView)findViewById(R.id.lblPrecoProdDescMaxVenda);

        // The limit labels are filled only when FLG_DESCONTO is "S", and always use the values
        // without the margin.
        if (itemConfig.getFLG_DESCONTO().equals("S"))
        {
            lblPrecoMinVenda.setText("Mín.: R$ " + UtilEMC.FormatarNumero(prcMinimoSemMargem,2));
            lblDescMaxVenda.setText("Máx.: " + UtilEMC.FormatarNumero(MaxDescontoSemMargem,2) + "%");
        } else
        {
            lblPrecoMinVenda.setText("");
            lblDescMaxVenda.setText("");
        }


        LinearLayout linearExibirDebCreditoVendedor = (LinearLayout)findViewById(R.id.linearExibirDebCreditoVendedor);
        // The credit/debit panel follows the configuration flag. CalcularDebitoCredito is only
        // called when the same flag is "S".
        if (itemConfig.getFLG_EXIBIR_DEB_CRED_VENDA().equals("S"))
            linearExibirDebCreditoVendedor.setVisibility(View.VISIBLE);
        else
            linearExibirDebCreditoVendedor.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed()
    {
        // The back key asks for confirmation through ValidarSaidaTela instead of closing at once.
        // The cancel menu item uses the same prompt.
        ValidarSaidaTela("Deseja cancelar o lançamento do produto?");
    }


    /**
     * Opens the product history screen with the client and the product's display code.
     */
    private void AbrirHistoricoProduto()
    {
        Bundle b = new Bundle();
        b.putString("CodigoCliente", CodigoCliente);
        b.putString("CodigoProduto", itemPedidoProduto.getCODIGO_EXIBICAO());

        // Enviar o codigo do produto
        Intent newActivity = new Intent(this, TelaHistoricoProdutoActivity.class);
        newActivity.putExtras(b);
        startActivity(newActivity);
    }


    /**
     * Sets the input filters and the watchers that drive recalculation. The money fields get
     * DecimalDigitsInputFilter(7, 2) and the quantity fields get (8, 3), matching the 2 and 3
     * decimals the fields are formatted with.
     */
    private void DefinirEventosFiltrosCampos()
    {
        EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
        EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);

        txtPrecoVenda.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7, 2)});
        txtQtdeVenda.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(8, 3)});
        txtQtdeTroca.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(8, 3)});
        txtDesconto.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(7, 2)});

        txtPrecoVenda.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // A dot typed without any comma is turned into a comma, so "12.5" becomes "12,5".
                // The setText re-enters this watcher with no dot left, and that nested run also
                // recalculates. The cursor is then moved back to the end.
                if ((s.toString().contains(".") && (!s.toString().contains(","))))
                {
                    EditText num = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
                    num.setText(num.getText().toString().replace(".", ","));
                    num.setSelection(num.getText().length());
                }

                if (PermitirNovoCalculo)
                {
                    // Typing a price switches the item to money mode, so later quantity changes
                    // multiply this price instead of re-applying a percent.
                    TipoDescDinheiroPercent = "D";
                    CalcularValorVenda(OrigemCalculo.ValorVenda);
                }
                // This runs even when the guard is off, that is when CalcularValorVenda itself
                // changed the price, so the tax follows every price change.
                ExibeImposto();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        txtQtdeVenda.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                if ((s.toString().contains(".") && (!s.toString().contains(","))))
                {
                    EditText num = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
                    num.setText(num.getText().toString().replace(".", ","));
                    num.setSelection(num.getText().length());
                }

                // The sale quantity recalculates the total but keeps the current money/percent
                // mode.
                if (PermitirNovoCalculo) CalcularValorVenda(OrigemCalculo.Quatidade);
                ExibeImposto();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        txtQtdeTroca.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                if ((s.toString().contains(".") && (!s.toString().contains(","))))
                {
                    EditText num = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
                    num.setText(num.getText().toString().replace(".", ","));
                    num.setSelection(num.getText().length());
                }

                // The exchange quantity uses the same quantity recalculation, since the billed
                // amount depends on the sale minus the exchange quantity.
                if (PermitirNovoCalculo) CalcularValorVenda(OrigemCalculo.Quatidade);
                ExibeImposto();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        txtDesconto.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                if ((s.toString().contains(".") && (!s.toString().contains(","))))
                {
                    EditText num = (EditText) findViewById(R.id.txtPrecoProdDesconto);
                    num.setText(num.getText().toString().replace(".", ","));
                    num.setSelection(num.getText().length());
                }

                // Typing a discount switches to percent mode and derives the price and total from
                // the table price. Unlike the other fields, it does not call ExibeImposto.
                if (PermitirNovoCalculo)
                {
                    TipoDescDinheiroPercent = "P";
                    CalcularValorVenda(OrigemCalculo.Desconto);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        txtDesconto.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // A discount left blank is set to "0,00" when focus leaves, which fires the
                // watchers and recalculates with zero.
                if (!hasFocus)
                {
                    EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
                    if (txtDesconto.getText().toString().trim().equals(""))
                        txtDesconto.setText("0,00");
                }
            }
        });

    }



    /**
     * Fills the labels and fields from the item and the product, then applies the composite,
     * multiple and credit/debit rules, and finally colours the code and shows the tax.
     */
    private void CarregarDadosProdutos()
    {
        TextView lblPrecoProdCodigo = (TextView)findViewById(R.id.lblPrecoProdCodigo);
        TextView lblPrecoProdDescricao = (TextView)findViewById(R.id.lblPrecoProdDescricao);
        TextView lblPrecoProdPromocao = (TextView)findViewById(R.id.lblPrecoProdPromocao);
        TextView lblPrecoProdEstoque = (TextView)findViewById(R.id.lblPrecoProdEstoque);
        TextView lblPrecoProdPrecoTabela = (TextView)findViewById(R.id.lblPrecoProdPrecoTabela);
        CheckBox chkPrecoProdLancarSimilares = (CheckBox) findViewById(R.id.chkPrecoProdLancarSimilares);
        EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
        EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
        EditText txtPrecoTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);


        // The "launch similars" checkbox appears only for a new item (ID 0) whose similar code is
        // not empty and that has more than one similar product.
        if ((itemPedidoProduto.getID() == 0))
        {
            if (itemPedidoProduto.getCODIGO_SIMILAR() != null && !itemPedidoProduto.getCODIGO_SIMILAR().equals("")) {
                int totalItens = new Produto_BLL(getBaseContext()).BuscarTotalItensSimilares(itemPedidoProduto.getCODIGO_SIMILAR());
                if (totalItens > 1)
                    chkPrecoProdLancarSimilares.setVisibility(View.VISIBLE);
                else
                    chkPrecoProdLancarSimilares.setVisibility(View.GONE);
            }
            else
                chkPrecoProdLancarSimilares.setVisibility(View.GONE);
        }
        else
            chkPrecoProdLancarSimilares.setVisibility(View.GONE);

        lblPrecoProdCodigo.setText(itemPedidoProduto.getCODIGO_EXIBICAO());
        lblPrecoProdDescricao.setText(itemPedidoProduto.getDESCRICAO_EXIBICAO());

        // For a product in promotion, the first promotion's detail text is shown in the label.
        if (itemProduto.getPROMOCAO() == 1)
        {
            List<PROMOCAO_PRODUTOS> lstPromocoes = new PromocaoProdutos_BLL(getBaseContext()).BuscarPromocaoProdutos(null,null,itemProduto.getCODIGO());
            if (lstPromocoes.size() > 0)
            {
                lblPrecoProdPromocao.setVisibility(View.VISIBLE);
                lblPrecoProdPromocao.setText(lstPromocoes.get(0).getDETALHE_PROMOCAO());
            } else
            {
                lblPrecoProdPromocao.setVisibility(View.GONE);
            }
            lblPrecoProdPromocao.setVisibility(View.VISIBLE);
        } else
        {
            lblPrecoProdPromocao.setVisibility(View.GONE);
        }

        lblPrecoProdEstoque.setText(UtilEMC.FormatarNumero(itemProduto.getESTOQUE_DISPONIVEL(), 3));
        lblPrecoProdPrecoTabela.setText(UtilEMC.FormatarNumero(itemPedidoProduto.getPRECO_TABELA_MARKUP_EMBALAGEM(), 2));
        txtPrecoVenda.setText(UtilEMC.FormatarNumero(itemPedidoProduto.getPRECO_VENDA_EMBALAGEM(), 2, false));
        txtDesconto.setText(UtilEMC.FormatarNumero(itemPedidoProduto.getDESCONTO(), 2, false));
        txtQtdeVenda.setText(UtilEMC.FormatarNumero(itemPedidoProduto.getQUANTIDADE_EMBALAGEM(), 3, false));
        // A saved item (ID > 0) shows its stored total. A new item shows one package's sale price
        // as its starting total.
        txtPrecoTotal.setText(UtilEMC.FormatarNumero((itemPedidoProduto.getID() > 0) ? itemPedidoProduto.getTOTAL_ITEM() : itemPedidoProduto.getPRECO_VENDA_EMBALAGEM(), 2));

        TextView lblPrecoProdMultiploSaida = (TextView)findViewById(R.id.lblPrecoProdMultiploSaidaTit);
        // With an exit multiple above 1, the quantity recalculation runs directly, because the
        // watchers are not attached yet. It relies on itemConfig already being loaded.
        if (itemPedidoProduto.getMULTIPLO_SAIDA() != null && (itemPedidoProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ONE) > 0))
        {
            CalcularValorVenda(OrigemCalculo.Quatidade);
            lblPrecoProdMultiploSaida.setVisibility(View.VISIBLE);
            lblPrecoProdMultiploSaida.setText("Múltiplo Saida: " + UtilEMC.FormatarNumero(itemPedidoProduto.getMULTIPLO_SAIDA(), 2, true, true));
        }else
            lblPrecoProdMultiploSaida.setVisibility(View.GONE);

        // The saved discount drives the slider. Because AlterarSomenteSeekBar is false here,
        // onProgressChanged rewrites the discount text from progress / 10 at one decimal, so 12.34
        // becomes 123 and then 12.3, clamped to the slider maximum.
        int intProgress = itemPedidoProduto.getDESCONTO().multiply(new BigDecimal(10)).intValue();
        seekPrecoProdDesconto.setProgress(intProgress);

        // For a composite item, the discount shown is the composition discount, or zero when the
        // adjustment type is "A", and both price and discount are locked.
        if (itemPedidoProduto.getFLG_PROD_COMPOSTO().equals("S"))
        {
            txtDesconto.setText(UtilEMC.FormatarNumero(itemProduto.getTP_AJUSTE_COMPOSICAO().equals("A") ? BigDecimal.ZERO : itemProduto.getDESCONTO_COMPOSICAO(), 2, false));
            txtPrecoVenda.setEnabled(false);
            txtDesconto.setEnabled(false);
        }

        if (itemConfig.getFLG_EXIBIR_DEB_CRED_VENDA().equals("S"))
            CalcularDebitoCredito();

        // The initial colour is computed from the stored item. Later updates use the product with
        // the price currently typed in.
        FormatarFaixaLucratividade(itemPedidoProduto, null);
        ExibeImposto();
    }


    /**
     * Colours the product code by profitability. A value strictly above ValorIdeal is green,
     * strictly below ValorReduzido is red, and anything in between, ends included, is orange. With
     * ideal 30 and reduced 15, exactly 30 gives orange and 14.9 gives red.
     */
    private void FormatarFaixaLucratividade(PEDIDO_PRODUTOS pedidoProduto, PRODUTO produto)
    {
        TextView lblCodigoProduto = (TextView)findViewById(R.id.lblPrecoProdCodigo);
        if ((pedidoProduto != null) || (produto != null))
        {
            if ((ValorIdeal != null) && (ValorReduzido != null))
            {
                BigDecimal valorApurado = BigDecimal.ZERO;
                if (pedidoProduto != null)
                    valorApurado = new Lucratividade_BLL(getBaseContext()).ValorApuradoLucratividadeItemLucratividade1(pedidoProduto);
                else
                    valorApurado =  new Lucratividade_BLL(getBaseContext()).ValorApuradoLucratividadeItemLucratividade1(produto);

                if (valorApurado.compareTo(ValorIdeal) > 0)
                    lblCodigoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.ForestGreen));
                else if (valorApurado.compareTo(ValorReduzido) < 0)
                    lblCodigoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
                else
                    lblCodigoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.Orange));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_preco_produto, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu is kept so that the margin action can call this again and hide its own item.
        menuTela = menu;

        MenuItem itemMargemNegociacao = menu.findItem(R.id.item_menu_preco_produto_margem_negociacao);
        // The negotiation margin action is offered only when a price table is loaded and the
        // margin is not yet enabled.
        itemMargemNegociacao.setVisible(((itemTabelaPreco != null) && (!MargemNegociaoHabilitada)) ? true : false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
        EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
        EditText txtTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any action, so that alerts and the closing screen are not
        // covered.
        imm.hideSoftInputFromWindow(txtTotal.getWindowToken(), 0);

        switch(item.getItemId())
        {
            case R.id.item_menu_preco_produto_confirmar:

                // A blank discount is filled in first, so that parsing in ValoresValidos and below
                // does not fail on it.
                if (txtDesconto.getText().toString().trim().equals(""))
                    txtDesconto.setText("0,00");

                Intent intent = new Intent();

                if (ValoresValidos())
                {
                    // Quantity and price are parsed again from the fields, overwriting what
                    // ExibeImposto stored.
                    itemPedidoProduto.setQUANTIDADE_EMBALAGEM(new BigDecimal(txtQtdeVenda.getText().toString().replace(".","").replace(",",".")));
                    itemPedidoProduto.setPRECO_VENDA_EMBALAGEM(new BigDecimal(txtPrecoVenda.getText().toString().replace(".","").replace(",",".")));

                    // The unit price read here is the one ExibeImposto last wrote to the item.
                    itemPedidoProduto.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(itemPedidoProduto.getPRECO_VENDA_UNIT());
                    itemPedidoProduto.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(itemPedidoProduto.getPRECO_VENDA_EMBALAGEM());

                    // For packaged products, the real quantity is packages times units and the
                    // unit price is the package price divided by units, at 8 decimals HALF_DOWN.
                    // For example, 2 packages of 12 at 36.00 give 24 units at 3.00000000.
                    if (itemPedidoProduto.getQTD_EMBALAGEM() != null && (itemPedidoProduto.getQTD_EMBALAGEM().intValue() > 0))
                    {
                        itemPedidoProduto.setQUANTIDADE_REAL_ITENS(itemPedidoProduto.getQUANTIDADE_EMBALAGEM().multiply(new BigDecimal(itemPedidoProduto.getQTD_EMBALAGEM().intValue())));
                        itemPedidoProduto.setPRECO_VENDA_UNIT(itemPedidoProduto.getPRECO_VENDA_EMBALAGEM().divide(new BigDecimal(itemProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
                        itemPedidoProduto.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(itemPedidoProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM().divide(new BigDecimal(itemProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
                    } else
                        itemPedidoProduto.setQUANTIDADE_REAL_ITENS(itemPedidoProduto.getQUANTIDADE_EMBALAGEM());

                    // The typed percent and the total are taken from the fields.
                    // DESC_ACRES_PRODUTO is "D" when the item's discount is positive and "N"
                    // otherwise.
                    itemPedidoProduto.setDESCONTO1(new BigDecimal(txtDesconto.getText().toString().replace(".","").replace(",",".")));
                    itemPedidoProduto.setTOTAL_ITEM(new BigDecimal(txtTotal.getText().toString().replace(".","").replace(",",".")));
                    itemPedidoProduto.setDESC_ACRES_PRODUTO((itemPedidoProduto.getDESCONTO().compareTo(BigDecimal.ZERO) == 1) ? "D" : "N");
                    itemPedidoProduto.setTIPO_DESC_ACRES(TipoDescDinheiroPercent);
                    itemPedidoProduto.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(itemPedidoProduto.getDESCONTO());
                    itemPedidoProduto.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(itemPedidoProduto.getTOTAL_ITEM());

                    // A price above the table markup price marks a surcharge "A" with its percent
                    // rounded to 2 decimals: 110 against 100 gives (1.1000 - 1) × 100 = 10.00.
                    if (itemPedidoProduto.getPRECO_VENDA_EMBALAGEM().compareTo(itemPedidoProduto.getPRECO_TABELA_MARKUP_EMBALAGEM()) == 1)
                    {
                        itemPedidoProduto.setDESC_ACRES_PRODUTO("A");
                        itemPedidoProduto.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(UtilCalculos.ArredondarPadraoEMC1(itemPedidoProduto.getPRECO_VENDA_EMBALAGEM().divide(itemPedidoProduto.getPRECO_TABELA_MARKUP_EMBALAGEM(), 4, 4).subtract(BigDecimal.ONE).multiply(new BigDecimal(100)), 2));
                    }

                    itemPedidoProduto.setPOSICAO_FISCAL(itemProduto.getPOSICAO_FISCAL1());

                    // With a price table, the seller credit/debit comes from three totals: at the
                    // table's maximum discount, the item's actual total, and with no discount.
                    // Without a table it is zero.
                    if (itemTabelaPreco != null)
                    {
                        CalculosPedidoGestao itemCalcPedidoGestao = new Pedido_BLL(getBaseContext()).RetornaCalculoPedidoGestao();
                        RetornoCalDescItem retornoComDesconto = itemCalcPedidoGestao.CalculaDescontoItem(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM(), itemPedidoProduto.getQUANTIDADE_EMBALAGEM(), itemTabelaPreco.getDESC_MAX_PERC());
                        RetornoCalDescItem retornoSemDesconto = itemCalcPedidoGestao.CalculaDescontoItem(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM(), itemPedidoProduto.getQUANTIDADE_EMBALAGEM(), BigDecimal.ZERO);
                        itemPedidoProduto.setCRED_DEB_VENDEDOR(new PedidoProdutos_BLL(getBaseContext()).CalculaDebCredVendedor(retornoComDesconto.PrecoTotal, itemPedidoProduto.getTOTAL_ITEM(), retornoSemDesconto.PrecoTotal));
                    } else
                    { itemPedidoProduto.setCRED_DEB_VENDEDOR(BigDecimal.ZERO); }

                    intent.putExtra("ProdutoVenda", itemPedidoProduto);

                    CheckBox chkPrecoProdLancarSimilares = (CheckBox) findViewById(R.id.chkPrecoProdLancarSimilares);
                    if (chkPrecoProdLancarSimilares.isChecked()) {
                        intent.putExtra("CodigoSimilar", itemPedidoProduto.getCODIGO_SIMILAR());
                        intent.putExtra("TodosSimilares", "S");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;

            case R.id.item_menu_preco_produto_cancelar:
                ValidarSaidaTela("Deseja cancelar o lançamento do produto?");
                break;

            case R.id.item_menu_preco_produto_hist_prod:
                AbrirHistoricoProduto();
                break;

            case R.id.item_menu_preco_produto_margem_negociacao:

                // Enabling the margin recomputes the ceilings, the slider and the minimum prices,
                // then refreshes the menu so the item disappears.
                MargemNegociaoHabilitada = true;
                BuscarDescontoMaximoVenda();
                onPrepareOptionsMenu(menuTela);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes the fields that depend on the one the user changed, updates the credit/debit
     * panel and recolours the product code. All of this runs with the recalculation guard turned
     * off.
     */
    public void CalcularValorVenda(OrigemCalculo origemCalculo)
    {
        PermitirNovoCalculo = false;
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
        EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
        EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
        EditText txtTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);

        String sQtdeVenda = txtQtdeVenda.getText().toString().replace(".", "").replace(",", ".");
        String sQtdeTroca = txtQtdeTroca.getText().toString().replace(".", "").replace(",", ".");
        String sPrecoVenda = txtPrecoVenda.getText().toString().replace(".", "").replace(",", ".");
        String sDesconto = txtDesconto.getText().toString().replace(".", "").replace(",", ".");

        if (sQtdeVenda.equals(".")) sQtdeVenda = "0" + sQtdeVenda;
        if (!sQtdeTroca.equals(".")) sQtdeTroca.equals("");
        if (sPrecoVenda.equals(".")) sPrecoVenda = "0" + sPrecoVenda;
        if (sDesconto.equals(".")) sDesconto = "0" + sDesconto;

        BigDecimal qtdeVenda = BigDecimal.ZERO;
        BigDecimal qtdeTroca = BigDecimal.ZERO;
        BigDecimal precoVenda = BigDecimal.ZERO;
        BigDecimal percDesconto = BigDecimal.ZERO;
        BigDecimal precoTabela = BigDecimal.ZERO;


        // An empty quantity counts as 1, so the total is never computed for zero packages. An
        // empty price or discount counts as 0.
        qtdeVenda = sQtdeVenda.equals("") ? BigDecimal.ONE : new BigDecimal(sQtdeVenda);
        precoVenda = sPrecoVenda.equals("") ? BigDecimal.ZERO : new BigDecimal(sPrecoVenda);
        percDesconto = sDesconto.equals("") ? BigDecimal.ZERO : new BigDecimal(sDesconto);
        precoTabela = itemPedidoProduto.getPRECO_TABELA_MARKUP_EMBALAGEM();

        // A discount above 100 is capped and written back. The guard is off, so this setText does
        // not recurse into the calculation.
        if (percDesconto.compareTo(new BigDecimal(100)) > 0)
        { percDesconto = new BigDecimal(100); txtDesconto.setText("100"); txtDesconto.setSelection(txtDesconto.getText().length()); }

        CalculosPedidoGestao itemCalcPedidoGestao = new Pedido_BLL(getBaseContext()).RetornaCalculoPedidoGestao();

        // For a quantity change, a composite item sums its composition items' totals. Otherwise,
        // money mode multiplies price by (sale - exchange) rounded to 2 decimals, for example 9.50
        // × 3 = 28.50. Percent mode applies the percent to the higher of the typed price and the
        // table price.
        if (origemCalculo == OrigemCalculo.Quatidade)
        {
            BigDecimal valorTotal = BigDecimal.ZERO;
            if (itemPedidoProduto.getFLG_PROD_COMPOSTO().equals("S"))
            {
                List<PEDIDO_PRODUTOS> lstItensComposicao = new ProdutoComposicao_BLL(getBaseContext()).CriarItensComposicao1(CodTabelaPreco, itemPedidoProduto.getCODIGO_EXIBICAO(), qtdeVenda, 0, PercMarkupVenda);
                for (PEDIDO_PRODUTOS item : lstItensComposicao)
                    valorTotal = valorTotal.add(item.getTOTAL_ITEM());
            } else {
                if (TipoDescDinheiroPercent != null && TipoDescDinheiroPercent.equals("D"))
                    valorTotal = UtilCalculos.AcertarDecimais(precoVenda.multiply(qtdeVenda.subtract(qtdeTroca)), 2, getBaseContext());
                else
                    valorTotal = itemCalcPedidoGestao.CalculaDescontoItem(((precoVenda.compareTo(precoTabela) > 0) ? precoVenda : precoTabela), qtdeVenda.subtract(qtdeTroca), percDesconto).PrecoTotal;
            }
            txtTotal.setText(UtilEMC.FormatarNumero(valorTotal, 2));
        }

        // For a price change, the table total and the sale total, for example 20.00 and 18.00 at
        // table 10, price 9 and quantity 2, are turned into a percent. The discount field is
        // disabled when the price is above the table price.
        if (origemCalculo == OrigemCalculo.ValorVenda)
        {
            percDesconto = itemCalcPedidoGestao.CalculaDescontoToPercentual(UtilCalculos.AcertarDecimais(precoTabela.multiply(qtdeVenda), 2, getBaseContext()), UtilCalculos.AcertarDecimais(precoVenda.multiply(qtdeVenda.subtract(qtdeTroca)), 2, getBaseContext()));
            txtTotal.setText(UtilEMC.FormatarNumero(UtilCalculos.AcertarDecimais(precoVenda.multiply(qtdeVenda.subtract(qtdeTroca)), 2, getBaseContext()), 2));
            txtDesconto.setText(UtilEMC.FormatarNumero(UtilCalculos.AcertarDecimais(percDesconto, 2, getBaseContext()), 2, false));
            txtDesconto.setEnabled((precoVenda.compareTo(precoTabela) <= 0) ? true : false);
        }

        // For a discount change, the unit and total prices come from the table price and the
        // percent, with a zero quantity treated as 1. precoVenda takes the discounted unit price
        // so that the colour below reflects it.
        if (origemCalculo == OrigemCalculo.Desconto)
        {
            RetornoCalDescItem relatorio = itemCalcPedidoGestao.CalculaDescontoItem(precoTabela, ((qtdeVenda.compareTo(BigDecimal.ZERO) == 0) ? BigDecimal.ONE : qtdeVenda).subtract(qtdeTroca), percDesconto);
            txtPrecoVenda.setText(UtilEMC.FormatarNumero(UtilCalculos.ArredondarPadraoEMC1(relatorio.PrecoUnit, 2), 2, false));
            txtTotal.setText(UtilEMC.FormatarNumero(relatorio.PrecoTotal, 2));
            precoVenda = relatorio.PrecoUnit;
        }

        if (itemConfig.getFLG_EXIBIR_DEB_CRED_VENDA().equals("S"))
            CalcularDebitoCredito();

        // The product's PRECOVENDA is swapped for the current price only for the colour
        // calculation, then restored, because BuscarDescontoMaximoVenda compares the loaded price
        // with the markup price.
        BigDecimal PrecoMarkupBkp = BigDecimal.ZERO;
        PrecoMarkupBkp = itemProduto.getPRECOVENDA();
        itemProduto.setPRECOVENDA(precoVenda);
        FormatarFaixaLucratividade(null, itemProduto);
        itemProduto.setPRECOVENDA(PrecoMarkupBkp);

        PermitirNovoCalculo = true;
    }


    /**
     * Shows this item's seller credit/debit and the order total including it. Negative values are
     * red, positive values blue and zero black.
     */
    private void CalcularDebitoCredito()
    {
        EditText txtPrecoTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);

        String sQtdeVenda = txtQtdeVenda.getText().toString().replace(".", "").replace(",", ".");
        String sQtdeTroca = txtQtdeTroca.getText().toString().replace(".", "").replace(",", ".");

        if (sQtdeVenda.equals(".")) sQtdeVenda = "0" + sQtdeVenda;
        if (!sQtdeTroca.equals(".")) sQtdeTroca.equals("");

        BigDecimal qtdeVenda = BigDecimal.ZERO;
        BigDecimal qtdeTroca = BigDecimal.ZERO;
        BigDecimal precoTotal = BigDecimal.ZERO;

        qtdeVenda = sQtdeVenda.equals("") ? BigDecimal.ONE : new BigDecimal(sQtdeVenda);

        TextView lblHistProdDebCreditoProduto = (TextView)findViewById(R.id.lblPrecoProdDebCreditoProduto);
        TextView lblHistProdDebCreditoPedido = (TextView)findViewById(R.id.lblPrecoProdDebCreditoPedido);

        // The total must already be in the field, since CalcularValorVenda writes it before
        // calling this method.
        precoTotal = new BigDecimal(txtPrecoTotal.getText().toString().replace(".", "").replace(",", "."));
        if (itemTabelaPreco != null)
        {

            CalculosPedidoGestao itemCalcPedidoGestao = new Pedido_BLL(getBaseContext()).RetornaCalculoPedidoGestao();
            // The credit/debit is measured against the total at the table's maximum discount and
            // the total with no discount, both at the table package price.
            RetornoCalDescItem retornoComDesconto = itemCalcPedidoGestao.CalculaDescontoItem(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM(), qtdeVenda.subtract(qtdeTroca), itemTabelaPreco.getDESC_MAX_PERC());
            RetornoCalDescItem retornoSemDesconto = itemCalcPedidoGestao.CalculaDescontoItem(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM(), qtdeVenda, BigDecimal.ZERO);
            BigDecimal valorDebitoCredito = new PedidoProdutos_BLL(getBaseContext()).CalculaDebCredVendedor(retornoComDesconto.PrecoTotal, precoTotal, retornoSemDesconto.PrecoTotal);

            lblHistProdDebCreditoProduto.setText(UtilEMC.FormatarNumeroPonto(valorDebitoCredito, 2));
            if (valorDebitoCredito.compareTo(BigDecimal.ZERO) < 0)
                lblHistProdDebCreditoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            else if (valorDebitoCredito.compareTo(BigDecimal.ZERO) > 0)
                lblHistProdDebCreditoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
            else
                lblHistProdDebCreditoProduto.setTextColor(getBaseContext().getResources().getColor(R.color.Black));

            // The order value is the base with this item's old share removed (set in onCreate)
            // plus its live value.
            BigDecimal valorDebitoCreditoPedido = ValorDebitoCreditoPedidoAtual.add(valorDebitoCredito);
            lblHistProdDebCreditoPedido.setText(UtilEMC.FormatarNumeroPonto(valorDebitoCreditoPedido, 2));
            if (valorDebitoCreditoPedido.compareTo(BigDecimal.ZERO) < 0)
                lblHistProdDebCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            else if (valorDebitoCreditoPedido.compareTo(BigDecimal.ZERO) > 0)
                lblHistProdDebCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
            else
                lblHistProdDebCreditoPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
        }else
        {
            lblHistProdDebCreditoProduto.setText("0.0");
        }
    }

    /**
     * Checks the fields in order, and the first failure shows its alert and returns false. Any
     * parse or other exception gives the generic invalid-value alert.
     */
    public boolean ValoresValidos()
    {
        try
        {
            EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
            EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
            EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
            EditText txtDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
            EditText txtTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);

            BigDecimal percDesconto = new BigDecimal(txtDesconto.getText().toString().replace(".", "").replace(",", "."));
            BigDecimal qtdeVenda = new BigDecimal(txtQtdeVenda.getText().toString().replace(".", "").replace(",", "."));
            BigDecimal precoVenda = new BigDecimal(txtPrecoVenda.getText().toString().replace(".", "").replace(",", "."));
            BigDecimal precoMaximo = calcularPrecoMaximo();
            BigDecimal precoTotal = new BigDecimal(txtTotal.getText().toString().replace(".", "").replace(",", "."));

            // A discount of 100 or more is rejected, so accepted discounts range up to 99.99%.
            if (percDesconto.compareTo(new BigDecimal(100)) >= 0)
            {
                MensagemAlerta("O desconto não pode ser maior que 99,99%");
                return false;
            }


            if (qtdeVenda.compareTo(BigDecimal.ZERO) <= 0)
            {
                MensagemAlerta("A quantidade de venda tem que ser maior que zero.");
                return false;
            }

            if (precoTotal.compareTo(BigDecimal.ZERO) <= 0)
            {
                MensagemAlerta("O valor total do produto tem que ser maior que zero.");
                return false;
            }

            // The quantity must be a whole number of exit multiples, with the remainder truncated
            // to 3 decimals: with a multiple of 6, 12 passes and 14 leaves 2 and is rejected.
            if (itemPedidoProduto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0)
            {
                BigDecimal teste = qtdeVenda.remainder(itemPedidoProduto.getMULTIPLO_SAIDA());
                teste = UtilCalculos.TruncarDecimais(teste, 3);
                if (teste.compareTo(BigDecimal.ZERO) == 1)
                {
                    MensagemAlerta("Este produto possui múltiplo de saída.\nA quantidade vendida não é válida!\n\n Múltiplo de saída: " + UtilEMC.FormatarNumero(itemPedidoProduto.getMULTIPLO_SAIDA(), 3, true, true));
                    return false;
                }
            }

            // A composite item is accepted only in whole units: 2.5 leaves 0.5 and is rejected.
            if (itemPedidoProduto.getFLG_PROD_COMPOSTO().equals("S"))
            {
                BigDecimal teste = qtdeVenda.subtract(UtilCalculos.TruncarDecimais(qtdeVenda,0)) ;
                if (teste.compareTo(BigDecimal.ZERO) > 0)
                {
                    MensagemAlerta("A composição somente poderé ser vendida em quantidade inteira.");
                    return false;
                }
            }




            // For items that are not composite, when payment flag is "N" or the discount is
            // blocked, a price below prcMinimo is rejected: with a minimum of 90.00, a price of
            // 89.99 fails. The message shown depends on the promotion and display flags.
            if (!itemPedidoProduto.getFLG_PROD_COMPOSTO().equals("S"))
            {
                if ((itemConfig.getFLG_PAGAMENTO().equals("N") || BloquearDescontoProduto) && (precoVenda.compareTo(prcMinimo) == -1))
                {
                    BigDecimal DescontoComposicao = BigDecimal.ZERO;

                    if (itemProduto.getPRODUTO_COMPOSTO().equals("S"))
                        DescontoComposicao = itemProduto.getDESCONTO_COMPOSICAO();

                    if (DescontoComposicao.compareTo(BigDecimal.ZERO) == 0 || (DescontoComposicao != percDesconto))
                    {

                        if (BloquearDescontoProdutoPromocao)
                            MensagemAlerta("O desconto não é permitido. O produto está vinculado a uma promoção.");
                        else
                        {
                            if (itemConfig.getFLG_DESCONTO().equals("S"))
                                MensagemAlerta("O valor máximo de desconto é: " + UtilEMC.FormatarNumero(MaxDescontoSemMargem,2) + "%");
                            else
                                MensagemAlerta("O desconto está acima do desconto máximo.");
                        }
                        return false;
                    }
                }
            }
        } catch(Exception e)
        {
            MensagemAlerta("Valor informado não é válido");
            return  false;
        }
        return true;
    }

    /**
     * Table package price minus the percent, with the deduction kept at 4 decimals HALF_UP and the
     * result adjusted to 2 decimals: 100.00 at 12.5% gives 87.50. Any exception, such as a null
     * price or percent, returns zero.
     */
    private BigDecimal calcularPrecoMinimo(BigDecimal percDesconto)
    {
        try {
            return UtilCalculos.AcertarDecimais(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM().subtract(itemPedidoProduto.getPRECO_TABELA_EMBALAGEM().multiply(percDesconto).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)), 2, TelaPrecoProdutoActivity.this.getBaseContext());
        } catch(Exception e)
        {
            e.toString();
            return BigDecimal.ZERO;
        }
    }

    /**
     * The table package price times 1.9999. Any exception returns zero.
     */
    private BigDecimal calcularPrecoMaximo()
    {
        try {
            return  itemPedidoProduto.getPRECO_TABELA_EMBALAGEM().multiply(new BigDecimal(1.9999));
        } catch(Exception e)
        {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // A slider move writes progress / 10 at one decimal into the discount field, so 75 becomes
        // 7.5. This fires the discount watchers, which recalculate in percent mode.
        if (!AlterarSomenteSeekBar)
        {
            EditText txtPrecoDesconto = (EditText) findViewById(R.id.txtPrecoProdDesconto);
            float Test = 10f;
            float result = Float.valueOf(progress)/Float.valueOf(Test);
            txtPrecoDesconto.setText(UtilEMC.FormatarNumero(result, 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Copies the current price and quantities into the item and shows the tax the calculation
     * returns, along with the total plus that tax.
     */
    public void ExibeImposto()
    {
        TextView lblTotalPrevisto = (TextView) findViewById(R.id.lblTotalPrevisto);
        TextView lblImpostoPrevisto = (TextView) findViewById(R.id.lblImpostoPrevisto);
        EditText txtQtdeVenda = (EditText) findViewById(R.id.txtPrecoProdQtdeVenda);
        EditText txtQtdeTroca = (EditText) findViewById(R.id.txtPrecoProdQtdeTroca);
        EditText txtPrecoVenda = (EditText) findViewById(R.id.txtPrecoProdPrecoVenda);
        EditText txtPrecoTotal = (EditText) findViewById(R.id.txtPrecoProdTotalProduto);

        BigDecimal precoVenda = BigDecimal.ZERO;
        BigDecimal qtdeVenda = BigDecimal.ZERO;
        BigDecimal qtdeTroca = BigDecimal.ZERO;
        BigDecimal valorDesconto = BigDecimal.ZERO;

        try
        {
            // Values parsed before a failure keep their parsed value, and the rest stay zero.
            precoVenda = new BigDecimal(txtPrecoVenda.getText().toString().replace(".", "").replace(",", "."));
            qtdeVenda = new BigDecimal(txtQtdeVenda.getText().toString().replace(".", "").replace(",", "."));
            valorDesconto = new BigDecimal(txtPrecoTotal.getText().toString().replace(".", "").replace(",", "."));
        } catch (Exception e)
        {
        }

        // The package price and quantity are stored first. For packaged products, the unit price
        // and real quantity are then converted with the units per package.
        itemPedidoProduto.setPRECO_VENDA_EMBALAGEM(precoVenda);
        itemPedidoProduto.setQUANTIDADE_EMBALAGEM(qtdeVenda.subtract(qtdeTroca));
        itemPedidoProduto.setQUANTIDADE_REAL_ITENS(qtdeVenda.subtract(qtdeTroca));
        itemPedidoProduto.setPRECO_VENDA_UNIT(precoVenda);

        if (itemPedidoProduto.getQTD_EMBALAGEM() != null && (itemPedidoProduto.getQTD_EMBALAGEM().intValue() > 0))
        {
            itemPedidoProduto.setPRECO_VENDA_UNIT(precoVenda.divide(new BigDecimal(itemPedidoProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
            itemPedidoProduto.setQUANTIDADE_REAL_ITENS(qtdeVenda.subtract(qtdeTroca).multiply(new BigDecimal(itemPedidoProduto.getQTD_EMBALAGEM().intValue())));
        }

        List<PEDIDO_PRODUTOS> lstProdutos = new ArrayList<>();
        lstProdutos.add(itemPedidoProduto);

        CalculoImposto_BLL bllCalcImpostos = new CalculoImposto_BLL(getBaseContext());
        // The tax calculation takes a list, so the item is wrapped alone and the first result is
        // read.
        List<IMPOSTO_PRODUTO> lstImpostos = bllCalcImpostos.CalculaImpostos1(lstProdutos, CodigoCliente);
        IMPOSTO_PRODUTO itemImposto = lstImpostos.get(0);

        lblImpostoPrevisto.setText(UtilEMC.FormatarNumero(itemImposto.getVALOR_IMPOSTO_TOTAL1(), 2, false, false, true));
        // The predicted total is the tax plus the value in the total field: 100.00 with 18.00 tax
        // shows 118.00.
        lblTotalPrevisto.setText(UtilEMC.FormatarNumero(itemImposto.getVALOR_IMPOSTO_TOTAL1().add(valorDesconto), 2, false, false, true));
    }

}
