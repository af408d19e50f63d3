/*
 * Forwards the print-parameter insert and lookup to ParametrosImpressao_DAL, creating a new DAL
 * object from the stored context on each call; the lookup returns whatever single object the DAL
 * yields.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ParametrosImpressao_DAL;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;

public class ParametrosImpressao_BLL extends BaseClass_BLL {
    public ParametrosImpressao_BLL(Context context) {
        super(context);
    }

    public void InsertParametrosImpressao(PARAMETROS_IMPRESSAO pParam){
        ParametrosImpressao_DAL pidal = new ParametrosImpressao_DAL(this.context);
        pidal.InsertParametrosImpressao(pParam);
    }

    public PARAMETROS_IMPRESSAO BuscarParametrosImpressao(){
        ParametrosImpressao_DAL pidal = new ParametrosImpressao_DAL(this.context);
        return pidal.BuscarParametrosImpressao();
    }
}
