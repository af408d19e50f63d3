/*
 * Groups a product code, item total, activator list and promotion type in public fields without
 * accessors.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.List;

public class VALIDA_PRODUTOS_QTDE_PROMOCAO {

    public String PRODUTO; //CÃ“DIGO DO PRODUTO
    public BigDecimal VALOR_TOTAL_ITEM;
    public List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> LST_ID_ATIVADORES;
    public String TIPO_PROMOCAO;

}
