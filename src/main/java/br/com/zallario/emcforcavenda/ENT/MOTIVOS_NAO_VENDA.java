/*
 * Carries one row with a numeric code, a description and a status string, exposed only through
 * plain getters and setters.
 */
package br.com.zallario.emcforcavenda.ENT;

public class MOTIVOS_NAO_VENDA {
    /**
     * A primitive int, so a code that was never set reads as 0 rather than null.
     */
    int MNV_CODIGO;
    String MNV_DESCRICAO;
    String MNV_STATUS;

    public int getMNV_CODIGO() {
        return MNV_CODIGO;
    }

    public void setMNV_CODIGO(int MNV_CODIGO) {
        this.MNV_CODIGO = MNV_CODIGO;
    }

    public String getMNV_DESCRICAO() {
        return MNV_DESCRICAO;
    }

    public void setMNV_DESCRICAO(String MNV_DESCRICAO) {
        this.MNV_DESCRICAO = MNV_DESCRICAO;
    }

    public String getMNV_STATUS() {
        return MNV_STATUS;
    }

    public void setMNV_STATUS(String MNV_STATUS) {
        this.MNV_STATUS = MNV_STATUS;
    }
}
