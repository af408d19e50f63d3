/*
 * Writes, clears and lists PROTOCOLO_ST_UF rows in the local SQLite database, each pairing a
 * CODIGO_PROTOCOLO_ST with a UF text. Each method opens a database handle and closes it before
 * returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;

import java.util.ArrayList;
import java.util.List;

public class ProtocoloStUf_DAL extends DatabaseForcaVenda{

    public ProtocoloStUf_DAL(Context context) {
        super(context);
    }

    public void InsertProtocoloStUf(PROTOCOLO_ST_UF pProtocoloStUf){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("CODIGO_PROTOCOLO_ST", pProtocoloStUf.getCODIGO_PROTOCOLO_ST());
        values.put("UF", pProtocoloStUf.getUF());

        db.insert("PROTOCOLO_ST_UF", null, values);
        db.close();
    }

    public void DeleteTodosProtocoloStUf(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing null as the where clause deletes all rows.
        db.delete("PROTOCOLO_ST_UF", null, null);
        db.close();
    }

    public List<PROTOCOLO_ST_UF> BuscarProtocoloStUf(String pUf) {
        String selectQuery;
        List<PROTOCOLO_ST_UF> lista = new ArrayList<PROTOCOLO_ST_UF>();
        List<String> parametros = new ArrayList<String>();

        // A null UF lists every row. Otherwise the UF is bound as a ? parameter and compared with
        // =, so it must equal the stored text.
        if(pUf != null) {
            parametros.add(pUf);

            selectQuery = "SELECT * FROM PROTOCOLO_ST_UF " +
                    "WHERE (1 = 1) " +
                    " AND UF = ? ";
        }else{
            selectQuery = "SELECT * FROM PROTOCOLO_ST_UF " +
                    "WHERE (1 = 1) ";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, parametros.size() > 0 ? parametros.toArray(new String[0]) : null);

        // An empty result leaves moveToFirst false, and the method returns an empty list, never
        // null.
        if (cursor.moveToFirst()) {
            do {
                PROTOCOLO_ST_UF oProtocoloStUf = new PROTOCOLO_ST_UF();
                oProtocoloStUf.setCODIGO_PROTOCOLO_ST(cursor.getInt(cursor.getColumnIndex("CODIGO_PROTOCOLO_ST")));
                oProtocoloStUf.setUF(cursor.getString(cursor.getColumnIndex("UF")));

                lista.add(oProtocoloStUf);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

}
