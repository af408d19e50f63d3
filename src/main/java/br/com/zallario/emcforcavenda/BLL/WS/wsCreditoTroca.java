/*
 * Exchange-credit total for one CLIENTE code, as a RetornoWS payload.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsCreditoTroca extends RetornoWS {
    public String CLIENTE;
    public float VALOR_TOTAL;
}
