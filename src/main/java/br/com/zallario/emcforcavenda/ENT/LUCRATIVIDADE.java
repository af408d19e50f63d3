/*
 * Holds one order item's profit figures in BigDecimal and String fields filled through setters,
 * and works out three values when read: an average-price total, a gross-profit ratio and a
 * net-profit ratio, each passed through UtilCalculos.TruncarDecimais. Nothing is computed when a
 * field is set. The derived getters read whatever the setters stored, so their fields must be set
 * before they are called. Fields have package access, so other classes in this package can write
 * them without going through the setters.
 */
package br.com.zallario.emcforcavenda.ENT;

import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;

public class LUCRATIVIDADE {

    /**
     * Boxed Integer, so ID stays null until setID is called.
     */
    Integer ID;
    String CODIGO_ITEM;
    String TIPO_ITEM;
    String STATUS_PEDIDO;
    String PRODUTO;
    String DESCRICAO;
    BigDecimal QUANTIDADE;
    BigDecimal QTD_FRACAO;
    String DESC_ACRES_PRODUTO;
    BigDecimal VLR_ANT_DESC_ACRESC_PROD;

    BigDecimal PRECOVENDA;
    BigDecimal TOTAL_ITEM;
    BigDecimal PRECO_MEDIO;
    BigDecimal DESCONTO_EXIBIR;
    BigDecimal MARGEM_LUCRO;

    BigDecimal TOT_DESPESAS;

    BigDecimal TOTAL_TRIBUTOS;
    BigDecimal TOT_TRIBUTOS_EST;
    BigDecimal TOT_TRIBUTOS_FED;

    BigDecimal TRIB_ESTADUAL_SEBRAE;
    BigDecimal TRIB_FEDERAL_SEBRAE;
    BigDecimal CUSTOS_OPERA_SEBRAE;

    BigDecimal EMCLUCRO;
    BigDecimal TOT_LUCRO_BRUTO;

    BigDecimal LUCRO_LIQUIDO;
    BigDecimal TOT_LUCRO_LIQUIDO;

    BigDecimal VALOR_IRPJ_CSLL;

    public String getCODIGO_ITEM() {
        return CODIGO_ITEM;
    }

    public void setCODIGO_ITEM(String CODIGO_ITEM) {
        this.CODIGO_ITEM = CODIGO_ITEM;
    }

    public String getTIPO_ITEM() {
        return TIPO_ITEM;
    }

    public void setTIPO_ITEM(String TIPO_ITEM) {
        this.TIPO_ITEM = TIPO_ITEM;
    }

    public BigDecimal getPRECOVENDA() {
        return PRECOVENDA;
    }

    public void setPRECOVENDA(BigDecimal PRECOVENDA) {
        this.PRECOVENDA = PRECOVENDA;
    }

    public BigDecimal getTOTAL_ITEM() {
        return TOTAL_ITEM;
    }

    public void setTOTAL_ITEM(BigDecimal TOTAL_ITEM) {
        this.TOTAL_ITEM = TOTAL_ITEM;
    }

    public String getSTATUS_PEDIDO() {
        return STATUS_PEDIDO;
    }

