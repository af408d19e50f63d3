/*
 * One component of a composite product: the main and component codes, a quantity and a unit price.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsProdutoComposto extends RetornoWS {
    public String PRODUTO_PRINCIPAL;
    public String PRODUTO_COMPOSICAO;
    public float QTDADE;
    public float PRECO_UNITARIO;
}
