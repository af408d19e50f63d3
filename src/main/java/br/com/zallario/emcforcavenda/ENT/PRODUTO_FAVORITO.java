/*
 * Carries ten values between Android components as a Parcelable: writeToParcel flattens them into
 * a Parcel, and CREATOR rebuilds a new instance through the Parcel constructor. Strings pass
 * through as they are, including null, while the three BigDecimal fields are sent as plain decimal
 * strings and parsed back. The round trip therefore changes decimals in two ways: a null becomes
 * zero, and every value comes back with exactly four decimal places. The getters and setters apply
 * none of this and simply store and return values.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The Parcel constructor must read in exactly the order writeToParcel writes: five strings, three
 * decimals as strings, then two strings. Adding, removing or moving a field means changing both places, or
 * every later field shifts.
 */
public class PRODUTO_FAVORITO implements Parcelable {

    String CODIGO;
    String CODIGO_EXIBICAO;
    String CODIGO_FRACAO;
    String DESCRICAO1;
    String DESCRICAO_DETALHADA;
    /**
     * When set directly, these decimals keep whatever scale they are given; only a parcel round
     * trip forces four decimal places.
     */
    BigDecimal VALOR_VENDA_TABELA_REFER;
    BigDecimal VALOR_VENDA_TABELA_ATUAL;
    BigDecimal ESTOQUE;
    String FABRICA;
    String UNIDADE;

    public String getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(String value) {
        this.CODIGO = value;
    }

    public String getCODIGO_EXIBICAO() {
        return CODIGO_EXIBICAO;
    }

    public void setCODIGO_EXIBICAO(String value) {
        this.CODIGO_EXIBICAO = value;
    }

    public String getCODIGO_FRACAO() {
        return CODIGO_FRACAO;
    }

    public void setCODIGO_FRACAO(String value) {
        this.CODIGO_FRACAO = value;
    }

    public String getDESCRICAO1() {
        return DESCRICAO1;
    }

    public void setDESCRICAO1(String value) {
        this.DESCRICAO1 = value;
    }

    public String getDESCRICAO_DETALHADA() {
        return DESCRICAO_DETALHADA;
    }

    public void setDESCRICAO_DETALHADA(String value) {
        this.DESCRICAO_DETALHADA = value;
    }

    public BigDecimal getVALOR_VENDA_TABELA_REFER() {
        return VALOR_VENDA_TABELA_REFER;
    }

    public void setVALOR_VENDA_TABELA_REFER(BigDecimal value) {
        this.VALOR_VENDA_TABELA_REFER = value;
    }

    public BigDecimal getVALOR_VENDA_TABELA_ATUAL() {
        return VALOR_VENDA_TABELA_ATUAL;
    }

    public void setVALOR_VENDA_TABELA_ATUAL(BigDecimal value) {
        this.VALOR_VENDA_TABELA_ATUAL = value;
    }

    public BigDecimal getESTOQUE() {
        return ESTOQUE;
    }

    public void setESTOQUE(BigDecimal value) {
        this.ESTOQUE = value;
    }

    public String getFABRICA() {
        return FABRICA;
    }

    public void setFABRICA(String value) {
        this.FABRICA = value;
    }

    public String getUNIDADE() {
        return UNIDADE;
    }

    public void setUNIDADE(String value) {
        this.UNIDADE = value;
    }

    /**
     * Raw Creator type; the framework finds it by the name CREATOR, calls createFromParcel to
     * rebuild each instance and calls newArray to size arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PRODUTO_FAVORITO createFromParcel(Parcel parcel) {
            return new PRODUTO_FAVORITO(parcel);
        }

        @Override
        public PRODUTO_FAVORITO[] newArray(int i) {
            return new PRODUTO_FAVORITO[i];
        }
    };

    /**
     * The no-argument constructor leaves every field null; the Parcel constructor calls it first.
     */
    public PRODUTO_FAVORITO(){}

    public PRODUTO_FAVORITO(Parcel parcel)
    {
        this();
        CODIGO = parcel.readString();
        CODIGO_EXIBICAO = parcel.readString();
        CODIGO_FRACAO = parcel.readString();
        DESCRICAO1 = parcel.readString();
        DESCRICAO_DETALHADA = parcel.readString();
        // Decimals travel as their plain string form, so no precision is lost before
        // setScale(4) is applied.
        VALOR_VENDA_TABELA_REFER = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        VALOR_VENDA_TABELA_ATUAL = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        // Rounding is HALF_UP at four places, so an ESTOQUE of 1.23456 returns as 1.2346 and 7
        // returns as 7.0000.
        ESTOQUE = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        FABRICA = parcel.readString();
        UNIDADE = parcel.readString();
    }

    /**
     * The flags argument i is ignored; the order of writes here is the wire format the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(CODIGO);
        parcel.writeString(CODIGO_EXIBICAO);
        parcel.writeString(CODIGO_FRACAO);
        parcel.writeString(DESCRICAO1);
        parcel.writeString(DESCRICAO_DETALHADA);
        // A null decimal is written as "0", so it comes back as 0.0000, not null.
        parcel.writeString(VALOR_VENDA_TABELA_REFER != null ? VALOR_VENDA_TABELA_REFER.toPlainString() : "0");
        parcel.writeString(VALOR_VENDA_TABELA_ATUAL != null ? VALOR_VENDA_TABELA_ATUAL.toPlainString() : "0");
        parcel.writeString(ESTOQUE != null ? ESTOQUE.toPlainString() : "0");
        parcel.writeString(FABRICA);
        parcel.writeString(UNIDADE);
    }

    /**
     * Returns 0 because no file descriptors are written, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
