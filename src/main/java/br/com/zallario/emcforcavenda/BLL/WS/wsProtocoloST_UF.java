/*
 * Links a CODIGO_PROTOCOLO_ST to one state code.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsProtocoloST_UF extends RetornoWS {
    public Integer CODIGO_PROTOCOLO_ST;
    public String UF;
}
