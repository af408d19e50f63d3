/*
 * Stores exchange credits per client in CREDITO_TROCA, with methods to insert, to delete them all,
 * and to list them for one client or for everyone. VALOR is written as a plain decimal string and
 * read back as a double, then rounded to 2 places with HALF_UP. For example, a stored "10.005"
 * becomes the double 10.005, which BigDecimal.valueOf renders as "10.005" and rounds to 10.01, and
 * "12.3" comes back as 12.30.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CREDITO_TROCA;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CreditoTroca_DAL extends DatabaseForcaVenda {

    public CreditoTroca_DAL(Context context) {
        super(context);
    }

    public void InsertCreditoTroca (CREDITO_TROCA troca) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CLIENTE", troca.getCLIENTE());
        // toPlainString avoids exponent notation, so a BigDecimal such as 1E+2 is stored as "100".
        values.put("VALOR", troca.getVALOR().toPlainString());

        db.insert("CREDITO_TROCA", null, values);
        db.close();
    }

    public void DeleteTodosCreditoTroca() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CREDITO_TROCA", null, null);
        db.close();
    }

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    public List<CREDITO_TROCA> BuscarCreditoTroca (String cliente) {
        // array of exchange credits
        List<CREDITO_TROCA> creditoTrocaList = new ArrayList<CREDITO_TROCA>();

        // Select All Query
        String selectQuery = "SELECT  * FROM CREDITO_TROCA";
        String[] argumentos = null;
        // A null or empty cliente disables the filter and returns every client's credits.
        // Otherwise the client code is bound as a parameter, not spliced into the SQL.
        if (cliente != null && !cliente.equals("")) {
            selectQuery = "SELECT  * FROM CREDITO_TROCA WHERE CLIENTE = ?";
            argumentos = new String[] { cliente };
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, argumentos);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CREDITO_TROCA troca = new CREDITO_TROCA();
                troca.setCLIENTE(cursor.getString(cursor.getColumnIndex("CLIENTE")));
                // The value is read back as a double, then set to 2 decimal places.
                troca.setVALOR(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR"))).setScale(2, RoundingMode.HALF_UP));

                // Adding credit to list
                creditoTrocaList.add(troca);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // return credit list
        return creditoTrocaList;
    }

}
