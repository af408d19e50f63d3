package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import servidor.ServidorWS;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the device (ANDROID_ID 1a2b, registered in the stand-in server's data as
 * 0000-0000-0000-1A2B) and the company's stand-in server on a loopback port, with a copy of its
 * data file; the app is driven from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTeste {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    protected Context ctx;
    protected ServidorWS servidor;

    @Before
    public void prepararAparelhoEServidor() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b");
        Path dados = pasta.getRoot().toPath().resolve("dados.xml");
        Files.copy(Paths.get("stubs/servidor/dados.xml"), dados);
        servidor = ServidorWS.iniciar("127.0.0.1", 0, dados);
    }

    @After
    public void pararServidor() {
        servidor.parar();
    }

    /**
     * Lets the main looper run until the condition holds; background tasks run meanwhile. The
     * limit (ten minutes) only stops a test whose condition never comes, not a slow machine.
     */
    protected void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 600000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return;
            if (System.currentTimeMillis() > limite) fail("tempo esgotado");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The launcher screen, started as the system would (its first start seeds the demo data). */
    protected TelaPrincipalActivity abrirApp() {
        return Robolectric.buildActivity(TelaPrincipalActivity.class).setup().get();
    }

    /** Points the stored configuration at the stand-in server (the server field, host:port). */
    protected void apontarServidor() {
        Configuracao_BLL bll = new Configuracao_BLL(ctx);
        CONFIGURACAO conf = bll.BuscarConfiguracao();
        conf.setWEB_SERVICE(servidor.endereco());
        conf.setSELECAO_WEBSERVICE("1");
        bll.UpdateConfiguracao(conf);
    }

    /**
     * Answers the login screen the main screen opened with the password, and hands its result
     * back to the main screen; returns the login activity.
     */
    protected TelaLoginActivity entrar(Activity principal, String senha) {
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        TelaLoginActivity login = Robolectric.buildActivity(TelaLoginActivity.class, pedido.intent).setup().get();
        ((EditText) login.findViewById(R.id.txtLoginSenha)).setText(senha);
        login.findViewById(R.id.btnLoginEntrar).performClick();
        if (login.isFinishing()) {
            shadowOf(principal).receiveResult(pedido.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        }
        return login;
    }

    /** Starts the activity the given one started last, with its intent. */
    protected <T extends Activity> T abrirProxima(Activity origem, Class<T> classe) {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(classe.getName()))
            fail("esperava " + classe.getSimpleName() + ", abriu " + intent);
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** The main menu the helpers below leave logged in (set by registrarAparelho). */
    protected TelaPrincipalActivity principal;

    private final java.util.concurrent.atomic.AtomicInteger tarefasPendentes = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The app's AsyncTasks run one at a time on a background thread, as AsyncTask.execute does,
     * and are counted so that aguardarComunicacao() knows when none is left.
     */
    @Before
    public void contarTarefas() {
        java.util.concurrent.ExecutorService fila = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "AsyncTask");
            t.setDaemon(true);
            return t;
        });
        ShadowPausedAsyncTask.overrideExecutor(tarefa -> {
            tarefasPendentes.incrementAndGet();
            fila.execute(() -> {
                try {
                    tarefa.run();
                } finally {
                    tarefasPendentes.decrementAndGet();
                }
            });
        });
    }

    /**
     * Lets the main looper and the app's background tasks run until no task is left and no reply
     * is waiting to be handled (a chain of web-service calls runs to its end).
     */
    protected void aguardarComunicacao() {
        aguardar(() -> {
            if (tarefasPendentes.get() > 0) return false;
            shadowOf(Looper.getMainLooper()).idle();
            return tarefasPendentes.get() == 0;
        });
    }

    /** The last message dialog shown (the wait dialog left out), or null. */
    protected AlertDialog ultimoAlerta() {
        java.util.List<android.app.Dialog> dialogos = ShadowDialog.getShownDialogs();
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (dialogos.get(i) instanceof AlertDialog && !(dialogos.get(i) instanceof ProgressDialog))
                return (AlertDialog) dialogos.get(i);
        }
        return null;
    }

    /** The text of the last message dialog, or null. */
    protected String ultimaMensagem() {
        AlertDialog alerta = ultimoAlerta();
        return alerta == null ? null : String.valueOf(shadowOf(alerta).getMessage());
    }

    /**
     * The message of the latest AlertDialog of any kind (the wait dialog included, unlike
     * {@link #ultimaMensagem()}), or null.
     */
    protected String mensagem() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    /** Clicks the button of the latest AlertDialog of any kind and lets the main looper run. */
    protected void responder(int botao) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the given dialog and lets the main looper run. */
    protected static void responder(AlertDialog d, int botao) {
        d.getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The positive button of the last message dialog, and the looper run so its action happens. */
    protected void responderSim() {
        responder(ultimoAlerta(), DialogInterface.BUTTON_POSITIVE);
    }

    /** The text of a label (or field) of the screen. */
    protected static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** As the system hands an intent over: written to a parcel and read back. */
    protected Intent parcelada(Intent i) {
        if (i == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent c = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        c.setExtrasClassLoader(getClass().getClassLoader());
        return c;
    }

    /** Selects the action-bar tab with the given text on a tabbed screen and lets it show. */
    protected void abrirAba(Activity tela, String texto) {
        android.app.ActionBar barra = tela.getActionBar();
        for (int i = 0; i < barra.getTabCount(); i++) {
            if (texto.equals(String.valueOf(barra.getTabAt(i).getText()))) {
                barra.selectTab(barra.getTabAt(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("aba " + texto);
    }

    /**
     * Registers the device as a user does it on a fresh install: starts the app, answers No to the demo sync,
     * logs in with the demo password, opens the configuration from the main menu, leaves the demo
     * (Versão Definitiva), types the stand-in server (host:port) in the server field, Verificar WS,
     * Salvar, and closes the screen. The device is then registered to seller 001 with the
     * server's password; returns the main menu (also in {@link #principal}).
     */
    protected TelaPrincipalActivity registrarAparelho() {
        principal = abrirApp();
        AlertDialog pergunta = ultimoAlerta();
        if (pergunta != null && pergunta.isShowing()) pergunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        entrar(principal, new Configuracao_BLL(ctx).BuscarConfiguracao().getSENHA());
        aguardarComunicacao();

        principal.findViewById(R.id.btnConfigurar).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        TelaConfiguracaoActivity config = Robolectric.buildActivity(TelaConfiguracaoActivity.class, pedido.intent).setup().get();
        abrirAba(config, "Configuração Equipamento");
        if (config.findViewById(R.id.linConfigVersaoDefinitiva).getVisibility() == android.view.View.VISIBLE) {
            config.findViewById(R.id.btnConfigVersaoDefinitiva).performClick();
            responderSim();
        }
        ((EditText) config.findViewById(R.id.txtConfigServidor1)).setText(servidor.endereco());
        android.widget.CheckBox servidor1 = config.findViewById(R.id.chkConfigServidor1);
        if (!servidor1.isChecked()) servidor1.performClick();
        config.findViewById(R.id.btnConfigVerificarWS).performClick();
        aguardarComunicacao();
        if (!config.findViewById(R.id.btnConfigSalvar).isEnabled()) fail("Verificar WS: " + ultimaMensagem());
        config.findViewById(R.id.btnConfigSalvar).performClick();
        if (!"As configurações foram salvas com sucesso!".equals(ultimaMensagem())) fail("Salvar: " + ultimaMensagem());
        ultimoAlerta().dismiss();

        shadowOf(config).clickMenuItem(R.id.item_menu_configuracao_fechar);
        shadowOf(principal).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        return principal;
    }

    /** The device registered and the company's data synced. */
    protected void dadosSincronizados() {
        registrarAparelho();
        sincronizar();
    }

    /**
     * Syncs the company's data as a user does it: from the main menu (registering first when not yet done) opens
     * comunicação, ticks every group on "Atualização de Dados", Sincronizar, waits for
     * "A Sincronização foi finalizada com sucesso." and closes the screen; returns the main menu.
     */
    protected TelaPrincipalActivity sincronizar() {
        if (principal == null) registrarAparelho();
        principal.findViewById(R.id.btnComunicacao).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        TelaComunicacaoSincActivity comunicacao = Robolectric.buildActivity(TelaComunicacaoSincActivity.class, pedido.intent).setup().get();
        abrirAba(comunicacao, "Atualização de Dados");
        for (int id : new int[]{R.id.chkComunClientes, R.id.chkComunProdutos, R.id.chkComunFormaPagto,
                R.id.chkComunSitCredito1, R.id.chkComunParametro, R.id.chkComunTabelaPreco}) {
            android.widget.CheckBox caixa = comunicacao.findViewById(id);
            if (!caixa.isChecked()) caixa.performClick();
        }
        comunicacao.findViewById(R.id.btnComunSincronizar).performClick();
        aguardarComunicacao();
        if (!"A Sincronização foi finalizada com sucesso.".equals(ultimaMensagem())) fail("Sincronizar: " + ultimaMensagem());
        ultimoAlerta().dismiss();

        shadowOf(comunicacao).clickMenuItem(R.id.item_menu_comunicacao_fechar);
        shadowOf(principal).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        return principal;
    }
}
