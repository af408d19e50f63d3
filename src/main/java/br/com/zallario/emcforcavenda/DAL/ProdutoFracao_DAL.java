/*
 * Stores and reads product fractions in PRODUTO_FRACAO, each with its own code, parent product
 * code, description, quantity and price. Every method opens a database handle from
 * DatabaseForcaVenda and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTO_FRACAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

public class ProdutoFracao_DAL extends DatabaseForcaVenda {

    public ProdutoFracao_DAL(Context context) {
        super(context);
    }

    /**
     * FRACAO and PRECO are written with toPlainString, so no exponent notation reaches the table.
     * Both getters must return non-null values, or calling toPlainString throws a
     * NullPointerException.
     */
    public void InsertProdutoFracao(PRODUTO_FRACAO PRODUTO_FRACAO) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO_FRACAO", PRODUTO_FRACAO.getCODIGO_FRACAO());
        values.put("CODIGO_PRODUTO", PRODUTO_FRACAO.getCODIGO_PRODUTO());
        values.put("DESCRICAO", PRODUTO_FRACAO.getDESCRICAO());
        values.put("FRACAO", PRODUTO_FRACAO.getFRACAO().toPlainString());
        values.put("PRECO", PRODUTO_FRACAO.getPRECO().toPlainString());

        db.insert("PRODUTO_FRACAO", null, values);
        db.close();
    }

    /**
     * Deletes every row with this fraction code. String.valueOf turns a null argument into the
     * text "null", which is then matched literally.
     */
    public void DeleteProdutoFracao(String codigoFracao) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PRODUTO_FRACAO", "CODIGO_FRACAO = ?",
                new String[] { String.valueOf(codigoFracao) });
        db.close();
    }

    public void DeleteTodosProdutoFracao() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PRODUTO_FRACAO", null, null);
        db.close();
    }

    /**
     * A null or empty codigoFracao returns all fractions; otherwise only rows with that exact code
     * are returned, in no specified order since there is no ORDER BY.
     */
    public List<PRODUTO_FRACAO> BuscarTodosProdutoFracao(String codigoFracao) {
        List<String> args = new ArrayList<String>();

        String selectQuery = "";
        if (codigoFracao != null && !codigoFracao.equals("")) {
            selectQuery = "SELECT  * FROM PRODUTO_FRACAO WHERE CODIGO_FRACAO = ?";
            args.add(codigoFracao);
        } else {
            selectQuery="SELECT  * FROM PRODUTO_FRACAO";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, args.toArray(new String[0]));

        List<PRODUTO_FRACAO> list = new ArrayList<PRODUTO_FRACAO>(cursor.getCount());

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PRODUTO_FRACAO PRODUTO_FRACAO = new PRODUTO_FRACAO();
                PRODUTO_FRACAO.setCODIGO_FRACAO(cursor.getString(cursor.getColumnIndex("CODIGO_FRACAO")));
                PRODUTO_FRACAO.setCODIGO_PRODUTO(cursor.getString(cursor.getColumnIndex("CODIGO_PRODUTO")));
                PRODUTO_FRACAO.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                // Quantity and price are read through getFloat, so only float precision survives,
                // and are then converted with a scale argument of 2.
                PRODUTO_FRACAO.setFRACAO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("FRACAO")), 2));
                PRODUTO_FRACAO.setPRECO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO")), 2));
                list.add(PRODUTO_FRACAO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }
}
