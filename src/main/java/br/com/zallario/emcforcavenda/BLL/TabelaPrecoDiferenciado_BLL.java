/*
 * Stores, clears and lists differentiated price-table rows by forwarding each call to a new
 * TabelaPrecoDiferenciado_DAL built from the inherited context; no state is kept between calls.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.TabelaPrecoDiferenciado_DAL;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_DIFERENCIADO;

import java.util.List;

public class TabelaPrecoDiferenciado_BLL extends BaseClass_BLL {


    public  TabelaPrecoDiferenciado_BLL(Context pContext)
    {
        super(pContext);

    }
    public void InsertTabelaPrecoDiferenciado(TABELA_PRECO_DIFERENCIADO CL)
    {
        TabelaPrecoDiferenciado_DAL bd = new TabelaPrecoDiferenciado_DAL(context);
        bd.InsertTabelaPrecoDiferenciado(CL);
    }

    public void DeleteTodosTabelaPrecoDiferenciado()
    {
        TabelaPrecoDiferenciado_DAL bd = new TabelaPrecoDiferenciado_DAL(context);
        bd.DeleteTodosTabelaPrecoDiferenciado();
    }

    /**
     * The table code goes to the DAL unchanged, null included, so how rows are filtered on it is
     * decided by the DAL query.
     */
    public List<TABELA_PRECO_DIFERENCIADO> BuscarTodosTabelaPrecoDiferenciado(Integer CodTabelaPreco)
    {
        TabelaPrecoDiferenciado_DAL bd = new TabelaPrecoDiferenciado_DAL(context);
        return bd.BuscarTodosTabelaPrecoDiferenciado(CodTabelaPreco);

    }


}
