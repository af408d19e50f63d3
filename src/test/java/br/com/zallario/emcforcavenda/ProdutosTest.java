/*
 * Exercises the product screens under Robolectric. Each test edits rows on the test server in
 * servidor where it needs other data, calls dadosSincronizados, then reaches a screen by clicking
 * from principal or by building an activity from an Intent. The private helpers at the end carry
 * every interaction. menu and layout first idle the main looper; clicks and checkbox taps need a
 * laid-out ListView, while linha builds a row straight from the adapter. The dialog helpers wait
 * for the server reply before reading the last alert. Server edits come before the sync or the
 * online refresh that is meant to show them.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import br.com.zallario.emcforcavenda.BLL.ProdutoFavorito_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.EMC.TouchImageView;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing and searching the catalogue, inspecting a product and managing favourite
 * products, each from the main menu after the device is registered and the data synced.
 */
public class ProdutosTest extends AppTeste {

    // ------------------------------------------------------------------ browse and search the catalogue

    @Test
    public void buscaNoCatalogoComMarkupEstoqueEPromocao() {
        // the office lets seller 001 add up to 20 % to the prices; he sets 10 % on the markup screen
        servidor.dados().primeiro("vendedor", "COD_VEND", "001").put("PERC_MARKUP_MAX_VENDA", "20");
        // The limit is edited before the sync so the synced data carries it; the 10 % entered
        // below stays under the 20 % ceiling and is accepted.
        dadosSincronizados();
        TelaDefinirMarkupVenda markup = Robolectric.buildActivity(TelaDefinirMarkupVenda.class).setup().get();
        ((EditText) markup.findViewById(R.id.txtMarkupVendaValorMarkup)).setText("10");
        markup.findViewById(R.id.btnMarkupVendaConfirmar).performClick();
        // The confirmation text proves the markup was stored before the product list is opened
        // with it applied.
        assertEquals("O valor foi alterado com sucesso.", ultimaMensagem());

        TelaProdutoListActivity tela = abrirProdutos();
        ListView lista = tela.findViewById(R.id.list);
        // the seller's table (2) leaves out 1006 and 1021
        assertEquals(30, lista.getCount());
        // 1021 is not asserted here; the picker test later finds it in the list when table 1 is
        // passed in.
        assertFalse(codigosNaLista(lista).contains("1006"));

        // The search narrows the same ListView, so lista stays valid and its count drops to the
        // single rice row.
        pesquisar(tela, "arroz");
        assertEquals(1, lista.getCount());
        View linha = linha(lista, 0);
        assertEquals("Arroz tipo 1 5 kg", texto(linha, R.id.lblItemProdNome));
        // 27.90 plus the 4 % of table 2 = 29.02, plus the 10 % markup
        assertEquals("R$ 31,92", texto(linha, R.id.lblItemProdPreco));
        // Stock shows three decimals with a comma, the same format the details screen uses for
        // this product later.
        assertEquals("QTD 5,000", texto(linha, R.id.lblItemProdQtde));

        // The promotion filter replaces the search result, leaving 1001 and 1002 in that order;
        // selecting the first row makes the promotion panel show its text.
        menu(tela, R.id.item_menu_prod_promocao_produtos);
        assertEquals(codigos("1001", "1002"), codigosNaLista(lista));
        clicar(lista, 0);
        assertEquals(View.VISIBLE, tela.findViewById(R.id.pnProdList_PainelPromocao).getVisibility());
        assertEquals("Desconto em compras de 6 unidades ou mais.", texto(tela, R.id.lblProdList_Promocao));
    }

