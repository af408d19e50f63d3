/*
 * Business layer for promotion product rows tied to payment methods. Each call opens a new
 * PromocaoProdutosFormaPagto_DAL on the inherited context. Rows are added one at a time and
 * removed only all together.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PromocaoProdutosFormaPagto_DAL;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS_FORMA_PAGTO;

import java.util.List;

public class PromocaoProdutosFormaPagto_BLL extends BaseClass_BLL {

    public PromocaoProdutosFormaPagto_BLL(Context context) {
        super(context);


    }


    public void InsertPromocaoProdutosFormaPagto(PROMOCAO_PRODUTOS_FORMA_PAGTO entidade) {
        PromocaoProdutosFormaPagto_DAL dal = new PromocaoProdutosFormaPagto_DAL(this.context);
        dal.InsertPromocaoProdutosFormaPagto(entidade);
    }

    public void DeleteTodasPromocaoProdutosFormaPagto() {
        PromocaoProdutosFormaPagto_DAL dal = new PromocaoProdutosFormaPagto_DAL(this.context);
        dal.DeleteTodasPromocaoProdutosFormaPagto();
    }


    /**
     * Returns the list the DAL builds for the promotion id and main product code; nothing here
     * filters or sorts it further.
     */
    public List<PROMOCAO_PRODUTOS_FORMA_PAGTO> BuscarPromocaoProdutosFormaPagto1(Integer id_promocao, String cod_prod_principal) {
        PromocaoProdutosFormaPagto_DAL dal = new PromocaoProdutosFormaPagto_DAL(this.context);

        return dal.BuscarPromocaoProdutosFormaPagto(id_promocao, cod_prod_principal);
    }


}
