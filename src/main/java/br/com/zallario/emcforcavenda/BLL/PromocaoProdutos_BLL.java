/*
 * Business layer for promotion product rows, delegating each call to a new PromocaoProdutos_DAL on
 * the inherited context. Rows are inserted one by one and only removed all together.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PromocaoProdutos_DAL;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;

import java.util.List;

public class PromocaoProdutos_BLL extends BaseClass_BLL {

    public PromocaoProdutos_BLL(Context context) {
        super(context);


    }


    public void InsertPromocaoProdutos(PROMOCAO_PRODUTOS entidade) {
        PromocaoProdutos_DAL dal = new PromocaoProdutos_DAL(this.context);
        dal.InsertPromocaoProdutos(entidade);
    }

    public void DeleteTodasPromocaoProdutos() {
        PromocaoProdutos_DAL dal = new PromocaoProdutos_DAL(this.context);
        dal.DeleteTodasPromocaoProdutos();
    }


    /**
     * Promocao_BLL calls this with all three filters null to fill its static cache.
     */
    public List<PROMOCAO_PRODUTOS> BuscarPromocaoProdutos(Integer id_promocao, String cod_prod_principal, String cod_prod_participante) {
        PromocaoProdutos_DAL dal = new PromocaoProdutos_DAL(this.context);

        return dal.BuscarPromocaoProdutos(id_promocao, cod_prod_principal, cod_prod_participante);
    }


}
