/*
 * Carries one promotion tied to an order, with its lists of activator and benefit entries, across
 * Android Parcels. writeToParcel emits the scalar fields in a fixed order followed by both lists,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * Parcel holds no field names, so the two methods must be edited together. Both sides choose the
 * list encoding with the same runtime SDK check. Decimal fields come back rounded to scale 4, and
 * a zero or absent percentage comes back as null.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PEDIDO_PRODUTO_PROMOCAO implements Parcelable {
    Integer CODIGO_CHAVE;
    String NUMERO_PEDIDO;
    Integer ID_CLUBE_PROMOCOES;
    String ORIGEM_CLUBE_PROMOCAO;
    String PROMOCAO_COND_PAGTO;
    BigDecimal QTDE_ITENS;
    BigDecimal VALOR_DESCONTO;
    /**
     * Nullable, and the one field that crosses the Parcel as a float, so any precision beyond a
     * float's is lost in transit.
     */
    BigDecimal PERCENTUAL_DESCONTO;
    String TIPO_PROMOCAO;
    /**
     * Stored as given, possibly null; writeToParcel sends the raw field, while the getter turns
     * null into an empty string.
     */
    String SITUACAO_PROMOCAO;
    /**
     * Left null by the no-argument constructor, but always a non-null ArrayList after unparceling,
     * even when no entries were sent.
     */
    List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> LST_ATIVADORES_PROMOCAO;
    List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> LST_BENEFICIOS_PROMOCAO;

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

    public Integer getID_CLUBE_PROMOCOES() {
        return ID_CLUBE_PROMOCOES;
    }

    public void setID_CLUBE_PROMOCOES(Integer ID_CLUBE_PROMOCOES) {
        this.ID_CLUBE_PROMOCOES = ID_CLUBE_PROMOCOES;
    }

    public String getORIGEM_CLUBE_PROMOCAO() {
        return ORIGEM_CLUBE_PROMOCAO;
    }

    public void setORIGEM_CLUBE_PROMOCAO(String ORIGEM_CLUBE_PROMOCAO) {
        this.ORIGEM_CLUBE_PROMOCAO = ORIGEM_CLUBE_PROMOCAO;
    }

    public String getPROMOCAO_COND_PAGTO() {
        return PROMOCAO_COND_PAGTO;
    }

    public void setPROMOCAO_COND_PAGTO(String PROMOCAO_COND_PAGTO) {
        this.PROMOCAO_COND_PAGTO = PROMOCAO_COND_PAGTO;
    }

    public BigDecimal getQTDE_ITENS() {
        return QTDE_ITENS;
    }

    public void setQTDE_ITENS(BigDecimal QTDE_ITENS) {
        this.QTDE_ITENS = QTDE_ITENS;
    }

    public BigDecimal getVALOR_DESCONTO() {
        return VALOR_DESCONTO;
    }

    public void setVALOR_DESCONTO(BigDecimal VALOR_DESCONTO) {
        this.VALOR_DESCONTO = VALOR_DESCONTO;
    }

    public BigDecimal getPERCENTUAL_DESCONTO() {
        return PERCENTUAL_DESCONTO;
    }

    public void setPERCENTUAL_DESCONTO(BigDecimal PERCENTUAL_DESCONTO) {
        this.PERCENTUAL_DESCONTO = PERCENTUAL_DESCONTO;
    }

    public String getTIPO_PROMOCAO() {
        return TIPO_PROMOCAO;
    }

    public void setTIPO_PROMOCAO(String TIPO_PROMOCAO) {
        this.TIPO_PROMOCAO = TIPO_PROMOCAO;
    }

    /**
     * A null field is returned as "", never as null; the field itself keeps the null.
     */
    public String getSITUACAO_PROMOCAO() {
        if(SITUACAO_PROMOCAO != null) {
            return SITUACAO_PROMOCAO;
        }
        else {
            return "";
        }
    }

    public void setSITUACAO_PROMOCAO(String SITUACAO_PROMOCAO) {
        this.SITUACAO_PROMOCAO = SITUACAO_PROMOCAO;
    }

    public List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> getLST_ATIVADORES_PROMOCAO() {
        return LST_ATIVADORES_PROMOCAO;
    }

    public void setLST_ATIVADORES_PROMOCAO(List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> LST_ATIVADORES_PROMOCAO) {
        this.LST_ATIVADORES_PROMOCAO = LST_ATIVADORES_PROMOCAO;
    }

    public List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> getLST_BENEFICIOS_PROMOCAO() {
        return LST_BENEFICIOS_PROMOCAO;
    }

    public void setLST_BENEFICIOS_PROMOCAO(List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> LST_BENEFICIOS_PROMOCAO) {
        this.LST_BENEFICIOS_PROMOCAO = LST_BENEFICIOS_PROMOCAO;
    }

    /**
     * Leaves every field null, including both lists. CODIGO_CHAVE, ID_CLUBE_PROMOCOES, QTDE_ITENS
     * and VALOR_DESCONTO must be set before writeToParcel, which unboxes the two Integers and
     * calls toString on the two decimals.
     */
    public PEDIDO_PRODUTO_PROMOCAO(){}

    /**
     * Reads in writeToParcel order: int, string, int, two strings, two decimal strings, one
     * float, two strings, then the two lists.
     */
    public PEDIDO_PRODUTO_PROMOCAO(Parcel in) {
        // this() only runs the empty constructor; every field is assigned below.
        this();
        CODIGO_CHAVE = in.readInt();
        NUMERO_PEDIDO = in.readString();
        ID_CLUBE_PROMOCOES = in.readInt();
        ORIGEM_CLUBE_PROMOCAO = in.readString();
        PROMOCAO_COND_PAGTO = in.readString();
        // Quantity and discount cross the Parcel as decimal strings, the percentage as float; all
        // come back at scale 4. For example, a percentage of 0.1 is written as the float nearest
        // 0.1 and read back as 0.1000.
        QTDE_ITENS = new BigDecimal(in.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        VALOR_DESCONTO = new BigDecimal(in.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PERCENTUAL_DESCONTO = new BigDecimal(in.readFloat()).setScale(4,BigDecimal.ROUND_HALF_UP);
        // Zero turns back into null, whether it was sent for a null field or for a real 0. A value
        // that rounds to 0.0000 at scale 4, such as 0.00004, also ends up null.
        if(PERCENTUAL_DESCONTO.compareTo(BigDecimal.ZERO)==0) {
            PERCENTUAL_DESCONTO = null;
        }
        TIPO_PROMOCAO = in.readString();
        SITUACAO_PROMOCAO = in.readString();

        // Fresh lists are created before reading so the fields are non-null on both paths;
        // readParcelableList fills the list passed to it.
        LST_ATIVADORES_PROMOCAO = new ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR>();
        LST_BENEFICIOS_PROMOCAO = new ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO>();

        // This check must match the one in writeToParcel; below it, each list is an int count
        // followed by that many Parcelables.
        if (Build.VERSION.SDK_INT >= 29) {
            in.readParcelableList(LST_ATIVADORES_PROMOCAO,PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.class.getClassLoader());
            in.readParcelableList(LST_BENEFICIOS_PROMOCAO,PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.class.getClassLoader());
        }
        else {
            int sizeLstAtivadores = in.readInt();
            for (int i = 0; i < sizeLstAtivadores; i++) {
                // Each element is rebuilt through readParcelable, using its class's loader to find
                // that class's CREATOR.
                PEDIDO_PRODUTO_PROMOCAO_ATIVADOR obj = in.readParcelable(PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.class.getClassLoader());
                LST_ATIVADORES_PROMOCAO.add(obj);
            }

            int sizeLstBeneficios = in.readInt();
            for (int i = 0; i < sizeLstBeneficios; i++) {
                PEDIDO_PRODUTO_PROMOCAO_BENEFICIO obj = in.readParcelable(PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.class.getClassLoader());
                LST_BENEFICIOS_PROMOCAO.add(obj);
            }
        }

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format; the Parcel constructor must read the same types in
        // the same sequence.
        dest.writeInt(CODIGO_CHAVE);
        dest.writeString(NUMERO_PEDIDO);
        dest.writeInt(ID_CLUBE_PROMOCOES);
        dest.writeString(ORIGEM_CLUBE_PROMOCAO);
        dest.writeString(PROMOCAO_COND_PAGTO);
        dest.writeString(QTDE_ITENS.toString());
        dest.writeString(VALOR_DESCONTO.toString());
        // A null percentage is sent as 0f, which the reader turns back into null.
        dest.writeFloat(PERCENTUAL_DESCONTO != null ? PERCENTUAL_DESCONTO.floatValue() : 0f);
        dest.writeString(TIPO_PROMOCAO);
        dest.writeString(SITUACAO_PROMOCAO);

        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeParcelableList(LST_ATIVADORES_PROMOCAO,flags);
            dest.writeParcelableList(LST_BENEFICIOS_PROMOCAO,flags);
        }
        else {
            // A null list is written as a count of 0, so the reader gets an empty list rather than
            // null.
            if (LST_ATIVADORES_PROMOCAO != null) {
                dest.writeInt(LST_ATIVADORES_PROMOCAO.size());
                for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR objAtivador : LST_ATIVADORES_PROMOCAO) {
                    dest.writeParcelable(objAtivador, flags);
                }
            }
            else {
                dest.writeInt(0);
            }

            if (LST_BENEFICIOS_PROMOCAO != null) {
                dest.writeInt(LST_BENEFICIOS_PROMOCAO.size());
                for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO objBeneficio : LST_BENEFICIOS_PROMOCAO) {
                    dest.writeParcelable(objBeneficio, flags);
                }
            }
            else {
                dest.writeInt(0);
            }
        }
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<PEDIDO_PRODUTO_PROMOCAO> CREATOR = new Creator<PEDIDO_PRODUTO_PROMOCAO>() {
        @Override
        public PEDIDO_PRODUTO_PROMOCAO createFromParcel(Parcel in) {
            return new PEDIDO_PRODUTO_PROMOCAO(in);
        }

        @Override
        public PEDIDO_PRODUTO_PROMOCAO[] newArray(int size) {
            return new PEDIDO_PRODUTO_PROMOCAO[size];
        }
    };
}
