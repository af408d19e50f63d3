// Stand-ins for the two public look-ups the client form uses (test/demo servers, not the real ones).
// JDK only. Each answers from its own data file, in the JSON shape the app reads:
//   ConsultaCEP  - http://cep.republicavirtual.com.br/web_cep.php?cep=<8 digits>&formato=json
//                  (BLL/ConsultaCEP_BLL), data stubs/consultas/cep.txt
//   ConsultaCNPJ - https://www.receitaws.com.br/v1/cnpj/<14 digits> (BLL/ClienteWSReceita),
//                  data stubs/consultas/cnpj.txt
// The app's URLs have no port, so they listen on 127.0.0.1:80 and :443; the test JVM resolves both
// names to 127.0.0.1 through stubs/consultas/hosts (-Djdk.net.hosts.file) and trusts the https
// certificate the build makes into target/ (see pom.xml, properties consultas.*).
// In tests: Consultas.iniciar() (once per JVM; later calls do nothing).
// Standalone (as root): java -Dconsultas.chave=<p12> -Dconsultas.senha=<pw> -cp <classes> consultas.Consultas
package consultas;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Consultas {
    /** Set once both stand-ins listen; a system property, so it holds across class loaders. */
    private static final String ATIVAS = "consultas.ativas";

    /** Starts both stand-ins on 127.0.0.1:80 and :443 unless this JVM already did. */
    public static synchronized void iniciar() throws IOException, GeneralSecurityException {
        if (System.getProperty(ATIVAS) != null) return;
        ConsultaCEP.iniciar("127.0.0.1", 80, Paths.get("stubs/consultas/cep.txt"));
        ConsultaCNPJ.iniciar("127.0.0.1", 443, Paths.get("stubs/consultas/cnpj.txt"),
                Paths.get(System.getProperty("consultas.chave", "target/consultas-chave.p12")),
                System.getProperty("consultas.senha", "consultas").toCharArray());
        System.setProperty(ATIVAS, "S");
    }

    public static void main(String[] args) throws Exception {
        iniciar();
        System.out.println("Consultas de CEP (http :80) e CNPJ (https :443) em 127.0.0.1");
    }

    /** Reads a data file: one key a line, a blank, then the JSON answer; '#' starts a comment line. */
    static Map<String, String> ler(Path arquivo) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String linha : Files.readAllLines(arquivo, StandardCharsets.UTF_8)) {
            linha = linha.trim();
            if (linha.isEmpty() || linha.startsWith("#")) continue;
            int i = linha.indexOf(' ');
            m.put(linha.substring(0, i), linha.substring(i + 1).trim());
        }
        return m;
    }

    static HttpServer http(String host, int porta) throws IOException {
        return HttpServer.create(new InetSocketAddress(host, porta), 0);
    }

    static HttpsServer https(String host, int porta, Path chave, char[] senha) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(chave)) {
            ks.load(in, senha);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, senha);
        // The first TLS provider: under Robolectric that is Conscrypt, as on a device.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(host, porta), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return s;
    }

    static void enviar(HttpExchange ex, int status, String json) throws IOException {
        byte[] corpo = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }
}
