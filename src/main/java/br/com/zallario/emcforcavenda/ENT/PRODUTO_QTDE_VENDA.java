/*
 * Carries four strings, an Integer count and two BigDecimal quantities across Android components
 * as a Parcelable. writeToParcel sends a null QTD_EMBALAGEM as -1 and a null quantity as "0". The
 * Parcel constructor maps -1 back to 1 and parses each quantity to four places. After a round trip
 * only the strings can be null, and setQTD_EMBALAGEM uses the same null-to-1 default.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The Parcel constructor must mirror writeToParcel: four strings, an int, then two decimal strings.
 * Changing one side without the other shifts every later field.
 */
public class PRODUTO_QTDE_VENDA  implements Parcelable {

    String CODIGO;
    String CODIGO_EXIBICAO;
    String CODIGO_FRACAO;
    String COD_EMBALAGEM;
    /**
     * Null on a fresh instance until setQTD_EMBALAGEM or the Parcel constructor runs;
     * writeToParcel tolerates the null by sending -1.
     */
    Integer QTD_EMBALAGEM;
    /**
     * Accessed through getQTD_VENDA_PRODUTO_REAL1 and setQTD_VENDA_PRODUTO_REAL1. Like the other
     * quantity, it keeps any scale until a parcel round trip forces four places.
     */
    BigDecimal QTD_VENDA_PRODUTO_REAL1;
    BigDecimal QTD_VENDA_PRODUTO_EMBALAGEM;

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

    public String getCODIGO_FRACAO1() {
        return CODIGO_FRACAO;
    }

    public void setCODIGO_FRACAO1(String value) {
        this.CODIGO_FRACAO = value;
    }

    public String getCOD_EMBALAGEM1() {
        return COD_EMBALAGEM;
    }

    public void setCOD_EMBALAGEM1(String value) {
        this.COD_EMBALAGEM = value;
    }

    public Integer getQTD_EMBALAGEM() {
        return QTD_EMBALAGEM;
    }

    public void setQTD_EMBALAGEM(Integer value) {
        // For example, setQTD_EMBALAGEM(null) stores 1 and setQTD_EMBALAGEM(6) stores 6.
        this.QTD_EMBALAGEM = value == null ? 1 : value;
    }

    public BigDecimal getQTD_VENDA_PRODUTO_REAL1() {
        return QTD_VENDA_PRODUTO_REAL1;
    }

    public void setQTD_VENDA_PRODUTO_REAL1(BigDecimal value) {
        this.QTD_VENDA_PRODUTO_REAL1 = value;
    }

    public BigDecimal getQTD_VENDA_PRODUTO_EMBALAGEM() {
        return QTD_VENDA_PRODUTO_EMBALAGEM;
    }

    public void setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal value) {
        this.QTD_VENDA_PRODUTO_EMBALAGEM = value;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PRODUTO_QTDE_VENDA createFromParcel(Parcel parcel) {
            return new PRODUTO_QTDE_VENDA(parcel);
        }

        @Override
        public PRODUTO_QTDE_VENDA[] newArray(int i) {
            return new PRODUTO_QTDE_VENDA[i];
        }
    };

    public PRODUTO_QTDE_VENDA(){}

    public PRODUTO_QTDE_VENDA(Parcel parcel)
    {
        this();
        CODIGO = parcel.readString();
        CODIGO_EXIBICAO = parcel.readString();
        CODIGO_FRACAO = parcel.readString();
        COD_EMBALAGEM = parcel.readString();
        // Boxed from the raw int. The sentinel is swapped only after the decimals are read, and a
        // stored -1 also returns as 1.
        QTD_EMBALAGEM = parcel.readInt();
        // Quantities travel as decimal strings and come back exact, rounded to four places. For
        // example, 2.5 returns as 2.5000.
        QTD_VENDA_PRODUTO_REAL1 = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        QTD_VENDA_PRODUTO_EMBALAGEM = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        // -1 marks a null QTD_EMBALAGEM written by writeToParcel
        if (QTD_EMBALAGEM == -1)
            QTD_EMBALAGEM = 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(CODIGO);
        parcel.writeString(CODIGO_EXIBICAO);
        parcel.writeString(CODIGO_FRACAO);
        parcel.writeString(COD_EMBALAGEM);
        parcel.writeInt(QTD_EMBALAGEM != null ? QTD_EMBALAGEM.intValue() : -1);
        // A null quantity is written as "0", so it comes back as 0.0000 rather than null.
        parcel.writeString(QTD_VENDA_PRODUTO_REAL1 != null ? QTD_VENDA_PRODUTO_REAL1.toString() : "0");
        // toString can use exponent form such as 5E+2; the BigDecimal string constructor reads
        // that back as the same value, which becomes 500.0000 after setScale(4).
        parcel.writeString(QTD_VENDA_PRODUTO_EMBALAGEM != null ? QTD_VENDA_PRODUTO_EMBALAGEM.toString() : "0");

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
