/*
 * Provides route records through a thin layer over Roteiro_DAL: each method builds a new DAL from
 * the inherited context and forwards its arguments, so no state is kept between calls.
 * RetornaCodTabela is the one method with its own logic, turning a route code into that route's
 * price-table code.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Roteiro_DAL;
import br.com.zallario.emcforcavenda.ENT.ROTEIRO;

import java.util.List;

public class Roteiro_BLL extends BaseClass_BLL {


    public Roteiro_BLL(Context pContext) {
        super(pContext);

    }

    public void InsertRoteiro(ROTEIRO CL) {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        bd.InsertRoteiro(CL);
    }

    public int UpdateRoteiro(ROTEIRO CL) {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        return bd.UpdateRoteiro(CL);
    }

    public void DeleteRoteiro(int Codigo) {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        bd.DeleteRoteiro(Codigo);
    }

    public void DeleteTodosRoteiro() {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        bd.DeleteTodosRoteiro();
    }

    public List<ROTEIRO> BuscarTodosRoteiros() {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        return bd.BuscarTodosRoteiros();

    }

    public ROTEIRO BuscarRoteiro(int Codigo) {
        Roteiro_DAL bd = new Roteiro_DAL(context);
        return bd.BuscarRoteiro(Codigo);
    }

    /**
     * Looks the route up through BuscarRoteiro and returns its price-table code, or null when no
     * route matches. CodRoteiro is unboxed into an int parameter, so it must not be null.
     */
    public Integer RetornaCodTabela(Integer CodRoteiro) {
        ROTEIRO tabela = null;
        tabela = BuscarRoteiro(CodRoteiro);
        if(tabela != null){
            return tabela.getTABELA_PRECO_CODIGO();
        }else{
            return null;
        }
    }

}
