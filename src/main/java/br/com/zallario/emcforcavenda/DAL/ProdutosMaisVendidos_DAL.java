/*
 * Reads the local order history to rank products by quantity sold and to find which orders contain
 * a given product. Both methods follow the same path: start from a base query that skips orders
 * whose TIPO_PEDIDO is 'O', append optional filters whose "?" placeholders are matched in order by
 * entries in listaParams, run rawQuery, copy each row out, then close the cursor and the database.
 * Each call opens and closes its own database handle, so no connection state is shared between
 * calls. Dates go through the inherited parseDateFormat both when bound as parameters and when
 * read back.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProdutosMaisVendidos_DAL extends DatabaseForcaVenda {

	public ProdutosMaisVendidos_DAL(Context context) {
		super(context);
	}

	/**
	 * LOAD ALL PEDIDO PRODUTOS
	 */
	public List<PRODUTOS_MAIS_VENDIDOS> BuscarTodosPedidoProdutos(String codigoCliente, Date dataInicio,Date dataFim) {

		List<PRODUTOS_MAIS_VENDIDOS> listaProdutos = new ArrayList<PRODUTOS_MAIS_VENDIDOS>();
		List<String> listaParams = new ArrayList<String>();

		// When the left join finds a PRODUTO_FRACAO row, the item is reported under the fraction's
		// code and description; otherwise IFNULL falls back to the product's own code and
		// description. The IS NULL test keeps orders with no type, because a NULL TIPO_PEDIDO
		// makes the <> 'O' comparison NULL and would otherwise drop the row.
		String columns = "SELECT IFNULL(PRODUTO_FRACAO.CODIGO_FRACAO,PEDIDO_PRODUTOS.PRODUTO) AS PRODUTO," +
				"IFNULL(PRODUTO_FRACAO.DESCRICAO,PRODUTO.DESCRICAO) AS DESCRICAO," +
				"SUM(PEDIDO_PRODUTOS.QUANTIDADE) AS QTD_TOTAL,AVG(PEDIDO_PRODUTOS.QUANTIDADE) AS QTD_MEDIA,"+
				"AVG(PEDIDO_PRODUTOS.PRECO_VENDA) AS PRECO_MEDIO,SUM(PEDIDO_PRODUTOS.TOTAL_ITEM) AS VALOR_TOTAL,"+
				"MAX(PEDIDO.DATA) AS DATA_ULT_COMPRA "+
				"FROM PEDIDO_PRODUTOS " +
				"INNER JOIN PRODUTO ON PEDIDO_PRODUTOS.PRODUTO = PRODUTO.CODIGO  " +
				"INNER JOIN PEDIDO ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO.NUMERO  "+
				"LEFT JOIN PRODUTO_FRACAO ON PEDIDO_PRODUTOS.COD_FRACIONADO = PRODUTO_FRACAO.CODIGO_FRACAO  "+
				"WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') ";

		// An empty client code is treated like null, so no client filter is added. Each appended
		// "?" must be paired with a listaParams.add in the same order, since rawQuery binds
		// arguments by position.
		if (codigoCliente != null && !codigoCliente.equals("")) {
			columns += "AND PEDIDO.CLIENTE = ? ";
			listaParams.add(codigoCliente);
		}

        if (dataInicio != null) {
            // The order date is cut to its year-month-day part before it is compared, so the time
            // of day stored in PEDIDO.DATA does not affect which side of the bound an order falls
            // on.
            columns += " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) >= Datetime(?) ";
            listaParams.add(parseDateFormat.format(dataInicio));
        }


        if (dataFim != null) {
            columns += " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) <= Datetime(?) ";
            listaParams.add(parseDateFormat.format(dataFim));
        }

		// Trimming drops the trailing space left by the last filter; the GROUP BY text supplies
		// its own leading space.
		columns = columns.trim();

		// Grouping on both the product and the fraction code keeps each fraction of one product as
		// its own ranked row, next to the row for unfractioned sales.
		columns += " GROUP BY PEDIDO_PRODUTOS.PRODUTO,PRODUTO_FRACAO.CODIGO_FRACAO, PRODUTO.DESCRICAO";
		columns += " ORDER BY QTD_TOTAL DESC ";

		SQLiteDatabase db = this.getReadableDatabase();
		//Cursor
		Cursor cursor = db.rawQuery(columns, listaParams.size() > 0 ? listaParams.toArray(new String[]{}) : null);

		// Reset to false for every row below, so a missing date on one row does not carry over to
		// the next.
		boolean dataNull = false;

		if (cursor.moveToFirst()) {
			do {
                PRODUTOS_MAIS_VENDIDOS produtosMaisVendidos = new PRODUTOS_MAIS_VENDIDOS();
                produtosMaisVendidos.setCODIGO_PRODUTO(cursor.getString(cursor.getColumnIndex("PRODUTO")));
                produtosMaisVendidos.setDESCRICAO_PRODUTO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                // Values are read as double, so the BigDecimal keeps the stored double precision.
                produtosMaisVendidos.setQTDE_TOTAL(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("QTD_TOTAL"))));
                produtosMaisVendidos.setQTDE_MEDIA(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("QTD_MEDIA"))));
                produtosMaisVendidos.setPRECO_MEDIO(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_MEDIO"))));
  				produtosMaisVendidos.setVALOR_TOTAL(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_TOTAL"))));
                dataNull = false;
                try {
                    // A NULL MAX(PEDIDO.DATA) or a text that parseDateFormat cannot read both
                    // yield a null date, so the row is still added instead of the whole list
                    // failing.
                    if (!(cursor.getString(cursor.getColumnIndex("DATA_ULT_COMPRA")) == null)) {
                        produtosMaisVendidos.setDATA_ULT_COMPRA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ULT_COMPRA"))));
                    } else
                        dataNull = true;
                } catch (Exception e) {
                    dataNull = true;
                }
                if (dataNull)
                    produtosMaisVendidos.setDATA_ULT_COMPRA(null);
                listaProdutos.add(produtosMaisVendidos);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return listaProdutos;
	}


	/**
	 * Returns order numbers, newest order first, with one entry per matching item row and no
	 * DISTINCT, so an order holding two matching items is listed twice.
	 */
	public List<String> BuscarNumPedidosProdutos(String codigoCliente, String codigoProduto) {

		List<String> listaPedidos = new ArrayList<String>();
		List<String> listaParams = new ArrayList<String>();

		String columns = "SELECT PEDIDO_PRODUTOS.NUMERO_PEDIDO FROM PEDIDO_PRODUTOS " +
				"INNER JOIN PRODUTO ON PEDIDO_PRODUTOS.PRODUTO = PRODUTO.CODIGO  " +
				"INNER JOIN PEDIDO ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO.NUMERO  "+
				"LEFT JOIN PRODUTO_FRACAO ON PEDIDO_PRODUTOS.COD_FRACIONADO = PRODUTO_FRACAO.CODIGO_FRACAO  "+
				"WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') ";

		if (codigoCliente != null && !codigoCliente.equals("")) {
			columns += " AND PEDIDO.CLIENTE = ? ";
			listaParams.add(codigoCliente);
		}

		if (codigoProduto != null && !codigoProduto.equals("")) {
			// The code columns use LIKE with the input as given, so they match the whole value
			// unless the input itself contains % or _, while the description is wrapped in % for a
			// substring match; for example, "ARROZ" binds "ARROZ", "ARROZ" and "%ARROZ%". SQLite's
			// default LIKE ignores ASCII case.
			columns += " AND (PRODUTO.CODIGO LIKE ? OR PEDIDO_PRODUTOS.COD_FRACIONADO LIKE ? OR PRODUTO.DESCRICAO LIKE ? ) ";
			listaParams.add(codigoProduto);
			listaParams.add(codigoProduto);
			listaParams.add("%"+codigoProduto+"%");
		}

		columns = columns.trim();
		columns += " ORDER BY PEDIDO.DATA DESC ";

		SQLiteDatabase db = this.getReadableDatabase();
		//Cursor
		Cursor cursor = db.rawQuery(columns, listaParams.size() > 0 ? listaParams.toArray(new String[]{}) : null);

		if (cursor.moveToFirst()) {
			do {
				listaPedidos.add(cursor.getString(cursor.getColumnIndex("NUMERO_PEDIDO")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return listaPedidos;
	}

}
