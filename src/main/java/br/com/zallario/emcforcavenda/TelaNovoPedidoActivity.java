/*
 * Drives the entry and editing of one sales order on an Android screen. It picks a customer,
 * either directly or from the seller's route, and collects items priced from that customer's price
 * table. It keeps a temporary draft copy of the order in step and finally persists the order with
 * its items and promotions. Item lines live in lstProdutosPedido, whose IDs come from ContadorID
 * for regular lines and ContadorIDComposicao for composite components, and each change to the list
 * is followed by CarregaListView to refresh totals, promotion flags and the adapter. Closing runs
 * through a fixed chain of child screens handled in onActivityResult: discount/increase, payment
 * method, payment condition, then FecharPedido and the finished-order screen. Edit mode loads a
 * stored order and skips route selection and draft creation.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoProdutosListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.HistoricoPedidos_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutoPromocao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutosTemp_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoTemp_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoComposicao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.PromocaoPedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Promocao_BLL;
import br.com.zallario.emcforcavenda.BLL.RotaVendedorDetalhes_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_VENDA;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;
import br.com.zallario.emcforcavenda.ENT.RETORNO_CONDICAO_PAGTO;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.ENT.VALORES_FECHAMENTO_PEDIDO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TelaNovoPedidoActivity extends ActivityEMC implements AdapterView.OnItemClickListener {

    /**
     * Returns the order-level adjustment as a positive percentage with three decimals. It compares
     * ValorInicialPedido1, the item total before the order adjustment, with
     * ValorFinalPedidoAnteiorCondPagto plus the optional DescontoPagto. Whether the result is a
     * discount or an increase is decided by the caller through TipoDescAcres, not by the sign.
     * Both fields must be set first: FecharPedido sets ValorInicialPedido1, and the
     * discount/increase or payment-condition result handlers set the other.
     */
    public BigDecimal ValorDescontoAcrescimoPedido(BigDecimal DescontoPagto) {

        BigDecimal ValorFinalPedidoAnteiorSemValorAplicado1 = ValorFinalPedidoAnteiorCondPagto;
        // Adding the promotion discount tied to payment back onto the final value measures the
        // seller's adjustment apart from that promotion: a final value of 180 plus 5 becomes 185.
        if (DescontoPagto != null) {
            ValorFinalPedidoAnteiorSemValorAplicado1 = ValorFinalPedidoAnteiorSemValorAplicado1.add(DescontoPagto);
        }

        // Discount branch: initial 200 and adjusted final 180 give (200 - 180) × 100 / 200 = 10.
        // Equal values fall into the else branch and yield 0. A zero ValorInicialPedido1 would
        // make either divide throw ArithmeticException.
        if (ValorInicialPedido1.compareTo(ValorFinalPedidoAnteiorSemValorAplicado1) > 0) {
            //Desconto
            BigDecimal DescPedido = ValorInicialPedido1.subtract(ValorFinalPedidoAnteiorSemValorAplicado1)
                    .multiply(new BigDecimal(100))
                    .divide(ValorInicialPedido1, 8, BigDecimal.ROUND_HALF_DOWN);
            return UtilCalculos.ArredondarPadraoEMC1(DescPedido, 3);
        } else {
            //acrescimo
            BigDecimal AcrescPedido = (ValorFinalPedidoAnteiorSemValorAplicado1
                    .divide(ValorInicialPedido1, 8, BigDecimal.ROUND_HALF_DOWN)
                    .subtract(BigDecimal.ONE)).multiply(new BigDecimal(100));
            return UtilCalculos.ArredondarPadraoEMC1(AcrescPedido, 3);
        }
    }

    /**
     * Payment split chosen on the condition screen: the entry and up to two payment forms with
     * their values and adjustments. FecharPedido copies every part into the stored order, so this
     * must be set before that call.
     */
    private RETORNO_CONDICAO_PAGTO _CondPagtoDefinida;

    String ObservacaoCobranca = "";
    /**
     * Lines of the current order, shared by the totals, the list adapter, the draft table and
     * FecharPedido. It is replaced by new lists when a waiting order is loaded or when the screen
     * is cleared.
     */
    List<PEDIDO_PRODUTOS> lstProdutosPedido;
    /**
     * Active promotions for the current lines. It is rebuilt each time BuscarValorDescontoPromocao
     * or BuscarValorDescontoPromocaoVincFormaPagto runs, sent to the closing screens and saved by
     * FecharPedido.
     */
    ArrayList<PEDIDO_PRODUTO_PROMOCAO> lstPedidoPromocao;
    /**
     * Values carried across the closing screens. They are filled here before the discount screen
     * opens, then replaced by each child screen's returned copy.
     */
    VALORES_FECHAMENTO_PEDIDO itemValoresFecharPedido;
    /**
     * Item total before the order-level adjustment. FecharPedido sets it from the closing values,
     * and ValorDescontoAcrescimoPedido reads it.
     */
    BigDecimal ValorInicialPedido1;
    /**
     * Final amount returned by the payment-condition screen, or the promotion-inclusive final
     * value for exchange, return and bonus orders. It is stored as the order TOTAL and decides the
     * discount/increase type.
     */
    BigDecimal ValorFinalPedido;
    /**
     * Profitability thresholds from configuration. When either is null, BuscarValorTotalProdutos1
     * leaves the close button colour untouched.
     */
    BigDecimal ValorIdeal = null;
    BigDecimal ValorReduzido = null;
    BigDecimal ValorEntrada;
    /**
     * Final value from the discount screen, before any payment-condition adjustment. It is the
     * compared value in ValorDescontoAcrescimoPedido.
     */
    BigDecimal ValorFinalPedidoAnteiorCondPagto;
    Menu menuTela;
    int IDFormaPagto;
    String Observacao;

    //Consante de resultados
    private final int BUSCAR_CLIENTE1 = 1;
    /**
     * Request codes passed to startActivityForResult, together with BUSCAR_CLIENTE1 above.
     * onActivityResult branches on them one block after another, so each value must stay unique.
     */
    private final int BUSCAR_PRODUTO = 2;
    private final int INFORMAR_PRECO_VENDA = 3;
    private final int DEFINIR_DESC_ACRESCIMO_VENDA = 4;
    private final int DEFINIR_FORMA_PAGTO_VENDA = 5;
    private final int DEFINIR_DET_COND_PAGTO_VENDA = 6;
    private final int PEDIDO_FECHADO = 7;
    private final int SITUACAO_CREDITO_CLIENTE = 8;
    private final int BUSCAR_PEDIDO_ESPERA = 9;
    private final int ULTIMOS_PEDIDOS = 10;
    private final int BUSCAR_CLIENTE_ROTA = 11;
    /**
     * Set once the order is stored in the payment-condition path, so a repeated result cannot
     * write the order again. LimparTelaNovoPedido clears it for the next order.
     */
    private boolean PedidoGravado = false;
    //Variaveis para utilização dos itens
    private PedidoProdutosListView adapterListView;
    private ListView listView;

    private String CodigoCliente = "";
    private String NumeroPedido = "";
    /**
     * Number of the draft order, which mirrors lines as they are added, changed or removed. It
     * stays empty until CarregarDadosPedidoTemp creates a draft or a waiting order is picked.
     */
    private String NumeroPedidoTemp = "";
    private boolean ExibirPrecoAtacado = false;
    /**
     * Route-detail code linking the order to the seller's route. It is passed to InsertPedido1 and
     * stays null when no route entry was matched.
     */
    private Integer RVD_CODIGO = null;
    /**
     * Price table for the current customer, chosen in CarregarDadosClientes. Every product lookup
     * and composite expansion uses it, so the customer must be loaded before any line is priced.
     */
    private Integer CodTabelaPreco = 0;
    /**
     * Markup percentage applied to table prices. It is loaded from configuration, then overridden
     * by the value of a stored or waiting order when one is loaded. The markup banner is shown
     * only when the value is above zero.
     */
    private BigDecimal PercMarkupVenda = null;

    //Variaveis auxiliares
    private String CodigoProduto = "";
    /**
     * Highest regular line ID so far. AdicionarItemPedido pre-increments it, so with 4 the next
     * line gets 5.
     */
    private int ContadorID = 0;
    /**
     * Composite components get IDs from 10001 upward through a pre-increment, apart from regular
     * line IDs, which count from 1.
     */
    private int ContadorIDComposicao = 10000;
    /**
     * True when an existing stored order is being edited. It disables route selection, draft
     * creation and the waiting-order menu items, and it changes what happens after the
     * finished-order screen.
     */
    private boolean EdicaoPedido = false;
    String TipoPedido = PEDIDO.TipoPedido.PEDIDO;

    String strMensagemAlerta = "";

    /**
     * Menu enable flags driven by the selected list row. onItemClick sets them, and
     * CarregaListView clears them because a rebuilt list has no selection.
     */
    private boolean EditarItemPedido = false;
    private boolean ExcluirItemPedido = false;
    private boolean ExibirItensComposicao = false;
    private boolean ExibirControleLote = false;

    {
        // The lists exist before onCreate runs, so totals and menu preparation find empty lists
        // rather than null, even when onCreate stops at an access check.
        lstProdutosPedido = new ArrayList<>();
        lstPedidoPromocao = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_novo_pedido);

        // Access-hour and synchronization checks gate the whole screen. On failure only an alert
        // is shown, and its OK or cancel closes the activity without building the list or the
        // listeners.
        if (Util.ValidarHorarioAcessoSistema(getBaseContext())) {
            // Static promotion state is cleared so promotions computed for a previous order are
            // not reused.
            new Promocao_BLL(getBaseContext()).LimparVariaveisEstaticas();

            if (Util.ValidarSinconizacaoRealizada(getBaseContext())) {
                //Buscar parametro global o PercMarkup
                PercMarkupVenda = new Configuracao_BLL(getBaseContext()).BuscarvalorMarkupVendedor();
                // These values are the thresholds for the close-button colour; see
                // BuscarValorTotalProdutos1.
                ValorIdeal = new Configuracao_BLL(getBaseContext()).BuscarValorIdealLucratividade();
                ValorReduzido = new Configuracao_BLL(getBaseContext()).BuscarValorReduzidoLucratividade();

                //configuração de relacionamento dos itens
                listView = (ListView) findViewById(R.id.listPedProduto);
                listView.setOnItemClickListener(this);

                //Trazer dados enviados
                Intent intent = getIntent();
                // The extras select the start mode. "NumeroPedido" edits a stored order,
                // "CodigoClienteRepetir" preselects a customer, and "NumeroPedidoRepetir" copies
                // the lines of an earlier order. They are read in this order, so the customer and
                // its price table are loaded before the repeated lines are priced.
                if (intent != null) {
                    Bundle params = intent.getExtras();
                    if (params != null) {
                        if (params.containsKey("NumeroPedido")) {
                            NumeroPedido = params.getString("NumeroPedido");
                            CarregarDadosEdicaoPedido();
                        }
                        if (params.containsKey("CodigoClienteRepetir")) {
                            CodigoCliente = params.getString("CodigoClienteRepetir");
                            CarregarDadosClientes();

                        }

                        //Repetir Pedido
                        if (params.containsKey("NumeroPedidoRepetir")) {
                            // Creates the draft header first, so each repeated line can be
                            // inserted into the draft table under NumeroPedidoTemp.
                            CarregarDadosPedidoTemp();

                            String NumeroPedidoRepetir = params.getString("NumeroPedidoRepetir");
                            String ProdutosNaoEncontrados = "";

                            PedidoProdutos_BLL objPPBLL = new PedidoProdutos_BLL(getBaseContext());
                            List<PEDIDO_PRODUTOS> lstProdutos = objPPBLL.BuscarTodosPedidoProdutos(NumeroPedidoRepetir, null, false, null,true);

                            // Each earlier line is re-priced from the current table by its display
                            // code and re-added with its old quantities. Lines whose product is no
                            // longer found are collected and reported in a single alert instead.
                            for (PEDIDO_PRODUTOS ItemPedido : lstProdutos) {
                                Produto_BLL objPBLL = new Produto_BLL(getBaseContext());
                                PRODUTO ObjProduto = objPBLL.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, ItemPedido.getCODIGO_EXIBICAO(),PercMarkupVenda);
                                if (ObjProduto != null) {
                                    PRODUTO_QTDE_VENDA ObjProdQtdeVenda = new PRODUTO_QTDE_VENDA();
                                    ObjProdQtdeVenda.setCODIGO(ItemPedido.getPRODUTO());
                                    ObjProdQtdeVenda.setCODIGO_EXIBICAO(ItemPedido.getCODIGO_EXIBICAO());
                                    ObjProdQtdeVenda.setCODIGO_FRACAO1(ItemPedido.getCOD_FRACIONADO());
                                    ObjProdQtdeVenda.setCOD_EMBALAGEM1(ItemPedido.getCOD_EMBALAGEM());
                                    ObjProdQtdeVenda.setQTD_EMBALAGEM(ItemPedido.getQTD_EMBALAGEM());
                                    ObjProdQtdeVenda.setQTD_VENDA_PRODUTO_REAL1(ItemPedido.getQUANTIDADE_REAL_ITENS());
                                    ObjProdQtdeVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(ItemPedido.getQUANTIDADE_EMBALAGEM());

                                    AdicionarNovoItemPedido(ObjProdQtdeVenda, ObjProduto);
                                } else {
                                    ProdutosNaoEncontrados += "\n- " + ItemPedido.getDESCRICAO_PRODUTO();
                                }
                            }

                            CarregaListView();

                            if (!ProdutosNaoEncontrados.equals("")) {
                                MensagemAlerta("Produtos não encontrados:" + "\n" + ProdutosNaoEncontrados);
                            }
                        }
                    }
                }

                //Exibir detelhe do marup
                View viewDestaqueMarkup = (View) findViewById(R.id.viewDestaqueMarkup);
                // The markup banner is visible only for a positive markup; a null or zero markup
                // hides it.
                if (PercMarkupVenda != null && PercMarkupVenda.compareTo(BigDecimal.ZERO) > 0) {
                    viewDestaqueMarkup.setVisibility(View.VISIBLE);
                } else {
                    viewDestaqueMarkup.setVisibility(View.GONE);
                }

                // Closing values start empty here and are filled in AbrirTelaDescontoAcrescimo.
                itemValoresFecharPedido = new VALORES_FECHAMENTO_PEDIDO();
                CarregaListView();
                AddClickListener();

                // Runs last, so the route screen opens over a fully built screen. It does nothing
                // in edit mode.
                ValidarRotasVendedor();
            } else {
                MensagemAlerta("Lançamento não permitido." + "\n" + "\n" + "Será necessário sincronizar o equipamento com a Central de pedidos.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        FecharTela();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                });
            }
        } else {
            MensagemAlerta("Horário de acesso não permitido!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    FecharTela();
                }
            }, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
    }

    /**
     * For a new order, opens the route list when the seller has active ("A") route entries for
     * today, so the customer comes from the day's route. The result arrives under
     * BUSCAR_CLIENTE_ROTA, where cancelling closes this screen. With no route entries, the
     * customer is chosen from the menu instead.
     */
    private void ValidarRotasVendedor() {
        if (!EdicaoPedido) {
            //Se houver rotas do vendedor, relacionar o cliente do roteiro
            RotaVendedorDetalhes_BLL RVDBll = new RotaVendedorDetalhes_BLL(getBaseContext());
            List<ROTA_VENDEDOR_DETALHES> lstRotaVendedor = RVDBll.BuscarRotaVendedorDetalhes(null, null, "A", null, Util.getDataAtual(), null);

            if (lstRotaVendedor.size() > 0) {
                ExibirTelaAguarde("Carregando clientes");
                Bundle bundle = new Bundle();
                bundle.putBoolean("SelecionarClienteVenda", true);

                Intent newActivity = new Intent(this, TelaRotaVendaListActivity.class);
                newActivity.putExtras(bundle);
                startActivityForResult(newActivity, BUSCAR_CLIENTE_ROTA);
            }
        }
    }

    /**
     * Loads a stored order for editing. It marks edit mode, restores the markup and collection
     * note, and loads the customer, which sets the CodTabelaPreco used by the line lookup below.
     * It then rebuilds each line's prices and moves the ID counters past the stored IDs.
     */
    private void CarregarDadosEdicaoPedido() {
        EdicaoPedido = true;

        Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
        PEDIDO itemPedido = objPedidoBLL.BuscarItemPedido(NumeroPedido);

        // A null stored markup keeps the configuration value loaded in onCreate.
        if(itemPedido.getPERC_MARKUP_VENDA() != null){
            PercMarkupVenda = itemPedido.getPERC_MARKUP_VENDA();
        }

        ObservacaoCobranca = itemPedido.getOBSERVACAO_COBRANCA();

        //Carregar dados do cliente
        CodigoCliente = itemPedido.getCLIENTE();
        CarregarDadosClientes();

        // The counters restart here and then rise to the highest stored IDs in the loop, so lines
        // added later continue after them. Stored IDs 1, 2 and 5 leave ContadorID at 5, and the
        // next line gets 6.
        ContadorID = 0;
        ContadorIDComposicao = 10000;

        boolean EditarValoresPadrao = false;

        // Only budgets (ORCAMENTO) can expire. The validity date is compared with today at
        // 00:00:00.000, so a validity of today still counts as valid and only earlier days reset
        // the prices.
        if(itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            //Caso a data do orçamento já esteja vencido, limpar desconto dos itens e desconto no pedido
            if (itemPedido.getDATA_VALIDADE() != null && itemPedido.getDATA_VALIDADE().compareTo(calendar.getTime()) < 0) {
                EditarValoresPadrao = true;

                MensagemAlerta("O orçamento já venceu." + "\n" + "\n" + "O orçamento seré editado removendo todas as negocições aplicadas, deixando o pedido com o valor padrão de tabela nos produtos.");
            }
        }

        //Carregar os dados dos itens
        PedidoProdutos_BLL objPedidoProdutosBLL = new PedidoProdutos_BLL(getBaseContext());

        // Lines are read with the table of the customer loaded just above.
        List<PEDIDO_PRODUTOS> lstProdutos = objPedidoProdutosBLL.BuscarTodosPedidoProdutos(NumeroPedido, CodTabelaPreco, false, null, true);
        for (PEDIDO_PRODUTOS item : lstProdutos) {

            PRODUTO itemProduto = null;
            // Only an expired budget re-reads the product. Otherwise itemProduto stays null, and
            // the else branch restores the stored values.
            if(EditarValoresPadrao){
                Produto_BLL objProdutosBLL = new Produto_BLL(getBaseContext());
                itemProduto = objProdutosBLL.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, item.getCODIGO_EXIBICAO(),PercMarkupVenda);
            }

            // If an expired budget's product is no longer found, the line falls through to the
            // restore branch with its stored prices.
            if(itemProduto != null){

                // A positive package count means PRECOVENDA is a package price. For example, 60
                // for 12 units gives a unit price of 5.00000000 at eight decimals, rounding half
                // down.
                if (itemProduto.getQTD_EMBALAGEM() != null && itemProduto.getQTD_EMBALAGEM().intValue() > 0) {
                    item.setPRECO_TABELA_EMBALAGEM(itemProduto.getPRECOVENDA());
                    item.setPRECO_TABELA_MARKUP_EMBALAGEM(itemProduto.getPRECOVENDA_MARKUP());
                    item.setPRECO_VENDA_EMBALAGEM(itemProduto.getPRECOVENDA_MARKUP());
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(item.getPRECO_VENDA_EMBALAGEM());

                    item.setPRECO_TABELA_UNIT(itemProduto.getPRECOVENDA().divide(new BigDecimal(itemProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
                    item.setPRECO_TABELA_MARKUP_UNIT(itemProduto.getPRECOVENDA_MARKUP().divide(new BigDecimal(itemProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
                    item.setPRECO_VENDA_UNIT(itemProduto.getPRECOVENDA_MARKUP().divide(new BigDecimal(itemProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(item.getPRECO_VENDA_UNIT());

                    // The total uses the package quantity here; the no-package branch multiplies
                    // by the real item count instead.
                    item.setTOTAL_ITEM(itemProduto.getPRECOVENDA_MARKUP().multiply(item.getQUANTIDADE_EMBALAGEM()));
                } else {
                    item.setPRECO_TABELA_UNIT(itemProduto.getPRECOVENDA());
                    item.setPRECO_TABELA_MARKUP_UNIT(itemProduto.getPRECOVENDA_MARKUP());
                    item.setPRECO_VENDA_UNIT(itemProduto.getPRECOVENDA_MARKUP());
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(item.getPRECO_VENDA_UNIT());

                    item.setPRECO_TABELA_EMBALAGEM(itemProduto.getPRECOVENDA());
                    item.setPRECO_TABELA_MARKUP_EMBALAGEM(itemProduto.getPRECOVENDA_MARKUP());
                    item.setPRECO_VENDA_EMBALAGEM(itemProduto.getPRECOVENDA_MARKUP());
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(item.getPRECO_VENDA_UNIT());

                    item.setTOTAL_ITEM(itemProduto.getPRECOVENDA_MARKUP().multiply(item.getQUANTIDADE_REAL_ITENS()));
                }

                // Table price with no negotiation: the discount, the remembered percentage and the
                // discount/increase type are cleared, and the remembered pre-adjustment total
                // becomes the fresh total.
                item.setDESCONTO1(BigDecimal.ZERO);
                item.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal.ZERO);
                item.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(item.getTOTAL_ITEM());
                item.setTIPO_DESC_ACRES("");
                item.setDESC_ACRES_PRODUTO("N");

            }else{
                // Not expired: the values saved before the order-level apportioning become current
                // again, so the closing screens start from the item-level prices.
                item.setTOTAL_ITEM(item.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM());
                item.setPRECO_VENDA_UNIT(item.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());

                // The rateio left the item's share of the order-level percentage in DESCONTO1; the
                // item's own percentage comes back instead (for a price above the table, "A",
                // PERC_ANTERIOR holds the increase and the item has no discount of its own).
                item.setDESCONTO1("A".equals(item.getDESC_ACRES_PRODUTO()) ? BigDecimal.ZERO : item.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD());

                // Package prices are rebuilt from the restored unit price: a unit price of 5 with
                // 12 per package gives 60.
                if (item.getQTD_EMBALAGEM() != null && item.getQTD_EMBALAGEM().intValue() > 0) {
                    item.setPRECO_TABELA_EMBALAGEM(item.getPRECO_TABELA_UNIT().multiply(new BigDecimal((item.getQTD_EMBALAGEM().intValue()))));
                    item.setPRECO_TABELA_MARKUP_EMBALAGEM(item.getPRECO_TABELA_MARKUP_UNIT().multiply(new BigDecimal((item.getQTD_EMBALAGEM().intValue()))));
                    item.setPRECO_VENDA_EMBALAGEM(item.getPRECO_VENDA_UNIT().multiply(new BigDecimal((item.getQTD_EMBALAGEM().intValue()))));
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(item.getPRECO_VENDA_UNIT().multiply(new BigDecimal((item.getQTD_EMBALAGEM().intValue()))));
                }else{
                    item.setPRECO_TABELA_EMBALAGEM(item.getPRECO_TABELA_UNIT());
                    item.setPRECO_TABELA_MARKUP_EMBALAGEM(item.getPRECO_TABELA_MARKUP_UNIT());
                    item.setPRECO_VENDA_EMBALAGEM(item.getPRECO_VENDA_UNIT());
                    item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(item.getPRECO_VENDA_UNIT());
                }
            }

            // Keeps the highest line ID seen so far, whatever order the lines arrive in.
            if (item.getID() > ContadorID) {
                ContadorID = item.getID();
            }

            // Only IDs above the current value move the composite counter, so it never drops below
            // its start of 10000.
            if (item.getID_PRODUTO_COMPOSICAO() != null && item.getID_PRODUTO_COMPOSICAO() > ContadorIDComposicao) {
                ContadorIDComposicao = item.getID_PRODUTO_COMPOSICAO();
            }

            lstProdutosPedido.add(item);
        }
    }

    /**
     * Both buttons are wired once from onCreate. The close-order button opens the
     * discount/increase screen, and the credit button opens the customer's credit status.
     */
    private void AddClickListener() {

        Button bntPedFecharPedido = (Button) findViewById(R.id.bntPedFecharPedido);
        Button btnPedidoSituacaoCredito = (Button) findViewById(R.id.btnPedidoSituacaoCredito);

        bntPedFecharPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbrirTelaDescontoAcrescimo();
            }
        });

        btnPedidoSituacaoCredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbrirTelaSituacaoCredito();
            }
        });
    }

    /**
     * Runs the checks in order: at least one line, item total minus the product promotion discount
     * above zero, stock with the budget allowance, sale multiples, then a chosen customer. Only
     * when all of them pass are the closing values filled and the discount/increase screen opened.
     */
    private void AbrirTelaDescontoAcrescimo() {
        if (lstProdutosPedido.size() > 0) {
            // Items worth 50 with a promotion discount of 50 give zero and are rejected here.
            if ((BuscarValorTotalProdutos1().subtract(BuscarValorDescontoPromocao())).compareTo(BigDecimal.ZERO) > 0) {
                if(ValidarEstoquePedido(true)) {
                    //Validar Multiplos de saída
                    if (ValidarMultiplosSaida()) {

                        if (CodigoCliente != null && CodigoCliente != "") {

                            Configuracao_BLL objConfBLL = new Configuracao_BLL(getBaseContext());
                            CONFIGURACAO Conf = objConfBLL.BuscarConfiguracao();

                            //configuracao padrão da tela
                            itemValoresFecharPedido.setVALOR_PEDIDO_PRODUTOS_VENDA1(BuscarValorTotalProdutos1());
                            itemValoresFecharPedido.setVALOR_BRUTO_VENDA(BuscarValorTotalBrutoPedido());
                            itemValoresFecharPedido.setVALOR_DESCONTO_PROMOCAO_PROD(BuscarValorDescontoPromocao());
                            itemValoresFecharPedido.setVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO(BuscarValorDescontoPromocao());
                            itemValoresFecharPedido.setVALOR_BRUTO_TABELA1(BuscarValorTotalTabela());
                            itemValoresFecharPedido.setVALOR_BRUTO_TABELA_PROD_PROMO(BuscarValorTotalTabelaProdPromocao());
                            itemValoresFecharPedido.setVALOR_VENDA_SEM_ACRESCIMO(BuscarValorTotalVendaSemAcrescimos());

                            // Discount percentage already given on the lines. Gross 100, items 95
                            // and promotion 5 give (100 - (95 - 5)) / 100 × 100 = 10, rounded to
                            // two decimals. A zero gross value would make the divide throw.
                            itemValoresFecharPedido.setDESC_PEDIDO_PRODUTOS_VENDA1(
                                    UtilCalculos.ArredondarPadraoEMC1(
                                            itemValoresFecharPedido.getVALOR_BRUTO_VENDA().subtract(
                                                    itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1().subtract(
                                                            itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_PROD()))
                                                    .divide(itemValoresFecharPedido.getVALOR_BRUTO_VENDA(), 8, BigDecimal.ROUND_HALF_UP)
                                                    .multiply(new BigDecimal(100)),2));

                            // The configuration flags switch free discounting and the display of
                            // the discount on only when they equal "S".
                            itemValoresFecharPedido.setLIBERAR_DESCONTO(Conf.getFLG_PAGAMENTO().equals("S"));
                            itemValoresFecharPedido.setEXIBIR_DESCONTO(Conf.getFLG_DESCONTO().equals("S"));

                            // The minimum and maximum sale values and the seller's accumulated
                            // credit/debit give the discount screen its limits.
                            itemValoresFecharPedido.setVALOR_MINIMO_VENDA(ValorMinimoVenda(itemValoresFecharPedido.getLIBERAR_DESCONTO(), BigDecimal.valueOf(Conf.getVLR_DESC_MAXIMO())));
                            itemValoresFecharPedido.setVALOR_MAXIMO_VENDA(ValorMaximoVenda(BuscarValorTotalProdutos1()));
                            itemValoresFecharPedido.setDEBITO_CREDITO_VENDA_PRODUTOS(ValorDebitoCreditoPedidoAtual());

                            // Prices above the table make the percentage negative, and it is reset
                            // to zero so the discount screen starts from zero.
                            if (itemValoresFecharPedido.getDESC_PEDIDO_PRODUTOS_VENDA().compareTo(BigDecimal.ZERO) < 0) {
                                itemValoresFecharPedido.setDESC_PEDIDO_PRODUTOS_VENDA1(BigDecimal.ZERO);
                            }

                            // When editing, the stored order's payment adjustment and its
                            // final-order adjustment type and value are carried over, so the
                            // screens reopen with what was already negotiated.
                            if(EdicaoPedido){
                                Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
                                PEDIDO itemPedidoAtual = objPedidoBLL.BuscarItemPedido(NumeroPedido);

                                itemValoresFecharPedido.setVLR_DESC_ACRES_AJUSTE_PAGTO(itemPedidoAtual.getVLR_DESC_ACRES_AJUSTE_PAGTO());
                                itemValoresFecharPedido.setTIPO_DESC_ACRES_FIN_PED(itemPedidoAtual.getTIPO_DESC_ACRES_FIN_PED());
                                itemValoresFecharPedido.setVALOR_DESC_ACRES_FIN_PED(itemPedidoAtual.getVALOR_DESC_ACRES_FIN_PED());
                            }

                            // Extras for the discount screen; its result returns under
                            // DEFINIR_DESC_ACRESCIMO_VENDA.
                            Bundle params = new Bundle();
                            params.putParcelable("ValoresFecharVenda", itemValoresFecharPedido);
                            params.putInt("CodTabelaPreco", CodTabelaPreco);
                            params.putString("NumeroPedidoEdit", NumeroPedido);
                            params.putString("CodigoCliente",  CodigoCliente);
                            params.putParcelableArrayList("lstPedidoPromocao", lstPedidoPromocao);

                            Intent intent = new Intent(this, TelaDescArescPedido.class);
                            intent.putExtras(params);
                            startActivityForResult(intent, DEFINIR_DESC_ACRESCIMO_VENDA);
                        } else {
                            MensagemAlerta("Será necessário selecionar um cliente!", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    SelecionarCliente();
                                }
                            });
                        }
                    }
                }else{
                    MensagemAlerta("O pedido possui itens sem estoque. Favor conferir para dar sequência no pedido.");
                }
            } else {
                MensagemAlerta("O valor do pedido tem que ser maior que zero.");
            }
        } else {
            MensagemAlerta("Nenhum item foi vendido.");
        }
    }

    /**
     * Returns true when stock does not block the order. With PERMITIR_ORCAMENTO "S" and
     * UsarConfOrcamento true, stock is not checked at all. Otherwise, when BLOQ_VENDA_SEM_ESTOQUE
     * is "S", any line whose package quantity is above its available stock fails, so 12 against 10
     * returns false. Without the block flag, every order passes.
     */
    private boolean ValidarEstoquePedido(boolean UsarConfOrcamento){

        Configuracao_BLL objConfBLL = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO Conf = objConfBLL.BuscarConfiguracao();

        if(Conf.getPERMITIR_ORCAMENTO().equals("S") && UsarConfOrcamento){
            return true;
        }else{
            if (Conf.getBLOQ_VENDA_SEM_ESTOQUE().equals("S")) {
                for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {
                    if (Item.getQUANTIDADE_EMBALAGEM().compareTo(Item.getESTOQUE_DISPONIVEL()) > 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Each line with a non-zero sale multiple must have a real quantity that is a whole multiple
     * of it. A quantity of 9 with multiple 3 leaves remainder 0 and passes; 10 leaves 1 and stops
     * with an alert naming the line. Only the first failing line is reported.
     */
    private boolean ValidarMultiplosSaida() {
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            // A zero multiple is skipped, which also keeps remainder from dividing by zero.
            if (item.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal Remainder = item.getQUANTIDADE_REAL_ITENS().remainder(item.getMULTIPLO_SAIDA());

                // The remainder is truncated to three decimals before the test, and compareTo == 1
                // means strictly above zero.
                if (UtilCalculos.TruncarDecimais(Remainder, 3).compareTo(BigDecimal.ZERO) == 1) {
                    MensagemAlerta("O item " + item.getID() + " - " + item.getDESCRICAO_EXIBICAO() + "(" + item.getCODIGO_EXIBICAO() + ")" + " possui múltiplo de saída." +
                            "\n" + "A quantidade vendida não é válida!" +
                            "\n\n Múltiplo de saída: " + UtilEMC.FormatarNumero(item.getMULTIPLO_SAIDA(), 3, true, true));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The menu is kept in menuTela so later state changes can refresh it through
     * onPrepareOptionsMenu. Calling that here applies the initial visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuTela = menu;
        getMenuInflater().inflate(R.menu.tela_novo_pedido, menu);
        onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Applies the screen state to the menu. It returns false for a null menu, which can arrive
     * when other methods pass menuTela before the menu has been created.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item, item2, itemPedidosEmEspera, itemColocarPedidosEmEspera;

        if (menu != null) {
            item = menu.findItem(R.id.item_menu_ped_edit_item);
            item2 = menu.findItem(R.id.item_menu_ped_sel_cliente);
            MenuItem item3 = menu.findItem(R.id.item_menu_ped_delete_item);
            menu.findItem(R.id.item_menu_ped_imagem_item);
            MenuItem item5 = menu.findItem(R.id.item_menu_ped_sel_produtos);
            MenuItem itemUltimos = menu.findItem(R.id.item_menu_ped_ultimos_pedidos);
            MenuItem itemItensComposicao = menu.findItem(R.id.item_menu_ped_composto_produtos);
            MenuItem itemControleLotes = menu.findItem(R.id.item_menu_ped_contole_lote);
            itemPedidosEmEspera = menu.findItem(R.id.item_menu_ped_exibir_pedidos_espera);
            itemColocarPedidosEmEspera = menu.findItem(R.id.item_menu_ped_colocar_pedidos_espera);

            // In edit mode, neither waiting-order item shows. For a new order, the waiting-orders
            // list shows only on a fresh order with no lines and ContadorID 0, and the "put on
            // hold" item shows exactly when that one is hidden.
            if (EdicaoPedido) {
                itemPedidosEmEspera.setVisible(false);
                itemColocarPedidosEmEspera.setVisible(false);
            } else {
                itemPedidosEmEspera.setVisible(lstProdutosPedido.size() == 0 && ContadorID == 0);
                itemColocarPedidosEmEspera.setVisible(!itemPedidosEmEspera.isVisible());
            }

            //Editar e Excluir
            item.setEnabled(EditarItemPedido);
            item3.setEnabled(ExcluirItemPedido);

            //Itens Compostos
            itemItensComposicao.setEnabled(ExibirItensComposicao);

            //Controle de lotes
            itemControleLotes.setEnabled(ExibirControleLote);

            // Select-customer appears only while no customer is chosen; product selection and last
            // orders appear only once one is.
            item2.setVisible(CodigoCliente == null || CodigoCliente.equals(""));
            item5.setVisible(CodigoCliente != null && !CodigoCliente.equals(""));
            itemUltimos.setVisible(CodigoCliente != null && !CodigoCliente.equals(""));

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A wait overlay is shown first for every item. Branches that open no child screen hide it
        // again, and onActivityResult hides it when a child returns.
        ExibirTelaAguarde("");

        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.item_menu_ped_sel_cliente) {
            SelecionarCliente();
        } else if (id == R.id.item_menu_ped_ultimos_pedidos) {
            UltimosPedidos();
        } else if (id == R.id.item_menu_ped_sel_produtos) {
            // Product selection needs a customer because prices come from the customer's table.
            if (CodigoCliente != null && CodigoCliente != "") {
                ExibirTelaAguarde("Carregando produtos");
                Bundle bundle = new Bundle();
                bundle.putBoolean("SelecionarProdutoVenda", true);
                bundle.putBoolean("ExibirPrecoAtacado", ExibirPrecoAtacado);
                bundle.putString("CodigoCliente", CodigoCliente);

                // Ensures a draft exists before the product screen opens, since that screen
                // receives NumeroPedidoTemp.
                CarregarDadosPedidoTemp();

                //Carregar produtos do pedido
                ArrayList<String> lstProdutosPedidoAtual = new ArrayList<String>();
                ArrayList<PRODUTO_QTDE_VENDA> lstQtdVendaPedido = new ArrayList<PRODUTO_QTDE_VENDA>();

                for (PEDIDO_PRODUTOS ItemPedido : lstProdutosPedido) {
                    lstProdutosPedidoAtual.add(ItemPedido.getCODIGO_EXIBICAO());

                    PRODUTO_QTDE_VENDA objProdQtdeVenda = new PRODUTO_QTDE_VENDA();
                    objProdQtdeVenda.setCODIGO(ItemPedido.getPRODUTO());
                    objProdQtdeVenda.setCODIGO_EXIBICAO(ItemPedido.getCODIGO_EXIBICAO());
                    objProdQtdeVenda.setCODIGO_FRACAO1(ItemPedido.getCOD_FRACIONADO());
                    objProdQtdeVenda.setCOD_EMBALAGEM1(ItemPedido.getCOD_EMBALAGEM());
                    objProdQtdeVenda.setQTD_EMBALAGEM(ItemPedido.getQTD_EMBALAGEM());
                    objProdQtdeVenda.setQTD_VENDA_PRODUTO_REAL1(ItemPedido.getQUANTIDADE_REAL_ITENS());
                    objProdQtdeVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(ItemPedido.getQUANTIDADE_EMBALAGEM());

                    lstQtdVendaPedido.add(objProdQtdeVenda);
                }

                bundle.putStringArrayList("lstProdutosPedidoAtual", lstProdutosPedidoAtual);
                bundle.putParcelableArrayList("lstQtdVendaPedido", lstQtdVendaPedido);
                bundle.putInt("CodTabelaPreco", CodTabelaPreco);
                bundle.putString("NumeroPedidoTemp", NumeroPedidoTemp);
                bundle.putBoolean("EdicaoPedido", EdicaoPedido);

                if(PercMarkupVenda != null){
                    bundle.putFloat("PercMarkup", PercMarkupVenda.floatValue());
                }

                // The seller's accumulated credit/debit over all lines, sent as a float for the
                // price limits on the product screen.
                bundle.putFloat("ValorDebitoCreditoPedidoAtual", ValorDebitoCreditoPedidoAtual().floatValue());

                Intent newActivity = new Intent(this, TelaProdutoListActivity.class);
                newActivity.putExtras(bundle);

                startActivityForResult(newActivity, BUSCAR_PRODUTO);
            } else {
                MensagemAlerta("Seré necessário selecionar um cliente!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SelecionarCliente();
                    }
                });
            }
        } else if (id == R.id.item_menu_ped_edit_item) {
            // CodigoItemSelecionado holds the ID text from the clicked row. It is parsed back to
            // find the line, and an ID that no longer matches a line gives the "no item" alert.
            if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {

                PEDIDO_PRODUTOS ObjPedProduto = BuscarItemPedido(Integer.parseInt(CodigoItemSelecionado));

                if (ObjPedProduto != null) {
                    Bundle params = new Bundle();
                    params.putParcelable("ProdutoVenda", ObjPedProduto);
                    params.putBoolean("ExibirPrecoAtacado", ExibirPrecoAtacado);
                    params.putString("CodigoCliente",  CodigoCliente);
                    params.putInt("CodTabelaPreco", CodTabelaPreco);

                    if(PercMarkupVenda != null){
                        params.putFloat("PercMarkup", PercMarkupVenda.floatValue());
                    }

                    params.putFloat("ValorDebitoCreditoPedidoAtual", ValorDebitoCreditoPedidoAtual().floatValue());

                    // The edited line returns under INFORMAR_PRECO_VENDA and replaces the line at
                    // the selected index.
                    Intent intent = new Intent(this, TelaPrecoProdutoActivity.class);
                    intent.putExtras(params);
                    startActivityForResult(intent, INFORMAR_PRECO_VENDA);
                } else {
                    MensagemAlerta("Nenhum item selecionado");
                    OcultarTelaAguarde();
                }
            } else {
                MensagemAlerta("Nenhum item selecionado");
                OcultarTelaAguarde();
            }
        } else if (id == R.id.item_menu_ped_delete_item) {
            if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                PEDIDO_PRODUTOS ObjPedProduto = BuscarItemPedido(Integer.parseInt(CodigoItemSelecionado));

                if (ObjPedProduto != null) {
                    // Deletion asks for confirmation first; the wait overlay is hidden in the
                    // dialog's handler.
                    ExcluirItemPedido();
                } else {
                    MensagemAlerta("Nenhum item selecionado");
                    OcultarTelaAguarde();
                }
            } else {
                MensagemAlerta("Nenhum item selecionado");
                OcultarTelaAguarde();
            }
        } else if (id == R.id.item_menu_ped_imagem_item) {
            if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {

                PEDIDO_PRODUTOS ObjPedProduto = BuscarItemPedido(Integer.parseInt(CodigoItemSelecionado));

                Bundle bundle = new Bundle();
                bundle.putString("CodigoProduto", ObjPedProduto.getPRODUTO());

                Intent intent = new Intent(this, TelaImagemProdutoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                OcultarTelaAguarde();
            } else {
                MensagemAlerta("Nenhum item selecionado");
                OcultarTelaAguarde();
            }
        } else if (id == R.id.item_menu_ped_composto_produtos) {
            if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                PEDIDO_PRODUTOS ObjPedProduto = BuscarItemPedido(Integer.parseInt(CodigoItemSelecionado));

                Bundle bundle = new Bundle();
                // The composition screen gets CodigoProduto, the code label of the clicked row,
                // together with the selected line's real quantity.
                bundle.putString("CodigoComposicao", CodigoProduto);
                bundle.putFloat("QtdeComposicao", ObjPedProduto.getQUANTIDADE_REAL_ITENS().floatValue());
                bundle.putInt("CodTabelaPreco", CodTabelaPreco);

                if(PercMarkupVenda != null){
                    bundle.putFloat("PercMarkup", PercMarkupVenda.floatValue());
                }

                Intent intent = new Intent(this, TelaDetalhesComposicaoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                OcultarTelaAguarde();
            } else {
                MensagemAlerta("Nenhum item selecionado");
                OcultarTelaAguarde();
            }
            // This branch and the lot branch return true directly instead of passing the item to
            // the base class.
            return true;
        } else if (id == R.id.item_menu_ped_contole_lote) {
            if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("CodigoProduto", CodigoProduto);

                Intent intent = new Intent(this, TelaControleLoteActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                OcultarTelaAguarde();
            } else {
                MensagemAlerta("Nenhum item selecionado");
                OcultarTelaAguarde();
            }
            return true;
        } else if (id == R.id.item_menu_ped_exibir_pedidos_espera) {
            AbrirTelaPedidoEspera();
        } else if (id == R.id.item_menu_ped_colocar_pedidos_espera) {
            // Confirming "put on hold" finishes with RESULT_CANCELED and keeps the draft, so its
            // lines can be resumed later from the waiting-orders list.
            DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int opcao) {
                    switch (opcao) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent intent = new Intent();
                            setResult(RESULT_CANCELED, intent);
                            finish();
                            OcultarTelaAguarde();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            OcultarTelaAguarde();
                            break;
                    }
                }
            };
            OcultarTelaAguarde();
            MensagemConfirmacao("Deseja deixar o pedido em espera, e continuar depois o lançamento?", ondg);
        }

        // The remaining items also reach the base class, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sums the seller's credit/debit over the lines: +2.50 and -1.00 give 1.50. An empty order
     * gives zero.
     */
    private BigDecimal ValorDebitoCreditoPedidoAtual() {
        BigDecimal ValorDebCred = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            ValorDebCred = ValorDebCred.add(item.getCRED_DEB_VENDEDOR());
        }
        return ValorDebCred;
    }

    /**
     * Opens the customer list; the result comes back under BUSCAR_CLIENTE1.
     */
    private void SelecionarCliente() {
        ExibirTelaAguarde("Carregando clientes");
        Bundle bundle = new Bundle();
        bundle.putBoolean("SelecionarClienteVenda", true);

        Intent newActivity = new Intent(this, TelaClienteListActivity.class);
        newActivity.putExtras(bundle);
        startActivityForResult(newActivity, BUSCAR_CLIENTE1);
    }

    private void UltimosPedidos() {
        if (CodigoCliente != null && !CodigoCliente.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("CodigoCliente", CodigoCliente);
            bundle.putString("NumeroPedido", NumeroPedido);

            Intent newActivity = new Intent(this, TelaUltimosPedidosActivity.class);
            newActivity.putExtras(bundle);
            startActivityForResult(newActivity, ULTIMOS_PEDIDOS);

        } else {
            MensagemAlerta("Nenhum cliente foi selecionado");
        }
    }

    /**
     * Lists the waiting orders. A chosen one comes back as NumeroPedidoTemp and is loaded by
     * CarregarDadosPedidoEspera.
     */
    private void AbrirTelaPedidoEspera() {
        Bundle bundle = new Bundle();
        bundle.putString("CodigoCliente", CodigoCliente);

        Intent newActivity = new Intent(this, TelaPedidosEmEsperaActivity.class);
        newActivity.putExtras(bundle);
        startActivityForResult(newActivity, BUSCAR_PEDIDO_ESPERA);
    }

    /**
     * Removes the selected line after confirmation. Its draft row is deleted by line ID first so
     * the draft and the list stay matched. The list is then rebuilt, which clears the selection.
     */
    private void ExcluirItemPedido() {
        DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int opcao) {
                switch (opcao) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {

                            // The ID is read when the user confirms, and the line is looked up
                            // again in the current list.
                            PEDIDO_PRODUTOS ObjPedProduto = BuscarItemPedido(Integer.parseInt(CodigoItemSelecionado));

                            PedidoProdutosTemp_BLL objTempPedidoProdutosBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                            objTempPedidoProdutosBLL.DeletePedidoProdutosTempPorID(NumeroPedidoTemp, ObjPedProduto.getID());

                            //Excluir o item da lista
                            lstProdutosPedido.remove(ObjPedProduto);

                            CarregaListView();
                            MensagemAlerta("O item foi excluido com sucesso!");
                        } else {
                            MensagemAlerta("Nenhum item selecionado");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
                OcultarTelaAguarde();
            }
        };

        MensagemConfirmacao("Confirmar a exclusão do produto selecionado?", ondg);
    }

    /**
     * Rebuilds the screen from lstProdutosPedido. It clears the selection and its menu flags,
     * shows the totals and marks each line's promotion flag. It then recreates the adapter with
     * the customer's state and wholesale flag for display.
     */
    private void CarregaListView() {
        CodigoItemSelecionado = "";

        if (menuTela != null) {
            EditarItemPedido = false;
            ExcluirItemPedido = false;
            ExibirItensComposicao = false;
            ExibirControleLote = false;
            onPrepareOptionsMenu(menuTela);
        }

        //Exibir o total do pedido
        TextView lblPedValorTotalPedido = (TextView) findViewById(R.id.lblPedValorTotalPedido);
        TextView lblPedVoceEconomizou = (TextView) findViewById(R.id.lblPedVoceEconomizou);
        TextView lblPedDescPromocaoFormaPagto = (TextView) findViewById(R.id.lblPedDescPromocaoFormaPagto);

        // BuscarValorDescontoPromocao also refreshes lstPedidoPromocao, so the marking loop below
        // works on promotions computed for the current lines.
        BigDecimal ValorItens = BuscarValorTotalProdutos1();
        ValorItens = ValorItens.subtract(BuscarValorDescontoPromocao());


        lblPedValorTotalPedido.setText("Total:    " + UtilEMC.FormatarNumero(ValorItens, 2));
        lblPedVoceEconomizou.setText("Desc. Promoção:    " + UtilEMC.FormatarNumero(BuscarValorDescontoPromocao(), 2));
        lblPedDescPromocaoFormaPagto.setText("Promoção Vinc. Pagto:    " + UtilEMC.FormatarNumero(BuscarValorDescontoPromocaoVincFormaPagto(), 2));

        List<Integer> lstIdItensProdutoPromocao = new ArrayList<Integer>();
        List<Integer> lstIdItensProdutoPromocaoFormaPagto = new ArrayList<Integer>();

        // Line IDs of activators and benefits are split by whether the promotion is tied to the
        // payment condition ("S").
        for (PEDIDO_PRODUTO_PROMOCAO item : lstPedidoPromocao) {
            if(item.getLST_ATIVADORES_PROMOCAO() != null) {
                for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR objAtivador : item.getLST_ATIVADORES_PROMOCAO()) {
                    if(item.getPROMOCAO_COND_PAGTO().equals("S")){
                        lstIdItensProdutoPromocaoFormaPagto.add(objAtivador.getID());
                    }else {
                        lstIdItensProdutoPromocao.add(objAtivador.getID());
                    }
                }
            }

            if(item.getLST_BENEFICIOS_PROMOCAO() != null) {
                for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO objBeneficio : item.getLST_BENEFICIOS_PROMOCAO()) {
                    if(item.getPROMOCAO_COND_PAGTO().equals("S")){
                        lstIdItensProdutoPromocaoFormaPagto.add(objBeneficio.getID());
                    }else {
                        lstIdItensProdutoPromocao.add(objBeneficio.getID());
                    }
                }
            }
        }

        // The flag is "S" for product promotions, "F" for payment-linked ones and "N" otherwise. A
        // line found in both lists gets "S" because that test runs first.
        // BuscarValorTotalTabelaProdPromocao reads these flags.
        for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {
            if (lstIdItensProdutoPromocao.contains(Item.getID())) {
                Item.setITEM_PROMOCAO("S");
            }else if(lstIdItensProdutoPromocaoFormaPagto.contains(Item.getID())){
                Item.setITEM_PROMOCAO("F");
            }else {
                Item.setITEM_PROMOCAO("N");
            }
        }

        String Estado = null;
        boolean TipoAtividadeAtacado = false;

        if (CodigoCliente != null && !CodigoCliente.equals("")) {
            Clientes_BLL objClientesBLL = new Clientes_BLL(getBaseContext());
            CLIENTES ObjCliente = objClientesBLL.BuscarCliente(CodigoCliente);
            if (ObjCliente != null) {
                Estado = ObjCliente.getESTADO();
                // Wholesale activity is matched ignoring case, so "Atacado" also counts.
                TipoAtividadeAtacado = ObjCliente.getATIVIDADE().toUpperCase().equals("ATACADO");
            }
        }

        adapterListView = new PedidoProdutosListView(this, lstProdutosPedido, this, false, Estado, TipoAtividadeAtacado);
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(0);
    }

    /**
     * Returns the sum of TOTAL_ITEM, which is zero for no lines. As a side effect, when both
     * thresholds exist, it colours the close button by computed profitability. With ideal 20 and
     * reduced 10, a value of 25 is green, 5 is red and 15 is orange; a value equal to the ideal
     * threshold also shows orange.
     */
    private BigDecimal BuscarValorTotalProdutos1() {
        BigDecimal Valor = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            Valor = Valor.add(item.getTOTAL_ITEM());
        }

        if (lstProdutosPedido.size() > 0 && ValorIdeal != null && ValorReduzido != null) {
            //Alterar a cor do botão conforme o valor da lucratividade
            Lucratividade_BLL objLucratividadeBll = new Lucratividade_BLL(getBaseContext());
            BigDecimal ValorApurado = objLucratividadeBll.ValorApuradoLucratividadePedido1(lstProdutosPedido);
            Button bntPedFecharPedido = (Button) findViewById(R.id.bntPedFecharPedido);
            // White is set first and then replaced in every branch below.
            bntPedFecharPedido.setTextColor(getBaseContext().getResources().getColor(R.color.White));

            if (ValorApurado.compareTo(ValorIdeal) > 0) {//ideal
                bntPedFecharPedido.setTextColor(getBaseContext().getResources().getColor(R.color.ForestGreen));
            } else if (ValorApurado.compareTo(ValorReduzido) < 0) {//abaixo
                bntPedFecharPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
            } else {//intermediario
                bntPedFecharPedido.setTextColor(getBaseContext().getResources().getColor(R.color.Orange));
            }
        }

        return Valor;
    }

    /**
     * Sums VALOR_DESCONTO of the promotions not tied to payment ("N"). It replaces
     * lstPedidoPromocao on every call. For a stored order, the order's saved promotions are also
     * passed to the lookup.
     */
    private BigDecimal BuscarValorDescontoPromocao() {

        BigDecimal Valor = BigDecimal.ZERO;

        PromocaoPedido_BLL objPromBll = new PromocaoPedido_BLL(getBaseContext());

        List<PEDIDO_PRODUTO_PROMOCAO> lstPromocoesPedidoAtual = null;

        if(NumeroPedido != null && !NumeroPedido.equals("")){
            lstPromocoesPedidoAtual = objPromBll.RetornaPromocoesAtivasEdicao(NumeroPedido);
        }

        lstPedidoPromocao = new ArrayList<>(objPromBll.RetornaPromocoesProdutosAtivasProdutos(lstProdutosPedido, lstPromocoesPedidoAtual));

        for (PEDIDO_PRODUTO_PROMOCAO item : lstPedidoPromocao) {
            if(item.getPROMOCAO_COND_PAGTO().equals("N")){
                Valor = Valor.add(item.getVALOR_DESCONTO());
            }
        }

        return Valor;
    }

    /**
     * Uses the same lookup as BuscarValorDescontoPromocao but sums only payment-linked promotions
     * ("S"). It replaces lstPedidoPromocao in the same way.
     */
    private BigDecimal BuscarValorDescontoPromocaoVincFormaPagto() {

        BigDecimal Valor = BigDecimal.ZERO;

        PromocaoPedido_BLL objPromBll = new PromocaoPedido_BLL(getBaseContext());

        List<PEDIDO_PRODUTO_PROMOCAO> lstPromocoesPedidoAtual = null;

        if(NumeroPedido != null && !NumeroPedido.equals("")){
            lstPromocoesPedidoAtual = objPromBll.RetornaPromocoesAtivasEdicao(NumeroPedido);
        }

        lstPedidoPromocao = new ArrayList<>(objPromBll.RetornaPromocoesProdutosAtivasProdutos(lstProdutosPedido, lstPromocoesPedidoAtual));

        for (PEDIDO_PRODUTO_PROMOCAO item : lstPedidoPromocao) {
            if(item.getPROMOCAO_COND_PAGTO().equals("S")){
                Valor = Valor.add(item.getVALOR_DESCONTO());
            }
        }

        return Valor;
    }

    /**
     * Gross value: table-with-markup package price times package quantity, each line adjusted to
     * two decimals by AcertarDecimais before summing.
     */
    private BigDecimal BuscarValorTotalBrutoPedido() {
        BigDecimal Valor = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            Valor = Valor.add(UtilCalculos.AcertarDecimais(item.getPRECO_TABELA_MARKUP_EMBALAGEM().multiply(item.getQUANTIDADE_EMBALAGEM()), 2, getBaseContext()));
        }
        return Valor;
    }

    /**
     * The same sum at plain table prices, without markup.
     */
    private BigDecimal BuscarValorTotalTabela() {
        BigDecimal Valor = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            Valor = Valor.add(UtilCalculos.AcertarDecimais(item.getPRECO_TABELA_EMBALAGEM().multiply(item.getQUANTIDADE_EMBALAGEM()), 2, getBaseContext()));
        }
        return Valor;
    }

    /**
     * Table value of promotion lines only. It depends on ITEM_PROMOCAO as set by CarregaListView.
     */
    private BigDecimal BuscarValorTotalTabelaProdPromocao() {
        BigDecimal Valor = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {

            if (item.getITEM_PROMOCAO().equals("S") || (item.getITEM_PROMOCAO().equals("F"))) {
                Valor = Valor.add(UtilCalculos.AcertarDecimais(item.getPRECO_TABELA_EMBALAGEM().multiply(item.getQUANTIDADE_EMBALAGEM()), 2, getBaseContext()));
            }

        }
        return Valor;
    }

    /**
     * Lines sold at or above table price count at table value, which strips any increase; cheaper
     * lines count at their actual total. With a table price of 10, two packages sold at 12 count
     * 20, while packages sold at 8 count their TOTAL_ITEM.
     */
    private BigDecimal BuscarValorTotalVendaSemAcrescimos() {
        BigDecimal Valor = BigDecimal.ZERO;
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            if (item.getPRECO_VENDA_EMBALAGEM().compareTo(item.getPRECO_TABELA_EMBALAGEM()) >= 0) {
                Valor = Valor.add(UtilCalculos.AcertarDecimais(item.getPRECO_TABELA_EMBALAGEM().multiply(item.getQUANTIDADE_EMBALAGEM()), 2, getBaseContext()));
            } else {
                Valor = Valor.add(UtilCalculos.AcertarDecimais(item.getTOTAL_ITEM(), 2, getBaseContext()));
            }
        }

        Valor = UtilCalculos.ConvertValorToBigDecimal(Valor, 2);
        return Valor;
    }

    private void FecharTela() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The wait overlay is hidden first, whatever the child screen returns. Each request-code
        // block below is independent of the others.
        OcultarTelaAguarde();

        // A chosen waiting order replaces the current lines with the draft's lines.
        if (requestCode == BUSCAR_PEDIDO_ESPERA) {
            if (resultCode == RESULT_OK) {
                NumeroPedidoTemp = data.getStringExtra("NumeroPedidoTemp");
                CarregarDadosPedidoEspera();
            }
        }

        if (requestCode == BUSCAR_CLIENTE1) {
            if (resultCode == RESULT_OK) {
                //selecionar cliente
                CodigoCliente = data.getStringExtra("ClienteSelecionado");

                // Route linkage runs only for new orders. With AG_INT_VISUALIZAR_PROX_DIAS "S",
                // the date filter is dropped. With AG_INT_VENDA_SOMENTE_SEQ "S", all active
                // entries are fetched; otherwise only this customer's entries are.
                if (!EdicaoPedido) {

                    Configuracao_BLL objConfBLL = new Configuracao_BLL(getBaseContext());
                    CONFIGURACAO Conf = objConfBLL.BuscarConfiguracao();


                    //Validar se existe o código do roteiro
                    RotaVendedorDetalhes_BLL objRVDetalhesBll = new RotaVendedorDetalhes_BLL(getBaseContext());

                    Date DataHoje = Util.getDataAtual();

                    Date DataFiltro = DataHoje;
                    if (Conf.getAG_INT_VISUALIZAR_PROX_DIAS().equals("S")) {
                        DataFiltro = null;
                    }

                    List<ROTA_VENDEDOR_DETALHES> lstRotaVendedor = objRVDetalhesBll.BuscarRotaVendedorDetalhes(null, null, "A", null, DataFiltro, (Conf.getAG_INT_VENDA_SOMENTE_SEQ().equals("S") ? null : CodigoCliente));

                    // The backward loop stops at the highest-index entry for this customer, and
                    // the first entry then takes precedence if it is the customer's. For entries
                    // [A, B, A] and customer A, index 2 is found and then index 0 wins; for
                    // customer B, index 1 is used. With no match, RVD_CODIGO keeps its previous
                    // value.
                    if (lstRotaVendedor.size() > 0) {
                        //Selecionar o primeiro do dia ou o do cliente
                        for (int i = (lstRotaVendedor.size() - 1); i >= 0; i--) {
                            ROTA_VENDEDOR_DETALHES item = lstRotaVendedor.get(i);

                            if (item.getCLI_CODIGO().equals(CodigoCliente)) {
                                RVD_CODIGO = item.getRVD_CODIGO();
                                break;
                            }
                        }

                        ROTA_VENDEDOR_DETALHES primeiro = lstRotaVendedor.get(0);

                        if (primeiro.getCLI_CODIGO().equals(CodigoCliente)) {
                            RVD_CODIGO = primeiro.getRVD_CODIGO();
                        }
                    }
                }

                // Runs for edits too, refreshing the price table and the customer prompts.
                CarregarDadosClientes();
            }
            // Cancelling the customer list sends a new order back to the route list when route
            // entries exist.
            if (resultCode == RESULT_CANCELED) {
                ValidarRotasVendedor();
            }
        }

        if (requestCode == BUSCAR_CLIENTE_ROTA) {
            if (resultCode == RESULT_OK) {
                //selecionar cliente
                CodigoCliente = data.getStringExtra("ClienteSelecionado");
                // Falls back to 0 when the extra is missing.
                RVD_CODIGO = data.getIntExtra("RVD_CODIGO", 0);

                //Pesquisar cliente
                String PesquisarCliente = data.getStringExtra("PesquisarCliente");

                // "S" means the route screen asked for a free search, so the customer list opens
                // and its result arrives under BUSCAR_CLIENTE1.
                if (PesquisarCliente != null && PesquisarCliente.equals("S")) {
                    SelecionarCliente();
                } else {
                    CarregarDadosClientes();
                }
            }
            // Cancelling route selection closes the order screen.
            if (resultCode == RESULT_CANCELED) {
                FecharTela();
            }
        }

        if (requestCode == SITUACAO_CREDITO_CLIENTE) {
            if (resultCode == RESULT_OK) {
                String StrObservacao = data.getStringExtra("ObservacaoCobranca");
                // Only a non-empty note replaces ObservacaoCobranca, which is later saved with the
                // order and the draft header.
                if (StrObservacao != null && StrObservacao.length() > 0) {
                    ObservacaoCobranca = data.getStringExtra("ObservacaoCobranca");
                }
            }
            // Cancelling the credit screen closes the order screen.
            if (resultCode == RESULT_CANCELED) {
                FecharTela();
            }
        }

        if (requestCode == BUSCAR_PRODUTO) {
            if (resultCode == RESULT_OK) {
                List<PEDIDO_PRODUTOS> lstProdutoVenda = data.getParcelableArrayListExtra("lstProdutoVenda");
                ArrayList<PRODUTO_QTDE_VENDA> lstQtdVenda = data.getParcelableArrayListExtra("lstQtdVendaPedido");

                // Matching is by display code, to the first line with that code. A zero or
                // negative quantity removes the line and its draft row. A positive quantity
                // updates both quantities, recalculates the total and updates the draft. A code
                // with no line and a positive quantity becomes a new line.
                if(lstQtdVenda != null){
                    //Atualizar a quantidade dos itens
                    int iIndex = -1;
                    for(PRODUTO_QTDE_VENDA ItemQtdeVenda : lstQtdVenda){
                        iIndex = -1;
                        for(PEDIDO_PRODUTOS ItemPedido : lstProdutosPedido){
                            if(ItemQtdeVenda.getCODIGO_EXIBICAO().equals(ItemPedido.getCODIGO_EXIBICAO())){
                                iIndex = lstProdutosPedido.indexOf(ItemPedido);
                                break;
                            }
                        }

                        if(iIndex >= 0){
                            if(ItemQtdeVenda.getQTD_VENDA_PRODUTO_REAL1().compareTo(BigDecimal.ZERO) <= 0) {

                                PedidoProdutosTemp_BLL objTempPedidoProdutosBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                                objTempPedidoProdutosBLL.DeletePedidoProdutosTempPorID(NumeroPedidoTemp, lstProdutosPedido.get(iIndex).getID());

                                // The removal happens after the inner loop has stopped, so the
                                // list is not changed while it is being iterated.
                                lstProdutosPedido.remove(iIndex);
                            }else{
                                PEDIDO_PRODUTOS ItemPedido = lstProdutosPedido.get(iIndex);

                                ItemPedido.setQUANTIDADE_REAL_ITENS(ItemQtdeVenda.getQTD_VENDA_PRODUTO_REAL1());
                                ItemPedido.setQUANTIDADE_EMBALAGEM(ItemQtdeVenda.getQTD_VENDA_PRODUTO_EMBALAGEM());

                                ItemPedido = CalcularValorVenda(ItemPedido);
                                lstProdutosPedido.set(iIndex, ItemPedido);

                                //Atualizar a tabela temporária de pedidos
                                PedidoProdutosTemp_BLL objTempPedidoProdutosBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                                objTempPedidoProdutosBLL.UpdatePedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(ItemPedido), NumeroPedidoTemp);
                            }
                        }else{
                            if(ItemQtdeVenda.getQTD_VENDA_PRODUTO_REAL1().compareTo(BigDecimal.ZERO) > 0) {
                                AdicionarNovoItemPedido(ItemQtdeVenda);
                            }
                        }
                    }
                }

                //Adicionar somente os novos itens.
                if (lstProdutoVenda != null) {
                    for (PEDIDO_PRODUTOS objProduto : lstProdutoVenda) {
                        AdicionarItemPedido(objProduto);
                    }
                }

                CarregaListView();
            }
        }

        if (requestCode == INFORMAR_PRECO_VENDA) {
            if (resultCode == RESULT_OK) {
                //Atualizar item selecionado
                PEDIDO_PRODUTOS produtoVenda = data.getParcelableExtra("ProdutoVenda");

                // ID 0 means a line created on the price screen, and it gets a new ID. Any other
                // ID replaces the selected line and its draft row.
                if (produtoVenda.getID() == 0) {
                    AdicionarItemPedido(produtoVenda);
                } else {
                    if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                        int index = BuscarIndexItemPedido(Integer.parseInt(CodigoItemSelecionado));
                        if (index >= 0) {
                            lstProdutosPedido.set(index, produtoVenda);

                            //Atualizar a tabela temporária de pedidos
                            PedidoProdutosTemp_BLL objTempPedidoProdutosBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                            objTempPedidoProdutosBLL.UpdatePedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(produtoVenda), NumeroPedidoTemp);
                        }
                    } else {
                        MensagemAlerta("Nenhum item selecionado");
                    }
                }

                CarregaListView();
            }
        }

        if (requestCode == DEFINIR_DESC_ACRESCIMO_VENDA) {
            if (resultCode == RESULT_OK) {
                itemValoresFecharPedido = data.getParcelableExtra("ValoresFecharVenda");
                BigDecimal prcMinimoVendaSemMargem = UtilCalculos.ConvertValorToBigDecimal(data.getFloatExtra("prcMinimoVendaSemMargem", 0), 2);

                TipoPedido = data.getStringExtra("TipoPedido");
                Observacao = data.getStringExtra("Observacao");

                // Exchange, return and bonus orders skip both payment screens. A single payment
                // form "01" carries the whole promotion-inclusive final value with no entry or
                // adjustments, and the order is stored immediately.
                if (TipoPedido.equals(PEDIDO.TipoPedido.TROCA) || TipoPedido.equals(PEDIDO.TipoPedido.DEVOLUCAO) || TipoPedido.equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                    IDFormaPagto = 0;
                    ValorEntrada = BigDecimal.ZERO;
                    ValorFinalPedido = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();
                    ValorFinalPedidoAnteiorCondPagto = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();

                    _CondPagtoDefinida = new RETORNO_CONDICAO_PAGTO();
                    _CondPagtoDefinida.setEntrada(BigDecimal.ZERO);
                    _CondPagtoDefinida.setValorAcrDescEntrada(BigDecimal.ZERO);
                    _CondPagtoDefinida.setFormaPagto01("01");
                    _CondPagtoDefinida.setFormaPagto02(null);
                    _CondPagtoDefinida.setValorFormaPagto01(ValorFinalPedido);
                    _CondPagtoDefinida.setValorAcrDescForma01(BigDecimal.ZERO);
                    _CondPagtoDefinida.setValorFormaPagto02(BigDecimal.ZERO);
                    _CondPagtoDefinida.setValorAcrDescForma02(BigDecimal.ZERO);

                    //Fechar o pedido
                    ExibirTelaAguarde("Finalizando o pedido");
                    FecharPedido();

                    Intent intent = new Intent(this, TelaPedidoFinalizadoActivity.class);
                    intent.putExtra("NumeroPedido", NumeroPedido);
                    startActivityForResult(intent, PEDIDO_FECHADO);

                    OcultarTelaAguarde();
                } else {

                    // Budgets may pass without stock when configuration allows budgets; other
                    // order types face the stock block.
                    if(ValidarEstoquePedido(TipoPedido.equals(PEDIDO.TipoPedido.ORCAMENTO))){

                        Intent intent = new Intent(this, TelaFormaPagamentoPedidoActivity.class);
                        intent.putExtra("itemValoresFecharPedido", itemValoresFecharPedido);
                        intent.putExtra("CodTabela", CodTabelaPreco);
                        intent.putExtra("CodCliente", CodigoCliente);
                        intent.putExtra("prcMinimoVendaSemMargem", prcMinimoVendaSemMargem.floatValue());

                        intent.putParcelableArrayListExtra("lstPedidoPromocao", lstPedidoPromocao);

                        // In edit mode, the stored note, payment form and entry preselect the
                        // payment screen.
                        if (EdicaoPedido) {
                            Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
                            PEDIDO itemPedido = objPedidoBLL.BuscarItemPedido(NumeroPedido);

                            intent.putExtra("Observacao", itemPedido.getOBSERVACAO());
                            intent.putExtra("FormaPagto", itemPedido.getPAGAMENTO());
                            intent.putExtra("Entrada", itemPedido.getENTRADA().floatValue());
                        }

                        startActivityForResult(intent, DEFINIR_FORMA_PAGTO_VENDA);
                    }else{
                        MensagemAlerta("O pedido possui itens sem estoque. Favor conferir para dar sequência no pedido.");
                    }
                }
            }
        }
        if (requestCode == DEFINIR_FORMA_PAGTO_VENDA) {
            if (resultCode == RESULT_OK) {
                // The payment-method result supplies the form and the entry. The condition screen
                // then receives the promotion-inclusive final value. In edit mode it also receives
                // the stored split as CondPagtoDefinidaAnterior, which is null for new orders.
                itemValoresFecharPedido = data.getParcelableExtra("ValoresFecharVenda");
                IDFormaPagto = data.getIntExtra("IDFormaPagto", 0);
                ValorEntrada = UtilCalculos.ConvertValorToBigDecimal(data.getFloatExtra("ValorEntrada", 0), 2);

                Observacao = data.getStringExtra("Observacao");

                Intent intent = new Intent(this, TelaCondPagamentoPedidoActivity.class);
                intent.putExtra("CodigoFormaPagamento", IDFormaPagto);
                intent.putExtra("CodCliente", CodigoCliente);
                intent.putExtra("ValorFinalVenda", itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO().floatValue());
                intent.putExtra("ValorEntrada", ValorEntrada.floatValue());

                RETORNO_CONDICAO_PAGTO condpagto;
                if (EdicaoPedido) {
                    Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
                    PEDIDO itemPedido = objPedidoBLL.BuscarItemPedido(NumeroPedido);

                    condpagto = new RETORNO_CONDICAO_PAGTO();
                    condpagto.setEntrada(itemPedido.getENTRADA());
                    condpagto.setValorAcrDescEntrada(itemPedido.getVALOR_DESC_ACRES_ENTRADA());
                    condpagto.setFormaPagto01(itemPedido.getFORMA_PAGAMENTO1());
                    condpagto.setFormaPagto02(itemPedido.getFORMA_PAGAMENTO2());
                    condpagto.setValorFormaPagto01(itemPedido.getVALOR_FORMA1());
                    condpagto.setValorFormaPagto02(itemPedido.getVALOR_FORMA2());
                    condpagto.setValorAcrDescForma01(itemPedido.getVALOR_DESC_ACRES_FORMA1());
                    condpagto.setValorAcrDescForma02(itemPedido.getVALOR_DESC_ACRES_FORMA2());
                }else{
                    condpagto = null;
                }

                Bundle params = new Bundle();
                params.putParcelable("CondPagtoDefinidaAnterior", condpagto);

                intent.putExtras(params);
                startActivityForResult(intent, DEFINIR_DET_COND_PAGTO_VENDA);
            }
        }
        if (requestCode == DEFINIR_DET_COND_PAGTO_VENDA) {
            if (resultCode == RESULT_OK) {

                //Evitar que o pedido seja gravado duas vezes
                if(!PedidoGravado) {
                    // Entry and final amount come from the condition screen as floats and are
                    // converted to two-decimal BigDecimal values. The pre-condition final value is
                    // kept for the percentage in ValorDescontoAcrescimoPedido.
                    ValorEntrada = UtilCalculos.ConvertValorToBigDecimal(data.getFloatExtra("ValorEntrada", 0), 2);
                    ValorFinalPedido = UtilCalculos.ConvertValorToBigDecimal(data.getFloatExtra("ValorFinalPedido", 0), 2);

                    ValorFinalPedidoAnteiorCondPagto = itemValoresFecharPedido.getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO();

                    _CondPagtoDefinida = (RETORNO_CONDICAO_PAGTO) data.getParcelableExtra("CondPagtoDefinida");

                    //Fechar o pedido
                    ExibirTelaAguarde("Finalizando o pedido");
                    // FecharPedido must run after ValorFinalPedido,
                    // ValorFinalPedidoAnteiorCondPagto and _CondPagtoDefinida are set.
                    // PedidoGravado is set only after it returns.
                    FecharPedido();

                    PedidoGravado = true;

                    Intent intent = new Intent(this, TelaPedidoFinalizadoActivity.class);
                    intent.putExtra("NumeroPedido", NumeroPedido);
                    startActivityForResult(intent, PEDIDO_FECHADO);

                    OcultarTelaAguarde();
                }
            }
        }
        // Any result from the finished-order screen lands here. A new order clears the screen for
        // the next one; an edited order returns RESULT_OK to its caller and closes.
        if (requestCode == PEDIDO_FECHADO) {
            if (!EdicaoPedido) {

                Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
                PEDIDO itemPedido = objPedidoBLL.BuscarItemPedido(NumeroPedido);

                // For budgets, the customer's positive-visit report for this month is checked. If
                // it has no entries, the user is asked whether to register a no-sale reason before
                // the screen is cleared.
                if(itemPedido.getTIPO_PEDIDO() != null && itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)){
                    //Período do mês atual até o fim do dia de hoje
                    Calendar c = Calendar.getInstance();
                    // The range ends today at 23:59:59.999 and starts at 00:00 on day 1 of the
                    // same month, so on the 17th it covers the 1st through the end of the 17th.
                    c.setTime(new Date());
                    c.set(Calendar.HOUR_OF_DAY, 23);
                    c.set(Calendar.MINUTE, 59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);
                    Date DataFinal = c.getTime();

                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    Date DataInicial = c.getTime();

                    //Retornar se tem pedidos dentro do período
                    HistoricoPedidos_BLL objHistoricoPedidosBLL = new HistoricoPedidos_BLL(getBaseContext());
                    List<REL_POSITIVACAO> lstHistoricoPed = objHistoricoPedidosBLL.RelatorioPositivacaoCliente(DataInicial, DataFinal, true, true, false, itemPedido.getCLIENTE());

                    // Stored in the field because the dialog handler reads CodigoCliente before
                    // LimparTelaNovoPedido empties it.
                    CodigoCliente = itemPedido.getCLIENTE();

                    //Se não houver nenhum registro perguntar pelo lançamento de não venda
                    if (lstHistoricoPed.size() == 0) {
                        DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int opcao) {
                                switch (opcao) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        Bundle bundle = new Bundle();
                                        bundle.putString("CodigoCliente", CodigoCliente);

                                        Intent newActivity = new Intent(TelaNovoPedidoActivity.this, TelaLanctoNaoVendasActivity.class);
                                        newActivity.putExtras(bundle);
                                        startActivity(newActivity);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                                // Clearing runs after either answer.
                                LimparTelaNovoPedido();
                            }
                        };
                        MensagemConfirmacao("Deseja registrar o motivo de não venda para o cliente " + itemPedido.getNOME_CLIENTE() + "?", ondg, BotoesMensagemConfirmacao.SIM_NAO);
                    }else{
                        LimparTelaNovoPedido();
                    }
                }else{
                    LimparTelaNovoPedido();
                }
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Looks up the product by display code with the current table, wholesale flag and markup, then
     * builds the line through the two-argument form, which needs the product to exist.
     */
    private void AdicionarNovoItemPedido(PRODUTO_QTDE_VENDA objQtdeVenda) {
        Produto_BLL objProdutoBll = new Produto_BLL(getBaseContext());
        PRODUTO ObjProduto = objProdutoBll.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, objQtdeVenda.getCODIGO_EXIBICAO(), PercMarkupVenda);
        AdicionarNovoItemPedido(objQtdeVenda, ObjProduto);
    }

    /**
     * Builds a new line from a priced product and the requested quantities. It copies descriptive
     * and tax data, derives unit and package prices, adjusts composite prices and computes the
     * total. It then works out the seller's credit/debit against the table's maximum discount,
     * assigns an ID and writes the draft row. ObjProduto must not be null.
     */
    private void AdicionarNovoItemPedido(PRODUTO_QTDE_VENDA objQtdeVenda, PRODUTO ObjProduto) {

        PEDIDO_PRODUTOS ItemPedido = new PEDIDO_PRODUTOS();
        ItemPedido.setDESCRICAO_PRODUTO(ObjProduto.getDESCRICAO_PRODUTO_PRINC());
        ItemPedido.setFLG_PROD_COMPOSTO(ObjProduto.getPRODUTO_COMPOSTO());
        // A PROMOCAO value of 1 marks a promotion line until CarregaListView sets the flag from
        // the active promotions.
        ItemPedido.setITEM_PROMOCAO(ObjProduto.getPROMOCAO() == 1 ? "S" : "N");
        ItemPedido.setFLG_PROD_CONTROLA_LOTE(ObjProduto.getCONTROLA_LOTE());
        ItemPedido.setMULTIPLO_SAIDA(ObjProduto.getMULTIPLO_SAIDA());
        // Quantities start at one and are replaced by the requested ones further down, after the
        // price setup.
        ItemPedido.setQUANTIDADE_EMBALAGEM(BigDecimal.ONE);
        ItemPedido.setQUANTIDADE_REAL_ITENS(BigDecimal.ONE);
        ItemPedido.setPRECOCUSTO(ObjProduto.getPRECOCUSTO());
        ItemPedido.setCODIGO_SIMILAR(ObjProduto.getCODIGO_SIMILAR());
        ItemPedido.setDESCONTO_BLOQUEADO(ObjProduto.getDESCONTO_BLOQUEADO());
        ItemPedido.setCODIGO_EXIBICAO(ObjProduto.getCODIGO_EXIBICAO());
        ItemPedido.setCOD_FRACIONADO(ObjProduto.getCODIGO_FRACAO());
        ItemPedido.setCODIGO_EXIBICAO(ObjProduto.getCODIGO_EXIBICAO());
        ItemPedido.setQTD_FRACIONADO(ObjProduto.getQTD_FRACAO());
        ItemPedido.setCOD_EMBALAGEM(ObjProduto.getCOD_EMBALAGEM1());
        ItemPedido.setQTD_EMBALAGEM(ObjProduto.getQTD_EMBALAGEM());
        ItemPedido.setUND_EMBALAGEM(ObjProduto.getUND_EMBALAGEM());
        ItemPedido.setPROD_QUANTIDADE_UNIT(ObjProduto.getQUANTIDADE_UNIT());
        ItemPedido.setPROD_RESERVA_UNIT(ObjProduto.getRESERVA_UNIT());

        // For packaged products the price is per package and is divided down, so 60 for 12 gives
        // 5.00000000. Otherwise unit and package prices are equal.
        if (ObjProduto.getQTD_EMBALAGEM() != null && ObjProduto.getQTD_EMBALAGEM().intValue() > 0) {
            ItemPedido.setPRECO_TABELA_EMBALAGEM(ObjProduto.getPRECOVENDA());
            ItemPedido.setPRECO_TABELA_MARKUP_EMBALAGEM(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setPRECO_VENDA_EMBALAGEM(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(ItemPedido.getPRECO_VENDA_EMBALAGEM());

            ItemPedido.setPRECO_TABELA_UNIT(ObjProduto.getPRECOVENDA().divide(new BigDecimal(ObjProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
            ItemPedido.setPRECO_TABELA_MARKUP_UNIT(ObjProduto.getPRECOVENDA_MARKUP().divide(new BigDecimal(ObjProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
            ItemPedido.setPRECO_VENDA_UNIT(ObjProduto.getPRECOVENDA_MARKUP().divide(new BigDecimal(ObjProduto.getQTD_EMBALAGEM().intValue()), 8, BigDecimal.ROUND_HALF_DOWN));
            ItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(ItemPedido.getPRECO_VENDA_UNIT());
        } else {
            ItemPedido.setPRECO_TABELA_UNIT(ObjProduto.getPRECOVENDA());
            ItemPedido.setPRECO_TABELA_MARKUP_UNIT(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setPRECO_VENDA_UNIT(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(ItemPedido.getPRECO_VENDA_UNIT());

            ItemPedido.setPRECO_TABELA_EMBALAGEM(ObjProduto.getPRECOVENDA());
            ItemPedido.setPRECO_TABELA_MARKUP_EMBALAGEM(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setPRECO_VENDA_EMBALAGEM(ObjProduto.getPRECOVENDA_MARKUP());
            ItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(ItemPedido.getPRECO_VENDA_EMBALAGEM());
        }

        // A provisional total; CalcularValorVenda replaces it below.
        ItemPedido.setTOTAL_ITEM(ObjProduto.getPRECOVENDA());

        ItemPedido.setCST_SAIDA(ObjProduto.getCST_SAIDA());
        ItemPedido.setCSOSN(ObjProduto.getCSOSN());
        ItemPedido.setCOD_CEST(ObjProduto.getCOD_CEST());
        ItemPedido.setMARGEM_LUCRO_SUBS(ObjProduto.getMARGEM_LUCRO_SUBS());
        ItemPedido.setTAXA_ICMS_SUBS(ObjProduto.getTAXA_ICMS_SUBS());

        ItemPedido.setALIQUOTA_ICMS(ObjProduto.getALIQUOTA_ICMS());
        ItemPedido.setALIQUOTA_REDUZIDA(ObjProduto.getALIQUOTA_REDUZIDA());
        ItemPedido.setALIQUOTA_IPI(ObjProduto.getALIQUOTA_IPI());
        ItemPedido.setTAXA_REDUCAO_SAIDA(ObjProduto.getTAXA_REDUCAO_SAIDA());
        ItemPedido.setTRIB_ESTADUAL_SEBRAE(ObjProduto.getTRIB_ESTADUAL_SEBRAE());
        ItemPedido.setTRIB_FEDERAL_SEBRAE(ObjProduto.getTRIB_FEDERAL_SEBRAE());
        ItemPedido.setCUSTOS_OPERA_SEBRAE(ObjProduto.getCUSTOS_OPERA_SEBRAE());

        ItemPedido.setPRODUTO(ObjProduto.getCODIGO());

        // For a composite product whose adjustment type is not "A", PRECOVENDA is treated as
        // already reduced by DESCONTO_COMPOSICAO, and the table price is grossed back up. A price
        // of 90 with 10 gives 90 × 100 / 90 = 100, and a value of 100 would divide by zero.
        // Package table prices are then set equal to the unit prices.
        if (ObjProduto.getPRODUTO_COMPOSTO().equals("S")) {
            ItemPedido.setDESCONTO1((ObjProduto.getTP_AJUSTE_COMPOSICAO().equals("A")) ? BigDecimal.ZERO : ObjProduto.getDESCONTO_COMPOSICAO());
            ItemPedido.setPRECO_TABELA_UNIT((ObjProduto.getTP_AJUSTE_COMPOSICAO().equals("A")) ? ObjProduto.getPRECOVENDA() : ObjProduto.getPRECOVENDA().multiply(new BigDecimal(100)).divide(new BigDecimal(100).subtract(ObjProduto.getDESCONTO_COMPOSICAO()), 8, BigDecimal.ROUND_HALF_DOWN));
            ItemPedido.setPRECO_TABELA_MARKUP_UNIT((ObjProduto.getTP_AJUSTE_COMPOSICAO().equals("A")) ? ObjProduto.getPRECOVENDA_MARKUP() : ObjProduto.getPRECOVENDA_MARKUP().multiply(new BigDecimal(100)).divide(new BigDecimal(100).subtract(ObjProduto.getDESCONTO_COMPOSICAO()), 8, BigDecimal.ROUND_HALF_DOWN));

            ItemPedido.setPRECO_TABELA_EMBALAGEM(ItemPedido.getPRECO_TABELA_UNIT());
            ItemPedido.setPRECO_TABELA_MARKUP_EMBALAGEM(ItemPedido.getPRECO_TABELA_MARKUP_UNIT());
        }

        ItemPedido.setQUANTIDADE_REAL_ITENS(objQtdeVenda.getQTD_VENDA_PRODUTO_REAL1());
        ItemPedido.setQUANTIDADE_EMBALAGEM(objQtdeVenda.getQTD_VENDA_PRODUTO_EMBALAGEM());

        // The line starts with no discount of its own and no discount/increase type, so
        // CalcularValorVenda prices it through the general branch.
        ItemPedido.setDESCONTO1(BigDecimal.ZERO);
        ItemPedido.setTIPO_DESC_ACRES("");
        ItemPedido.setDESC_ACRES_PRODUTO("N");

        if (ItemPedido.getPRECO_VENDA_EMBALAGEM().compareTo(ItemPedido.getPRECO_VENDA_EMBALAGEM()) == 1) {
            ItemPedido.setDESC_ACRES_PRODUTO("A");

            //Pegar a %
            BigDecimal PercDesconto = ItemPedido.getPRECO_VENDA_EMBALAGEM().divide(ItemPedido.getPRECO_VENDA_EMBALAGEM(), 4, BigDecimal.ROUND_HALF_UP)
                    .subtract(BigDecimal.ONE)
                    .multiply(new BigDecimal(100));

            PercDesconto = UtilCalculos.ArredondarPadraoEMC1(PercDesconto, 2);
            ItemPedido.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(PercDesconto);
        }

        ItemPedido.setPOSICAO_FISCAL(ObjProduto.getPOSICAO_FISCAL1());

        //Calcular o item
        ItemPedido = CalcularValorVenda(ItemPedido);

        //Marcar se houve desconto
        ItemPedido.setDESC_ACRES_PRODUTO((ItemPedido.getDESCONTO().compareTo(BigDecimal.ZERO) == 1) ? "D" : "N");
        // The percentage and total just computed are remembered as the pre-adjustment values that
        // the edit loader restores from.
        ItemPedido.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(ItemPedido.getDESCONTO());
        ItemPedido.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(ItemPedido.getTOTAL_ITEM());

        TabelaPrecos_BLL objTabelaPrecoBll = new TabelaPrecos_BLL(getBaseContext());
        TABELA_PRECO objTabelaPreco = objTabelaPrecoBll.BuscarTabelaPrecos(CodTabelaPreco);

        // With the customer's price table found, the credit/debit compares three totals for the
        // package quantity at table price: one with the table's maximum discount, the line's
        // actual total, and one with no discount. Without a table, the line carries zero.
        if (objTabelaPreco != null) {
            Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
            CalculosPedidoGestao objCalcPedido = objPedidoBLL.RetornaCalculoPedidoGestao();
            RetornoCalDescItem objDescontoComPerc = objCalcPedido.CalculaDescontoItem(ItemPedido.getPRECO_TABELA_EMBALAGEM(), ItemPedido.getQUANTIDADE_EMBALAGEM(), objTabelaPreco.getDESC_MAX_PERC());
            RetornoCalDescItem objDescontoSemPerc = objCalcPedido.CalculaDescontoItem(ItemPedido.getPRECO_TABELA_EMBALAGEM(), ItemPedido.getQUANTIDADE_EMBALAGEM(), BigDecimal.ZERO);

            PedidoProdutos_BLL objPedidoProdutosBLL = new PedidoProdutos_BLL(getBaseContext());
            ItemPedido.setCRED_DEB_VENDEDOR(objPedidoProdutosBLL.CalculaDebCredVendedor(objDescontoComPerc.PrecoTotal, ItemPedido.getTOTAL_ITEM(), objDescontoSemPerc.PrecoTotal));
        } else {
            ItemPedido.setCRED_DEB_VENDEDOR(BigDecimal.ZERO);
        }

        // The ID is assigned before the draft insert, so the draft row carries the same ID later
        // used to delete or update it.
        AdicionarItemPedido(ItemPedido);

        //Adicionar o item na tabela temporária de pedidos
        PedidoProdutosTemp_BLL objTempPedidoProdutos = new PedidoProdutosTemp_BLL(getBaseContext());
        objTempPedidoProdutos.InsertPedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(ItemPedido), NumeroPedidoTemp);
    }

    /**
     * Recomputes TOTAL_ITEM and its remembered copy from the package quantity. A "D" line is plain
     * price × quantity adjusted to two decimals. Other non-composite lines go through
     * CalculaDescontoItem on the higher of sale and markup table price with DESCONTO. A composite
     * sums the totals of its components built for that quantity. Returns the same object it was
     * given.
     */
    public PEDIDO_PRODUTOS CalcularValorVenda(PEDIDO_PRODUTOS ItemPedido) {
        BigDecimal ValorItem = BigDecimal.ZERO;

        //Atualizar valor total do item.
        BigDecimal QuantidadeItens = ItemPedido.getQUANTIDADE_EMBALAGEM();
        BigDecimal Desconto1 = ItemPedido.getDESCONTO();
        BigDecimal PrecoVenda = ItemPedido.getPRECO_VENDA_EMBALAGEM();
        BigDecimal PrecoTabela = ItemPedido.getPRECO_TABELA_MARKUP_EMBALAGEM();

        Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
        CalculosPedidoGestao objCalcPedido = objPedidoBLL.RetornaCalculoPedidoGestao();

        //Validar se o item é um produto composto
        if (!ItemPedido.getFLG_PROD_COMPOSTO().equals("S")) {
            if (ItemPedido.getTIPO_DESC_ACRES() != null && ItemPedido.getTIPO_DESC_ACRES().equals("D")) {
                ValorItem = UtilCalculos.AcertarDecimais(PrecoVenda.multiply(QuantidadeItens), 2, getBaseContext());
            } else {
                // Base price examples: a sale price of 9 with a table price of 10 uses 10, so the
                // discount applies to the table price; a sale price of 12 uses 12, keeping the
                // increase.
                RetornoCalDescItem objDescontoComPerc = objCalcPedido.CalculaDescontoItem(PrecoVenda.compareTo(PrecoTabela) <= 0 ? PrecoTabela : PrecoVenda, QuantidadeItens, Desconto1);
                ValorItem = objDescontoComPerc.PrecoTotal;
            }
        } else {
            ProdutoComposicao_BLL objComposicaoBll = new ProdutoComposicao_BLL(getBaseContext());
            List<PEDIDO_PRODUTOS> lstItensComposicao = objComposicaoBll.CriarItensComposicao1(CodTabelaPreco, ItemPedido.getCODIGO_EXIBICAO(), QuantidadeItens, 0, PercMarkupVenda);
            for (PEDIDO_PRODUTOS item : lstItensComposicao) {
                ValorItem = ValorItem.add(item.getTOTAL_ITEM());
            }
        }

        ItemPedido.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(ValorItem);
        ItemPedido.setTOTAL_ITEM(ValorItem);

        return ItemPedido;
    }

    /**
     * Loads a waiting order. The markup, price table and collection note come from the draft
     * header, and the lines are replaced with the draft's lines. The customer is loaded only when
     * none is chosen yet, in waiting mode: no notes and no waiting-order question are shown,
     * though a blocking credit configuration still opens the credit screen.
     */
    private void CarregarDadosPedidoEspera() {
        PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
        PEDIDO_TEMP objPedidoTemp = objTempPedidoBLL.BuscarItemPedido(NumeroPedidoTemp);

        PercMarkupVenda = objPedidoTemp.getPERC_MARKUP_VENDA();
        CodTabelaPreco = objPedidoTemp.getCOD_TABELA_PRECO();
        ObservacaoCobranca = objPedidoTemp.getOBSERVACAO_COBRANCA();

        View viewDestaqueMarkup = (View) findViewById(R.id.viewDestaqueMarkup);
        if (PercMarkupVenda != null && PercMarkupVenda.compareTo(BigDecimal.ZERO) > 0) {
            viewDestaqueMarkup.setVisibility(View.VISIBLE);
        } else {
            viewDestaqueMarkup.setVisibility(View.GONE);
        }

        if (CodigoCliente == null || CodigoCliente.equals("")) {
            CodigoCliente = objPedidoTemp.getCLIENTE();
            // When the customer is loaded here, CodTabelaPreco is recomputed from the customer
            // before the lines are read.
            CarregarDadosClientes(true);
        }

        //Buscar dos itens da tabela temporária
        PedidoProdutosTemp_BLL objTempPedidoProdutosBLL = new PedidoProdutosTemp_BLL(getBaseContext());

        lstProdutosPedido = new ArrayList<PEDIDO_PRODUTOS>();

        Iterator<PEDIDO_PRODUTOS_TEMP> lstPedidoTemp = objTempPedidoProdutosBLL.BuscarTodosPedidoProdutosTemp(NumeroPedidoTemp, CodTabelaPreco, false, null).iterator();
        while (lstPedidoTemp.hasNext()) {
            // This assignment compiles only because PEDIDO_PRODUTOS_TEMP is a subtype of
            // PEDIDO_PRODUTOS. ContadorID follows each line read and ends at the last line's ID,
            // and new lines continue from there.
            PEDIDO_PRODUTOS Item = lstPedidoTemp.next();
            ContadorID = Item.getID();
            lstProdutosPedido.add(Item);
        }

        CarregaListView();
    }

    /**
     * Gives the line the next regular ID and appends it; the caller handles the draft table when
     * needed.
     */
    public void AdicionarItemPedido(PEDIDO_PRODUTOS ItemPedido) {
        ItemPedido.setID(++ContadorID);

        lstProdutosPedido.add(ItemPedido);
    }

    private void CarregarDadosClientes() {
        CarregarDadosClientes(false);
    }

    /**
     * Loads the chosen customer: wholesale flag, price table, the note to show, the name in the
     * search field and the credit button. It then runs the credit check and, for a normal load,
     * the waiting-order question. An unknown customer shows an alert whose OK closes the screen.
     */
    private void CarregarDadosClientes(boolean CarregandoPedidoEspera) {
        Clientes_BLL objClientesBLL = new Clientes_BLL(getBaseContext());
        CLIENTES ObjCliente = objClientesBLL.BuscarCliente(CodigoCliente);

        if (ObjCliente != null) {
            ExibirPrecoAtacado = ObjCliente.getATIVIDADE().toUpperCase().equals("ATACADO");

            TabelaPrecos_BLL objTabelaBll = new TabelaPrecos_BLL(getBaseContext());
            CodTabelaPreco = objTabelaBll.RetornaTabelaPrecoPedido(ObjCliente.getCODIGO(), ObjCliente.getTABELA_PRECO_CODIGO(), ObjCliente.getCODIGO_MUNICIPIO(), ObjCliente.getESTADO(), ObjCliente.getCOD_ROTEIRO());

            String StrObservacao = "";

            if (ObjCliente != null) {

                Configuracao_BLL objConfBLL = new Configuracao_BLL(getBaseContext());
                CONFIGURACAO Conf = objConfBLL.BuscarConfiguracao();

                //Montar a observação do cliente
                if (!CarregandoPedidoEspera) {
                    if (ObjCliente.getOBSERVACAO_FORMAPAGTO() != null && !ObjCliente.getOBSERVACAO_FORMAPAGTO().equals("")) {
                        StrObservacao = ObjCliente.getOBSERVACAO_FORMAPAGTO();
                    } else if (ObjCliente.getOBSERVACAO() != null && !ObjCliente.getOBSERVACAO().equals("")) {
                        StrObservacao = ObjCliente.getOBSERVACAO();
                    }

                    //Validar se a data de validade dos cliente já está vencida
                    if (ObjCliente.getDATA_VALIDADE() != null) {
                        if (ObjCliente.getDATA_VALIDADE().compareTo(new Date()) < 0) {
                            if (!StrObservacao.equals("")) {
                                StrObservacao += "\n\n";
                            }

                            StrObservacao += "Cliente com  data de validade Vencida!" + "\n"
                                    + "última atualização: " + UtilEMC.FormartarData(Conf.getDATA_ALTERACAO_CLIENTE(), UtilEMC.FormatoData.Data);
                        }
                    }
                }

                EditText txtPedidoPesquisaCliente = (EditText) findViewById(R.id.txtPedidoPesquisaCliente);
                txtPedidoPesquisaCliente.setText(ObjCliente.getNOME());

                // Edit mode skips the menu refresh. menuTela may still be null here, which
                // onPrepareOptionsMenu tolerates.
                if (!EdicaoPedido) {
                    onPrepareOptionsMenu(menuTela);
                }

                Button btnPedidoSituacaoCredito = (Button) findViewById(R.id.btnPedidoSituacaoCredito);
                btnPedidoSituacaoCredito.setVisibility((CodigoCliente == null || CodigoCliente.equals("")) ? View.GONE : View.VISIBLE);

                // With either credit block switched on, the credit screen opens in automatic mode
                // every time, after the note if there is one; cancelling it closes the order
                // screen.
                if (Conf.getBLOQ_VENDA_PRAZO_DEBITO().equals("S") || Conf.getBLOQ_VENDA_ACIMA_LIM_CRED().equals("S")) {
                    if (StrObservacao.equals("")) {
                        AbrirTelaSituacaoCredito(true);
                    } else {
                        MensagemAlerta(StrObservacao,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        AbrirTelaSituacaoCredito(true);
                                    }
                                });
                    }
                } else {
                    // Otherwise, the credit screen opens only on a normal load and only for a
                    // customer with pending credit. With no pending credit, a non-empty note is
                    // simply shown.
                    if (!CarregandoPedidoEspera) {

                        SituacaoCredito_BLL objSituacaoCreditoBLL = new SituacaoCredito_BLL(getBaseContext());

                        StrObservacao = StrObservacao.trim();
                        if (objSituacaoCreditoBLL.VerificaPendenciaCredito(ObjCliente.getCODIGO())) {
                            if (StrObservacao.equals("")) {
                                AbrirTelaSituacaoCredito();
                            } else {
                                MensagemAlerta(StrObservacao, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        AbrirTelaSituacaoCredito();
                                    }
                                });
                            }
                        } else {
                            if (!StrObservacao.equals("")) {
                                MensagemAlerta(StrObservacao);
                            }
                        }
                    }
                }
            }

            // For a normal load, the first waiting draft found for the customer is offered.
            // NumeroPedidoTemp is set before the answer so both choices refer to that draft.
            // "Continuar" loads it, and "Novo Pedido" deletes it and empties NumeroPedidoTemp, so
            // a new draft is created on the next product selection.
            if (!CarregandoPedidoEspera) {
                //Pergunta se deve buscar o pedido de espera
                PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
                List<PEDIDO_TEMP> lstPedidoTemp = objTempPedidoBLL.BuscarPedidosTemp(null, null, null, CodigoCliente);

                if (lstPedidoTemp.size() > 0) {
                    NumeroPedidoTemp = lstPedidoTemp.get(0).getNUMERO();

                    DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int opcao) {
                            switch (opcao) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    CarregarDadosPedidoEspera();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    if (NumeroPedidoTemp != null && !NumeroPedidoTemp.equals("")) {
                                        PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
                                        objTempPedidoBLL.DeletePedidoTemp(NumeroPedidoTemp);
                                    }
                                    NumeroPedidoTemp = "";
                                    break;
                            }
                        }
                    };
                    MensagemConfirmacao("Já existe um pedido que estava em espera para o cliente. Deseja continuar o pedido ou criar um novo?\n\nCaso for criado um novo pedido não será possível recuperar mais este pedido que estava em espera.", ondg, "Continuar", "Novo Pedido");
                }
            }
        } else {
            MensagemAlerta("Cliente não encontrado!" + "\n" + "\n" + "Não é possível editar o pedido!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    FecharTela();
                }
            });
        }
    }

    /**
     * Creates the draft header only for a new order that has no number and no draft yet; otherwise
     * the existing draft is kept. The header records the customer, table, collection note, markup
     * and current time, so the order can be resumed later.
     */
    private void CarregarDadosPedidoTemp() {

        if (!EdicaoPedido) {
            if (NumeroPedido == null || NumeroPedido.equals("")) {
                if (NumeroPedidoTemp == null || NumeroPedidoTemp.equals("")) {

                    PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
                    NumeroPedidoTemp = objTempPedidoBLL.RetornarNumeroPedidoTemp();

                    //Salvar os dados do cliente na tabela temporária do pedido
                    PEDIDO_TEMP objPedidoTemp = new PEDIDO_TEMP();
                    objPedidoTemp.setNUMERO(NumeroPedidoTemp);
                    objPedidoTemp.setCLIENTE(CodigoCliente);
                    objPedidoTemp.setCOD_TABELA_PRECO(CodTabelaPreco);
                    objPedidoTemp.setOBSERVACAO_COBRANCA(ObservacaoCobranca);
                    objPedidoTemp.setPERC_MARKUP_VENDA(PercMarkupVenda);
                    objPedidoTemp.setDATA(new Date());

                    objTempPedidoBLL.InsertPedidoTemp(objPedidoTemp);
                }
            }
        }
    }

    private void AbrirTelaSituacaoCredito() {
        AbrirTelaSituacaoCredito(false);
    }

    /**
     * PedidoEditado is true whenever a collection note exists; otherwise it follows EdicaoPedido.
     * The result comes back under SITUACAO_CREDITO_CLIENTE.
     */
    private void AbrirTelaSituacaoCredito(boolean AtualizacaoAutomatica) {
        Intent newActivity = new Intent(this, TelaSituacaoCreditoActivity.class);
        newActivity.putExtra("CodigoCliente", CodigoCliente);
        newActivity.putExtra("PedidoEditado", (ObservacaoCobranca.equals("") ? EdicaoPedido : true));
        newActivity.putExtra("AtualizacaoAutomatica", AtualizacaoAutomatica);
        newActivity.putExtra("TelaPedido", true);
        startActivityForResult(newActivity, SITUACAO_CREDITO_CLIENTE);
    }

    /**
     * Resets the screen for the next order after closing. Fields not reset here, such as
     * RVD_CODIGO, CodTabelaPreco, PercMarkupVenda and ObservacaoCobranca, keep their values until
     * something reloads them. It ends with the route check, so a seller with active routes goes
     * straight back to the route list.
     */
    private void LimparTelaNovoPedido() {
        PedidoGravado = false;
        lstProdutosPedido = new ArrayList<PEDIDO_PRODUTOS>();
        CodigoCliente = "";
        NumeroPedido = "";
        ExibirPrecoAtacado = false;
        CodigoProduto = "";
        CodigoItemSelecionado = "";
        ContadorID = 0;
        ContadorIDComposicao = 10000;
        EdicaoPedido = false;
        NumeroPedidoTemp = "";
        itemValoresFecharPedido = new VALORES_FECHAMENTO_PEDIDO();
        IDFormaPagto = 0;
        Observacao = "";
        ValorEntrada = BigDecimal.ZERO;
        EditarItemPedido = false;
        ExcluirItemPedido = false;
        ExibirItensComposicao = false;
        ExibirControleLote = false;

        EditText txtPedidoPesquisaCliente = (EditText) findViewById(R.id.txtPedidoPesquisaCliente);
        txtPedidoPesquisaCliente.setText("");

        Button btnPedidoSituacaoCredito = (Button) findViewById(R.id.btnPedidoSituacaoCredito);
        // CodigoCliente is empty at this point, so the credit button is hidden.
        btnPedidoSituacaoCredito.setVisibility((CodigoCliente == null || CodigoCliente.equals("")) ? View.GONE : View.VISIBLE);

        CarregaListView();

        //Alterando a cor do botão fechar pedido
        Button bntPedFecharPedido = (Button) findViewById(R.id.bntPedFecharPedido);
        bntPedFecharPedido.setTextColor(getBaseContext().getResources().getColor(R.color.White));

        onPrepareOptionsMenu(menuTela);

        //Validar se existe o código do roteiro
        ValidarRotasVendedor();
    }

    /**
     * Persists the order. It expands composite lines, builds the order header from the closing
     * values and payment split, and apportions any order-level adjustment onto the lines. It then
     * inserts the header, renumbers and inserts the lines, saves the promotions and deletes the
     * draft. itemValoresFecharPedido, ValorFinalPedido, IDFormaPagto, Observacao and
     * _CondPagtoDefinida must be set beforehand.
     */
    private void FecharPedido() {

        Log.e("01 - FecharPedido","01 - FecharPedido");

        // Components are appended to lstProdutosPedido before anything else, so they are
        // renumbered and stored with the order.
        IncluirItensComposiacao(CodTabelaPreco);
        ValorInicialPedido1 = itemValoresFecharPedido.getVALOR_PEDIDO_PRODUTOS_VENDA1();

        Configuracao_BLL objConfBLL = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO Conf = objConfBLL.BuscarConfiguracao();

        PEDIDO objPedido = new PEDIDO();
        objPedido.setVENDEDOR(Conf.getCODIGO_VENDEDOR());
        objPedido.setCLIENTE(CodigoCliente);
        objPedido.setSITUACAO(PEDIDO.SituacaoPedido.PENDENTE);
        objPedido.setFLG_ENVIAR_PEDIDO("S");
        objPedido.setTOTAL(ValorFinalPedido);
        objPedido.setPAGAMENTO(String.valueOf(IDFormaPagto));
        objPedido.setOBSERVACAO(Observacao);
        objPedido.setCOD_TABELA_PRECO(CodTabelaPreco);
        objPedido.setVALOR_ANTERIOR_DESC_ACR(ValorInicialPedido1);
        objPedido.setENTRADA(_CondPagtoDefinida.getEntrada());
        objPedido.setVALOR_DESC_ACRES_ENTRADA(_CondPagtoDefinida.getValorAcrDescEntrada());
        objPedido.setFORMA_PAGAMENTO1(_CondPagtoDefinida.getFormaPagto01());
        objPedido.setVALOR_FORMA1(_CondPagtoDefinida.getValorFormaPagto01());
        objPedido.setFORMA_PAGAMENTO2(_CondPagtoDefinida.getFormaPagto02());
        objPedido.setVALOR_FORMA2(_CondPagtoDefinida.getValorFormaPagto02());
        objPedido.setVALOR_DESC_ACRES_FORMA1(_CondPagtoDefinida.getValorAcrDescForma01());
        objPedido.setVALOR_DESC_ACRES_FORMA2(_CondPagtoDefinida.getValorAcrDescForma02());
        objPedido.setOBSERVACAO_COBRANCA(ObservacaoCobranca);
        objPedido.setPERC_MARKUP_VENDA(PercMarkupVenda);
        objPedido.setVALOR_DEB_CRED_DESC_ACR(itemValoresFecharPedido.getDEBITO_CREDITO_VENDA_FINAL_VENDA());
        objPedido.setVLR_DESC_ACRES_AJUSTE_PAGTO(itemValoresFecharPedido.getVLR_DESC_ACRES_AJUSTE_PAGTO());

        // Editing keeps the stored number, send flag and original date; a new order gets the
        // current time.
        if(EdicaoPedido){
            Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
            PEDIDO itemPedidoAtual = objPedidoBLL.BuscarItemPedido(NumeroPedido);

            objPedido.setNUMERO(NumeroPedido);
            objPedido.setFLG_ENVIAR_PEDIDO(itemPedidoAtual.getFLG_ENVIAR_PEDIDO());
            objPedido.setDATA(itemPedidoAtual.getDATA());
        }else{
            objPedido.setDATA(new Date());
            objPedido.setSITUACAO(PEDIDO.SituacaoPedido.PENDENTE);
        }

        Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());

        String TipoDescAcres = "";
        // With an initial value of 200, a final value of 180 gives "D" and 220 gives "A"; equal
        // values give "N", which skips the apportioning.
        if (ValorInicialPedido1.compareTo(ValorFinalPedido) == 1) {
            TipoDescAcres = "D";
        } else if (ValorInicialPedido1.compareTo(ValorFinalPedido) == -1) {
            TipoDescAcres = "A";
        } else {
            TipoDescAcres = "N";
        }


        List<PEDIDO_PRODUTOS> lstProdutosPedido = this.lstProdutosPedido;

        if (!TipoDescAcres.equals("N")) {

            // Composite parents are left out of the second list handed to the apportioning, while
            // the full list is passed as well.
            List<PEDIDO_PRODUTOS> lstPedidosSemComposicao = new ArrayList<PEDIDO_PRODUTOS>();
            for (PEDIDO_PRODUTOS item : this.lstProdutosPedido) {
                if (!item.getFLG_PROD_COMPOSTO().equals("S")) {
                    lstPedidosSemComposicao.add(item);
                }
            }

            // The payment-linked promotion value is passed only when promotions exist.
            BigDecimal ValorDescontoPromocao = BigDecimal.ZERO;
            if (lstPedidoPromocao.size() > 0) {
                ValorDescontoPromocao = itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO();
            }

            // The result replaces the local list used below; the field is not reassigned.
            lstProdutosPedido = objPedidoBLL.FazerRateioDescAcresPedido1(this.lstProdutosPedido, lstPedidosSemComposicao, lstPedidoPromocao, ValorDescontoAcrescimoPedido(null),
                    itemValoresFecharPedido.getVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO(), ValorFinalPedido, TipoDescAcres, ValorDescontoPromocao);

            objPedido.setDESC_ACRES_PEDIDO(TipoDescAcres);

            // The stored percentage first adds the payment promotion to the final value.
            objPedido.setVALOR_DESC_ACRESCIMO2(ValorDescontoAcrescimoPedido(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO()));

            objPedido.setDESC_ACRES_PEDIDO(TipoDescAcres);
            objPedido.setVALOR_DESC_ACRESCIMO2(ValorDescontoAcrescimoPedido(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO()));

            objPedido.setTIPO_DESC_ACRES_FIN_PED(itemValoresFecharPedido.getTIPO_DESC_ACRES_FIN_PED());
            objPedido.setVALOR_DESC_ACRES_FIN_PED(itemValoresFecharPedido.getVALOR_DESC_ACRES_FIN_PED());
        }

        objPedido.setTIPO_PEDIDO(TipoPedido);
        objPedido.setDESCONTO_PROMOCAO(itemValoresFecharPedido.getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO());

        // InsertPedido1 returns the order number, and its second argument is true for a new order.
        // The number must be known before the lines are written.
        objPedido.setNUMERO(objPedidoBLL.InsertPedido1(objPedido, !EdicaoPedido, RVD_CODIGO));

        PedidoProdutos_BLL objPedidoProdutosBLL = new PedidoProdutos_BLL(getBaseContext());

        Integer idSequencial = 1;

        // Maps each component ID to its parent's old ID, collected before any renumbering.
        Hashtable<Integer, Integer> lstProdutosComposto = new Hashtable<Integer, Integer>();
        Hashtable<Integer, Integer> lstNovosIds = new Hashtable<Integer, Integer>();

        for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {

            if(Item.getID_PRODUTO_COMPOSICAO() != null && Item.getID_PRODUTO_COMPOSICAO() > 0) {
                lstProdutosComposto.put(Item.getID(), Item.getID_PRODUTO_COMPOSICAO());
            }
        }

        Integer idProdutoComposicao;
        Integer idOld;
        Integer idPromocao;
        Set<Integer> lstChaves = lstProdutosComposto.keySet();

        // Regular lines get IDs 1, 2, 3 and so on in list order, and their old-to-new mapping is
        // recorded. Components keep their 10001+ IDs but have the parent link remapped: parent 5
        // renumbered to 1 turns child 10001's link from 5 to 1. This needs parents before
        // components, which holds because components were appended at the end.
        for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {


            idOld = Item.getID();
            //Id atual da sequência, usado nas promoções
            idPromocao = idSequencial;

            if(Item.getID_PRODUTO_COMPOSICAO() == null) {
                lstNovosIds.put(Item.getID(), idSequencial);
                Item.setID(idSequencial++);
            }

            if(lstChaves.contains(Item.getID())){
                idProdutoComposicao= lstProdutosComposto.get(Item.getID());

                if(lstNovosIds.containsKey(idProdutoComposicao)){
                    idProdutoComposicao = lstNovosIds.get(idProdutoComposicao);
                }

                Item.setID_PRODUTO_COMPOSICAO(idProdutoComposicao);
            }

            // Promotion activators and benefits whose initial ID matches the old line ID take
            // idPromocao, the sequence value before this line's increment, which is the new ID for
            // a regular line.
            for(PEDIDO_PRODUTO_PROMOCAO itemPromo : lstPedidoPromocao){

                if(itemPromo.getLST_ATIVADORES_PROMOCAO() != null &&  itemPromo.getLST_ATIVADORES_PROMOCAO().size() > 0) {
                    for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR objAtivador : itemPromo.getLST_ATIVADORES_PROMOCAO()) {
                        if (objAtivador.getID_INICIAL().intValue() == idOld) {
                            objAtivador.setID(idPromocao);
                        }
                    }
                }

                if(itemPromo.getLST_BENEFICIOS_PROMOCAO() != null && itemPromo.getLST_BENEFICIOS_PROMOCAO().size() > 0) {
                    for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO objBeneficio : itemPromo.getLST_BENEFICIOS_PROMOCAO()) {
                        if (objBeneficio.getID_INICIAL().intValue() == idOld) {
                            objBeneficio.setID(idPromocao);
                        }
                    }
                }
            }

            Item.setNUMERO_PEDIDO(objPedido.getNUMERO());
            objPedidoProdutosBLL.InsertPedidoProdutos(Item);
        }

        //Gravar as promoções
        PedidoProdutoPromocao_BLL objPedidoProdutoPromocaoBll = new PedidoProdutoPromocao_BLL(getBaseContext());
        objPedidoProdutoPromocaoBll.GravarDadosPromocao(objPedido.getNUMERO(), lstPedidoPromocao);

        // An empty NumeroPedido takes the new number, so the finished-order screen and the
        // PEDIDO_FECHADO handling can find the order.
        if (NumeroPedido != null && NumeroPedido.equals("")) {
            NumeroPedido = objPedido.getNUMERO();
        }

        //Excluir o pedido temporário
        if (NumeroPedidoTemp != null && !NumeroPedidoTemp.equals("")) {
            PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
            objTempPedidoBLL.DeletePedidoTemp(NumeroPedidoTemp);
        }
    }

    /**
     * Expands each composite line into its components for the line's real quantity, gives each
     * component a new composite ID and links it to its parent's ID. Components are collected in a
     * separate list and appended after the loop, so the list is not changed during iteration.
     */
    private void IncluirItensComposiacao(Integer CodTabelaPreco) {
        List<PEDIDO_PRODUTOS> lstItensTemp = new ArrayList<PEDIDO_PRODUTOS>();
        ProdutoComposicao_BLL objComposicaoBll = new ProdutoComposicao_BLL(getBaseContext());
        for (PEDIDO_PRODUTOS item : lstProdutosPedido) {
            if (item.getFLG_PROD_COMPOSTO().equals("S")) {
                List<PEDIDO_PRODUTOS> lstItensComposicao = objComposicaoBll.CriarItensComposicao1(CodTabelaPreco, item.getPRODUTO(), item.getQUANTIDADE_REAL_ITENS(), 0, PercMarkupVenda);

                for (PEDIDO_PRODUTOS ItemComposicao : lstItensComposicao) {
                    ItemComposicao.setID(++ContadorIDComposicao);
                    ItemComposicao.setID_PRODUTO_COMPOSICAO(item.getID());
                    lstItensTemp.add(ItemComposicao);
                }
            }
        }

        lstProdutosPedido.addAll(lstItensTemp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clears the highlight of the visible rows. Child indices past the existing views throw,
        // and the catch ends the loop.
        for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
            try {
                listView.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.White));
            } catch (Exception e) {
                break;
            }
        }

        // The clicked row's child index is the position minus the first visible position: position
        // 15 with 12 first visible gives child 3.
        parent.getChildAt(position - parent.getFirstVisiblePosition()).setBackgroundColor(getResources().getColor(R.color.LightGrey));
        View v = (View) parent.getChildAt(position - parent.getFirstVisiblePosition());

        TextView lblItemPedProdID = (TextView) v.findViewById(R.id.lblItemPedProdID);
        TextView lblItemPedProdComposicao = (TextView) v.findViewById(R.id.lblItemPedProdComposicao);
        TextView lblItemPedProdCodigo = (TextView) v.findViewById(R.id.lblItemPedProdCodigo);
        TextView lblItemPedProdControlaLote = (TextView) v.findViewById(R.id.lblItemPedProdControlaLote);

        // The row's hidden labels supply the selected line ID, the product code and the composite
        // and lot flags. The menu then enables edit and delete, plus composition and lot items
        // when their flag is "S".
        CodigoItemSelecionado = lblItemPedProdID.getText().toString();
        CodigoProduto = lblItemPedProdCodigo.getText().toString();
        EditarItemPedido = true;
        ExcluirItemPedido = true;
        ExibirItensComposicao = lblItemPedProdComposicao.getText().toString().equals("S");
        ExibirControleLote = lblItemPedProdControlaLote.getText().toString().equals("S");

        onPrepareOptionsMenu(menuTela);
    }

    /**
     * Linear search by line ID; returns null when no line has that ID.
     */
    private PEDIDO_PRODUTOS BuscarItemPedido(int idItem) {
        for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {
            if (Item.getID() == idItem) {
                return Item;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first line with that ID, or -1.
     */
    private int BuscarIndexItemPedido(int idItem) {
        for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {
            if (Item.getID() == idItem) {
                return lstProdutosPedido.indexOf(Item);
            }
        }
        return -1;
    }

    /**
     * Minimum allowed sale value. With free discounting it is about 0.01 per line, so 3 lines give
     * about 0.03. Otherwise it is the sum of each line's table package total after the configured
     * maximum discount.
     */
    private BigDecimal ValorMinimoVenda(boolean LiberarDesconto, BigDecimal Configuracao_DescontoMaximo) {
        BigDecimal ValorVenda = BigDecimal.ZERO;
        BigDecimal ValorTemp = new BigDecimal(lstProdutosPedido.size());
        if (LiberarDesconto) {
            ValorVenda = ValorTemp.multiply(new BigDecimal(0.01));
        } else {
            ValorVenda = BigDecimal.ZERO;
            for (PEDIDO_PRODUTOS Item : lstProdutosPedido) {
                Pedido_BLL objPedidoBLL = new Pedido_BLL(getBaseContext());
                CalculosPedidoGestao objCalcPedido = objPedidoBLL.RetornaCalculoPedidoGestao();
                ValorVenda = ValorVenda.add(objCalcPedido.CalculaDescontoItem(Item.getPRECO_TABELA_EMBALAGEM(), Item.getQUANTIDADE_EMBALAGEM(), Configuracao_DescontoMaximo).PrecoTotal);
            }
        }
        return ValorVenda;
    }

    /**
     * Upper limit of about 9999.9999 times the item total, truncated to two decimals, so a total
     * of 100 gives roughly 999999.99.
     */
    private BigDecimal ValorMaximoVenda(BigDecimal ValorTotal) {

        BigDecimal DB = new BigDecimal(9999.9999);
        BigDecimal ValorMax = ValorTotal.multiply(DB);
        ValorMax = UtilCalculos.TruncarDecimais(ValorMax, 2);

        return ValorMax;

    }

    /**
     * With lines in a new order, the user chooses between keeping and discarding the draft. The
     * negative choice deletes the draft and, having no break, falls through to the same finish as
     * keeping. Edits, and screens with only a customer chosen, ask before abandoning; with no
     * lines and no customer the screen closes at once. Every exit returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        //Validar se já existe itens do pedido
        if (lstProdutosPedido.size() > 0) {
            if (!EdicaoPedido) {
                DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int opcao) {
                        switch (opcao) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                //Descartar
                                if (NumeroPedidoTemp != null && !NumeroPedidoTemp.equals("")) {
                                    PedidoTemp_BLL objTempPedidoBLL = new PedidoTemp_BLL(getBaseContext());
                                    objTempPedidoBLL.DeletePedidoTemp(NumeroPedidoTemp);
                                }
                            default:
                                //Salvar
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                finish();
                                break;
                        }
                    }
                };
                MensagemConfirmacao("Deseja salvar o pedido em espera para depois continuar o lançamento?", ondg, "Salvar", "Descartar");
            } else {
                DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int opcao) {
                        switch (opcao) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                finish();
                                break;
                        }
                    }
                };
                MensagemConfirmacao("Deseja abandonar o lançamento do pedido?", ondg);
            }
        } else {
            if (CodigoCliente == null || CodigoCliente.equals("")) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            } else {
                DialogInterface.OnClickListener ondg = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int opcao) {
                        switch (opcao) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                finish();
                                break;
                        }
                    }
                };
                MensagemConfirmacao("Deseja abandonar o lançamento do pedido?", ondg);
            }
        }
    }
}
