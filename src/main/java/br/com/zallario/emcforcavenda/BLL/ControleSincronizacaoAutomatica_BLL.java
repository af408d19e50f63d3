/*
 * Keeps the automatic sync control record up to date. Both update methods read the record, change
 * its dates and write it back through the DAL, and neither lets the last validation date move
 * backwards.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ControleSincronizacaoAutomatica_DAL;
import br.com.zallario.emcforcavenda.ENT.CONTROLE_SINC_AUTO;

import java.util.Date;

public class ControleSincronizacaoAutomatica_BLL extends BaseClass_BLL{
    public ControleSincronizacaoAutomatica_BLL(Context context) {
        super(context);
    }

    /**
     * The sync date is always overwritten, while the validation date only moves forward; for
     * example, a stored validation date later than this sync is kept.
     */
    public void AtualizarUltimaSincronizacao(Date dataUltimaSinc){
        CONTROLE_SINC_AUTO x = BuscarControleSincAuto();
        x.setDT_ULTIMA_SINCRONIZACAO(dataUltimaSinc);
        if(x.getDT_ULTIMA_VALIDACAO() == null || x.getDT_ULTIMA_VALIDACAO().before(dataUltimaSinc)){
            x.setDT_ULTIMA_VALIDACAO(dataUltimaSinc);
        }
        UpdateControleSincAuto(x);
    }

    /**
     * Writes only when no date is stored or the new date is later than the stored one; otherwise
     * the record is left as it is.
     */
    public void AtualizarUltimaValidacao(Date dataUltimaValid){
        CONTROLE_SINC_AUTO x = BuscarControleSincAuto();
        if(x.getDT_ULTIMA_VALIDACAO() == null || x.getDT_ULTIMA_VALIDACAO().before(dataUltimaValid)) {
            x.setDT_ULTIMA_VALIDACAO(dataUltimaValid);
            UpdateControleSincAuto(x);
        }
    }

    public void UpdateControleSincAuto(CONTROLE_SINC_AUTO x){
        ControleSincronizacaoAutomatica_DAL dal = new ControleSincronizacaoAutomatica_DAL(context);
        dal.UpdateControleSincAuto(x);
    }

    public CONTROLE_SINC_AUTO BuscarControleSincAuto(){
        ControleSincronizacaoAutomatica_DAL dal = new ControleSincronizacaoAutomatica_DAL(context);
        return dal.BuscarControleSincAuto();
    }
}
