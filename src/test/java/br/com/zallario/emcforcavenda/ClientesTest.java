/*
 * Runs customer tasks through the real screens, starting from the main activity that the AppTeste
 * helpers open, log into or synchronize: searching the client list, picking a client for an order,
 * opening a client's record, registering and editing clients, and listing the products and earlier
 * orders of a client. The private helpers navigate between screens, type into fields, tap list
 * rows and read list contents. pedidoAnterior writes orders straight through the BLL classes so
 * the product and order screens have history to show. Within a single test, the demo field keeps
 * one logged-in demo main screen that every abrirCadastroDemo call reuses. Consultas.iniciar runs
 * before each test so the CNPJ and CEP look-ups have something to answer them.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import br.com.zallario.emcforcavenda.BLL.ClientesEdit_BLL;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;
import consultas.Consultas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer tasks, each from the app's start: find a client, view it, register one with the
 * CNPJ and CEP look-ups (stand-ins of stubs/consultas), edit it, its usual products and its orders.
 */
public class ClientesTest extends AppTeste {

    @Before
    public void iniciarConsultas() throws Exception {
        // Called afresh before every test, ahead of any CNPJ or CEP look-up that the test
        // triggers.
        Consultas.iniciar();
    }

    // ---- helpers of this class ----

    /** Demo install logged in, pointed at the stand-in server (no company data). */
    private TelaPrincipalActivity menuDemo() {
        // The server is set with apontarServidor between opening the app and logging in with
        // "emc", and the screen that is returned is the logged-in main screen.
        TelaPrincipalActivity p = abrirApp();
        apontarServidor();
        entrar(p, "emc");
        return p;
    }

    private TelaClienteListActivity abrirClientes(TelaPrincipalActivity p) {
        p.findViewById(R.id.btnClientes).performClick();
        // abrirProxima picks up the activity that the button click started from p and returns it
        // as the given class.
        return abrirProxima(p, TelaClienteListActivity.class);
    }

    private static void digitar(Activity a, int id, String valor) {
        ((EditText) a.findViewById(id)).setText(valor);
    }

    private static String uf(Activity cad) {
        // The state spinner holds plain strings; after a CEP that is not found, the selection
        // reads "--".
        return (String) ((Spinner) cad.findViewById(R.id.ddlCadCliEstado)).getSelectedItem();
    }

    /** Clicks a look-up button and lets the look-up run to its end. */
    private void consultar(Activity cad, int botao) {
        cad.findViewById(botao).performClick();
        // The look-up's results are read only after aguardarComunicacao returns, so assertions
        // made right after the click would find the fields unfilled.
        aguardarComunicacao();
    }

    /** Types a search and confirms it with Enter, as the keyboard does. */
    private static void pesquisar(TelaClienteListActivity lista, String texto) {
        EditText campo = lista.findViewById(R.id.txtCliPesquisaCliente);
        campo.setText(texto);
        // Only ACTION_DOWN is sent; idling the main looper then runs the work the key posted, so
        // the list is filtered before it is read.
        campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> nomes(Activity tela, int lista) {
        ListView lv = tela.findViewById(lista);
        List<String> r = new ArrayList<>();
        // Reads every adapter row, not only the visible ones, and casts each to CLIENTES.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) r.add(((CLIENTES) lv.getAdapter().getItem(i)).getNOME());
        return r;
    }

    /** Taps the row of the given client code (twice quickly = double-click). */
    private static void tocarCliente(TelaClienteListActivity lista, String codigo, int vezes) {
        ListView lv = lista.findViewById(R.id.list);
        // populateItems lays out the ListView's rows so getChildAt can return a view for the
        // tapped position.
        shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (codigo.equals(((CLIENTES) lv.getAdapter().getItem(i)).getCODIGO())) {
                // Subtracting the first visible position turns the adapter position into a child
                // index; the position is also passed as the row id.
                for (int v = 0; v < vezes; v++) lv.performItemClick(lv.getChildAt(i - lv.getFirstVisiblePosition()), i, i);
                return;
            }
        }
        // Fails the test when the code is not among the adapter's rows, rather than tapping
        // nothing.
        throw new AssertionError("cliente " + codigo + " fora da lista");
    }

