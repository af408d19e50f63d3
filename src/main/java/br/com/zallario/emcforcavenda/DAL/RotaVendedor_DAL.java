/*
 * Handles ROTA_VENDEDOR rows keyed by RTV_CODIGO in the local SQLite database. Each row holds a
 * description, a VND_CODIGO, a status, four dates and the RTV_SABADO and RTV_DOMINGO fields. Dates
 * go to and from text through the inherited parseDateFormat. Every method opens a database handle
 * and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR;

import java.util.ArrayList;
import java.util.List;

public class RotaVendedor_DAL extends DatabaseForcaVenda{

    public RotaVendedor_DAL(Context context) {
        super(context);
    }

    public void InsertRotaVendedor(ROTA_VENDEDOR pRotaVendedor){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The key comes from the entity, so the caller supplies RTV_CODIGO.
        values.put("RTV_CODIGO", pRotaVendedor.getRTV_CODIGO());
        values.put("RTV_DESCRICAO", pRotaVendedor.getRTV_DESCRICAO());
        // All four date fields are formatted with parseDateFormat, the same formatter the search
        // uses to parse them back.
        values.put("RTV_DATA_CRICAO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_CRICAO()));
        values.put("RTV_DATA_ALTERACAO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_ALTERACAO()));
        values.put("VND_CODIGO", pRotaVendedor.getVND_CODIGO());
        values.put("RTV_STATUS", pRotaVendedor.getRTV_STATUS());
        values.put("RTV_DATA_INICIO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_INICIO()));
        values.put("RTV_DATA_FIM", parseDateFormat.format(pRotaVendedor.getRTV_DATA_FIM()));
        // RTV_SABADO and RTV_DOMINGO are stored as the entity gives them and read back with
        // getString.
        values.put("RTV_SABADO", pRotaVendedor.getRTV_SABADO());
        values.put("RTV_DOMINGO", pRotaVendedor.getRTV_DOMINGO());

        db.insert("ROTA_VENDEDOR", null, values);
        db.close();
    }

    public int UpdateRotaVendedor(ROTA_VENDEDOR pRotaVendedor){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("RTV_DESCRICAO", pRotaVendedor.getRTV_DESCRICAO());
        values.put("RTV_DATA_CRICAO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_CRICAO()));
        values.put("RTV_DATA_ALTERACAO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_ALTERACAO()));
        values.put("VND_CODIGO", pRotaVendedor.getVND_CODIGO());
        values.put("RTV_STATUS", pRotaVendedor.getRTV_STATUS());
        values.put("RTV_DATA_INICIO", parseDateFormat.format(pRotaVendedor.getRTV_DATA_INICIO()));
        values.put("RTV_DATA_FIM", parseDateFormat.format(pRotaVendedor.getRTV_DATA_FIM()));
        values.put("RTV_SABADO", pRotaVendedor.getRTV_SABADO());
        values.put("RTV_DOMINGO", pRotaVendedor.getRTV_DOMINGO());

        // RTV_CODIGO selects the row and is never rewritten. Every other column is overwritten,
        // including RTV_DATA_CRICAO, and the result is 0 when no route has that code.
        int linhasAlteradas = db.update("ROTA_VENDEDOR", values, "RTV_CODIGO = ?", new String[] { String.valueOf(pRotaVendedor.getRTV_CODIGO()) });

        db.close();

        return linhasAlteradas;
    }

    public void DeleteRotaVendedor(int pRtvCodigo){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ROTA_VENDEDOR", "RTV_CODIGO = ?", new String[] { String.valueOf(pRtvCodigo) });
        db.close();
    }

    public void DeleteRotaVendedorTodosRegistros(){
        SQLiteDatabase db = this.getWritableDatabase();
        // An empty where clause produces no WHERE, so all routes are removed.
        db.delete("ROTA_VENDEDOR", "", null);
        db.close();
    }

    public List<ROTA_VENDEDOR> BuscarRotaVendedor() {
        List<ROTA_VENDEDOR> lista = new ArrayList<ROTA_VENDEDOR>();

        // There is no filter and no ORDER BY, so the list holds every route in whatever order
        // SQLite returns them.
        String selectQuery = "SELECT  * FROM ROTA_VENDEDOR";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table leaves moveToFirst false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                ROTA_VENDEDOR oRotaVendedor = new ROTA_VENDEDOR();
                oRotaVendedor.setRTV_CODIGO(cursor.getInt(cursor.getColumnIndex("RTV_CODIGO")));
                oRotaVendedor.setRTV_DESCRICAO(cursor.getString(cursor.getColumnIndex("RTV_DESCRICAO")));

                // Each date has its own try, so a column that fails to parse leaves only that
                // field as constructed while the others are still set.
                try{ oRotaVendedor.setRTV_DATA_CRICAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("RTV_DATA_CRICAO")))); }catch (Exception e){};
                try{ oRotaVendedor.setRTV_DATA_ALTERACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("RTV_DATA_ALTERACAO")))); }catch (Exception e){};

                oRotaVendedor.setVND_CODIGO(cursor.getString(cursor.getColumnIndex("VND_CODIGO")));
                oRotaVendedor.setRTV_STATUS(cursor.getString(cursor.getColumnIndex("RTV_STATUS")));

                try{ oRotaVendedor.setRTV_DATA_INICIO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("RTV_DATA_INICIO")))); }catch (Exception e){};
                try{ oRotaVendedor.setRTV_DATA_FIM(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("RTV_DATA_FIM")))); }catch (Exception e){};

                oRotaVendedor.setRTV_SABADO(cursor.getString(cursor.getColumnIndex("RTV_SABADO")));
                oRotaVendedor.setRTV_DOMINGO(cursor.getString(cursor.getColumnIndex("RTV_DOMINGO")));

                lista.add(oRotaVendedor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return lista;
    }

}
