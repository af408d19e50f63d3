/*
 * Forwards insert, delete and lookup of promotion benefit rows to
 * PedidoProdutoPromocaoBeneficio_DAL, with a new DAL object per call. Delete and lookup take an
 * order number. PedidoProdutoPromocao_BLL stamps each benefit with its order number and key before
 * inserting, and deletes by order when an order's promotions are rewritten.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutoPromocaoBeneficio_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;

import java.util.List;

public class PedidoProdutoPromocaoBeneficio_BLL extends BaseClass_BLL {

    public PedidoProdutoPromocaoBeneficio_BLL(Context context) {
        super(context);
    }

    public void InsertPedidoProdutoPromocaoBeneficio(PEDIDO_PRODUTO_PROMOCAO_BENEFICIO pBeneficio){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoBeneficio_DAL mDal = new PedidoProdutoPromocaoBeneficio_DAL(this.context);
        mDal.InsertPedidoProdutoPromocaoBeneficio(pBeneficio);
    }

    public void DeletePedidoProdutoPromocaoBeneficio(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoBeneficio_DAL mDal = new PedidoProdutoPromocaoBeneficio_DAL(this.context);
        mDal.DeletePedidoProdutoPromocaoBeneficio(pNumeroPedido);
    }

    /**
     * Returns the DAL's list for the order as is; no filtering or null handling is added here.
     */
    public List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> BuscarPedidoProdutoPromocaoBeneficio(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoBeneficio_DAL mDal = new PedidoProdutoPromocaoBeneficio_DAL(this.context);
        return mDal.BuscarPedidoProdutoPromocaoBeneficio(pNumeroPedido);
    }

}
