/*
 * Holds three strings and six BigDecimal amounts and passes them between Android components as a
 * Parcelable, with CREATOR calling the Parcel constructor to rebuild each instance from what
 * writeToParcel wrote. Decimals go out as plain strings and return rounded HALF_UP to four places,
 * while the strings, null included, return unchanged. Unlike the other Parcelable classes here,
 * the decimals get no null default, so callers must set all six before the object is parcelled.
 * The getters and setters store and return values with no checks.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PRODUTO_SIMILAR implements Parcelable {

    /**
     * Strings here pass through a parcel unchanged, null included; SELECIONADO is not interpreted
     * anywhere in this class.
     */
    String SELECIONADO;
    String CODIGO;
    String DESCRICAO;
    BigDecimal QUANTIDADE;
    BigDecimal DESCONTO;
    BigDecimal VALOR_UNITARIO;
    BigDecimal VALOR_TABELA_VENDA;
    BigDecimal VALOR_TOTAL;
    BigDecimal ESTOQUE;

    /**
     * Leaves every field null; the Parcel constructor does not chain to it and assigns all nine
     * fields itself.
     */
    public PRODUTO_SIMILAR() { }

    /**
     * Reads must mirror writeToParcel: three strings, then six decimal strings in the same order.
     * Each decimal is read exactly and rounded to four places, so 0.3 returns as 0.3000.
     */
    public PRODUTO_SIMILAR(Parcel parcel) {
        SELECIONADO = parcel.readString();
        CODIGO = parcel.readString();
        DESCRICAO = parcel.readString();
        // A string with more than four decimal places is rounded: for example, 12.34565 returns as
        // 12.3457 and -0.00005 as -0.0001, since HALF_UP rounds ties away from zero.
        QUANTIDADE = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        DESCONTO = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        VALOR_UNITARIO = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        VALOR_TABELA_VENDA = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        VALOR_TOTAL = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        ESTOQUE = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The flags argument i is unused; the write order here is the format the Parcel constructor
     * reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(SELECIONADO);
        parcel.writeString(CODIGO);
        parcel.writeString(DESCRICAO);
        // There is no null fallback here. All six decimals must be non-null before parcelling, or
        // toPlainString() throws NullPointerException.
        parcel.writeString(QUANTIDADE.toPlainString());
        parcel.writeString(DESCONTO.toPlainString());
        parcel.writeString(VALOR_UNITARIO.toPlainString());
        parcel.writeString(VALOR_TABELA_VENDA.toPlainString());
        parcel.writeString(VALOR_TOTAL.toPlainString());
        parcel.writeString(ESTOQUE.toPlainString());
    }

    public String getSELECIONADO() {
        return SELECIONADO;
    }

    public void setSELECIONADO(String value) {
        this.SELECIONADO = value;
    }

    public String getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(String value) {
        this.CODIGO = value;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String value) {
        this.DESCRICAO = value;
    }

    public BigDecimal getQUANTIDADE() {
        return QUANTIDADE;
    }

    public void setQUANTIDADE(BigDecimal value) {
        this.QUANTIDADE = value;
    }

    public BigDecimal getDESCONTO() {
        return DESCONTO;
    }

    public void setDESCONTO(BigDecimal value) {
        this.DESCONTO = value;
    }

    public BigDecimal getVALOR_UNITARIO() {
        return VALOR_UNITARIO;
    }

    public void setVALOR_UNITARIO(BigDecimal value) {
        this.VALOR_UNITARIO = value;
    }

    public BigDecimal getVALOR_TABELA_VENDA() {
        return VALOR_TABELA_VENDA;
    }

    public void setVALOR_TABELA_VENDA(BigDecimal value) {
        this.VALOR_TABELA_VENDA = value;
    }

    public BigDecimal getVALOR_TOTAL() {
        return VALOR_TOTAL;
    }

    public void setVALOR_TOTAL(BigDecimal value) {
        this.VALOR_TOTAL = value;
    }

    public BigDecimal getESTOQUE() {
        return ESTOQUE;
    }

    public void setESTOQUE(BigDecimal value) {
        this.ESTOQUE = value;
    }

    /**
     * The framework locates this by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PRODUTO_SIMILAR createFromParcel(Parcel parcel) {
            return new PRODUTO_SIMILAR(parcel);
        }

        @Override
        public PRODUTO_SIMILAR[] newArray(int i) {
            return new PRODUTO_SIMILAR[i];
        }
    };

    /**
     * Returns 0 because nothing but strings is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
