/*
 * Pairs an int table code with a product code string through plain accessors. The int reads 0
 * until it is set.
 */
package br.com.zallario.emcforcavenda.ENT;

public class TABELA_PRECO_IGNORA
{
    int CODIGO_TABELA;
    String CODIGO_PRODUTO;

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
}
