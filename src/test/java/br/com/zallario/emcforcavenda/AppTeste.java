package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

    /** Lets the main looper run until the condition holds; background tasks run meanwhile. */
    protected void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 30000;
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
}
