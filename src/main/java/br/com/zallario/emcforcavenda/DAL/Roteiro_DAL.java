package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.ROTEIRO;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the ROTEIRO table. Every method opens its own database handle and closes it
 * before returning, so no handle outlives a call.
 */
public class Roteiro_DAL extends DatabaseForcaVenda {

    public Roteiro_DAL(Context context){
        super(context);
    }

    //C
    public void InsertRoteiro(ROTEIRO RoteiroSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // CODIGO comes from the caller rather than from SQLite, so the caller must keep it unique
        // for the table.
        values.put("CODIGO", RoteiroSave.getCODIGO());
        values.put("TABELA_PRECO_CODIGO", RoteiroSave.getTABELA_PRECO_CODIGO());

        // Insert the new row
        db.insert("ROTEIRO", null, values);

        db.close();
    }

    //U
    public int UpdateRoteiro(ROTEIRO RoteiroUpdate){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();
        // Only TABELA_PRECO_CODIGO is rewritten. CODIGO is used just to find the row and is never
        // changed here.
        values.put("TABELA_PRECO_CODIGO", RoteiroUpdate.getTABELA_PRECO_CODIGO());

        // Which row to update, based on the ID
        String selection = "CODIGO = ?";
        String[] selectionArgs = { String.valueOf(RoteiroUpdate.getCODIGO()) };

        // Count of rows changed. It is 0 when no roteiro has that CODIGO, and nothing is inserted
        // in that case.
        int count = db.update("ROTEIRO", values, selection, selectionArgs);

        db.close();
        return count;
    }

    //D
    public void DeleteRoteiro(int RoteiroDelete){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = "CODIGO = ?";

        // Specify arguments in placeholder order.
        String[] selectionArgs = { String.valueOf(RoteiroDelete) };

        // Issue SQL statement.
        db.delete("ROTEIRO", selection, selectionArgs);

        db.close();
    }

    //D
    public void DeleteTodosRoteiro(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("ROTEIRO", selection, selectionArgs);

        db.close();
    }


    //R
    public List<ROTEIRO> BuscarTodosRoteiros(){
        List<ROTEIRO> lst = new ArrayList<ROTEIRO>();

        // Select All Query
        String selectQuery = "SELECT  * FROM ROTEIRO";

        // Get na instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The loop runs only after moveToFirst succeeded, so an empty table gives an empty
            // list, not null.
            do {
                ROTEIRO obj = new ROTEIRO();
                obj.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                obj.setTABELA_PRECO_CODIGO(cursor.getInt(cursor.getColumnIndex("TABELA_PRECO_CODIGO")));

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lst;
    }

    /**
     * Reads the roteiro whose CODIGO equals Codigo. It returns null when the query throws before
     * the object is built.
     */
    public ROTEIRO BuscarRoteiro(Integer Codigo){

        // Get na instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor
        String SelectQuery = "SELECT  * FROM ROTEIRO WHERE CODIGO = " + Codigo;

        ROTEIRO obj = null;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(SelectQuery, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Build the roteiro
                obj = new ROTEIRO();

                obj.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                obj.setTABELA_PRECO_CODIGO(cursor.getInt(cursor.getColumnIndex("TABELA_PRECO_CODIGO")));

            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
        return obj;
    }
}
