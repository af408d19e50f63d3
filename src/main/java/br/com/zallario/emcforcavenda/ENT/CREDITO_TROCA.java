/*
 * Pairs a client code string with a BigDecimal amount; both start null until their setters are
 * called.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class CREDITO_TROCA {

    String CLIENTE;
    BigDecimal VALOR;

    public String getCLIENTE() {
        return CLIENTE;
    }

    public void setCLIENTE(String CLIENTE) {
        this.CLIENTE = CLIENTE;
    }

    public BigDecimal getVALOR() {
        return VALOR;
    }

    public void setVALOR(BigDecimal VALOR) {
        this.VALOR = VALOR;
    }
}
