/*
 * Plain bean pairing an int code, which reads 0 when unset, with a String held in a field named
 * like the class.
 */
package br.com.zallario.emcforcavenda.ENT;

public class SEGMENTO {
    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getSEGMENTO() {
        return SEGMENTO;
    }

    public void setSEGMENTO(String SEGMENTO) {
        this.SEGMENTO = SEGMENTO;
    }

    int CODIGO;
    String SEGMENTO;
}
