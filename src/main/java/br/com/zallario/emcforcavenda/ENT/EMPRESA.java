/*
 * Flat holder of company registration and contact data in fourteen String fields, each read and
 * written through a matching getter and setter. Nothing is parsed, checked or formatted here, so
 * values such as the postal code, tax numbers and phone keep exactly the text the caller supplied,
 * including any leading zeros or punctuation. The street number is a separate field from the
 * street address, and state, fax and website are optional in the sense that unset fields simply
 * remain null.
 */
package br.com.zallario.emcforcavenda.ENT;

public class EMPRESA {

    /**
     * Package-access fields: classes in this package can bypass the setters and assign them
     * directly.
     */
    String CHAVE;
    String RAZAOSOCIAL;
    String NOMEFANTASIA;
    String ENDERECO;
    String BAIRRO;
    String CIDADE;
    /**
     * Numeric-looking identifiers are Strings, so "01234-567" keeps its leading zero and dash
     * instead of becoming a number.
     */
    String CEP;
    String CNPJ;
    String TELEFONE;
    String NUMERO;
    String IE;
    String ESTADO;
    String FAX;
    String SITE;

    public String getCHAVE() {
        return CHAVE;
    }

    public void setCHAVE(String CHAVE) {
        this.CHAVE = CHAVE;
    }

    public String getRAZAOSOCIAL() {
        return RAZAOSOCIAL;
    }

    public void setRAZAOSOCIAL(String RAZAOSOCIAL) {
        this.RAZAOSOCIAL = RAZAOSOCIAL;
    }

    public String getNOMEFANTASIA() {
        return NOMEFANTASIA;
    }

    public void setNOMEFANTASIA(String NOMEFANTASIA) {
        this.NOMEFANTASIA = NOMEFANTASIA;
    }

    public String getENDERECO() {
        return ENDERECO;
    }

    public void setENDERECO(String ENDERECO) {
        this.ENDERECO = ENDERECO;
    }

    public String getBAIRRO() {
        return BAIRRO;
    }

    public void setBAIRRO(String BAIRRO) {
        this.BAIRRO = BAIRRO;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String CIDADE) {
        this.CIDADE = CIDADE;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getTELEFONE() {
        return TELEFONE;
    }

    public void setTELEFONE(String TELEFONE) {
        this.TELEFONE = TELEFONE;
    }

    public String getNUMERO() {
        return NUMERO;
    }

    public void setNUMERO(String NUMERO) {
        this.NUMERO = NUMERO;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String IE) {
        this.IE = IE;
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String ESTADO) {
        this.ESTADO = ESTADO;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public String getSITE() {
        return SITE;
    }

    public void setSITE(String SITE) {
        this.SITE = SITE;
    }
}
