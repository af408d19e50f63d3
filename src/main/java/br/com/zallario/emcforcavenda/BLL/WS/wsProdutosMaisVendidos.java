/*
 * Best-seller entry: a product CODIGO with its float VENDIDO_MES quantity.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsProdutosMaisVendidos extends RetornoWS {
    public String CODIGO;
    public float VENDIDO_MES;

}
