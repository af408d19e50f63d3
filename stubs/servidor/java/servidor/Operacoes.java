// Stand-in for the company's SOAP web service (test/demo server, not the real one): the operations.
// Each one answers from the data file, filtered as its arguments say, and stores what the app sends.
// Arguments are read by name, or by position when the name is absent.
package servidor;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.w3c.dom.Element;
import servidor.Soap.Lista;
import servidor.Soap.Reg;

public class Operacoes {
    interface Op {
        Object executar(Element req) throws Exception;
    }

    private final Dados d;
    private final Map<String, Op> ops = new TreeMap<>();

    public Operacoes(Dados dados) {
        this.d = dados;
        // Handshake, versions, equipment and configuration
        ops.put("RetornaVersao", r -> versao("WS"));
        ops.put("RetornaVersaoAutomacaoForcaVenda", r -> versao("AUTOMACAO"));
        ops.put("RetornaVersaoMinimaMobile", r -> versao("MINIMA_MOBILE"));
        ops.put("GetVerificaEquipamentoCadastrado", r -> equipamentoAtivo(arg(r, "codigoEquipamento", 0)) != null);
        ops.put("GetConfiguracaoVendedorArray", r -> configuracao(arg(r, "codigoEquipamento", 0)));
        ops.put("GetDadosEmpresaArray", r -> lista("wsEmpresa", d.linhas("empresa")));
        ops.put("RetornarLogomarca", r -> bytes(d.linhas("empresa").isEmpty() ? null : d.linhas("empresa").get(0).get("_LOGO")));
        ops.put("EnviarVersaoEquipamento", r -> gravarEquipamento(arg(r, "codigoEquipamento", 0), "_VERSAO", arg(r, "versao", 1)));
        ops.put("AtualizarUltimaLocalizacaoEquipamentoVenda", this::localizacao);
        ops.put("BuscaEquipamentoPocketArray", r -> equipamentos(arg(r, "dataAlteracao", 0)));
        // Clients and their tables
        ops.put("GetClienteExcluidosArray", r -> codigos("cliente_excluido", "COD", null, null, "_DATA", arg(r, "dataAlteracao", 0)));
        ops.put("GetCodigoClienteCadastradosArray", r -> codigos("cliente", "COD", "COD_VEND", arg(r, "codigoVendedor", 0), null, null));
        ops.put("GetCodigoClienteAlteradosArray", r -> codigos("cliente", "COD", "COD_VEND", arg(r, "codigoVendedor", 0), "_ALTERADO", arg(r, "dataAlteracao", 1)));
        ops.put("GetClientesCodigosArray", r -> porCodigos("cliente", "COD", arg(r, "codigos", 0), "wsClientes"));
        ops.put("GetMunicipiosArray", r -> porCodigos("municipio", "CODIGO_MUNICIPIO", arg(r, "codigos", 0), "wsMunicipio"));
        ops.put("GetEstadosArray", r -> porCodigos("estado", "SIGLA_UF", arg(r, "siglas", 0), "wsEstados"));
        ops.put("GetRoteirosArray", r -> porCodigos("roteiro", "CODIGO", arg(r, "codigos", 0), "wsRoteiro"));
        ops.put("GetProtocoloST_UFArray", r -> lista("wsProtocoloST_UF", d.linhas("protocolo_st_uf")));
        ops.put("GetProtocoloST_CESTArray", r -> lista("wsProtocoloST_CEST", d.linhas("protocolo_st_cest")));
        ops.put("GetTabelaTipiUFArray", r -> lista("wsTabelaTipi_UF", d.linhas("tabela_tipi_uf")));
        ops.put("GetSegmentosCliente", r -> lista("wsSegmento", d.linhas("segmento")));
        ops.put("BuscarCreditoTrocaCliente", r -> creditoTroca());
        ops.put("SetNovoCliente", this::novoCliente);
        ops.put("EnvioClienteEditado", this::clienteEditado);
        // Products
        ops.put("GetProdutoExcluidosArray", r -> codigos("produto_excluido", "CODIGO", null, null, "_DATA", arg(r, "dataAlteracao", 0)));
        ops.put("GetCodigoProdutoCadastradoArray", r -> codigos("produto", "CODIGO", null, null, null, null));
        ops.put("GetCodigoProdutoAlteradosArray", r -> codigos("produto", "CODIGO", null, null, "_ALTERADO", arg(r, "dataAlteracao", 0)));
        ops.put("GetProdutoCadastradoListaArray", r -> produtos(new HashSet<>(separar(arg(r, "codigos", 0))), null));
        ops.put("GetProdutoCadastradoArray", r -> produtos(null, null));
        ops.put("GetProdutoAlteradosArray", r -> produtos(null, arg(r, "dataAlteracao", 0)));
        ops.put("GetProdutoComposicaoArray", r -> lista("wsProdutoComposto", d.linhas("produto_composicao")));
        ops.put("GetProdutoAlternativosArray", r -> lista("wsProdutoAlternativo", d.linhas("produto_alternativo")));
        ops.put("GetProdutoFracaoArray", r -> lista("wsProdutoFracao", d.linhas("produto_fracao")));
        ops.put("GetGrupoProdutoArray", r -> lista("wsGrupoProduto", d.linhas("grupo_produto")));
        ops.put("BuscarProdutosMaisVendidosMes", r -> maisVendidos());
        ops.put("GetPromocoesAtivas", r -> promocoes());
        ops.put("GetEstoquePrecoProdutoArray", r -> estoque(arg(r, "codigoProduto", 0)));
        ops.put("RetornarImagemProduto", r -> imagem(arg(r, "codigoProduto", 0)));
        ops.put("GetAplicacaoProduto", r -> aplicacao(arg(r, "codigoProduto", 0)));
        ops.put("BuscarDadosControleLote", r -> lotes(arg(r, "codigoProduto", 0)));
        // Payment, prices, credit, reasons
        ops.put("GetCondicoesPagamentoArray", r -> lista("wsCondicaoPagamento", d.linhas("condicao_pagamento")));
        ops.put("GetTabelaPrecoArray", r -> tabelasPreco(arg(r, "status", 0)));
        ops.put("GetTabelaPrecoDirefenciadoArray", r -> precosDiferenciados(arg(r, "status", 0)));
        ops.put("TabelaPrecoVendedorArray", r -> tabelasVendedor(arg(r, "codigoVendedor", 0)));
        ops.put("GetSituacaoCreditoCodCliArray", r -> situacoes(separar(arg(r, "codigos", 0))));
        ops.put("GetDebitoClientesArray", r -> situacoes(separar(arg(r, "codigoCliente", 0))));
        ops.put("GetDebitoClientesDetalhesDebitosArray", r -> credTotal(arg(r, "codigoCliente", 0)));
        ops.put("GetDadosMotivosNaoVendaArray", r -> lista("wsMotivosNaoVendas", d.linhas("motivo_nao_venda")));
        // Orders, history, routes
        ops.put("EnviarPedido", this::enviarPedido);
        ops.put("BuscarPedidosModificados", r -> pedidosModificados(arg(r, "codigoEquipamento", 0)));
        ops.put("ConfirmarPedidosRecebidosVendedor", r -> confirmarPedidos(arg(r, "pedidos", 0)));
        ops.put("EnviarHistoricoPedidos", this::historico);
        ops.put("BuscarRotasVendedor", r -> rotas(arg(r, "codigoEquipamento", 0)));
        ops.put("RetornarPDFPedido", r -> Documentos.pdf(d, Soap.filho(r, "pedido") != null ? Soap.filho(r, "pedido") : Soap.filhos(r).get(0)));
        ops.put("EnviarEmailPedido", this::email);
        // Messages
        ops.put("BuscaMensagemEMCArray", r -> mensagens(arg(r, "dataAlteracao", 0)));
        ops.put("ConfirmaRecebimentoMensagem", r -> confirmarMensagens(arg(r, "codigoEquipamento", 0), arg(r, "mensagens", 1)));
        ops.put("EnviarMensagemServidor", this::mensagemRecebida);
    }

