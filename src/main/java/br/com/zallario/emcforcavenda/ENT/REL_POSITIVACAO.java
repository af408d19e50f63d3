/*
 * Plain bean for one report row: a count, a type and description, three client strings and a Date.
 * All fields are private and reached only through accessors.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class REL_POSITIVACAO {

    /**
     * A primitive int, so an unset count reads 0 rather than null.
     */
    private int QUANTIDADE;
    private String TIPO;
    private String DESCRICAO;
    private String CLIENTE_NOME;
    private String CLIENTE_CIDADE;
    private String CLIENTE_CODIGO;
    private Date DATA;

    public Date getDATA() {
        return DATA;
    }

    /**
     * Stores the caller's Date reference without copying, and the getter hands back the same
     * object, so later changes to that Date show through.
     */
    public void setDATA(Date DATA) {
        this.DATA = DATA;
    }



    public String getCLIENTE_CODIGO() {
        return CLIENTE_CODIGO;
    }

    public void setCLIENTE_CODIGO(String CLIENTE_CODIGO) {
        this.CLIENTE_CODIGO = CLIENTE_CODIGO;
    }

    public String getCLIENTE_NOME() {
        return CLIENTE_NOME;
    }

    public void setCLIENTE_NOME(String CLIENTE_NOME) {
        this.CLIENTE_NOME = CLIENTE_NOME;
    }

    public String getCLIENTE_CIDADE() {
        return CLIENTE_CIDADE;
    }

    public void setCLIENTE_CIDADE(String CLIENTE_CIDADE) {
        this.CLIENTE_CIDADE = CLIENTE_CIDADE;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public int getQUANTIDADE() {
        return QUANTIDADE;
    }

    public void setQUANTIDADE(int QUANTIDADE) {
        this.QUANTIDADE = QUANTIDADE;
    }

}
