/*
 * Reads and writes rows of the CLIENTES_EDIT SQLite table, mapping each column to a CLIENTES_EDIT
 * object through its getters and setters. Insert and update write the same set of columns, and
 * update matches rows by CODIGO. The search method maps those columns back, so a column added in
 * one place must be added in the others. DATA_CONTA is stored as text produced by the inherited
 * parseDateFormat and parsed back with it, with an empty string standing for no date. Each method
 * opens its own database handle and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CLIENTES_EDIT;

import java.util.ArrayList;
import java.util.List;

public class ClientesEdit_DAL extends DatabaseForcaVenda
{
    public ClientesEdit_DAL(Context ctx)
    {
        // Passes the Context to DatabaseForcaVenda, from which this class inherits the database
        // handles and parseDateFormat.
        super(ctx);
    }

    //INSERIR UM CLIENTE_EDIT
    public void InsertClienteEdit(CLIENTES_EDIT _clientesEdit)
        {
        // Opens a writable handle for this one insert. CODIGO is taken from the object, so the
        // caller chooses the row key.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues c = new ContentValues();
        c.put("CODIGO", _clientesEdit.getCODIGO());
        c.put("NOME", _clientesEdit.getNOME());
        c.put("ENDERECO", _clientesEdit.getENDERECO());
        c.put("CIDADE", _clientesEdit.getCIDADE());
        c.put("BAIRRO", _clientesEdit.getBAIRRO());
        c.put("CEP", _clientesEdit.getCEP());
        c.put("ESTADO", _clientesEdit.getESTADO());
        c.put("TELEFONE", _clientesEdit.getTELEFONE());
        c.put("CELULAR", _clientesEdit.getCELULAR());
        c.put("RAZAO_SOCIAL", _clientesEdit.getRAZAO_SOCIAL());
        c.put("TIPO", _clientesEdit.getTIPO());
        c.put("CNPJ_CPF", _clientesEdit.getCNPJ_CPF());
        c.put("IE_CI", _clientesEdit.getIE_CI());
        c.put("OBSERVACAO", _clientesEdit.getOBSERVACAO());
        c.put("FLG_TMP",_clientesEdit.getFLG_TMP());
        c.put("ATIVIDADE",_clientesEdit.getATIVIDADE());
        // The entity's NUMERO1 property maps to the NUMERO column, and the search reads it back
        // through setNUMERO1.
        c.put("NUMERO",_clientesEdit.getNUMERO1());
        c.put("COMPLEMENTO",_clientesEdit.getCOMPLEMENTO());
        c.put("EMAIL",_clientesEdit.getEMAIL());
        c.put("CONTATO",_clientesEdit.getCONTATO());
        c.put("REF_COMERCIAL1",_clientesEdit.getREF_COMERCIAL1());
        c.put("REF_COMERCIAL2",_clientesEdit.getREF_COMERCIAL2());
        c.put("REF_COMERCIAL3",_clientesEdit.getREF_COMERCIAL3());
        c.put("NOME_BANCO",_clientesEdit.getNOME_BANCO());
        c.put("NUMERO_BANCO",_clientesEdit.getNUMERO_BANCO());
        c.put("NUMERO_AGENCIA",_clientesEdit.getNUMERO_AGENCIA());
        c.put("NUMERO_CONTA",_clientesEdit.getNUMERO_CONTA());
            // A null date is stored as an empty string rather than SQL NULL. The search treats
            // both null and empty text as no date, so either case comes back as null.
            if(_clientesEdit.getDATA_CONTA1() != null)
                c.put("DATA_CONTA", parseDateFormat.format(_clientesEdit.getDATA_CONTA1()));
            else
                c.put("DATA_CONTA", "");
        c.put("SEGMENTO",_clientesEdit.getSEGMENTO());

        db.insert("CLIENTES_EDIT", null, c);
        db.close();
    }

    //***************ALTERAR CLIENTE_EDIT*************
    public int UpdateClienteEdit(CLIENTES_EDIT _clientesEdit)
    {
        // Writes every column except CODIGO. CODIGO only selects the row in the WHERE clause, so
        // an update cannot change a record's key.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put("NOME", _clientesEdit.getNOME());
        c.put("ENDERECO", _clientesEdit.getENDERECO());
        c.put("CIDADE", _clientesEdit.getCIDADE());
        c.put("BAIRRO", _clientesEdit.getBAIRRO());
        c.put("CEP", _clientesEdit.getCEP());
        c.put("ESTADO", _clientesEdit.getESTADO());
        c.put("TELEFONE", _clientesEdit.getTELEFONE());
        c.put("CELULAR", _clientesEdit.getCELULAR());
        c.put("RAZAO_SOCIAL", _clientesEdit.getRAZAO_SOCIAL());
        c.put("TIPO", _clientesEdit.getTIPO());
        c.put("CNPJ_CPF", _clientesEdit.getCNPJ_CPF());
        c.put("IE_CI", _clientesEdit.getIE_CI());
        c.put("OBSERVACAO", _clientesEdit.getOBSERVACAO());
        c.put("FLG_TMP",_clientesEdit.getFLG_TMP());
        c.put("ATIVIDADE",_clientesEdit.getATIVIDADE());
        c.put("NUMERO",_clientesEdit.getNUMERO1());
        c.put("COMPLEMENTO",_clientesEdit.getCOMPLEMENTO());
        c.put("EMAIL",_clientesEdit.getEMAIL());
        c.put("CONTATO",_clientesEdit.getCONTATO());
        c.put("REF_COMERCIAL1",_clientesEdit.getREF_COMERCIAL1());
        c.put("REF_COMERCIAL2",_clientesEdit.getREF_COMERCIAL2());
        c.put("REF_COMERCIAL3",_clientesEdit.getREF_COMERCIAL3());
        c.put("NOME_BANCO",_clientesEdit.getNOME_BANCO());
        c.put("NUMERO_BANCO",_clientesEdit.getNUMERO_BANCO());
        c.put("NUMERO_AGENCIA",_clientesEdit.getNUMERO_AGENCIA());
        c.put("NUMERO_CONTA",_clientesEdit.getNUMERO_CONTA());
            // Same null-to-empty-string rule as the insert, so clearing the date on the entity
            // clears it in the stored row too.
            if(_clientesEdit.getDATA_CONTA1() != null)
                c.put("DATA_CONTA", parseDateFormat.format(_clientesEdit.getDATA_CONTA1()));
            else
                c.put("DATA_CONTA", "");
        c.put("SEGMENTO",_clientesEdit.getSEGMENTO());

        // Returns the number of rows changed: 0 when no row has this CODIGO, otherwise one for
        // each matching row. String.valueOf turns the code into the text that the selection
        // argument array needs.
        int result = db.update("CLIENTES_EDIT", c, "CODIGO = ?", new String[]{String.valueOf(_clientesEdit.getCODIGO())});
        db.close();
        return result;
    }

    //DELETAR CLIENTE_EDIT POR CÓDIGO
    public void DeleteClienteEdit(String _codigo)
    {
        SQLiteDatabase db = getWritableDatabase();

        // Removes every row whose CODIGO equals the given code. If no row matches, nothing is
        // deleted and nothing is reported.
        db.delete("CLIENTES_EDIT", "CODIGO = ?", new String[]{String.valueOf(_codigo)});
        db.close();
    }

    //DELETAR TODOS CLIENTES_EDIT
    public void DeleteTodosClientesEdit()
    {
        SQLiteDatabase db = getWritableDatabase();

        // A null WHERE clause deletes every row in CLIENTES_EDIT.
        db.delete("CLIENTES_EDIT", null, null);
        db.close();
    }

    // Buscar todos os CLIENTES_EDIT cadastrados
    public List<CLIENTES_EDIT> BuscarTodosClientesEdit(String _codigo, String _flgTmp)
    {
        // Arguments are added in the same order as their placeholders, because rawQuery binds them
        // by position.
        List<String> listaParam = new ArrayList<>();
        String strSql;

        // WHERE 1=1 is always true, so each optional filter can be appended as an AND clause
        // without checking whether it is the first condition.
        strSql  = "SELECT  * FROM CLIENTES_EDIT WHERE 1=1 ";

        // A null or empty argument applies no filter on that column.
        if(_codigo != null && !_codigo.equals(""))
        {
            strSql += " AND CODIGO = ?";
            listaParam.add(_codigo);
        }

        if(_flgTmp != null && !_flgTmp.equals(""))
        {
            strSql += " AND FLG_TMP = ?";
            listaParam.add(_flgTmp);
        }

        // Example: _codigo "15" with _flgTmp null adds only the CODIGO = ? condition before ORDER
        // BY CLIENTES_EDIT.NOME ASC, with the arguments ["15"]. With both filters empty there is
        // no AND clause, and trim drops the trailing space before ORDER BY is added.
        strSql = strSql.trim() + " ORDER BY CLIENTES_EDIT.NOME ASC";

        SQLiteDatabase db = getReadableDatabase();
        // When there are no filters, rawQuery receives null instead of an empty array.
        Cursor cursor = db.rawQuery(strSql, ((listaParam.size() > 0)? listaParam.toArray(new String[0]) : null) );

        // The list is sized to the row count up front. With no rows, moveToFirst returns false and
        // an empty list is returned.
        List<CLIENTES_EDIT> clientes = new ArrayList<CLIENTES_EDIT>(cursor.getCount());
        if (cursor.moveToFirst())
        {
            do {
                // Each row gets a fresh object, and every column is looked up by name, so the
                // column order in the table does not matter.
                CLIENTES_EDIT newCliente = new CLIENTES_EDIT();

                newCliente.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                newCliente.setNOME(cursor.getString(cursor.getColumnIndex("NOME")));
                newCliente.setENDERECO(cursor.getString(cursor.getColumnIndex("ENDERECO")));
                newCliente.setCIDADE(cursor.getString(cursor.getColumnIndex("CIDADE")));
                newCliente.setBAIRRO(cursor.getString(cursor.getColumnIndex("BAIRRO")));
                newCliente.setCEP(cursor.getString(cursor.getColumnIndex("CEP")));
                newCliente.setESTADO(cursor.getString(cursor.getColumnIndex("ESTADO")));
                newCliente.setTELEFONE(cursor.getString(cursor.getColumnIndex("TELEFONE")));
                newCliente.setCELULAR(cursor.getString(cursor.getColumnIndex("CELULAR")));
                newCliente.setRAZAO_SOCIAL(cursor.getString(cursor.getColumnIndex("RAZAO_SOCIAL")));
                newCliente.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
                newCliente.setCNPJ_CPF(cursor.getString(cursor.getColumnIndex("CNPJ_CPF")));
                newCliente.setIE_CI(cursor.getString(cursor.getColumnIndex("IE_CI")));
                newCliente.setOBSERVACAO(cursor.getString(cursor.getColumnIndex("OBSERVACAO")));
                newCliente.setFLG_TMP(cursor.getString(cursor.getColumnIndex("FLG_TMP")));
                newCliente.setATIVIDADE(cursor.getString(cursor.getColumnIndex("ATIVIDADE")));
                newCliente.setNUMERO1(cursor.getString(cursor.getColumnIndex("NUMERO")));
                // A null COMPLEMENTO stays null on the entity.
                if(cursor.getString(cursor.getColumnIndex("COMPLEMENTO")) != null)
                    newCliente.setCOMPLEMENTO(cursor.getString(cursor.getColumnIndex("COMPLEMENTO")));
                else
                    newCliente.setCOMPLEMENTO(null);
                newCliente.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                newCliente.setCONTATO(cursor.getString(cursor.getColumnIndex("CONTATO")));
                newCliente.setREF_COMERCIAL1(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL1")));
                newCliente.setREF_COMERCIAL2(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL2")));
                newCliente.setREF_COMERCIAL3(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL3")));
                newCliente.setNOME_BANCO(cursor.getString(cursor.getColumnIndex("NOME_BANCO")));
                newCliente.setNUMERO_BANCO(cursor.getString(cursor.getColumnIndex("NUMERO_BANCO")));
                newCliente.setNUMERO_AGENCIA(cursor.getString(cursor.getColumnIndex("NUMERO_AGENCIA")));
                newCliente.setNUMERO_CONTA(cursor.getString(cursor.getColumnIndex("NUMERO_CONTA")));
                // Null or empty text means no date. Otherwise the text is parsed with the same
                // parseDateFormat that insert and update use. If parsing throws, the exception is
                // swallowed and setDATA_CONTA1 is not called, so the field keeps its initial
                // value.
                if(cursor.getString(cursor.getColumnIndex("DATA_CONTA")) != null && !cursor.getString(cursor.getColumnIndex("DATA_CONTA")).equals(""))
                {
                    try {
                        newCliente.setDATA_CONTA1(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_CONTA"))));
                    }catch (Exception e){}
                }
                else
                    newCliente.setDATA_CONTA1(null);
                // SEGMENTO is read with getInt only when its text is non-empty. If getInt throws,
                // or the text is null or empty, the segment is set to null.
                if(cursor.getString(cursor.getColumnIndex("SEGMENTO")) != null && !cursor.getString(cursor.getColumnIndex("SEGMENTO")).equals("")){
                    try{
                        newCliente.setSEGMENTO(cursor.getInt(cursor.getColumnIndex("SEGMENTO")));
                    }catch (Exception e){newCliente.setSEGMENTO(null);}
                    }
                else
                    newCliente.setSEGMENTO(null);
                // Rows are appended in NOME order, as set by the ORDER BY clause.
                clientes.add(newCliente);
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed only after every row has been copied into the list.
        cursor.close();
        db.close();

        return clientes;
    }
}
