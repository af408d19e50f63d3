/*
 * Links a CODIGO_PROTOCOLO_ST to a CEST code and annex, with MVA, rate and base reduction held as
 * BigDecimal.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

public class wsProtocoloST_CEST extends RetornoWS {
     public Integer CODIGO_PROTOCOLO_ST;
     public String COD_CEST;
     public String ANEXO_CEST;
     public BigDecimal MVA;
     public BigDecimal ALQ_ST1;
     public BigDecimal REDUCAO_BASE;
}
