/*
 * Describes one payment condition: its id and description, a minimum value, an adjustment type and
 * percentage, String flags for each means of payment, and two boolean blocking options. The class
 * only stores these values. It applies no adjustment and checks no minimum itself.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class PAGAMENTO {

    int ID;
    String DESCRICAO;
    /**
     * VALOR_MINIMO is a binary float, while PERC_AJUSTE is a BigDecimal. Comparing the minimum
     * against BigDecimal amounts therefore needs a conversion and carries float precision; for
     * example, 0.1f is not exactly 0.1.
     */
    float VALOR_MINIMO;
    String FLG_UTILIZA_ENTRADA;
    String TIPO_AJUSTE;
    BigDecimal PERC_AJUSTE;
    /**
     * The seven fields from DINHEIRO to CHEQUE_PRE are String flags, not booleans. Their accepted
     * values depend on the code that fills them.
     */
    String DINHEIRO;
    String CHEQUE_VISTA;
    String TICKET;
    String CARTAO_ENTRADA;
    String PRAZO;
    String CARTAO_PRAZO;
    String CHEQUE_PRE;
    /**
     * Primitive booleans, so both blocking options read false until their setters are called.
     */
    boolean BLOQUEIO_LIMITE_CREDITO;
    boolean BLOQUEIO_CONTAS_ATRASADAS;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public float getVALOR_MINIMO() {
        return VALOR_MINIMO;
    }

    public void setVALOR_MINIMO(float VALOR_MINIMO) {
        this.VALOR_MINIMO = VALOR_MINIMO;
    }

    public String getFLG_UTILIZA_ENTRADA() {
        return FLG_UTILIZA_ENTRADA;
    }

    public void setFLG_UTILIZA_ENTRADA(String FLG_UTILIZA_ENTRADA) {
        this.FLG_UTILIZA_ENTRADA = FLG_UTILIZA_ENTRADA;
    }

    public String getTIPO_AJUSTE() {
        return TIPO_AJUSTE;
    }

    public void setTIPO_AJUSTE(String TIPO_AJUSTE) {
        this.TIPO_AJUSTE = TIPO_AJUSTE;
    }

    public BigDecimal getPERC_AJUSTE() {
        return PERC_AJUSTE;
    }

    public void setPERC_AJUSTE(BigDecimal PERC_AJUSTE) {
        this.PERC_AJUSTE = PERC_AJUSTE;
    }

    public String getDINHEIRO() {
        return DINHEIRO;
    }

    public void setDINHEIRO(String DINHEIRO) {
        this.DINHEIRO = DINHEIRO;
    }

    public String getCHEQUE_VISTA() {
        return CHEQUE_VISTA;
    }

    public void setCHEQUE_VISTA(String CHEQUE_VISTA) {
        this.CHEQUE_VISTA = CHEQUE_VISTA;
    }

    public String getTICKET() {
        return TICKET;
    }

    public void setTICKET(String TICKET) {
        this.TICKET = TICKET;
    }

    public String getCARTAO_ENTRADA() {
        return CARTAO_ENTRADA;
    }

    public void setCARTAO_ENTRADA(String CARTAO_ENTRADA) {
        this.CARTAO_ENTRADA = CARTAO_ENTRADA;
    }

    public String getPRAZO() {
        return PRAZO;
    }

    public void setPRAZO(String PRAZO) {
        this.PRAZO = PRAZO;
    }

    public String getCARTAO_PRAZO() {
        return CARTAO_PRAZO;
    }

    public void setCARTAO_PRAZO(String CARTAO_PRAZO) {
        this.CARTAO_PRAZO = CARTAO_PRAZO;
    }

    public String getCHEQUE_PRE() {
        return CHEQUE_PRE;
    }

    public void setCHEQUE_PRE(String CHEQUE_PRE) {
        this.CHEQUE_PRE = CHEQUE_PRE;
    }

    public boolean getBLOQUEIO_LIMITE_CREDITO() {
        return BLOQUEIO_LIMITE_CREDITO;
    }

    public void setBLOQUEIO_LIMITE_CREDITO(boolean BLOQUEIO_LIMITE_CREDITO) {
        this.BLOQUEIO_LIMITE_CREDITO = BLOQUEIO_LIMITE_CREDITO;
    }

    public boolean getBLOQUEIO_CONTAS_ATRASADAS() {
        return BLOQUEIO_CONTAS_ATRASADAS;
    }

    public void setBLOQUEIO_CONTAS_ATRASADAS(boolean BLOQUEIO_CONTAS_ATRASADAS) {
        this.BLOQUEIO_CONTAS_ATRASADAS = BLOQUEIO_CONTAS_ATRASADAS;
    }
}
