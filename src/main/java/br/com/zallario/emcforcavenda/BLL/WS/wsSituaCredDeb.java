/*
 * Carries one debt record per client: installment and total values, due and entry dates, text
 * references, a day count and an adjusted value. It is Parcelable. The Parcel constructor mirrors
 * writeToParcel field by field, and each readFloat, readInt, readString and readSerializable
 * matches the type of the write at the same position.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class wsSituaCredDeb extends RetornoWS implements Parcelable
{
    public String COD_CLI;
    public float VR_PARC;
    public float VR_TOTAL;
    public Date DATA_VENC;
    public Date DATA_LANC;
    public String OS;
    public int DIAS;
    public String NF;
    public float VALOR_REAJUSTADO;

    /**
     * Must keep the same order and types as writeToParcel. The Parcel holds no field names, so an
     * inserted or reordered read misaligns all the values that follow.
     */
    public wsSituaCredDeb(Parcel source)
    {
        this();
        COD_CLI = source.readString();
        VR_PARC = source.readFloat();
        VR_TOTAL = source.readFloat();
        DATA_VENC = (Date) source.readSerializable();
        DATA_LANC = (Date) source.readSerializable();
        OS = source.readString();
        DIAS = source.readInt();
        NF = source.readString();
        VALOR_REAJUSTADO = source.readFloat();
    }

    public wsSituaCredDeb() {}

    public static final Creator CREATOR = new Creator()
    {
        public wsSituaCredDeb createFromParcel(Parcel in) { return new wsSituaCredDeb(in); }

        public wsSituaCredDeb[] newArray(int size) { return new wsSituaCredDeb[size]; }
    };

    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(COD_CLI);
        parcel.writeFloat(VR_PARC);
        parcel.writeFloat(VR_TOTAL);
        parcel.writeSerializable(DATA_VENC);
        parcel.writeSerializable(DATA_LANC);
        parcel.writeString(OS);
        parcel.writeInt(DIAS);
        parcel.writeString(NF);
        parcel.writeFloat(VALOR_REAJUSTADO);
    }
}