    @Test
    public void filtrosNovosKitsMaisVendidosESomenteCodigo() {
        // two sales of this month on the server: 1010 sells most, then 1004
        venderNoServidor("1010", "40");
        venderNoServidor("1004", "12");
        // Both sales must be on the server before this sync for the best-seller filter to rank
        // them.
        dadosSincronizados();
        TelaProdutoListActivity tela = abrirProdutos();
        ListView lista = tela.findViewById(R.id.list);

        menu(tela, R.id.item_menu_prod_novos_produtos);
        // The order 1029, 1030, 1028 is part of what is asserted; the kit filter that follows
        // leaves only 1015.
        assertEquals(codigos("1029", "1030", "1028"), codigosNaLista(lista));
        menu(tela, R.id.item_menu_prod_composto_produtos);
        assertEquals(codigos("1015"), codigosNaLista(lista));
        menu(tela, R.id.item_menu_prod_mais_vendidos_produtos);
        // In best-seller mode the search field is disabled; only the first two rows are checked,
        // so the order of products with no sales is left open.
        assertFalse(tela.findViewById(R.id.txtProdPesquisaProduto).isEnabled());
        assertEquals(codigos("1010", "1004"), codigosNaLista(lista).subList(0, 2));

        menu(tela, R.id.item_menu_prod_todos_produtos);
        // Code-only search matches the whole code: "1026-500" and "1026" each return just that
        // product, and the prefix "102" returns nothing and shows the empty-result label.
        tela.findViewById(R.id.rbrbProdFiltroSomenteCodigo).performClick();
        pesquisar(tela, "1026-500");
        assertEquals(codigos("1026-500"), codigosNaLista(lista));
        pesquisar(tela, "1026");
        assertEquals(codigos("1026"), codigosNaLista(lista));
        pesquisar(tela, "102");
        assertEquals(View.VISIBLE, tela.findViewById(R.id.lblProdPesquisaProdutoNenhumRegistro).getVisibility());
    }

    @Test
    public void clienteDoPedidoMostraImpostoELucratividade() {
        // bread with ICMS ST charged by the seller (Simples Nacional, CSOSN 202)
        servidor.dados().primeiro("produto", "CODIGO", "1022").put("CSOSN", "202");
        // The CSOSN change must precede the sync for the picker to compute ST on 1022.
        dadosSincronizados();
        // the product picker as the order screen opens it for a client of MG
        Intent intent = new Intent(ctx, TelaProdutoListActivity.class)
                .putExtra("SelecionarProdutoVenda", true).putExtra("ExibirPrecoAtacado", false)
                .putExtra("CodigoCliente", "00001").putExtra("lstProdutosPedidoAtual", new ArrayList<String>())
                .putExtra("CodTabelaPreco", 1).putExtra("ValorDebitoCreditoPedidoAtual", 0f);
        // Built straight from the Intent; price table 1 and client 00001 drive the prices and tax
        // shown.
        TelaProdutoListActivity tela = Robolectric.buildActivity(TelaProdutoListActivity.class, intent).setup().get();
        ListView lista = tela.findViewById(R.id.list);
        pesquisar(tela, "1022");
        View linha = linha(lista, 0);
        // ST on 8.99: 8.99 x 1.35 x 18 % less the own 18 % ICMS = 0.57, beside the total with tax
        assertEquals(View.VISIBLE, linha.findViewById(R.id.lnItemProdLinhaImpostoPrevisto).getVisibility());
        // Worked: 8.99 × 1.35 = 12.1365, × 18 % = 2.1846, less 8.99 × 18 % = 1.6182, gives 0.5664,
        // shown as 0,57; the total adds it to 8.99 for 9,56. endsWith is used because the label
        // has text before the amount.
        assertTrue(texto(linha, R.id.lblItemProdImpostoPrevisto).endsWith("R$ 0,57"));
        assertEquals("Total: R$ 9,56", texto(linha, R.id.lblItemProdImpostoPrevistoTotalProd));
        // profit colour of the code against the seller's bands, ideal 30 % and reduced 15 %:
        // (8.99 - 6.11) / 8.99 = 32 % is green, 1001 at (6.99 - 5.09) / 6.99 = 27 % orange
        assertEquals(ctx.getResources().getColor(R.color.ForestGreen), ((TextView) linha.findViewById(R.id.lblItemProdCodigoExibicao)).getCurrentTextColor());

        // name colours: kit brown, new violet, promotion blue
        pesquisar(tela, "");
        // The empty search brings back the full list, so codes outside the 1022 search can be
        // found by posicao.
        assertEquals(ctx.getResources().getColor(R.color.Brown), corDoNome(lista, "1015"));
        assertEquals(ctx.getResources().getColor(R.color.DarkViolet), corDoNome(lista, "1028"));
        assertEquals(ctx.getResources().getColor(R.color.Blue), corDoNome(lista, "1001"));
        // 27 % lies between the reduced 15 % and ideal 30 % bands, hence orange rather than green.
        assertEquals(ctx.getResources().getColor(R.color.Orange), ((TextView) linha(lista, posicao(lista, "1001")).findViewById(R.id.lblItemProdCodigoExibicao)).getCurrentTextColor());
        // 1021 is listed here although table 2 hid it in the first test; its quantity label is
        // red.
        assertEquals(ctx.getResources().getColor(R.color.Red), ((TextView) linha(lista, posicao(lista, "1021")).findViewById(R.id.lblItemProdQtde)).getCurrentTextColor());
    }

