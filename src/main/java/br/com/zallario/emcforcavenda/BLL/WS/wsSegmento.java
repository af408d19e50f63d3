/*
 * Public-field holder extending RetornoWS that pairs an int code with a segment name.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsSegmento extends RetornoWS
{
    public int CODIGO;
    public String SEGMENTO;
}
