/*
 * Order-history payload that holds one value as a String, not a number.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsHistoricoPedido extends RetornoWS {
    public String VALOR;
}
