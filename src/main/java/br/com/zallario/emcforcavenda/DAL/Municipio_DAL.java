/*
 * Keeps the MUNICIPIO table, each row linking a municipality code to a UF code and a price table
 * code: rows are inserted one at a time, cleared all at once, and read back either singly by
 * municipality code or in full. Each method opens and closes its own database handle.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.MUNICIPIO;

import java.util.ArrayList;
import java.util.List;

public class Municipio_DAL extends DatabaseForcaVenda {

    public Municipio_DAL(Context context) {
        super(context);
    }

    public void InsertMunicipio(MUNICIPIO item) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("CODIGO_MUNICIPIO", item.getCODIGO_MUNICIPIO());
        values.put("CODIGO_UF", item.getCODIGO_UF());
        values.put("TABELA_PRECO_CODIGO", item.getTABELA_PRECO_CODIGO());

        // Insert the new row
        db.insert("MUNICIPIO", null, values);
        db.close();
    }

    public void DeleteTodosMunicipio() {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("MUNICIPIO", null, null);
        db.close();
    }

    /**
     * Busca o municipio informado ou, se nulo, todos os municipios.
     */
    public List<MUNICIPIO> BuscarTodosMunicipios(Integer CODIGO_MUNICIPIO) {

        String queryTodosMunicipios = "";

        if (CODIGO_MUNICIPIO != null) {
            // The code is an Integer, so it is concatenated straight into the SQL instead of bound
            // as an argument; a null code selects every row instead.
            queryTodosMunicipios = "SELECT  * FROM MUNICIPIO WHERE CODIGO_MUNICIPIO = " + CODIGO_MUNICIPIO;
        } else {
            queryTodosMunicipios = "SELECT  * FROM MUNICIPIO";
        }

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor = db1.rawQuery(queryTodosMunicipios, null);

        // Presized to the number of rows the cursor reports, so the list does not grow while it is
        // filled.
        List<MUNICIPIO> municipios = new ArrayList<MUNICIPIO>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                MUNICIPIO m = new MUNICIPIO();

                m.setCODIGO_MUNICIPIO(cursor.getInt(cursor
                        .getColumnIndex("CODIGO_MUNICIPIO")));

                m.setCODIGO_UF(cursor.getInt(cursor
                        .getColumnIndex("CODIGO_UF")));

                m.setTABELA_PRECO_CODIGO(cursor.getInt(cursor
                        .getColumnIndex("TABELA_PRECO_CODIGO")));

                municipios.add(m);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db1.close();
        return municipios;
    }

}
