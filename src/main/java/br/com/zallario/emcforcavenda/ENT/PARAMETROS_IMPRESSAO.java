/*
 * Holds printing options: the item sort order, the factory-or-locality choice, two free-text
 * messages and a set of on/off flags. Two nested classes supply the one-letter codes that the two
 * String options take. Every field starts with a default, so a new instance can be used before any
 * setter runs.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PARAMETROS_IMPRESSAO {

    /**
     * One-letter codes for ORDEM_IMPRESSAO.
     */
    public static class OrdenacaoImpressao {
        public static String LANCAMENTO_CT = "I";
        public static String CODIGO_PROD = "C";
        public static String DESCRICAO_PRODUTO = "P";
        public static String FABRICA1 = "F";
        public static String LOCALIDADE = "L";
    }

    /**
     * One-letter codes for FABRICA_LOCALIDADE. "F" and "L" also appear in OrdenacaoImpressao, so a
     * stored letter has meaning only together with the field that holds it.
     */
    public static class ImpressaoFabricaLocalidade {
        public static String NENHUM = "N";
        public static String FABRICA = "F";
        public static String LOCALIDADE = "L";
    }

    /**
     * The default is copied from the static field when the instance is created, so a new object
     * starts with "I".
     */
    private String ORDEM_IMPRESSAO = OrdenacaoImpressao.LANCAMENTO_CT;
    /**
     * Of the eight flags, only IMPRIMIR_CODIGO_DAV, IMPRIMIR_DESCONTOS_DAV and IMPRIMIR_OBS_PEDIDO
     * default to true. The other five start false.
     */
    private boolean IMPRIMIR_DESCONTO = false;
    /**
     * Both messages start as empty strings, so their getters return "" rather than null unless a
     * setter stores null.
     */
    private String MENSAGEM_PEDIDO = "";
    private String MENSAGEM_VENDA_PRAZO = "";
    private String FABRICA_LOCALIDADE = ImpressaoFabricaLocalidade.NENHUM;
    private boolean CONTROLE_ENTREGA = false;
    private boolean IMPRIMIR_CODIGO_DAV = true;
    private boolean IMPRIMIR_DESCONTOS_DAV = true;

    private boolean IMPRIMIR_CST_DAV = false;
    private boolean IMPRIMIR_NCM_DAV = false;
    private boolean IMPRIMIR_OBSERVACAO_PRODUTO = false;
    private boolean IMPRIMIR_OBS_PEDIDO = true;

    public String getORDEM_IMPRESSAO() {
        return ORDEM_IMPRESSAO;
    }

    public void setORDEM_IMPRESSAO(String ORDEM_IMPRESSAO) {
        this.ORDEM_IMPRESSAO = ORDEM_IMPRESSAO;
    }

    public boolean getIMPRIMIR_DESCONTO() {
        return IMPRIMIR_DESCONTO;
    }

    public void setIMPRIMIR_DESCONTO(boolean IMPRIMIR_DESCONTO) {
        this.IMPRIMIR_DESCONTO = IMPRIMIR_DESCONTO;
    }

    public String getMENSAGEM_PEDIDO() {
        return MENSAGEM_PEDIDO;
    }

    public void setMENSAGEM_PEDIDO(String MENSAGEM_PEDIDO) {
        this.MENSAGEM_PEDIDO = MENSAGEM_PEDIDO;
    }

    public String getMENSAGEM_VENDA_PRAZO() {
        return MENSAGEM_VENDA_PRAZO;
    }

    public void setMENSAGEM_VENDA_PRAZO(String MENSAGEM_VENDA_PRAZO) {
        this.MENSAGEM_VENDA_PRAZO = MENSAGEM_VENDA_PRAZO;
    }

    public String getFABRICA_LOCALIDADE() {
        return FABRICA_LOCALIDADE;
    }

    /**
     * Stores any string as given, so a value outside the ImpressaoFabricaLocalidade codes is kept
     * without a check.
     */
    public void setFABRICA_LOCALIDADE(String FABRICA_LOCALIDADE) {
        this.FABRICA_LOCALIDADE = FABRICA_LOCALIDADE;
    }

    public boolean getCONTROLE_ENTREGA() {
        return CONTROLE_ENTREGA;
    }

    public void setCONTROLE_ENTREGA(boolean CONTROLE_ENTREGA) {
        this.CONTROLE_ENTREGA = CONTROLE_ENTREGA;
    }

    public boolean getIMPRIMIR_CODIGO_DAV() {
        return IMPRIMIR_CODIGO_DAV;
    }

    public void setIMPRIMIR_CODIGO_DAV(boolean IMPRIMIR_CODIGO_DAV) {
        this.IMPRIMIR_CODIGO_DAV = IMPRIMIR_CODIGO_DAV;
    }

    public boolean getIMPRIMIR_DESCONTOS_DAV() {
        return IMPRIMIR_DESCONTOS_DAV;
    }

    public void setIMPRIMIR_DESCONTOS_DAV(boolean IMPRIMIR_DESCONTOS_DAV) {
        this.IMPRIMIR_DESCONTOS_DAV = IMPRIMIR_DESCONTOS_DAV;
    }

    public boolean getIMPRIMIR_CST_DAV() {
        return IMPRIMIR_CST_DAV;
    }

    public void setIMPRIMIR_CST_DAV(boolean IMPRIMIR_CST_DAV) {
        this.IMPRIMIR_CST_DAV = IMPRIMIR_CST_DAV;
    }

    public boolean getIMPRIMIR_NCM_DAV() {
        return IMPRIMIR_NCM_DAV;
    }

    public void setIMPRIMIR_NCM_DAV(boolean IMPRIMIR_NCM_DAV) {
        this.IMPRIMIR_NCM_DAV = IMPRIMIR_NCM_DAV;
    }

    public boolean getIMPRIMIR_OBSERVACAO_PRODUTO() {
        return IMPRIMIR_OBSERVACAO_PRODUTO;
    }

    public void setIMPRIMIR_OBSERVACAO_PRODUTO(boolean IMPRIMIR_OBSERVACAO_PRODUTO) {
        this.IMPRIMIR_OBSERVACAO_PRODUTO = IMPRIMIR_OBSERVACAO_PRODUTO;
    }

    public boolean getIMPRIMIR_OBS_PEDIDO() {
        return IMPRIMIR_OBS_PEDIDO;
    }

    public void setIMPRIMIR_OBS_PEDIDO(boolean IMPRIMIR_OBS_PEDIDO) {
        this.IMPRIMIR_OBS_PEDIDO = IMPRIMIR_OBS_PEDIDO;
    }
}
