package br.com.zallario.emcforcavenda.BLL;

import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each public method replaces ws1 with a new ComunicaWebService and starts one named remote call.
 * This instance is passed as the completion target.
 */
public class Comunicacao_BLL extends BaseClass_BLL implements ICompletedWebServiceComunicacao {

    IRetornoActivityTarefaCompleta listener ;

    /**
     * BuscarDetalhesSituacaoCreditoOnLine appends to this list without a null check, so it must be
     * set before that method runs.
     */
    List<DadosSincronizacao> lstTipoSinc1 ;

    ComunicaWebService ws1;

    List<String> ListaMunicipios = new ArrayList<String>(); //Lista para buscar os clientes por municipios
    List<String> ListaFederacoes = new ArrayList<String>(); //Lista para buscar cliente por estado

    List<String> ListaRoteiros = new ArrayList<String>(); //Lista para buscar clientes por Roteiros

    /**
     * Null means not loaded yet. The SITUACAO_CREDITO step fills it from all registered clients on
     * first use and shrinks it by up to 100 codes per request.
     */
    List<String> ListaClientesSitCredito = null; //Lista para enviar o Codigo dos clientes para buscar a situação de credito de cada um por codigo de cliente
    List<String> ListaClientesSitCreditoEnviados = new ArrayList<String>(); //Armazena os itens da lista anterio que foram enviados na proxima, para poder remover depois da lista


    /**
     * Pending codes for CLIENTES_RETORNADOS1. It must be filled before that step runs, because the
     * loop reads it without a null check.
     */
    List<String> ListaClientesSinc1 = null;
    /**
     * Holds only the codes of the latest batch. It is recreated at the start of each
     * CLIENTES_RETORNADOS1 step.
     */
    List<String> ListaClientesSincRecebidos1 = new ArrayList<String>();

    /**
     * Pending codes for PRODUTOS_RETORNADOS_LISTA1, with the same non-null requirement as the
     * client list.
     */
    List<String> ListaProdutoSinc = null;
    List<String> ListaProdutosSincRecebidos = new ArrayList<String>();

    // Número de clientes enviados por requisição ao Servidor de Dados - WebService
    int TotalDadosClientesMaxSinc = 100;
    // Número de produtos enviados por requisição ao Servidor de Dados - WebService
    int TotalDadosProdutosMaxSinc = 1000;

    /**
     * Set once, to the full client count, when the credit list is first loaded.
     */
    int TotalRegistrosCalPerc = 0;

