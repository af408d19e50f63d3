/*
 * Public-field holder extending RetornoWS that carries a single string value.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsString extends RetornoWS
{
    public String VALOR;
}
