/*
 * Forwards PRODUTO_ALTERNATIVO inserts, deletes and queries to a new ProdutoAlternativo_DAL on
 * each call. BuscarProdutoAlternativo1 reduces the list query to its first row, and
 * RetornaCodigoPrincipalProdutoAlternativo hands the code lookup to the DAL unchanged.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProdutoAlternativo_DAL;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_ALTERNATIVO;

import java.util.List;

public class ProdutoAlternativo_BLL extends BaseClass_BLL {

    public ProdutoAlternativo_BLL(Context context){
        super(context);
    }

    public void InsertProdutoAlternativo1(PRODUTO_ALTERNATIVO produto_alternativo){
        ProdutoAlternativo_DAL produtoAlternativo_dal = new ProdutoAlternativo_DAL(context);
        produtoAlternativo_dal.InsertProdutoAlternativo1(produto_alternativo);
    }

    /**
     * The String id goes straight to the DAL's DeleteProdutoAlternativo.
     */
    public void DeleteProdutoAlternativo1(String id) {
        ProdutoAlternativo_DAL produtoAlternativo_dal = new ProdutoAlternativo_DAL(context);
        produtoAlternativo_dal.DeleteProdutoAlternativo(id);
    }

    /**
     * Removes every PRODUTO_ALTERNATIVO row without any filter.
     */
    public void DeleteTodosProdutoAlternativo1() {
        ProdutoAlternativo_DAL produtoAlternativo_dal = new ProdutoAlternativo_DAL(context);
        produtoAlternativo_dal.DeleteTodosProdutoAlternativo();
    }

    public List<PRODUTO_ALTERNATIVO> BuscarTodosProdutoAlternativo1(String cod_produto) {
        ProdutoAlternativo_DAL produtoAlternativo_dal = new ProdutoAlternativo_DAL(context);
        return produtoAlternativo_dal.BuscarTodosProdutoAlternativo(cod_produto);
    }

    /**
     * Returns the first row of BuscarTodosProdutoAlternativo1 for the code, or null when the list
     * is empty; the list itself must not be null.
     */
    public PRODUTO_ALTERNATIVO BuscarProdutoAlternativo1(String cod_produto) {
        PRODUTO_ALTERNATIVO produto_alternativo = null;

        List<PRODUTO_ALTERNATIVO> listaProdutoAlternativo = BuscarTodosProdutoAlternativo1(cod_produto);
        if(listaProdutoAlternativo.size() > 0){
            produto_alternativo = listaProdutoAlternativo.get(0);
        }

        return produto_alternativo;
    }

    public String RetornaCodigoPrincipalProdutoAlternativo(String cod_produto){
        ProdutoAlternativo_DAL produtoAlternativo_dal = new ProdutoAlternativo_DAL(context);
        return produtoAlternativo_dal.RetornaCodigoPrincipalProdutoAlternativo(cod_produto);
    }


}
