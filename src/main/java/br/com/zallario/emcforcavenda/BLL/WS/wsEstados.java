/*
 * Per-state payload with numeric and letter codes, internal, interstate and FCP rates, and a
 * linked price table code.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsEstados extends RetornoWS {
    public Integer CODIGO_UF;
    public String SIGLA_UF;
    public float ALQ_INTERNA;
    public float ALQ_INTERESTADUAL1;
    public float ALQ_FCP;
    public Integer TABELA_PRECO_CODIGO;
}
