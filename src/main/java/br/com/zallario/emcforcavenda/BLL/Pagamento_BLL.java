/*
 * Passes payment records between callers and Pagamento_DAL, and turns payment-method codes into
 * display text. Each method that reaches storage builds its own Pagamento_DAL from the stored
 * context. The no-argument search forwards null as the code, so both searches share one path.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Pagamento_DAL;
import br.com.zallario.emcforcavenda.ENT.PAGAMENTO;

import java.util.List;

public class Pagamento_BLL extends BaseClass_BLL {

    /**
     * Numeric payment-method codes compared against in DescricaoFormaPagto. No code 7 is defined,
     * so that value maps to an empty description.
     */
    public static class FormaPagtoGestao {
        public static int Dinheiro = 1;

        public static int Prazo = 2;

        public static int ChequePre = 3;

        public static int Cartao = 4;

        public static int Banco = 5;

        public static int ChequeVista = 6;

        public static int CreditoTroca = 8;
    }

    public Pagamento_BLL(Context context) {
        super(context);
    }

    public void InsertPagamento(PAGAMENTO pPagamento){
        Pagamento_DAL pdal = new Pagamento_DAL(this.context);
        pdal.InsertPagamento(pPagamento);
    }

    public void DeleteTodosPagamentos(){
        Pagamento_DAL pdal = new Pagamento_DAL(this.context);
        pdal.DeleteTodosPagamentos();
    }

    public List<PAGAMENTO> BuscarPagamentos(){
        return BuscarPagamentos(null);
    }

    public List<PAGAMENTO> BuscarPagamentos(Integer pCodigo){
        Pagamento_DAL pdal = new Pagamento_DAL(this.context);
        return pdal.BuscarPagamentos(pCodigo);
    }

    public PAGAMENTO BuscarPagamentoPorID(Integer pCodigo){
        // Takes the first row of the filtered search. An empty result makes List.get(0) throw
        // IndexOutOfBoundsException rather than return null.
        return BuscarPagamentos(pCodigo).get(0);
    }

    /**
     * Parses the text with Integer.parseInt, so a padded code such as "08" becomes 8 and yields
     * "Crédito de Troca". Non-numeric text throws NumberFormatException. Null, empty or unmatched
     * codes return an empty string.
     */
    public static String DescricaoFormaPagto(String pFormPagto){
        String mDescFormaPagto = "";
        if (pFormPagto != null && !pFormPagto.equals("")) {
            int mCodFormaPagto = Integer.parseInt(pFormPagto);
            if (mCodFormaPagto == FormaPagtoGestao.Dinheiro) {
                mDescFormaPagto = "Dinheiro";
            }
            if (mCodFormaPagto == FormaPagtoGestao.Prazo) {
                mDescFormaPagto = "Prazo";
            }
            if (mCodFormaPagto == FormaPagtoGestao.ChequePre) {
                mDescFormaPagto = "Cheque Pré";
            }
            if (mCodFormaPagto == FormaPagtoGestao.Cartao) {
                mDescFormaPagto = "Cartão";
            }
            if (mCodFormaPagto == FormaPagtoGestao.Banco) {
                mDescFormaPagto = "Banco";
            }
            if (mCodFormaPagto == FormaPagtoGestao.ChequeVista) {
                mDescFormaPagto = "Cheque a Vista";
            }
            if (mCodFormaPagto == FormaPagtoGestao.CreditoTroca) {
                mDescFormaPagto = "Crédito de Troca";
            }
        }
        return mDescFormaPagto;
    }
}
