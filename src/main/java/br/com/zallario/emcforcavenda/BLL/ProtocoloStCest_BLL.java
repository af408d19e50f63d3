/*
 * Business layer for ST protocol rows looked up by CEST code. It delegates insert, delete-all and
 * search to a new ProtocoloStCest_DAL per call, and adds a helper that reduces a search to a
 * single row.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProtocoloStCest_DAL;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_CEST;

import java.util.List;

public class ProtocoloStCest_BLL  extends BaseClass_BLL {
    public ProtocoloStCest_BLL(Context context) {
        super(context);


    }

    public void InsertProtocoloStCest(PROTOCOLO_ST_CEST Entidade) {
        ProtocoloStCest_DAL dal = new ProtocoloStCest_DAL(this.context);
        dal.InsertProtocoloStCest(Entidade);
    }

    public void DeleteTodosProtocoloStCest() {
            ProtocoloStCest_DAL dal = new ProtocoloStCest_DAL(this.context);
            dal.DeleteTodosProtocoloStCest();
    }


    public List<PROTOCOLO_ST_CEST> BuscarProtocoloStCest(Integer cest) {
        ProtocoloStCest_DAL dal = new ProtocoloStCest_DAL(this.context);

        return dal.BuscarProtocoloStCest(cest);
    }

    /**
     * Returns the first row the DAL lists for the code, or null when the list is empty; any
     * further rows are ignored.
     */
    public  PROTOCOLO_ST_CEST RetornaProtocoloStCest1(Integer cest) {
        List<PROTOCOLO_ST_CEST> lista = BuscarProtocoloStCest(cest);
        if (lista.size() > 0) {
            return lista.get(0);
        } else
        {
            return null;
        }
    }
}
