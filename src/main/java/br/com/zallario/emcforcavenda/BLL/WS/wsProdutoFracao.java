/*
 * A product fraction with its own code, description, fraction amount and price.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsProdutoFracao extends RetornoWS {
    public String CODIGO_PRODUTO;
    public String CODIGO_FRACAO;
    public String DESCRICAO;
    public float FRACAO;
    public float PRECO;

}
