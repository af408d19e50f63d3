/*
 * Holds the email settings as separate values for provider, address, password, server, port and
 * SSL, each stored exactly as its setter receives it.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PARAMETROS_FORCA_VENDA {
    /**
     * ID is a boxed Integer, but setID takes an int, so getID returns null only until the first
     * set, and a setter call cannot clear it back to null.
     */
    Integer ID;
    String PROVEDOR_EMAIL;
    String EMAIL_EMAIL;
    String SENHA_EMAIL;
    String SERVIDOR_EMAIL;
    /**
     * PORTA_EMAIL is also boxed, so callers that unbox it into an int must first check for null.
     */
    Integer PORTA_EMAIL;
    /**
     * SSL_EMAIL is a String, not a boolean, so its meaning depends on the text stored.
     */
    String SSL_EMAIL;

    public Integer getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPROVEDOR_EMAIL() {
        return PROVEDOR_EMAIL;
    }

    public void setPROVEDOR_EMAIL(String PROVEDOR_EMAIL) {
        this.PROVEDOR_EMAIL = PROVEDOR_EMAIL;
    }

    public String getEMAIL_EMAIL() {
        return EMAIL_EMAIL;
    }

    public void setEMAIL_EMAIL(String EMAIL_EMAIL) {
        this.EMAIL_EMAIL = EMAIL_EMAIL;
    }

    public String getSENHA_EMAIL() {
        return SENHA_EMAIL;
    }

    public void setSENHA_EMAIL(String SENHA_EMAIL) {
        this.SENHA_EMAIL = SENHA_EMAIL;
    }

    public String getSERVIDOR_EMAIL() {
        return SERVIDOR_EMAIL;
    }

    public void setSERVIDOR_EMAIL(String SERVIDOR_EMAIL) {
        this.SERVIDOR_EMAIL = SERVIDOR_EMAIL;
    }

    public Integer getPORTA_EMAIL() {
        return PORTA_EMAIL;
    }

    public void setPORTA_EMAIL(Integer PORTA_EMAIL) {
        this.PORTA_EMAIL = PORTA_EMAIL;
    }

    public String getSSL_EMAIL() {
        return SSL_EMAIL;
    }

    public void setSSL_EMAIL(String SSL_EMAIL) {
        this.SSL_EMAIL = SSL_EMAIL;
    }
}
