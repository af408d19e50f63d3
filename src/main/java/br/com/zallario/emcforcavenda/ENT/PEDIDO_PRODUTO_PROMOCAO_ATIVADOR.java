/*
 * Holds one activator entry of a promotion and moves it through a Parcel as an element of
 * PEDIDO_PRODUTO_PROMOCAO's activator list. writeToParcel writes an int key, a string, two ints
 * and a decimal string. The Parcel constructor reads these back in that same order, so the two
 * methods must change together.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PEDIDO_PRODUTO_PROMOCAO_ATIVADOR implements Parcelable {
    Integer CODIGO_CHAVE;
    String NUMERO_PEDIDO;
    Integer ID;
    Integer ID_INICIAL;
    BigDecimal QTDE_ITENS;

    public Integer getCODIGO_CHAVE() {
        return CODIGO_CHAVE;
    }

    public void setCODIGO_CHAVE(Integer CODIGO_CHAVE) {
        this.CODIGO_CHAVE = CODIGO_CHAVE;
    }

    public String getNUMERO_PEDIDO() {
        return NUMERO_PEDIDO;
    }

    public void setNUMERO_PEDIDO(String NUMERO_PEDIDO) {
        this.NUMERO_PEDIDO = NUMERO_PEDIDO;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getID_INICIAL() {
        return ID_INICIAL;
    }

    public void setID_INICIAL(Integer ID_INICIAL) {
        this.ID_INICIAL = ID_INICIAL;
    }

    public BigDecimal getQTDE_ITENS() {
        return QTDE_ITENS;
    }

    public void setQTDE_ITENS(BigDecimal QTDE_ITENS) {
        this.QTDE_ITENS = QTDE_ITENS;
    }

    public PEDIDO_PRODUTO_PROMOCAO_ATIVADOR() {}

    public PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(Parcel in) {
        this();
        CODIGO_CHAVE = in.readInt();
        // A key of 0 becomes null, so a null key and a real key of 0 both arrive as null.
        if(CODIGO_CHAVE==0) { CODIGO_CHAVE=null; }
        NUMERO_PEDIDO = in.readString();
        ID = in.readInt();
        // Unlike the key, 0 is kept here, so a null ID_INICIAL, which is sent as 0, arrives as 0.
        ID_INICIAL = in.readInt();
        // Sent as a decimal string and rounded to scale 4, so 2.5 comes back as 2.5000.
        QTDE_ITENS = new BigDecimal(in.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the key and ID_INICIAL are guarded against null. ID must be set because writeInt
        // unboxes it, and QTDE_ITENS must be set because toString is called on it.
        dest.writeInt(CODIGO_CHAVE != null ? CODIGO_CHAVE.intValue() : 0);
        dest.writeString(NUMERO_PEDIDO);
        dest.writeInt(ID);
        dest.writeInt(ID_INICIAL != null ? ID_INICIAL.intValue() : 0);
        dest.writeString(QTDE_ITENS.toString());
    }

    public static final Creator<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> CREATOR = new Creator<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR>() {
        @Override
        public PEDIDO_PRODUTO_PROMOCAO_ATIVADOR createFromParcel(Parcel in) {
            return new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(in);
        }

        @Override
        public PEDIDO_PRODUTO_PROMOCAO_ATIVADOR[] newArray(int size) {
            return new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR[size];
        }
    };
}
