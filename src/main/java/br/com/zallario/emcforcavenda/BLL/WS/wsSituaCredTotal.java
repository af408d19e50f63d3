/*
 * Groups the credit summary rows with debt and cheque detail arrays, two arrays of each kind kept
 * separately.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsSituaCredTotal extends RetornoWS
{
    public wsSituacaoCredito[] Situacao;
    public wsSituaCredDeb[] DetDebitos;
    public wsSituaCredCheq[] DetCheques;
    public wsSituaCredDeb[] DetDebitosVenc;
    public wsSituaCredCheq[] DetChequesVenc;
}