    // ------------------------------------------------------------------ inspect a product

    @Test
    public void detalhesComEstoqueEPrecoOnlineGravados() {
        dadosSincronizados();
        // abrirDetalhes uses the code-only search, so "1007" matches exactly one row.
        TelaProdutoEditActivity detalhe = abrirDetalhes("1007");
        assertEquals("Arroz tipo 1 5 kg", texto(detalhe, R.id.lblDetProdDescricao));
        assertEquals("5,000", texto(detalhe, R.id.lblDetProdEstoque));
        assertEquals("Uso geral", texto(detalhe, R.id.lblDetProdAplicacao));

        // the office received stock and changed the price meanwhile
        Map<String, String> noServidor = servidor.dados().primeiro("produto", "CODIGO", "1007");
        // Only the server row changes here; the device's values stay as synced until the refresh
        // is confirmed.
        noServidor.put("QUANTIDADE", "80");
        noServidor.put("PRECOVENDA", "29.90");
        detalhe.findViewById(R.id.btnProdEditAtualizacaoOnline).performClick();
        // Once the reply arrives the online labels already show 80 and 29.90, before the question
        // is answered.
        AlertDialog pergunta = aguardarDialogo();
        assertEquals("80,000", texto(detalhe, R.id.lblDetProdEstoqueOnline));
        assertEquals("29,90", texto(detalhe, R.id.lblDetProdPrecoVendaOnline));
        // Answering yes writes the online values to the local product, checked on screen and again
        // through Produto_BLL.
        responder(pergunta, AlertDialog.BUTTON_POSITIVE);
        assertEquals("80,000", texto(detalhe, R.id.lblDetProdEstoque));
        PRODUTO gravado = new Produto_BLL(ctx).BuscarProduto(null, false, "1007", null);
        // compareTo is used because BigDecimal equals also compares scale, so 80 and 80.000 would
        // not be equal.
        assertEquals(0, new BigDecimal("80").compareTo(gravado.getQUANTIDADE()));
        assertEquals(0, new BigDecimal("29.90").compareTo(gravado.getPRECOVENDA()));

        // The application text has its own button; the dialog shows the new text, the label
        // updates, and BuscarAplicacaoProduto returns it from local storage.
        noServidor.put("APLICACAO", "Cozinha industrial");
        detalhe.findViewById(R.id.btnProdEditBuscarAplicacao).performClick();
        assertEquals("Cozinha industrial", mensagem(aguardarDialogo()));
        assertEquals("Cozinha industrial", texto(detalhe, R.id.lblDetProdAplicacao));
        assertEquals("Cozinha industrial", new Produto_BLL(ctx).BuscarAplicacaoProduto("1007"));
    }

    @Test
    public void imagemDoServidorEmZoom() {
        dadosSincronizados();
        TelaProdutoEditActivity detalhe = abrirDetalhes("1007");
        detalhe.findViewById(R.id.btnProdEditVisualizarImagem).performClick();
        // The download must finish before the image screen is taken from the started activities.
        aguardarComunicacao();
        TelaImagemProdutoActivity imagem = abrirProxima(detalhe, TelaImagemProdutoActivity.class);
        TouchImageView vista = imagem.findViewById(R.id.imgProdutoImagem);
        assertNotNull(vista.getDrawable());
        assertEquals("Arroz tipo 1 5 kg", texto(imagem, R.id.lblImgProdDescricao));
        // After the download the image for 1007 exists on the device.
        assertTrue(Util.ExisteImagemProduto(ctx, "1007"));

        // without an image on the server nor on the device, the user is told so
        TelaProdutoEditActivity semImagem = abrirDetalhes("1002");
        // Clearing the queue makes the null check below prove that the click on 1002 started no
        // screen.
        shadowOf(semImagem).clearNextStartedActivities();
        semImagem.findViewById(R.id.btnProdEditVisualizarImagem).performClick();
        assertEquals("O produto não possui imagem!", mensagem(aguardarDialogo()));
        assertNull(shadowOf(semImagem).getNextStartedActivity());
    }

