// Stand-in for the company's SOAP web service (test/demo server, not the real one): the order
// document. Turns a posted PedidoPDF into text lines, a minimal PDF 1.4 (Courier, A4) and an
// RFC 822 message written to the "outbox" folder beside the data file.
package servidor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import servidor.Soap.Lista;
import servidor.Soap.Reg;

public class Documentos {
    private static final int LINHAS_POR_PAGINA = 68;

    private static String v(Map<String, String> m, String campo) {
        String s = m.get(campo);
        return s == null ? "" : s;
    }

    private static String valor(String s) {
        return s == null || s.isEmpty() ? "0,00" : new BigDecimal(s).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString().replace('.', ',');
    }

    private static String col(String s, int n) {
        return s.length() >= n ? s.substring(0, n) : s + " ".repeat(n - s.length());
    }

    private static String dir(String s, int n) {
        return s.length() >= n ? s.substring(0, n) : " ".repeat(n - s.length()) + s;
    }

    /** The order as printable lines (at most 95 columns). */
    static List<String> linhas(Dados d, Element pedido) {
        Map<String, String> p = Soap.objeto(pedido);
        Map<String, String> emp = d.linhas("empresa").isEmpty() ? new LinkedHashMap<>() : d.linhas("empresa").get(0);
        List<String> l = new ArrayList<>();
        l.add(v(emp, "RAZAO") + "  CNPJ " + v(emp, "CNPJ"));
        l.add(v(emp, "ENDERECO") + ", " + v(emp, "NUM") + " - " + v(emp, "CID") + "/" + v(emp, "UF") + "  " + v(emp, "FONE"));
        l.add("-".repeat(95));
        l.add(("O".equals(p.get("Orcamento")) ? "ORCAMENTO " : "PEDIDO ") + v(p, "Numero") + "   Data: " + v(p, "Data").replace('T', ' ')
            + ("O".equals(p.get("Orcamento")) && p.get("ValidadeOrcamento") != null ? "   Validade: " + v(p, "ValidadeOrcamento").replace('T', ' ') : ""));
        l.add("Vendedor: " + v(p, "VendCod") + " - " + v(p, "VendNome"));
        l.add("Cliente: " + v(p, "CliCod") + " - " + v(p, "CliRazao") + (v(p, "CliNome").isEmpty() ? "" : " (" + v(p, "CliNome") + ")"));
        l.add("Endereco: " + v(p, "CliEnder") + ", " + v(p, "CliNum") + " " + v(p, "CliCompl") + " - " + v(p, "CliBair"));
        l.add("          " + v(p, "CliCid") + "/" + v(p, "CliUF") + "  CEP " + v(p, "CliCEP") + "  Fone " + v(p, "CliFone") + "  Cel " + v(p, "CliCel"));
        l.add("CNPJ/CPF: " + v(p, "CliCNPJ") + "  IE: " + v(p, "CliIE"));
        l.add("Pagamento: " + v(p, "PagtoDesc"));
        l.add("-".repeat(95));
        l.add(col("Codigo", 14) + col("Descricao", 40) + dir("Qtde", 9) + " " + col("Un", 4) + dir("Preco", 12) + dir("Total", 14));
        BigDecimal soma = BigDecimal.ZERO;
        Element itens = Soap.filho(pedido, "itensPedido");
        if (itens != null) {
            for (Element e : Soap.filhos(itens)) {
                Map<String, String> i = Soap.objeto(e);
                l.add(col(v(i, "Produto"), 14) + col(v(i, "Descricao"), 40) + dir(v(i, "Quantidade").isEmpty() ? "" : new BigDecimal(i.get("Quantidade")).stripTrailingZeros().toPlainString(), 9) + " "
                    + col(v(i, "Unidade"), 4) + dir(valor(i.get("PrecoVenda")), 12) + dir(valor(i.get("TotalItem")), 14));
                if (i.get("TotalItem") != null && !i.get("TotalItem").isEmpty()) soma = soma.add(new BigDecimal(i.get("TotalItem")));
            }
        }
        l.add("-".repeat(95));
        l.add(dir("Total dos itens: " + valor(soma.toPlainString()), 95));
        if (!"0,00".equals(valor(p.get("ValorDescAcrescPedido")))) l.add(dir("Desconto/acrescimo: " + valor(p.get("ValorDescAcrescPedido")), 95));
        if (!"0,00".equals(valor(p.get("Entrada")))) l.add(dir("Entrada: " + valor(p.get("Entrada")), 95));
        if (!"0,00".equals(valor(p.get("CreditoTroca")))) l.add(dir("Credito de troca: " + valor(p.get("CreditoTroca")), 95));
        l.add(dir("TOTAL: " + valor(p.get("Total")), 95));
        if (!v(p, "Observacao").isEmpty()) l.add("Observacao: " + v(p, "Observacao"));
        return l;
    }

    private static String pdfTexto(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[\\r\\n]", " ");
    }

