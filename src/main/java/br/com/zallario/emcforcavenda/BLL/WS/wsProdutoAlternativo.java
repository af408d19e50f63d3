/*
 * Alternative code for a product, with its type, item quantity, default GTIN and unit.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsProdutoAlternativo extends RetornoWS {
    public String CODIGO;
    public String TIPO;
    public String ALTERNATIVO;
    public Integer QTDADE_ITENS;
    public String GTIN_PADRAO;
    public String UNIDADE;
}
