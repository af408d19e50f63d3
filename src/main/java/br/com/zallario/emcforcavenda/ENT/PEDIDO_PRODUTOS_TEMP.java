/*
 * Declares PEDIDO_PRODUTOS_TEMP, an empty subclass of PEDIDO_PRODUTOS that adds nothing.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PEDIDO_PRODUTOS_TEMP extends PEDIDO_PRODUTOS {}
