/*
 * Holds one product's catalog, price, stock, packaging and tax values in mutable fields with
 * getters and setters, and lets Android pass it between components as a Parcelable. writeToParcel
 * emits the fields in a fixed sequence that the Parcel constructor consumes in the same sequence,
 * with decimals as strings and -1 standing for a null packaging quantity. getESTOQUE_DISPONIVEL
 * derives sellable stock from QUANTIDADE and RESERVA, or from their per-unit counterparts when the
 * product has a packaging code. getCONTROLA_LOTE turns a null lot flag into an empty string.
 */
package br.com.zallario.emcforcavenda.ENT;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields have no access modifier, so classes in the same package can read and write them directly,
 * bypassing the null substitution in getCONTROLA_LOTE.
 */
public class PRODUTO implements Parcelable {
	
	String CODIGO;
	String GRUPO;
	String DESCRICAO;
	String DESCRICAO_DETALHADA;
	String DESCRICAO_PRODUTO_PRINC;
	String UNIDADE;
	String UNIDADE_EXIBICAO;
	BigDecimal PRECOVENDA;
	/**
	 * PRECOVENDA_MARKUP, GRUPO_DESCRICAO and PRECOCUSTO are not among the values writeToParcel
	 * emits, so a PRODUTO rebuilt from a Parcel has them null whatever the sender held.
	 */
	BigDecimal PRECOVENDA_MARKUP;
	/**
	 * QUANTIDADE minus RESERVA is the available stock for products without a packaging code; with
	 * a packaging code, both are first brought to whole numbers.
	 */
	BigDecimal QUANTIDADE;
	int PROMOCAO;
	BigDecimal DESCONTO;
	BigDecimal MULTIPLO_SAIDA;
	BigDecimal PRECO_VENDA_ATACADO;
	String EMBALAGEM;
	String PRODUTO_COMPOSTO;
	BigDecimal DESCONTO_COMPOSICAO;
	BigDecimal RESERVA;
	String FABRICA;
	String PRODUTO_NOVO;
	String POSICAO_FISCAL;
	BigDecimal DESCONTO_GRUPO;
	String GRUPO_DESCRICAO;
	String TP_AJUSTE_COMPOSICAO;
	BigDecimal PRECOCUSTO;
	String CODIGO_SIMILAR;
	String DESCONTO_BLOQUEADO;
	String CODIGO_FRACAO;
	String CODIGO_EXIBICAO;
	BigDecimal QTD_FRACAO;
	Date PREV_ENTREGA_FORNECEDOR;
	BigDecimal VENDIDO_MES;
	String CST_SAIDA;
	String CSOSN;
	BigDecimal MARGEM_LUCRO_SUBS;
	BigDecimal TAXA_ICMS_SUBS;
	BigDecimal ALIQUOTA_ICMS;
	BigDecimal ALIQUOTA_REDUZIDA;
	BigDecimal ALIQUOTA_IPI;
	String COD_CEST;
	BigDecimal TAXA_REDUCAO_SAIDA;
	String CONTROLA_LOTE;
	BigDecimal TRIB_ESTADUAL_SEBRAE;
	BigDecimal TRIB_FEDERAL_SEBRAE;
	BigDecimal CUSTOS_OPERA_SEBRAE;
	/**
	 * A non-null, non-empty value switches getESTOQUE_DISPONIVEL to packaging arithmetic; an empty
	 * string counts the same as null.
	 */
	String COD_EMBALAGEM;
	/**
	 * Integer rather than int so it can be null; the Parcel form encodes null as -1.
	 */
	Integer QTD_EMBALAGEM;
	String CLASSE_IPI;
	String UND_EMBALAGEM;
	/**
	 * QUANTIDADE_UNIT and RESERVA_UNIT are read only on the packaging path of
	 * getESTOQUE_DISPONIVEL with a positive QTD_EMBALAGEM, where a null in either throws
	 * NullPointerException.
	 */
	BigDecimal QUANTIDADE_UNIT;
	BigDecimal RESERVA_UNIT;
	
	

