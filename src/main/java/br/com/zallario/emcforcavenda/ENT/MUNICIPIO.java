/*
 * Links CODIGO_MUNICIPIO to CODIGO_UF and TABELA_PRECO_CODIGO, each a primitive int with a plain
 * getter and setter.
 */
package br.com.zallario.emcforcavenda.ENT;

public class MUNICIPIO {
    /**
     * Because these are primitives, unset codes read as 0, and 0 cannot be told apart from a value
     * that was never assigned.
     */
    int CODIGO_MUNICIPIO;
    int CODIGO_UF;
    int TABELA_PRECO_CODIGO;

    public int getCODIGO_MUNICIPIO() {
        return CODIGO_MUNICIPIO;
    }

    public void setCODIGO_MUNICIPIO(int CODIGO_MUNICIPIO) {
        this.CODIGO_MUNICIPIO = CODIGO_MUNICIPIO;
    }

    public int getCODIGO_UF() {
        return CODIGO_UF;
    }

    public void setCODIGO_UF(int CODIGO_UF) {
        this.CODIGO_UF = CODIGO_UF;
    }

    public int getTABELA_PRECO_CODIGO() {
        return TABELA_PRECO_CODIGO;
    }

    public void setTABELA_PRECO_CODIGO(int TABELA_PRECO_CODIGO) {
        this.TABELA_PRECO_CODIGO = TABELA_PRECO_CODIGO;
    }
}
