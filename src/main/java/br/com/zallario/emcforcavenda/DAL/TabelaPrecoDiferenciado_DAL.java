package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_DIFERENCIADO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for TABELA_PRECO_DIFERENCIADO, a per-product price inside a price table. Each method
 * opens and closes its own handle.
 */
public class TabelaPrecoDiferenciado_DAL extends DatabaseForcaVenda {

    public TabelaPrecoDiferenciado_DAL(Context context){
        super(context);
    }


    //C
    public void InsertTabelaPrecoDiferenciado(TABELA_PRECO_DIFERENCIADO TabelaPrecoDiferenciadoSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("CODIGO_TABELA", TabelaPrecoDiferenciadoSave.getCODIGO_TABELA());
        values.put("CODIGO_PRODUTO", TabelaPrecoDiferenciadoSave.getCODIGO_PRODUTO());
        // A null price is stored as SQL NULL rather than as text. The reader relies on that NULL
        // to give back a null price instead of 0.
        values.put("PRECO_DIFERENCIADO", TabelaPrecoDiferenciadoSave.getPRECO_DIFERENCIADO() != null?TabelaPrecoDiferenciadoSave.getPRECO_DIFERENCIADO().toPlainString():null);
        values.put("DESCONTO_BLOQUEADO", TabelaPrecoDiferenciadoSave.getDESCONTO_BLOQUEADO());

        // Insert the new row
        db.insert("TABELA_PRECO_DIFERENCIADO", null, values);

        db.close();
    }


    //D
    public void DeleteTodosTabelaPrecoDiferenciado(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("TABELA_PRECO_DIFERENCIADO", selection, selectionArgs);
        db.close();
    }


    //R
    public List<TABELA_PRECO_DIFERENCIADO> BuscarTodosTabelaPrecoDiferenciado(Integer CodigoTabelaPreco){

        String SelectQuery = "";

        // A null CodigoTabelaPreco returns rows for every price table. Otherwise only rows with
        // that CODIGO_TABELA are returned.
        if(CodigoTabelaPreco != null){
            SelectQuery = "SELECT  * FROM TABELA_PRECO_DIFERENCIADO WHERE CODIGO_TABELA = " + CodigoTabelaPreco;
        }
        else{
            SelectQuery = "SELECT  * FROM TABELA_PRECO_DIFERENCIADO";
        }

        // get an instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor);
        Cursor cursor = db.rawQuery(SelectQuery, null);

        //Build the List that should be return
        List<TABELA_PRECO_DIFERENCIADO> lst = new ArrayList<TABELA_PRECO_DIFERENCIADO>(cursor.getCount());

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TABELA_PRECO_DIFERENCIADO obj = new TABELA_PRECO_DIFERENCIADO();

                obj.setCODIGO_TABELA(cursor.getInt(cursor.getColumnIndex("CODIGO_TABELA")));
                obj.setCODIGO_PRODUTO(cursor.getString(cursor.getColumnIndex("CODIGO_PRODUTO")));

                // getColumnIndex gives -1 when the column is absent from the result. Either a
                // missing column or a NULL value yields a null price, never 0.
                if(cursor.getColumnIndex("PRECO_DIFERENCIADO") != -1 &&
                        cursor.getString(cursor.getColumnIndex("PRECO_DIFERENCIADO")) != null)
                    obj.setPRECO_DIFERENCIADO(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_DIFERENCIADO"))).setScale(3, RoundingMode.HALF_UP));
                else
                    obj.setPRECO_DIFERENCIADO(null);

                // DESCONTO_BLOQUEADO is kept as the stored string, with no conversion.
                obj.setDESCONTO_BLOQUEADO(cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")));

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lst;
    }

}