    public boolean existe(String metodo) {
        return ops.containsKey(metodo);
    }

    public Set<String> nomes() {
        return ops.keySet();
    }

    public Object executar(String metodo, Element req) throws Exception {
        synchronized (d) {
            return ops.get(metodo).executar(req);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Argument by name, else the pos-th child of the method element; null when absent or nil. */
    static String arg(Element req, String nome, int pos) {
        Element e = Soap.filho(req, nome);
        if (e == null) {
            List<Element> f = Soap.filhos(req);
            e = pos < f.size() ? f.get(pos) : null;
        }
        return e == null || Soap.nulo(e) ? null : e.getTextContent().trim();
    }

    /** "a|b|c" to its parts; null or "" gives an empty list. */
    static List<String> separar(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String p : s.split("\\|")) if (!p.trim().isEmpty()) l.add(p.trim());
        return l;
    }

    /** Codes compare with leading zeros ignored ("001" = "1"). */
    static boolean mesmo(String a, String b) {
        return a != null && b != null && a.trim().replaceFirst("^0+(?=.)", "").equalsIgnoreCase(b.trim().replaceFirst("^0+(?=.)", ""));
    }

    static boolean contem(List<String> l, String v) {
        for (String s : l) if (mesmo(s, v)) return true;
        return false;
    }

    private Lista lista(String tipo, List<Map<String, String>> linhas) {
        Lista l = new Lista(tipo);
        for (Map<String, String> m : linhas) l.add(Reg.de(tipo, m));
        return l;
    }

    /** Codes of a table, optionally only those of one seller ("" = all) and changed since a date. */
    private Lista codigos(String tabela, String col, String colVend, String vend, String colData, String data) {
        Lista l = new Lista("string");
        for (Map<String, String> m : d.linhas(tabela)) {
            if (vend != null && !vend.isEmpty() && !mesmo(vend, m.get(colVend))) continue;
            if (colData != null && !Dados.desde(m, colData, data)) continue;
            l.add(m.get(col));
        }
        return l;
    }

    private Lista porCodigos(String tabela, String col, String codigos, String tipo) {
        List<String> cods = separar(codigos);
        List<Map<String, String>> sel = new ArrayList<>();
        for (Map<String, String> m : d.linhas(tabela)) if (contem(cods, m.get(col))) sel.add(m);
        return lista(tipo, sel);
    }

    private static byte[] bytes(String base64) {
        return base64 == null || base64.isEmpty() ? null : Base64.getDecoder().decode(base64);
    }

    private String versao(String qual) {
        return d.linhas("versao").get(0).get(qual);
    }

    private static String hoje() {
        return LocalDate.now().toString();
    }

    // ------------------------------------------------------------------ equipment and configuration

    /** The registered, active device with this id, or null. */
    private Map<String, String> equipamentoAtivo(String deviceId) {
        Map<String, String> e = deviceId == null ? null : d.primeiro("equipamento", "DEVICE_ID", deviceId.trim().toUpperCase());
        return e != null && !"N".equals(e.get("_ATIVO")) ? e : null;
    }

    private Lista configuracao(String deviceId) {
        Lista l = new Lista("wsConfiguracao");
        Map<String, String> e = equipamentoAtivo(deviceId);
        Map<String, String> v = e == null ? null : d.primeiro("vendedor", "COD_VEND", e.get("COD_VEND"));
        if (v == null) return l;
        Reg c = Reg.de("wsConfiguracao", v).com("COD_POCKET", e.get("CODIGO")).com("DEVICE_ID", e.get("DEVICE_ID"));
        Map<String, String> imp = d.primeiro("impressao", "COD_VEND", v.get("COD_VEND"));
        if (imp != null) {
            Reg p = Reg.de("wsParametrosImpressao", imp);
            p.remove("COD_VEND");
            c.put("PARAM_IMPRESSAO", p);
        }
        l.add(c);
        return l;
    }

    private boolean gravarEquipamento(String deviceId, String... colunasValores) throws IOException {
        Map<String, String> e = equipamentoAtivo(deviceId);
        if (e == null) return false;
        for (int i = 0; i + 1 < colunasValores.length; i += 2) {
            e.put(colunasValores[i], colunasValores[i + 1] == null ? "" : colunasValores[i + 1]);
        }
        e.put("_ALTERADO", Dados.agora());
        d.salvar();
        return true;
    }

    private Object localizacao(Element r) throws IOException {
        String data = arg(r, "data", 3);
        return gravarEquipamento(arg(r, "codigoEquipamento", 0), "_LATITUDE", arg(r, "latitude", 1),
            "_LONGITUDE", arg(r, "longitude", 2), "_DATA_LOCALIZACAO", data == null ? Dados.agora() : data);
    }

    private Lista equipamentos(String data) {
        Lista l = new Lista("wsEquipPocket");
        for (Map<String, String> e : d.linhas("equipamento")) {
            if (!"N".equals(e.get("_ATIVO")) && Dados.desde(e, "_ALTERADO", data)) {
                l.add(new Reg("wsEquipPocket").com("CODIGO", e.get("CODIGO")).com("NOME_OPERADOR", e.get("NOME_OPERADOR")));
            }
        }
        return l;
    }

    private String vendedorDoEquipamento(String deviceId) {
        Map<String, String> e = equipamentoAtivo(deviceId);
        return e == null ? null : e.get("COD_VEND");
    }

    // ------------------------------------------------------------------ clients

    private Lista creditoTroca() {
        Map<String, Double> soma = new LinkedHashMap<>();
        for (Map<String, String> m : d.linhas("credito_troca")) soma.merge(m.get("CLIENTE"), Dados.num(m.get("VALOR")), Double::sum);
        Lista l = new Lista("wsCreditoTroca");
        for (Map.Entry<String, Double> e : soma.entrySet()) {
            l.add(new Reg("wsCreditoTroca").com("CLIENTE", e.getKey()).com("VALOR_TOTAL", String.format(java.util.Locale.ROOT, "%.2f", e.getValue())));
        }
        return l;
    }

    /** The app's CLIENTES column names (as sent in records) and the reply names they are stored under. */
    private static final String[] CAMPOS_CLIENTE = ("CODIGO=COD CIDADE=CID ESTADO=UF TELEFONE=FONE CELULAR=CEL RAZAO_SOCIAL=RAZAO "
        + "ULTIMA_COMPRA=ULT_COMP OBSERVACAO=OBS CODIGO_VENDEDOR=COD_VEND VALOR_ULTIMA_COMPRA=VR_ULT_COMP "
        + "OBSERVACAO_FORMAPAGTO=OBS_FORM NUMERO1=NUM DATA_VALIDADE=DT_VAL FREQUENCIA_COMPRA=FREQ_COMP TICKET=TICKET1 "
        + "CODIGO_MUNICIPIO=COD_CID COD_ROTEIRO=COD_ROT TABELA_PRECO_CODIGO=TBL_PR_COD REF_COMERCIAL1=REF_COM1 "
        + "REF_COMERCIAL2=REF_COM2 REF_COMERCIAL3=REF_COM3 NOME_BANCO=NOM_BANCO NUMERO_BANCO=NUM_BANCO "
        + "NUMERO_AGENCIA=NUM_AGENCIA NUMERO_CONTA=NUM_CONTA DATA_CONTA=DT_CONTA DATA_CONTA1=DT_CONTA").split(" ");
    private static final Set<String> CAMPOS_WS_CLIENTE = new HashSet<>(Arrays.asList(("COD NOME RAZAO ENDERECO BAIRRO CID UF CEP "
        + "FONE CNPJ_CPF IE_CI SEGMENTO CONTATO REF_COM1 CEL FAX EMAIL FREQ_COMP VR_ULT_COMP NUM CONVENIO COD_CID COD_ROT ROTEIRO "
        + "PRAZO DINHEIRO CARTAO TIPO OBS REF_COM2 REF_COM3 NUM_AGENCIA NUM_CONTA COD_VEND OBS_FORM COMPLEMENTO NUM_BANCO "
        + "NOM_BANCO TBL_PR_COD CHEQUEPRE CHEQUEVISTA TICKET1 ATIVIDADE DT_CONTA DT_VAL ULT_COMP").split(" ")));

    /** A sent client record under the reply's field names; unknown fields are dropped. */
    static Map<String, String> cliente(Map<String, String> rec) {
        Map<String, String> nomes = new LinkedHashMap<>();
        for (String p : CAMPOS_CLIENTE) nomes.put(p.split("=")[0], p.split("=")[1]);
        Map<String, String> c = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : rec.entrySet()) {
            String n = nomes.getOrDefault(e.getKey(), e.getKey());
            if (CAMPOS_WS_CLIENTE.contains(n) && e.getValue() != null && !e.getValue().isEmpty()) c.put(n, e.getValue());
        }
        return c;
    }

    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Replies [final code, "S" if the CNPJ/CPF belongs to another seller else "N", seller, "", temporary code]. */
    private Object novoCliente(Element r) throws IOException {
        Element el = Soap.filho(r, "dados") != null ? Soap.filho(r, "dados") : Soap.filhos(r).get(0);
        List<Map<String, String>> recs = Soap.registros(el);
        if (recs.isEmpty()) return new Lista("string");
        Map<String, String> c = cliente(recs.get(0));
        String temp = c.get("COD");
        String vend = arg(r, "codigoVendedor", 1);
        if (vend == null || vend.isEmpty()) vend = vendedorDoEquipamento(arg(r, "codigoEquipamento", 2));
        if (vend == null || vend.isEmpty()) vend = c.get("COD_VEND");
        String doc = digitos(c.get("CNPJ_CPF"));
        if (!doc.isEmpty()) {
            for (Map<String, String> m : d.linhas("cliente")) {
                if (doc.equals(digitos(m.get("CNPJ_CPF")))) {
                    boolean outro = !mesmo(vend, m.get("COD_VEND"));
                    return resposta(m.get("COD"), outro ? "S" : "N", m.get("COD_VEND"), temp);
                }
            }
        }
        String cod = String.format("%05d", d.proximo("cliente"));
        c.put("COD", cod);
        if (vend != null) c.put("COD_VEND", vend);
        c.put("_ALTERADO", Dados.agora());
        c.put("_TEMP", temp == null ? "" : temp);
        d.linhas("cliente").add(c);
        d.salvar();
        return resposta(cod, "N", vend, temp);
    }

