/*
 * Stores and loads the print settings as a single row in the PARAMETROS_IMPRESSAO table, through
 * the SQLite database this class inherits from DatabaseForcaVenda. Insert empties the table and
 * then writes one row, update rewrites every row in place, and the read folds the table back into
 * one PARAMETROS_IMPRESSAO object. Boolean settings are written as the text "S" or "N" and turned
 * back into booleans by comparing against "S". Every method opens its own database handle and
 * closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;

public class ParametrosImpressao_DAL extends DatabaseForcaVenda {
    public ParametrosImpressao_DAL(Context context) {
        super(context);
    }

    /**
     * DeleteParametrosImpressao runs first so the table ends with only this row. Without it each
     * call would add another row, and BuscarParametrosImpressao would return the values of
     * whichever row the cursor visits last. The delete opens and closes its own handle, so a fresh
     * writable handle is taken afterwards.
     */
    public void InsertParametrosImpressao(PARAMETROS_IMPRESSAO parametros) {
        DeleteParametrosImpressao();

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ORDEM_IMPRESSAO", parametros.getORDEM_IMPRESSAO());
        // True is saved as "S" and false as "N", the only two values the read side expects.
        values.put("IMPRIMIR_DESCONTO", parametros.getIMPRIMIR_DESCONTO() ? "S" : "N");
        values.put("MENSAGEM_PEDIDO", parametros.getMENSAGEM_PEDIDO());
        values.put("MENSAGEM_VENDA_PRAZO", parametros.getMENSAGEM_VENDA_PRAZO());
        values.put("FABRICA_LOCALIDADE", parametros.getFABRICA_LOCALIDADE());
        values.put("CONTROLE_ENTREGA", parametros.getCONTROLE_ENTREGA() ? "S" : "N");
        values.put("IMPRIMIR_CODIGO_DAV", parametros.getIMPRIMIR_CODIGO_DAV() ? "S" : "N");
        values.put("IMPRIMIR_DESCONTOS_DAV", parametros.getIMPRIMIR_DESCONTOS_DAV() ? "S" : "N");
        values.put("IMPRIMIR_CST_DAV", parametros.getIMPRIMIR_CST_DAV() ? "S" : "N");
        values.put("IMPRIMIR_NCM_DAV", parametros.getIMPRIMIR_NCM_DAV() ? "S" : "N");
        values.put("IMPRIMIR_OBSERVACAO_PRODUTO", parametros.getIMPRIMIR_OBSERVACAO_PRODUTO() ? "S" : "N");
        values.put("IMPRIMIR_OBS_PEDIDO", parametros.getIMPRIMIR_OBS_PEDIDO() ? "S" : "N");
        db.insert("PARAMETROS_IMPRESSAO", null, values);
        db.close();
    }

    /**
     * Returns the number of rows changed, which is 0 on an empty table because an update never
     * creates a row.
     */
    public int UpdateParametrosImpressao(PARAMETROS_IMPRESSAO parametros){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ORDEM_IMPRESSAO", parametros.getORDEM_IMPRESSAO());
        values.put("IMPRIMIR_DESCONTO", parametros.getIMPRIMIR_DESCONTO() ? "S" : "N");
        values.put("MENSAGEM_PEDIDO", parametros.getMENSAGEM_PEDIDO());
        values.put("MENSAGEM_VENDA_PRAZO", parametros.getMENSAGEM_VENDA_PRAZO());
        values.put("FABRICA_LOCALIDADE", parametros.getFABRICA_LOCALIDADE());
        values.put("CONTROLE_ENTREGA", parametros.getCONTROLE_ENTREGA() ? "S" : "N");
        values.put("IMPRIMIR_CODIGO_DAV", parametros.getIMPRIMIR_CODIGO_DAV() ? "S" : "N");
        values.put("IMPRIMIR_DESCONTOS_DAV", parametros.getIMPRIMIR_DESCONTOS_DAV() ? "S" : "N");
        values.put("IMPRIMIR_CST_DAV", parametros.getIMPRIMIR_CST_DAV() ? "S" : "N");
        values.put("IMPRIMIR_NCM_DAV", parametros.getIMPRIMIR_NCM_DAV() ? "S" : "N");
        values.put("IMPRIMIR_OBSERVACAO_PRODUTO", parametros.getIMPRIMIR_OBSERVACAO_PRODUTO() ? "S" : "N");
        values.put("IMPRIMIR_OBS_PEDIDO", parametros.getIMPRIMIR_OBS_PEDIDO() ? "S" : "N");

        // With an empty where clause SQLiteDatabase adds no WHERE, so every row in the table
        // receives these values.
        int retornoUpdate = db.update("PARAMETROS_IMPRESSAO", values, "", null);
        db.close();
        return  retornoUpdate;
    }

    public void DeleteParametrosImpressao(){
        SQLiteDatabase db = getWritableDatabase();

        // As in the update, the empty where clause removes every row.
        db.delete("PARAMETROS_IMPRESSAO", "", null);
        db.close();
    }

    /**
     * Always returns a non-null object; with an empty table its fields keep the defaults of a new
     * PARAMETROS_IMPRESSAO.
     */
    public PARAMETROS_IMPRESSAO BuscarParametrosImpressao()
    {
        PARAMETROS_IMPRESSAO parametros = new PARAMETROS_IMPRESSAO();

        String selectQuery =  "SELECT  * FROM PARAMETROS_IMPRESSAO";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {

        if (cursor.moveToFirst()) {

            // Every row is copied into the same object, so with several rows the last one visited
            // overwrites the earlier values.
            do {

                parametros.setORDEM_IMPRESSAO(cursor.getString(cursor.getColumnIndex("ORDEM_IMPRESSAO")));
                // Only the exact text "S" becomes true; "N" or any other stored value becomes
                // false.
                parametros.setIMPRIMIR_DESCONTO(cursor.getString(cursor.getColumnIndex("IMPRIMIR_DESCONTO")).equals("S"));
                parametros.setMENSAGEM_PEDIDO(cursor.getString(cursor.getColumnIndex("MENSAGEM_PEDIDO")));
                parametros.setMENSAGEM_VENDA_PRAZO(cursor.getString(cursor.getColumnIndex("MENSAGEM_VENDA_PRAZO")));
                parametros.setFABRICA_LOCALIDADE(cursor.getString(cursor.getColumnIndex("FABRICA_LOCALIDADE")));
                parametros.setCONTROLE_ENTREGA(cursor.getString(cursor.getColumnIndex("CONTROLE_ENTREGA")).equals("S"));
                parametros.setIMPRIMIR_CODIGO_DAV(cursor.getString(cursor.getColumnIndex("IMPRIMIR_CODIGO_DAV")).equals("S"));
                parametros.setIMPRIMIR_DESCONTOS_DAV(cursor.getString(cursor.getColumnIndex("IMPRIMIR_DESCONTOS_DAV")).equals("S"));
                parametros.setIMPRIMIR_CST_DAV(cursor.getString(cursor.getColumnIndex("IMPRIMIR_CST_DAV")).equals("S"));
                parametros.setIMPRIMIR_NCM_DAV(cursor.getString(cursor.getColumnIndex("IMPRIMIR_NCM_DAV")).equals("S"));
                parametros.setIMPRIMIR_OBSERVACAO_PRODUTO(cursor.getString(cursor.getColumnIndex("IMPRIMIR_OBSERVACAO_PRODUTO")).equals("S"));
                parametros.setIMPRIMIR_OBS_PEDIDO(cursor.getString(cursor.getColumnIndex("IMPRIMIR_OBS_PEDIDO")).equals("S"));

            } while (cursor.moveToNext());
        }
        } finally {
            // The finally block closes the cursor even if reading a column throws; the database
            // handle is closed only after that.
            cursor.close();
        }

        db.close();

        return parametros;
    }
}
