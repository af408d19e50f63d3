/*
 * Keeps the PROMOCAO_PRODUTOS_FORMA_PAGTO table, where each row links a promotion, identified by
 * ID_PROMOCAO together with ORIGEM, to one payment condition code. Rows are added one per insert
 * call, removed all at once, and read back with optional id and origin filters.
 * PromocaoProdutos_DAL calls the reader with both filters null to load every row and attach the
 * codes to its promotions. Each method opens and closes its own database handle.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS_FORMA_PAGTO;

import java.util.ArrayList;
import java.util.List;

public class PromocaoProdutosFormaPagto_DAL extends DatabaseForcaVenda {

    /**
     * CONSTRUCT
     */
    public PromocaoProdutosFormaPagto_DAL(final Context context) {
        super(context);
    }
    /**
     * INSERT PROMOCAO
     *
     * @param promoCondPagto
     */
    public void InsertPromocaoProdutosFormaPagto(PROMOCAO_PRODUTOS_FORMA_PAGTO promoCondPagto) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID_PROMOCAO", promoCondPagto.getID_PROMOCAO());
        values.put("ORIGEM", promoCondPagto.getORIGEM());
        values.put("CODIGO_CONDICAO_PAGTO", promoCondPagto.getCODIGO_CONDICAO_PAGTO());

        db.insert("PROMOCAO_PRODUTOS_FORMA_PAGTO", null, values);
        db.close();
    }

    /**
     * A null where clause removes every row of the table, whatever promotion or origin it belongs
     * to.
     */
    public void DeleteTodasPromocaoProdutosFormaPagto() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PROMOCAO_PRODUTOS_FORMA_PAGTO", null, null);
        db.close();
    }

    /**
     * LOAD ALL PROMOCOES
     *
     * @return List<PROMOCAO_PRODUTOS_FORMA_PAGTO>
     */
    public List<PROMOCAO_PRODUTOS_FORMA_PAGTO> BuscarPromocaoProdutosFormaPagto(Integer idpromocao, String origem) {

        // "WHERE 1 = 1" lets every optional filter begin with AND no matter which filters are
        // present.
        String columns = "SELECT  * FROM PROMOCAO_PRODUTOS_FORMA_PAGTO WHERE 1 = 1 ";
        List<String> listaParams = new ArrayList<String>();


        if(idpromocao != null) {
            // The id is appended as a number in the SQL text, so only the origin goes into
            // listaParams.
            columns += " AND ID_PROMOCAO = " +idpromocao;
        }


        // An empty origin is treated like null and adds no filter.
        if (origem != null && !origem.equals("")) {
            columns += " AND ORIGEM = ?";
            listaParams.add(origem);
        }

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(columns, listaParams.size() > 0 ? listaParams.toArray(new String[]{}) : null);
        // The list is sized from the cursor's row count before any row is read.
        List<PROMOCAO_PRODUTOS_FORMA_PAGTO> formaproduto = new ArrayList<PROMOCAO_PRODUTOS_FORMA_PAGTO>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                PROMOCAO_PRODUTOS_FORMA_PAGTO promoCondPagto = new PROMOCAO_PRODUTOS_FORMA_PAGTO();

                promoCondPagto.setID_PROMOCAO(cursor.getInt(cursor.getColumnIndex("ID_PROMOCAO")));
                promoCondPagto.setORIGEM(cursor.getString(cursor.getColumnIndex("ORIGEM")));
                promoCondPagto.setCODIGO_CONDICAO_PAGTO(cursor.getInt(cursor.getColumnIndex("CODIGO_CONDICAO_PAGTO")));

                formaproduto.add(promoCondPagto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return formaproduto;
    }

}
