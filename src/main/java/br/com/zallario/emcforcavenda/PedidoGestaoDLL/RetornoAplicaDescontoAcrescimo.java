/*
 * Plain holder of eight public BigDecimal fields with no behavior. Each one stays null until a
 * caller sets it.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;

public class RetornoAplicaDescontoAcrescimo {
    public BigDecimal PercDescontoItem;
    public BigDecimal ValorItem;
    public BigDecimal ValorDescontoItem;
    public BigDecimal ValorUnitario;
    public BigDecimal AcrescimoItemTotal;
    public BigDecimal DescontoItemTotal;
    public BigDecimal TotDescAcresc;
    public BigDecimal ValorDesconto;
}
