/*
 * Runs a device-to-server synchronization as a queue of steps: the constructor turns menu flags
 * into an ordered list of DadosSincronizacao entries, SincronizarDados sends the request for the
 * first entry not yet executed, and onTaskCompleted stores the reply, marks the entry done and
 * calls SincronizarDados again, until no entry is left and the listener is told the run finished.
 * Client, product and credit steps send codes in batches and stay current until their pending list
 * empties. Single-shot methods reuse ws1 and the same callback, so their replies are routed by
 * whatever step is current. A failed reply ends the chain.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;
import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import android.util.Log;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.WS.CreditoTroca_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsClientes;
import br.com.zallario.emcforcavenda.BLL.WS.wsCondicaoPagamento;
import br.com.zallario.emcforcavenda.BLL.WS.wsConfiguracao;
import br.com.zallario.emcforcavenda.BLL.WS.wsCreditoTroca;
import br.com.zallario.emcforcavenda.BLL.WS.wsEmpresa;
import br.com.zallario.emcforcavenda.BLL.WS.wsEstados;
import br.com.zallario.emcforcavenda.BLL.WS.wsGrupoProduto;
import br.com.zallario.emcforcavenda.BLL.WS.wsMotivosNaoVendas;
import br.com.zallario.emcforcavenda.BLL.WS.wsMunicipio;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoAlternativo;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoComposto;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutoFracao;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsProdutosMaisVendidos;
import br.com.zallario.emcforcavenda.BLL.WS.wsPromocaoProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsProtocoloST_CEST;
import br.com.zallario.emcforcavenda.BLL.WS.wsProtocoloST_UF;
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
import br.com.zallario.emcforcavenda.DAL.DatabaseForcaVenda;
import br.com.zallario.emcforcavenda.ENT.CREDITO_TROCA;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.FEDERACOES;
import br.com.zallario.emcforcavenda.ENT.GRUPO;
import br.com.zallario.emcforcavenda.ENT.MOTIVOS_NAO_VENDA;
import br.com.zallario.emcforcavenda.ENT.MUNICIPIO;
import br.com.zallario.emcforcavenda.ENT.PAGAMENTO;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_FORCA_VENDA;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_COMPOSICAO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FRACAO;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_CEST;
import br.com.zallario.emcforcavenda.ENT.ROTEIRO;
import br.com.zallario.emcforcavenda.ENT.SEGMENTO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_DIFERENCIADO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import java.math.BigDecimal;

/**
 * Builds the ordered list of synchronization steps from the menu flags, and starts web service
 * requests that report back through ICompletedWebServiceComunicacao, which this class implements
 * itself.
 *
 * Each public method replaces ws1 with a new ComunicaWebService and starts one named remote call.
 * This instance is passed as the completion target.
 */
public class Comunicacao_BLL extends BaseClass_BLL implements ICompletedWebServiceComunicacao {

    /**
     * Receives every progress message and result from this class. A null RetornoConsultaWS with
     * finalizado false is a progress-only update sent while rows are being written. A reply with
     * finalizado false means one step finished and another request follows. finalizado true marks
     * either the end of the queue, a failed request, or a reply that matched no queued step.
     */
    IRetornoActivityTarefaCompleta listener;

    //guardar parametros para sincronização enviados do menu.
    List<DadosSincronizacao> lstTipoSinc1;

    //flags que indicam se o recebimento de cada cadastro será limpo.
    boolean ClienteLimpar = false;
    /**
     * Set from the constructor and turned off by the first product reply that carries rows. That
     * way the wholesale delete of local products happens once per run, even when products arrive
     * over several batched requests or through the older single-reply flow.
     */
    boolean ProdutoLimpar = false;
    boolean FormaPagtoLimpar = false;
    /**
     * Turned off by the first credit-situation reply that has rows, right after all local
     * SITUACAO_CREDITO rows are deleted, so later credit batches of the same run only insert or
     * update and do not erase what earlier batches wrote.
     */
    boolean SituacaoCreditoLimpar = false;

    //quantidade de registros se houver mais será necessário enviar mais requisições para sincronizar os demais registros.
    // Número de clientes enviados por requisição ao Servidor de Dados - WebService
    int TotalDadosClientesMaxSinc = 100;
    // Número de produtos enviados por requisição ao Servidor de Dados - WebService
    int TotalDadosProdutosMaxSinc = 1000;

    //contabiliza o total de registros transferidos do aparelho para o servidor para calcular a porcentagem de registros tranferidos.
    int TotalRegistrosCalPerc = 0;

    // lista que os municipios durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaMunicipios = new ArrayList<String>(); //Lista para buscar os clientes por municipios

    // lista que as federações durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaFederacoes = new ArrayList<String>(); //Lista para buscar cliente por estado

    // lista que as roteiros durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaRoteiros = new ArrayList<String>(); //Lista para buscar clientes por Roteiros
    //Variaveis usadas para o envio de cliente na situacao de credito com a verificacao dos clientes enviados
    List<String> ListaClientesSitCredito = null; //Lista para enviar o Codigo dos clientes para buscar a situação de credito de cada um por codigo de cliente
    /**
     * Codes placed in the current credit batch. They are taken off ListaClientesSitCredito only
     * after the selection loop, because removing from a list while a for-each walks it throws
     * ConcurrentModificationException.
     */
    List<String> ListaClientesSitCreditoEnviados = new ArrayList<String>(); //Armazena os itens da lista anterio que foram enviados na proxima, para poder remover depois da lista
    /**
     * Client codes still waiting to be fetched. It is filled by the client-code steps and drained
     * by up to TotalDadosClientesMaxSinc codes per CLIENTES_RETORNADOS1 request; finding it empty
     * when a reply arrives is what marks that step executed.
     */
    List<String> ListaClientesSinc1 = null;
    /**
     * Codes sent in the latest CLIENTES_RETORNADOS1 request; rebuilt on each request and used only
     * to take those same codes off ListaClientesSinc1 after the selection loop.
     */
    List<String> ListaClientesSincRecebidos1 = new ArrayList<>();
    /**
     * Product codes still to fetch, filled by the product-code steps and drained by up to
     * TotalDadosProdutosMaxSinc codes per PRODUTOS_RETORNADOS_LISTA1 request; an empty list at
     * reply time closes that step.
     */
    List<String> ListaProdutoSinc = null;
    /**
     * Codes of the current product batch, kept apart so they can be removed from ListaProdutoSinc
     * after the loop that selects them.
     */
    List<String> ListaProdutosSincRecebidos = new ArrayList<>();

    /**
     * Stores the clear flags and builds lstTipoSinc1 in the order the steps will run; nothing is
     * sent yet. Steps are queued only when tipoSincronizacaoCompleta is true. With false the list
     * stays empty, so SincronizarDados reports completion at once and replies to the single-shot
     * request methods fall through to the final branch of onTaskCompleted.
     */
    public Comunicacao_BLL(Context context, IRetornoActivityTarefaCompleta listener,
                           boolean tipoSincronizacaoCompleta, // apenas informa que sera feito sincronização completa e para isso outros parametros devem ser marcados para true
                           boolean enviarRecebeCliente, //define se vai sincronizar o cadastro dos clientes
                           boolean verificarClienteCodigoAlterado, // informa se é necessário realizar a sincronização dos codigos de clientes alterados, isso acontece quando o cliente cadastrou um cliente novo e no aparelho
                           // mas no cadastro houve a necessidade de redefinir o cliente no servidor por isso o id dele mudou, logo para evitar que seja novamente cadastrado o cliente
                           // no sistema é necessário atualizar apenas o respectivo id do cliente no smapfone assim enquanto não definir o cliente continuar sendo usado o id temporario do aparelho.
                           boolean enviarRecebeProduto, //verifica se vai sincronizar os produtos
                           boolean verificarProdutoCodigoAlterado, // verifica se o produto teve seu id alterado no servidor em caso do aparelho esta desatualizado é necessário atualizar esses ids  alterados.
                           boolean enviarRecebeFormaPagto, // define se vai enviar e receber as formas de pagto
                           boolean enviarRecebeSituacaoCredito, // define se vai enviar e recebe as situacoes de credito
                           boolean enviarRecebeConfiguracaoVendasEfetuarVendas, // envia e recebe as configuracoes de vendas e os ultimos numeros dos id de vendas são enviados.
                           boolean enviarRecebeTabelaPreco, // recebe e somente as tabelas de preços relacionadas ao vendedor.
                           boolean ClienteLimpar, //flag que indica que o processo de recebimento de cliente será limpo recebendo novamente todos os clientes credenciado para o vendedor.
                           boolean ProdutoLimpar, //flag que indica que o processo de recebimento de produto será limpo recebendo novamente todos os produtos credenciado para o vendedor.
                           boolean FormaPagtoLimpar, //flag que indica que o processo de recebimento de Formas de Pagamento será limpo recebendo todas as formas de pagamento indenpente de ser ou nao bloqueado.
                           boolean SituacaoCreditoLimpar) {//flag que indica que o processo de recebimento de Situações Financeiras será limpo recebendo novamente todas as Situações Financeiras.

        // The base class supplies context and parseDateFormat, both used throughout the request
        // and storage code below; neither is declared in this class.
        super(context);
        this.listener = listener;
        this.ClienteLimpar = ClienteLimpar;
        this.ProdutoLimpar = ProdutoLimpar;
        this.FormaPagtoLimpar = FormaPagtoLimpar;
        this.SituacaoCreditoLimpar = SituacaoCreditoLimpar;
        // A full client reload needs every client code, not only those changed since the last
        // sync, so clearing forces the CLIENTES_CODIGO_CADASTRADOS1 step instead of
        // CLIENTES_CODIGO_ALTERADOS1. Example: ClienteLimpar true with
        // verificarClienteCodigoAlterado true still queues the full code list.
        verificarClienteCodigoAlterado = ClienteLimpar ? false : verificarClienteCodigoAlterado;
        // Same rule for products: ProdutoLimpar true turns off the changed-only code step, so the
        // whole catalogue is requested before the local product table is rebuilt.
        verificarProdutoCodigoAlterado = ProdutoLimpar ? false : verificarProdutoCodigoAlterado;

        // A fresh list per instance. The order of the add calls below is the execution order,
        // because BuscarSincAtual returns the first entry whose executado flag is false and every
        // entry starts as false.
        lstTipoSinc1 = new ArrayList<>();
        // Buscando Versao das WS antes de cada procedimento de sincronização.
        if (tipoSincronizacaoCompleta) {
            // The four version and equipment checks are queued first whenever any data group other
            // than price tables is selected; a run with only enviarRecebeTabelaPreco skips them
            // and starts directly with TABELA_PRECOS.
            if (enviarRecebeCliente || enviarRecebeProduto || enviarRecebeFormaPagto || enviarRecebeSituacaoCredito || enviarRecebeConfiguracaoVendasEfetuarVendas) {
                // versao da automação de força de venda.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.VERSAO_AUTOMACAO_FORCA_VENDA, false));

                //verificando se o equipamento foi cadastro no sistema.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.VERIFICA_EQUIPAMENTO_CADASTRADO, false));

                // Verificar a versao do webservice do servico com a versão do APP
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.VERSAO_WS_FORCA_VENDA, false));

                // versao minima aceitavel para o aparelho.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.VERSAO_MINIMA_MOBILE, false));
            }

