/*
 * One benefit line of an order promotion, with the same fields as the activator entry.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

public class wsPedidoProdutoPromocaoBeneficio {

    public String  NUMERO_PEDIDO;
    public int ID;
    public int  CODIGO_CHAVE;
    public BigDecimal QTDE_ITENS;

}
