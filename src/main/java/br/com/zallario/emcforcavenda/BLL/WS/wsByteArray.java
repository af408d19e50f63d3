/*
 * Wraps one byte array as a RetornoWS payload so binary content can travel in a result list.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsByteArray extends RetornoWS{
    public byte[] Arquivo;
}