            // Client steps run in this order because CLIENTES_RETORNADOS1 needs ListaClientesSinc1
            // from the code step queued just before it, and the municipality, state and route
            // steps read ListaMunicipios, ListaFederacoes and ListaRoteiros, which are filled only
            // while client rows are written.
            if (enviarRecebeCliente) {
                //envia a relacao dos clientes excluidos no aparelho para que o servidor desative o cliente no servidor.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_EXCLUIDOS, false));

                //devido um cliente cadastrado pelo o aparelho teve seu codigo alterado no servidor e atualizado no aparelho e como outros vendedores também possuem esse cliente cadastrado necessário alterar no servidor.
                if (verificarClienteCodigoAlterado) {
                    //verifica se houve alteração de ids dos clientes cadastrados no aparelho
                    this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_ALTERADOS1, false));
                } else {
                    //verifica os novos ids dos clientes cadastrados no aparelho
                    this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_CADASTRADOS1, false));
                }

                //recebe dados clientes credenciados para o vendedor
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_RETORNADOS1, false));

                //recebe todos os municipios cadastrados e utilizados pelos clientes credenciados do vendedor logado.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_MUNICIPIOS, false));

                //recebe todas as federacoes de municipios de todos roteiros cadastrados e que reede eua esta atrelado ao vendedor logado
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_FEDERACOES, false));

                //recebe todos roteiros que rede deste vendedor.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.CLIENTES_ROTEIROS1, false));

                // Tax tables, client segments and exchange credits are refreshed together with
                // clients; each handler rebuilds its own local table from the reply.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_UF, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_CEST1, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_TIPI_UF, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.SEGMENTOS_CLIENTE, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.BUSCAR_CREDITO_TROCA_CLIENTE, false));
            }

            // Deletions come first, so a product removed or disabled on the server is already gone
            // locally before new and changed product rows are written.
            if (enviarRecebeProduto) {
                //recebe todos os produtos excluidos no sistema retaguarda
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_EXCLUIDOS_DESATIVADOS, false));

                //verifica se a versao dos web service comporta a nova função de sincronização que transfere apenas lista de produtos que não estão cadastrados no aparelho.
                if (Util.VesraoNovaWSSincProdutos(new Configuracao_BLL(context).BuscarConfiguracao().getVERSAO_WS())) {
                    //devido um produto cadastrado pelo o aparelho teve seu codigo alterado no servidor e atualizado no aparelho e como outros vendedores também possuem esse produto cadastrado necessário alterar no servidor.
                    if (verificarProdutoCodigoAlterado) {
                        //recebe todos os produtos alterados no sistema retaguarda
                        this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_ALTERADOS1, false));
                    } else {
                        //recebe todos os produtos cadastrados no sistema retaguarda
                        this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_CADASTRADOS1, false));
                    }
                    // With the newer service the full product records are fetched in batches from
                    // the code list returned by the step just queued. The version test reads
                    // VERSAO_WS as already stored in the configuration when this object is built,
                    // not the version returned later in this same run.
                    this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_RETORNADOS_LISTA1, false));
                } else {
                    //enviar lista de produtos cadastrados no aparelho enquanto verdadeiro apenas transfere produtos não cadastrados caso contrário será transferidos todos os produtos.
                    if (verificarProdutoCodigoAlterado) {
                        //recebe todos os produtos alterados no sistema retaguarda
                        this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERADOS1, false));
                    } else {
                        //recebe todos os produtos cadastrados no sistema retaguarda
                        this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_CADASTRADOS1, false));
                    }
                }


                // Each of these steps rebuilds or updates a product-related table.
                // PRODUTOS_MAIS_VENDIDOS and PRODUTOS_PROMOCAO1 update existing PRODUTO rows, so
                // they have to stay after the product records are written.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_COMPOSICAO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERNATIVO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_FRACAO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_GRUPO, false));
                // Only updates VENDIDO_MES of rows already present, so products fetched later in
                // the run would not receive it.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_MAIS_VENDIDOS, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_PROMOCAO1, false));

            }

            // Payment conditions arrive in one reply; the handler replaces the local table and
            // stamps the payment sync date.
            if (enviarRecebeFormaPagto) {
                //recebe todas as formas de pagamento do sistema retaguarda
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.FORMA_PAGTO1, false));
            }

            // Three price steps: the price tables with their blocked products, the per-product
            // differentiated prices, and the list of table codes linked to the logged vendor.
            if (enviarRecebeTabelaPreco) {
                //seleciona a tabela de preços a ser utilizadao no orçamento
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS, false));
                // Recebe as informações de % de iptu e desconto que podem ser definidos para o cliente.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS_DIREFENCIADO, false));
                //Recebe as tabelas de preços credenciados para o vendedor atual
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECO_VENDEDOR, false));

            }

            // Queued after the client steps, which matters because its first request loads the
            // client codes from the local client table; clients fetched earlier in the run are
            // therefore included.
            if (enviarRecebeSituacaoCredito) {
                //recebe dados da Situação do credito
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO, false));
            }

            // Configuration, company data, logo and no-sale reasons close the run.
            // PARAMETROS_CONFIGURACAO can change CODIGO_VENDEDOR and FLG_TODOS_CLIENTES, values
            // that the client steps of this same run have already read.
            if (enviarRecebeConfiguracaoVendasEfetuarVendas) {
                // Configurações da Empresa
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PARAMETROS_CONFIGURACAO, false));
                // The company reply also carries the e-mail settings, which the handler stores in
                // PARAMETROS_FORCA_VENDA.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PARAMETROS_EMPRESA, false));
                // Logomarca do Cliente
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.LOGOMARCA_CLIENTE1, false));
                // Motivos de não venda
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.MOTIVOS_NAO_VENDA1, false));
            }
        }
    }

    /**
     * Derives the host text passed to each ComunicaWebService from the stored configuration:
     * SELECAO_WEBSERVICE '1' picks WEB_SERVICE and '2' picks WEB_SERVICE2, and the scheme and
     * service path are cut out of the chosen address.
     */
    private String BuscarCaminhoServidorServidor() {
        String s;
        // Read fresh on every call, so a change of server selection takes effect on the next
        // request without rebuilding this object.
        CONFIGURACAO config = new Configuracao_BLL(context).BuscarConfiguracao();
        if (config != null) {
            if (config.getSELECAO_WEBSERVICE().equals("1")) {
                s = config.getWEB_SERVICE().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            } else if (config.getSELECAO_WEBSERVICE().equals("2")) {
                s = config.getWEB_SERVICE2().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            } else {
                // A selection other than '1' or '2' falls back to localhost instead of failing.
                s = "localhost";
            }
        } else {
            // No configuration row stored yet: same localhost fallback.
            s = "localhost";
        }

        return s;
    }

    /**
     * Holds only the most recent request. Every request method replaces it with a new
     * ComunicaWebService and onTaskCompleted clears it when a reply arrives; a reply still reaches
     * this object through the callback registered at construction.
     */
    ComunicaWebService ws1;

    /**
     * Busca todos os vendedores versao de web service e versao de app no servidor
     *
     * @param mensagem - Mensagem do progress dialog
     * @param codigoAparelho - Verificar se o aparelho foi cadastrado no servidor.
     */
    public void BuscarConfigucaoAparelho(String mensagem, String codigoAparelho) {
        ws1 = null;
        // Unlike the other request methods, the second constructor argument here is the caller's
        // message rather than the host from BuscarCaminhoServidorServidor.
        ws1 = new ComunicaWebService(this, mensagem, context);
        // The reply arrives in onTaskCompleted. With no queued step pending it goes straight to
        // the listener with finalizado true; during a queued run it is handled as whatever step is
        // current.
        ws1.execute("GET_CONFIGURACAO_VENDEDOR_ARRAY", codigoAparelho);
    }

    /**
     * Busca os dados da empresa para imprimir orçamento e pedidos de vendas
     *
     * @param mensagem - Mensagem do progress dialog
     */
    public void BuscarDadosEmpresa(String mensagem) {
        ws1 = null;
        ws1 = new ComunicaWebService(this, mensagem, context);
        // Same remote call the PARAMETROS_EMPRESA step uses; only when that step is current is the
        // reply stored locally, and with no step pending it is handed to the listener untouched.
        ws1.execute("GET_DADOS_EMPRESA_ARRAY");
    }


    /**
     * Busca a logomarca da empresa para imprimir orçamento e pedidos de vendas
     *
     * @param mensagem - Mensagem do progress dialog
     */
    public void BuscarLogomarcaEmpresa(String mensagem) {
        ws1 = null;
        ws1 = new ComunicaWebService(this, mensagem, context);
        // Same call as the LOGOMARCA_CLIENTE1 step; neither path stores anything here, so the
        // listener reads the result from the reply it receives.
        ws1.execute("RETORNAR_LOGOMARCA");
    }

    /**
     * Sends the request for the current step, building its arguments from the configuration and
     * the pending code lists. It starts the chain and is re-entered by onTaskCompleted after each
     * stored reply; once every step is executed it sends nothing and tells the listener the run is
     * finished.
     */
    public void SincronizarDados() {
        // The host is looked up for each step, so every step uses the current server selection.
        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        // A new request object per step; it is created even when no step remains, in which case
        // the final branch never executes it.
        ws1 = new ComunicaWebService( this,caminho, context);

        Configuracao_BLL configuracao_bll = new Configuracao_BLL( context);
        // Supplies the vendor code, the all-clients flag and the sync dates used below. It is read
        // again on every step, so values written by PARAMETROS_CONFIGURACAO apply to steps that
        // run after it.
        CONFIGURACAO conf = configuracao_bll.BuscarConfiguracao();

        /**
         * Parametros que está sendo enviado abaixo
         *
         * 1º Parametro - nome do metodo para chamar o servico de acordo com o que é solicitado
         * 2º Parametro - codigo do vendedor que está utilizando a aplicacao
         * 3° Parametro - Data para buscas os clientes/produtos  a partir dessa data determinado para servicos de alterado***/

        // Verificação da versão do Projeto
        if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_AUTOMACAO_FORCA_VENDA) {
            // Each branch calls BuscarSincAtual again, a linear scan of lstTipoSinc1; the result
            // cannot change within this method because nothing here marks a step executed. This
            // branch sends the app version from Util.RetornaVersao.
            ws1.execute("RETORNA_VERSAO_AUTOMACAO_FORCA_VENDA", Util.RetornaVersao() );
        }
        // Verificação da versão do WebService
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_WS_FORCA_VENDA) {
            // The web service version check has no arguments; onTaskCompleted does not read its
            // result, it only passes it to the listener.
            ws1.execute("RETORNA_VERSAO");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_MINIMA_MOBILE) {
            // Minimum-version check queued without the device identifier, unlike the single-shot
            // VerificaVersaoMinima.
            ws1.execute("RETORNA_VERSAO_MINIMA_MOBILE");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERIFICA_EQUIPAMENTO_CADASTRADO) {
            DeviceID deviceID = new DeviceID();
            // The device is identified by DeviceID.CarregarDeviceID, the same value sent by the
            // configuration and route steps and by VerificaEquipamentoCadastrado1.
            ws1.execute("GET_VERIFICA_EQUIPAMENTO_CADASTRADO", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_EXCLUIDOS) {


            Date dt = new Date();
            // Deleted clients are requested since the last client sync date, falling back to the
            // general update date when no client sync date has been recorded yet.
            Date dataAlteracao = conf.getDATA_ALTERACAO_CLIENTE() != null ? conf.getDATA_ALTERACAO_CLIENTE() : conf.getDATA_ATUALIZACAO();

            // Util.DataToStringWs turns the chosen date into the text form passed as the request
            // argument.
            ws1.execute("GET_CLIENTE_EXCLUIDOS_ARRAY"
                    , Util.DataToStringWs(dataAlteracao));
        }
        //Buscando os Codigos dos Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_CADASTRADOS1) {
            String Codigo = "";
            // With FLG_TODOS_CLIENTES other than 'S' the vendor code restricts the request; with
            // 'S' an empty code is sent instead. Example: flag 'N' and vendor '12' sends '12',
            // flag 'S' sends ''.
            if (!conf.getFLG_TODOS_CLIENTES().equals("S")) {
                Codigo = conf.getCODIGO_VENDEDOR();
            }
            // The reply is a list of client codes that becomes ListaClientesSinc1 in
            // onTaskCompleted.
            ws1.execute("GET_CODIGO_CLIENTE_CADASTRADOS_ARRAY", Codigo);
        }
        //Buscando os Codigos dos Clientes Alterador
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_ALTERADOS1) {
            String Codigo = "";
            Date dt = new Date();
            // Same date fallback as the deleted-clients step: last client sync date, or the
            // general update date when that is null.
            Date dataAlteracao = conf.getDATA_ALTERACAO_CLIENTE() != null ? conf.getDATA_ALTERACAO_CLIENTE() : conf.getDATA_ATUALIZACAO();

            if (!conf.getFLG_TODOS_CLIENTES().equals("S")) {
                Codigo = conf.getCODIGO_VENDEDOR();
            }
            // Sends the vendor filter and the date; the returned codes become the pending list
            // exactly as in the full-code branch.
            ws1.execute("GET_CODIGO_CLIENTE_ALTERADOS_ARRAY", Codigo, Util.DataToStringWs(dataAlteracao));

        }
        //Buscando os Clientes Por CODIGO
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_RETORNADOS1) {
            // A new list for this batch; codes of the previous batch were already removed from
            // ListaClientesSinc1 by the previous request.
            ListaClientesSincRecebidos1 = new ArrayList<String>();
            int i=0;
            String codigosClientes = "";

            // Takes the first TotalDadosClientesMaxSinc codes in list order. Example: 250 pending
            // codes go out as batches of 100, 100 and 50 over three requests.
            for (String s: ListaClientesSinc1){
                if(i >= TotalDadosClientesMaxSinc)
                    break;
                ListaClientesSincRecebidos1.add(s);
                codigosClientes += s + "|";
                i++;
            }

            // Removal happens after the selection loop because changing ListaClientesSinc1 inside
            // its own for-each would throw ConcurrentModificationException. Afterwards the list
            // holds only what later requests must send.
            for (String s: ListaClientesSincRecebidos1){
                ListaClientesSinc1.remove(s);
            }

            // Drops the trailing separator: codes A and B build 'A|B|' and are sent as 'A|B'. An
            // empty batch leaves the empty string unchanged because it holds no '|'.
            if (codigosClientes.contains("|")) {
                codigosClientes = codigosClientes.substring(0, codigosClientes.length() - 1);
            }

            // The reply holds full client records; onTaskCompleted keeps this step current until
            // ListaClientesSinc1 is empty, which is how this branch repeats for each batch.
            ws1.execute("GET_CLIENTES_CODIGOS_ARRAY", codigosClientes);
        }
        //Buscando os dados dos muncipios para os Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_MUNICIPIOS) {
            String codigosMunicipios = "";
            // Joins every municipality code gathered while client rows were written, in first-seen
            // order, with '|' between them and no trailing separator after the trim below.
            for (String cod : ListaMunicipios) {
                codigosMunicipios += cod + "|";
            }
            if (codigosMunicipios.contains("|")) {
                codigosMunicipios = codigosMunicipios.substring(0, codigosMunicipios.length() - 1);
            }
            // The reply replaces the whole local municipality table.
            ws1.execute("GET_MUNICIPIOS_ARRAY", codigosMunicipios);
        }
        //Buscando dados das federacoes para os Clientes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_FEDERACOES) {
            String codigosFederacoes = "";
            // State abbreviations collected from the clients' UF values, joined the same way.
            for (String idf : ListaFederacoes) {
                codigosFederacoes += idf + "|";
            }
            if (codigosFederacoes.contains("|")) {
                codigosFederacoes = codigosFederacoes.substring(0, codigosFederacoes.length() - 1);
            }
            // The reply replaces the whole local state table, including its tax rates.
            ws1.execute("GET_ESTADOS_ARRAY", codigosFederacoes);

        }
        //Buscando os dados dos roteiros
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_ROTEIROS1) {
            String codigosRoteiros = "";
            // Route codes collected from the clients' COD_ROT values.
            for (String idr : ListaRoteiros) {
                codigosRoteiros += idr + "|";
            }
            if (codigosRoteiros.contains("|")) {
                codigosRoteiros = codigosRoteiros.substring(0, codigosRoteiros.length() - 1);
            }
            // The reply replaces the whole local route table.
            ws1.execute("GET_ROTEIROS_ARRAY", codigosRoteiros);

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_UF) {
            // Tax protocol tables are requested without arguments and come back whole.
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
            // Exchange credit totals for all clients come back in one reply, with no argument.
            ws1.execute("BUSCAR_CREDITO_TROCA_CLIENTE");
        }
        //Buscando os dados dos Produtos inativos ou desabilitados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_EXCLUIDOS_DESATIVADOS) {
            Date dt = new Date();
            // Product deletions are requested since the last product sync date, falling back to
            // the general update date.
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            ws1.execute("GET_PRODUTO_EXCLUIDOS_ARRAY"
                    , Util.DataToStringWs(dataAlteracao));
        }
        //buscando os dados dos produtos cadastrados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CADASTRADOS1) {
            // Older service flow: a single request returns every product record, with no batching.
            ws1.execute("GET_PRODUTO_CADASTRADO_ARRAY");
        }
        //Buscando os dados dos produtos alterados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERADOS1) {
            Date dt = new Date();
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            // Older flow for changed products: full records since the product sync date, in one
            // reply.
            ws1.execute("GET_PRODUTO_ALTERADOS_ARRAY", Util.DataToStringWs(dataAlteracao));
        }
        //Buscando os códigos dos produtos cadastrados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_CADASTRADOS1) {
            // Newer flow: only codes come back, to be fetched in batches by
            // PRODUTOS_RETORNADOS_LISTA1.
            ws1.execute("GET_CODIGO_PRODUTO_CADASTRADO_ARRAY");
        }
        //Buscando os códigos dos Produtos alterados
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_ALTERADOS1) {
            Date dt = new Date();
            Date dataAlteracao = conf.getDATA_ALTERACAO_PRODUTO() != null ? conf.getDATA_ALTERACAO_PRODUTO()  : conf.getDATA_ATUALIZACAO();
            // Newer flow, changed codes only, since the product sync date.
            ws1.execute("GET_CODIGO_PRODUTO_ALTERADOS_ARRAY", Util.DataToStringWs(dataAlteracao));
        }
        //BUSCANDO OS DADOS DOS PRODUTOS CADASTRADOS POR ETAPAS
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_RETORNADOS_LISTA1) {
            // Product batches work like client batches but with TotalDadosProdutosMaxSinc codes
            // each. Example: 2300 pending codes take batches of 1000, 1000 and 300.
            ListaProdutosSincRecebidos = new ArrayList<String>();
            int i=0;
            String codigosProdutos = "";

            for (String s: ListaProdutoSinc){
                if(i >= TotalDadosProdutosMaxSinc)
                    break;
                ListaProdutosSincRecebidos.add(s);
                codigosProdutos += s + "|";
                i++;
            }

            // Removed after selection for the same ConcurrentModificationException reason as the
            // client batches.
            for (String s: ListaProdutosSincRecebidos){
                ListaProdutoSinc.remove(s);
            }

            // Same trailing-separator trim; an empty batch is sent as an empty string.
            if (codigosProdutos.contains("|")) {
                codigosProdutos = codigosProdutos.substring(0, codigosProdutos.length() - 1);
            }

            // Repeats until ListaProdutoSinc is empty when a reply arrives.
            ws1.execute("GET_PRODUTO_CADASTRADO_LISTA_ARRAY", codigosProdutos);
        }
        //Buscando os produtos mais vendidos no mes
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_MAIS_VENDIDOS) {
            // Returns month sales per product code, applied in onTaskCompleted as updates to
            // existing PRODUTO rows.
            ws1.execute("BUSCAR_PRODUTOS_MAIS_VENDIDOS_MES");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.MOTIVOS_NAO_VENDA1) {
            ws1.execute("GET_MOTIVOS_NAO_VENDA");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.BUSCAR_ROTAS_VENDEDOR) {
            DeviceID deviceID = new DeviceID();
            // Routes are requested by device identifier, like the equipment check.
            ws1.execute("BUSCAR_ROTAS_VENDEDOR", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_COMPOSICAO) {
            // This and the next three product tables are requested whole, without arguments, and
            // each reply rebuilds its local table.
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
            // Active promotions replace all local promotion data and reset product promotion
            // marks.
            ws1.execute("GET_PROMOCOES_ATIVAS");
        }
        //Buscando condicoes de pagamento
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.FORMA_PAGTO1) {
            ws1.execute("GET_CONDICOES_PAGAMENTO_ARRAY");
        }
        //Buscando os dados da Tabela de precos
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS) {
            // 'A' is passed as the only filter argument, as in the differentiated-price call
            // below.
            ws1.execute("GET_TABELA_PRECO_ARRAY", "A");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS_DIREFENCIADO) {
            ws1.execute("GET_TABELA_PRECO_DIREFENCIADO_ARRAY", "A");
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECO_VENDEDOR) {
            // Tables linked to the vendor are requested by CODIGO_VENDEDOR from the configuration
            // read at the top of this method.
            ws1.execute("TABELA_PRECO_VENDEDOR_ARRAY", conf.getCODIGO_VENDEDOR());
        }
        //Buscando a Logomarca do Cliente
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.LOGOMARCA_CLIENTE1) {
            // The logo reply is only passed to the listener.
            ws1.execute("RETORNAR_LOGOMARCA");
        }
        //Buscando os dados da situacao de credito
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO) {
            String codigosClientes = "";
            // 'S' goes with the batch that loads the pending list and an empty string with every
            // later batch.
            String flg_atualizar_credito = "S";

            // Só irá entrar nessa condição uma vez, quando ListaClientesSitCredito ainda for Nulo
            if(ListaClientesSitCredito == null) {
                // The pending list is loaded from local client codes only on the first pass, while
                // it is still null, and its size becomes the base for the percentage shown by the
                // reply handler.
                ListaClientesSitCredito = new Clientes_BLL(context).BuscarCodigosClientesCadastrados();
                TotalRegistrosCalPerc = ListaClientesSitCredito.size();
            }else
                flg_atualizar_credito= "";

            // New batch list on each pass; codes of the previous batch were already taken off
            // ListaClientesSitCredito.
            ListaClientesSitCreditoEnviados = new ArrayList<String>();
            int i=0;

            // Up to TotalDadosClientesMaxSinc codes per request, the same limit used for client
            // records.
            for (String s: ListaClientesSitCredito){
                if(i >= TotalDadosClientesMaxSinc)
                    break;
                ListaClientesSitCreditoEnviados.add(s);
                codigosClientes += s + "|";
                i++;
            }

            // Removed after the selection loop, for the same ConcurrentModificationException
            // reason as the other batches.
            for (String s: ListaClientesSitCreditoEnviados){
                ListaClientesSitCredito.remove(s);
            }

            if (codigosClientes.contains("|")) {
                codigosClientes = codigosClientes.substring(0, codigosClientes.length() - 1);
            }

            // Codes and flag go together; the reply handler leaves this step current until
            // ListaClientesSitCredito is empty.
            ws1.execute("GET_SITUACAO_CREDITO_COD_CLI_ARRAY", codigosClientes, flg_atualizar_credito);
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_CONFIGURACAO) {
            DeviceID deviceID = new DeviceID();
            // Vendor configuration for this device, keyed by its device identifier.
            ws1.execute("GET_CONFIGURACAO_VENDEDOR_ARRAY", deviceID.CarregarDeviceID( context));
        }
        else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_EMPRESA) {

            // Company data, which the handler also uses for the e-mail settings.
            ws1.execute("GET_DADOS_EMPRESA_ARRAY");
        }

        else{

            // Reached when BuscarSincAtual returns NENHUMA, meaning every queued step is executed
            // or none was queued. A null result with finalizado true tells the listener the run is
            // over, and no request is sent.
            listener.onTaskCompleted(null, true, "");

        }

    }

    /**
     * Single-shot live lookup of stock and price for one product; the reply goes through
     * onTaskCompleted and, with no queued step pending, to the listener as finished.
     */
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

    /**
     * Single-shot lookup of lot-control data; the given id is sent as the call's only argument.
     */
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

    /**
     * Single-shot request for one product's image, routed back like every other reply.
     */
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

    /**
     * Single-shot request for the application text of one product.
     */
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

    /**
     * Single-shot request for the debts of one client.
     */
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

    /**
     * Besides requesting debt details for one client, this primes the credit pagination. When no
     * earlier queued step is pending, the reply is handled as the appended SITUACAO_CREDITO step,
     * and since the pending list is no longer null, the follow-up request sends that client's code
     * with an empty flag before the queue ends.
     */
    public void BuscarDetalhesSituacaoCreditoOnLine(String pCLIENTE_ID){

        String caminho = BuscarCaminhoServidorServidor();

        // Replaces any earlier pending credit list with this one client.
        ListaClientesSitCredito = new ArrayList<String>();
        ListaClientesSitCredito.add(pCLIENTE_ID);
        // Appended at the end of the queue, after any steps already there.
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
     * Answers synchronously through a fresh ComunicaWebService; nothing is executed, so
     * onTaskCompleted is not involved. It still replaces ws1, dropping the reference to any
     * request in flight.
     */
    public boolean isOnlineInternet(){

        String caminho = BuscarCaminhoServidorServidor();
        // Verificar conexao

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        return  ws1.isOnlineInternet();
    }

    /**
     * Single-shot form of the VERIFICA_EQUIPAMENTO_CADASTRADO step, sending the same device
     * identifier.
     */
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

    /**
     * Single-shot minimum-version check; unlike the queued step, this one sends the device
     * identifier as an argument.
     */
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

    /**
     * Requests equipment records with the caller's date text, passed through unchanged.
     */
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
        // The date text is passed through unchanged as the only argument.
        ws1.execute("BUSCA_MENSAGEM_EMC_ARRAY", pData);
    }

    /**
     * Confirms a set of message ids for one device in a single request.
     */
    public void ConfirmarRecebimentoMesnagens(String pEquipamentoID,  List<String> pListaMensagemID){

        String caminho = BuscarCaminhoServidorServidor();

        ws1 = null;
        ws1 = new ComunicaWebService(this,caminho, context);

        String mensagens = "";

        for (String s : pListaMensagemID){
            // Ids are joined with '|'. Example: ids 5 and 9 become '5|9|' and, after the trim
            // below, '5|9'; an empty list sends an empty string.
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

        // String.valueOf on the Integer sends its decimal text; a null id becomes the text 'null'.
        ws1.execute("ENVIAR_MENSAGEM_SERVIDOR", String.valueOf( pMensagemID) );
    }


    /**
     * Stores the reply for the current step and moves the queue on. Each branch marks the step
     * executed (batched steps only once their pending list is empty), writes the data, reports to
     * the listener with finalizado false, then calls SincronizarDados so the next request starts
     * from inside this callback.
     */
    @Override
    public void onTaskCompleted(RetornoConsultaWS ws) {

        // Suggests a collection to the JVM and drops the finished request object before the large
        // statement lists below are built.
        System.gc();
        ws1 = null;

        // Branches that build SQL collect statements here and flush them in blocks through
        // DatabaseForcaVenda.ExecuteSQLBlock, with a last call after their loop for the remainder.
        List<String> listaRegistro = new ArrayList<>();

        //verificar se houve falha no web service
        if (!ws.Sucesso) {
            // A failed request ends the chain: the current step stays unexecuted, no further
            // request is sent, and the listener receives the reply flagged as finished.
            listener.onTaskCompleted(ws, true, "");
            return;
        }

        if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_AUTOMACAO_FORCA_VENDA) {

            // Version and equipment checks are only marked done and passed on; this handler reads
            // nothing from ws, and the listener receives it before the next request is sent.
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            listener.onTaskCompleted(ws, finalizado, "Verificando comunicação com Web Service");

            // Continuing here is what chains the steps: the next request is started from this
            // callback rather than by the caller.
            SincronizarDados();

            return;
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_WS_FORCA_VENDA) {

            //versão do web service Emc
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            // Same pattern as the automation version check, with the web service version in ws.
            boolean finalizado = false;

            listener.onTaskCompleted(ws, finalizado, "Verificando comunicação com Web Service");

            SincronizarDados();

            return;
        } else  if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERSAO_MINIMA_MOBILE) {

            //versão minima do Android EMC
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            // Same pattern for the minimum mobile version.
            boolean finalizado = false;

            listener.onTaskCompleted(ws, finalizado, "Verificando comunicação com Web Service");

            SincronizarDados();

            return;
        }else  if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.VERIFICA_EQUIPAMENTO_CADASTRADO) {

            //equipamento cadastrado
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            // Same pattern for the equipment check, with its own progress message.
            boolean finalizado = false;

            listener.onTaskCompleted(ws, finalizado, "Verificando equipamento cadastrado");

            SincronizarDados();

            return;
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_EXCLUIDOS) {
            //Clientes exluídos no servidor

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            // A null list means nothing to delete; the step is still marked done and the chain
            // continues.
            if (ws.lstRetornoWS != null) {

                //deletar todos os clientes com o códio Retornado
                Clientes_BLL clientes_bll = new Clientes_BLL(context);
                // Sent e-mail records of a client are removed before the client row itself.
                EmailEnviadoClientes_BLL emailEnviadoClientes_bll = new EmailEnviadoClientes_BLL(context);

                for (Object dados : ws.lstRetornoWS) {
                    // Each item is a wsString whose VALOR is the code of a client removed on the
                    // server.
                    wsString clientes = (wsString) dados;

                    //fazer a exclusão df emails enviados

                    emailEnviadoClientes_bll.DeleteEmailClientePorCliente(clientes.VALOR);

                    clientes_bll.DeleteCliente(clientes.VALOR);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_CADASTRADOS1 ||
                BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_CODIGO_ALTERADOS1) {
            //Retornar do WebService a lista de clientes que estão alterados ou que ainda não foram cadastrados.

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            // The pending list is rebuilt from this reply, replacing any earlier one; a null reply
            // leaves an empty list, and CLIENTES_RETORNADOS1 then finishes after one request with
            // no codes.
            ListaClientesSinc1 = new ArrayList<>();

            if (ws.lstRetornoWS != null) {

                for (Object dados : ws.lstRetornoWS) {
                    wsString clientes = (wsString) dados;
                    ListaClientesSinc1.add(clientes.VALOR);
                }
            }
            // The percentage base for the client batches is the number of codes to fetch.
            TotalRegistrosCalPerc = ListaClientesSinc1.size();

            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_RETORNADOS1) {

            float Perc;
            // The step is closed only when the request just answered took the last pending codes;
            // otherwise it stays current and the next SincronizarDados sends another batch.
            if (ListaClientesSinc1.size() == 0) {
                AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
                // The last batch shows 99.9 instead of a computed value.
                Perc = 99.9F;
            } else {
                // Share of codes already sent. Example: 250 codes total with 150 still pending
                // gives (250 - 150) / 250 * 100 = 40%; with 50 pending it reads 80%.
                Perc = ((float) TotalRegistrosCalPerc - ListaClientesSinc1.size()) / (float) TotalRegistrosCalPerc * 100;
            }

            boolean finalizado = false;
            String mensagem = "Buscando clientes cadastrados " + UtilEMC.FormatarNumero(Perc, 1) + "%";

            // The vendor code written into every client row comes from the local configuration,
            // not from the reply.
            String CODIGO_VENDEDOR = new Configuracao_BLL(context).BuscarConfiguracao().getCODIGO_VENDEDOR();

            if (ws.lstRetornoWS != null) {

                Clientes_BLL clientes_bll = new Clientes_BLL(context);
                List<String> ListaCodigosClientesCadastrados = new ArrayList<>();

                // Existing codes are loaded only when not clearing, so INSERT or UPDATE can be
                // chosen per client; when clearing, the list stays empty and every row becomes an
                // INSERT.
                if (!ClienteLimpar) {
                    ListaCodigosClientesCadastrados = clientes_bll.BuscarCodigosClientesCadastrados();
                }

                // The wholesale delete waits for a non-empty reply, so an empty answer does not
                // wipe local clients, and the flag is dropped at once so later batches of the same
                // run keep the rows already written.
                if (ws.lstRetornoWS.size() > 0) {
                    if (ClienteLimpar) {
                        ClienteLimpar = false;
                        //deletar todos os clientes e puxar todos do web service
                        clientes_bll.DeleteTodosClientes();
                        ListaCodigosClientesCadastrados.clear();
                    }
                }

                // Counts records of this reply, driving a progress message every 10 and a block
                // write every 300.
                int i = 0;

                for (Object dados : ws.lstRetornoWS) {

                    i++;
                    wsClientes clientes = (wsClientes) dados;


                    String sql;
                    // Codes present locally before this reply get an UPDATE, others an INSERT; the
                    // test uses the list loaded above, not rows queued earlier in this loop.
                    if (!ListaCodigosClientesCadastrados.contains(clientes.COD)) {
                        // Text values are quoted with embedded quotes turned into spaces (removed
                        // for e-mail, number and complement) so each literal stays closed. Missing
                        // text becomes '', missing numeric codes and dates become SQL null, UF
                        // defaults to 'NN', ATIVIDADE to 'VAREJO', each payment flag to 'N'. Dates
                        // go through parseDateFormat, a comma in the last purchase value becomes a
                        // dot, and FLG_TMP is written as 'N'.
                        sql = "INSERT INTO CLIENTES (" +
                                "CODIGO, NOME, ENDERECO, CIDADE, BAIRRO, CEP, ESTADO, EMAIL, TELEFONE, FAX, CELULAR, RAZAO_SOCIAL, TIPO, CNPJ_CPF, IE_CI, " +
                                "ULTIMA_COMPRA, OBSERVACAO, CODIGO_VENDEDOR, VALOR_ULTIMA_COMPRA, FLG_TMP, OBSERVACAO_FORMAPAGTO, ATIVIDADE, NUMERO, COMPLEMENTO, " +
                                "FREQUENCIA_COMPRA, CONVENIO, DATA_VALIDADE, ROTEIRO, DINHEIRO, PRAZO, CHEQUEPRE, CHEQUEVISTA, CARTAO, TICKET, CODIGO_MUNICIPIO, " +
                                "COD_ROTEIRO, TABELA_PRECO_CODIGO, CONTATO, REF_COMERCIAL1, REF_COMERCIAL2, REF_COMERCIAL3, NOME_BANCO, NUMERO_BANCO, " +
                                "NUMERO_AGENCIA, NUMERO_CONTA, DATA_CONTA, SEGMENTO) VALUES ('" +
                                clientes.COD + "', '" +
                                (clientes.NOME == null ? "" : clientes.NOME.replace("'", " ")) + "', '" +
                                (clientes.ENDERECO == null ? "" : clientes.ENDERECO.replace("'", " ")) + "', '" +
                                (clientes.CID == null ? "" : clientes.CID.replace("'", " ")) + "', '" +
                                (clientes.BAIRRO == null ? "" : clientes.BAIRRO.replace("'", " ")) + "', '" +
                                (clientes.CEP == null ? "" : clientes.CEP.replace("'", " ")) + "', '" +
                                (clientes.UF == null ? "NN" : clientes.UF.replace("'", " ")) + "', '" +
                                (clientes.EMAIL == null ? "" : clientes.EMAIL.replace("'", "")) + "', '" +
                                (clientes.FONE == null ? "" : clientes.FONE.replace("'", " ")) + "', '" +
                                (clientes.FAX == null ? "" : clientes.FAX.replace("'", " ")) + "', '" +
                                (clientes.CEL == null ? "" : clientes.CEL.replace("'", " ")) + "', '" +
                                (clientes.RAZAO == null ? "" : clientes.RAZAO.replace("'", " ")) + "', '" +
                                (clientes.TIPO == null ? "" : clientes.TIPO.replace("Í", "I")) + "', '" +
                                (clientes.CNPJ_CPF == null ? "" : clientes.CNPJ_CPF.replace("Í", "I")) + "', '" +
                                (clientes.IE_CI == null ? "" : clientes.IE_CI.replace("'", " ")) + "', " +
                                (clientes.ULT_COMP == null ? "null" : "'" + parseDateFormat.format(clientes.ULT_COMP) + "'") + ", '" +
                                (clientes.OBS == null ? "" : clientes.OBS.replace("'", " ")) + "', '" +
                                (CODIGO_VENDEDOR) + "', '" +
                                String.valueOf(clientes.VR_ULT_COMP).replace(",", ".") + "', '" +
                                "N" + "', '" +
                                (clientes.OBS_FORM == null ? "" : clientes.OBS_FORM.replace("'", " ")) + "', '" +
                                (clientes.ATIVIDADE == null || clientes.ATIVIDADE.equals("") ? "VAREJO" : clientes.ATIVIDADE.replace("'", " ")) + "', '" +
                                (clientes.NUM == null ? "" : clientes.NUM.replace("'", "")) + "', '" +
                                (clientes.COMPLEMENTO == null ? "" : clientes.COMPLEMENTO.replace("'", "")) + "', '" +
                                (clientes.FREQ_COMP == null ? "0" : clientes.FREQ_COMP) + "', '" +
                                (clientes.CONVENIO == null ? "" : clientes.CONVENIO.replace("'", " ")) + "', " +
                                (clientes.DT_VAL == null ? "null" : "'" + parseDateFormat.format(clientes.DT_VAL) + "'") + ", '" +
                                (clientes.ROTEIRO == null ? "" : clientes.ROTEIRO.replace("'", " ")) + "', '" +
                                (clientes.DINHEIRO == null ? "N" : clientes.DINHEIRO.replace("'", " ")) + "', '" +
                                (clientes.PRAZO == null ? "N" : clientes.PRAZO.replace("'", " ")) + "', '" +
                                (clientes.CHEQUEPRE == null ? "N" : clientes.CHEQUEPRE.replace("'", " ")) + "', '" +
                                (clientes.CHEQUEVISTA == null ? "N" : clientes.CHEQUEVISTA.replace("'", " ")) + "', '" +
                                (clientes.CARTAO == null ? "N" : clientes.CARTAO.replace("'", " ")) + "', '" +
                                (clientes.TICKET1 == null ? "N" : clientes.TICKET1.replace("'", " ")) + "', " +
                                (clientes.COD_CID == null ? "null" : clientes.COD_CID) + ", " +
                                (clientes.COD_ROT == null ? "null" : clientes.COD_ROT) + ", " +
                                (clientes.TBL_PR_COD == null ? "null" : clientes.TBL_PR_COD) + ", " +
                                (clientes.CONTATO == null ? "null" : "'" + clientes.CONTATO.replace("'", " ") + "'") + ", " +
                                (clientes.REF_COM1 == null ? "null" : "'" + clientes.REF_COM1.replace("'", " ") + "'") + ", " +
                                (clientes.REF_COM2 == null ? "null" : "'" + clientes.REF_COM2.replace("'", " ") + "'") + ", " +
                                (clientes.REF_COM3 == null ? "null" : "'" + clientes.REF_COM3.replace("'", " ") + "'") + ", " +
                                (clientes.NOM_BANCO == null ? "null" : "'" + clientes.NOM_BANCO.replace("'", " ") + "'") + ", " +
                                (clientes.NUM_BANCO == null ? "null" : "'" + clientes.NUM_BANCO.replace("'", " ") + "'") + ", " +
                                (clientes.NUM_AGENCIA == null ? "null" : "'" + clientes.NUM_AGENCIA.replace("'", " ") + "'") + ", " +
                                (clientes.NUM_CONTA == null ? "null" : "'" + clientes.NUM_CONTA.replace("'", " ") + "'") + ", " +
                                (clientes.DT_CONTA == null ? "null" : "'" + parseDateFormat.format(clientes.DT_CONTA) + "'") + ", " +
                                (clientes.SEGMENTO == null ? "null" : "'" + clientes.SEGMENTO + "'") +
                                "); ";
                    } else {

                        // Same value rules as the INSERT, keyed by CODIGO. TIPO and CNPJ_CPF only
                        // have 'Í' turned into 'I'. Every listed column is rewritten, so a field
                        // sent as null replaces the local value with empty text or null.
                        sql = "UPDATE CLIENTES SET NOME = '" + (clientes.NOME == null ? "" : clientes.NOME.replace("'", " ")) + "', " +
                                "ENDERECO = '" + (clientes.ENDERECO == null ? "" : clientes.ENDERECO.replace("'", " ")) + "', " +
                                "CIDADE = '" + (clientes.CID == null ? "" : clientes.CID.replace("'", " ")) + "', " +
                                "BAIRRO = '" + (clientes.BAIRRO == null ? "" : clientes.BAIRRO.replace("'", " ")) + "', " +
                                "CEP = '" + (clientes.CEP == null ? "" : clientes.CEP.replace("'", " ")) + "', " +
                                "ESTADO = '" + (clientes.UF == null ? "NN" : clientes.UF.replace("'", " ")) + "', " +
                                "TELEFONE = '" + (clientes.FONE == null ? "" : clientes.FONE.replace("'", " ")) + "', " +
                                "FAX = '" + (clientes.FAX == null ? "" : clientes.FAX.replace("'", " ")) + "', " +
                                "CELULAR = '" + (clientes.CEL == null ? "" : clientes.CEL.replace("'", " ")) + "', " +
                                "EMAIL = '" + (clientes.EMAIL == null ? "" : clientes.EMAIL.replace("'", "")) + "', " +
                                "RAZAO_SOCIAL = '" + (clientes.RAZAO == null ? "" : clientes.RAZAO.replace("'", " ")) + "', " +
                                "TIPO = '" + (clientes.TIPO == null ? "" : clientes.TIPO.replace("Í", "I")) + "', " +
                                "CNPJ_CPF = '" + (clientes.CNPJ_CPF == null ? "" : clientes.CNPJ_CPF.replace("Í", "I")) + "', " +
                                "IE_CI = '" + (clientes.IE_CI == null ? "" : clientes.IE_CI.replace("'", " ")) + "', " +
                                "ULTIMA_COMPRA = " + (clientes.ULT_COMP == null ? "null" : "'" + parseDateFormat.format(clientes.ULT_COMP) + "'") + ", " +
                                "OBSERVACAO = '" + (clientes.OBS == null ? "" : clientes.OBS.replace("'", " ")) + "', " +
                                "CODIGO_VENDEDOR = '" + (CODIGO_VENDEDOR) + "', " +
                                "VALOR_ULTIMA_COMPRA = '" + String.valueOf(clientes.VR_ULT_COMP).replace(",", ".") + "', " +
                                "FLG_TMP = 'N', " +
                                "OBSERVACAO_FORMAPAGTO = '" + (clientes.OBS_FORM == null ? "" : clientes.OBS_FORM.replace("'", " ")) + "', " +
                                "ATIVIDADE = '" + (clientes.ATIVIDADE == null || clientes.ATIVIDADE.equals("") ? "VAREJO" : clientes.ATIVIDADE.replace("'", " ")) + "', " +
                                "NUMERO = '" + (clientes.NUM == null ? "" : clientes.NUM.replace("'", "")) + "', " +
                                "COMPLEMENTO = '" + (clientes.COMPLEMENTO == null ? "" : clientes.COMPLEMENTO.replace("'", "")) + "', " +
                                "FREQUENCIA_COMPRA = '" + (clientes.FREQ_COMP == null ? "0" : clientes.FREQ_COMP) + "', " +
                                "CONVENIO = '" + (clientes.CONVENIO == null ? "" : clientes.CONVENIO.replace("'", " ")) + "', " +
                                "ROTEIRO = '" + (clientes.ROTEIRO == null ? "" : clientes.ROTEIRO.replace("'", " ")) + "', " +
                                "DATA_VALIDADE = " + (clientes.DT_VAL == null ? "null" : "'" + parseDateFormat.format(clientes.DT_VAL) + "'") + ", " +
                                "DINHEIRO = '" + (clientes.DINHEIRO == null ? "N" : clientes.DINHEIRO.replace("'", " ")) + "', " +
                                "PRAZO = '" + (clientes.PRAZO == null ? "N" : clientes.PRAZO.replace("'", " ")) + "', " +
                                "CHEQUEPRE = '" + (clientes.CHEQUEPRE == null ? "N" : clientes.CHEQUEPRE.replace("'", " ")) + "', " +
                                "CHEQUEVISTA = '" + (clientes.CHEQUEVISTA == null ? "N" : clientes.CHEQUEVISTA.replace("'", " ")) + "', " +
                                "CARTAO = '" + (clientes.CARTAO == null ? "N" : clientes.CARTAO.replace("'", " ")) + "', " +
                                "TICKET = '" + (clientes.TICKET1 == null ? "N" : clientes.TICKET1.replace("'", " ")) + "', " +
                                "CODIGO_MUNICIPIO = " + (clientes.COD_CID == null ? "null" : clientes.COD_CID) + ", " +
                                "COD_ROTEIRO = " + (clientes.COD_ROT == null ? "null" : clientes.COD_ROT) + ", " +
                                "TABELA_PRECO_CODIGO = " + (clientes.TBL_PR_COD == null ? "null" : clientes.TBL_PR_COD) + ", " +
                                "CONTATO = " + (clientes.CONTATO == null ? "null" : "'" + clientes.CONTATO.replace("'", " ") + "'") + ", " +
                                "REF_COMERCIAL1 = " + (clientes.REF_COM1 == null ? "null" : "'" + clientes.REF_COM1.replace("'", " ") + "'") + ", " +
                                "REF_COMERCIAL2 = " + (clientes.REF_COM2 == null ? "null" : "'" + clientes.REF_COM2.replace("'", " ") + "'") + ", " +
                                "REF_COMERCIAL3 = " + (clientes.REF_COM3 == null ? "null" : "'" + clientes.REF_COM3.replace("'", " ") + "'") + ", " +
                                "NOME_BANCO = " + (clientes.NOM_BANCO == null ? "null" : "'" + clientes.NOM_BANCO.replace("'", " ") + "'") + ", " +
                                "NUMERO_BANCO = " + (clientes.NUM_BANCO == null ? "null" : "'" + clientes.NUM_BANCO.replace("'", " ") + "'") + ", " +
                                "NUMERO_AGENCIA = " + (clientes.NUM_AGENCIA == null ? "null" : "'" + clientes.NUM_AGENCIA.replace("'", " ") + "'") + ", " +
                                "NUMERO_CONTA = " + (clientes.NUM_CONTA == null ? "null" : "'" + clientes.NUM_CONTA.replace("'", " ") + "'") + ", " +
                                "DATA_CONTA = " + (clientes.DT_CONTA == null ? "null" : "'" + parseDateFormat.format(clientes.DT_CONTA) + "'") + ", " +
                                "SEGMENTO = " + (clientes.SEGMENTO == null ? "null" : "'" + clientes.SEGMENTO + "'") +
                                " WHERE CODIGO = '" + clientes.COD + "'";
                    }

                    // Each distinct municipality code seen in any batch is kept for
                    // CLIENTES_MUNICIPIOS; the contains test keeps the list free of duplicates
                    // across batches.
                    if (clientes.COD_CID != null && !ListaMunicipios.contains(String.valueOf(clientes.COD_CID))) {
                        ListaMunicipios.add(String.valueOf(clientes.COD_CID));
                    }
                    // Null or empty UF values are not collected, so the state request carries only
                    // non-empty abbreviations.
                    if (clientes.UF != null && !clientes.UF.equals("") && !ListaFederacoes.contains((clientes.UF))) {
                        ListaFederacoes.add(clientes.UF);
                    }
                    // Route codes are collected the same way, as text, for CLIENTES_ROTEIROS1.
                    if (clientes.COD_ROT != null && !ListaRoteiros.contains(String.valueOf(clientes.COD_ROT))) {
                        ListaRoteiros.add(String.valueOf(clientes.COD_ROT));
                    }

                    // Progress-only update: a null result with finalizado false lets the screen
                    // show 'i/total' without ending the step. Example: a reply of 100 records
                    // reports at 10, 20 and so on up to 100.
                    if (i % 10 == 0) {
                        String mensagemGravando = "Gravando os dados dos clientes: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                        listener.onTaskCompleted(null, false, mensagemGravando);
                    }

                    listaRegistro.add(sql);

                    // Every 300 records the queued statements are written in one block and the
                    // buffer is emptied; with fewer than 300 records this never runs and the write
                    // after the loop covers them all.
                    if (i % 300 == 0) {
                        //gravar com a execução das queries
                        String mensagemGravando = "Gravando os dados dos clientes: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                        listener.onTaskCompleted(null, false, mensagemGravando);

                        DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                        DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                        // removeAll with the list itself empties it, so the next block starts
                        // fresh.
                        listaRegistro.removeAll(listaRegistro);
                    }
                }
            }

            // Writes whatever remains; it runs even when the buffer is empty or the reply list was
            // null.
            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
            DBForcaVenda.ExecuteSQLBlock(listaRegistro);

            //atualizar a data de sincronização dos clientes
            Configuracao_BLL configuracao_bll = new Configuracao_BLL(context);
            // The client sync date is stamped after every batch, not only after the last one.
            configuracao_bll.AtualizarDataSincClientes();

            // The batch-finished message carries the percentage computed above.
            listener.onTaskCompleted(ws, finalizado, mensagem);

            // Either sends the next client batch, while the step is still current, or moves on to
            // CLIENTES_MUNICIPIOS.
            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_MUNICIPIOS) {
            //apagar a lista municipios e gravar os retornados pelo serviço web

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            Municipio_BLL municipio_bll = new Municipio_BLL(context);
            // The local municipality table is cleared even when the reply list is null, leaving it
            // empty in that case.
            municipio_bll.DeleteTodosMunicipio();

            if (ws.lstRetornoWS != null) {

                // One entity is reused for every row, its fields overwritten before each insert.
                MUNICIPIO municipio = new MUNICIPIO();

                for (Object dados : ws.lstRetornoWS) {

                    wsMunicipio municipioWS = (wsMunicipio) dados;
                    municipio.setCODIGO_MUNICIPIO(municipioWS.CODIGO_MUNICIPIO);
                    municipio.setCODIGO_UF(municipioWS.CODIGO_UF);
                    // A missing price table code is stored as -1.
                    municipio.setTABELA_PRECO_CODIGO(municipioWS.TABELA_PRECO_CODIGO == null ? -1 : municipioWS.TABELA_PRECO_CODIGO.intValue());
                    municipio_bll.InsertMunicipio(municipio);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_FEDERACOES) {
            //buscar todas as federações
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            Federacoes_BLL federacoes_bll = new Federacoes_BLL(context);
            // Also cleared regardless of the reply.
            federacoes_bll.DeleteTodasFederacoes();

            if (ws.lstRetornoWS != null) {

                FEDERACOES federacoes = new FEDERACOES();

                for (Object dados : ws.lstRetornoWS) {

                    wsEstados estados = (wsEstados) dados;

                    federacoes.setCODIGO_UF(estados.CODIGO_UF);
                    federacoes.setSIGLA_UF(estados.SIGLA_UF);
                    federacoes.setTABELA_PRECO_CODIGO(estados.TABELA_PRECO_CODIGO == null ? -1 : estados.TABELA_PRECO_CODIGO.intValue());

                    //inserir as aliquotas de imposto
                    federacoes.setALQ_INTERNA(UtilCalculos.ConvertValorToBigDecimal(estados.ALQ_INTERNA, 4));
                    // These rates and the internal rate above are stored as BigDecimal with four
                    // decimal places.
                    federacoes.setALQ_INTERESTADUAL1(UtilCalculos.ConvertValorToBigDecimal(estados.ALQ_INTERESTADUAL1, 4));
                    federacoes.setALQ_FCP(UtilCalculos.ConvertValorToBigDecimal(estados.ALQ_FCP, 4));

                    federacoes_bll.InsertFederacoes(federacoes);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_UF) {
            //buscar os protocolos ST por UF
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;


            // Unlike municipalities, the protocol table is cleared only when a list arrives, so a
            // null list keeps the stored rows.
            if (ws.lstRetornoWS != null) {
                ProtocoloStUf_BLL bll = new ProtocoloStUf_BLL(context);
                bll.DeleteTodosProtocoloStUf();

                PROTOCOLO_ST_UF protocolo = new PROTOCOLO_ST_UF();

                for (Object dados : ws.lstRetornoWS) {

                    wsProtocoloST_UF item = (wsProtocoloST_UF) dados;

                    protocolo.setCODIGO_PROTOCOLO_ST(item.CODIGO_PROTOCOLO_ST);
                    protocolo.setUF(item.UF);
                    bll.InsertProtocoloStUf(protocolo);
                }
            }
            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_CEST1) {
            //buscar os protocolos ST por CEST
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            // Same rule for the CEST protocols: cleared only when a list arrives.
            if (ws.lstRetornoWS != null) {
                ProtocoloStCest_BLL bll = new ProtocoloStCest_BLL(context);
                bll.DeleteTodosProtocoloStCest();

                PROTOCOLO_ST_CEST protocolo = new PROTOCOLO_ST_CEST();

                for (Object dados : ws.lstRetornoWS) {

                    wsProtocoloST_CEST item = (wsProtocoloST_CEST) dados;

                    protocolo.setCODIGO_PROTOCOLO_ST(item.CODIGO_PROTOCOLO_ST);
                    protocolo.setANEXO_CEST(item.ANEXO_CEST);
                    protocolo.setCOD_CEST(item.COD_CEST);
                    protocolo.setCEST_MVA(item.MVA);
                    protocolo.setALQ_ST1(item.ALQ_ST1);
                    protocolo.setREDUCAO_BASE(item.REDUCAO_BASE);
                    bll.InsertProtocoloStCest(protocolo);
                }
            }
            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();


        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_TIPI_UF) {
            //buscar a tabela TIPI por UF
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            // Cleared only when a list arrives; a null list keeps the stored rows.
            if (ws.lstRetornoWS != null) {
                TabelaTipiUF_BLL bll = new TabelaTipiUF_BLL(context);
                bll.DeleteTodosTabelaTipiUF();

                TABELA_TIPI_UF tipiuf;

                for (Object dados : ws.lstRetornoWS) {

                    wsTabelaTipi_UF item = (wsTabelaTipi_UF) dados;

                    // A new entity per row here, unlike the reused objects in several other
                    // branches.
                    tipiuf = new TABELA_TIPI_UF();

                    tipiuf.setNCM(item.NCM);
                    tipiuf.setUF(item.UF);
                    tipiuf.setALQ_FCP(item.ALQ_FCP);
                    bll.InsertTabelaTipiUF(tipiuf);
                }
            }
            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.SEGMENTOS_CLIENTE) {
            //buscar os segmentos de cliente
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            // Segments are cleared only when a list arrives.
            if (ws.lstRetornoWS != null) {
                Segmento_BLL bll = new Segmento_BLL(context);
                bll.DeleteTodosSegmentos();

                SEGMENTO segmento;

                for (Object dados : ws.lstRetornoWS) {

                    wsSegmento item = (wsSegmento) dados;

                    segmento = new SEGMENTO();

                    segmento.setCODIGO(item.CODIGO);
                    segmento.setSEGMENTO(item.SEGMENTO);

                    bll.InsertSegmento(segmento);
                }
            }
            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.BUSCAR_CREDITO_TROCA_CLIENTE) {
            //buscar os créditos de troca dos clientes
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            // Exchange credits are cleared only when a list arrives.
            if (ws.lstRetornoWS != null) {
                CreditoTroca_BLL bll = new CreditoTroca_BLL(context);
                bll.DeleteTodosCreditoTrocas();

                CREDITO_TROCA creditoTroca;

                for (Object dados : ws.lstRetornoWS) {

                    wsCreditoTroca item = (wsCreditoTroca) dados;
                    creditoTroca = new CREDITO_TROCA();

                    creditoTroca.setCLIENTE(item.CLIENTE);
                    // Totals are kept with two decimal places.
                    creditoTroca.setVALOR(UtilCalculos.ConvertValorToBigDecimal(item.VALOR_TOTAL, 2));
                    bll.InsertCreditoTroca(creditoTroca);
                }
            }
            listener.onTaskCompleted(ws, finalizado, "Buscando clientes cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.CLIENTES_ROTEIROS1) {
            //apagar a lista de roteiros e gravar os retornados pelo serviço web

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            //apagar a lista de roteiros
            Roteiro_BLL roteiro_bll = new Roteiro_BLL(context);
            // The route table is cleared regardless of the reply, like municipalities.
            roteiro_bll.DeleteTodosRoteiro();

            if (ws.lstRetornoWS != null) {

                ROTEIRO roteiro = new ROTEIRO();

                for (Object dados : ws.lstRetornoWS) {

                    wsRoteiro roteiroWS = (wsRoteiro) dados;

                    roteiro.setCODIGO(roteiroWS.CODIGO);
                    // A missing price table code is stored as -1.
                    roteiro.setTABELA_PRECO_CODIGO(roteiroWS.TABELA_PRECO_CODIGO == null ? -1 : roteiroWS.TABELA_PRECO_CODIGO.intValue());

                    roteiro_bll.InsertRoteiro(roteiro);
                }
            }

            // This step reports an empty message.
            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_EXCLUIDOS_DESATIVADOS) {
            //deletar os produtos desativados ou exluídos do webservice

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            // A null list means nothing to delete; the step is still marked done.
            if (ws.lstRetornoWS != null) {

                //deletar todos os produtos com o código retornado
                Produto_BLL produto_bll = new Produto_BLL(context);

                for (Object dados : ws.lstRetornoWS) {
                    wsString produtos = (wsString) dados;
                    // Each VALOR is a product code removed or disabled on the server.
                    produto_bll.DeleteProduto(produtos.VALOR);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos desativados");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_CADASTRADOS1 ||
                BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CODIGO_ALTERADOS1) {
            //Retornar do WebService a lista de produtos que estão alterados ou que ainda não foram cadastrados.
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            // The pending product list is rebuilt from this reply; a null reply leaves it empty
            // and the batch step then finishes after one request with no codes.
            ListaProdutoSinc = new ArrayList<>();
            if (ws.lstRetornoWS != null) {
                for (Object dados : ws.lstRetornoWS) {
                    wsString produtos = (wsString) dados;
                    ListaProdutoSinc.add(produtos.VALOR);
                }
            }
            // The percentage base for the product batches is the number of codes to fetch.
            TotalRegistrosCalPerc = ListaProdutoSinc.size();

            listener.onTaskCompleted(ws, finalizado, "Buscando código de produtos cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_RETORNADOS_LISTA1) {


            float Perc;
            // Closed only when the request just answered took the last pending codes.
            if (ListaProdutoSinc.size() == 0) {
                AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
                Perc = 99.9F;
            } else {
                // Example: 2300 codes total with 1300 still pending gives (2300 - 1300) / 2300 *
                // 100, about 43.5%.
                Perc = ((float) TotalRegistrosCalPerc - ListaProdutoSinc.size()) / (float) TotalRegistrosCalPerc * 100;
            }

            boolean finalizado = false;
            String mensagem = "Buscando produtos cadastrados " + UtilEMC.FormatarNumero(Perc, 1) + "%";

            if (ws.lstRetornoWS != null) {

                Produto_BLL produto_bll = new Produto_BLL(context);
                // Existing product codes are loaded on every batch, including when clearing; the
                // clear below empties the list after the delete.
                List<String> ListaCodigosProdutosCadastrados = produto_bll.BuscarCodigosProdutosCadastrados();

                if (ws.lstRetornoWS.size() > 0) {
                    // The wholesale product delete happens only on the first batch that returns
                    // rows.
                    if (ProdutoLimpar) {
                        ProdutoLimpar = false;
                        produto_bll.DeleteTodosProdutos();
                        ListaCodigosProdutosCadastrados.clear();
                    }
                }

                int i = 0;

                for (Object dados : ws.lstRetornoWS) {

                    i++;
                    wsProdutos produtosWS = (wsProdutos) dados;


                    String sql;

                    // Insert for codes not found locally before this batch, update otherwise.
                    if (!ListaCodigosProdutosCadastrados.contains(produtosWS.CODIGO)) {


                        // Text is quoted with quotes turned into spaces or removed, numbers have
                        // any comma turned into a dot, and CODIGO is trimmed. PRECO_VENDA_ATACADO
                        // takes PRECOVENDA when PRODUTO_COMPOSTO is 'S'. Example: a composite
                        // product with PRECOVENDA 12.5 and PRECO_VENDA_ATACADO 10 stores 12.5 in
                        // both columns.
                        sql = "INSERT INTO PRODUTO (" +
                                "CODIGO, DESCRICAO, DESCRICAO_DETALHADA, UNIDADE, PRECOVENDA, QUANTIDADE, PROMOCAO, GRUPO, DESCONTO, MULTIPLO_SAIDA, PRECO_VENDA_ATACADO, " +
                                "EMBALAGEM, PRODUTO_COMPOSTO, DESCONTO_COMPOSICAO, RESERVA, FABRICA, PRODUTO_NOVO, POSICAO_FISCAL, TP_AJUSTE_COMPOSICAO, PRECOCUSTO, CODIGO_SIMILAR, " +
                                "PREV_ENTREGA_FORNECEDOR, CST_SAIDA , CSOSN, COD_CEST, MARGEM_LUCRO_SUBS, TAXA_ICMS_SUBS, ALIQUOTA_ICMS, ALIQUOTA_REDUZIDA, ALIQUOTA_IPI, TAXA_REDUCAO_SAIDA, CONTROLA_LOTE," +
                                "TRIB_ESTADUAL_SEBRAE, TRIB_FEDERAL_SEBRAE, CUSTOS_OPERA_SEBRAE, CLASSE_IPI, APLICACAO) VALUES ( '" +
                                produtosWS.CODIGO.trim() + "', '" +
                                produtosWS.DESCRICAO.replace("'", " ") + "', '" +
                                produtosWS.DESCRICAO_DETALHADA.replace("'", " ") + "', '" +
                                (produtosWS.UNIDADE == null ? "" : produtosWS.UNIDADE.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.QUANTIDADE).replace(',', '.') + ", " +
                                produtosWS.PROMOCAO + ", '" +
                                (produtosWS.GRUPO == null ? "" : produtosWS.GRUPO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.DESCONTO).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.MULTIPLO_SAIDA).replace(',', '.') + ", " +
                                String.valueOf(!"S".equals(produtosWS.PRODUTO_COMPOSTO) ? produtosWS.PRECO_VENDA_ATACADO : produtosWS.PRECOVENDA).replace(',', '.') + ", '" +
                                (produtosWS.EMBALAGEM == null ? "" : produtosWS.EMBALAGEM.replace("'", " ")) + "', '" +
                                (produtosWS.PRODUTO_COMPOSTO == null ? "" : produtosWS.PRODUTO_COMPOSTO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.DESCONTO_COMPOSICAO).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.RESERVA).replace(',', '.') + ", '" +
                                (produtosWS.FABRICA1 == null ? "" : produtosWS.FABRICA1.replace("'", " ")) + "','" +
                                (produtosWS.PRODUTO_NOVO == null ? "" : produtosWS.PRODUTO_NOVO.replace("'", " ")) + "','" +
                                (produtosWS.POSICAO_FISCAL == null ? "" : produtosWS.POSICAO_FISCAL.replace("'", " ")) + "','" +
                                (produtosWS.TP_AJUSTE_COMPOSICAO == null ? "" : produtosWS.TP_AJUSTE_COMPOSICAO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.PRECOCUSTO).replace(',', '.') + ", '" +
                                (produtosWS.CODIGO_SIMILAR == null ? "" : produtosWS.CODIGO_SIMILAR.replace("'", "")) + "', " +
                                (produtosWS.PREV_ENTREGA_FORNECEDOR == null ? "null" : "'" + parseDateFormat.format(produtosWS.PREV_ENTREGA_FORNECEDOR) + "'") + ", '" +
                                (produtosWS.CST_SAIDA == null ? "" : produtosWS.CST_SAIDA.replace("'", " ")) + "', '" +
                                (produtosWS.CSOSN == null ? "" : produtosWS.CSOSN.replace("'", " ")) + "', '" +
                                (produtosWS.COD_CEST == null ? "" : produtosWS.COD_CEST.replace("'", " ")) + "', " +
                                (String.valueOf(produtosWS.MARGEM_LUCRO_SUBS) == null ? "null" : String.valueOf(produtosWS.MARGEM_LUCRO_SUBS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TAXA_ICMS_SUBS) == null ? "null" : String.valueOf(produtosWS.TAXA_ICMS_SUBS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_ICMS) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_ICMS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_REDUZIDA) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_REDUZIDA).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_IPI) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_IPI).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA) == null ? "null" : String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA).replace(',', '.')) + ", '" +
                                (produtosWS.CONTROLA_LOTE1 == null ? "" : produtosWS.CONTROLA_LOTE1.replace("'", " ")) + "', " +
                                (String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1) == null ? "0" : String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1).replace(',', '.')) + ", '" +
                                (produtosWS.CLASSE_IPI == null ? "" : produtosWS.CLASSE_IPI.replace("'", "")) + "', '" +
                                (produtosWS.APLICACAO == null ? "" : produtosWS.APLICACAO.replace("'", " ")) + "' );";
                    } else {

                        // UPDATE keyed by the trimmed CODIGO with the same value rules, rewriting
                        // every listed column.
                        sql = "UPDATE PRODUTO SET DESCRICAO = '" + produtosWS.DESCRICAO.replace("'", " ") + "', " +
                                "DESCRICAO_DETALHADA = '" + produtosWS.DESCRICAO_DETALHADA.replace("'", " ") + "', " +
                                "UNIDADE = '" + (produtosWS.UNIDADE == null ? "" : produtosWS.UNIDADE.replace("'", " ")) + "', " +
                                "PRECOVENDA = " + String.valueOf(produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                "QUANTIDADE = " + String.valueOf(produtosWS.QUANTIDADE).replace(',', '.') + ", " +
                                "PROMOCAO = " + produtosWS.PROMOCAO + ", " +
                                "GRUPO = '" + (produtosWS.GRUPO == null ? "" : produtosWS.GRUPO.replace("'", " ")) + "', " +
                                "DESCONTO = " + String.valueOf(produtosWS.DESCONTO).replace(',', '.') + ", " +
                                "MULTIPLO_SAIDA = " + String.valueOf(produtosWS.MULTIPLO_SAIDA).replace(',', '.') + ", " +
                                "PRECO_VENDA_ATACADO = " + String.valueOf(!"S".equals(produtosWS.PRODUTO_COMPOSTO) ? produtosWS.PRECO_VENDA_ATACADO : produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                "EMBALAGEM = '" + (produtosWS.EMBALAGEM == null ? "" : produtosWS.EMBALAGEM.replace("'", " ")) + "', " +
                                "PRODUTO_COMPOSTO = '" + (produtosWS.PRODUTO_COMPOSTO == null ? "" : produtosWS.PRODUTO_COMPOSTO.replace("'", " ")) + "', " +
                                "DESCONTO_COMPOSICAO = " + String.valueOf(produtosWS.DESCONTO_COMPOSICAO).replace(',', '.') + ", " +
                                "RESERVA = " + String.valueOf(produtosWS.RESERVA).replace(',', '.') + ", " +
                                "FABRICA = '" + (produtosWS.FABRICA1 == null ? "" : produtosWS.FABRICA1.replace("'", " ")) + "' , " +
                                "PRODUTO_NOVO = '" + (produtosWS.PRODUTO_NOVO == null ? "" : produtosWS.PRODUTO_NOVO.replace("'", " ")) + "', " +
                                "POSICAO_FISCAL = '" + (produtosWS.POSICAO_FISCAL == null ? "" : produtosWS.POSICAO_FISCAL.replace("'", " ")) + "', " +
                                "TP_AJUSTE_COMPOSICAO = '" + (produtosWS.TP_AJUSTE_COMPOSICAO == null ? "" : produtosWS.TP_AJUSTE_COMPOSICAO.replace("'", " ")) + "', " +
                                "PRECOCUSTO = " + String.valueOf(produtosWS.PRECOCUSTO).replace(',', '.') + ", " +
                                "CODIGO_SIMILAR = '" + (produtosWS.CODIGO_SIMILAR == null ? "" : produtosWS.CODIGO_SIMILAR.replace("'", "")) + "', " +
                                "PREV_ENTREGA_FORNECEDOR = " + (produtosWS.PREV_ENTREGA_FORNECEDOR == null ? "null" : "'" + parseDateFormat.format(produtosWS.PREV_ENTREGA_FORNECEDOR) + "'") + ", " +
                                "CST_SAIDA = '" + (produtosWS.CST_SAIDA == null ? "" : produtosWS.CST_SAIDA.replace("'", " ")) + "', " +
                                "CSOSN = '" + (produtosWS.CSOSN == null ? "" : produtosWS.CSOSN.replace("'", " ")) + "', " +
                                "COD_CEST = '" + (produtosWS.COD_CEST == null ? "" : produtosWS.COD_CEST.replace("'", " ")) + "', " +
                                "MARGEM_LUCRO_SUBS = " + (String.valueOf(produtosWS.MARGEM_LUCRO_SUBS) == null ? "null" : String.valueOf(produtosWS.MARGEM_LUCRO_SUBS).replace(',', '.')) + ", " +
                                "TAXA_ICMS_SUBS = " + (String.valueOf(produtosWS.TAXA_ICMS_SUBS) == null ? "null" : String.valueOf(produtosWS.TAXA_ICMS_SUBS).replace(',', '.')) + ", " +
                                "ALIQUOTA_ICMS = " + (String.valueOf(produtosWS.ALIQUOTA_ICMS) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_ICMS).replace(',', '.')) + ", " +
                                "ALIQUOTA_REDUZIDA = " + (String.valueOf(produtosWS.ALIQUOTA_REDUZIDA) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_REDUZIDA).replace(',', '.')) + ", " +
                                "ALIQUOTA_IPI = " + (String.valueOf(produtosWS.ALIQUOTA_IPI) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_IPI).replace(',', '.')) + ", " +
                                "TAXA_REDUCAO_SAIDA = " + (String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA) == null ? "null" : String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA).replace(',', '.')) + ", " +
                                "CONTROLA_LOTE = '" + (produtosWS.CONTROLA_LOTE1 == null ? "" : produtosWS.CONTROLA_LOTE1.replace("'", " ")) + "', " +
                                "TRIB_ESTADUAL_SEBRAE = " + (String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE).replace(',', '.')) + ", " +
                                "TRIB_FEDERAL_SEBRAE = " + (String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE).replace(',', '.')) + ", " +
                                "CUSTOS_OPERA_SEBRAE = " + (String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1) == null ? "0" : String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1).replace(',', '.')) + ", " +
                                "CLASSE_IPI = '" + (produtosWS.CLASSE_IPI == null ? "" : produtosWS.CLASSE_IPI.replace("'", "")) + "', " +
                                "APLICACAO = '" + (produtosWS.APLICACAO == null ? "" : produtosWS.APLICACAO.replace("'", "")) + "' " +
                                " WHERE CODIGO = '" + produtosWS.CODIGO.trim() + "'";
                    }

                    // Statements accumulate here until the next block write.
                    listaRegistro.add(sql);

                    // Written every 300 records, with a progress message for that block.
                    if (i % 300 == 0) {
                        //gravar com a execução das queries
                        String mensagemGravando = "Gravando os dados dos produtos: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                        listener.onTaskCompleted(null, false, mensagemGravando);

                        DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                        DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                        // Empties the buffer for the next block.
                        listaRegistro.removeAll(listaRegistro);
                    }
                }
            }

            // Writes the remainder of this batch.
            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
            DBForcaVenda.ExecuteSQLBlock(listaRegistro);

            //atualizar a data de sincronização dos produtos
            Configuracao_BLL configuracao_bll = new Configuracao_BLL(context);
            // The product sync date is stamped after every batch.
            configuracao_bll.AtualizarDataSincProdutos();

            listener.onTaskCompleted(ws, finalizado, mensagem);

            // Sends the next product batch or moves on to the next queued step.
            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_CADASTRADOS1 ||
                BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERADOS1) {
            //Cadastrar os produtos e alterar os produtos alterados

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            // Older flow: the whole catalogue arrives in one reply, so the step was marked done
            // before writing.
            if (ws.lstRetornoWS != null) {

                Produto_BLL produto_bll = new Produto_BLL(context);
                // Existing codes choose between INSERT and UPDATE, as in the batched flow.
                List<String> ListaCodigosProdutosCadastrados = produto_bll.BuscarCodigosProdutosCadastrados();

                if (ws.lstRetornoWS.size() > 0) {
                    // Wholesale delete only when the reply carries rows.
                    if (ProdutoLimpar) {
                        ProdutoLimpar = false;
                        produto_bll.DeleteTodosProdutos();
                        ListaCodigosProdutosCadastrados.clear();
                    }
                }

                int i = 0;

                for (Object dados : ws.lstRetornoWS) {

                    i++;
                    wsProdutos produtosWS = (wsProdutos) dados;


                    String sql;

                    // Same insert-or-update choice as the batched flow.
                    if (!ListaCodigosProdutosCadastrados.contains(produtosWS.CODIGO)) {


                        // Same INSERT and value rules as the batched flow.
                        sql = "INSERT INTO PRODUTO (" +
                                "CODIGO, DESCRICAO, DESCRICAO_DETALHADA, UNIDADE, PRECOVENDA, QUANTIDADE, PROMOCAO, GRUPO, DESCONTO, MULTIPLO_SAIDA, PRECO_VENDA_ATACADO, " +
                                "EMBALAGEM, PRODUTO_COMPOSTO, DESCONTO_COMPOSICAO, RESERVA, FABRICA, PRODUTO_NOVO, POSICAO_FISCAL, TP_AJUSTE_COMPOSICAO, PRECOCUSTO, CODIGO_SIMILAR, " +
                                "PREV_ENTREGA_FORNECEDOR, CST_SAIDA , CSOSN, COD_CEST, MARGEM_LUCRO_SUBS, TAXA_ICMS_SUBS, ALIQUOTA_ICMS, ALIQUOTA_REDUZIDA, ALIQUOTA_IPI, TAXA_REDUCAO_SAIDA, CONTROLA_LOTE," +
                                "TRIB_ESTADUAL_SEBRAE, TRIB_FEDERAL_SEBRAE, CUSTOS_OPERA_SEBRAE, CLASSE_IPI, APLICACAO) VALUES ( '" +
                                produtosWS.CODIGO.trim() + "', '" +
                                produtosWS.DESCRICAO.replace("'", " ") + "', '" +
                                produtosWS.DESCRICAO_DETALHADA.replace("'", " ") + "', '" +
                                (produtosWS.UNIDADE == null ? "" : produtosWS.UNIDADE.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.QUANTIDADE).replace(',', '.') + ", " +
                                produtosWS.PROMOCAO + ", '" +
                                (produtosWS.GRUPO == null ? "" : produtosWS.GRUPO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.DESCONTO).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.MULTIPLO_SAIDA).replace(',', '.') + ", " +
                                String.valueOf(!"S".equals(produtosWS.PRODUTO_COMPOSTO) ? produtosWS.PRECO_VENDA_ATACADO : produtosWS.PRECOVENDA).replace(',', '.') + ", '" +
                                (produtosWS.EMBALAGEM == null ? "" : produtosWS.EMBALAGEM.replace("'", " ")) + "', '" +
                                (produtosWS.PRODUTO_COMPOSTO == null ? "" : produtosWS.PRODUTO_COMPOSTO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.DESCONTO_COMPOSICAO).replace(',', '.') + ", " +
                                String.valueOf(produtosWS.RESERVA).replace(',', '.') + ", '" +
                                (produtosWS.FABRICA1 == null ? "" : produtosWS.FABRICA1.replace("'", " ")) + "','" +
                                (produtosWS.PRODUTO_NOVO == null ? "" : produtosWS.PRODUTO_NOVO.replace("'", " ")) + "','" +
                                (produtosWS.POSICAO_FISCAL == null ? "" : produtosWS.POSICAO_FISCAL.replace("'", " ")) + "','" +
                                (produtosWS.TP_AJUSTE_COMPOSICAO == null ? "" : produtosWS.TP_AJUSTE_COMPOSICAO.replace("'", " ")) + "', " +
                                String.valueOf(produtosWS.PRECOCUSTO).replace(',', '.') + ", '" +
                                (produtosWS.CODIGO_SIMILAR == null ? "" : produtosWS.CODIGO_SIMILAR.replace("'", "")) + "', " +
                                (produtosWS.PREV_ENTREGA_FORNECEDOR == null ? "null" : "'" + parseDateFormat.format(produtosWS.PREV_ENTREGA_FORNECEDOR) + "'") + ", '" +
                                (produtosWS.CST_SAIDA == null ? "" : produtosWS.CST_SAIDA.replace("'", " ")) + "', '" +
                                (produtosWS.CSOSN == null ? "" : produtosWS.CSOSN.replace("'", " ")) + "', '" +
                                (produtosWS.COD_CEST == null ? "" : produtosWS.COD_CEST.replace("'", " ")) + "', " +
                                (String.valueOf(produtosWS.MARGEM_LUCRO_SUBS) == null ? "null" : String.valueOf(produtosWS.MARGEM_LUCRO_SUBS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TAXA_ICMS_SUBS) == null ? "null" : String.valueOf(produtosWS.TAXA_ICMS_SUBS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_ICMS) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_ICMS).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_REDUZIDA) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_REDUZIDA).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.ALIQUOTA_IPI) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_IPI).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA) == null ? "null" : String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA).replace(',', '.')) + ", '" +
                                (produtosWS.CONTROLA_LOTE1 == null ? "" : produtosWS.CONTROLA_LOTE1.replace("'", " ")) + "', " +
                                (String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE).replace(',', '.')) + ", " +
                                (String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1) == null ? "0" : String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1).replace(',', '.')) + ", '" +
                                (produtosWS.CLASSE_IPI == null ? "" : produtosWS.CLASSE_IPI.replace("'", "")) + "', '" +
                                (produtosWS.APLICACAO == null ? "" : produtosWS.APLICACAO.replace("'", " ")) + "' );";
                    } else {

                        // Same UPDATE as the batched flow.
                        sql = "UPDATE PRODUTO SET DESCRICAO = '" + produtosWS.DESCRICAO.replace("'", " ") + "', " +
                                "DESCRICAO_DETALHADA = '" + produtosWS.DESCRICAO_DETALHADA.replace("'", " ") + "', " +
                                "UNIDADE = '" + (produtosWS.UNIDADE == null ? "" : produtosWS.UNIDADE.replace("'", " ")) + "', " +
                                "PRECOVENDA = " + String.valueOf(produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                "QUANTIDADE = " + String.valueOf(produtosWS.QUANTIDADE).replace(',', '.') + ", " +
                                "PROMOCAO = " + produtosWS.PROMOCAO + ", " +
                                "GRUPO = '" + (produtosWS.GRUPO == null ? "" : produtosWS.GRUPO.replace("'", " ")) + "', " +
                                "DESCONTO = " + String.valueOf(produtosWS.DESCONTO).replace(',', '.') + ", " +
                                "MULTIPLO_SAIDA = " + String.valueOf(produtosWS.MULTIPLO_SAIDA).replace(',', '.') + ", " +
                                "PRECO_VENDA_ATACADO = " + String.valueOf(!"S".equals(produtosWS.PRODUTO_COMPOSTO) ? produtosWS.PRECO_VENDA_ATACADO : produtosWS.PRECOVENDA).replace(',', '.') + ", " +
                                "EMBALAGEM = '" + (produtosWS.EMBALAGEM == null ? "" : produtosWS.EMBALAGEM.replace("'", " ")) + "', " +
                                "PRODUTO_COMPOSTO = '" + (produtosWS.PRODUTO_COMPOSTO == null ? "" : produtosWS.PRODUTO_COMPOSTO.replace("'", " ")) + "', " +
                                "DESCONTO_COMPOSICAO = " + String.valueOf(produtosWS.DESCONTO_COMPOSICAO).replace(',', '.') + ", " +
                                "RESERVA = " + String.valueOf(produtosWS.RESERVA).replace(',', '.') + ", " +
                                "FABRICA = '" + (produtosWS.FABRICA1 == null ? "" : produtosWS.FABRICA1.replace("'", " ")) + "' , " +
                                "PRODUTO_NOVO = '" + (produtosWS.PRODUTO_NOVO == null ? "" : produtosWS.PRODUTO_NOVO.replace("'", " ")) + "', " +
                                "POSICAO_FISCAL = '" + (produtosWS.POSICAO_FISCAL == null ? "" : produtosWS.POSICAO_FISCAL.replace("'", " ")) + "', " +
                                "TP_AJUSTE_COMPOSICAO = '" + (produtosWS.TP_AJUSTE_COMPOSICAO == null ? "" : produtosWS.TP_AJUSTE_COMPOSICAO.replace("'", " ")) + "', " +
                                "PRECOCUSTO = " + String.valueOf(produtosWS.PRECOCUSTO).replace(',', '.') + ", " +
                                "CODIGO_SIMILAR = '" + (produtosWS.CODIGO_SIMILAR == null ? "" : produtosWS.CODIGO_SIMILAR.replace("'", "")) + "', " +
                                "PREV_ENTREGA_FORNECEDOR = " + (produtosWS.PREV_ENTREGA_FORNECEDOR == null ? "null" : "'" + parseDateFormat.format(produtosWS.PREV_ENTREGA_FORNECEDOR) + "'") + ", " +
                                "CST_SAIDA = '" + (produtosWS.CST_SAIDA == null ? "" : produtosWS.CST_SAIDA.replace("'", " ")) + "', " +
                                "CSOSN = '" + (produtosWS.CSOSN == null ? "" : produtosWS.CSOSN.replace("'", " ")) + "', " +
                                "COD_CEST = '" + (produtosWS.COD_CEST == null ? "" : produtosWS.COD_CEST.replace("'", " ")) + "', " +
                                "MARGEM_LUCRO_SUBS = " + (String.valueOf(produtosWS.MARGEM_LUCRO_SUBS) == null ? "null" : String.valueOf(produtosWS.MARGEM_LUCRO_SUBS).replace(',', '.')) + ", " +
                                "TAXA_ICMS_SUBS = " + (String.valueOf(produtosWS.TAXA_ICMS_SUBS) == null ? "null" : String.valueOf(produtosWS.TAXA_ICMS_SUBS).replace(',', '.')) + ", " +
                                "ALIQUOTA_ICMS = " + (String.valueOf(produtosWS.ALIQUOTA_ICMS) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_ICMS).replace(',', '.')) + ", " +
                                "ALIQUOTA_REDUZIDA = " + (String.valueOf(produtosWS.ALIQUOTA_REDUZIDA) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_REDUZIDA).replace(',', '.')) + ", " +
                                "ALIQUOTA_IPI = " + (String.valueOf(produtosWS.ALIQUOTA_IPI) == null ? "null" : String.valueOf(produtosWS.ALIQUOTA_IPI).replace(',', '.')) + ", " +
                                "TAXA_REDUCAO_SAIDA = " + (String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA) == null ? "null" : String.valueOf(produtosWS.TAXA_REDUCAO_SAIDA).replace(',', '.')) + ", " +
                                "CONTROLA_LOTE = '" + (produtosWS.CONTROLA_LOTE1 == null ? "" : produtosWS.CONTROLA_LOTE1.replace("'", " ")) + "', " +
                                "TRIB_ESTADUAL_SEBRAE = " + (String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_ESTADUAL_SEBRAE).replace(',', '.')) + ", " +
                                "TRIB_FEDERAL_SEBRAE = " + (String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE) == null ? "0" : String.valueOf(produtosWS.TRIB_FEDERAL_SEBRAE).replace(',', '.')) + ", " +
                                "CUSTOS_OPERA_SEBRAE = " + (String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1) == null ? "0" : String.valueOf(produtosWS.CUSTOS_OPERA_SEBRAE1).replace(',', '.')) + ", " +
                                "CLASSE_IPI = '" + (produtosWS.CLASSE_IPI == null ? "" : produtosWS.CLASSE_IPI.replace("'", "")) + "', " +
                                "APLICACAO = '" + (produtosWS.APLICACAO == null ? "" : produtosWS.APLICACAO.replace("'", "")) + "' " +
                                " WHERE CODIGO = '" + produtosWS.CODIGO.trim() + "'";
                    }

                    listaRegistro.add(sql);

                    // Block write every 300 records.
                    if (i % 300 == 0) {
                        //gravar com a execução das queries
                        String mensagemGravando = "Gravando os dados dos produtos: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                        listener.onTaskCompleted(null, false, mensagemGravando);

                        DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                        DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                        listaRegistro.removeAll(listaRegistro);
                    }
                }
            }

            // Writes the remainder.
            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
            DBForcaVenda.ExecuteSQLBlock(listaRegistro);

            // No sync date is stamped here; in this flow the product sync date is stamped later by
            // PRODUTOS_GRUPO.
            listener.onTaskCompleted(ws, finalizado, "Buscando produtos cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_MAIS_VENDIDOS) {

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;
            if (ws.lstRetornoWS != null) {

                int i = 0;
                // Total kept for the progress text.
                int TotalRegistros = ws.lstRetornoWS.size();

                for (Object dados : ws.lstRetornoWS) {

                    i++;
                    // A null item still advances i; if it lands on a multiple of 300, that block's
                    // write waits for the next multiple or the final write.
                    if (dados != null) {
                        // Only VENDIDO_MES of rows already in PRODUTO changes; codes not present
                        // locally match no row.
                        wsProdutosMaisVendidos produtosWS = (wsProdutosMaisVendidos) dados;
                        //atualiza o produto
                        listaRegistro.add("UPDATE PRODUTO SET VENDIDO_MES = " + String.valueOf(produtosWS.VENDIDO_MES).replace(',', '.')
                                + " WHERE CODIGO = '" + produtosWS.CODIGO.trim() + "'");

                        // Block write every 300 counted items.
                        if (i % 300 == 0) {
                            //gravar com a execução das queries
                            String mensagemGravando = "Gravando os dados dos produtos mais vendidos: (" + i + "/" + TotalRegistros + ")";
                            listener.onTaskCompleted(null, false, mensagemGravando);

                            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                            DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                            listaRegistro.removeAll(listaRegistro);
                        }
                    }
                }

            }

            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
            DBForcaVenda.ExecuteSQLBlock(listaRegistro);

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos mais vendidos");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_COMPOSICAO) {

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            ProdutoComposicao_BLL produtoComposicao_bll = new ProdutoComposicao_BLL(context);
            // Composition is cleared even when the reply is null.
            produtoComposicao_bll.DeleteTodosProdutoComposicao();

            //gravar as composições dos produtos retornadas
            if (ws.lstRetornoWS != null) {

                // One entity reused for every row.
                PRODUTO_COMPOSICAO produtoComposicao = new PRODUTO_COMPOSICAO();

                for (Object dados : ws.lstRetornoWS) {

                    wsProdutoComposto wsProdutoComposto = (wsProdutoComposto) dados;
                    produtoComposicao.setPRODUTO_PRINCIPAL(wsProdutoComposto.PRODUTO_PRINCIPAL);
                    produtoComposicao.setPRODUTO_COMPOSICAO(wsProdutoComposto.PRODUTO_COMPOSICAO);
                    // Quantity and unit price are kept with four decimal places.
                    produtoComposicao.setQTDADE(UtilCalculos.ConvertValorToBigDecimal(wsProdutoComposto.QTDADE, 4));
                    produtoComposicao.setPRECO_UNITARIO1(UtilCalculos.ConvertValorToBigDecimal(wsProdutoComposto.PRECO_UNITARIO, 4));
                    produtoComposicao_bll.InsertProdutoComposicao(produtoComposicao);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos de composição cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.MOTIVOS_NAO_VENDA1) {

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            //deletar todos os motivos de não vendas e colocar os motivos vindo do web service
            MotivoNaoVenda_BLL motivoNaoVenda_bll = new MotivoNaoVenda_BLL(context);
            // No-sale reasons are cleared even when the reply is null.
            motivoNaoVenda_bll.DeleteTodosMotivoNaoVenda();

            if (ws.lstRetornoWS != null) {

                MOTIVOS_NAO_VENDA motivoNaoVenda = new MOTIVOS_NAO_VENDA();

                for (Object dados : ws.lstRetornoWS) {

                    // Null items are skipped.
                    if (dados != null) {
                        wsMotivosNaoVendas wsMotivosNaoVendas = (wsMotivosNaoVendas) dados;
                        motivoNaoVenda.setMNV_CODIGO(wsMotivosNaoVendas.MNV_CODIGO);
                        motivoNaoVenda.setMNV_DESCRICAO(wsMotivosNaoVendas.MNV_DESCRICAO);
                        motivoNaoVenda.setMNV_STATUS(wsMotivosNaoVendas.MNV_STATUS);
                        motivoNaoVenda_bll.InsertMotivoNaoVenda1(motivoNaoVenda);
                    }
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando motivos não venda");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.BUSCAR_ROTAS_VENDEDOR) {
            //Buscar as rotas do vendedor
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            // Only the first item is inspected; a positive RTV_CODIGO hands the whole list to
            // RotaVendedor_BLL, while zero or less leaves stored routes untouched.
            if (ws.lstRetornoWS != null && ws.lstRetornoWS.size() > 0) {
                wsRotaVendedorFV wsRotaVendedor = (wsRotaVendedorFV) ws.lstRetornoWS.get(0);

                if (wsRotaVendedor.RTV_CODIGO.intValue() > 0) {
                    RotaVendedor_BLL rotaVendedor_bll = new RotaVendedor_BLL(context);
                    rotaVendedor_bll.AtualizarRotasVendedor(ws.lstRetornoWS);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando agenda");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERNATIVO) {
            //deletar todos os produto alternativos e selecionar os novos produtos alternativos

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            ProdutoAlternativo_BLL bll = new ProdutoAlternativo_BLL(context);
            // Alternative products are cleared even when the reply is null.
            bll.DeleteTodosProdutoAlternativo1();

            //inicialização variáveis
            int totalRegistros = 0;
            // Contator counts rows since the last write and AuxLimpar the rows already written,
            // for the progress text.
            int Contator = 0;
            int AuxLimpar = 0;
            if (ws.lstRetornoWS != null) {
                totalRegistros = ws.lstRetornoWS.size();
            }


            // The shared buffer is emptied before the loop.
            listaRegistro.clear();

            if (ws.lstRetornoWS != null) {

                for (Object dados : ws.lstRetornoWS) {

                    Contator++;

                    wsProdutoAlternativo wsProdutoAlternativo = (wsProdutoAlternativo) dados;

                    String sql =
                            "INSERT INTO PRODUTO_ALTERNATIVO (CODIGO, ALTERNATIVO, TIPO, " +
                                    "QTDADE_ITENS, UNIDADE, GTIN_PADRAO) VALUES ( ";

                    // Each text column is quoted with quotes turned into spaces, or SQL null when
                    // missing; QTDADE_ITENS is written unquoted.
                    sql += wsProdutoAlternativo.CODIGO != null ? "'" + wsProdutoAlternativo.CODIGO.replace("'", " ") + "'" : "null";
                    sql += ", ";
                    sql += wsProdutoAlternativo.ALTERNATIVO != null ? "'" + wsProdutoAlternativo.ALTERNATIVO.replace("'", " ") + "'" : "null";
                    sql += ", ";
                    sql += wsProdutoAlternativo.TIPO != null ? "'" + wsProdutoAlternativo.TIPO.replace("'", " ") + "'" : "null";
                    sql += ", ";
                    sql += wsProdutoAlternativo.QTDADE_ITENS == null ? "null" : String.valueOf(wsProdutoAlternativo.QTDADE_ITENS);
                    sql += ", ";
                    sql += wsProdutoAlternativo.UNIDADE != null ? "'" + wsProdutoAlternativo.UNIDADE.replace("'", " ") + "'" : "null";
                    sql += ", ";
                    sql += wsProdutoAlternativo.GTIN_PADRAO != null ? "'" + wsProdutoAlternativo.GTIN_PADRAO.replace("'", " ") + "'" : "null";
                    sql += ");";

                    listaRegistro.add(sql);

                    // Writes every 1000 rows. Example: 2500 rows write 1000 (1000/2500), 1000
                    // (2000/2500), and the last 500 after the loop.
                    if (Contator >= 1000) {

                        AuxLimpar += Contator;

                        String mensagemGravando = "Gravando os dados produtos alternativos: (" + AuxLimpar + "/" + totalRegistros + ")";
                        Log.d("emc", mensagemGravando);
                        listener.onTaskCompleted(null, false, mensagemGravando);

                        DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                        DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                        listaRegistro.removeAll(listaRegistro);

                        // Restarts the per-block counter.
                        Contator = 0;
                    }
                }
            }

            // Writes the rows left after the last full block.
            if (listaRegistro.size() > 0) {

                Log.d("emc", "fim!!!!");

                DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                listaRegistro.clear();
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos alternativos cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_FRACAO) {
            //buscar todas as frações dos produtos
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            ProdutoFracao_BLL produtoFracao_bll = new ProdutoFracao_BLL(context);
            produtoFracao_bll.DeleteTodosProdutoFracao();
            // One entity reused for every row.
            PRODUTO_FRACAO produtoFracao = new PRODUTO_FRACAO();

            if (ws.lstRetornoWS != null) {

                for (Object dados : ws.lstRetornoWS) {

                    // Null items are skipped.
                    if (dados != null) {
                        wsProdutoFracao wsProdutoFracao = (wsProdutoFracao) dados;

                        produtoFracao.setCODIGO_FRACAO(wsProdutoFracao.CODIGO_FRACAO);
                        produtoFracao.setCODIGO_PRODUTO(wsProdutoFracao.CODIGO_PRODUTO);
                        produtoFracao.setDESCRICAO(wsProdutoFracao.DESCRICAO);
                        // Fraction and price are kept with four decimal places.
                        produtoFracao.setFRACAO(UtilCalculos.ConvertValorToBigDecimal(wsProdutoFracao.FRACAO, 4));
                        produtoFracao.setPRECO(UtilCalculos.ConvertValorToBigDecimal(wsProdutoFracao.PRECO, 4));
                        produtoFracao_bll.InsertProdutoFracao(produtoFracao);
                    }
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos fracionados cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_GRUPO) {
            //buscar todos os grupos de produtos
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            GrupoProduto_BLL grupoProduto_bll = new GrupoProduto_BLL(context);
            // Groups are cleared even when the reply is null.
            grupoProduto_bll.DeleteTodosGrupo();
            GRUPO grupoProduto = new GRUPO();

            if (ws.lstRetornoWS != null) {

                for (Object dados : ws.lstRetornoWS) {

                    wsGrupoProduto wsGrupoProduto = (wsGrupoProduto) dados;

                    grupoProduto.setCODIGO(wsGrupoProduto.CODIGO);
                    grupoProduto.setDESCRICAO(wsGrupoProduto.DESCRICAO);
                    grupoProduto.setDESCONTO(wsGrupoProduto.DESCONTO);
                    grupoProduto_bll.InsertGrupo(grupoProduto);
                }
            }

            //atualizar a data de sincronização dos produto
            Configuracao_BLL configuracao_bll = new Configuracao_BLL(context);
            // In the older product flow this is where the product sync date is stamped; after the
            // batched flow it is stamped again.
            configuracao_bll.AtualizarDataSincProdutos();

            listener.onTaskCompleted(ws, finalizado, "Buscando grupo de produtos cadastrados");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PRODUTOS_PROMOCAO1) {
            //deletar as promoções atuais e colocar as novas promoções
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;


            PromocaoProdutos_BLL bll = new PromocaoProdutos_BLL(context);
            // Promotions are cleared before the reply is read, even when it is null.
            bll.DeleteTodasPromocaoProdutos();

            PromocaoProdutosFormaPagto_BLL promocaoProdutosFormaPagto_bll = new PromocaoProdutosFormaPagto_BLL(context);
            // Payment-condition links of promotions are cleared with them.
            promocaoProdutosFormaPagto_bll.DeleteTodasPromocaoProdutosFormaPagto();

            Promocao_BLL promocao_bll = new Promocao_BLL(context);
            // Resets the state held by Promocao_BLL through LimparVariaveisEstaticas, alongside
            // the table deletes.
            promocao_bll.LimparVariaveisEstaticas();


            if (ws.lstRetornoWS != null) {


                // Totals for the progress text; AuxLimpar sums the promotions already written.
                int TotalRegistros = ws.lstRetornoWS.size();
                int i = 0;
                int AuxLimpar = 0;

                // Queued first, so every product loses its promotion mark before the marks below
                // are applied; it is queued only when a list arrived.
                listaRegistro.add("UPDATE PRODUTO SET PROMOCAO = 0");

                for (Object dados : ws.lstRetornoWS) {

                    i++;

                    wsPromocaoProdutos wsPromocaoProdutos = (wsPromocaoProdutos) dados;

                    if (wsPromocaoProdutos != null) {
                        String sql =
                                "INSERT INTO PROMOCAO_PRODUTOS (ID_PROMOCAO, TIPO, TITULO, DESCRICAO, " +
                                        "VIGENCIA_INICIO, VIGENCIA_TERMINO, AUTOR, LIMITE_POR_CUPOM, QTDE_PAGA, " +
                                        "QTDE_COMPRA, VALOR_PAGA, DESCONTO_PERC, DESCONTO_VALOR, CODIGO_PARTICIPANTE, " +
                                        "CODIGO_BARRAS_BENEFICIO, CODIGO_INTERNO_BENEFICIO, QTDE_BENEFICIO, DESCONTO_PERC_BENEFICIO, " +
                                        "BENEFICIO_BONUS, ORIGEM, MIX_PRODUTOS, CONDICAO_PAGTO, DETALHE_PROMOCAO) VALUES ( ";

                        // ID_PROMOCAO and the numeric fields are written unquoted with commas
                        // turned into dots; optional text and benefit numbers become SQL null when
                        // missing.
                        sql += wsPromocaoProdutos.ID_PROMOCAO + ", ";
                        sql += wsPromocaoProdutos.TIPO != null ? "'" + wsPromocaoProdutos.TIPO.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.TITULO != null ? "'" + wsPromocaoProdutos.TITULO.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.DESCRICAO != null ? "'" + wsPromocaoProdutos.DESCRICAO.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.VIGENCIA_INICIO == null ? "null" : "'" + parseDateFormat.format(wsPromocaoProdutos.VIGENCIA_INICIO) + "'";
                        sql += ", ";
                        sql += wsPromocaoProdutos.VIGENCIA_TERMINO == null ? "null" : "'" + parseDateFormat.format(wsPromocaoProdutos.VIGENCIA_TERMINO) + "'";
                        sql += ", ";
                        sql += wsPromocaoProdutos.AUTOR1 != null ? "'" + wsPromocaoProdutos.AUTOR1.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.LIMITE_POR_CUPOM);
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.QTDE_PAGA).replace(',', '.');
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.QTDE_COMPRA).replace(',', '.');
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.VALOR_PAGA).replace(',', '.');
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.DESCONTO_PERC).replace(',', '.');
                        sql += ", ";
                        sql += String.valueOf(wsPromocaoProdutos.DESCONTO_VALOR).replace(',', '.');
                        sql += ", ";
                        sql += wsPromocaoProdutos.CODIGO_PARTICIPANTE != null ? "'" + wsPromocaoProdutos.CODIGO_PARTICIPANTE.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.CODIGO_BARRAS_BENEFICIO != null ? "'" + wsPromocaoProdutos.CODIGO_BARRAS_BENEFICIO.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.CODIGO_INTERNO_BENEFICIO != null ? "'" + wsPromocaoProdutos.CODIGO_INTERNO_BENEFICIO.replace("'", " ") + "'" : "null";
                        sql += ", ";
                        sql += wsPromocaoProdutos.QTDE_BENEFICIO == null ? "null" : String.valueOf(wsPromocaoProdutos.QTDE_BENEFICIO).replace(',', '.');
                        sql += ", ";
                        sql += wsPromocaoProdutos.DESCONTO_PERC_BENEFICIO == null ? "null" : String.valueOf(wsPromocaoProdutos.DESCONTO_PERC_BENEFICIO).replace(',', '.');
                        sql += ", ";
                        sql += wsPromocaoProdutos.BENEFICIO_BONUS != null ? "'" + wsPromocaoProdutos.BENEFICIO_BONUS.replace("'", " ") + "'" : "null";
                        sql += ", '";
                        sql += wsPromocaoProdutos.ORIGEM.replace("'", " ");
                        sql += "', '";
                        sql += wsPromocaoProdutos.MIX_PRODUTOS.replace("'", " ");
                        sql += "', '";
                        sql += wsPromocaoProdutos.CONDICAO_PAGTO.replace("'", " ");
                        sql += "', ";
                        sql += wsPromocaoProdutos.DETALHE_PROMOCAO != null ? "'" + wsPromocaoProdutos.DETALHE_PROMOCAO.replace("'", " ") + "'" : "null";
                        sql += ");";

                        listaRegistro.add(sql);

                        //marcar o produto participante com o status: 1-Principal
                        if (wsPromocaoProdutos.CODIGO_PARTICIPANTE != null && !wsPromocaoProdutos.CODIGO_PARTICIPANTE.equals("")) {
                            // The participant product gets PROMOCAO = 1.
                            listaRegistro.add("UPDATE PRODUTO SET PROMOCAO = 1 WHERE CODIGO = '" + wsPromocaoProdutos.CODIGO_PARTICIPANTE.replace("'", " ") + "';");
                        }

                        //marcar o produto do beneficio com o status: 2-Beneficio
                        if (wsPromocaoProdutos.CODIGO_INTERNO_BENEFICIO != null && !wsPromocaoProdutos.CODIGO_INTERNO_BENEFICIO.equals("")) {
                            // The benefit product gets PROMOCAO = 2; this is queued after the
                            // participant update, so a product that is both is last set to 2.
                            listaRegistro.add("UPDATE PRODUTO SET PROMOCAO = 2 WHERE CODIGO = '" + wsPromocaoProdutos.CODIGO_INTERNO_BENEFICIO.replace("'", " ") + "';");
                        }


                        //atualiza a lista de condição de pagamento da promoção

                        if (wsPromocaoProdutos.LST_COND_PAGTO1 != null && wsPromocaoProdutos.LST_COND_PAGTO1.size() > 0) {

                            // One link row per payment condition id; null ids are skipped.
                            for (Integer CondPgto : wsPromocaoProdutos.LST_COND_PAGTO1) {

                                if (CondPgto == null) {
                                    continue;
                                }

                                sql = "INSERT INTO PROMOCAO_PRODUTOS_FORMA_PAGTO (ID_PROMOCAO, ORIGEM, CODIGO_CONDICAO_PAGTO) " +
                                        "VALUES ( " + wsPromocaoProdutos.ID_PROMOCAO + ", '" + wsPromocaoProdutos.ORIGEM.replace("'", " ") + "', " + CondPgto + ");";

                                //adiciona a string na lista para ser dado o insert
                                listaRegistro.add(sql);
                            }
                        }

                        // Counts promotions, not statements, so a block can hold far more than 300
                        // statements. Example: 300 promotions with two conditions each and no
                        // product marks queue 901 statements, counting the opening reset.
                        if (i >= 300) {

                            AuxLimpar += i;

                            String mensagemGravando = "Gravando os dados promoções: (" + AuxLimpar + "/" + TotalRegistros + ")";
                            listener.onTaskCompleted(null, false, mensagemGravando);

                            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                            DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                            listaRegistro.removeAll(listaRegistro);
                            // Restarts the per-block promotion count.
                            i = 0;
                        }
                    }
                }
            }

            // Writes the statements left after the last block.
            if (listaRegistro.size() > 0) {

                DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                DBForcaVenda.ExecuteSQLBlock(listaRegistro);
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando produtos em promoção");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.FORMA_PAGTO1) {
            //Pegar a lista de todos as formas de pagamento
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            Pagamento_BLL bll = new Pagamento_BLL(context);

            // Payments are replaced only when a list arrives; a null reply keeps the stored ones,
            // while the sync date below is still stamped.
            if (ws.lstRetornoWS != null) {

                // One entity reused for every row.
                PAGAMENTO formaPagamento = new PAGAMENTO();

                //deletar todas os pagamentos do banco de dados
                bll.DeleteTodosPagamentos();

                for (Object dados : ws.lstRetornoWS) {

                    wsCondicaoPagamento wsCondPagto = (wsCondicaoPagamento) dados;
                    formaPagamento.setID(wsCondPagto.ID);
                    formaPagamento.setDESCRICAO(wsCondPagto.DESCRICAO);
                    formaPagamento.setVALOR_MINIMO(wsCondPagto.VALOR_PAGAMENTO_MINIMO);
                    formaPagamento.setFLG_UTILIZA_ENTRADA(wsCondPagto.FLG_UTILIZA_ENTRADA);
                    formaPagamento.setTIPO_AJUSTE(wsCondPagto.TIPO_AJUSTE);
                    // Going through String.valueOf builds the BigDecimal from the printed digits
                    // of the value; a printed 2.5 becomes exactly 2.5.
                    formaPagamento.setPERC_AJUSTE(new BigDecimal(String.valueOf(wsCondPagto.PERC_AJUSTE)));

                    formaPagamento.setDINHEIRO(wsCondPagto.DINHEIRO);
                    formaPagamento.setCHEQUE_VISTA(wsCondPagto.CHEQUE_VISTA);
                    formaPagamento.setTICKET(wsCondPagto.TICKET);
                    formaPagamento.setCARTAO_ENTRADA(wsCondPagto.CARTAO_ENTRADA);

                    formaPagamento.setPRAZO(wsCondPagto.PRAZO);
                    formaPagamento.setCARTAO_PRAZO(wsCondPagto.CARTAO_PRAZO);
                    formaPagamento.setCHEQUE_PRE(wsCondPagto.CHEQUE_PRE);

                    //inserir a forma de pagamento
                    bll.InsertPagamento(formaPagamento);
                }
            }

            //atualizar a data de sincronização das formas de pagamento
            Configuracao_BLL configuracao_bll = new Configuracao_BLL(context);
            // Stamps the payment sync date.
            configuracao_bll.AtualizarDataSincFormaPagto();

            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS) {
            //baixar todas as tabela de preços
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            TabelaPrecos_BLL bll = new TabelaPrecos_BLL(context);
            TabelaPrecoIgnora_BLL tabelaPrecosIgnora_bll = new TabelaPrecoIgnora_BLL(context);

            // Both price tables and the blocked-product table are cleared even when the reply is
            // null.
            bll.DeleteTodosTabelaPrecos();
            tabelaPrecosIgnora_bll.DeleteTodosTabelaPrecoIgnora();

            if (ws.lstRetornoWS != null) {

                // One entity reused for every row.
                TABELA_PRECO tabelaPreco = new TABELA_PRECO();

                for (Object dados : ws.lstRetornoWS) {

                    wsTabelaPreco wsTabela = (wsTabelaPreco) dados;
                    tabelaPreco.setCODIGO(wsTabela.CODIGO);
                    tabelaPreco.setDESCRICAO(wsTabela.DESCRICAO);
                    tabelaPreco.setTP_AJUSTE(wsTabela.TP_AJUSTE);
                    // Percentages use the same printed-digits conversion to BigDecimal.
                    tabelaPreco.setAJUSTE_PERC(new BigDecimal(String.valueOf(wsTabela.AJUSTE_PERC)));
                    tabelaPreco.setDESC_MAX_PERC(new BigDecimal(String.valueOf(wsTabela.DESC_MAX_PERC)));
                    tabelaPreco.setMARGEM_NEGOCIA_PERC(new BigDecimal(String.valueOf(wsTabela.MARGEM_NEGOCIA_PERC)));
                    tabelaPreco.setINDICE_ARRED(wsTabela.INDICE_ARRED);
                    tabelaPreco.setAPLICACAO(wsTabela.APLICACAO);
                    tabelaPreco.setRAMO_ATIVIDADE(wsTabela.RAMO_ATIVIDADE);
                    // Blocked products of each table are stored under that table's code right
                    // after the table row is inserted.
                    tabelaPreco.setSTATUS(wsTabela.STATUS);

                    //inserir a tabela de preço
                    bll.InsertTabelaPrecos(tabelaPreco);

                    //verificar se houve produtos bloqueados
                    if (wsTabela.LST_PRODUTOS_BLOQUEADOS.size() > 0) {
                        //gravar os produtos bloqueados da tabela de preço
                        tabelaPrecosIgnora_bll.InsertTabelaPrecoListProdIgnora(tabelaPreco.getCODIGO(), wsTabela.LST_PRODUTOS_BLOQUEADOS);
                    }
                }
            }

            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS_DIREFENCIADO) {
            //baixar todas as tabela de preços diferencidas
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            TabelaPrecoDiferenciado_BLL bll = new TabelaPrecoDiferenciado_BLL(context);

            // Differentiated prices are cleared even when the reply is null.
            bll.DeleteTodosTabelaPrecoDiferenciado();

            if (ws.lstRetornoWS != null) {

                TABELA_PRECO_DIFERENCIADO tabelaPrecoDiferenciado = new TABELA_PRECO_DIFERENCIADO();

                for (Object dados : ws.lstRetornoWS) {

                    wsTabelaPrecoDiferenciado wsTabela = (wsTabelaPrecoDiferenciado) dados;
                    tabelaPrecoDiferenciado.setCODIGO_TABELA(wsTabela.CODIGO_TABELA);
                    tabelaPrecoDiferenciado.setCODIGO_PRODUTO(wsTabela.CODIGO_PRODUTO);
                    // A null differentiated price stays null instead of becoming zero.
                    tabelaPrecoDiferenciado.setPRECO_DIFERENCIADO(wsTabela.PRECO_DIFERENCIADO == null ? null : new BigDecimal(wsTabela.PRECO_DIFERENCIADO.toString()));
                    tabelaPrecoDiferenciado.setDESCONTO_BLOQUEADO(wsTabela.DESCONTO_BLOQUEADO);

                    //inserir o preço diferenciado
                    bll.InsertTabelaPrecoDiferenciado(tabelaPrecoDiferenciado);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();
        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.TABELA_PRECO_VENDEDOR) {
            //salvar os cod tabela preço

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            ParametrosVendas_BLL bll = new ParametrosVendas_BLL(context);

            // Called once with null before the returned codes are written one by one, so an empty
            // reply results in just this null write.
            bll.GravarParametrosVendasCodTabela1(null);

            if (ws.lstRetornoWS != null) {

                for (Object dados : ws.lstRetornoWS) {

                    // Each code is written through a separate call.
                    wsTabelaPrecoVendedor wsTabelaPrecoVendedor = (wsTabelaPrecoVendedor) dados;

                    //salvar o registro
                    bll.GravarParametrosVendasCodTabela1(wsTabelaPrecoVendedor.CODIGO_TABELA);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();


        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO) {

            float Perc;
            // Closed only when the request just answered took the last pending codes.
            if (ListaClientesSitCredito.size() == 0) {
                AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
                Perc = 99.9F;
            } else {
                // Example: 350 clients total with 250 still pending gives (350 - 250) / 350 * 100,
                // about 28.6%.
                Perc = ((float) TotalRegistrosCalPerc - ListaClientesSitCredito.size()) / (float) TotalRegistrosCalPerc * 100;
            }

            boolean finalizado = false;
            String mensagem = "Buscando situação de crédito dos clientes cadastrados " + UtilEMC.FormatarNumero(Perc, 1) + "%";

            if (ws.lstRetornoWS != null) {

                SituacaoCredito_BLL situacaoCredito_bll = new SituacaoCredito_BLL(context);
                // Clients that already have a credit row get an UPDATE, others an INSERT.
                List<String> ListaCodigosClientesCadastrados = situacaoCredito_bll.BuscarCodigosClientesSitCredCad();

                // Wholesale delete of credit rows only on the first non-empty reply of a clearing
                // run.
                if (ws.lstRetornoWS.size() > 0 && SituacaoCreditoLimpar) {
                    SituacaoCreditoLimpar = false;
                    //deletar todos os registros limpar lista de códigos
                    situacaoCredito_bll.DeleteSituacaoCredito();
                    ListaCodigosClientesCadastrados.clear();
                }

                int i = 0;

                wsSituacaoCredito wsSituacaoCredito = null;

                for (Object dados : ws.lstRetornoWS) {

                    i++;
                    wsSituacaoCredito = null;

                    // Two reply shapes are accepted: a wsSituaCredTotal wrapper, from which only
                    // the first Situacao entry is used (none when the array is null or empty), or
                    // a plain wsSituacaoCredito.
                    if (dados instanceof wsSituaCredTotal) {
                        wsSituaCredTotal SituaCredTotal = (wsSituaCredTotal) dados;

                        if (SituaCredTotal.Situacao != null && SituaCredTotal.Situacao.length > 0) {
                            wsSituacaoCredito = SituaCredTotal.Situacao[0];
                        }

                    } else {
                        wsSituacaoCredito = (wsSituacaoCredito) dados;
                    }

                    // Items without usable data are skipped but still advance i.
                    if (wsSituacaoCredito != null) {
                        String sql;

                        // DATA_ATUALIZACAO is filled by the database's DateTime('now','localtime')
                        // when the statement runs, not taken from the reply.
                        if (!ListaCodigosClientesCadastrados.contains(wsSituacaoCredito.COD_CLI)) {
                            //inserir
                            sql = "INSERT INTO SITUACAO_CREDITO (CODIGO_CLIENTE, VALOR_DEBITO_VENCIDO, " +
                                    "VALOR_DEBITO_REAJUSTADO, VALOR_CONTAS_A_VENCER, VALOR_CHEQUE_PRE, VALOR_CHEQUE_PRE_ATRASADO, " +
                                    "VALOR_LIMITE, VALOR_LIMITE_RESTANTE, DATA_DEBITO_MAIS_ANTIGO, DATA_ATUALIZACAO, LIBERAR_CLIENTE) " +
                                    "VALUES ('" + wsSituacaoCredito.COD_CLI + "', " +
                                    String.valueOf(wsSituacaoCredito.VR_DEB_VENC).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_DEB_REAJ).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_CNT_VENCER).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_CHQ_PRE).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_CHQ_PRE_ATRAS).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_LIM1).replace(',', '.') + ", " +
                                    String.valueOf(wsSituacaoCredito.VR_LIM_REST).replace(',', '.') + ", " +
                                    (wsSituacaoCredito.DT_DEB_ANTIGO == null ? "null" : "'" + parseDateFormat.format(wsSituacaoCredito.DT_DEB_ANTIGO) + "'") + ", " +
                                    "DateTime('now','localtime'), '" +
                                    wsSituacaoCredito.LIBERAR_CLIENTE + "'); ";
                        } else {
                            //alterar
                            sql = "UPDATE SITUACAO_CREDITO SET VALOR_DEBITO_VENCIDO = " + String.valueOf(wsSituacaoCredito.VR_DEB_VENC).replace(',', '.') + ", " +
                                    "VALOR_DEBITO_REAJUSTADO = " + String.valueOf(wsSituacaoCredito.VR_DEB_REAJ).replace(',', '.') + ", " +
                                    "VALOR_CONTAS_A_VENCER = " + String.valueOf(wsSituacaoCredito.VR_CNT_VENCER).replace(',', '.') + ", " +
                                    "VALOR_CHEQUE_PRE = " + String.valueOf(wsSituacaoCredito.VR_CHQ_PRE).replace(',', '.') + ", " +
                                    "VALOR_CHEQUE_PRE_ATRASADO = " + String.valueOf(wsSituacaoCredito.VR_CHQ_PRE_ATRAS).replace(',', '.') + ", " +
                                    "VALOR_LIMITE = " + String.valueOf(wsSituacaoCredito.VR_LIM1).replace(',', '.') + ", " +
                                    "VALOR_LIMITE_RESTANTE = " + String.valueOf(wsSituacaoCredito.VR_LIM_REST).replace(',', '.') + ", " +
                                    "DATA_DEBITO_MAIS_ANTIGO = " + (wsSituacaoCredito.DT_DEB_ANTIGO == null ? "null" : "'" + parseDateFormat.format(wsSituacaoCredito.DT_DEB_ANTIGO) + "'") + ", " +
                                    "DATA_ATUALIZACAO = DateTime('now','localtime'), LIBERAR_CLIENTE = '" + wsSituacaoCredito.LIBERAR_CLIENTE + "'  " +
                                    "WHERE CODIGO_CLIENTE = '" + wsSituacaoCredito.COD_CLI + "'";
                        }

                        // Progress update every 10 counted items.
                        if (i % 10 == 0) {
                            String mensagemGravando = "Gravando os dados de situação de crédito: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                            listener.onTaskCompleted(null, false, mensagemGravando);
                        }

                        listaRegistro.add(sql);

                        // Block write every 300 counted items.
                        if (i % 300 == 0) {
                            //gravar com a execução das queries
                            String mensagemGravando = "Gravando os dados dos clientes: (" + i + "/" + ws.lstRetornoWS.size() + ")";
                            listener.onTaskCompleted(null, false, mensagemGravando);

                            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
                            DBForcaVenda.ExecuteSQLBlock(listaRegistro);
                            listaRegistro.removeAll(listaRegistro);
                        }
                    }
                }
            }

            // Writes the remainder; runs even with an empty buffer.
            DatabaseForcaVenda DBForcaVenda = new DatabaseForcaVenda(context);
            DBForcaVenda.ExecuteSQLBlock(listaRegistro);

            //atualizar a data de sincronização das situações de crédito
            Configuracao_BLL configuracao_bll = new Configuracao_BLL(context);
            // Stamps the credit sync date after every batch.
            configuracao_bll.AtualizarDataSincSituacaoCredito();

            listener.onTaskCompleted(ws, finalizado, mensagem);

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_CONFIGURACAO) {
            //gravar os dados de configuração retornados

            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            Configuracao_BLL bll = new Configuracao_BLL(context);

            CONFIGURACAO configuracao = bll.BuscarConfiguracao();

            // Only the first item is used, and only when it is a wsConfiguracao; an empty or
            // different reply leaves the configuration untouched.
            RetornoWS item = ws.lstRetornoWS != null && ws.lstRetornoWS.size() > 0 ? ws.lstRetornoWS.get(0) : null;
            if (item instanceof wsConfiguracao) {
                wsConfiguracao configWS = (wsConfiguracao) item;

                configuracao.setCODIGO_VENDEDOR(configWS.COD_VEND);
                configuracao.setNOME_VENDEDOR(configWS.NOME_VEND);
                configuracao.setSENHA(configWS.SENHA);
                // Set to the device's current time; the deleted and changed requests fall back to
                // this date when a specific sync date is null.
                configuracao.setDATA_ATUALIZACAO(new Date());
                configuracao.setCOD_EQUIPAMENTO(configWS.COD_POCKET);
                configuracao.setFLG_CADASTRO(configWS.FLG_CAD);
                configuracao.setFLG_DESCONTO(configWS.FLG_DESC);
                configuracao.setFLG_IMPRESSAO(configWS.FLG_IMP);
                configuracao.setFLG_MANTER_FILTRO_PROD(configWS.FLG_MANT_FLT_PROD);
                configuracao.setFLG_PAGAMENTO(configWS.FLG_PAG);
                configuracao.setFLG_TODOS_CLIENTES(configWS.FLG_TDS_CLI);
                configuracao.setNUM_DEL_PED_ENVIADO(configWS.NUM_DEL_PED_ENV);

                // A null last order number keeps the local value.
                if (configWS.ULT_NUM_PED != null) {
                    //não alterar o código do pedido se ele estive nulo
                    configuracao.setULT_NUMERO_PEDIDO(configWS.ULT_NUM_PED);
                }

                configuracao.setTIPO_DESCONTO(configWS.TIPO_DESCONTO);
                configuracao.setVLR_DESC_GERAL(configWS.VLR_DESC_GERAL);
                configuracao.setVLR_DESC_MAXIMO(configWS.VLR_DESC_MAX);
                configuracao.setFLG_EXIBIR_DEB_CRED_VENDA(configWS.FLG_EXIBIR_DEB_CRED_VENDA);
                // Percentages and tax rates are stored as BigDecimal with three decimals; nullable
                // values are converted only when present.
                configuracao.setPERC_MARKUP_MAX_VENDA(UtilCalculos.ConvertValorToBigDecimal(configWS.PERC_MARKUP_MAX_VENDA, 3));
                configuracao.setFLG_CONTROLE_COBRANCA(configWS.FLG_CONTROLE_COBRANCA);
                configuracao.setVALIDAR_FORMAS_CLIENTE1(configWS.VALIDAR_FORMAS_CLIENTE1);
                configuracao.setFAIXA_LUCRATIVIDADE_REDUZIDA(configWS.FAIXA_LUCRATIVIDADE_REDUZIDA != null ? UtilCalculos.ConvertValorToBigDecimal(configWS.FAIXA_LUCRATIVIDADE_REDUZIDA.floatValue(), 3) : null);
                configuracao.setFAIXA_LUCRATIVIDADE_IDEAL(configWS.FAIXA_LUCRATIVIDADE_IDEAL != null ? UtilCalculos.ConvertValorToBigDecimal(configWS.FAIXA_LUCRATIVIDADE_IDEAL.floatValue(), 3) : null);
                configuracao.setFLG_CONTROLAR_HORARIO(configWS.FLG_CONTROLAR_HORARIO);
                configuracao.setACESSO_DIA_SEMANA(configWS.ACESSO_DIA_SEMANA);
                configuracao.setHORA_INICIO_SEG_SEXTA(configWS.HORA_INICIO_SEG_SEXTA);
                configuracao.setHORA_FIM_SEG_SEXTA(configWS.HORA_FIM_SEG_SEXTA);
                configuracao.setHORA_INICIO_SAB(configWS.HORA_INICIO_SAB);
                configuracao.setHORA_FIM_SAB(configWS.HORA_FIM_SAB);
                configuracao.setHORA_INICIO_DOM(configWS.HORA_INICIO_DOM);
                configuracao.setHORA_FIM_DOM(configWS.HORA_FIM_DOM);
                configuracao.setTOLERANCIA_DIAS_JUROS1(configWS.TOLERANCIA_DIAS_JUROS1);
                configuracao.setMETA_MENSAL(configWS.META_MENSAL != null ? UtilCalculos.ConvertValorToBigDecimal(configWS.META_MENSAL.floatValue(), 3) : null);
                configuracao.setAPROV_PEDIDO_AUTO(configWS.APROV_PEDIDO_AUTO);
                configuracao.setVALIDAR_PENDENCIAS_APROV_AUTO(configWS.VALIDAR_PENDENCIAS_APROV_AUTO);
                configuracao.setIMPOSTO_CRT(configWS.IMPOSTO_CRT);
                configuracao.setHORA_SINC_01(configWS.HORA_SINC_01);
                configuracao.setHORA_SINC_02(configWS.HORA_SINC_02);
                configuracao.setHORA_SINC_03(configWS.HORA_SINC_03);
                configuracao.setPERMITIR_ORCAMENTO(configWS.PERMITIR_ORCAMENTO);
                configuracao.setDIAS_VALIDADE_ORCAMENTO(configWS.DIAS_VALIDADE_ORCAMENTO);
                configuracao.setDIAS_CANCELAR_ORCAMENTO1(configWS.DIAS_CANCELAR_ORCAMENTO1);
                configuracao.setOPCAO_IMPOSTO(configWS.OPCAO_IMPOSTO);
                configuracao.setTRIB_IRPJ(UtilCalculos.ConvertValorToBigDecimal(configWS.TRIB_IRPJ, 3));
                configuracao.setTRIB_CSLL(UtilCalculos.ConvertValorToBigDecimal(configWS.TRIB_CSLL, 3));
                configuracao.setIMP_IRPJ(UtilCalculos.ConvertValorToBigDecimal(configWS.IMP_IRPJ, 3));
                configuracao.setIMP_CSLL1(UtilCalculos.ConvertValorToBigDecimal(configWS.IMP_CSLL, 3));
                configuracao.setCONTRIBUINTE_IPI(configWS.CONTRIBUINTE_IPI);
                configuracao.setBLOQ_VENDA_SEM_ESTOQUE(configWS.BLOQ_VENDA_SEM_ESTOQUE);
                configuracao.setBLOQ_VENDA_ACIMA_LIM_CRED(configWS.BLOQ_VENDA_ACIMA_LIM_CRED);
                configuracao.setBLOQ_VENDA_PRAZO_DEBITO(configWS.BLOQ_VENDA_PRAZO_DEBITO);
                configuracao.setBLOQ_EDIT_DADOS_CONSULTA_CNPJ(configWS.BLOQ_EDIT_DADOS_CONSULTA_CNPJ);
                configuracao.setAG_INT_VENDA_SOMENTE_SEQ(configWS.AG_INT_VENDA_SOMENTE_SEQ);
                configuracao.setAG_INT_VISUALIZAR_PROX_DIAS(configWS.AG_INT_VISUALIZAR_PROX_DIAS);
                configuracao.setAG_INT_VENDAS_FORA_AGENDA(configWS.AG_INT_VENDAS_FORA_AGENDA);
                configuracao.setAG_INT_QTD_CLIENTE_VISUALIZAR(configWS.AG_INT_QTD_CLIENTE_VISUALIZAR);
                configuracao.setPERMITIR_REALIZAR_TROCA(configWS.PERMITIR_REALIZAR_TROCA);
                configuracao.setPERMITIR_REALIZAR_DEVOLUCAO(configWS.PERMITIR_REALIZAR_DEVOLUCAO);
                configuracao.setPERMITIR_REALIZAR_TROCA_LIVRE(configWS.PERMITIR_REALIZAR_TROCA_LIVRE);
                configuracao.setPERMITIR_BONIFICACAO(configWS.PERMITIR_BONIFICACAO);
                configuracao.setULT_VERSAO_LIB_MOBILE(configWS.ULT_VERSAO_LIB_MOBILE);
                // Print parameters are reset first, so a reply without PARAM_IMPRESSAO leaves none
                // stored.
                configuracao.setPARAMETROS_IMPRESSAO(null);

                if (configWS.PARAM_IMPRESSAO != null) {

                    PARAMETROS_IMPRESSAO parametros_impressao = new PARAMETROS_IMPRESSAO();

                    parametros_impressao.setORDEM_IMPRESSAO(configWS.PARAM_IMPRESSAO.ORDEM_IMPRESSAO);
                    // 'S' flags become booleans; any other value becomes false.
                    parametros_impressao.setIMPRIMIR_DESCONTO(configWS.PARAM_IMPRESSAO.IMPRIMIR_DESCONTO.equals("S"));
                    parametros_impressao.setMENSAGEM_PEDIDO(configWS.PARAM_IMPRESSAO.MENSAGEM_PEDIDO);
                    parametros_impressao.setMENSAGEM_VENDA_PRAZO(configWS.PARAM_IMPRESSAO.MENSAGEM_VENDA_PRAZO);
                    parametros_impressao.setFABRICA_LOCALIDADE(configWS.PARAM_IMPRESSAO.FABRICA_LOCALIDADE);
                    parametros_impressao.setCONTROLE_ENTREGA(configWS.PARAM_IMPRESSAO.CONTROLE_ENTREGA.equals("S"));
                    parametros_impressao.setIMPRIMIR_CODIGO_DAV(configWS.PARAM_IMPRESSAO.IMPRIMIR_CODIGO_DAV.equals("S"));
                    parametros_impressao.setIMPRIMIR_DESCONTOS_DAV(configWS.PARAM_IMPRESSAO.IMPRIMIR_DESCONTOS_DAV.equals("S"));
                    parametros_impressao.setIMPRIMIR_CST_DAV(configWS.PARAM_IMPRESSAO.IMPRIMIR_CST_DAV.equals("S"));
                    parametros_impressao.setIMPRIMIR_NCM_DAV(configWS.PARAM_IMPRESSAO.IMPRIMIR_NCM_DAV.equals("S"));
                    parametros_impressao.setIMPRIMIR_OBSERVACAO_PRODUTO(configWS.PARAM_IMPRESSAO.IMPRIMIR_OBSERVACAO_PRODUTO.equals("S"));
                    parametros_impressao.setIMPRIMIR_OBS_PEDIDO(configWS.PARAM_IMPRESSAO.IMPRIMIR_OBS_PEDIDO.equals("S"));

                    configuracao.setPARAMETROS_IMPRESSAO(parametros_impressao);
                }

                // A configuration without ID is inserted, otherwise updated.
                if (configuracao.getID() == null) {
                    bll.InsertConfiguracao(configuracao);
                } else {
                    bll.UpdateConfiguracao(configuracao);
                }

                //gravar os parâmetros do forca de venda
                ParametrosVendas_BLL parametrosVendas_bll = new ParametrosVendas_BLL(context);
                // Discount-block and rounding flags go to the sales parameters.
                parametrosVendas_bll.GravarParametrosVendas(configWS.FLG_BLOC_DESC_GERAL, configWS.FLG_ARRED_TRUNC);
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando Parâmetros do sistema");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.PARAMETROS_EMPRESA) {
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            //buscar dados da empresa
            Empresa_BLL bll = new Empresa_BLL(context);
            EMPRESA empresa = bll.BuscarEmpresa();

            //caso a empresa seja nula, inserir uma nova
            boolean configuracaoInsert = false;
            // No company row yet: a new one will be inserted instead of updated.
            if (empresa == null) {
                configuracaoInsert = true;
                empresa = new EMPRESA();
            }

            RetornoWS item = ws.lstRetornoWS != null && ws.lstRetornoWS.size() > 0 ? ws.lstRetornoWS.get(0) : null;
            // Only the first item is used, and only when it is a wsEmpresa.
            if (item instanceof wsEmpresa) {
                wsEmpresa empresaWS = (wsEmpresa) item;

                empresa.setCHAVE(empresaWS.CHAVE);
                empresa.setBAIRRO(empresaWS.BAIRRO);
                empresa.setCEP(empresaWS.CEP);
                empresa.setCIDADE(empresaWS.CID);
                empresa.setCNPJ(empresaWS.CNPJ);
                empresa.setENDERECO(empresaWS.ENDERECO);
                empresa.setESTADO(empresaWS.UF);
                empresa.setFAX(empresaWS.FAX);
                empresa.setIE(empresaWS.IE);
                empresa.setNOMEFANTASIA(empresaWS.NOM_FANT);
                empresa.setNUMERO(empresaWS.NUM);
                empresa.setRAZAOSOCIAL(empresaWS.RAZAO);
                empresa.setSITE(empresaWS.SITE);
                empresa.setTELEFONE(empresaWS.FONE);

                ParametrosForcaVenda_BLL parametrosForcaVenda_bll = new ParametrosForcaVenda_BLL(context);
                // E-mail settings live in a separate PARAMETROS_FORCA_VENDA row, created when none
                // exists.
                PARAMETROS_FORCA_VENDA parametrosForcaVenda = parametrosForcaVenda_bll.BuscarParametroForcaVenda();

                if (parametrosForcaVenda == null) {
                    parametrosForcaVenda = new PARAMETROS_FORCA_VENDA();
                }

                parametrosForcaVenda.setPROVEDOR_EMAIL(empresaWS.PROV_EMAIL);
                parametrosForcaVenda.setSERVIDOR_EMAIL(empresaWS.SERV_EMAIL);
                parametrosForcaVenda.setEMAIL_EMAIL(empresaWS.EMAIL_EMAIL);
                parametrosForcaVenda.setPORTA_EMAIL(empresaWS.PORTA_EMAIL);
                parametrosForcaVenda.setSENHA_EMAIL(empresaWS.SENHA_EMAIL);
                // SSL_EMAIL is stored as its text form through String.valueOf.
                parametrosForcaVenda.setSSL_EMAIL(String.valueOf(empresaWS.SSL_EMAIL));

                // Insert or update chosen by whether a company row existed before this reply.
                if (configuracaoInsert) {
                    bll.InsertEmpresa(empresa);
                } else {
                    bll.UpdateEmpresa(empresa);
                }

                // The parameter row is inserted when it has no ID, otherwise updated.
                if (parametrosForcaVenda.getID() == null) {
                    parametrosForcaVenda_bll.InsertParematroForcaVenda(parametrosForcaVenda);
                } else {
                    parametrosForcaVenda_bll.UpdateParematroForcaVenda(parametrosForcaVenda);
                }
            }

            listener.onTaskCompleted(ws, finalizado, "Buscando Parâmetros do sistema");

            SincronizarDados();

        } else if (BuscarSincAtual().getTipoSinc() == DadosSincronizacao.TipoSincronizacao.LOGOMARCA_CLIENTE1) {

            // Nothing is stored; the listener receives the reply.
            AtualizacaoFinalizada(BuscarSincAtual().getTipoSinc());
            boolean finalizado = false;

            listener.onTaskCompleted(ws, finalizado, "");

            SincronizarDados();

        } else {

            // Any other current type, including NENHUMA, hands the reply to the listener as
            // finished without starting another request; replies to single-shot methods end here
            // when no step is queued.
            listener.onTaskCompleted(ws, true, "");
        }
    }

    //retorna a primeira sincronização ainda não executada
    private DadosSincronizacao BuscarSincAtual() {
        // Linear scan in queue order.
        for (DadosSincronizacao dados : lstTipoSinc1) {
            if (!dados.getExecutado()) {
                return dados;
            }
        }
        // NENHUMA stands for an exhausted or empty queue; returning an object instead of null lets
        // callers use getTipoSinc without a null check.
        return new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.NENHUMA, false);
    }

    //marca a sincronização do tipo informado como executada
    private void AtualizacaoFinalizada(DadosSincronizacao.TipoSincronizacao tipoSinc) {
        // Marks the first entry with this type, whether or not it was already executed.
        for (DadosSincronizacao dados : lstTipoSinc1) {
            if (dados.getTipoSinc() == tipoSinc) {
                dados.setExecutado(true);
                // Stops after the first match, so only one entry is marked.
                break;
            }
        }
    }

}
