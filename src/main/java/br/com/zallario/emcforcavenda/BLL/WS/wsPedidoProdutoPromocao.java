/*
 * Promotion applied to an order, keyed by order number, with a discount value or percentage, an
 * item quantity and club-promotion data. It nests arrays of activator and benefit entries and is
 * carried inside Pedido.PedidoProdutoPromocao.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

public class wsPedidoProdutoPromocao {
    public String  NUMERO_PEDIDO;
    public Integer CODIGO_CHAVE;
    public String  TIPO_PROMOCAO;
    public BigDecimal VALOR_DESCONTO;
    public String  PROMOCAO_COND_PAGTO;
    public BigDecimal PERCENTUAL_DESCONTO;
    public BigDecimal QTDE_ITENS;
    public Integer ID_CLUBE_PROMOCOES;
    public String       ORIGEM_CLUBE_PROMOCAO;
    public wsPedidoProdutoPromocaoAtivador[] LST_ATIVADORES_PROMOCAO;
    public wsPedidoProdutoPromocaoBeneficio[] LST_BENEFICIOS_PROMOCAO;
}
