/*
 * Business layer over Empresa_DAL for company records, with each call building a new DAL on the
 * stored context. Reads go through BuscarTodasEmpresas, and BuscarEmpresa narrows that result to
 * its first record.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Empresa_DAL;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;

import java.text.ParseException;
import java.util.List;

public class Empresa_BLL extends BaseClass_BLL {

    public Empresa_BLL(Context context) {
        super(context);
    }

    public void InsertEmpresa(EMPRESA EMPRESA) {
        Empresa_DAL empresa_DAL = new Empresa_DAL(context);
        empresa_DAL.InsertEmpresa(EMPRESA);
    }

    public int UpdateEmpresa(EMPRESA EMPRESA) {
        Empresa_DAL EmpresaDAL = new Empresa_DAL(context);
        return EmpresaDAL.UpdateEmpresa(EMPRESA);
    }

    public void DeleteEmpresa(String ID) {
        Empresa_DAL empresa_DAL = new Empresa_DAL(context);
        empresa_DAL.DeleteEmpresa(ID);
    }

    public void DeleteTodasEmpresas() {
        Empresa_DAL empresa_DAL = new Empresa_DAL(context);
        empresa_DAL.DeleteTodasEmpresas();
    }

    /**
     * A ParseException from the DAL is printed and swallowed, so the result is null in that case
     * rather than an empty list.
     */
    public List<EMPRESA> BuscarTodasEmpresas() {
        List<EMPRESA> lstEMPRESA = null;

        try {
            Empresa_DAL empresa_DAL = new Empresa_DAL(context);
            lstEMPRESA = empresa_DAL.BuscarEmpresa();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lstEMPRESA;
    }

    /**
     * Returns the first company, or null when the read failed or found no rows.
     */
    public EMPRESA BuscarEmpresa(){
        List<EMPRESA> lstEMPRESA = BuscarTodasEmpresas();
        if (lstEMPRESA != null && lstEMPRESA.size()>0)
            return lstEMPRESA.get(0);
        return null;
    }
}
