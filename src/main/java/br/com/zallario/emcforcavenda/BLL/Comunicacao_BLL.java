package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;
import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered list of synchronization steps from the menu flags, and starts web service
 * requests that report back through ICompletedWebServiceComunicacao, which this class implements
 * itself.
 */
public class Comunicacao_BLL extends BaseClass_BLL implements ICompletedWebServiceComunicacao {

    IRetornoActivityTarefaCompleta listener;

    //guardar parametros para sincronização enviados do menu.
    List<DadosSincronizacao> lstTipoSinc1;

    //flags que indicam se o recebimento de cada cadastro será limpo.
    boolean ClienteLimpar = false;
    /**
     * Set only from the constructor. Each flag makes the matching transfer start over and receive
     * every record again instead of only the new ones.
     */
    boolean ProdutoLimpar = false;
    boolean FormaPagtoLimpar = false;
    boolean SituacaoCreditoLimpar = false;

    //quantidade de registros se houver mais será necessário enviar mais requisições para sincronizar os demais registros.
    int TotalDadosClientesMaxSinc = 100;
    /**
     * Products allow ten times as many records per request as clients do: 1000 against 100.
     */
    int TotalDadosProdutosMaxSinc = 1000;

    //contabiliza o total de registros transferidos do aparelho para o servidor para calcular a porcentagem de registros tranferidos.
    int TotalRegistrosCalPerc = 0;

    // lista que os municipios durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaMunicipios = new ArrayList<>();

    // lista que as federações durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaFederacoes = new ArrayList<>();

    // lista que as roteiros durante as pesquisas dos clientes em tabelas secundarias.
    List<String> ListaRoteiros = new ArrayList<>();
    //Variaveis usadas para o envio de cliente na situacao de credito com a verificacao dos clientes enviados
    List<String> ListaClientesSitCredito = null;
    /**
     * The lists that start as null have no value until filled elsewhere. The lists created here
     * start empty for each instance.
     */
    List<String> ListaClientesSitCreditoEnviados = new ArrayList<>();
    List<String> ListaClientesSinc1 = null;
    List<String> ListaClientesSincRecebidos1 = new ArrayList<>();
    List<String> ListaProdutoSinc = null;
    List<String> ListaProdutosSincRecebidos = new ArrayList<>();

    /**
     * The four Limpar flags are stored even when tipoSincronizacaoCompleta is false. They also
     * decide which code-check steps the constructor queues.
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

        super(context);
        this.listener = listener;
        this.ClienteLimpar = ClienteLimpar;
        this.ProdutoLimpar = ProdutoLimpar;
        this.FormaPagtoLimpar = FormaPagtoLimpar;
        this.SituacaoCreditoLimpar = SituacaoCreditoLimpar;
        // Clearing the client data overrides the caller, so the CADASTRADOS1 step is queued
        // instead of CODIGO_ALTERADOS1 whenever ClienteLimpar is true.
        verificarClienteCodigoAlterado = ClienteLimpar ? false : verificarClienteCodigoAlterado;
        // Same rule for products: with ProdutoLimpar true, the registered-products step is queued
        // rather than the changed-code step, whichever web service version is configured.
        verificarProdutoCodigoAlterado = ProdutoLimpar ? false : verificarProdutoCodigoAlterado;

        // Built fresh for each instance and filled in a fixed append order. It stays empty when
        // tipoSincronizacaoCompleta is false, whatever the other flags say.
        lstTipoSinc1 = new ArrayList<>();
        // Buscando Versao das WS antes de cada procedimento de sincronização.
        if (tipoSincronizacaoCompleta) {
            // The version and equipment checks go ahead of every other step, but only for these
            // five flags. A run that asks only for enviarRecebeTabelaPreco gets no version check
            // queued.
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

            // Deleted clients are sent before the code check and before clients are received.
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

                // Tax protocol, TIPI, segment and exchange credit steps are queued only with
                // enviarRecebeCliente, and always after the client routes.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_UF, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PROTOCOLO_ST_CEST1, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_TIPI_UF, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.SEGMENTOS_CLIENTE, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.BUSCAR_CREDITO_TROCA_CLIENTE, false));
            }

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
                    // Only the newer web service gets this list step. The older branch queues the
                    // full ALTERADOS1 or CADASTRADOS1 transfer and nothing else.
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


                // These six product steps are queued in both branches, after the base product
                // transfer.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_COMPOSICAO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_ALTERNATIVO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_FRACAO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_GRUPO, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_MAIS_VENDIDOS, false));
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PRODUTOS_PROMOCAO1, false));

            }

            // The payment, price table, credit situation and sales configuration blocks are
            // independent. Each one adds its steps only when its own flag is set, in this order.
            if (enviarRecebeFormaPagto) {
                //recebe todas as formas de pagamento do sistema retaguarda
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.FORMA_PAGTO1, false));
            }

            // Price table steps do not depend on enviarRecebeCliente or enviarRecebeProduto, so
            // they can be queued on their own.
            if (enviarRecebeTabelaPreco) {
                //seleciona a tabela de preços a ser utilizadao no orçamento
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS, false));
                // Recebe as informações de % de iptu e desconto que podem ser definidos para o cliente.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECOS_DIREFENCIADO, false));
                //Recebe as tabelas de preços credenciados para o vendedor atual
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.TABELA_PRECO_VENDEDOR, false));

            }

            if (enviarRecebeSituacaoCredito) {
                //recebe dados da Situação do credito
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.SITUACAO_CREDITO, false));
            }

            if (enviarRecebeConfiguracaoVendasEfetuarVendas) {
                // Configurações da Empresa
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PARAMETROS_CONFIGURACAO, false));
                // Sent right after the configuration parameters, in the same block.
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.PARAMETROS_EMPRESA, false));
                // Logomarca do Cliente
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.LOGOMARCA_CLIENTE1, false));
                // Motivos de não venda
                this.lstTipoSinc1.add(new DadosSincronizacao(DadosSincronizacao.TipoSincronizacao.MOTIVOS_NAO_VENDA1, false));
            }
        }
    }

    private String BuscarCaminhoServidorServidor() {
        String s;
        CONFIGURACAO config = new Configuracao_BLL(context).BuscarConfiguracao();
        if (config != null) {
            // A selection of "1" uses WEB_SERVICE and "2" uses WEB_SERVICE2. Any other value, or a
            // missing configuration, gives "localhost".
            if (config.getSELECAO_WEBSERVICE().equals("1")) {
                s = config.getWEB_SERVICE().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            } else if (config.getSELECAO_WEBSERVICE().equals("2")) {
                s = config.getWEB_SERVICE2().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            } else {
                s = "localhost";
            }
        } else {
            s = "localhost";
        }

        return s;
    }

    /**
     * Shared by all the Buscar methods. Each call replaces it, so it only ever refers to the most
     * recently started request.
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
        // Passes this object as the completion handler, so the result comes back through this
        // class's ICompletedWebServiceComunicacao methods rather than to the caller.
        ws1 = new ComunicaWebService(this, mensagem, context);
        // The device code goes with the operation name so the server can check that this equipment
        // is registered.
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
        ws1.execute("RETORNAR_LOGOMARCA");
    }

}
