/*
 * Keeps the list of devices in EQUIPAMENTOS, each a CODIGO with an operator name. It can insert
 * one device, delete them all, and list them all. The list is sorted by operator name through the
 * query's ORDER BY, so callers get that order without sorting. Both CODIGO and NOME_OPERADOR are
 * read back as strings.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.EQUIPAMENTOS;

import java.util.ArrayList;
import java.util.List;

public class Equipamento_DAL extends DatabaseForcaVenda {

    public Equipamento_DAL(Context context) {
        super(context);
    }

    /**
     * Writes one device row with its code and operator name.
     */
    public void InsertEquipamento (EQUIPAMENTOS novoEquipamento) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO", novoEquipamento.getCODIGO());
        values.put("NOME_OPERADOR", novoEquipamento.getNOME_OPERADOR());

        db.insert("EQUIPAMENTOS", null, values);
        db.close();
    }

    public void DeleteTodosEquipamento() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EQUIPAMENTOS", null, null);
        db.close();
    }

    /**
     * Returns every device, or an empty list when the table has no rows.
     */
    public List<EQUIPAMENTOS> BuscarEquipamentos() {
        // array of devices
        List<EQUIPAMENTOS> equipamentosArrayList = new ArrayList<EQUIPAMENTOS>();

        // Select All Query
        String selectQuery = "SELECT  * FROM EQUIPAMENTOS ORDER BY  EQUIPAMENTOS.NOME_OPERADOR";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EQUIPAMENTOS novoEquipamento = new EQUIPAMENTOS();
                novoEquipamento.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                novoEquipamento.setNOME_OPERADOR(cursor.getString(cursor.getColumnIndex("NOME_OPERADOR")));

                // Adding device to list
                equipamentosArrayList.add(novoEquipamento);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return equipamentosArrayList;
    }

}