	public String getCODIGO() {
		return CODIGO;
	}
	public void setCODIGO(String cODIGO) {
		CODIGO = cODIGO;
	}
	public String getGRUPO() {
		return GRUPO;
	}
	public void setGRUPO(String gRUPO) {
		GRUPO = gRUPO;
	}
	public String getDESCRICAO() {
		return DESCRICAO;
	}
	public void setDESCRICAO(String dESCRICAO) {
		DESCRICAO = dESCRICAO;
	}
	public String getDESCRICAO_DETALHADA() {
		return DESCRICAO_DETALHADA;
	}
	public void setDESCRICAO_DETALHADA(String dESCRICAO_DETALHADA) {
		DESCRICAO_DETALHADA = dESCRICAO_DETALHADA;
	}
	public String getDESCRICAO_PRODUTO_PRINC() {
		return DESCRICAO_PRODUTO_PRINC;
	}
	public void setDESCRICAO_PRODUTO_PRINC(String dESCRICAO_PRODUTO_PRINC) {
		DESCRICAO_PRODUTO_PRINC = dESCRICAO_PRODUTO_PRINC;
	}
	public String getUNIDADE() {
		return UNIDADE;
	}
	public void setUNIDADE(String uNIDADE) {
		UNIDADE = uNIDADE;
	}
	public String getUNIDADE_EXIBICAO() {
		return UNIDADE_EXIBICAO;
	}
	public void setUNIDADE_EXIBICAO(String uNIDADE_EXIBICAO) {
		UNIDADE_EXIBICAO = uNIDADE_EXIBICAO;
	}
	public BigDecimal getPRECOVENDA() {
		return PRECOVENDA;
	}
	public void setPRECOVENDA(BigDecimal pRECOVENDA) {
		PRECOVENDA = pRECOVENDA;
	}
	public BigDecimal getPRECOVENDA_MARKUP() {
		return PRECOVENDA_MARKUP;
	}
	public void setPRECOVENDA_MARKUP(BigDecimal pRECOVENDA_MARKUP) {
		PRECOVENDA_MARKUP = pRECOVENDA_MARKUP;
	}
	public BigDecimal getQUANTIDADE() {
		return QUANTIDADE;
	}
	public void setQUANTIDADE(BigDecimal qUANTIDADE) {
		QUANTIDADE = qUANTIDADE;
	}
	public int getPROMOCAO() {
		return PROMOCAO;
	}
	public void setPROMOCAO(int pROMOCAO) {
		PROMOCAO = pROMOCAO;
	}
	public BigDecimal getDESCONTO() {
		return DESCONTO;
	}
	public void setDESCONTO(BigDecimal dESCONTO) {
		DESCONTO = dESCONTO;
	}
	public BigDecimal getMULTIPLO_SAIDA() {
		return MULTIPLO_SAIDA;
	}
	public void setMULTIPLO_SAIDA(BigDecimal mULTIPLO_SAIDA) {
		MULTIPLO_SAIDA = mULTIPLO_SAIDA;
	}
	public BigDecimal getPRECO_VENDA_ATACADO() {
		return PRECO_VENDA_ATACADO;
	}
	public void setPRECO_VENDA_ATACADO(BigDecimal pRECO_VENDA_ATACADO) {
		PRECO_VENDA_ATACADO = pRECO_VENDA_ATACADO;
	}
	public String getEMBALAGEM() {
		return EMBALAGEM;
	}
	public void setEMBALAGEM(String eMBALAGEM) {
		EMBALAGEM = eMBALAGEM;
	}
	public String getPRODUTO_COMPOSTO() {
		return PRODUTO_COMPOSTO;
	}
	public void setPRODUTO_COMPOSTO(String pRODUTO_COMPOSTO) {
		PRODUTO_COMPOSTO = pRODUTO_COMPOSTO;
	}
	public BigDecimal getDESCONTO_COMPOSICAO() {
		return DESCONTO_COMPOSICAO;
	}
	public void setDESCONTO_COMPOSICAO(BigDecimal dESCONTO_COMPOSICAO) {
		DESCONTO_COMPOSICAO = dESCONTO_COMPOSICAO;
	}
	public BigDecimal getRESERVA() {
		return RESERVA;
	}
	public void setRESERVA(BigDecimal rESERVA) {
		RESERVA = rESERVA;
	}
	public String getPRODUTO_NOVO() {
		return PRODUTO_NOVO;
	}
	public void setPRODUTO_NOVO(String pRODUTO_NOVO) {
		PRODUTO_NOVO = pRODUTO_NOVO;
	}
	/**
	 * This pair and getPOSICAO_FISCAL/setPOSICAO_FISCAL read and write the same field;
	 * writeToParcel goes through getPOSICAO_FISCAL1.
	 */
	public String getPOSICAO_FISCAL1() {
		return POSICAO_FISCAL;
	}
	public void setPOSICAO_FISCAL1(String pOSICAO_FISCAL) {
		POSICAO_FISCAL = pOSICAO_FISCAL;
	}
	
