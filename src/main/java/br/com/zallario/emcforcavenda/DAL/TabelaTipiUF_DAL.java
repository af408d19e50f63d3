/*
 * Reads and writes TABELA_TIPI_UF rows in the local SQLite database through the connection helper
 * inherited from DatabaseForcaVenda. The insert and the full-table delete each open a writable
 * connection and close it when they finish. The search builds its WHERE clause from whichever of
 * NCM and UF it is given, and turns every matching row back into a TABELA_TIPI_UF object.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

public class TabelaTipiUF_DAL extends DatabaseForcaVenda {

    public TabelaTipiUF_DAL(Context context) {
        super(context);
    }

    public void InsertTabelaTipiUF(TABELA_TIPI_UF F)
    {
        SQLiteDatabase Conn = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NCM", 	                        F.getNCM());
        values.put("UF", 	                        F.getUF());
        // ALQ_FCP is stored as plain decimal text, so no exponent notation reaches the column; a
        // null rate is written as SQL NULL.
        values.put("ALQ_FCP", 	                    (F.getALQ_FCP() != null ? F.getALQ_FCP().toPlainString() : null));
        Conn.insert("TABELA_TIPI_UF", null, values);
        Conn.close();
    }

    public void DeleteTodosTabelaTipiUF()
    {
        SQLiteDatabase Conn = getWritableDatabase();
        // With a null where clause and null arguments, this removes every row in the table.
        Conn.delete("TABELA_TIPI_UF", null, null);
        Conn.close();
    }

    public List<TABELA_TIPI_UF> BuscarTabelaTipiUF(String NCM, String UF)
    {
        List<TABELA_TIPI_UF> TabelaTipiUFResult = new ArrayList<>();

        // Dots are removed here from the search key and, in the query below, from the stored
        // column as well, so a stored "1234.56.78" matches a key of "12345678" and also one of
        // "1234.56.78".
        NCM = NCM.replace(".", "");

        String Select = "";
        List<String> parStr = new ArrayList();

        if(UF != null) {
            // The (1 = 1) term lets each later condition be appended with a leading AND, whichever
            // filters are present.
            Select = "SELECT * FROM TABELA_TIPI_UF WHERE (1 = 1) ";
            parStr.add(UF);
            Select += " AND UF = ? ";
        } else {
            Select = "SELECT * FROM TABELA_TIPI_UF WHERE (1 = 1) ";
        }

        if(NCM != null)
        {
            Select += " AND REPLACE(NCM,'.','') = ? ";
            parStr.add(NCM);
        }

        SQLiteDatabase db1 = getReadableDatabase();
        // Parameters bind in the order they were added, UF first and then NCM; when there are
        // none, null is passed as the argument array.
        Cursor c1 = db1.rawQuery(Select, parStr.size() > 0 ? parStr.toArray(new String[0]): null);

        // When no row matches, the method returns an empty list rather than null.
        if (c1.moveToFirst())
        {
            do{
                TABELA_TIPI_UF T = new TABELA_TIPI_UF();
                T.setNCM            (c1.getString   (	c1.getColumnIndex("NCM")          ));
                T.setUF             (c1.getString   (	c1.getColumnIndex("UF")           ));
                T.setALQ_FCP        (UtilCalculos.ConvertValorToBigDecimal(c1.getFloat    (	c1.getColumnIndex("ALQ_FCP")      ),2));

                TabelaTipiUFResult.add(T);

            } while (c1.moveToNext());
        }

        c1.close();
        db1.close();

        return TabelaTipiUFResult;
    }
}
