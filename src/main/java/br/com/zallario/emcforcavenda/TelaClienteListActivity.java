/*
 * Lists clients for searching and lets the user pick one. The pick either opens related screens
 * through the options menu or, when the screen was started in selection mode, hands the chosen
 * code back to the caller. Every refresh goes through PopulaPesquisa, which reads the search text,
 * the name/city radio choice and the four validity check boxes, queries Clientes_BLL and rebuilds
 * the list adapter. Tapping a row stores its code in the inherited CodigoItemSelecionado, which
 * enables the menu actions, and a quick second tap confirms the selection. onCreate must read the
 * intent extras and find the ListView before the first PopulaPesquisa call.
 */
package br.com.zallario.emcforcavenda;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ClienteAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;

import java.util.List;

public class TelaClienteListActivity extends ActivityEMC implements AdapterView.OnItemClickListener {

    /**
     * Result of the last query; it is replaced on every PopulaPesquisa call and handed to a new
     * adapter each time.
     */
    List<CLIENTES> lstClientes;

    private ClienteAdapterListView adapterListView;
    /**
     * Read from the "ExibirRepedirPedido" extra and only forwarded to the detail and last-orders
     * screens.
     */
    boolean ExibirRepedirPedido = false;

    private ListView listView;
    /**
     * True when a caller started this screen to pick a client for a sale. It makes the sell menu
     * item visible and lets ConfirmarSelecaoClienteVenda return a result.
     */
    private boolean SelecionarClienteVenda = false;

    /**
     * Chosen by the radio group and passed to Clientes_BLL on each query: false searches by name,
     * true by city.
     */
    boolean FiltroCidade = false;
    /**
     * When true, every text change in the search box runs a query. It is loaded from and saved to
     * the PESQUISA_CLI_DINAMICA setting as "S" or "N".
     */
    private boolean PesquisaDinamicaHabilitada = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configuration is read here only to set the initial dynamic-search state and icon.
        Configuracao_BLL ConfBll = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO Configuracao = ConfBll.BuscarConfiguracao();

        setContentView(R.layout.activity_tela_cliente_list);

        // Both extras keep their default of false when the intent, its bundle or the key is
        // absent.
        Intent it = getIntent();
        if (it != null) {
            Bundle params = it.getExtras();
            if (params != null) {
                if (params.containsKey("SelecionarClienteVenda")) {
                    SelecionarClienteVenda = params.getBoolean("SelecionarClienteVenda");
                }

                if (params.containsKey("ExibirRepedirPedido")) {
                    ExibirRepedirPedido = params.getBoolean("ExibirRepedirPedido");
                }
            }
        }

        ImageButton btnPesquisaDinamica = (ImageButton) findViewById(R.id.btnCliPesquisaPesquisaDinamica);
        if (btnPesquisaDinamica != null) {
            // Only the exact value "S" enables dynamic search; any other value, such as "N",
            // leaves it off.
            PesquisaDinamicaHabilitada = Configuracao.getPESQUISA_CLI_DINAMICA().equals("S");
            btnPesquisaDinamica.setImageResource((PesquisaDinamicaHabilitada) ? R.drawable.ico_pesq_din_on : R.drawable.ico_pesq_din_off);
        }

        FiltroCidade = false;
        // Get ListView object from xml
        listView = (ListView) findViewById(R.id.list);
        // listen event when user pick item on list
        listView.setOnItemClickListener(this);
        // listView must already be set because CriarListView uses it. This first query runs before
        // the listeners are attached, so it uses the name filter and the check boxes' layout
        // states.
        PopulaPesquisa();

        // Carrega todos os eventos dos radiobuttons
        CarregarEventosRadio();

        //Carrega os eventos dos controles
        EventosCotnroles();
        AddClickListener();

        //Eventos Chageb da legenda
        EventosCheckBoxLegenda();

