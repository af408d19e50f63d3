/*
 * Manages product groups in the GRUPO table, each with a code, a description and a discount.
 * Groups can be inserted, updated by CODIGO, deleted one at a time or all together, and listed.
 * Listing returns either every group or only the one with a given code. Each method opens a handle
 * and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.GRUPO;

import java.util.ArrayList;
import java.util.List;

public class GrupoProduto_DAL extends DatabaseForcaVenda {

    public GrupoProduto_DAL(Context context) {
        super(context);
    }

    public void InsertGrupo (GRUPO grupo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO", grupo.getCODIGO());
        values.put("DESCRICAO", grupo.getDESCRICAO());
        values.put("DESCONTO", grupo.getDESCONTO());

        db.insert("GRUPO", null, values);
        db.close();
    }

    /**
     * Overwrites the description and discount of the group whose CODIGO matches. It returns the
     * number of rows changed, which is 0 when the code is not found.
     */
    public int UpdateGrupo(GRUPO grupo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("DESCRICAO", grupo.getDESCRICAO());
        values.put("DESCONTO", grupo.getDESCONTO());

        // updating row
        int qtdLinhasAtualizadas = db.update("GRUPO", values, "CODIGO = ?", new String[] { String.valueOf(grupo.getCODIGO()) });
        db.close();
        return qtdLinhasAtualizadas;
    }

    /**
     * String.valueOf on a null codigo yields the text "null", so the delete then matches only a
     * group stored with that literal code.
     */
    public void DeleteGrupo(String codigo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("GRUPO", "CODIGO = ?", new String[] { String.valueOf(codigo) });
        db.close();
    }

    public void DeleteTodosGrupo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("GRUPO", null, null);
        db.close();
    }

    /**
     * A null or empty codigo lists all groups. Otherwise the result holds the group with that
     * code, or is empty if there is none.
     */
    public List<GRUPO> BuscarTodosGrupos(String codigo) {
        // array of product groups
        List<GRUPO> grupoList = new ArrayList<GRUPO>();

        // Select All Query
        String selectQuery = "SELECT  * FROM GRUPO";
        String[] argumentos = null;
        if (codigo != null && !codigo.equals("")) {
            selectQuery = "SELECT  * FROM GRUPO WHERE CODIGO = ?";
            argumentos = new String[] { codigo };
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, argumentos);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                GRUPO grupo = new GRUPO();
                grupo.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                grupo.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                // DESCONTO is read with getFloat, so the discount comes back at float precision
                // whatever type was stored.
                grupo.setDESCONTO(cursor.getFloat(cursor.getColumnIndex("DESCONTO")));

                // Adding group to list
                grupoList.add(grupo);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return grupoList;
    }

}
