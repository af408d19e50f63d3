/*
 * Stores per-state rows in FEDERACOES: state code, state abbreviation, price table code and three
 * rates. Rates are written as plain decimal strings with toPlainString. On read, each rate goes
 * through a float and UtilCalculos.ConvertValorToBigDecimal with the argument 3. The state code
 * and abbreviation each act as an optional filter on the query. Rows can also be inserted one by
 * one or all deleted. Every call opens and closes its own handle.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.FEDERACOES;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

public class Federacoes_DAL extends DatabaseForcaVenda {

    public Federacoes_DAL(Context context) {
        super(context);
    }

    public void InsertFederacoes (FEDERACOES federacoes) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO_UF", federacoes.getCODIGO_UF());
        values.put("SIGLA_UF", federacoes.getSIGLA_UF());
        values.put("TABELA_PRECO_CODIGO", federacoes.getTABELA_PRECO_CODIGO());
        values.put("ALQ_INTERNA", federacoes.getALQ_INTERNA().toPlainString());
        // The ALQ_INTERESTADUAL column is filled from getALQ_INTERESTADUAL1, and read back into
        // setALQ_INTERESTADUAL1.
        values.put("ALQ_INTERESTADUAL", federacoes.getALQ_INTERESTADUAL1().toPlainString());
        values.put("ALQ_FCP", federacoes.getALQ_FCP().toPlainString());

        db.insert("FEDERACOES", null, values);
        db.close();
    }

    public void DeleteTodasFederacoes() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("FEDERACOES", null, null);
        db.close();
    }

    /**
     * Pass null for either argument to skip that filter. With both null, every row is returned.
     */
    public List<FEDERACOES> BuscarTodosFederacoes (Integer CODIGO_UF, String SIGLA_UF) {
        // array of federacoes
        List<FEDERACOES> federacoesList = new ArrayList<FEDERACOES>();

        // Select All Query
        String selectQuery = "SELECT  * FROM FEDERACOES WHERE (1 = 1) ";
        List<String> argumentos = new ArrayList<String>();
        if (CODIGO_UF != null) {
            selectQuery += " AND CODIGO_UF = ? ";
            argumentos.add(String.valueOf(CODIGO_UF));
        }

        // Only null skips this filter. An empty string is still bound and matches only rows whose
        // abbreviation is empty.
        if (SIGLA_UF != null) {
            selectQuery += " AND SIGLA_UF = ? ";
            argumentos.add(SIGLA_UF);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        // Placeholders and arguments are added in the same order, state code before abbreviation,
        // so each ? binds to the right value. With no filters, null is passed instead of an empty
        // array.
        Cursor cursor = db.rawQuery(selectQuery, argumentos.size() > 0 ? argumentos.toArray(new String[0]) : null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FEDERACOES federacoes = new FEDERACOES();

                federacoes.setCODIGO_UF(cursor.getInt(cursor.getColumnIndex("CODIGO_UF")));
                federacoes.setSIGLA_UF(cursor.getString(cursor.getColumnIndex("SIGLA_UF")));
                federacoes.setTABELA_PRECO_CODIGO(cursor.getInt(cursor.getColumnIndex("TABELA_PRECO_CODIGO")));
                // The rates are read with getFloat, so they carry only float precision before
                // being converted to BigDecimal.
                federacoes.setALQ_INTERNA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALQ_INTERNA")), 3));
                federacoes.setALQ_INTERESTADUAL1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALQ_INTERESTADUAL")), 3));
                federacoes.setALQ_FCP(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALQ_FCP")), 3));

                // Adding federacao to list
                federacoesList.add(federacoes);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // return federacoes list
        return federacoesList;
    }


}