    private static Lista resposta(String... valores) {
        Lista l = new Lista("string");
        for (int i = 0; i < 4; i++) l.add(valores[i] == null ? "" : valores[i]);
        l.add(3, "");
        return l;
    }

    /** Stores the edit as pending for the office; replies the client code, or "--" for a blocked device. */
    private Object clienteEditado(Element r) throws IOException {
        String dev = arg(r, "codigoEquipamento", 2);
        if (dev != null && equipamentoAtivo(dev) == null) return "--";
        String cod = null;
        Element el = Soap.filho(r, "dados") != null ? Soap.filho(r, "dados") : Soap.filhos(r).get(0);
        for (Map<String, String> rec : Soap.registros(el)) {
            Map<String, String> c = cliente(rec);
            c.put("_DATA", Dados.agora());
            c.put("_SITUACAO", "PENDENTE");
            d.linhas("cliente_edicao").add(c);
            cod = c.get("COD");
        }
        d.salvar();
        return cod;
    }

    // ------------------------------------------------------------------ products

    /** Quantity of a product reserved by received orders still open (StatusOS "P"). */
    private double reserva(String produto) {
        double q = 0;
        for (Map<String, String> p : d.linhas("pedido")) {
            if (!"P".equals(p.get("StatusOS"))) continue;
            for (Map<String, String> i : d.onde("pedido_itensPedido", "_PEDIDO", p.get("Numero"))) {
                if (produto.equals(i.get("Produto"))) q += Dados.num(i.get("Quantidade1") != null ? i.get("Quantidade1") : i.get("Quantidade"));
            }
        }
        return q;
    }

