package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PAGAMENTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the PAGAMENTO table. Every method opens and closes its own database handle.
 */
public class Pagamento_DAL extends DatabaseForcaVenda {

    public Pagamento_DAL(Context context) {
        super(context);
    }

    /**
     * The row keeps the caller's ID. PERC_AJUSTE must not be null, since it is converted to text
     * below.
     */
    public void InsertPagamento(PAGAMENTO item) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("ID", item.getID());
        values.put("DESCRICAO", item.getDESCRICAO());
        values.put("VALOR_MINIMO", item.getVALOR_MINIMO());
        values.put("FLG_UTILIZA_ENTRADA", item.getFLG_UTILIZA_ENTRADA());
        values.put("TIPO_AJUSTE", item.getTIPO_AJUSTE());
        // toPlainString writes the percentage without exponent notation, so 10 is stored as "10"
        // rather than "1E+1".
        values.put("PERC_AJUSTE", item.getPERC_AJUSTE().toPlainString());
        values.put("DINHEIRO", item.getDINHEIRO());
        values.put("CHEQUE_VISTA", item.getCHEQUE_VISTA());
        values.put("TICKET", item.getTICKET());
        values.put("CARTAO_ENTRADA", item.getCARTAO_ENTRADA());
        values.put("PRAZO", item.getPRAZO());
        values.put("CARTAO_PRAZO", item.getCARTAO_PRAZO());
        values.put("CHEQUE_PRE", item.getCHEQUE_PRE());

        // Insert the new row
        db.insert("PAGAMENTO", null, values);
        db.close();
    }

    public void DeleteTodosPagamentos() {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("PAGAMENTO", null, null);
        db.close();
    }

    /**
     * BuscarPagamentos
     *
     * @param ID - Caso seja informado, buscara apenas o pagamento que corresponde ao Id, caso contrario buscara todos os pagamentos
     */
    public List<PAGAMENTO> BuscarPagamentos(Integer ID) {
        //Array para montar Lista de Pagamentos
        List<PAGAMENTO> itens = new ArrayList<PAGAMENTO>();

        String queryBuscarPagamentos = "SELECT  * FROM PAGAMENTO";

        // Always true, so the optional ID filter can be appended as " AND ...".
        queryBuscarPagamentos = queryBuscarPagamentos + " WHERE 1 = 1 ";

        List<String> argsWhere = new ArrayList<String>();

        if (ID != null) {
            queryBuscarPagamentos = queryBuscarPagamentos + " AND PAGAMENTO.ID = ? ";

            argsWhere.add(String.valueOf(ID));
        }

        // Ordered by description whether one ID or all rows are requested.
        queryBuscarPagamentos = queryBuscarPagamentos + " ORDER BY DESCRICAO";

        // Array de argumentos
        String[] args = null;

        // Verificando se existe argumentos
        if (argsWhere.size() > 0) {
            args = argsWhere.toArray(new String[0]);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(queryBuscarPagamentos, args);

        // Fazendo um loop por todas as linhas e adicionado
        // na lsita / array
        if (cursor.moveToFirst()) {
            do {

                PAGAMENTO p = new PAGAMENTO();

                p.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                p.setDESCRICAO(cursor.getString(cursor
                        .getColumnIndex("DESCRICAO")));
                // VALOR_MINIMO comes back as a float, so only float precision survives the round
                // trip.
                p.setVALOR_MINIMO(cursor.getFloat(cursor
                        .getColumnIndex("VALOR_MINIMO")));
                p.setFLG_UTILIZA_ENTRADA(cursor.getString(cursor
                        .getColumnIndex("FLG_UTILIZA_ENTRADA")));
                p.setTIPO_AJUSTE(cursor.getString(cursor
                        .getColumnIndex("TIPO_AJUSTE")));
                // The value is read as a double, so a stored 0.1 comes back as 0.1.
                p.setPERC_AJUSTE(BigDecimal.valueOf(cursor
                        .getDouble(cursor
                                .getColumnIndex("PERC_AJUSTE"))));
                p.setDINHEIRO(cursor.getString(cursor
                        .getColumnIndex("DINHEIRO")));
                p.setCHEQUE_VISTA(cursor.getString(cursor
                        .getColumnIndex("CHEQUE_VISTA")));
                p.setTICKET(cursor.getString(cursor
                        .getColumnIndex("TICKET")));
                p.setCARTAO_ENTRADA(cursor.getString(cursor
                        .getColumnIndex("CARTAO_ENTRADA")));
                p.setPRAZO(cursor.getString(cursor
                        .getColumnIndex("PRAZO")));
                p.setCARTAO_PRAZO(cursor.getString(cursor
                        .getColumnIndex("CARTAO_PRAZO")));
                p.setCHEQUE_PRE(cursor.getString(cursor
                        .getColumnIndex("CHEQUE_PRE")));

                itens.add(p);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return itens;
    }

}
