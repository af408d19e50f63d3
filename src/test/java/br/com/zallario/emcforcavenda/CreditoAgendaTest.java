/*
 * Robolectric tests covering a client's credit situation, the collection note asked for before a
 * sale, the seller's debit/credit report, the visit agenda and no-sale visits. Each test edits the
 * server's rows first (often the seller row through vendedor()), then loads the device with
 * dadosSincronizados and, where the agenda is needed, receberAgenda. The tests then walk the app's
 * screens: seguinte builds the next screen from the intents the previous one started, and devolver
 * hands a finished screen's result back to its parent. Call order matters because seguinte
 * consumes started intents in order, and devolver expects the child screen to be finishing
 * already.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.HistoricoPedidos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.RotaVendedorDetalhes_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A client's credit situation, the collection note before selling, the seller's
 * debit/credit balance, the visit agenda and the no-sale visit; each from the app's start.
 */
public class CreditoAgendaTest extends AppTeste {

    /** The orders-and-agenda sync from the main menu: sends orders and visits, receives the agenda. */
    private void receberAgenda() {
        // Opens the communication screen from the intent the main screen started for a result.
        principal.findViewById(R.id.btnComunicacao).performClick();
        ShadowActivity.IntentForResult p = shadowOf(principal).getNextStartedActivityForResult();
        TelaComunicacaoSincActivity com = Robolectric.buildActivity(TelaComunicacaoSincActivity.class, p.intent).setup().get();
        abrirAba(com, "Sincronizar Pedidos e Agenda vendedor");
        com.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();
        assertEquals("Os pedidos foram sincronizados com sucesso.", ultimaMensagem());
        // The success dialog is dismissed so later calls to ultimoAlerta and ultimaMensagem see
        // only newer dialogs.
        ultimoAlerta().dismiss();
        shadowOf(com).clickMenuItem(R.id.item_menu_comunicacao_fechar);
        // The main screen receives a cancelled result, so it runs its result handling as it would
        // after the communication screen closes.
        shadowOf(principal).receiveResult(p.intent, Activity.RESULT_CANCELED, null);
    }

    // ------------------------------------------------------------------ a client's credit situation

    @Test
    public void situacaoCreditoDoClienteAtualizadaNoServidorComListasDeContasECheques() {
        // Seed values are compared through valor so the expected text has the same decimal format
        // the screen uses.
        dadosSincronizados();
        TelaSituacaoCreditoActivity sit = abrirSituacaoCreditoPelaListaDeClientes("00001");
        assertEquals("00001 - Supermercado Bom Preço", texto(sit, R.id.lblSitCredCliCodigoNome));
        assertEquals("SIM", texto(sit, R.id.lblSitCredDebVencido));
        assertEquals(valor("600"), texto(sit, R.id.lblSitCredContasAVencer));
        assertEquals(valor("500"), texto(sit, R.id.lblSitCredTotalCheques));
        assertEquals(valor("2500"), texto(sit, R.id.lblSitCredVlrLimiteCredito));
        assertEquals(valor("1100"), texto(sit, R.id.lblSitCredVlrLimiteCreditoRest));

        // The central records a returned cheque; the on-line refresh shows it and stores it.
        Map<String, String> devolvido = new HashMap<>();
        // A returned cheque ("D") for client 00001 is added to the server's cheque rows.
        devolvido.put("COD_CLI", "00001");
        devolvido.put("EMITENTE", "Supermercado Bom Preço Ltda");
        devolvido.put("SITUACAO", "D");
        devolvido.put("CHEQUE", "000124");
        devolvido.put("AGENCIA", "1234");
        devolvido.put("BANCO", "001");
        devolvido.put("VALOR", "420.93");
        devolvido.put("DATA_LANC", "2026-11-01");
        devolvido.put("DATA_COMP", "2026-11-20");
        servidor.dados().linhas("cheque").add(devolvido);
        // Tapping the on-line refresh button asks the server for this client's credit situation.
        sit.findViewById(R.id.btnSitCredAtualizacaoOnline).performClick();
        aguardarComunicacao();
        assertEquals(valor("420.93"), texto(sit, R.id.lblSitCredChequesVencidos)); // the stored value, to the cent
        // The remaining limit drops by the cheque: 1100 − 420.93 = 679.07.
        assertEquals(valor("679.07"), texto(sit, R.id.lblSitCredVlrLimiteCreditoRest));
        // The refresh also stores the overdue-cheque amount on the device. compareTo ignores
        // scale.
        assertEquals(0, new BigDecimal("420.93").compareTo(new SituacaoCredito_BLL(ctx).BuscarSituacaoCreditoCliente("00001").getVALOR_CHEQUE_PRE_ATRASADO()));

        // Tapping the overdue-accounts total opens the detail list, which holds one account.
        sit.findViewById(R.id.lblSitCredContasVencidas).performClick();
        TelaSitCreditoDetContasActivity contas = seguinte(sit, TelaSitCreditoDetContasActivity.class);
        ListView lstContas = contas.findViewById(R.id.lstDetContas);
        assertEquals(1, lstContas.getAdapter().getCount());

        // Tapping the overdue-cheques total lists the returned cheque, and the list total includes
        // its value.
        sit.findViewById(R.id.lblSitCredChequesVencidos).performClick();
        TelaSitCreditoDetChequeActivity cheques = seguinte(sit, TelaSitCreditoDetChequeActivity.class);
        ListView lstCheques = cheques.findViewById(R.id.lstDetCheque);
        assertEquals(1, lstCheques.getAdapter().getCount());
        assertTrue(texto(cheques, R.id.lblSitCredChequeValorTotal).contains(valor("420.93")));

        // A client the central no longer knows: the refresh finds nothing and the screen keeps what it holds.
        servidor.dados().linhas("cliente").removeIf(c -> "00001".equals(c.get("COD")));
        // The refresh finds no such client on the server, so the displayed overdue cheques keep
        // 420.93.
        sit.findViewById(R.id.btnSitCredAtualizacaoOnline).performClick();
        aguardarComunicacao();
        assertEquals(valor("420.93"), texto(sit, R.id.lblSitCredChequesVencidos));
    }

