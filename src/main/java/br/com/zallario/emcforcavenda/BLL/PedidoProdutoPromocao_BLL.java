/*
 * Stores the promotions applied to an order together with their activator and benefit children.
 * GravarDadosPromocao rewrites an order: it deletes the order's promotions and children, then
 * inserts each given promotion. Each promotion insert then inserts its own children, stamped with
 * the parent's order number and key. Reads go straight to the DAL.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutoPromocao_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;

import java.util.List;

public class PedidoProdutoPromocao_BLL extends BaseClass_BLL {

    public PedidoProdutoPromocao_BLL(Context context) {
        super(context);
    }

    /**
     * The parent row is written first. Then every activator and benefit gets the parent's
     * NUMERO_PEDIDO and CODIGO_CHAVE, so they can be deleted by order and linked to this
     * promotion. The child objects in the passed lists are changed in place.
     */
    public void InsertPedidoProdutoPromocao(PEDIDO_PRODUTO_PROMOCAO pPromocao){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocao_DAL mDal = new PedidoProdutoPromocao_DAL(this.context);
        mDal.InsertPedidoProdutoPromocao(pPromocao);

        PedidoProdutoPromocaoAtivador_BLL mAtivadorBLL = new PedidoProdutoPromocaoAtivador_BLL(this.context);
        PedidoProdutoPromocaoBeneficio_BLL mBeneficioBLL = new PedidoProdutoPromocaoBeneficio_BLL(this.context);

        //grava lista de Ativadores
        if(pPromocao.getLST_ATIVADORES_PROMOCAO() != null && pPromocao.getLST_ATIVADORES_PROMOCAO().size() > 0){
            for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR mAtivadores : pPromocao.getLST_ATIVADORES_PROMOCAO()){
                mAtivadores.setNUMERO_PEDIDO(pPromocao.getNUMERO_PEDIDO());
                mAtivadores.setCODIGO_CHAVE(pPromocao.getCODIGO_CHAVE());
                mAtivadorBLL.InsertPedidoProdutoPromocaoAtivador(mAtivadores);
            }
        }

        //grava lista de Benefícios
        if(pPromocao.getLST_BENEFICIOS_PROMOCAO() != null && pPromocao.getLST_BENEFICIOS_PROMOCAO().size() > 0){
            for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO mBeneficio : pPromocao.getLST_BENEFICIOS_PROMOCAO()){
                mBeneficio.setNUMERO_PEDIDO(pPromocao.getNUMERO_PEDIDO());
                mBeneficio.setCODIGO_CHAVE(pPromocao.getCODIGO_CHAVE());
                mBeneficioBLL.InsertPedidoProdutoPromocaoBeneficio(mBeneficio);
            }
        }
    }

    /**
     * Removes the promotion rows and then, using the same order number, its activators and
     * benefits, so no child rows of the order remain.
     */
    public void DeletePedidoProdutoPromocao(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocao_DAL mDal = new PedidoProdutoPromocao_DAL(this.context);
        mDal.DeletePedidoProdutoPromocao(pNumeroPedido);

        PedidoProdutoPromocaoAtivador_BLL mAtivadorBLL = new PedidoProdutoPromocaoAtivador_BLL(this.context);
        PedidoProdutoPromocaoBeneficio_BLL mBeneficioBLL = new PedidoProdutoPromocaoBeneficio_BLL(this.context);

        mAtivadorBLL.DeletePedidoProdutoPromocaoAtivador(pNumeroPedido);
        mBeneficioBLL.DeletePedidoProdutoPromocaoBeneficio(pNumeroPedido);
    }

    public List<PEDIDO_PRODUTO_PROMOCAO>BuscarPedidoProdutoPromocao(String pNumeroPedido){
        //Instancia o objeto para acessar o DAL
        PedidoProdutoPromocao_DAL mDal = new PedidoProdutoPromocao_DAL(this.context);
        return mDal.BuscarPedidoProdutoPromocao(pNumeroPedido);
    }

    /**
     * Replace-all write. A null or empty order number does nothing, not even the delete. Otherwise
     * the order's existing data is always cleared first, so a null list leaves the order with no
     * promotions. Each promotion receives the order number before insertion, and
     * InsertPedidoProdutoPromocao copies it on to the children.
     */
    public void GravarDadosPromocao(String pNumeroPedido, List<PEDIDO_PRODUTO_PROMOCAO> pLstPromocoes){
        if (pNumeroPedido != null && !pNumeroPedido.equals("")) {
            this.DeletePedidoProdutoPromocao(pNumeroPedido);

            //grava lista de promoções
            if(pLstPromocoes != null){
                for (PEDIDO_PRODUTO_PROMOCAO mPromocao : pLstPromocoes){
                    mPromocao.setNUMERO_PEDIDO(pNumeroPedido);
                    this.InsertPedidoProdutoPromocao(mPromocao);
                }
            }
        }
    }
}
