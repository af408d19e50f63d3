/*
 * One stop on a salesperson route, with route and detail codes, customer code, date, position and
 * status.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsRotaVendedorDetalhesFV extends RetornoWS {
    public Integer RTV_CODIGO;
    public Integer RVD_CODIGO;
    public String CLI_CODIGO;
    public Date RVD_DATA;
    public Integer RVD_ORDENACAO;
    public String RVD_STATUS;
}
