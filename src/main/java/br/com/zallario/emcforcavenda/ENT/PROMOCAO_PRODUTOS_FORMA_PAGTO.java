/*
 * Plain bean pairing a promotion id and an origin string with one Integer payment condition code.
 * It repeats the ID_PROMOCAO and ORIGEM fields of PROMOCAO_PRODUTOS, which holds such codes as a
 * List instead.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PROMOCAO_PRODUTOS_FORMA_PAGTO {
    public Integer getID_PROMOCAO() {
        return ID_PROMOCAO;
    }

    public void setID_PROMOCAO(Integer ID_PROMOCAO) {
        this.ID_PROMOCAO = ID_PROMOCAO;
    }

    public String getORIGEM() {
        return ORIGEM;
    }

    public void setORIGEM(String ORIGEM) {
        this.ORIGEM = ORIGEM;
    }

    public Integer getCODIGO_CONDICAO_PAGTO() {
        return CODIGO_CONDICAO_PAGTO;
    }

    public void setCODIGO_CONDICAO_PAGTO(Integer CODIGO_CONDICAO_PAGTO) {
        this.CODIGO_CONDICAO_PAGTO = CODIGO_CONDICAO_PAGTO;
    }

    Integer ID_PROMOCAO;
    String ORIGEM;
    Integer CODIGO_CONDICAO_PAGTO;
}
