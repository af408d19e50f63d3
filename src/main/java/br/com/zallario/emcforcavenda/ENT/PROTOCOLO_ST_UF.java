/*
 * Plain bean pairing an int code with a UF string. The int reads 0 when unset, so an unset code
 * and a real 0 look alike.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PROTOCOLO_ST_UF {
    public int getCODIGO_PROTOCOLO_ST() {
        return CODIGO_PROTOCOLO_ST;
    }

    public void setCODIGO_PROTOCOLO_ST(int CODIGO_PROTOCOLO_ST) {
        this.CODIGO_PROTOCOLO_ST = CODIGO_PROTOCOLO_ST;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    int CODIGO_PROTOCOLO_ST;
    String UF;
}
