/*
 * A plain holder of three strings and two BigDecimal values with pass-through getters and setters.
 * There is no rounding, validation or default, so each field stays null until set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class PRODUTO_FRACAO {

    String CODIGO_PRODUTO;
    String CODIGO_FRACAO;
    String DESCRICAO;
    /**
     * Kept at whatever scale the caller supplies; nothing here normalizes it, unlike the
     * four-place rounding of the Parcelable classes in this package.
     */
    BigDecimal FRACAO;
    BigDecimal PRECO;

    public String getCODIGO_FRACAO() {
        return CODIGO_FRACAO;
    }

    public void setCODIGO_FRACAO(String value) {
        this.CODIGO_FRACAO = value;
    }

    public String getCODIGO_PRODUTO() {
        return CODIGO_PRODUTO;
    }

    public void setCODIGO_PRODUTO(String value) {
        this.CODIGO_PRODUTO = value;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String value) {
        this.DESCRICAO = value;
    }

    public BigDecimal getFRACAO() {
        return FRACAO;
    }

    public void setFRACAO(BigDecimal value) {
        this.FRACAO = value;
    }

    public BigDecimal getPRECO() {
        return PRECO;
    }

    public void setPRECO(BigDecimal value) {
        this.PRECO = value;
    }
}
