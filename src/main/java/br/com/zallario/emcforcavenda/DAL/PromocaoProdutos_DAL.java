/*
 * Saves and loads promotion definitions in PROMOCAO_PRODUTOS. The insert stores dates as text
 * through the inherited parseDateFormat and decimals as plain strings; the reader turns them back
 * into dates and BigDecimal values. While reading, it first loads every row through
 * PromocaoProdutosFormaPagto_DAL, groups the payment condition codes in a table keyed by ORIGEM
 * followed by ID_PROMOCAO, and then gives each loaded promotion the list stored under its own key.
 * Each method opens and closes its own database handle.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS_FORMA_PAGTO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PromocaoProdutos_DAL extends DatabaseForcaVenda {

	/**
	 * CONSTRUCT
	 */
	public PromocaoProdutos_DAL(final Context context) {
		super(context);
	}

	/**
	 * INSERT PROMOCAO
	 * 
	 * @param promocao
	 */
	public void InsertPromocaoProdutos(PROMOCAO_PRODUTOS promocao) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("ID_PROMOCAO", promocao.getID_PROMOCAO());
		values.put("TIPO", promocao.getTIPO());
		values.put("TITULO", promocao.getTITULO());
		values.put("DESCRICAO", promocao.getDESCRICAO());
		// A missing date is stored as an empty string rather than NULL; the reader treats empty
		// and NULL the same and gives back a null date.
		values.put("VIGENCIA_INICIO", promocao.getVIGENCIA_INICIO() != null ? parseDateFormat.format(promocao.getVIGENCIA_INICIO()) : "");
		values.put("VIGENCIA_TERMINO", promocao.getVIGENCIA_TERMINO() != null ? parseDateFormat.format(promocao.getVIGENCIA_TERMINO()) : "");
		values.put("AUTOR", promocao.getAUTOR());
        values.put("LIMITE_POR_CUPOM", promocao.getLIMITE_POR_CUPOM());
		
		// toPlainString keeps exponent notation out of the stored text, so a value such as 1E+3 is
		// written as "1000". A null amount is written as SQL NULL, which the reader checks with
		// isNull.
		values.put("QTDE_PAGA", promocao.getQTDE_PAGA() != null ? promocao.getQTDE_PAGA().toPlainString() : null);
		values.put("QTDE_COMPRA", promocao.getQTDE_COMPRA() != null ? promocao.getQTDE_COMPRA().toPlainString() : null);
		values.put("VALOR_PAGA", promocao.getVALOR_PAGA() != null ? promocao.getVALOR_PAGA().toPlainString() : null);
		values.put("DESCONTO_PERC", promocao.getDESCONTO_PERC() != null ? promocao.getDESCONTO_PERC().toPlainString() : null);
		values.put("DESCONTO_VALOR", promocao.getDESCONTO_VALOR() != null ? promocao.getDESCONTO_VALOR().toPlainString() : null);
		
		values.put("CODIGO_PARTICIPANTE", promocao.getCODIGO_PARTICIPANTE());
		values.put("CODIGO_BARRAS_BENEFICIO", promocao.getCODIGO_BARRAS_BENEFICIO());
		values.put("CODIGO_INTERNO_BENEFICIO", promocao.getCODIGO_INTERNO_BENEFICIO());
		
		values.put("QTDE_BENEFICIO", promocao.getQTDE_BENEFICIO() != null ? promocao.getQTDE_BENEFICIO().toPlainString() : null);
		values.put("DESCONTO_PERC_BENEFICIO", promocao.getDESCONTO_PERC_BENEFICIO() != null ? promocao.getDESCONTO_PERC_BENEFICIO().toPlainString() : null);
		values.put("BENEFICIO_BONUS", promocao.getBENEFICIO_BONUS());
		
		values.put("ORIGEM", promocao.getORIGEM());
		values.put("MIX_PRODUTOS", promocao.getMIX_PRODUTOS());
		values.put("CONDICAO_PAGTO", promocao.getCONDICAO_PAGTO());
		values.put("DETALHE_PROMOCAO", promocao.getDETALHE_PROMOCAO());
		db.insert("PROMOCAO_PRODUTOS", null, values);

		db.close();

	}

	public void DeleteTodasPromocaoProdutos() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("PROMOCAO_PRODUTOS", null, null);
		db.close();
	}

	/**
	 * LOAD ALL PROMOCOES
	 * 
	 * @return List<PROMOCAO_PRODUTOS>
	 */
	public List<PROMOCAO_PRODUTOS> BuscarPromocaoProdutos(Integer id_promocao,String origem_promocao,String cliente) {
		
		String columns = "SELECT  * FROM PROMOCAO_PRODUTOS WHERE 1 = 1 ";
		List<String> listaParams = new ArrayList<String>();
		
		
		if(id_promocao != null) {
			// The id is placed in the SQL text as a number; only origin and client are bound as
			// parameters.
			columns += " AND ID_PROMOCAO = " +id_promocao;
		}
		

		if (origem_promocao != null && !origem_promocao.equals("")) {
			columns += " AND ORIGEM = ? ";
			listaParams.add(origem_promocao);
		}
		
		if (cliente != null && !cliente.equals("")) {
			// The same client code is bound twice, once for each placeholder, so a promotion
			// matches when the client is either its participant or its internal benefit code.
			columns += " AND (CODIGO_PARTICIPANTE = ? OR ";
			columns += "CODIGO_INTERNO_BENEFICIO = ?) ";
			listaParams.add(cliente);
			listaParams.add(cliente);
		}
		
		
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(columns, listaParams.size() > 0 ? listaParams.toArray(new String[]{}) : null);
		List<PROMOCAO_PRODUTOS> promocoes = new ArrayList<PROMOCAO_PRODUTOS>(cursor.getCount());
		//Busca as Cond. Pagto
		PromocaoProdutosFormaPagto_DAL promocaoProdCondPagto_DAL = new PromocaoProdutosFormaPagto_DAL(context);
		
		// Passing null for both filters loads every payment condition row, not only those of the
		// promotions returned by this query; the grouping below then picks the right ones in
		// memory.
		List<PROMOCAO_PRODUTOS_FORMA_PAGTO> promoCondPagto = promocaoProdCondPagto_DAL.BuscarPromocaoProdutosFormaPagto(null, null);
		
		Hashtable<String, Object> lstCondPagtoPromocao = new Hashtable<String, Object>();
		List<Integer> lst_aux_condpagto = new ArrayList<Integer>();
						
		//Coloca as Cond pagto na lista para a promocao
		for(PROMOCAO_PRODUTOS_FORMA_PAGTO promoFormaPagto : promoCondPagto) {
			// The key joins origin text and id digits, so origin "A" with id 12 gives "A12". The
			// list found under that key is extended and put back, so codes build up per promotion,
			// and the contains check skips a code that appears twice.
			if (lstCondPagtoPromocao.containsKey(promoFormaPagto.getORIGEM()+promoFormaPagto.getID_PROMOCAO().toString())) {
						
				lst_aux_condpagto = (List<Integer>) lstCondPagtoPromocao.get(promoFormaPagto.getORIGEM()+promoFormaPagto.getID_PROMOCAO().toString());
			} else  {
							
				lst_aux_condpagto = new ArrayList<Integer>();
			}
			if(!lst_aux_condpagto.contains(promoFormaPagto.getCODIGO_CONDICAO_PAGTO()))
			{
			
						
				lst_aux_condpagto.add(promoFormaPagto.getCODIGO_CONDICAO_PAGTO());
			}
			lstCondPagtoPromocao.put(promoFormaPagto.getORIGEM()+promoFormaPagto.getID_PROMOCAO().toString(), lst_aux_condpagto);
		}
		
		if (cursor.moveToFirst()) {
			do {
				PROMOCAO_PRODUTOS promo = new PROMOCAO_PRODUTOS();
				
				promo.setID_PROMOCAO(cursor.getInt(cursor.getColumnIndex("ID_PROMOCAO")));
				promo.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
				promo.setTITULO(cursor.getString(cursor.getColumnIndex("TITULO")));
				promo.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
				
				
				// A date is parsed only when the column holds non-empty text; when parsing fails,
				// the exception is swallowed and the setter is never called for that field.
				if (cursor.getString(cursor.getColumnIndex("VIGENCIA_INICIO")) != null
						&& !cursor.getString(cursor.getColumnIndex("VIGENCIA_INICIO")).equals("")) {

					try {
						promo.setVIGENCIA_INICIO(parseDateFormat.parse(cursor.getString(cursor
								.getColumnIndex("VIGENCIA_INICIO"))));
					} catch (Exception e) {
					}
				} else {
					promo.setVIGENCIA_INICIO(null);
				}
				
				if (cursor.getString(cursor.getColumnIndex("VIGENCIA_TERMINO")) != null
						&& !cursor.getString(cursor.getColumnIndex("VIGENCIA_TERMINO")).equals("")) {

					try {
						promo.setVIGENCIA_TERMINO(parseDateFormat.parse(cursor.getString(cursor
								.getColumnIndex("VIGENCIA_TERMINO"))));
					} catch (Exception e) {
					}
				} else {
					promo.setVIGENCIA_TERMINO(null);
				}
				
				promo.setAUTOR(cursor.getString(cursor.getColumnIndex("AUTOR")));
                promo.setLIMITE_POR_CUPOM(cursor.getInt(cursor.getColumnIndex("LIMITE_POR_CUPOM")));

				// isNull keeps a SQL NULL amount as null instead of turning it into zero. The
				// value is read with getFloat, so it passes through single precision before
				// ConvertValorToBigDecimal builds the BigDecimal.
				promo.setQTDE_PAGA(!cursor.isNull(cursor.getColumnIndex("QTDE_PAGA")) ? UtilCalculos
							.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_PAGA")), 3)
								: null);
				
				promo.setQTDE_COMPRA(!cursor.isNull(cursor.getColumnIndex("QTDE_COMPRA")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_COMPRA")), 3)
							: null);
				
				promo.setVALOR_PAGA(!cursor.isNull(cursor.getColumnIndex("VALOR_PAGA")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("VALOR_PAGA")), 3)
							: null);
				
				
				promo.setDESCONTO_PERC(!cursor.isNull(cursor.getColumnIndex("DESCONTO_PERC")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO_PERC")), 3)
							: null);
				
				promo.setDESCONTO_VALOR(!cursor.isNull(cursor.getColumnIndex("DESCONTO_VALOR")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO_VALOR")), 3)
							: null);
				
				promo.setCODIGO_PARTICIPANTE(cursor.getString(cursor.getColumnIndex("CODIGO_PARTICIPANTE")));
				promo.setCODIGO_BARRAS_BENEFICIO(cursor.getString(cursor.getColumnIndex("CODIGO_BARRAS_BENEFICIO")));
				promo.setCODIGO_INTERNO_BENEFICIO(cursor.getString(cursor.getColumnIndex("CODIGO_INTERNO_BENEFICIO")));
				
				
				promo.setQTDE_BENEFICIO(!cursor.isNull(cursor.getColumnIndex("QTDE_BENEFICIO")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_BENEFICIO")), 3)
							: null);
				
				promo.setDESCONTO_PERC_BENEFICIO(!cursor.isNull(cursor.getColumnIndex("DESCONTO_PERC_BENEFICIO")) ? UtilCalculos
						.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO_PERC_BENEFICIO")), 3)
							: null);
				
				
				promo.setBENEFICIO_BONUS(cursor.getString(cursor.getColumnIndex("BENEFICIO_BONUS")));
				promo.setORIGEM(cursor.getString(cursor.getColumnIndex("ORIGEM")));
				promo.setMIX_PRODUTOS(cursor.getString(cursor.getColumnIndex("MIX_PRODUTOS")));
				promo.setCONDICAO_PAGTO(cursor.getString(cursor.getColumnIndex("CONDICAO_PAGTO")));
				promo.setDETALHE_PROMOCAO(cursor.getString(cursor.getColumnIndex("DETALHE_PROMOCAO")));
				
				// The key is built the same way as in the grouping loop. A promotion with no
				// payment condition rows skips the setter, so LST_COND_PAGTO keeps whatever value
				// the entity starts with.
				if (lstCondPagtoPromocao.containsKey(promo.getORIGEM()+promo.getID_PROMOCAO().toString())) {
					promo.setLST_COND_PAGTO((List<Integer>) lstCondPagtoPromocao.get(promo.getORIGEM()+promo.getID_PROMOCAO().toString()));
				}		
		
				promocoes.add(promo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return promocoes;
	}

}
