/*
 * Plain holder of public fields, extending RetornoWS, with a header of codes, dates, status and
 * descriptive text plus an array of wsRotaVendedorDetalhesFV detail rows.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsRotaVendedorFV extends RetornoWS
{
    public Integer RTV_CODIGO;
    public String VND_CODIGO;
    public Date RTV_DATA_CRICAO;
    public Date RTV_DATA_ALTERACAO;
    public Date RTV_DATA_INICIO;
    public Date RTV_DATA_FIM;
    public String RTV_STATUS;
    public String RTV_DESCRICAO;
    public String RTV_DOMINGO;
    public String RTV_SABADO;

    public wsRotaVendedorDetalhesFV[] LST_ROTA_DETALHES;
}
