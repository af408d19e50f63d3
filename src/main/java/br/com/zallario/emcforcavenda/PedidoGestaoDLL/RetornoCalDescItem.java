/*
 * Plain holder of three public BigDecimal fields, null until set.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;

public class RetornoCalDescItem {
    public BigDecimal PrecoTotal;
    public BigDecimal PrecoUnit;
    public BigDecimal Desconto;
}
