/*
 * Tests that drive the app from its start through the main screen, login, the configuration tabs,
 * the markup screen, the about screen and the boot-started background service, against a simulated
 * central whose rows the tests read and change through servidor.dados(). Each step clicks a
 * button, opens the activity that the click started with abrirProxima, and answers any dialog with
 * responder. The tests then check both the views and what the BLL classes read back from the local
 * store. Server rows must be changed before the registration, sync or login that reads them, so
 * every test sets them up first.
 */
package br.com.zallario.emcforcavenda;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Map;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.EnviosServiceFV;
import br.com.zallario.emcforcavenda.BLL.ParametrosForcaVenda_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, login, configuration and about screens and the background send, driven
 * from the app's start.
 */
public class InicioConfiguracaoTest extends AppTeste {

    /**
     * Returns the central's live row for this device, not a copy, so a put or remove here changes
     * what the central holds and what it reports. The background-send test reads it to see what
     * the device sent.
     */
    private Map<String, String> equipamento() {
        return servidor.dados().primeiro("equipamento", "DEVICE_ID", "0000-0000-0000-1A2B");
    }

    // ---------------------------------------------------------------- first start

    @Test
    public void primeiroInicioSemeiaDemoEOfereceSincronizacaoForcada() {
        // On the first start, with no sync yet, the demo seller, the demo server, the parameters
        // and the demo company are already stored, and a prompt offers to load the demo data.
        TelaPrincipalActivity principal = abrirApp();

        CONFIGURACAO conf = new Configuracao_BLL(ctx).BuscarConfiguracao();
        assertEquals("VENDEDOR DEMONSTRAÇÃO", conf.getNOME_VENDEDOR());
        assertEquals("www.servidor-demo.example", conf.getWEB_SERVICE());
        assertNotNull(new ParametrosForcaVenda_BLL(ctx).BuscarParametroForcaVenda());
        assertEquals("EMPRESA DEMONSTRAÇÃO", texto(principal, R.id.lblCabNomeEmpresa));
        assertEquals("(00)0000-0000", texto(principal, R.id.lblTelefone));
        assertTrue(mensagem().contains("servidor de demonstração"));

        // Accepting the prompt opens the sync screen with all six table checkboxes ticked and
        // locked, so this first sync cannot skip any of them.
        responder(DialogInterface.BUTTON_POSITIVE);
        TelaComunicacaoSincActivity sinc = abrirProxima(principal, TelaComunicacaoSincActivity.class);
        for (int id : new int[]{R.id.chkComunClientes, R.id.chkComunProdutos, R.id.chkComunFormaPagto,
                R.id.chkComunSitCredito1, R.id.chkComunParametro, R.id.chkComunTabelaPreco}) {
            CheckBox chk = sinc.findViewById(id);
            assertTrue(chk.isChecked());
            assertFalse(chk.isEnabled());
        }
    }

