/*
 * Runs the data-synchronisation screen. It sets the checkboxes that pick which data groups to
 * download, sends clients created or edited on the device, and shows the last-update dates and a
 * monthly and weekly sales-target panel. onCreateView inflates the layout and then runs the setup
 * steps in a fixed order; they read and change the same checkboxes, so later steps can override
 * earlier ones. The sync button copies the checkbox states into boolean fields.
 * CotinuarSincronizacao then starts one group at a time through Comunicacao_BLL with this fragment
 * as callback, and onTaskCompleted starts the next group until none remain. A token panel appears
 * while Util reports that synchronisation is still required; a valid token records today as the
 * last synchronisation and closes the activity.
 */
package br.com.zallario.emcforcavenda;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.ClientesEdit_BLL;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.ControleSincronizacaoAutomatica_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements IRetornoActivityTarefaCompleta so that Comunicacao_BLL, Clientes_BLL and
 * ClientesEdit_BLL, which receive this fragment as callback, can report progress and completion
 * through onTaskCompleted.
 */
public class TelaComunicacaoAtuaDadosFragment extends FragmentEMC implements IRetornoActivityTarefaCompleta {

    /**
     * Set in onCreateView from getActivity(). Its base context is handed to most of the BLL
     * objects this fragment creates.
     */
    Activity ActivityPrincipal;
    Comunicacao_BLL comunicBLL;
    /**
     * Root view inflated in onCreateView. Every checkbox and label is looked up from it when
     * needed, so any method that touches widgets needs onCreateView to have run first.
     */
    View view;
    /**
     * When true, onCreateView checks and locks every download group. It is set only through the
     * constructor, so a fragment rebuilt by the system through the no-argument constructor gets
     * false.
     */
    boolean ForcarAtualizacao;

    /**
     * True while clients created or edited on the device are waiting to be sent. While set, they
     * lock the clients checkbox. They are sent only once, on the first CotinuarSincronizacao call,
     * and are then cleared.
     */
    boolean SincronizarClientesNovos = false;
    boolean SincronizarClientesEditados = false;

    /**
     * Clear-before-download choices captured when the sync button is pressed. Unlike the group
     * flags below, they are never consumed and are passed unchanged to every Comunicacao_BLL step.
     */
    boolean SincronizarClientesLimpar = false;
    boolean SincronizarProdutosLimpar = false;
    boolean SincronizarFormasPagtoLimpar = false;
    boolean SincronizarSitCreditoLimpar = false;

    /**
     * Queue of groups still to download. It is filled from the checkboxes on button press and
     * cleared one flag per call by CotinuarSincronizacao.
     */
    boolean SincronizarClientes = false;
    boolean SincronizarProdutos = false;
    boolean SincronizarFormasPagto = false;
    boolean SincronizarSitCredito = false;
    boolean SincronizarParametros = false;
    boolean SincronizarTabPreco = false;

    /**
     * Incremental download of changed records. It is set only when a previous change date exists
     * and the matching clear option is off, and it is sent in the same step as its group.
     */
    boolean SincronizarClientesAlterados = false;
    boolean SincronizarProdutosAlterados = false;

    /**
     * Original text colours of the two realized labels. They are cached on the first target load
     * so they can be restored after the labels have been painted red.
     */
    ColorStateList corRealizadoMensal;
    ColorStateList corRealizadoSemanal;

    /**
     * No-argument constructor, used for normal creation and for recreation by the system; it
     * leaves forced update off.
     */
    public TelaComunicacaoAtuaDadosFragment()
    {
        this(false);
    }

