/*
 * Walks the order flow screen by screen, starting from the main menu. The app starts its screens
 * for a result, so the tests build those activities from the pending intents and feed their
 * results back to the screen that started them. abrirResultado records each built screen's request
 * intent in the pedidos map, so devolver returns that screen's result code and intent to the right
 * caller. proxima pops the started-for-result queue until it finds the wanted class. Higher
 * helpers chain these steps into choosing a client, selling a product, closing an order and
 * selecting from the lists. The tests then check exact texts, BLL records and the test server's
 * rows.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.List;

import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutoPromocao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutosTemp_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, driven through the order screens from the main menu. */
public class PedidosTest extends AppTeste {

    /**
     * Runs before every test, so the data the tests use, such as client 00003 and product 1025, is
     * in place. Tests that change the configuration do so after this sync.
     */
    @Before
    public void prepararDados() {
        sincronizar();
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Main menu "pedido": the new-order screen. */
    private TelaNovoPedidoActivity abrirNovoPedido() {
        principal.findViewById(R.id.btnNovoPedido).performClick();
        return abrirProxima(principal, TelaNovoPedidoActivity.class);
    }

    /** Opens the screen the origin started for a result; {@link #devolver} hands its result back. */
    private <T extends Activity> T abrirResultado(Activity origem, Class<T> classe) {
        // proxima gives null when the screen was never started, so the assertion names the missing
        // class instead of failing later.
        ShadowActivity.IntentForResult r = proxima(origem, classe);
        assertNotNull("não abriu " + classe.getSimpleName(), r);
        T t = Robolectric.buildActivity(classe, parcelada(r.intent)).setup().get();
        // The map is keyed by the activity instance. Only screens built here can be passed to
        // devolver.
        pedidos.put(t, r.intent);
        return t;
    }
    /**
     * JUnit 4 creates a new test instance for each test method, so this map and the credito flag
     * start empty and false in every test.
     */
    private final java.util.Map<Activity, Intent> pedidos = new java.util.HashMap<>();

    /** The next screen of that class started (for a result) since the last look, or null. */
    private ShadowActivity.IntentForResult proxima(Activity origem, Class<?> classe) {
        ShadowActivity.IntentForResult r;
        // Each call pops intents from the shadow's queue. Intents of other classes met on the way
        // are dropped, so a later call cannot find them.
        while ((r = shadowOf(origem).getNextStartedActivityForResult()) != null) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(classe.getName())) return r;
        }
        return null;
    }

    private void devolver(Activity origem, Activity tela) {
        // If the screen did not finish, the app's latest message goes into the failure text. A
        // screen that did not finish usually means validation refused the input.
        assertTrue("a tela não fechou: " + mensagem(), tela.isFinishing());
        shadowOf(origem).receiveResult(pedidos.get(tela), shadowOf(tela).getResultCode(), parcelada(shadowOf(tela).getResultIntent()));
        // Idling runs the work onActivityResult posted, so the screen texts are updated before the
        // next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Order menu "selecionar cliente": the client list answers with the client chosen. */
    private void escolherCliente(TelaNovoPedidoActivity pedido, String cliente) {
        menu(pedido, R.id.item_menu_ped_sel_cliente);
        // The client list is never built. Its answer is fed in directly: RESULT_OK with the client
        // code under "ClienteSelecionado".
        ShadowActivity.IntentForResult r = proxima(pedido, TelaClienteListActivity.class);
        shadowOf(pedido).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("ClienteSelecionado", cliente));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The credit-situation screen opens only for some clients. When it opens, it is closed
        // with RESULT_OK and credito is set, which regrasInicioPedido asserts.
        r = proxima(pedido, TelaSituacaoCreditoActivity.class);
        if (r != null) { // the credit check opened: the seller closes it
            shadowOf(pedido).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
            credito = true;
        }
    }
    private boolean credito;

    /** Order menu "produtos" -> the product list -> a row -> "vender" -> the price screen. */
    private TelaPrecoProdutoActivity abrirPrecoProduto(TelaNovoPedidoActivity pedido, TelaProdutoListActivity[] lista, String codigo) {
        menu(pedido, R.id.item_menu_ped_sel_produtos);
        TelaProdutoListActivity produtos = abrirResultado(pedido, TelaProdutoListActivity.class);
        // The product list is returned through the one-slot array because the caller must later
        // send the price result to it and close it.
        lista[0] = produtos;
        android.widget.CheckBox rapido = produtos.findViewById(R.id.chkProdPesquisaLancamentoRapido);
        if (rapido.isChecked()) rapido.performClick(); // the price screen, not quick entry
        ListView lv = produtos.findViewById(R.id.list);
        // A ListView creates child views only for rows inside its height. A 40000-pixel layout
        // turns every product into a child before the scan.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 40000);
        int pos = -1;
        // Rows are scanned by displayed code; if several match, the last one is clicked.
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView c = lv.getChildAt(i).findViewById(R.id.lblItemProdCodigoExibicao);
            if (c != null && c.getText().toString().equals(codigo)) pos = i;
        }
        assertTrue("produto não listado: " + codigo, pos >= 0);
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
        // After the row click, "vender" starts the price screen for a result, and abrirResultado
        // builds it.
        menu(produtos, R.id.item_menu_prod_vender);
        return abrirResultado(produtos, TelaPrecoProdutoActivity.class);
    }

    /** Sells one product with the quantity (and discount %) typed on the price screen. */
    private void venderProduto(TelaNovoPedidoActivity pedido, String codigo, String qtde, String desconto) {
        TelaProdutoListActivity[] lista = new TelaProdutoListActivity[1];
        TelaPrecoProdutoActivity preco = abrirPrecoProduto(pedido, lista, codigo);
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText(qtde);
        if (desconto != null) ((EditText) preco.findViewById(R.id.txtPrecoProdDesconto)).setText(desconto);
        // Confirm finishes the price screen and its result goes to the product list. Then back
        // closes the list, and the list's result reaches the order, in that order.
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        devolver(lista[0], preco);
        lista[0].onBackPressed();
        devolver(pedido, lista[0]);
    }

    /**
     * Closes the order through the discount, payment-form and payment-split screens; returns the
     * finished-order screen. tipo: the radio id on the discount screen; forma: payment form id.
     */
    private TelaPedidoFinalizadoActivity fecharPedido(TelaNovoPedidoActivity pedido, int tipo, int forma) {
        // Each closing screen is opened with abrirResultado and returned with devolver before the
        // next one is looked up in the order screen's queue.
        pedido.findViewById(R.id.bntPedFecharPedido).performClick();
        TelaDescArescPedido desc = abrirResultado(pedido, TelaDescArescPedido.class);
        desc.findViewById(tipo).performClick();
        menu(desc, R.id.item_menu_desc_acresc_pedido_confirmar);
        devolver(pedido, desc);
        // Only the order and quote radios go through the payment form and condition screens. Any
        // other radio goes from the discount screen straight to the finished-order screen.
        if (tipo == R.id.rbDescAcrescPedido || tipo == R.id.rbDescAcrescOrcamento) {
            TelaFormaPagamentoPedidoActivity fp = abrirResultado(pedido, TelaFormaPagamentoPedidoActivity.class);
            Spinner ddl = fp.findViewById(R.id.ddlFormaPagtoPedido);
            for (int i = 0; i < ddl.getCount(); i++)
                if (ddl.getItemAtPosition(i).toString().equals(forma == 1 ? "À vista" : "30 dias")) ddl.setSelection(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            menu(fp, R.id.item_menu_forma_pagto_confirmar);
            devolver(pedido, fp);
            TelaCondPagamentoPedidoActivity cp = abrirResultado(pedido, TelaCondPagamentoPedidoActivity.class);
            android.widget.CheckBox vista = cp.findViewById(R.id.chkCondPagtoValorAVista01);
            if (vista.isEnabled() && !vista.isChecked()) { // cash takes the whole value
                vista.performClick();
                ((EditText) cp.findViewById(R.id.txtCondPagtoValorAVista01)).setText(((TextView) cp.findViewById(R.id.lblCondPagtoTotalVenda)).getText());
            }
            menu(cp, R.id.item_menu_cond_pagto_confirmar);
            devolver(pedido, cp);
        }
        return abrirResultado(pedido, TelaPedidoFinalizadoActivity.class);
    }

    /** Closes an order of one product for the client; returns its number. */
    private String pedidoFechado(String cliente, String codigo, String qtde, int tipo) {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, cliente);
        venderProduto(pedido, codigo, qtde, null);
        // The finished screen's intent carries the new number under "NumeroPedido". The payment
        // form is always cash here (forma 1).
        return fecharPedido(pedido, tipo, 1).getIntent().getStringExtra("NumeroPedido");
    }

    /** Main menu pending (or sent) orders: the order list. */
    private TelaPedidosListActivity abrirLista(boolean pendentes) {
        principal.findViewById(pendentes ? R.id.btnPedidoPendente : R.id.btnPedidoEnvidado).performClick();
        return abrirProxima(principal, TelaPedidosListActivity.class);
    }

    /** Taps the list row of the order; false when the order is not listed. */
    private boolean selecionarPedido(TelaPedidosListActivity lista, String numero) {
        // Same full-height layout as for products. The first row whose lblItemPedNumero equals the
        // number is clicked.
        ListView lv = lista.findViewById(R.id.lstPedidos);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 40000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (((TextView) lv.getChildAt(i).findViewById(R.id.lblItemPedNumero)).getText().toString().equals(numero)) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                return true;
            }
        }
        return false;
    }

    private PEDIDO ultimoPedido() {
        List<PEDIDO> l = new Pedido_BLL(ctx).BuscarPedidos(null, null, null, null, null, null, false, null);
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- jobs ----------------------------------------------------------------------------

    /** An order for a client, closed and saved with its items, payment and visit. */
    @Test
    public void fecharEGravarPedido() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        assertEquals("Padaria Pão Quente", ((EditText) pedido.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
        // Two units of 1025 at 6,79 give the 13,58 shown before closing.
        venderProduto(pedido, "1025", "2", null);
        assertTrue(((TextView) pedido.findViewById(R.id.lblPedValorTotalPedido)).getText().toString().contains("13,58"));
        TelaPedidoFinalizadoActivity fim = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1);
        // Reading back by the finished screen's number gives a PENDENTE order for 00003 with
        // exactly one item row.
        PEDIDO p = new Pedido_BLL(ctx).BuscarItemPedido(fim.getIntent().getStringExtra("NumeroPedido"));
        assertEquals("00003", p.getCLIENTE());
        assertEquals(PEDIDO.SituacaoPedido.PENDENTE, p.getSITUACAO());
        List<PEDIDO_PRODUTOS> itens = new PedidoProdutos_BLL(ctx).BuscarTodosPedidoProdutos(p.getNUMERO(), null, false, null, true);
        assertEquals(1, itens.size());
    }

    /** The order just closed is sent to the central from the finished-order screen. */
    @Test
    public void enviarPedido() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        venderProduto(pedido, "1025", "2", null);
        TelaPedidoFinalizadoActivity fim = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1);
        String numero = fim.getIntent().getStringExtra("NumeroPedido");
        // Sending from the finished screen sets the order to ENVIADO, and the server then has a
        // "pedido" row with that Numero.
        fim.findViewById(R.id.btnPedidoFinalizadoEnviarPedido).performClick();
        aguardarComunicacao();
        assertEquals("O pedido foi enviado com sucesso!", ultimaMensagem());
        assertEquals(PEDIDO.SituacaoPedido.ENVIADO, new Pedido_BLL(ctx).BuscarItemPedido(numero).getSITUACAO());
        assertNotNull(servidor.dados().primeiro("pedido", "Numero", numero));
    }

    /** The pending list's "detalhes" shows the order's header, items and total. */
    @Test
    public void detalhesPedido() {
        String numero = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        TelaPedidosListActivity lista = abrirLista(true);
        assertTrue(selecionarPedido(lista, numero));
        menu(lista, R.id.item_menu_pedido_list_detalhes);
        TelaDetalhesPedidoActivity det = abrirProxima(lista, TelaDetalhesPedidoActivity.class);
        assertEquals(numero, texto(det, R.id.lblDetPedNumero));
        assertEquals("Padaria Pão Quente", texto(det, R.id.lblDetPedNomeCliente));
        // Items 13,58; the order is 13,58 × 0,98 = 13,3084, shown as 13,31. The item count is the
        // units sold, 2.
        assertEquals("R$ 13,58", texto(det, R.id.lblDetProdValorTotal));
        assertEquals("R$ 13,31", texto(det, R.id.lblDetPedValorTotal)); // "À vista" takes 2% off
        assertEquals("Qtde Itens: 2", texto(det, R.id.lblDetPedQtdeItens));
    }

    /** The pending list counts and totals the orders; flag to send, delete. */
    @Test
    public void pedidosPendentes() {
        String numero = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        TelaPedidosListActivity lista = abrirLista(true);
        assertEquals("Nº Pedidos: 1", texto(lista, R.id.lblPedListNumeroPedidos));
        // The list total is the order value after the 2% cash discount, 13,31.
        assertEquals("Total: 13,31", texto(lista, R.id.lblPedListTotalPedidos));
        assertTrue(selecionarPedido(lista, numero));
        ListView lv = lista.findViewById(R.id.lstPedidos);
        android.widget.CheckBox enviar = lv.getChildAt(0).findViewById(R.id.chkItemPedEnviarPedido);
        // The flag is read before and after the click. Whatever it started as, the stored
        // FLG_ENVIAR_PEDIDO must match the checkbox and must have changed.
        String antes = new Pedido_BLL(ctx).BuscarItemPedido(numero).getFLG_ENVIAR_PEDIDO();
        enviar.performClick();
        assertEquals(enviar.isChecked() ? "S" : "N", new Pedido_BLL(ctx).BuscarItemPedido(numero).getFLG_ENVIAR_PEDIDO());
        assertTrue(!antes.equals(new Pedido_BLL(ctx).BuscarItemPedido(numero).getFLG_ENVIAR_PEDIDO()));
        // Delete asks for confirmation. After the positive answer the order is gone and the count
        // reads 0.
        menu(lista, R.id.item_menu_pedido_list_excluir);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, new Pedido_BLL(ctx).BuscarItemPedido(numero));
        assertEquals("Nº Pedidos: 0", texto(lista, R.id.lblPedListNumeroPedidos));
    }

    /** Editing a pending order: an order closed "À vista" (2% off the order), one item raised from 3 to 7 and closed again, is charged the 2% once. */
    @Test
    public void editarPedidoPendente() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        venderProduto(pedido, "1011", "5", null);
        venderProduto(pedido, "1014", "3", null);
        String numero = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1).getIntent().getStringExtra("NumeroPedido");
        // 5 × 7,29 = 36,45 and 3 × 2,79 = 8,37, sum 44,82; 44,82 × 0,98 = 43,9236, shown as 43,92.
        TelaPedidosListActivity lista = abrirLista(true);
        assertEquals("Total: 43,92", texto(lista, R.id.lblPedListTotalPedidos)); // (5 x 7,29 + 3 x 2,79) - 2%
        assertTrue(selecionarPedido(lista, numero));
        menu(lista, R.id.item_menu_pedido_list_editar);
        TelaNovoPedidoActivity edicao = abrirResultado(lista, TelaNovoPedidoActivity.class);
        ListView lv = edicao.findViewById(R.id.listPedProduto);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        // No order of the two items in the adapter is assumed: the row index is chosen by the 1014
        // code.
        int i = ((PEDIDO_PRODUTOS) lv.getAdapter().getItem(0)).getCODIGO_EXIBICAO().equals("1014") ? 0 : 1;
        lv.performItemClick(lv.getChildAt(i), i, i);
        menu(edicao, R.id.item_menu_ped_edit_item);
        TelaPrecoProdutoActivity preco = abrirResultado(edicao, TelaPrecoProdutoActivity.class);
        assertEquals("0,00", texto(preco, R.id.txtPrecoProdDesconto)); // the item's own discount, not the order's 2%
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("7");
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        devolver(edicao, preco);
        // Closing again: 36,45 + 7 × 2,79 = 55,98, and 55,98 × 0,98 = 54,8604, shown as 54,86. A
        // second 2% on top would give 53,76.
        fecharPedido(edicao, R.id.rbDescAcrescPedido, 1);
        assertEquals("Total: 54,86", texto(abrirLista(true), R.id.lblPedListTotalPedidos)); // (5 x 7,29 + 7 x 2,79) - 2%
    }

    /** Item prices and totals in the millions keep their cents when the order's items, or their edit copies, are read back. */
    @Test
    public void valoresDoItemVoltamComOsCentavos() {
        String numero = pedidoFechado("00003", "1011", "1", R.id.rbDescAcrescPedido);
        PedidoProdutos_BLL itens = new PedidoProdutos_BLL(ctx);
        PEDIDO_PRODUTOS item = itens.BuscarTodosPedidoProdutos(numero, null).get(0);
        // Values in the millions with more than two decimals are written and read back.
        // stripTrailingZeros and toPlainString make the comparison independent of the stored
        // scale.
        item.setPRECO_VENDA_UNIT(new BigDecimal("1234567.8912"));
        item.setTOTAL_ITEM(new BigDecimal("1234567.89"));
        itens.UpdatePedidoProdutos1(item);
        item = itens.BuscarTodosPedidoProdutos(numero, null).get(0);
        assertEquals("1234567.8912 1234567.89", item.getPRECO_VENDA_UNIT().stripTrailingZeros().toPlainString() + " " + item.getTOTAL_ITEM().stripTrailingZeros().toPlainString());
        PedidoProdutosTemp_BLL copias = new PedidoProdutosTemp_BLL(ctx);
        // The converted copy is stored in the temporary item table under the same number, and its
        // total must also read back as 1234567.89.
        copias.InsertPedidoProdutosTemp(PedidoProdutosTemp_BLL.ConvertPedidoProdutosToPedidoProdutosTemp1(item), numero);
        assertEquals("1234567.89", copias.BuscarTodosPedidoProdutosTemp(numero, null, false, null).get(0).getTOTAL_ITEM().stripTrailingZeros().toPlainString());
    }

    /** The pending list's filters: unticking a type leaves the other type, count and total follow; a start date after today empties the list. */
    @Test
    public void filtrosPendentes() {
        // An order of 2 × 6,79 and a quote of 1 × 6,79, both closed with cash.
        String numero = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        String orc = pedidoFechado("00003", "1025", "1", R.id.rbDescAcrescOrcamento);
        TelaPedidosListActivity lista = abrirLista(true);
        assertEquals("Nº Pedidos: 2", texto(lista, R.id.lblPedListNumeroPedidos));
        lista.findViewById(R.id.btnPedidoListExpandirFiltro).performClick();
        assertEquals(android.view.View.VISIBLE, lista.findViewById(R.id.pnPedidoListDetalhesFiltro).getVisibility());
        // Clicking the quote type hides the quote, leaving 1 order of 13,31.
        lista.findViewById(R.id.chbPedidoListOrcamento).performClick();
        assertEquals("Nº Pedidos: 1", texto(lista, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 13,31", texto(lista, R.id.lblPedListTotalPedidos));
        assertTrue(selecionarPedido(lista, numero));
        // Swapping the ticks leaves only the quote: 6,79 × 0,98 = 6,6542, shown as 6,65.
        lista.findViewById(R.id.chbPedidoListOrcamento).performClick();
        lista.findViewById(R.id.chbPedidoListPedido).performClick();
        assertEquals("Nº Pedidos: 1", texto(lista, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 6,65", texto(lista, R.id.lblPedListTotalPedidos));
        assertTrue(selecionarPedido(lista, orc));
        lista.findViewById(R.id.chbPedidoListPedido).performClick();
        // Calendar months are zero-based, like DatePickerDialog.updateDate, so the values pass
        // straight through. A start date of tomorrow excludes both orders closed today.
        java.util.Calendar amanha = java.util.Calendar.getInstance();
        amanha.add(java.util.Calendar.DAY_OF_MONTH, 1);
        lista.findViewById(R.id.btnPedidoListDataInicial).performClick();
        android.app.DatePickerDialog data = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        data.updateDate(amanha.get(java.util.Calendar.YEAR), amanha.get(java.util.Calendar.MONTH), amanha.get(java.util.Calendar.DAY_OF_MONTH));
        data.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        lista.findViewById(R.id.btnPedidoListAplicarFiltro).performClick();
        assertEquals("Nº Pedidos: 0", texto(lista, R.id.lblPedListNumeroPedidos));
        assertEquals("Total: 0,00", texto(lista, R.id.lblPedListTotalPedidos));
        assertEquals(android.view.View.VISIBLE, lista.findViewById(R.id.lblPedidoListNenhumRegistro).getVisibility());
    }

    /** A pending quote becomes an order; an expired quote is refused. */
    @Test
    public void converterOrcamento() {
        // The first quote stays valid. The second carries a 5% item discount and is then dated as
        // expiring two days ago, since 86400000 ms is one day.
        String orc = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescOrcamento);
        TelaNovoPedidoActivity novo = abrirNovoPedido();
        escolherCliente(novo, "00003");
        venderProduto(novo, "1025", "1", "5");
        String vencido = fecharPedido(novo, R.id.rbDescAcrescOrcamento, 1).getIntent().getStringExtra("NumeroPedido");
        Pedido_BLL bll = new Pedido_BLL(ctx);
        assertEquals(PEDIDO.TipoPedido.ORCAMENTO, bll.BuscarItemPedido(orc).getTIPO_PEDIDO());
        PEDIDO v = bll.BuscarItemPedido(vencido);
        v.setDATA_VALIDADE(new java.util.Date(System.currentTimeMillis() - 86400000L * 2));
        bll.UpdatePedido(v);
        TelaPedidosListActivity lista = abrirLista(true);
        assertTrue(selecionarPedido(lista, orc));
        // Converting the valid quote shows a toast with its number, changes its type to PEDIDO and
        // flags it "S" for sending.
        menu(lista, R.id.item_menu_pedido_list_converter_orcamento_pedido);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("O orçamento foi transformado no pedido " + orc + ".", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(PEDIDO.TipoPedido.PEDIDO, bll.BuscarItemPedido(orc).getTIPO_PEDIDO());
        assertEquals("S", bll.BuscarItemPedido(orc).getFLG_ENVIAR_PEDIDO());
        assertTrue(selecionarPedido(lista, vencido));
        // The expired quote is refused with "O orçamento já venceu." and keeps its ORCAMENTO type.
        menu(lista, R.id.item_menu_pedido_list_converter_orcamento_pedido);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mensagem(), mensagem().startsWith("O orçamento já venceu."));
        assertEquals(PEDIDO.TipoPedido.ORCAMENTO, bll.BuscarItemPedido(vencido).getTIPO_PEDIDO());
        // editing the expired quote from the pending list reprices it at the table price, without the 5% negotiated
        assertTrue(selecionarPedido(lista, vencido));
        menu(lista, R.id.item_menu_pedido_list_editar);
        TelaNovoPedidoActivity edicao = abrirResultado(lista, TelaNovoPedidoActivity.class);
        assertTrue(mensagem(), mensagem().startsWith("O orçamento já venceu.\n\nO orçamento seré editado"));
        // The repriced total of one unit at table price ends in " 6,79".
        assertTrue(texto(edicao, R.id.lblPedValorTotalPedido), texto(edicao, R.id.lblPedValorTotalPedido).endsWith(" 6,79"));
    }

    /** An order put on hold leaves the screen and is resumed later with its items. */
    @Test
    public void pedidoEmEspera() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        venderProduto(pedido, "1025", "2", null);
        // Putting the order on hold asks for confirmation and then finishes the order screen.
        menu(pedido, R.id.item_menu_ped_colocar_pedidos_espera);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pedido.isFinishing());
        TelaNovoPedidoActivity outro = abrirNovoPedido();
        // A new order screen offers the held list. Choosing its only row and "continuar venda"
        // returns it, restoring the client and the 13,58 total.
        menu(outro, R.id.item_menu_ped_exibir_pedidos_espera);
        TelaPedidosEmEsperaActivity espera = abrirResultado(outro, TelaPedidosEmEsperaActivity.class);
        ListView lv = espera.findViewById(R.id.lstPedidos);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        assertEquals(1, lv.getChildCount());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        menu(espera, R.id.item_menu_pedido_espera_continuar_venda);
        devolver(outro, espera);
        assertEquals("Padaria Pão Quente", ((EditText) outro.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
        assertTrue(texto(outro, R.id.lblPedValorTotalPedido).contains("13,58"));
        // discarding: the held list's "excluir" empties it
        menu(outro, R.id.item_menu_ped_colocar_pedidos_espera);
        responder(DialogInterface.BUTTON_POSITIVE);
        TelaNovoPedidoActivity terceiro = abrirNovoPedido();
        menu(terceiro, R.id.item_menu_ped_exibir_pedidos_espera);
        espera = abrirResultado(terceiro, TelaPedidosEmEsperaActivity.class);
        lv = espera.findViewById(R.id.lstPedidos);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        menu(espera, R.id.item_menu_pedido_espera_excluir);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new br.com.zallario.emcforcavenda.BLL.PedidoTemp_BLL(ctx).BuscarPedidosTemp(null, null, null, null).size());
    }

    /** Today's route stop opens the agenda; the stop's client starts the order. */
    @Test
    public void iniciarPedidoPelaAgenda() {
        // The route row with RVD_CODIGO 1 is copied into a new LinkedHashMap, leaving the server's
        // row unchanged. The copy gets code 6, client 00003 and today's ISO date.
        java.util.Map<String, String> parada = new java.util.LinkedHashMap<>(servidor.dados().primeiro("rota_detalhe", "RVD_CODIGO", "1"));
        parada.put("RVD_CODIGO", "6");
        parada.put("CLI_CODIGO", "00003");
        parada.put("RVD_DATA", java.time.LocalDate.now().toString());
        servidor.dados().linhas("rota_detalhe").add(parada);
        // the orders-and-agenda sync brings the agenda: comunicação, "Sincronizar Pedidos e Agenda vendedor"
        principal.findViewById(R.id.btnComunicacao).performClick();
        // The communication screen is built from the intent the main menu started for a result.
        ShadowActivity.IntentForResult c = shadowOf(principal).getNextStartedActivityForResult();
        TelaComunicacaoSincActivity comunicacao = Robolectric.buildActivity(TelaComunicacaoSincActivity.class, c.intent).setup().get();
        abrirAba(comunicacao, "Sincronizar Pedidos e Agenda vendedor");
        comunicacao.findViewById(R.id.btnEnviarPedido).performClick();
        aguardarComunicacao();
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        // With a stop for today, a new order starts the route list for a result. The test answers
        // with client 00003, which fills the client field.
        ShadowActivity.IntentForResult r = proxima(pedido, TelaRotaVendaListActivity.class);
        assertNotNull("a agenda não abriu", r);
        shadowOf(pedido).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("ClienteSelecionado", "00003"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Padaria Pão Quente", ((EditText) pedido.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
    }

    /** Starting an order: access hours and the mandatory sync refuse a new order; a held order is offered. */
    @Test
    public void regrasInicioPedido() {
        br.com.zallario.emcforcavenda.BLL.Configuracao_BLL cb = new br.com.zallario.emcforcavenda.BLL.Configuracao_BLL(ctx);
        br.com.zallario.emcforcavenda.ENT.CONFIGURACAO conf = cb.BuscarConfiguracao();
        // DAY_OF_WEEK runs from 1 to 7, and hoje % 7 + 1 is always the next one, for example 7 → 1
        // and 3 → 4. The configured access day therefore always differs from today.
        int hoje = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        conf.setFLG_CONTROLAR_HORARIO("S");
        conf.setACESSO_DIA_SEMANA(String.valueOf(hoje % 7 + 1));
        cb.UpdateConfiguracao(conf);
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        // With hour control on, opening an order is refused, and the positive answer finishes the
        // screen.
        assertEquals("Horário de acesso não permitido!", mensagem());
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pedido.isFinishing());

        conf = cb.BuscarConfiguracao();
        // Hour control is off, the first sync time is 00:00 both locally and for seller 001 on the
        // server, and the last sync was two days ago. Opening an order is then refused with
        // "Lançamento não permitido.".
        conf.setFLG_CONTROLAR_HORARIO("N");
        conf.setHORA_SINC_01("00:00");
        cb.UpdateConfiguracao(conf);
        servidor.dados().primeiro("vendedor", "COD_VEND", "001").put("HORA_SINC_01", "00:00");
        new br.com.zallario.emcforcavenda.BLL.ControleSincronizacaoAutomatica_BLL(ctx).AtualizarUltimaSincronizacao(new java.util.Date(System.currentTimeMillis() - 86400000L * 2));
        pedido = abrirNovoPedido();
        assertTrue(mensagem(), mensagem().startsWith("Lançamento não permitido."));
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pedido.isFinishing());

        sincronizar(); // the mandatory sync, as the seller runs it, opens the gate
        pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        assertTrue("a situação de crédito não abriu", credito); // the client has a credit limit
        venderProduto(pedido, "1025", "2", null);
        menu(pedido, R.id.item_menu_ped_colocar_pedidos_espera);
        responder(DialogInterface.BUTTON_POSITIVE);
        // A new order for the same client finds the held one and offers it. Accepting restores its
        // 13,58 total.
        pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        assertTrue(mensagem(), mensagem().startsWith("Já existe um pedido que estava em espera para o cliente."));
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texto(pedido, R.id.lblPedValorTotalPedido).contains("13,58"));
    }

    /** An order repeated from its details, for the same client and for another one. */
    @Test
    public void repetirPedido() {
        String numero = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        TelaPedidosListActivity lista = abrirLista(true);
        assertTrue(selecionarPedido(lista, numero));
        menu(lista, R.id.item_menu_pedido_list_detalhes);
        TelaDetalhesPedidoActivity det = abrirProxima(lista, TelaDetalhesPedidoActivity.class);
        menu(det, R.id.item_menu_detalhes_pedido_repetir_pedido);
        // After the first dialog is confirmed, the new order screen is built from the plain intent
        // the details screen started. It keeps the client and the 13,58 total.
        responder(DialogInterface.BUTTON_POSITIVE);
        responder(DialogInterface.BUTTON_POSITIVE); // "Sim": the same client
        TelaNovoPedidoActivity novo = Robolectric.buildActivity(TelaNovoPedidoActivity.class, parcelada(shadowOf(det).getNextStartedActivity())).setup().get();
        assertEquals("Padaria Pão Quente", ((EditText) novo.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
        assertTrue(texto(novo, R.id.lblPedValorTotalPedido).contains("13,58"));

        // another client, with the product no longer in the catalogue
        new br.com.zallario.emcforcavenda.BLL.Produto_BLL(ctx).DeleteProduto(
                new PedidoProdutos_BLL(ctx).BuscarTodosPedidoProdutos(numero, null, false, null, true).get(0).getPRODUTO());
        // The product of the order's only item is deleted before repeating. The client list
        // answers 00001, and the new order reports the product as not found.
        menu(det, R.id.item_menu_detalhes_pedido_repetir_pedido);
        responder(DialogInterface.BUTTON_POSITIVE);
        responder(DialogInterface.BUTTON_NEGATIVE); // "Outro cliente"
        ShadowActivity.IntentForResult r = proxima(det, TelaClienteListActivity.class);
        shadowOf(det).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("ClienteSelecionado", "00001"));
        novo = Robolectric.buildActivity(TelaNovoPedidoActivity.class, parcelada(shadowOf(det).getNextStartedActivity())).setup().get();
        assertEquals("Supermercado Bom Preço", ((EditText) novo.findViewById(R.id.txtPedidoPesquisaCliente)).getText().toString());
        assertTrue(String.valueOf(ultimaMensagem()), String.valueOf(ultimaMensagem()).startsWith("Produtos não encontrados:"));
    }

    /** An exchange for a sent order: items picked, a pending T order linked to it, the list refreshed. */
    @Test
    public void trocaPedido() {
        String numero = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        Pedido_BLL bll = new Pedido_BLL(ctx);
        bll.AtualizaStatusPedido(numero, PEDIDO.SituacaoPedido.ENVIADO); // as the orders-and-agenda sync leaves it, billed at the central
        PEDIDO p = bll.BuscarItemPedido(numero);
        // ENVIADO and STATUS_OS "F" are set directly, so the exchange is offered from the sent
        // list, abrirLista(false).
        p.setSTATUS_OS("F");
        bll.UpdatePedido(p);
        TelaPedidosListActivity lista = abrirLista(false);
        assertTrue(selecionarPedido(lista, numero));
        menu(lista, R.id.item_menu_pedido_list_realizar_troca);
        TelaDetalhesPedidoTrocaActivity troca = abrirResultado(lista, TelaDetalhesPedidoTrocaActivity.class);
        // Confirming with no item picked is refused with "Nenhum item foi selecionado.".
        menu(troca, R.id.item_menu_detalhes_pedido_troca_confirmar);
        assertEquals("Nenhum item foi selecionado.", mensagem());
        ListView lv = troca.findViewById(R.id.lstDetItensPedido);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        // Clicking the description picks the first item. With the troca radio set, confirm starts
        // the finishing screen as a plain intent and ends with RESULT_OK.
        lv.getChildAt(0).findViewById(R.id.lblItemPedProdTrocaDescricao).performClick();
        troca.findViewById(R.id.rbDetPedTrocaTroca).performClick();
        menu(troca, R.id.item_menu_detalhes_pedido_troca_confirmar);
        Intent fim = shadowOf(troca).getNextStartedActivity();
        devolver(lista, troca);
        assertEquals(Activity.RESULT_OK, shadowOf(troca).getResultCode());
        // The finishing screen is built from that intent. Its observation and confirm create a
        // pending TROCA order whose NUM_PED_ORIGEM is the original number.
        TelaDetalhesPedidoTrocaFinalizadaActivity fin = Robolectric.buildActivity(TelaDetalhesPedidoTrocaFinalizadaActivity.class, parcelada(fim)).setup().get();
        ((EditText) fin.findViewById(R.id.txtDetPedidoDetTrocaFinalObservacao)).setText("caixa amassada");
        menu(fin, R.id.item_menu_detalhes_pedido_troca_finalizada_confirmar);
        PEDIDO t = bll.BuscarItemPedido(fim.getStringExtra("NumeroPedido"));
        assertEquals(PEDIDO.TipoPedido.TROCA, t.getTIPO_PEDIDO());
        assertEquals(numero, t.getNUM_PED_ORIGEM());
        assertEquals(PEDIDO.SituacaoPedido.PENDENTE, t.getSITUACAO());
        assertEquals("caixa amassada", t.getOBSERVACAO());
    }

    /** "Limpar pedidos" on the sent list removes sent orders older than the configured days. */
    @Test
    public void limparPedidosEnviados() {
        // Both orders are set to ENVIADO, but only antigo is dated 40 days back, past the 30 days
        // the prompt names. So only antigo is deleted.
        String antigo = pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        String recente = pedidoFechado("00003", "1025", "1", R.id.rbDescAcrescPedido);
        Pedido_BLL bll = new Pedido_BLL(ctx);
        bll.AtualizaStatusPedido(antigo, PEDIDO.SituacaoPedido.ENVIADO);
        bll.AtualizaStatusPedido(recente, PEDIDO.SituacaoPedido.ENVIADO);
        PEDIDO p = bll.BuscarItemPedido(antigo);
        p.setDATA(new java.util.Date(System.currentTimeMillis() - 86400000L * 40));
        bll.UpdatePedido(p);
        TelaPedidosListActivity lista = abrirLista(false);
        menu(lista, R.id.item_menu_pedido_list_limpar_pedidos);
        assertTrue(mensagem(), mensagem().startsWith("Serão apagados todos os pedidos com mais de 30 dia(s)."));
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, bll.BuscarItemPedido(antigo));
        assertNotNull(bll.BuscarItemPedido(recente));
    }

    /** Quick entry (+/-) on the product list puts the items in the order with the running total. */
    @Test
    public void lancamentoRapido() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        menu(pedido, R.id.item_menu_ped_sel_produtos);
        TelaProdutoListActivity produtos = abrirResultado(pedido, TelaProdutoListActivity.class);
        android.widget.CheckBox rapido = produtos.findViewById(R.id.chkProdPesquisaLancamentoRapido);
        if (!rapido.isChecked()) rapido.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView lv = produtos.findViewById(R.id.list);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 40000);
        android.view.View linha = null;
        for (int i = 0; i < lv.getChildCount(); i++)
            if (((TextView) lv.getChildAt(i).findViewById(R.id.lblItemProdCodigoExibicao)).getText().toString().equals("1025")) linha = lv.getChildAt(i);
        assertNotNull(linha);
        // Three taps on plus and one on minus leave 2 units of 1025, 2 × 6,79 = 13,58.
        for (int i = 0; i < 3; i++) linha.findViewById(R.id.imgItemProdAddQtd).performClick();
        linha.findViewById(R.id.imgItemProdRemoverQtd).performClick();
        // The list's back-to-order button finishes it, and devolver hands its result to the order.
        produtos.findViewById(R.id.bntPedListVoltarPedido).performClick();
        devolver(pedido, produtos);
        assertTrue(texto(pedido, R.id.lblPedValorTotalPedido).endsWith(" 13,58"));
        // then through the price screen: 6 x 1001 at 6,99 join the running total (55,52), less the "Leve 6" promotion (4,19)
        venderProduto(pedido, "1001", "6", null);
        assertTrue(texto(pedido, R.id.lblPedValorTotalPedido).endsWith(" 51,32"));
    }

    /** The price screen refuses a quantity off the multiple and a discount above the table's; an item edited, then removed. */
    @Test
    public void negociarItem() {
        // An earlier closed order of 2 × 1025 for the same client gives the product history screen
        // its single row later on.
        pedidoFechado("00003", "1025", "2", R.id.rbDescAcrescPedido);
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        br.com.zallario.emcforcavenda.BLL.Configuracao_BLL cb = new br.com.zallario.emcforcavenda.BLL.Configuracao_BLL(ctx);
        br.com.zallario.emcforcavenda.ENT.CONFIGURACAO conf = cb.BuscarConfiguracao();
        conf.setFLG_PAGAMENTO("N"); // the seller's discount bound to the table (server flag FLG_PAG)
        cb.UpdateConfiguracao(conf);
        TelaProdutoListActivity[] lista = new TelaProdutoListActivity[1];
        // 1005 with quantity 5 is refused for its output multiple. The price screen is finished
        // without a result and the list closed, so only 1025 is sold.
        TelaPrecoProdutoActivity preco = abrirPrecoProduto(pedido, lista, "1005");
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("5");
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        assertTrue(mensagem(), mensagem().startsWith("Este produto possui múltiplo de saída."));
        preco.finish();
        lista[0].onBackPressed();
        devolver(pedido, lista[0]);
        preco = abrirPrecoProduto(pedido, lista, "1025");
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("2");
        menu(preco, R.id.item_menu_preco_produto_hist_prod); // the client's purchases of 1025: the order above
        TelaHistoricoProdutoActivity historico = abrirProxima(preco, TelaHistoricoProdutoActivity.class);
        assertEquals(1, ((ListView) historico.findViewById(R.id.lstHistProd)).getAdapter().getCount());
        ((EditText) preco.findViewById(R.id.txtPrecoProdDesconto)).setText("20");
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        assertTrue(!preco.isFinishing());
        ((EditText) preco.findViewById(R.id.txtPrecoProdDesconto)).setText("5");
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        devolver(lista[0], preco);
        lista[0].onBackPressed();
        devolver(pedido, lista[0]);
        // edit: the order list row, "editar item", quantity 4
        ListView lv = pedido.findViewById(R.id.listPedProduto);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        menu(pedido, R.id.item_menu_ped_edit_item);
        preco = abrirResultado(pedido, TelaPrecoProdutoActivity.class);
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("4");
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        devolver(pedido, preco);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Deleting the only item asks for confirmation, after which the adapter is empty.
        menu(pedido, R.id.item_menu_ped_delete_item);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("O item foi excluido com sucesso!", mensagem());
        assertEquals(0, lv.getAdapter().getCount());
    }

    /** Sending rule: below the central's minimum version the order is not sent and the button is offered again. */
    @Test
    public void versaoMinimaImpedeEnvio() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        venderProduto(pedido, "1025", "2", null);
        TelaPedidoFinalizadoActivity fim = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1);
        String numero = fim.getIntent().getStringExtra("NumeroPedido");
        // The server's minimum mobile version is raised to 99.0.0, so sending from the finished
        // screen is refused. The order stays PENDENTE, no server row appears and the send button
        // stays enabled.
        servidor.dados().linhas("versao").get(0).put("MINIMA_MOBILE", "99.0.0");
        fim.findViewById(R.id.btnPedidoFinalizadoEnviarPedido).performClick();
        aguardarComunicacao();
        assertTrue(ultimaMensagem(), ultimaMensagem().contains("inferior à versão mínima exigida pela central (99.0.0)"));
        assertEquals(PEDIDO.SituacaoPedido.PENDENTE, new Pedido_BLL(ctx).BuscarItemPedido(numero).getSITUACAO());
        assertEquals(null, servidor.dados().primeiro("pedido", "Numero", numero));
        assertTrue(fim.findViewById(R.id.btnPedidoFinalizadoEnviarPedido).isEnabled());
    }

    // ---- promotions and similar products ------------------------------------------------

    private List<PEDIDO_PRODUTO_PROMOCAO> promocoesSalvas(String numero) {
        // Returns the order's saved promotions, each with its activator and benefit lists.
        return new PedidoProdutoPromocao_BLL(ctx).BuscarPedidoProdutoPromocao(numero);
    }

    /** 6 soft drinks trigger the central's "Leve 6" promotion: 10 % off shown on the order, saved on closing with its activator. */
    @Test
    public void promocaoNoPedido() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        venderProduto(pedido, "1001", "6", null);
        assertEquals("Desc. Promoção:    4,19", texto(pedido, R.id.lblPedVoceEconomizou)); // 10 % of 6 x 6,99
        assertEquals("Total:    37,74", texto(pedido, R.id.lblPedValorTotalPedido)); // 41,94 - 4,194
        // One promotion is saved with club id 1. Its discount, rounded HALF_UP to two places, is
        // 4.19, and it has one activator of 6 units.
        String numero = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1).getIntent().getStringExtra("NumeroPedido");
        List<PEDIDO_PRODUTO_PROMOCAO> promocoes = promocoesSalvas(numero);
        assertEquals(1, promocoes.size());
        assertEquals(Integer.valueOf(1), promocoes.get(0).getID_CLUBE_PROMOCOES());
        assertEquals("4.19", promocoes.get(0).getVALOR_DESCONTO().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        assertEquals(1, promocoes.get(0).getLST_ATIVADORES_PROMOCAO().size());
        assertEquals(0, promocoes.get(0).getLST_ATIVADORES_PROMOCAO().get(0).getQTDE_ITENS().compareTo(new BigDecimal(6)));
    }

    /** Promotion rules: below the buying quantity nothing applies; the mix adds cola and guaraná up; the expired promotion never applies. */
    @Test
    public void regrasAtivacaoPromocao() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        // Five units of 1001 stay below the buying quantity. One unit of 1002 completes the mix
        // and the discount appears. Adding 1016 leaves the discount text unchanged.
        venderProduto(pedido, "1001", "5", null);
        assertEquals("Desc. Promoção:    0,00", texto(pedido, R.id.lblPedVoceEconomizou));
        venderProduto(pedido, "1002", "1", null);
        String comMix = texto(pedido, R.id.lblPedVoceEconomizou);
        assertEquals("Desc. Promoção:    4,19", comMix);
        venderProduto(pedido, "1016", "2", null); // "Limpeza de verão" ended in 2025
        assertEquals(comMix, texto(pedido, R.id.lblPedVoceEconomizou));
    }

    /** Promotion rule: buy 10 biscuits, get 1, tied to cash: the free unit shows as the payment-linked promotion and is saved as its benefit. */
    @Test
    public void promocaoComBeneficio() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        // 11 biscuits show 5,99, the price of one, as the payment-linked promotion, while the
        // plain promotion line stays at zero.
        venderProduto(pedido, "1023", "11", null);
        assertEquals("Promoção Vinc. Pagto:    5,99", texto(pedido, R.id.lblPedDescPromocaoFormaPagto)); // one biscuit
        assertEquals("Desc. Promoção:    0,00", texto(pedido, R.id.lblPedVoceEconomizou));
        venderProduto(pedido, "1001", "6", null); // the "Leve 6" promotion in the same order
        String numero = fecharPedido(pedido, R.id.rbDescAcrescPedido, 1).getIntent().getStringExtra("NumeroPedido");
        List<PEDIDO_PRODUTO_PROMOCAO> promocoes = promocoesSalvas(numero);
        assertEquals(2, promocoes.size());
        // No order of the two saved promotions is assumed: the biscuit one is the one with
        // PROMOCAO_COND_PAGTO "S".
        PEDIDO_PRODUTO_PROMOCAO biscoito = promocoes.get(promocoes.get(0).getPROMOCAO_COND_PAGTO().equals("S") ? 0 : 1);
        assertEquals(1, biscoito.getLST_BENEFICIOS_PROMOCAO().size());
        assertEquals(0, biscoito.getLST_BENEFICIOS_PROMOCAO().get(0).getQTDE_ITENS().compareTo(BigDecimal.ONE));
        // each promotion is read back with its own activators and benefits only
        for (PEDIDO_PRODUTO_PROMOCAO promocao : promocoes) {
            for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : promocao.getLST_ATIVADORES_PROMOCAO())
                assertEquals(promocao.getCODIGO_CHAVE(), ativador.getCODIGO_CHAVE());
            for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO beneficio : promocao.getLST_BENEFICIOS_PROMOCAO())
                assertEquals(promocao.getCODIGO_CHAVE(), beneficio.getCODIGO_CHAVE());
        }
    }

    /** The price screen offers the product's similars; the similar-products screen adds the guaraná beside the cola. */
    @Test
    public void produtosSimilares() {
        TelaNovoPedidoActivity pedido = abrirNovoPedido();
        escolherCliente(pedido, "00003");
        TelaProdutoListActivity[] lista = new TelaProdutoListActivity[1];
        // 1001 has similars, so the checkbox is visible. Ticking it with quantity 2 makes the
        // product list open the similar-products screen after the price result.
        TelaPrecoProdutoActivity preco = abrirPrecoProduto(pedido, lista, "1001");
        android.widget.CheckBox similares = preco.findViewById(R.id.chkPrecoProdLancarSimilares);
        assertEquals(android.view.View.VISIBLE, similares.getVisibility());
        ((EditText) preco.findViewById(R.id.txtPrecoProdQtdeVenda)).setText("2");
        similares.performClick();
        menu(preco, R.id.item_menu_preco_produto_confirmar);
        devolver(lista[0], preco);
        TelaProdutosSimilaresActivity tela = abrirResultado(lista[0], TelaProdutosSimilaresActivity.class);
        android.widget.LinearLayout linhas = tela.findViewById(R.id.linearProdSimilarListLinear);
        assertEquals(2, linhas.getChildCount());
        for (int i = 0; i < linhas.getChildCount(); i++) {
            EditText qtde = linhas.getChildAt(i).findViewById(R.id.txtItemProdSimilarQtde);
            String codigo = ((TextView) linhas.getChildAt(i).findViewById(R.id.lblItemProdSimilarCodigo)).getText().toString();
            if (codigo.equals("1001")) assertEquals("2,00", qtde.getText().toString());
            // The 1002 field is given focus, through the shadow as well, before 3 is typed.
            if (codigo.equals("1002")) { qtde.requestFocus(); shadowOf(tela).setCurrentFocus(qtde); qtde.setText("3"); }
        }
        menu(tela, R.id.item_menu_produto_similar_confirmar);
        devolver(lista[0], tela);
        lista[0].onBackPressed();
        devolver(pedido, lista[0]);
        // Two order rows: 2 of 1001 and 3 of 1002.
        assertEquals(2, ((ListView) pedido.findViewById(R.id.listPedProduto)).getAdapter().getCount());
        assertEquals("Total:    34,95", texto(pedido, R.id.lblPedValorTotalPedido)); // 5 x 6,99
    }
}
