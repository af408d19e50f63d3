/*
 * Holds a balance for a given date under an int code, accessed only through getters and setters.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class DEB_CREDITO_DIA_VEND {

    /**
     * Primitive int, so it reads 0 until set; DATA and SALDO read null.
     */
    int CODIGO;
    Date DATA;
    BigDecimal SALDO;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public Date getDATA() {
        return DATA;
    }

    public void setDATA(Date DATA) {
        this.DATA = DATA;
    }

    public BigDecimal getSALDO() {
        return SALDO;
    }

    public void setSALDO(BigDecimal SALDO) {
        this.SALDO = SALDO;
    }
}
