/*
 * Forwards segment inserts, the deletion of every segment and the full segment listing to
 * Segmento_DAL, creating a new DAL from the inherited context on each call and keeping no state of
 * its own.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Segmento_DAL;
import br.com.zallario.emcforcavenda.ENT.SEGMENTO;

import java.util.List;

public class Segmento_BLL extends BaseClass_BLL {


    public Segmento_BLL(Context pContext) {
        super(pContext);

    }

    public void InsertSegmento(SEGMENTO CL) {
        Segmento_DAL bd = new Segmento_DAL(context);
        bd.InsertSegmento(CL);
    }

    public void DeleteTodosSegmentos() {
        Segmento_DAL bd = new Segmento_DAL(context);
        bd.DeleteTodosSegmentos();
    }

    public List<SEGMENTO> BuscarSegmentos() {
        Segmento_DAL bd = new Segmento_DAL(context);
        return bd.BuscarSegmentos();

    }

}
