/*
 * A product lot with its code, expiry date and available quantity.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsProdutoLote extends RetornoWS {
    public String CODIGO_LOTE;
    public Date DATA_VALIDADE;
    public float QUANTIDADE_DISPOINVEL;

}
