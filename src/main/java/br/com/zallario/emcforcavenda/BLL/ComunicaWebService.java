/*
 * Sends SOAP 1.1 calls to the sales server on a background thread and turns each reply into a list
 * of RetornoWS entries for a listener. doInBackground takes an operation name and looks it up in
 * two places: InformacoesMedotos gives the SOAP method and FORMATO_RETORNO gives the reply shape.
 * MontarRequisicao then builds the request, reading orders, clients, messages and settings through
 * the local BLL classes. The request goes out through HttpTransportSE with the marshals
 * registered. ConverterResposta maps the reply and TratarResposta applies the local effects.
 * onPostExecute hands the RetornoConsultaWS to the listener, and every failure is folded into that
 * result instead of being thrown.
 */
package br.com.zallario.emcforcavenda.BLL;
import android.content.Context;
import android.os.AsyncTask;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import org.ksoap2.serialization.SoapObject;
import br.com.zallario.emcforcavenda.BLL.WS.ItemPedido;
import br.com.zallario.emcforcavenda.BLL.WS.Pedido;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocao;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocaoAtivador;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocaoBeneficio;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsBoolean;
import br.com.zallario.emcforcavenda.BLL.WS.wsByteArray;
import br.com.zallario.emcforcavenda.BLL.WS.wsClientes;
import br.com.zallario.emcforcavenda.BLL.WS.wsCondicaoPagamento;
import br.com.zallario.emcforcavenda.BLL.WS.wsConfiguracao;
import br.com.zallario.emcforcavenda.BLL.WS.wsCreditoTroca;
import br.com.zallario.emcforcavenda.BLL.WS.wsEmpresa;
import br.com.zallario.emcforcavenda.BLL.WS.wsEquipPocket;
import br.com.zallario.emcforcavenda.BLL.WS.wsEstados;
import br.com.zallario.emcforcavenda.BLL.WS.wsEstoqueProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsGrupoProduto;
import br.com.zallario.emcforcavenda.BLL.WS.wsHistoricoPedido;
import br.com.zallario.emcforcavenda.BLL.WS.wsMensagens;
import br.com.zallario.emcforcavenda.BLL.WS.wsMotivosNaoVendas;
import br.com.zallario.emcforcavenda.BLL.WS.wsMunicipio;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoAlternativo;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoComposto;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoFracao;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoLote;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutosMaisVendidos;
import br.com.zallario.emcforcavenda.BLL.WS.wsPromocaoProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsProtocoloST_CEST;
import br.com.zallario.emcforcavenda.BLL.WS.wsProtocoloST_UF;
import br.com.zallario.emcforcavenda.BLL.WS.wsRetornoEmail;
import br.com.zallario.emcforcavenda.BLL.WS.wsRetornoEnvioPedido;
import br.com.zallario.emcforcavenda.BLL.WS.wsRotaVendedorFV;
import br.com.zallario.emcforcavenda.BLL.WS.wsRoteiro;
import br.com.zallario.emcforcavenda.BLL.WS.wsSegmento;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredTotal;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituacaoCredito;
import br.com.zallario.emcforcavenda.BLL.WS.wsString;
import br.com.zallario.emcforcavenda.BLL.WS.wsTabelaPreco;
import br.com.zallario.emcforcavenda.BLL.WS.wsTabelaPrecoDiferenciado;
import br.com.zallario.emcforcavenda.BLL.WS.wsTabelaPrecoVendedor;
import br.com.zallario.emcforcavenda.BLL.WS.wsTabelaTipi_UF;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CLIENTES_EDIT;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.LOCATION_EMC;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Runs web-service calls off the UI thread. It takes String parameters and yields a
 * RetornoConsultaWS.
 *
 * Runs a web service call off the UI thread. It takes String parameters, reports no progress and
 * delivers a RetornoConsultaWS result.
 */
public class ComunicaWebService extends AsyncTask<String, Void, RetornoConsultaWS> {
    /**
     * The constructor replaces the host token once. After that, this one address serves the SOAP
     * transport, the HTTP probes in VerificarURL and isOnlineInternet, and the socket test in
     * isOnline. The constructor also strips exactly "/wspocket/wsconnectpocket.asmx" from the
     * caller's text, so that path and this template must stay in step.
     */
    private String URL        = "http://Nome_servidor/wspocket/wsconnectpocket.asmx";
    /**
     * Namespace of the request element and of every nested SoapObject built by ObjetoParaSoap and
     * GerarPedidoPDF. InformacoesMedotos builds its SOAP actions from its own literal with the
     * same text, so the two must change together.
     */
    private String NAMESPACE  = "http://tempuri.org/";

    /**
     * Used for the BLL lookups in MontarRequisicao, BuscarPedidoEnvio and TratarResposta, for the
     * device and seller codes, and for the folders where files are written.
     */
    private Context context;
    /**
     * Host, with an optional port, as cleaned by the constructor. It is used only to name the
     * server in the connection error message.
     */
    private String  URL_Servidor;

    /*
     * Wire format, which the stand-in server (stubs/servidor) follows: SOAP 1.1 in .NET style, one
     * child per parameter, all as text ("" when the caller gives none; see MontarRequisicao). The
     * reply's <MetodoResult> is read as FORMATO_RETORNO says: absent or nil gives a null list, empty
     * an empty one; record fields are matched by the public field names of the ws* classes (or the
     * name without a final "1"). Dates are "yyyy-MM-dd'T'HH:mm:ss" local time, bytes base64.
     */

    private ICompletedWebServiceComunicacao listener;

    /** Tempo limite de conexão e leitura de cada chamada, em milissegundos. */
    private static final int TEMPO_LIMITE_WS = 60000;

    /**
     * These codes are stored as the first element of each FORMATO_RETORNO entry, and
     * ConverterResposta branches on them. RET_NENHUM discards the reply. The text, boolean, file
     * and object codes each put a single entry in the list. The two list codes put one entry per
     * child of the result element.
     */
    private static final int RET_NENHUM = 0;
    private static final int RET_TEXTO = 1;
    private static final int RET_LOGICO = 2;
    private static final int RET_ARQUIVO = 3;
    private static final int RET_LISTA_TEXTO = 4;
    private static final int RET_OBJETO = 5;
    private static final int RET_LISTA_OBJETOS = 6;

    /** Operação -> {formato da resposta, classe do item}. */
    private static final HashMap<String, Object[]> FORMATO_RETORNO = new HashMap<String, Object[]>();

    /**
     * Registers every name in operacoes with the same format and item class. A name given twice
     * keeps its last registration, because HashMap.put replaces. doInBackground refuses any
     * operation without an entry here, so a new operation needs a call in this block as well as a
     * branch in InformacoesMedotos.
     */
    private static void Formato(int formato, Class<?> classe, String... operacoes) {
        for (String operacao : operacoes)
            FORMATO_RETORNO.put(operacao, new Object[]{formato, classe});
    }

