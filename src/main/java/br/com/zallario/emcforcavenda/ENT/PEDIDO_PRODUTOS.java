/*
 * Holds one product line of a sales order (prices, quantities, discounts, tax data and stock
 * figures) as a mutable bean and carries it between Android components through Parcel. Most
 * decimal getters return the stored value rounded to 4 places with HALF_UP, and a few getters
 * substitute zero or an empty string for null. getDESCRICAO_EXIBICAO and getESTOQUE_DISPONIVEL
 * derive display text and available stock from the package fields. writeToParcel and the Parcel
 * constructor form one contract: the constructor must read every field in exactly the order, and
 * with the same type, that writeToParcel writes it, and CREATOR ties the two together.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;

/**
 * Fields have package-private access, so classes in the same package can read or assign them
 * directly, bypassing the rounding and null defaults that the getters apply.
 */
public class PEDIDO_PRODUTOS implements Parcelable  {
    int ID;
    String NUMERO_PEDIDO;
    String PRODUTO;
    String DESCRICAO;
    /**
     * Decimal fields with setScale getters: the getter throws NullPointerException while the field
     * is null, so these must be assigned before they are read.
     */
    BigDecimal PRECO_TABELA_UNIT;
    BigDecimal PRECO_TABELA_EMBALAGEM;
    BigDecimal PRECO_TABELA_MARKUP_UNIT;
    BigDecimal PRECO_TABELA_MARKUP_EMBALAGEM;
    BigDecimal PRECO_VENDA_UNIT;
    BigDecimal PRECO_VENDA_EMBALAGEM;
    BigDecimal QUANTIDADE_REAL_ITENS;
    BigDecimal QUANTIDADE_EMBALAGEM;
    BigDecimal DESCONTO;
    BigDecimal TOTAL_ITEM;
    BigDecimal MULTIPLO_SAIDA;
    String FLG_PROD_COMPOSTO;
    String FLG_PROD_CONTROLA_LOTE;
    String COD_PROD_COMPOSICAO;
    /**
     * Null means no composition product; the parcel encodes null as 0.
     */
    Integer ID_PRODUTO_COMPOSICAO;
    String DESC_ACRES_PRODUTO;
    BigDecimal PERC_ANTERIOR_DESC_ACRESCIMO_PROD;
    BigDecimal VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT;
    BigDecimal VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM;
    BigDecimal VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM;
    BigDecimal CRED_DEB_VENDEDOR;
    String MARGEM_UTILIZADA;
    String POSICAO_FISCAL;
    String UNIDADE;
    String FABRICA;
    String TP_AJUSTE_COMPOSICAO;
    BigDecimal PRECOCUSTO;
    String CODIGO_SIMILAR;
    String TIPO_DESC_ACRES;
    String ITEM_PROMOCAO;
    String DESCONTO_BLOQUEADO;
    String COD_FRACIONADO;

    String CODIGO_EXIBICAO;

    String CST_SAIDA;
    String CSOSN;
    String COD_CEST;
    BigDecimal MARGEM_LUCRO_SUBS;
    BigDecimal TAXA_ICMS_SUBS;
    BigDecimal TAXA_REDUCAO_SAIDA;
    BigDecimal ALIQUOTA_ICMS;
    BigDecimal ALIQUOTA_REDUZIDA;
    BigDecimal ALIQUOTA_IPI;
    /**
     * After a parcel round trip this is either null or a positive value with scale 4.
     */
    BigDecimal QTD_FRACIONADO;


    BigDecimal TRIB_ESTADUAL_SEBRAE;
    BigDecimal TRIB_FEDERAL_SEBRAE;
    BigDecimal CUSTOS_OPERA_SEBRAE;
    String COD_EMBALAGEM;
    /**
     * Only a non-null value above zero counts as a real package size in getDESCRICAO_EXIBICAO and
     * in the package branch of getESTOQUE_DISPONIVEL; the parcel encodes null as -1.
     */
    Integer QTD_EMBALAGEM;
    String UND_EMBALAGEM;
    /**
     * getQTD_TROCA replaces a null here with zero the first time it is read.
     */
    BigDecimal QTD_TROCA;
    /**
     * On-hand and reserved quantities in single units; getESTOQUE_DISPONIVEL subtracts the second
     * from the first and needs both to be non-null.
     */
    BigDecimal PROD_QUANTIDADE_UNIT;
    BigDecimal PROD_RESERVA_UNIT;