    /**
     * The lint suppression is needed because fragments are expected to have only a no-argument
     * constructor. The flag given here is kept only in the field, not in the fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public TelaComunicacaoAtuaDadosFragment(boolean ForcarAtualizacao)
    {
        this.ForcarAtualizacao = ForcarAtualizacao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated before anything else because every following step reads its widgets from view.
        view = inflater.inflate(R.layout.fragment_tela_comunicacao_atua_dados, container, false);

        // Forced update uses only view, so it can run before ActivityPrincipal is set. The
        // pending-client and central checks that follow may check and lock the same boxes again.
        if(ForcarAtualizacao)
        {
            ForcarAtualizacaoTodosDados();
        }

        // Must be set before the steps below, which build their BLL objects from its base context.
        ActivityPrincipal = getActivity();
        BuscarDatasAtualizacao();
        AddEventCheckBox();
        AddEventListener(this);

        // Pending local clients force the clients group on and lock it. The resulting flags are
        // also read later by the clear-clients listener and by CotinuarSincronizacao.
        VerificarClientesNovos();
        VerificarClientesEditados();

        VerificarOpcaoSincronizacaoSitCredito();

        CarregarDadosMetasVenda();

        // Runs last, so that when synchronisation is still required its forced and locked
        // checkboxes take precedence over the earlier steps.
        ValidarSincronizacaoCentral();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ValidarLimparSelecionado();
    }

    /**
     * Disables each main group checkbox whose clear option is ticked, matching the state the clear
     * listeners set. It only disables and never re-enables anything.
     */
    private void ValidarLimparSelecionado()
    {
        CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
        CheckBox chkLimparClientes = (CheckBox) view.findViewById(R.id.chkComunLimparClientes);
        CheckBox chkProdutos = (CheckBox) view.findViewById(R.id.chkComunProdutos);
        CheckBox chkLimparProdutos = (CheckBox) view.findViewById(R.id.chkComunLimparProdutos);
        CheckBox chkFormaPagto = (CheckBox) view.findViewById(R.id.chkComunFormaPagto);
        CheckBox chkLimparFormaPagto = (CheckBox) view.findViewById(R.id.chkComunLimparFormaPagto);
        CheckBox chkSitCredito = (CheckBox) view.findViewById(R.id.chkComunSitCredito1);
        CheckBox chkLimparSitCredito = (CheckBox) view.findViewById(R.id.chkComunLimparSitCredito1);

        if (chkLimparClientes.isChecked())
        {
            chkClientes.setEnabled(false);
        }
        if (chkLimparProdutos.isChecked())
        {
            chkProdutos.setEnabled(false);
        }
        if (chkLimparFormaPagto.isChecked())
        {
            chkFormaPagto.setEnabled(false);
        }
        if (chkLimparSitCredito.isChecked())
        {
            chkSitCredito.setEnabled(false);
        }
    }

