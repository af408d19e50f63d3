/*
 * Stock and price snapshot for a product. Float figures that are unset read as 0, and the date
 * stays null.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsEstoqueProdutos extends RetornoWS
{
    public float Quantidade;
    public float Reserva;
    public float MultiploSaida;
    public Date PrevEntregaFornecedor;
    public float PrecoCusto;
    public float PrecoVenda;
    public float PrecoVendaAtacado;
}