	/**
	 * Returns the stock still free to sell, choosing among three cases. With a packaging code and
	 * a positive QTD_EMBALAGEM it gives whole packages from unit counts. With a packaging code
	 * otherwise it gives whole units with the reservation rounded up. Without a packaging code it
	 * gives the plain decimal difference. Nothing is clamped, so a reservation larger than stock
	 * yields a negative number.
	 */
	public BigDecimal getESTOQUE_DISPONIVEL() {
		//verifica se o produto controla embalagem
		if((this.COD_EMBALAGEM != null) 
				&& (!this.COD_EMBALAGEM.equals("")) ){
			// Example: QUANTIDADE_UNIT 25, RESERVA_UNIT 1 and QTD_EMBALAGEM 6 give 24 / 6 = 4.0000
			// before TruncarDecimais(…, 0). The explicit scale of 4 matters because
			// BigDecimal.divide without one throws ArithmeticException on non-terminating
			// quotients such as 25 / 6. A null or non-positive QTD_EMBALAGEM skips this branch,
			// which keeps division by zero out.
			if((this.QTD_EMBALAGEM != null) && (this.QTD_EMBALAGEM > 0)){ 
				return UtilCalculos.TruncarDecimais((this.QUANTIDADE_UNIT.subtract(this.RESERVA_UNIT)).divide(new BigDecimal(this.QTD_EMBALAGEM),4, BigDecimal.ROUND_HALF_UP),0);
			}//fim se tem quantidade na emabalagem
			
			//arredonda a reserva para cima antes de descontar do estoque
			BigDecimal reserva;
			// The whole-number form compares lower only when RESERVA has a fractional part, and
			// then one is added, so a partly reserved unit counts as fully reserved.
			if(UtilCalculos.TruncarDecimais(this.RESERVA,0).compareTo(this.RESERVA)<0)
				reserva=UtilCalculos.TruncarDecimais(this.RESERVA,0).add(BigDecimal.ONE);
			else
				reserva=UtilCalculos.TruncarDecimais(this.RESERVA,0);
			// The rounded-up reservation is kept locally, so RESERVA is not changed and a later
			// writeToParcel sends it as it was. Example: QUANTIDADE 10.5
			// and RESERVA 2.3 give 10 - 3 = 7.
			return UtilCalculos.TruncarDecimais(this.QUANTIDADE, 0).subtract(reserva);
		}//fim se controla embalagem
		
		// No packaging code: fractions stay, e.g. QUANTIDADE 10.5 minus RESERVA 2.3 gives 7.2. A
		// null in either field throws NullPointerException.
		return this.QUANTIDADE.subtract(this.RESERVA);
	}
	public BigDecimal getDESCONTO_GRUPO() {
		return DESCONTO_GRUPO;
	}
	public void setDESCONTO_GRUPO(BigDecimal dESCONTO_GRUPO) {
		DESCONTO_GRUPO = dESCONTO_GRUPO;
	}
	public String getGRUPO_DESCRICAO() {
		return GRUPO_DESCRICAO;
	}
	public void setGRUPO_DESCRICAO(String gRUPO_DESCRICAO) {
		GRUPO_DESCRICAO = gRUPO_DESCRICAO;
	}
	public String getTP_AJUSTE_COMPOSICAO() {
		return TP_AJUSTE_COMPOSICAO;
	}
	public void setTP_AJUSTE_COMPOSICAO(String tP_AJUSTE_COMPOSICAO) {
		TP_AJUSTE_COMPOSICAO = tP_AJUSTE_COMPOSICAO;
	}
	public BigDecimal getPRECOCUSTO() {
		return PRECOCUSTO;
	}
	/**
	 * The setter's name ends in 1 and does not mirror getPRECOCUSTO, so callers and any name-based
	 * property mapping must use this exact name.
	 */
	public void setPRECOCUSTO1(BigDecimal pRECOCUSTO) {
		PRECOCUSTO = pRECOCUSTO;
	}
	public String getCODIGO_SIMILAR() {
		return CODIGO_SIMILAR;
	}
	public void setCODIGO_SIMILAR(String cODIGO_SIMILAR) {
		CODIGO_SIMILAR = cODIGO_SIMILAR;
	}
	public String getDESCONTO_BLOQUEADO() {
		return DESCONTO_BLOQUEADO;
	}
	public void setDESCONTO_BLOQUEADO(String dESCONTO_BLOQUEADO) {
		DESCONTO_BLOQUEADO = dESCONTO_BLOQUEADO;
	}
	public String getCODIGO_EXIBICAO() {
		return CODIGO_EXIBICAO;
	}
	public void setCODIGO_EXIBICAO(String cODIGO_EXIBICAO) {
		CODIGO_EXIBICAO = cODIGO_EXIBICAO;
	}
	public String getCODIGO_FRACAO() {
		return CODIGO_FRACAO;
	}
	public void setCODIGO_FRACAO(String cODIGO_FRACAO) {
		CODIGO_FRACAO = cODIGO_FRACAO;
	}
	public BigDecimal getQTD_FRACAO() {
		return QTD_FRACAO;
	}
	public void setQTD_FRACAO(BigDecimal qTD_FRACAO) {
		QTD_FRACAO = qTD_FRACAO;
	}
	public Date getPREV_ENTREGA_FORNECEDOR() {
		return PREV_ENTREGA_FORNECEDOR;
	}
	public void setPREV_ENTREGA_FORNECEDOR(Date pREV_ENTREGA_FORNECEDOR) {
		PREV_ENTREGA_FORNECEDOR = pREV_ENTREGA_FORNECEDOR;
	}
	public BigDecimal getVENDIDO_MES() {
		return VENDIDO_MES;
	}
	public void setVENDIDO_MES(BigDecimal vENDIDO_MES) {
		VENDIDO_MES = vENDIDO_MES;
	}
	public String getFABRICA() {
		return FABRICA;
	}
	public void setFABRICA(String fABRICA) {
		FABRICA = fABRICA;
	}
	public String getPOSICAO_FISCAL() {
		return POSICAO_FISCAL;
	}
	public void setPOSICAO_FISCAL(String pOSICAO_FISCAL) {
		POSICAO_FISCAL = pOSICAO_FISCAL;
	}
	public String getCST_SAIDA() {
		return CST_SAIDA;
	}
	public void setCST_SAIDA(String cST_SAIDA) {
		CST_SAIDA = cST_SAIDA;
	}
	public String getCSOSN() {
		return CSOSN;
	}
	public void setCSOSN(String cSOSN) {
		CSOSN = cSOSN;
	}
	public BigDecimal getMARGEM_LUCRO_SUBS() {
		return MARGEM_LUCRO_SUBS;
	}
	public void setMARGEM_LUCRO_SUBS(BigDecimal mARGEM_LUCRO_SUBS) {
		MARGEM_LUCRO_SUBS = mARGEM_LUCRO_SUBS;
	}
	public BigDecimal getTAXA_ICMS_SUBS() {
		return TAXA_ICMS_SUBS;
	}
	public void setTAXA_ICMS_SUBS(BigDecimal tAXA_ICMS_SUBS) {
		TAXA_ICMS_SUBS = tAXA_ICMS_SUBS;
	}
	public BigDecimal getALIQUOTA_ICMS() {
		return ALIQUOTA_ICMS;
	}
	public void setALIQUOTA_ICMS(BigDecimal aLIQUOTA_ICMS) {
		ALIQUOTA_ICMS = aLIQUOTA_ICMS;
	}
	public BigDecimal getALIQUOTA_REDUZIDA() {
		return ALIQUOTA_REDUZIDA;
	}
	public void setALIQUOTA_REDUZIDA(BigDecimal aLIQUOTA_REDUZIDA) {
		ALIQUOTA_REDUZIDA = aLIQUOTA_REDUZIDA;
	}
	public BigDecimal getALIQUOTA_IPI() {
		return ALIQUOTA_IPI;
	}
	public void setALIQUOTA_IPI(BigDecimal aLIQUOTA_IPI) {
		ALIQUOTA_IPI = aLIQUOTA_IPI;
	}
	public String getCOD_CEST() {
		return COD_CEST;
	}
	public void setCOD_CEST(String cOD_CEST) {
		COD_CEST = cOD_CEST;
	}
	public BigDecimal getTAXA_REDUCAO_SAIDA() {
		return TAXA_REDUCAO_SAIDA;
	}
	public void setTAXA_REDUCAO_SAIDA(BigDecimal tAXA_REDUCAO_SAIDA) {
		TAXA_REDUCAO_SAIDA = tAXA_REDUCAO_SAIDA;
	}
	/**
	 * Never returns null, so writeToParcel writes an empty string, and a null CONTROLA_LOTE comes
	 * back from a Parcel as an empty string.
	 */
	public String getCONTROLA_LOTE() {
		if(CONTROLA_LOTE != null){
			return CONTROLA_LOTE;
		}
		return "";
	}
	public void setCONTROLA_LOTE(String cONTROLA_LOTE) {
		CONTROLA_LOTE = cONTROLA_LOTE;
	}
	public BigDecimal getTRIB_ESTADUAL_SEBRAE() {
		return TRIB_ESTADUAL_SEBRAE;
	}
	public void setTRIB_ESTADUAL_SEBRAE(BigDecimal tRIB_ESTADUAL_SEBRAE) {
		TRIB_ESTADUAL_SEBRAE = tRIB_ESTADUAL_SEBRAE;
	}
	public BigDecimal getTRIB_FEDERAL_SEBRAE() {
		return TRIB_FEDERAL_SEBRAE;
	}
	public void setTRIB_FEDERAL_SEBRAE(BigDecimal tRIB_FEDERAL_SEBRAE) {
		TRIB_FEDERAL_SEBRAE = tRIB_FEDERAL_SEBRAE;
	}
	public BigDecimal getCUSTOS_OPERA_SEBRAE() {
		return CUSTOS_OPERA_SEBRAE;
	}
	public void setCUSTOS_OPERA_SEBRAE(BigDecimal cUSTOS_OPERA_SEBRAE) {
		CUSTOS_OPERA_SEBRAE = cUSTOS_OPERA_SEBRAE;
	}
	public String getCOD_EMBALAGEM1() {
		return COD_EMBALAGEM;
	}
	public void setCOD_EMBALAGEM1(String cOD_EMBALAGEM1) {
		this.COD_EMBALAGEM = cOD_EMBALAGEM1;
	}
	public Integer getQTD_EMBALAGEM() {
		return QTD_EMBALAGEM;
	}
	public void setQTD_EMBALAGEM(Integer qTD_EMBALAGEM) {
		QTD_EMBALAGEM = qTD_EMBALAGEM;
	}	
	public String getUND_EMBALAGEM() {
		return UND_EMBALAGEM;
	}
	public void setUND_EMBALAGEM(String uND_EMBALAGEM) {
		UND_EMBALAGEM = uND_EMBALAGEM;
	}
	public String getCLASSE_IPI() {
		return CLASSE_IPI;
	}
	public void setCLASSE_IPI(String cLASSE_IPI) {
		CLASSE_IPI = cLASSE_IPI;
	}		
	public BigDecimal getQUANTIDADE_UNIT() {
		return QUANTIDADE_UNIT;
	}
	public void setQUANTIDADE_UNIT(BigDecimal qUANTIDADE_UNIT) {
		QUANTIDADE_UNIT = qUANTIDADE_UNIT;
	}
	public BigDecimal getRESERVA_UNIT() {
		return RESERVA_UNIT;
	}
	public void setRESERVA_UNIT(BigDecimal rESERVA_UNIT) {
		RESERVA_UNIT = rESERVA_UNIT;
	}

