/*
 * Holds one client's credit figures as a plain mutable record. It has two String fields, seven
 * BigDecimal amounts and two Date values, and each is read and written through its own getter and
 * setter. Nothing is computed or checked here, so keeping the amounts consistent with one another
 * is left to the code that fills them.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class SITUACAO_CREDITO
{
    /**
     * Fields have package access, so code in the same package can bypass the accessors. Every
     * field stays null until something assigns it.
     */
    String CODIGO_CLIENTE;
    /**
     * Amounts are BigDecimal, so compare them with compareTo rather than equals, because equals
     * also weighs scale (2.0 and 2.00 are not equal).
     */
    BigDecimal VALOR_DEBITO_VENCIDO;
    BigDecimal VALOR_DEBITO_REAJUSTADO;
    BigDecimal VALOR_CONTAS_A_VENCER;
    BigDecimal VALOR_CHEQUE_PRE;
    BigDecimal VALOR_CHEQUE_PRE_ATRASADO;
    /**
     * Date is mutable and the setter keeps the reference it is given, so later changes to the
     * caller's Date object also show through the getter.
     */
    Date DATA_DEBITO_MAIS_ANTIGO;
    BigDecimal VALOR_LIMITE1;
    BigDecimal VALOR_LIMITE_RESTANTE;
    Date DATA_ATUALIZACAO;
    /**
     * Kept as a String, and no set of allowed values is enforced, so any text or null can be
     * stored.
     */
    String LIBERAR_CLIENTE;

    public String getCODIGO_CLIENTE() {
        return CODIGO_CLIENTE;
    }

    public void setCODIGO_CLIENTE(String CODIGO_CLIENTE) {
        this.CODIGO_CLIENTE = CODIGO_CLIENTE;
    }

    public BigDecimal getVALOR_DEBITO_VENCIDO() {
        return VALOR_DEBITO_VENCIDO;
    }

    public void setVALOR_DEBITO_VENCIDO(BigDecimal VALOR_DEBITO_VENCIDO) {
        this.VALOR_DEBITO_VENCIDO = VALOR_DEBITO_VENCIDO;
    }

    public BigDecimal getVALOR_DEBITO_REAJUSTADO() {
        return VALOR_DEBITO_REAJUSTADO;
    }

    public void setVALOR_DEBITO_REAJUSTADO(BigDecimal VALOR_DEBITO_REAJUSTADO) {
        this.VALOR_DEBITO_REAJUSTADO = VALOR_DEBITO_REAJUSTADO;
    }

    public BigDecimal getVALOR_CONTAS_A_VENCER() {
        return VALOR_CONTAS_A_VENCER;
    }

    public void setVALOR_CONTAS_A_VENCER(BigDecimal VALOR_CONTAS_A_VENCER) {
        this.VALOR_CONTAS_A_VENCER = VALOR_CONTAS_A_VENCER;
    }

    public BigDecimal getVALOR_CHEQUE_PRE() {
        return VALOR_CHEQUE_PRE;
    }

    public void setVALOR_CHEQUE_PRE(BigDecimal VALOR_CHEQUE_PRE) {
        this.VALOR_CHEQUE_PRE = VALOR_CHEQUE_PRE;
    }

    public BigDecimal getVALOR_LIMITE1() {
        return VALOR_LIMITE1;
    }

    public void setVALOR_LIMITE1(BigDecimal VALOR_LIMITE1) {
        this.VALOR_LIMITE1 = VALOR_LIMITE1;
    }

    public BigDecimal getVALOR_LIMITE_RESTANTE() {
        return VALOR_LIMITE_RESTANTE;
    }

    public void setVALOR_LIMITE_RESTANTE(BigDecimal VALOR_LIMITE_RESTANTE) {
        this.VALOR_LIMITE_RESTANTE = VALOR_LIMITE_RESTANTE;
    }

    public Date getDATA_ATUALIZACAO() {
        return DATA_ATUALIZACAO;
    }

    public void setDATA_ATUALIZACAO(Date DATA_ATUALIZACAO) {
        this.DATA_ATUALIZACAO = DATA_ATUALIZACAO;
    }

    public BigDecimal getVALOR_CHEQUE_PRE_ATRASADO() {
        return VALOR_CHEQUE_PRE_ATRASADO;
    }

    public void setVALOR_CHEQUE_PRE_ATRASADO(BigDecimal VALOR_CHEQUE_PRE_ATRASADO) {
        this.VALOR_CHEQUE_PRE_ATRASADO = VALOR_CHEQUE_PRE_ATRASADO;
    }

    public Date getDATA_DEBITO_MAIS_ANTIGO() {
        return DATA_DEBITO_MAIS_ANTIGO;
    }

    public void setDATA_DEBITO_MAIS_ANTIGO(Date DATA_DEBITO_MAIS_ANTIGO) {
        this.DATA_DEBITO_MAIS_ANTIGO = DATA_DEBITO_MAIS_ANTIGO;
    }

    public String getLIBERAR_CLIENTE() {
        return LIBERAR_CLIENTE;
    }

    public void setLIBERAR_CLIENTE(String LIBERAR_CLIENTE) {
        this.LIBERAR_CLIENTE = LIBERAR_CLIENTE;
    }

}
