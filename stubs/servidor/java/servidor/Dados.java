// Stand-in for the company's SOAP web service (test/demo server, not the real one): the data store.
// One XML file, read at start and written back atomically after each change. Each child element of
// <dados> is one row; its name is the table, its attributes are the columns. Columns starting with
// "_" are the server's own bookkeeping and are never sent to the app.
package servidor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public class Dados {
    private final Path arquivo;
    private final Map<String, List<Map<String, String>>> tabelas = new LinkedHashMap<>();

    public Dados(Path arquivo) throws IOException {
        this.arquivo = arquivo;
        try (InputStream in = Files.newInputStream(arquivo)) {
            XMLStreamReader r = XMLInputFactory.newFactory().createXMLStreamReader(in);
            int nivel = 0;
            while (r.hasNext()) {
                int ev = r.next();
                if (ev == XMLStreamConstants.START_ELEMENT && ++nivel == 2) {
                    Map<String, String> linha = new LinkedHashMap<>();
                    for (int i = 0; i < r.getAttributeCount(); i++) {
                        linha.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
                    }
                    linhas(r.getLocalName()).add(linha);
                } else if (ev == XMLStreamConstants.END_ELEMENT) {
                    nivel--;
                }
            }
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new IOException("Arquivo de dados inválido: " + arquivo + ": " + e.getMessage(), e);
        }
    }

    public Path getArquivo() {
        return arquivo;
    }

    /** The rows of a table (created empty when absent); the list is live. */
    public synchronized List<Map<String, String>> linhas(String tabela) {
        return tabelas.computeIfAbsent(tabela, t -> new ArrayList<>());
    }

    /** Rows whose column equals the value. */
    public synchronized List<Map<String, String>> onde(String tabela, String coluna, String valor) {
        List<Map<String, String>> res = new ArrayList<>();
        for (Map<String, String> l : linhas(tabela)) {
            if (valor != null && valor.equals(l.get(coluna))) res.add(l);
        }
        return res;
    }

    public synchronized Map<String, String> primeiro(String tabela, String coluna, String valor) {
        List<Map<String, String>> l = onde(tabela, coluna, valor);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Next value of a named sequence, kept in table "sequencia" (NOME, VALOR). */
    public synchronized int proximo(String nome) {
        Map<String, String> s = primeiro("sequencia", "NOME", nome);
        if (s == null) {
            s = new LinkedHashMap<>();
            s.put("NOME", nome);
            s.put("VALOR", "0");
            linhas("sequencia").add(s);
        }
        int v = Integer.parseInt(s.get("VALOR")) + 1;
        s.put("VALOR", String.valueOf(v));
        return v;
    }

    /** Writes every table back to the file: a temporary file first, then an atomic rename. */
    public synchronized void salvar() throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<!-- Stand-in for the company's SOAP web service: its data (format: see ServidorWS). -->\n<dados>\n");
        for (Map.Entry<String, List<Map<String, String>>> t : tabelas.entrySet()) {
            for (Map<String, String> l : t.getValue()) {
                sb.append("  <").append(t.getKey());
                for (Map.Entry<String, String> c : l.entrySet()) {
                    sb.append(' ').append(c.getKey()).append("=\"").append(Soap.escapar(c.getValue(), true)).append('"');
                }
                sb.append("/>\n");
            }
        }
        sb.append("</dados>\n");
        Path tmp = arquivo.resolveSibling(arquivo.getFileName() + ".tmp");
        Files.write(tmp, sb.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Files.move(tmp, arquivo, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (java.nio.file.AtomicMoveNotSupportedException e) {
            Files.move(tmp, arquivo, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Reads the date forms the app and the data file use ("yyyy-MM-dd", "yyyy-MM-ddTHH:mm:ss" with
     * optional fraction and zone; the zone is ignored). Empty or null gives null.
     */
    public static LocalDateTime data(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.length() == 10) return LocalDate.parse(s).atStartOfDay();
        return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s);
    }

    /** True when the row's date column is on or after the given date; an empty date means "since ever". */
    public static boolean desde(Map<String, String> linha, String coluna, String data) {
        LocalDateTime d = data(data);
        if (d == null) return true;
        LocalDateTime v = data(linha.get(coluna));
        return v != null && !v.isBefore(d);
    }

    public static String agora() {
        return LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    public static double num(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
    }
}
