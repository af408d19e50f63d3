// Stand-in for the CNPJ look-up (see Consultas): GET /v1/cnpj/<14 digits> over https answers the
// line of that CNPJ in its data file; an unknown CNPJ answers 404.
package consultas;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Map;

public class ConsultaCNPJ {
    static final String CAMINHO = "/v1/cnpj/";

    public static HttpsServer iniciar(String host, int porta, Path dados, Path chave, char[] senha) throws IOException, GeneralSecurityException {
        Map<String, String> cnpjs = Consultas.ler(dados);
        HttpsServer s = Consultas.https(host, porta, chave, senha);
        s.createContext(CAMINHO, ex -> atender(ex, cnpjs));
        s.start();
        return s;
    }

    private static void atender(HttpExchange ex, Map<String, String> cnpjs) throws IOException {
        String json = cnpjs.get(ex.getRequestURI().getPath().substring(CAMINHO.length()));
        if (json == null)
            Consultas.enviar(ex, 404, "{\"status\":\"ERROR\",\"message\":\"CNPJ não encontrado\"}");
        else
            Consultas.enviar(ex, 200, json);
    }
}
