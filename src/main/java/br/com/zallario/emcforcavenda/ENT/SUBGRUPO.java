/*
 * Holds a code and a description as package-access fields with no accessors.
 */
package br.com.zallario.emcforcavenda.ENT;

public class SUBGRUPO
{

    String CODIGO;
    String DESCRICAO;
}
