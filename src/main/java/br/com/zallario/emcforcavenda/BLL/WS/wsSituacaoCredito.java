/*
 * Holds one client's credit summary: debt, limit and cheque amounts as floats, the date of the
 * oldest debt and a release flag. It is Parcelable. Its CREATOR is declared with the type
 * parameter wsSituacaoCredito, so createFromParcel and newArray are typed to this class.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class wsSituacaoCredito extends RetornoWS implements Parcelable
{
    public String COD_CLI;
    public float VR_DEB_VENC;
    public float VR_DEB_REAJ;
    public float VR_CNT_VENCER;
    public float VR_CHQ_PRE;
    public float VR_LIM1;
    public float VR_LIM_REST;
    public float VR_CHQ_PRE_ATRAS;
    public Date DT_DEB_ANTIGO;
    public String LIBERAR_CLIENTE;

    /**
     * Reads values in the order writeToParcel wrote them: the client code, seven floats, the date,
     * then the flag string. Adding a field needs a matching write and read at the same position.
     */
    public wsSituacaoCredito(Parcel source)
    {
        this();

        COD_CLI = source.readString();
        VR_DEB_VENC = source.readFloat();
        VR_DEB_REAJ = source.readFloat();
        VR_CNT_VENCER = source.readFloat();
        VR_CHQ_PRE = source.readFloat();
        VR_LIM1 = source.readFloat();
        VR_LIM_REST = source.readFloat();
        VR_CHQ_PRE_ATRAS = source.readFloat();
        DT_DEB_ANTIGO = (Date) source.readSerializable();
        LIBERAR_CLIENTE = source.readString();
    }

    public wsSituacaoCredito() {}

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(COD_CLI);
        parcel.writeFloat(VR_DEB_VENC);
        parcel.writeFloat(VR_DEB_REAJ);
        parcel.writeFloat(VR_CNT_VENCER);
        parcel.writeFloat(VR_CHQ_PRE);
        parcel.writeFloat(VR_LIM1);
        parcel.writeFloat(VR_LIM_REST);
        parcel.writeFloat(VR_CHQ_PRE_ATRAS);
        parcel.writeSerializable(DT_DEB_ANTIGO);
        parcel.writeString(LIBERAR_CLIENTE);
    }

    public static final Parcelable.Creator<wsSituacaoCredito> CREATOR = new Parcelable.Creator<wsSituacaoCredito>()
    {
        @Override
        public wsSituacaoCredito createFromParcel(Parcel source) { return new wsSituacaoCredito(source); }

        @Override
        public wsSituacaoCredito[] newArray(int size) { return new wsSituacaoCredito[size]; }
    };
}