    private Lista produtos(Set<String> codigos, String data) {
        Lista l = new Lista("wsProdutos");
        for (Map<String, String> m : d.linhas("produto")) {
            if (codigos != null && !codigos.contains(m.get("CODIGO"))) continue;
            if (data != null && !Dados.desde(m, "_ALTERADO", data)) continue;
            l.add(Reg.de("wsProdutos", m).com("RESERVA", String.valueOf(reserva(m.get("CODIGO")))));
        }
        return l;
    }

    private Lista maisVendidos() {
        Map<String, Double> soma = new LinkedHashMap<>();
        LocalDate hoje = LocalDate.now();
        for (Map<String, String> p : d.linhas("pedido")) {
            LocalDateTime dt = Dados.data(p.get("Data"));
            if (dt == null || "C".equals(p.get("StatusOS")) || dt.getYear() != hoje.getYear() || dt.getMonth() != hoje.getMonth()) continue;
            for (Map<String, String> i : d.onde("pedido_itensPedido", "_PEDIDO", p.get("Numero"))) {
                soma.merge(i.get("Produto"), Dados.num(i.get("Quantidade1") != null ? i.get("Quantidade1") : i.get("Quantidade")), Double::sum);
            }
        }
        Lista l = new Lista("wsProdutosMaisVendidos");
        for (Map.Entry<String, Double> e : soma.entrySet()) {
            l.add(new Reg("wsProdutosMaisVendidos").com("CODIGO", e.getKey()).com("VENDIDO_MES", String.valueOf(e.getValue())));
        }
        return l;
    }

