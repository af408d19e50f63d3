/*
 * Plain bean for one record: an Integer code, several strings and four Dates, all private, with
 * one getter and setter each. No checks run between fields, so any order between the start and end
 * Dates is left to callers.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class ROTA_VENDEDOR {

    /**
     * RTV_CODIGO is an Integer and starts null, so unboxing it into int before it is set throws
     * NullPointerException.
     */
    private Integer RTV_CODIGO;
    private String RTV_DESCRICAO;
    /**
     * The Dates are stored and returned by reference, so mutating a Date passed to a setter or got
     * from a getter changes this object's value.
     */
    private Date RTV_DATA_CRICAO;
    private Date RTV_DATA_ALTERACAO;
    private String VND_CODIGO;
    private String RTV_STATUS;
    private Date RTV_DATA_INICIO;
    private Date RTV_DATA_FIM;
    /**
     * RTV_SABADO and RTV_DOMINGO are free strings. The setters accept any value, null included, so
     * the allowed values are defined wherever they are read.
     */
    private String RTV_SABADO;
    private String RTV_DOMINGO;

    public Integer getRTV_CODIGO() {
        return RTV_CODIGO;
    }

    public void setRTV_CODIGO(Integer RTV_CODIGO) {
        this.RTV_CODIGO = RTV_CODIGO;
    }

    public String getRTV_DESCRICAO() {
        return RTV_DESCRICAO;
    }

    public void setRTV_DESCRICAO(String RTV_DESCRICAO) {
        this.RTV_DESCRICAO = RTV_DESCRICAO;
    }

    public Date getRTV_DATA_CRICAO() {
        return RTV_DATA_CRICAO;
    }

    public void setRTV_DATA_CRICAO(Date RTV_DATA_CRICAO) {
        this.RTV_DATA_CRICAO = RTV_DATA_CRICAO;
    }

    public Date getRTV_DATA_ALTERACAO() {
        return RTV_DATA_ALTERACAO;
    }

    public void setRTV_DATA_ALTERACAO(Date RTV_DATA_ALTERACAO) {
        this.RTV_DATA_ALTERACAO = RTV_DATA_ALTERACAO;
    }

    public String getVND_CODIGO() {
        return VND_CODIGO;
    }

    public void setVND_CODIGO(String VND_CODIGO) {
        this.VND_CODIGO = VND_CODIGO;
    }

    public String getRTV_STATUS() {
        return RTV_STATUS;
    }

    public void setRTV_STATUS(String RTV_STATUS) {
        this.RTV_STATUS = RTV_STATUS;
    }

    public Date getRTV_DATA_INICIO() {
        return RTV_DATA_INICIO;
    }

    public void setRTV_DATA_INICIO(Date RTV_DATA_INICIO) {
        this.RTV_DATA_INICIO = RTV_DATA_INICIO;
    }

    public Date getRTV_DATA_FIM() {
        return RTV_DATA_FIM;
    }

    public void setRTV_DATA_FIM(Date RTV_DATA_FIM) {
        this.RTV_DATA_FIM = RTV_DATA_FIM;
    }

    public String getRTV_SABADO() {
        return RTV_SABADO;
    }

    public void setRTV_SABADO(String RTV_SABADO) {
        this.RTV_SABADO = RTV_SABADO;
    }

    public String getRTV_DOMINGO() {
        return RTV_DOMINGO;
    }

    public void setRTV_DOMINGO(String RTV_DOMINGO) {
        this.RTV_DOMINGO = RTV_DOMINGO;
    }
}
