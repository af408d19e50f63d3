/*
 * Holds, for one product code, the ICMS ST, IPI and FCP tax amounts plus a separately stored
 * total, with the total's getter never returning a negative value.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class IMPOSTO_PRODUTO {

    String COD_PRODUTO;
    BigDecimal VALOR_IMPOSTO_ICMS_ST;
    BigDecimal VALOR_IMPOSTO_IPI;
    BigDecimal VALOR_IMPOSTO_FCP;
    /**
     * Set independently; it is not computed from the three tax amounts above.
     */
    BigDecimal VALOR_IMPOSTO_TOTAL;

    public String getCOD_PRODUTO() {
        return COD_PRODUTO;
    }

    public void setCOD_PRODUTO(String COD_PRODUTO) {
        this.COD_PRODUTO = COD_PRODUTO;
    }

    public BigDecimal getVALOR_IMPOSTO_ICMS_ST() {
        return VALOR_IMPOSTO_ICMS_ST;
    }

    public void setVALOR_IMPOSTO_ICMS_ST(BigDecimal VALOR_IMPOSTO_ICMS_ST) {
        this.VALOR_IMPOSTO_ICMS_ST = VALOR_IMPOSTO_ICMS_ST;
    }

    public BigDecimal getVALOR_IMPOSTO_IPI() {
        return VALOR_IMPOSTO_IPI;
    }

    public void setVALOR_IMPOSTO_IPI(BigDecimal VALOR_IMPOSTO_IPI) {
        this.VALOR_IMPOSTO_IPI = VALOR_IMPOSTO_IPI;
    }

    public BigDecimal getVALOR_IMPOSTO_FCP() {
        return VALOR_IMPOSTO_FCP;
    }

    public void setVALOR_IMPOSTO_FCP(BigDecimal VALOR_IMPOSTO_FCP) {
        this.VALOR_IMPOSTO_FCP = VALOR_IMPOSTO_FCP;
    }

    /**
     * Returns the stored total when it is above zero and BigDecimal.ZERO otherwise: -3.50 yields
     * 0, and a stored 0.00 also yields BigDecimal.ZERO (scale 0). The total must be set before
     * calling, since compareTo is invoked on it.
     */
    public BigDecimal getVALOR_IMPOSTO_TOTAL1() {
        if (VALOR_IMPOSTO_TOTAL.compareTo(BigDecimal.ZERO) > 0) {
            return VALOR_IMPOSTO_TOTAL;
        } else {
            return BigDecimal.ZERO;
        }
    }

    public void setVALOR_IMPOSTO_TOTAL1(BigDecimal VALOR_IMPOSTO_TOTAL) {
        this.VALOR_IMPOSTO_TOTAL = VALOR_IMPOSTO_TOTAL;
    }
}
