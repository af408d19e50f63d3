/*
 * Full product record payload combining catalogue data, pricing, stock, tax rates and codes, and
 * composite, lot and promotion markers. Its numeric fields are primitive floats that read as 0
 * when unset.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsProdutos extends RetornoWS {
    public String CODIGO;
    public String CODIGO_SIMILAR;
    public String DESCRICAO;
    public String DESCRICAO_DETALHADA;
    public String APLICACAO;
    public String EMBALAGEM;
    public float DESCONTO;
    public String FABRICA1;
    public String PRODUTO_COMPOSTO;
    public String TP_AJUSTE_COMPOSICAO;
    public String PRODUTO_NOVO;
    public String GRUPO;
    public float MULTIPLO_SAIDA;
    public String CONTROLA_LOTE1;
    /**
     * Stays null until assigned, unlike the float fields.
     */
    public Date PREV_ENTREGA_FORNECEDOR;
    public float PRECO_VENDA_ATACADO;
    public float CUSTOS_OPERA_SEBRAE1;
    public float TRIB_ESTADUAL_SEBRAE;
    public float TRIB_FEDERAL_SEBRAE;
    public float PRECOVENDA;
    public float PRECOCUSTO;
    public float QUANTIDADE;
    public float RESERVA;
    public float TAXA_ICMS_SUBS;
    public float MARGEM_LUCRO_SUBS;
    public float TAXA_REDUCAO_SAIDA;
    public float DESCONTO_COMPOSICAO;
    public String UNIDADE;
    public float ALIQUOTA_ICMS;
    public String CST_SAIDA;
    public String CSOSN;
    public float ALIQUOTA_REDUZIDA;
    public float ALIQUOTA_IPI;
    public String CLASSE_IPI;
    public String COD_CEST;
    public String POSICAO_FISCAL;
    /**
     * Integer that stays null when no value was assigned, so check it before unboxing.
     */
    public Integer PROMOCAO;
}
