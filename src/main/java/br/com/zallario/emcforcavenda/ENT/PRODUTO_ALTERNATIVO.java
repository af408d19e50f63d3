/*
 * A plain holder of five strings and one Integer, each behind a getter and setter that pass the
 * value through unchanged, with no checks or defaults. The fields are package-private, so other
 * classes in this package can also read or write them directly.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PRODUTO_ALTERNATIVO {

    String CODIGO;
    String ALTERNATIVO;
    String TIPO;
    /**
     * Boxed Integer, so it starts null, and unboxing it before any set throws
     * NullPointerException.
     */
    Integer QTDADE_ITENS;
    String UNIDADE;
    String GTIN_PADRAO;

    public String getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(String value) {
        this.CODIGO = value;
    }

    public String getALTERNATIVO() {
        return ALTERNATIVO;
    }

    public void setALTERNATIVO(String value) {
        this.ALTERNATIVO = value;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String value) {
        this.TIPO = value;
    }

    public Integer getQTDADE_ITENS() {
        return QTDADE_ITENS;
    }

    public void setQTDADE_ITENS(Integer value) {
        this.QTDADE_ITENS = value;
    }

    public String getUNIDADE() {
        return UNIDADE;
    }

    public void setUNIDADE(String value) {
        this.UNIDADE = value;
    }

    public String getGTIN_PADRAO() {
        return GTIN_PADRAO;
    }

    public void setGTIN_PADRAO(String value) {
        this.GTIN_PADRAO = value;
    }
}