    @Test
    public void itensDoKitComTotalELotes() {
        dadosSincronizados();
        TelaProdutoListActivity tela = abrirProdutos();
        ListView lista = tela.findViewById(R.id.list);
        // The kit row is selected before the menu, since the composition item acts on the selected
        // product.
        pesquisar(tela, "Kit cesta");
        clicar(lista, 0);
        menu(tela, R.id.item_menu_prod_itens_composicao);
        TelaDetalhesComposicaoActivity kit = abrirProxima(tela, TelaDetalhesComposicaoActivity.class);
        ListView itens = kit.findViewById(R.id.lstDetProdComposicao);
        assertEquals(5, itens.getCount());
        // The header shows the kit code and the list five components; the total label below keeps
        // a leading space before R$, its parts adding up as 44.32, 62.99, 77.39, 90.98.
        assertEquals("1015", texto(kit, R.id.lblDetProdCompCodigoComp));
        // the components at table 2 (+4 %) less the kit's 5 %: 27.56 + 16.76 + 18.67 + 14.40 + 13.59
        assertEquals(" R$ 90,98", texto(kit, R.id.lblDetProdCompValor));

        // Back on the same product list, the code-only filter and exact "1026" search select the
        // product whose lots are listed.
        tela.findViewById(R.id.rbrbProdFiltroSomenteCodigo).performClick();
        pesquisar(tela, "1026");
        clicar(lista, 0);
        menu(tela, R.id.item_menu_prod_contole_lote);
        TelaControleLoteActivity lotes = abrirProxima(tela, TelaControleLoteActivity.class);
        ListView listaLotes = lotes.findViewById(R.id.lstLoteProdutos);
        // The lot rows are read only after the wait, so the count of 2 and the first lot number
        // come from the finished reply.
        aguardarComunicacao();
        assertEquals(2, listaLotes.getCount());
        assertEquals("L2611A", texto(linha(listaLotes, 0), R.id.lblLoteProdNumero));
    }

    // ------------------------------------------------------------------ favourite products

