/*
 * Stores and reads links between a main product code (CODIGO) and its alternative codes
 * (ALTERNATIVO) in PRODUTO_ALTERNATIVO. Each method opens its own database connection and closes
 * it before returning. Rows are written one at a time, and they can be removed by main code or all
 * at once. Two lookups are offered: the list of rows, optionally for one main code, and the
 * reverse lookup from an alternative code to its main code.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTO_ALTERNATIVO;

import java.util.ArrayList;
import java.util.List;

public class ProdutoAlternativo_DAL extends DatabaseForcaVenda {

    public ProdutoAlternativo_DAL(Context context) {
        super(context);
    }

    public void InsertProdutoAlternativo1(PRODUTO_ALTERNATIVO produto_alternativo){

        final SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("CODIGO", produto_alternativo.getCODIGO());
        values.put("ALTERNATIVO", produto_alternativo.getALTERNATIVO());
        values.put("TIPO", produto_alternativo.getTIPO());
        values.put("QTDADE_ITENS", produto_alternativo.getQTDADE_ITENS());
        values.put("UNIDADE", produto_alternativo.getUNIDADE());
        values.put("GTIN_PADRAO", produto_alternativo.getGTIN_PADRAO());


        db.insert("PRODUTO_ALTERNATIVO", null, values);

        db.close();
    }
    /**
     * Matches on CODIGO, so every alternative row of that main product is removed, not one single
     * alternative.
     */
    public void DeleteProdutoAlternativo(String codProdutoAlternativo){

        final SQLiteDatabase db = getWritableDatabase();
        db.delete("PRODUTO_ALTERNATIVO", "CODIGO = ?", new String[] { String.valueOf(codProdutoAlternativo) });
        db.close();
    }
    public void DeleteTodosProdutoAlternativo(){

        final SQLiteDatabase db = getWritableDatabase();
        db.delete("PRODUTO_ALTERNATIVO", null, null);
        db.close();
    }
    /**
     * A null or empty CodPrincipal returns every row in the table. Otherwise only the rows whose
     * CODIGO equals it are returned.
     */
    public List<PRODUTO_ALTERNATIVO> BuscarTodosProdutoAlternativo(String CodPrincipal){

        String selectQuery = "SELECT  * FROM PRODUTO_ALTERNATIVO";
        String[] selectionArgs = null;

        if(CodPrincipal!=null && !CodPrincipal.equals("")) {
            selectQuery = "SELECT  * FROM PRODUTO_ALTERNATIVO " +
                          "WHERE CODIGO = ?";
            selectionArgs = new String[] { CodPrincipal };
        }


        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. go over each row, build and add to list
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        List<PRODUTO_ALTERNATIVO> list = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                PRODUTO_ALTERNATIVO prodAlternativo = new PRODUTO_ALTERNATIVO();

                prodAlternativo.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                prodAlternativo.setALTERNATIVO(cursor.getString(cursor.getColumnIndex("ALTERNATIVO")));
                prodAlternativo.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
                // A NULL QTDADE_ITENS stays null instead of becoming the 0 that getInt would
                // return.
                prodAlternativo.setQTDADE_ITENS(!cursor.isNull(cursor.getColumnIndex("QTDADE_ITENS")) ? cursor.getInt(cursor.getColumnIndex("QTDADE_ITENS")) : null);
                prodAlternativo.setUNIDADE(cursor.getString(cursor.getColumnIndex("UNIDADE")));
                // A NULL GTIN_PADRAO is read as "N".
                prodAlternativo.setGTIN_PADRAO(!cursor.isNull(cursor.getColumnIndex("GTIN_PADRAO")) ? cursor.getString(cursor.getColumnIndex("GTIN_PADRAO")) : "N");

                list.add(prodAlternativo);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns "" when no row has that ALTERNATIVO. When several rows match, the loop overwrites
     * CodPrincipal each time, so the CODIGO of the last row the cursor returns is the result.
     */
    public String RetornaCodigoPrincipalProdutoAlternativo(String CodAlternativo){

        String CodPrincipal = "";

        String selectQuery = "SELECT * FROM PRODUTO_ALTERNATIVO " +
                             "WHERE ALTERNATIVO = ?";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CodAlternativo) });

        List<PRODUTO_ALTERNATIVO> list = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                CodPrincipal = cursor.getString(cursor.getColumnIndex("CODIGO"));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return CodPrincipal;
    }

}
