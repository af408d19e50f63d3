/*
 * Mirrors the company record in the EMPRESA table, with columns copied one-for-one from the
 * EMPRESA entity as text. InsertEmpresa writes every column including the key CHAVE. UpdateEmpresa
 * rewrites every column except CHAVE on every row at once, because it passes an empty selection.
 * Deletes work by CHAVE or on the whole table. BuscarEmpresa returns all rows as entities in query
 * order. Each call opens and closes its own handle, so no connection is shared between calls.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.EMPRESA;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Empresa_DAL extends DatabaseForcaVenda {

    public Empresa_DAL(Context context) {
        super(context);
    }

    /**
     * Inserts one company row. CHAVE is included here but not in UpdateEmpresa, so the key can
     * only be set on insert.
     */
    public void InsertEmpresa (EMPRESA empresa) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CHAVE", empresa.getCHAVE());
        values.put("RAZAOSOCIAL", empresa.getRAZAOSOCIAL());
        values.put("NOMEFANTASIA", empresa.getNOMEFANTASIA());
        values.put("ENDERECO", empresa.getENDERECO());
        values.put("BAIRRO", empresa.getBAIRRO());
        values.put("CIDADE", empresa.getCIDADE());
        values.put("CEP", empresa.getCEP());
        values.put("CNPJ", empresa.getCNPJ());
        values.put("TELEFONE", empresa.getTELEFONE());
        values.put("NUMERO", empresa.getNUMERO());
        values.put("IE", empresa.getIE());
        values.put("ESTADO", empresa.getESTADO());
        values.put("FAX", empresa.getFAX());
        values.put("SITE", empresa.getSITE());

        db.insert("EMPRESA", null, values);
        db.close();
    }

    /**
     * CHAVE is left out of the values, so existing keys keep their values while every other field
     * is overwritten.
     */
    public int UpdateEmpresa(EMPRESA empresa) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("RAZAOSOCIAL", empresa.getRAZAOSOCIAL());
        values.put("NOMEFANTASIA", empresa.getNOMEFANTASIA());
        values.put("ENDERECO", empresa.getENDERECO());
        values.put("BAIRRO", empresa.getBAIRRO());
        values.put("CIDADE", empresa.getCIDADE());
        values.put("CEP", empresa.getCEP());
        values.put("CNPJ", empresa.getCNPJ());
        values.put("TELEFONE", empresa.getTELEFONE());
        values.put("NUMERO", empresa.getNUMERO());
        values.put("IE", empresa.getIE());
        values.put("ESTADO", empresa.getESTADO());
        values.put("FAX", empresa.getFAX());
        values.put("SITE", empresa.getSITE());

        // updating all rows
        int qtdLinhasAtualizadas = db.update("EMPRESA", values, "", null);
        db.close();
        return qtdLinhasAtualizadas;
    }

    /**
     * String.valueOf on a null chave produces the text "null", so the delete then matches only a
     * row whose key is that text.
     */
    public void DeleteEmpresa(String chave) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EMPRESA", "CHAVE = ?", new String[] { String.valueOf(chave) });
        db.close();
    }

    public void DeleteTodasEmpresas() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EMPRESA", null, null);
        db.close();
    }

    /**
     * Maps each row to an EMPRESA by column name. The list is empty when the table has no rows.
     */
    public List<EMPRESA> BuscarEmpresa() throws ParseException {
        // array of companies
        List<EMPRESA> empresaList = new ArrayList<EMPRESA>();

        // Select All Query
        String selectQuery = "SELECT  * FROM EMPRESA";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EMPRESA empresa = new EMPRESA();
                empresa.setCHAVE(cursor.getString(cursor.getColumnIndex("CHAVE")));
                empresa.setRAZAOSOCIAL(cursor.getString(cursor.getColumnIndex("RAZAOSOCIAL")));
                empresa.setNOMEFANTASIA(cursor.getString(cursor.getColumnIndex("NOMEFANTASIA")));
                empresa.setENDERECO(cursor.getString(cursor.getColumnIndex("ENDERECO")));
                empresa.setBAIRRO(cursor.getString(cursor.getColumnIndex("BAIRRO")));
                empresa.setCIDADE(cursor.getString(cursor.getColumnIndex("CIDADE")));
                empresa.setCEP(cursor.getString(cursor.getColumnIndex("CEP")));
                empresa.setCNPJ(cursor.getString(cursor.getColumnIndex("CNPJ")));
                empresa.setTELEFONE(cursor.getString(cursor.getColumnIndex("TELEFONE")));
                empresa.setNUMERO(cursor.getString(cursor.getColumnIndex("NUMERO")));
                empresa.setIE(cursor.getString(cursor.getColumnIndex("IE")));
                empresa.setESTADO(cursor.getString(cursor.getColumnIndex("ESTADO")));
                empresa.setFAX(cursor.getString(cursor.getColumnIndex("FAX")));
                empresa.setSITE(cursor.getString(cursor.getColumnIndex("SITE")));

                // Adding company to list
                empresaList.add(empresa);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return empresaList;
    }

}