    // ---- find a client ----

    @Test
    public void pesquisarClientePorNomeECidade() {
        TelaClienteListActivity lista = abrirClientes(sincronizar());
        assertTrue(nomes(lista, R.id.list).contains("Padaria Pão Quente"));

        pesquisar(lista, "padaria");
        // Lowercase "padaria" matches both bakeries, and the expected list also fixes their order.
        assertEquals(List.of("Padaria Doce Vida", "Padaria Pão Quente"), nomes(lista, R.id.list));

        // Switches the search from name to city before the next search.
        lista.findViewById(R.id.rbCliFiltroCidade).performClick();
        pesquisar(lista, "Contagem");
        assertTrue(nomes(lista, R.id.list).contains("Supermercado Bom Preço"));
        assertFalse(nomes(lista, R.id.list).contains("Padaria Pão Quente"));

        pesquisar(lista, "Xique-Xique");
        // A search with no match shows the empty-list label.
        assertEquals(View.VISIBLE, lista.findViewById(R.id.lblCliPesquisaClienteNenhumRegistro).getVisibility());
    }

    @Test
    public void legendaDeValidadeEPesquisaDinamica() {
        TelaClienteListActivity lista = abrirClientes(sincronizar());
        int todos = nomes(lista, R.id.list).size();
        int[] faixas = {R.id.chb1Semana, R.id.chbAte1Meses, R.id.chb2_6Meses, R.id.chbMais6Meses};
        // The four range boxes start checked, so unchecking all of them hides every client.
        for (int id : faixas) lista.findViewById(id).performClick();
        assertEquals(0, nomes(lista, R.id.list).size());
        // The four ranges of the legend split the clients: each one shown alone, they add up to all.
        int soma = 0;
        for (int id : faixas) {
            // Each box is checked alone, the rows counted, and then unchecked again, so no two
            // ranges overlap in the count.
            lista.findViewById(id).performClick();
            soma += nomes(lista, R.id.list).size();
            lista.findViewById(id).performClick();
        }
        assertEquals(todos, soma);
        // Checks all four boxes again so the dynamic-search part starts from the full list.
        for (int id : faixas) lista.findViewById(id).performClick();

        // Dynamic search: off by default (Enter needed), on after the toggle, kept in CONFIGURACAO.
        ((EditText) lista.findViewById(R.id.txtCliPesquisaCliente)).setText("Empório");
        // With dynamic search off, typing alone leaves the full list.
        assertEquals(todos, nomes(lista, R.id.list).size());
        lista.findViewById(R.id.btnCliPesquisaPesquisaDinamica).performClick();
        assertEquals("S", new Configuracao_BLL(ctx).BuscarConfiguracao().getPESQUISA_CLI_DINAMICA());
        ((EditText) lista.findViewById(R.id.txtCliPesquisaCliente)).setText("Lanchonete");
        // Once the toggle is on, the text filters as it is set, with no Enter.
        assertEquals(List.of("Lanchonete Esquina"), nomes(lista, R.id.list));
    }

