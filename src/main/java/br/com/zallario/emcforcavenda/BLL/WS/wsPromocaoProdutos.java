/*
 * Promotion rule for a participating product. It holds pay, buy and benefit quantities, percentage
 * and value discounts, payment-condition limits, a validity window, a per-coupon limit and
 * descriptive texts.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;
import java.util.List;

public class wsPromocaoProdutos extends RetornoWS {
    public Integer ID_PROMOCAO;
    public String CODIGO_PARTICIPANTE;
    /**
     * These numeric fields are boxed Float or Integer, so any of them may be null and must be
     * checked before arithmetic.
     */
    public Float VALOR_PAGA;
    public Float QTDE_PAGA;
    public Float QTDE_COMPRA;
    public Float QTDE_BENEFICIO;
    public String TIPO;
    public String AUTOR1;
    public Float DESCONTO_PERC;
    public Float DESCONTO_VALOR;
    public Float DESCONTO_PERC_BENEFICIO;
    public String CONDICAO_PAGTO;
    public String DESCRICAO;
    /**
     * List of payment-condition ids; null until assigned.
     */
    public List<Integer> LST_COND_PAGTO1;
    public Integer LIMITE_POR_CUPOM;
    public Date VIGENCIA_INICIO;
    public Date VIGENCIA_TERMINO;
    public String MIX_PRODUTOS;
    public String BENEFICIO_BONUS;
    public String TITULO;
    public String DETALHE_PROMOCAO;
    public String ORIGEM;
    public String CODIGO_BARRAS_BENEFICIO;
    public String CODIGO_INTERNO_BENEFICIO;




}
