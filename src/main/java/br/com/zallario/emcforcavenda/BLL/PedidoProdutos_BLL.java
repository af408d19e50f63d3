/*
 * Forwards inserts, updates, deletes and queries for persisted order items to a new
 * PedidoProdutos_DAL on each call, with no argument checks. CalculaDebCredVendedor adds one pure
 * calculation that derives a signed percentage from three inputs.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutos_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;

import java.math.BigDecimal;
import java.util.List;

public class PedidoProdutos_BLL extends BaseClass_BLL {

    public PedidoProdutos_BLL(Context context){
        super(context);
    }

    public void InsertPedidoProdutos(PEDIDO_PRODUTOS pedido_produtos){
        PedidoProdutos_DAL pedidoProdutos_dal = new PedidoProdutos_DAL(context);
        pedidoProdutos_dal.InsertPedidoProdutos(pedido_produtos);
    }

    public  int UpdatePedidoProdutos1(PEDIDO_PRODUTOS pedido_produtos){
        PedidoProdutos_DAL pedidoProdutos_dal = new PedidoProdutos_DAL(context);
        return pedidoProdutos_dal.UpdatePedidoProdutos1(pedido_produtos);
    }

    public void DeletePedidoProdutosPorID(int id) {
        PedidoProdutos_DAL pedidoProdutos_dal1 = new PedidoProdutos_DAL(context);
        pedidoProdutos_dal1.DeletePedidoProdutosPorID(id);
    }

    public void DeletePedidoProdutosPorPedido(String pedido) {
        PedidoProdutos_DAL pedidoProdutos_dal1 = new PedidoProdutos_DAL(context);
        pedidoProdutos_dal1.DeletePedidoProdutosPorPedido(pedido);
    }

    public void DeletePedidoProdutosTodos() {
        PedidoProdutos_DAL pedidoProdutos_dal1 = new PedidoProdutos_DAL(context);
        pedidoProdutos_dal1.DeletePedidoProdutosTodos();

    }

    /**
     * Short form that queries with tipoPesquisa false, no price table and without loading
     * composition products.
     */
    public List<PEDIDO_PRODUTOS> BuscarTodosPedidoProdutos(String numeroPedido, Integer idPedidoProdutos){
        return BuscarTodosPedidoProdutos(numeroPedido,idPedidoProdutos,false,null,false);
    }

    public List<PEDIDO_PRODUTOS> BuscarTodosPedidoProdutos(String numeroPedido, Integer idPedidoProdutos,boolean tipoPesquisa,Integer idTabela, boolean carregarProdutoComposicao) {
        PedidoProdutos_DAL pedidoProdutos_dal1 = new PedidoProdutos_DAL(context);
        return pedidoProdutos_dal1.BuscarTodosPedidoProdutos(numeroPedido,idPedidoProdutos,tipoPesquisa,idTabela,carregarProdutoComposicao);
    }

    /**
     * Compares with compareTo, so scale is ignored (5.0 equals 5.00), and none of the three
     * arguments may be null. With percSugestao 5 and percMls 10: percAtual 3 gives -2, percAtual
     * 12 gives 2, and percAtual 7 or 10 gives 0. The equality test runs first, so when percMls is
     * below percSugestao and percAtual equals percMls, the result is 0 even though percAtual is
     * under the suggestion.
     */
    public BigDecimal CalculaDebCredVendedor(BigDecimal percSugestao,BigDecimal percAtual,BigDecimal percMls){

        // Stays zero for any percAtual from percSugestao up to percMls, where neither inner branch
        // assigns a value.
        BigDecimal percResultado = BigDecimal.ZERO;

        //Percentual atual igual ao valor mls: sem débito ou crédito.
        if(percAtual.compareTo(percMls) == 0) {
            percResultado = BigDecimal.ZERO;
        }else {
            //Percentual atual menor que o sugerido: diferença em relação ao sugerido.
            if (percAtual.compareTo(percSugestao) < 0) {
                percResultado = percAtual.subtract(percSugestao);
            } else {
                //Percentual atual maior que o valor mls: diferença em relação ao valor mls.
                if (percAtual.compareTo(percMls) > 0) {
                    percResultado = percAtual.subtract(percMls);
                }
            }
        }

        return percResultado;
    }


}
