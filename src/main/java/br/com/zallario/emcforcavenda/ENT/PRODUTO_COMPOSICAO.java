/*
 * A plain holder of two strings and three BigDecimal values, each with a getter and setter that
 * pass the value through unchanged. Nothing is rounded, validated or defaulted, so every field is
 * null until set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class PRODUTO_COMPOSICAO {

    String PRODUTO_PRINCIPAL;
    String PRODUTO_COMPOSICAO;
    BigDecimal QTDADE;
    BigDecimal PRECO_UNITARIO;
    BigDecimal PRECO_TABELA;

    public String getPRODUTO_PRINCIPAL() {
        return PRODUTO_PRINCIPAL;
    }

    public void setPRODUTO_PRINCIPAL(String value) {
        this.PRODUTO_PRINCIPAL = value;
    }

    public String getPRODUTO_COMPOSICAO() {
        return PRODUTO_COMPOSICAO;
    }

    public void setPRODUTO_COMPOSICAO(String value) {
        this.PRODUTO_COMPOSICAO = value;
    }

    public BigDecimal getQTDADE() {
        return QTDADE;
    }

    public void setQTDADE(BigDecimal value) {
        this.QTDADE = value;
    }

    /**
     * getPRECO_UNITARIO1 and setPRECO_UNITARIO1 are the only accessors for PRECO_UNITARIO.
     */
    public BigDecimal getPRECO_UNITARIO1() {
        return PRECO_UNITARIO;
    }

    public void setPRECO_UNITARIO1(BigDecimal value) {
        this.PRECO_UNITARIO = value;
    }

    public BigDecimal getPRECO_TABELA() {
        return PRECO_TABELA;
    }

    public void setPRECO_TABELA(BigDecimal value) {
        this.PRECO_TABELA = value;
    }
}
