/*
 * Holds the amounts of one order's closing as BigDecimal fields, plus two flags and one text
 * field, and lets Android pass them between components as a Parcelable. Callers fill it through
 * the setters, which store values unchanged. Most amount getters round to two decimals with
 * HALF_UP when read, while the rest return the stored value as it is. writeToParcel and the Parcel
 * constructor must stay mirrored in order and type: 22 values, written as 20 strings and 2 ints.
 * Null amounts are sent as "0", and the reading side turns them into zero, or into null for two
 * fields.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;

/**
 * Entidades com todos os valores do pedido.
 */

public class VALORES_FECHAMENTO_PEDIDO implements Parcelable {


    /**
     * Amounts are kept at whatever scale the caller set, or the scale parsed from the Parcel
     * string. Two decimals are applied only by the rounding getters, so sums built from the raw
     * fields keep full precision.
     */
    BigDecimal VALOR_BRUTO_VENDA;
    BigDecimal DESC_PEDIDO_PRODUTOS_VENDA;
    BigDecimal VALOR_PEDIDO_PRODUTOS_VENDA;
    BigDecimal DESC_FINAL_VENDA;
    BigDecimal VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO;
    BigDecimal VALOR_FINAL_VENDA_COM_DESC_PROMOCAO;
    BigDecimal VALOR_DESCONTO_PROMOCAO_PROD;
    BigDecimal VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO;
    BigDecimal VALOR_DESC_ACRESC_APLICADO;
    BigDecimal VALOR_MINIMO_VENDA;
    BigDecimal VALOR_MAXIMO_VENDA;
    /**
     * The two flags are the only primitive fields, so a fresh instance has them false while every
     * other field is null.
     */
    boolean LIBERAR_DESCONTO;
    boolean EXIBIR_DESCONTO;
    BigDecimal DEBITO_CREDITO_VENDA_PRODUTOS;
    BigDecimal DEBITO_CREDITO_VENDA_FINAL_VENDA;
    BigDecimal VALOR_BRUTO_TABELA;
    BigDecimal VALOR_BRUTO_TABELA_PROD_PROMO;
    BigDecimal VALOR_VENDA_SEM_ACRESCIMO;
    BigDecimal VALOR_FINAL_VENDA_SEM_ACRESCIMO;
    BigDecimal VLR_DESC_ACRES_AJUSTE_PAGTO;
    String TIPO_DESC_ACRES_FIN_PED;
    BigDecimal VALOR_DESC_ACRES_FIN_PED;

