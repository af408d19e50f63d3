/*
 * Empty base class that lets any payload type sit in RetornoConsultaWS's list.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class RetornoWS {

}
