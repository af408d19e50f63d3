/*
 * Ties an int table code and a product code to a BigDecimal price and a String flag. All four sit
 * in package-access fields behind plain getters and setters.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class TABELA_PRECO_DIFERENCIADO
{
    /**
     * The table code defaults to 0, while the price and both strings default to null.
     */
    int CODIGO_TABELA;
    String CODIGO_PRODUTO;
    BigDecimal PRECO_DIFERENCIADO;
    String DESCONTO_BLOQUEADO;

    public int getCODIGO_TABELA() {
        return CODIGO_TABELA;
    }

    public void setCODIGO_TABELA(int CODIGO_TABELA) {
        this.CODIGO_TABELA = CODIGO_TABELA;
    }

    public String getCODIGO_PRODUTO() {
        return CODIGO_PRODUTO;
    }

    public void setCODIGO_PRODUTO(String CODIGO_PRODUTO) {
        this.CODIGO_PRODUTO = CODIGO_PRODUTO;
    }

    public BigDecimal getPRECO_DIFERENCIADO() {
        return PRECO_DIFERENCIADO;
    }

    public void setPRECO_DIFERENCIADO(BigDecimal PRECO_DIFERENCIADO) {
        this.PRECO_DIFERENCIADO = PRECO_DIFERENCIADO;
    }

    public String getDESCONTO_BLOQUEADO() {
        return DESCONTO_BLOQUEADO;
    }

    public void setDESCONTO_BLOQUEADO(String DESCONTO_BLOQUEADO) {
        this.DESCONTO_BLOQUEADO = DESCONTO_BLOQUEADO;
    }
}
