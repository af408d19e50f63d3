/*
 * Robolectric tests that drive the sales app's screens against a test HTTP server, check the
 * device database through the BLL classes, and check the rows the server holds in
 * servidor.dados(). Each test first brings the device to a known state with registrarAparelho or
 * sincronizar, then edits server rows or the device's records. It then taps through screens built
 * from the intents the main screen started, waits with aguardarComunicacao wherever a tap talks to
 * the server, and reads the last message with ultimaMensagem. The helpers at the end open the
 * configuration and communication screens the way the main screen starts them, set checkboxes to a
 * wanted state, and write a pending order straight through the order BLLs.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.ControleSincronizacaoAutomatica_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.RotaVendedor_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Communication with the stand-in server: register the device from the configuration
 * screen, update data from the central, the release token, and sending orders / receiving the
 * agenda and the central's order statuses.
 */
public class ComunicacaoCentralTest extends AppTeste {

    // ---------------------------------------------------------------- register the device

    /** Drawn as the start command draws; the main screen opens again showing the stored logo. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registrarAparelhoPelaTelaDeConfiguracao() {
        // Runs the base class's registration flow. The assertions below read what it left in the
        // stored configuration and on the main screen.
        registrarAparelho();

        // The stored web-service value must equal the server address exactly, so a registration
        // that altered the typed address would fail here.
        CONFIGURACAO conf = new Configuracao_BLL(ctx).BuscarConfiguracao();
        assertEquals("001", conf.getCODIGO_VENDEDOR());
        assertEquals("1234", conf.getSENHA());
        assertEquals(servidor.endereco(), conf.getWEB_SERVICE());
        assertEquals("01", conf.getCOD_EQUIPAMENTO());
        assertEquals("Demo Distribuidora", ((TextView) principal.findViewById(R.id.lblCabNomeEmpresa)).getText().toString());
        // A non-empty logomarca.png in the files directory shows the downloaded logo was written
        // to disk. File.length() returns 0 for a missing file, so an absent file fails the same
        // way.
        assertTrue(new File(ctx.getFilesDir(), "logomarca.png").length() > 0);
        // abrirApp() opens the main screen again, so the header image must come from the stored
        // file rather than from the registration reply. NATIVE graphics mode gives real bitmap
        // pixels, so getPixel can match an exact colour.
        ImageView logo = abrirApp().findViewById(R.id.imgCabecalho);
        assertEquals(Color.rgb(0, 90, 160), ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(2, 2));
    }

    @Test
    public void aparelhoDesativadoNaCentralNaoSeRegistra() {
        registrarAparelho();
        // After a successful first registration, the server marks this device's row inactive, so
        // the next check from the configuration screen is refused.
        servidor.dados().primeiro("equipamento", "DEVICE_ID", "0000-0000-0000-1A2B").put("_ATIVO", "N");

        TelaConfiguracaoActivity config = abrirConfiguracao();
        // The reopened configuration screen still lets the server field be edited, so the check
        // can be run again.
        assertTrue(config.findViewById(R.id.txtConfigServidor1).isEnabled());
        config.findViewById(R.id.btnConfigVerificarWS).performClick();
        // The check talks to the server after the click returns, so the test waits for that
        // exchange before it reads the message.
        aguardarComunicacao();

        assertEquals("Aparelho não registrado no Sistema Pedido Móvel.", ultimaMensagem());
        // On refusal, the save button stays disabled and the seller label is empty, so nothing
        // from the refused reply reaches the configuration.
        assertFalse(config.findViewById(R.id.btnConfigSalvar).isEnabled());
        assertEquals("", ((TextView) config.findViewById(R.id.lblConfigVendedor)).getText().toString());
    }

    // ---------------------------------------------------------------- update data from the central

    @Test
    public void atualizarDadosDaCentralTrazTudoEMostraAsDatas() {
        // A full update from the central. The server's data holds 12 clients and 30 product codes,
        // and the HashSet counts a code that appears twice only once.
        sincronizar();

        assertEquals(12, new Clientes_BLL(ctx).RetornaTotalClientes());
        assertEquals(30, new java.util.HashSet<>(new Produto_BLL(ctx).BuscarCodigosProdutosCadastrados()).size());
        CONFIGURACAO conf = new Configuracao_BLL(ctx).BuscarConfiguracao();
        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        // Only the first 10 characters of the formatted text ("dd/MM/yyyy") are compared, so the
        // hour and minute in the labels need not match.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The client label must start with the stored client-change date, while the other three
        // labels must contain today's date.
        assertTrue(texto(comunicacao, R.id.lblComunDataAtualizacaoCli).startsWith(formato.format(conf.getDATA_ALTERACAO_CLIENTE()).substring(0, 10)));
        for (int id : new int[]{R.id.lblComunDataAtualizacaoProd, R.id.lblComunDataAtualizacaoFormaPagto, R.id.lblComunDataAtualizacaoSitCredito})
            assertTrue(texto(comunicacao, id).contains(formato.format(new Date()).substring(0, 10)));
    }

    @Test
    public void precoAlteradoNaCentralChegaNaSincronizacaoSeguinte() {
        sincronizar();
        // The test edits the row returned by primeiro and expects the next sync to pick up the
        // change.
        Map<String, String> produto = servidor.dados().primeiro("produto", "CODIGO", "1001");
        produto.put("PRECOVENDA", "9.99");
        // The change stamp is set five minutes ahead. withNano(0) drops fractions of a second, so
        // the ISO text ends at whole seconds.
        produto.put("_ALTERADO", LocalDateTime.now().plusMinutes(5).withNano(0).toString());

        sincronizar();

        // compareTo ignores scale, so a stored 9.990 still equals 9.99. assertEquals on two
        // BigDecimals would fail on the scale alone.
        assertEquals(0, new BigDecimal("9.99").compareTo(new Produto_BLL(ctx).BuscarProduto(null, false, "1001", null).getPRECOVENDA()));
    }

    @Test
    public void limparProdutosRecarregaSoOsDaCentral() {
        sincronizar();
        List<Map<String, String>> produtos = servidor.dados().linhas("produto");
        // Product 1030 is dropped from the server's table after the device already holds it.
        produtos.remove(servidor.dados().primeiro("produto", "CODIGO", "1030"));

        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        // The credit-situation group is unchecked so this sync does not also reload that group.
        marcar(comunicacao, R.id.chkComunSitCredito1, false);
        // Ticking "clear products" forces the products group on and locks it, so a clear always
        // comes with a reload.
        comunicacao.findViewById(R.id.chkComunLimparProdutos).performClick();
        assertTrue(((CheckBox) comunicacao.findViewById(R.id.chkComunProdutos)).isChecked());
        assertFalse(comunicacao.findViewById(R.id.chkComunProdutos).isEnabled());
        comunicacao.findViewById(R.id.btnComunSincronizar).performClick();
        aguardarComunicacao();

        assertEquals("A Sincronização foi finalizada com sucesso.", ultimaMensagem());
        java.util.Set<String> codigos = new java.util.HashSet<>(new Produto_BLL(ctx).BuscarCodigosProdutosCadastrados());
        // 30 products less 1030 leaves 29. The missing 1030 shows the device table was emptied
        // before the reload, not merely updated.
        assertEquals(29, codigos.size());
        assertFalse(codigos.contains("1030"));
        // Clients are not part of the clear, so all 12 remain.
        assertEquals(12, new Clientes_BLL(ctx).RetornaTotalClientes());
    }

    @Test
    public void atualizarSemGrupoOuSemServidorAvisa() {
        sincronizar();
        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        // All five groups are unchecked. marcar clicks only boxes whose state differs.
        for (int id : new int[]{R.id.chkComunClientes, R.id.chkComunProdutos, R.id.chkComunFormaPagto, R.id.chkComunSitCredito1, R.id.chkComunParametro})
            marcar(comunicacao, id, false);
        comunicacao.findViewById(R.id.btnComunSincronizar).performClick();
        // This message comes without any server exchange, so no wait is needed before reading it.
        assertEquals("Nenhuma opção selecionada.", ultimaMensagem());

        // With the server stopped, the next attempt cannot connect.
        servidor.parar();
        marcar(comunicacao, R.id.chkComunClientes, true);
        comunicacao.findViewById(R.id.btnComunSincronizar).performClick();
        aguardarComunicacao();
        // The message text is passed as the failure text, so a mismatch shows what was actually
        // displayed.
        assertTrue(ultimaMensagem(), ultimaMensagem().startsWith("Não foi possível conectar ao servidor " + servidor.endereco()));
        // A failed connection leaves the 12 stored clients in place.
        assertEquals(12, new Clientes_BLL(ctx).RetornaTotalClientes());
    }

    // ---------------------------------------------------------------- the release token

    @Test
    public void tokenErradoNaoLiberaESincronizacaoObrigatoriaContinua() {
        // The seller's first sync hour is set to 00:00. Together with the last-sync stamp moved
        // back two days, this makes the communication screen demand a sync.
        servidor.dados().primeiro("vendedor", "COD_VEND", "001").put("HORA_SINC_01", "00:00");
        sincronizar();
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms, which is two days. The 1000L factor makes the
        // product a long.
        Date anteontem = new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        new ControleSincronizacaoAutomatica_BLL(ctx).AtualizarUltimaSincronizacao(anteontem);

        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        // Once the sync is overdue, the token panel shows and the data groups are locked.
        assertEquals(View.VISIBLE, comunicacao.findViewById(R.id.llComunTokenLiberarSincronizacao).getVisibility());
        assertFalse(comunicacao.findViewById(R.id.chkComunProdutos).isEnabled());
        comunicacao.findViewById(R.id.bntComunTokenLiberacao).performClick();
        // An empty token is refused before any check takes place.
        assertEquals("Favor informar o token para liberação", ultimaMensagem());
        ((EditText) comunicacao.findViewById(R.id.txtComunTokenLiberacao)).setText("ABC123");
        comunicacao.findViewById(R.id.bntComunTokenLiberacao).performClick();

        // A wrong token leaves the screen open and the sync still counted as not done.
        assertEquals("Favor verificar o token, pois não foi possivel validar para liberação", ultimaMensagem());
        assertFalse(comunicacao.isFinishing());
        assertFalse(Util.ValidarSinconizacaoRealizada(ctx));

        // only a real sync releases it
        comunicacao.findViewById(R.id.btnComunSincronizar).performClick();
        // A successful sync hides the token panel and marks the sync as done, with no token
        // needed.
        aguardarComunicacao();
        assertEquals("A Sincronização foi finalizada com sucesso.", ultimaMensagem());
        assertEquals(View.GONE, comunicacao.findViewById(R.id.llComunTokenLiberarSincronizacao).getVisibility());
        assertTrue(Util.ValidarSinconizacaoRealizada(ctx));
    }

    // ---------------------------------------------------------------- send orders, receive the agenda and statuses

    @Test
    public void enviarPedidosReceberAgendaEStatusDaCentral() throws Exception {
        // orders approved at once by the central reserve their quantities on the device
        servidor.dados().primeiro("vendedor", "COD_VEND", "001").put("APROV_PEDIDO_AUTO", "S");
        // A sync is needed after the flag change so the device receives the seller's auto-approval
        // setting.
        sincronizar();
        // One pending order for client 00001 with product 1001, quantity 2.
        String numero = criarPedido("00001", "1001", 2);
        // The reserve is read before sending so the increase can be measured afterwards.
        BigDecimal reserva = new Produto_BLL(ctx).BuscarProduto(null, false, "1001", null).getRESERVA();

        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        abrirAba(comunicacao, "Sincronizar Pedidos e Agenda vendedor");
        // The "no record" label is hidden while an order is waiting to be sent.
        assertEquals(View.GONE, comunicacao.findViewById(R.id.lblEnviarPedNenhumRegistro).getVisibility());
        comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();

        assertEquals("Os pedidos foram sincronizados com sucesso.", ultimaMensagem());
        // After a successful send, the order is marked ENVIADO and the reserve of 1001 grows by
        // exactly the 2 units sold.
        assertEquals(PEDIDO.SituacaoPedido.ENVIADO, new Pedido_BLL(ctx).BuscarItemPedido(numero).getSITUACAO());
        // reserved once for the order sent
        assertEquals(reserva.add(new BigDecimal(2)).toPlainString(), new Produto_BLL(ctx).BuscarProduto(null, false, "1001", null).getRESERVA().toPlainString());
        // With the order sent, nothing is left to send, so the "no record" label shows.
        assertEquals(View.VISIBLE, comunicacao.findViewById(R.id.lblEnviarPedNenhumRegistro).getVisibility());
        // The server stores the order under the device's order number, together with the client
        // code.
        Map<String, String> noServidor = servidor.dados().primeiro("pedido", "Numero", numero);
        assertEquals("00001", noServidor.get("Cliente"));
        // The same send also brings the seller's agenda, which holds one route.
        List<ROTA_VENDEDOR> rotas = new RotaVendedor_BLL(ctx).BuscarRotaVendedor();
        assertEquals(1, rotas.size());

        // the office marks the order awaiting invoice, then invoices it; each next send brings the status
        for (String[] status : new String[][]{{"P", "Aguardando faturamento"}, {"F", "Faturado"}}) {
            // This request changes the order's status on the server. readAllBytes drains the reply
            // so the request completes, and try-with-resources closes the stream.
            try (InputStream in = new URL("http://" + servidor.endereco() + "/wspocket/wsconnectpocket.asmx?pedido=" + numero + "&status=" + status[0]).openStream()) {
                in.readAllBytes();
            }
            // Each following send fetches the new status: "P" becomes "Aguardando faturamento" and
            // "F" becomes "Faturado".
            comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
            aguardarComunicacao();
            assertEquals(status[1], new Pedido_BLL(ctx).BuscarItemPedido(numero).getSTATUS_OS_DESC());
        }
        // After the status rounds, the server's order row carries "S" in _CONFIRMADO.
        assertEquals("S", servidor.dados().primeiro("pedido", "Numero", numero).get("_CONFIRMADO"));
    }

    @Test
    public void pedidoRecusadoPelaCentralFicaPendente() {
        sincronizar();
        String numero = criarPedido("00001", "1001", 1);
        // Product 1001 is removed from the server after the order is made, so the central no
        // longer accepts the order's item.
        servidor.dados().linhas("produto").remove(servidor.dados().primeiro("produto", "CODIGO", "1001"));

        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        abrirAba(comunicacao, "Sincronizar Pedidos e Agenda vendedor");
        comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();

        // A rejected order stays PENDENTE on the device and leaves no row on the server.
        assertEquals(PEDIDO.SituacaoPedido.PENDENTE, new Pedido_BLL(ctx).BuscarItemPedido(numero).getSITUACAO());
        assertNull(servidor.dados().primeiro("pedido", "Numero", numero));
    }

    @Test
    public void enviarPedidosLevaAntesOClienteNovoEOEditado() {
        sincronizar();
        // The client register screen is opened from the main screen's button.
        principal.findViewById(R.id.btnCadastro).performClick();
        TelaClienteCadActivity novo = abrirProxima(principal, TelaClienteCadActivity.class);
        // A physical person, with every required text field set to the same digits. The state
        // spinner is set by position.
        novo.findViewById(R.id.rbCadCliFisico).performClick();
        for (int id : new int[]{R.id.txtCadCliNome, R.id.txtCadCliRazao, R.id.txtCadCliTelefone, R.id.txtCadCliCEP,
                R.id.txtCadCliEndereco, R.id.txtCadCliNumero, R.id.txtCadCliBairro, R.id.txtCadCliCidade})
            ((EditText) novo.findViewById(id)).setText("12345678");
        ((EditText) novo.findViewById(R.id.txtCadCliCPF)).setText("12345678909");
        ((Spinner) novo.findViewById(R.id.ddlCadCliEstado)).setSelection(24);
        // The segment spinner is filled only when the screen shows it.
        if (novo.findViewById(R.id.ddlCadCliSegmento).getVisibility() == View.VISIBLE)
            ((Spinner) novo.findViewById(R.id.ddlCadCliSegmento)).setSelection(1);
        // Saving goes through the menu item. The confirmation dialog must be accepted before the
        // next screen is used.
        shadowOf(novo).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("Cliente cadastrado com sucesso.", ultimaMensagem());
        ultimoAlerta().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the edit screen as the client list opens it (extra CodigoClienteEdit)
        TelaClienteCadActivity edicao = Robolectric.buildActivity(TelaClienteCadActivity.class,
                new Intent(ctx, TelaClienteCadActivity.class).putExtra("CodigoClienteEdit", "00003")).setup().get();
        ((EditText) edicao.findViewById(R.id.txtCadCliTelefone)).setText("3199990000");
        // Only the phone is changed on the existing client 00003.
        shadowOf(edicao).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("Cliente alterado com sucesso.", ultimaMensagem());
        ultimoAlerta().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TelaComunicacaoSincActivity comunicacao = abrirComunicacao();
        abrirAba(comunicacao, "Sincronizar Pedidos e Agenda vendedor");
        comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();

        assertEquals("Os pedidos foram sincronizados com sucesso.", ultimaMensagem());
        // The new client reaches the server carrying the device's temporary code "-0001" in _TEMP.
        Map<String, String> noServidor = servidor.dados().primeiro("cliente", "_TEMP", "-0001");
        // The server holds the CPF formatted: "12345678909" is stored as "123.456.789-09".
        assertEquals("123.456.789-09", noServidor.get("CNPJ_CPF"));
        Clientes_BLL clientes = new Clientes_BLL(ctx);
        // After the send, the temporary local code is gone and the client is found under the code
        // the server assigned.
        assertNull(clientes.BuscarCliente("-0001"));
        assertEquals("12345678", clientes.BuscarCliente(noServidor.get("COD")).getNOME());
        // new clients go first; the edit waits for the next tap
        assertNull(servidor.dados().primeiro("cliente_edicao", "COD", "00003"));
        // A second tap sends the pending edit of client 00003.
        comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();
        Map<String, String> editado = servidor.dados().primeiro("cliente_edicao", "COD", "00003");
        // Non-digit characters are stripped, so any mask the phone is stored with does not matter.
        assertEquals("3199990000", editado.get("FONE").replaceAll("\\D", ""));
    }

    // ---------------------------------------------------------------- helpers

    private TelaConfiguracaoActivity abrirConfiguracao() {
        // The main screen starts the configuration screen for a result. Building it from that
        // intent gives it the same extras.
        principal.findViewById(R.id.btnConfigurar).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        TelaConfiguracaoActivity config = Robolectric.buildActivity(TelaConfiguracaoActivity.class, pedido.intent).setup().get();
        // Registration controls are on the equipment tab, so the helper switches to it before
        // returning.
        abrirAba(config, "Configuração Equipamento");
        return config;
    }

    /**
     * Opens the communication screen the way the main button starts it, on the data-update tab.
     * Tests that send orders switch tabs afterwards.
     */
    private TelaComunicacaoSincActivity abrirComunicacao() {
        principal.findViewById(R.id.btnComunicacao).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        TelaComunicacaoSincActivity comunicacao = Robolectric.buildActivity(TelaComunicacaoSincActivity.class, pedido.intent).setup().get();
        abrirAba(comunicacao, "Atualização de Dados");
        return comunicacao;
    }

