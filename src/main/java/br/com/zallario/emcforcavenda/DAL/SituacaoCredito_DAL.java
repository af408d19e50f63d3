/*
 * Stores and reads per-client credit status rows in the SITUACAO_CREDITO SQLite table, using the
 * connection helper and parseDateFormat inherited from DatabaseForcaVenda. Writes turn each
 * BigDecimal amount into a plain decimal string and the update date into formatted text, or an
 * empty string when it is absent; the read turns them back into BigDecimal and Date values. Each
 * data method opens its own database handle and closes it before returning, so no connection is
 * held between calls. The update matches rows by CODIGO_CLIENTE, while the delete method clears
 * the whole table.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SituacaoCredito_DAL extends DatabaseForcaVenda {

    public SituacaoCredito_DAL(Context context){
        super(context);
    }

    //CRUD
    //C
    public void InsertSitucaoCredito(SITUACAO_CREDITO SitucaoCreditoSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("CODIGO_CLIENTE", SitucaoCreditoSave.getCODIGO_CLIENTE());
        // Every amount getter must return non-null here, since toPlainString is called on it
        // directly; toPlainString writes plain digits without an exponent, so a BigDecimal of 1E+3
        // is stored as "1000".
        values.put("VALOR_DEBITO_VENCIDO", SitucaoCreditoSave.getVALOR_DEBITO_VENCIDO().toPlainString());
        values.put("VALOR_DEBITO_REAJUSTADO", SitucaoCreditoSave.getVALOR_DEBITO_REAJUSTADO().toPlainString());
        values.put("VALOR_CONTAS_A_VENCER", SitucaoCreditoSave.getVALOR_CONTAS_A_VENCER().toPlainString());
        values.put("VALOR_CHEQUE_PRE_ATRASADO", SitucaoCreditoSave.getVALOR_CHEQUE_PRE_ATRASADO().toPlainString());
        values.put("VALOR_CHEQUE_PRE", SitucaoCreditoSave.getVALOR_CHEQUE_PRE().toPlainString());
        // The entity's VALOR_LIMITE1 maps to the VALOR_LIMITE column, and the read maps it back
        // the same way.
        values.put("VALOR_LIMITE", SitucaoCreditoSave.getVALOR_LIMITE1().toPlainString());
        values.put("VALOR_LIMITE_RESTANTE", SitucaoCreditoSave.getVALOR_LIMITE_RESTANTE().toPlainString());
        values.put("LIBERAR_CLIENTE", SitucaoCreditoSave.getLIBERAR_CLIENTE());
        // A missing date is stored as an empty string rather than NULL, and the read treats an
        // empty string as no date.
        if(SitucaoCreditoSave.getDATA_ATUALIZACAO() != null)
            values.put("DATA_ATUALIZACAO", parseDateFormat.format(SitucaoCreditoSave.getDATA_ATUALIZACAO()));
        else
            values.put("DATA_ATUALIZACAO", "");

        // Insert the new row
        db.insert("SITUACAO_CREDITO", null, values);

        db.close();
    }


    //U
    public int UpdateSitucaoCredito(SITUACAO_CREDITO SitucaoCreditoUpdate){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();
        // Every column except CODIGO_CLIENTE is rewritten, because CODIGO_CLIENTE is the key the
        // WHERE clause matches on.
        values.put("VALOR_DEBITO_VENCIDO", SitucaoCreditoUpdate.getVALOR_DEBITO_VENCIDO().toPlainString());
        values.put("VALOR_DEBITO_REAJUSTADO", SitucaoCreditoUpdate.getVALOR_DEBITO_REAJUSTADO().toPlainString());
        values.put("VALOR_CONTAS_A_VENCER", SitucaoCreditoUpdate.getVALOR_CONTAS_A_VENCER().toPlainString());
        values.put("VALOR_CHEQUE_PRE_ATRASADO", SitucaoCreditoUpdate.getVALOR_CHEQUE_PRE_ATRASADO().toPlainString());
        values.put("VALOR_CHEQUE_PRE", SitucaoCreditoUpdate.getVALOR_CHEQUE_PRE().toPlainString());
        values.put("VALOR_LIMITE", SitucaoCreditoUpdate.getVALOR_LIMITE1().toPlainString());
        values.put("VALOR_LIMITE_RESTANTE", SitucaoCreditoUpdate.getVALOR_LIMITE_RESTANTE().toPlainString());
        values.put("LIBERAR_CLIENTE", SitucaoCreditoUpdate.getLIBERAR_CLIENTE());
        if(SitucaoCreditoUpdate.getDATA_ATUALIZACAO() != null)
            values.put("DATA_ATUALIZACAO", parseDateFormat.format(SitucaoCreditoUpdate.getDATA_ATUALIZACAO()));
        else
            values.put("DATA_ATUALIZACAO", "");

        // Which row to update, based on the ID
        String selection = "CODIGO_CLIENTE = ?";
        // The client code is bound as a parameter, so its text is never spliced into the SQL.
        String[] selectionArgs = { String.valueOf(SitucaoCreditoUpdate.getCODIGO_CLIENTE()) };

        // The returned count is the number of rows that matched. It is 0 when no row exists for
        // that client, because update never inserts.
        int count = db.update("SITUACAO_CREDITO", values, selection, selectionArgs);

        db.close();

        return count;
    }


    //D
    public void DeleteSituacaoCredito(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("SITUACAO_CREDITO", selection, selectionArgs);
        // Passing a null selection to delete removes every row in the table, whatever the client.
        db.close();
    }


    //R
    public List<SITUACAO_CREDITO> BuscarSituacaoCredito(String CodigoCliente){

        List<SITUACAO_CREDITO> lst = new ArrayList<SITUACAO_CREDITO>();
        List<String> LSTParameters = new ArrayList<>();

        // With a null or empty client code, no filter is added and every credit row is returned.
        String SelectQuery = "SELECT  * FROM SITUACAO_CREDITO";

        if(CodigoCliente != null && !CodigoCliente.equals("")){

            SelectQuery += " WHERE SITUACAO_CREDITO.CODIGO_CLIENTE = ? ";
            LSTParameters.add(CodigoCliente);
        }

        String[] StringParametros = null;

        // The array stays null when there are no parameters, which matches a query with no
        // placeholders.
        if(LSTParameters.size() > 0){
            StringParametros = (String[]) LSTParameters.toArray(new String[0]);
        }

        // Get na instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor
        Cursor cursor = db.rawQuery(SelectQuery, StringParametros);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SITUACAO_CREDITO obj = new SITUACAO_CREDITO();

                obj.setCODIGO_CLIENTE(cursor.getString(cursor.getColumnIndex("CODIGO_CLIENTE")));
                // An empty or unparseable date becomes null, so one bad value does not stop the
                // rest of the rows from loading.
                if(cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")).equals(""))
                    try{
                        obj.setDATA_ATUALIZACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO"))));
                    }catch(Exception ex){
                        obj.setDATA_ATUALIZACAO(null);
                    }
                else
                    obj.setDATA_ATUALIZACAO(null);

                // Amounts are read as double, so the stored value comes back (a float would turn
                // 420.93 into 420.92999...).
                obj.setVALOR_CHEQUE_PRE(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_CHEQUE_PRE"))));
                obj.setVALOR_CHEQUE_PRE_ATRASADO(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_CHEQUE_PRE_ATRASADO"))));
                obj.setVALOR_CONTAS_A_VENCER(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_CONTAS_A_VENCER"))));
                obj.setVALOR_DEBITO_REAJUSTADO(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_DEBITO_REAJUSTADO"))));
                obj.setVALOR_DEBITO_VENCIDO(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_DEBITO_VENCIDO"))));
                // This column is read into VALOR_LIMITE1, the same pairing the insert and update
                // use.
                obj.setVALOR_LIMITE1(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_LIMITE"))));
                obj.setVALOR_LIMITE_RESTANTE(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_LIMITE_RESTANTE"))));

                obj.setLIBERAR_CLIENTE(cursor.getString(cursor.getColumnIndex("LIBERAR_CLIENTE")));

                // Neither the insert nor the update method writes this column. If parsing fails
                // here, the field keeps whatever the new object holds instead of being set to
                // null.
                if(cursor.getString(cursor.getColumnIndex("DATA_DEBITO_MAIS_ANTIGO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_DEBITO_MAIS_ANTIGO")).equals(""))
                    try{
                        obj.setDATA_DEBITO_MAIS_ANTIGO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_DEBITO_MAIS_ANTIGO"))));
                    }catch(Exception ex){
                    }
                else
                    obj.setDATA_DEBITO_MAIS_ANTIGO(null);

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database so its rows are released while the handle is
        // still open.
        cursor.close();
        db.close();
        // Returns an empty list, never null, when no row matches.
        return lst;
    }
}
