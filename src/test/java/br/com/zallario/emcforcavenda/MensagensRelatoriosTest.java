/*
 * Drives the message screen and the report screens from the main menu against the test server.
 * Each test checks the exact screen texts, the local records read through the BLL classes, and the
 * rows the server holds. Message tests register the device, open the message screen and run the
 * exchange from its menu. Tabs 0, 1 and 2 are read as inbox, outbox and sent box. Report tests
 * first sync, store finished orders directly with gravarPedido, push them with enviarPedidos, and
 * then open the report list and the screens on its menu. Expected values use comma decimals and
 * dot thousands, so the number formatting is part of every assertion.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.HistoricoPedidos_BLL;
import br.com.zallario.emcforcavenda.BLL.Mensagem_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (boxes, exchange with the central, new message) and the reports (sent
 * orders, positivation, best sellers, sales goal), each driven from the main menu.
 */
public class MensagensRelatoriosTest extends AppTeste {

    /**
     * Clicks the main-menu message button and passes the started screen to abrirProxima, which
     * returns the message activity. Every message test enters the screen this way after
     * registrarAparelho.
     */
    private TelaMensagensEMCActivity abrirMensagens() {
        principal.findViewById(R.id.btnMensagemEMC).performClick();
        return abrirProxima(principal, TelaMensagensEMCActivity.class);
    }

    /**
     * populateItems makes the shadow ListView create its row views, so getChildAt and
     * performItemClick work under Robolectric. It is called again after anything that reloads the
     * adapter.
     */
    private ListView lista(TelaMensagensEMCActivity tela) {
        ListView l = (ListView) tela.findViewById(R.id.listMensagens);
        shadowOf(l).populateItems();
        return l;
    }