    @Test
    public void favoritosEscolhidosPrecificadosParaClienteERemovidos() {
        dadosSincronizados();
        TelaProdutoListActivity produtos = abrirProdutos();
        menu(produtos, R.id.item_menu_prod_gerenciar_favoritos);
        TelaProdutosFavoritosGerenciarActivity favoritos = abrirProxima(produtos, TelaProdutosFavoritosGerenciarActivity.class);
        ListView lista = favoritos.findViewById(R.id.listProdFavoritos);
        // The empty label shows the favourites start with none.
        assertEquals(View.VISIBLE, favoritos.findViewById(R.id.lblProdFavPesquisaNenhumRegistro).getVisibility());

        // pick two products in the product list, then go back to the favourites
        menu(favoritos, R.id.item_menu_prod_fav_sel_produtos);
        // The started intent is reused to build the picker, so it opens with the extras the
        // favourites screen passed.
        ShadowActivity.IntentForResult pedido = shadowOf(favoritos).getNextStartedActivityForResult();
        TelaProdutoListActivity seletor = Robolectric.buildActivity(TelaProdutoListActivity.class, pedido.intent).setup().get();
        ListView listaSeletor = seletor.findViewById(R.id.list);
        marcarFavorito(listaSeletor, "1001");
        marcarFavorito(listaSeletor, "1010");
        // The back button sets the picker's result; receiveResult hands it to the favourites
        // screen, which then lists 2 rows while the database also holds 2.
        seletor.findViewById(R.id.bntPedListVoltarPedido).performClick();
        shadowOf(favoritos).receiveResult(pedido.intent, shadowOf(seletor).getResultCode(), shadowOf(seletor).getResultIntent());
        assertEquals(2, lista.getCount());
        assertEquals(2, new ProdutoFavorito_BLL(ctx).BuscarTodosProdutoFavorito(null, null, false, null).size());

        // priced for the client 00001 (table 1: 1001 costs 6.99 instead of 7.49)
        menu(favoritos, R.id.item_menu_prod_fav_sel_cliente);
        ShadowActivity.IntentForResult cliente = shadowOf(favoritos).getNextStartedActivityForResult();
        // The client screen is never built; the result it would return, client 00001, is fed in
        // directly.
        shadowOf(favoritos).receiveResult(cliente.intent, Activity.RESULT_OK, new Intent().putExtra("ClienteSelecionado", "00001"));
        assertEquals("Supermercado Bom Preço", texto(favoritos, R.id.txtProdFavNomeCliente));
        View refri = linha(lista, posicaoFav(lista, "1001"));
        assertEquals("R$ 7,49", texto(refri, R.id.lblItemProdFavPrecoAnterior));
        assertEquals("R$ 6,99", texto(refri, R.id.lblItemProdFavPrecoAtual));
        // For 1001 the previous price reads 7.49 and the current 6.99, the previous one drawn in
        // brown.
        assertEquals(ctx.getResources().getColor(R.color.Brown), ((TextView) refri.findViewById(R.id.lblItemProdFavPrecoAnterior)).getCurrentTextColor());

        // Adjusting stores the client price, so afterwards the previous price also reads 6.99.
        favoritos.findViewById(R.id.bntProdFavBotaoAjustarPrecoesFavoritos).performClick();
        assertEquals("Preços atualizados!", ultimaMensagem());
        assertEquals("R$ 6,99", texto(linha(lista, posicaoFav(lista, "1001")), R.id.lblItemProdFavPrecoAnterior));

        // unticking a favourite asks, then removes it
        layout(lista);
        lista.getChildAt(posicaoFav(lista, "1001")).findViewById(R.id.chkItemProdFavDefinido).performClick();
        AlertDialog pergunta = ultimoAlerta();
        assertEquals("Deseja excluir o item selecionado?", ultimaMensagem());
        // Confirming removes 1001 from both the list and the database, leaving 1010.
        responder(pergunta, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, lista.getCount());
        List<PRODUTO_FAVORITO> restantes = new ProdutoFavorito_BLL(ctx).BuscarTodosProdutoFavorito(null, null, false, null);
        assertEquals("1010", restantes.get(0).getCODIGO());

        // the favourites are a filter of the catalogue
        menu(produtos, R.id.item_menu_prod_favoritos_produtos);
        assertEquals(codigos("1010"), codigosNaLista(produtos.findViewById(R.id.list)));
    }

    // ------------------------------------------------------------------ helpers

    /** A sale of this month of the product, as the server holds a received order. */
    private void venderNoServidor(String produto, String quantidade) {
        // The order number is "9" plus the product code, e.g. "91010", so each call makes a
        // distinct order and the item links to it through _PEDIDO.
        String numero = "9" + produto;
        Map<String, String> pedido = new HashMap<>();
        pedido.put("Numero", numero);
        // Current local time without nanoseconds in ISO-8601 form, which places the sale in the
        // current month.
        pedido.put("Data", java.time.LocalDateTime.now().withNano(0).toString());
        pedido.put("StatusOS", "F");
        servidor.dados().linhas("pedido").add(pedido);
        Map<String, String> item = new HashMap<>();
        item.put("_PEDIDO", numero);
        item.put("Produto", produto);
        // Quantidade1 carries the amount that ranks the product, 40 for 1010 and 12 for 1004.
        item.put("Quantidade1", quantidade);
        servidor.dados().linhas("pedido_itensPedido").add(item);
    }

    private TelaProdutoListActivity abrirProdutos() {
        // Clearing first lets abrirProxima pick the list opened by this click, not a screen
        // started by an earlier call.
        shadowOf(principal).clearNextStartedActivities();
        principal.findViewById(R.id.btnProdutos).performClick();
        return abrirProxima(principal, TelaProdutoListActivity.class);
    }

