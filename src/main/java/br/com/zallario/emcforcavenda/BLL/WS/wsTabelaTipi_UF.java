/*
 * Public-field holder that pairs UF and NCM codes with a BigDecimal ALQ_FCP value.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

public class wsTabelaTipi_UF extends RetornoWS
{
    public String UF;
    public String NCM;
    public BigDecimal ALQ_FCP;
}
