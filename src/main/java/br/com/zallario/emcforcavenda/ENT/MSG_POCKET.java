/*
 * Holds one message between an origin POCKET_ORIGEM and a destination POCKET_DESTINO, with
 * subject, body, date and the string flags LIDA, TIPO and SINCRONIZADO. Every value is set and
 * read through plain accessors, with no checks or conversion.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class MSG_POCKET {
    /**
     * Primitive int, so CODIGO reads as 0 until setCODIGO is called.
     */
    int CODIGO;
    String POCKET_ORIGEM;
    String ASSUNTO;
    String MSG;
    /**
     * The Date is stored and returned as the same reference, so changing the object a caller got
     * from getDATA also changes this message's date.
     */
    java.util.Date DATA;
    /**
     * LIDA and SINCRONIZADO are Strings, not booleans, so any test must match the exact text that
     * the filling code stores.
     */
    String LIDA;
    String TIPO;
    String SINCRONIZADO;
    String POCKET_DESTINO;
    String POCKET_DESTINO_ORIGEM_DESC;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getPOCKET_ORIGEM() {
        return POCKET_ORIGEM;
    }

    public void setPOCKET_ORIGEM(String POCKET_ORIGEM) {
        this.POCKET_ORIGEM = POCKET_ORIGEM;
    }

    public String getASSUNTO() {
        return ASSUNTO;
    }

    public void setASSUNTO(String ASSUNTO) {
        this.ASSUNTO = ASSUNTO;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public Date getDATA() {
        return DATA;
    }

    public void setDATA(Date DATA) {
        this.DATA = DATA;
    }

    public String getLIDA() {
        return LIDA;
    }

    public void setLIDA(String LIDA) {
        this.LIDA = LIDA;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public String getSINCRONIZADO() {
        return SINCRONIZADO;
    }

    public void setSINCRONIZADO(String SINCRONIZADO) {
        this.SINCRONIZADO = SINCRONIZADO;
    }

    public String getPOCKET_DESTINO() {
        return POCKET_DESTINO;
    }

    public void setPOCKET_DESTINO(String POCKET_DESTINO) {
        this.POCKET_DESTINO = POCKET_DESTINO;
    }

    public String getPOCKET_DESTINO_ORIGEM_DESC() {
        return POCKET_DESTINO_ORIGEM_DESC;
    }

    public void setPOCKET_DESTINO_ORIGEM_DESC(String POCKET_DESTINO_ORIGEM_DESC) {
        this.POCKET_DESTINO_ORIGEM_DESC = POCKET_DESTINO_ORIGEM_DESC;
    }
}
