/*
 * Thin business-layer wrapper that forwards exchange-credit records between callers and
 * CreditoTroca_DAL. Each call builds a fresh DAL object from the inherited context. Records can be
 * fetched by customer code either as the full list or, through RetornaCreditoTrocas, as just its
 * first element.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import android.content.Context;

import br.com.zallario.emcforcavenda.BLL.BaseClass_BLL;
import br.com.zallario.emcforcavenda.DAL.CreditoTroca_DAL;
import br.com.zallario.emcforcavenda.ENT.CREDITO_TROCA;

import java.util.List;

public class CreditoTroca_BLL extends BaseClass_BLL {
    public CreditoTroca_BLL(Context context) {
        super(context);
    }
    public void InsertCreditoTroca(CREDITO_TROCA credito)
    {
        CreditoTroca_DAL dal = new CreditoTroca_DAL(context);
        dal.InsertCreditoTroca(credito);
    }
    public void DeleteTodosCreditoTrocas()
    {
        CreditoTroca_DAL dal = new CreditoTroca_DAL(context);
        dal.DeleteTodosCreditoTroca();
    }

    public List<CREDITO_TROCA> BuscarCreditoTrocas(String codCliente)
    {
        CreditoTroca_DAL dal = new CreditoTroca_DAL(context);
        return dal.BuscarCreditoTroca(codCliente);
    }
    public CREDITO_TROCA RetornaCreditoTrocas(String codCliente)
    {
        CreditoTroca_DAL dal = new CreditoTroca_DAL(context);
        List<CREDITO_TROCA> lstCreditoTroca = dal.BuscarCreditoTroca(codCliente);
        // An empty list yields null, so callers must test for null rather than expect an empty
        // object. With several matches, every entry after the first is ignored.
        if (lstCreditoTroca.size() > 0) {
            return lstCreditoTroca.get(0);
        }
        else {
            return null;
        }

    }
}