    public void setSTATUS_PEDIDO(String STATUS_PEDIDO) {
        this.STATUS_PEDIDO = STATUS_PEDIDO;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getPRODUTO() {
        return PRODUTO;
    }

    public void setPRODUTO(String PRODUTO) {
        this.PRODUTO = PRODUTO;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    /**
     * QUANTIDADE is read and written only through getQUANTIDADE1 and setQUANTIDADE1, so callers
     * and any name-based mapping must use these suffixed names.
     */
    public BigDecimal getQUANTIDADE1() {
        return QUANTIDADE;
    }

    public void setQUANTIDADE1(BigDecimal QUANTIDADE) {
        this.QUANTIDADE = QUANTIDADE;
    }

    public BigDecimal getQTD_FRACAO() {
        return QTD_FRACAO;
    }

    /**
     * QTD_FRACAO is written by setQTD_FRACAO1 and read by getQTD_FRACAO, so code that sets this
     * field must call the suffixed name.
     */
    public void setQTD_FRACAO1(BigDecimal QTD_FRACAO) {
        this.QTD_FRACAO = QTD_FRACAO;
    }

    public BigDecimal getVLR_ANT_DESC_ACRESC_PROD() {
        return VLR_ANT_DESC_ACRESC_PROD;
    }

    public void setVLR_ANT_DESC_ACRESC_PROD(BigDecimal VLR_ANT_DESC_ACRESC_PROD) {
        this.VLR_ANT_DESC_ACRESC_PROD = VLR_ANT_DESC_ACRESC_PROD;
    }

    public String getDESC_ACRES_PRODUTO() {
        return DESC_ACRES_PRODUTO;
    }

    public void setDESC_ACRES_PRODUTO(String DESC_ACRES_PRODUTO) {
        this.DESC_ACRES_PRODUTO = DESC_ACRES_PRODUTO;
    }

    public BigDecimal getPRECO_MEDIO() {
        return PRECO_MEDIO;
    }

    public void setPRECO_MEDIO(BigDecimal PRECO_MEDIO) {
        this.PRECO_MEDIO = PRECO_MEDIO;
    }

    public BigDecimal getDESCONTO_EXIBIR() {
        return DESCONTO_EXIBIR;
    }

    public void setDESCONTO_EXIBIR(BigDecimal DESCONTO_EXIBIR) {
        this.DESCONTO_EXIBIR = DESCONTO_EXIBIR;
    }

    public BigDecimal getMARGEM_LUCRO() {
        return MARGEM_LUCRO;
    }

    public void setMARGEM_LUCRO(BigDecimal MARGEM_LUCRO) {
        this.MARGEM_LUCRO = MARGEM_LUCRO;
    }

    public BigDecimal getTOTAL_TRIBUTOS() {
        return TOTAL_TRIBUTOS;
    }

    public void setTOTAL_TRIBUTOS(BigDecimal TOTAL_TRIBUTOS) {
        this.TOTAL_TRIBUTOS = TOTAL_TRIBUTOS;
    }

    public BigDecimal getTOT_TRIBUTOS_EST() {
        return TOT_TRIBUTOS_EST;
    }

    public void setTOT_TRIBUTOS_EST(BigDecimal TOT_TRIBUTOS_EST) {
        this.TOT_TRIBUTOS_EST = TOT_TRIBUTOS_EST;
    }

    public BigDecimal getTOT_TRIBUTOS_FED() {
        return TOT_TRIBUTOS_FED;
    }

    public void setTOT_TRIBUTOS_FED(BigDecimal TOT_TRIBUTOS_FED) {
        this.TOT_TRIBUTOS_FED = TOT_TRIBUTOS_FED;
    }

    public BigDecimal getTOT_DESPESAS() {
        return TOT_DESPESAS;
    }

    public void setTOT_DESPESAS(BigDecimal TOT_DESPESAS) {
        this.TOT_DESPESAS = TOT_DESPESAS;
    }

    public BigDecimal getEMCLUCRO() {
        return EMCLUCRO;
    }

    public void setEMCLUCRO(BigDecimal EMCLUCRO) {
        this.EMCLUCRO = EMCLUCRO;
    }

    public BigDecimal getTOT_LUCRO_BRUTO() {
        return TOT_LUCRO_BRUTO;
    }

    public void setTOT_LUCRO_BRUTO(BigDecimal TOT_LUCRO_BRUTO) {
        this.TOT_LUCRO_BRUTO = TOT_LUCRO_BRUTO;
    }

    public BigDecimal getLUCRO_LIQUIDO() {
        // Unlike the other getters, this one never returns null: an unset LUCRO_LIQUIDO reads as
        // BigDecimal.ZERO, so callers can add it without a null check. TOT_LUCRO_LIQUIDO has no
        // such default.
        if (LUCRO_LIQUIDO != null) {
            return LUCRO_LIQUIDO;
        } else {
            return BigDecimal.ZERO;
        }
    }

    public void setLUCRO_LIQUIDO(BigDecimal LUCRO_LIQUIDO) {
        this.LUCRO_LIQUIDO = LUCRO_LIQUIDO;
    }

    public BigDecimal getTOT_LUCRO_LIQUIDO() {
        return TOT_LUCRO_LIQUIDO;
    }

    public void setTOT_LUCRO_LIQUIDO(BigDecimal TOT_LUCRO_LIQUIDO) {
        this.TOT_LUCRO_LIQUIDO = TOT_LUCRO_LIQUIDO;
    }

    public BigDecimal getVALOR_IRPJ_CSLL() {
        return VALOR_IRPJ_CSLL;
    }

    public void setVALOR_IRPJ_CSLL(BigDecimal VALOR_IRPJ_CSLL) {
        this.VALOR_IRPJ_CSLL = VALOR_IRPJ_CSLL;
    }

    public BigDecimal getTRIB_ESTADUAL_SEBRAE() {
        return TRIB_ESTADUAL_SEBRAE;
    }

    public void setTRIB_ESTADUAL_SEBRAE(BigDecimal TRIB_ESTADUAL_SEBRAE) {
        this.TRIB_ESTADUAL_SEBRAE = TRIB_ESTADUAL_SEBRAE;
    }

    public BigDecimal getTRIB_FEDERAL_SEBRAE() {
        return TRIB_FEDERAL_SEBRAE;
    }

    public void setTRIB_FEDERAL_SEBRAE(BigDecimal TRIB_FEDERAL_SEBRAE) {
        this.TRIB_FEDERAL_SEBRAE = TRIB_FEDERAL_SEBRAE;
    }

    public BigDecimal getCUSTOS_OPERA_SEBRAE() {
        return CUSTOS_OPERA_SEBRAE;
    }

    public void setCUSTOS_OPERA_SEBRAE(BigDecimal CUSTOS_OPERA_SEBRAE) {
        this.CUSTOS_OPERA_SEBRAE = CUSTOS_OPERA_SEBRAE;
    }

    public BigDecimal getPRECO_MEDIO_TOTAL() {
        // Multiplies PRECO_MEDIO by QUANTIDADE and hands the product to TruncarDecimais with 2
        // places; for example, 3.335 × 2 gives 6.670 before that call. Both fields must be
        // non-null, or multiply throws NullPointerException.
        return UtilCalculos.TruncarDecimais(PRECO_MEDIO.multiply(QUANTIDADE), 2);
    }

    public BigDecimal getPERC_LUCRO_BRUTO() {
        // Divides TOT_LUCRO_BRUTO by TOTAL_ITEM at scale 4 with rounding mode 4 (ROUND_HALF_UP),
        // then passes the quotient to TruncarDecimais with 2 places. The quotient is a fraction,
        // not a percentage: 25 / 200 gives 0.1250. A zero TOTAL_ITEM throws ArithmeticException,
        // and a null operand throws NullPointerException.
        return UtilCalculos.TruncarDecimais(TOT_LUCRO_BRUTO.divide(TOTAL_ITEM, 4, 4), 2);
    }

    public BigDecimal getPERC_LUCRO_LIQUIDO() {
        // Takes the same kind of quotient from TOT_LUCRO_LIQUIDO, but passes 4 places to
        // TruncarDecimais instead of 2; 30 / 200 gives 0.1500 at scale 4. The field is read
        // directly, so the zero default of getLUCRO_LIQUIDO does not apply and a null value
        // throws.
        return UtilCalculos.TruncarDecimais(TOT_LUCRO_LIQUIDO.divide(TOTAL_ITEM, 4, 4), 4);
    }

}
