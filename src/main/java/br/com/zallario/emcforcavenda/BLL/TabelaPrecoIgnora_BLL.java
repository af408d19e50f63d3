/*
 * Keeps the rows that link a price table to product codes, through TabelaPrecoIgnora_DAL, with
 * each call opening a new DAL from the inherited context. The list method spreads one table code
 * over one insert per product.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.TabelaPrecoIgnora_DAL;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_IGNORA;

import java.util.List;

public class TabelaPrecoIgnora_BLL extends BaseClass_BLL {


    public TabelaPrecoIgnora_BLL(Context pContext) {
        super(pContext);

    }

    public void InsertTabelaPrecoIgnora(TABELA_PRECO_IGNORA CL) {
        TabelaPrecoIgnora_DAL bd = new TabelaPrecoIgnora_DAL(context);
        bd.InsertTabelaPrecoIgnora(CL);
    }

    /**
     * Builds a fresh entity for each product code, sets the same table number on it and inserts it
     * through InsertTabelaPrecoIgnora. An exception ends the loop, so the remaining codes are
     * skipped, and the caller receives no error.
     */
    public void InsertTabelaPrecoListProdIgnora(Integer numTabela, List<String> CODPRODUTOS) {
        try {
            TABELA_PRECO_IGNORA ent = new TABELA_PRECO_IGNORA();
            for (String CODPRODUTO : CODPRODUTOS) {
                ent = new TABELA_PRECO_IGNORA();
                ent.setCODIGO_TABELA(numTabela);
                ent.setCODIGO_PRODUTO(CODPRODUTO);
                InsertTabelaPrecoIgnora(ent);
            }
        } catch (Exception ex) {

        }

    }

    public void DeleteTodosTabelaPrecoIgnora() {
        TabelaPrecoIgnora_DAL bd = new TabelaPrecoIgnora_DAL(context);
        bd.DeleteTodosTabelaPrecoIgnora();
    }

    public List<TABELA_PRECO_IGNORA> BuscarTodosTabelaPrecoIgnora(Integer CodTabelaPreco) {
        TabelaPrecoIgnora_DAL bd = new TabelaPrecoIgnora_DAL(context);
        return bd.BuscarTodosTabelaPrecoIgnora(CodTabelaPreco);

    }


}
