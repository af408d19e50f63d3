/*
 * Loads, clears and queries per-state NCM tax rows through TabelaTipiUF_DAL, with each call using
 * a new DAL built from the inherited context. RetornaTabelaTipiUF wraps the query so that it
 * always yields exactly one object.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.TabelaTipiUF_DAL;
import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;

import java.util.List;

public class TabelaTipiUF_BLL extends BaseClass_BLL {


    public  TabelaTipiUF_BLL(Context pContext)
    {
        super(pContext);

    }
    public void InsertTabelaTipiUF(TABELA_TIPI_UF CL)
    {
        TabelaTipiUF_DAL bd = new TabelaTipiUF_DAL(context);
        bd.InsertTabelaTipiUF(CL);
    }

    public void DeleteTodosTabelaTipiUF()
    {
        TabelaTipiUF_DAL bd = new TabelaTipiUF_DAL(context);
        bd.DeleteTodosTabelaTipiUF();
    }

    public List<TABELA_TIPI_UF> BuscarTabelaTipiUF(String NCM, String UF )
    {
        TabelaTipiUF_DAL bd = new TabelaTipiUF_DAL(context);
        return bd.BuscarTabelaTipiUF(NCM, UF);
    }

    /**
     * A null or empty NCM or UF becomes "--" before the query. The result is never null: it is the
     * first matching row, or a new empty TABELA_TIPI_UF when nothing matches.
     */
    public TABELA_TIPI_UF RetornaTabelaTipiUF(String NCM, String UF) {
        String tempUF = UF, tempNCM = NCM;
        if(tempUF == null || tempUF.equals(""))
            tempUF = "--";
        if(tempNCM == null || tempNCM.equals(""))
            tempNCM = "--";

        TABELA_TIPI_UF retorno = new TABELA_TIPI_UF();
        List<TABELA_TIPI_UF> lstTIPI = BuscarTabelaTipiUF(tempNCM, tempUF);
        if(lstTIPI.size() > 0){
            retorno = lstTIPI.get(0);
        }
        return retorno;
    }

}
