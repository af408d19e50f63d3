/*
 * Product group payload with a code, a description and a float discount.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsGrupoProduto extends RetornoWS {
    public String CODIGO;
    public String DESCRICAO;
    public float DESCONTO;
}
