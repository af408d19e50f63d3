/*
 * Builds the order summary used for e-mail sending from stored data. BuscarPedidoEnvio loads the
 * order through Pedido_BLL, the client through Clientes_BLL and the seller through
 * Configuracao_BLL. It then works out the trade credit and the order-level discount or surcharge.
 * Last it calls BuscarPedidoProdutos, which turns each order item into an e-mail item carrying a
 * computed product discount or surcharge. Money values are BigDecimal, cut to 2 places with
 * UtilCalculos.TruncarDecimais.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.DAL.PedidoProdutos_DAL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PedidoProdutosEnvioEmail_BLL extends BaseClass_BLL {

    public PedidoProdutosEnvioEmail_BLL(Context context) {
        super(context);
    }

    /**
     * Reads the order's items through PedidoProdutos_DAL, passing null and false for the other
     * filters. For each item it copies package-level prices, quantity, totals, display code and
     * description. The stored product code is kept separately as the original code.
     */
    public  List<PEDIDO_PRODUTOS_ENVIO_EMAIL> BuscarPedidoProdutos(String pNumeroPedido){

        List<PEDIDO_PRODUTOS_ENVIO_EMAIL> mLstItens = new ArrayList<PEDIDO_PRODUTOS_ENVIO_EMAIL>();

        PedidoProdutos_DAL mDal = new PedidoProdutos_DAL(context);
        List<PEDIDO_PRODUTOS> mLstProdutos = mDal.BuscarTodosPedidoProdutos(pNumeroPedido, null, false, null, false);

        for (PEDIDO_PRODUTOS mProduto : mLstProdutos) {
            PEDIDO_PRODUTOS_ENVIO_EMAIL mPPEE = new PEDIDO_PRODUTOS_ENVIO_EMAIL();
            mPPEE.setCodigo(mProduto.getID());
            mPPEE.setPrecoTabela(mProduto.getPRECO_TABELA_MARKUP_EMBALAGEM());
            mPPEE.setPrecoVenda(mProduto.getPRECO_VENDA_EMBALAGEM());
            mPPEE.setQuantidade(mProduto.getQUANTIDADE_EMBALAGEM());
            mPPEE.setDesconto(mProduto.getDESCONTO());
            mPPEE.setTotalItem(mProduto.getTOTAL_ITEM());
            mPPEE.setNumeroPedido(mProduto.getNUMERO_PEDIDO());
            mPPEE.setProduto(mProduto.getCODIGO_EXIBICAO());
            mPPEE.setCodigoProdutoOriginal(mProduto.getPRODUTO());
            mPPEE.setDescricao(mProduto.getDESCRICAO_EXIBICAO());

            //Diferença entre o valor do item e o preço de tabela (markup) da quantidade, em 2 casas truncadas
            if(mProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() == null){

                // For composition items the difference is not cut again after subtracting. Both
                // operands are already at 2 places, so the result stays at 2 places.
                if(mProduto.getCOD_PROD_COMPOSICAO() != null && !mProduto.getCOD_PROD_COMPOSICAO().equals("")){
                    BigDecimal mValorBaseTabela = UtilCalculos.TruncarDecimais(mProduto.getQUANTIDADE_EMBALAGEM().multiply(mProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM()), 2);
                    BigDecimal mValorBaseMarkup = UtilCalculos.TruncarDecimais(mProduto.getQUANTIDADE_EMBALAGEM().multiply(UtilCalculos.TruncarDecimais(mProduto.getPRECO_TABELA_MARKUP_EMBALAGEM(), 2)), 2);
                    BigDecimal mValorDesconto = mValorBaseTabela.subtract(mValorBaseMarkup);
                    mPPEE.setValorDescAcrescProd(mValorDesconto);
                }else{
                    BigDecimal mValorBaseTotalItem = mProduto.getTOTAL_ITEM();
                    BigDecimal mValorBaseMarkup = UtilCalculos.TruncarDecimais(mProduto.getQUANTIDADE_EMBALAGEM().multiply(UtilCalculos.TruncarDecimais(mProduto.getPRECO_TABELA_MARKUP_EMBALAGEM(), 2)), 2);
                    BigDecimal mValorDesconto = UtilCalculos.TruncarDecimais(mValorBaseTotalItem.subtract(mValorBaseMarkup), 2);
                    mPPEE.setValorDescAcrescProd(mValorDesconto);
                }
            }else{
                BigDecimal mValorBaseTotalItem = mProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM();
                BigDecimal mValorBaseMarkup = UtilCalculos.TruncarDecimais(mProduto.getQUANTIDADE_EMBALAGEM().multiply(UtilCalculos.TruncarDecimais(mProduto.getPRECO_TABELA_MARKUP_EMBALAGEM(), 2)), 2);
                BigDecimal mValorDesconto = UtilCalculos.TruncarDecimais(mValorBaseTotalItem.subtract(mValorBaseMarkup), 2);
                mPPEE.setValorDescAcrescProd(mValorDesconto);
            }

            // The stored previous percentage, per-package value and item total are copied as they
            // are, next to the computed difference.
            mPPEE.setDescAcresPedido(mProduto.getDESC_ACRES_PRODUTO());
            mPPEE.setPercDescAcrescimoProd(mProduto.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD());
            mPPEE.setValorDescAcrescimoProd(mProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM());
            mPPEE.setValorDescAcrescimoProdTotItem(mProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM());
            mPPEE.setValorDebCredVendedor(mProduto.getCRED_DEB_VENDEDOR());
            mPPEE.setUnidade(mProduto.getUNIDADE());
            mPPEE.setFabrica(mProduto.getFABRICA());
            mPPEE.setCodEmbalagem(mProduto.getCOD_EMBALAGEM());
            mPPEE.setQtdEmbalagem(mProduto.getQTD_EMBALAGEM());
            mPPEE.setUndEmbalagem(mProduto.getUND_EMBALAGEM());

            mLstItens.add(mPPEE);
        }
        return mLstItens;
    }

    /**
     * Returns null when the order is not found. Otherwise it fills the header, client and seller
     * fields, then attaches the items as an array.
     */
    public PEDIDO_ENVIO_EMAIL BuscarPedidoEnvio(String pNumeroPedido){
        PEDIDO_ENVIO_EMAIL mReturn = null;

        Pedido_BLL pBLL = new Pedido_BLL(context);
        PEDIDO mPedido = pBLL.BuscarItemPedido(pNumeroPedido);

        if(mPedido != null){/*foi encontrado o registro no banco*/
            mReturn = new PEDIDO_ENVIO_EMAIL();

            //Instancia o objeto para buscar os dados do cliente
            Clientes_BLL mClientesBLL = new Clientes_BLL(this.context);
            CLIENTES mCliente = mClientesBLL.BuscarCliente(mPedido.getCLIENTE());

            Configuracao_BLL mConfiguracaoBLL = new Configuracao_BLL(this.context);
            CONFIGURACAO mConfiguracao = mConfiguracaoBLL.BuscarConfiguracao();

            mReturn.setNumero(mPedido.getNUMERO());
            mReturn.setCliCod(mPedido.getCLIENTE());

            // When the client lookup finds nothing, every client field stays unset; the summary is
            // still returned.
            if(mCliente != null){
                mReturn.setCliRazao(mCliente.getRAZAO_SOCIAL());
                mReturn.setCliNome(mCliente.getNOME());
                mReturn.setCliEnder(mCliente.getENDERECO());
                mReturn.setCliNum(mCliente.getNUMERO1());
                mReturn.setCliCompl(mCliente.getCOMPLEMENTO());
                mReturn.setCliBair(mCliente.getBAIRRO());
                mReturn.setCliCid(mCliente.getCIDADE());
                mReturn.setCliUF(mCliente.getESTADO());
                mReturn.setCliCEP(mCliente.getCEP());
                mReturn.setCliFone(mCliente.getTELEFONE());
                mReturn.setCliCel(mCliente.getCELULAR());
                mReturn.setCliCNPJ(mCliente.getCNPJ_CPF());
                mReturn.setCliIE(mCliente.getIE_CI());
            }

            // Seller code and name come from the configuration record, not from the order.
            mReturn.setVendCod(mConfiguracao.getCODIGO_VENDEDOR());
            mReturn.setVendNome(mConfiguracao.getNOME_VENDEDOR());
            mReturn.setObservacao(mPedido.getOBSERVACAO());
            mReturn.setData(mPedido.getDATA());

            //Verifica se possui credito de troca
            BigDecimal mValorCreditoTroca = BigDecimal.ZERO;
            String mTextoCreditoTroca = "";
            // Payment code "08" marks trade credit and must match exactly, so "8" is not detected
            // here. The first payment method is checked before the second, so only one value is
            // used. Example: FORMA_PAGAMENTO2 "08" with VALOR_FORMA2 50 sets the credit to 50. It
            // also adds " [Créd. Troca: R$ …]" with the amount formatted to 2 places by
            // UtilEMC.FormatarNumero.
            if(mPedido.getFORMA_PAGAMENTO1() != null && mPedido.getFORMA_PAGAMENTO1().equals("08")){
                mValorCreditoTroca = mPedido.getVALOR_FORMA1();
                mTextoCreditoTroca = " [Créd. Troca: R$ "+UtilEMC.FormatarNumero(mPedido.getVALOR_FORMA1(), 2, true)+"]";
            } else if(mPedido.getFORMA_PAGAMENTO2() != null && mPedido.getFORMA_PAGAMENTO2().equals("08")){
                mValorCreditoTroca = mPedido.getVALOR_FORMA2();
                mTextoCreditoTroca = " [Créd. Troca: R$ "+UtilEMC.FormatarNumero(mPedido.getVALOR_FORMA2(), 2, true)+"]";
            }

            // If DESC_PAGTO is null, string concatenation produces the text "null" followed by the
            // credit text.
            mReturn.setPagtoDesc(mPedido.getDESC_PAGTO()+mTextoCreditoTroca);
            mReturn.setTotal(mPedido.getTOTAL());

            // Order-level difference is TOTAL minus the value before the order discount or
            // surcharge, e.g. 95.00 - 100.00 = -5.00. subtract is called directly, so both values
            // must be non-null here. The setters below substitute zero for nulls.
            mReturn.setValorDescAcrescPedido(mPedido.getTOTAL().subtract(mPedido.getVALOR_ANTERIOR_DESC_ACR()));
            mReturn.setDescAcresPedido(mPedido.getDESC_ACRES_PEDIDO());
            mReturn.setValorDescAcrescimo(mPedido.getVALOR_DESC_ACRESCIMO2() != null ? mPedido.getVALOR_DESC_ACRESCIMO2() : BigDecimal.ZERO);
            mReturn.setValorAnteriorDescAcrescimo(mPedido.getVALOR_ANTERIOR_DESC_ACR() != null ? mPedido.getVALOR_ANTERIOR_DESC_ACR() : BigDecimal.ZERO);

            // A null order type falls back to PEDIDO for this flag. setTipoPedido below receives
            // the raw value, which may be null.
            mReturn.setOrcamento(mPedido.getTIPO_PEDIDO() != null ? mPedido.getTIPO_PEDIDO() : PEDIDO.TipoPedido.PEDIDO);
            mReturn.setValidadeOrcamento(mPedido.getDATA_VALIDADE());

            mReturn.setTipoPedido(mPedido.getTIPO_PEDIDO());

            mReturn.setEntrada(mPedido.getENTRADA());

            //Setar valor Crédito de Troca
            mReturn.setCreditoTroca(mValorCreditoTroca);
        }

        // Item data is loaded only for an order that exists.
        if(mReturn == null){
            return null;
        }

        //Busca dados dos Produtos
        List<PEDIDO_PRODUTOS_ENVIO_EMAIL> mLstProdutos = this.BuscarPedidoProdutos(pNumeroPedido);

        //Carrega a lista de itens do pedido no objeto retorno
        mReturn.itensPedido = new PEDIDO_PRODUTOS_ENVIO_EMAIL[mLstProdutos.size()];
        // Copies the list into an array of the same size, so an order without items gets an empty
        // array rather than null.
        for(int i = 0; i < mLstProdutos.size(); i++){
            mReturn.itensPedido[i] = mLstProdutos.get(i);
        }

        return mReturn;
    }
}