    @Test
    public void situacaoCreditoSemDadosGuardadosConsultaOServidorAoTocarUmTotal() {
        dadosSincronizados();
        TelaSituacaoCreditoActivity sit = abrirSituacaoCreditoPelaListaDeClientes("00001");
        // Tapping the open accounts before any on-line reply asks the server first, then opens them.
        sit.findViewById(R.id.lblSitCredContasAVencer).performClick();
        aguardarComunicacao();
        TelaSitCreditoDetContasActivity contas = seguinte(sit, TelaSitCreditoDetContasActivity.class);
        // Client 00001 has two open accounts in the server's data.
        assertEquals(2, ((ListView) contas.findViewById(R.id.lstDetContas)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ the collection note before selling

    @Test
    public void notaDeCobrancaConfirmadaContinuaOPedidoECanceladaAbandona() {
        // The collection control is turned on in the seller row before the sync, so the device
        // receives it.
        vendedor().put("FLG_CONTROLE_COBRANCA", "S");
        dadosSincronizados();
        TelaNovoPedidoActivity pedido = abrirPedidoParaCliente("00005");
        // For client 00005, a new order opens the credit screen first, and closing that screen
        // leads to the collection screen.
        TelaSituacaoCreditoActivity sit = seguinte(pedido, TelaSituacaoCreditoActivity.class);
        shadowOf(sit).clickMenuItem(R.id.item_menu_sit_credito_fechar);
        TelaCobrancaDebitoClienteActivity cobranca = seguinte(sit, TelaCobrancaDebitoClienteActivity.class);
        // This label is hidden for this client's debts. The next test shows it for a debt inside
        // the tolerance.
        assertEquals(View.GONE, cobranca.findViewById(R.id.lblTelaCobrancaClienteAindaPrazoJuros).getVisibility());

        // Confirm without a note is refused; with one, the order goes on carrying the note.
        shadowOf(cobranca).clickMenuItem(R.id.item_menu_cobranca_confirmar);
        // Confirming with an empty note keeps the collection screen open.
        assertFalse(cobranca.isFinishing());
        ((EditText) cobranca.findViewById(R.id.txtTelaCobrancaObservacao)).setText("Cliente promete pagar dia 20");
        shadowOf(cobranca).clickMenuItem(R.id.item_menu_cobranca_confirmar);
        // Results go back up the chain: collection to credit screen, then credit screen to order.
        devolver(sit, cobranca);
        assertTrue(sit.isFinishing());
        devolver(pedido, sit);
        assertFalse(pedido.isFinishing());
        // The order screen keeps the note in its ObservacaoCobranca field.
        assertEquals("Cliente promete pagar dia 20", pedido.ObservacaoCobranca);

        // Another order for the same client: cancelling the note and confirming abandons it.
        TelaNovoPedidoActivity outro = abrirPedidoParaCliente("00005");
        TelaSituacaoCreditoActivity sit2 = seguinte(outro, TelaSituacaoCreditoActivity.class);
        // The back key on the credit screen leads to the collection screen, just as the close item
        // does.
        sit2.onBackPressed();
        TelaCobrancaDebitoClienteActivity cobranca2 = seguinte(sit2, TelaCobrancaDebitoClienteActivity.class);
        shadowOf(cobranca2).clickMenuItem(R.id.item_menu_cobranca_cancelar);
        // Cancelling the note asks for confirmation. Answering yes, then passing the results up,
        // finishes the order screen.
        responderSim();
        devolver(sit2, cobranca2);
        devolver(outro, sit2);
        assertTrue(outro.isFinishing());
    }

    @Test
    public void cobrancaDentroDaToleranciaAceitaSemNotaESemControleFechaDireto() {
        vendedor().put("FLG_CONTROLE_COBRANCA", "S");
        // The only overdue debt fell due 2 days ago, within the 3 days' tolerance.
        servidor.dados().linhas("debito").removeIf(d -> "00005".equals(d.get("COD_CLI")));
        Map<String, String> deb = new HashMap<>();
        deb.put("COD_CLI", "00005");
        deb.put("OS", "1700");
        deb.put("NF", "9000");
        deb.put("VR_PARC", "100.00");
        deb.put("VR_TOTAL", "100.00");
        // Due dates are sent as "yyyy-MM-dd" text.
        deb.put("DATA_VENC", diasAtras(2));
        deb.put("DATA_LANC", diasAtras(30));
        servidor.dados().linhas("debito").add(deb);
        dadosSincronizados();
        TelaNovoPedidoActivity pedido = abrirPedidoParaCliente("00005");
        TelaSituacaoCreditoActivity sit = seguinte(pedido, TelaSituacaoCreditoActivity.class);
        shadowOf(sit).clickMenuItem(R.id.item_menu_sit_credito_fechar);
        TelaCobrancaDebitoClienteActivity cobranca = seguinte(sit, TelaCobrancaDebitoClienteActivity.class);
        // Inside the tolerance, this label shows, and cancelling closes the collection screen with
        // RESULT_OK and no note.
        assertEquals(View.VISIBLE, cobranca.findViewById(R.id.lblTelaCobrancaClienteAindaPrazoJuros).getVisibility());
        shadowOf(cobranca).clickMenuItem(R.id.item_menu_cobranca_cancelar);
        assertEquals(Activity.RESULT_OK, shadowOf(cobranca).getResultCode());

        // A client with no overdue debt (only open accounts) closes the credit screen directly.
        TelaNovoPedidoActivity outro = abrirPedidoParaCliente("00002");
        // Client 00002 has no overdue debt, so closing the credit screen finishes it with
        // RESULT_OK and no collection screen.
        TelaSituacaoCreditoActivity sit2 = seguinte(outro, TelaSituacaoCreditoActivity.class);
        shadowOf(sit2).clickMenuItem(R.id.item_menu_sit_credito_fechar);
        assertTrue(sit2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sit2).getResultCode());
    }

    // ------------------------------------------------------------------ the seller's debit/credit balance

    @Test
    public void saldoDebitoCreditoDoVendedorPorMesEPedidosDoDia() {
        dadosSincronizados();
        // Yesterday: balances +15.50 and −5.25. Today: −20.00, plus a quote of 99.00. Orders alone
        // sum to 15.50 − 5.25 − 20.00 = −9.75, and the expected total leaves the quote out.
        String ontem = gravarPedido("00001", diasAtrasData(1), "15.50", PEDIDO.TipoPedido.PEDIDO);
        gravarPedido("00002", diasAtrasData(1), "-5.25", PEDIDO.TipoPedido.PEDIDO);
        gravarPedido("00003", new Date(), "-20.00", PEDIDO.TipoPedido.PEDIDO);
        gravarPedido("00004", new Date(), "99.00", PEDIDO.TipoPedido.ORCAMENTO);

        principal.findViewById(R.id.btnPedidoEnvidado).performClick();
        TelaPedidosListActivity relatorios = seguinte(principal, TelaPedidosListActivity.class);
        shadowOf(relatorios).clickMenuItem(R.id.item_menu_pedido_list_deb_cred_vend2);
        TelaRelDebitoCreidtoVendedorActivity saldo = seguinte(relatorios, TelaRelDebitoCreidtoVendedorActivity.class);
        ListView dias = saldo.findViewById(R.id.lstRelDebCred);
        // The report groups days within the current month. If yesterday was in another month, only
        // today is listed and the total is not checked.
        boolean mesmoMes = diasAtrasData(1).getMonth() == new Date().getMonth();
        assertEquals(mesmoMes ? 2 : 1, dias.getAdapter().getCount());
        TextView total = saldo.findViewById(R.id.lblRelDebCredTotalPedidos);
        if (mesmoMes) {
            assertEquals("R$ " + valor("-9.75"), total.getText().toString());
            // A negative total is drawn in the Red colour resource.
            assertEquals(ctx.getResources().getColor(R.color.Red), total.getCurrentTextColor());
        }

        // The first day of the list, then "detalhes": that day's orders with their balances.
        shadowOf(saldo).clickMenuItem(R.id.item_menu_deb_cred_vend_detalhes);
        // Asking for details with no day chosen shows this message and opens nothing.
        assertEquals("Nenhum dia foi selecionado.", ultimaMensagem());
        // The first row of the list is chosen.
        clicarLinha(dias, 0);
        shadowOf(saldo).clickMenuItem(R.id.item_menu_deb_cred_vend_detalhes);
        TelaPedidosListActivity doDia = seguinte(saldo, TelaPedidosListActivity.class);
        ListView pedidos = doDia.findViewById(R.id.lstPedidos);
        // Each listed day has two records: yesterday two orders, today one order and the quote.
        assertEquals(2, pedidos.getAdapter().getCount());
        // When both days are listed, the first row is yesterday, so yesterday's order is among its
        // records.
        if (mesmoMes) assertTrue(ontem.equals(((PEDIDO) pedidos.getAdapter().getItem(0)).getNUMERO())
                || ontem.equals(((PEDIDO) pedidos.getAdapter().getItem(1)).getNUMERO()));
    }

    // ------------------------------------------------------------------ the visit agenda

    @Test
    public void agendaDoDiaEmSequenciaSetasMapasEVendaMarcaVisita() throws Exception {
        // AG_INT_VISUALIZAR_PROX_DIAS lets the agenda page to later days, which the arrow steps
        // below need.
        agendaParaHoje();
        vendedor().put("AG_INT_VISUALIZAR_PROX_DIAS", "S");
        dadosSincronizados();
        receberAgenda();

        principal.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity pedido = seguinte(principal, TelaNovoPedidoActivity.class);
        // Once the agenda has been received, a new order opens it straight away.
        TelaRotaVendaListActivity agenda = seguinte(pedido, TelaRotaVendaListActivity.class);
        ListView lista = agenda.findViewById(R.id.list);
        // Today's stops 1 and 2 are listed in sequence order: clients 00001, then 00002.
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("00001", ((ROTA_VENDEDOR_DETALHES) lista.getAdapter().getItem(0)).getCLI_CODIGO());
        assertEquals("00002", ((ROTA_VENDEDOR_DETALHES) lista.getAdapter().getItem(1)).getCLI_CODIGO());
        // The day label uses the app's own current date and format.
        assertEquals(UtilEMC.FormartarData(hoje(), UtilEMC.FormatoData.Data), texto(agenda, R.id.lblRotaVendPesquisaDiaPesquisa));

        // Forward arrow: tomorrow's stop; back arrow: today again.
        agenda.findViewById(R.id.imgRotaVendPesquisaDiaSeguinte).performClick();
        // Tomorrow holds only stop 3, for client 00004. Going back shows today's two stops again.
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("00004", ((ROTA_VENDEDOR_DETALHES) lista.getAdapter().getItem(0)).getCLI_CODIGO());
        agenda.findViewById(R.id.imgRotaVendPesquisaDiaAnterior).performClick();
        assertEquals(2, lista.getAdapter().getCount());

        // The maps icon of the first stop opens the maps address of its client.
        shadowOf(lista).populateItems();
        // populateItems creates the row views, so getChildAt returns the first row's maps icon.
        lista.getChildAt(0).findViewById(R.id.imgItemRotaCliViewMaps).performClick();
        // The icon starts a chooser wrapping an ACTION_VIEW intent. The query joins street,
        // number, city and state with "+".
        Intent escolha = shadowOf(agenda).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent mapa = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        assertTrue(mapa.getData().toString().startsWith("https://www.google.com/maps?q=Rua da Bahia+117+Contagem+MG"));

        // "Vender" the first stop: the order starts for its client, tied to the stop.
        shadowOf(agenda).clickMenuItem(R.id.item_menu_rota_vend_vender);
        // "Vender" on the agenda finishes it, and its result puts the stop's client on the order.
        devolver(pedido, agenda);
        assertEquals("Supermercado Bom Preço", ((EditText) pedido.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
        venderUmItemEFechar(pedido);
        // The completed sale marks stop 1 "P", while stop 2 stays "A".
        assertEquals("P", new RotaVendedorDetalhes_BLL(ctx).RetornaRotaVendedorDetalhes(1).getRVD_STATUS());
        assertEquals("A", new RotaVendedorDetalhes_BLL(ctx).RetornaRotaVendedorDetalhes(2).getRVD_STATUS());
    }

    @Test
    public void agendaSemParadasHojeNaoAbreEPesquisarClienteForaDaAgenda() {
        // AG_INT_VENDAS_FORA_AGENDA lets the agenda screen search clients outside the day's stops.
        vendedor().put("AG_INT_VENDAS_FORA_AGENDA", "S");
        agendaParaHoje();
        dadosSincronizados();
        // Without the agenda received, a new order does not open it.
        principal.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity semAgenda = seguinte(principal, TelaNovoPedidoActivity.class);
        // Without a received agenda, the order screen starts no agenda. abriu also drains the
        // started intents.
        assertFalse(abriu(semAgenda, TelaRotaVendaListActivity.class));

        receberAgenda();
        principal.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity pedido = seguinte(principal, TelaNovoPedidoActivity.class);
        TelaRotaVendaListActivity agenda = seguinte(pedido, TelaRotaVendaListActivity.class);
        // Arrows stay off when later days may not be viewed.
        assertFalse(agenda.findViewById(R.id.imgRotaVendPesquisaDiaSeguinte).isEnabled());
        agenda.findViewById(R.id.btnRotaVendPesquisaCliente).performClick();
        devolver(pedido, agenda);
        // The search button finishes the agenda, and the order screen then opens the client list.
        assertNotNull(seguinte(pedido, TelaClienteListActivity.class));
    }

    // ------------------------------------------------------------------ the no-sale visit

    @Test
    public void naoVendaComMotivoEPosicaoContaNaPositivacaoEVaiComOsPedidos() {
        agendaParaHoje();
        dadosSincronizados();
        receberAgenda();
        // A fixed GPS position is simulated with the provider on, so the no-sale record takes
        // these coordinates.
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(-19.9245);
        gps.setLongitude(-43.9352);
        LocationManager lm = (LocationManager) ctx.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(gps);

        principal.findViewById(R.id.btnClientes).performClick();
        TelaClienteListActivity clientes = seguinte(principal, TelaClienteListActivity.class);
        selecionarCliente(clientes, "00002");
        shadowOf(clientes).clickMenuItem(R.id.item_menu_cli_nao_vendas);
        TelaLanctoNaoVendasActivity nv = seguinte(clientes, TelaLanctoNaoVendasActivity.class);
        assertEquals("Mercearia São José", texto(nv, R.id.lblCadMot_NomeCliente));
        Spinner motivo = nv.findViewById(R.id.ddlCadMot_Motivo);
        // Motive position 3 is "Preço alto", and it is stored as motive code 3.
        assertEquals("Preço alto", motivo.getAdapter().getItem(3));
        motivo.setSelection(3);
        ((EditText) nv.findViewById(R.id.txtCadMot_Obs)).setText("Concorrente mais barato");
        shadowOf(nv).clickMenuItem(R.id.item_menu_motivos_nao_vendas_confirmar);
        // Confirming shows a success message and asks a question. Answering yes finishes the
        // screen.
        assertEquals("Lançamento realizado com sucesso!", ultimaMensagem());
        responderSim();
        assertTrue(nv.isFinishing());

        HISTORICO_PEDIDOS h = ultimoHistorico("00002");
        // The history row has type "N", motive 3, and the simulated position within 0.0001.
        assertEquals("N", h.getHTP_TIPO());
        assertEquals(Integer.valueOf(3), h.getMNV_CODIGO());
        assertEquals(-19.9245, h.getHTP_LATITUDE().doubleValue(), 0.0001);
        assertEquals(-43.9352, h.getHTP_LONGITUDE().doubleValue(), 0.0001);

        // Positivation report: the client counts as a no-sale visit.
        principal.findViewById(R.id.btnPedidoEnvidado).performClick();
        TelaPedidosListActivity relatorios = seguinte(principal, TelaPedidosListActivity.class);
        shadowOf(relatorios).clickMenuItem(R.id.item_menu_pedido_list_positivacao);
        TelaRelPositivacao positivacao = seguinte(relatorios, TelaRelPositivacao.class);
        // The positivation report counts this client as one non-positivated visit.
        assertEquals("1", texto(positivacao, R.id.lblNaoPositivados_Positivacao));

        // The orders-and-agenda sync sends it to the central.
        receberAgenda();
        // The sync sends exactly one history row for 00002, with its motive as the text "3".
        List<Map<String, String>> enviados = servidor.dados().onde("historico", "CLI_CODIGO1", "00002");
        assertEquals(1, enviados.size());
        assertEquals("N", enviados.get(0).get("HTP_TIPO"));
        assertEquals("3", enviados.get(0).get("MNV_CODIGO"));
    }

    @Test
    public void naoVendaDaAgendaMarcaParadaESemMotivoERecusada() {
        agendaParaHoje();
        dadosSincronizados();
        receberAgenda();
        principal.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity pedido = seguinte(principal, TelaNovoPedidoActivity.class);
        TelaRotaVendaListActivity agenda = seguinte(pedido, TelaRotaVendaListActivity.class);
        shadowOf(agenda).clickMenuItem(R.id.item_menu_rota_vend_nao_vendas);
        TelaLanctoNaoVendasActivity nv = seguinte(agenda, TelaLanctoNaoVendasActivity.class);
        // Confirming with no motive chosen is refused, and the screen stays open.
        shadowOf(nv).clickMenuItem(R.id.item_menu_motivos_nao_vendas_confirmar);
        assertEquals("O campo Motivo é obrigatório", ultimaMensagem());
        assertFalse(nv.isFinishing());
        ((Spinner) nv.findViewById(R.id.ddlCadMot_Motivo)).setSelection(1);
        shadowOf(nv).clickMenuItem(R.id.item_menu_motivos_nao_vendas_confirmar);
        responderSim();
        // Opened from the agenda, the no-sale screen uses the first stop (client 00001) and hands
        // its result back to the agenda.
        devolver(agenda, nv);
        // The stop is marked "N" and leaves the day's list; without a GPS fix the position is 0/0.
        assertEquals("N", new RotaVendedorDetalhes_BLL(ctx).RetornaRotaVendedorDetalhes(1).getRVD_STATUS());
        // The "N" stop leaves the list, so one of today's two stops remains.
        assertEquals(1, ((ListView) agenda.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(Integer.valueOf(1), ultimoHistorico("00001").getRVD_CODIGO());
        // No location was simulated here, so the stored latitude is zero. signum ignores scale.
        assertEquals(0, ultimoHistorico("00001").getHTP_LATITUDE().signum());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The order screen (client chosen) after its credit screen: sells product 1025 (quantity 1) and
     * closes it as a cash order; the finished-order screen opens.
     */
    private void venderUmItemEFechar(TelaNovoPedidoActivity pedido) {
        // The order screen opens the credit screen first. Closing it returns control to the order.
        TelaSituacaoCreditoActivity sit = seguinte(pedido, TelaSituacaoCreditoActivity.class);
        shadowOf(sit).clickMenuItem(R.id.item_menu_sit_credito_fechar);
        devolver(pedido, sit);
        shadowOf(pedido).clickMenuItem(R.id.item_menu_ped_sel_produtos);
        TelaProdutoListActivity produtos = seguinte(pedido, TelaProdutoListActivity.class);
        android.widget.CheckBox rapido = produtos.findViewById(R.id.chkProdPesquisaLancamentoRapido);
        // The quick-entry box is cleared first, because the steps below expect a price screen
        // after "Vender".
        if (rapido.isChecked()) rapido.performClick();
        ListView lv = produtos.findViewById(R.id.list);
        // The list is laid out 40000 pixels tall so every row becomes a child view. getChildAt
        // only sees laid-out rows.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 40000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView c = lv.getChildAt(i).findViewById(R.id.lblItemProdCodigoExibicao);
            // The row whose shown code is 1025 is clicked, with its position also used as its id.
            if (c != null && c.getText().toString().equals("1025")) lv.performItemClick(lv.getChildAt(i), i, i);
        }
        shadowOf(produtos).clickMenuItem(R.id.item_menu_prod_vender);
        TelaPrecoProdutoActivity preco = seguinte(produtos, TelaPrecoProdutoActivity.class);
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("1");
        shadowOf(preco).clickMenuItem(R.id.item_menu_preco_produto_confirmar);
        devolver(produtos, preco);
        // The back key closes the product list, and its result returns to the order.
        produtos.onBackPressed();
        devolver(pedido, produtos);
        pedido.findViewById(R.id.bntPedFecharPedido).performClick();
        TelaDescArescPedido desc = seguinte(pedido, TelaDescArescPedido.class);
        // On the discount/surcharge screen, the order-level option is chosen and confirmed.
        desc.findViewById(R.id.rbDescAcrescPedido).performClick();
        shadowOf(desc).clickMenuItem(R.id.item_menu_desc_acresc_pedido_confirmar);
        devolver(pedido, desc);
        TelaFormaPagamentoPedidoActivity fp = seguinte(pedido, TelaFormaPagamentoPedidoActivity.class);
        Spinner ddl = fp.findViewById(R.id.ddlFormaPagtoPedido);
        for (int i = 0; i < ddl.getCount(); i++)
            if (ddl.getItemAtPosition(i).toString().equals("À vista")) ddl.setSelection(i);
        // Idling the main looper runs the spinner's pending selection callbacks before confirming.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(fp).clickMenuItem(R.id.item_menu_forma_pagto_confirmar);
        devolver(pedido, fp);
        TelaCondPagamentoPedidoActivity cp = seguinte(pedido, TelaCondPagamentoPedidoActivity.class);
        android.widget.CheckBox vista = cp.findViewById(R.id.chkCondPagtoValorAVista01);
        // If the cash box is enabled and not yet ticked, it is ticked and given the sale total
        // shown on the screen, so confirmation finds the amount filled in.
        if (vista.isEnabled() && !vista.isChecked()) {
            vista.performClick();
            ((EditText) cp.findViewById(R.id.txtCondPagtoValorAVista01)).setText(((TextView) cp.findViewById(R.id.lblCondPagtoTotalVenda)).getText());
        }
        shadowOf(cp).clickMenuItem(R.id.item_menu_cond_pagto_confirmar);
        devolver(pedido, cp);
        // A finished-order screen proves the whole closing chain completed.
        assertNotNull(seguinte(pedido, TelaPedidoFinalizadoActivity.class));
    }

    private Map<String, String> vendedor() {
        // The server's row for seller 001. Edits to it reach the device only through a later sync.
        return servidor.dados().primeiro("vendedor", "COD_VEND", "001");
    }

    /** Moves the seed route to today (stops 1 and 2) and tomorrow (stop 3). */
    private void agendaParaHoje() {
        // Root locale keeps the digits plain in the "yyyy-MM-dd" text. Every stop other than 1, 2
        // and 3 goes to the day after tomorrow.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        String hoje = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        String amanha = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        String depois = f.format(c.getTime());
        for (Map<String, String> r : servidor.dados().linhas("rota_detalhe")) {
            String cod = r.get("RVD_CODIGO");
            r.put("RVD_DATA", cod.equals("1") || cod.equals("2") ? hoje : cod.equals("3") ? amanha : depois);
        }
    }

    private Date hoje() {
        // Today as the app computes it, so date labels match what the screens show.
        return br.com.zallario.emcforcavenda.BLL.Util.getDataAtual();
    }

    private String diasAtras(int dias) {
        // Debt dates are sent in the same "yyyy-MM-dd" text the server rows use.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(diasAtrasData(dias));
    }

    private Date diasAtrasData(int dias) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends. For example, 2 days back from the 1st
        // gives the second-to-last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -dias);
        return c.getTime();
    }

    private static String valor(String v) {
        // Two decimals, in the number format the screens use.
        return UtilEMC.FormatarNumero(new BigDecimal(v), 2);
    }

    private static void clicarLinha(ListView lista, int pos) {
        // Row views exist only after populateItems. The click passes the adapter's id for that
        // position.
        shadowOf(lista).populateItems();
        lista.performItemClick(lista.getChildAt(pos), pos, lista.getItemIdAtPosition(pos));
    }

    private void selecionarCliente(TelaClienteListActivity lista, String codigo) {
        ListView lv = lista.findViewById(R.id.list);
        // Clients are matched by code in adapter order.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (codigo.equals(((br.com.zallario.emcforcavenda.ENT.CLIENTES) lv.getAdapter().getItem(i)).getCODIGO())) {
                lv.setSelection(i);
                clicarLinha(lv, i);
                return;
            }
        }
        // A client missing from the list fails the test here rather than selecting nothing.
        throw new AssertionError("cliente " + codigo + " fora da lista");
    }

    private TelaSituacaoCreditoActivity abrirSituacaoCreditoPelaListaDeClientes(String codigo) {
        principal.findViewById(R.id.btnClientes).performClick();
        TelaClienteListActivity clientes = seguinte(principal, TelaClienteListActivity.class);
        selecionarCliente(clientes, codigo);
        // With a client selected, the list's credit-situation menu item opens that client's credit
        // screen.
        shadowOf(clientes).clickMenuItem(R.id.item_menu_cli_situacao_credito);
        return seguinte(clientes, TelaSituacaoCreditoActivity.class);
    }

    /** Main -> pedido -> "selecionar cliente" -> the client list in selection mode -> "vender". */
    private TelaNovoPedidoActivity abrirPedidoParaCliente(String codigo) {
        principal.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity pedido = seguinte(principal, TelaNovoPedidoActivity.class);
        shadowOf(pedido).clickMenuItem(R.id.item_menu_ped_sel_cliente);
        TelaClienteListActivity clientes = seguinte(pedido, TelaClienteListActivity.class);
        selecionarCliente(clientes, codigo);
        // "Vender" finishes the selection-mode list, and devolver hands the chosen client to the
        // order.
        shadowOf(clientes).clickMenuItem(R.id.item_menu_cli_vender);
        devolver(pedido, clientes);
        return pedido;
    }

    /**
     * Builds the screen of the given class that the app started last (passing over screens the
     * test did not follow).
     */
    private <T extends Activity> T seguinte(Activity origem, Class<T> classe) {
        Intent intent;
        do {
            // Intents started for other screens are skipped and lost. When none remain, the test
            // fails with the screen it expected.
            intent = shadowOf(origem).getNextStartedActivity();
            if (intent == null) throw new AssertionError("esperava " + classe.getSimpleName());
        } while (!intent.getComponent().getClassName().equals(classe.getName()));
        // The screen is built from the started intent through parcelada before setup.
        return Robolectric.buildActivity(classe, parcelada(intent)).setup().get();
    }

    /** True when the app started a screen of the given class (the started list is consumed). */
    private boolean abriu(Activity origem, Class<?> classe) {
        // The loop drains every started intent, even after a match is found early. Intents without
        // a component are skipped.
        for (Intent i; (i = shadowOf(origem).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(classe.getName())) return true;
        return false;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private void devolver(Activity origem, Activity filha) {
        // A child that did not finish fails here, and the last message on screen becomes the
        // failure text.
        assertTrue("a tela não fechou: " + ultimaMensagem(), filha.isFinishing());
        // The child's own intent is passed back as the request, together with its result code and
        // result intent.
        shadowOf(origem).receiveResult(filha.getIntent(), shadowOf(filha).getResultCode(), parcelada(shadowOf(filha).getResultIntent()));
        // Idling runs work the parent posted while handling the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private HISTORICO_PEDIDOS ultimoHistorico(String cliente) {
        HISTORICO_PEDIDOS ultimo = null;
        // The last matching row in list order wins, and a client with no history fails the test.
        for (HISTORICO_PEDIDOS h : new HistoricoPedidos_BLL(ctx).BuscarHistoricoPedidos(null))
            if (cliente.equals(h.getCLI_CODIGO1())) ultimo = h;
        assertNotNull(ultimo);
        return ultimo;
    }

    /** An order saved by the app's own order BLLs, with one item and the seller's balance. */
    private String gravarPedido(String cliente, Date data, String saldo, String tipo) {
        PEDIDO p = new PEDIDO();
        p.setCLIENTE(cliente);
        p.setVENDEDOR("001");
        p.setDATA(data);
        // ENVIADO with the send flag "N" keeps these orders out of any later send.
        p.setSITUACAO(PEDIDO.SituacaoPedido.ENVIADO);
        p.setTIPO_PEDIDO(tipo);
        p.setFLG_ENVIAR_PEDIDO("N");
        p.setTOTAL(new BigDecimal("100.00"));
        // The balance is stored both on the order and, below, on its single item.
        p.setVALOR_DEB_CRED_DESC_ACR(new BigDecimal(saldo));
        // Each setter reference is cast to Consumer so the array can be created, then every listed
        // amount is set to zero.
        for (java.util.function.Consumer<BigDecimal> zero : new java.util.function.Consumer[]{(java.util.function.Consumer<BigDecimal>) p::setENTRADA,
                (java.util.function.Consumer<BigDecimal>) p::setVALOR_FORMA1, (java.util.function.Consumer<BigDecimal>) p::setVALOR_FORMA2,
                (java.util.function.Consumer<BigDecimal>) p::setVALOR_DESC_ACRES_ENTRADA, (java.util.function.Consumer<BigDecimal>) p::setVALOR_DESC_ACRES_FORMA1,
                (java.util.function.Consumer<BigDecimal>) p::setVALOR_DESC_ACRES_FORMA2, (java.util.function.Consumer<BigDecimal>) p::setPERC_MARKUP_VENDA})
            zero.accept(BigDecimal.ZERO);
        // This call passes true here, whereas ComunicacaoCentralTest passes false. The returned
        // number links the item.
        String numero = new Pedido_BLL(ctx).InsertPedido1(p, true, null);
        PEDIDO_PRODUTOS item = new PEDIDO_PRODUTOS();
        item.setNUMERO_PEDIDO(numero);
        item.setID(1);
        item.setPRODUTO("000001");
        item.setQUANTIDADE_EMBALAGEM(BigDecimal.ONE);
        item.setQUANTIDADE_REAL_ITENS(BigDecimal.ONE);
        item.setMULTIPLO_SAIDA(BigDecimal.ONE);
        // One unit at 100.00, so every price and the item total equal 100.00, matching the order
        // total.
        BigDecimal cem = new BigDecimal("100.00");
        item.setPRECO_TABELA_UNIT(cem);
        item.setPRECO_TABELA_EMBALAGEM(cem);
        item.setPRECO_TABELA_MARKUP_UNIT(cem);
        item.setPRECO_TABELA_MARKUP_EMBALAGEM(cem);
        item.setPRECO_VENDA_UNIT(cem);
        item.setPRECO_VENDA_EMBALAGEM(cem);
        item.setTOTAL_ITEM(cem);
        item.setDESCONTO1(BigDecimal.ZERO);
        item.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal.ZERO);
        item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(BigDecimal.ZERO);
        item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(BigDecimal.ZERO);
        item.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(BigDecimal.ZERO);
        item.setCRED_DEB_VENDEDOR(new BigDecimal(saldo));
        new PedidoProdutos_BLL(ctx).InsertPedidoProdutos(item);
        return numero;
    }
}
