/*
 * Business layer for ST protocol rows looked up by state code (UF). Insert, delete-all and search
 * each go to a new ProtocoloStUf_DAL, and a helper reduces a search to one row.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProtocoloStUf_DAL;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;

import java.util.List;

public class ProtocoloStUf_BLL extends BaseClass_BLL {

    public ProtocoloStUf_BLL(Context context) {
        super(context);


    }

    public void InsertProtocoloStUf(PROTOCOLO_ST_UF Entidade) {
        ProtocoloStUf_DAL dal = new ProtocoloStUf_DAL(this.context);
        dal.InsertProtocoloStUf(Entidade);
    }

    public void DeleteTodosProtocoloStUf() {
        ProtocoloStUf_DAL dal = new ProtocoloStUf_DAL(this.context);
        dal.DeleteTodosProtocoloStUf();
    }


    public List<PROTOCOLO_ST_UF> BuscarProtocoloStUf(String Uf) {
        ProtocoloStUf_DAL dal = new ProtocoloStUf_DAL(this.context);
        return dal.BuscarProtocoloStUf(Uf);
    }

    /**
     * Returns the first row found for the UF, or null when there is none; any later rows are
     * ignored.
     */
    public  PROTOCOLO_ST_UF RetornaProtocoloStUf(String Uf) {
        List<PROTOCOLO_ST_UF> lista = BuscarProtocoloStUf(Uf);
        if (lista.size() > 0) {
            return lista.get(0);
        } else
        {
            return null;
        }
    }

}