    @Test
    public void selecionarClienteDevolveAoPedido() {
        TelaPrincipalActivity p = sincronizar();
        p.findViewById(R.id.btnNovoPedido).performClick();
        TelaNovoPedidoActivity pedido = abrirProxima(p, TelaNovoPedidoActivity.class);
        shadowOf(pedido).clickMenuItem(R.id.item_menu_ped_sel_cliente);
        // The order screen opens the client list for a result; the started intent is taken to
        // build that list in picking mode.
        ShadowActivity.IntentForResult escolha = shadowOf(pedido).getNextStartedActivityForResult();
        TelaClienteListActivity lista = Robolectric.buildActivity(TelaClienteListActivity.class, escolha.intent).setup().get();
        pesquisar(lista, "Empório");
        // A double tap on client 00006 picks it and closes the list.
        tocarCliente(lista, "00006", 2);
        assertTrue(lista.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
        // The list's result is handed back to the order screen by hand, since no real activity
        // stack runs between them.
        shadowOf(pedido).receiveResult(escolha.intent, Activity.RESULT_OK, shadowOf(lista).getResultIntent());
        aguardarComunicacao();
        // The client's name appears in the order's client field only after aguardarComunicacao.
        assertEquals("Empório Verde", texto(pedido, R.id.txtPedidoPesquisaCliente));
    }

    // ---- view a client's record ----

    @Test
    public void verFichaDoClienteNasQuatroAbas() {
        TelaClienteListActivity lista = abrirClientes(sincronizar());
        // A single tap selects the row, and the menu item then acts on that client.
        tocarCliente(lista, "00003", 1);
        shadowOf(lista).clickMenuItem(R.id.item_menu_cli_detalhes_clientes);
        TelaClienteEditActivity ficha = abrirProxima(lista, TelaClienteEditActivity.class);
        assertEquals("Padaria Pão Quente", texto(ficha, R.id.lblDetCliNome));
        // The record shows the CNPJ formatted with its mask.
        assertEquals("12.345.603/0001-04", texto(ficha, R.id.lblDetCliCNPJ_CPF));
        abrirAba(ficha, "Caracterist.");
        assertTrue(texto(ficha, R.id.lblDetCliSegmento).contains("Padaria"));
        abrirAba(ficha, "Cond. Pagto");
        assertTrue(((CheckBox) ficha.findViewById(R.id.chbDetCliAPrazo)).isChecked());
        assertFalse(((CheckBox) ficha.findViewById(R.id.chbDetCliTicket)).isChecked());
        abrirAba(ficha, "Referências");
        assertNotNull(ficha.findViewById(R.id.lblDetCliReferencia1));
    }

    // ---- register a new client ----

    @Test
    public void cadastrarClienteComConsultasEEnviarNaSincronizacao() {
        // Uses registrarAparelho, not the demo login, so the new client can be sent in a later
        // synchronization.
        TelaPrincipalActivity p = registrarAparelho();
        p.findViewById(R.id.btnCadastro).performClick();
        TelaClienteCadActivity cad = abrirProxima(p, TelaClienteCadActivity.class);

        digitar(cad, R.id.txtCadCliCNPJ, "99887766000105");
        // The field applies the CNPJ mask to raw digits as they are set.
        assertEquals("99.887.766/0001-05", texto(cad, R.id.txtCadCliCNPJ));
        consultar(cad, R.id.btnBuscarDadosCNPJ);
        assertEquals("MERCADO EXEMPLO", texto(cad, R.id.txtCadCliNome));
        assertEquals("COMERCIAL EXEMPLO LTDA", texto(cad, R.id.txtCadCliRazao));
        assertEquals("1000", texto(cad, R.id.txtCadCliNumero));
        assertEquals("01310-100", texto(cad, R.id.txtCadCliCEP));
        assertEquals("SP", uf(cad));

        consultar(cad, R.id.btnBuscarDadosCEP);
        assertEquals("Paulista", texto(cad, R.id.txtCadCliEndereco));
        assertEquals("Bela Vista", texto(cad, R.id.txtCadCliBairro));
        assertEquals("São Paulo", texto(cad, R.id.txtCadCliCidade));

        digitar(cad, R.id.txtCadCliIE_RG, "110042490114");
        Spinner segmento = cad.findViewById(R.id.ddlCadCliSegmento);
        // The segment spinner is set only when it is shown; position 1 skips the first entry.
        if (segmento.getVisibility() == View.VISIBLE) segmento.setSelection(1);
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("Cliente cadastrado com sucesso.", ultimaMensagem());
        // Confirming the success alert closes the form.
        responder(ultimoAlerta(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(cad.isFinishing());

        Clientes_BLL clientes = new Clientes_BLL(ctx);
        // Before synchronizing, the new client is kept locally under the temporary code -0001 with
        // FLG_TMP "S".
        CLIENTES novo = clientes.BuscarCliente("-0001");
        assertEquals("MERCADO EXEMPLO", novo.getNOME());
        assertEquals("S", novo.getFLG_TMP());

        sincronizar();
        // The server keeps the temporary code in _TEMP and assigns its own code, COD.
        Map<String, String> noServidor = servidor.dados().primeiro("cliente", "_TEMP", "-0001");
        assertEquals("99.887.766/0001-05", noServidor.get("CNPJ_CPF"));
        // After synchronizing, the temporary record is gone and the client is found only under the
        // server's code.
        assertNull(clientes.BuscarCliente("-0001"));
        assertEquals("MERCADO EXEMPLO", clientes.BuscarCliente(noServidor.get("COD")).getNOME());
        TelaClienteListActivity lista = abrirClientes(p);
        // A search with the bare CNPJ digits finds the client stored with the masked CNPJ.
        pesquisar(lista, "99887766000105");
        assertEquals(noServidor.get("COD"), ((CLIENTES) ((ListView) lista.findViewById(R.id.list)).getAdapter().getItem(0)).getCODIGO());
    }

    @Test
    public void consultasRecusadasOuSemResposta() {
        TelaClienteCadActivity cad = abrirCadastroDemo();
        // An empty CNPJ is refused before any look-up.
        consultar(cad, R.id.btnBuscarDadosCNPJ);
        assertEquals("Favor Informar um CNPJ", ultimaMensagem());
        // A wrong check digit is refused locally.
        digitar(cad, R.id.txtCadCliCNPJ, "99887766000106");
        consultar(cad, R.id.btnBuscarDadosCNPJ);
        assertEquals("O CNPJ não é valido!", ultimaMensagem());
        // A valid CNPJ with no answer to its look-up shows the communication error and leaves the
        // name field empty.
        digitar(cad, R.id.txtCadCliCNPJ, "11222333000181");
        consultar(cad, R.id.btnBuscarDadosCNPJ);
        assertEquals("Não foi possível comunicar com o servidor!\n\nTente Novamente!", ultimaMensagem());
        assertEquals("", texto(cad, R.id.txtCadCliNome));

        // A CEP with fewer than eight digits is refused.
        digitar(cad, R.id.txtCadCliCEP, "0131");
        consultar(cad, R.id.btnBuscarDadosCEP);
        assertEquals("Favor verificar se o CEP informado está correto", ultimaMensagem());
        // This CEP resolves only to a city: city and state are filled in, and the street stays
        // empty.
        digitar(cad, R.id.txtCadCliCEP, "37950000");
        consultar(cad, R.id.btnBuscarDadosCEP);
        assertEquals("São Sebastião do Paraíso", texto(cad, R.id.txtCadCliCidade));
        assertEquals("MG", uf(cad));
        assertEquals("", texto(cad, R.id.txtCadCliEndereco));
        // A CEP that is not found clears the city and resets the state to "--".
        digitar(cad, R.id.txtCadCliCEP, "99999999");
        consultar(cad, R.id.btnBuscarDadosCEP);
        assertEquals("", texto(cad, R.id.txtCadCliCidade));
        assertEquals("--", uf(cad));
    }

    @Test
    public void gravacaoRecusadaComAMensagemDoCodigo() {
        TelaClienteCadActivity cad = abrirCadastroDemo();
        // With the form blank, the name is the first field it requires.
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("O campo Nome é obrigatório", ultimaMensagem());

        // Switches the form to a natural person, which asks for a CPF in place of the CNPJ.
        cad.findViewById(R.id.rbCadCliFisico).performClick();
        // The same eight digits go into every required text field, CEP included.
        for (int id : new int[]{R.id.txtCadCliNome, R.id.txtCadCliRazao, R.id.txtCadCliTelefone, R.id.txtCadCliCEP,
                R.id.txtCadCliEndereco, R.id.txtCadCliNumero, R.id.txtCadCliBairro, R.id.txtCadCliCidade})
            digitar(cad, id, "12345678");
        digitar(cad, R.id.txtCadCliCPF, "12345678900");
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("O campo Estado é obrigatório", ultimaMensagem());
        ((Spinner) cad.findViewById(R.id.ddlCadCliEstado)).setSelection(24);
        // "isento" is refused for SP; clearing the field lets the save reach the CPF check.
        digitar(cad, R.id.txtCadCliIE_RG, "isento");
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("A UF SP não permite contribuinte isento! Informe a RG ou deixe o campo vazio.", ultimaMensagem());
        digitar(cad, R.id.txtCadCliIE_RG, "");
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        // 12345678900 fails the CPF check digits.
        assertEquals("O CPF não é valido!", ultimaMensagem());
        // None of the refused saves wrote a client.
        assertTrue(new Clientes_BLL(ctx).BuscarTodosClientes(null, null).isEmpty());

        // 12345678909 passes the check digits.
        digitar(cad, R.id.txtCadCliCPF, "12345678909");
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("Cliente cadastrado com sucesso.", ultimaMensagem());
        // The second form opens from the same demo main screen, so the first client is already
        // saved when it is checked.
        TelaClienteCadActivity outro = abrirCadastroDemo();
        outro.findViewById(R.id.rbCadCliFisico).performClick();
        for (int id : new int[]{R.id.txtCadCliNome, R.id.txtCadCliRazao, R.id.txtCadCliTelefone, R.id.txtCadCliCEP,
                R.id.txtCadCliEndereco, R.id.txtCadCliNumero, R.id.txtCadCliBairro, R.id.txtCadCliCidade})
            digitar(outro, id, "12345678");
        ((Spinner) outro.findViewById(R.id.ddlCadCliEstado)).setSelection(24);
        digitar(outro, R.id.txtCadCliCPF, "12345678909");
        shadowOf(outro).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        // Saving a second client with the same CPF is refused.
        assertEquals("CPF já cadastrado no aplicativo.", ultimaMensagem());
    }

    /**
     * JUnit makes a new instance for each test, so this field starts null in every test and the
     * demo login runs at most once per test.
     */
    private TelaPrincipalActivity demo;

    private TelaClienteCadActivity abrirCadastroDemo() {
        // The first call logs in; later calls in the same test reuse that main screen.
        if (demo == null) demo = menuDemo();
        demo.findViewById(R.id.btnCadastro).performClick();
        return abrirProxima(demo, TelaClienteCadActivity.class);
    }

    // ---- edit a client ----

    @Test
    public void editarClienteEEnviarACentral() {
        TelaClienteListActivity lista = abrirClientes(sincronizar());
        tocarCliente(lista, "00003", 1);
        // The edit menu item acts on the client selected by the tap and opens the same form used
        // for registering.
        shadowOf(lista).clickMenuItem(R.id.item_menu_cli_editar_clientes);
        TelaClienteCadActivity cad = abrirProxima(lista, TelaClienteCadActivity.class);
        assertEquals("Padaria Pão Quente", texto(cad, R.id.txtCadCliNome));
        digitar(cad, R.id.txtCadCliTelefone, "3199990000");
        shadowOf(cad).clickMenuItem(R.id.item_menu_cli_cad_salvar);
        assertEquals("Cliente alterado com sucesso.", ultimaMensagem());
        responder(ultimoAlerta(), AlertDialog.BUTTON_POSITIVE);
        // Saving an edit leaves a pending ClientesEdit record for client 00003.
        assertNotNull(new ClientesEdit_BLL(ctx).BuscarClienteEdit("00003"));

        sincronizar();
        // After synchronizing, the edit is sent to the server as a cliente_edicao row keyed by
        // COD.
        Map<String, String> editado = servidor.dados().primeiro("cliente_edicao", "COD", "00003");
        assertNotNull(editado);
        // Only the digits are compared, so a mask on the phone number does not matter.
        assertEquals("3199990000", editado.get("FONE").replaceAll("\\D", ""));
    }

    // ---- what a client buys, its previous orders ----

    /**
     * An earlier order of the client, saved as the order screen saves it (Pedido_BLL.InsertPedido1,
     * then PedidoProdutos_BLL.InsertPedidoProdutos per item); items are {product, description, qty}.
     */
    private int itensGravados;

    /**
     * Each saved order has SITUACAO "E", VENDEDOR "001" and zero in every payment and markup
     * field, and the number it gets back from InsertPedido1 links its items.
     */
    private String pedidoAnterior(String cliente, String tipo, String[]... itens) {
        java.math.BigDecimal zero = java.math.BigDecimal.ZERO, total = zero;
        PEDIDO ped = new PEDIDO();
        ped.setDATA(new java.util.Date());
        ped.setCLIENTE(cliente);
        ped.setVENDEDOR("001");
        ped.setSITUACAO("E");
        ped.setTIPO_PEDIDO(tipo);
        ped.setENTRADA(zero);
        ped.setVALOR_DESC_ACRES_ENTRADA(zero);
        ped.setPERC_MARKUP_VENDA(zero);
        ped.setVALOR_DEB_CRED_DESC_ACR(zero);
        ped.setVALOR_FORMA1(zero);
        ped.setVALOR_FORMA2(zero);
        ped.setVALOR_DESC_ACRES_FORMA1(zero);
        ped.setVALOR_DESC_ACRES_FORMA2(zero);
        // Every item is priced at 10.00, so the total is the sum of quantity × 10; items of
        // quantity 6 and 2 give 80.00.
        for (String[] i : itens) total = total.add(new java.math.BigDecimal(i[2]).multiply(java.math.BigDecimal.TEN));
        ped.setTOTAL(total);
        String numero = new Pedido_BLL(ctx).InsertPedido1(ped, false, null);
        for (String[] i : itens) {
            PEDIDO_PRODUTOS item = new PEDIDO_PRODUTOS();
            // The counter runs across all orders saved in one test, so item IDs never repeat
            // within it: 1, 2, 3 and so on.
            item.setID(++itensGravados);
            item.setNUMERO_PEDIDO(numero);
            item.setPRODUTO(i[0]);
            item.setDESCRICAO_PRODUTO(i[1]);
            java.math.BigDecimal qtd = new java.math.BigDecimal(i[2]);
            item.setQUANTIDADE_REAL_ITENS(qtd);
            item.setPRECO_TABELA_UNIT(java.math.BigDecimal.TEN);
            item.setPRECO_TABELA_MARKUP_UNIT(java.math.BigDecimal.TEN);
            item.setPRECO_VENDA_UNIT(java.math.BigDecimal.TEN);
            item.setDESCONTO1(zero);
            item.setMULTIPLO_SAIDA(java.math.BigDecimal.ONE);
            item.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(zero);
            item.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(zero);
            item.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(zero);
            // The item total matches the order total computation: quantity × 10.00.
            item.setTOTAL_ITEM(qtd.multiply(java.math.BigDecimal.TEN));
            new PedidoProdutos_BLL(ctx).InsertPedidoProdutos(item);
        }
        return numero;
    }

    @Test
    public void produtosQueOClienteCostumaComprar() {
        TelaPrincipalActivity p = sincronizar();
        // Client 00003 orders product 1001 twice (6 + 4 = 10) and product 1002 once, with quantity
        // 2.
        pedidoAnterior("00003", "P", new String[]{"1001", "Refrigerante cola 2 L", "6"}, new String[]{"1002", "", "2"});
        pedidoAnterior("00003", "P", new String[]{"1001", "Refrigerante cola 2 L", "4"});
        // Type "O" orders 50 of 1003 for the same client, and client 00001 orders 9 of 1003, yet
        // 1003 must not be listed.
        pedidoAnterior("00003", "O", new String[]{"1003", "", "50"});
        pedidoAnterior("00001", "P", new String[]{"1003", "", "9"});
        TelaClienteListActivity lista = abrirClientes(p);
        tocarCliente(lista, "00003", 1);
        shadowOf(lista).clickMenuItem(R.id.item_menu_cli_mais_vendidos);
        TelaProdutosMaisVendidosActivity tela = abrirProxima(lista, TelaProdutosMaisVendidosActivity.class);
        assertEquals("Padaria Pão Quente", texto(tela, R.id.lblProdMaisVendidosNomeCliente));
        ListView lv = tela.findViewById(R.id.lstProdMaisVendidos);
        List<String> produtos = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            PRODUTOS_MAIS_VENDIDOS m = (PRODUTOS_MAIS_VENDIDOS) lv.getAdapter().getItem(i);
            // stripTrailingZeros would turn 10 into 1E+1, and toPlainString writes it back as
            // "10".
            produtos.add(m.getCODIGO_PRODUTO() + "=" + m.getQTDE_TOTAL().stripTrailingZeros().toPlainString());
        }
        // Quotes (orçamentos) and other clients' orders are left out.
        assertEquals(List.of("1001=10", "1002=2"), produtos);
    }

    @Test
    public void pedidosAnterioresFiltradosPorNumeroOuProduto() {
        TelaPrincipalActivity p = sincronizar();
        String primeiro = pedidoAnterior("00003", "P", new String[]{"1001", "Refrigerante cola 2 L", "6"});
        String segundo = pedidoAnterior("00003", "P", new String[]{"1002", "", "2"});
        // Another client's order of product 1001 must not appear on client 00003's screen.
        pedidoAnterior("00001", "P", new String[]{"1001", "", "9"});
        TelaClienteListActivity lista = abrirClientes(p);
        tocarCliente(lista, "00003", 1);
        shadowOf(lista).clickMenuItem(R.id.item_menu_cli_ultimos_pedidos);
        TelaUltimosPedidosActivity tela = abrirProxima(lista, TelaUltimosPedidosActivity.class);
        // numeros sorts the numbers, so the check does not depend on the order the screen lists
        // them in.
        assertEquals(List.of(primeiro, segundo), numeros(tela));

        // Product is the filter the screen starts with: code or part of the description.
        EditText busca = tela.findViewById(R.id.txtUltPedPesquisa);
        // "cola" matches only the description of the first order's item.
        busca.setText("cola");
        busca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of(primeiro), numeros(tela));
        // The product code 1002 matches only the second order.
        busca.setText("1002");
        busca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of(segundo), numeros(tela));

        tela.findViewById(R.id.rbUltPedFiltroNumPedido).performClick();
        // After the switch to the number filter, both orders are listed even though "1002" is
        // still in the field.
        assertEquals(2, numeros(tela).size());
        busca.setText(segundo);
        busca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of(segundo), numeros(tela));
        // A number that matches no order shows the empty-list label.
        busca.setText("999");
        busca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.lblUltPedNenhumRegistro).getVisibility());
    }

    private static List<String> numeros(TelaUltimosPedidosActivity tela) {
        ListView lv = tela.findViewById(R.id.lstUltimosPedidos);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) r.add(((PEDIDO) lv.getAdapter().getItem(i)).getNUMERO());
        // The order numbers are sorted as strings, the same way numeros sorts the expected list.
        java.util.Collections.sort(r);
        return r;
    }
}