    @Test
    public void segundoInicioSemSincronizarPerguntaDeNovoENaoRessemeia() {
        // The first start seeds the data. The seller name is then changed so that the second start
        // can show whether seeding ran again.
        abrirApp();
        Configuracao_BLL bll = new Configuracao_BLL(ctx);
        CONFIGURACAO conf = bll.BuscarConfiguracao();
        conf.setNOME_VENDEDOR("ALTERADO");
        bll.UpdateConfiguracao(conf);

        TelaPrincipalActivity principal = abrirApp();
        assertTrue(mensagem().startsWith("Para carregar os dados de demonstração"));
        assertEquals("ALTERADO", bll.BuscarConfiguracao().getNOME_VENDEDOR());
        // Declining the repeated prompt goes on to the login screen instead of the sync screen.
        responder(DialogInterface.BUTTON_NEGATIVE);
        Intent aberta = shadowOf(principal).getNextStartedActivity();
        assertEquals(TelaLoginActivity.class.getName(), aberta.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- login

    @Test
    public void entrarComASenhaDoVendedor() {
        TelaPrincipalActivity principal = abrirApp();
        apontarServidor();
        TelaLoginActivity login = entrar(principal, "emc");
        // In the demo state the password "emc" is accepted: login finishes with RESULT_OK and the
        // main screen stays open.
        assertTrue(login.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(principal.isFinishing());
    }

    @Test
    public void senhaErradaOuVaziaRecusadaEVoltarFechaOApp() {
        TelaPrincipalActivity principal = abrirApp();
        TelaLoginActivity login = entrar(principal, "");
        assertFalse(login.isFinishing());
        assertEquals("Informe a senha.", mensagem());
        ((TextView) login.findViewById(R.id.txtLoginSenha)).setText("1234");
        login.findViewById(R.id.btnLoginEntrar).performClick();
        assertFalse(login.isFinishing());
        assertEquals("Senha inválida!", mensagem());
        assertEquals("", texto(login, R.id.txtLoginSenha));

        login.onBackPressed();
        assertTrue(login.isFinishing());
        // The login's result is not delivered to the main screen on its own, so the test passes
        // the result code and intent to it. Backing out of login therefore closes the app.
        shadowOf(principal).receiveResult(new Intent(principal, TelaLoginActivity.class), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(principal.isFinishing());
    }

    @Test
    public void aparelhoDesativadoNaCentralApagaClientesEProdutosAoEntrar() {
        sincronizar();
        assertFalse(new Clientes_BLL(ctx).BuscarCodigosClientesCadastrados().isEmpty());
        // Marking the device inactive on the central after a sync makes the communication that
        // runs at login delete both the clients and the products.
        equipamento().put("_ATIVO", "N");

        TelaPrincipalActivity principal = abrirApp();
        entrar(principal, "1234");
        aguardarComunicacao();
        assertTrue(new Clientes_BLL(ctx).BuscarCodigosClientesCadastrados().isEmpty());
        assertFalse(new Produto_BLL(ctx).ExisteProdutos());
    }

    // ---------------------------------------------------------------- leave the demo

    private TelaConfiguracaoActivity abrirConfiguracao(TelaPrincipalActivity principal, int aba) {
        principal.findViewById(R.id.btnConfigurar).performClick();
        TelaConfiguracaoActivity config = abrirProxima(principal, TelaConfiguracaoActivity.class);
        // Tab indexes as used here: 0 is markup, 1 is the server and version, 2 is the printer.
        config.getActionBar().getTabAt(aba).select();
        // Running the pending main-looper work lets the selected tab lay out its content before
        // the tests look up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }

    @Test
    public void versaoDefinitivaApagaDemoELiberaServidor() {
        TelaPrincipalActivity principal = abrirApp();
        entrar(principal, "emc");
        TelaConfiguracaoActivity config = abrirConfiguracao(principal, 1);
        // In the demo state the server field and the verify button are locked, and the
        // definitive-version panel is shown.
        assertFalse(config.findViewById(R.id.txtConfigServidor1).isEnabled());
        assertFalse(config.findViewById(R.id.btnConfigVerificarWS).isEnabled());
        assertEquals(View.VISIBLE, config.findViewById(R.id.linConfigVersaoDefinitiva).getVisibility());

        config.findViewById(R.id.btnConfigVersaoDefinitiva).performClick();
        assertTrue(mensagem().contains("Confirma Versão Definitiva?"));
        responder(DialogInterface.BUTTON_POSITIVE);

        // Confirming unlocks the server controls, disables Save, hides the panel and deletes the
        // configuration, company and parameter rows, so each lookup returns null.
        assertTrue(config.findViewById(R.id.txtConfigServidor1).isEnabled());
        assertTrue(config.findViewById(R.id.btnConfigVerificarWS).isEnabled());
        assertFalse(config.findViewById(R.id.btnConfigSalvar).isEnabled());
        assertEquals(View.GONE, config.findViewById(R.id.linConfigVersaoDefinitiva).getVisibility());
        assertNull(new Configuracao_BLL(ctx).BuscarConfiguracao());
        assertNull(new Empresa_BLL(ctx).BuscarEmpresa());
        assertNull(new ParametrosForcaVenda_BLL(ctx).BuscarParametroForcaVenda());
    }

    @Test
    public void recusarVersaoDefinitivaMantemDemo() {
        TelaPrincipalActivity principal = abrirApp();
        entrar(principal, "emc");
        TelaConfiguracaoActivity config = abrirConfiguracao(principal, 1);
        config.findViewById(R.id.btnConfigVersaoDefinitiva).performClick();
        responder(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(config.findViewById(R.id.txtConfigServidor1).isEnabled());
        assertNotNull(new Configuracao_BLL(ctx).BuscarConfiguracao());
    }

    // ---------------------------------------------------------------- choose the printer

    private TelaConfiguracaoActivity abrirImpressora(String... pareadas) {
        // The permission, the enabled adapter and the paired devices are set before the app opens,
        // and the printer tab then lists them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        Set<BluetoothDevice> aparelhos = new LinkedHashSet<>();
        for (int i = 0; i < pareadas.length; i++) {
            // The index becomes the last digit of the address, so the addresses stay distinct for
            // up to ten names. The LinkedHashSet keeps the spinner order the same as the argument
            // order.
            BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:44:5" + i);
            shadowOf(d).setName(pareadas[i]);
            aparelhos.add(d);
        }
        shadowOf(adaptador).setBondedDevices(aparelhos);
        TelaPrincipalActivity principal = abrirApp();
        entrar(principal, "emc");
        return abrirConfiguracao(principal, 2);
    }

    @Test
    public void escolherImpressoraBluetoothELayout() {
        TelaConfiguracaoActivity config = abrirImpressora("IMP-A", "IMP-B");
        Spinner bt = config.findViewById(R.id.ddlConfigImpressoraBT);
        // The spinner has one leading entry besides the two printers, so "IMP-B", the second
        // printer, sits at position 2.
        assertEquals(3, bt.getCount());
        assertEquals("IMP-B", bt.getItemAtPosition(2));
        bt.setSelection(2);
        ((Spinner) config.findViewById(R.id.ddlConfigImpressoraTamBobina)).setSelection(1);
        ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirEndereco)).setSelection(2);
        ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos)).setSelection(1);
        // The logo is written straight to storage after the tab has loaded. Finding it unchanged
        // after Save shows that saving the printer does not write back the configuration the tab
        // read earlier.
        CONFIGURACAO comLogo = new Configuracao_BLL(ctx).BuscarConfiguracao();
        comLogo.setIMG_LOGO(new byte[]{1, 2, 3});
        new Configuracao_BLL(ctx).UpdateConfiguracao(comLogo);
        config.findViewById(R.id.btnConfigImpressoraSalvar).performClick();

        assertEquals("A impressora IMP-B foi definida como a impressora padrão do Sigma Pedidos!", mensagem());
        CONFIGURACAO conf = new Configuracao_BLL(ctx).BuscarConfiguracao();
        assertEquals("IMP-B", conf.getIMPRESSORA_BT1());
        // The chosen positions map to stored values: bobina 1 gives "80", address 2 gives
        // ENDERECO_COMPLETO and separator 1 gives "N". The next test shows the values for the
        // other positions.
        assertEquals("80", conf.getIMPRESSORA_BT_TAM_BOBINA());
        assertEquals(CONFIGURACAO.TipoImpBtEndereco.ENDERECO_COMPLETO, conf.getIMPRESSORA_BT_IMP_ENDERECO1());
        assertEquals("N", conf.getIMPRESSORA_BT_SEP_PRODUTOS());
        assertArrayEquals(new byte[]{1, 2, 3}, conf.getIMG_LOGO()); // saving the printer keeps the stored logo

        // The tab shows the saved choices when opened again.
        config.getActionBar().getTabAt(0).select();
        // Leaving the tab and coming back makes it load again, so the positions checked below come
        // from the saved configuration.
        shadowOf(Looper.getMainLooper()).idle();
        config.getActionBar().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((Spinner) config.findViewById(R.id.ddlConfigImpressoraBT)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) config.findViewById(R.id.ddlConfigImpressoraTamBobina)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirEndereco)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos)).getSelectedItemPosition());
    }

    @Test
    public void semImpressoraEscolhidaNenhumaDefinida() {
        // The only printer stays unselected at the leading entry, so the printer name is saved
        // empty. The bobina, left at position 0, saves "60", address 1 saves SOMENTE_MUNICIPIO_UF
        // and separator 0 saves "S".
        TelaConfiguracaoActivity config = abrirImpressora("IMP-A");
        ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirEndereco)).setSelection(1);
        ((Spinner) config.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos)).setSelection(0);
        config.findViewById(R.id.btnConfigImpressoraSalvar).performClick();
        assertEquals("Nenhuma impressora foi definida!", mensagem());
        CONFIGURACAO conf = new Configuracao_BLL(ctx).BuscarConfiguracao();
        assertEquals("", conf.getIMPRESSORA_BT1());
        assertEquals("60", conf.getIMPRESSORA_BT_TAM_BOBINA());
        assertEquals(CONFIGURACAO.TipoImpBtEndereco.SOMENTE_MUNICIPIO_UF, conf.getIMPRESSORA_BT_IMP_ENDERECO1());
        assertEquals("S", conf.getIMPRESSORA_BT_SEP_PRODUTOS());
    }

    // ---------------------------------------------------------------- markup

    /** The central allows seller 001 a markup of up to 10%; the device takes it at registration and sync. */
    private TelaPrincipalActivity abrirComMarkupMaximo(boolean sincronizar) {
        // The maximum must be on the central before registration so that the device receives 10.
        // Without a sync, the method returns the main screen held in the inherited principal
        // field.
        servidor.dados().primeiro("vendedor", "COD_VEND", "001").put("PERC_MARKUP_MAX_VENDA", "10");
        registrarAparelho();
        return sincronizar ? sincronizar() : principal;
    }

    /**
     * Holds the price text of the first row of the most recent product list, so it can be compared
     * after the markup changes.
     */
    private String precoMostrado;

    /** Opens the product list from the main menu; keeps the price its first row shows. */
    private PRODUTO primeiroProdutoDaLista(TelaPrincipalActivity principal) {
        principal.findViewById(R.id.btnProdutos).performClick();
        TelaProdutoListActivity lista = abrirProxima(principal, TelaProdutoListActivity.class);
        ListView listView = lista.findViewById(R.id.list);
        // A row built with a null convertView is fresh, so its text shows the current prices.
        View linha = listView.getAdapter().getView(0, null, listView);
        precoMostrado = ((TextView) linha.findViewById(R.id.lblItemProdPreco)).getText().toString();
        return (PRODUTO) listView.getAdapter().getItem(0);
    }

    private void tocarDuasVezes(View v) {
        // Sends two taps 150 ms apart, each pressed for 50 ms, at point (10,10). All four events
        // share the down time t, and only the event times advance.
        long t = SystemClock.uptimeMillis();
        for (long[] e : new long[][]{{t, MotionEvent.ACTION_DOWN}, {t + 50, MotionEvent.ACTION_UP},
                {t + 150, MotionEvent.ACTION_DOWN}, {t + 200, MotionEvent.ACTION_UP}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, e[0], (int) e[1], 10f, 10f, 0));
        }
    }

    /**
     * The same view ids exist on the markup screen and on configuration tab 0, so this helper
     * works on either.
     */
    private void definirMarkup(android.app.Activity tela, String valor) {
        ((TextView) tela.findViewById(R.id.txtMarkupVendaValorMarkup)).setText(valor);
        tela.findViewById(R.id.btnMarkupVendaConfirmar).performClick();
    }

    @Test
    public void markupPeloToqueDuploNaLogomarcaEPrecosComMarkup() {
        TelaPrincipalActivity principal = abrirComMarkupMaximo(true);
        PRODUTO antes = primeiroProdutoDaLista(principal);

        // A double tap on the header logo opens the markup screen, which shows the central's
        // maximum.
        tocarDuasVezes(principal.findViewById(R.id.imgCabecalho));
        TelaDefinirMarkupVenda tela = abrirProxima(principal, TelaDefinirMarkupVenda.class);
        assertEquals("Máx.: 10,0%", texto(tela, R.id.lblMarkupVendaValorMaxMarkup));
        definirMarkup(tela, "5,5");
        assertEquals("O valor foi alterado com sucesso.", mensagem());
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela.isFinishing());

        PRODUTO depois = primeiroProdutoDaLista(principal);
        assertEquals(antes.getCODIGO(), depois.getCODIGO());
        // The expected price is the earlier marked-up price times 1 + 5.5/100, truncated to two
        // places. For example, 12.34 × 1.055 = 13.0187, which becomes 13.01 and is shown as "R$
        // 13,01". compareTo ignores scale, so 13.01 and 13.010 are equal.
        BigDecimal esperado = antes.getPRECOVENDA_MARKUP().multiply(new BigDecimal("1.055")).setScale(2, RoundingMode.DOWN);
        assertEquals(0, esperado.compareTo(depois.getPRECOVENDA_MARKUP()));
        assertEquals("R$ " + esperado.toPlainString().replace('.', ','), precoMostrado);
    }

    @Test
    public void markupPelaConfiguracaoAcimaDoMaximoRecusado() {
        TelaPrincipalActivity principal = abrirComMarkupMaximo(false);
        TelaConfiguracaoActivity config = abrirConfiguracao(principal, 0);
        // 10.5 is above the maximum of 10 and is refused, so the stored markup stays zero.
        definirMarkup(config, "10,5");
        assertEquals("O valor de Markup definido não pode ser superior a 10,0%", mensagem());
        assertEquals(0, BigDecimal.ZERO.compareTo(new Configuracao_BLL(ctx).BuscarvalorMarkupVendedor()));

        // A value equal to the maximum is accepted, so the limit is inclusive.
        definirMarkup(config, "10");
        assertEquals("O valor foi alterado com sucesso.", mensagem());
        assertEquals(0, BigDecimal.TEN.compareTo(new Configuracao_BLL(ctx).BuscarvalorMarkupVendedor()));
    }

    @Test
    public void semMaximoDaCentralMarkupBloqueado() {
        TelaPrincipalActivity principal = abrirApp();
        entrar(principal, "emc");
        TelaConfiguracaoActivity config = abrirConfiguracao(principal, 0);
        // Without a maximum from the central, the label reads 0.0% and both the field and the
        // button are disabled.
        assertEquals("Máx.: 0,0%", texto(config, R.id.lblMarkupVendaValorMaxMarkup));
        assertFalse(config.findViewById(R.id.txtMarkupVendaValorMarkup).isEnabled());
        assertFalse(config.findViewById(R.id.btnMarkupVendaConfirmar).isEnabled());
    }

    // ---------------------------------------------------------------- about

    @Test
    public void sobreMostraVersaoELicenciado() {
        TelaPrincipalActivity principal = registrarAparelho();
        principal.findViewById(R.id.btnRodape).performClick();
        TelaSobreActivity sobre = abrirProxima(principal, TelaSobreActivity.class);
        assertEquals(BuildConfig.VERSION_NAME, texto(sobre, R.id.lblSobreVersao));
        // The licensee shown is the trade name from the central's first company row.
        assertEquals(servidor.dados().linhas("empresa").get(0).get("NOM_FANT"), texto(sobre, R.id.lblSobreLicenciado));
    }

    // ---------------------------------------------------------------- background send

    @Test
    public void envioEmSegundoPlano_inicioDoAparelhoEnviaLocalizacaoEVersaoACadaCincoMinutos() throws Exception {
        abrirApp();
        apontarServidor();

        // The boot broadcast reaches the receiver the manifest declares for it, as the system delivers it.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(ctx.getPackageName());
        // Takes the first receiver the manifest declares for the boot action in this package. The
        // call fails if there is none. The receiver is then created by reflection and called
        // directly.
        String receptor = ctx.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receptor).getDeclaredConstructor().newInstance()).onReceive(ctx, boot);
        Intent servico = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(servico);
        assertEquals(EnviosServiceFV.class.getName(), servico.getComponent().getClassName());
        // The started intent is not run by itself, so the service is built from it and given one
        // start command.
        Robolectric.buildService(EnviosServiceFV.class, servico).create().startCommand(0, 1);

        aguardar(() -> equipamento().get("_DATA_LOCALIZACAO") != null && equipamento().get("_VERSAO") != null);
        assertEquals(BuildConfig.VERSION_NAME, equipamento().get("_VERSAO"));
        assertNotNull(equipamento().get("_LATITUDE"));

        // Letting the first round finish before removing the date means that any date seen
        // afterwards comes from the round that the five-minute advance of the main looper
        // triggers.
        aguardarComunicacao();
        equipamento().remove("_DATA_LOCALIZACAO");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        aguardar(() -> equipamento().get("_DATA_LOCALIZACAO") != null);
    }
}
