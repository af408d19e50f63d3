package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

/**
 * Record of promotion data about a sale item, with all sixteen fields public and no accessors, so
 * callers read and assign them directly.
 */
public class DADOS_ID_UTILIZADOS_PROMOCOES {

    /**
     * Boxed Integer fields may be null, unlike a primitive int.
     */
    public Integer ID;
    public Integer ID_CLUBE_PROMOCOES;
    public String ORIGEM_CLUBE_PROMOCAO;
    public BigDecimal QTDE_ITENS_PROMOCAO;
    public BigDecimal QTD_TOTAL_ITENS_VENDA;
    public BigDecimal PRECO_VENDA;
    public BigDecimal TOTAL_ITEM;
    public String DESC_ACRES_PRODUTO;
    public BigDecimal VALOR_ACRESC_DESC_PROD_TOTAL;
    public BigDecimal VLR_ANT_DESC_ACRESC_PROD;
    public BigDecimal VLR_ANT_DESC_AC_TOT_ITEM;
    public String TIPO_PROMOCAO;
    /**
     * Primitive flag, so it is false until assigned.
     */
    public boolean BLOQUEAR_RATEIO_PROMOCAO;
    public BigDecimal DESCONTO;
    public Integer CODIGO_CHAVE;
    public BigDecimal VALOR_DESCONTO_TOTAL;


}
