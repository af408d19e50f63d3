/*
 * Manages ROTA_VENDEDOR_DETALHES rows in the local SQLite database, each tying a RTV_CODIGO to a
 * CLI_CODIGO with a date, a status and a position. Dates are written and read as text through the
 * inherited parseDateFormat. The search joins each row to CLIENTES and computes the client's
 * latest order date from PEDIDO. It builds its WHERE clause and its argument list together, so
 * placeholders and values stay in step. Every method opens its own database handle and closes it
 * before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RotaVendedorDetalhes_DAL extends DatabaseForcaVenda{

    public RotaVendedorDetalhes_DAL(Context context) {
        super(context);
    }

    public void InsertRotaVendedorDetalhes(ROTA_VENDEDOR_DETALHES pRotaVendedorDetalhes){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // RVD_CODIGO is taken from the entity, not generated here, so the caller supplies the key.
        values.put("RVD_CODIGO", pRotaVendedorDetalhes.getRVD_CODIGO());
        values.put("RTV_CODIGO", pRotaVendedorDetalhes.getRTV_CODIGO());
        values.put("CLI_CODIGO", pRotaVendedorDetalhes.getCLI_CODIGO());
        values.put("RVD_DATA", parseDateFormat.format(pRotaVendedorDetalhes.getRVD_DATA()));
        values.put("RVD_STATUS", pRotaVendedorDetalhes.getRVD_STATUS());
        values.put("RVD_ORDENACAO", pRotaVendedorDetalhes.getRVD_ORDENACAO());

        db.insert("ROTA_VENDEDOR_DETALHES", null, values);
        db.close();
    }

    public int UpdateRotaVendedorDetalhes(ROTA_VENDEDOR_DETALHES pRotaVendedorDetalhes){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("RTV_CODIGO", pRotaVendedorDetalhes.getRTV_CODIGO());
        values.put("CLI_CODIGO", pRotaVendedorDetalhes.getCLI_CODIGO());
        values.put("RVD_DATA", parseDateFormat.format(pRotaVendedorDetalhes.getRVD_DATA()));
        values.put("RVD_STATUS", pRotaVendedorDetalhes.getRVD_STATUS());
        values.put("RVD_ORDENACAO", pRotaVendedorDetalhes.getRVD_ORDENACAO());

        // The key is used only in the where clause and is not changed. The returned count is 0
        // when no row has that RVD_CODIGO.
        int linhasAlteradas = db.update("ROTA_VENDEDOR_DETALHES", values, "RVD_CODIGO = ?", new String[] { String.valueOf(pRotaVendedorDetalhes.getRVD_CODIGO()) });

        db.close();

        return linhasAlteradas;
    }

    public void UpdateStatusRotaVendedorDetalhes(int pRvdCodigo, String pStatus){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Only the status column is written, and the other columns of the matched row stay as they
        // are.
        values.put("RVD_STATUS", pStatus);

        db.update("ROTA_VENDEDOR_DETALHES", values, "RVD_CODIGO = ?", new String[] { String.valueOf(pRvdCodigo) });

        db.close();
    }

    public void DeleteRotaVendedorDetalhes(int pRvdCodigo){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ROTA_VENDEDOR_DETALHES", "RVD_CODIGO = ?", new String[] { String.valueOf(pRvdCodigo) });
        db.close();
    }

    public void DeleteRotaVendedorDetalhesTodosRegistros(){
        SQLiteDatabase db = this.getWritableDatabase();
        // An empty where clause adds no WHERE to the statement, so every row is deleted.
        db.delete("ROTA_VENDEDOR_DETALHES", "", null);
        db.close();
    }

    public List<ROTA_VENDEDOR_DETALHES> BuscarRotaVendedorDetalhes(Integer pCodigo, Integer pRtvCodigo, String pStatus, Date pDataInicio, Date pDataFim, String pNFEApontamentoProdutosCliCodigo) {
        String selectQuery;
        List<ROTA_VENDEDOR_DETALHES> lista = new ArrayList<ROTA_VENDEDOR_DETALHES>();
        List<String> parametros = new ArrayList<String>();

        // Here the placeholder sits inside the base query, so this value must be the first element
        // of parametros, ahead of any filter appended below.
        if(pCodigo != null) {
            parametros.add(String.valueOf(pCodigo));

            // The inner join drops detail rows whose CLI_CODIGO has no matching CLIENTES.CODIGO.
            // The subquery yields NULL when the client has no PEDIDO row with a non-null
            // TIPO_PEDIDO other than 'O', since NULL <> 'O' is not true.
            selectQuery = "SELECT ROTA_VENDEDOR_DETALHES.*, CLIENTES.NOME AS CLI_NOME, CLIENTES.TELEFONE AS CLI_TELEFONE, CLIENTES.CELULAR AS CLI_CELULAR, CLIENTES.CIDADE AS CLI_CIDADE, CLIENTES.ULTIMA_COMPRA AS CLI_ULTIMA_COMPRA, " +
                    " (SELECT MAX(PEDIDO.DATA) FROM PEDIDO WHERE PEDIDO.CLIENTE = CLIENTES.CODIGO AND PEDIDO.TIPO_PEDIDO <> 'O') AS DATA_ULTIMO_PEDIDO " +
                    " FROM ROTA_VENDEDOR_DETALHES INNER JOIN CLIENTES ON ROTA_VENDEDOR_DETALHES.CLI_CODIGO = CLIENTES.CODIGO " +
                    " WHERE (1 = 1) " +
                    " AND RVD_CODIGO = ? ";
        }else{
            selectQuery = "SELECT ROTA_VENDEDOR_DETALHES.*, CLIENTES.NOME AS CLI_NOME, CLIENTES.TELEFONE AS CLI_TELEFONE, CLIENTES.CELULAR AS CLI_CELULAR, CLIENTES.CIDADE AS CLI_CIDADE, CLIENTES.ULTIMA_COMPRA AS CLI_ULTIMA_COMPRA, " +
                    " (SELECT MAX(PEDIDO.DATA) FROM PEDIDO WHERE PEDIDO.CLIENTE = CLIENTES.CODIGO AND PEDIDO.TIPO_PEDIDO <> 'O') AS DATA_ULTIMO_PEDIDO " +
                    " FROM ROTA_VENDEDOR_DETALHES INNER JOIN CLIENTES ON ROTA_VENDEDOR_DETALHES.CLI_CODIGO = CLIENTES.CODIGO " +
                    " WHERE (1 = 1) ";

        }
        if(pRtvCodigo != null){
            selectQuery += " AND RTV_CODIGO = ? ";
            parametros.add(String.valueOf(pRtvCodigo));
        }

        // A null or empty status means no status filter.
        if(pStatus != null && !pStatus.equals("")){
            selectQuery += " AND RVD_STATUS = ? ";
            parametros.add(String.valueOf(pStatus));
        }
        if(pDataInicio != null){
            // strftime cuts the stored value down to its day, so Datetime of it is midnight of
            // that day. A stored value that strftime cannot read gives NULL, and that row fails
            // the comparison. If the formatted parameter carries a time of day, that time takes
            // part in the comparison.
            selectQuery += " AND Datetime(strftime( '%Y-%m-%d', ROTA_VENDEDOR_DETALHES.RVD_DATA)) >= Datetime(?) ";
            parametros.add(parseDateFormat.format(pDataInicio));
        }
        if(pDataFim != null){
            // The same day truncation applies to the upper bound. A row on the end day passes
            // whenever the bound is at or after midnight of that day.
            selectQuery += " AND Datetime(strftime( '%Y-%m-%d', ROTA_VENDEDOR_DETALHES.RVD_DATA)) <= Datetime(?) ";
            parametros.add(parseDateFormat.format(pDataFim));
        }
        // Through the join, CLIENTES.CODIGO equals CLI_CODIGO. An empty string means no client
        // filter.
        if(pNFEApontamentoProdutosCliCodigo != null && !pNFEApontamentoProdutosCliCodigo.equals("")){
            selectQuery += " AND CLIENTES.CODIGO = ? ";
            parametros.add(String.valueOf(pNFEApontamentoProdutosCliCodigo));
        }

        // Trimming removes the trailing space left by the last clause, and the ORDER BY text
        // supplies its own leading space.
        selectQuery = selectQuery.trim();

        // Rows come out ordered by RVD_DATA as stored text, then by RVD_ORDENACAO within equal
        // RVD_DATA values.
        selectQuery += " ORDER BY ROTA_VENDEDOR_DETALHES.RVD_DATA, ROTA_VENDEDOR_DETALHES.RVD_ORDENACAO";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, parametros.size() > 0 ? parametros.toArray(new String[0]) : null);

        if (cursor.moveToFirst()) {
            do {
                ROTA_VENDEDOR_DETALHES oRotaVendedorDetalhes = new ROTA_VENDEDOR_DETALHES();
                oRotaVendedorDetalhes.setRVD_CODIGO(cursor.getInt(cursor.getColumnIndex("RVD_CODIGO")));
                oRotaVendedorDetalhes.setRTV_CODIGO(cursor.getInt(cursor.getColumnIndex("RTV_CODIGO")));
                oRotaVendedorDetalhes.setCLI_CODIGO(cursor.getString(cursor.getColumnIndex("CLI_CODIGO")));
                // A date that fails to parse is swallowed, leaving RVD_DATA as the new entity had
                // it.
                try{ oRotaVendedorDetalhes.setRVD_DATA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("RVD_DATA")))); }catch (Exception e){};
                oRotaVendedorDetalhes.setRVD_STATUS(cursor.getString(cursor.getColumnIndex("RVD_STATUS")));
                oRotaVendedorDetalhes.setRVD_ORDENACAO(cursor.getInt(cursor.getColumnIndex("RVD_ORDENACAO")));

                oRotaVendedorDetalhes.setCLI_NOME(cursor.getString(cursor.getColumnIndex("CLI_NOME")));
                oRotaVendedorDetalhes.setCLI_TELEFONE(cursor.getString(cursor.getColumnIndex("CLI_TELEFONE")));
                oRotaVendedorDetalhes.setCLI_CELULAR(cursor.getString(cursor.getColumnIndex("CLI_CELULAR")));
                oRotaVendedorDetalhes.setCLI_CIDADE(cursor.getString(cursor.getColumnIndex("CLI_CIDADE")));

                // A null or empty CLI_ULTIMA_COMPRA is set to null explicitly. A value that fails
                // to parse is skipped and stays as constructed.
                if(cursor.getString(cursor.getColumnIndex("CLI_ULTIMA_COMPRA")) != null && !cursor.getString(cursor.getColumnIndex("CLI_ULTIMA_COMPRA")).equals("")) {
                    try { oRotaVendedorDetalhes.setCLI_ULTIMA_COMPRA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("CLI_ULTIMA_COMPRA")))); } catch (Exception e) { };
                }else {
                    oRotaVendedorDetalhes.setCLI_ULTIMA_COMPRA(null);
                }

                Date oDataUltimoPedido = null;

                // DATA_ULTIMO_PEDIDO is null when the subquery found no qualifying order, and a
                // parse failure also leaves it null.
                if(cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO")).equals("")) {
                    try { oDataUltimoPedido = parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO"))); } catch (Exception e) {  }
                }

                oRotaVendedorDetalhes.setCLI_DATA_ULTIMO_PEDIDO_EQUIPAMENTO(oDataUltimoPedido);

                lista.add(oRotaVendedorDetalhes);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return lista;
    }
}
