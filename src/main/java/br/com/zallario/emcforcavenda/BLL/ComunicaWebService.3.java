package br.com.zallario.emcforcavenda.BLL;
import android.os.AsyncTask;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Runs a web service call off the UI thread. It takes String parameters, reports no progress and
 * delivers a RetornoConsultaWS result.
 */
public class ComunicaWebService extends AsyncTask<String, Void, RetornoConsultaWS> {

    /**
     * This is a non-static inner class, so creating it needs an enclosing ComunicaWebService
     * instance. The static final Strings are allowed here only because they are compile-time
     * constants.
     */
    public class InformacoesMedotos {
        public String SOAP_ACTION, METHOD_NAME;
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
        /**
         * The constant's name ends in 1 but its value does not. Callers and the == match depend
         * only on the value, so the value must stay equal to the literal used elsewhere.
         */
        public static final String GET_VERIFICA_EQUIPAMENTO_CADASTRADO1 = "GET_VERIFICA_EQUIPAMENTO_CADASTRADO";
        public static final String RETORNAR_IMAGEM_PRODUTO1 = "RETORNAR_IMAGEM_PRODUTO";
        public static final String RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA = "RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA";
        public static final String SEGMENTOS_CLIENTE = "SEGMENTOS_CLIENTE";
        public static final String TABELA_PRECO_VENDEDOR_ARRAY = "TABELA_PRECO_VENDEDOR_ARRAY";
        public static final String PROTOCOLO_ST_CEST_ARRAY1 = "PROTOCOLO_ST_CEST_ARRAY";
        public static final String TABELA_TIPI_UF_ARRAY1 = "TABELA_TIPI_UF_ARRAY";

        /**
         * Maps an internal operation name to its SOAP action and server method. The action is
         * always CaminhoWS followed by METHOD_NAME, so the two fields must change together.
         */
        public InformacoesMedotos(String NomeMetodo) {
            String CaminhoWS = "http://tempuri.org/";

            // Names are compared with ==, so only these constants or an identical compile-time
            // literal match. A name read or built at runtime matches no branch, and neither does
            // an unknown name; both then leave SOAP_ACTION and METHOD_NAME null.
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
                // The server method has no "Array" suffix, although the operation name does.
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
     * Maps xsd:double to java.lang.Double for a SOAP envelope. It applies only to envelopes passed
     * to register.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            // Empty or non-numeric text throws NumberFormatException, and the call is not
            // completed.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm){
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Double.toString may use exponent notation. For example, 1.0E10 is written as
            // "1.0E10".
            writer.text(obj.toString());
        }
    }

    /**
     * Maps xsd:decimal to BigDecimal, so amounts keep their exact digits instead of passing
     * through binary floating point.
     */
    public class MarshalBigDecimal implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace,

                                   String name, PropertyInfo expected)

                throws IOException, XmlPullParserException {

            // The scale of the text is kept: "10.50" reads as scale 2 and is written back as
            // "10.50". Empty or malformed text throws NumberFormatException.
            return new BigDecimal(parser.nextText());

        }



        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {

            writer.text(obj.toString());

        }



        /**
         * This must be called on each envelope before the request is sent. Otherwise the
         * envelope's default handling applies to decimals.
         */
        public void register(SoapSerializationEnvelope cm) {

            cm.addMapping(cm.xsd, "decimal", BigDecimal.class, this);

        }

    }

    public class MarshallArray implements Marshal
    {
        /**
         * Reading does not rebuild the nested array. It returns the element's text as a single
         * String.
         */
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
        {
            return parser.nextText();
        }

        public void register(SoapSerializationEnvelope cm)
        {
            // This registers the Java type String[][][] under the XSD type name "String[][][]" in
            // the envelope's xsd namespace.
            cm.addMapping(cm.xsd, "String[][][]", String[][][].class, this);
        }
        @Override
        public void writeInstance(XmlSerializer writer, Object value) throws IOException {
            String[][][] obj = (String[][][]) value;
            for (int i = 0; i < obj.length; i++) {

                // All tags use the empty namespace.
                writer.startTag("", "ArrayOfArrayOfString");
                for (int j = 0; j < obj[i].length; j++) {

                    writer.startTag("", "ArrayOfString");
                    for (int k = 0; k < obj[i][j].length; k++) {

                        writer.startTag("", "string");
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
     * Maps xsd DateTime to java.util.Date. Reading and writing use the same IsoDate format flag,
     * so a value written here can be read back by readInstance.
     */
    public class MarshalDate implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {

            // 3 = date and time format
            return IsoDate.stringToDate(parser.nextText(), 3);
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // The type name is "DateTime", spelled with a capital D.
            cm.addMapping(cm.xsd, "DateTime", Date.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {

            // The cast fails with ClassCastException if a non-Date value is registered under this
            // mapping.
            writer.text(IsoDate.dateToString((Date) obj, 3));
        }
    }
}