	/**
	 * Leaves every field at its default: null for objects and 0 for PROMOCAO. Calling
	 * writeToParcel on such an instance throws at the first decimal, PRECOVENDA.
	 */
	public PRODUTO(){
	
	}

	/**
	 * Parcelable requires this static field, which Android looks up by name to rebuild instances.
	 * Creator is used raw, so the overrides return PRODUTO through covariant return types.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public PRODUTO createFromParcel(Parcel p) {
			return new PRODUTO(p);
		}

		@Override
		public PRODUTO[] newArray(int size) {
			// Only allocates; every slot starts null.
			return new PRODUTO[size];
		}
	};

	/**
	 * Decimals travel as their decimal string, so every digit is kept. new
	 * BigDecimal(String) takes the exact decimal value, and setScale(4, ROUND_HALF_UP) trims
	 * it. Example: 0.1 reads back as 0.1000, and 12345.6789 reads back as 12345.6789.
	 */
	public PRODUTO(Parcel p){
		// this() runs the empty constructor, which sets nothing, so every field below comes only
		// from the Parcel.
		this();
		// Reads must follow writeToParcel's exact sequence and types. One slot out of place shifts
		// every later read, for example feeding a description to new BigDecimal, which throws
		// NumberFormatException.
		CODIGO = p.readString();
		GRUPO = p.readString();
		DESCRICAO = p.readString();
		DESCRICAO_DETALHADA = p.readString();
		UNIDADE = p.readString();
		UNIDADE_EXIBICAO = p.readString();
		PRECOVENDA = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		QUANTIDADE = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		PROMOCAO = p.readInt();
		DESCONTO = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		MULTIPLO_SAIDA = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		PRECO_VENDA_ATACADO = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		EMBALAGEM = p.readString();
		PRODUTO_COMPOSTO = p.readString();
		DESCONTO_COMPOSICAO = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		RESERVA = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		FABRICA = p.readString();
		PRODUTO_NOVO = p.readString();
		// Read into POSICAO_FISCAL, the field that getPOSICAO_FISCAL1 returned on the writing
		// side.
		POSICAO_FISCAL  = p.readString();
		DESCONTO_GRUPO = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		TP_AJUSTE_COMPOSICAO  = p.readString();
		CODIGO_SIMILAR = p.readString();
		DESCONTO_BLOQUEADO = p.readString();
		CODIGO_FRACAO = p.readString();
		CODIGO_EXIBICAO = p.readString();
		QTD_FRACAO = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		// readSerializable returns Serializable; the cast matches the Date passed to
		// writeSerializable.
		PREV_ENTREGA_FORNECEDOR = (Date)p.readSerializable();
		VENDIDO_MES = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		CST_SAIDA = p.readString();
		CSOSN = p.readString();
		MARGEM_LUCRO_SUBS = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		TAXA_ICMS_SUBS = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		ALIQUOTA_ICMS = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		ALIQUOTA_REDUZIDA = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		ALIQUOTA_IPI = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		TAXA_REDUCAO_SAIDA = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		CONTROLA_LOTE = p.readString();
		TRIB_ESTADUAL_SEBRAE = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		TRIB_FEDERAL_SEBRAE = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		CUSTOS_OPERA_SEBRAE = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		COD_EMBALAGEM = p.readString();
		// The primitive from readInt autoboxes into the Integer field; the check below turns the
		// -1 marker back into null.
		QTD_EMBALAGEM = p.readInt();
		CLASSE_IPI = p.readString();
		UND_EMBALAGEM = p.readString();
		DESCRICAO_PRODUTO_PRINC = p.readString();
		QUANTIDADE_UNIT = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		RESERVA_UNIT = (new BigDecimal(p.readString())).setScale(4, BigDecimal.ROUND_HALF_UP);
		
		// -1 marca quantidade de embalagem nula
		if(QTD_EMBALAGEM == -1){
			// A QTD_EMBALAGEM that really was -1 cannot be told apart from null and is also read
			// back as null.
			QTD_EMBALAGEM = null;
		}
				

	}
	
	
	/**
	 * The field order here is the layout PRODUTO(Parcel) reads. Every BigDecimal getter is
	 * dereferenced with toString(), so a null decimal throws NullPointerException. String fields
	 * may be null, except CST_SAIDA and CSOSN, which are dereferenced with toString().
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it as null, so String fields
		// round-trip their nulls.
		dest.writeString(getCODIGO());
		dest.writeString(getGRUPO());
		dest.writeString(getDESCRICAO());
		dest.writeString(getDESCRICAO_DETALHADA());
		dest.writeString(getUNIDADE());
		dest.writeString(getUNIDADE_EXIBICAO());
		// BigDecimal.toString may use exponent notation such as 1E+3, which new BigDecimal(String)
		// on the reading side accepts.
		dest.writeString(getPRECOVENDA().toString());
		dest.writeString(getQUANTIDADE().toString());
		dest.writeInt((getPROMOCAO()));
		dest.writeString(getDESCONTO().toString());
		dest.writeString(getMULTIPLO_SAIDA().toString());
		dest.writeString(getPRECO_VENDA_ATACADO().toString());
		dest.writeString(getEMBALAGEM());
		dest.writeString(getPRODUTO_COMPOSTO());
		dest.writeString(getDESCONTO_COMPOSICAO().toString());
		dest.writeString(getRESERVA().toString());
		dest.writeString(getFABRICA());
		dest.writeString(getPRODUTO_NOVO());
		dest.writeString(getPOSICAO_FISCAL1());
		dest.writeString(getDESCONTO_GRUPO().toString());
		dest.writeString(getTP_AJUSTE_COMPOSICAO());
		dest.writeString(getCODIGO_SIMILAR());
		dest.writeString(getDESCONTO_BLOQUEADO());
		dest.writeString(getCODIGO_FRACAO());
		dest.writeString(getCODIGO_EXIBICAO());
		dest.writeString(getQTD_FRACAO().toString());
		dest.writeSerializable(getPREV_ENTREGA_FORNECEDOR());
		dest.writeString(getVENDIDO_MES().toString());
		dest.writeString(getCST_SAIDA().toString());
		dest.writeString(getCSOSN().toString());
		dest.writeString(getMARGEM_LUCRO_SUBS().toString());
		dest.writeString(getTAXA_ICMS_SUBS().toString());
		dest.writeString(getALIQUOTA_ICMS().toString());
		dest.writeString(getALIQUOTA_REDUZIDA().toString());
		dest.writeString(getALIQUOTA_IPI().toString());
		dest.writeString(getTAXA_REDUCAO_SAIDA().toString());
		dest.writeString(getCONTROLA_LOTE());
		dest.writeString(getTRIB_ESTADUAL_SEBRAE().toString());
		dest.writeString(getTRIB_FEDERAL_SEBRAE().toString());
		dest.writeString(getCUSTOS_OPERA_SEBRAE().toString());
		dest.writeString(getCOD_EMBALAGEM1());
		//verifica se é nulo 
		dest.writeInt((getQTD_EMBALAGEM()!= null ? getQTD_EMBALAGEM() : -1));
		dest.writeString(getCLASSE_IPI());
		dest.writeString(getUND_EMBALAGEM());
		dest.writeString(getDESCRICAO_PRODUTO_PRINC());
		dest.writeString(getQUANTIDADE_UNIT().toString());
		// Last value written, matching the last read in the Parcel constructor; a new field has to
		// go at the same position in both methods.
		dest.writeString(getRESERVA_UNIT().toString());
	}
	@Override
	public int describeContents() {
		// 0 reports no special contents, such as file descriptors, in the flattened form.
		return 0;
	}

	
}
