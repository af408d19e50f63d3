/*
 * Public-field holder extending RetornoWS that pairs a code with a price table code.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsRoteiro extends RetornoWS
{
    public Integer CODIGO;
    public Integer TABELA_PRECO_CODIGO;
}