    /**
     * Leaves every object field null and ID at 0, so the rounding getters throw until their fields
     * are set; the Parcel constructor also starts here through this().
     */
    public PEDIDO_PRODUTOS(){

    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNUMERO_PEDIDO() {
        return NUMERO_PEDIDO;
    }

    public void setNUMERO_PEDIDO(String NUMERO_PEDIDO) {
        this.NUMERO_PEDIDO = NUMERO_PEDIDO;
    }

    public String getPRODUTO() {
        return PRODUTO;
    }

    public void setPRODUTO(String PRODUTO) {
        this.PRODUTO = PRODUTO;
    }

    public String getDESCRICAO_PRODUTO() {
        return DESCRICAO;
    }

    public void setDESCRICAO_PRODUTO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public String getDESCRICAO_EXIBICAO(){
        // The null check has to come first, because comparing a null Integer with 0 would unbox it
        // and throw.
        if((getQTD_EMBALAGEM() != null)&&(getQTD_EMBALAGEM()>0)){
            // For example, DESCRICAO "Cafe", UND_EMBALAGEM "CX", QTD_EMBALAGEM 12 and UNIDADE "UN"
            // give "Cafe [CX: 12 UN]".
            return DESCRICAO+" ["+getUND_EMBALAGEM()+": "+getQTD_EMBALAGEM() + " "+ getUNIDADE() + "]";
        }else{
            return DESCRICAO;
        }
    }

    public BigDecimal getPRECO_TABELA_UNIT() {
        // Rounding happens on every read and leaves the stored value untouched; for example, a
        // stored 1.23455 is returned as 1.2346.
        return PRECO_TABELA_UNIT.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPRECO_TABELA_UNIT(BigDecimal PRECO_TABELA_UNIT) {
        // Stores the value exactly as given, so the field keeps its own scale until a getter or
        // the Parcel constructor rescales it.
        this.PRECO_TABELA_UNIT = PRECO_TABELA_UNIT;
    }

    public BigDecimal getPRECO_TABELA_EMBALAGEM() {
        return PRECO_TABELA_EMBALAGEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPRECO_TABELA_EMBALAGEM(BigDecimal PRECO_TABELA_EMBALAGEM) {
        this.PRECO_TABELA_EMBALAGEM = PRECO_TABELA_EMBALAGEM;
    }

    public BigDecimal getPRECO_TABELA_MARKUP_UNIT() {
        return PRECO_TABELA_MARKUP_UNIT.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPRECO_TABELA_MARKUP_UNIT(BigDecimal PRECO_TABELA_MARKUP_UNIT) {
        this.PRECO_TABELA_MARKUP_UNIT = PRECO_TABELA_MARKUP_UNIT;
    }

    public BigDecimal getPRECO_TABELA_MARKUP_EMBALAGEM() {
        return PRECO_TABELA_MARKUP_EMBALAGEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPRECO_TABELA_MARKUP_EMBALAGEM(BigDecimal PRECO_TABELA_MARKUP_EMBALAGEM) {
        this.PRECO_TABELA_MARKUP_EMBALAGEM = PRECO_TABELA_MARKUP_EMBALAGEM;
    }

    public BigDecimal getPRECO_VENDA_UNIT() {
        return PRECO_VENDA_UNIT.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPRECO_VENDA_UNIT(BigDecimal PRECO_VENDA_UNIT) {
        this.PRECO_VENDA_UNIT = PRECO_VENDA_UNIT;
    }

    public BigDecimal getPRECO_VENDA_EMBALAGEM() {return PRECO_VENDA_EMBALAGEM.setScale(4,BigDecimal.ROUND_HALF_UP);}

    public void setPRECO_VENDA_EMBALAGEM(BigDecimal PRECO_VENDA_EMBALAGEM) {this.PRECO_VENDA_EMBALAGEM = PRECO_VENDA_EMBALAGEM;}

    public BigDecimal getQUANTIDADE_REAL_ITENS() {
        return QUANTIDADE_REAL_ITENS.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setQUANTIDADE_REAL_ITENS(BigDecimal QUANTIDADE_REAL_ITENS) {
        this.QUANTIDADE_REAL_ITENS = QUANTIDADE_REAL_ITENS;
    }

    public BigDecimal getQUANTIDADE_EMBALAGEM() {
        return QUANTIDADE_EMBALAGEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setQUANTIDADE_EMBALAGEM(BigDecimal QUANTIDADE_EMBALAGEM) {
        this.QUANTIDADE_EMBALAGEM = QUANTIDADE_EMBALAGEM;
    }

    public BigDecimal getDESCONTO() {
        return DESCONTO.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    /**
     * This is the only setter for DESCONTO; getDESCONTO reads the same field back at scale 4.
     */
    public void setDESCONTO1(BigDecimal DESCONTO) {
        this.DESCONTO = DESCONTO;
    }

    public BigDecimal getTOTAL_ITEM() {
        return TOTAL_ITEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setTOTAL_ITEM(BigDecimal TOTAL_ITEM) {
        this.TOTAL_ITEM = TOTAL_ITEM;
    }

    public BigDecimal getMULTIPLO_SAIDA() {
        return MULTIPLO_SAIDA.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setMULTIPLO_SAIDA(BigDecimal MULTIPLO_SAIDA) {
        this.MULTIPLO_SAIDA = MULTIPLO_SAIDA;
    }

    public String getFLG_PROD_COMPOSTO() {
        return FLG_PROD_COMPOSTO;
    }

    public void setFLG_PROD_COMPOSTO(String FLG_PROD_COMPOSTO) {
        this.FLG_PROD_COMPOSTO = FLG_PROD_COMPOSTO;
    }

    public String getFLG_PROD_CONTROLA_LOTE() {
        // Returns an empty string instead of null, so callers can compare the flag without a null
        // check.
        return (FLG_PROD_CONTROLA_LOTE != null) ? FLG_PROD_CONTROLA_LOTE : "";
    }

    public void setFLG_PROD_CONTROLA_LOTE(String FLG_PROD_CONTROLA_LOTE) {
        this.FLG_PROD_CONTROLA_LOTE = FLG_PROD_CONTROLA_LOTE;
    }

    public String getCOD_PROD_COMPOSICAO() {
        return COD_PROD_COMPOSICAO;
    }

    public void setCOD_PROD_COMPOSICAO(String COD_PROD_COMPOSICAO) {
        this.COD_PROD_COMPOSICAO = COD_PROD_COMPOSICAO;
    }

    public Integer getID_PRODUTO_COMPOSICAO() {
        return ID_PRODUTO_COMPOSICAO;
    }

    public void setID_PRODUTO_COMPOSICAO(Integer ID_PRODUTO_COMPOSICAO) {
        this.ID_PRODUTO_COMPOSICAO = ID_PRODUTO_COMPOSICAO;
    }

    public String getDESC_ACRES_PRODUTO() {
        return DESC_ACRES_PRODUTO;
    }

    public void setDESC_ACRES_PRODUTO(String DESC_ACRES_PRODUTO) {
        this.DESC_ACRES_PRODUTO = DESC_ACRES_PRODUTO;
    }

    public BigDecimal getPERC_ANTERIOR_DESC_ACRESCIMO_PROD() {
        return PERC_ANTERIOR_DESC_ACRESCIMO_PROD.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal PERC_ANTERIOR_DESC_ACRESCIMO_PROD) {
        this.PERC_ANTERIOR_DESC_ACRESCIMO_PROD = PERC_ANTERIOR_DESC_ACRESCIMO_PROD;
    }

    public BigDecimal getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT() {
        return VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(BigDecimal VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT) {
        this.VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT = VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT;
    }

    public BigDecimal getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM() {
        return VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(BigDecimal VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM) {
        this.VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM = VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM;
    }

    public BigDecimal getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() {
        return VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM.setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(BigDecimal VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM) {
        this.VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM;
    }

    public BigDecimal getCRED_DEB_VENDEDOR() {
        // A null balance reads as 0.0000, so callers always get a number at scale 4.
        return ((CRED_DEB_VENDEDOR == null) ? BigDecimal.ZERO : CRED_DEB_VENDEDOR).setScale(4,BigDecimal.ROUND_HALF_UP);
    }

    public void setCRED_DEB_VENDEDOR(BigDecimal CRED_DEB_VENDEDOR) {
        this.CRED_DEB_VENDEDOR = CRED_DEB_VENDEDOR;
    }

    public String getMARGEM_UTILIZADA() {
        return MARGEM_UTILIZADA;
    }

    public void setMARGEM_UTILIZADA(String MARGEM_UTILIZADA) {
        this.MARGEM_UTILIZADA = MARGEM_UTILIZADA;
    }

    public String getPOSICAO_FISCAL() {
        return POSICAO_FISCAL;
    }

    public void setPOSICAO_FISCAL(String POSICAO_FISCAL) {
        this.POSICAO_FISCAL = POSICAO_FISCAL;
    }

    public String getUNIDADE() {
        return UNIDADE;
    }

    public void setUNIDADE(String UNIDADE) {
        this.UNIDADE = UNIDADE;
    }

    public String getFABRICA() {
        return FABRICA;
    }

    public void setFABRICA(String FABRICA) {
        this.FABRICA = FABRICA;
    }

    public String getTP_AJUSTE_COMPOSICAO() {
        return TP_AJUSTE_COMPOSICAO;
    }

    public void setTP_AJUSTE_COMPOSICAO(String TP_AJUSTE_COMPOSICAO) {
        this.TP_AJUSTE_COMPOSICAO = TP_AJUSTE_COMPOSICAO;
    }

    public BigDecimal getPRECOCUSTO() {
        // A null cost reads as BigDecimal.ZERO; unlike most price getters this one does not
        // rescale, so the result keeps whatever scale was stored.
        return (PRECOCUSTO != null) ? PRECOCUSTO : BigDecimal.ZERO;
    }

    public void setPRECOCUSTO(BigDecimal PRECO_CUSTO) {
        this.PRECOCUSTO = PRECO_CUSTO;
    }

    public String getCODIGO_SIMILAR() {
        return CODIGO_SIMILAR;
    }

    public void setCODIGO_SIMILAR(String CODIGO_SIMILAR) {
        this.CODIGO_SIMILAR = CODIGO_SIMILAR;
    }

    public String getTIPO_DESC_ACRES() {
        return TIPO_DESC_ACRES;
    }

    public void setTIPO_DESC_ACRES(String TIPO_DESC_ACRES) {
        this.TIPO_DESC_ACRES = TIPO_DESC_ACRES;
    }

    public String getITEM_PROMOCAO() {
        return ITEM_PROMOCAO;
    }

    public void setITEM_PROMOCAO(String ITEM_PROMOCAO) {
        this.ITEM_PROMOCAO = ITEM_PROMOCAO;
    }

    public String getDESCONTO_BLOQUEADO() {
        return DESCONTO_BLOQUEADO;
    }

    public void setDESCONTO_BLOQUEADO(String DESCONTO_BLOQUEADO) {
        this.DESCONTO_BLOQUEADO = DESCONTO_BLOQUEADO;
    }

    public String getCOD_FRACIONADO() {
        return COD_FRACIONADO;
    }

    public void setCOD_FRACIONADO(String COD_FRACIONADO) {
        this.COD_FRACIONADO = COD_FRACIONADO;
    }

    public BigDecimal getQTD_FRACIONADO() {
        // Returned without rescaling, and null is passed through to the caller.
        return QTD_FRACIONADO;
    }

    public void setQTD_FRACIONADO(BigDecimal QTD_FRACIONADO) {
        this.QTD_FRACIONADO = QTD_FRACIONADO;
    }

    public String getCOD_EMBALAGEM() {
        return COD_EMBALAGEM;
    }

    public void setCOD_EMBALAGEM(String COD_EMBALAGEM) {
        this.COD_EMBALAGEM = COD_EMBALAGEM;
    }

    public Integer getQTD_EMBALAGEM() {
        return QTD_EMBALAGEM;
    }

    public void setQTD_EMBALAGEM(Integer QTD_EMBALAGEM) {
        this.QTD_EMBALAGEM = QTD_EMBALAGEM;
    }

    public String getUND_EMBALAGEM() {
        return UND_EMBALAGEM;
    }

    public void setUND_EMBALAGEM(String UND_EMBALAGEM) {
        this.UND_EMBALAGEM = UND_EMBALAGEM;
    }

    public BigDecimal getQTD_TROCA() {
        if(QTD_TROCA == null)
            QTD_TROCA = BigDecimal.ZERO;
        return QTD_TROCA;
    }

    public void setQTD_TROCA(BigDecimal QTD_TROCA) {
        this.QTD_TROCA = QTD_TROCA;
    }

    public String getCODIGO_EXIBICAO() {
        return CODIGO_EXIBICAO;
    }

    public void setCODIGO_EXIBICAO(String CODIGO_EXIBICAO) {
        this.CODIGO_EXIBICAO = CODIGO_EXIBICAO;
    }

    public String getCST_SAIDA() {
        return CST_SAIDA;
    }

    public void setCST_SAIDA(String CST_SAIDA) {
        this.CST_SAIDA = CST_SAIDA;
    }

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String CSOSN) {
        this.CSOSN = CSOSN;
    }

    public String getCOD_CEST() {
        return COD_CEST;
    }

    public void setCOD_CEST(String COD_CEST) {
        this.COD_CEST = COD_CEST;
    }

    public BigDecimal getMARGEM_LUCRO_SUBS() {
        return MARGEM_LUCRO_SUBS;
    }

    public void setMARGEM_LUCRO_SUBS(BigDecimal MARGEM_LUCRO_SUBS) {
        this.MARGEM_LUCRO_SUBS = MARGEM_LUCRO_SUBS;
    }

    public BigDecimal getTAXA_ICMS_SUBS() {
        return TAXA_ICMS_SUBS;
    }

    public void setTAXA_ICMS_SUBS(BigDecimal TAXA_ICMS_SUBS) {
        this.TAXA_ICMS_SUBS = TAXA_ICMS_SUBS;
    }

    public BigDecimal getALIQUOTA_ICMS() {
        return ALIQUOTA_ICMS;
    }

    public void setALIQUOTA_ICMS(BigDecimal ALIQUOTA_ICMS) {
        this.ALIQUOTA_ICMS = ALIQUOTA_ICMS;
    }

    public BigDecimal getALIQUOTA_REDUZIDA() {
        return ALIQUOTA_REDUZIDA;
    }

    public void setALIQUOTA_REDUZIDA(BigDecimal ALIQUOTA_REDUZIDA) {
        this.ALIQUOTA_REDUZIDA = ALIQUOTA_REDUZIDA;
    }

    public BigDecimal getALIQUOTA_IPI() {
        return ALIQUOTA_IPI;
    }

    public void setALIQUOTA_IPI(BigDecimal ALIQUOTA_IPI) {
        this.ALIQUOTA_IPI = ALIQUOTA_IPI;
    }

    public BigDecimal getTAXA_REDUCAO_SAIDA() {
        return TAXA_REDUCAO_SAIDA;
    }

    public void setTAXA_REDUCAO_SAIDA(BigDecimal TAXA_REDUCAO_SAIDA) {
        this.TAXA_REDUCAO_SAIDA = TAXA_REDUCAO_SAIDA;
    }

    public BigDecimal getTRIB_ESTADUAL_SEBRAE() {
        return TRIB_ESTADUAL_SEBRAE;
    }

    public void setTRIB_ESTADUAL_SEBRAE(BigDecimal TRIB_ESTADUAL_SEBRAE) {
        this.TRIB_ESTADUAL_SEBRAE = TRIB_ESTADUAL_SEBRAE;
    }

    public BigDecimal getTRIB_FEDERAL_SEBRAE() {
        return TRIB_FEDERAL_SEBRAE;
    }

    public void setTRIB_FEDERAL_SEBRAE(BigDecimal TRIB_FEDERAL_SEBRAE) {
        this.TRIB_FEDERAL_SEBRAE = TRIB_FEDERAL_SEBRAE;
    }

    public BigDecimal getCUSTOS_OPERA_SEBRAE() {
        return CUSTOS_OPERA_SEBRAE;
    }

    public void setCUSTOS_OPERA_SEBRAE(BigDecimal CUSTOS_OPERA_SEBRAE) {
        this.CUSTOS_OPERA_SEBRAE = CUSTOS_OPERA_SEBRAE;
    }

    public BigDecimal getPROD_QUANTIDADE_UNIT() { return PROD_QUANTIDADE_UNIT; }

    public void setPROD_QUANTIDADE_UNIT(BigDecimal PROD_QUANTIDADE_UNIT) { this.PROD_QUANTIDADE_UNIT = PROD_QUANTIDADE_UNIT; }

    public BigDecimal getPROD_RESERVA_UNIT() {
        return PROD_RESERVA_UNIT;
    }

    public void setPROD_RESERVA_UNIT(BigDecimal PROD_RESERVA_UNIT) {
        this.PROD_RESERVA_UNIT = PROD_RESERVA_UNIT;
    }

    /**
     * Result is in single units when the product has no package code; otherwise it is in whole
     * packages or whole units, depending on whether QTD_EMBALAGEM holds a usable size.
     */
    public BigDecimal getESTOQUE_DISPONIVEL(){

        // A null or empty package code selects the plain unit calculation, which keeps any
        // fractional part.
        if((this.COD_EMBALAGEM == null)||(this.COD_EMBALAGEM.equals(""))) {
            // For example, 10.8 on hand with 2.3 reserved returns 8.5.
            return (this.PROD_QUANTIDADE_UNIT.subtract(this.PROD_RESERVA_UNIT));
        }else{
            // A package code with a positive package size converts the free quantity into
            // packages.
            if((this.QTD_EMBALAGEM != null)&&(this.QTD_EMBALAGEM>0)){
                BigDecimal quant = this.PROD_QUANTIDADE_UNIT.subtract(this.PROD_RESERVA_UNIT);
                // For example, 25 on hand, 1 reserved and a package size of 12 give 24 / 12 =
                // 2.0000, and 27 free units give 2.2500 before TruncarDecimais is applied with 0
                // places.
                return  UtilCalculos.TruncarDecimais( quant.divide((new BigDecimal(this.QTD_EMBALAGEM)),4,BigDecimal.ROUND_HALF_UP), 0);
            }else {
                // a fractional reservation is rounded up to the next whole unit
                BigDecimal reserva;
                // The reservation has a fractional part exactly when its value with 0 places
                // compares lower than the original value.
                if (UtilCalculos.TruncarDecimais(this.PROD_RESERVA_UNIT, 0).compareTo(this.PROD_RESERVA_UNIT) < 0)
                    reserva = UtilCalculos.TruncarDecimais(this.PROD_RESERVA_UNIT, 0).add(BigDecimal.ONE);
                else
                    reserva = UtilCalculos.TruncarDecimais(this.PROD_RESERVA_UNIT, 0);

                // The rounded reservation is kept locally, so PROD_RESERVA_UNIT is not changed.
                // For example, a reservation of 2.3 is counted as 3, and 10.8 on hand then
                // yields 10 - 3 = 7.
                return UtilCalculos.TruncarDecimais(this.PROD_QUANTIDADE_UNIT, 0).subtract(reserva);
            }
        }

    }

    /**
     * Rebuilds an item from a parcel written by writeToParcel; each read consumes the next value,
     * so one missing or reordered read shifts every later field.
     */
    public PEDIDO_PRODUTOS(Parcel texto){
        this();
        // ID goes first in writeToParcel as well.
        ID = texto.readInt();
        NUMERO_PEDIDO = texto.readString();
        PRODUTO = texto.readString();
        DESCRICAO = texto.readString();
        // Decimals travel as their decimal string, so every digit survives. For example,
        // 123456.789 comes back as 123456.789, which becomes 123456.7890 after
        // setScale(4).
        PRECO_TABELA_UNIT = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PRECO_TABELA_EMBALAGEM = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PRECO_TABELA_MARKUP_UNIT = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PRECO_TABELA_MARKUP_EMBALAGEM = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PRECO_VENDA_UNIT = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        PRECO_VENDA_EMBALAGEM = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        QUANTIDADE_REAL_ITENS = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        QUANTIDADE_EMBALAGEM = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        // A null DESCONTO arrives as "0" and becomes 0.0000, so after a round trip getDESCONTO no
        // longer throws.
        DESCONTO = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        TOTAL_ITEM = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        MULTIPLO_SAIDA = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        FLG_PROD_COMPOSTO = texto.readString();
        FLG_PROD_CONTROLA_LOTE = texto.readString();
        COD_PROD_COMPOSICAO = texto.readString();

        // 0 in the parcel stands for no composition id
        ID_PRODUTO_COMPOSICAO = texto.readInt();
        // A real composition id of 0 also comes back as null, because the two cannot be told apart
        // in the parcel.
        if(ID_PRODUTO_COMPOSICAO == 0)
            ID_PRODUTO_COMPOSICAO = null;

        DESC_ACRES_PRODUTO = texto.readString();
        PERC_ANTERIOR_DESC_ACRESCIMO_PROD = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        // These values are not rescaled, so they keep the scale they were written with. For
        // example, 0.1 comes back as 0.1, not 0.1000.
        VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT = new BigDecimal(texto.readString());
        VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM = new BigDecimal(texto.readString());
        VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = new BigDecimal(texto.readString());
        CRED_DEB_VENDEDOR = new BigDecimal(texto.readString());
        MARGEM_UTILIZADA = texto.readString();
        POSICAO_FISCAL = texto.readString();
        UNIDADE = texto.readString();
        FABRICA = texto.readString();
        TP_AJUSTE_COMPOSICAO = texto.readString();
        // Rescaled to 4 places on read, although getPRECOCUSTO itself never rescales.
        PRECOCUSTO = new BigDecimal(texto.readString()).setScale(4,BigDecimal.ROUND_HALF_UP);
        CODIGO_SIMILAR = texto.readString();
        TIPO_DESC_ACRES = texto.readString();
        ITEM_PROMOCAO = texto.readString();
        DESCONTO_BLOQUEADO = texto.readString();
        COD_FRACIONADO = texto.readString();
        CODIGO_EXIBICAO = texto.readString();

        CST_SAIDA = texto.readString();
        CSOSN = texto.readString();
        COD_CEST = texto.readString();
        // The tax and rate fields are read without setScale, so they keep the scale written; any
        // that were null on the sending side arrive as zero.
        MARGEM_LUCRO_SUBS = new BigDecimal(texto.readString());
        TAXA_ICMS_SUBS = new BigDecimal(texto.readString());
        TAXA_REDUCAO_SAIDA = new BigDecimal(texto.readString());
        ALIQUOTA_ICMS = new BigDecimal(texto.readString());
        ALIQUOTA_REDUZIDA = new BigDecimal(texto.readString());
        ALIQUOTA_IPI = new BigDecimal(texto.readString());
        BigDecimal fracionado = new BigDecimal(texto.readString());
        // Only a value above zero is kept; for example, "2.5" becomes 2.5000, while "0" or any
        // negative value becomes null.
        if (fracionado.signum() > 0) {
            QTD_FRACIONADO = fracionado.setScale(4,BigDecimal.ROUND_HALF_UP);
        }
        else {
            QTD_FRACIONADO = null;
        }

        TRIB_ESTADUAL_SEBRAE = new BigDecimal(texto.readString());
        TRIB_FEDERAL_SEBRAE = new BigDecimal(texto.readString());
        CUSTOS_OPERA_SEBRAE = new BigDecimal(texto.readString());
        COD_EMBALAGEM = texto.readString();
        // -1 in the parcel stands for no package quantity
        QTD_EMBALAGEM = texto.readInt();
        // A real package size of -1 is also turned into null, since it shares the value used for
        // null.
        if(QTD_EMBALAGEM == -1)
            QTD_EMBALAGEM = null;
        UND_EMBALAGEM = texto.readString();
        // Read without rescaling; these three always arrive non-null because writeToParcel sends
        // "0" for null, so getESTOQUE_DISPONIVEL can use the received object.
        QTD_TROCA = new BigDecimal(texto.readString());
        PROD_QUANTIDADE_UNIT = new BigDecimal(texto.readString());
        PROD_RESERVA_UNIT = new BigDecimal(texto.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields written through a "null ? 0" guard come back as zero rather than null, except
     * QTD_FRACIONADO and ID_PRODUTO_COMPOSICAO.
     */
    @Override
    public void writeToParcel(Parcel destino, int flags) {

        // Order and types here must mirror the Parcel constructor exactly: adding a field means
        // writing it here and reading it there at the same position.
        destino.writeInt(ID);
        destino.writeString(NUMERO_PEDIDO);
        destino.writeString(PRODUTO);
        destino.writeString(DESCRICAO);
        // These toString() calls have no null guard, so the price, quantity, TOTAL_ITEM and
        // PRECOCUSTO fields must all be set before parceling.
        destino.writeString(PRECO_TABELA_UNIT.toString());
        destino.writeString(PRECO_TABELA_EMBALAGEM.toString());
        destino.writeString(PRECO_TABELA_MARKUP_UNIT.toString());
        destino.writeString(PRECO_TABELA_MARKUP_EMBALAGEM.toString());
        destino.writeString(PRECO_VENDA_UNIT.toString());
        destino.writeString(PRECO_VENDA_EMBALAGEM.toString());
        destino.writeString(QUANTIDADE_REAL_ITENS.toString());
        destino.writeString(QUANTIDADE_EMBALAGEM.toString());
        // DESCONTO and MULTIPLO_SAIDA are guarded, so null becomes "0", and the reader rescales it
        // to 0.0000.
        destino.writeString((DESCONTO == null) ? "0" : DESCONTO.toString());
        destino.writeString(TOTAL_ITEM.toString());
        destino.writeString((MULTIPLO_SAIDA == null) ? "0" : MULTIPLO_SAIDA.toString());
        destino.writeString(FLG_PROD_COMPOSTO);
        destino.writeString(FLG_PROD_CONTROLA_LOTE);
        destino.writeString(COD_PROD_COMPOSICAO);
        // Null is written as 0, which the reader turns back into null.
        destino.writeInt((ID_PRODUTO_COMPOSICAO == null)?0:ID_PRODUTO_COMPOSICAO);
        destino.writeString(DESC_ACRES_PRODUTO);
        destino.writeString((PERC_ANTERIOR_DESC_ACRESCIMO_PROD == null) ? "0" : PERC_ANTERIOR_DESC_ACRESCIMO_PROD.toString());
        destino.writeString((VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT == null) ? "0" : VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT.toString());
        destino.writeString((VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM == null) ? "0" : VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM.toString());
        destino.writeString((VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM == null) ? "0" : VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM.toString());
        destino.writeString((CRED_DEB_VENDEDOR == null) ? "0" : CRED_DEB_VENDEDOR.toString());
        destino.writeString(MARGEM_UTILIZADA);
        destino.writeString(POSICAO_FISCAL);
        destino.writeString(UNIDADE);
        destino.writeString(FABRICA);
        destino.writeString(TP_AJUSTE_COMPOSICAO);
        destino.writeString(PRECOCUSTO.toString());
        destino.writeString(CODIGO_SIMILAR);
        destino.writeString(TIPO_DESC_ACRES);
        destino.writeString(ITEM_PROMOCAO);
        destino.writeString(DESCONTO_BLOQUEADO);
        destino.writeString(COD_FRACIONADO);
        destino.writeString(CODIGO_EXIBICAO);
        destino.writeString(CST_SAIDA);
        destino.writeString(CSOSN);
        destino.writeString(COD_CEST);
        destino.writeString((MARGEM_LUCRO_SUBS == null) ? "0" : MARGEM_LUCRO_SUBS.toString());
        destino.writeString((TAXA_ICMS_SUBS == null) ? "0" : TAXA_ICMS_SUBS.toString());
        destino.writeString((TAXA_REDUCAO_SAIDA == null) ? "0" : TAXA_REDUCAO_SAIDA.toString());
        destino.writeString((ALIQUOTA_ICMS == null) ? "0" : ALIQUOTA_ICMS.toString());
        destino.writeString((ALIQUOTA_REDUZIDA == null) ? "0" : ALIQUOTA_REDUZIDA.toString());
        destino.writeString((ALIQUOTA_IPI == null) ? "0" : ALIQUOTA_IPI.toString());
        // Null is written as "0", and the reader's check for a value above zero turns that back
        // into null.
        destino.writeString((QTD_FRACIONADO == null) ? "0" : QTD_FRACIONADO.toString());
        destino.writeString((TRIB_ESTADUAL_SEBRAE == null) ? "0" : TRIB_ESTADUAL_SEBRAE.toString());
        destino.writeString((TRIB_FEDERAL_SEBRAE == null) ? "0" : TRIB_FEDERAL_SEBRAE.toString());
        destino.writeString((CUSTOS_OPERA_SEBRAE == null) ? "0" : CUSTOS_OPERA_SEBRAE.toString());
        destino.writeString(COD_EMBALAGEM);
        // Null is written as -1, which the reader maps back to null.
        destino.writeInt((QTD_EMBALAGEM == null)?-1:QTD_EMBALAGEM);
        destino.writeString(UND_EMBALAGEM);
        // getQTD_TROCA may already have replaced a null here with zero; either way "0" is written.
        destino.writeString((QTD_TROCA == null) ? "0" : QTD_TROCA.toString());
        destino.writeString((PROD_QUANTIDADE_UNIT == null) ? "0" : PROD_QUANTIDADE_UNIT.toString());
        destino.writeString((PROD_RESERVA_UNIT == null) ? "0" : PROD_RESERVA_UNIT.toString());

    }

    /**
     * Android looks up this static field by name to rebuild PEDIDO_PRODUTOS objects that were
     * written with writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PEDIDO_PRODUTOS createFromParcel(Parcel origem) {
            // Delegates to the Parcel constructor, which reads fields in the same order they were
            // written.
            return new PEDIDO_PRODUTOS(origem);
        }

        @Override
        public PEDIDO_PRODUTOS[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new PEDIDO_PRODUTOS[size];
        }
    };
}
