// Stand-in for the company's SOAP web service (test/demo server, not the real one). JDK only.
//
// Serves SOAP 1.1 at /wspocket/wsconnectpocket.asmx (namespace http://tempuri.org/, SOAPAction
// "http://tempuri.org/<Method>"); GET on that path answers a small help page. Every answer is worked
// out from one data file (see Dados), which is written back after each change; e-mails go to the
// folder "outbox" beside it.
//
// Standalone: java -cp <classes> servidor.ServidorWS [port=8085] [data file=stubs/servidor/dados.xml] [host=127.0.0.1]
// In tests: ServidorWS s = ServidorWS.iniciar("127.0.0.1", 0, copyOfDadosXml); ... s.porta(); s.parar();
// The data file is rewritten in place, so give it a copy of the seed.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServidorWS {
    public static final String CAMINHO = "/wspocket/wsconnectpocket.asmx";

    private final HttpServer http;
    private final Dados dados;
    private final Operacoes operacoes;

    private ServidorWS(HttpServer http, Dados dados) {
        this.http = http;
        this.dados = dados;
        this.operacoes = new Operacoes(dados);
    }

    /** Starts the server; port 0 picks a free port (read it back with porta()). */
    public static ServidorWS iniciar(String host, int porta, Path arquivoDados) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, porta), 0);
        ServidorWS s = new ServidorWS(http, new Dados(arquivoDados));
        http.createContext(CAMINHO, s::atender);
        http.start();
        return s;
    }

    public int porta() {
        return http.getAddress().getPort();
    }

    /** host:port, the value the app's CONFIGURACAO.WEB_SERVICE takes. */
    public String endereco() {
        return http.getAddress().getHostString() + ":" + porta();
    }

    public Dados dados() {
        return dados;
    }

    public void parar() {
        http.stop(0);
    }

    private void atender(HttpExchange ex) throws IOException {
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                String q = ex.getRequestURI().getRawQuery();
                enviar(ex, 200, "text/html; charset=utf-8", q != null && q.startsWith("pedido=") ? operacoes.admin(q) : ajuda());
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                enviar(ex, 405, "text/plain; charset=utf-8", "Método não suportado");
                return;
            }
            byte[] corpo = ex.getRequestBody().readAllBytes();
            String metodo;
            org.w3c.dom.Element elemento;
            try {
                elemento = Soap.metodo(corpo);
                metodo = Soap.nome(elemento);
            } catch (Exception e) {
                enviar(ex, 500, "text/xml; charset=utf-8", Soap.falha("Client", "Requisição inválida: " + e.getMessage()));
                return;
            }
            String acao = ex.getRequestHeaders().getFirst("SOAPAction");
            if (acao != null) {
                acao = acao.replace("\"", "").trim();
                if (!acao.isEmpty() && !acao.equals(Soap.NAMESPACE + metodo)) {
                    enviar(ex, 500, "text/xml; charset=utf-8", Soap.falha("Client",
                        "Server did not recognize the value of HTTP Header SOAPAction: " + acao + "."));
                    return;
                }
            }
            if (!operacoes.existe(metodo)) {
                enviar(ex, 500, "text/xml; charset=utf-8", Soap.falha("Client", "Método desconhecido: " + metodo));
                return;
            }
            Object resultado;
            try {
                resultado = operacoes.executar(metodo, elemento);
            } catch (Exception e) {
                enviar(ex, 500, "text/xml; charset=utf-8", Soap.falha("Server", e.toString()));
                return;
            }
            enviar(ex, 200, "text/xml; charset=utf-8", Soap.resposta(metodo, resultado));
        } finally {
            ex.close();
        }
    }

    private String ajuda() {
        StringBuilder sb = new StringBuilder("<html><head><title>wsconnectpocket</title></head><body>"
            + "<h2>wsconnectpocket (servidor de teste)</h2><p>SOAP 1.1, namespace " + Soap.NAMESPACE + ". Operações:</p><ul>");
        for (String m : operacoes.nomes()) sb.append("<li>").append(m).append("</li>");
        return sb.append("</ul></body></html>").toString();
    }

    private static void enviar(HttpExchange ex, int status, String tipo, String texto) throws IOException {
        byte[] b = texto.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path arquivo = Paths.get(args.length > 1 ? args[1] : "stubs/servidor/dados.xml");
        String host = args.length > 2 ? args[2] : "127.0.0.1";
        ServidorWS s = iniciar(host, porta, arquivo);
        System.out.println("Servidor de teste em http://" + s.endereco() + CAMINHO + " (dados: " + arquivo.toAbsolutePath() + ")");
    }
}
