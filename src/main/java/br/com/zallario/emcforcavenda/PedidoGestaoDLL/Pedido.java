/*
 * Holds one order record as public fields with no checks: a number, a list of PedidoProdutos items
 * and three BigDecimal amounts. clone builds a new Pedido with a new list and a new PedidoProdutos
 * for each item, so adding, removing or editing items in the copy leaves the source unchanged. The
 * String and BigDecimal values themselves are shared between both objects, and since both types
 * are immutable they cannot be changed through either one.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Pedido {
    public String NUMERO;
    public List<PedidoProdutos> ITENS_PEDIDOS;
    public BigDecimal TOTAL;
    public BigDecimal _TOTAL_ANTERIOR_DESCONTO;
    public BigDecimal VALOR_DESC_ACRESCIMO;

    /**
     * Requires ITENS_PEDIDOS to be non-null and free of null entries, otherwise the loop throws
     * NullPointerException. The copy keeps the source item order.
     */
    @Override
    public Pedido clone()
    {
        Pedido copia = new Pedido();

        copia.NUMERO = NUMERO;
        copia.TOTAL = TOTAL;
        copia._TOTAL_ANTERIOR_DESCONTO = _TOTAL_ANTERIOR_DESCONTO;
        copia.VALOR_DESC_ACRESCIMO = VALOR_DESC_ACRESCIMO;
        // A fresh list, so the copy and the source never share list structure.
        copia.ITENS_PEDIDOS = new ArrayList<>();

        for (PedidoProdutos item : ITENS_PEDIDOS) {
            PedidoProdutos itemCopia = new PedidoProdutos();

            // Copies all 23 PedidoProdutos fields by hand. A field added to PedidoProdutos must
            // also be added here, or every copy will hold null (or false for a boolean) in it.
            itemCopia.CODIGO = item.CODIGO;
            itemCopia.PRODUTO = item.PRODUTO;
            itemCopia.POSICAO_FISCAL = item.POSICAO_FISCAL;
            itemCopia.PRECO_TABELA_UNIT = item.PRECO_TABELA_UNIT;
            itemCopia.PRECO_TABELA_EMBALAGEM = item.PRECO_TABELA_EMBALAGEM;
            itemCopia.PRECO_VENDA_UNIT = item.PRECO_VENDA_UNIT;
            itemCopia.PRECO_VENDA_EMBALAGEM = item.PRECO_VENDA_EMBALAGEM;
            itemCopia.QUANTIDADE_UNIT = item.QUANTIDADE_UNIT;
            itemCopia.QUANTIDADE_EMBALAGEM = item.QUANTIDADE_EMBALAGEM;
            itemCopia.PERC_DESCONTO1 = item.PERC_DESCONTO1;
            itemCopia.VALOR_DESCONTO_ITEM = item.VALOR_DESCONTO_ITEM;
            itemCopia.VALOR_TOTAL_ITEM = item.VALOR_TOTAL_ITEM;
            itemCopia.DESCONTO_ITEM_TOTAL = item.DESCONTO_ITEM_TOTAL;
            itemCopia.ACRESCIMO_ITEM_TOTAL = item.ACRESCIMO_ITEM_TOTAL;
            itemCopia.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO = item.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO;
            itemCopia.PERC_DESCONTO_ANTERIOR_RATEIO = item.PERC_DESCONTO_ANTERIOR_RATEIO;
            itemCopia.PRECO_VENDA_UNIT_ANTERIOR_RATEIO = item.PRECO_VENDA_UNIT_ANTERIOR_RATEIO;
            itemCopia.PRECO_VENDA_EMBALAGEM_ANTERIOR_RATEIO = item.PRECO_VENDA_EMBALAGEM_ANTERIOR_RATEIO;
            itemCopia.VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO = item.VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO;
            itemCopia.ITEM_COMPOSICAO1 = item.ITEM_COMPOSICAO1;
            itemCopia.QTD_EMBALAGEM = item.QTD_EMBALAGEM;
            itemCopia.ITEM_PROMOCAO_NORMAL = item.ITEM_PROMOCAO_NORMAL;
            itemCopia.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO = item.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO;

            copia.ITENS_PEDIDOS.add(itemCopia);

        }

        return copia;
    }

}
