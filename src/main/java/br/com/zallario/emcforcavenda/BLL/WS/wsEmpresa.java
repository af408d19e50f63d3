/*
 * Company record payload with legal and trade names, address, tax identifiers and outgoing email
 * server settings. PORTA_EMAIL is an Integer that may be null, and SSL_EMAIL is held as a String.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsEmpresa extends RetornoWS{
    public String CHAVE;
    public String RAZAO;
    public String NOM_FANT;
    public String ENDERECO;
    public String NUM;
    public String BAIRRO;
    public String CID;
    public String UF;
    public String CEP;
    public String FONE;
    public String FAX;
    public String CNPJ;
    public String IE;
    public String EMAIL_EMAIL;
    public String SERV_EMAIL;
    public Integer PORTA_EMAIL;
    public String PROV_EMAIL;
    public String SENHA_EMAIL;
    public String SITE;
    public String SSL_EMAIL;
}
