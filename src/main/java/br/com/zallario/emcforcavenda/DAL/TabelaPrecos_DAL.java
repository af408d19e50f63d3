package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for TABELA_PRECO, one row per price table keyed by CODIGO. Each method opens and
 * closes its own handle.
 */
public class TabelaPrecos_DAL extends DatabaseForcaVenda {

    public TabelaPrecos_DAL(Context context){
        super(context);
    }


    //C
    public void InsertTabelaPrecos(TABELA_PRECO TabelaPrecosSave){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // CODIGO comes from the caller, so reloading means calling DeleteTodosTabelaPrecos first.
        values.put("CODIGO", TabelaPrecosSave.getCODIGO());
        values.put("DESCRICAO", TabelaPrecosSave.getDESCRICAO());
        values.put("TP_AJUSTE", TabelaPrecosSave.getTP_AJUSTE());
        // The percentages are stored as plain text through toPlainString. Unlike the
        // differentiated price, each must be non-null here or the insert stops with a
        // NullPointerException.
        values.put("AJUSTE_PERC", TabelaPrecosSave.getAJUSTE_PERC().toPlainString());
        values.put("DESC_MAX_PERC", TabelaPrecosSave.getDESC_MAX_PERC().toPlainString());
        values.put("MARGEM_NEGOCIA_PERC", TabelaPrecosSave.getMARGEM_NEGOCIA_PERC().toPlainString());
        values.put("INDICE_ARRED", TabelaPrecosSave.getINDICE_ARRED());
        values.put("APLICACAO", TabelaPrecosSave.getAPLICACAO());
        values.put("RAMO_ATIVIDADE", TabelaPrecosSave.getRAMO_ATIVIDADE());
        values.put("STATUS", TabelaPrecosSave.getSTATUS());

        // Insert the new row
        db.insert("TABELA_PRECO", null, values);

        db.close();
    }


    //D
    public void DeleteTodosTabelaPrecos(){
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Define 'where' part of query.
        String selection = null;

        // Specify arguments in placeholder order.
        String[] selectionArgs = null;

        // Issue SQL statement.
        db.delete("TABELA_PRECO", selection, selectionArgs);
        db.close();
    }


    //R
    public List<TABELA_PRECO> BuscarTodosTabelaPrecos(Integer CodigoTabelaPreco){

        String SelectQuery = "";

        // A null CodigoTabelaPreco lists every price table. Otherwise the list holds at most the
        // rows with that CODIGO.
        if(CodigoTabelaPreco != null){
            SelectQuery = "SELECT  * FROM TABELA_PRECO WHERE CODIGO = " + CodigoTabelaPreco;
        }
        else{
            SelectQuery = "SELECT  * FROM TABELA_PRECO";
        }

        // get an instance of database
        SQLiteDatabase db = this.getReadableDatabase();

        //Execute the query and get the result into a cursor);
        Cursor cursor = db.rawQuery(SelectQuery, null);

        //Build the List that should be return
        List<TABELA_PRECO> lst = new ArrayList<TABELA_PRECO>(cursor.getCount());

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TABELA_PRECO obj = new TABELA_PRECO();

                obj.setCODIGO(cursor.getInt(cursor.getColumnIndex("CODIGO")));
                obj.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                obj.setTP_AJUSTE(cursor.getString(cursor.getColumnIndex("TP_AJUSTE")));
                // Percentages pass through float before conversion, so digits beyond float
                // precision are lost. The scale of 3 is passed to ConvertValorToBigDecimal
                // unchanged for all three percentages.
                obj.setAJUSTE_PERC(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("AJUSTE_PERC")), 3));
                obj.setDESC_MAX_PERC(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESC_MAX_PERC")), 3));
                obj.setMARGEM_NEGOCIA_PERC(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MARGEM_NEGOCIA_PERC")), 3));
                // INDICE_ARRED is read as int, so a NULL column comes back as 0.
                obj.setINDICE_ARRED(cursor.getInt(cursor.getColumnIndex("INDICE_ARRED")));
                obj.setAPLICACAO(cursor.getString(cursor.getColumnIndex("APLICACAO")));
                obj.setRAMO_ATIVIDADE(cursor.getString(cursor.getColumnIndex("RAMO_ATIVIDADE")));
                obj.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));

                // Adding to the list
                lst.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lst;
    }
}
