/*
 * Links a municipality code and a state code to a price table code.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsMunicipio extends RetornoWS {
    public Integer CODIGO_MUNICIPIO;
    public Integer CODIGO_UF;
    public Integer TABELA_PRECO_CODIGO;
}
