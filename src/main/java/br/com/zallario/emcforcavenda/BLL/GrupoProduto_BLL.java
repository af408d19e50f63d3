/*
 * Forwards insert, update, delete and search calls for GRUPO records to GrupoProduto_DAL, building
 * a new DAL from the inherited context on every call. UpdateGrupo passes the DAL's int result back
 * unchanged. The single-record lookup reuses the list search.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.GrupoProduto_DAL;
import br.com.zallario.emcforcavenda.ENT.GRUPO;

import java.util.List;

public class GrupoProduto_BLL extends BaseClass_BLL{
    public GrupoProduto_BLL (Context Context) {
        super(Context);

    }

    public void InsertGrupo(GRUPO grupo) {

        GrupoProduto_DAL gruDAL = new GrupoProduto_DAL(context);

        gruDAL.InsertGrupo(grupo);
    }

    public int UpdateGrupo(GRUPO grupo)
    {
        GrupoProduto_DAL gruDAL = new GrupoProduto_DAL(context);

        return gruDAL.UpdateGrupo(grupo);
    }

    public void DeleteGrupo(String grupocod) {

        GrupoProduto_DAL gruDAL = new GrupoProduto_DAL(context);

        gruDAL.DeleteGrupo(grupocod);
    }

    public void DeleteTodosGrupo() {

        GrupoProduto_DAL gruDAL = new GrupoProduto_DAL(context);

        gruDAL.DeleteTodosGrupo();
    }

    public List<GRUPO> BuscarTodosGrupos(String CodGrupo) {

        GrupoProduto_DAL gruDAL = new GrupoProduto_DAL(context);

        return gruDAL.BuscarTodosGrupos(CodGrupo);
    }

    /**
     * Returns the first group that BuscarTodosGrupos gives for the code, or null when the list is
     * empty.
     */
    public GRUPO BuscarProduto(String codGrupo) {

        List<GRUPO> grupos = BuscarTodosGrupos(codGrupo);

        if (grupos.size() > 0)
            return grupos.get(0);
        else
            return null;
    }

}
