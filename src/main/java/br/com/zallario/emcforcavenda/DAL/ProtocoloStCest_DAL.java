/*
 * Stores and reads PROTOCOLO_ST_CEST rows in the local SQLite database through the helper
 * inherited from DatabaseForcaVenda. The three BigDecimal fields are written as plain decimal text
 * and read back through getFloat and UtilCalculos.ConvertValorToBigDecimal, so they do not come
 * back exactly as written. Each method opens its own database handle and closes it before
 * returning, so calls share no open connection.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_CEST;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

public class ProtocoloStCest_DAL extends DatabaseForcaVenda{

    public ProtocoloStCest_DAL(Context context) {
        super(context);
    }

    public void InsertProtocoloStCest(PROTOCOLO_ST_CEST pProtocoloStCest){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("CODIGO_PROTOCOLO_ST", pProtocoloStCest.getCODIGO_PROTOCOLO_ST());
        values.put("ANEXO_CEST", pProtocoloStCest.getANEXO_CEST());
        values.put("COD_CEST", pProtocoloStCest.getCOD_CEST());
        // toPlainString keeps the text free of exponent notation, so a BigDecimal of 1E+1 is
        // stored as "10". A null value stores SQL NULL.
        values.put("MVA", pProtocoloStCest.getCEST_MVA() != null ? pProtocoloStCest.getCEST_MVA().toPlainString() : null);
        values.put("ALQ_ST", pProtocoloStCest.getALQ_ST1() != null ? pProtocoloStCest.getALQ_ST1().toPlainString() : null);
        values.put("REDUCAO_BASE", pProtocoloStCest.getREDUCAO_BASE() != null ? pProtocoloStCest.getREDUCAO_BASE().toPlainString() : null);


        db.insert("PROTOCOLO_ST_CEST", null, values);
        db.close();
    }

    public void DeleteTodosProtocoloStCest(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row in the table.
        db.delete("PROTOCOLO_ST_CEST", null, null);
        db.close();
    }

    public List<PROTOCOLO_ST_CEST> BuscarProtocoloStCest(Integer pCodigoProtocoloSt) {
        String selectQuery;
        List<PROTOCOLO_ST_CEST> lista = new ArrayList<PROTOCOLO_ST_CEST>();
        List<String> parametros = new ArrayList<String>();

        // A null code lists every row. The (1 = 1) base keeps both query forms valid, so further
        // AND clauses can be appended the same way.
        if(pCodigoProtocoloSt != null) {
            parametros.add(String.valueOf(pCodigoProtocoloSt));

            selectQuery = "SELECT * FROM PROTOCOLO_ST_CEST " +
                    "WHERE (1 = 1) " +
                    " AND CODIGO_PROTOCOLO_ST = ? ";
        }else{
            selectQuery = "SELECT * FROM PROTOCOLO_ST_CEST " +
                    "WHERE (1 = 1) ";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        // With no filter the selection args are passed as null, because the query then has no
        // placeholder.
        Cursor cursor = db.rawQuery(selectQuery, parametros.size() > 0 ? parametros.toArray(new String[0]) : null);

        if (cursor.moveToFirst()) {
            do {
                PROTOCOLO_ST_CEST oProtocoloStCest = new PROTOCOLO_ST_CEST();
                oProtocoloStCest.setCODIGO_PROTOCOLO_ST(cursor.getInt(cursor.getColumnIndex("CODIGO_PROTOCOLO_ST")));
                oProtocoloStCest.setANEXO_CEST(cursor.getString(cursor.getColumnIndex("ANEXO_CEST")));
                oProtocoloStCest.setCOD_CEST(cursor.getString(cursor.getColumnIndex("COD_CEST")));
                // getFloat returns a primitive, so a NULL written by the insert comes back as a
                // number rather than null. The value also passes through float precision before it
                // is converted with 2 as the second argument.
                oProtocoloStCest.setCEST_MVA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MVA")), 2));
                oProtocoloStCest.setALQ_ST1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALQ_ST")), 2));
                oProtocoloStCest.setREDUCAO_BASE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("REDUCAO_BASE")), 2));

                lista.add(oProtocoloStCest);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

}
