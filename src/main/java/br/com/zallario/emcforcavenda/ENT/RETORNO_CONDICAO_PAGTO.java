package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Passed between activities as a Parcelable. Every BigDecimal travels as its decimal string, so
 * values come back exact and rescaled to four decimals.
 */
public class RETORNO_CONDICAO_PAGTO implements Parcelable {

    public BigDecimal getEntrada() {
        return Entrada;
    }

    public void setEntrada(BigDecimal entrada) {
        Entrada = entrada;
    }

    public String getFormaPagto01() {
        return FormaPagto01;
    }

    public void setFormaPagto01(String formaPagto01) {
        FormaPagto01 = formaPagto01;
    }

    public String getFormaPagto02() {
        return FormaPagto02;
    }

    public void setFormaPagto02(String formaPagto02) {
        FormaPagto02 = formaPagto02;
    }

    public BigDecimal getValorFormaPagto01() {
        return ValorFormaPagto01;
    }

    public void setValorFormaPagto01(BigDecimal valorFormaPagto01) {
        ValorFormaPagto01 = valorFormaPagto01;
    }

    public BigDecimal getValorFormaPagto02() {
        return ValorFormaPagto02;
    }

    public void setValorFormaPagto02(BigDecimal valorFormaPagto02) {
        ValorFormaPagto02 = valorFormaPagto02;
    }

    public BigDecimal getValorAcrDescEntrada() {
        return ValorAcrDescEntrada;
    }

    public void setValorAcrDescEntrada(BigDecimal valorAcrDescEntrada) {
        ValorAcrDescEntrada = valorAcrDescEntrada;
    }

    public BigDecimal getValorAcrDescForma01() {
        return ValorAcrDescForma01;
    }

    public void setValorAcrDescForma01(BigDecimal valorAcrDescForma01) {
        ValorAcrDescForma01 = valorAcrDescForma01;
    }

    public BigDecimal getValorAcrDescForma02() {
        return ValorAcrDescForma02;
    }

    public void setValorAcrDescForma02(BigDecimal valorAcrDescForma02) {
        ValorAcrDescForma02 = valorAcrDescForma02;
    }

/*
    inicia uma classe que implementa a interface Parcelable
    que recebe um objeto do tipo "RETORNO_CONDICAO_PAGTO".
*/
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
/*
    metodo que recebe como parâmetro um objeto da classe Parcel
    ao qual foi empacotado todos os dados do objeto que
    deseja ser transferido para outra activity.
*/
        @Override
        public RETORNO_CONDICAO_PAGTO createFromParcel(Parcel parcel) {
/*
     este método recebe um objeto do tipo Parcel que tem todos os dados
     do objeto, e cria um objeto do tipo "RETORNO_CONDICAO_PAGTO" através
     do construtor e retorna esse objeto.
*/
            return new RETORNO_CONDICAO_PAGTO(parcel);
        }

        // Required by Parcelable.Creator. It returns an array of i null entries.
        @Override
        public RETORNO_CONDICAO_PAGTO[] newArray(int i) {
            return new RETORNO_CONDICAO_PAGTO[i];
        }

    };

    //construtor
    public RETORNO_CONDICAO_PAGTO(){

    }

    //construtor que recebe um objeto do tipo Parcel
    public RETORNO_CONDICAO_PAGTO(Parcel parcel) {
        // Reads must follow the exact order of writeToParcel: Entrada, FormaPagto01, FormaPagto02,
        // the two ValorFormaPagto values, then the three ValorAcrDesc values. Reordering either
        // side shifts every later field.
        this();
        /* este construtor recebe somente como parâmetro o objeto do tipo Parcel,
                 e este deverá obter todas as informações do primeiro objeto passado,
                 e recuperar estas através dos comandos parcel.read.*/

        this.Entrada = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        this.FormaPagto01 = parcel.readString();
        this.FormaPagto02 = parcel.readString();
        // Values are read back from their decimal string and rescaled to four decimals.
        // For example, 123456.78 is sent as "123456.78" and comes back as 123456.7800.
        this.ValorFormaPagto01 = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        this.ValorFormaPagto02 = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        this.ValorAcrDescEntrada = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        this.ValorAcrDescForma01 = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        this.ValorAcrDescForma02 = new BigDecimal(parcel.readString()).setScale(4, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        // metodo que retorna 0.
        return 0;
    }

    /**
     * Entrada is written with no null check, so it must be set before parceling, since
     * toString() on null throws NullPointerException. The other BigDecimals are written as 0
     * when null, so null comes back as 0.0000. Strings keep null through the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
//    método que recebe como parâmetro o objeto parcel ao qual irá receber todas as informações das variaveis criadas
// esse objeto do tipo Parcel é um objeto transitório que pega todas as variaveis e as empacota para poder
// viajar entre activities.
        parcel.writeString(this.Entrada.toString());
        parcel.writeString(this.FormaPagto01);
        parcel.writeString(this.FormaPagto02);
        parcel.writeString(this.ValorFormaPagto01 != null ? this.ValorFormaPagto01.toString() : "0");
        parcel.writeString(this.ValorFormaPagto02 != null ? this.ValorFormaPagto02.toString() : "0");
        parcel.writeString(this.ValorAcrDescEntrada != null ? this.ValorAcrDescEntrada.toString() : "0");
        parcel.writeString(this.ValorAcrDescForma01 != null ? this.ValorAcrDescForma01.toString() : "0");
        parcel.writeString(this.ValorAcrDescForma02 != null ? this.ValorAcrDescForma02.toString() : "0");
    }

    BigDecimal Entrada;
    String FormaPagto01;
    String FormaPagto02;
    BigDecimal ValorFormaPagto01;
    BigDecimal ValorFormaPagto02;
    BigDecimal ValorAcrDescEntrada;
    BigDecimal ValorAcrDescForma01;
    BigDecimal ValorAcrDescForma02;

}
