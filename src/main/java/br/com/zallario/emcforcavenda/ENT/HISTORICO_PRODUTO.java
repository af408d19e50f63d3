/*
 * Holds one past order line for a product: order number, status, order date, quantity, unit value
 * and total value.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class HISTORICO_PRODUTO {
    private String NUMERO_PEDIDO;
    private String SITUACAO;
    private Date DATA_PEDIDO;
    private BigDecimal QTDE;
    private BigDecimal VALOR_UNIT;
    /**
     * The total is stored independently of QTDE and VALOR_UNIT; with a quantity of 2 and a unit
     * value of 5.00 the total reads 10.00 only if the caller sets it, since no setter recomputes
     * it.
     */
    private BigDecimal VALOR_TOTAL;

    public String getNUMERO_PEDIDO() {
        return NUMERO_PEDIDO;
    }

    public void setNUMERO_PEDIDO(String NUMERO_PEDIDO) {
        this.NUMERO_PEDIDO = NUMERO_PEDIDO;
    }

    public String getSITUACAO() {
        return SITUACAO;
    }

    public void setSITUACAO(String SITUACAO) {
        this.SITUACAO = SITUACAO;
    }

    /**
     * Returns the stored Date itself, so changes made to it through the returned reference affect
     * this object.
     */
    public Date getDATA_PEDIDO() {
        return DATA_PEDIDO;
    }

    public void setDATA_PEDIDO(Date DATA_PEDIDO) {
        this.DATA_PEDIDO = DATA_PEDIDO;
    }

    public BigDecimal getQTDE() {
        return QTDE;
    }

    public void setQTDE(BigDecimal QTDE) {
        this.QTDE = QTDE;
    }

    public BigDecimal getVALOR_UNIT() {
        return VALOR_UNIT;
    }

    public void setVALOR_UNIT(BigDecimal VALOR_UNIT) {
        this.VALOR_UNIT = VALOR_UNIT;
    }

    public BigDecimal getVALOR_TOTAL() {
        return VALOR_TOTAL;
    }

    public void setVALOR_TOTAL(BigDecimal VALOR_TOTAL) {
        this.VALOR_TOTAL = VALOR_TOTAL;
    }
}
