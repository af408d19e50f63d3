/*
 * Keeps the sales parameters in the PARAMETROS_VENDA table, with methods to insert, update, delete
 * one row by CODIGO, delete all rows and read every row into a list. Insert and update both write
 * CODIGO as 1, while update and the single delete pick the row by the code the caller supplies.
 * Each method opens a database handle and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PARAMETROS_VENDA;

import java.util.ArrayList;
import java.util.List;

public class ParametrosVendas_DAL extends DatabaseForcaVenda {
    public ParametrosVendas_DAL(Context context) {
        super(context);
    }

    public void InsertParematroVendas(PARAMETROS_VENDA parametrosVenda) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        // The entity's own CODIGO is not used here; every inserted row gets code 1.
        values.put("CODIGO", 1);
        values.put("COD_TABELA_VENDA", parametrosVenda.getCOD_TABELA_VENDA());
        values.put("FLG_BLOQUEAR_DESC_GERAL", parametrosVenda.getFLG_BLOQUEAR_DESC_GERAL());
        values.put("FLG_ARRED_TRUNC", parametrosVenda.getFLG_ARRED_TRUNC());

        db.insert("PARAMETROS_VENDA", null, values);
        db.close();
    }

    public int UpdateParematroVenda(PARAMETROS_VENDA parametrosVenda)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        // Because CODIGO is written as 1 here too, an entity with CODIGO 2 updates the row with
        // code 2 and renumbers it to 1.
        values.put("CODIGO", 1);
        values.put("COD_TABELA_VENDA", parametrosVenda.getCOD_TABELA_VENDA());
        values.put("FLG_BLOQUEAR_DESC_GERAL", parametrosVenda.getFLG_BLOQUEAR_DESC_GERAL());
        values.put("FLG_ARRED_TRUNC", parametrosVenda.getFLG_ARRED_TRUNC());

        // Returns how many rows matched the code, 0 when none did.
        int retornoUpdate = db.update("PARAMETROS_VENDA", values, "CODIGO = ?",
                new String[] { String.valueOf(parametrosVenda.getCODIGO()) });
        db.close();
        return  retornoUpdate;
    }

    public void DeleteParematroVenda(int CodigoParametroVenda)
    {
        SQLiteDatabase db = getWritableDatabase();

        db.delete("PARAMETROS_VENDA", "CODIGO = ?",
                new String[] { String.valueOf(CodigoParametroVenda) });
        db.close();
    }

    public void DeleteTodosParematroVenda()
    {
        SQLiteDatabase db = getWritableDatabase();

        // A null where clause deletes every row, unlike DeleteParematroVenda, which removes only
        // the row with the given code.
        db.delete("PARAMETROS_VENDA", null, null);
        db.close();
    }

    public List<PARAMETROS_VENDA> BuscarTodosParematroVenda()
    {
        List<PARAMETROS_VENDA> listaParametros = new ArrayList<PARAMETROS_VENDA>();

        String selectQuery = "SELECT  * FROM PARAMETROS_VENDA";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Each row gets its own PARAMETROS_VENDA instance; an empty table yields an empty list,
        // not null.
        if (cursor.moveToFirst()) {
            do {
                PARAMETROS_VENDA parametrosVenda = new PARAMETROS_VENDA();
                parametrosVenda.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                parametrosVenda.setCOD_TABELA_VENDA(cursor.getInt(cursor.getColumnIndex("COD_TABELA_VENDA")));
                parametrosVenda.setFLG_BLOQUEAR_DESC_GERAL(cursor.getString(cursor.getColumnIndex("FLG_BLOQUEAR_DESC_GERAL")));
                parametrosVenda.setFLG_ARRED_TRUNC(cursor.getString(cursor.getColumnIndex("FLG_ARRED_TRUNC")));

                listaParametros.add(parametrosVenda);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return listaParametros;
    }
}
