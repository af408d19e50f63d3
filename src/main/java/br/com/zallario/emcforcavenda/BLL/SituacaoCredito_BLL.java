/*
 * Reads and writes client credit-status rows through SituacaoCredito_DAL and derives yes-or-no
 * checks from them. Every query goes through BuscarSituacaoCredito. The per-client lookup keeps
 * the first row returned, and both pending checks build on that lookup by comparing stored amounts
 * against zero.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.SituacaoCredito_DAL;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SituacaoCredito_BLL extends BaseClass_BLL {

    public SituacaoCredito_BLL(Context pContext) {
        super(pContext);

    }

    public void DeleteSituacaoCredito() {
        SituacaoCredito_DAL bd = new SituacaoCredito_DAL(context);
        bd.DeleteSituacaoCredito();
    }

    public List<SITUACAO_CREDITO> BuscarSituacaoCredito(String CodCliente) {
        SituacaoCredito_DAL bd = new SituacaoCredito_DAL(context);
        return bd.BuscarSituacaoCredito(CodCliente);

    }

    /**
     * Passes null as the client code and collects CODIGO_CLIENTE from each returned row in list
     * order, keeping duplicates; an empty result gives an empty list.
     */
    public List<String> BuscarCodigosClientesSitCredCad(){
        List<String> codigos = new ArrayList<String>();
        List<SITUACAO_CREDITO> lstSituCred = BuscarSituacaoCredito(null);
        for(SITUACAO_CREDITO situacaoCredito : lstSituCred){
            codigos.add(situacaoCredito.getCODIGO_CLIENTE());
        }
        return codigos;
    }

    /**
     * Only the first row counts when several match; an empty list gives null.
     */
    public SITUACAO_CREDITO BuscarSituacaoCreditoCliente(String CodCliente) {
        List<SITUACAO_CREDITO> lstSituCred = BuscarSituacaoCredito(CodCliente);
        return lstSituCred.size() > 0 ? lstSituCred.get(0) : null;
    }

    /**
     * BigDecimal.compareTo returns 1 only when the amount is above zero, so any one positive
     * amount of the four flags a pending item. For example, limit 0, debt 0, amounts due 150.00
     * and late cheques 0 gives true. A client with no row gives false.
     */
    public boolean VerificaPendenciaCredito(String CodCliente) {
        boolean temPendencia = false;
        SITUACAO_CREDITO siturCred = BuscarSituacaoCreditoCliente(CodCliente);
        if(siturCred != null){
            if(siturCred.getVALOR_LIMITE1().compareTo(BigDecimal.ZERO) == 1 ||
                    siturCred.getVALOR_DEBITO_REAJUSTADO().compareTo(BigDecimal.ZERO) == 1 ||
                    siturCred.getVALOR_CONTAS_A_VENCER().compareTo(BigDecimal.ZERO) == 1 ||
                    siturCred.getVALOR_CHEQUE_PRE_ATRASADO().compareTo(BigDecimal.ZERO) == 1){
                temPendencia = true;
            }
        }
        return temPendencia;
    }

    /**
     * Checks only the two overdue amounts: debt 0 with late cheques 20.00 gives true, while a
     * positive limit alone gives false.
     */
    public boolean VerificaPendenciaDebitoAtrasados(String CodCliente) {
        boolean temPendencia = false;
        SITUACAO_CREDITO siturCred = BuscarSituacaoCreditoCliente(CodCliente);
        if(siturCred != null){
            if(siturCred.getVALOR_DEBITO_REAJUSTADO().compareTo(BigDecimal.ZERO) == 1 ||
                    siturCred.getVALOR_CHEQUE_PRE_ATRASADO().compareTo(BigDecimal.ZERO) == 1){
                temPendencia = true;
            }
        }
        return temPendencia;
    }

    public void InsertSitucaoCredito(SITUACAO_CREDITO CL) {
        SituacaoCredito_DAL bd = new SituacaoCredito_DAL(context);
        bd.InsertSitucaoCredito(CL);
    }

    public int UpdateSitucaoCredito(SITUACAO_CREDITO CL) {
        SituacaoCredito_DAL bd = new SituacaoCredito_DAL(context);
        return bd.UpdateSitucaoCredito(CL);
    }


}
