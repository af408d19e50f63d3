package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.MOTIVOS_NAO_VENDA;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the MOTIVO_NAO_VENDA table. Every method opens and closes its own database
 * handle.
 */
public class MotivoNaoVenda_DAL extends DatabaseForcaVenda {

    public MotivoNaoVenda_DAL(Context context) {
        super(context);
    }

    /**
     * The row keeps the caller's MNV_CODIGO; no key is generated here.
     */
    public void InsertMotivoNaoVenda(MOTIVOS_NAO_VENDA item) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("MNV_CODIGO", item.getMNV_CODIGO());
        values.put("MNV_DESCRICAO", item.getMNV_DESCRICAO());
        values.put("MNV_STATUS", item.getMNV_STATUS());

        // Insert the new row
        db.insert("MOTIVO_NAO_VENDA", null, values);
        db.close();
    }

    public void DeleteTodosMotivoNaoVenda() {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("MOTIVO_NAO_VENDA", null, null);
        db.close();
    }

    /**
     * Returns every row in whatever order SQLite yields, since there is no ORDER BY. An empty
     * table gives an empty list.
     */
    public List<MOTIVOS_NAO_VENDA> BuscarMotivosNaoVenda() {

        // Montando a String para consultar Banco
        String queryBuscarMotivos = "SELECT  * FROM MOTIVO_NAO_VENDA";
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor = db1.rawQuery(queryBuscarMotivos, null);

        // Buscando e colocando os motivos na lsita
        List<MOTIVOS_NAO_VENDA> motivos = new ArrayList<MOTIVOS_NAO_VENDA>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                MOTIVOS_NAO_VENDA p = new MOTIVOS_NAO_VENDA();

                p.setMNV_CODIGO(cursor.getInt(cursor
                        .getColumnIndex("MNV_CODIGO")));

                p.setMNV_DESCRICAO(cursor.getString(cursor
                        .getColumnIndex("MNV_DESCRICAO")));

                p.setMNV_STATUS(cursor.getString(cursor
                        .getColumnIndex("MNV_STATUS")));

                motivos.add(p);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db1.close();
        return motivos;
    }

}
