/*
 * Declares a class in the DAL package with no fields or methods.
 */
package br.com.zallario.emcforcavenda.DAL;

public class PedidoEnvioEmail_DAL {}
