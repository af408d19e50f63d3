/*
 * Thin business layer over ProdutoFracao_DAL for product fraction records. Each method builds a
 * new DAL on the context kept by BaseClass_BLL and passes its arguments straight through, so
 * insert, delete by product code, delete all and list by product code add no rules beyond the
 * DAL's own.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProdutoFracao_DAL;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FRACAO;

import java.util.List;

public class ProdutoFracao_BLL extends BaseClass_BLL {

    public ProdutoFracao_BLL(Context context) {
        super(context);


    }

    public void InsertProdutoFracao(PRODUTO_FRACAO produto_fracao) {
        ProdutoFracao_DAL dal = new ProdutoFracao_DAL(context);
        dal.InsertProdutoFracao(produto_fracao);
    }

    public void DeleteProdutoFracao(String produtoCodigo) {
        ProdutoFracao_DAL dal = new ProdutoFracao_DAL(context);
        dal.DeleteProdutoFracao(produtoCodigo);
    }

    public void DeleteTodosProdutoFracao( ) {
        ProdutoFracao_DAL dal = new ProdutoFracao_DAL(context);
        dal.DeleteTodosProdutoFracao();
    }

    public List<PRODUTO_FRACAO> BuscarTodosProdutoFracao(String produtoCodigo) {
        ProdutoFracao_DAL dal = new ProdutoFracao_DAL(context);
        return dal.BuscarTodosProdutoFracao(produtoCodigo);
    }
}
