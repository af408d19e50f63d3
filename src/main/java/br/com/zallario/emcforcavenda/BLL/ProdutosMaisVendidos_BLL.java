/*
 * Forwards best-seller queries to ProdutosMaisVendidos_DAL on the context inherited from
 * BaseClass_BLL. Both methods pass the comma-separated product-name string through unchanged; one
 * also passes a start and end date and returns product rows, and the other passes an order number
 * and returns order numbers.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProdutosMaisVendidos_DAL;
import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;

import java.util.Date;
import java.util.List;

public class ProdutosMaisVendidos_BLL extends BaseClass_BLL {

    public ProdutosMaisVendidos_BLL(Context context) {
        super(context);

    }


    public List<PRODUTOS_MAIS_VENDIDOS> BuscarTodosPedidoProdutos(String NomeDosProdutosSeparadosPorVirgula, Date dataInicial, Date dataFinal) {
        ProdutosMaisVendidos_DAL dal = new ProdutosMaisVendidos_DAL(this.context);
        return dal.BuscarTodosPedidoProdutos(NomeDosProdutosSeparadosPorVirgula, dataInicial, dataFinal);
    }
    public List<String> BuscarNumPedidosProdutos(String NomeDosProdutosSeparadosPorVirgula, String NumeroPedidoParaOrdenar) {
        ProdutosMaisVendidos_DAL dal = new ProdutosMaisVendidos_DAL(this.context);
        return dal.BuscarNumPedidosProdutos(NomeDosProdutosSeparadosPorVirgula,NumeroPedidoParaOrdenar);
    }
}