    private Lista promocoes() {
        Lista l = new Lista("wsPromocaoProdutos");
        for (Map<String, String> m : d.linhas("promocao")) {
            LocalDateTime ini = Dados.data(m.get("VIGENCIA_INICIO")), fim = Dados.data(m.get("VIGENCIA_TERMINO"));
            LocalDateTime agora = LocalDateTime.now();
            if ((ini != null && ini.isAfter(agora)) || (fim != null && fim.toLocalDate().isBefore(agora.toLocalDate()))) continue;
            Reg p = Reg.de("wsPromocaoProdutos", m);
            Lista conds = new Lista("int");
            conds.addAll(separar(m.get("LST_COND_PAGTO1")));
            p.put("LST_COND_PAGTO1", conds);
            l.add(p);
        }
        return l;
    }

    private Lista estoque(String cod) {
        Lista l = new Lista("wsEstoqueProdutos");
        Map<String, String> p = d.primeiro("produto", "CODIGO", cod);
        if (p == null) return l;
        Reg e = new Reg("wsEstoqueProdutos").com("Quantidade", p.get("QUANTIDADE")).com("Reserva", String.valueOf(reserva(cod)))
            .com("MultiploSaida", p.get("MULTIPLO_SAIDA")).com("PrecoCusto", p.get("PRECOCUSTO"))
            .com("PrecoVenda", p.get("PRECOVENDA")).com("PrecoVendaAtacado", p.get("PRECO_VENDA_ATACADO"));
        if (p.get("PREV_ENTREGA_FORNECEDOR") != null) e.put("PrevEntregaFornecedor", p.get("PREV_ENTREGA_FORNECEDOR"));
        e.values().removeIf(v -> v == null);
        l.add(e);
        return l;
    }

    private byte[] imagem(String cod) {
        Map<String, String> p = d.primeiro("produto", "CODIGO", cod);
        return p == null ? null : bytes(p.get("_IMAGEM"));
    }

    private String aplicacao(String cod) {
        Map<String, String> p = d.primeiro("produto", "CODIGO", cod);
        return p == null ? null : p.getOrDefault("APLICACAO", "");
    }

    /** Lots with stock left for a product; null when there are none. */
    private Lista lotes(String cod) {
        List<Map<String, String>> sel = new ArrayList<>();
        for (Map<String, String> m : d.onde("lote", "_PRODUTO", cod)) if (Dados.num(m.get("QUANTIDADE_DISPOINVEL")) > 0) sel.add(m);
        return sel.isEmpty() ? null : lista("wsProdutoLote", sel);
    }

    // ------------------------------------------------------------------ prices and credit

    private Lista tabelasPreco(String status) {
        Lista l = new Lista("wsTabelaPreco");
        for (Map<String, String> m : d.linhas("tabela_preco")) {
            if (status != null && !status.isEmpty() && !status.equals(m.get("STATUS"))) continue;
            Lista bloq = new Lista("string");
            bloq.addAll(separar(m.get("_BLOQUEADOS")));
            l.add(Reg.de("wsTabelaPreco", m).com("LST_PRODUTOS_BLOQUEADOS", bloq));
        }
        return l;
    }

