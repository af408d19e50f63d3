/*
 * Plain mutable holder of seven fields, whose getters and setters store and return values
 * unchanged; unlike the promotion classes beside it, it is not Parcelable.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class PEDIDO_TEMP {
    String NUMERO;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same reference, so changing
     * the returned Date changes this object's field.
     */
    Date DATA;
    String CLIENTE;
    String NOME_CLIENTE;
    Integer COD_TABELA_PRECO;
    /**
     * No scale is applied here, unlike in the promotion classes, so the value keeps whatever scale
     * the caller gave it.
     */
    BigDecimal PERC_MARKUP_VENDA;
    String OBSERVACAO_COBRANCA;

    public String getNUMERO() {
        return NUMERO;
    }

    public void setNUMERO(String NUMERO) {
        this.NUMERO = NUMERO;
    }

    public Date getDATA() {
        return DATA;
    }

    public void setDATA(Date DATA) {
        this.DATA = DATA;
    }

    public String getCLIENTE() {
        return CLIENTE;
    }

    public void setCLIENTE(String CLIENTE) {
        this.CLIENTE = CLIENTE;
    }

    public String getNOME_CLIENTE() {
        return NOME_CLIENTE;
    }

    public void setNOME_CLIENTE(String NOME_CLIENTE) {
        this.NOME_CLIENTE = NOME_CLIENTE;
    }

    public Integer getCOD_TABELA_PRECO() {
        return COD_TABELA_PRECO;
    }

    public void setCOD_TABELA_PRECO(Integer COD_TABELA_PRECO) {
        this.COD_TABELA_PRECO = COD_TABELA_PRECO;
    }

    public BigDecimal getPERC_MARKUP_VENDA() {
        return PERC_MARKUP_VENDA;
    }

    public void setPERC_MARKUP_VENDA(BigDecimal PERC_MARKUP_VENDA) {
        this.PERC_MARKUP_VENDA = PERC_MARKUP_VENDA;
    }

    public String getOBSERVACAO_COBRANCA() {
        return OBSERVACAO_COBRANCA;
    }

    public void setOBSERVACAO_COBRANCA(String OBSERVACAO_COBRANCA) {
        this.OBSERVACAO_COBRANCA = OBSERVACAO_COBRANCA;
    }
}
