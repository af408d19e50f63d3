/*
 * Plain data holder for the outcome of an address lookup: two result fields plus five address
 * strings (state, city, district, street type, street), each with its own getter and setter and no
 * validation or conversion, so unset fields stay null.
 */
package br.com.zallario.emcforcavenda.ENT;

public class CONSULTA_CEP {


    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    String RESULTADO;
    String RESULTADO_TXT;
    String UF;
    String CIDADE;
    String BAIRRO;
    String TIPO_LOGRADOURO;
    String LOGRADOURO;

    public String getRESULTADO() {
        return RESULTADO;
    }

    public void setRESULTADO(String RESULTADO) {
        this.RESULTADO = RESULTADO;
    }

    public String getRESULTADO_TXT() {
        return RESULTADO_TXT;
    }

    public void setRESULTADO_TXT(String RESULTADO_TXT) {
        this.RESULTADO_TXT = RESULTADO_TXT;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String CIDADE) {
        this.CIDADE = CIDADE;
    }

    public String getBAIRRO() {
        return BAIRRO;
    }

    public void setBAIRRO(String BAIRRO) {
        this.BAIRRO = BAIRRO;
    }

    public String getTIPO_LOGRADOURO() {
        return TIPO_LOGRADOURO;
    }

    public void setTIPO_LOGRADOURO(String TIPO_LOGRADOURO) {
        this.TIPO_LOGRADOURO = TIPO_LOGRADOURO;
    }

    public String getLOGRADOURO() {
        return LOGRADOURO;
    }

    public void setLOGRADOURO(String LOGRADOURO) {
        this.LOGRADOURO = LOGRADOURO;
    }
}
