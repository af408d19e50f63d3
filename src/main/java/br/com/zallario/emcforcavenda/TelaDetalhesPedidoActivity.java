/*
 * Shows one stored order: onCreate reads the order number and two display flags from the launching
 * intent, then BuscarDadosPedido loads the order, its products and its customer through the BLL
 * classes and fills the labels and the product list. The options menu offers closing,
 * exchange/return and repeating the order. Exchange first checks the order's type, situation and
 * status, then opens TelaDetalhesPedidoTrocaActivity for a result. Repeat asks whether the new
 * order is for the same customer; if not, a customer is picked in TelaClienteListActivity for a
 * result, and then TelaNovoPedidoActivity is started with the order number and customer code.
 * NumeroPedido, set once in onCreate, is the key every later lookup uses.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoProdutosListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TelaDetalhesPedidoActivity extends ActivityEMC {
    private ListView listView;
    private PedidoProdutosListView adapterListView;
    private List<PEDIDO_PRODUTOS> lstProdutosPedido = new ArrayList<PEDIDO_PRODUTOS>();
    /**
     * Controls only the visibility of the repeat menu item; it stays false when the intent lacks
     * the extra.
     */
    boolean ExibirRepedirPedido = false;
    /**
     * Shows or hides the debit/credit balance labels, and is passed on to the product adapter and
     * to the exchange screen.
     */
    private boolean ExibirSaldoDebCredito = false;
    /**
     * Stays null if the intent carries no "NumeroPedido" extra, and is then passed as null to
     * every BLL lookup.
     */
    private String NumeroPedido;
    /**
     * Filled by BuscarDadosPedido from the loaded order; used to fetch the customer's state and
     * activity for the adapter.
     */
    private String CodigoClientePedido;
    /**
     * Request codes that onActivityResult uses to tell the customer-selection result from the
     * exchange result.
     */
    final static int BUSCAR_CLIENTE1 = 0;
    final static int REALIZAR_TROCA = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_detalhes_pedido);

        //region Pega o Numero do pedido passado via parametro
        Intent i = getIntent();
        // Any missing intent, bundle or key leaves the matching field at its default.
        if (i != null) {
            Bundle args = i.getExtras();
            if (args != null) {
                if (args.containsKey("NumeroPedido"))
                    this.NumeroPedido = args.getString("NumeroPedido");

                if (args.containsKey("ExibirSaldoDebCredito"))
                    this.ExibirSaldoDebCredito = args.getBoolean("ExibirSaldoDebCredito") == true ? true : false;

                if (args.containsKey("ExibirRepedirPedido"))
                    this.ExibirRepedirPedido = args.getBoolean("ExibirRepedirPedido");
            }
        }
        //endregion

        listView = (ListView) findViewById(R.id.lstDetItensPedido);
        // Must run after listView is found, because it sets the adapter on that view.
        BuscarDadosPedido();
    }

    /**
     * Reads the order, writes header, totals, payment and status labels, then loads the products
     * and the customer and builds the list adapter.
     */
    private void BuscarDadosPedido() {
        Pedido_BLL bllPedido = new Pedido_BLL(getBaseContext());
        PEDIDO itemPedido = bllPedido.BuscarItemPedido(NumeroPedido);
        // The order is used without a null check below, so it must exist for NumeroPedido.
        this.CodigoClientePedido = itemPedido.getCLIENTE();

        TextView lblNumero = (TextView) findViewById(R.id.lblDetPedNumero);
        TextView lblData = (TextView) findViewById(R.id.lblDetPedData);
        TextView lblNomeCliente = (TextView) findViewById(R.id.lblDetPedNomeCliente);
        TextView lblProdValorTotal = (TextView) findViewById(R.id.lblDetProdValorTotal);
        TextView lblPedValorTotal = (TextView) findViewById(R.id.lblDetPedValorTotal);
        TextView lblDescAcresValorTotalTit = (TextView) findViewById(R.id.lblDetDescAcresValorTotalTit);
        TextView lblDescAcresValorTotal = (TextView) findViewById(R.id.lblDetDescAcresValorTotal);
        TextView lblFormaPagto = (TextView) findViewById(R.id.lblDetPedFormaPagto);
        TextView lblFormaPagtoTit = (TextView) findViewById(R.id.lblDetPedFormaPagtoTit);
        TextView lblFormaPagtoEntrada = (TextView) findViewById(R.id.lblDetPedFormaPagtoEntrada);
        TextView lblObservacao = (TextView) findViewById(R.id.lblDetPedObservacao);
        TextView lblQtdeItens = (TextView) findViewById(R.id.lblDetPedQtdeItens);
        TextView lblSaldoDebCreditoTit = (TextView) findViewById(R.id.lblDetPedSaldoDebCreditoPedidoTit);
        TextView lblSaldoDebCredito = (TextView) findViewById(R.id.lblDetPedSaldoDebCreditoPedido);
        TextView lblStatusOS = (TextView) findViewById(R.id.lblDetPedStatusOS);

        // Difference between the final total and the total before discount/surcharge; for example
        // TOTAL 90 and VALOR_ANTERIOR_DESC_ACR 100 give -10.
        BigDecimal DiferencaDescontoAcrescimo = itemPedido.getTOTAL().subtract(itemPedido.getVALOR_ANTERIOR_DESC_ACR());
        String ValorDiferencaDescAcres = "R$ ";

        // BigDecimal.compareTo returns -1, 0 or 1, so this tests for a negative value; -10 becomes
        // 10 with the prefix "-R$ ", while a positive 5 stays "R$ " plus 5.
        if (DiferencaDescontoAcrescimo.compareTo(BigDecimal.ZERO) == -1) {
            DiferencaDescontoAcrescimo = DiferencaDescontoAcrescimo.multiply(new BigDecimal("-1"));
            ValorDiferencaDescAcres = "-R$ ";
        }

        lblNumero.setText(itemPedido.getNUMERO());
        lblData.setText(UtilEMC.FormartarData(itemPedido.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));
        lblNomeCliente.setText(itemPedido.getNOME_CLIENTE());
        lblProdValorTotal.setText("R$ " + UtilEMC.FormatarNumero(itemPedido.getVALOR_ANTERIOR_DESC_ACR(), 2));
        // Any value other than "D" titles the row "Acréscimo"; the sign of the amount comes from
        // the difference above, not from this flag.
        lblDescAcresValorTotalTit.setText(itemPedido.getDESC_ACRES_PEDIDO().equals("D") ? "Desconto" : "Acréscimo");
        lblDescAcresValorTotal.setText(ValorDiferencaDescAcres + UtilEMC.FormatarNumero(DiferencaDescontoAcrescimo, 2));
        lblPedValorTotal.setText("R$ " + UtilEMC.FormatarNumero(itemPedido.getTOTAL(), 2));

        // For exchanges and returns the payment row is retitled and shows the origin order number
        // instead of the payment description.
        if (itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA) || itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO)) {
            lblFormaPagtoTit.setText("Pedido de Origem");
            lblFormaPagto.setText(itemPedido.getNUM_PED_ORIGEM());
        } else
            lblFormaPagto.setText(itemPedido.getDESC_PAGTO());


        lblObservacao.setText(itemPedido.getOBSERVACAO());

        // Hidden first so that a zero or negative down payment leaves no stale text visible.
        lblFormaPagtoEntrada.setVisibility(View.GONE);
        if (itemPedido.getENTRADA().compareTo(BigDecimal.ZERO) > 0) {
            lblFormaPagtoEntrada.setVisibility(View.VISIBLE);
            String entrada = "Entrada: R$ " + UtilEMC.FormatarNumero(itemPedido.getENTRADA(), 2);
            lblFormaPagtoEntrada.setText(entrada);
        }

        // Default text from the order's status description; the branches below may overwrite it.
        lblStatusOS.setText(itemPedido.getSTATUS_OS_DESC());
        // A null type counts as a normal order; its status code picks the color: null, empty or
        // "N" blue, "P" orange, "C" red, "F" green, and any other code keeps the view's default
        // color.
        if (itemPedido.getTIPO_PEDIDO() == null || itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO)) {
            if (itemPedido.getSTATUS_OS() == null || itemPedido.getSTATUS_OS().equals("") || itemPedido.getSTATUS_OS().equals("N"))
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.CornflowerBlue));
            else if (itemPedido.getSTATUS_OS().equals("P")) {
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Orange));
            } else if (itemPedido.getSTATUS_OS().equals("C"))
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            else if (itemPedido.getSTATUS_OS().equals("F"))
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.ForestGreen));
        } else {
            // Exchange, return and bonus orders get a fixed text and color; status "C" replaces
            // both with the cancelled text in red.
            if (itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA)) {
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.BlueViolet));
                lblStatusOS.setText("Troca de Produtos");

                if (itemPedido.getSTATUS_OS() != null && itemPedido.getSTATUS_OS().equals("C")) {
                    lblStatusOS.setText("Troca de Produtos[Cancelada]");
                    lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
                }

            } else if (itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO)) {
                lblStatusOS.setText("Devolução de Produtos");
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.MediumOrchid));

                if (itemPedido.getSTATUS_OS() != null && itemPedido.getSTATUS_OS().equals("C")) {
                    lblStatusOS.setText("Devolução de Produtos[Cancelada]");
                    lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
                }

            } else if (itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                lblStatusOS.setText("Bonificação");
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.LimeGreen));

                if (itemPedido.getSTATUS_OS() != null && itemPedido.getSTATUS_OS().equals("C")) {
                    lblStatusOS.setText("Bonificação[Cancelada]");
                    lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
                }
            } else {
                // Any other type is shown as a quote, with its validity date when one is set.
                lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));

                if (itemPedido.getDATA_VALIDADE() != null) {
                    lblStatusOS.setText("Orçamento Validade: " + UtilEMC.FormartarData(itemPedido.getDATA_VALIDADE(), UtilEMC.FormatoData.DataSimples));

                    // Today truncated to midnight, so a validity date later than or equal to
                    // today's midnight stays blue; only dates before today turn red, for example
                    // yesterday 00:00 compared with today 00:00.
                    Calendar calendario = Calendar.getInstance();
                    calendario.setTime(new Date());
                    calendario.set(Calendar.HOUR_OF_DAY, 0);
                    calendario.set(Calendar.MINUTE, 0);
                    calendario.set(Calendar.SECOND, 0);
                    calendario.set(Calendar.MILLISECOND, 0);

                    if (itemPedido.getDATA_VALIDADE() != null && itemPedido.getDATA_VALIDADE().compareTo(calendario.getTime()) < 0)
                        lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
                } else
                    lblStatusOS.setText("Orçamento");
            }
        }


        // Balance color: positive blue, negative red, exactly zero black.
        if (this.ExibirSaldoDebCredito) {
            lblSaldoDebCreditoTit.setVisibility(View.VISIBLE);
            lblSaldoDebCredito.setVisibility(View.VISIBLE);
            lblSaldoDebCredito.setText("R$ " + UtilEMC.FormatarNumero(itemPedido.getVALOR_DEB_CRED_DESC_ACR(), 2));

            if (itemPedido.getVALOR_DEB_CRED_DESC_ACR().compareTo(BigDecimal.ZERO) > 0)
                lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
            else if (itemPedido.getVALOR_DEB_CRED_DESC_ACR().compareTo(BigDecimal.ZERO) < 0)
                lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            else
                lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
        } else {
            lblSaldoDebCreditoTit.setVisibility(View.GONE);
            lblSaldoDebCredito.setVisibility(View.GONE);
        }

        PedidoProdutos_BLL pbll = new PedidoProdutos_BLL(getBaseContext());
        // The product list for this order; when it is empty the "none registered" label is shown
        // instead.
        this.lstProdutosPedido = pbll.BuscarTodosPedidoProdutos(NumeroPedido, null);
        TextView lblNenhumRegistrado = (TextView) findViewById(R.id.lblDetPedNenhumRegistro);
        lblNenhumRegistrado.setVisibility((this.lstProdutosPedido.size() > 0) ? View.GONE : View.VISIBLE);

        // uf stays null and isAtacado stays false when the order has no customer code or the
        // customer is not found.
        String uf = null;
        boolean isAtacado = false;
        if (this.CodigoClientePedido != null && !this.CodigoClientePedido.equals("")) {
            Clientes_BLL bllClientes = new Clientes_BLL(getBaseContext());
            CLIENTES itemCliente = bllClientes.BuscarCliente(this.CodigoClientePedido);

            if (itemCliente != null) {
                uf = itemCliente.getESTADO();
                // Upper-casing makes the match ignore case, so "atacado" also counts as wholesale.
                if(itemCliente.getATIVIDADE().toUpperCase().equals("ATACADO"))
                    isAtacado = true;
            }
        }

        // The adapter gets the balance flag and the customer's state and wholesale flag besides
        // the product list.
        adapterListView = new PedidoProdutosListView(this, lstProdutosPedido, this, this.ExibirSaldoDebCredito, uf, isAtacado);

        // Sums QUANTIDADE_EMBALAGEM over every product, for example 2 and 1.5 give 3.5; an empty
        // list gives zero.
        BigDecimal QuantidadeTotal = BigDecimal.ZERO;

        for (PEDIDO_PRODUTOS itemPedidoProd : lstProdutosPedido) {
            QuantidadeTotal = QuantidadeTotal.add(itemPedidoProd.getQUANTIDADE_EMBALAGEM());
        }

        lblQtdeItens.setText("Qtde Itens: " + UtilEMC.FormatarNumero(QuantidadeTotal, 2, true, true));
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Reloads the order and runs three checks in order; the first one that fails shows an alert
     * and returns without opening the exchange screen.
     */
    private void AbrirTelaTrocaProdutos() {

        // Guards against a screen opened without an order number.
        if (this.NumeroPedido == null || this.NumeroPedido.equals("")) {
            MensagemAlerta("Nenhum item foi selecionado");
            return;
        }

        Pedido_BLL pBLL = new Pedido_BLL(getBaseContext());
        PEDIDO itemPedido = pBLL.BuscarItemPedido(this.NumeroPedido);

        // Only orders whose type is null, PEDIDO or BONIFICACAO pass.
        if (itemPedido.getTIPO_PEDIDO() != null && !itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) && !itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
            MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos!");
            return;
        }

        // The order must be in the ENVIADO situation.
        if (!itemPedido.getSITUACAO().equals(PEDIDO.SituacaoPedido.ENVIADO)) {
            MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos enviados para Central de Pedidos!");
            return;
        }

        // A null status is rejected; only "P" or "F" pass.
        if (itemPedido.getSTATUS_OS() == null || (!itemPedido.getSTATUS_OS().equals("P") && !itemPedido.getSTATUS_OS().equals("F"))) {
            MensagemAlerta("Somente é possível solicitar a troca/devolução para pedidos 'Aguardando Fat./Finalizados'!");
            return;
        }

        Intent i = new Intent(this, TelaDetalhesPedidoTrocaActivity.class);

        i.putExtra("NumeroPedido", this.NumeroPedido);
        i.putExtra("ExibirSaldoDebCredito", this.ExibirSaldoDebCredito);

        // Started for a result so that a successful exchange also closes this screen in
        // onActivityResult.
        startActivityForResult(i, TelaDetalhesPedidoActivity.REALIZAR_TROCA);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_detalhes_pedido, menu);

        // The configuration is read each time the menu is built; the exchange item is shown when
        // either exchange or return is set to "S".
        Configuracao_BLL cbll = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO config = cbll.BuscarConfiguracao();

        MenuItem itemRealizarTroca = menu.findItem(R.id.item_menu_detalhes_pedido_realizar_troca);
        MenuItem itemRepetir = menu.findItem(R.id.item_menu_detalhes_pedido_repetir_pedido);
        itemRealizarTroca.setVisible(false);
        if (config.getPERMITIR_REALIZAR_TROCA().equals("S") || config.getPERMITIR_REALIZAR_DEVOLUCAO().equals("S"))
            itemRealizarTroca.setVisible(true);

        // The repeat item follows the intent flag alone.
        itemRepetir.setVisible(this.ExibirRepedirPedido);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Closes this screen without returning a result.
            case R.id.item_menu_detalhes_pedido_cancelar:
                finish();
                break;
            case R.id.item_menu_detalhes_pedido_realizar_troca:
                AbrirTelaTrocaProdutos();
                break;
            case R.id.item_menu_detalhes_pedido_repetir_pedido:
                // First confirmation: positive goes on to RepetirPedido, negative only hides the
                // wait screen.
                DialogInterface.OnClickListener escolheuOpcaoRepetir = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                RepetirPedido();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                OcultarTelaAguarde();
                                break;
                        }
                    }
                };

                // The wait screen is hidden before the confirmation dialog is shown.
                OcultarTelaAguarde();
                MensagemConfirmacao("Deseja repetir os itens deste pedido em um novo pedido?", escolheuOpcaoRepetir);
                break;
        }

        // Every branch, handled or not, still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Second question: "Sim" keeps the order's own customer, "Outro cliente" opens the customer
     * list.
     */
    private void RepetirPedido() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // A null customer code makes IniciarNovoPedido look up the order's own
                        // customer.
                        IniciarNovoPedido(NumeroPedido, null);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        SelecionarCliente();
                        break;
                }
            }
        };

        String BotoPositivo = "Sim";
        String BotaoNegativo = "Outro cliente";
        MensagemConfirmacao("Este novo pedido será para o mesmo cliente?", listener, BotoPositivo, BotaoNegativo);
    }

    /**
     * Starts a new order screen prefilled from this order; this screen stays open underneath.
     */
    private void IniciarNovoPedido(String NumeroPedido, String CodigoCliente) {
        OcultarTelaAguarde();

        // A null or empty code is replaced by the customer stored on the order.
        if (CodigoCliente == null || CodigoCliente.equals("")) {
            Pedido_BLL bllPedido = new Pedido_BLL(getBaseContext());
            PEDIDO itemPedido = bllPedido.BuscarItemPedido(NumeroPedido);

            CodigoCliente = itemPedido.getCLIENTE();
        }

        Intent tela = new Intent(this, TelaNovoPedidoActivity.class);
        // The new order screen receives the order to copy and the customer to bill.
        tela.putExtra("NumeroPedidoRepetir", NumeroPedido);
        tela.putExtra("CodigoClienteRepetir", CodigoCliente);
        startActivity(tela);
    }

    private void SelecionarCliente() {
        // This wait screen is hidden again either on cancel in onActivityResult or by
        // IniciarNovoPedido after a customer is chosen.
        ExibirTelaAguarde("Carregando clientes");

        Bundle b = new Bundle();
        // The "SelecionarClienteVenda" flag is sent to the customer list, which returns its choice
        // as "ClienteSelecionado".
        b.putBoolean("SelecionarClienteVenda", true);

        Intent tela = new Intent(this, TelaClienteListActivity.class);
        tela.putExtras(b);
        startActivityForResult(tela, BUSCAR_CLIENTE1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK reads the chosen customer from data and starts the new order; RESULT_CANCELED
        // only hides the wait screen.
        if (requestCode == BUSCAR_CLIENTE1) {
            if (resultCode == RESULT_OK) {
                String CodigoCliente = data.getStringExtra("ClienteSelecionado");
                IniciarNovoPedido(NumeroPedido, CodigoCliente);
            }

            if (resultCode == RESULT_CANCELED)
                OcultarTelaAguarde();
        } else {
            // A successful exchange closes this detail screen; any other result leaves it open.
            if (requestCode == REALIZAR_TROCA) {
                if (resultCode == RESULT_OK)
                    finish();
            }
        }
    }
}
