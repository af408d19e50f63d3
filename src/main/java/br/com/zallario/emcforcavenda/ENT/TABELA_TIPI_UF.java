/*
 * Holds an NCM string, a UF string and a BigDecimal ALQ_FCP value.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class TABELA_TIPI_UF
{
    /**
     * Fields are public and also wrapped by accessors, so direct writes and setter calls change
     * the same value.
     */
    public String NCM;
    public String UF;
    public BigDecimal ALQ_FCP;

    public String getNCM() {
        return NCM;
    }

    public void setNCM(String NCM) {
        this.NCM = NCM;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    public BigDecimal getALQ_FCP() {
        return ALQ_FCP;
    }

    public void setALQ_FCP(BigDecimal ALQ_FCP) {
        this.ALQ_FCP = ALQ_FCP;
    }
}