    private Lista precosDiferenciados(String status) {
        List<String> tabelas = new ArrayList<>();
        for (Map<String, String> m : d.linhas("tabela_preco")) {
            if (status == null || status.isEmpty() || status.equals(m.get("STATUS"))) tabelas.add(m.get("CODIGO"));
        }
        List<Map<String, String>> sel = new ArrayList<>();
        for (Map<String, String> m : d.linhas("tabela_preco_diferenciado")) if (contem(tabelas, m.get("CODIGO_TABELA"))) sel.add(m);
        return lista("wsTabelaPrecoDiferenciado", sel);
    }

    private Lista tabelasVendedor(String vend) {
        List<Map<String, String>> sel = new ArrayList<>();
        for (Map<String, String> m : d.linhas("tabela_preco_vendedor")) if (mesmo(vend, m.get("CODIGO_OPERADOR"))) sel.add(m);
        return lista("wsTabelaPrecoVendedor", sel);
    }

    private static String dinheiro(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** Interest per day on overdue debts, from the company's monthly rate (_JUROS_MES, in %). */
    private double jurosDia() {
        List<Map<String, String>> e = d.linhas("empresa");
        return e.isEmpty() ? 0 : Dados.num(e.get(0).get("_JUROS_MES")) / 100 / 30;
    }

    /** A debt row as a reply record, with its days overdue and its value with interest. */
    private Reg debito(Map<String, String> m) {
        LocalDate venc = Dados.data(m.get("DATA_VENC")).toLocalDate();
        long dias = Math.max(0, ChronoUnit.DAYS.between(venc, LocalDate.now()));
        double parc = Dados.num(m.get("VR_PARC"));
        return Reg.de("wsSituaCredDeb", m).com("DIAS", String.valueOf(dias)).com("VALOR_REAJUSTADO", dinheiro(parc * (1 + jurosDia() * dias)));
    }

    private boolean vencido(Map<String, String> deb) {
        return Dados.data(deb.get("DATA_VENC")).toLocalDate().isBefore(LocalDate.now());
    }

    /** Cheque situation "D" (returned) or its deposit date past counts as late. */
    private boolean chequeAtrasado(Map<String, String> c) {
        return "D".equals(c.get("SITUACAO"));
    }

    private boolean chequeAVencer(Map<String, String> c) {
        return !chequeAtrasado(c) && !Dados.data(c.get("DATA_COMP")).toLocalDate().isBefore(LocalDate.now());
    }

    private Reg situacao(Map<String, String> cli) {
        String cod = cli.get("COD");
        double venc = 0, reaj = 0, aVencer = 0, chq = 0, chqAtras = 0;
        String antigo = null;
        for (Map<String, String> m : d.onde("debito", "COD_CLI", cod)) {
            if (vencido(m)) {
                venc += Dados.num(m.get("VR_PARC"));
                reaj += Dados.num((String) debito(m).get("VALOR_REAJUSTADO"));
                if (antigo == null || m.get("DATA_VENC").compareTo(antigo) < 0) antigo = m.get("DATA_VENC");
            } else {
                aVencer += Dados.num(m.get("VR_PARC"));
            }
        }
        for (Map<String, String> c : d.onde("cheque", "COD_CLI", cod)) {
            if (chequeAtrasado(c)) chqAtras += Dados.num(c.get("VALOR"));
            else if (chequeAVencer(c)) chq += Dados.num(c.get("VALOR"));
        }
        double lim = Dados.num(cli.get("_LIMITE"));
        Reg r = new Reg("wsSituacaoCredito").com("COD_CLI", cod).com("VR_DEB_VENC", dinheiro(venc)).com("VR_DEB_REAJ", dinheiro(reaj))
            .com("VR_CNT_VENCER", dinheiro(aVencer)).com("VR_CHQ_PRE", dinheiro(chq)).com("VR_LIM1", dinheiro(lim))
            .com("VR_LIM_REST", dinheiro(lim - venc - aVencer - chq - chqAtras)).com("VR_CHQ_PRE_ATRAS", dinheiro(chqAtras));
        if (antigo != null) r.put("DT_DEB_ANTIGO", antigo);
        return r.com("LIBERAR_CLIENTE", cli.getOrDefault("_LIBERAR", "N"));
    }

    /** The credit situations of the named clients; none known gives null, as credTotal answers. */
    private Lista situacoes(List<String> codigos) {
        Lista l = new Lista("wsSituacaoCredito");
        for (Map<String, String> c : d.linhas("cliente")) if (contem(codigos, c.get("COD"))) l.add(situacao(c));
        return l.isEmpty() ? null : l;
    }

    /** Credit situation with its debts and cheques, due and overdue; nothing for an unknown client. */
    private Reg credTotal(String cod) {
        Map<String, String> cli = d.primeiro("cliente", "COD", cod);
        if (cli == null) return null;
        Lista sit = new Lista("wsSituacaoCredito"), deb = new Lista("wsSituaCredDeb"), debV = new Lista("wsSituaCredDeb");
        Lista chq = new Lista("wsSituaCredCheq"), chqV = new Lista("wsSituaCredCheq");
        sit.add(situacao(cli));
        for (Map<String, String> m : d.onde("debito", "COD_CLI", cod)) (vencido(m) ? debV : deb).add(debito(m));
        for (Map<String, String> c : d.onde("cheque", "COD_CLI", cod)) {
            if (chequeAtrasado(c)) chqV.add(Reg.de("wsSituaCredCheq", c));
            else if (chequeAVencer(c)) chq.add(Reg.de("wsSituaCredCheq", c));
        }
        return new Reg("wsSituaCredTotal").com("Situacao", sit).com("DetDebitos", deb).com("DetDebitosVenc", debV)
            .com("DetCheques", chq).com("DetChequesVenc", chqV);
    }

    // ------------------------------------------------------------------ orders, history, routes

    /** Stores an object's leaf fields as a row, and each list child's items in table "<tabela>_<list>". */
    private void guardar(String tabela, Element obj, String numero) {
        Map<String, String> linha = Soap.objeto(obj);
        linha.put("_PEDIDO", numero);
        d.linhas(tabela).add(linha);
        for (Element f : Soap.filhos(obj)) {
            if (!Soap.filhos(f).isEmpty()) for (Element item : Soap.filhos(f)) guardar(tabela + "_" + Soap.nome(f), item, numero);
        }
    }

    private void apagarPedido(String numero) {
        for (String t : new ArrayList<>(Arrays.asList("pedido", "pedido_itensPedido", "pedido_PedidoProdutoPromocao",
                "pedido_PedidoProdutoPromocao_LST_ATIVADORES_PROMOCAO", "pedido_PedidoProdutoPromocao_LST_BENEFICIOS_PROMOCAO"))) {
            d.linhas(t).removeIf(m -> numero.equals(m.get("_PEDIDO")));
        }
    }

    /**
     * Accepts an order when it has a number, a known client and known products; stores it under the
     * device's seller (when the order names none) with status "P". Replies {Key=number, Value=true/false}.
     */
    private Object enviarPedido(Element r) throws IOException {
        Element el = Soap.filho(r, "pedido") != null ? Soap.filho(r, "pedido") : Soap.filhos(r).get(0);
        Map<String, String> p = Soap.objeto(el);
        String numero = p.get("Numero");
        Reg resp = new Reg("wsRetornoEnvioPedido").com("Key", numero == null ? "" : numero).com("Value", "false");
        if (numero == null || numero.isEmpty() || d.primeiro("cliente", "COD", p.get("Cliente")) == null) return resp;
        Element itens = Soap.filho(el, "itensPedido");
        if (itens != null) {
            for (Element i : Soap.filhos(itens)) if (d.primeiro("produto", "CODIGO", Soap.texto(i, "Produto")) == null) return resp;
        }
        apagarPedido(numero);
        guardar("pedido", el, numero);
        Map<String, String> linha = d.primeiro("pedido", "Numero", numero);
        if (linha.get("Vendedor") == null || linha.get("Vendedor").isEmpty()) {
            String v = vendedorDoEquipamento(arg(r, "codigoEquipamento", 1));
            if (v != null) linha.put("Vendedor", v);
        }
        linha.put("Status", "P");
        linha.put("StatusOS", "P");
        linha.put("_RECEBIDO", Dados.agora());
        linha.put("_CONFIRMADO", "S"); // the device knows this status; the office's moves are reported
        d.salvar();
        resp.put("Value", "true");
        return resp;
    }

    /**
     * Orders of the device's seller the office moved to P (awaiting invoice), F (invoiced) or C
     * (cancelled) and not yet confirmed (the app confirms F and C only); none gives null.
     */
    private Lista pedidosModificados(String deviceId) {
        String vend = vendedorDoEquipamento(deviceId);
        Lista l = new Lista("Pedido");
        for (Map<String, String> p : d.linhas("pedido")) {
            String st = p.get("StatusOS");
            if (vend == null || !mesmo(vend, p.get("Vendedor")) || !("P".equals(st) || "F".equals(st) || "C".equals(st)) || "S".equals(p.get("_CONFIRMADO"))) continue;
            Lista itens = new Lista("ItemPedido");
            for (Map<String, String> i : d.onde("pedido_itensPedido", "_PEDIDO", p.get("Numero"))) {
                itens.add(Reg.de("ItemPedido", i).com("Status", st));
            }
            l.add(Reg.de("Pedido", p).com("itensPedido", itens));
        }
        return l.isEmpty() ? null : l;
    }

    /** Marks the orders as confirmed by the device; replies nothing. */
    private Object confirmarPedidos(String numeros) throws IOException {
        for (String n : separar(numeros)) {
            Map<String, String> p = d.primeiro("pedido", "Numero", n);
            if (p != null) p.put("_CONFIRMADO", "S");
        }
        d.salvar();
        return null;
    }

    /** Stores visit-history rows (once per device and HTP_CODIGO); replies the accepted codes, or nothing. */
    private Object historico(Element r) throws IOException {
        Element el = Soap.filho(r, "dados") != null ? Soap.filho(r, "dados") : Soap.filhos(r).get(0);
        String dev = arg(r, "codigoEquipamento", 2);
        Lista l = new Lista("string");
        for (Map<String, String> rec : Soap.registros(el)) {
            String cod = rec.get("HTP_CODIGO");
            if (cod == null || cod.isEmpty()) continue;
            boolean ja = false;
            for (Map<String, String> h : d.onde("historico", "HTP_CODIGO", cod)) ja |= String.valueOf(dev).equals(h.get("_EQUIPAMENTO"));
            if (!ja) {
                Map<String, String> h = new LinkedHashMap<>(rec);
                h.put("_EQUIPAMENTO", String.valueOf(dev));
                h.put("_RECEBIDO", Dados.agora());
                d.linhas("historico").add(h);
            }
            l.add(cod);
        }
        d.salvar();
        return l.isEmpty() ? null : l;
    }

    /** The seller's routes with their stops; a seller with none gets one placeholder with RTV_CODIGO 0. */
    private Lista rotas(String deviceId) {
        String vend = vendedorDoEquipamento(deviceId);
        Lista l = new Lista("wsRotaVendedorFV");
        for (Map<String, String> m : d.linhas("rota")) {
            if (vend == null || !mesmo(vend, m.get("VND_CODIGO"))) continue;
            l.add(Reg.de("wsRotaVendedorFV", m).com("LST_ROTA_DETALHES", lista("wsRotaVendedorDetalhesFV", d.onde("rota_detalhe", "RTV_CODIGO", m.get("RTV_CODIGO")))));
        }
        if (l.isEmpty()) {
            l.add(new Reg("wsRotaVendedorFV").com("RTV_CODIGO", "0").com("VND_CODIGO", vend == null ? "" : vend).com("RTV_STATUS", "")
                .com("LST_ROTA_DETALHES", new Lista("wsRotaVendedorDetalhesFV")));
        }
        return l;
    }

    private Object email(Element r) throws IOException {
        Element el = Soap.filho(r, "pedido") != null ? Soap.filho(r, "pedido") : Soap.filhos(r).get(0);
        return Documentos.email(d, el, arg(r, "email", 1), arg(r, "tipoArquivo", 2));
    }

    // ------------------------------------------------------------------ messages

    /**
     * Unconfirmed messages addressed to a device: the central's, and those a device sent to another,
     * which the central relays. Each device keeps those addressed to it.
     */
    private Lista mensagens(String data) {
        List<Map<String, String>> sel = new ArrayList<>();
        for (Map<String, String> m : d.linhas("mensagem")) {
            if (!"S".equals(m.get("_CONFIRMADA")) && !m.getOrDefault("POCKET_DESTINO", "").isEmpty() && Dados.desde(m, "DATA", data)) sel.add(m);
        }
        return lista("wsMensagens", sel);
    }

    /** Marks as received the named messages addressed to the confirming device. */
    private Object confirmarMensagens(String deviceId, String codigos) throws IOException {
        Map<String, String> e = equipamentoAtivo(deviceId);
        for (String c : separar(codigos)) {
            Map<String, String> m = d.primeiro("mensagem", "CODIGO", c);
            if (m != null && e != null && mesmo(e.get("CODIGO"), m.get("POCKET_DESTINO"))) m.put("_CONFIRMADA", "S");
        }
        d.salvar();
        return Boolean.TRUE;
    }

    private Object mensagemRecebida(Element r) throws IOException {
        Element el = Soap.filho(r, "dados") != null ? Soap.filho(r, "dados") : Soap.filhos(r).get(0);
        for (Map<String, String> rec : Soap.registros(el)) {
            Map<String, String> m = new LinkedHashMap<>(rec);
            m.put("CODIGO", String.valueOf(d.proximo("mensagem")));
            m.put("SINCRONIZADO", "S");
            m.put("_ORIGEM", "APP");
            m.put("_RECEBIDO", Dados.agora());
            d.linhas("mensagem").add(m);
        }
        d.salvar();
        return Boolean.TRUE;
    }

    // ------------------------------------------------------------------ admin (tests, standalone)

    /** GET ?pedido=N&status=P|F|C moves an order as the office would. */
    String admin(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String p : query.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8) : "");
        }
        synchronized (d) {
            Map<String, String> p = d.primeiro("pedido", "Numero", q.get("pedido"));
            if (p == null) return "<html><body>Pedido não encontrado</body></html>";
            p.put("StatusOS", q.getOrDefault("status", "F"));
            p.put("_CONFIRMADO", "N");
            try {
                d.salvar();
            } catch (IOException e) {
                return "<html><body>" + e + "</body></html>";
            }
            return "<html><body>Pedido " + q.get("pedido") + ": StatusOS " + p.get("StatusOS") + "</body></html>";
        }
    }
}
