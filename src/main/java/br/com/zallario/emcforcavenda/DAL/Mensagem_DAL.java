/*
 * Stores, changes, removes and lists messages in the MSG_POCKET table, each public method opening
 * its own database handle from the inherited helper and closing it before returning. Inserts take
 * their primary key from BuscarMaiorCodigo, which reads the current highest CODIGO and adds one,
 * so keys are assigned here rather than by the table. Dates are written and read back as text
 * through the inherited parseDateFormat, so both directions depend on the same pattern.
 * BuscarMensagens builds its filter from whichever arguments are given and resolves a display name
 * for the other equipment of each message, falling back to a fixed label.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mensagem_DAL extends DatabaseForcaVenda {

    public Mensagem_DAL(Context context) {
        super(context);
    }

    public void InsertMensagem(MSG_POCKET item) {
        // Buscando a proxima chave primaria
        item.setCODIGO(BuscarMaiorCodigo());

        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("CODIGO", item.getCODIGO());
        values.put("POCKET_ORIGEM", item.getPOCKET_ORIGEM());
        values.put("ASSUNTO", item.getASSUNTO());
        values.put("MSG", item.getMSG());
        // Formatted with the same parseDateFormat that BuscarMensagens parses with, so the stored
        // text can be turned back into a Date.
        values.put("DATA", parseDateFormat.format(item.getDATA()));
        values.put("LIDA", item.getLIDA());
        values.put("TIPO", item.getTIPO());
        values.put("SINCRONIZADO", item.getSINCRONIZADO());
        values.put("POCKET_DESTINO", item.getPOCKET_DESTINO());

        // Insert the new row
        db.insert("MSG_POCKET", null, values);
        db.close();
    }

    /**
     * Retorna o maior codigo de mensagem gravado mais um.
     */
    private Integer BuscarMaiorCodigo() {
        Integer codigo = 0;

        List<MSG_POCKET> itens = new ArrayList<MSG_POCKET>();

        // MAX over an empty table still returns one row, with a NULL CODIGO, so the cursor below
        // is never empty.
        String queryBuscarPedidos = "SELECT MAX(MSG_POCKET.CODIGO) AS CODIGO "
                + " FROM MSG_POCKET";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(queryBuscarPedidos, null);

        // Lendo o maior codigo
        if (cursor.moveToFirst()) {
            // The aggregate yields a single row, so the loop body runs once and codigo ends up
            // holding the maximum.
            do {

                codigo = cursor.getInt(cursor.getColumnIndex("CODIGO"));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // Adding one turns the highest existing code into the next one to use, e.g. 41 becomes 42.
        codigo = codigo + 1;

        return codigo;
    }

    public int UpdateMensagem(MSG_POCKET item) {

        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // CODIGO is left out of the values, so an update never changes the key; it only picks the
        // row in the WHERE clause below.
        values.put("POCKET_ORIGEM", item.getPOCKET_ORIGEM());
        values.put("ASSUNTO", item.getASSUNTO());
        values.put("MSG", item.getMSG());
        values.put("DATA", parseDateFormat.format(item.getDATA()));
        values.put("LIDA", item.getLIDA());
        values.put("TIPO", item.getTIPO());
        values.put("SINCRONIZADO", item.getSINCRONIZADO());
        values.put("POCKET_DESTINO", item.getPOCKET_DESTINO());

        // Update the row, returning the number of rows affected
        int i = db.update("MSG_POCKET", values, "CODIGO = ?",
                new String[]{String.valueOf(item.getCODIGO())});

        db.close();
        // Zero means no row had the given CODIGO.
        return i;
    }

    public void DeleteMensagem(int CODIGO) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("MSG_POCKET", "CODIGO = ?",
                new String[]{String.valueOf(CODIGO)});
        db.close();
    }

    public void DeleteTodasMensagens() {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletando
        db.delete("MSG_POCKET", null, null);
        db.close();
    }

    public List<MSG_POCKET> BuscarMensagens(Integer CODIGO, String LIDA, String SINCRONIZADO, String TIPO) {

        //Array para montar Lista de Mensagens
        List<MSG_POCKET> itens = new ArrayList<MSG_POCKET>();

        // Montando a String para consultar Banco
        String queryBuscarPedidos = "SELECT MSG_POCKET.CODIGO"
                + ", MSG_POCKET.POCKET_ORIGEM"
                + ", MSG_POCKET.ASSUNTO"
                + ", MSG_POCKET.MSG"
                + ", MSG_POCKET.DATA"
                + ", MSG_POCKET.LIDA"
                + ", MSG_POCKET.TIPO"
                + ", MSG_POCKET.SINCRONIZADO"
                + ", MSG_POCKET.POCKET_DESTINO"
                + ", EQP_ORIGEM.NOME_OPERADOR"
                + " AS EQP_ORIGEM, EQP_DESTINO.NOME_OPERADOR"
                + " AS EQP_DESTINO ";

        // Corpo da String, onde sera juntado as tabelas
        queryBuscarPedidos = queryBuscarPedidos + " FROM MSG_POCKET"
                + " LEFT JOIN EQUIPAMENTOS AS EQP_ORIGEM"
                + " ON MSG_POCKET.POCKET_ORIGEM = EQP_ORIGEM.CODIGO "
                + " LEFT JOIN EQUIPAMENTOS AS EQP_DESTINO"
                + " ON MSG_POCKET.POCKET_DESTINO = EQP_DESTINO.CODIGO ";

        // The always-true condition lets each optional filter below be appended with AND without
        // tracking whether it is the first one.
        queryBuscarPedidos = queryBuscarPedidos + " WHERE 1 = 1 ";

        // Holds the bound values in the same order as the ? placeholders are appended, which
        // rawQuery needs to pair them up.
        List<String> argsWhere = new ArrayList<String>();

        if (CODIGO != null) {
            queryBuscarPedidos = queryBuscarPedidos + " AND MSG_POCKET.CODIGO = ? ";

            argsWhere.add(String.valueOf(CODIGO));
        }

        // An empty string is treated like null, so passing "" skips the LIDA filter instead of
        // matching empty values; SINCRONIZADO and TIPO follow the same rule.
        if (LIDA != null && !LIDA.equals("")) {
            queryBuscarPedidos = queryBuscarPedidos + " AND MSG_POCKET.LIDA = ? ";

            argsWhere.add(LIDA);
        }

        if (SINCRONIZADO != null && !SINCRONIZADO.equals("")) {
            queryBuscarPedidos = queryBuscarPedidos + " AND MSG_POCKET.SINCRONIZADO = ? ";

            argsWhere.add(SINCRONIZADO);
        }

        if (TIPO != null && !TIPO.equals("")) {
            queryBuscarPedidos = queryBuscarPedidos + " AND MSG_POCKET.TIPO = ? ";

            argsWhere.add(TIPO);
        }

        queryBuscarPedidos = queryBuscarPedidos + " ORDER BY  MSG_POCKET.DATA DESC ";

        // Array de argumentos
        String[] args = null;

        // Verificando se existe argumentos
        if (argsWhere.size() > 0) {
            // With no filters args stays null, which rawQuery accepts for a query without
            // placeholders.
            args = argsWhere.toArray(new String[0]);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(queryBuscarPedidos, args);

        // Fazendo um loop por todas as linhas e adicionado
        // na lsita / array
        if (cursor.moveToFirst()) {
            do {
                MSG_POCKET m = new MSG_POCKET();

                m.setCODIGO(cursor.getInt(cursor.getColumnIndex
                        ("CODIGO")));
                m.setPOCKET_ORIGEM(cursor.getString(cursor
                        .getColumnIndex("POCKET_ORIGEM")));
                m.setASSUNTO(cursor.getString(cursor
                        .getColumnIndex("ASSUNTO")));
                m.setMSG(cursor.getString(cursor
                        .getColumnIndex("MSG")));

                // A DATA value that cannot be parsed falls back to the current date instead of
                // aborting the whole list.
                try {
                    m.setDATA(parseDateFormat.parse(cursor.getString(cursor
                            .getColumnIndex("DATA"))));
                } catch (Exception e) {
                    m.setDATA(new Date());
                }

                m.setLIDA(cursor.getString(cursor
                        .getColumnIndex("LIDA")));

                m.setTIPO(cursor.getString(cursor
                        .getColumnIndex("TIPO")));

                m.setSINCRONIZADO(cursor.getString(cursor
                        .getColumnIndex("SINCRONIZADO")));

                m.setPOCKET_DESTINO(cursor.getString(cursor
                        .getColumnIndex("POCKET_DESTINO")));

                // For type R the name shown is the origin equipment's operator, for any other type
                // the destination's; both names come from the two LEFT JOINs on EQUIPAMENTOS.
                if (m.getTIPO().equals("R")) {
                    m.setPOCKET_DESTINO_ORIGEM_DESC(cursor.getString(cursor
                            .getColumnIndex("EQP_ORIGEM")));
                } else {
                    m.setPOCKET_DESTINO_ORIGEM_DESC(cursor.getString(cursor
                            .getColumnIndex("EQP_DESTINO")));
                }

                // A message whose equipment code matches no EQUIPAMENTOS row gets a null name from
                // the LEFT JOIN; that case and an empty name are both labelled "Central de
                // Pedidos".
                if (m.getPOCKET_DESTINO_ORIGEM_DESC() == null || m.getPOCKET_DESTINO_ORIGEM_DESC()
                        .equals("")) {
                    m.setPOCKET_DESTINO_ORIGEM_DESC("Central de Pedidos");
                }

                itens.add(m);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return itens;
    }

}
