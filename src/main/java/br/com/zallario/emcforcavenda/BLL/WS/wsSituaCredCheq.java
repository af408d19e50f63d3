/*
 * Carries one cheque record: client code, value, issuer, status, bank data and two dates. It can
 * travel between Android components as a Parcelable. writeToParcel writes the nine fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so both lists must change together.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class wsSituaCredCheq extends RetornoWS implements Parcelable
{
    public String COD_CLI;
    public float VALOR;
    public String EMITENTE;
    public String SITUACAO;
    public String CHEQUE;
    public String AGENCIA;
    public String BANCO;
    public Date DATA_LANC;
    public Date DATA_COMP;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
     */
    public wsSituaCredCheq(Parcel source)
    {
        this();
        COD_CLI = source.readString();
        VALOR = source.readFloat();
        EMITENTE = source.readString();
        SITUACAO = source.readString();
        CHEQUE = source.readString();
        AGENCIA = source.readString();
        BANCO = source.readString();
        DATA_LANC = (Date) source.readSerializable();
        DATA_COMP = (Date) source.readSerializable();
    }

    public wsSituaCredCheq() {}

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public wsSituaCredCheq createFromParcel(Parcel in) { return new wsSituaCredCheq(in); }

        public wsSituaCredCheq[] newArray(int size) { return new wsSituaCredCheq[size]; }
    };

    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(COD_CLI);
        parcel.writeFloat(VALOR);
        parcel.writeString(EMITENTE);
        parcel.writeString(SITUACAO);
        parcel.writeString(CHEQUE);
        parcel.writeString(AGENCIA);
        parcel.writeString(BANCO);
        parcel.writeSerializable(DATA_LANC);
        parcel.writeSerializable(DATA_COMP);
    }
}
