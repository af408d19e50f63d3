/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.zallario.emcforcavenda.BLL;

public class teste {
}
