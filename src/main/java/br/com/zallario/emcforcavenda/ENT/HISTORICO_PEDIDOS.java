/*
 * Record of one visit or order history entry: an int key, client, order and related codes, a
 * timestamp, a type code, GPS coordinates, a note and a sent flag. Two nested classes hold the
 * single-letter codes used for the type and sent values. Because HTP_TIPO and HTP_ENVIADO are
 * plain Strings, nothing in the setters restricts them to those codes; callers are expected to
 * pass the constants.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

public class HISTORICO_PEDIDOS {

    private int HTP_CODIGO;
    private String CLI_CODIGO;
    /**
     * Boxed Integer codes may be null, whereas HTP_CODIGO is a primitive int that reads 0 until
     * set.
     */
    private Integer MNV_CODIGO;
    private String PDD_NUMERO;
    private Date HTP_DATA;
    private String HTP_TIPO;
    /**
     * Coordinates are BigDecimal, so they keep the exact decimal digits supplied rather than a
     * binary double approximation.
     */
    private BigDecimal HTP_LONGITUDE;
    private BigDecimal HTP_LATITUDE;
    private String HTP_OBS;
    private String HTP_ENVIADO;
    private Integer RVD_CODIGO;

    /**
     * Codes for the history type; "N" and "S" also appear in HistoricoEnviado with other meanings,
     * so only the field a value sits in tells them apart.
     */
    public class TipoHistorico {

        public static final String Venda = "V";
        public static final String NaoVenda = "N";
        public static final String SemVisitas = "S";
    }


    /**
     * Codes for whether the entry was sent: "S" for yes, "N" for no.
     */
    public class HistoricoEnviado {
        public static final String Sim = "S";
        public static final String Nao = "N";
    }


    public int getHTP_CODIGO() {
        return HTP_CODIGO;
    }

    public void setHTP_CODIGO(int HTP_CODIGO) {
        this.HTP_CODIGO = HTP_CODIGO;
    }

    /**
     * The client code is reached through this 1-suffixed accessor pair.
     */
    public String getCLI_CODIGO1() {
        return CLI_CODIGO;
    }

    public void setCLI_CODIGO1(String CLI_CODIGO) {
        this.CLI_CODIGO = CLI_CODIGO;
    }

    public Integer getMNV_CODIGO() {
        return MNV_CODIGO;
    }

    public void setMNV_CODIGO(Integer MNV_CODIGO) {
        this.MNV_CODIGO = MNV_CODIGO;
    }

    public String getPDD_NUMERO() {
        return PDD_NUMERO;
    }

    public void setPDD_NUMERO(String PDD_NUMERO) {
        this.PDD_NUMERO = PDD_NUMERO;
    }

    public Date getHTP_DATA() {
        return HTP_DATA;
    }

    public void setHTP_DATA(Date HTP_DATA) {
        this.HTP_DATA = HTP_DATA;
    }

    public String getHTP_TIPO() {
        return HTP_TIPO;
    }

    public void setHTP_TIPO(String HTP_TIPO) {
        this.HTP_TIPO = HTP_TIPO;
    }

    public BigDecimal getHTP_LONGITUDE() {
        return HTP_LONGITUDE;
    }

    public void setHTP_LONGITUDE(BigDecimal HTP_LONGITUDE) {
        this.HTP_LONGITUDE = HTP_LONGITUDE;
    }

    public BigDecimal getHTP_LATITUDE() {
        return HTP_LATITUDE;
    }

    public void setHTP_LATITUDE(BigDecimal HTP_LATITUDE) {
        this.HTP_LATITUDE = HTP_LATITUDE;
    }

    public String getHTP_OBS() {
        return HTP_OBS;
    }

    public void setHTP_OBS(String HTP_OBS) {
        this.HTP_OBS = HTP_OBS;
    }

    public String getHTP_ENVIADO() {
        return HTP_ENVIADO;
    }

    public void setHTP_ENVIADO(String HTP_ENVIADO) {
        this.HTP_ENVIADO = HTP_ENVIADO;
    }

    public Integer getRVD_CODIGO() {
        return RVD_CODIGO;
    }

    /**
     * The setter carries a 1 suffix while its getter does not, so both names must be used as
     * written.
     */
    public void setRVD_CODIGO1(Integer RVD_CODIGO) {
        this.RVD_CODIGO = RVD_CODIGO;
    }
}
