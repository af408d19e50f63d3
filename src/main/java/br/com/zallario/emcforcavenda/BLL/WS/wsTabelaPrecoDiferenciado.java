/*
 * Links a price table and a product to a special price (a nullable Float) and a discount-block
 * flag.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsTabelaPrecoDiferenciado extends RetornoWS
{
    public int CODIGO_TABELA;
    public String CODIGO_PRODUTO;
    public Float PRECO_DIFERENCIADO;
    public String DESCONTO_BLOQUEADO;
}