    /**
     * While Util.ValidarSinconizacaoRealizada returns false, shows the token panel and forces
     * clients, products, payment forms and price table on and locked; otherwise hides the panel.
     * It is called again after the whole sync ends, so the panel is hidden once that check returns
     * true.
     */
    private void ValidarSincronizacaoCentral()
    {
        //ValidarSincronizacao Central
        LinearLayout llTokenLiberar = (LinearLayout) view.findViewById(R.id.llComunTokenLiberarSincronizacao);

        if (!Util.ValidarSinconizacaoRealizada(ActivityPrincipal.getBaseContext()))
        {
            CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
            CheckBox chkProdutos = (CheckBox) view.findViewById(R.id.chkComunProdutos);
            CheckBox chkFormaPagto = (CheckBox) view.findViewById(R.id.chkComunFormaPagto);
            CheckBox chkTabelaPreco = (CheckBox) view.findViewById(R.id.chkComunTabelaPreco);

            chkClientes.setChecked(true);
            chkClientes.setEnabled(false);
            chkProdutos.setChecked(true);
            chkProdutos.setEnabled(false);
            chkFormaPagto.setChecked(true);
            chkFormaPagto.setEnabled(false);
            chkTabelaPreco.setChecked(true);
            chkTabelaPreco.setEnabled(false);

            EditText txtToken = (EditText)  view.findViewById(R.id.txtComunTokenLiberacao);
            llTokenLiberar.setVisibility(View.VISIBLE);
            // The token text is turned to upper case as it is typed.
            txtToken.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
        else
        {
            llTokenLiberar.setVisibility(View.GONE);
        }
    }

    /**
     * Checks all six groups and disables them together with the four clear options, so the user
     * can start a sync but cannot narrow it. The clear options keep whatever checked state they
     * already had.
     */
    public void ForcarAtualizacaoTodosDados()
    {
        CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
        CheckBox chkLimparClientes = (CheckBox) view.findViewById(R.id.chkComunLimparClientes);
        CheckBox chkProdutos = (CheckBox) view.findViewById(R.id.chkComunProdutos);
        CheckBox chkLimparProdutos = (CheckBox) view.findViewById(R.id.chkComunLimparProdutos);
        CheckBox chkFormaPagto = (CheckBox) view.findViewById(R.id.chkComunFormaPagto);
        CheckBox chkLimparFormaPagto = (CheckBox) view.findViewById(R.id.chkComunLimparFormaPagto);
        CheckBox chkSitCredito = (CheckBox) view.findViewById(R.id.chkComunSitCredito1);
        CheckBox chkLimparSitCredito = (CheckBox) view.findViewById(R.id.chkComunLimparSitCredito1);
        CheckBox chkParametro = (CheckBox) view.findViewById(R.id.chkComunParametro);
        CheckBox chkTabelaPreco = (CheckBox) view.findViewById(R.id.chkComunTabelaPreco);

        chkClientes.setChecked(true);
        chkProdutos.setChecked(true);
        chkFormaPagto.setChecked(true);
        chkSitCredito.setChecked(true);
        chkParametro.setChecked(true);
        chkTabelaPreco.setChecked(true);

        chkClientes.setEnabled(false);
        chkLimparClientes.setEnabled(false);
        chkProdutos.setEnabled(false);
        chkLimparProdutos.setEnabled(false);
        chkFormaPagto.setEnabled(false);
        chkLimparFormaPagto.setEnabled(false);
        chkSitCredito.setEnabled(false);
        chkLimparSitCredito.setEnabled(false);
        chkParametro.setEnabled(false);
        chkTabelaPreco.setEnabled(false);
    }

    /**
     * Asks Clientes_BLL for clients matching the "S" argument. Any result marks new clients as
     * pending, and the clients group is then checked and locked.
     */
    private void VerificarClientesNovos()
    {
        SincronizarClientesNovos = new Clientes_BLL(ActivityPrincipal.getBaseContext()).BuscarTodosClientes(null, null, false, "S").size() > 0 ;

        if (SincronizarClientesNovos)
        {
            CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
            chkClientes.setChecked(true);
            chkClientes.setEnabled(false);
        }
    }

    /**
     * Same rule for edited clients through ClientesEdit_BLL. Either kind of pending client is
     * enough to lock the clients box.
     */
    private void VerificarClientesEditados()
    {
        SincronizarClientesEditados = new ClientesEdit_BLL(ActivityPrincipal.getBaseContext()).BuscarTodosClientesEdit(null, "S").size() > 0 ;

        if (SincronizarClientesEditados)
        {
            CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
            chkClientes.setChecked(true);
            chkClientes.setEnabled(false);
        }
    }

    /**
     * When FLG_TODOS_CLIENTES is "N", the credit-status group is pre-ticked but left enabled, so
     * the user can still untick it. A null configuration leaves the box untouched.
     */
    private void VerificarOpcaoSincronizacaoSitCredito()
    {
        CONFIGURACAO configuracao = new Configuracao_BLL(getActivity().getBaseContext()).BuscarConfiguracao();
        //Validar opção TODOS_CLIENTES
        if (configuracao != null && configuracao.getFLG_TODOS_CLIENTES().equals("N"))
        {
            CheckBox chkSitCredito = (CheckBox) view.findViewById(R.id.chkComunSitCredito1);
            chkSitCredito.setChecked(true);
        }
    }

    /**
     * Fills the general and per-group update-date labels from the stored configuration through
     * parseDateFormatExibicao. Null dates are skipped, so those labels keep their layout text.
     * When no configuration exists, it opens TelaConfiguracaoActivity instead.
     */
    private void BuscarDatasAtualizacao()
    {
        TextView lblDataAtualizacao = (TextView) view.findViewById(R.id.lblComunDataAtualizacao);
        TextView lblDataAtualizacaoCli = (TextView) view.findViewById(R.id.lblComunDataAtualizacaoCli);
        TextView lblDataAtualizacaoProd = (TextView) view.findViewById(R.id.lblComunDataAtualizacaoProd);
        TextView lblDataAtualizacaoFormaPagto = (TextView) view.findViewById(R.id.lblComunDataAtualizacaoFormaPagto);
        TextView lblDataAtualizacaoSitCredito = (TextView) view.findViewById(R.id.lblComunDataAtualizacaoSitCredito);

        Configuracao_BLL configuracao_bll = new Configuracao_BLL(getActivity().getBaseContext());
        CONFIGURACAO configuracao = configuracao_bll.BuscarConfiguracao();

        if (configuracao != null)
        {
            if (configuracao.getDATA_ATUALIZACAO() != null)
            {
                lblDataAtualizacao.setText(parseDateFormatExibicao.format(configuracao.getDATA_ATUALIZACAO()));
            }
            if (configuracao.getDATA_ALTERACAO_CLIENTE() != null)
            {
                lblDataAtualizacaoCli.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_CLIENTE()));
            }
            if (configuracao.getDATA_ALTERACAO_PRODUTO() != null)
            {
                lblDataAtualizacaoProd.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_PRODUTO()));
            }
            if (configuracao.getDATA_ALTERACAO_FORMA_PAGAMENTO() != null)
            {
                lblDataAtualizacaoFormaPagto.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_FORMA_PAGAMENTO()));
            }
            if (configuracao.getDATA_ALTERACAO_SITUACAO_CREDITO() != null)
            {
                lblDataAtualizacaoSitCredito.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_SITUACAO_CREDITO()));
            }
        }
        else
        {
            Intent intent = new Intent( getActivity(), TelaConfiguracaoActivity.class );
            startActivity( intent );
        }
    }

    /**
     * Wires the sync button, which starts the step sequence, and the token button, which releases
     * the screen without downloading.
     */
    public void AddEventListener(final TelaComunicacaoAtuaDadosFragment fragment)
    {
        Button btnSincronizar = (Button) view.findViewById(R.id.btnComunSincronizar);
        Button btnTokenLiberacao = (Button) view.findViewById(R.id.bntComunTokenLiberacao);

        btnSincronizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
                CheckBox chkLimparClientes = (CheckBox) view.findViewById(R.id.chkComunLimparClientes);
                CheckBox chkProdutos = (CheckBox) view.findViewById(R.id.chkComunProdutos);
                CheckBox chkLimparProdutos = (CheckBox) view.findViewById(R.id.chkComunLimparProdutos);
                CheckBox chkFormaPagto = (CheckBox) view.findViewById(R.id.chkComunFormaPagto);
                CheckBox chkLimparFormaPagto = (CheckBox) view.findViewById(R.id.chkComunLimparFormaPagto);
                CheckBox chkSitCredito = (CheckBox) view.findViewById(R.id.chkComunSitCredito1);
                CheckBox chkLimparSitCredito = (CheckBox) view.findViewById(R.id.chkComunLimparSitCredito1);
                CheckBox chkParametro = (CheckBox) view.findViewById(R.id.chkComunParametro);
                CheckBox chkTabelaPreco = (CheckBox) view.findViewById(R.id.chkComunTabelaPreco);

                boolean selecionadoSin = false;

                // Only the six main group boxes count as a selection. A ticked clear option counts
                // only through its group box, which its listener also ticks.
                if( chkClientes.isChecked() ||
                    chkProdutos.isChecked() ||
                    chkFormaPagto.isChecked() ||
                    chkParametro.isChecked() ||
                    chkTabelaPreco.isChecked() ||
                    chkSitCredito.isChecked())
                {
                    selecionadoSin = true;
                }

                if(selecionadoSin)
                {
                    String mensagem = "Sistema comunicando com o servidor";
                    // The wait screen is shown before the first step. It is hidden only in
                    // onTaskCompleted, either on failure or when no group remains.
                    ExibirTelaAguarde(mensagem);

                    // The checkbox states are copied into fields because CotinuarSincronizacao
                    // works through the groups across several callbacks and consumes these fields
                    // as it goes.
                    SincronizarClientesLimpar = chkLimparClientes.isChecked();
                    SincronizarProdutosLimpar = chkLimparProdutos.isChecked();
                    SincronizarFormasPagtoLimpar = chkLimparFormaPagto.isChecked();
                    SincronizarSitCreditoLimpar = chkLimparSitCredito.isChecked();

                    SincronizarClientes = chkClientes.isChecked();
                    SincronizarProdutos = chkProdutos.isChecked();
                    SincronizarFormasPagto = chkFormaPagto.isChecked();
                    SincronizarSitCredito = chkSitCredito.isChecked();
                    SincronizarParametros = chkParametro.isChecked();
                    SincronizarTabPreco = chkTabelaPreco.isChecked();

                    // A null change date means the group was never downloaded before, so only the
                    // full group is requested. Example: a stored product change date with
                    // clear-products unticked makes the products step also fetch changed products.
                    CONFIGURACAO configuracao = new Configuracao_BLL(ActivityPrincipal.getBaseContext()).BuscarConfiguracao();

                    SincronizarClientesAlterados = configuracao.getDATA_ALTERACAO_CLIENTE() != null &&  !chkLimparClientes.isChecked();
                    SincronizarProdutosAlterados = configuracao.getDATA_ALTERACAO_PRODUTO() != null && !chkLimparProdutos.isChecked();

                    // Starts the first step. At least one group flag is set here, so this call
                    // starts a Comunicacao_BLL step.
                    CotinuarSincronizacao();
                }
                else
                {
                    MensagemAlerta("Nenhuma opção selecionada.");
                }
            }
        });

        btnTokenLiberacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llTokenLiberar = (LinearLayout) view.findViewById(R.id.llComunTokenLiberarSincronizacao);
                EditText txtToken = (EditText)  view.findViewById(R.id.txtComunTokenLiberacao);

                // An empty token only gives a warning. Otherwise Util.ValidaTokenLiberacao
                // decides: on success, today's date is stored as the last synchronisation and the
                // host activity is closed without running any download.
                if (!txtToken.getText().toString().equals(""))
                {
                    if (Util.ValidaTokenLiberacao(getActivity().getBaseContext(), txtToken.getText().toString()))
                    {
                        Date hoje = new Date();
                        new ControleSincronizacaoAutomatica_BLL(getActivity().getBaseContext()).AtualizarUltimaSincronizacao(hoje);
                        getActivity().finish();
                    }
                    else
                    {
                        MensagemAlerta("Favor verificar o token, pois não foi possivel validar para liberação");
                    }
                }
                else
                {
                    MensagemAlerta("Favor informar o token para liberação");
                }
            }
        });
    }

    /**
     * Links each clear option to its group: ticking clear ticks and locks the group, and unticking
     * it unticks and unlocks the group. Example: ticking clear-products makes products checked and
     * disabled; unticking it leaves products unchecked and enabled again.
     */
    private void AddEventCheckBox()
    {
        CheckBox chkLimparClientes = (CheckBox) view.findViewById(R.id.chkComunLimparClientes);
        CheckBox chkLimparProdutos = (CheckBox) view.findViewById(R.id.chkComunLimparProdutos);
        CheckBox chkLimparFormaPagto = (CheckBox) view.findViewById(R.id.chkComunLimparFormaPagto);
        CheckBox chkLimparSitCredito = (CheckBox) view.findViewById(R.id.chkComunLimparSitCredito1);
        CheckBox chkTabelaPreco = (CheckBox) view.findViewById(R.id.chkComunTabelaPreco);

        chkLimparClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
                CheckBox chkLimparClientes = (CheckBox) view.findViewById(R.id.chkComunLimparClientes);

                // Skipped while new or edited clients are pending, because the clients box must
                // then stay checked and locked.
                if (!SincronizarClientesNovos && !SincronizarClientesEditados)
                {
                    chkClientes.setChecked(chkLimparClientes.isChecked());
                    chkClientes.setEnabled(!chkLimparClientes.isChecked());
                }
            }
        });
        chkLimparProdutos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkProdutos = (CheckBox) view.findViewById(R.id.chkComunProdutos);
                CheckBox chkLimparProdutos = (CheckBox) view.findViewById(R.id.chkComunLimparProdutos);
                chkProdutos.setChecked(chkLimparProdutos.isChecked());
                chkProdutos.setEnabled(!chkLimparProdutos.isChecked());
            }
        });
        chkLimparFormaPagto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkFormaPagto = (CheckBox) view.findViewById(R.id.chkComunFormaPagto);
                CheckBox chkLimparFormaPagto = (CheckBox) view.findViewById(R.id.chkComunLimparFormaPagto);
                chkFormaPagto.setChecked(chkLimparFormaPagto.isChecked());
                chkFormaPagto.setEnabled(!chkLimparFormaPagto.isChecked());
            }
        });
        chkLimparSitCredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkSitCredito = (CheckBox) view.findViewById(R.id.chkComunSitCredito1);
                CheckBox chkLimparSitCredito = (CheckBox) view.findViewById(R.id.chkComunLimparSitCredito1);
                chkSitCredito.setChecked(chkLimparSitCredito.isChecked());
                chkSitCredito.setEnabled(!chkLimparSitCredito.isChecked());
            }
        });
    }

    //    #region Sicronização
    // Sincroniza um grupo por vez; o próximo é disparado em onTaskCompleted
    private boolean CotinuarSincronizacao()
    {
        // Picks the first pending group in this fixed order: price table, clients, products,
        // payment forms, credit status, parameters. Its flag is cleared so the next call moves on,
        // and clients and products also carry their incremental flag into the same step. Example:
        // with products and parameters selected, the first call runs products, the second runs
        // parameters, and the third returns false.
        boolean sincClientes = false;
        boolean sincClientesAlterados = false;
        boolean sincProdutos = false;
        boolean sincProdutosAlterados = false;
        boolean sincFormasPagto = false;
        boolean sincSitCredito = false;
        boolean sincParametros = false;
        boolean sincTabPreco = false;

        // Cleared on every call and set again only when a step is started below.
        comunicBLL = null;

        if (SincronizarTabPreco)
        {
            SincronizarTabPreco = false;
            sincTabPreco = true;
        }
        else if (SincronizarClientes)
        {
            SincronizarClientes = false;
            sincClientes = true;

            if (SincronizarClientesAlterados)
            {
                SincronizarClientesAlterados = false;
                sincClientesAlterados = true;
            }
        }
        else if (SincronizarProdutos)
        {
            SincronizarProdutos = false;
            sincProdutos = true;

            if (SincronizarProdutosAlterados)
            {
                SincronizarProdutosAlterados = false;
                sincProdutosAlterados = true;
            }
        }
        else if (SincronizarFormasPagto)
        {
            SincronizarFormasPagto = false;
            sincFormasPagto = true;

        }
        else if (SincronizarSitCredito)
        {
            SincronizarSitCredito = false;
            sincSitCredito = true;

        }
        else if (SincronizarParametros)
        {
            SincronizarParametros = false;
            sincParametros = true;

        }

        // Pending new clients are sent once, on the first call, alongside whichever group was
        // picked, with this fragment as callback. The clients box is unlocked again afterwards.
        if (SincronizarClientesNovos)
        {
            SincronizarClientesNovos = false;
            CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
            chkClientes.setEnabled(true);
            new Clientes_BLL(getActivity().getBaseContext(), this).EnviarClientesNovos();
        }

        // Edited clients follow the same rule, through ClientesEdit_BLL.
        if (SincronizarClientesEditados)
        {
            SincronizarClientesEditados = false;
            CheckBox chkClientes = (CheckBox) view.findViewById(R.id.chkComunClientes);
            chkClientes.setEnabled(true);
            new ClientesEdit_BLL(getActivity().getBaseContext(), this).EnviarClientesEditados();
        }

        // Returning false tells onTaskCompleted that every selected group is done. The client
        // sends above do not count toward this result.
        if (!sincClientes && !sincClientesAlterados && !sincProdutos && !sincProdutosAlterados && !sincFormasPagto && !sincParametros && !sincSitCredito && !sincTabPreco)
        {
            return false;
        }
        else {
            // The leading true and the four clear flags go to every step. In each step only one
            // group flag is true, plus the incremental flag for clients or products.
            comunicBLL = new Comunicacao_BLL(ActivityPrincipal.getBaseContext(), this,
                    true, sincClientes, sincClientesAlterados, sincProdutos,
                    sincProdutosAlterados, sincFormasPagto, sincSitCredito, sincParametros,
                    sincTabPreco, SincronizarClientesLimpar, SincronizarProdutosLimpar,
                     SincronizarFormasPagtoLimpar, SincronizarSitCreditoLimpar);
            comunicBLL.SincronizarDados();

            return true;
        }
    }

    /**
     * Callback for each step. A non-empty progress message updates the wait screen, and nothing
     * else happens until Fim is true. On a failed result the sequence stops and the remaining
     * group flags stay set. On success, or when the result is null, the next group is started;
     * when none remain, the central check is re-run and a success alert is shown.
     */
    @Override
    public void onTaskCompleted(RetornoConsultaWS Retorno, Boolean Fim, String MsgAndamento) {

        if (MsgAndamento != null && !MsgAndamento.equals(""))
            ExibirTelaAguarde(MsgAndamento);

        if (Fim) {
            if (Retorno != null && !Retorno.Sucesso) {
                OcultarTelaAguarde();
                // When the result asks for the store, the alert button opens the app's store page
                // through the market: scheme. If no activity handles that scheme, it falls back to
                // the web page.
                if (Retorno.AbrirLoja) {
                    MensagemAlerta(Retorno.MsgErro, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                } else {
                    MensagemAlerta(Retorno.MsgErro);
                }
            }
            else {
                // A true result means another step was started, so the wait screen stays up until
                // that step reports back.
                if (!CotinuarSincronizacao())
                {
                    ValidarSincronizacaoCentral();
                    OcultarTelaAguarde();
                    MensagemAlerta("A Sincronização foi finalizada com sucesso.");
                }

                // Refreshed after each successful step, even while more steps are still pending,
                // so every finished group shows its new date right away.
                BuscarDatasAtualizacao();

                CarregarDadosMetasVenda();
            }
        }
    }
    //    #endregion

    private void CarregarDadosMetasVenda()
    {
        // Shows the sales-target panel when the configuration has a META_MENSAL above zero;
        // otherwise it hides the panel. The realized values are sums of PEDIDO totals from
        // Pedido_BLL.BuscarPedidos, counted from the start of the month and from the start of the
        // week. Each realized value is painted red while it is below its forecast.
        Context ctx = ActivityPrincipal.getBaseContext();
        CONFIGURACAO configuracao = new Configuracao_BLL(ctx).BuscarConfiguracao();

        BigDecimal metaMensal;
        BigDecimal previsaoMensal;
        BigDecimal reralizadoMensal = BigDecimal.ZERO;

        BigDecimal previsaoSemanal = BigDecimal.ZERO;
        BigDecimal reralizadoSemanal = BigDecimal.ZERO;

        TextView lblMetaMensalTit = (TextView) view.findViewById(R.id.lblComunMetaMensalTit);
        TextView lblPrevisaoMensalTit = (TextView) view.findViewById(R.id.lblComunPrevisaoMensalTit);
        TextView lblRealizadoMensalTit = (TextView) view.findViewById(R.id.lblComunRealizadoMensalTit);
        TextView lblPrevisaoSemanalTit = (TextView) view.findViewById(R.id.lblComunPrevisaoSemanalTit);
        TextView lblRealizadoSemanalTit = (TextView) view.findViewById(R.id.lblComunRealizadoSemanalTit);

        TextView lblPrevisaoMensal = (TextView) view.findViewById(R.id.lblComunPrevisaoMensal);
        TextView lblRealizadoMensal = (TextView) view.findViewById(R.id.lblComunRealizadoMensal);
        TextView lblPrevisaoSemanal = (TextView) view.findViewById(R.id.lblComunPrevisaoSemanal);
        TextView lblRealizadoSemanal = (TextView) view.findViewById(R.id.lblComunRealizadoSemanal);

        // Captured once, before any red is applied, so the restore branches below use the layout's
        // own colours.
        if (corRealizadoMensal == null)
        {
            corRealizadoMensal = lblRealizadoMensal.getTextColors();
            corRealizadoSemanal = lblRealizadoSemanal.getTextColors();
        }

        if (configuracao != null && configuracao.getMETA_MENSAL() != null && configuracao.getMETA_MENSAL().compareTo(BigDecimal.ZERO) > 0)
        {
            lblMetaMensalTit.setVisibility(View.VISIBLE);
            lblPrevisaoMensalTit.setVisibility(View.VISIBLE);
            lblRealizadoMensalTit.setVisibility(View.VISIBLE);
            lblPrevisaoSemanalTit.setVisibility(View.VISIBLE);
            lblRealizadoSemanalTit.setVisibility(View.VISIBLE);

            lblPrevisaoMensal.setVisibility(View.VISIBLE);
            lblRealizadoMensal.setVisibility(View.VISIBLE);
            lblPrevisaoSemanal.setVisibility(View.VISIBLE);
            lblRealizadoSemanal.setVisibility(View.VISIBLE);

            metaMensal = configuracao.getMETA_MENSAL();
            Date hoje = new Date();
            // Midnight on the first day of the current month, built with the Date(year, month,
            // day) constructor.
            Date inicioMes = new Date(hoje.getYear(), hoje.getMonth(), 1);
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the week counted here
            // starts on Sunday. On a Sunday the start stays at the current instant.
            int dia = calendar.get(Calendar.DAY_OF_WEEK);
            Date inicioSemama = hoje;
            if(dia>1)
            {
                int diaAtual = Integer.parseInt((String) DateFormat.format("dd", hoje));
                // Goes back dia-1 days when that stays inside the month. Example: on Wednesday
                // (dia 4) the 15th, the start is 15-3 = 12, the Sunday before. On Friday (dia 6)
                // the 3rd, the start falls back to the first of the month.
                if (dia < diaAtual)
                {
                    inicioSemama = new Date(hoje.getYear(), hoje.getMonth(), diaAtual-(dia-1));
                }
                else
                {
                    inicioSemama = inicioMes;
                }
            }

            Pedido_BLL pedidoBLL = new Pedido_BLL(ctx);
            // Adds getTOTAL of every order returned from the month start. With no orders, the sum
            // stays at zero.
            for (PEDIDO pedido : pedidoBLL.BuscarPedidos(null, inicioMes, null, null, null, null, true))
            {
                reralizadoMensal = reralizadoMensal.add(pedido.getTOTAL());
            }

            for (PEDIDO pedido : pedidoBLL.BuscarPedidos(null, inicioSemama, null, null, null, null, true))
            {
                reralizadoSemanal = reralizadoSemanal.add(pedido.getTOTAL());
            }

            // Days in the current month, taken from the same Calendar instance as dia.
            int dias = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int diaAtual = Integer.parseInt((String) DateFormat.format("dd", hoje));
            // Daily target to four decimal places; rounding mode 4 is ROUND_HALF_UP. Example: 3000
            // over 31 days gives 96.7742.
            BigDecimal metaDia = metaMensal.divide(new BigDecimal(dias),4,4);
            //Previsão mensal = meta cadastrada, sem alteração a partir da data corrente
            previsaoMensal = metaMensal;
            //Previsão semanal = meta diária multiplicada pelos dias da semana considerados
            previsaoSemanal = BigDecimal.ZERO;

            // Weekly forecast. In the first six days of the month it covers the days elapsed, e.g.
            // 500.0000 on the 5th at 100.0000 per day. Later it covers the days left when there
            // are at most seven of them and they exceed dia; otherwise it covers seven days.
            // Example: on the 25th of a 30-day month, a Wednesday, 5 days are left, giving
            // 500.0000; on the 20th, 10 are left, giving 700.0000.
            if (diaAtual < 7)
            {
                previsaoSemanal = metaDia.multiply(new BigDecimal(diaAtual));
            }
            else
            {
                int diasRestantes = dias - diaAtual;
                if (diasRestantes <= 7 && diasRestantes > dia)
                {
                    previsaoSemanal = metaDia.multiply(new BigDecimal(diasRestantes));
                }
                else
                {
                    previsaoSemanal = metaDia.multiply(new BigDecimal(7));
                }
            }

            // FormatarNumero is given two decimals for display only; the comparisons below use the
            // unrounded values.
            lblPrevisaoMensal.setText(UtilEMC.FormatarNumero(previsaoMensal, 2,true));
            lblRealizadoMensal.setText(UtilEMC.FormatarNumero(reralizadoMensal, 2,true));
            // A value below its forecast turns red. Otherwise the cached original colour is put
            // back, so a label turned red on an earlier refresh recovers.
            if (reralizadoMensal.compareTo(previsaoMensal)<0)
            {
                lblRealizadoMensal.setTextColor(ctx.getResources().getColor(R.color.Red));
            }
            else
            {
                lblRealizadoMensal.setTextColor(corRealizadoMensal);
            }
            lblPrevisaoSemanal.setText(UtilEMC.FormatarNumero(previsaoSemanal, 2,true));
            lblRealizadoSemanal.setText(UtilEMC.FormatarNumero(reralizadoSemanal,2,true));
            if(reralizadoSemanal.compareTo(previsaoSemanal)<0)
            {
                lblRealizadoSemanal.setTextColor(ctx.getResources().getColor(R.color.Red));
            }
            else
            {
                lblRealizadoSemanal.setTextColor(corRealizadoSemanal);
            }
        }
        else
        {
            // With no target configured, every label of the panel is hidden, titles included.
            lblMetaMensalTit.setVisibility(View.GONE);
            lblPrevisaoMensalTit.setVisibility(View.GONE);
            lblRealizadoMensalTit.setVisibility(View.GONE);
            lblPrevisaoSemanalTit.setVisibility(View.GONE);
            lblRealizadoSemanalTit.setVisibility(View.GONE);

            lblPrevisaoMensal.setVisibility(View.GONE);
            lblRealizadoMensal.setVisibility(View.GONE);
            lblPrevisaoSemanal.setVisibility(View.GONE);
            lblRealizadoSemanal.setVisibility(View.GONE);
        }
    }
}
