/*
 * Saves, deletes and lists the PEDIDO_PRODUTO_PROMOCAO_BENEFICIO rows of an order, matched by
 * NUMERO_PEDIDO, in the same way as the activator table. Quantities are written as plain decimal
 * text from a BigDecimal and read back as a float that UtilCalculos.ConvertValorToBigDecimal
 * converts to a BigDecimal. Each method opens a database handle and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

public class PedidoProdutoPromocaoBeneficio_DAL extends DatabaseForcaVenda {
    public  PedidoProdutoPromocaoBeneficio_DAL(Context context){ super(context); }

    public void InsertPedidoProdutoPromocaoBeneficio(PEDIDO_PRODUTO_PROMOCAO_BENEFICIO pedidoProdutoPromocaoAtivador)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO_CHAVE", pedidoProdutoPromocaoAtivador.getCODIGO_CHAVE());
        values.put("NUMERO_PEDIDO", pedidoProdutoPromocaoAtivador.getNUMERO_PEDIDO());
        values.put("ID", pedidoProdutoPromocaoAtivador.getID());
        // toPlainString avoids exponent notation, so 2.5E+2 is stored as "250" rather than
        // "2.5E+2".
        values.put("QTDE_ITENS", pedidoProdutoPromocaoAtivador.getQTDE_ITENS().toPlainString());

        db.insert("PEDIDO_PRODUTO_PROMOCAO_BENEFICIO", null, values);
        db.close();
    }

    public void DeletePedidoProdutoPromocaoBeneficio(String numPedido){
        SQLiteDatabase db = getWritableDatabase();

        // A null order number becomes the text "null" through String.valueOf, so it matches only
        // rows holding that text.
        db.delete("PEDIDO_PRODUTO_PROMOCAO_BENEFICIO", "NUMERO_PEDIDO = ?",
                new String[] { String.valueOf(numPedido) });
        db.close();
    }

    public List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> BuscarPedidoProdutoPromocaoBeneficio(String numPedido)
    {
        String selectQuery = "";
        String[] selectionArgs = null;

        // A null or empty order number drops the filter and returns the benefit rows of every
        // order.
        if(numPedido != null && !numPedido.equals("")){
            selectQuery = "SELECT  * FROM PEDIDO_PRODUTO_PROMOCAO_BENEFICIO WHERE NUMERO_PEDIDO = ?";
            selectionArgs = new String[] { numPedido };
        }else{
            selectQuery = "SELECT  * FROM PEDIDO_PRODUTO_PROMOCAO_BENEFICIO";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // Presizing the list with getCount means it holds exactly the rows read, with no regrowth.
        List<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> pedido_produto_promocao_beneficioList = new ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                PEDIDO_PRODUTO_PROMOCAO_BENEFICIO pedidoProdutoPromocaoBeneficio = new PEDIDO_PRODUTO_PROMOCAO_BENEFICIO();
                pedidoProdutoPromocaoBeneficio.setCODIGO_CHAVE(cursor.getInt(cursor.getColumnIndex("CODIGO_CHAVE")));
                pedidoProdutoPromocaoBeneficio.setNUMERO_PEDIDO(cursor.getString(cursor.getColumnIndex("NUMERO_PEDIDO")));
                pedidoProdutoPromocaoBeneficio.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                // ID_INICIAL is filled from the same ID column, so both fields start equal for
                // every row read.
                pedidoProdutoPromocaoBeneficio.setID_INICIAL(cursor.getInt(cursor.getColumnIndex("ID")));
                // getFloat reads the stored quantity at float precision before
                // ConvertValorToBigDecimal receives it together with 3.
                pedidoProdutoPromocaoBeneficio.setQTDE_ITENS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_ITENS")),3));

                pedido_produto_promocao_beneficioList.add(pedidoProdutoPromocaoBeneficio);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return pedido_produto_promocao_beneficioList;
    }
}
