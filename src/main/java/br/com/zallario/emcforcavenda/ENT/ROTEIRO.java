/*
 * Plain bean pairing two int codes. Both are primitives, so an unset ROTEIRO reads 0 for each
 * rather than null.
 */
package br.com.zallario.emcforcavenda.ENT;

public class ROTEIRO {
    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public int getTABELA_PRECO_CODIGO() {
        return TABELA_PRECO_CODIGO;
    }

    public void setTABELA_PRECO_CODIGO(int TABELA_PRECO_CODIGO) {
        this.TABELA_PRECO_CODIGO = TABELA_PRECO_CODIGO;
    }

    int CODIGO;
    int TABELA_PRECO_CODIGO;
}
