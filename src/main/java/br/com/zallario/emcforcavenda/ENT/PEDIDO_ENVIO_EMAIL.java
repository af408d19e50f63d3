/*
 * Gathers one order into a single mutable object: its header, the customer's identity, address and
 * contact data, the seller, the amounts and an array of line items. There is one getter and setter
 * per field. Fields are private except itensPedido, which is public and also has accessors. No
 * method computes or checks anything, so values are exactly what the filling code set, and every
 * field, the item array included, is null until set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class PEDIDO_ENVIO_EMAIL {

    /**
     * Field names start with a capital letter while setter parameters start lowercase. Java is
     * case-sensitive, so a setter body such as Numero = numero assigns the field without needing
     * this. Renaming a parameter to match its field would turn that line into a self-assignment
     * that leaves the field unchanged.
     */
    private String Numero;
    private String CliCod;
    private String CliRazao;
    private String CliNome;
    private String CliEnder;
    private String CliNum;
    private String CliCompl;
    private String CliBair;
    private String CliCid;
    private String CliUF;
    private String CliCEP;
    private String CliFone;
    private String CliCel;
    private String CliCNPJ;
    private String CliIE;
    private String VendCod;
    private String VendNome;
    private String Observacao;
    /**
     * Data and ValidadeOrcamento are java.util.Date, which is mutable. The accessors store and
     * return the same instance, so a caller that alters a Date it passed in or got back also
     * alters this object.
     */
    private Date Data;
    private String PagtoDesc;
    private BigDecimal Total;
    private BigDecimal ValorDescAcrescPedido;
    private String DescAcresPedido;
    private BigDecimal ValorDescAcrescimo;
    private BigDecimal ValorAnteriorDescAcrescimo;
    private Date ValidadeOrcamento;
    /**
     * This is a plain String field. Inside this class the name does not refer to the nested
     * PEDIDO.TipoPedido class, and nothing here checks the value against that class's codes.
     */
    private String TipoPedido;
    private String Orcamento;
    private BigDecimal Entrada;
    /**
     * Entrada and CreditoTroca are BigDecimal and stay null until set, so code that combines them
     * with Total must handle an unset value.
     */
    private BigDecimal CreditoTroca;

    /**
     * This array is public and also reachable through getItensPedido and setItensPedido, so
     * callers can replace it either way; both routes reach the same field.
     */
    public PEDIDO_PRODUTOS_ENVIO_EMAIL[] itensPedido;

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getCliCod() {
        return CliCod;
    }

    public void setCliCod(String cliCod) {
        CliCod = cliCod;
    }

    public String getCliRazao() {
        return CliRazao;
    }

    public void setCliRazao(String cliRazao) {
        CliRazao = cliRazao;
    }

    public String getCliNome() {
        return CliNome;
    }

    public void setCliNome(String cliNome) {
        CliNome = cliNome;
    }

    public String getCliEnder() {
        return CliEnder;
    }

    public void setCliEnder(String cliEnder) {
        CliEnder = cliEnder;
    }

    public String getCliNum() {
        return CliNum;
    }

    public void setCliNum(String cliNum) {
        CliNum = cliNum;
    }

    public String getCliCompl() {
        return CliCompl;
    }

    public void setCliCompl(String cliCompl) {
        CliCompl = cliCompl;
    }

    public String getCliBair() {
        return CliBair;
    }

    public void setCliBair(String cliBair) {
        CliBair = cliBair;
    }

    public String getCliCid() {
        return CliCid;
    }

    public void setCliCid(String cliCid) {
        CliCid = cliCid;
    }

    public String getCliUF() {
        return CliUF;
    }

    public void setCliUF(String cliUF) {
        CliUF = cliUF;
    }

    public String getCliCEP() {
        return CliCEP;
    }

    public void setCliCEP(String cliCEP) {
        CliCEP = cliCEP;
    }

    public String getCliFone() {
        return CliFone;
    }

    public void setCliFone(String cliFone) {
        CliFone = cliFone;
    }

    public String getCliCel() {
        return CliCel;
    }

    public void setCliCel(String cliCel) {
        CliCel = cliCel;
    }

    public String getCliCNPJ() {
        return CliCNPJ;
    }

    public void setCliCNPJ(String cliCNPJ) {
        CliCNPJ = cliCNPJ;
    }

    public String getCliIE() {
        return CliIE;
    }

    public void setCliIE(String cliIE) {
        CliIE = cliIE;
    }

    public String getVendCod() {
        return VendCod;
    }

    public void setVendCod(String vendCod) {
        VendCod = vendCod;
    }

    public String getVendNome() {
        return VendNome;
    }

    public void setVendNome(String vendNome) {
        VendNome = vendNome;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public Date getData() {
        return Data;
    }

    public void setData(Date data) {
        Data = data;
    }

    public String getPagtoDesc() {
        return PagtoDesc;
    }

    public void setPagtoDesc(String pagtoDesc) {
        PagtoDesc = pagtoDesc;
    }

    public BigDecimal getTotal() {
        return Total;
    }

    public void setTotal(BigDecimal total) {
        Total = total;
    }

    public BigDecimal getValorDescAcrescPedido() {return ValorDescAcrescPedido; }

    public void setValorDescAcrescPedido(BigDecimal valorDescAcrescPedido) {ValorDescAcrescPedido = valorDescAcrescPedido; }

    public String getDescAcresPedido() {return DescAcresPedido; }

    public void setDescAcresPedido(String descAcresPedido) { DescAcresPedido = descAcresPedido; }

    public BigDecimal getValorDescAcrescimo() { return ValorDescAcrescimo; }

    public void setValorDescAcrescimo(BigDecimal valorDescAcrescimo) { ValorDescAcrescimo = valorDescAcrescimo;  }

    public BigDecimal getValorAnteriorDescAcrescimo() { return ValorAnteriorDescAcrescimo; }

    public void setValorAnteriorDescAcrescimo(BigDecimal valorAnteriorDescAcrescimo) { ValorAnteriorDescAcrescimo = valorAnteriorDescAcrescimo; }

    public PEDIDO_PRODUTOS_ENVIO_EMAIL[] getItensPedido() {
        return itensPedido;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes to that array's
     * elements are visible here. Passing null leaves the order with no item array.
     */
    public void setItensPedido(PEDIDO_PRODUTOS_ENVIO_EMAIL[] itensPedido) {
        this.itensPedido = itensPedido;
    }

    public String getOrcamento() {
        return Orcamento;
    }

    public void setOrcamento(String orcamento) {
        Orcamento = orcamento;
    }

    public Date getValidadeOrcamento() {
        return ValidadeOrcamento;
    }

    public void setValidadeOrcamento(Date validadeOrcamento) {
        ValidadeOrcamento = validadeOrcamento;
    }

    public String getTipoPedido() {
        return TipoPedido;
    }

    public void setTipoPedido(String tipoPedido) {
        TipoPedido = tipoPedido;
    }

    public BigDecimal getEntrada() {
        return Entrada;
    }

    public void setEntrada(BigDecimal entrada) {
        Entrada = entrada;
    }

    public BigDecimal getCreditoTroca() {
        return CreditoTroca;
    }

    public void setCreditoTroca(BigDecimal creditoTroca) {
        CreditoTroca = creditoTroca;
    }

}
