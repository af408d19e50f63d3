package br.com.zallario.emcforcavenda.BLL;
import android.content.Context;
import android.os.AsyncTask;

import br.com.zallario.emcforcavenda.BLL.WS.ItemPedido;
import br.com.zallario.emcforcavenda.BLL.WS.Pedido;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocao;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocaoAtivador;
import br.com.zallario.emcforcavenda.BLL.WS.wsPedidoProdutoPromocaoBeneficio;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs web-service calls off the UI thread. It takes String parameters and yields a
 * RetornoConsultaWS.
 */
public class ComunicaWebService extends AsyncTask<String, Void, RetornoConsultaWS> {

    public boolean ExisteConexao()
    {
        return true;
    }

    /**
     * Used by every BLL constructor and by AcertarDecimais in BuscarPedidoEnvio, so it must be set
     * before that method runs.
     */
    private Context context;

    public boolean isOnlineInternet()
    {
        return true;
    }

    /**
     * Operation names as string constants; each value matches its identifier except those ending
     * in 1.
     */
    public class InformacoesMedotos{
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
        /**
         * Identifiers ending in 1 map to strings without that suffix. The string is what
         * identifies the operation, so renaming the constant must leave the value intact.
         */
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
    }

    /**
     * Builds the web-service order for numeroPedido from the local tables, including items and
     * promotions. Returns null when no order matches or the order has no products, so callers must
     * check before sending.
     */
    private Pedido BuscarPedidoEnvio(String numeroPedido)
    {
        //Variaveis
        PEDIDO pedido = null;
        List<PEDIDO_PRODUTOS> itensPedido = new ArrayList<>();
        Pedido_BLL bc = new Pedido_BLL(context);
        PedidoProdutos_BLL bcPedidosProdutos = new PedidoProdutos_BLL(context);
        List<PEDIDO> lstPedido = bc.BuscarPedidos(numeroPedido);
        int qtdePedido = lstPedido.size();

        if (qtdePedido > 0)
        {
            // Only the first match is used if BuscarPedidos returns several orders for the number.
            pedido = lstPedido.get(0);
            itensPedido = bcPedidosProdutos.BuscarTodosPedidoProdutos(numeroPedido,null,true,null, false);
        }

        // An order whose product list is empty is treated like a missing order and yields null.
        if ((pedido != null) && (itensPedido.size() > 0)) {

            Pedido pedidoNovo = new Pedido();
            pedidoNovo.Numero = pedido.getNUMERO();
            pedidoNovo.Cliente = pedido.getCLIENTE();
            pedidoNovo.Vendedor = pedido.getVENDEDOR();
            pedidoNovo.Observacao = pedido.getOBSERVACAO();
            pedidoNovo.Data = pedido.getDATA();
            // Order status is always sent as "P", whatever is stored locally.
            pedidoNovo.Status = "P";
            // Integer.parseInt throws NumberFormatException when the stored payment is null, empty
            // or not numeric. This aborts the whole conversion.
            pedidoNovo.Pagamento = Integer.parseInt(pedido.getPAGAMENTO());
            pedidoNovo.ValorEntrada = pedido.getENTRADA();
            pedidoNovo.Total = UtilCalculos.ConvertValorToBigDecimal(pedido.getTOTAL(),4);
            // Order-level discount/surcharge is the current total minus the value before it was
            // applied. For example, Total 95.0000 with a previous value of 100 gives -5.0000;
            // 110.00 gives +10.0000. BigDecimal.subtract throws NullPointerException if
            // getVALOR_ANTERIOR_DESC_ACR() is null, so that field must always be filled.
            pedidoNovo.ValorDescAcrescPedido = UtilCalculos.ConvertValorToBigDecimal(pedidoNovo.Total.subtract(pedido.getVALOR_ANTERIOR_DESC_ACR()),4);
            // A null flag is sent as "N".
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
            // Optional values below are sent as zero instead of null.
            pedidoNovo.PercMarkupVenda = pedido.getPERC_MARKUP_VENDA() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getPERC_MARKUP_VENDA(),4) : BigDecimal.ZERO;
            pedidoNovo.ValorDebCredNegDescAcresc = pedido.getVALOR_DEB_CRED_DESC_ACR() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DEB_CRED_DESC_ACR(),4) : BigDecimal.ZERO;
            pedidoNovo.ObservacaoCobranca = pedido.getOBSERVACAO_COBRANCA();
            pedidoNovo.VlrDescAcresAjustePagto = pedido.getVLR_DESC_ACRES_AJUSTE_PAGTO();
            pedidoNovo.ValorDescontoPromocao = pedido.getDESCONTO_PROMOCAO();
            pedidoNovo.NumPedidoOirgem = pedido.getNUM_PED_ORIGEM();
            pedidoNovo.TipoPedido = pedido.getTIPO_PEDIDO();
            // An empty type string counts as absent and is sent as null.
            pedidoNovo.TipoDescAcrFinzalizarPed = pedido.getTIPO_DESC_ACRES_FIN_PED() != null && !pedido.getTIPO_DESC_ACRES_FIN_PED().equals("") ? pedido.getTIPO_DESC_ACRES_FIN_PED() : null;
            pedidoNovo.ValorDescAcrFinzalizarPed = pedido.getVALOR_DESC_ACRES_FIN_PED() != null ? UtilCalculos.ConvertValorToBigDecimal(pedido.getVALOR_DESC_ACRES_FIN_PED(),4) : BigDecimal.ZERO;
            // A missing or zero price table code is sent as -1, so the receiver never gets 0 or
            // null.
            pedidoNovo.CodTabelaPreco = pedido.getCOD_TABELA_PRECO() != null && pedido.getCOD_TABELA_PRECO() != 0 ? pedido.getCOD_TABELA_PRECO() : -1;

