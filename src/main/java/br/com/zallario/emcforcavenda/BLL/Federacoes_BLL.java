/*
 * Thin business layer over Federacoes_DAL: each method builds a new DAL from the inherited context
 * and forwards to it. The single-record lookups call BuscarTodosFederacoes with one filter set and
 * the other null, and return the first row or null. RetornaCodTabela chains the name lookup to the
 * record's price-table code.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Federacoes_DAL;
import br.com.zallario.emcforcavenda.ENT.FEDERACOES;

import java.util.List;

public class Federacoes_BLL extends BaseClass_BLL {

   public Federacoes_BLL (Context Context) {
        super(Context);

    }

    public void InsertFederacoes(FEDERACOES fed) {

        Federacoes_DAL fedDAL = new Federacoes_DAL(context);

        fedDAL.InsertFederacoes(fed);
    }


    public void DeleteTodasFederacoes() {

       Federacoes_DAL fedDAL = new Federacoes_DAL(context);

       fedDAL.DeleteTodasFederacoes();
    }

    public List<FEDERACOES> BuscarTodosFederacoes(Integer codigo, String nome) {

        Federacoes_DAL fedDAL = new Federacoes_DAL(context);

        return fedDAL.BuscarTodosFederacoes(codigo, nome);
    }

    /**
     * Returns the first match for the code, or null when the list is empty; any further matches
     * are ignored.
     */
    public FEDERACOES BuscarFederacoes(Integer codigo) {

        List<FEDERACOES> feds = BuscarTodosFederacoes(codigo, null);

        if (feds.size() > 0)
            return feds.get(0);
        else
            return null;
    }

    public FEDERACOES BuscarFederacoes(String nome) {

        List<FEDERACOES> feds = BuscarTodosFederacoes(null, nome);

        if (feds.size() > 0)
            return feds.get(0);
        else
            return null;
    }

    /**
     * Returns null both when no record has this name and when the record's TABELA_PRECO_CODIGO is
     * itself null.
     */
    public Integer RetornaCodTabela(String fed) {
        FEDERACOES federacoes = this.BuscarFederacoes(fed);

        if(federacoes != null)
            return federacoes.getTABELA_PRECO_CODIGO();
        else
            return null;
    }
}