    /** Product list, code-only search of the product, the row selected, menu "Detalhes do Produto". */
    private TelaProdutoEditActivity abrirDetalhes(String codigo) {
        TelaProdutoListActivity tela = abrirProdutos();
        tela.findViewById(R.id.rbrbProdFiltroSomenteCodigo).performClick();
        pesquisar(tela, codigo);
        // The single match of the exact code search is selected before the details menu item acts
        // on it.
        clicar(tela.findViewById(R.id.list), 0);
        menu(tela, R.id.item_menu_prod_detalhes_produtos);
        return abrirProxima(tela, TelaProdutoEditActivity.class);
    }

    private void pesquisar(Activity tela, String texto) {
        EditText campo = tela.findViewById(R.id.txtProdPesquisaProduto);
        campo.setText(texto);
        // Each search is triggered by an Enter key press after the text is set; only the key-down
        // event is sent.
        campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void menu(Activity tela, int item) {
        // Runs pending main-thread work from earlier steps before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(tela).clickMenuItem(item);
    }

    private void layout(ListView lista) {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 480 × 20000 specs give the list room to create a child for each row it can fit,
        // which the click helpers read through getChildAt.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 20000);
    }

    private void clicar(ListView lista, int posicao) {
        layout(lista);
        // getChildAt counts visible children only, hence the offset by the first visible position;
        // the row id comes from the adapter.
        lista.performItemClick(lista.getChildAt(posicao - lista.getFirstVisiblePosition()), posicao, lista.getItemIdAtPosition(posicao));
    }

    private void marcarFavorito(ListView lista, String codigo) {
        layout(lista);
        // The row position is used directly as a child index, which holds while the first visible
        // position is 0 after layout.
        lista.getChildAt(posicao(lista, codigo)).findViewById(R.id.chkItemProdDefinirFavorito).performClick();
    }

    private View linha(ListView lista, int posicao) {
        // Builds a fresh row view from the adapter with nothing to recycle, so rows can be read
        // without layout, even ones off screen.
        return lista.getAdapter().getView(posicao, null, lista);
    }

    private int posicao(ListView lista, String codigo) {
        for (int i = 0; i < lista.getCount(); i++)
            if (((PRODUTO) lista.getItemAtPosition(i)).getCODIGO_EXIBICAO().equals(codigo)) return i;
        // A missing code fails the test with "sem" and the code rather than returning an index.
        throw new AssertionError("sem " + codigo);
    }

    private int posicaoFav(ListView lista, String codigo) {
        for (int i = 0; i < lista.getCount(); i++)
            if (((PRODUTO_FAVORITO) lista.getItemAtPosition(i)).getCODIGO_EXIBICAO().equals(codigo)) return i;
        // Same search for favourites lists, whose items are PRODUTO_FAVORITO; both helpers compare
        // the display code.
        throw new AssertionError("sem " + codigo);
    }

    private int corDoNome(ListView lista, String codigo) {
        return ((TextView) linha(lista, posicao(lista, codigo)).findViewById(R.id.lblItemProdNome)).getCurrentTextColor();
    }

    private List<String> codigosNaLista(ListView lista) {
        List<String> r = new ArrayList<>();
        // Display codes in adapter order, so comparing with codigos checks both membership and
        // order.
        for (int i = 0; i < lista.getCount(); i++) r.add(((PRODUTO) lista.getItemAtPosition(i)).getCODIGO_EXIBICAO());
        return r;
    }

    private static List<String> codigos(String... c) {
        // Arrays.asList compares element by element in order, matching what codigosNaLista
        // returns.
        return java.util.Arrays.asList(c);
    }

    private static String texto(View v, int id) {
        // A view that is not a TextView fails with a ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String mensagem(AlertDialog d) {
        // String.valueOf turns a null message into "null" instead of throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Waits for the server's reply and returns the message the screen then shows. */
    private AlertDialog aguardarDialogo() {
        // Waiting first ensures the alert read is the one shown for the reply.
        aguardarComunicacao();
        return ultimoAlerta();
    }
}
