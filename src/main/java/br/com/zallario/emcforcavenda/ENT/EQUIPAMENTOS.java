package br.com.zallario.emcforcavenda.ENT;

/**
 * Pairs an equipment code with an operator name, both Strings that stay null until set.
 */
public class EQUIPAMENTOS {
    String CODIGO;
    String NOME_OPERADOR;

    public String getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(String CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getNOME_OPERADOR() {
        return NOME_OPERADOR;
    }

    public void setNOME_OPERADOR(String NOME_OPERADOR) {
        this.NOME_OPERADOR = NOME_OPERADOR;
    }
}