    /**
     * Each call sends exactly one request, chosen by the type returned from BuscarSincAtual().
     * Batched steps consume only part of their pending list per call, so the rest of that list
     * needs further calls for the same step.
     */
    public void SincronizarDados() {
        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService( this,caminho, context);

        Configuracao_BLL configuracao_bll = new Configuracao_BLL( context);
        // conf supplies the vendor code, FLG_TODOS_CLIENTES and the change dates used by the
        // incremental steps below.
        CONFIGURACAO conf = configuracao_bll.BuscarConfiguracao();

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - codigo do vendedor que está utilizando a aplicacao
         * 3° Parametro - Data para buscas os clientes/produtos  a partir dessa data determinado para servicos de alterado***/

        // Verificação da versão do Projeto
        if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_AUTOMACAO_FORCA_VENDA) {
            ws1.execute("RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA", Util.RetornaVersao() );
        }
        // Verificação da versão do WebService
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_WS_FORCA_VENDA) {
            ws1.execute("RETORNA_VERSAO");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_MINIMA_MOBILE) {
            ws1.execute("RETORNA_VERSAO_MINIMA_MOBILE");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERIFICA_EQUIPAMENTO_CADASTRADO) {
            DeviceID deviceID = new DeviceID();
            ws1.execute("GET_VERIFICA_EQUIPAMENTO_CADASTRADO", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_EXCLUIDOS) {


            Date dt = new Date();
            // Incremental step: uses the last client change date, or DATA_ATUALIZACAO when none is
            // stored.
            Date dataAlteracao = conf.getDATA_ALTERACAO_CLIENTE() != null ? conf.getDATA_ALTERACAO_CLIENTE() : conf.getDATA_ATUALIZACAO();

            ws1.execute("GET_CLIENTE_EXCLUIDOS_ARRAY"
                    , Util.DataToStringWs(dataAlteracao));
        }
        //Buscando os Codigos dos Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_CADASTRADOS1) {
            String Codigo = "";
            // With FLG_TODOS_CLIENTES equal to "S", Codigo stays empty instead of carrying the
            // vendor code. The flag must be non-null, or equals throws.
            if (!conf.getFLG_TODOS_CLIENTES().equals("S")) {
                Codigo = conf.getCODIGO_VENDEDOR();
            }
            ws1.execute("GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY", Codigo);
        }
        //Buscando os Codigos dos Clientes Alterador
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_ALTERADOS1) {
            String Codigo = "";
            Date dt = new Date();
            Date dataAlteracao = conf.getDATA_ALTERACAO_CLIENTE() != null ? conf.getDATA_ALTERACAO_CLIENTE() : conf.getDATA_ATUALIZACAO();

            // Same vendor-code rule as the previous step.
            if (!conf.getFLG_TODOS_CLIENTES().equals("S")) {
                Codigo = conf.getCODIGO_VENDEDOR();
            }
            ws1.execute("GET_CODIGO_CLIENTE_ALTERADOS_ARRAY", Codigo, Util.DataToStringWs(dataAlteracao));

        }
        //Buscando os Clientes Por CODIGO
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_RETORNADOS1) {
            // Starts a fresh batch record, which drops the previous batch.
            ListaClientesSincRecebidos1 = new ArrayList<String>();
            int i=0;
            String codigosClientes = "";

            // Takes at most TotalDadosClientesMaxSinc codes from the front. With 250 pending codes
            // and a limit of 100, three calls send 100, 100 and 50.
            for (String s: ListaClientesSinc1){
                if(i >= TotalDadosClientesMaxSinc)
                    break;
                ListaClientesSincRecebidos1.add(s);
                codigosClientes += s + "|";
                i++;
            }

            // Removal is a separate pass because removing from the list inside the loop above
            // would throw ConcurrentModificationException. remove(Object) drops the first equal
            // code, so a code repeated inside the batch is removed once per copy.
            for (String s: ListaClientesSincRecebidos1){
                ListaClientesSinc1.remove(s);
            }

            // Drops the trailing separator, so "10|20|" becomes "10|20". The check also skips
            // substring when nothing was added, so an empty list sends "".
            if (codigosClientes.contains("|")) {
                codigosClientes = codigosClientes.substring(0, codigosClientes.length() - 1);
            }

            // Codes must not contain "|" themselves, since it is the separator.
            ws1.execute("GET_CLIENTES_CODIGOS_ARRAY", codigosClientes);
        }
        //Buscando os dados dos muncipios para os Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_MUNICIPIOS) {
            String codigosMunicipios = "";
            // The whole municipality list goes in one request with no batch limit. An empty list
            // sends "".
            for (String cod : ListaMunicipios) {
                codigosMunicipios += cod + "|";
            }
            if (codigosMunicipios.contains("|")) {
                codigosMunicipios = codigosMunicipios.substring(0, codigosMunicipios.length() - 1);
            }
            ws1.execute("GET_MUNICIPIOS_ARRAY", codigosMunicipios);
        }
        //Buscando dados das federacoes para os Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_FEDERACOES) {
            String codigosFederacoes = "";
            // Whole list in one request, joined the same way.
            for (String idf : ListaFederacoes) {
                codigosFederacoes += idf + "|";
            }
            if (codigosFederacoes.contains("|")) {
                codigosFederacoes = codigosFederacoes.substring(0, codigosFederacoes.length() - 1);
            }
            ws1.execute("GET_ESTADOS_ARRAY", codigosFederacoes);

        }
        //Buscando os dados dos roteiros
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_ROTEIROS1) {
            String codigosRoteiros = "";
            // Whole list in one request, joined the same way.
            for (String idr : ListaRoteiros) {
                codigosRoteiros += idr + "|";
            }
            if (codigosRoteiros.contains("|")) {
                codigosRoteiros = codigosRoteiros.substring(0, codigosRoteiros.length() - 1);
            }
            ws1.execute("GET_ROTEIROS_ARRAY", codigosRoteiros);

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_UF) {
            ws1.execute("PROTOCOLO_ST_UF_ARRAY");
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_CEST1) {
            ws1.execute("PROTOCOLO_ST_CEST_ARRAY");
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_TIPI_UF) {
            ws1.execute("TABELA_TIPI_UF_ARRAY");
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.SEGMENTOS_CLIENTE) {
            ws1.execute("SEGMENTOS_CLIENTE");
        }
        //Buscando os dados de crédito para troca de cliente
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.BUSCAR_CREDITO_TROCA_CLIENTE) {
            ws1.execute("BUSCAR_CREDITO_TROCA_CLIENTE");
        }
        //Buscando os dados dos Produtos inativos ou desabilitados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_EXCLUIDOS_DESATIVADOS) {
            Date dt = new Date();
            // Same fallback as for clients, but using the product change date.
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            ws1.execute("GET_PRODUTO_EXCLUIDOS_ARRAY"
                    , Util.DataToStringWs(dataAlteracao));
        }
        //buscando os dados dos produtos cadastrados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CADASTRADOS1) {
            ws1.execute("GET_PRODUTO_CADASTRADO_ARRAY");
        }
        //Buscando os dados dos produtos alterados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERADOS1) {
            Date dt = new Date();
            // Same product-date fallback as above.
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            ws1.execute("GET_PRODUTO_ALTERADOS_ARRAY", Util.DataToStringWs(dataAlteracao));
        }
        //Buscando os códigos dos produtos cadastrados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_CADASTRADOS1) {
            ws1.execute("GET_CODIGO_PRODUTO_CADASTRADO_ARRAY");
        }
        //Buscando os códigos dos Produtos alterados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_ALTERADOS1) {
            Date dt = new Date();
            // Same product-date fallback as above.
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            ws1.execute("GET_CODIGO_PRODUTO_ALTERADOS_ARRAY", Util.DataToStringWs(dataAlteracao));
        }
        //BUSCANDO OS DADOS DOS PRODUTOS CADASTRADOS POR ETAPAS
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_RETORNADOS_LISTA1) {
            // Starts a fresh product batch record, which drops the previous batch.
            ListaProdutosSincRecebidos = new ArrayList<String>();
            int i=0;
            String codigosProdutos = "";

            // Same batching as for clients, but up to TotalDadosProdutosMaxSinc codes. 2500
            // pending codes take three calls of 1000, 1000 and 500.
            for (String s: ListaProdutoSinc){
                if(i >= TotalDadosProdutosMaxSinc)
                    break;
                ListaProdutosSincRecebidos.add(s);
                codigosProdutos += s + "|";
                i++;
            }

            // Separate pass for the same reason as with clients: removing during the loop above
            // would throw ConcurrentModificationException.
            for (String s: ListaProdutosSincRecebidos){
                ListaProdutoSinc.remove(s);
            }

            if (codigosProdutos.contains("|")) {
                codigosProdutos = codigosProdutos.substring(0, codigosProdutos.length() - 1);
            }

            ws1.execute("GET_PRODUTO_CADASTRADO_LISTA_ARRAY", codigosProdutos);
        }
        //Buscando os produtos mais vendidos no mes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_MAIS_VENDIDOS) {
            ws1.execute("BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.MOTIVOS_NAO_VENDA1) {
            ws1.execute("GET_MOTIVOS_NAO_VENDA");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.BUSCAR_ROTAS_VENDEDOR) {
            DeviceID deviceID = new DeviceID();
            ws1.execute("BUSCAR_ROTAS_VENDEDOR", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_COMPOSICAO) {
            ws1.execute("GET_PRODUTO_COMPOSICAO_ARRAY");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERNATIVO) {
            ws1.execute("GET_PRODUTO_ALTERNATIVOS_ARRAY");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_FRACAO) {
            ws1.execute("GET_PRODUTO_FRACAO_ARRAY");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_GRUPO) {
            ws1.execute("GET_GRUPO_PRODUTO_ARRAY");
        }
        //Buscando Promoções
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_PROMOCAO1) {
            ws1.execute("GET_PROMOCOES_ATIVAS");
        }
        //Buscando condicoes de pagamento
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.FORMA_PAGTO1) {
            ws1.execute("GET_CONDICOES_PAGAMENTO_ARRAY");
        }
        //Buscando os dados da Tabela de precos
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS) {
            ws1.execute("GET_TABELA_PRECO_ARRAY", "A");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS_DIREFENCIADO) {
            ws1.execute("GET_TABELA_PRECO_DIREFENCIADO_ARRAY", "A");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECO_VENDEDOR) {
            ws1.execute("TABELA_PRECO_VENDEDOR_ARRAY", conf.getCODIGO_VENDEDOR());
        }
        //Buscando a Logomarca do Cliente
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.LOGOMARCA_CLIENTE1) {
            ws1.execute("RETORNAR_LOGOMARCA");
        }
        //Buscando os dados da situacao de credito
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO) {
            // flg_atualizar_credito is "S" only on the request that loads the full list. Every
            // later batch of the same run sends it empty.
            String codigosClientes = "";
            String flg_atualizar_credito = "S";

            // Só irá entrar nessa condição uma vez, quando ListaClientesSitCredito ainda for Nulo
            if(ListaClientesSitCredito == null) {
                ListaClientesSitCredito = new Clientes_BLL(context).BuscarCodigosClientesCadastrados();
                // The total is taken before any code is removed, so it stays the full count while
                // the list shrinks batch by batch.
                TotalRegistrosCalPerc = ListaClientesSitCredito.size();
            }else
                flg_atualizar_credito= "";

            ListaClientesSitCreditoEnviados = new ArrayList<String>();
            int i=0;

            // Same front-of-list batching as for clients, at most TotalDadosClientesMaxSinc codes
            // per request.
            for (String s: ListaClientesSitCredito){
                if(i >= TotalDadosClientesMaxSinc)
                    break;
                ListaClientesSitCreditoEnviados.add(s);
                codigosClientes += s + "|";
                i++;
            }

            // Sent codes leave the pending list, so an empty list here means every client has been
            // sent.
            for (String s: ListaClientesSitCreditoEnviados){
                ListaClientesSitCredito.remove(s);
            }

            if (codigosClientes.contains("|")) {
                codigosClientes = codigosClientes.substring(0, codigosClientes.length() - 1);
            }

            ws1.execute("GET_SITUACAO_CREDITO_COD_CLI_ARRAY", codigosClientes, flg_atualizar_credito);
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_CONFIGURACAO) {
            DeviceID deviceID = new DeviceID();
            ws1.execute("GET_CONFIGURACAO_VENDEDOR_ARRAY", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_EMPRESA) {

            ws1.execute("GET_DADOS_EMPRESA_ARRAY");
        }

        else{

            // Fallback for any sync type without a branch. It reports completion with no data, so
            // listener must already be set.
            listener.onTaskCompleted(null, true, "");

        }

    }

    public void BuscarEstoqueProdutosOnLine1(String pProdutoID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - Produto ID */
        ws1.execute("GET_ESTOQUE_PRECO_PRODUTO_ARRAY", pProdutoID);

    }

    public void BuscarLoteProdutosOnLine(String pProdutoID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *

         * 2º Parametro - codigo do lote */

        ws1.execute("BUSCAR_DADOS_CONTROLE_LOTE_ARRAY", pProdutoID);

    }

    public void  BuscarImagemProduto(final String pProdutoID){
        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *

         * 2º Parametro - Produto ID */

        ws1.execute("RETORNAR_IMAGEM_PRODUTO",pProdutoID);
    }

    public void BuscarAplicacaoProduto (final String IdProduto){
        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - Produto ID */

        ws1.execute("GET_APLICACAO_PRODUTO",IdProduto);
    }

    public void BuscarSituacaoCreditoOnLine1(String pClienteID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - Cliente ID */
        ws1.execute("GET_DEBITO_CLIENTES_ARRAY", pClienteID);
    }

    public void BuscarDetalhesSituacaoCreditoOnLine(String pCLIENTE_ID){

        String caminho = BuscarCaminhoServidorServidor();

        // Replaces any pending credit list with just this client and queues a SITUACAO_CREDITO
        // step. When SincronizarDados later runs that step, the list is already non-null, so it
        // sends only this client with an empty flag and does not reload all clients.
        ListaClientesSitCredito = new ArrayList<String>();
        ListaClientesSitCredito.add(pCLIENTE_ID);
        lstTipoSinc1.add(new DadosSincronizacao (DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO, false) );

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);
        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - Cliente ID */
        ws1.execute("GET_DEBITO_CLIENTES_DETALHES_DEBITOS_ARRAY", pCLIENTE_ID);
    }

    /**
     * Builds a new client only for the connectivity check, and replaces ws1 as a side effect.
     */
    public boolean isOnlineInternet(){

        String caminho = BuscarCaminhoServidorServidor();
        // Verificar conexao

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        return  ws1.isOnlineInternet();
    }

    public void VerificaEquipamentoCadastrado1(){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - ID do dispositivo */
        DeviceID deviceID = new DeviceID();
        ws1.execute("GET_VERIFICA_EQUIPAMENTO_CADASTRADO", deviceID.CarregarDeviceID( context));
    }

    public void VerificaVersaoMinima(){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - ID do dispositivo */
        DeviceID deviceID = new DeviceID();
        ws1.execute("RETORNA_VERSAO_MINIMA_MOBILE", deviceID.CarregarDeviceID( context));
    }

    public void BuscarEquipamentosCadastrados(String pData){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - Data***/

        ws1.execute("BUSCA_EQUIPAMENTO_POCKET_ARRAY", pData);
    }

    public   void BuscarMensagens(String pData){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);
        ws1.execute("BUSCA_MENSAGEM_EMC_ARRAY", pData);
    }

    public void ConfirmarRecebimentoMesnagens(String pEquipamentoID,  List<String> pListaMensagemID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        String mensagens = "";

        // IDs are joined with "|", so ["7","9"] becomes "7|9" and an empty list sends "".
        // pListaMensagemID must be non-null.
        for (String s : pListaMensagemID){
            mensagens += s+"|";
        }
        if (mensagens.contains("|")) {
            mensagens = mensagens.substring(0, mensagens.length() - 1);
        }

        ws1.execute("CONFIRMA_RECEBIMENTO_MENSAGEM", pEquipamentoID, mensagens);
    }

    public void EnviarMensagem(Integer pMensagemID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        // String.valueOf on a null Integer gives the text "null", which would then be sent.
        ws1.execute("ENVIAR_MENSAGEM_SERVIDOR", String.valueOf( pMensagemID) );
    }

}
