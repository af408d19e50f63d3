/*
 * Print settings that ship with defaults, so a fresh instance already holds usable values. Unlike
 * most payloads here it does not extend RetornoWS, and it is reached through
 * wsConfiguracao.PARAM_IMPRESSAO.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsParametrosImpressao {
    public String ORDEM_IMPRESSAO = "I";
    public String IMPRIMIR_DESCONTO = "N";
    public String MENSAGEM_PEDIDO = "";
    public String MENSAGEM_VENDA_PRAZO = "";
    public String FABRICA_LOCALIDADE = "N";
    public String CONTROLE_ENTREGA = "N";
    public String IMPRIMIR_CODIGO_DAV = "S";
    public String IMPRIMIR_DESCONTOS_DAV = "S";
    public String IMPRIMIR_CST_DAV = "N";
    public String IMPRIMIR_NCM_DAV = "N";
    public String IMPRIMIR_OBSERVACAO_PRODUTO = "N";
    public String IMPRIMIR_OBS_PEDIDO = "S";
}
