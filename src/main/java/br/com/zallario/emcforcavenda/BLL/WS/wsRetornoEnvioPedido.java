/*
 * Order-send reply holding a key and an untyped Object value that callers must cast.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsRetornoEnvioPedido extends RetornoWS {
    public String Key;
    public Object Value;
}
