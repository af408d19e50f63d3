/*
 * Mutable record pairing an int code with two Date values, one for the last synchronization and
 * one for the last validation, exposed through plain getters and setters.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class CONTROLE_SINC_AUTO {

    private int CODIGO;
    /**
     * The getters return the stored Date itself, so changing a returned Date also changes this
     * object's state.
     */
    private Date DT_ULTIMA_SINCRONIZACAO;
    private Date DT_ULTIMA_VALIDACAO;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public Date getDT_ULTIMA_SINCRONIZACAO() {
        return DT_ULTIMA_SINCRONIZACAO;
    }

    public void setDT_ULTIMA_SINCRONIZACAO(Date DT_ULTIMA_SINCRONIZACAO) {
        this.DT_ULTIMA_SINCRONIZACAO = DT_ULTIMA_SINCRONIZACAO;
    }

    public Date getDT_ULTIMA_VALIDACAO() {
        return DT_ULTIMA_VALIDACAO;
    }

    public void setDT_ULTIMA_VALIDACAO(Date DT_ULTIMA_VALIDACAO) {
        this.DT_ULTIMA_VALIDACAO = DT_ULTIMA_VALIDACAO;
    }
}
