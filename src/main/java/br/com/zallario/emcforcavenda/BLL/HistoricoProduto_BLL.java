/*
 * Fetches product history for a client and product by building a HistoricoProduto_DAL from the
 * inherited context and returning its list as is.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.HistoricoProduto_DAL;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PRODUTO;

import java.util.List;

public class HistoricoProduto_BLL extends BaseClass_BLL {

    public HistoricoProduto_BLL (Context Context) {
        super(Context);
    }

    public List<HISTORICO_PRODUTO> BuscarHistoricoProdutos(String Cliente, String Produto)
    {
        HistoricoProduto_DAL HistProd = new HistoricoProduto_DAL(context);

        return HistProd.BuscarHistoricoProdutos(Cliente, Produto);
    }
}
