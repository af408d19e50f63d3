/*
 * Plain data holder for one Pedido item: 23 public fields, with no behavior and no validation. The
 * object fields start null and the three boolean fields start false until set. Pedido.clone copies
 * each field by name, so the two classes must change together.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;

public class PedidoProdutos {
    public Integer CODIGO;
    public String PRODUTO;
    public String POSICAO_FISCAL;
    public BigDecimal PRECO_TABELA_UNIT;
    public BigDecimal PRECO_TABELA_EMBALAGEM;
    public BigDecimal PRECO_VENDA_UNIT;
    public BigDecimal PRECO_VENDA_EMBALAGEM;
    public BigDecimal QUANTIDADE_UNIT;
    public BigDecimal QUANTIDADE_EMBALAGEM;
    public BigDecimal PERC_DESCONTO1;
    public BigDecimal VALOR_DESCONTO_ITEM;
    public BigDecimal VALOR_TOTAL_ITEM;
    public BigDecimal DESCONTO_ITEM_TOTAL;
    public BigDecimal ACRESCIMO_ITEM_TOTAL;
    public BigDecimal VALOR_TOTAL_ITEM_ANTERIOR_RATEIO;
    public BigDecimal PERC_DESCONTO_ANTERIOR_RATEIO;
    public BigDecimal PRECO_VENDA_UNIT_ANTERIOR_RATEIO;
    public BigDecimal PRECO_VENDA_EMBALAGEM_ANTERIOR_RATEIO;
    public BigDecimal VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO;
    /**
     * Primitive booleans, so an item that never sets them reads false, never null.
     */
    public boolean ITEM_COMPOSICAO1;
    public Integer QTD_EMBALAGEM;
    public boolean ITEM_PROMOCAO_NORMAL;
    public boolean ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO;


}
