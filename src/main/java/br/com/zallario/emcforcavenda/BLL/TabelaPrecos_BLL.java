/*
 * Chooses and looks up price tables. RetornaTabelaPrecoPedido tries a client, municipality, state
 * and route source in the order of enAplicacoes. It asks Municipio_BLL, Federacoes_BLL and
 * Roteiro_BLL for the last three and falls back to the default code from ParametrosVendas_BLL. The
 * other methods forward to TabelaPrecos_DAL through a new DAL on each call.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.TabelaPrecos_DAL;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;

import java.util.List;

public class TabelaPrecos_BLL extends BaseClass_BLL {


    public TabelaPrecos_BLL(Context pContext) {
        super(pContext);

    }

    public void InsertTabelaPrecos(TABELA_PRECO CL) {
        TabelaPrecos_DAL bd = new TabelaPrecos_DAL(context);
        bd.InsertTabelaPrecos(CL);
    }

    public void DeleteTodosTabelaPrecos() {
        TabelaPrecos_DAL bd = new TabelaPrecos_DAL(context);
        bd.DeleteTodosTabelaPrecos();
    }

    public List<TABELA_PRECO> BuscarTodosTabelaPrecos(Integer Codigo) {
        TabelaPrecos_DAL bd = new TabelaPrecos_DAL(context);
        return bd.BuscarTodosTabelaPrecos(Codigo);

    }

    /**
     * Exactly one matching row is required; zero rows or several rows give null.
     */
    public TABELA_PRECO BuscarTabelaPrecos(int CodigoTabelaPreco) {
        List<TABELA_PRECO> tabelaPrecoList = BuscarTodosTabelaPrecos(CodigoTabelaPreco);
        return tabelaPrecoList.size() == 1 ? tabelaPrecoList.get(0) : null;
    }


    /**
     * The declaration order is the lookup priority, because values() returns the constants in that
     * order.
     */
    public enum enAplicacoes {
        CLIENTE, MUNICIPIO, ESTADO, ROTEIRO;

    }


    /**
     * Trace: with client 0 and municipality 12, whose table is 3, CLIENTE stores 0 and moves on,
     * then MUNICIPIO returns 3 and stops the loop, so the result is 3. When every source is null
     * or zero, the default code is returned.
     */
    public Integer RetornaTabelaPrecoPedido(String ID_INTERNO, Integer codCliente, Integer codMunicipio, String uf, Integer codRoteiro) {
        Integer codTabelaSelecionada = 0;
        Integer codTabelaPrecoCliente = 0;
        Integer codTabelaPadrao = null;

        //Percorre as aplicações em ordem de prioridade; fica o último código consultado
        for (enAplicacoes aplicacao : enAplicacoes.values()) {
            // The client argument is used directly as the table code, with no lookup.
            if (aplicacao == enAplicacoes.CLIENTE && codCliente != null) {
                codTabelaPrecoCliente = codCliente;
                codTabelaSelecionada = codTabelaPrecoCliente;
                if (codTabelaPrecoCliente > 0) {
                    break;
                }
            } else if (aplicacao == enAplicacoes.MUNICIPIO && codMunicipio != null) {
                codTabelaSelecionada = new Municipio_BLL(context).RetornaCodTabela(codMunicipio);
                if (codTabelaSelecionada != null && codTabelaSelecionada > 0) {
                    break;
                }
            } else if (aplicacao == enAplicacoes.ESTADO && uf != null && !uf.equals("")) {
                codTabelaSelecionada = new Federacoes_BLL(context).RetornaCodTabela(uf);
                if (codTabelaSelecionada != null && codTabelaSelecionada > 0) {
                    break;
                }
            } else if (aplicacao == enAplicacoes.ROTEIRO && codRoteiro != null) {
                codTabelaSelecionada = new Roteiro_BLL(context).RetornaCodTabela(codRoteiro);
                if (codTabelaSelecionada != null && codTabelaSelecionada > 0) {
                    break;
                }
            }
        }

        // The default code is read on every call, even when a source has already matched.
        ParametrosVendas_BLL parametros_bll = new ParametrosVendas_BLL(context);
        codTabelaPadrao = parametros_bll.BuscarCodigoTabelaPreco();

        // Only null or zero falls back to the default; any other value left from the loop is
        // returned as it is.
        if (codTabelaSelecionada == null || codTabelaSelecionada == 0) {
            return codTabelaPadrao;
        } else {
            return codTabelaSelecionada;
        }
    }
}
