/*
 * Plain holder of six public BigDecimal fields with no behavior. Each one stays null until set.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;

public class RetornoAplicaDescontoAcrescimoDif {
    public BigDecimal Perc_Desconto;
    public BigDecimal Valor_Item;
    public BigDecimal Valor_Desconto;
    public BigDecimal Valor_Unitario;
    public BigDecimal AcrescimoItem_Total;
    public BigDecimal DescontoItem_Total;
}
