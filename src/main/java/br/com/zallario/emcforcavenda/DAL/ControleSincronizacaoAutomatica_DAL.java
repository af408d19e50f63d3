/*
 * Keeps one sync-control record in the CONTROLE_SINC_AUTO table, holding a CODIGO and two dates,
 * the last synchronisation and the last validation. On write, each date is turned into text with
 * the inherited parseDateFormat, and a null date is stored as an empty string. On read, null or
 * empty text becomes a null date. BuscarControleSincAuto creates the row with CODIGO 1 when the
 * table is empty, so callers can then update it by CODIGO. Each method opens its own database
 * handle and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CONTROLE_SINC_AUTO;

public class ControleSincronizacaoAutomatica_DAL extends DatabaseForcaVenda {

    public ControleSincronizacaoAutomatica_DAL(Context context) {
        super(context);
    }

    /**
     * Writes a new row with the given CODIGO and both dates as text. Null dates are stored as
     * empty strings.
     */
    public void InsertControleSincAuto (CONTROLE_SINC_AUTO controle) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO", controle.getCODIGO());

        // Storing "" instead of SQL NULL keeps both cases readable, because BuscarControleSincAuto
        // treats null and empty text alike as "no date".
        if (controle.getDT_ULTIMA_SINCRONIZACAO() != null) {
            values.put("DT_ULTIMA_SINCRONIZACAO", parseDateFormat.format(controle.getDT_ULTIMA_SINCRONIZACAO()));
        } else {
            values.put("DT_ULTIMA_SINCRONIZACAO", "");
        }

        if (controle.getDT_ULTIMA_VALIDACAO() != null) {
            values.put("DT_ULTIMA_VALIDACAO", parseDateFormat.format(controle.getDT_ULTIMA_VALIDACAO()));
        } else {
            values.put("DT_ULTIMA_VALIDACAO", "");
        }

        db.insert("CONTROLE_SINC_AUTO", null, values);
        db.close();
    }

    /**
     * Rewrites both dates of the row whose CODIGO matches the entity. CODIGO is also put back with
     * the same value. If no row has that CODIGO, nothing changes and nothing is reported, since
     * the update count is discarded.
     */
    public void UpdateControleSincAuto(CONTROLE_SINC_AUTO controle) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO", controle.getCODIGO());

        if (controle.getDT_ULTIMA_SINCRONIZACAO() != null) {
            values.put("DT_ULTIMA_SINCRONIZACAO", parseDateFormat.format(controle.getDT_ULTIMA_SINCRONIZACAO()));
        } else {
            values.put("DT_ULTIMA_SINCRONIZACAO", "");
        }

        if (controle.getDT_ULTIMA_VALIDACAO() != null) {
            values.put("DT_ULTIMA_VALIDACAO", parseDateFormat.format(controle.getDT_ULTIMA_VALIDACAO()));
        } else {
            values.put("DT_ULTIMA_VALIDACAO", "");
        }

        // updating row
        db.update("CONTROLE_SINC_AUTO", values, "CODIGO = ?", new String[] { String.valueOf(controle.getCODIGO()) });
        db.close();
    }

    /**
     * Reads every row but returns only the last one the cursor visits. If there are no rows, it
     * inserts and returns a default record with CODIGO 1 and no dates.
     */
    public CONTROLE_SINC_AUTO BuscarControleSincAuto () {
        CONTROLE_SINC_AUTO controle = null;

        // Select All Query
        String selectQuery = "SELECT * FROM CONTROLE_SINC_AUTO";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows, keeping the last one read
        if (cursor.moveToFirst()) {
            do {
                controle = new CONTROLE_SINC_AUTO();

                controle.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));

                if (cursor.getString(cursor.getColumnIndex("DT_ULTIMA_SINCRONIZACAO")) != null && !cursor.getString(cursor.getColumnIndex("DT_ULTIMA_SINCRONIZACAO")).equals("")) {
                    try {
                        // If the stored text does not parse, the exception is swallowed and the
                        // setter is not called, so the date keeps whatever the new entity holds.
                        controle.setDT_ULTIMA_SINCRONIZACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DT_ULTIMA_SINCRONIZACAO"))));
                    } catch (Exception e) {
                    }
                } else {
                    controle.setDT_ULTIMA_SINCRONIZACAO(null);
                }

                if (cursor.getString(cursor.getColumnIndex("DT_ULTIMA_VALIDACAO")) != null && !cursor.getString(cursor.getColumnIndex("DT_ULTIMA_VALIDACAO")).equals("")) {
                    try {
                        controle.setDT_ULTIMA_VALIDACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DT_ULTIMA_VALIDACAO"))));
                    } catch (Exception e) {
                    }
                } else {
                    controle.setDT_ULTIMA_VALIDACAO(null);
                }

            } while (cursor.moveToNext());
        }
        // The cursor and handle are closed before InsertControleSincAuto runs, because that method
        // opens and closes its own writable handle.
        cursor.close();
        db.close();

        // no control row yet: create the default one
        if (controle == null) {
            controle = new CONTROLE_SINC_AUTO();
            controle.setCODIGO(1);
            this.InsertControleSincAuto(controle);
        }

        return controle;
    }

}
