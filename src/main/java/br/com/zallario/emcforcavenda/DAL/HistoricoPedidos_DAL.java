/*
 * Reads and writes rows of the HISTORICO_PEDIDOS table through the SQLite helper inherited from
 * DatabaseForcaVenda, and builds visit-outcome reports by joining that table to CLIENTES. Each
 * method opens its own database handle, does one insert, update or query, copies cursor columns
 * into entity objects, and closes the handle before returning. Dates are written and read as text
 * through the shared parseDateFormat. The reports compare those stored values, by calendar day,
 * against bounds formatted the same way.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoricoPedidos_DAL extends DatabaseForcaVenda {

    public HistoricoPedidos_DAL(Context context){
        super(context);
    }

    /**
     * Inserts one history row. Null coordinates are first set to zero on the caller's entity,
     * because both are written with toPlainString and a null would throw there. HTP_CODIGO and
     * HTP_ENVIADO are not put, so the table supplies them.
     */
    public void InsertHistoricoPedidos(HISTORICO_PEDIDOS entity){

        SQLiteDatabase db = this.getWritableDatabase();

        if(entity.getHTP_LONGITUDE() == null){
            entity.setHTP_LONGITUDE(BigDecimal.ZERO);
        }
        if(entity.getHTP_LATITUDE() == null){
            entity.setHTP_LATITUDE(BigDecimal.ZERO);
        }

        ContentValues values = new ContentValues();
        values.put("CLI_CODIGO",entity.getCLI_CODIGO1());
        values.put("MNV_CODIGO",entity.getMNV_CODIGO());
        values.put("PDD_NUMERO", entity.getPDD_NUMERO());
        // HTP_DATA must be non-null here; it is stored as text in the same format
        // BuscarHistoricoPedidos parses back.
        values.put("HTP_DATA", parseDateFormat.format(entity.getHTP_DATA()));
        values.put("HTP_TIPO",entity.getHTP_TIPO());
        values.put("HTP_LONGITUDE",entity.getHTP_LONGITUDE().toPlainString());
        values.put("HTP_LATITUDE",entity.getHTP_LATITUDE().toPlainString());
        values.put("HTP_OBS",entity.getHTP_OBS());
        values.put("RVD_CODIGO",entity.getRVD_CODIGO());

        db.insert("HISTORICO_PEDIDOS", null, values);
        db.close();
    }

    /**
     * Sets HTP_ENVIADO on the row with the given HTP_CODIGO and returns the number of rows
     * changed, which is 0 when no row has that code.
     */
    public int UpdateHistoricoPedidos(String HTP_CODIGO, String Status){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("HTP_ENVIADO",Status);

        int acao = db.update("HISTORICO_PEDIDOS", values, "HTP_CODIGO = ?",
                new String[] {String.valueOf(HTP_CODIGO) });

        db.close();

        return acao;
    }

    /**
     * Moves every history row from the old client code to the new one and returns how many rows
     * were changed; 0 means the old code had no history.
     */
    public int UpdateHistoricoPedidosCliente(String Novo_CLI_CODIGO, String Antigo_CLI_CODIGO){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CLI_CODIGO",Novo_CLI_CODIGO);

        int acao = db.update("HISTORICO_PEDIDOS", values, "CLI_CODIGO = ?",
                new String[] {String.valueOf(Antigo_CLI_CODIGO) });

        db.close();

        return acao;
    }

    /**
     * A null or empty filter returns every row. Otherwise only rows whose HTP_ENVIADO equals the
     * filter are returned, with a null HTP_ENVIADO treated as 'N', so passing "N" also returns
     * rows that were never marked.
     */
    public List<HISTORICO_PEDIDOS> BuscarHistoricoPedidos(String HTP_ENVIADO){

        //Select All Query
        String selectQuery = "SELECT  * FROM HISTORICO_PEDIDOS";
        String[] parametros = null;

        if(HTP_ENVIADO != null && !HTP_ENVIADO.equals("")){
            selectQuery = selectQuery + " WHERE COALESCE(HTP_ENVIADO, 'N') = ?";
            parametros = new String[] { HTP_ENVIADO };
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, parametros);

        List<HISTORICO_PEDIDOS> lista = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                HISTORICO_PEDIDOS entity = new HISTORICO_PEDIDOS();

                // A date that fails to parse leaves HTP_DATA null instead of aborting the whole
                // load.
                try { entity.setHTP_DATA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("HTP_DATA")))); } catch (ParseException ex) { entity.setHTP_DATA(null); }

                entity.setHTP_CODIGO(cursor.getInt(cursor.getColumnIndex("HTP_CODIGO")));
                entity.setCLI_CODIGO1(cursor.getString(cursor.getColumnIndex("CLI_CODIGO")));
                entity.setMNV_CODIGO(cursor.getInt(cursor.getColumnIndex("MNV_CODIGO")));
                entity.setPDD_NUMERO(cursor.getString(cursor.getColumnIndex("PDD_NUMERO")));
                entity.setHTP_TIPO(cursor.getString(cursor.getColumnIndex("HTP_TIPO")));
                // Coordinates are read as double and rounded half-up to 8 decimal places, so a
                // stored -23.123456789 comes back as -23.12345679.
                entity.setHTP_LONGITUDE(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("HTP_LONGITUDE"))).setScale(8, RoundingMode.HALF_UP));
                entity.setHTP_LATITUDE(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("HTP_LATITUDE"))).setScale(8, RoundingMode.HALF_UP));
                entity.setHTP_OBS(cursor.getString(cursor.getColumnIndex("HTP_OBS")));
                entity.setRVD_CODIGO1(cursor.getInt(cursor.getColumnIndex("RVD_CODIGO")));

                lista.add(entity);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lista;
    }

    /**
     * Counts clients per outcome within the date range. Each client is left-joined to history rows
     * whose day falls between the bounds, and a client with no such row is typed 'S'. An 'N' row
     * counts only when the same client has no 'V' row in the range, and types other than 'S', 'V'
     * and 'N' are dropped. The labels are 'S' SEM VENDA, 'V' POSITIVADO and 'N' NÃO POSITIVADO.
     */
    public List<REL_POSITIVACAO> RelatorioPositivacao(Date dataInicio, Date dataFim){

        List<String> listaParametros = new ArrayList<String>();
        // There are four values in placeholder order: the join's lower and upper bounds, then the
        // subquery's lower and upper bounds, both pairs covering the same range.
        listaParametros.add(parseDateFormat.format(dataInicio));
        listaParametros.add(parseDateFormat.format(dataFim));
        listaParametros.add(parseDateFormat.format(dataInicio));
        listaParametros.add(parseDateFormat.format(dataFim));

        String[] parametros = null;
        if (listaParametros.size() > 0){
            parametros = listaParametros.toArray(new String[0]);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        // HTP_DATA is cut to its day with strftime before comparison, so any time of day stored in
        // the row does not move it out of the range. DISTINCT on client, type and label counts
        // each client at most once per outcome.
        Cursor cursor = db.rawQuery("SELECT TB.TIPO, TB.DESCRICAO, COUNT(*) AS QTDE " +
                "FROM (SELECT DISTINCT CLI.CODIGO,  " +
                "COALESCE(HTP.HTP_TIPO, 'S') AS TIPO, " +
                "CASE COALESCE(HTP.HTP_TIPO, 'S') " +
                    "WHEN 'S' THEN 'SEM VENDA' " +
                    "WHEN 'V' THEN 'POSITIVADO' " +
                    "WHEN 'N' THEN 'NÃO POSITIVADO' " +
                "END AS DESCRICAO " +
                "FROM CLIENTES CLI " +
                "LEFT JOIN HISTORICO_PEDIDOS HTP ON ( " +
                "(HTP.CLI_CODIGO = CLI.CODIGO) " +
                "AND (Datetime(strftime('%Y-%m-%d', HTP.HTP_DATA)) >= Datetime(?)) "+
                "AND (Datetime(strftime('%Y-%m-%d', HTP.HTP_DATA)) <= Datetime(?)) "+
                ") " +
                "WHERE (COALESCE(HTP.HTP_TIPO, 'S') IN ('V', 'S') " +
                "OR (HTP.HTP_TIPO = 'N' AND NOT EXISTS (SELECT * FROM HISTORICO_PEDIDOS H1 WHERE (Datetime(strftime('%Y-%m-%d', H1.HTP_DATA)) >= Datetime(?)) AND (Datetime(strftime('%Y-%m-%d', H1.HTP_DATA)) <= Datetime(?)) AND (HTP.CLI_CODIGO = H1.CLI_CODIGO) AND (H1.HTP_TIPO = 'V') )))" +
                ") AS TB " +
                "GROUP BY TB.TIPO, TB.DESCRICAO", parametros);

        // There is one entry per outcome that has at least one client. An outcome with no clients
        // is absent from the list rather than returned with a count of zero.
        List<REL_POSITIVACAO> lista = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                REL_POSITIVACAO entity = new REL_POSITIVACAO();

                entity.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
                entity.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                entity.setQUANTIDADE(cursor.getInt(cursor.getColumnIndex("QTDE")));

                lista.add(entity);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lista;
    }

    /**
     * Lists clients with their outcome in the range, one row per client and type, carrying the
     * latest HTP_DATA and ordered by name. The labels are 'S' NÃO VISITADO, 'V' POSITIVADO and 'N'
     * SEM VENDA. The three flags choose which types are kept, and they are unboxed below, so each
     * must be non-null.
     */
    public List<REL_POSITIVACAO> RelatorioPositivacaoCliente(Date dataInicio, Date dataFim, Boolean mostrarPositivados, Boolean mostrarSemVenda, Boolean mostrarNaoVisitados, String codigoCliente){

        // An empty client code is treated like null and applies no client filter.
        boolean filtrarCliente = codigoCliente != null && !codigoCliente.equals("");

        // The WHERE clause and 'N' handling match RelatorioPositivacao. A client with no row in
        // range gets a null MAX(HTP_DATA) and the type 'S'.
        String selectQuery = "SELECT DISTINCT MAX(HTP.HTP_DATA) AS HTP_DATA,  CLI.CODIGO AS CLI_CODIGO,  CLI.NOME AS CLI_NOME,  CLI.CIDADE AS CLI_CIDADE,  COALESCE(HTP.HTP_TIPO, 'S') AS TIPO, " +
                "CASE COALESCE(HTP.HTP_TIPO, 'S') " +
                    "WHEN 'S' THEN 'NÃO VISITADO' " +
                    "WHEN 'V' THEN 'POSITIVADO' "+
                    "WHEN 'N' THEN 'SEM VENDA' "+
                "END AS DESCRICAO " +
                "FROM CLIENTES CLI " +
                "LEFT JOIN HISTORICO_PEDIDOS HTP ON ( " +
                    "(HTP.CLI_CODIGO = CLI.CODIGO) " +
                    "AND (Datetime(strftime('%Y-%m-%d', HTP.HTP_DATA)) >= Datetime(?)) " +
                    "AND (Datetime(strftime('%Y-%m-%d', HTP.HTP_DATA)) <= Datetime(?))"+
                " ) "+
                "WHERE "+(filtrarCliente ? "CLI.CODIGO = ? AND " : "")+"(COALESCE(HTP.HTP_TIPO, 'S') IN ('V', 'S') " +
                "OR (HTP.HTP_TIPO = 'N' AND NOT EXISTS (SELECT * FROM HISTORICO_PEDIDOS H1 WHERE (Datetime(strftime('%Y-%m-%d', H1.HTP_DATA)) >= Datetime(?)) AND (Datetime(strftime('%Y-%m-%d', H1.HTP_DATA)) <= Datetime(?)) AND (HTP.CLI_CODIGO = H1.CLI_CODIGO) AND (H1.HTP_TIPO = 'V') ))) " +
                "GROUP BY CLI.CODIGO, CLI.NOME, CLI.CIDADE, COALESCE(HTP.HTP_TIPO, 'S') "+
                "ORDER BY CLI.NOME";

        List<String> listaParametros = new ArrayList<String>();
        listaParametros.add(parseDateFormat.format(dataInicio));
        listaParametros.add(parseDateFormat.format(dataFim));
        // the client filter placeholder sits between the join dates and the subquery dates
        if (filtrarCliente) {
            listaParametros.add(codigoCliente);
        }
        listaParametros.add(parseDateFormat.format(dataInicio));
        listaParametros.add(parseDateFormat.format(dataFim));

        String[] parametros = null;
        if (listaParametros.size() > 0){
            parametros = listaParametros.toArray(new String[0]);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, parametros);

        List<REL_POSITIVACAO> lista = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                REL_POSITIVACAO entity = new REL_POSITIVACAO();

                entity.setCLIENTE_CODIGO(cursor.getString(cursor.getColumnIndex("CLI_CODIGO")));
                entity.setCLIENTE_NOME(cursor.getString(cursor.getColumnIndex("CLI_NOME")));
                entity.setCLIENTE_CIDADE(cursor.getString(cursor.getColumnIndex("CLI_CIDADE")));
                entity.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
                entity.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));

                // A null or empty date gives a null DATA. A parse failure is ignored, leaving DATA
                // as a new REL_POSITIVACAO holds it.
                if(cursor.getString(cursor.getColumnIndex("HTP_DATA")) != null && !cursor.getString(cursor.getColumnIndex("HTP_DATA")).equals("")){
                    try{ entity.setDATA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("HTP_DATA")))); } catch(Exception e){ }
                }else{
                    entity.setDATA(null);
                }

                // TIPO is always 'V', 'N' or 'S' because of the query's WHERE clause, so each row
                // is kept by at most one of these branches, and only when that type's flag is
                // true.
                if(mostrarPositivados && entity.getTIPO().equals("V")){
                    lista.add(entity);

                }else if(mostrarSemVenda && entity.getTIPO().equals("N")){
                    lista.add(entity);

                }else if(mostrarNaoVisitados && entity.getTIPO().equals("S")){
                    lista.add(entity);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lista;
    }
}
