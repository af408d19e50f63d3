package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PARAMETROS_FORCA_VENDA;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the PARAMETROS_FORCA_VENDA table. Every method opens and closes its own database
 * handle.
 */
public class ParametrosForcaVenda_DAL extends DatabaseForcaVenda {

    public ParametrosForcaVenda_DAL(Context context) {
        super(context);
    }

    /**
     * The row keeps the caller's ID; no key is generated here.
     */
    public void InsertParematroForcaVenda(PARAMETROS_FORCA_VENDA item) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("ID", item.getID());
        values.put("PROVEDOR_EMAIL", item.getPROVEDOR_EMAIL());
        values.put("EMAIL_EMAIL", item.getEMAIL_EMAIL());
        values.put("SENHA_EMAIL", item.getSENHA_EMAIL());
        values.put("SERVIDOR_EMAIL", item.getSERVIDOR_EMAIL());
        // The port is written as text and read back with getInt at the lookup below. SQLite
        // converts numeric text, so "587" returns 587, while non-numeric text would read as 0.
        values.put("PORTA_EMAIL", String.valueOf(item.getPORTA_EMAIL()));
        values.put("SSL_EMAIL", item.getSSL_EMAIL());

        // Insert the new row
        db.insert("PARAMETROS_FORCA_VENDA", null, values);
        db.close();
    }

    /**
     * Rewrites every column except ID on the row matched by the item's ID. Returns the number of
     * rows changed, which is 0 when no row has that ID.
     */
    public int UpdateParematroForcaVenda(PARAMETROS_FORCA_VENDA item) {

        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("PROVEDOR_EMAIL", item.getPROVEDOR_EMAIL());
        values.put("EMAIL_EMAIL", item.getEMAIL_EMAIL());
        values.put("SENHA_EMAIL", item.getSENHA_EMAIL());
        values.put("SERVIDOR_EMAIL", item.getSERVIDOR_EMAIL());
        values.put("PORTA_EMAIL", String.valueOf(item.getPORTA_EMAIL()));
        values.put("SSL_EMAIL", item.getSSL_EMAIL());

        // Update the row, returning the number of rows affected
        int i = db.update("PARAMETROS_FORCA_VENDA", values, "ID = ?",
                new String[]{String.valueOf(item.getID())});

        db.close();
        return i;
    }

    /**
     * Removes only the row with this ID. An unknown ID deletes nothing.
     */
    public void DeleteParematroForcaVenda(int ID) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("PARAMETROS_FORCA_VENDA", "ID = ?",
                new String[]{String.valueOf(ID)});
        db.close();
    }

    public void DeleteTodosParematroForcaVenda() {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("PARAMETROS_FORCA_VENDA", null, null);
        db.close();
    }

    /**
     * Returns every row in whatever order SQLite yields, since there is no ORDER BY. An empty
     * table gives an empty list.
     */
    public List<PARAMETROS_FORCA_VENDA> BuscarTodosParematroForcaVenda() {

        //Array para montar Lista de Parametros
        List<PARAMETROS_FORCA_VENDA> itens = new ArrayList<PARAMETROS_FORCA_VENDA>();

        // Montando a String para consultar Banco
        String queryBuscarPedidos = "SELECT  * FROM PARAMETROS_FORCA_VENDA";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(queryBuscarPedidos, null);

        // Fazendo um loop por todas as linhas e adicionado
        // na lsita / array
        if (cursor.moveToFirst()) {
            do {

                PARAMETROS_FORCA_VENDA p = new PARAMETROS_FORCA_VENDA();

                p.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                p.setPROVEDOR_EMAIL(cursor.getString(cursor
                        .getColumnIndex("PROVEDOR_EMAIL")));
                p.setEMAIL_EMAIL(cursor.getString(cursor
                        .getColumnIndex("EMAIL_EMAIL")));
                p.setSENHA_EMAIL(cursor.getString(cursor
                        .getColumnIndex("SENHA_EMAIL")));
                p.setSERVIDOR_EMAIL(cursor.getString(cursor
                        .getColumnIndex("SERVIDOR_EMAIL")));
                p.setPORTA_EMAIL(cursor.getInt(cursor
                        .getColumnIndex("PORTA_EMAIL")));
                p.setSSL_EMAIL(cursor.getString(cursor
                        .getColumnIndex("SSL_EMAIL")));

                itens.add(p);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return itens;
    }

}
