/*
 * Public-field holder linking a price table code to an operator code.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsTabelaPrecoVendedor extends RetornoWS
{
    public int CODIGO_TABELA;
    public int CODIGO_OPERADOR;
}
