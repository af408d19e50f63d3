// Stand-in for the company's SOAP web service (test/demo server, not the real one): SOAP 1.1
// plumbing. Reads the request's method element and writes .NET-ASMX-style replies:
// <XResponse xmlns="http://tempuri.org/"><XResult>...</XResult></XResponse>.
package servidor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Soap {
    public static final String NAMESPACE = "http://tempuri.org/";

    /** A record in a reply: its element name and its fields in order (values: String, Reg, List, byte[]). */
    public static class Reg extends LinkedHashMap<String, Object> {
        public final String tipo;

        public Reg(String tipo) {
            this.tipo = tipo;
        }

        /** A record from a data row, skipping bookkeeping columns ("_..."). */
        public static Reg de(String tipo, Map<String, String> linha) {
            Reg r = new Reg(tipo);
            for (Map.Entry<String, String> c : linha.entrySet()) {
                if (!c.getKey().startsWith("_") && c.getValue() != null) {
                    r.put(c.getKey(), c.getValue());
                }
            }
            return r;
        }

        public Reg com(String campo, Object valor) {
            put(campo, valor);
            return this;
        }
    }

    /** A list written with its own item element names ("string", "int"...) for scalar items. */
    public static class Lista extends ArrayList<Object> {
        public final String item;

        public Lista(String item) {
            this.item = item;
        }
    }

    // ------------------------------------------------------------------ request

    /** The first element inside soap:Body. */
    public static Element metodo(byte[] corpo) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(corpo));
        for (Element e : filhos(doc.getDocumentElement())) {
            if ("Body".equals(nome(e))) {
                List<Element> m = filhos(e);
                if (!m.isEmpty()) return m.get(0);
            }
        }
        throw new IllegalArgumentException("Envelope SOAP sem Body/método");
    }

    public static String nome(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst(".*:", "");
    }

    public static List<Element> filhos(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) l.add((Element) n);
        }
        return l;
    }

    public static Element filho(Element e, String nome) {
        for (Element f : filhos(e)) {
            if (nome.equals(nome(f))) return f;
        }
        return null;
    }

    public static boolean nulo(Element e) {
        String nil = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
        return "true".equals(nil) || "1".equals(nil);
    }

    /** Text of a child element; null when absent or nil. */
    public static String texto(Element e, String nome) {
        Element f = e == null ? null : filho(e, nome);
        return f == null || nulo(f) ? null : f.getTextContent().trim();
    }

    /**
     * Leaf children of an object element as a row (name to text); nil gives no entry. Children that
     * hold elements are left out (read them with filho/filhos).
     */
    public static Map<String, String> objeto(Element e) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Element f : filhos(e)) {
            if (filhos(f).isEmpty() && !nulo(f)) m.put(nome(f), f.getTextContent().trim());
        }
        return m;
    }

    /**
     * A string[][][] argument: each ArrayOfArrayOfString is a record, each ArrayOfString in it a
     * {field, value} pair.
     */
    public static List<Map<String, String>> registros(Element e) {
        List<Map<String, String>> l = new ArrayList<>();
        if (e == null) return l;
        for (Element reg : filhos(e)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Element par : filhos(reg)) {
                List<Element> s = filhos(par);
                if (s.size() >= 2) m.put(s.get(0).getTextContent().trim(), s.get(1).getTextContent());
            }
            l.add(m);
        }
        return l;
    }

    // ------------------------------------------------------------------ reply

    public static String resposta(String metodo, Object resultado) {
        StringBuilder sb = envelope();
        sb.append("<").append(metodo).append("Response xmlns=\"").append(NAMESPACE).append("\">");
        if (resultado != null) valor(sb, metodo + "Result", resultado);
        sb.append("</").append(metodo).append("Response>");
        return fechar(sb);
    }

    public static String falha(String codigo, String mensagem) {
        StringBuilder sb = envelope();
        sb.append("<soap:Fault><faultcode>soap:").append(codigo).append("</faultcode><faultstring>")
          .append(escapar(mensagem, false)).append("</faultstring><detail/></soap:Fault>");
        return fechar(sb);
    }

    private static StringBuilder envelope() {
        return new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
    }

    private static String fechar(StringBuilder sb) {
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    /** One element: null is written as xsi:nil, a list/record as child elements, else text. */
    private static void valor(StringBuilder sb, String nome, Object v) {
        sb.append('<').append(nome);
        if (v == null) {
            sb.append(" xsi:nil=\"true\" />");
            return;
        }
        sb.append('>');
        if (v instanceof Reg) {
            for (Map.Entry<String, Object> c : ((Reg) v).entrySet()) valor(sb, c.getKey(), c.getValue());
        } else if (v instanceof List) {
            String item = v instanceof Lista ? ((Lista) v).item : "string";
            for (Object o : (List<?>) v) valor(sb, o instanceof Reg ? ((Reg) o).tipo : item, o);
        } else if (v instanceof byte[]) {
            sb.append(Base64.getEncoder().encodeToString((byte[]) v));
        } else {
            String s = v.toString();
            // Date-only values travel as midnight local time.
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) s += "T00:00:00";
            sb.append(escapar(s, false));
        }
        sb.append("</").append(nome).append('>');
    }

    public static String escapar(String s, boolean atributo) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(atributo ? "&quot;" : "\""); break;
                case '\n': sb.append(atributo ? "&#10;" : "\n"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