            //Itens do pedido
            List<ItemPedido> lstItensPedido = new ArrayList<>();

            //Itens só são enviados com total positivo e pagamento informado ou pedido de troca, devolução ou bonificação
            if((pedidoNovo.Total.compareTo(BigDecimal.ZERO) == 1) && ((pedidoNovo.Pagamento > 0) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.TROCA) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.DEVOLUCAO) ||
                    pedidoNovo.TipoPedido.equals(PEDIDO.TipoPedido.BONIFICACAO)))
            {
                // Runs only when the preceding condition holds: compareTo == 1 means Total
                // strictly above zero. Otherwise the order is still sent with an empty item array.
                // With Pagamento <= 0, TipoPedido must be non-null or the equals calls throw.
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
                    // Items are likewise always sent with status "P".
                    itens.Status = "P";
                    // Local flag "F" is sent as "S"; every other value passes through unchanged.
                    // getITEM_PROMOCAO() must not be null here.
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
                    // A missing seller credit/debit is sent as zero.
                    itens.ValorDebCredVendedor = item.getCRED_DEB_VENDEDOR() == null ? BigDecimal.ZERO : item.getCRED_DEB_VENDEDOR();

                    //Lançar o valor dos descontos / Acréscimos aplicados no produto
                    BigDecimal TotalParcialAux = itens.PrecoTabela.multiply(itens.Quantidade1);
                    // The table total is adjusted with 3 as the decimals argument before being
                    // compared with the stored item value.
                    TotalParcialAux = UtilCalculos.AcertarDecimais(TotalParcialAux, 3, context);
                    // Difference between the item's previous discount/surcharge total and the
                    // rounded table total. For example, PrecoTabela 10.00 × Quantidade1 3 gives
                    // 30.000, and a previous total of 27.00 yields -3.00. Negative means a
                    // discount, positive a surcharge.
                    itens.ValorDescAcrescProd = itens.ValorDescAcrescimoProdTotItem.subtract (TotalParcialAux);

                    lstItensPedido.add(itens);

                }
            }

            // Pre-sizing lets toArray fill this array directly. The result is never null; it is
            // empty when the item condition failed.
            pedidoNovo.itensPedido = new ItemPedido[lstItensPedido.size()];
            pedidoNovo.itensPedido = lstItensPedido.toArray(pedidoNovo.itensPedido);

            //Recuperar as promoções lançadas no pedido
            PedidoProdutoPromocao_BLL blPedidoProdutoPromocao = new PedidoProdutoPromocao_BLL(context);
            // Promotions are read and sent even when the item list above was left empty.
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
                    // Only runs for a non-empty list. For null or empty lists the activator field
                    // keeps whatever value wsPedidoProdutoPromocao gives it.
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
                    wsPedidoProdutoPromocao.LST_ATIVADORES_PROMOCAO = lstWsPedidoProdutoPromocaoAtivador.toArray(wsPedidoProdutoPromocao.LST_ATIVADORES_PROMOCAO);
                }

                //Validação para não enviar lista vazia
                if((promocao.getLST_BENEFICIOS_PROMOCAO() != null) && (promocao.getLST_BENEFICIOS_PROMOCAO().size() > 0)) {

                    //Preencher beneficios da promoção.
                    List<wsPedidoProdutoPromocaoBeneficio> lstWsPedidoProdutoPromocaoBeneficio = new ArrayList<>();
                    // Same rule as the activators: benefits are set only when at least one exists.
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

            // Always an array, empty when the order has no promotions.
            pedidoNovo.PedidoProdutoPromocao = new wsPedidoProdutoPromocao[lstWsPedidoProdutoPromocao.size()];
            pedidoNovo.PedidoProdutoPromocao = lstWsPedidoProdutoPromocao.toArray(pedidoNovo.PedidoProdutoPromocao);

            // Both item and promotion arrays are non-null at this point.
            return pedidoNovo;
        }

        // Reached when the order was not found or had no products.
        return null;
    }

}
