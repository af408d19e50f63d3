/*
 * Passes inserts, the bulk delete and the listing of MOTIVOS_NAO_VENDA records to one
 * MotivoNaoVenda_DAL.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.MotivoNaoVenda_DAL;
import br.com.zallario.emcforcavenda.ENT.MOTIVOS_NAO_VENDA;

import java.util.List;

public class MotivoNaoVenda_BLL extends BaseClass_BLL {

    /**
     * Created once in the constructor and reused by every method for the object's lifetime.
     */
    private MotivoNaoVenda_DAL MotivoNaoVendaDAL;

    public MotivoNaoVenda_BLL(Context contexto) {
        super(contexto);

        MotivoNaoVendaDAL = new MotivoNaoVenda_DAL(contexto);
    }

    public void InsertMotivoNaoVenda1(MOTIVOS_NAO_VENDA motivo) {
        MotivoNaoVendaDAL.InsertMotivoNaoVenda(motivo);
    }

    public void DeleteTodosMotivoNaoVenda() {
        MotivoNaoVendaDAL.DeleteTodosMotivoNaoVenda();
    }

    public List<MOTIVOS_NAO_VENDA> BuscarMotivosNaoVenda() {
        return MotivoNaoVendaDAL.BuscarMotivosNaoVenda();
    }
}
