package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.SEGMENTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the SEGMENTO table. Each method opens its own database handle and closes it
 * before returning.
 */
public class Segmento_DAL extends DatabaseForcaVenda {

    public Segmento_DAL(Context context){
        super(context);
    }

    //CRUD

    //C
    public void InsertSegmento(SEGMENTO SegmentoSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // CODIGO comes from the caller, so reloading the table means calling DeleteTodosSegmentos
        // first to avoid repeating codes.
        values.put("CODIGO", SegmentoSave.getCODIGO());
        values.put("SEGMENTO", SegmentoSave.getSEGMENTO());

        // Insert the new row
        db.insert("SEGMENTO", null, values);

        db.close();
    }

    //D
    public void DeleteTodosSegmentos(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("SEGMENTO", selection, selectionArgs);
        db.close();
    }

    //R
    public List<SEGMENTO> BuscarSegmentos(){
        // The list keeps the order of the query below, sorted by the SEGMENTO name column. It is
        // empty when the table has no rows.
        List<SEGMENTO> lst = new ArrayList<SEGMENTO>();

        // Select All Query
        String selectQuery = "SELECT  * FROM SEGMENTO ORDER BY  SEGMENTO.SEGMENTO";

        // Get na instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SEGMENTO obj = new SEGMENTO();
                obj.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                obj.setSEGMENTO(cursor.getString(cursor.getColumnIndex("SEGMENTO")));

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lst;
    }
}
