/*
 * Forwards PRODUTO_FAVORITO inserts, deletes, queries and price updates to a new
 * ProdutoFavorito_DAL on each call. The main query first resolves a price table's adjustment,
 * while the existence check uses a separate DAL lookup.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProdutoFavorito_DAL;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdutoFavorito_BLL extends BaseClass_BLL {

    public ProdutoFavorito_BLL(Context context){
        super(context);
    }

    public void InsertProdutoFavorito(PRODUTO_FAVORITO produto_favorito){
        ProdutoFavorito_DAL produto_favorito_dal = new ProdutoFavorito_DAL(context);
        produto_favorito_dal.InsertProdutoFavorito(produto_favorito);
    }

    public void DeleteProdutoFavorito(String COD_PRODUTO,String COD_CLIENTE) {
        ProdutoFavorito_DAL produto_favorito_dal = new ProdutoFavorito_DAL(context);
        produto_favorito_dal.DeleteProdutoFavorito(COD_PRODUTO,COD_CLIENTE);
    }

    public void DeleteTodosProdutoFavorito() {
        ProdutoFavorito_DAL produto_favorito_dal = new ProdutoFavorito_DAL(context);
        produto_favorito_dal.DeleteTodosProdutoFavorito();
    }

    /**
     * Resolves the price table as the composition query does: a positive id with a found table
     * passes AJUSTE_PERC, negated when TP_AJUSTE is "D", along with INDICE_ARRED; otherwise both
     * go as null. COD_PRODUTO, COD_CLIENTE, isAgenda and the id are forwarded unchanged.
     */
    public List<PRODUTO_FAVORITO> BuscarTodosProdutoFavorito(String COD_PRODUTO,String COD_CLIENTE,Boolean isAgenda,Integer idTabelaPrecos) {

        BigDecimal ajusteTabelaPreco = null;
        Integer indiceArredondamento = null;
        List<PRODUTO_FAVORITO> produto_similarList = null;

        //Tratar tipo ajuste da tabela de preços.
        if(idTabelaPrecos != null && idTabelaPrecos > 0) {
            TabelaPrecos_BLL tabelaPrecos_bll = new TabelaPrecos_BLL(context);
            TABELA_PRECO tabelaPreco = tabelaPrecos_bll.BuscarTabelaPrecos(idTabelaPrecos);
            if(tabelaPreco != null){
                ajusteTabelaPreco  = tabelaPreco.getAJUSTE_PERC();
                indiceArredondamento= tabelaPreco.getINDICE_ARRED();
                if(tabelaPreco.getTP_AJUSTE().equals("D")){
                    ajusteTabelaPreco = ajusteTabelaPreco.negate();
                }
            }

        }

        ProdutoFavorito_DAL produto_favorito_dal = new ProdutoFavorito_DAL(context);
        return produto_favorito_dal.BuscarTodosProdutoFavorito(COD_PRODUTO,COD_CLIENTE,isAgenda,ajusteTabelaPreco,indiceArredondamento,idTabelaPrecos);
    }


    /**
     * Uses BuscarListaProdutoFavoritoCadastrados, which takes no price-table values, and returns
     * true on any row; the returned list must not be null.
     */
    public boolean ExisteItemProdutoFavorito(String COD_PRODUTO,String COD_CLIENTE){
        ProdutoFavorito_DAL produto_favorito_dal = new ProdutoFavorito_DAL(context);
        List<PRODUTO_FAVORITO> lista = produto_favorito_dal.BuscarListaProdutoFavoritoCadastrados(COD_PRODUTO,COD_CLIENTE);
        //Caso o array não esteja vázio considerar como existe registro na lista.
        return lista.size() > 0;
    }

    /**
     * Sends one update per item, in list order, each through its own DAL instance. An empty list
     * updates nothing, and the list itself must not be null.
     */
    public void AtualizarValoresVendaProdutos(ArrayList<PRODUTO_FAVORITO> produto_favoritoList) {
        ProdutoFavorito_DAL produto_favorito_dal;
        for (PRODUTO_FAVORITO item : produto_favoritoList) {
            produto_favorito_dal = new ProdutoFavorito_DAL(context);
            produto_favorito_dal.UpdateValorVendaProdutoFavorito(item);
        }

    }
}