    /**
     * Reads the subjects in adapter order, so comparing against List.of also checks the order. An
     * empty adapter gives an empty list, which is how the empty outbox is asserted.
     */
    private List<String> assuntos(ListView l) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) r.add(((MSG_POCKET) l.getAdapter().getItem(i)).getASSUNTO());
        return r;
    }

    /**
     * The toast shadow is reset first, so getTextOfLatestToast afterwards reflects only this
     * exchange and not a toast from an earlier step.
     */
    private void trocarMensagens(TelaMensagensEMCActivity tela) {
        ShadowToast.reset();
        shadowOf(tela).clickMenuItem(R.id.item_menu_mensagens_sincronizar);
        aguardarComunicacao();
    }

    /**
     * Searches the server's "mensagem" rows one by one for the given CODIGO and returns null when
     * none matches. Callers chain .get on the result, so a missing code fails with a
     * NullPointerException.
     */
    private Map<String, String> mensagemServidor(String codigo) {
        for (Map<String, String> m : servidor.dados().linhas("mensagem"))
            if (codigo.equals(m.get("CODIGO"))) return m;
        return null;
    }

    @Test
    public void recebeMensagensDaCentralConfirmaELeNaCaixaDeEntrada() {
        registrarAparelho();
        TelaMensagensEMCActivity tela = abrirMensagens();
        trocarMensagens(tela);
        // ultimaMensagem() is the assertion message, so a failed exchange shows the dialog text
        // next to the toast mismatch.
        assertEquals(ultimaMensagem(), "Mensagens sincronizadas com sucesso!", ShadowToast.getTextOfLatestToast());

        ListView l = lista(tela);
        // Of the server's messages, only "Meta de dezembro" reaches this inbox. The server marks
        // message 1 confirmed ("S") and leaves message 2 at "N".
        assertEquals(List.of("Meta de dezembro"), assuntos(l));
        assertEquals("S", mensagemServidor("1").get("_CONFIRMADA"));
        assertEquals("N", mensagemServidor("2").get("_CONFIRMADA"));

        // Clicking the row expands its text view and stores the read flag. LIDA is "S" on the
        // first record returned with the "R" filter.
        View linha = l.getChildAt(0);
        l.performItemClick(linha, 0, 0);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.lblMsgTextoMensagem).getVisibility());
        assertEquals("S", new Mensagem_BLL(ctx).BuscarMensagens(null, null, null, "R").get(0).getLIDA());
    }

    /** Selects a tab of the message screen and returns the list it then shows. */
    private ListView aba(TelaMensagensEMCActivity tela, int posicao) {
        // Idling the main looper after the tab switch runs the work the tab listener posted,
        // before the list is read.
        tela.getActionBar().setSelectedNavigationItem(posicao);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return lista(tela);
    }

    /** Opens "nova mensagem", fills it and confirms; returns the compose screen. */
    private TelaMensagensEMCNovaActivity escrever(TelaMensagensEMCActivity tela, String destinatario, String assunto, String texto) {
        // The compose screen is started for a result. The test takes the pending intent and builds
        // the activity from it itself.
        shadowOf(tela).clickMenuItem(R.id.item_menu_mensagens_nova);
        org.robolectric.shadows.ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        TelaMensagensEMCNovaActivity nova = Robolectric.buildActivity(TelaMensagensEMCNovaActivity.class, pedido.intent).setup().get();
        Spinner ddl = (Spinner) nova.findViewById(R.id.ddlNovaMsgDestinatario);
        // Selects the spinner entry equal to the recipient text. If nothing matches, the spinner
        // keeps its default position, which is how the "-- Selecione --" case is reached.
        for (int i = 0; i < ddl.getCount(); i++)
            if (destinatario.equals(ddl.getItemAtPosition(i))) ddl.setSelection(i);
        ((EditText) nova.findViewById(R.id.txtNovaMsgAssunto)).setText(assunto);
        ((EditText) nova.findViewById(R.id.txtNovaMsgMensagem)).setText(texto);
        // If validation refuses the input, the screen stays open and no result is delivered. The
        // caller then checks the returned screen instead.
        shadowOf(nova).clickMenuItem(R.id.item_menu_nova_msg_confirmar);
        if (nova.isFinishing())
            shadowOf(tela).receiveResult(pedido.intent, shadowOf(nova).getResultCode(), shadowOf(nova).getResultIntent());
        return nova;
    }

    @Test
    public void novaMensagemAguardaNaCaixaDeSaidaAteATroca() {
        registrarAparelho();
        TelaMensagensEMCActivity tela = abrirMensagens();
        trocarMensagens(tela);   // brings the registered devices, the recipients
        escrever(tela, "Ana Representante", "Visita", "Cliente pediu retorno.");

        // Before any exchange, the new message sits in the outbox (tab 1).
        assertEquals(List.of("Visita"), assuntos(aba(tela, 1)));
        // With third argument "N" and fourth "E", get(0) is the record the compose screen just
        // stored.
        MSG_POCKET saida = new Mensagem_BLL(ctx).BuscarMensagens(null, null, "N", "E").get(0);
        assertEquals("2", saida.getPOCKET_DESTINO());   // device codes are INTEGER columns
        assertEquals("Ana Representante", saida.getPOCKET_DESTINO_ORIGEM_DESC());

        // The second exchange sends the message. The outbox empties, the sent box (tab 2) holds
        // it, and the server's last "mensagem" row carries its subject, recipient code and text.
        trocarMensagens(tela);
        assertEquals("Mensagens sincronizadas com sucesso!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), assuntos(aba(tela, 1)));
        assertEquals(List.of("Visita"), assuntos(aba(tela, 2)));
        Map<String, String> noServidor = servidor.dados().linhas("mensagem").get(servidor.dados().linhas("mensagem").size() - 1);
        assertEquals("Visita", noServidor.get("ASSUNTO"));
        assertEquals("2", noServidor.get("POCKET_DESTINO"));
        assertEquals("Cliente pediu retorno.", noServidor.get("MSG"));

        // Ana's device (02) exchanges next: the central relays the message to its inbox.
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0002");
        // With ANDROID_ID set to "0002", registrarAparelho and a fresh message screen act as the
        // recipient's device. After that device exchanges, the same server row reads "_CONFIRMADA"
        // "S".
        registrarAparelho();
        TelaMensagensEMCActivity outro = abrirMensagens();
        trocarMensagens(outro);
        assertTrue(assuntos(lista(outro)).contains("Visita"));
        assertEquals("S", noServidor.get("_CONFIRMADA"));
    }

    @Test
    public void destinatarioEAssuntoSaoObrigatorios() {
        registrarAparelho();
        TelaMensagensEMCActivity tela = abrirMensagens();
        // "-- Selecione --" is refused with the recipient error and the screen stays open. An
        // empty subject then gets its own error.
        TelaMensagensEMCNovaActivity nova = escrever(tela, "-- Selecione --", "Assunto", "Texto");
        assertEquals("É obrigatório selecionar um Destinatário", ultimaMensagem());
        assertFalse(nova.isFinishing());
        nova = escrever(tela, "-- Central de Pedidos --", "", "Texto");
        assertEquals("É obrigatório o preenchimento do campo Assunto", ultimaMensagem());
        // Neither refused attempt stored anything: a query with all filters null returns an empty
        // list.
        assertTrue(new Mensagem_BLL(ctx).BuscarMensagens(null, null, null, null).isEmpty());

        // The central as recipient is accepted. Its outgoing record has a null POCKET_DESTINO,
        // where a device recipient stored "2".
        escrever(tela, "-- Central de Pedidos --", "Pedido", "Texto");
        assertEquals(null, new Mensagem_BLL(ctx).BuscarMensagens(null, null, "N", "E").get(0).getPOCKET_DESTINO());
    }

    @Test
    public void filtroNaoLidasEExclusao() {
        registrarAparelho();
        TelaMensagensEMCActivity tela = abrirMensagens();
        // Retargets the server's second message to this device's code "01", so the exchange
        // delivers two messages instead of one.
        servidor.dados().linhas("mensagem").get(1).put("POCKET_DESTINO", "01");
        trocarMensagens(tela);
        ListView l = lista(tela);
        assertEquals(2, l.getAdapter().getCount());
        l.performItemClick(l.getChildAt(0), 0, 0);   // the newest is read

        CheckBox naoLidas = (CheckBox) tela.findViewById(R.id.chkFgmMsgNaoLidas);
        // Ticking "não lidas" leaves only "Meta de dezembro", so the clicked newest row was "Nova
        // tabela". The second click removes the filter.
        naoLidas.performClick();
        assertEquals(List.of("Meta de dezembro"), assuntos(lista(tela)));
        naoLidas.performClick();

        l = lista(tela);
        View excluir = tela.findViewById(R.id.bntFgmMsgExcluir);
        // The delete button starts disabled and is used only after a row is selected.
        assertFalse(excluir.isEnabled());
        // Row 1 is "Meta de dezembro". After delete and the alert's positive button, idling lets
        // the list reload, so only "Nova tabela" remains.
        l.performItemClick(l.getChildAt(1), 1, 1);
        excluir.performClick();
        ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("Nova tabela"), assuntos(lista(tela)));
    }

    @Test
    public void semServidorAMensagemFicaNaCaixaDeSaida() {
        registrarAparelho();
        TelaMensagensEMCActivity tela = abrirMensagens();
        escrever(tela, "-- Central de Pedidos --", "Pedido", "Texto");
        // With the server stopped, the exchange raises an alert and the message stays in the
        // outbox.
        servidor.parar();
        trocarMensagens(tela);
        assertTrue(ultimoAlerta() != null);
        assertEquals(List.of("Pedido"), assuntos(aba(tela, 1)));
    }

    // ------------------------------------------------------------------ reports

    /**
     * One closed order of one item, saved as the order screen's FecharPedido does (header with its
     * visit history, then the item); returns its number.
     */
    private String gravarPedido(String cliente, String tipo, String produto, int quantidade, String preco) {
        // The total is unit price times quantity in BigDecimal, for example "8.50" × 10 = 85.00.
        // That value fills TOTAL, the pre-discount value and payment form 1, so the whole amount
        // is a single payment.
        BigDecimal unit = new BigDecimal(preco), total = unit.multiply(BigDecimal.valueOf(quantidade));
        PEDIDO p = new PEDIDO();
        p.setVENDEDOR(new Configuracao_BLL(ctx).BuscarConfiguracao().getCODIGO_VENDEDOR());
        p.setCLIENTE(cliente);
        p.setSITUACAO(PEDIDO.SituacaoPedido.PENDENTE);
        p.setFLG_ENVIAR_PEDIDO("S");
        p.setDATA(new Date());
        p.setTIPO_PEDIDO(tipo);
        p.setTOTAL(total);
        p.setVALOR_ANTERIOR_DESC_ACR(total);
        p.setPAGAMENTO("1");
        p.setCOD_TABELA_PRECO(1);
        p.setENTRADA(BigDecimal.ZERO);
        p.setVALOR_DESC_ACRES_ENTRADA(BigDecimal.ZERO);
        p.setFORMA_PAGAMENTO1("1");
        p.setVALOR_FORMA1(total);
        p.setVALOR_FORMA2(BigDecimal.ZERO);
        p.setVALOR_DESC_ACRES_FORMA1(BigDecimal.ZERO);
        p.setVALOR_DESC_ACRES_FORMA2(BigDecimal.ZERO);
        p.setPERC_MARKUP_VENDA(BigDecimal.ZERO);
        p.setVALOR_DEB_CRED_DESC_ACR(BigDecimal.ZERO);
        // InsertPedido1 returns the order number, which ties the item row below to this header.
        String numero = new Pedido_BLL(ctx).InsertPedido1(p, true, null);

        PEDIDO_PRODUTOS i = new PEDIDO_PRODUTOS();
        // ID 1 is the order's only item. Unit and package quantities are equal because the output
        // multiple is one.
        i.setID(1);
        i.setNUMERO_PEDIDO(numero);
        i.setPRODUTO(produto);
        i.setDESCRICAO_PRODUTO(produto);
        i.setPRECO_TABELA_UNIT(unit);
        i.setPRECO_TABELA_MARKUP_UNIT(unit);
        i.setPRECO_VENDA_UNIT(unit);
        i.setQUANTIDADE_REAL_ITENS(BigDecimal.valueOf(quantidade));
        i.setDESCONTO1(BigDecimal.ZERO);
        i.setTOTAL_ITEM(total);
        i.setFLG_PROD_COMPOSTO("N");
        i.setDESC_ACRES_PRODUTO("N");
        i.setITEM_PROMOCAO("N");
        i.setMULTIPLO_SAIDA(BigDecimal.ONE);
        i.setPRECO_TABELA_EMBALAGEM(unit);
        i.setPRECO_TABELA_MARKUP_EMBALAGEM(unit);
        i.setPRECO_VENDA_EMBALAGEM(unit);
        i.setQUANTIDADE_EMBALAGEM(BigDecimal.valueOf(quantidade));
        i.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal.ZERO);
        i.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(BigDecimal.ZERO);
        i.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(BigDecimal.ZERO);
        i.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(BigDecimal.ZERO);
        new PedidoProdutos_BLL(ctx).InsertPedidoProdutos(i);
        return numero;
    }

    /** The orders-and-agenda sync from the main menu: comunicação, tab "Sincronizar Pedidos", send. */
    private void enviarPedidos() {
        // Opens the communication screen, selects the tab at index 1 and sends. The asserted
        // success text makes every caller fail right here if sending did not succeed.
        principal.findViewById(R.id.btnComunicacao).performClick();
        TelaComunicacaoSincActivity com = abrirProxima(principal, TelaComunicacaoSincActivity.class);
        com.getActionBar().setSelectedNavigationItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();
        assertEquals("Os pedidos foram sincronizados com sucesso.", ultimaMensagem());
        // The alert is dismissed and the screen finished, so the next call starts from the main
        // menu again.
        ultimoAlerta().dismiss();
        com.finish();
    }

    private TelaPedidosListActivity abrirRelatorios() {
        principal.findViewById(R.id.btnPedidoEnvidado).performClick();
        return abrirProxima(principal, TelaPedidosListActivity.class);
    }

    @Test
    public void relatorioDePedidosEnviadosComFiltrosContagemETotal() {
        // Four orders are stored: 85,00 (order), 14,00 (bonus), 8,50 (order) and 2,00, whose send
        // flag is then set to "N". Only the first three go out, so the report shows 3 orders and
        // 85 + 14 + 8,50 = 107,50.
        sincronizar();
        gravarPedido("00001", PEDIDO.TipoPedido.PEDIDO, "1001", 10, "8.50");
        String bonificacao = gravarPedido("00002", PEDIDO.TipoPedido.BONIFICACAO, "1002", 2, "7.00");
        gravarPedido("00003", PEDIDO.TipoPedido.PEDIDO, "1001", 1, "8.50");
        new Pedido_BLL(ctx).SetEnviarPedido(gravarPedido("00004", PEDIDO.TipoPedido.PEDIDO, "1003", 1, "2.00"), "N");
        enviarPedidos();

        TelaPedidosListActivity rel = abrirRelatorios();
        assertEquals("Relatórios", rel.getTitle().toString());
        assertEquals("Nº Pedidos: 3", texto(rel, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 107,50", texto(rel, R.id.lblPedListTotalPedidos));

        // Clicking the bonus type drops the 14,00 order, giving 2 orders and 85 + 8,50 = 93,50.
        rel.findViewById(R.id.chbPedidoListBonificacao).performClick();
        assertEquals("Nº Pedidos: 2", texto(rel, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 93,50", texto(rel, R.id.lblPedListTotalPedidos));
    }

    @Test
    public void filtroDeSituacaoNaCentral() throws Exception {
        sincronizar();
        String faturado = gravarPedido("00001", PEDIDO.TipoPedido.PEDIDO, "1001", 1, "8.50");
        gravarPedido("00002", PEDIDO.TipoPedido.PEDIDO, "1002", 1, "7.00");
        enviarPedidos();
        // A GET to the test server with pedido and status=F changes that order's status on the
        // central. The stream is opened and closed only to issue the request.
        new java.net.URL("http://" + servidor.endereco() + servidor.CAMINHO + "?pedido=" + faturado + "&status=F").openStream().close();   // the office invoices it
        enviarPedidos();   // brings the central's status

        TelaPedidosListActivity rel = abrirRelatorios();
        rel.findViewById(R.id.btnPedidoListExpandirFiltro).performClick();
        // Unticking open, awaiting invoice and cancelled leaves only the invoiced order, 8,50,
        // once the filter is applied.
        for (int id : new int[]{R.id.chbPedidoListAberto, R.id.chbPedidoListAguardFaturamento, R.id.chbPedidoListCancelado})
            ((CheckBox) rel.findViewById(id)).setChecked(false);
        rel.findViewById(R.id.btnPedidoListAplicarFiltro).performClick();
        assertEquals("Nº Pedidos: 1", texto(rel, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 8,50", texto(rel, R.id.lblPedListTotalPedidos));
        assertEquals(faturado, ((PEDIDO) ((ListView) rel.findViewById(R.id.lstPedidos)).getAdapter().getItem(0)).getNUMERO());
        // Applying the filter also collapses the filter panel.
        assertEquals(View.GONE, rel.findViewById(R.id.pnPedidoListDetalhesFiltro).getVisibility());
    }

    @Test
    public void positivacaoEMaisVendidosDoPeriodo() {
        // Clients 00001 and 00002 buy. Client 00003 gets only a quote plus a no-sale visit with
        // HTP_TIPO "N" and reason 1.
        sincronizar();
        gravarPedido("00001", PEDIDO.TipoPedido.PEDIDO, "1002", 2, "7.00");
        gravarPedido("00001", PEDIDO.TipoPedido.PEDIDO, "1001", 1, "8.50");
        gravarPedido("00002", PEDIDO.TipoPedido.PEDIDO, "1001", 5, "8.50");
        gravarPedido("00003", PEDIDO.TipoPedido.ORCAMENTO, "1003", 50, "2.00");   // quotes are no sale
        HISTORICO_PEDIDOS naoVenda = new HISTORICO_PEDIDOS();
        naoVenda.setCLI_CODIGO1("00003");
        naoVenda.setHTP_DATA(new Date());
        naoVenda.setHTP_TIPO("N");
        naoVenda.setMNV_CODIGO(1);
        new HistoricoPedidos_BLL(ctx).InsertHistoricoPedidos1(naoVenda);
        enviarPedidos();
        // The client total is read from the local table, so the expectations hold for whatever
        // count the sync brought.
        int clientes = new Clientes_BLL(ctx).RetornaTotalClientes();

        TelaPedidosListActivity rel = abrirRelatorios();
        shadowOf(rel).clickMenuItem(R.id.item_menu_pedido_list_positivacao);
        TelaRelPositivacao pos = abrirProxima(rel, TelaRelPositivacao.class);
        // Three clients are visited, 2 positivated and 1 not, so the index is 2 / 3 = 66,67% and
        // the not-visited count is the total minus 3.
        assertEquals(String.valueOf(clientes), texto(pos, R.id.lblTotalClientes_Positivacao));
        assertEquals("2", texto(pos, R.id.lblPositivados_Positivacao));
        assertEquals("1", texto(pos, R.id.lblNaoPositivados_Positivacao));
        assertEquals(String.valueOf(clientes - 3), texto(pos, R.id.lblNaoVisitados_Positivacao));
        assertEquals("66,67%", texto(pos, R.id.lblIndicePerc_Positivacao));
        ListView lista = (ListView) pos.findViewById(R.id.lstClientes_RelPositivacao);
        // Unfiltered, the list has one row per client. Clicking the not-visited and positivated
        // boxes leaves the single non-positivated client, 00003.
        assertEquals(clientes, lista.getAdapter().getCount());
        pos.findViewById(R.id.chkNaoVisitados_Positivacao).performClick();
        pos.findViewById(R.id.chkPositivados_Positivacao).performClick();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("00003", ((REL_POSITIVACAO) lista.getAdapter().getItem(0)).getCLIENTE_CODIGO());

        shadowOf(rel).clickMenuItem(R.id.item_menu_pedido_list_mais_vendidos2);
        TelaRelProdutosMaisVendidosActivity mais = abrirProxima(rel, TelaRelProdutosMaisVendidosActivity.class);
        ListView ranking = (ListView) mais.findViewById(R.id.lstRelProdMaisVendidosList);
        // The quote's 1003 is left out, so the ranking has two products. First is 1001 with 1 + 5
        // = 6 units worth 6 × 8,50 = 51, then 1002 with 2 units.
        assertEquals(2, ranking.getAdapter().getCount());
        PRODUTOS_MAIS_VENDIDOS primeiro = (PRODUTOS_MAIS_VENDIDOS) ranking.getAdapter().getItem(0);
        assertEquals("1001", primeiro.getCODIGO_PRODUTO());
        // compareTo is used rather than equals, so a scale difference such as 51.00 against 51
        // does not fail.
        assertEquals(0, new BigDecimal("6").compareTo(primeiro.getQTDE_TOTAL()));
        assertEquals(0, new BigDecimal("51").compareTo(primeiro.getVALOR_TOTAL()));
        assertEquals("1002", ((PRODUTOS_MAIS_VENDIDOS) ranking.getAdapter().getItem(1)).getCODIGO_PRODUTO());
    }

    @Test
    public void painelDaMetaDeVendas() {
        sincronizar();
        // One order of 10 × 8,50 makes both the realized month and the realized week 85,00,
        // against a monthly forecast of 50.000,00. The realized month is expected in the Red color
        // resource.
        gravarPedido("00001", PEDIDO.TipoPedido.PEDIDO, "1001", 10, "8.50");
        principal.findViewById(R.id.btnComunicacao).performClick();
        TelaComunicacaoSincActivity com = abrirProxima(principal, TelaComunicacaoSincActivity.class);
        abrirAba(com, "Atualização de Dados");
        assertEquals(View.VISIBLE, com.findViewById(R.id.lblComunMetaMensalTit).getVisibility());
        assertEquals("50.000,00", texto(com, R.id.lblComunPrevisaoMensal));
        assertEquals("85,00", texto(com, R.id.lblComunRealizadoMensal));
        assertEquals("85,00", texto(com, R.id.lblComunRealizadoSemanal));
        assertEquals(ctx.getResources().getColor(R.color.Red), ((TextView) com.findViewById(R.id.lblComunRealizadoMensal)).getCurrentTextColor());
    }
}
