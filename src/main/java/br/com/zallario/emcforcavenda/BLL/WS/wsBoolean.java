/*
 * Wraps a single boolean so it can be returned as a RetornoWS payload.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsBoolean extends RetornoWS {
    public boolean Value;
}
