/*
 * Payment-condition payload with an id, a description, an adjustment type and percentage, String
 * flags for which payment means apply, and a minimum payment value.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsCondicaoPagamento extends RetornoWS {
    public Integer ID;
    public String DESCRICAO;
    public String TIPO_AJUSTE;
    public float PERC_AJUSTE;
    public String PRAZO;
    public String DINHEIRO;
    public String CHEQUE_VISTA;
    public String CHEQUE_PRE;
    public String CARTAO_PRAZO;
    public String CARTAO_ENTRADA;
    public String FLG_UTILIZA_ENTRADA;
    public Integer COD_FORMA_GESTAO;
    public String TICKET;
    public float VALOR_PAGAMENTO_MINIMO;
}
