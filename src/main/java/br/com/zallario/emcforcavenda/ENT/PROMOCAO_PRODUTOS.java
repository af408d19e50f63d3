/*
 * Holds one promotion record as a plain mutable bean: ids, texts, two Dates, quantity and discount
 * amounts as BigDecimal, benefit codes, and a list of Integer codes. Each getter returns its field
 * and each setter overwrites it, with no checks between fields. Any rule across fields, such as
 * the first Date coming before the second or which amounts apply together, must be kept by the
 * code that fills and reads the object. Only two getters alter what they return: they turn null
 * into an empty string.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Fields have package access, so classes in this package can read and write them directly, which
 * skips the empty-string defaulting done by the two benefit code getters.
 */
public class PROMOCAO_PRODUTOS {
    public Integer getID_PROMOCAO() {
        return ID_PROMOCAO;
    }

    public void setID_PROMOCAO(Integer ID_PROMOCAO) {
        this.ID_PROMOCAO = ID_PROMOCAO;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public String getTITULO() {
        return TITULO;
    }

    public void setTITULO(String TITULO) {
        this.TITULO = TITULO;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public Date getVIGENCIA_INICIO() {
        return VIGENCIA_INICIO;
    }

    public void setVIGENCIA_INICIO(Date VIGENCIA_INICIO) {
        this.VIGENCIA_INICIO = VIGENCIA_INICIO;
    }

    public Date getVIGENCIA_TERMINO() {
        return VIGENCIA_TERMINO;
    }

    public void setVIGENCIA_TERMINO(Date VIGENCIA_TERMINO) {
        this.VIGENCIA_TERMINO = VIGENCIA_TERMINO;
    }

    public String getAUTOR() {
        return AUTOR;
    }

    public void setAUTOR(String AUTOR) {
        this.AUTOR = AUTOR;
    }

    public Integer getLIMITE_POR_CUPOM() {
        return LIMITE_POR_CUPOM;
    }

    public void setLIMITE_POR_CUPOM(Integer LIMITE_POR_CUPOM) {
        this.LIMITE_POR_CUPOM = LIMITE_POR_CUPOM;
    }

    public BigDecimal getQTDE_PAGA() {
        return QTDE_PAGA;
    }

    public void setQTDE_PAGA(BigDecimal QTDE_PAGA) {
        this.QTDE_PAGA = QTDE_PAGA;
    }

    public BigDecimal getQTDE_COMPRA() {
        return QTDE_COMPRA;
    }

    public void setQTDE_COMPRA(BigDecimal QTDE_COMPRA) {
        this.QTDE_COMPRA = QTDE_COMPRA;
    }

    public BigDecimal getVALOR_PAGA() {
        return VALOR_PAGA;
    }

    public void setVALOR_PAGA(BigDecimal VALOR_PAGA) {
        this.VALOR_PAGA = VALOR_PAGA;
    }

    public BigDecimal getDESCONTO_PERC() {
        return DESCONTO_PERC;
    }

    public void setDESCONTO_PERC(BigDecimal DESCONTO_PERC) {
        this.DESCONTO_PERC = DESCONTO_PERC;
    }

    public BigDecimal getDESCONTO_VALOR() {
        return DESCONTO_VALOR;
    }

    public void setDESCONTO_VALOR(BigDecimal DESCONTO_VALOR) {
        this.DESCONTO_VALOR = DESCONTO_VALOR;
    }

    public String getCODIGO_PARTICIPANTE() {
        return CODIGO_PARTICIPANTE;
    }

    public void setCODIGO_PARTICIPANTE(String CODIGO_PARTICIPANTE) {
        this.CODIGO_PARTICIPANTE = CODIGO_PARTICIPANTE;
    }

    /**
     * Returns "" instead of null, so callers can use string methods on the result without a null
     * check. A stored null and a stored empty string look the same here.
     */
    public String getCODIGO_BARRAS_BENEFICIO() {
        return CODIGO_BARRAS_BENEFICIO == null ? "" : CODIGO_BARRAS_BENEFICIO;
    }

    public void setCODIGO_BARRAS_BENEFICIO(String CODIGO_BARRAS_BENEFICIO) {
        this.CODIGO_BARRAS_BENEFICIO = CODIGO_BARRAS_BENEFICIO;
    }

    /**
     * Same null-to-empty rule as the barcode getter above: setting null is allowed and reads back
     * as "".
     */
    public String getCODIGO_INTERNO_BENEFICIO() {
        return CODIGO_INTERNO_BENEFICIO == null ? "" : CODIGO_INTERNO_BENEFICIO;
    }

    public void setCODIGO_INTERNO_BENEFICIO(String CODIGO_INTERNO_BENEFICIO) {
        this.CODIGO_INTERNO_BENEFICIO = CODIGO_INTERNO_BENEFICIO;
    }

    public BigDecimal getQTDE_BENEFICIO() {
        return QTDE_BENEFICIO;
    }

    public void setQTDE_BENEFICIO(BigDecimal QTDE_BENEFICIO) {
        this.QTDE_BENEFICIO = QTDE_BENEFICIO;
    }

    public BigDecimal getDESCONTO_PERC_BENEFICIO() {
        return DESCONTO_PERC_BENEFICIO;
    }

    public void setDESCONTO_PERC_BENEFICIO(BigDecimal DESCONTO_PERC_BENEFICIO) {
        this.DESCONTO_PERC_BENEFICIO = DESCONTO_PERC_BENEFICIO;
    }

    public String getBENEFICIO_BONUS() {
        return BENEFICIO_BONUS;
    }

    public void setBENEFICIO_BONUS(String BENEFICIO_BONUS) {
        this.BENEFICIO_BONUS = BENEFICIO_BONUS;
    }

    public String getORIGEM() {
        return ORIGEM;
    }

    public void setORIGEM(String ORIGEM) {
        this.ORIGEM = ORIGEM;
    }

    public String getMIX_PRODUTOS() {
        return MIX_PRODUTOS;
    }

    public void setMIX_PRODUTOS(String MIX_PRODUTOS) {
        this.MIX_PRODUTOS = MIX_PRODUTOS;
    }

    public String getCONDICAO_PAGTO() {
        return CONDICAO_PAGTO;
    }

    public void setCONDICAO_PAGTO(String CONDICAO_PAGTO) {
        this.CONDICAO_PAGTO = CONDICAO_PAGTO;
    }

    public String getDETALHE_PROMOCAO() {
        return DETALHE_PROMOCAO;
    }

    public void setDETALHE_PROMOCAO(String DETALHE_PROMOCAO) {
        this.DETALHE_PROMOCAO = DETALHE_PROMOCAO;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's list. It is null until the setter is called.
     */
    public List<Integer> getLST_COND_PAGTO() {
        return LST_COND_PAGTO;
    }

    /**
     * Keeps the caller's list reference, so later changes made through that reference show up here
     * too.
     */
    public void setLST_COND_PAGTO(List<Integer> LST_COND_PAGTO) {
        this.LST_COND_PAGTO = LST_COND_PAGTO;
    }

    /**
     * Every field starts as null, numeric ones included, because all use wrapper or object types.
     * Unboxing ID_PROMOCAO or LIMITE_POR_CUPOM into int while unset throws NullPointerException.
     */
    Integer ID_PROMOCAO;
    String TIPO;
    String TITULO;
    String DESCRICAO;
    /**
     * Date is mutable and is stored and returned by reference, so changing a Date after setting
     * it, or one got from a getter, changes the value held here.
     */
    Date VIGENCIA_INICIO;
    Date VIGENCIA_TERMINO;
    String AUTOR;
    Integer LIMITE_POR_CUPOM;
    /**
     * The BigDecimal amounts keep whatever scale the caller gave, with no rounding applied. So 10
     * and 10.00 are unequal under equals but equal under compareTo.
     */
    BigDecimal QTDE_PAGA;
    BigDecimal QTDE_COMPRA;
    BigDecimal VALOR_PAGA;
    BigDecimal DESCONTO_PERC;
    BigDecimal DESCONTO_VALOR;
    String CODIGO_PARTICIPANTE;
    String CODIGO_BARRAS_BENEFICIO;
    String CODIGO_INTERNO_BENEFICIO;
    BigDecimal QTDE_BENEFICIO;
    BigDecimal DESCONTO_PERC_BENEFICIO;
    String BENEFICIO_BONUS;
    String ORIGEM;
    String MIX_PRODUTOS;
    String CONDICAO_PAGTO;
    String DETALHE_PROMOCAO;
    List<Integer> LST_COND_PAGTO;


}
