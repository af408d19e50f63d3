/*
 * Describes a price table as a mutable record of ten fields. Each field has a getter and setter
 * that store and return the value unchanged. No percentage, rounding index or status is checked or
 * used in any calculation here.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class TABELA_PRECO
{
    /**
     * A primitive int, so a code that was never set reads as 0 rather than null and cannot be told
     * apart from an explicit 0.
     */
    int CODIGO;
    String DESCRICAO;
    String TP_AJUSTE;
    /**
     * The three percentage fields are BigDecimal and start null, so any arithmetic on them must
     * handle the unset case first.
     */
    BigDecimal AJUSTE_PERC;
    BigDecimal DESC_MAX_PERC;
    BigDecimal MARGEM_NEGOCIA_PERC;
    /**
     * Also an int, so it reads 0 when never set.
     */
    int INDICE_ARRED;
    String APLICACAO;
    String RAMO_ATIVIDADE;
    String STATUS;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public String getTP_AJUSTE() {
        return TP_AJUSTE;
    }

    public void setTP_AJUSTE(String TP_AJUSTE) {
        this.TP_AJUSTE = TP_AJUSTE;
    }

    public BigDecimal getAJUSTE_PERC() {
        return AJUSTE_PERC;
    }

    public void setAJUSTE_PERC(BigDecimal AJUSTE_PERC) {
        this.AJUSTE_PERC = AJUSTE_PERC;
    }

    public BigDecimal getDESC_MAX_PERC() {
        return DESC_MAX_PERC;
    }

    public void setDESC_MAX_PERC(BigDecimal DESC_MAX_PERC) {
        this.DESC_MAX_PERC = DESC_MAX_PERC;
    }

    public BigDecimal getMARGEM_NEGOCIA_PERC() {
        return MARGEM_NEGOCIA_PERC;
    }

    public void setMARGEM_NEGOCIA_PERC(BigDecimal MARGEM_NEGOCIA_PERC) {
        this.MARGEM_NEGOCIA_PERC = MARGEM_NEGOCIA_PERC;
    }

    public int getINDICE_ARRED() {
        return INDICE_ARRED;
    }

    public void setINDICE_ARRED(int INDICE_ARRED) {
        this.INDICE_ARRED = INDICE_ARRED;
    }

    public String getAPLICACAO() {
        return APLICACAO;
    }

    public void setAPLICACAO(String APLICACAO) {
        this.APLICACAO = APLICACAO;
    }

    public String getRAMO_ATIVIDADE() {
        return RAMO_ATIVIDADE;
    }

    public void setRAMO_ATIVIDADE(String RAMO_ATIVIDADE) {
        this.RAMO_ATIVIDADE = RAMO_ATIVIDADE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
