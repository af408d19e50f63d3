// Stand-in for the CEP look-up (see Consultas): GET /web_cep.php?cep=<8 digits>&formato=json answers
// the line of that CEP in its data file; an unknown CEP answers resultado "0".
package consultas;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

public class ConsultaCEP {
    static final String NAO_ENCONTRADO = "{\"resultado\":\"0\",\"resultado_txt\":\"sucesso - cep não encontrado\"}";

    public static HttpServer iniciar(String host, int porta, Path dados) throws IOException {
        Map<String, String> ceps = Consultas.ler(dados);
        HttpServer s = Consultas.http(host, porta);
        s.createContext("/web_cep.php", ex -> atender(ex, ceps));
        s.start();
        return s;
    }

    private static void atender(HttpExchange ex, Map<String, String> ceps) throws IOException {
        String cep = "";
        String q = ex.getRequestURI().getRawQuery();
        for (String par : q == null ? new String[0] : q.split("&"))
            if (par.startsWith("cep=")) cep = par.substring(4);
        Consultas.enviar(ex, 200, ceps.getOrDefault(cep, NAO_ENCONTRADO));
    }
}
