/*
 * Per-state tax record keyed by an int state code and a two-letter state string, linking the state
 * to a price-table code and three BigDecimal rates (internal, interstate and FCP).
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class FEDERACOES {


    /**
     * Primitive ints default to 0, so an unset price-table code reads as 0 rather than null.
     */
    int CODIGO_UF;
    String SIGLA_UF;
    int TABELA_PRECO_CODIGO;
    /**
     * The rates are BigDecimal and start null; no rounding or scale is applied when they are
     * stored.
     */
    BigDecimal ALQ_INTERNA;
    BigDecimal ALQ_INTERESTADUAL;
    BigDecimal ALQ_FCP;

    public int getCODIGO_UF() {
        return CODIGO_UF;
    }

    public void setCODIGO_UF(int CODIGO_UF) {
        this.CODIGO_UF = CODIGO_UF;
    }

    public String getSIGLA_UF() {
        return SIGLA_UF;
    }

    public void setSIGLA_UF(String SIGLA_UF) {
        this.SIGLA_UF = SIGLA_UF;
    }

    public int getTABELA_PRECO_CODIGO() {
        return TABELA_PRECO_CODIGO;
    }

    public void setTABELA_PRECO_CODIGO(int TABELA_PRECO_CODIGO) {
        this.TABELA_PRECO_CODIGO = TABELA_PRECO_CODIGO;
    }

    public BigDecimal getALQ_INTERNA() {
        return ALQ_INTERNA;
    }

    public void setALQ_INTERNA(BigDecimal ALQ_INTERNA) {
        this.ALQ_INTERNA = ALQ_INTERNA;
    }

    /**
     * The interstate rate is read and written only through this pair, whose names carry a 1
     * suffix.
     */
    public BigDecimal getALQ_INTERESTADUAL1() {
        return ALQ_INTERESTADUAL;
    }

    public void setALQ_INTERESTADUAL1(BigDecimal ALQ_INTERESTADUAL) {
        this.ALQ_INTERESTADUAL = ALQ_INTERESTADUAL;
    }

    public BigDecimal getALQ_FCP() {
        return ALQ_FCP;
    }

    public void setALQ_FCP(BigDecimal ALQ_FCP) {
        this.ALQ_FCP = ALQ_FCP;
    }
}