        OcultarTelaAguarde();
    }

    /**
     * Makes each validity check box rerun the query on click, so the list follows the new
     * combination at once. Boxes missing from the layout are skipped, and PopulaPesquisa then
     * treats them as checked.
     */
    private void EventosCheckBoxLegenda() {
        final CheckBox chb1Semana = (CheckBox) findViewById(R.id.chb1Semana);
        final CheckBox chbAte1Meses = (CheckBox) findViewById(R.id.chbAte1Meses);
        final CheckBox chb2_6Meses = (CheckBox) findViewById(R.id.chb2_6Meses);
        final CheckBox chbMais6Meses = (CheckBox) findViewById(R.id.chbMais6Meses);

        if (chb1Semana != null){
            chb1Semana.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }

        if (chbAte1Meses != null){
            chbAte1Meses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }

        if (chb2_6Meses != null){
            chb2_6Meses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }

        if (chbMais6Meses != null){
            chbMais6Meses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }
    }

    /**
     * Switching between name and city search clears the text, sets FiltroCidade from the checked
     * button, reruns the query and asks for the soft keyboard on the search box.
     */
    private void CarregarEventosRadio() {
        RadioGroup myRadioGroup = (RadioGroup) findViewById(R.id.rblCliTipoFiltro);
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputMethodManager imm;
                EditText txtPesquisa = (EditText) findViewById(R.id.txtCliPesquisaCliente);
                // Clearing the text fires the TextWatcher first. With dynamic search on, a query
                // therefore runs here with the previous FiltroCidade value, before the explicit
                // query below uses the new one.
                txtPesquisa.setText("");
                // Any other checked id leaves FiltroCidade as it was.
                switch (checkedId) {
                    case R.id.rbCliFiltroNome:
                        FiltroCidade = false;
                        break;
                    case R.id.rbCliFiltroCidade:
                        FiltroCidade = true;
                        break;
                }

                PopulaPesquisa();
                txtPesquisa.setFocusable(true);
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtPesquisa, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Wires the search box: Enter always runs a query, while typing runs one only when dynamic
     * search is on.
     */
    private void EventosCotnroles() {
        EditText txtPesquisa = (EditText) findViewById(R.id.txtCliPesquisaCliente);
        //Eventos do botão confirmar da textbox
        txtPesquisa.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int retcode, KeyEvent event) {
                // Search runs on Enter key-down only, so a single Enter press searches once, not
                // twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    PopulaPesquisa();
                }
                // Returning false leaves the key to the EditText's own handling after the search.
                return false;
            }
        });

        //Eventos do textChange da textbox
        txtPesquisa.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The flag is checked on each change, so toggling the button takes effect without
                // re-registering the watcher.
                if (PesquisaDinamicaHabilitada) {
                    PopulaPesquisa();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Toggles dynamic search from the button, swaps the icon, tells the user the new mode, saves
     * it to the configuration and refreshes the list.
     */
    public void AddClickListener() {
        final ImageButton btnPesquisaDinamica = (ImageButton) findViewById(R.id.btnCliPesquisaPesquisaDinamica);
        btnPesquisaDinamica.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PesquisaDinamicaHabilitada = !PesquisaDinamicaHabilitada;
                String mensagem;
                if (PesquisaDinamicaHabilitada) {
                    btnPesquisaDinamica.setImageResource(R.drawable.ico_pesq_din_on);
                    mensagem = "Pesquisa enquanto você digita: ativada";
                } else {
                    btnPesquisaDinamica.setImageResource(R.drawable.ico_pesq_din_off);
                    mensagem = "A pesquisa acontece somente ao confirmar";
                }

                MensagemToast(mensagem);
                // A fresh copy of the configuration is read, and only its PESQUISA_CLI_DINAMICA
                // value is changed before it is passed to UpdateConfiguracao.
                Configuracao_BLL confBLL = new Configuracao_BLL(getBaseContext());
                CONFIGURACAO configuracao = confBLL.BuscarConfiguracao();
                configuracao.setPESQUISA_CLI_DINAMICA(PesquisaDinamicaHabilitada ? "S" : "N");
                confBLL.UpdateConfiguracao(configuracao);

                EditText txtPesquisa = (EditText) findViewById(R.id.txtCliPesquisaCliente);
                PopulaPesquisa();
                txtPesquisa.setFocusable(true);
            }
        });
    }

    /**
     * A new adapter is built for every result list instead of updating the old one. A cache color
     * hint of 0 makes the scrolling cache background transparent.
     */
    private void CriarListView() {
        adapterListView = new ClienteAdapterListView(this, lstClientes, this);
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(0);
    }

    /**
     * Runs one client query from the current screen state and redraws the list; every trigger on
     * this screen refreshes through here.
     */
    private void PopulaPesquisa() {
        ExibirTelaAguarde("");
        EditText txtPesquisa = (EditText) findViewById(R.id.txtCliPesquisaCliente);
        // Surrounding spaces are trimmed, so "  Ana " searches for "Ana".
        String StrPesquisa = txtPesquisa.getText().toString().trim();

        CheckBox chb1Semana = (CheckBox) findViewById(R.id.chb1Semana);
        CheckBox chbAte1Meses = (CheckBox) findViewById(R.id.chbAte1Meses);
        CheckBox chb2_6Meses = (CheckBox) findViewById(R.id.chb2_6Meses);
        CheckBox chbMais6Meses = (CheckBox) findViewById(R.id.chbMais6Meses);

        // A check box absent from the layout counts as checked, so its validity range stays in the
        // query.
        Boolean limiteValidadeFiltrarSemana = (chb1Semana != null) ? chb1Semana.isChecked() : true;
        Boolean limiteValidadeFiltrarAte1mes = (chbAte1Meses != null) ? chbAte1Meses.isChecked() : true;
        Boolean limiteValidadeFiltrar2_6Meses = (chb2_6Meses != null) ? chb2_6Meses.isChecked() : true;
        Boolean limiteValidadeFiltrarMais6Meses = (chbMais6Meses != null) ? chbMais6Meses.isChecked() : true;

        Clientes_BLL clientes = new Clientes_BLL(getBaseContext());

        // The four flags are passed in the order up to one month, two to six months, over six
        // months, one week, which differs from the order they are read above.
        lstClientes = clientes.BuscarTodosClientes(null, StrPesquisa, FiltroCidade, null, null, limiteValidadeFiltrarAte1mes, limiteValidadeFiltrar2_6Meses, limiteValidadeFiltrarMais6Meses, limiteValidadeFiltrarSemana);

        TextView lblSemRegistro = ((TextView) findViewById(R.id.lblCliPesquisaClienteNenhumRegistro));
        // The empty-result label shows only when the query returned no client.
        lblSemRegistro.setVisibility((lstClientes.size() > 0) ? View.GONE : View.VISIBLE);
        // The old selection is dropped because the rows are rebuilt, so the menu actions stay
        // disabled until a new row is tapped.
        CodigoItemSelecionado = null;
        CriarListView();
        OcultarTelaAguarde();
    }

    /**
     * Highlights the tapped row, records its client code and treats a second tap within
     * DOUBLE_CLICK_TIME_DELTA milliseconds as a confirmation.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        int ult = listView.getLastVisiblePosition();
        int i = 0;

        // Resets the on-screen rows to white. The index runs up to the last visible adapter
        // position, but child indices cover only the rows on screen, so once getChildAt returns
        // null the call throws and the catch ends the loop.
        while (i <= ult) {
            try {
                ((View) listView.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.White));
            } catch (Exception ex) {
                break;
            }
            i++;
        }

        ((View) parent.getChildAt(position - parent.getFirstVisiblePosition())).setBackgroundColor(getResources().getColor(R.color.LightGrey));
        TextView lblItemCliCodigo = (TextView) parent.getChildAt(position - parent.getFirstVisiblePosition()).findViewById(R.id.lblItemCliCodigo);
        // The code is read from the row's label rather than from lstClientes, so it matches what
        // the adapter put in that view.
        CodigoItemSelecionado = lblItemCliCodigo.getText().toString();

        long clickTime = System.currentTimeMillis();
        // lastClickTime is shared by all rows, so two quick taps on different rows also count, and
        // the confirmation then uses the second row's code set just above.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onItemDoubleClick(position);
        }
        lastClickTime = clickTime;
    }

    /**
     * The position is not used; confirmation relies on CodigoItemSelecionado, which onItemClick
     * has already set.
     */
    private void onItemDoubleClick(int pos) {
        ConfirmarSelecaoClienteVenda();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tela_cliente_list, menu);
        return true;
    }

    /**
     * Runs each time the menu is about to show, so item states follow the current selection and
     * configuration.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem Editar = menu.findItem(R.id.item_menu_cli_editar_clientes);
        MenuItem Vender = menu.findItem(R.id.item_menu_cli_vender);
        MenuItem ProdutosMaisVendidos = menu.findItem(R.id.item_menu_cli_mais_vendidos);
        MenuItem UltimosPedidos = menu.findItem(R.id.item_menu_cli_ultimos_pedidos);
        MenuItem SituacaoCredito = menu.findItem(R.id.item_menu_cli_situacao_credito);
        MenuItem Lancamento = menu.findItem(R.id.item_menu_cli_nao_vendas);

        Vender.setVisible(SelecionarClienteVenda);

        // Enabled only when a client code is stored and is not empty. After a new query the code
        // is null, so these items are greyed out.
        ProdutosMaisVendidos.setEnabled(!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals(""))));
        UltimosPedidos.setEnabled(!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals(""))));
        SituacaoCredito.setEnabled(!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals(""))));
        Editar.setEnabled(!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals(""))));
        Lancamento.setEnabled(!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals(""))));

        Configuracao_BLL ConfBll = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO Configuracao = ConfBll.BuscarConfiguracao();
        // The edit item is visible only when FLG_CADASTRO is exactly "S", whatever its enabled
        // state.
        Editar.setVisible(Configuracao.getFLG_CADASTRO().equals("S"));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.item_menu_cli_todos: {
                EditText txtCliPesquisaCliente = (EditText) findViewById(R.id.txtCliPesquisaCliente);
                // With dynamic search on, clearing the text already runs a query through the
                // watcher, and PopulaPesquisa below runs it again.
                txtCliPesquisaCliente.setText("");
                PopulaPesquisa();
                break;
            }
            case R.id.item_menu_cli_vender: {
                ConfirmarSelecaoClienteVenda();
                break;
            }
            case R.id.item_menu_cli_detalhes_clientes: {
                // Each client action repeats this check and shows an alert instead of opening a
                // screen when nothing is selected.
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Bundle params = new Bundle();
                    params.putString("CodigoCliente", CodigoItemSelecionado);
                    Intent it = new Intent(TelaClienteListActivity.this, TelaClienteEditActivity.class);
                    it.putExtras(params);
                    // The flag received from this screen's caller is passed on unchanged.
                    it.putExtra("ExibirRepedirPedido", ExibirRepedirPedido);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }
            case R.id.item_menu_cli_editar_clientes: {
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Bundle params = new Bundle();
                    params.putString("CodigoClienteEdit", CodigoItemSelecionado);
                    Intent it = new Intent(TelaClienteListActivity.this, TelaClienteCadActivity.class);
                    it.putExtras(params);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }
            case R.id.item_menu_cli_mais_vendidos: {
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Bundle params = new Bundle();
                    params.putString("CodigoCliente", CodigoItemSelecionado);
                    Intent it = new Intent(TelaClienteListActivity.this, TelaProdutosMaisVendidosActivity.class);
                    it.putExtras(params);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }
            case R.id.item_menu_cli_situacao_credito: {
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Intent it = new Intent(TelaClienteListActivity.this, TelaSituacaoCreditoActivity.class);
                    it.putExtra("CodigoCliente", CodigoItemSelecionado);
                    // These two flags are fixed values here rather than taken from this screen's
                    // intent.
                    it.putExtra("PedidoEditado", true);
                    it.putExtra("TelaPedido", false);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }

            case R.id.item_menu_cli_ultimos_pedidos: {
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Bundle params = new Bundle();
                    params.putString("CodigoCliente", CodigoItemSelecionado);
                    Intent it = new Intent(TelaClienteListActivity.this, TelaUltimosPedidosActivity.class);
                    it.putExtras(params);
                    it.putExtra("ExibirRepedirPedido", ExibirRepedirPedido);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }
            case R.id.item_menu_cli_nao_vendas: {
                if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                    Bundle params = new Bundle();
                    params.putString("CodigoCliente", CodigoItemSelecionado);
                    Intent it = new Intent(TelaClienteListActivity.this, TelaLanctoNaoVendasActivity.class);
                    it.putExtras(params);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            }
        }
        // After handling, the item is still passed to the superclass and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the selected code to the caller under "ClienteSelecionado" with RESULT_OK and closes
     * the screen. Outside selection mode it does nothing, so a double tap on a row only selects
     * it.
     */
    private void ConfirmarSelecaoClienteVenda() {
        if (SelecionarClienteVenda) {
            if (!(CodigoItemSelecionado == null || (CodigoItemSelecionado != null && CodigoItemSelecionado.equals("")))) {
                Intent data = new Intent();
                data.putExtra("ClienteSelecionado", CodigoItemSelecionado);
                setResult(RESULT_OK, data);
                finish();
            } else {
                MensagemAlerta("Nenhum cliente foi selecionado");
            }
        }
    }
}