    public BigDecimal getVALOR_BRUTO_VENDA() {
        // Rounds to two decimals with HALF_UP. Values come through the Parcel as their exact
        // decimal string, so 19.99 read back as 19.99 returns
        // 19.99. It throws NullPointerException if the field was never set on an instance made
        // with the no-argument constructor.
        return VALOR_BRUTO_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Stores the reference with no null check and no rounding. For example, setting 10.005 keeps
     * 10.005 in the field, and the getter above returns 10.01.
     */
    public void setVALOR_BRUTO_VENDA(BigDecimal vALOR_BRUTO_VENDA) {
        this.VALOR_BRUTO_VENDA = vALOR_BRUTO_VENDA;

    }

    /**
     * HALF_UP rounds ties away from zero: 3.335 gives 3.34, 3.334 gives 3.33, and -3.335 gives
     * -3.34. A value parsed from "0" has scale 0 and comes back as 0.00.
     */
    public BigDecimal getDESC_PEDIDO_PRODUTOS_VENDA() {
        return DESC_PEDIDO_PRODUTOS_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The setters with a trailing 1 write the same fields that the getters without it read, so the
     * names of a pair do not always match.
     */
    public void setDESC_PEDIDO_PRODUTOS_VENDA1(BigDecimal DESC_PEDIDO_PRODUTOS_VENDA) {
        this.DESC_PEDIDO_PRODUTOS_VENDA = DESC_PEDIDO_PRODUTOS_VENDA;
    }

    public BigDecimal getVALOR_PEDIDO_PRODUTOS_VENDA1() {
        return VALOR_PEDIDO_PRODUTOS_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_PEDIDO_PRODUTOS_VENDA1(BigDecimal VALOR_PEDIDO_PRODUTOS_VENDA) {
        this.VALOR_PEDIDO_PRODUTOS_VENDA = VALOR_PEDIDO_PRODUTOS_VENDA;
    }

    public BigDecimal getDESC_FINAL_VENDA() {
        return DESC_FINAL_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setDESC_FINAL_VENDA(BigDecimal DESC_FINAL_VENDA) {
        this.DESC_FINAL_VENDA = DESC_FINAL_VENDA;
    }

    public BigDecimal getVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO() {
        return VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_FINAL_VENDA_SEM_DESC_PROMOCAO(BigDecimal VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO) {
        this.VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO = VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO;
    }

    public BigDecimal getVALOR_FINAL_VENDA_COM_DESC_PROMOCAO() {
        return VALOR_FINAL_VENDA_COM_DESC_PROMOCAO.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_FINAL_VENDA_COM_DESC_PROMOCAO(BigDecimal VALOR_FINAL_VENDA_COM_DESC_PROMOCAO) {
        this.VALOR_FINAL_VENDA_COM_DESC_PROMOCAO = VALOR_FINAL_VENDA_COM_DESC_PROMOCAO;
    }

    public BigDecimal getVALOR_DESCONTO_PROMOCAO_PROD() {
        return VALOR_DESCONTO_PROMOCAO_PROD.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_DESCONTO_PROMOCAO_PROD(BigDecimal VALOR_DESCONTO_PROMOCAO_PROD) {
        this.VALOR_DESCONTO_PROMOCAO_PROD = VALOR_DESCONTO_PROMOCAO_PROD;
    }

    public BigDecimal getVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO() {
        return VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_DESCONTO_PROMOCAO_FORMA_PAGTO(BigDecimal VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO) {
        this.VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO = VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO;
    }

    public BigDecimal getVALOR_DESC_ACRESC_APLICADO() {
        return VALOR_DESC_ACRESC_APLICADO.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_DESC_ACRESC_APLICADO(BigDecimal VALOR_DESC_ACRESC_APLICADO) {
        this.VALOR_DESC_ACRESC_APLICADO = VALOR_DESC_ACRESC_APLICADO;
    }

    /**
     * The minimum and maximum are rounded like the other amounts, so any comparison against them
     * through the getters works on two-decimal values.
     */
    public BigDecimal getVALOR_MINIMO_VENDA() {
        return VALOR_MINIMO_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_MINIMO_VENDA(BigDecimal VALOR_MINIMO_VENDA) {
        this.VALOR_MINIMO_VENDA = VALOR_MINIMO_VENDA;
    }

    public BigDecimal getVALOR_MAXIMO_VENDA() {
        return VALOR_MAXIMO_VENDA.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_MAXIMO_VENDA(BigDecimal VALOR_MAXIMO_VENDA) {
        this.VALOR_MAXIMO_VENDA = VALOR_MAXIMO_VENDA;
    }

    /**
     * Plain field read with no rounding or conversion; the value is false unless a setter or the
     * Parcel set it.
     */
    public boolean getLIBERAR_DESCONTO() {
        return LIBERAR_DESCONTO;
    }

    public void setLIBERAR_DESCONTO(boolean LIBERAR_DESCONTO) {
        this.LIBERAR_DESCONTO = LIBERAR_DESCONTO;
    }

    public boolean getEXIBIR_DESCONTO() {
        return EXIBIR_DESCONTO;
    }

    public void setEXIBIR_DESCONTO(boolean EXIBIR_DESCONTO) {
        this.EXIBIR_DESCONTO = EXIBIR_DESCONTO;
    }

    /**
     * Unlike the getters above, this returns the raw field. "12.3456" parsed from a Parcel stays
     * 12.3456, and an unset field returns null rather than throwing.
     */
    public BigDecimal getDEBITO_CREDITO_VENDA_PRODUTOS() {
        return DEBITO_CREDITO_VENDA_PRODUTOS;
    }

    public void setDEBITO_CREDITO_VENDA_PRODUTOS(BigDecimal DEBITO_CREDITO_VENDA_PRODUTOS) {
        this.DEBITO_CREDITO_VENDA_PRODUTOS = DEBITO_CREDITO_VENDA_PRODUTOS;
    }

    public BigDecimal getDEBITO_CREDITO_VENDA_FINAL_VENDA() {
        return DEBITO_CREDITO_VENDA_FINAL_VENDA;
    }

    public void setDEBITO_CREDITO_VENDA_FINAL_VENDA(BigDecimal DEBITO_CREDITO_VENDA_FINAL_VENDA) {
        this.DEBITO_CREDITO_VENDA_FINAL_VENDA = DEBITO_CREDITO_VENDA_FINAL_VENDA;
    }

    /**
     * Returns the raw field with no rounding, like the neighbouring getter for the
     * promotional-product value.
     */
    public BigDecimal getVALOR_BRUTO_TABELA1() {
        return VALOR_BRUTO_TABELA;
    }

    public void setVALOR_BRUTO_TABELA1(BigDecimal VALOR_BRUTO_TABELA) {
        this.VALOR_BRUTO_TABELA = VALOR_BRUTO_TABELA;
    }

    public BigDecimal getVALOR_BRUTO_TABELA_PROD_PROMO() {
        return VALOR_BRUTO_TABELA_PROD_PROMO;
    }

    public void setVALOR_BRUTO_TABELA_PROD_PROMO(BigDecimal VALOR_BRUTO_TABELA_PROD_PROMO) {
        this.VALOR_BRUTO_TABELA_PROD_PROMO = VALOR_BRUTO_TABELA_PROD_PROMO;
    }

    /**
     * Instead of calling setScale directly, passes the stored value and the number 2 to
     * UtilCalculos.ConvertValorToBigDecimal and returns whatever that helper gives.
     */
    public BigDecimal getVALOR_VENDA_SEM_ACRESCIMO() {
        return UtilCalculos.ConvertValorToBigDecimal(VALOR_VENDA_SEM_ACRESCIMO, 2);
    }

    public void setVALOR_VENDA_SEM_ACRESCIMO(BigDecimal VALOR_VENDA_SEM_ACRESCIMO) {
        this.VALOR_VENDA_SEM_ACRESCIMO = VALOR_VENDA_SEM_ACRESCIMO;
    }

    /**
     * Raw field; after a Parcel round trip a null value comes back as zero with scale 0.
     */
    public BigDecimal getVALOR_FINAL_VENDA_SEM_ACRESCIMO() {
        return VALOR_FINAL_VENDA_SEM_ACRESCIMO;
    }

    public void setVALOR_FINAL_VENDA_SEM_ACRESCIMO(BigDecimal VALOR_FINAL_VENDA_SEM_ACRESCIMO) {
        this.VALOR_FINAL_VENDA_SEM_ACRESCIMO = VALOR_FINAL_VENDA_SEM_ACRESCIMO;
    }

    /**
     * Raw field. After a Parcel round trip this is null whenever the sent value was null or any
     * zero, such as 0.00.
     */
    public BigDecimal getVLR_DESC_ACRES_AJUSTE_PAGTO() {
        return VLR_DESC_ACRES_AJUSTE_PAGTO;
    }

    public void setVLR_DESC_ACRES_AJUSTE_PAGTO(BigDecimal VLR_DESC_ACRES_AJUSTE_PAGTO) {
        this.VLR_DESC_ACRES_AJUSTE_PAGTO = VLR_DESC_ACRES_AJUSTE_PAGTO;
    }

    /**
     * The only text field. It is passed through the Parcel as is, so a null value stays null.
     */
    public String getTIPO_DESC_ACRES_FIN_PED() {
        return TIPO_DESC_ACRES_FIN_PED;
    }

    public void setTIPO_DESC_ACRES_FIN_PED(String TIPO_DESC_ACRES_FIN_PED) {
        this.TIPO_DESC_ACRES_FIN_PED = TIPO_DESC_ACRES_FIN_PED;
    }

    /**
     * Raw field, with the same zero-to-null behaviour after a round trip as the adjustment value
     * above.
     */
    public BigDecimal getVALOR_DESC_ACRES_FIN_PED() {
        return VALOR_DESC_ACRES_FIN_PED;
    }

    public void setVALOR_DESC_ACRES_FIN_PED(BigDecimal VALOR_DESC_ACRES_FIN_PED) {
        this.VALOR_DESC_ACRES_FIN_PED = VALOR_DESC_ACRES_FIN_PED;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes every field in a fixed order, and the Parcel constructor must read them back in
     * exactly this order and with the same types. Adding, removing or reordering a field on only
     * one side shifts every value after it. Each BigDecimal travels as its decimal string, and a
     * null one is written as "0".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inserindo os parametros propriamente ditos.
        dest.writeString(this.VALOR_BRUTO_VENDA != null ? this.VALOR_BRUTO_VENDA.toString() : "0");
        // Each line here pairs with one assignment in the Parcel constructor, at the same position
        // in the sequence.
        dest.writeString(this.DESC_PEDIDO_PRODUTOS_VENDA != null ? this.DESC_PEDIDO_PRODUTOS_VENDA.toString() : "0");
        dest.writeString(this.VALOR_PEDIDO_PRODUTOS_VENDA != null ? this.VALOR_PEDIDO_PRODUTOS_VENDA.toString() : "0");
        dest.writeString(this.DESC_FINAL_VENDA != null ? this.DESC_FINAL_VENDA.toString() : "0");
        dest.writeString(this.VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO != null ? this.VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO.toString() : "0");
        dest.writeString(this.VALOR_FINAL_VENDA_COM_DESC_PROMOCAO != null ? this.VALOR_FINAL_VENDA_COM_DESC_PROMOCAO.toString() : "0");
        dest.writeString(this.VALOR_DESCONTO_PROMOCAO_PROD != null ? this.VALOR_DESCONTO_PROMOCAO_PROD.toString() : "0");
        dest.writeString(this.VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO != null ? this.VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO.toString() : "0");
        dest.writeString(this.VALOR_DESC_ACRESC_APLICADO != null ? this.VALOR_DESC_ACRESC_APLICADO.toString() : "0");
        dest.writeString(this.VALOR_MINIMO_VENDA != null ? this.VALOR_MINIMO_VENDA.toString() : "0");
        dest.writeString(this.VALOR_MAXIMO_VENDA != null ? this.VALOR_MAXIMO_VENDA.toString() : "0");
        // The two flags go as ints, 1 or 0, between the eleventh amount and the twelfth, and the
        // reader must take them at the same point.
        dest.writeInt(this.LIBERAR_DESCONTO ? 1 : 0);
        dest.writeInt(this.EXIBIR_DESCONTO ? 1 : 0);
        dest.writeString(this.DEBITO_CREDITO_VENDA_PRODUTOS != null ? this.DEBITO_CREDITO_VENDA_PRODUTOS.toString() : "0");
        dest.writeString(this.DEBITO_CREDITO_VENDA_FINAL_VENDA != null ? this.DEBITO_CREDITO_VENDA_FINAL_VENDA.toString() : "0");
        dest.writeString(this.VALOR_BRUTO_TABELA != null ? this.VALOR_BRUTO_TABELA.toString() : "0");
        dest.writeString(this.VALOR_BRUTO_TABELA_PROD_PROMO != null ? this.VALOR_BRUTO_TABELA_PROD_PROMO.toString() : "0");
        dest.writeString(this.VALOR_VENDA_SEM_ACRESCIMO != null ? this.VALOR_VENDA_SEM_ACRESCIMO.toString() : "0");
        dest.writeString(this.VALOR_FINAL_VENDA_SEM_ACRESCIMO != null ? this.VALOR_FINAL_VENDA_SEM_ACRESCIMO.toString() : "0");
        dest.writeString(this.VLR_DESC_ACRES_AJUSTE_PAGTO != null ? this.VLR_DESC_ACRES_AJUSTE_PAGTO.toString() : "0");
        // Written without the "0" substitute, because Parcel.writeString accepts null and
        // readString returns it as null.
        dest.writeString(this.TIPO_DESC_ACRES_FIN_PED);
        // This last amount, like the adjustment value, is read back as null when it is zero.
        dest.writeString(this.VALOR_DESC_ACRES_FIN_PED != null ? this.VALOR_DESC_ACRES_FIN_PED.toString() : "0");
    }

    /**
     * Recriando os dados de parcelabe
     */
    public static final Creator CREATOR = new Creator() {
        // The framework finds this object through the static field named CREATOR and delegates the
        // reading to the Parcel constructor.
        public VALORES_FECHAMENTO_PEDIDO createFromParcel(Parcel source) {
            return new VALORES_FECHAMENTO_PEDIDO(source);
        }

        // Returns an array of the requested size with every slot null, for the framework to fill
        // when it unparcels arrays.
        public VALORES_FECHAMENTO_PEDIDO[] newArray(int size) {
            return new VALORES_FECHAMENTO_PEDIDO[size];
        }
    };

    /**
     * Leaves every amount null, so the rounding getters throw until the matching setters have been
     * called.
     */
    public VALORES_FECHAMENTO_PEDIDO() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Amounts arrive as decimal strings,
     * so each BigDecimal is rebuilt exactly from its decimal text.
     */
    public VALORES_FECHAMENTO_PEDIDO(Parcel in) {
        // Runs the empty constructor first, so every field starts at its default before being
        // overwritten below.
        this();
        // Each of these strings was written as a non-null decimal, at least "0", so parsing does
        // not hit null. A null sent from the writer arrives here as BigDecimal zero, not as null.
        this.VALOR_BRUTO_VENDA = new BigDecimal(in.readString());
        this.DESC_PEDIDO_PRODUTOS_VENDA = new BigDecimal(in.readString());
        this.VALOR_PEDIDO_PRODUTOS_VENDA = new BigDecimal(in.readString());
        this.DESC_FINAL_VENDA = new BigDecimal(in.readString());
        this.VALOR_FINAL_VENDA_SEM_DESC_PROMOCAO = new BigDecimal(in.readString());
        this.VALOR_FINAL_VENDA_COM_DESC_PROMOCAO = new BigDecimal(in.readString());
        this.VALOR_DESCONTO_PROMOCAO_PROD = new BigDecimal(in.readString());
        this.VALOR_DESCONTO_PROMOCAO_FORMA_PAGTO = new BigDecimal(in.readString());
        this.VALOR_DESC_ACRESC_APLICADO = new BigDecimal(in.readString());
        this.VALOR_MINIMO_VENDA = new BigDecimal(in.readString());
        this.VALOR_MAXIMO_VENDA = new BigDecimal(in.readString());
        // Any non-zero int reads as true, matching the 1 written for true.
        this.LIBERAR_DESCONTO = (in.readInt() != 0);
        this.EXIBIR_DESCONTO = (in.readInt() != 0);
        this.DEBITO_CREDITO_VENDA_PRODUTOS = new BigDecimal(in.readString());
        this.DEBITO_CREDITO_VENDA_FINAL_VENDA = new BigDecimal(in.readString());
        this.VALOR_BRUTO_TABELA = new BigDecimal(in.readString());
        this.VALOR_BRUTO_TABELA_PROD_PROMO = new BigDecimal(in.readString());
        this.VALOR_VENDA_SEM_ACRESCIMO = new BigDecimal(in.readString());
        this.VALOR_FINAL_VENDA_SEM_ACRESCIMO = new BigDecimal(in.readString());
        // Parsed first as a number so that its sign can be checked before the value is kept.
        BigDecimal line1 = new BigDecimal(in.readString());
        // signum is 0 for 0, 0.00 or a sent null, and in those cases the field becomes null. A
        // positive or negative value such as -5.50 is kept unchanged.
        this.VLR_DESC_ACRES_AJUSTE_PAGTO = line1.signum() != 0 ? line1 : null;
        this.TIPO_DESC_ACRES_FIN_PED = in.readString();
        // line1 is reused for the final amount. The string must be read before it, because it was
        // written before it.
        line1 = new BigDecimal(in.readString());
        // Same rule as the adjustment value: a zero amount, whether sent as a null or set
        // explicitly, is stored as null.
        this.VALOR_DESC_ACRES_FIN_PED = line1.signum() != 0 ? line1 : null;
    }

}
