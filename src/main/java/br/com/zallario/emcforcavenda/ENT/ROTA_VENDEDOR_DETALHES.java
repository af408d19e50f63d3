/*
 * Plain bean for one detail row: its own Integer code, an Integer RTV_CODIGO matching the
 * ROTA_VENDEDOR field of that name and type, client strings and Dates, a status string and an
 * Integer order. The nested Status class holds the three letters meant for RVD_STATUS.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class ROTA_VENDEDOR_DETALHES {
    private Integer RVD_CODIGO;
    private Integer RTV_CODIGO;
    private String CLI_CODIGO;
    private Date RVD_DATA;
    private String RVD_STATUS;
    /**
     * RVD_ORDENACAO is an Integer and may be null, so sorting by it with unboxing or compareTo
     * throws NullPointerException on a row where it was never set.
     */
    private Integer RVD_ORDENACAO;
    private String CLI_NOME;
    private String CLI_TELEFONE;
    private String CLI_CELULAR;
    private String CLI_CIDADE;
    private Date CLI_ULTIMA_COMPRA;
    private Date CLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO;

    public Integer getRVD_CODIGO() {
        return RVD_CODIGO;
    }

    public void setRVD_CODIGO(Integer RVD_CODIGO) {
        this.RVD_CODIGO = RVD_CODIGO;
    }

    public Integer getRTV_CODIGO() {
        return RTV_CODIGO;
    }

    public void setRTV_CODIGO(Integer RTV_CODIGO) {
        this.RTV_CODIGO = RTV_CODIGO;
    }

    public String getCLI_CODIGO() {
        return CLI_CODIGO;
    }

    public void setCLI_CODIGO(String CLI_CODIGO) {
        this.CLI_CODIGO = CLI_CODIGO;
    }

    public Date getRVD_DATA() {
        return RVD_DATA;
    }

    public void setRVD_DATA(Date RVD_DATA) {
        this.RVD_DATA = RVD_DATA;
    }

    public String getRVD_STATUS() {
        return RVD_STATUS;
    }

    /**
     * Accepts any string, not only the Status constants, so a value other than "P", "N" or "A" is
     * stored as given.
     */
    public void setRVD_STATUS(String RVD_STATUS) {
        this.RVD_STATUS = RVD_STATUS;
    }

    public Integer getRVD_ORDENACAO() {
        return RVD_ORDENACAO;
    }

    public void setRVD_ORDENACAO(Integer RVD_ORDENACAO) {
        this.RVD_ORDENACAO = RVD_ORDENACAO;
    }

    public String getCLI_NOME() {
        return CLI_NOME;
    }

    public void setCLI_NOME(String CLI_NOME) {
        this.CLI_NOME = CLI_NOME;
    }

    public String getCLI_TELEFONE() {
        return CLI_TELEFONE;
    }

    public void setCLI_TELEFONE(String CLI_TELEFONE) {
        this.CLI_TELEFONE = CLI_TELEFONE;
    }

    public String getCLI_CELULAR() {
        return CLI_CELULAR;
    }

    public void setCLI_CELULAR(String CLI_CELULAR) {
        this.CLI_CELULAR = CLI_CELULAR;
    }

    public String getCLI_CIDADE() {
        return CLI_CIDADE;
    }

    public void setCLI_CIDADE(String CLI_CIDADE) {
        this.CLI_CIDADE = CLI_CIDADE;
    }

    public Date getCLI_ULTIMA_COMPRA() {
        return CLI_ULTIMA_COMPRA;
    }

    public void setCLI_ULTIMA_COMPRA(Date CLI_ULTIMA_COMPRA) {
        this.CLI_ULTIMA_COMPRA = CLI_ULTIMA_COMPRA;
    }

    public Date getCLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO() {
        return CLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO;
    }

    public void setCLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO(Date CLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO) {
        this.CLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO = CLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO;
    }

    /**
     * Status is a non-static inner class, but its String fields are compile-time constants,
     * readable as ROTA_VENDEDOR_DETALHES.Status.POSITIVADO with no instance. Compare RVD_STATUS to
     * them with equals, noting that PENDENTE is "A".
     */
    public class Status {
        public static final  String POSITIVADO = "P";
        public static final  String NAO_POSITIVADO = "N";
        public static final  String PENDENTE = "A";


    }

}
