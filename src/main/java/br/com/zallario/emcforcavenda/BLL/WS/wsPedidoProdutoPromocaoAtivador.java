/*
 * One activator line of an order promotion; the empty constructor leaves every field at its
 * default.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

public class wsPedidoProdutoPromocaoAtivador {
    public String  NUMERO_PEDIDO;
    public int ID;
    public int  CODIGO_CHAVE;
    public BigDecimal QTDE_ITENS;

    public wsPedidoProdutoPromocaoAtivador() {

    }
}
