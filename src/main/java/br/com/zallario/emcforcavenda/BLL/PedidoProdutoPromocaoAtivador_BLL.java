/*
 * Forwards insert, delete and lookup of promotion activator rows to
 * PedidoProdutoPromocaoAtivador_DAL, with a new DAL object per call. Delete and lookup take an
 * order number. PedidoProdutoPromocao_BLL stamps each activator with its order number and key
 * before inserting, and deletes by order when an order's promotions are rewritten.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutoPromocaoAtivador_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;

import java.util.List;

public class PedidoProdutoPromocaoAtivador_BLL extends BaseClass_BLL {

    public PedidoProdutoPromocaoAtivador_BLL(Context context) {
        super(context);
    }

    public void InsertPedidoProdutoPromocaoAtivador(PEDIDO_PRODUTO_PROMOCAO_ATIVADOR pAtivador){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoAtivador_DAL mDal = new PedidoProdutoPromocaoAtivador_DAL(this.context);
        mDal.InsertPedidoProdutoPromocaoAtivador(pAtivador);
    }

    public void DeletePedidoProdutoPromocaoAtivador(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoAtivador_DAL mDal = new PedidoProdutoPromocaoAtivador_DAL(this.context);
        mDal.DeletePedidoProdutoPromocaoAtivador(pNumeroPedido);
    }

    /**
     * Returns the DAL's list for the order as is; no filtering or null handling is added here.
     */
    public List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR>BuscarPedidoProdutoPromocaoAtivador(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocaoAtivador_DAL mDal = new PedidoProdutoPromocaoAtivador_DAL(this.context);
        return mDal.BuscarPedidoProdutoPromocaoAtivador(pNumeroPedido);
    }

}
