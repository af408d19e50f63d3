/*
 * Payload for a no-sale reason, with a numeric code, a description and status text.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsMotivosNaoVendas extends RetornoWS {
    public int MNV_CODIGO;
    public String MNV_DESCRICAO;
    public String MNV_STATUS;
}
