/*
 * Holds one sales order as a mutable record. It carries header data, customer and seller codes,
 * totals, the payment split and several DESC_ACRES amounts, each with a plain getter and setter.
 * The only logic is getTIPO_PEDIDO_DESC, which turns the one-letter TIPO_PEDIDO code into a
 * display label by comparing it with the constants of the nested TipoPedido class. SituacaoPedido
 * supplies letter codes for SITUACAO in the same way. Nothing is checked or computed on set, so
 * every field stays null until a caller fills it.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class PEDIDO {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without the accessors below; both routes reach the same storage.
     */
    String NUMERO;
    Date DATA; //DT
    String CLIENTE; //STR
    String NOME_CLIENTE; //STR
    /**
     * Amounts are BigDecimal, so any arithmetic on them must use BigDecimal methods and must
     * handle null when a value was never set.
     */
    BigDecimal TOTAL; //DEC
    String SITUACAO; //STR
    String PAGAMENTO; //STR
    String OBSERVACAO; //STR
    String DESC_ACRES_PEDIDO;
    String OBSERVACAO_COBRANCA;
    String STATUS_OS;
    String STATUS_OS_DESC;
    String TIPO_PEDIDO;
    String DESC_PAGTO;
    BigDecimal VALOR_DESC_ACRESCIMO; //DEC
    BigDecimal VALOR_DESC_ACRES_ENTRADA;
    BigDecimal VALOR_DESC_ACRES_FORMA1;
    BigDecimal VALOR_DESC_ACRES_FORMA2;
    BigDecimal VALOR_ANTERIOR_DESC_ACR;
    BigDecimal DESCONTO_PROMOCAO;
    BigDecimal ENTRADA;
    BigDecimal PERC_MARKUP_VENDA;
    BigDecimal SALDO_DEB_CREDITO_PRODUTOS;
    String VENDEDOR;
    String NUM_PED_ORIGEM;
    /**
     * DATA and DATA_VALIDADE are java.util.Date, which is mutable. The accessors store and return
     * the same instance, so changing a Date that was passed in or handed out also changes this
     * order.
     */
    Date DATA_VALIDADE;
    String FLG_ENVIAR_PEDIDO; //STR
    BigDecimal VALOR_DEB_CRED_DESC_ACR;
    BigDecimal VALOR_DESC_ACRES_FIN_PED;
    BigDecimal VLR_DESC_ACRES_AJUSTE_PAGTO;
    /**
     * This is a boxed Integer rather than int, so an unset price table code is null, not zero.
     */
    Integer COD_TABELA_PRECO;
    String TIPO_DESC_ACRES_FIN_PED;
    /**
     * Nothing in this class relates ENTRADA, VALOR_FORMA1 or VALOR_FORMA2 to TOTAL; each one is
     * set on its own.
     */
    String FORMA_PAGAMENTO1;
    String FORMA_PAGAMENTO2;
    BigDecimal VALOR_FORMA1;
    BigDecimal VALOR_FORMA2;

    public String getNUMERO() {return NUMERO;}

    public void setNUMERO(String NUMERO) {this.NUMERO = NUMERO;}

    public Date getDATA() {return DATA;}

    public void setDATA(Date DATA) {this.DATA = DATA;}

    public String getCLIENTE() {return CLIENTE;}

    public void setCLIENTE(String CLIENTE) {this.CLIENTE = CLIENTE;}

    public String getVENDEDOR() {return VENDEDOR;}

    public void setVENDEDOR(String VENDEDOR) {this.VENDEDOR = VENDEDOR;}

    public BigDecimal getTOTAL() {return TOTAL;}

    public void setTOTAL(BigDecimal TOTAL) {this.TOTAL = TOTAL;}

    public String getSITUACAO() {return SITUACAO;}

    public void setSITUACAO(String SITUACAO) {this.SITUACAO = SITUACAO;}

    public String getPAGAMENTO() {return PAGAMENTO;}

    public void setPAGAMENTO(String PAGAMENTO) {this.PAGAMENTO = PAGAMENTO;}

    public String getOBSERVACAO() {return OBSERVACAO;}

    public void setOBSERVACAO(String OBSERVACAO) {this.OBSERVACAO = OBSERVACAO;}

    public String getDESC_ACRES_PEDIDO() {return DESC_ACRES_PEDIDO;}

    public void setDESC_ACRES_PEDIDO(String DESC_ACRES_PEDIDO) {this.DESC_ACRES_PEDIDO = DESC_ACRES_PEDIDO;}

    /**
     * This accessor pair for the field VALOR_DESC_ACRESCIMO has a trailing 2 in its name, so
     * anything that finds properties by accessor name sees VALOR_DESC_ACRESCIMO2, not the field's
     * name.
     */
    public BigDecimal getVALOR_DESC_ACRESCIMO2() {return VALOR_DESC_ACRESCIMO;}

    public void setVALOR_DESC_ACRESCIMO2(BigDecimal VALOR_DESC_ACRESCIMO) {this.VALOR_DESC_ACRESCIMO = VALOR_DESC_ACRESCIMO;}

    public BigDecimal getVALOR_ANTERIOR_DESC_ACR() {return VALOR_ANTERIOR_DESC_ACR;}

    public void setVALOR_ANTERIOR_DESC_ACR(BigDecimal VALOR_ANTERIOR_DESC_ACR) {this.VALOR_ANTERIOR_DESC_ACR = VALOR_ANTERIOR_DESC_ACR;}

    public String getFLG_ENVIAR_PEDIDO() {return FLG_ENVIAR_PEDIDO;}

    public void setFLG_ENVIAR_PEDIDO(String FLG_ENVIAR_PEDIDO) {this.FLG_ENVIAR_PEDIDO = FLG_ENVIAR_PEDIDO;}

    public Integer getCOD_TABELA_PRECO() {return COD_TABELA_PRECO;}

    public void setCOD_TABELA_PRECO(Integer COD_TABELA_PRECO) {this.COD_TABELA_PRECO = COD_TABELA_PRECO;}

    public String getNOME_CLIENTE() { return NOME_CLIENTE;}

    public void setNOME_CLIENTE(String NOME_CLIENTE) {this.NOME_CLIENTE = NOME_CLIENTE;}

    public String getDESC_PAGTO() { return DESC_PAGTO; }

    public void setDESC_PAGTO(String DESC_PAGTO) { this.DESC_PAGTO = DESC_PAGTO; }

    public BigDecimal getENTRADA() {return ENTRADA;}

    public void setENTRADA(BigDecimal ENTRADA) {this.ENTRADA = ENTRADA;}

    public String getFORMA_PAGAMENTO1() { return FORMA_PAGAMENTO1; }

    public void setFORMA_PAGAMENTO1(String FORMA_PAGAMENTO1) { this.FORMA_PAGAMENTO1 = FORMA_PAGAMENTO1; }

    public String getFORMA_PAGAMENTO2() { return FORMA_PAGAMENTO2; }

    public void setFORMA_PAGAMENTO2(String FORMA_PAGAMENTO2) { this.FORMA_PAGAMENTO2 = FORMA_PAGAMENTO2; }

    public BigDecimal getVALOR_FORMA1() { return VALOR_FORMA1; }

    public void setVALOR_FORMA1(BigDecimal VALOR_FORMA1) { this.VALOR_FORMA1 = VALOR_FORMA1; }

    public BigDecimal getVALOR_FORMA2() { return VALOR_FORMA2; }

    public void setVALOR_FORMA2(BigDecimal VALOR_FORMA2) { this.VALOR_FORMA2 = VALOR_FORMA2; }

    public BigDecimal getVALOR_DESC_ACRES_ENTRADA() { return VALOR_DESC_ACRES_ENTRADA; }

    public void setVALOR_DESC_ACRES_ENTRADA(BigDecimal VALOR_DESC_ACRES_ENTRADA) { this.VALOR_DESC_ACRES_ENTRADA = VALOR_DESC_ACRES_ENTRADA; }

    public BigDecimal getVALOR_DESC_ACRES_FORMA1() { return VALOR_DESC_ACRES_FORMA1; }

    public void setVALOR_DESC_ACRES_FORMA1(BigDecimal VALOR_DESC_ACRES_FORMA1) { this.VALOR_DESC_ACRES_FORMA1 = VALOR_DESC_ACRES_FORMA1; }

    public BigDecimal getVALOR_DESC_ACRES_FORMA2() { return VALOR_DESC_ACRES_FORMA2; }

    public void setVALOR_DESC_ACRES_FORMA2(BigDecimal VALOR_DESC_ACRES_FORMA2) { this.VALOR_DESC_ACRES_FORMA2 = VALOR_DESC_ACRES_FORMA2; }

    public BigDecimal getSALDO_DEB_CREDITO_PRODUTOS() { return SALDO_DEB_CREDITO_PRODUTOS;}

    public void setSALDO_DEB_CREDITO_PRODUTOS(BigDecimal SALDO_DEB_CREDITO_PRODUTOS) {this.SALDO_DEB_CREDITO_PRODUTOS = SALDO_DEB_CREDITO_PRODUTOS;}

    public BigDecimal getPERC_MARKUP_VENDA() {return PERC_MARKUP_VENDA;}

    public void setPERC_MARKUP_VENDA(BigDecimal PERC_MARKUP_VENDA) {this.PERC_MARKUP_VENDA = PERC_MARKUP_VENDA;}

    public BigDecimal getVALOR_DEB_CRED_DESC_ACR() { return VALOR_DEB_CRED_DESC_ACR; }

    public void setVALOR_DEB_CRED_DESC_ACR(BigDecimal VALOR_DEB_CRED_DESC_ACR) { this.VALOR_DEB_CRED_DESC_ACR=VALOR_DEB_CRED_DESC_ACR; }

    public String getOBSERVACAO_COBRANCA() { return OBSERVACAO_COBRANCA; }

    public void setOBSERVACAO_COBRANCA(String OBSERVACAO_COBRANCA) { this.OBSERVACAO_COBRANCA = OBSERVACAO_COBRANCA; }

    public String getSTATUS_OS() { return STATUS_OS;}

    public void setSTATUS_OS(String STATUS_OS) { this.STATUS_OS = STATUS_OS;}

    public String getSTATUS_OS_DESC() { return STATUS_OS_DESC; }

    public void setSTATUS_OS_DESC(String STATUS_OS_DESC) { this.STATUS_OS_DESC = STATUS_OS_DESC; }

    public BigDecimal getVLR_DESC_ACRES_AJUSTE_PAGTO() {return VLR_DESC_ACRES_AJUSTE_PAGTO;}

    public void setVLR_DESC_ACRES_AJUSTE_PAGTO(BigDecimal VLR_DESC_ACRES_AJUSTE_PAGTO) {this.VLR_DESC_ACRES_AJUSTE_PAGTO=VLR_DESC_ACRES_AJUSTE_PAGTO; }

    public String getTIPO_PEDIDO() { return TIPO_PEDIDO; }

    /**
     * Tests TIPO_PEDIDO against the codes in the order P, O, D, T, B. Any other code also yields
     * "Pedido", the same label as P. For example, "T" fails the first three comparisons and
     * returns "Troca", while "X" fails all five and returns "Pedido". The test is case-sensitive,
     * so "t" also gives "Pedido". TIPO_PEDIDO must be set before the call, because equals is
     * invoked on it and a null field throws NullPointerException.
     */
    public String getTIPO_PEDIDO_DESC(){
        return (TIPO_PEDIDO.equals(TipoPedido.PEDIDO)? "Pedido"  :
                 (TIPO_PEDIDO.equals(TipoPedido.ORCAMENTO)? "Orçamento" :
                 (TIPO_PEDIDO.equals(TipoPedido.DEVOLUCAO)? "Devolução" :
                 (TIPO_PEDIDO.equals(TipoPedido.TROCA)? "Troca":
                 (TIPO_PEDIDO.equals(TipoPedido.BONIFICACAO)? "Bonificação":"Pedido"
                 )))));
    }

    public void setTIPO_PEDIDO(String TIPO_PEDIDO) { this.TIPO_PEDIDO = TIPO_PEDIDO; }

    public Date getDATA_VALIDADE() { return DATA_VALIDADE; }

    public void setDATA_VALIDADE(Date DATA_VALIDADE) { this.DATA_VALIDADE = DATA_VALIDADE; }

    public BigDecimal getDESCONTO_PROMOCAO() {return DESCONTO_PROMOCAO;}

    public void setDESCONTO_PROMOCAO(BigDecimal DESCONTO_PROMOCAO) {this.DESCONTO_PROMOCAO = DESCONTO_PROMOCAO; }

    public String getNUM_PED_ORIGEM() { return NUM_PED_ORIGEM; }

    public void setNUM_PED_ORIGEM(String NUM_PED_ORIGEM) { this.NUM_PED_ORIGEM = NUM_PED_ORIGEM; }

    public String getTIPO_DESC_ACRES_FIN_PED() { return TIPO_DESC_ACRES_FIN_PED; }

    public void setTIPO_DESC_ACRES_FIN_PED(String TIPO_DESC_ACRES_FIN_PED) { this.TIPO_DESC_ACRES_FIN_PED = TIPO_DESC_ACRES_FIN_PED; }

    public BigDecimal getVALOR_DESC_ACRES_FIN_PED() { return VALOR_DESC_ACRES_FIN_PED; }

    public void setVALOR_DESC_ACRES_FIN_PED(BigDecimal VALOR_DESC_ACRES_FIN_PED) { this.VALOR_DESC_ACRES_FIN_PED = VALOR_DESC_ACRES_FIN_PED; }

    /**
     * Letter codes for SITUACAO, held in plain public static fields rather than final ones, so a
     * reassignment anywhere changes the value every comparison sees. The letter P is also used by
     * TipoPedido.PEDIDO, so a code only has meaning next to the field it belongs to.
     */
    public static class SituacaoPedido {
        public static String PENDENTE = "P";
        public static String ENVIADO = "E";
    }

    /**
     * Codes for TIPO_PEDIDO. getTIPO_PEDIDO_DESC reads them on each call, and since they are not
     * final it compares against whatever each field holds at that moment.
     */
    public static class TipoPedido{
        public static String DEVOLUCAO  = "D";
        public static String ORCAMENTO = "O";
        public static String PEDIDO = "P";
        public static String TROCA = "T";
        public static String BONIFICACAO = "B";
    }

}
