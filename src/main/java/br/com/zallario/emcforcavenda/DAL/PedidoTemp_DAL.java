/*
 * Reads and writes draft orders in the PEDIDO_TEMP table through the SQLite helper inherited from
 * DatabaseForcaVenda. Insert, update and delete each open a writable database, do one statement
 * keyed by NUMERO and close it again. The search builds its SQL from whichever filters are given
 * and joins CLIENTES to add the client's name. It maps each row back into a PEDIDO_TEMP. Dates go
 * through the inherited parseDateFormat both ways, so a stored DATA only reads back if it matches
 * that format.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PedidoTemp_DAL extends DatabaseForcaVenda {

    public PedidoTemp_DAL(Context context) {
        super(context);
    }

    public void InsertPedidoTemp(PEDIDO_TEMP pedido_temp){

        final SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("NUMERO", pedido_temp.getNUMERO());
        // DATA is stored as text in the inherited parseDateFormat, the same format the search uses
        // to parse it and to compare ranges.
        values.put("DATA", parseDateFormat.format(pedido_temp.getDATA()));
        values.put("CLIENTE", pedido_temp.getCLIENTE());
        values.put("COD_TABELA_PRECO", pedido_temp.getCOD_TABELA_PRECO());
        // The markup goes in as plain decimal text with no exponent, so a value such as 1E+1 is
        // stored as 10.
        values.put("PERC_MARKUP_VENDA", pedido_temp.getPERC_MARKUP_VENDA().toPlainString());
        values.put("OBSERVACAO_COBRANCA", pedido_temp.getOBSERVACAO_COBRANCA());

        db.insert("PEDIDO_TEMP", null, values);

        db.close();
    }
    /**
     * Returns how many rows matched NUMERO, so 0 means no draft order with that number exists.
     * NUMERO itself is only the key and is never changed here.
     */
    public int UpdatePedidoTemp(PEDIDO_TEMP pedido_temp){

        final SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("DATA", parseDateFormat.format(pedido_temp.getDATA()));
        values.put("CLIENTE", pedido_temp.getCLIENTE());
        values.put("COD_TABELA_PRECO", pedido_temp.getCOD_TABELA_PRECO());
        values.put("PERC_MARKUP_VENDA", pedido_temp.getPERC_MARKUP_VENDA().toPlainString());
        values.put("OBSERVACAO_COBRANCA", pedido_temp.getOBSERVACAO_COBRANCA());

        int i = db.update("PEDIDO_TEMP", //table
                values, // column/value
                "NUMERO = ?", // selections
                new String[] { pedido_temp.getNUMERO() }); //selection args

        db.close();
        return i;
    }
    public void DeletePedidoTemp(String Numero){

        final SQLiteDatabase db = getWritableDatabase();
        db.delete("PEDIDO_TEMP", "NUMERO = ?", new String[] { Numero });
        db.close();
    }
    /**
     * Every filter is optional. A null or empty string, or a null date, leaves that condition out,
     * so with no filters every draft order is returned, newest DATA first.
     */
    public List<PEDIDO_TEMP> BuscarPedidosTemp(String numeroPedido, Date dataInicio, Date dataFim, String nomeCliente){

        List<PEDIDO_TEMP> listPedidoTemp = new ArrayList<>();

        String SELECT="";
        List<String> paramNomes = new ArrayList();

        // The LEFT JOIN keeps orders whose CLIENTE has no row in CLIENTES, and NOME_CLIENTE is
        // then null. WHERE 1 = 1 lets every optional filter start with AND.
        SELECT ="SELECT PEDIDO_TEMP.*, CLIENTES.NOME AS NOME_CLIENTE " +
                " FROM PEDIDO_TEMP" +
                " LEFT JOIN CLIENTES ON PEDIDO_TEMP.CLIENTE = CLIENTES.CODIGO " +
                " WHERE 1 = 1 " ;

        if (numeroPedido != null && !numeroPedido.equals("")) {
            SELECT += " AND PEDIDO_TEMP.NUMERO = ? ";
            // Arguments are added in the same order as their placeholders are appended, and
            // rawQuery binds them by that position.
            paramNomes.add(numeroPedido);
        }

        if (dataInicio != null) {
            // Both the stored DATA and the bound value go through Datetime, so the two are
            // compared as SQLite date-times and not as raw text.
            SELECT += " AND Datetime(strftime( '%Y-%m-%d', PEDIDO_TEMP.DATA)) >= Datetime(?) ";
            paramNomes.add(parseDateFormat.format(dataInicio));
        }

        if (dataFim != null) {
            SELECT += " AND Datetime(strftime( '%Y-%m-%d', PEDIDO_TEMP.DATA)) <= Datetime(?) ";
            paramNomes.add(parseDateFormat.format(dataFim));
        }

        if (nomeCliente != null && !nomeCliente.equals("")) {
            // The value is matched against PEDIDO_TEMP.CLIENTE, not against CLIENTES.NOME.
            SELECT += " AND PEDIDO_TEMP.CLIENTE = ? ";
            paramNomes.add(nomeCliente);
        }

        SELECT = SELECT.trim();

        SELECT += " ORDER BY PEDIDO_TEMP.DATA DESC";

        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build parameters (query)
        String[] selArgs = (paramNomes.size() > 0) ? paramNomes.toArray(new String[]{}) : null;

        // 3. go over each row, build and add to list
        Cursor cursor = db.rawQuery(SELECT, selArgs);

        listPedidoTemp = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                PEDIDO_TEMP pedido = new PEDIDO_TEMP();

                pedido.setNUMERO(cursor.getString(cursor.getColumnIndex("NUMERO")));
                try{
                    // A DATA that does not parse leaves the order with a null date instead of
                    // failing the whole search.
                    pedido.setDATA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA"))));
                }catch(ParseException ex){
                    pedido.setDATA(null);
                }
                pedido.setCLIENTE(cursor.getString(cursor.getColumnIndex("CLIENTE")));
                pedido.setCOD_TABELA_PRECO(cursor.getInt(cursor.getColumnIndex("COD_TABELA_PRECO")));
                pedido.setNOME_CLIENTE(cursor.getString(cursor.getColumnIndex("NOME_CLIENTE")));
                // The markup is read back as a float and passed to ConvertValorToBigDecimal with 2
                // as the scale argument.
                pedido.setPERC_MARKUP_VENDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERC_MARKUP_VENDA")), 2));
                pedido.setOBSERVACAO_COBRANCA(cursor.getString(cursor.getColumnIndex("OBSERVACAO_COBRANCA")));

                listPedidoTemp.add(pedido);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listPedidoTemp;
    }

}