    /** A minimal PDF 1.4: A4 pages, Courier 9 pt, WinAnsi text. */
    static byte[] pdf(Dados d, Element pedido) {
        List<String> linhas = linhas(d, pedido);
        List<String> objetos = new ArrayList<>();
        int paginas = Math.max(1, (linhas.size() + LINHAS_POR_PAGINA - 1) / LINHAS_POR_PAGINA);
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < paginas; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
        objetos.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + paginas + " >>");
        objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < paginas; i++) {
            StringBuilder s = new StringBuilder("BT /F1 9 Tf 11 TL 30 806 Td\n");
            for (String t : linhas.subList(i * LINHAS_POR_PAGINA, Math.min(linhas.size(), (i + 1) * LINHAS_POR_PAGINA))) {
                s.append('(').append(pdfTexto(t)).append(") Tj T*\n");
            }
            s.append("ET");
            objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                + (5 + 2 * i) + " 0 R >>");
            objetos.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> posicoes = new ArrayList<>();
        escrever(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        for (int i = 0; i < objetos.size(); i++) {
            posicoes.add(out.size());
            escrever(out, (i + 1) + " 0 obj\n" + objetos.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
        for (int pos : posicoes) x.append(String.format("%010d 00000 n \n", pos));
        x.append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        escrever(out, x.toString());
        return out.toByteArray();
    }

    private static void escrever(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /**
     * Writes outbox/&lt;numero&gt;-&lt;time&gt;.eml to the valid addresses ("a@x;b@y"): HTML body for tipo "H",
     * else a text body with the PDF attached. Replies wsRetornoEmail; any invalid address is an error.
     */
    static Reg email(Dados d, Element pedido, String enderecos, String tipo) throws IOException {
        List<String> validos = new ArrayList<>();
        Lista erros = new Lista("string");
        for (String e : (enderecos == null ? "" : enderecos).split("[;,]")) {
            if (e.trim().isEmpty()) continue;
            if (e.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) validos.add(e.trim());
            else erros.add("E-mail inválido: " + e.trim());
        }
        if (validos.isEmpty() && erros.isEmpty()) erros.add("Nenhum e-mail informado.");
        if (!validos.isEmpty()) {
            String numero = Soap.texto(pedido, "Numero");
            Map<String, String> emp = d.linhas("empresa").isEmpty() ? new LinkedHashMap<>() : d.linhas("empresa").get(0);
            List<String> linhas = linhas(d, pedido);
            String limite = "=_limite_" + System.nanoTime();
            StringBuilder m = new StringBuilder();
            m.append("From: ").append(v(emp, "EMAIL_EMAIL")).append("\r\nTo: ").append(String.join(", ", validos))
             .append("\r\nSubject: =?UTF-8?B?").append(Base64.getEncoder().encodeToString(("Pedido " + numero + " - " + v(emp, "NOM_FANT")).getBytes(StandardCharsets.UTF_8)))
             .append("?=\r\nDate: ").append(java.time.ZonedDateTime.now().format(java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME))
             .append("\r\nMIME-Version: 1.0\r\n");
            if ("H".equals(tipo)) {
                StringBuilder h = new StringBuilder("<html><body><pre>");
                for (String t : linhas) h.append(Soap.escapar(t, false)).append('\n');
                m.append("Content-Type: text/html; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n")
                 .append(Base64.getMimeEncoder().encodeToString(h.append("</pre></body></html>").toString().getBytes(StandardCharsets.UTF_8)));
            } else {
                m.append("Content-Type: multipart/mixed; boundary=\"").append(limite).append("\"\r\n\r\n--").append(limite)
                 .append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nSegue em anexo o pedido ").append(numero).append(".\r\n--").append(limite)
                 .append("\r\nContent-Type: application/pdf; name=\"").append(numero).append(".pdf\"\r\nContent-Disposition: attachment; filename=\"")
                 .append(numero).append(".pdf\"\r\nContent-Transfer-Encoding: base64\r\n\r\n")
                 .append(Base64.getMimeEncoder().encodeToString(pdf(d, pedido))).append("\r\n--").append(limite).append("--");
            }
            Path pasta = d.getArquivo().toAbsolutePath().resolveSibling("outbox");
            Files.createDirectories(pasta);
            Path arq = pasta.resolve((numero == null ? "pedido" : numero.replaceAll("[^A-Za-z0-9_-]", "_")) + "-" + System.currentTimeMillis() + ".eml");
            Files.write(arq, (m + "\r\n").getBytes(StandardCharsets.UTF_8));
            Map<String, String> reg = new LinkedHashMap<>();
            reg.put("NUMERO", numero == null ? "" : numero);
            reg.put("PARA", String.join(";", validos));
            reg.put("TIPO", tipo == null ? "" : tipo);
            reg.put("ARQUIVO", arq.getFileName().toString());
            reg.put("DATA", Dados.agora());
            d.linhas("email").add(reg);
            d.salvar();
        }
        return new Reg("wsRetornoEmail").com("EmailErroEnvio", erros).com("EnviadoSucesso", String.valueOf(erros.isEmpty()));
    }
}
