/*
 * Wraps ParametrosForcaVenda_DAL for inserting, updating, deleting and listing sales-force
 * parameter rows, with a new DAL object per call. BuscarParametroForcaVenda treats the table as
 * holding a single settings row and hands back the first listed entry.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ParametrosForcaVenda_DAL;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_FORCA_VENDA;

import java.util.List;

public class ParametrosForcaVenda_BLL extends BaseClass_BLL {

    public ParametrosForcaVenda_BLL(Context context) {
        super(context);
    }

    public void InsertParematroForcaVenda(PARAMETROS_FORCA_VENDA pParametros){
        ParametrosForcaVenda_DAL dal = new ParametrosForcaVenda_DAL(this.context);
        dal.InsertParematroForcaVenda(pParametros);
    }

    public int UpdateParematroForcaVenda(PARAMETROS_FORCA_VENDA pParametros){
        ParametrosForcaVenda_DAL dal = new ParametrosForcaVenda_DAL(this.context);
        return dal.UpdateParematroForcaVenda(pParametros);
    }

    public void DeleteParematroForcaVenda(int pCodigo){
        ParametrosForcaVenda_DAL dal = new ParametrosForcaVenda_DAL(this.context);
        dal.DeleteParematroForcaVenda(pCodigo);
    }

    public void DeleteTodosParematroForcaVenda(){
        ParametrosForcaVenda_DAL dal = new ParametrosForcaVenda_DAL(this.context);
        dal.DeleteTodosParematroForcaVenda();
    }

    public List<PARAMETROS_FORCA_VENDA> BuscarTodosParematroForcaVenda(){
        ParametrosForcaVenda_DAL dal = new ParametrosForcaVenda_DAL(this.context);
        return dal.BuscarTodosParematroForcaVenda();
    }

    /**
     * Returns null when the table has no rows, so callers must check before reading fields. When
     * there are several rows, only the first in the DAL's order is used.
     */
    public PARAMETROS_FORCA_VENDA BuscarParametroForcaVenda(){
        PARAMETROS_FORCA_VENDA mPF = null;

        List<PARAMETROS_FORCA_VENDA> mLstParametros = BuscarTodosParematroForcaVenda();

        if(mLstParametros.size() > 0){
            mPF = mLstParametros.get(0);
        }

        return mPF;
    }
}