    private static void marcar(Activity tela, int id, boolean marcado) {
        CheckBox caixa = tela.findViewById(id);
        // performClick toggles the box and runs its click listener, which is what the screen
        // reacts to. A box already in the wanted state is left alone.
        if (caixa.isChecked() != marcado) caixa.performClick();
    }

    /** A pending order of one item at the table price, marked to send, as the order screen saves it. */
    private String criarPedido(String cliente, String codigoProduto, int quantidade) {
        // The order uses the product's stored sale price. For example, quantity 2 gives a total of
        // twice that price.
        BigDecimal preco = new Produto_BLL(ctx).BuscarProduto(null, false, codigoProduto, null).getPRECOVENDA();
        BigDecimal total = preco.multiply(new BigDecimal(quantidade));
        // zerado runs first so every amount not set below is zero, not null.
        PEDIDO pedido = zerado(new PEDIDO());
        pedido.setDATA(new Date());
        pedido.setCLIENTE(cliente);
        pedido.setVENDEDOR("001");
        pedido.setTOTAL(total);
        pedido.setSITUACAO(PEDIDO.SituacaoPedido.PENDENTE);
        pedido.setPAGAMENTO("1");
        // "S" marks the order to be picked up by the send button.
        pedido.setFLG_ENVIAR_PEDIDO("S");
        pedido.setTIPO_PEDIDO(PEDIDO.TipoPedido.PEDIDO);
        pedido.setFORMA_PAGAMENTO1("D");
        pedido.setVALOR_FORMA1(total);
        // InsertPedido1 returns the new order number, which links the item to the order and is
        // returned to the test.
        String numero = new Pedido_BLL(ctx).InsertPedido1(pedido, false, null);
        PEDIDO_PRODUTOS item = zerado(new PEDIDO_PRODUTOS());
        item.setNUMERO_PEDIDO(numero);
        item.setPRODUTO(codigoProduto);
        item.setPRECO_TABELA_UNIT(preco);
        item.setPRECO_VENDA_UNIT(preco);
        item.setQUANTIDADE_REAL_ITENS(new BigDecimal(quantidade));
        item.setQUANTIDADE_EMBALAGEM(new BigDecimal(quantidade));
        item.setTOTAL_ITEM(total);
        item.setMULTIPLO_SAIDA(BigDecimal.ONE);
        // The item is inserted after the order, because it carries that order's number.
        new PedidoProdutos_BLL(ctx).InsertPedidoProdutos(item);
        return numero;
    }

    /** Every amount of the record set to zero, as the order screen leaves the ones it does not use. */
    private static <T> T zerado(T registro) {
        // getMethods lists public methods, including inherited ones. Only setters with a single
        // BigDecimal parameter are called.
        try {
            for (java.lang.reflect.Method m : registro.getClass().getMethods())
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == BigDecimal.class)
                    m.invoke(registro, BigDecimal.ZERO);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so the test fails at that
            // point.
            throw new RuntimeException(e);
        }
        // The same object is returned so creation and zeroing fit in one expression.
        return registro;
    }
}
