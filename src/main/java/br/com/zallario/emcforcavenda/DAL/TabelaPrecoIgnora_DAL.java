package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_IGNORA;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for TABELA_PRECO_IGNORA, pairs of CODIGO_TABELA and CODIGO_PRODUTO. Each method
 * opens and closes its own handle.
 */
public class TabelaPrecoIgnora_DAL extends DatabaseForcaVenda {

    public TabelaPrecoIgnora_DAL(Context context){
        super(context);
    }

    //C
    public void InsertTabelaPrecoIgnora(TABELA_PRECO_IGNORA TabelaPrecoIgnoraSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // Only the pair is stored. Repeated loads depend on DeleteTodosTabelaPrecoIgnora running
        // first.
        values.put("CODIGO_TABELA", TabelaPrecoIgnoraSave.getCODIGO_TABELA());
        values.put("CODIGO_PRODUTO", TabelaPrecoIgnoraSave.getCODIGO_PRODUTO());

        // Insert the new row
        db.insert("TABELA_PRECO_IGNORA", null, values);

        db.close();
    }


    //D
    public void DeleteTodosTabelaPrecoIgnora(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("TABELA_PRECO_IGNORA", selection, selectionArgs);
        db.close();
    }


    //R
    public List<TABELA_PRECO_IGNORA> BuscarTodosTabelaPrecoIgnora(Integer CodigoTabelaPreco){

        String SelectQuery = "";

        // A null CodigoTabelaPreco returns pairs for every table. Otherwise only pairs for that
        // table are returned.
        if(CodigoTabelaPreco != null){
            SelectQuery = "SELECT  * FROM TABELA_PRECO_IGNORA WHERE CODIGO_TABELA = " + CodigoTabelaPreco;
        }
        else{
            SelectQuery = "SELECT  * FROM TABELA_PRECO_IGNORA";
        }

        // get an instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor);
        Cursor cursor = db.rawQuery(SelectQuery, null);

        //Build the List that should be return
        List<TABELA_PRECO_IGNORA> lst = new ArrayList<TABELA_PRECO_IGNORA>(cursor.getCount());

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The list was sized from the cursor count, and the loop runs only when there is a
            // first row, so no match gives an empty list.
            do {
                TABELA_PRECO_IGNORA obj = new TABELA_PRECO_IGNORA();

                obj.setCODIGO_TABELA(cursor.getInt(cursor.getColumnIndex("CODIGO_TABELA")));
                obj.setCODIGO_PRODUTO(cursor.getString(cursor.getColumnIndex("CODIGO_PRODUTO")));

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lst;
    }
}
