/*
 * Passes MSG_POCKET message inserts, updates, deletes and searches to Mensagem_DAL. Each call
 * creates a new DAL from the inherited context and forwards its arguments unchanged.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Mensagem_DAL;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;

import java.util.List;

public class Mensagem_BLL extends BaseClass_BLL {

    public Mensagem_BLL(Context contexto){
        super(contexto);
    }

    public void InsertMensagem(MSG_POCKET mensagem) {
        new Mensagem_DAL(context).InsertMensagem(mensagem);
    }

    public int UpdateMensagem(MSG_POCKET mensagem) {
        return new Mensagem_DAL(context).UpdateMensagem(mensagem);
    }

    public void DeleteMensagem(int ID) {
        new Mensagem_DAL(context).DeleteMensagem(ID);
    }

    public void DeleteTodasMensagens() {
        new Mensagem_DAL(context).DeleteTodasMensagens();
    }

    /**
     * Looks up by ID alone through the general search, with no sender, order or filter, and
     * returns the first row, or null when none matched.
     */
    public MSG_POCKET BuscarMensagens(Integer ID) {
        List<MSG_POCKET> msgs = BuscarMensagens(ID, null, null, null);

        return msgs.size() > 0 ? msgs.get(0) : null;
    }

    public List<MSG_POCKET> BuscarMensagens(Integer ID, String Remetente, String order, String filtro) {
        return new Mensagem_DAL(context).BuscarMensagens(ID, Remetente, order, filtro);
    }


}
