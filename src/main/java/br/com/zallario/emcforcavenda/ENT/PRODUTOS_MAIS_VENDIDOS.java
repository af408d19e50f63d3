/*
 * Carries one row of a best-selling products listing: product code and description, total and
 * average quantity, average price, total value and last purchase date. Each setter stores its
 * argument unchanged, and nothing here is computed, validated or checked for null.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implements neither Parcelable nor Serializable, unlike PRODUTO, so it cannot travel in a Bundle
 * as is.
 */
public class PRODUTOS_MAIS_VENDIDOS {
	
	/**
	 * Package-private, so classes in this package can use the fields directly, without the
	 * accessors.
	 */
	String CODIGO_PRODUTO;
	String DESCRICAO_PRODUTO;
	BigDecimal QTDE_TOTAL;
	BigDecimal QTDE_MEDIA;
	BigDecimal PRECO_MEDIO;
	BigDecimal VALOR_TOTAL;
	Date DATA_ULT_COMPRA;
	
	
	public String getCODIGO_PRODUTO() {
		return CODIGO_PRODUTO;
	}
	public void setCODIGO_PRODUTO(String cODIGO_PRODUTO) {
		CODIGO_PRODUTO = cODIGO_PRODUTO;
	}
	public String getDESCRICAO_PRODUTO() {
		return DESCRICAO_PRODUTO;
	}
	public void setDESCRICAO_PRODUTO(String dESCRICAO_PRODUTO) {
		DESCRICAO_PRODUTO = dESCRICAO_PRODUTO;
	}
	public BigDecimal getQTDE_TOTAL() {
		return QTDE_TOTAL;
	}
	public void setQTDE_TOTAL(BigDecimal qTDE_TOTAL) {
		QTDE_TOTAL = qTDE_TOTAL;
	}
	public BigDecimal getQTDE_MEDIA() {
		return QTDE_MEDIA;
	}
	public void setQTDE_MEDIA(BigDecimal qTDE_MEDIA) {
		QTDE_MEDIA = qTDE_MEDIA;
	}
	public BigDecimal getPRECO_MEDIO() {
		return PRECO_MEDIO;
	}
	public void setPRECO_MEDIO(BigDecimal pRECO_MEDIO) {
		PRECO_MEDIO = pRECO_MEDIO;
	}
	public BigDecimal getVALOR_TOTAL() {
		return VALOR_TOTAL;
	}
	public void setVALOR_TOTAL(BigDecimal vALOR_TOTAL) {
		VALOR_TOTAL = vALOR_TOTAL;
	}
	public Date getDATA_ULT_COMPRA() {
		return DATA_ULT_COMPRA;
	}
	public void setDATA_ULT_COMPRA(Date dATA_ULT_COMPRA) {
		DATA_ULT_COMPRA = dATA_ULT_COMPRA;
	}
	
	

}
