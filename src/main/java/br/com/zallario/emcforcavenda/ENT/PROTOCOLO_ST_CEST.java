/*
 * Plain bean with one int code, two strings and three BigDecimal amounts, with no logic beyond get
 * and set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class PROTOCOLO_ST_CEST {
    public int getCODIGO_PROTOCOLO_ST() {
        return CODIGO_PROTOCOLO_ST;
    }

    public void setCODIGO_PROTOCOLO_ST(int CODIGO_PROTOCOLO_ST) {
        this.CODIGO_PROTOCOLO_ST = CODIGO_PROTOCOLO_ST;
    }

    public String getANEXO_CEST() {
        return ANEXO_CEST;
    }

    public void setANEXO_CEST(String ANEXO_CEST) {
        this.ANEXO_CEST = ANEXO_CEST;
    }

    public String getCOD_CEST() {
        return COD_CEST;
    }

    public void setCOD_CEST(String COD_CEST) {
        this.COD_CEST = COD_CEST;
    }

    public BigDecimal getCEST_MVA() {
        return CEST_MVA;
    }

    public void setCEST_MVA(BigDecimal CEST_MVA) {
        this.CEST_MVA = CEST_MVA;
    }

    /**
     * The accessor pair is named ALQ_ST1 while the field is ALQ_ST. Tools that match properties by
     * accessor name see ALQ_ST1, while same-package code reading the field directly sees ALQ_ST.
     */
    public BigDecimal getALQ_ST1() {
        return ALQ_ST;
    }

    public void setALQ_ST1(BigDecimal ALQ_ST) {
        this.ALQ_ST = ALQ_ST;
    }

    public BigDecimal getREDUCAO_BASE() {
        return REDUCAO_BASE;
    }

    public void setREDUCAO_BASE(BigDecimal REDUCAO_BASE) {
        this.REDUCAO_BASE = REDUCAO_BASE;
    }

    /**
     * Being a primitive int, the code reads 0 when never set and cannot hold null.
     */
    int CODIGO_PROTOCOLO_ST;
    String ANEXO_CEST;
    String COD_CEST;
    BigDecimal CEST_MVA;
    BigDecimal ALQ_ST;
    BigDecimal REDUCAO_BASE;
}
