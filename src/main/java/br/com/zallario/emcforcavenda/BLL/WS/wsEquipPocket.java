/*
 * Payload pairing a CODIGO with the operator name NOME_OPERADOR.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsEquipPocket extends RetornoWS {
    public String CODIGO;
    public String NOME_OPERADOR;
}
