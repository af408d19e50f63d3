/*
 * Loads the order history for PEDIDO_PRODUTOS joined to PEDIDO, optionally narrowed to one client
 * and one product code, newest first. The query text and the parameter list are built in step so
 * each placeholder gets its value in order. Each row becomes a HISTORICO_PRODUTO, and the cursor
 * and database are closed in a finally block even if reading fails.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.HISTORICO_PRODUTO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HistoricoProduto_DAL extends DatabaseForcaVenda {

    public HistoricoProduto_DAL(Context context) {
        super(context);
    }

    /**
     * Orders of TIPO_PEDIDO 'O' are excluded. The explicit IS NULL keeps orders with no type,
     * which a plain <> 'O' would drop. A null or empty client or product means that filter is not
     * applied.
     */
    public List<HISTORICO_PRODUTO> BuscarHistoricoProdutos(String cliente, String produto){

        List<HISTORICO_PRODUTO> lista = new ArrayList<>();

        List<String> listaParametros = new ArrayList<String>();

        String selectQuery = "SELECT PEDIDO.NUMERO, PEDIDO.SITUACAO, PEDIDO.DATA, PEDIDO_PRODUTOS.QUANTIDADE, PEDIDO_PRODUTOS.PRECO_VENDA, PEDIDO_PRODUTOS.TOTAL_ITEM " +
                "FROM PEDIDO_PRODUTOS INNER JOIN PEDIDO ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO.NUMERO " +
                " WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') ";

        if (cliente != null && !cliente.equals("")){
            selectQuery += "AND PEDIDO.CLIENTE = ? ";
            listaParametros.add(cliente);
        }

        if (produto != null && !produto.equals("")) {
            // The product matches either PRODUTO or COD_FRACIONADO, so the same value is bound
            // twice. The parentheses keep the OR from escaping the earlier AND conditions.
            selectQuery += "AND (PEDIDO_PRODUTOS.PRODUTO = ? ";
            listaParametros.add(produto);
            selectQuery += " OR PEDIDO_PRODUTOS.COD_FRACIONADO = ? ";
            listaParametros.add(produto);
            selectQuery += ") ";
        }

        // With no filters this gives one parameter-free query, and parametros stays null below.
        selectQuery = selectQuery.trim() + " ORDER BY DATA DESC ";

        String[] parametros = null;
        if (listaParametros.size() > 0){
            parametros = listaParametros.toArray(new String[0]);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, parametros);
        try {

        if (cursor.moveToFirst()) {
            do {
                HISTORICO_PRODUTO entity = new HISTORICO_PRODUTO();

                entity.setNUMERO_PEDIDO(cursor.getString(cursor.getColumnIndex("NUMERO")));

                // SITUACAO must be non-null. 'P' shows as PENDENTE and any other value shows as
                // ENVIADO.
                if (cursor.getString(cursor.getColumnIndex("SITUACAO")).equals("P")) {
                    entity.setSITUACAO("PENDENTE");
                } else {
                    entity.setSITUACAO("ENVIADO");
                }

                try {
                    entity.setDATA_PEDIDO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA"))));
                } catch (ParseException ex) {
                    entity.setDATA_PEDIDO(null);
                }

                // Amounts go through double into BigDecimal.valueOf, which uses the double's
                // shortest decimal form, so a stored 2.5 becomes 2.5 rather than a long binary
                // expansion.
                entity.setQTDE(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("QUANTIDADE"))));

                entity.setVALOR_UNIT(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_VENDA"))));

                entity.setVALOR_TOTAL(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("TOTAL_ITEM"))));

                lista.add(entity);
            } while (cursor.moveToNext());
        }

        } finally {
            cursor.close();
            db.close();
        }
        return lista;
    }
}
