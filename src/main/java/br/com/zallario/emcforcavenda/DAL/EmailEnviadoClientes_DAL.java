/*
 * Manages the e-mail addresses recorded per client in EMAILS_ENVIADOS_CLIENTES. Each row has its
 * own CODIGO plus the client code CLI_CODIGO and the address. Rows can be added, changed by row
 * CODIGO, and deleted by row, by client or all at once. Listing returns every row or only one
 * client's rows. Every method opens a handle and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.EMAILS_ENVIADOS_CLIENTES;

import java.util.ArrayList;
import java.util.List;

public class EmailEnviadoClientes_DAL extends DatabaseForcaVenda {

    public EmailEnviadoClientes_DAL(Context context) {
        super(context);
    }

    /**
     * CODIGO is not put here, so its value on insert is whatever the table supplies. Only the
     * client code and address are written.
     */
    public void InsertEmailCliente (EMAILS_ENVIADOS_CLIENTES cliente) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CLI_CODIGO", cliente.getCLI_CODIGO());
        values.put("EMAIL", cliente.getEMAIL());

        db.insert("EMAILS_ENVIADOS_CLIENTES", null, values);
        db.close();
    }

    /**
     * Finds the row by the entity's CODIGO and always rewrites EMAIL. It returns how many rows
     * changed, which is 0 when no row has that CODIGO.
     */
    public int UpdateEmailCliente(EMAILS_ENVIADOS_CLIENTES cliente, String codigoCliente) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // A null or empty codigoCliente leaves CLI_CODIGO unchanged. A non-empty one moves the row
        // to that client.
        if (codigoCliente != null && !codigoCliente.equals("")) {
            values.put("CLI_CODIGO", codigoCliente);
        }
        values.put("EMAIL", cliente.getEMAIL());

        // updating row
        int qtdLinhasAtualizadas = db.update("EMAILS_ENVIADOS_CLIENTES", values, "CODIGO = ?", new String[] { String.valueOf(cliente.getCODIGO()) });
        db.close();
        return qtdLinhasAtualizadas;
    }

    public void DeleteEmailCliente(int codigo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EMAILS_ENVIADOS_CLIENTES", "CODIGO = ?", new String[] { String.valueOf(codigo) });
        db.close();
    }

    /**
     * String.valueOf on a null codigoCliente yields the text "null", so this then matches only a
     * row whose client code is literally that text.
     */
    public void DeleteEmailClientePorCliente(String codigoCliente) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EMAILS_ENVIADOS_CLIENTES", "CLI_CODIGO = ?", new String[] { String.valueOf(codigoCliente) });
        db.close();
    }

    public void DeleteEmailClienteTodos() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EMAILS_ENVIADOS_CLIENTES", null, null);
        db.close();
    }

    /**
     * A null or empty codigoCliente returns the addresses of all clients. The result is an empty
     * list, not null, when there are no rows.
     */
    public List<EMAILS_ENVIADOS_CLIENTES> BuscarTodosEmailCliente(String codigoCliente) {
        // array of sent e-mails
        List<EMAILS_ENVIADOS_CLIENTES> emailList = new ArrayList<EMAILS_ENVIADOS_CLIENTES>();

        // Select All Query
        String selectQuery = "SELECT  * FROM EMAILS_ENVIADOS_CLIENTES";
        String[] argumentos = null;
        if (codigoCliente != null && !codigoCliente.equals("")) {
            selectQuery = "SELECT  * FROM EMAILS_ENVIADOS_CLIENTES WHERE CLI_CODIGO = ?";
            argumentos = new String[] { codigoCliente };
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, argumentos);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EMAILS_ENVIADOS_CLIENTES cliente = new EMAILS_ENVIADOS_CLIENTES();
                cliente.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                cliente.setCLI_CODIGO(cursor.getString(cursor.getColumnIndex("CLI_CODIGO")));
                cliente.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));

                // Adding e-mail to list
                emailList.add(cliente);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return emailList;
    }

}
