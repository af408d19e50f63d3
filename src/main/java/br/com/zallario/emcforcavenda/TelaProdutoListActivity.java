/*
 * Lists products for browsing or for picking items into a sales order, and rebuilds the list from
 * Produto_BLL whenever the search text, the filter mode, the search category or the quick-entry
 * checkbox changes. onCreate reads the caller's extras (sale or favorite mode, customer, price
 * table, markup, codes already in the order, quantity and favorite lists), wires the controls and
 * runs a first search through PopulaPesquisa, which queries and hands the result to CriarListView.
 * Selecting a row stores its code in CodigoItemSelecionado, which the menu actions and
 * ConfirmarSelecaoProdutoVenda then act on. Confirming a sale builds a PEDIDO_PRODUTOS and opens
 * the price screen for a result, optionally followed by the similar-products screen. Returned
 * items accumulate in lstProdutosPedidoTemp and the temporary order table, and onBackPressed hands
 * them back to the caller.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ProdutoAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutosTemp_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.PromocaoProdutos_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_VENDA;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelaProdutoListActivity extends ActivityEMC implements AdapterView.OnItemClickListener  {

    /**
     * True when the caller is editing an existing order; quick entry is then hidden and forced
     * off, both in onCreate and when CriarListView builds the adapter.
     */
    private boolean EdicaoPedido;
    /**
     * Customer code from the caller; null or empty means no customer, which hides the
     * sales-history menu item and skips the customer lookup in CriarListView.
     */
    private String CodigoCliente = "";
    /**
     * Debit/credit balance of the order as sent by the caller; AbrirTelaDetalhesVendaProduto adds
     * the balance of items picked on this screen before passing it to the price screen.
     */
    BigDecimal ValorDebitoCreditoPedidoAtual = null;
    /**
     * Key of the temporary order under which each picked item is inserted through
     * PedidoProdutosTemp_BLL.
     */
    private String NumeroPedidoTemp = "";
    /**
     * Items confirmed while this screen is open; onBackPressed returns them to the caller as
     * lstProdutoVenda.
     */
    ArrayList<PEDIDO_PRODUTOS> lstProdutosPedidoTemp = new ArrayList<>();
    /**
     * Display codes of items already in the order, extended with each item added here; used for
     * the already-launched warning and the repeated-code check.
     */
    ArrayList<String> lstProdutosPedidoAtual = new ArrayList<>();
    /**
     * Request code for the price screen, matched in onActivityResult.
     */
    private final int INFORMAR_PRECO_VENDA = 3;
    /**
     * Request code for the similar-products screen, matched in onActivityResult.
     */
    private final int DEFINIR_PRODUTOS_SIMILARES = 8;
    /**
     * Sale-pick mode: enables the sell menu item, the back button and the confirm path in
     * ConfirmarSelecaoProdutoVenda.
     */
    private boolean SelecionarProdutoVenda = false;
    private boolean SelecionarProdutoFavorito = false;
    /**
     * Per-product sale quantities sent by the caller and handed to each new adapter; onBackPressed
     * returns the adapter's list.
     */
    ArrayList<PRODUTO_QTDE_VENDA> lstQtdVendaPedido1;
    /**
     * Current search result; onItemClick indexes it by row position, so it must match the list the
     * adapter was built from.
     */
    List<PRODUTO> lstProdutos1;
    /**
     * Whether the adapter shows favorite selection; onCreate sets it from whether the caller sent
     * a favorites list.
     */
    boolean ExibirSelecaoFavorito = true;
    ArrayList<PRODUTO_FAVORITO> lstProdFavorito;
    /**
     * When true the search text goes to the code argument of BuscarTodosProdutos, otherwise to the
     * description argument.
     */
    boolean FiltroSomenteCodigoProd = false;
    /**
     * Similar-product code returned by the price screen; a non-empty value makes
     * AbrirTelaSimilares open the similar-products screen.
     */
    String CodigoSimilar_LancarNovos = "";

    CONFIGURACAO itemConfig;
    Menu menuTela;
    /**
     * Whether every edit of the search text re-runs the search; stored in configuration as S or N.
     */
    private boolean PesquisaDinamicaHabilitada = false;

    /**
     * Category restriction applied by PopulaPesquisa; changed only from the menu.
     */
    private TipoPesquisa tipoPesquisa = TipoPesquisa.Todos;

    enum TipoPesquisa{
        Todos,
        Promocao,
        Novos,
        Composicao,
        Favoritos,
        MaisVendidosUltimoMes
    }

    /**
     * Pricing options forwarded to every product query and to the detail, composition, price and
     * similar screens; CodTabelaPreco and PercMarkupVenda stay null unless the caller sent them.
     */
    boolean ExibirPrecoAtacado = false;
    Integer CodTabelaPreco = null;
    BigDecimal PercMarkupVenda = null;
    /**
     * Implementação do List adapater para obter controle do listview
     */
    private ProdutoAdapterListView adapterListView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_tela_produtos_list);

        // Configuration is loaded first because the quick-entry and dynamic-search controls below
        // take their initial state from it.
        Configuracao_BLL configuracao = new Configuracao_BLL(getBaseContext());
        itemConfig = configuracao.BuscarConfiguracao();

        Intent it = getIntent();
        if(it != null) {
            Bundle params = it.getExtras();
            if (params != null) {
                // Sale mode and favorite mode exclude each other: SelecionarProdutoFavorito is
                // read only when the SelecionarProdutoVenda key is absent.
                if (params.containsKey("SelecionarProdutoVenda")){
                    SelecionarProdutoVenda = params.getBoolean("SelecionarProdutoVenda");
                    ExibirPrecoAtacado = params.getBoolean("ExibirPrecoAtacado");
                    CodigoCliente = params.getString("CodigoCliente");
                    lstProdutosPedidoAtual = params.getStringArrayList("lstProdutosPedidoAtual");
                    EdicaoPedido = params.getBoolean("EdicaoPedido");

                    if(params.containsKey("ValorDebitoCreditoPedidoAtual"))
                        ValorDebitoCreditoPedidoAtual  = UtilCalculos.ConvertValorToBigDecimal(params.getFloat("ValorDebitoCreditoPedidoAtual"), 3);
                }else{
                    if (params.containsKey("SelecionarProdutoFavorito")){
                        SelecionarProdutoFavorito = params.getBoolean("SelecionarProdutoFavorito");
                    }
                }

                CheckBox chkProdPesquisaLancamentoRapido= (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
                if(chkProdPesquisaLancamentoRapido != null){
                    // Quick entry is offered only when the caller sent a quantity list, and then
                    // starts checked exactly when LANCAMENTO_PROD_RAPIDO1 is S; without the list
                    // the checkbox is hidden and unchecked.
                    if(params.containsKey("lstQtdVendaPedido")){
                        lstQtdVendaPedido1 = params.getParcelableArrayList("lstQtdVendaPedido");
                        chkProdPesquisaLancamentoRapido.setChecked(itemConfig.getLANCAMENTO_PROD_RAPIDO1()
                                .equals("S"));
                    }else{
                        chkProdPesquisaLancamentoRapido.setVisibility(View.GONE);
                        chkProdPesquisaLancamentoRapido.setChecked(false);
                    }
                }

                ImageButton btnProdPesquisaPesquisaDinamica = (ImageButton) findViewById(R.id.btnProdPesquisaPesquisaDinamica);
                if(btnProdPesquisaPesquisaDinamica != null) {
                    // The dynamic-search icon reflects the stored PESQUISA_PROD_DINAMICA flag: S
                    // shows the on icon and enables search while typing.
                    PesquisaDinamicaHabilitada = itemConfig.getPESQUISA_PROD_DINAMICA()
                            .equals("S");

                    btnProdPesquisaPesquisaDinamica.setImageResource(PesquisaDinamicaHabilitada ? R.drawable.ico_pesq_din_on : R.drawable.ico_pesq_din_off);
                }

                // The presence of the key, not the list's content, decides ExibirSelecaoFavorito;
                // an empty favorites list still turns selection on.
                if (params.containsKey("lstProdutoFavorito")){
                    lstProdFavorito = params.getParcelableArrayList("lstProdutoFavorito");
                    ExibirSelecaoFavorito = true;
                } else {
                    ExibirSelecaoFavorito = false;
                }

                if(params.containsKey("CodTabelaPreco"))
                    CodTabelaPreco = params.getInt("CodTabelaPreco", 0);

                if(params.containsKey("PercMarkup"))
                    PercMarkupVenda = UtilCalculos.ConvertValorToBigDecimal(params.getFloat("PercMarkup"), 3);

                if(params.containsKey("NumeroPedidoTemp"))
                    NumeroPedidoTemp = params.getString("NumeroPedidoTemp");
            }
        }

        // The list and its click listener must exist before the first PopulaPesquisa, because
        // CriarListView sets the adapter on listView.
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        // First search with false, so CodigoItemSelecionado is not cleared.
        PopulaPesquisa(false);
        EventosCotnroles();
        AddClickListener();
        AddEventCheckBox();
        CarregarEventosRadio();
        OcultarTelaAguarde();

        // Quick entry is switched off and hidden when the order already holds a code twice or is
        // an edit; ValidaLanctoRapido then sets the button text to match.
        if(ExisteItensRepetidosLancado() || EdicaoPedido) {
            CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
            chkProdPesquisaLancamentoRapido.setChecked(false);
            chkProdPesquisaLancamentoRapido.setVisibility(View.GONE);
        }

        // menuTela is null unless the options menu was already created, so here mainly the button
        // label is set; onCreateOptionsMenu repeats this once the menu exists.
        ValidaLanctoRapido();

        CarregaDataAtualProdutos();
    }

    /**
     * Connects the search field to PopulaPesquisa: Enter always searches, while text edits search
     * only when dynamic search is on.
     */
    private void EventosCotnroles(){
        EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
        txtProdPesquisaProduto.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches on the key-down of Enter only, clearing the selection; returning false
                // lets the field still handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    PopulaPesquisa(true);
                }
                return false;
            }
        });
        txtProdPesquisaProduto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change re-runs the full query when dynamic search is on, including the
                // setText("") calls made by the menu and result handlers.
                if(PesquisaDinamicaHabilitada)
                    PopulaPesquisa(true);
            }
        });
    }

    /**
     * Método responsavel por relacionar o botão com o bind para poder redirecionar para a pagina
     */
    public void AddClickListener (){
        // The back button returns to the caller through onBackPressed, which carries the picked
        // items as the result.
        Button bntPedListVoltarPedido = (Button) findViewById(R.id.bntPedListVoltarPedido);
        if(bntPedListVoltarPedido != null){
            bntPedListVoltarPedido.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Shown only in sale or favorite pick modes, where there is a caller waiting for a result.
        if(SelecionarProdutoVenda || SelecionarProdutoFavorito)
            bntPedListVoltarPedido.setVisibility(View.VISIBLE);
        else
            bntPedListVoltarPedido.setVisibility(View.GONE);

        if(SelecionarProdutoFavorito)
            bntPedListVoltarPedido.setText("Voltar Favoritos");

        //**Tamanho da tela
        getScreenSizeInches();
        
        // Toggles dynamic search, shows a toast, then reloads configuration, sets only
        // PESQUISA_PROD_DINAMICA and writes it back so the choice persists; the list is searched
        // again with the selection cleared.
        final ImageButton btnProdPesquisaPesquisaDinamica = (ImageButton) findViewById(R.id.btnProdPesquisaPesquisaDinamica);
        btnProdPesquisaPesquisaDinamica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PesquisaDinamicaHabilitada = !PesquisaDinamicaHabilitada;

                if(PesquisaDinamicaHabilitada){
                    btnProdPesquisaPesquisaDinamica.setImageResource(R.drawable.ico_pesq_din_on);
                    MensagemToast("Pesquisa enquanto você digita: ativada");
                }else{
                    btnProdPesquisaPesquisaDinamica.setImageResource(R.drawable.ico_pesq_din_off);
                    MensagemToast("A pesquisa acontece somente ao confirmar");
                }

                Configuracao_BLL configBll = new Configuracao_BLL(getBaseContext());
                itemConfig = configBll.BuscarConfiguracao();
                itemConfig.setPESQUISA_PROD_DINAMICA(PesquisaDinamicaHabilitada ? "S" : "N");
                configBll.UpdateConfiguracao(itemConfig);
                EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
                PopulaPesquisa(true);
                txtProdPesquisaProduto.setFocusable(true);
            }
        });
    }

    /**
     * Shows when product data last changed, formatted as date with hour and minutes, or a dash
     * when DATA_ALTERACAO_PRODUTO is null.
     */
    private void CarregaDataAtualProdutos(){
        Configuracao_BLL cfgBLL = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO cfg = cfgBLL.BuscarConfiguracao();

        TextView lblProdList_DataAtuaProduto = (TextView) findViewById(R.id.lblProdList_DataAtuaProduto);
        if(cfg.getDATA_ALTERACAO_PRODUTO() != null){
            lblProdList_DataAtuaProduto.setText(UtilEMC.FormartarData(cfg.getDATA_ALTERACAO_PRODUTO(), UtilEMC.FormatoData.DataSimples_Hora_Min));
        }else {
            lblProdList_DataAtuaProduto.setText("-");
        }
    }

    /**
     * Keeps the sell menu item and the back button label in step with quick entry: with it
     * checked, quantities are set in the list itself, so sell is hidden and the button reads
     * Confirmar and returns via onBackPressed; unchecked, the button reads Pedido or Voltar
     * Favoritos.
     */
    private void ValidaLanctoRapido(){
        Button bntPedListVoltarPedido = (Button) findViewById(R.id.bntPedListVoltarPedido);
        CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);

        if (menuTela != null) {
            MenuItem itemProdutoVender = menuTela.findItem(R.id.item_menu_prod_vender);
            if(SelecionarProdutoVenda){
                if(chkProdPesquisaLancamentoRapido.isChecked())
                    itemProdutoVender.setVisible(false);
                else
                    itemProdutoVender.setVisible(true);
            }
            else{
                itemProdutoVender.setVisible(false);
            }
        }

        if(chkProdPesquisaLancamentoRapido.isChecked()){
            bntPedListVoltarPedido.setText("Confirmar");
        }else{
            bntPedListVoltarPedido.setText(SelecionarProdutoFavorito ? "Voltar Favoritos" : "Pedido");
        }
    }

    /**
     * Reacts to the filter radio group by choosing code-only or code-and-description search.
     */
    private void CarregarEventosRadio(){
        RadioGroup rbrbProdFiltro = (RadioGroup) findViewById(R.id.rbrbProdFiltro);
        if(rbrbProdFiltro != null){
            rbrbProdFiltro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
                    // Only the two known ids change FiltroSomenteCodigoProd; any other id leaves
                    // it as it was but still re-runs the search and reopens the soft keyboard on
                    // the search field.
                    switch (checkedId){
                        case R.id.rbrbProdFiltroCodigoDescricao:{
                            FiltroSomenteCodigoProd = false;
                            break;
                        }
                        case R.id.rbrbProdFiltroSomenteCodigo:{
                            FiltroSomenteCodigoProd = true;
                            break;
                        }
                    }
                    PopulaPesquisa(true);
                    txtProdPesquisaProduto.setFocusable(true);
                    InputMethodManager inputMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(txtProdPesquisaProduto, 1);
                }
            });
        }
    }

    /**
     * Handles the quick-entry checkbox click, after the checkbox has already toggled its state.
     */
    private void AddEventCheckBox(){
        CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
        if(chkProdPesquisaLancamentoRapido != null){
            chkProdPesquisaLancamentoRapido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
                    // Turning quick entry on is refused while the order holds a code more than
                    // once: the toggle is undone and the checkbox hidden. Otherwise the new state
                    // is saved to configuration as S or N and the list rebuilt, since the
                    // adapter's mode is fixed when it is created.
                    if(lstProdutosPedidoAtual.size() > 0 && chkProdPesquisaLancamentoRapido.isChecked() && ExisteItensRepetidosLancado()){
                        MensagemAlerta("Não é possível alterar porque existe um item que foi lançado mais de uma vez.");
                        chkProdPesquisaLancamentoRapido.setChecked(!chkProdPesquisaLancamentoRapido.isChecked());
                        chkProdPesquisaLancamentoRapido.setVisibility(View.GONE);
                    }
                    else{
                        Configuracao_BLL configuracao_bll = new Configuracao_BLL(getBaseContext());
                        itemConfig = configuracao_bll.BuscarConfiguracao();
                        itemConfig.setLANCAMENTO_PROD_RAPIDO1(chkProdPesquisaLancamentoRapido.isChecked() ? "S" : "N");
                        configuracao_bll.UpdateConfiguracao(itemConfig);
                        PopulaPesquisa(true);
                    }
                    ValidaLanctoRapido();
                }
            });
        }
    }

    /**
     * Counts how often each code appears in lstProdutosPedidoAtual and reports whether any count
     * exceeds one; for example A, B, A gives A=2 and returns true, while an empty list returns
     * false.
     */
    private boolean ExisteItensRepetidosLancado(){
        Map<String, Integer> mapRepeat = new HashMap<String, Integer>();

        for(String item:lstProdutosPedidoAtual) {
            if(mapRepeat.containsKey(item)) {
                mapRepeat.put(item, mapRepeat.get(item) + 1);
            }else {
                mapRepeat.put(item, 1);
            }
        }
        for( Map.Entry<String, Integer> entry : mapRepeat.entrySet()) {
            if(entry.getValue() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cria o list view
     */
    private void CriarListView()
    {
        // Builds a new adapter for the current lstProdutos1 and attaches it to listView.
        CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);

        String estado = null;
        boolean ClienteAtacado = false;
        // Customer state and whether its activity is ATACADO (compared in upper case) are read
        // only when a customer code was given and found; otherwise estado stays null and
        // ClienteAtacado false.
        if(CodigoCliente != null && !CodigoCliente.equals("")){
            Clientes_BLL clientes_bll = new Clientes_BLL(getBaseContext());
            CLIENTES cliente = clientes_bll.BuscarCliente(CodigoCliente);
            if(cliente != null){
                estado = cliente.getESTADO();
                ClienteAtacado = cliente.getATIVIDADE().toUpperCase().equals("ATACADO");
            }
        }

        // Quick-entry mode for the adapter is forced off when editing an order, and off when the
        // checkbox is absent.
        boolean ListaComprasRapidas = (EdicaoPedido ? false : (chkProdPesquisaLancamentoRapido != null ? chkProdPesquisaLancamentoRapido.isChecked() : false));
        // The same quantity and favorite lists are given to each new adapter; onBackPressed reads
        // them back from the adapter last created.
        adapterListView = new ProdutoAdapterListView(this, lstProdutos1, lstQtdVendaPedido1, ListaComprasRapidas, lstProdFavorito, ExibirSelecaoFavorito, estado, ClienteAtacado, this);

        listView.setAdapter(adapterListView);
        // A cache color hint of 0 is fully transparent.
        listView.setCacheColorHint(0);
    }

    /**
     * Método usado para popular a tela inteira
     */
    private void PopulaPesquisa(boolean LimparItemSelecionado)
    {
        // Runs the whole search cycle: query with the current text, filter and category, show or
        // hide the no-records label, reset the selection if asked, and rebuild the list.
        ExibirTelaAguarde("Aguarde...");

        Produto_BLL produto_bll = new Produto_BLL(getBaseContext());
        boolean porNome = true;

        Boolean itemPromocao = null;
        Boolean itemNovo = null;
        Boolean itemComposicao = null;
        Boolean itemFavorito = null;
        Boolean maisVendido = null;

        EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
        String filtro = txtProdPesquisaProduto.getText().toString();

        switch (tipoPesquisa) {
            case Novos:{
                itemNovo = true;
                break;
            }
            case Composicao:{
                itemComposicao = true;
                break;
            }
            case Favoritos:{
                itemFavorito = true;
                break;
            }
            case Promocao:{
                itemPromocao = true;
                break;
            }
            case MaisVendidosUltimoMes:{
                maisVendido = true;
                break;
            }
        }

        // The search text is passed as either the code argument or the description argument, the
        // other being null, according to the filter radio.
        if(FiltroSomenteCodigoProd){
            lstProdutos1 = produto_bll.BuscarTodosProdutos(CodTabelaPreco, ExibirPrecoAtacado, filtro, null, porNome, itemPromocao
                    , itemNovo, itemComposicao, itemFavorito, maisVendido, PercMarkupVenda);
        }else{
            lstProdutos1 = produto_bll.BuscarTodosProdutos(CodTabelaPreco, ExibirPrecoAtacado, null, filtro, porNome, itemPromocao
                    , itemNovo, itemComposicao, itemFavorito, maisVendido, PercMarkupVenda);
        }
        TextView lblProdPesquisaProdutoNenhumRegistro = (TextView) findViewById(R.id.lblProdPesquisaProdutoNenhumRegistro);
        // An empty result shows the no-records label instead of leaving a blank list.
        lblProdPesquisaProdutoNenhumRegistro.setVisibility(lstProdutos1.size() > 0 ? View.GONE : View.VISIBLE);

        // The new list may not contain the old selection, so it is cleared, and the composition,
        // lot and image items are disabled until a row is clicked again.
        if(LimparItemSelecionado)
            CodigoItemSelecionado = null;

        if (menuTela != null) {
            menuTela.findItem(R.id.item_menu_prod_itens_composicao).setEnabled(false);
            menuTela.findItem(R.id.item_menu_prod_contole_lote).setEnabled(false);
            menuTela.findItem(R.id.item_menu_prod_imagem_item).setEnabled(false);
        }

        CriarListView();

        OcultarTelaAguarde();
    }

    /**
     * Trata o item do list view que foi selecionado.
     * @param av
     * @param convertView
     * @param posicao
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> av, View convertView, int posicao, long l)
    {
        // Resets the rows to white before highlighting the clicked one; getChildAt returns null
        // past the last child, and the resulting exception ends the loop.
        for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
            View v;
            try {
                v = listView.getChildAt(i);
                v.setBackgroundColor(getResources().getColor(R.color.White));
            }catch (Exception e){break;}
        }

        // Child views are numbered among visible rows only, so the clicked view is found by
        // subtracting the first visible position; for example, position 12 with first visible 10
        // is child 2.
        av.getChildAt(posicao - av.getFirstVisiblePosition()).setBackgroundColor(getResources().getColor(R.color.LightGrey));

        TextView lblItemProdCodigoExibicao = (TextView) av.getChildAt(posicao - av.getFirstVisiblePosition()).findViewById(R.id.lblItemProdCodigoExibicao);
        // The selection is the row's displayed code; detail, image, lot, composition and sale
        // actions later use this value.
        CodigoItemSelecionado = lblItemProdCodigoExibicao.getText().toString();

        PRODUTO produto = lstProdutos1.get(posicao);

        // Composition and lot items are enabled only when the product's flag is S; the image item
        // is enabled for any selected row.
        menuTela.findItem(R.id.item_menu_prod_itens_composicao).setEnabled(produto.getPRODUTO_COMPOSTO().equals("S"));
        menuTela.findItem(R.id.item_menu_prod_contole_lote).setEnabled(produto.getCONTROLA_LOTE().equals("S"));
        menuTela.findItem(R.id.item_menu_prod_imagem_item).setEnabled(true);

        LinearLayout pnProdList_PainelPromocao = (LinearLayout) findViewById(R.id.pnProdList_PainelPromocao);
        TextView lblProdList_Promocao = (TextView) findViewById(R.id.lblProdList_Promocao);

        //**Exibir os detalhes da promoção
        if(produto.getPROMOCAO() == 1){
            PromocaoProdutos_BLL promocaoProdutos_bll = new PromocaoProdutos_BLL(getBaseContext());
            List<PROMOCAO_PRODUTOS> lstProdutoPromo = promocaoProdutos_bll.BuscarPromocaoProdutos(null, null, produto.getCODIGO());
            if(lstProdutoPromo.size() > 0){
                pnProdList_PainelPromocao.setVisibility(View.VISIBLE);
                lblProdList_Promocao.setText(lstProdutoPromo.get(0).getDETALHE_PROMOCAO());
            }else {
                pnProdList_PainelPromocao.setVisibility(View.GONE);
            }
        }
        else{
            pnProdList_PainelPromocao.setVisibility(View.GONE);
        }

        ////**Trecho de código para tratar double click no listview
        long clickTime = System.currentTimeMillis();
        // Two clicks closer together than DOUBLE_CLICK_TIME_DELTA milliseconds count as a double
        // click and confirm the product for sale; for example, clicks at 1000 and 1200 are 200
        // apart. lastClickTime is updated on every click, even on a different row.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
            onItemDoubleClick(posicao);
        }
        lastClickTime = clickTime;
    }

    //**Evento double click na list view
    private void onItemDoubleClick(int position) {
        ConfirmarSelecaoProdutoVenda();
    }

    /**
     * Método qque é chamado quando o item do list view é selecionado
     */
    @Override
    public void ItemListViewSelecionado(){
        // Same white reset of visible rows as in onItemClick, without highlighting any row.
        for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
            View v;
            try {
                v = listView.getChildAt(i);
                v.setBackgroundColor(getResources().getColor(R.color.White));
            }catch (Exception e){break;}
        }

        Produto_BLL produto_bll = new Produto_BLL(getBaseContext());
        // Unlike onItemClick, the product is read from the database by CodigoItemSelecionado, with
        // no price table and zero markup, since only its flags and code are used here.
        PRODUTO produto = produto_bll.BuscarProduto(null, false, CodigoItemSelecionado, BigDecimal.ZERO);

        menuTela.findItem(R.id.item_menu_prod_itens_composicao).setEnabled(produto.getPRODUTO_COMPOSTO().equals("S"));
        menuTela.findItem(R.id.item_menu_prod_contole_lote).setEnabled(produto.getCONTROLA_LOTE().equals("S"));
        menuTela.findItem(R.id.item_menu_prod_imagem_item).setEnabled(true);

        LinearLayout pnProdList_PainelPromocao = (LinearLayout) findViewById(R.id.pnProdList_PainelPromocao);
        TextView lblProdList_Promocao = (TextView) findViewById(R.id.lblProdList_Promocao);

        if(produto.getPROMOCAO() == 1){
            PromocaoProdutos_BLL promocaoProdutos_bll = new PromocaoProdutos_BLL(getBaseContext());
            List<PROMOCAO_PRODUTOS> lstProdutoPromo = promocaoProdutos_bll.BuscarPromocaoProdutos(null, null, produto.getCODIGO());
            if(lstProdutoPromo.size() > 0){
                pnProdList_PainelPromocao.setVisibility(View.VISIBLE);
                lblProdList_Promocao.setText(lstProdutoPromo.get(0).getDETALHE_PROMOCAO());
            }
            else
            {
                pnProdList_PainelPromocao.setVisibility(View.GONE);
            }
        }else{
            pnProdList_PainelPromocao.setVisibility(View.GONE);
        }
    }

    /**
     * Cria o menu no app bar.
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_tela_produtos, menu);
        // The menu is kept so later searches and row clicks can enable or disable its items;
        // ValidaLanctoRapido runs again now that the sell item exists.
        menuTela = menu;
        ValidaLanctoRapido();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemProdutoVender = menu.findItem(R.id.item_menu_prod_vender);
        MenuItem itemGerenciarFavorito = menu.findItem(R.id.item_menu_prod_gerenciar_favoritos);
        MenuItem itemHistProdutos = menu.findItem(R.id.item_menu_prod_hist_produtos);
        // Sell is visible only in sale mode, favorites management only outside sale mode and when
        // no favorites list was passed, and sales history only with a customer code.
        itemProdutoVender.setVisible(SelecionarProdutoVenda);
        itemGerenciarFavorito.setVisible(SelecionarProdutoVenda == false);
        itemHistProdutos.setVisible(CodigoCliente != null && !CodigoCliente.equals(""));

        if (ExibirSelecaoFavorito) {
            itemGerenciarFavorito.setVisible(false);
        }

        // Quick entry then overrides sell visibility: when checked, sell is hidden because
        // quantities are set directly in the list.
        if (menuTela != null) {
            CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
            if(SelecionarProdutoVenda){
                if(chkProdPesquisaLancamentoRapido.isChecked())
                    itemProdutoVender.setVisible(false);
                else
                    itemProdutoVender.setVisible(true);
            }
            else{
                itemProdutoVender.setVisible(false);
            }
        }
        return true;
    }

    /**
     * Evento do item do menu selecionado
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
        // The search field is re-enabled on every menu action because the most-sold category
        // disables it.
        txtProdPesquisaProduto.setEnabled(true);

        switch (item.getItemId()){
            case R.id.item_menu_prod_detalhes_produtos:{
                // The detail screen opens only with a selection; price table and markup are passed
                // only when set, so it prices the product the same way as this list.
                if(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")){
                    Bundle itensParam = new Bundle();
                    itensParam.putString("CodigoProduto", CodigoItemSelecionado);
                    itensParam.putBoolean("ExibirPrecoAtacado", ExibirPrecoAtacado);
                    if(CodTabelaPreco != null)
                        itensParam.putInt("CodTabelaPreco", CodTabelaPreco);
                    if(PercMarkupVenda != null)
                        itensParam.putFloat("PercMarkup", PercMarkupVenda.floatValue());
                    Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaProdutoEditActivity.class);
                    abrirTela.putExtras(itensParam);
                    startActivity(abrirTela);
                }
                else{
                    MensagemAlerta("Nenhum produto foi selecionado");
                }
                break;
            }
            case R.id.item_menu_prod_imagem_item:{
                // The image, composition and lot items are enabled only after a row is selected,
                // so CodigoItemSelecionado is set when they fire.
                Bundle itensParam = new Bundle();
                itensParam.putString("CodigoProduto", CodigoItemSelecionado);
                Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaImagemProdutoActivity.class);
                abrirTela.putExtras(itensParam);
                startActivity(abrirTela);
                break;
            }
            case R.id.item_menu_prod_promocao_produtos:{
                // Each category switch clears the search text, changes the title and searches
                // again with the selection cleared; with dynamic search on, the cleared text also
                // triggers a search of its own.
                tipoPesquisa = TipoPesquisa.Promocao;
                txtProdPesquisaProduto.setText("");
                setTitle(getResources().getText(R.string.title_activity_tela_produtos_promocao));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_novos_produtos:{
                tipoPesquisa = TipoPesquisa.Novos;
                txtProdPesquisaProduto.setText("");
                setTitle(getResources().getText(R.string.title_activity_tela_produtos_novos));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_favoritos_produtos:{
                tipoPesquisa = TipoPesquisa.Favoritos;
                txtProdPesquisaProduto.setText("");
                setTitle(getResources().getText(R.string.title_activity_tela_produtos_favoritos));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_mais_vendidos_produtos:{
                tipoPesquisa = TipoPesquisa.MaisVendidosUltimoMes;
                txtProdPesquisaProduto.setText("");
                // Most-sold search takes no text, so the field is disabled until the next menu
                // action.
                txtProdPesquisaProduto.setEnabled(false);
                setTitle(getResources().getText(R.string.title_activity_tela_produtos_mais_vendidos_mes));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_itens_composicao:{
                Bundle itensParam = new Bundle();
                itensParam.putString("CodigoComposicao", CodigoItemSelecionado);
                if(CodTabelaPreco != null)
                    itensParam.putInt("CodTabelaPreco", CodTabelaPreco);
                if(PercMarkupVenda != null)
                    itensParam.putFloat("PercMarkup", PercMarkupVenda.floatValue());
                Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaDetalhesComposicaoActivity.class);
                abrirTela.putExtras(itensParam);
                startActivity(abrirTela);
                break;
            }
            case R.id.item_menu_prod_gerenciar_favoritos:{
                Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaProdutosFavoritosGerenciarActivity.class);
                startActivity(abrirTela);
                break;
            }
            case R.id.item_menu_prod_hist_produtos:{
                Bundle itensParam = new Bundle();
                itensParam.putString("CodigoCliente", CodigoCliente);
                Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaProdutosMaisVendidosActivity.class);
                abrirTela.putExtras(itensParam);
                startActivity(abrirTela);
                break;
            }
            case R.id.item_menu_prod_contole_lote:{
                Bundle itensParam = new Bundle();
                itensParam.putString("CodigoProduto", CodigoItemSelecionado);
                Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaControleLoteActivity.class);
                abrirTela.putExtras(itensParam);
                startActivity(abrirTela);
                break;
            }
            case R.id.item_menu_prod_composto_produtos:{
                tipoPesquisa = TipoPesquisa.Composicao;
                txtProdPesquisaProduto.setText("");
                setTitle(getResources().getText(R.string.title_activity_tela_produtos_composicao));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_todos_produtos:{
                tipoPesquisa = TipoPesquisa.Todos;
                txtProdPesquisaProduto.setText("");
                setTitle(getResources().getText(R.string.title_activity_tela_produtos));
                PopulaPesquisa(true);
                break;
            }
            case R.id.item_menu_prod_vender:{
                ConfirmarSelecaoProdutoVenda();
                break;
            }
            default:break;
        }
        // The super call still runs after each handled item, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing outside sale mode. With quick entry checked, confirming means returning to the
     * caller; otherwise the selected product goes to the price screen, after a confirmation dialog
     * when its code is already in the order.
     */
    private void ConfirmarSelecaoProdutoVenda(){
        if(SelecionarProdutoVenda){
            CheckBox chkProdPesquisaLancamentoRapido = (CheckBox) findViewById(R.id.chkProdPesquisaLancamentoRapido);
            if(chkProdPesquisaLancamentoRapido.isChecked()){
                onBackPressed();
            }
            else {
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    if (lstProdutosPedidoAtual.contains(CodigoItemSelecionado)) {
                        // Only the positive button proceeds; any other answer leaves the order
                        // unchanged.
                        MensagemConfirmacao("Produto já lançado neste pedido.\n\nConfirma o lançamento do item?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        AbrirTelaDetalhesVendaProduto();
                                        break;
                                    }
                                    default: break;
                                }
                            }
                        });
                    } else {
                        AbrirTelaDetalhesVendaProduto();
                    }
                } else {
                    MensagemAlerta("Nenhum produto foi selecionado");
                }
            }
        }
    }

    //**Abre a tela detalhe da venda do produto
    private void AbrirTelaDetalhesVendaProduto(){
        // Builds the initial order line for the selected product and opens the price screen with
        // it.
        Produto_BLL produto_bll = new Produto_BLL(getBaseContext());
        // The product is reloaded with the current price table, wholesale flag and markup, so its
        // prices match what the list showed.
        PRODUTO produto = produto_bll.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, CodigoItemSelecionado, PercMarkupVenda);
        PEDIDO_PRODUTOS produtovenda = new PEDIDO_PRODUTOS();
        produtovenda.setPRODUTO(produto.getCODIGO());
        produtovenda.setDESCRICAO_PRODUTO(produto.getDESCRICAO_PRODUTO_PRINC());
        produtovenda.setFLG_PROD_COMPOSTO(produto.getPRODUTO_COMPOSTO());
        produtovenda.setITEM_PROMOCAO(produto.getPROMOCAO() == 1 ? "S" : "N");
        produtovenda.setFLG_PROD_CONTROLA_LOTE(produto.getCONTROLA_LOTE());
        produtovenda.setMULTIPLO_SAIDA(produto.getMULTIPLO_SAIDA());

        // Table price and markup table price come from the product, and the sale price starts at
        // the markup price.
        produtovenda.setPRECO_TABELA_EMBALAGEM(produto.getPRECOVENDA());
        produtovenda.setPRECO_TABELA_MARKUP_EMBALAGEM(produto.getPRECOVENDA_MARKUP());
        produtovenda.setPRECO_VENDA_EMBALAGEM(produto.getPRECOVENDA_MARKUP());

        // Unit prices divide package prices by units per package to 8 decimals, rounding half
        // down; for example 12.00 with QTD_EMBALAGEM 6 gives 2.00000000. Without a positive
        // package quantity, unit prices equal package prices.
        if(produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0){
            produtovenda.setPRECO_TABELA_UNIT(produto.getPRECOVENDA().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, BigDecimal.ROUND_HALF_DOWN));
            produtovenda.setPRECO_TABELA_MARKUP_UNIT(produto.getPRECOVENDA_MARKUP().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, BigDecimal.ROUND_HALF_DOWN));
            produtovenda.setPRECO_VENDA_UNIT(produto.getPRECOVENDA_MARKUP().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, BigDecimal.ROUND_HALF_DOWN));
        }else{
            produtovenda.setPRECO_TABELA_UNIT(produto.getPRECOVENDA());
            produtovenda.setPRECO_TABELA_MARKUP_UNIT(produto.getPRECOVENDA_MARKUP());
            produtovenda.setPRECO_VENDA_UNIT(produto.getPRECOVENDA_MARKUP());
        }

        //**Campos preenchidos inicialmente
        produtovenda.setQUANTIDADE_EMBALAGEM(BigDecimal.ONE);
        // Starts at one package and one item; both are replaced below for sale multiples and
        // package sizes.
        produtovenda.setQUANTIDADE_REAL_ITENS(BigDecimal.ONE); //**Caso existir só irá sobrepor campo
        // The initial total is the package table price for one package.
        produtovenda.setTOTAL_ITEM(produto.getPRECOVENDA());

        produtovenda.setPRECOCUSTO(produto.getPRECOCUSTO());
        produtovenda.setCODIGO_SIMILAR(produto.getCODIGO_SIMILAR());
        produtovenda.setDESCONTO_BLOQUEADO(produto.getDESCONTO_BLOQUEADO());
        produtovenda.setCODIGO_EXIBICAO(produto.getCODIGO_EXIBICAO());
        produtovenda.setCOD_FRACIONADO(produto.getCODIGO_FRACAO());
        produtovenda.setCODIGO_EXIBICAO(produto.getCODIGO_EXIBICAO());
        produtovenda.setQTD_FRACIONADO(produto.getQTD_FRACAO());

        //**Campos fiscais
        produtovenda.setPRODUTO(produto.getCODIGO());
        produtovenda.setCST_SAIDA(produto.getCST_SAIDA());
        produtovenda.setCSOSN(produto.getCSOSN());
        produtovenda.setCOD_CEST(produto.getCOD_CEST());

        produtovenda.setMARGEM_LUCRO_SUBS(produto.getMARGEM_LUCRO_SUBS());
        produtovenda.setTAXA_ICMS_SUBS(produto.getTAXA_ICMS_SUBS());
        produtovenda.setTAXA_REDUCAO_SAIDA(produto.getTAXA_REDUCAO_SAIDA());
        produtovenda.setALIQUOTA_ICMS(produto.getALIQUOTA_ICMS());
        produtovenda.setALIQUOTA_REDUZIDA(produto.getALIQUOTA_REDUZIDA());
        produtovenda.setALIQUOTA_IPI(produto.getALIQUOTA_IPI());

        produtovenda.setTRIB_ESTADUAL_SEBRAE(produto.getTRIB_ESTADUAL_SEBRAE());
        produtovenda.setTRIB_FEDERAL_SEBRAE(produto.getTRIB_FEDERAL_SEBRAE());
        produtovenda.setCUSTOS_OPERA_SEBRAE(produto.getCUSTOS_OPERA_SEBRAE());

        // For composite products with adjustment type other than A, the composition discount
        // becomes DESCONTO1 and the table prices are grossed up as price*100/(100-discount), so
        // that applying the discount gives back the stored price; for example 90 with a discount
        // of 10 gives 100. Type A keeps the prices with a zero discount.
        if(produto.getPRODUTO_COMPOSTO().equals("S")){
            produtovenda.setDESCONTO1(produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? BigDecimal.ZERO : produto.getDESCONTO_COMPOSICAO());

            //**Artibuir o preço da tabela
            produtovenda.setPRECO_TABELA_EMBALAGEM(produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? produto.getPRECOVENDA() :
                    produto.getPRECOVENDA().multiply(new BigDecimal(100)).divide((new BigDecimal(100).subtract(produto.getDESCONTO_COMPOSICAO())), 8, BigDecimal.ROUND_HALF_DOWN));
            // For composite products the unit price equals the package price, replacing the
            // divided value set above.
            produtovenda.setPRECO_TABELA_UNIT(produtovenda.getPRECO_TABELA_EMBALAGEM());

            //**Artibuir o preço de venda marckup
            produtovenda.setPRECO_TABELA_MARKUP_EMBALAGEM(produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? produto.getPRECOVENDA_MARKUP() :
                    produto.getPRECOVENDA_MARKUP().multiply(new BigDecimal(100)).divide((new BigDecimal(100).subtract(produto.getDESCONTO_COMPOSICAO())), 8, BigDecimal.ROUND_HALF_DOWN));
            produtovenda.setPRECO_TABELA_MARKUP_UNIT(produtovenda.getPRECO_TABELA_MARKUP_EMBALAGEM());

        }

        //**Definir quantidade com produtos multiplo

        if(produto.getMULTIPLO_SAIDA() != null && produto.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) > 0){
            produtovenda.setQUANTIDADE_REAL_ITENS(produto.getMULTIPLO_SAIDA());
            produtovenda.setQUANTIDADE_EMBALAGEM(produto.getMULTIPLO_SAIDA());
        }

        //**Verificar se é produto controle por caixa
        produtovenda.setPROD_QUANTIDADE_UNIT(produto.getQUANTIDADE_UNIT());
        produtovenda.setPROD_RESERVA_UNIT(produto.getRESERVA_UNIT());
        produtovenda.setQTD_EMBALAGEM(produto.getQTD_EMBALAGEM());
        produtovenda.setCOD_EMBALAGEM(produto.getCOD_EMBALAGEM1());
        produtovenda.setUND_EMBALAGEM(produto.getUND_EMBALAGEM());

        // The item count is then multiplied by units per package; for example a multiple of 2 and
        // QTD_EMBALAGEM 12 gives 24 items for 2 packages, and one package of 12 gives 12 items.
        if(produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0){
            produtovenda.setQUANTIDADE_REAL_ITENS(produtovenda.getQUANTIDADE_REAL_ITENS().multiply(
                    new BigDecimal(produto.getQTD_EMBALAGEM())));
        }

        Bundle itensParam = new Bundle();
        itensParam.putParcelable("ProdutoVenda", produtovenda);
        itensParam.putString("CodigoCliente", CodigoCliente);
        itensParam.putInt("CodTabelaPreco", CodTabelaPreco);
        if(PercMarkupVenda != null)
            itensParam.putFloat("PercMarkup", PercMarkupVenda.floatValue());
        // The price screen receives the order balance plus the CRED_DEB_VENDEDOR of items picked
        // on this screen, so the balance it sees includes both.
        itensParam.putFloat("ValorDebitoCreditoPedidoAtual", ValorDebitoCreditoPedidoAtual.add(ValorDebitoCreditoItensTemp()).floatValue());
        Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaPrecoProdutoActivity.class);
        abrirTela.putExtras(itensParam);
        // The priced item comes back in onActivityResult under INFORMAR_PRECO_VENDA.
        startActivityForResult(abrirTela, INFORMAR_PRECO_VENDA);
    }

    /**
     * Sums CRED_DEB_VENDEDOR over the items picked on this screen; the result is zero when there
     * are none.
     */
    private BigDecimal ValorDebitoCreditoItensTemp(){
        BigDecimal valorDesconto = BigDecimal.ZERO;
        for(PEDIDO_PRODUTOS produtoVenda:lstProdutosPedidoTemp){
            valorDesconto = valorDesconto.add(produtoVenda.getCRED_DEB_VENDEDOR());
        }
        return valorDesconto;
    }

    /**
     * Seleecionar o item ao sair da action do informar preço do produto, caso o item seja similar exibe a segunda tela
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        // The wait screen is hidden for any result, including a cancelled one.
        OcultarTelaAguarde();

        if(requestCode == INFORMAR_PRECO_VENDA && resultCode == Activity.RESULT_OK) {
            PEDIDO_PRODUTOS produtoSelecionado = data.getParcelableExtra("ProdutoVenda");

            //**Retornar os produtos similares
            CodigoSimilar_LancarNovos = data.getStringExtra("CodigoSimilar");
            String similarSelecionado = data.getStringExtra("TodosSimilares");

            //**Verificar se o botão from selecionado
            if(similarSelecionado != null && similarSelecionado.equals("S")){
                AbrirTelaSimilares(produtoSelecionado);
            } else {
                //**Adicionar os novos produtos
                if(produtoSelecionado.getID() == 0) {
                    //Adiciona o produto na lista de produtos temporários.
                    lstProdutosPedidoTemp.add(produtoSelecionado);
                    // The display code is appended so later repeats are detected and the
                    // already-launched warning appears for this item too.
                    lstProdutosPedidoAtual.add(produtoSelecionado.getCODIGO_EXIBICAO());
                    //Insere o item na tabela de produtos temporários
                    PedidoProdutosTemp_BLL pedidoBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                    pedidoBLL.InsertPedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(produtoSelecionado), NumeroPedidoTemp);

                    // Unless FLG_MANTER_FILTRO_PROD is S, the search text is cleared and the list
                    // reloaded after adding.
                    if(!itemConfig.getFLG_MANTER_FILTRO_PROD().equals("S")) {
                        EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
                        txtProdPesquisaProduto.setText("");
                        PopulaPesquisa(true);
                    }

                    // After adding, similar products are offered when the price screen returned a
                    // similar code.
                    AbrirTelaSimilares(produtoSelecionado);
                }
                else{
                    MensagemAlerta("Nenhum item selecionado");
                }
            }
        }

        if(requestCode == DEFINIR_PRODUTOS_SIMILARES && resultCode == Activity.RESULT_OK) {
            // Each product chosen on the similar-products screen is added the same way as a single
            // priced item: in memory, to the code list and to the temporary order table.
            ArrayList<PEDIDO_PRODUTOS> lstParcProdutoSelecionadoSimilar = data.getParcelableArrayListExtra("lstProdutoVenda");
            for(PEDIDO_PRODUTOS similarSelecionado: lstParcProdutoSelecionadoSimilar) {
                //Adiciona o produto na lista de produtos temporários.
                lstProdutosPedidoTemp.add(similarSelecionado);
                lstProdutosPedidoAtual.add(similarSelecionado.getCODIGO_EXIBICAO());

                //Insere o item na tabela de produtos temporários
                PedidoProdutosTemp_BLL pedidoBLL = new PedidoProdutosTemp_BLL(getBaseContext());
                pedidoBLL.InsertPedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(similarSelecionado), NumeroPedidoTemp);
            }

            if(!itemConfig.getFLG_MANTER_FILTRO_PROD().equals("S")) {
                EditText txtProdPesquisaProduto = (EditText) findViewById(R.id.txtProdPesquisaProduto);
                txtProdPesquisaProduto.setText("");
                PopulaPesquisa(true);
            }
        }
    }

    /**
     * Método de abrir a tela dos produtos similares para definir os produtos.
     */
    public void AbrirTelaSimilares(PEDIDO_PRODUTOS produtoSelecionado) {
        // Opens the similar-products screen only when CodigoSimilar_LancarNovos is non-empty,
        // passing the pricing options and, when present, the item just priced; the chosen items
        // come back under DEFINIR_PRODUTOS_SIMILARES.
        if (CodigoSimilar_LancarNovos != null && !CodigoSimilar_LancarNovos.equals("")) {
            Bundle itensParam = new Bundle();
            itensParam.putBoolean("ExibirPrecoAtacado", ExibirPrecoAtacado);
            itensParam.putInt("CodTabelaPreco", CodTabelaPreco);
            if(PercMarkupVenda != null)
                itensParam.putFloat("PercMarkup", PercMarkupVenda.floatValue());
            itensParam.putString("CodigoSimilar", CodigoSimilar_LancarNovos);

            if (produtoSelecionado != null) {
                itensParam.putParcelable("ProdutoSelecionado", produtoSelecionado);
            }

            Intent abrirTela = new Intent(TelaProdutoListActivity.this, TelaProdutosSimilaresActivity.class);
            abrirTela.putExtras(itensParam);
            startActivityForResult(abrirTela, DEFINIR_PRODUTOS_SIMILARES);
        }
    }

    /**
     * Carregaregar o evento click botão voltar.
     */
    @Override
    public void onBackPressed() {
        // Back and the return button both end here with RESULT_OK, carrying the picked items and
        // the adapter's current quantity and favorite lists for the caller to read; this is also
        // how Confirmar completes quick entry.
        Intent itensParam = new Intent();

        //**Adicionar os itens inseridos
        itensParam.putParcelableArrayListExtra("lstProdutoVenda", lstProdutosPedidoTemp);
        itensParam.putParcelableArrayListExtra("lstQtdVendaPedido", adapterListView.getLstQtdeVenda1());
        itensParam.putParcelableArrayListExtra("lstProdutoFavorito", adapterListView.getLstProdFavorito());

        setResult(RESULT_OK, itensParam);
        finish();
    }
}