    static {
        // Each text reply becomes one wsString whose VALOR is the reply text, or null when the
        // result element has children.
        Formato(RET_TEXTO, wsString.class, "RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA", "RETORNA_VERSAO",
                "RETORNA_VERSAO_MINIMA_MOBILE", "GET_APLICACAO_PRODUTO", "ENVIO_CLIENTE_EDITADO");
        // Each boolean reply becomes one wsBoolean. "true" in any case or "1" gives true; any
        // other text, or no reply, gives false.
        Formato(RET_LOGICO, wsBoolean.class, "GET_VERIFICA_EQUIPAMENTO_CADASTRADO", "ENVIAR_VERSAO_EQUIPAMENTO",
                "ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA", "ENVIAR_MENSAGEM_SERVIDOR", "CONFIRMA_RECEBIMENTO_MENSAGEM");
        // File replies are base64 text decoded into wsByteArray.Arquivo. For the logo and product
        // image operations, TratarResposta writes those bytes to disk.
        Formato(RET_ARQUIVO, wsByteArray.class, "RETORNAR_LOGOMARCA", "RETORNAR_IMAGEM_PRODUTO", "RETORNAR_PDF_PEDIDO");
        // This operation yields a null list whatever the server answers, since ConverterResposta
        // checks this code before anything else.
        Formato(RET_NENHUM, null, "CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR");
        // Each child of the result element becomes one wsString holding that child's text.
        Formato(RET_LISTA_TEXTO, wsString.class, "GET_CLIENTE_EXCLUIDOS_ARRAY", "GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY",
                "GET_CODIGO_CLIENTE_ALTERADOS_ARRAY", "GET_PRODUTO_EXCLUIDOS_ARRAY", "GET_CODIGO_PRODUTO_CADASTRADO_ARRAY",
                "GET_CODIGO_PRODUTO_ALTERADOS_ARRAY", "SET_NOVO_CLIENTE");
        // The text-list path sets the public VALOR field of the item class by reflection.
        // wsHistoricoPedido must therefore declare a public VALOR field, or the lookup throws
        // NoSuchFieldException and the call fails.
        Formato(RET_LISTA_TEXTO, wsHistoricoPedido.class, "ENVIAR_HISTORICO_PEDIDOS");
        // A single-object reply is mapped field by field by MapearObjeto into one instance of the
        // named class.
        Formato(RET_OBJETO, wsRetornoEnvioPedido.class, "ENVIAR_PEDIDO");
        Formato(RET_OBJETO, wsRetornoEmail.class, "ENVIAR_EMAIL_PEDIDO");
        Formato(RET_OBJETO, wsSituaCredTotal.class, "GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY");
        // List items are created with newInstance inside MapearObjeto, so every item class
        // registered here needs a public no-argument constructor.
        Formato(RET_LISTA_OBJETOS, wsConfiguracao.class, "GET_CONFIGURACAO_VENDEDOR_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsEmpresa.class, "GET_DADOS_EMPRESA_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsClientes.class, "GET_CLIENTES_CODIGOS_ARRAY", "GET_CLIENTE_CADASTRADOS_ARRAY",
                "GET_CLIENTE_ALTERADOS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsMunicipio.class, "GET_MUNICIPIOS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsEstados.class, "GET_ESTADOS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsRoteiro.class, "GET_ROTEIROS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProtocoloST_UF.class, "PROTOCOLO_ST_UF_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProtocoloST_CEST.class, "PROTOCOLO_ST_CEST_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsTabelaTipi_UF.class, "TABELA_TIPI_UF_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsSegmento.class, "SEGMENTOS_CLIENTE");
        Formato(RET_LISTA_OBJETOS, wsCreditoTroca.class, "BUSCAR_CREDITO_TROCA_CLIENTE");
        Formato(RET_LISTA_OBJETOS, wsProdutos.class, "GET_PRODUTO_CADASTRADO_LISTA_ARRAY", "GET_PRODUTO_CADASTRADO_ARRAY",
                "GET_PRODUTO_ALTERADOS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProdutoComposto.class, "GET_PRODUTO_COMPOSICAO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProdutoAlternativo.class, "GET_PRODUTO_ALTERNATIVOS_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProdutoFracao.class, "GET_PRODUTO_FRACAO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsGrupoProduto.class, "GET_GRUPO_PRODUTO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProdutosMaisVendidos.class, "BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES");
        Formato(RET_LISTA_OBJETOS, wsPromocaoProdutos.class, "GET_PROMOCOES_ATIVAS");
        Formato(RET_LISTA_OBJETOS, wsCondicaoPagamento.class, "GET_CONDICOES_PAGAMENTO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsTabelaPreco.class, "GET_TABELA_PRECO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsTabelaPrecoDiferenciado.class, "GET_TABELA_PRECO_DIREFENCIADO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsTabelaPrecoVendedor.class, "TABELA_PRECO_VENDEDOR_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsSituacaoCredito.class, "GET_SITUACAO_CREDITO_COD_CLI_ARRAY", "GET_SITUACAO_CREDITO_ARRAY",
                "GET_DEBITO_CLIENTES_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsMotivosNaoVendas.class, "GET_MOTIVOS_NAO_VENDA");
        Formato(RET_LISTA_OBJETOS, wsEstoqueProdutos.class, "GET_ESTOQUE_PRECO_PRODUTO_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsProdutoLote.class, "BUSCAR_DADOS_CONTROLE_LOTE_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsRotaVendedorFV.class, "BUSCAR_ROTAS_VENDEDOR");
        // Received orders are read into the same Pedido class that BuscarPedidoEnvio fills for
        // sending, so both directions depend on its public field names.
        Formato(RET_LISTA_OBJETOS, Pedido.class, "BUSCAR_PEDIDOS_MODIFICADOS");
        Formato(RET_LISTA_OBJETOS, wsEquipPocket.class, "BUSCA_EQUIPAMENTO_POCKET_ARRAY");
        Formato(RET_LISTA_OBJETOS, wsMensagens.class, "BUSCA_MENSAGEM_EMC_ARRAY");
    }

    /**
     * servidor is the host, optionally with ":port" (a full address has its "http://" and service
     * path removed). Nothing is contacted here.
     */
    public ComunicaWebService(ICompletedWebServiceComunicacao listener, String servidor, Context context) {
        // The listener may be null; in that case onPostExecute drops the result.
        this.listener = listener;
        this.context = context;

        String host = servidor == null ? "" : servidor.replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "").trim();
        // A null or blank server falls back to localhost, so the URL built below is still well
        // formed.
        if (host.equals(""))
            host = "localhost";

        URL_Servidor = host;
        // The replacement happens once per instance, so one task always talks to the same server.
        URL = URL.replace("Nome_servidor", host);
    }

    /**
     * params[0] is the operation (an InformacoesMedotos value), the rest its arguments. Never
     * returns null: on failure Sucesso is false, MsgErro says why and lstRetornoWS is null.
     */
    @Override
    protected RetornoConsultaWS doInBackground(String... params) {
        // One result object per run. Every return path below hands back this same object, filled
        // by Falha, by a local answer in MontarRequisicao, or by ConverterResposta and then
        // TratarResposta.
        RetornoConsultaWS retorno = new RetornoConsultaWS();
        // Null or empty params give a null operation. That fails both lookups below and is
        // reported as an unknown operation rather than throwing.
        String operacao = (params != null && params.length > 0) ? params[0] : null;

        try {
            // The InformacoesMedotos constructor compares names with ==, so params[0] must be an
            // interned string, such as a literal or one of its constants. An equal string built at
            // runtime leaves METHOD_NAME null. FORMATO_RETORNO is checked with equals, so an
            // operation passes only when both tests succeed.
            InformacoesMedotos metodo = new InformacoesMedotos(operacao);
            if (metodo.METHOD_NAME == null || !FORMATO_RETORNO.containsKey(operacao))
                return Falha(retorno, "Operação desconhecida: " + operacao);

            // The request element carries the SOAP method name in NAMESPACE, and MontarRequisicao
            // adds one child per argument.
            SoapObject requisicao = new SoapObject(NAMESPACE, metodo.METHOD_NAME);

            // false: a resposta já foi dada aqui mesmo (nada a enviar)
            if (!MontarRequisicao(operacao, params, requisicao, retorno))
                return retorno;

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 read and write the element layout that ASP.NET services use. The
            // reply is then taken as the first child of the method's response element.
            envelope.dotNet = true;
            // implicitTypes keeps ksoap2 from writing type attributes for complex objects in the
            // request.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(requisicao);

            // These marshals apply to this envelope only, and they must be registered before
            // call(). Double and BigDecimal properties are then written as text, and the
            // String[][][] built by MontarRegistros is written by MarshallArray.
            new MarshalDouble().register(envelope);
            new MarshalBigDecimal().register(envelope);
            new MarshallArray().register(envelope);
            new MarshalDate().register(envelope);

            HttpTransportSE transporte = new HttpTransportSE(URL, TEMPO_LIMITE_WS);
            // Sends the envelope with this SOAPAction and parses the answer into the same
            // envelope. A SOAP fault body surfaces as SoapFault, and a timeout surfaces as an
            // IOException.
            transporte.call(metodo.SOAP_ACTION, envelope);

            // getResponse gives the single result element, null when there is none, or a Vector
            // when the body holds several. In the Vector case only the first entry is kept, and an
            // empty Vector counts as no reply.
            Object resposta = envelope.getResponse();
            if (resposta instanceof Vector)
                resposta = ((Vector) resposta).size() > 0 ? ((Vector) resposta).get(0) : null;

            // ConverterResposta must run first. TratarResposta reads the first list entry it
            // produced and may then replace or clear the list.
            ConverterResposta(operacao, resposta, retorno);
            TratarResposta(operacao, params, retorno);
        } catch (SoapFault fault) {
            // In ksoap2 SoapFault is a subclass of IOException, so this handler must stay before
            // the IOException one. Otherwise SOAP fault answers would be reported as connection
            // problems.
            Falha(retorno, "Erro retornado pelo servidor: " + fault.faultstring);
        } catch (IOException e) {
            // VerificarURL makes a plain HTTP request to the service address. A non-200 answer or
            // a failed probe gives the "could not connect" message. Only a 200 leads to the second
            // message, which carries the original exception text.
            if (!VerificarURL(URL))
                Falha(retorno, "Não foi possível conectar ao servidor " + URL_Servidor + ". Verifique a conexão e o endereço do servidor.");
            else
                Falha(retorno, "Não foi possível comunicar com o servidor: " + e.toString());
        } catch (Exception e) {
            // Everything else ends here with the operation name in the message: reflection errors,
            // parsing errors, and NullPointerException from missing local records. So the task
            // never throws into AsyncTask.
            Falha(retorno, "Erro ao processar a comunicação com o servidor (" + operacao + "): " + e.toString());
        }

        // Reached on success and after any handled failure; the result is never null.
        return retorno;
    }

    @Override
    protected void onPostExecute(RetornoConsultaWS retornoConsultaWS) {
        // Runs on the UI thread once doInBackground has finished.
        if (listener != null)
            listener.onTaskCompleted(retornoConsultaWS);
    }

    /**
     * Also clears the list, so callers can rely on lstRetornoWS being null whenever Sucesso is
     * false. It returns the same object so call sites can write return Falha(...).
     */
    private RetornoConsultaWS Falha(RetornoConsultaWS retorno, String mensagem) {
        retorno.Sucesso = false;
        retorno.MsgErro = mensagem;
        retorno.lstRetornoWS = null;
        return retorno;
    }

    /**
     * Returns the argument at indice, or "" when params is too short or holds null there. For
     * example, params {"GET_ESTADOS_ARRAY"} gives "" for indice 1, so that request goes out with
     * empty siglas text.
     */
    private String Parametro(String[] params, int indice) {
        return (params.length > indice && params[indice] != null) ? params[indice] : "";
    }

    private String CodigoEquipamento() {
        // The code is read through DeviceID on every call rather than cached, so each request that
        // carries it pays one lookup.
        return new DeviceID().CarregarDeviceID(context);
    }

    private String CodigoVendedor() {
        // Empty text when there is no saved configuration or it has no seller code; the request is
        // still sent.
        CONFIGURACAO configuracao = new Configuracao_BLL(context).BuscarConfiguracao();
        return (configuracao != null && configuracao.getCODIGO_VENDEDOR() != null) ? configuracao.getCODIGO_VENDEDOR() : "";
    }

    /**
     * Adds the operation's parameters (see the block comment above). Returns false when the reply
     * was settled locally and nothing is to be sent.
     */
    private boolean MontarRequisicao(String operacao, String[] params, SoapObject requisicao, RetornoConsultaWS retorno) throws Exception {
        // Most operations take their single argument from params[1]. Those that need more read
        // indices 2 and 3 through Parametro, so missing arguments become "".
        String p1 = Parametro(params, 1);

        if (operacao.equals("RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA")) {
            requisicao.addProperty("versaoMobile", p1);
        } else if (operacao.equals("RETORNA_VERSAO_MINIMA_MOBILE") || operacao.equals("GET_VERIFICA_EQUIPAMENTO_CADASTRADO")
                || operacao.equals("GET_CONFIGURACAO_VENDEDOR_ARRAY") || operacao.equals("BUSCAR_ROTAS_VENDEDOR")
                || operacao.equals("BUSCAR_PEDIDOS_MODIFICADOS")) {
            requisicao.addProperty("codigoEquipamento", p1);
        } else if (operacao.equals("ENVIAR_VERSAO_EQUIPAMENTO")) {
            requisicao.addProperty("codigoEquipamento", p1);
            // The version comes from the app itself, not from the caller's arguments.
            requisicao.addProperty("versao", Util.RetornaVersao());
        } else if (operacao.equals("ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA")) {
            LOCATION_EMC posicao = new LocationGPS_BLL(context).RetornaPosicao();
            requisicao.addProperty("codigoEquipamento", p1);
            // With no position, or a missing coordinate, the request still goes out with zero for
            // that coordinate. The timestamp is the device clock at the moment the request is
            // built.
            requisicao.addProperty("latitude", posicao != null && posicao.getLatitude() != null ? posicao.getLatitude() : BigDecimal.ZERO);
            requisicao.addProperty("longitude", posicao != null && posicao.getLongitude() != null ? posicao.getLongitude() : BigDecimal.ZERO);
            requisicao.addProperty("data", Util.DataToStringWs(new Date()));
        } else if (operacao.equals("GET_CLIENTE_EXCLUIDOS_ARRAY") || operacao.equals("GET_PRODUTO_EXCLUIDOS_ARRAY")
                || operacao.equals("GET_PRODUTO_ALTERADOS_ARRAY") || operacao.equals("GET_CODIGO_PRODUTO_ALTERADOS_ARRAY")
                || operacao.equals("BUSCA_EQUIPAMENTO_POCKET_ARRAY") || operacao.equals("BUSCA_MENSAGEM_EMC_ARRAY")) {
            // The change date is passed on exactly as the caller gave it; this code neither parses
            // nor checks it.
            requisicao.addProperty("dataAlteracao", p1);
        } else if (operacao.equals("GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY") || operacao.equals("GET_CLIENTE_CADASTRADOS_ARRAY")
                || operacao.equals("TABELA_PRECO_VENDEDOR_ARRAY")) {
            requisicao.addProperty("codigoVendedor", p1);
        } else if (operacao.equals("GET_CODIGO_CLIENTE_ALTERADOS_ARRAY") || operacao.equals("GET_CLIENTE_ALTERADOS_ARRAY")) {
            requisicao.addProperty("codigoVendedor", p1);
            requisicao.addProperty("dataAlteracao", Parametro(params, 2));
        } else if (operacao.equals("GET_CLIENTES_CODIGOS_ARRAY") || operacao.equals("GET_MUNICIPIOS_ARRAY")
                || operacao.equals("GET_ROTEIROS_ARRAY") || operacao.equals("GET_PRODUTO_CADASTRADO_LISTA_ARRAY")) {
            // The code list is forwarded as one text value, in whatever form the caller joined it.
            requisicao.addProperty("codigos", p1);
        } else if (operacao.equals("GET_ESTADOS_ARRAY")) {
            requisicao.addProperty("siglas", p1);
        } else if (operacao.equals("GET_SITUACAO_CREDITO_COD_CLI_ARRAY")) {
            requisicao.addProperty("codigos", p1);
            requisicao.addProperty("atualizarCredito", Parametro(params, 2));
        } else if (operacao.equals("GET_TABELA_PRECO_ARRAY") || operacao.equals("GET_TABELA_PRECO_DIREFENCIADO_ARRAY")) {
            requisicao.addProperty("status", p1);
        } else if (operacao.equals("GET_ESTOQUE_PRECO_PRODUTO_ARRAY") || operacao.equals("BUSCAR_DADOS_CONTROLE_LOTE_ARRAY")
                || operacao.equals("RETORNAR_IMAGEM_PRODUTO") || operacao.equals("GET_APLICACAO_PRODUTO")) {
            requisicao.addProperty("codigoProduto", p1);
        } else if (operacao.equals("GET_DEBITO_CLIENTES_ARRAY") || operacao.equals("GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY")) {
            requisicao.addProperty("codigoCliente", p1);
        } else if (operacao.equals("CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR")) {
            requisicao.addProperty("pedidos", p1);
            // The confirmation uses this device's own code, not one supplied by the caller.
            requisicao.addProperty("codigoEquipamento", CodigoEquipamento());
        } else if (operacao.equals("CONFIRMA_RECEBIMENTO_MENSAGEM")) {
            requisicao.addProperty("codigoEquipamento", p1);
            requisicao.addProperty("mensagens", Parametro(params, 2));
        } else if (operacao.equals("ENVIAR_PEDIDO")) {
            // Assembled from the local order tables. Null means there is no such order, or the
            // order has no items.
            Pedido pedido = BuscarPedidoEnvio(p1);
            if (pedido == null) {
                // Pedido inexistente ou sem itens: responde "não recebido" para esse número
                wsRetornoEnvioPedido naoEnviado = new wsRetornoEnvioPedido();
                // Key carries the order number. This local answer therefore has the same shape as
                // a server answer to ENVIAR_PEDIDO, so callers treat a missing order like a
                // refused one.
                naoEnviado.Key = p1;
                naoEnviado.Value = "false";
                retorno.lstRetornoWS.add(naoEnviado);
                return false;
            }
            // The order, its items and its promotions are written from their public fields by
            // ObjetoParaSoap. Null fields are left out, and each array becomes a nested element.
            requisicao.addProperty("pedido", ObjetoParaSoap("pedido", pedido));
            requisicao.addProperty("codigoEquipamento", CodigoEquipamento());
        } else if (operacao.equals("ENVIAR_EMAIL_PEDIDO")) {
            // GerarPedidoPDF reads the order by number. If that lookup yields null, its first
            // getter throws, and the generic handler in doInBackground reports the failure.
            requisicao.addProperty("pedido", GerarPedidoPDF(p1));
            // The recipient and the file type are passed through unchanged from params[2] and
            // params[3]; absent ones become "".
            requisicao.addProperty("email", Parametro(params, 2));
            requisicao.addProperty("tipoArquivo", Parametro(params, 3));
        } else if (operacao.equals("RETORNAR_PDF_PEDIDO")) {
            requisicao.addProperty("pedido", GerarPedidoPDF(p1));
        } else if (operacao.equals("SET_NOVO_CLIENTE") || operacao.equals("ENVIO_CLIENTE_EDITADO")
                || operacao.equals("ENVIAR_HISTORICO_PEDIDOS") || operacao.equals("ENVIAR_MENSAGEM_SERVIDOR")) {
            // Gathers the entities to upload. MontarRegistros later turns each one into a record
            // of name/value text pairs.
            List<Object> registros = new ArrayList<Object>();
            if (operacao.equals("SET_NOVO_CLIENTE")) {
                CLIENTES cliente = new Clientes_BLL(context).BuscarCliente(p1);
                if (cliente != null)
                    registros.add(cliente);
            } else if (operacao.equals("ENVIO_CLIENTE_EDITADO")) {
                CLIENTES_EDIT clienteEdit = new ClientesEdit_BLL(context).BuscarClienteEdit(p1);
                if (clienteEdit != null)
                    registros.add(clienteEdit);
            } else if (operacao.equals("ENVIAR_HISTORICO_PEDIDOS")) {
                // Every history selected with the "N" argument goes out in one request.
                List<HISTORICO_PEDIDOS> historicos = new HistoricoPedidos_BLL(context).BuscarHistoricoPedidos("N");
                if (historicos != null)
                    registros.addAll(historicos);
            } else {
                // An empty id skips the lookup, since Integer.valueOf("") would throw. A
                // non-numeric id still throws NumberFormatException, which doInBackground reports
                // as a failure.
                MSG_POCKET mensagem = p1.equals("") ? null : new Mensagem_BLL(context).BuscarMensagens(Integer.valueOf(p1));
                if (mensagem != null)
                    registros.add(mensagem);
            }

            // Nothing is sent when there is nothing to upload. For a missing client the list is
            // left exactly as the result was created.
            if (registros.size() == 0) {
                // Nada a enviar: o histórico responde null; cliente ausente, lista vazia; mensagem, false
                if (operacao.equals("ENVIAR_HISTORICO_PEDIDOS")) {
                    retorno.lstRetornoWS = null;
                } else if (operacao.equals("ENVIAR_MENSAGEM_SERVIDOR")) {
                    retorno.lstRetornoWS.add(new wsBoolean());
                }
                return false;
            }

            // MontarRegistros returns a String[][][], and the MarshallArray registered in
            // doInBackground writes it. The seller and device codes travel as separate parameters
            // alongside it.
            requisicao.addProperty("dados", MontarRegistros(registros));
            requisicao.addProperty("codigoVendedor", CodigoVendedor());
            requisicao.addProperty("codigoEquipamento", CodigoEquipamento());
        }

        // Reached by every operation not settled locally. That includes operations with no branch
        // above, which are sent with no child elements at all.
        return true;
    }

    /** Text of a record value: "" for null, dates as Util.DataToStringWs, numbers without exponent. */
    private String TextoWs(Object valor) {
        // Used for record values in MontarRegistros and for the public fields that ObjetoParaSoap
        // does not pass on as objects.
        if (valor == null)
            return "";
        if (valor instanceof Date)
            return Util.DataToStringWs((Date) valor);
        if (valor instanceof BigDecimal)
            return ((BigDecimal) valor).toPlainString();
        // Float and Double go through their decimal string, so the result is plain notation of the
        // printed value. Double 1.0E-5 becomes "0.000010", because BigDecimal keeps the digits of
        // "1.0E-5" at scale 6. Float 0.1f becomes "0.1", not the long binary expansion that new
        // BigDecimal(double) would give.
        if (valor instanceof Float || valor instanceof Double)
            return new BigDecimal(valor.toString()).toPlainString();
        return valor.toString();
    }

    private boolean TipoSimples(Class<?> tipo) {
        // The types treated as single values are primitives, String, every Number subclass
        // (BigDecimal and Integer included), Boolean, Character, and Date or its subclasses.
        // MontarRegistros keeps only getters returning these, and ConverterValor parses these from
        // text instead of mapping child elements.
        return tipo.isPrimitive() || tipo == String.class || Number.class.isAssignableFrom(tipo)
                || tipo == Boolean.class || tipo == Character.class || Date.class.isAssignableFrom(tipo);
    }

    /**
     * One record per entity: {field, value} pairs from its simple getters, field = getter name
     * without "get", sorted by name.
     */
    private String[][][] MontarRegistros(List<Object> registros) throws Exception {
        // dados[i] is one record and dados[i][j] is one {name, text} pair, so the outer length
        // equals the number of entities.
        String[][][] dados = new String[registros.size()][][];

        for (int i = 0; i < registros.size(); i++) {
            Object registro = registros.get(i);
            List<Method> getters = new ArrayList<Method>();
            // getMethods includes public inherited getters, which become fields too. getClass is
            // excluded by the declaring-class test, and getters starting with "is" are never
            // picked up.
            for (Method metodo : registro.getClass().getMethods()) {
                if (metodo.getName().startsWith("get") && metodo.getName().length() > 3 && metodo.getParameterTypes().length == 0
                        && !Modifier.isStatic(metodo.getModifiers()) && metodo.getDeclaringClass() != Object.class
                        && TipoSimples(metodo.getReturnType()))
                    getters.add(metodo);
            }
            // getMethods returns methods in no fixed order. Sorting by name makes the pair order
            // the same on every run; for example, getCODIGO comes before getNOME.
            Collections.sort(getters, new Comparator<Method>() {
                @Override
                public int compare(Method m1, Method m2) {
                    return m1.getName().compareTo(m2.getName());
                }
            });

            dados[i] = new String[getters.size()][];
            for (int j = 0; j < getters.size(); j++)
                dados[i][j] = new String[]{getters.get(j).getName().substring(3), TextoWs(getters.get(j).invoke(registro))};
        }

        return dados;
    }

    /**
     * A request object from the public fields of obj: null fields left out, dates as Util.DataToStringWs,
     * arrays as a child holding one object per item named after the item's class.
     */
    private SoapObject ObjetoParaSoap(String nome, Object obj) throws Exception {
        // The element is named nome in NAMESPACE. The top-level call passes "pedido", and nested
        // items use their simple class name.
        SoapObject objeto = new SoapObject(NAMESPACE, nome);

        // getFields lists public fields, inherited ones included; only these reach the request, so
        // non-public fields of the ws classes are never sent.
        for (Field campo : obj.getClass().getFields()) {
            if (Modifier.isStatic(campo.getModifiers()))
                continue;

            Object valor = campo.get(obj);
            // Null fields are omitted rather than sent empty. BuscarPedidoEnvio leaves empty
            // promotion lists null so that they are dropped here.
            if (valor == null)
                continue;

            if (valor.getClass().isArray()) {
                // The wrapper is named after the field and holds one child per non-null item. For
                // example, three ItemPedido entries give an itensPedido element with three
                // ItemPedido children. A zero-length array still produces an empty wrapper.
                SoapObject lista = new SoapObject(NAMESPACE, campo.getName());
                for (int i = 0; i < Array.getLength(valor); i++) {
                    Object item = Array.get(valor, i);
                    if (item != null)
                        lista.addSoapObject(ObjetoParaSoap(item.getClass().getSimpleName(), item));
                }
                objeto.addProperty(campo.getName(), lista);
            } else if (valor instanceof Date) {
                objeto.addProperty(campo.getName(), Util.DataToStringWs((Date) valor));
            } else if (valor instanceof String || valor instanceof BigDecimal || valor instanceof Integer) {
                // These three types are kept as objects, so ksoap2 writes them with their own
                // mapping; BigDecimal goes through MarshalBigDecimal. Everything else is written
                // as the text TextoWs gives, including Double, Boolean and nested non-array
                // objects.
                objeto.addProperty(campo.getName(), valor);
            } else {
                objeto.addProperty(campo.getName(), TextoWs(valor));
            }
        }

        return objeto;
    }

    /** Text of a reply value; an element with children has none. */
    private String TextoResposta(Object valor) {
        // A primitive reply node yields its text, and a complex node yields null because it has no
        // single text. Any other value, such as one built by a registered marshal, yields its
        // toString.
        if (valor instanceof SoapPrimitive)
            return valor.toString();
        if (valor instanceof SoapObject || valor == null)
            return null;
        return valor.toString();
    }

    /** Fills retorno.lstRetornoWS from the reply, by the operation's FORMATO_RETORNO entry. */
    private void ConverterResposta(String operacao, Object resposta, RetornoConsultaWS retorno) throws Exception {
        // The entry exists because doInBackground checked FORMATO_RETORNO before sending.
        Object[] formato = FORMATO_RETORNO.get(operacao);
        int tipo = (Integer) formato[0];
        Class<?> classe = (Class<?>) formato[1];

        // Checked before the null test, so these operations always end with a null list, even when
        // the server answers.
        if (tipo == RET_NENHUM) {
            retorno.lstRetornoWS = null;
            return;
        }

        // Also checked before the null test, so a file operation always yields exactly one
        // wsByteArray, with Arquivo null when nothing came back. TratarResposta casts that entry
        // without checking it.
        if (tipo == RET_ARQUIVO) {
            wsByteArray arquivo = new wsByteArray();
            arquivo.Arquivo = (byte[]) ConverterValor(resposta, byte[].class, null);
            retorno.lstRetornoWS.add(arquivo);
            return;
        }

        // From here on, an absent or nil reply gives a null list rather than an empty one.
        if (resposta == null) {
            retorno.lstRetornoWS = null;
            return;
        }

        if (tipo == RET_TEXTO) {
            wsString texto = new wsString();
            // A result element with children gives a null VALOR.
            texto.VALOR = TextoResposta(resposta);
            retorno.lstRetornoWS.add(texto);
        } else if (tipo == RET_LOGICO) {
            wsBoolean logico = new wsBoolean();
            Object valor = ConverterValor(resposta, boolean.class, null);
            // A missing or empty value counts as false.
            logico.Value = valor != null && (Boolean) valor;
            retorno.lstRetornoWS.add(logico);
        } else if (tipo == RET_OBJETO) {
            retorno.lstRetornoWS.add((RetornoWS) MapearObjeto(resposta, classe));
        } else if (resposta instanceof SoapObject) {
            SoapObject lista = (SoapObject) resposta;
            for (int i = 0; i < lista.getPropertyCount(); i++) {
                Object item = lista.getProperty(i);
                if (tipo == RET_LISTA_TEXTO) {
                    // Each item needs a public no-argument constructor and, on this path, a public
                    // VALOR field.
                    RetornoWS texto = (RetornoWS) classe.newInstance();
                    classe.getField("VALOR").set(texto, TextoResposta(item));
                    retorno.lstRetornoWS.add(texto);
                } else {
                    // Child element names are not checked, so every child of the result element is
                    // mapped as an item of the registered class.
                    retorno.lstRetornoWS.add((RetornoWS) MapearObjeto(item, classe));
                }
            }
        }
    }

    /** The field named nome, or else the field named nome + "1" (FABRICA fills FABRICA1). */
    private Field BuscarCampo(Class<?> classe, String nome) {
        // The exact name wins. The name with a trailing "1" is tried only when no usable field
        // carries the exact name.
        for (String candidato : new String[]{nome, nome + "1"}) {
            try {
                Field campo = classe.getField(candidato);
                // Static and final fields are never filled, so constants on the ws classes cannot
                // be overwritten; such a match moves on to the next candidate.
                if (!Modifier.isStatic(campo.getModifiers()) && !Modifier.isFinal(campo.getModifiers()))
                    return campo;
            } catch (NoSuchFieldException e) {
                // tenta o próximo nome
            }
        }
        return null;
    }

    /**
     * A new classe whose public fields are filled from the children of origem by name; arrays and
     * lists the reply leaves out become empty.
     */
    private Object MapearObjeto(Object origem, Class<?> classe) throws Exception {
        // Requires a public no-argument constructor. Primitive fields start at their Java defaults
        // and object fields at null.
        Object destino = classe.newInstance();

        // Any origin that is not an element, null included, skips the copy, and only the defaults
        // below are applied. TratarResposta calls this with null to build a default record.
        if (origem instanceof SoapObject) {
            SoapObject objeto = (SoapObject) origem;
            PropertyInfo propriedade = new PropertyInfo();
            for (int i = 0; i < objeto.getPropertyCount(); i++) {
                objeto.getPropertyInfo(i, propriedade);
                // Children are matched by element name. An unnamed child, or one with no matching
                // field, is ignored, so extra fields from the server do no harm.
                Field campo = propriedade.name == null ? null : BuscarCampo(classe, propriedade.name);
                if (campo == null)
                    continue;

                Object valor = ConverterValor(propriedade.value, campo.getType(), campo.getGenericType());
                // A null conversion leaves the field untouched, so a nil or empty numeric element
                // keeps a primitive at its default instead of failing on set.
                if (valor != null)
                    campo.set(destino, valor);
            }
        }

        // Runs after the copy, so it only touches fields that the reply left null.
        for (Field campo : classe.getFields()) {
            if (Modifier.isStatic(campo.getModifiers()) || Modifier.isFinal(campo.getModifiers()) || campo.get(destino) != null)
                continue;
            // byte[] stays null because it holds file contents, not a list. Other arrays get zero
            // length, and fields declared exactly as List get an ArrayList, so callers can loop
            // without null checks. Fields of any other collection type stay null.
            if (campo.getType().isArray() && campo.getType() != byte[].class)
                campo.set(destino, Array.newInstance(campo.getType().getComponentType(), 0));
            else if (campo.getType() == List.class)
                campo.set(destino, new ArrayList<Object>());
        }

        return destino;
    }

    /** Converts one reply value to tipo; null when absent, nil or empty text for a non-text type. */
    private Object ConverterValor(Object valor, Class<?> tipo, Type tipoGenerico) throws Exception {
        // Also covers an element that the parser delivered as null.
        if (valor == null)
            return null;

        // byte[] is read as base64 text, and blank text gives null rather than an empty array.
        if (tipo == byte[].class) {
            String texto = TextoResposta(valor);
            return (texto == null || texto.trim().equals("")) ? null : Base64.decode(texto.trim());
        }

        if (tipo.isArray() || tipo == List.class) {
            // The item type is the array's component type, or the List's declared type argument,
            // or String when the List declares none. Each element is converted by this same
            // method.
            Class<?> tipoItem = tipo.isArray() ? tipo.getComponentType() : String.class;
            if (tipo == List.class && tipoGenerico instanceof ParameterizedType)
                tipoItem = (Class<?>) ((ParameterizedType) tipoGenerico).getActualTypeArguments()[0];

            List<Object> itens = new ArrayList<Object>();
            if (valor instanceof SoapObject) {
                SoapObject lista = (SoapObject) valor;
                for (int i = 0; i < lista.getPropertyCount(); i++) {
                    Object item = ConverterValor(lista.getProperty(i), tipoItem, null);
                    // Null items are kept for object item types but dropped for primitive ones,
                    // since Array.set cannot store null into an int[] or similar.
                    if (item != null || !tipoItem.isPrimitive())
                        itens.add(item);
                }
            }

            // A List is returned as built. For an array, the items are copied into a new array of
            // the exact item type.
            if (tipo == List.class)
                return itens;
            Object vetor = Array.newInstance(tipoItem, itens.size());
            for (int i = 0; i < itens.size(); i++)
                Array.set(vetor, i, itens.get(i));
            return vetor;
        }

        // Any type that is neither simple nor Object is treated as a record and mapped from the
        // element's children.
        if (!TipoSimples(tipo) && tipo != Object.class)
            return MapearObjeto(valor, tipo);

        String texto = TextoResposta(valor);
        if (texto == null)
            return null;
        // String and Object targets keep the text exactly as it came, spaces included, and empty
        // text stays "".
        if (tipo == String.class || tipo == Object.class)
            return texto;

        // Other targets are trimmed first, and blank text means null, so an empty numeric element
        // never reaches a parser.
        texto = texto.trim();
        if (texto.equals(""))
            return null;

        if (tipo == int.class || tipo == Integer.class) {
            try {
                return Integer.parseInt(texto);
            } catch (NumberFormatException e) {
                // A decimal form is accepted for int. "12.0" fails parseInt and becomes 12 through
                // BigDecimal, and "12.7" also becomes 12, because intValue drops the fraction.
                return new BigDecimal(texto).intValue();
            }
        }
        if (tipo == long.class || tipo == Long.class)
            return new BigDecimal(texto).longValue();
        if (tipo == float.class || tipo == Float.class)
            return Float.parseFloat(texto);
        if (tipo == double.class || tipo == Double.class)
            return Double.parseDouble(texto);
        if (tipo == BigDecimal.class)
            return new BigDecimal(texto);
        if (tipo == boolean.class || tipo == Boolean.class)
            return texto.equalsIgnoreCase("true") || texto.equals("1");
        if (Date.class.isAssignableFrom(tipo))
            return StringToDataWs(texto);

        // Simple types not handled above, such as short, byte or char, give null, so MapearObjeto
        // leaves those fields at their defaults.
        return null;
    }

    /**
     * Reads "yyyy-MM-dd'T'HH:mm:ss" (fraction ignored) or "yyyy-MM-dd" as local time; a text
     * carrying a zone ("Z", "+hh:mm") goes through IsoDate.
     */
    private Date StringToDataWs(String texto) throws Exception {
        // Ten characters is the length of a date without a time; it is read as midnight, local
        // time.
        if (texto.length() == 10)
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(texto);
        // A trailing "Z", or a numeric offset after the time with or without a colon, means the
        // text carries its own zone. IsoDate then turns it into the matching instant.
        if (texto.endsWith("Z") || texto.matches(".*T.*[+-]\\d\\d:?\\d\\d$"))
            return IsoDate.stringToDate(texto, IsoDate.DATE_TIME);
        // Anything else is read as local time. Text longer than 19 characters is cut to its first
        // 19 before parsing, which drops a fraction such as ".123".
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(texto.length() > 19 ? texto.substring(0, 19) : texto);
    }

    /**
     * The checks and local effects that follow each reply: versions, device registration, the
     * saved WS version, application text, logo and image files, and the null/empty rules the
     * callers rely on.
     */
    private void TratarResposta(String operacao, String[] params, RetornoConsultaWS retorno) throws Exception {
        // The first argument names the device, product or order in the messages and defaults
        // below.
        String p1 = Parametro(params, 1);
        // primeiro is the first entry that ConverterResposta produced, or null when the list is
        // absent or empty. valor is its text only when that entry is a wsString.
        Object primeiro = (retorno.lstRetornoWS != null && retorno.lstRetornoWS.size() > 0) ? retorno.lstRetornoWS.get(0) : null;
        String valor = primeiro instanceof wsString ? ((wsString) primeiro).VALOR : null;

        if (operacao.equals("RETORNA_VERSAO_MINIMA_MOBILE")) {
            // Em caso de sucesso a lista vai vazia: um wsString seria lido como mensagem de erro
            retorno.lstRetornoWS = new ArrayList<RetornoWS>();
            // A null or malformed minimum makes ValidarVersaoMinimaMobile return true, so the
            // check passes when the server sends nothing usable.
            if (!ValidarVersaoMinimaMobile(valor)) {
                Falha(retorno, "A versão do aplicativo (" + Util.RetornaVersao() + ") é inferior à versão mínima exigida pela central ("
                        + valor + "). Atualize o aplicativo.");
                retorno.AbrirLoja = true;
            }
        } else if (operacao.equals("RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA")) {
            // The default here is the opposite of the minimum-version check: a null or malformed
            // automation version counts as blocked, and the call fails.
            if (ValidarBloqueada(valor))
                Falha(retorno, "A versão da automação na central (" + valor + ") é inferior à 7.1.5, exigida por este aplicativo. Atualize a automação.");
        } else if (operacao.equals("RETORNA_VERSAO")) {
            // Saves the server's version on the stored configuration row. Nothing is saved when
            // the reply held no text or there is no configuration with an ID.
            CONFIGURACAO configuracao = new Configuracao_BLL(context).BuscarConfiguracao();
            if (valor != null && configuracao != null && configuracao.getID() != null)
                new Configuracao_BLL(context).UpdateConfiguracaoVersaoWS(configuracao.getID(), valor);
        } else if (operacao.equals("GET_VERIFICA_EQUIPAMENTO_CADASTRADO")) {
            // Only an explicit false fails. A missing reply leaves the list null and primeiro
            // null, so the device is not blocked in that case.
            if (primeiro instanceof wsBoolean && !((wsBoolean) primeiro).Value) {
                Falha(retorno, "Aparelho " + p1 + " não cadastrado ou desativado na central. Entre em contato com o administrador.");
                retorno.BloquearAcesso = true;
            }
        } else if (operacao.equals("GET_APLICACAO_PRODUTO")) {
            // Any entry triggers the update. valor is still null when the result element had
            // children, and in that case null is passed on.
            if (primeiro != null)
                new Produto_BLL(context).AtualizarAplicacaoProduto(p1, valor);
        } else if (operacao.equals("RETORNAR_LOGOMARCA")) {
            // The cast holds because ConverterResposta always adds one wsByteArray for file
            // operations. GravarArquivo writes nothing when no bytes came back.
            GravarArquivo(context.getFilesDir().getPath(), Util.ARQUIVO_LOGOMARCA, ((wsByteArray) primeiro).Arquivo);
        } else if (operacao.equals("RETORNAR_IMAGEM_PRODUTO")) {
            // The image is named after the product code given as the first argument, plus ".jpg",
            // in the folder that Util.GetPathImagens returns.
            GravarArquivo(Util.GetPathImagens(context), p1 + ".jpg", ((wsByteArray) primeiro).Arquivo);
        } else if (operacao.equals("ENVIAR_HISTORICO_PEDIDOS") || operacao.equals("BUSCAR_PEDIDOS_MODIFICADOS")
                || operacao.equals("BUSCAR_DADOS_CONTROLE_LOTE_ARRAY")) {
            // Nada retornado: null (lista vazia trava a sequência de envio)
            if (primeiro == null)
                retorno.lstRetornoWS = null;
        } else if (operacao.equals("BUSCAR_ROTAS_VENDEDOR")) {
            // Nunca null nem vazio: sem rotas vai um registro com RTV_CODIGO 0
            if (primeiro == null) {
                // Applies only the defaults, because the origin is null, so arrays and lists come
                // back empty; the route code is then set to 0.
                wsRotaVendedorFV semRota = (wsRotaVendedorFV) MapearObjeto(null, wsRotaVendedorFV.class);
                semRota.RTV_CODIGO = 0;
                retorno.lstRetornoWS = new ArrayList<RetornoWS>();
                retorno.lstRetornoWS.add(semRota);
            }
        } else if (operacao.equals("ENVIAR_PEDIDO")) {
            if (primeiro == null) {
                // A missing reply becomes a "not received" entry for this order number, the same
                // shape MontarRequisicao uses for an order it could not build.
                primeiro = new wsRetornoEnvioPedido();
                retorno.lstRetornoWS = new ArrayList<RetornoWS>();
                retorno.lstRetornoWS.add((RetornoWS) primeiro);
            }
            wsRetornoEnvioPedido envio = (wsRetornoEnvioPedido) primeiro;
            // Fills in only what the server left out; a Key or Value sent by the server is never
            // overwritten.
            if (envio.Key == null)
                envio.Key = p1;
            if (envio.Value == null)
                envio.Value = "false";
        } else if (operacao.equals("ENVIAR_EMAIL_PEDIDO")) {
            if (primeiro == null) {
                // A default record with its arrays empty and one error message, so callers always
                // find an e-mail outcome in the list.
                wsRetornoEmail email = (wsRetornoEmail) MapearObjeto(null, wsRetornoEmail.class);
                email.EmailErroEnvio = new String[]{"O servidor não informou o resultado do envio do e-mail."};
                retorno.lstRetornoWS = new ArrayList<RetornoWS>();
                retorno.lstRetornoWS.add(email);
            }
        }
    }

    /** Writes bytes to pasta/nome; nothing when there are no bytes. */
    private void GravarArquivo(String pasta, String nome, byte[] bytes) {
        // Null or empty content writes nothing, so any file already there is left as it was.
        if (bytes == null || bytes.length == 0)
            return;
        try {
            // A write failure is printed and not passed up, so the call's result stays as
            // ConverterResposta and TratarResposta left it.
            Util.writeBytesToFile(pasta, bytes, nome);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the PedidoPDF element used by the e-mail and PDF operations, from the order as
     * PedidoProdutosEnvioEmail_BLL returns it. Header values come first, then an itensPedido child
     * with one ItemPedidoPDF per item.
     */
    private SoapObject GerarPedidoPDF(String numero){
        PEDIDO_ENVIO_EMAIL pedido_envio_email = new PedidoProdutosEnvioEmail_BLL(context).BuscarPedidoEnvio(numero);

        // Cria a requisicao para o WebService
        SoapObject objCabPedido = new SoapObject(NAMESPACE, "PedidoPDF");
        objCabPedido.addProperty("Numero", pedido_envio_email.getNumero());
        objCabPedido.addProperty("CliCod", pedido_envio_email.getCliCod());
        objCabPedido.addProperty("CliRazao", pedido_envio_email.getCliRazao());
        objCabPedido.addProperty("CliNome", pedido_envio_email.getCliNome());
        objCabPedido.addProperty("CliEnder", pedido_envio_email.getCliEnder());
        objCabPedido.addProperty("CliNum", pedido_envio_email.getCliNum());
        objCabPedido.addProperty("CliCompl", pedido_envio_email.getCliCompl());
        objCabPedido.addProperty("CliBair", pedido_envio_email.getCliBair());
        objCabPedido.addProperty("CliCid", pedido_envio_email.getCliCid());
        objCabPedido.addProperty("CliUF", pedido_envio_email.getCliUF());
        objCabPedido.addProperty("CliCEP", pedido_envio_email.getCliCEP());
        objCabPedido.addProperty("CliFone", pedido_envio_email.getCliFone());
        objCabPedido.addProperty("CliCel", pedido_envio_email.getCliCel());
        objCabPedido.addProperty("CliCNPJ", pedido_envio_email.getCliCNPJ());
        objCabPedido.addProperty("CliIE", pedido_envio_email.getCliIE());
        objCabPedido.addProperty("VendCod", pedido_envio_email.getVendCod());
        objCabPedido.addProperty("VendNome", pedido_envio_email.getVendNome());
        objCabPedido.addProperty("Observacao", pedido_envio_email.getObservacao());
        objCabPedido.addProperty("Data", Util.DataToStringWs(pedido_envio_email.getData()));
        objCabPedido.addProperty("PagtoDesc", pedido_envio_email.getPagtoDesc());
        // Money values go through UtilCalculos.ConvertValorToBigDecimal with 4. They are added as
        // BigDecimal objects, so MarshalBigDecimal writes them.
        objCabPedido.addProperty("Total", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getTotal(), 4));
        objCabPedido.addProperty("ValorDescAcrescPedido", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorDescAcrescPedido(), 4));
        objCabPedido.addProperty("DescAcresPedido", pedido_envio_email.getDescAcresPedido());
        objCabPedido.addProperty("ValorDescAcrescimo", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorDescAcrescimo(), 4));
        objCabPedido.addProperty("ValorAnteriorDescAcrescimo", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorAnteriorDescAcrescimo(), 4));
        // Sent as "O" only for the ORCAMENTO type, and as "P" for every other order type.
        objCabPedido.addProperty("Orcamento", pedido_envio_email.getOrcamento().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "O" : "P");
        objCabPedido.addProperty("TipoPedido", pedido_envio_email.getTipoPedido());
        // The validity date is sent only when the order has one; otherwise the element is missing,
        // not empty.
        if(pedido_envio_email.getValidadeOrcamento() != null){
            objCabPedido.addProperty("ValidadeOrcamento", Util.DataToStringWs(pedido_envio_email.getValidadeOrcamento()));
        }
        objCabPedido.addProperty("Entrada", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getEntrada(), 4));
        objCabPedido.addProperty("CreditoTroca", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getCreditoTroca(), 4));

        SoapObject objListaItensPedido = new SoapObject(NAMESPACE, "itensPedido");
        // Items are written in the order that itensPedido holds them.
        for (PEDIDO_PRODUTOS_ENVIO_EMAIL pedido_produtos_envio_email : pedido_envio_email.itensPedido){
            SoapObject objDetPedido = new SoapObject(NAMESPACE, "ItemPedidoPDF");
            objDetPedido.addProperty("Codigo", pedido_produtos_envio_email.getCodigo());
            objDetPedido.addProperty("PrecoTabela", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPrecoTabela(), 4));
            objDetPedido.addProperty("PrecoVenda", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPrecoVenda(), 4));
            objDetPedido.addProperty("Quantidade", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getQuantidade(), 4));
            objDetPedido.addProperty("Desconto", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getDesconto(), 4));
            objDetPedido.addProperty("TotalItem", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getTotalItem(), 4));
            objDetPedido.addProperty("NumeroPedido", pedido_produtos_envio_email.getNumeroPedido());
            objDetPedido.addProperty("Produto", pedido_produtos_envio_email.getProduto());
            objDetPedido.addProperty("ProdutoCodigoOriginal", pedido_produtos_envio_email.getCodigoProdutoOriginal());
            objDetPedido.addProperty("Descricao", pedido_produtos_envio_email.getDescricao());
            objDetPedido.addProperty("ValorDescAcrescProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescProd(), 4));
            objDetPedido.addProperty("DescAcresPedido", pedido_produtos_envio_email.getDescAcresPedido());
            objDetPedido.addProperty("PercDescAcrescimoProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPercDescAcrescimoProd(), 4));
            objDetPedido.addProperty("ValorDescAcrescimoProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescimoProd(), 4));
            objDetPedido.addProperty("ValorDescAcrescimoProdTotItem", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescimoProdTotItem(), 4));
            // Always sent as zero here, whatever the item's own data holds.
            objDetPedido.addProperty("ValorDebCredVendedor", BigDecimal.ZERO);

            objDetPedido.addProperty("Unidade", pedido_produtos_envio_email.getUnidade());
            objDetPedido.addProperty("Fabrica", pedido_produtos_envio_email.getFabrica());
            objDetPedido.addProperty("CodEmbalagem", pedido_produtos_envio_email.getCodEmbalagem());
            objDetPedido.addProperty("QtdEmbalagem", pedido_produtos_envio_email.getQtdEmbalagem());
            objDetPedido.addProperty("UndEmbalagem", pedido_produtos_envio_email.getUndEmbalagem());
            objListaItensPedido.addSoapObject(objDetPedido);
        }
        // Attaches the wrapper under the same name it was created with.
        objCabPedido.addProperty("itensPedido", objListaItensPedido);
        return objCabPedido;
    }

    /**
     * Zero-pads each of the first three dot-separated parts to two digits and reads the joined
     * text as an int. "7.1.5" gives "070105", or 70105, which is not blocked. "7.1.4" gives 70104,
     * which is below the limit, so the method returns true. It also returns true when the text is
     * null, has fewer than three parts, or is not numeric.
     */
    private boolean ValidarBloqueada(String datascv){
        boolean resultado = true;
        try {
            String[] data = datascv.split("\\.");
            String dia = data[0];
            String mes = data[1];
            String ano = data[2];

            if (dia.length() == 1) {
                dia = "0" + dia;
            }

            if (mes.length() == 1) {
                mes = "0" + mes;
            }

            if (ano.length() == 1) {
                ano = "0" + ano;
            }

            int data_Inteiro = Integer.parseInt(dia + mes + ano);

            // 70105 corresponde a "07" + "01" + "05"
            if (70105 <= data_Inteiro) {
                resultado = false;
            }
        }catch (Exception ex){
            // Any parse problem, whether null text, too few parts or non-digits, counts as
            // blocked.
            resultado = true;
        }

        return resultado;

    }

    /**
     * Runs the system ping binary once against a fixed public host and waits for it to exit. An
     * exit code of 0 means a reply came back; any IOException or interruption returns false.
     */
    public boolean isOnlineInternetGoogle() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int     exitValue = ipProcess.waitFor();
            return(exitValue == 0);
        } catch (IOException e)          { e.printStackTrace(); }
        catch (InterruptedException e) { e.printStackTrace(); }
        return false;
    }

    /**
     * Compares the app's version with the server's minimum through RetornaVersaoInteiro. For
     * example, app "2.3.10" gives 20310 and minimum "2.4.1" gives 20401; since 20310 is less than
     * 20401, false is returned and TratarResposta fails the call. Any exception, such as a null
     * minimum, too few parts or non-digits, returns true.
     */
    private boolean ValidarVersaoMinimaMobile(String datascvWs){
        boolean resultado = true;
        try{
            String[] versaoWs        = datascvWs.split("\\.");

            String[] versaoCelular   = Util.RetornaVersao().split("\\.");

            if (RetornaVersaoInteiro(versaoCelular) < RetornaVersaoInteiro(versaoWs)) {
                resultado =  false;
            }
        }catch (Exception ex){
            resultado =  true;
        }
        return resultado;
    }

    /**
     * Reachability check: a TCP connect to the host and port of URL, giving up after 1500 ms. An
     * unresolvable host or a refused connection both return false.
     */
    public boolean isOnline() {
        try {
            Socket sock = new Socket();
            URL endereco = new URL(URL);
            // A URL without an explicit port uses the scheme's default port, 80 for http.
            SocketAddress sockaddr = new InetSocketAddress(endereco.getHost(),
                    endereco.getPort() != -1 ? endereco.getPort() : endereco.getDefaultPort());

            sock.connect(sockaddr, 1500);
            sock.close();
            return true;
        } catch (IOException e) { return false; }
    }

    /**
     * Same TCP connect test as isOnline, but against port 53 of a fixed public resolver. It
     * therefore tells whether the device reaches the internet at all, not whether the configured
     * server is up.
     */
    public boolean isOnlineGoogle() {
        try {
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);

            sock.connect(sockaddr, 1500);
            sock.close();
            return true;
        } catch (IOException e) { return false; }
    }

    /**
     * Uses the first three parts of the array and zero-pads each one-digit part. The joined text
     * is parsed as an int, so {"1","12","3"} gives "011203", or 11203. Fewer parts throw
     * ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException;
     * ValidarVersaoMinimaMobile catches both.
     */
    private int RetornaVersaoInteiro(String[] data){
        String dia = data[0];
        String mes = data[1];
        String ano = data[2];

        if (dia.length() == 1) {
            dia = "0" + dia;
        }

        if (mes.length() == 1) {
            mes = "0" + mes;
        }

        if (ano.length() == 1) {
            ano = "0" + ano;
        }

        return Integer.parseInt(dia + mes + ano);
    }

    /**
     * Probes the service address with a plain HTTP request and returns true only for status 200.
     * If the probe throws for any reason, the answer comes from isOnlineInternet, which probes the
     * same address again with 5-second limits.
     */
    private boolean VerificarURL(String url_gravada){

        try {

            URL url = new URL(url_gravada);

            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

            // Limits the connect and read phases to 10 seconds each; getResponseCode below is what
            // actually opens the connection.
            urlc.setConnectTimeout(10 * 1000);
            urlc.setReadTimeout(10 * 1000);

            // getResponseCode sends the request and waits for the status line. Any status other
            // than 200, such as 500, returns false without a second probe.
            int codigo = urlc.getResponseCode();
            urlc.disconnect();

            if (codigo == 200) {

                return true;

            } else {

                return false;

            }

        } catch (MalformedURLException e1) {

            return isOnlineInternet();

        } catch (IOException e) {

            return isOnlineInternet();

        } catch (Exception e) {

            return isOnlineInternet();

        }

    }

    /**
     * Delegates to isOnlineInternet, so it tests the configured server rather than general
     * internet access.
     */
    public boolean ExisteConexao()
    {
        return isOnlineInternet();
    }

    /**
     * Reachability of the configured server itself: an HTTP GET on URL answered with 200 within
     * 5 seconds.
     */
    public boolean isOnlineInternet()
    {
        try {
            HttpURLConnection urlc = (HttpURLConnection) new URL(URL).openConnection();
            urlc.setConnectTimeout(5 * 1000);
            urlc.setReadTimeout(5 * 1000);
            int codigo = urlc.getResponseCode();
            urlc.disconnect();
            return codigo == 200;
        } catch (Exception e) {
            return false;
        }
    }

    private Pedido BuscarPedidoEnvio(String numeroPedido)
    {
        //Variaveis
        PEDIDO pedido = null;
        // Starts empty so that the size test below works when no order is found.
        List<PEDIDO_PRODUTOS> itensPedido = new ArrayList<>();
        Pedido_BLL bc = new Pedido_BLL(context);
        PedidoProdutos_BLL bcPedidosProdutos = new PedidoProdutos_BLL(context);
        // Only the first order returned for this number is used.
        List<PEDIDO> lstPedido = bc.BuscarPedidos(numeroPedido);
        int qtdePedido = lstPedido.size();

        if (qtdePedido > 0)
        {
            pedido = lstPedido.get(0);
            // An order whose item query comes back empty ends as null below, the same as a missing
            // order.
            itensPedido = bcPedidosProdutos.BuscarTodosPedidoProdutos(numeroPedido,null,true,null, false);
        }

        if ((pedido != null) && (itensPedido.size() > 0)) {

            Pedido pedidoNovo = new Pedido();
            pedidoNovo.Numero = pedido.getNUMERO();
            pedidoNovo.Cliente = pedido.getCLIENTE();
            pedidoNovo.Vendedor = pedido.getVENDEDOR();
            pedidoNovo.Observacao = pedido.getOBSERVACAO();
            pedidoNovo.Data = pedido.getDATA();
            // The status is always sent as "P", on the order and on each item, whatever the stored
            // status is.
            pedidoNovo.Status = "P";
            // PAGAMENTO is stored as text and must be numeric. Otherwise NumberFormatException
            // reaches the generic handler in doInBackground and the send fails.
            pedidoNovo.Pagamento = Integer.parseInt(pedido.getPAGAMENTO());
            pedidoNovo.ValorEntrada = pedido.getENTRADA();
            pedidoNovo.Total = UtilCalculos.ConvertValorToBigDecimal(pedido.getTOTAL(),4);
            // The order's adjustment is the final total minus the value before adjustment. A total
            // of 95.00 against a previous 100.00 gives -5.00; a total of 110.00 gives 10.00.
            pedidoNovo.ValorDescAcrescPedido = UtilCalculos.ConvertValorToBigDecimal(pedidoNovo.Total.subtract(pedido.getVALOR_ANTERIOR_DESC_ACR()),4);
            // A missing flag is sent as "N".
            pedidoNovo.DescAcresPedido = pedido.getDESC_ACRES_PEDIDO() != null ? pedido.getDESC_ACRES_PEDIDO()  : "N";
            pedidoNovo.ValorDescAcrescimo2 = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRESCIMO2(),4);
            pedidoNovo.ValorAnteriorDescAcrescimo = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_ANTERIOR_DESC_ACR(),4);
            pedidoNovo.FormaPagto1 = pedido.getFORMA_PAGAMENTO1();
            pedidoNovo.FormaPagto2 = pedido.getFORMA_PAGAMENTO2();
            pedidoNovo.ValorForma1 = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_FORMA1(),4);
            pedidoNovo.ValorForma2 = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_FORMA2(),4);
            pedidoNovo.ValorDescAcrEntrada = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRES_ENTRADA(),4);
            pedidoNovo.ValorDescAcrForma1 = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRES_FORMA1(),4);
            pedidoNovo.ValorDescAcrForma2 = UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRES_FORMA2(),4);
            // Missing markup and debit/credit values are sent as zero instead of being left out.
            pedidoNovo.PercMarkupVenda = pedido.getPERC_MARKUP_VENDA() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getPERC_MARKUP_VENDA(),4) : BigDecimal.ZERO;
            pedidoNovo.ValorDebCredNegDescAcresc = pedido.getVALOR_DEB_CRED_DESC_ACR() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DEB_CRED_DESC_ACR(),4) : BigDecimal.ZERO;
            pedidoNovo.ObservacaoCobranca = pedido.getOBSERVACAO_COBRANCA();
            pedidoNovo.VlrDescAcresAjustePagto = pedido.getVLR_DESC_ACRES_AJUSTE_PAGTO();
            pedidoNovo.ValorDescontoPromocao = pedido.getDESCONTO_PROMOCAO();
            pedidoNovo.NumPedidoOirgem = pedido.getNUM_PED_ORIGEM();
            pedidoNovo.TipoPedido = pedido.getTIPO_PEDIDO();
            // Empty text becomes null, so ObjetoParaSoap leaves this field out of the request.
            pedidoNovo.TipoDescAcrFinzalizarPed = pedido.getTIPO_DESC_ACRES_FIN_PED() != null && !pedido.getTIPO_DESC_ACRES_FIN_PED().equals("") ? pedido.getTIPO_DESC_ACRES_FIN_PED() : null;
            pedidoNovo.ValorDescAcrFinzalizarPed = pedido.getVALOR_DESC_ACRES_FIN_PED() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRES_FIN_PED(),4) : BigDecimal.ZERO;
            // A null or 0 table code is sent as -1.
            pedidoNovo.CodTabelaPreco = pedido.getCOD_TABELA_PRECO() != null && pedido.getCOD_TABELA_PRECO() != 0 ? pedido.getCOD_TABELA_PRECO() : -1;

            //Itens do pedido
            List<ItemPedido> lstItensPedido = new ArrayList<>();

            //Itens só são enviados com total positivo e pagamento informado ou pedido de troca, devolução ou bonificação
            if((pedidoNovo.Total.compareTo(BigDecimal.ZERO) == 1) && ((pedidoNovo.Pagamento > 0) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.TROCA) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.DEVOLUCAO) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.BONIFICACAO)))
            {
                for (PEDIDO_PRODUTOS item : itensPedido) {
                    ItemPedido itens = new ItemPedido();
                    itens.Codigo = item.getID();
                    itens.PrecoTabela = item.getPRECO_TABELA_UNIT();
                    itens.PrecoVenda = item.getPRECO_VENDA_UNIT();
                    itens.Quantidade1 = item.getQUANTIDADE_REAL_ITENS();
                    itens.Desconto = item.getDESCONTO();
                    itens.TotalItem = UtilCalculos.ConvertValorToBigDecimal(item.getTOTAL_ITEM(), 4);
                    itens.NumeroPedido = item.getNUMERO_PEDIDO();
                    itens.Produto = item.getPRODUTO();
                    itens.Descricao = item.getDESCRICAO_PRODUTO();
                    itens.FlgProdComposto = item.getFLG_PROD_COMPOSTO();
                    itens.CodProdComposto = item.getCOD_PROD_COMPOSICAO();
                    itens.IDProdComposto = item.getID_PRODUTO_COMPOSICAO();
                    itens.Status = "P";
                    // An item promotion flag of "F" is sent as "S"; any other value passes through
                    // unchanged.
                    itens.ItemPromocao = item.getITEM_PROMOCAO().equals("F") ? "S" : item.getITEM_PROMOCAO();
                    itens.CodFracao = item.getCOD_FRACIONADO();
                    itens.QtdFracao = item.getQTD_FRACIONADO();
                    itens.CodEmbalagem1 = item.getCOD_EMBALAGEM();
                    itens.QtdEmbalagem = item.getQTD_EMBALAGEM();
                    itens.UndEmbalagem = item.getUND_EMBALAGEM();
                    itens.DescAcresPedido = item.getDESC_ACRES_PRODUTO();
                    itens.PercDescAcrescimoProd = item.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD();
                    itens.ValorDescAcrescimoProd1 = item.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT();
                    itens.ValorDescAcrescimoProdTotItem = item.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM();
                    // A missing seller debit/credit value is sent as zero.
                    itens.ValorDebCredVendedor = item.getCRED_DEB_VENDEDOR() == null ? BigDecimal.ZERO : item.getCRED_DEB_VENDEDOR();

                    //Lançar o valor dos descontos / Acréscimos aplicados no produto
                    BigDecimal TotalParcialAux = itens.PrecoTabela.multiply(itens.Quantidade1);
                    // The product-level adjustment is the item total after adjustment minus table
                    // price times quantity, rounded by UtilCalculos.AcertarDecimais to 3 places.
                    // For example, price 10.00, quantity 3 and an adjusted total of 27.00 give
                    // 27.00 - 30.000 = -3.000.
                    TotalParcialAux = UtilCalculos.AcertarDecimais(TotalParcialAux, 3, context);
                    itens.ValorDescAcrescProd = itens.ValorDescAcrescimoProdTotItem.subtract (TotalParcialAux);

                    lstItensPedido.add(itens);

                }
            }

            // toArray fills and returns the presized array. An order that failed the item
            // condition gets a zero-length array, which ObjetoParaSoap still sends as an empty
            // itensPedido element.
            pedidoNovo.itensPedido = new ItemPedido[lstItensPedido.size()];
            pedidoNovo.itensPedido = lstItensPedido.toArray(pedidoNovo.itensPedido);

            //Recuperar as promoções lançadas no pedido
            PedidoProdutoPromocao_BLL blPedidoProdutoPromocao = new PedidoProdutoPromocao_BLL(context);
            // Promotions are read by the stored order number and go with the order whether or not
            // its items were included.
            List<PEDIDO_PRODUTO_PROMOCAO> lstPedidoProdutoPromocao = blPedidoProdutoPromocao.BuscarPedidoProdutoPromocao(pedido.getNUMERO());

            //Variaveis
            List<wsPedidoProdutoPromocao> lstWsPedidoProdutoPromocao = new ArrayList<>();

            //Iterar para preencher a lista
            for(PEDIDO_PRODUTO_PROMOCAO promocao : lstPedidoProdutoPromocao)
            {
                //Preencher campo a campo
                wsPedidoProdutoPromocao wsPedidoProdutoPromocao = new wsPedidoProdutoPromocao();
                wsPedidoProdutoPromocao.CODIGO_CHAVE = promocao.getCODIGO_CHAVE();
                wsPedidoProdutoPromocao.NUMERO_PEDIDO = promocao.getNUMERO_PEDIDO();
                wsPedidoProdutoPromocao.ID_CLUBE_PROMOCOES = promocao.getID_CLUBE_PROMOCOES();
                wsPedidoProdutoPromocao.ORIGEM_CLUBE_PROMOCAO = promocao.getORIGEM_CLUBE_PROMOCAO();
                wsPedidoProdutoPromocao.PROMOCAO_COND_PAGTO = promocao.getPROMOCAO_COND_PAGTO();
                wsPedidoProdutoPromocao.QTDE_ITENS = promocao.getQTDE_ITENS();
                wsPedidoProdutoPromocao.VALOR_DESCONTO = promocao.getVALOR_DESCONTO();
                wsPedidoProdutoPromocao.PERCENTUAL_DESCONTO = promocao.getPERCENTUAL_DESCONTO();
                wsPedidoProdutoPromocao.TIPO_PROMOCAO = promocao.getTIPO_PROMOCAO();

                //Validação para não enviar lista vazia
                if((promocao.getLST_ATIVADORES_PROMOCAO() != null) && (promocao.getLST_ATIVADORES_PROMOCAO().size() > 0)) {
                    List<wsPedidoProdutoPromocaoAtivador> lstWsPedidoProdutoPromocaoAtivador = new ArrayList<>();
                    for(PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : promocao.getLST_ATIVADORES_PROMOCAO())
                    {
                        wsPedidoProdutoPromocaoAtivador wsPedidoProdutoPromocaoAtivador = new wsPedidoProdutoPromocaoAtivador();
                        wsPedidoProdutoPromocaoAtivador.CODIGO_CHAVE = ativador.getCODIGO_CHAVE();
                        wsPedidoProdutoPromocaoAtivador.NUMERO_PEDIDO = ativador.getNUMERO_PEDIDO();
                        wsPedidoProdutoPromocaoAtivador.ID = ativador.getID();
                        wsPedidoProdutoPromocaoAtivador.QTDE_ITENS = ativador.getQTDE_ITENS();

                        //Adicionar a lista
                        lstWsPedidoProdutoPromocaoAtivador.add(wsPedidoProdutoPromocaoAtivador);
                    }

                    //Adicionar os ativadores à promoção
                    wsPedidoProdutoPromocao.LST_ATIVADORES_PROMOCAO = new wsPedidoProdutoPromocaoAtivador[lstWsPedidoProdutoPromocaoAtivador.size()];
                    // When a promotion has no activators or benefits, that field stays null, so
                    // ObjetoParaSoap drops the element entirely instead of sending an empty
                    // wrapper.
                    wsPedidoProdutoPromocao.LST_ATIVADORES_PROMOCAO = lstWsPedidoProdutoPromocaoAtivador.toArray(wsPedidoProdutoPromocao.LST_ATIVADORES_PROMOCAO);
                }

                //Validação para não enviar lista vazia
                if((promocao.getLST_BENEFICIOS_PROMOCAO() != null) && (promocao.getLST_BENEFICIOS_PROMOCAO().size() > 0)) {

                    //Preencher beneficios da promoção.
                    List<wsPedidoProdutoPromocaoBeneficio> lstWsPedidoProdutoPromocaoBeneficio = new ArrayList<>();
                    for(PEDIDO_PRODUTO_PROMOCAO_BENEFICIO beneficio : promocao.getLST_BENEFICIOS_PROMOCAO())
                    {
                        wsPedidoProdutoPromocaoBeneficio wsPedidoProdutoPromocaoBeneficio = new wsPedidoProdutoPromocaoBeneficio();
                        wsPedidoProdutoPromocaoBeneficio.CODIGO_CHAVE = beneficio.getCODIGO_CHAVE();
                        wsPedidoProdutoPromocaoBeneficio.NUMERO_PEDIDO = beneficio.getNUMERO_PEDIDO();
                        wsPedidoProdutoPromocaoBeneficio.ID = beneficio.getID();
                        wsPedidoProdutoPromocaoBeneficio.QTDE_ITENS = beneficio.getQTDE_ITENS();

                        //Adiciona na lista
                        lstWsPedidoProdutoPromocaoBeneficio.add(wsPedidoProdutoPromocaoBeneficio);
                    }

                    //Adicionar os benefícios à promoção
                    wsPedidoProdutoPromocao.LST_BENEFICIOS_PROMOCAO = new wsPedidoProdutoPromocaoBeneficio[lstWsPedidoProdutoPromocaoBeneficio.size()];
                    wsPedidoProdutoPromocao.LST_BENEFICIOS_PROMOCAO = lstWsPedidoProdutoPromocaoBeneficio.toArray(wsPedidoProdutoPromocao.LST_BENEFICIOS_PROMOCAO);
                }


                //Adicionar a lista
                lstWsPedidoProdutoPromocao.add(wsPedidoProdutoPromocao);
            }

            // Always set, even when empty, so an order without promotions still carries a
            // PedidoProdutoPromocao element with no children.
            pedidoNovo.PedidoProdutoPromocao = new wsPedidoProdutoPromocao[lstWsPedidoProdutoPromocao.size()];
            pedidoNovo.PedidoProdutoPromocao = lstWsPedidoProdutoPromocao.toArray(pedidoNovo.PedidoProdutoPromocao);

            return pedidoNovo;
        }

        // With no order, or an order without items, MontarRequisicao answers locally and never
        // calls the server.
        return null;
    }

    /**
     * This is a non-static inner class, so creating it needs an enclosing ComunicaWebService
     * instance. The static final Strings are allowed here only because they are compile-time
     * constants.
     *
     * Operation names as string constants; each value matches its identifier except those ending
     * in 1.
     */
    public class InformacoesMedotos {
        /**
         * Both fields stay null when the name matches no branch below, and doInBackground then
         * reports an unknown operation.
         */
        public String SOAP_ACTION, METHOD_NAME;
        /**
         * These are compile-time constants, so they share one interned instance with identical
         * literals. Passing a constant, or the same literal, as params[0] therefore satisfies the
         * == tests in the constructor.
         */
        public static final String RETORNA_VERSAO = "RETORNA_VERSAO";
        public static final String RETORNA_VERSAO_MINIMA_MOBILE = "RETORNA_VERSAO_MINIMA_MOBILE";
        public static final String RETORNAR_PDF_PEDIDO = "RETORNAR_PDF_PEDIDO";
        public static final String SET_NOVO_CLIENTE = "SET_NOVO_CLIENTE";
        public static final String GET_SITUACAO_CREDITO_ARRAY = "GET_SITUACAO_CREDITO_ARRAY";
        public static final String GET_SITUACAO_CREDITO_COD_CLI_ARRAY = "GET_SITUACAO_CREDITO_COD_CLI_ARRAY";
        public static final String GET_TABELA_PRECO_ARRAY = "GET_TABELA_PRECO_ARRAY";
        public static final String GET_TABELA_PRECO_DIREFENCIADO_ARRAY = "GET_TABELA_PRECO_DIREFENCIADO_ARRAY";
        public static final String RETORNAR_LOGOMARCA = "RETORNAR_LOGOMARCA";
        public static final String PROTOCOLO_ST_UF_ARRAY = "PROTOCOLO_ST_UF_ARRAY";
        public static final String GET_VERIFICA_EQUIPAMENTO_CADASTRADO1 = "GET_VERIFICA_EQUIPAMENTO_CADASTRADO";
        public static final String RETORNAR_IMAGEM_PRODUTO1 = "RETORNAR_IMAGEM_PRODUTO";
        public static final String RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA = "RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA";
        public static final String SEGMENTOS_CLIENTE = "SEGMENTOS_CLIENTE";
        public static final String TABELA_PRECO_VENDEDOR_ARRAY = "TABELA_PRECO_VENDEDOR_ARRAY";
        public static final String PROTOCOLO_ST_CEST_ARRAY1 = "PROTOCOLO_ST_CEST_ARRAY";
        public static final String TABELA_TIPI_UF_ARRAY1 = "TABELA_TIPI_UF_ARRAY";
        public static final String ENVIAR_EMAIL_PEDIDO = "ENVIAR_EMAIL_PEDIDO";
        public static final String GET_ESTADOS_ARRAY = "GET_ESTADOS_ARRAY";
        public static final String GET_MUNICIPIOS_ARRAY = "GET_MUNICIPIOS_ARRAY";
        public static final String GET_DADOS_EMPRESA_ARRAY = "GET_DADOS_EMPRESA_ARRAY";
        public static final String GET_CODIGO_PRODUTO_CADASTRADO_ARRAY = "GET_CODIGO_PRODUTO_CADASTRADO_ARRAY";
        public static final String GET_PRODUTO_CADASTRADO_LISTA_ARRAY = "GET_PRODUTO_CADASTRADO_LISTA_ARRAY";
        public static final String GET_CODIGO_PRODUTO_ALTERADOS_ARRAY = "GET_CODIGO_PRODUTO_ALTERADOS_ARRAY";
        public static final String GET_PRODUTO_EXCLUIDOS_ARRAY = "GET_PRODUTO_EXCLUIDOS_ARRAY";
        public static final String GET_PRODUTO_FRACAO_ARRAY = "GET_PRODUTO_FRACAO_ARRAY";
        public static final String GET_PRODUTO_COMPOSICAO_ARRAY = "GET_PRODUTO_COMPOSICAO_ARRAY";
        public static final String GET_CONDICOES_PAGAMENTO_ARRAY = "GET_CONDICOES_PAGAMENTO_ARRAY";
        public static final String ENVIAR_PEDIDO = "ENVIAR_PEDIDO";
        public static final String GET_CLIENTE_ALTERADOS_ARRAY = "GET_CLIENTE_ALTERADOS_ARRAY";
        public static final String GET_CODIGO_CLIENTE_ALTERADOS_ARRAY = "GET_CODIGO_CLIENTE_ALTERADOS_ARRAY";
        public final static  String  GET_CLIENTE_CADASTRADOS_ARRAY = "GET_CLIENTE_CADASTRADOS_ARRAY";
        public final static  String  GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY = "GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY";
        public static final String GET_CLIENTE_EXCLUIDOS_ARRAY  = "GET_CLIENTE_EXCLUIDOS_ARRAY";
        public final static String BUSCAR_PEDIDOS_MODIFICADOS = "BUSCAR_PEDIDOS_MODIFICADOS";
        public final static String CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR = "CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR";
        public final static String BUSCAR_ROTAS_VENDEDOR = "BUSCAR_ROTAS_VENDEDOR";
        public final static String ENVIAR_MENSAGEM_SERVIDOR = "ENVIAR_MENSAGEM_SERVIDOR";
        public final static String GET_MOTIVOS_NAO_VENDA = "GET_MOTIVOS_NAO_VENDA";
        public final static String GET_PROMOCOES_ATIVAS = "GET_PROMOCOES_ATIVAS";
        public final static String BUSCA_EQUIPAMENTO_POCKET_ARRAY = "BUSCA_EQUIPAMENTO_POCKET_ARRAY";
        public final static String ENVIAR_VERSAO_EQUIPAMENTO = "ENVIAR_VERSAO_EQUIPAMENTO";
        public final static String BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES = "BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES";
        public final static String BUSCAR_CREDITO_TROCA_CLIENTE = "BUSCAR_CREDITO_TROCA_CLIENTE";
        public final static String BUSCA_MENSAGEM_EMC_ARRAY = "BUSCA_MENSAGEM_EMC_ARRAY";
        public final static String CONFIRMA_RECEBIMENTO_MENSAGEM = "CONFIRMA_RECEBIMENTO_MENSAGEM";
        public final static String GET_CONFIGURACAO_VENDEDOR_ARRAY = "GET_CONFIGURACAO_VENDEDOR_ARRAY";
        public final static String ENVIAR_HISTORICO_PEDIDOS1 = "ENVIAR_HISTORICO_PEDIDOS";
        public final static String GET_DEBITO_CLIENTES_ARRAY = "GET_DEBITO_CLIENTES_ARRAY";
        public final static String GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY = "GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY";
        public final static String BUSCAR_DADOS_CONTROLE_LOTE_ARRAY = "BUSCAR_DADOS_CONTROLE_LOTE_ARRAY";
        public final static String GET_CLIENTES_CODIGOS_ARRAY1 = "GET_CLIENTES_CODIGOS_ARRAY";
        public final static String GET_ESTOQUE_PRECO_PRODUTO_ARRAY1 = "GET_ESTOQUE_PRECO_PRODUTO_ARRAY";
        public final static String GET_PRODUTO_CADASTRADO_ARRAY1 = "GET_PRODUTO_CADASTRADO_ARRAY";
        public final static String GET_PRODUTO_ALTERADOS_ARRAY1 = "GET_PRODUTO_ALTERADOS_ARRAY";
        public static final String ENVIO_CLIENTE_EDITADO = "ENVIO_CLIENTE_EDITADO";
        public static final String ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA = "ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA";
        public static final String GET_PRODUTO_ALTERNATIVOS_ARRAY = "GET_PRODUTO_ALTERNATIVOS_ARRAY";
        public static final String GET_APLICACAO_PRODUTO = "GET_APLICACAO_PRODUTO";
        public static final String GET_ROTEIROS_ARRAY = "GET_ROTEIROS_ARRAY";
        public static final String GET_GRUPO_PRODUTO_ARRAY = "GET_GRUPO_PRODUTO_ARRAY";

        public InformacoesMedotos(String NomeMetodo) {
            // Same text as NAMESPACE. Each action is this prefix plus the method name, and both
            // must agree with what the server declares.
            String CaminhoWS = "http://tempuri.org/";

            // Names are compared by reference, so a match needs NomeMetodo to be the interned
            // instance of that text; an equal string built at runtime matches no branch.
            if (NomeMetodo == RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA) {
                SOAP_ACTION = CaminhoWS + "RetornaVersaoAutomacaoForcaVenda";
                METHOD_NAME = "RetornaVersaoAutomacaoForcaVenda";
            } else if (NomeMetodo == RETORNA_VERSAO) {
                SOAP_ACTION = CaminhoWS + "RetornaVersao";
                METHOD_NAME = "RetornaVersao";
            } else if (NomeMetodo == RETORNA_VERSAO_MINIMA_MOBILE) {
                SOAP_ACTION = CaminhoWS + "RetornaVersaoMinimaMobile";
                METHOD_NAME = "RetornaVersaoMinimaMobile";
            }  else if (NomeMetodo == "GET_CONFIGURACAO_VENDEDOR_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetConfiguracaoVendedorArray";
                METHOD_NAME = "GetConfiguracaoVendedorArray";
            } else if (NomeMetodo == "ENVIAR_VERSAO_EQUIPAMENTO") {
                SOAP_ACTION = CaminhoWS + "EnviarVersaoEquipamento";
                METHOD_NAME = "EnviarVersaoEquipamento";
            } else if (NomeMetodo == GET_VERIFICA_EQUIPAMENTO_CADASTRADO1) {
                SOAP_ACTION = CaminhoWS + "GetVerificaEquipamentoCadastrado";
                METHOD_NAME = "GetVerificaEquipamentoCadastrado";
            } else if (NomeMetodo == "GET_MOTIVOS_NAO_VENDA") {
                // Several server method names differ from the operation name: this one, the
                // lot-control, ST protocol, TIPI and segment entries. The mapping cannot be
                // derived from the name and has to be written out per branch.
                SOAP_ACTION = CaminhoWS + "GetDadosMotivosNaoVendaArray";
                METHOD_NAME = "GetDadosMotivosNaoVendaArray";
            }
            else if (NomeMetodo == "GET_DADOS_EMPRESA_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetDadosEmpresaArray";
                METHOD_NAME = "GetDadosEmpresaArray";
            }
            else if (NomeMetodo == "GET_CLIENTE_EXCLUIDOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetClienteExcluidosArray";
                METHOD_NAME = "GetClienteExcluidosArray";
            }
            else if (NomeMetodo == "GET_CLIENTE_CADASTRADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetClienteCadastradosArray";
                METHOD_NAME = "GetClienteCadastradosArray";
            }
            else if (NomeMetodo == "GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetCodigoClienteCadastradosArray";
                METHOD_NAME = "GetCodigoClienteCadastradosArray";
            }
            else if (NomeMetodo == "GET_CLIENTE_ALTERADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetClienteAlteradosArray";
                METHOD_NAME = "GetClienteAlteradosArray";
            }
            else if (NomeMetodo == "GET_CLIENTES_CODIGOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetClientesCodigosArray";
                METHOD_NAME = "GetClientesCodigosArray";
            }
            else if (NomeMetodo == "GET_CODIGO_CLIENTE_ALTERADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetCodigoClienteAlteradosArray";
                METHOD_NAME = "GetCodigoClienteAlteradosArray";
            }
            else if (NomeMetodo == "GET_MUNICIPIOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetMunicipiosArray";
                METHOD_NAME = "GetMunicipiosArray";
            }
            else if (NomeMetodo == "GET_ESTADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetEstadosArray";
                METHOD_NAME = "GetEstadosArray";
            }
            else if (NomeMetodo == "GET_ROTEIROS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetRoteirosArray";
                METHOD_NAME = "GetRoteirosArray";
            }
            else if (NomeMetodo == "GET_CONDICOES_PAGAMENTO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetCondicoesPagamentoArray";
                METHOD_NAME = "GetCondicoesPagamentoArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_EXCLUIDOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoExcluidosArray";
                METHOD_NAME = "GetProdutoExcluidosArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_CADASTRADO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoCadastradoArray";
                METHOD_NAME = "GetProdutoCadastradoArray";
            }
            else if (NomeMetodo == "BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES") {
                SOAP_ACTION = CaminhoWS + "BuscarProdutosMaisVendidosMes";
                METHOD_NAME = "BuscarProdutosMaisVendidosMes";
            }
            else if (NomeMetodo == "GET_PRODUTO_ALTERADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoAlteradosArray";
                METHOD_NAME = "GetProdutoAlteradosArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_COMPOSICAO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoComposicaoArray";
                METHOD_NAME = "GetProdutoComposicaoArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_ALTERNATIVOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoAlternativosArray";
                METHOD_NAME = "GetProdutoAlternativosArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_FRACAO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoFracaoArray";
                METHOD_NAME = "GetProdutoFracaoArray";
            }
            else if (NomeMetodo == "GET_GRUPO_PRODUTO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetGrupoProdutoArray";
                METHOD_NAME = "GetGrupoProdutoArray";
            }
            else if (NomeMetodo == "GET_PROMOCOES_ATIVAS") {
                SOAP_ACTION = CaminhoWS + "GetPromocoesAtivas";
                METHOD_NAME = "GetPromocoesAtivas";
            }
            else if (NomeMetodo == "GET_ESTOQUE_PRECO_PRODUTO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetEstoquePrecoProdutoArray";
                METHOD_NAME = "GetEstoquePrecoProdutoArray";
            }
            else if (NomeMetodo == RETORNAR_IMAGEM_PRODUTO1) {
                SOAP_ACTION = CaminhoWS + "RetornarImagemProduto";
                METHOD_NAME = "RetornarImagemProduto";
            }
            else if (NomeMetodo == "ENVIAR_PEDIDO") {
                SOAP_ACTION = CaminhoWS + "EnviarPedido";
                METHOD_NAME = "EnviarPedido";
            }
            else if (NomeMetodo == "ENVIAR_HISTORICO_PEDIDOS") {
                SOAP_ACTION = CaminhoWS + "EnviarHistoricoPedidos";
                METHOD_NAME = "EnviarHistoricoPedidos";
            }
            else if (NomeMetodo == "BUSCAR_PEDIDOS_MODIFICADOS") {
                SOAP_ACTION = CaminhoWS + "BuscarPedidosModificados";
                METHOD_NAME = "BuscarPedidosModificados";
            }
            else if (NomeMetodo == "CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR") {
                SOAP_ACTION = CaminhoWS + "ConfirmarPedidosRecebidosVendedor";
                METHOD_NAME = "ConfirmarPedidosRecebidosVendedor";
            }
            else if (NomeMetodo == "ENVIAR_EMAIL_PEDIDO") {
                SOAP_ACTION = CaminhoWS + "EnviarEmailPedido";
                METHOD_NAME = "EnviarEmailPedido";
            }
            else if (NomeMetodo == RETORNAR_PDF_PEDIDO) {
                SOAP_ACTION = CaminhoWS + "RetornarPDFPedido";
                METHOD_NAME = "RetornarPDFPedido";
            }
            else if (NomeMetodo == SET_NOVO_CLIENTE) {
                SOAP_ACTION = CaminhoWS + "SetNovoCliente";
                METHOD_NAME = "SetNovoCliente";
            }
            else if (NomeMetodo == "ENVIO_CLIENTE_EDITADO") {
                SOAP_ACTION = CaminhoWS + "EnvioClienteEditado";
                METHOD_NAME = "EnvioClienteEditado";
            }
            else if (NomeMetodo == GET_SITUACAO_CREDITO_ARRAY) {
                SOAP_ACTION = CaminhoWS + "GetSituacaoCreditoArray";
                METHOD_NAME = "GetSituacaoCreditoArray";
            }
            else if (NomeMetodo == GET_SITUACAO_CREDITO_COD_CLI_ARRAY) {
                SOAP_ACTION = CaminhoWS + "GetSituacaoCreditoCodCliArray";
                METHOD_NAME = "GetSituacaoCreditoCodCliArray";
            }
            else if (NomeMetodo == "GET_DEBITO_CLIENTES_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetDebitoClientesArray";
                METHOD_NAME = "GetDebitoClientesArray";
            }
            else if (NomeMetodo == "GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetDebitoClientesDetalhesDebitosArray";
                METHOD_NAME = "GetDebitoClientesDetalhesDebitosArray";
            }
            else if (NomeMetodo == "BUSCA_EQUIPAMENTO_POCKET_ARRAY") {
                SOAP_ACTION = CaminhoWS + "BuscaEquipamentoPocketArray";
                METHOD_NAME = "BuscaEquipamentoPocketArray";
            }
            else if (NomeMetodo == "ENVIAR_MENSAGEM_SERVIDOR") {
                SOAP_ACTION = CaminhoWS + "EnviarMensagemServidor";
                METHOD_NAME = "EnviarMensagemServidor";
            }
            else if (NomeMetodo == "BUSCA_MENSAGEM_EMC_ARRAY") {
                SOAP_ACTION = CaminhoWS + "BuscaMensagemEMCArray";
                METHOD_NAME = "BuscaMensagemEMCArray";
            }
            else if (NomeMetodo == "CONFIRMA_RECEBIMENTO_MENSAGEM") {
                SOAP_ACTION = CaminhoWS + "ConfirmaRecebimentoMensagem";
                METHOD_NAME = "ConfirmaRecebimentoMensagem";
            }
            else if (NomeMetodo == GET_TABELA_PRECO_ARRAY) {
                SOAP_ACTION = CaminhoWS + "GetTabelaPrecoArray";
                METHOD_NAME = "GetTabelaPrecoArray";
            }
            else if (NomeMetodo == GET_TABELA_PRECO_DIREFENCIADO_ARRAY) {
                SOAP_ACTION = CaminhoWS + "GetTabelaPrecoDirefenciadoArray";
                METHOD_NAME = "GetTabelaPrecoDirefenciadoArray";
            }
            else if (NomeMetodo == TABELA_PRECO_VENDEDOR_ARRAY) {
                SOAP_ACTION = CaminhoWS + "TabelaPrecoVendedorArray";
                METHOD_NAME = "TabelaPrecoVendedorArray";
            }
            else if (NomeMetodo == RETORNAR_LOGOMARCA) {
                SOAP_ACTION = CaminhoWS + "RetornarLogomarca";
                METHOD_NAME = "RetornarLogomarca";
            }
            else if (NomeMetodo == "ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA") {
                SOAP_ACTION = CaminhoWS + "AtualizarUltimaLocalizacaoEquipamentoVenda";
                METHOD_NAME = "AtualizarUltimaLocalizacaoEquipamentoVenda";
            }
            else if (NomeMetodo == PROTOCOLO_ST_UF_ARRAY) {
                // The ST protocol methods keep the underscore in their server name and gain a
                // "Get" prefix.
                SOAP_ACTION = CaminhoWS + "GetProtocoloST_UFArray";
                METHOD_NAME = "GetProtocoloST_UFArray";
            }
            else if (NomeMetodo == PROTOCOLO_ST_CEST_ARRAY1) {
                SOAP_ACTION = CaminhoWS + "GetProtocoloST_CESTArray";
                METHOD_NAME = "GetProtocoloST_CESTArray";
            }
            else if (NomeMetodo == TABELA_TIPI_UF_ARRAY1) {
                SOAP_ACTION = CaminhoWS + "GetTabelaTipiUFArray";
                METHOD_NAME = "GetTabelaTipiUFArray";
            }
            else if (NomeMetodo == "BUSCAR_DADOS_CONTROLE_LOTE_ARRAY") {
                // The server method name lacks the "Array" suffix that the operation name has.
                SOAP_ACTION = CaminhoWS + "BuscarDadosControleLote";
                METHOD_NAME = "BuscarDadosControleLote";
            }
            else if (NomeMetodo == "GET_APLICACAO_PRODUTO") {
                SOAP_ACTION = CaminhoWS + "GetAplicacaoProduto";
                METHOD_NAME = "GetAplicacaoProduto";
            }
            else if (NomeMetodo == "BUSCAR_ROTAS_VENDEDOR") {
                SOAP_ACTION = CaminhoWS + "BuscarRotasVendedor";
                METHOD_NAME = "BuscarRotasVendedor";
            }
            else if (NomeMetodo == SEGMENTOS_CLIENTE) {
                SOAP_ACTION = CaminhoWS + "GetSegmentosCliente";
                METHOD_NAME = "GetSegmentosCliente";
            }
            else if (NomeMetodo == "BUSCAR_CREDITO_TROCA_CLIENTE") {
                SOAP_ACTION = CaminhoWS + "BuscarCreditoTrocaCliente";
                METHOD_NAME = "BuscarCreditoTrocaCliente";
            }
            else if (NomeMetodo == "GET_CODIGO_PRODUTO_CADASTRADO_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetCodigoProdutoCadastradoArray";
                METHOD_NAME = "GetCodigoProdutoCadastradoArray";
            }
            else if (NomeMetodo == "GET_CODIGO_PRODUTO_ALTERADOS_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetCodigoProdutoAlteradosArray";
                METHOD_NAME = "GetCodigoProdutoAlteradosArray";
            }
            else if (NomeMetodo == "GET_PRODUTO_CADASTRADO_LISTA_ARRAY") {
                SOAP_ACTION = CaminhoWS + "GetProdutoCadastradoListaArray";
                METHOD_NAME = "GetProdutoCadastradoListaArray";
            }
        }
    }

    /**
     * Reads xsd:double elements as Double and writes Double values as their toString. It is
     * registered per envelope in doInBackground.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            // Blank or non-numeric text throws NumberFormatException here, and the generic handler
            // in doInBackground reports it as a failure.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm){
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Double.toString can produce exponent form such as "1.0E-5", which xsd:double
            // accepts.
            writer.text(obj.toString());
        }
    }

    /**
     * Maps xsd:decimal to BigDecimal in both directions. This is how the BigDecimal values that
     * GerarPedidoPDF, ObjetoParaSoap and the location update place on requests get written.
     */
    public class MarshalBigDecimal implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace,

                                   String name, PropertyInfo expected)

                throws IOException, XmlPullParserException {

            // An empty decimal element throws NumberFormatException here.
            return new BigDecimal(parser.nextText());

        }



        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {

            writer.text(obj.toString());

        }



        public void register(SoapSerializationEnvelope cm) {

            cm.addMapping(cm.xsd, "decimal", BigDecimal.class, this);

        }

    }

    /**
     * Writes the String[][][] from MontarRegistros as nested arrays in the ASP.NET style; the
     * three levels are record, pair and string.
     */
    public class MarshallArray implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
        {
            // On reading, the element's text is returned as a String rather than rebuilt as a
            // three-level array.
            return parser.nextText();
        }

        public void register(SoapSerializationEnvelope cm)
        {
            // Registered under the xsd namespace with the type name "String[][][]". ksoap2 picks
            // this marshal by the value's class when it writes.
            cm.addMapping(cm.xsd, "String[][][]", String[][][].class, this);
        }
        @Override
        public void writeInstance(XmlSerializer writer, Object value) throws IOException {
            // Each record becomes an ArrayOfArrayOfString and each pair an ArrayOfString with one
            // string element per entry. For example, {{{"CODIGO","10"}}} is written as
            // ArrayOfArrayOfString, then ArrayOfString, then string "CODIGO" and string "10". Tags
            // have no namespace, and an empty record array writes nothing inside the parameter.
            String[][][] obj = (String[][][]) value;
            for (int i = 0; i < obj.length; i++) {

                writer.startTag("", "ArrayOfArrayOfString");
                for (int j = 0; j < obj[i].length; j++) {

                    writer.startTag("", "ArrayOfString");
                    for (int k = 0; k < obj[i][j].length; k++) {

                        writer.startTag("", "string");
                        // TextoWs has already turned null values into "", so every pair written
                        // here holds two strings.
                        writer.text(obj[i][j][k]);
                        writer.endTag("", "string");
                    }

                    writer.endTag("", "ArrayOfString");
                }

                writer.endTag("", "ArrayOfArrayOfString");
            }

        }

    }

    /**
     * Maps xsd DateTime to java.util.Date through IsoDate, for both reading and writing on the
     * envelope where it is registered.
     */
    public class MarshalDate implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {

            // 3 = date and time format
            return IsoDate.stringToDate(parser.nextText(), IsoDate.DATE_TIME);
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "DateTime", Date.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {

            // Written in IsoDate's date-time form, unlike the request fields built in this class,
            // which carry Util.DataToStringWs text.
            writer.text(IsoDate.dateToString((Date) obj, IsoDate.DATE_TIME));
        }
    }

}
