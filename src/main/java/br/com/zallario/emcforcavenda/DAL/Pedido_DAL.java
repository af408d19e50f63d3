/*
 * Stores, updates, deletes and searches order rows in the SQLite PEDIDO table through a helper
 * inherited from DatabaseForcaVenda, mapping PEDIDO entity fields to columns of the same name.
 * Amounts are written as BigDecimal plain strings and dates through the shared parseDateFormat,
 * and the read methods parse them back with the same formatter, so both sides must keep using it.
 * Each method opens its own database handle and closes it before returning. BuscarPedidos also
 * deletes expired ORCAMENTO rows and their products as a side effect of searching, and
 * BuscarDebCredVendMes folds per-order balances into one entry per day.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.DEB_CREDITO_DIA_VEND;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on the inherited parseDateFormat and context fields and on the inherited readable and
 * writable database getters; the constructor only passes the Context to the base helper.
 */
public class Pedido_DAL extends DatabaseForcaVenda {

    public Pedido_DAL(Context context) {
        super(context);
    }

    /**
     * Inserts one new row keyed by ped.getNUMERO(). DATA, TOTAL, ENTRADA, both VALOR_FORMA values,
     * the three VALOR_DESC_ACRES values, PERC_MARKUP_VENDA and VALOR_DEB_CRED_DESC_ACR are
     * dereferenced without a null check, so they must be set before calling; the other optional
     * amounts are guarded below.
     */
    public void InsertPedido(PEDIDO ped){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("NUMERO", ped.getNUMERO());
        // DATA is written as text by the shared parseDateFormat; the date filters and the parse
        // calls in the search methods work on this same text.
        values.put("DATA", parseDateFormat.format(ped.getDATA()));
        values.put("CLIENTE", ped.getCLIENTE());
        values.put("VENDEDOR", ped.getVENDEDOR());
        // toPlainString keeps amounts out of exponent form, so a value such as 1000 is never
        // written as 1E+3.
        values.put("TOTAL", ped.getTOTAL().toPlainString());
        values.put("SITUACAO", ped.getSITUACAO());
        values.put("PAGAMENTO", ped.getPAGAMENTO());
        values.put("OBSERVACAO", ped.getOBSERVACAO());
        values.put("DESC_ACRES_PEDIDO", ped.getDESC_ACRES_PEDIDO());
        // A missing discount/surcharge amount is stored as the text "0" rather than NULL, so later
        // reads see zero.
        values.put("VALOR_DESC_ACRESCIMO", ped.getVALOR_DESC_ACRESCIMO2() != null ? ped.getVALOR_DESC_ACRESCIMO2().toPlainString() : "0");
        // When no pre-discount value is set, the current TOTAL is stored in its place; e.g. TOTAL
        // 150.00 with a null VALOR_ANTERIOR_DESC_ACR writes "150.00".
        values.put("VALOR_ANTERIOR_DESC_ACR", (ped.getVALOR_ANTERIOR_DESC_ACR() != null ? ped.getVALOR_ANTERIOR_DESC_ACR() : ped.getTOTAL()).toPlainString());
        values.put("FLG_ENVIAR_PEDIDO", ped.getFLG_ENVIAR_PEDIDO());
        values.put("COD_TABELA_PRECO", ped.getCOD_TABELA_PRECO());
        values.put("ENTRADA", ped.getENTRADA().toPlainString());
        values.put("FORMA_PAGAMENTO1", ped.getFORMA_PAGAMENTO1());
        values.put("FORMA_PAGAMENTO2", ped.getFORMA_PAGAMENTO2());
        values.put("VALOR_FORMA1", ped.getVALOR_FORMA1().toPlainString());
        values.put("VALOR_FORMA2", ped.getVALOR_FORMA2().toPlainString());
        values.put("VALOR_DESC_ACRES_ENTRADA", ped.getVALOR_DESC_ACRES_ENTRADA().toPlainString());
        values.put("VALOR_DESC_ACRES_FORMA1", ped.getVALOR_DESC_ACRES_FORMA1().toPlainString());
        values.put("VALOR_DESC_ACRES_FORMA2", ped.getVALOR_DESC_ACRES_FORMA2().toPlainString());
        values.put("PERC_MARKUP_VENDA", ped.getPERC_MARKUP_VENDA().toPlainString());
        values.put("VALOR_DEB_CRED_DESC_ACR", ped.getVALOR_DEB_CRED_DESC_ACR().toPlainString());
        values.put("OBSERVACAO_COBRANCA", ped.getOBSERVACAO_COBRANCA());
        values.put("STATUS_OS", ped.getSTATUS_OS());
        // The payment adjustment, validity date and promotion discount keep a real NULL when
        // absent, which BuscarPedidos tests with getString to give back null instead of a number.
        values.put("VLR_DESC_ACRES_AJUSTE_PAGTO", ped.getVLR_DESC_ACRES_AJUSTE_PAGTO() != null ? ped.getVLR_DESC_ACRES_AJUSTE_PAGTO().toPlainString(): null);
        values.put("TIPO_PEDIDO", ped.getTIPO_PEDIDO());
        values.put("DATA_VALIDADE", ped.getDATA_VALIDADE() != null ? parseDateFormat.format(ped.getDATA_VALIDADE()): null);
        values.put("DESCONTO_PROMOCAO", ped.getDESCONTO_PROMOCAO() != null ? ped.getDESCONTO_PROMOCAO().toPlainString() : null);
        values.put("NUM_PED_ORIGEM", ped.getNUM_PED_ORIGEM());
        values.put("TIPO_DESC_ACRES_FIN_PED", ped.getTIPO_DESC_ACRES_FIN_PED());
        // A null final discount amount becomes "0" here, while BuscarPedidos returns null only
        // when the column itself is NULL, so a null value comes back from a round trip as zero.
        values.put("VALOR_DESC_ACRES_FIN_PED", ped.getVALOR_DESC_ACRES_FIN_PED() != null ?  ped.getVALOR_DESC_ACRES_FIN_PED().toPlainString() : "0");

        // insert returns the new row id, or -1 on error instead of throwing; that value is not
        // read here.
        db.insert("PEDIDO", null, values);
        db.close();
    }

    /**
     * Rewrites every column except NUMERO for the row whose NUMERO equals ped.getNUMERO(), using
     * the same null rules as InsertPedido, and returns the number of rows changed; 0 means no
     * order with that number exists, and no row is inserted in that case.
     */
    public int UpdatePedido(PEDIDO ped){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("DATA", parseDateFormat.format(ped.getDATA()));
        values.put("CLIENTE", ped.getCLIENTE());
        values.put("VENDEDOR", ped.getVENDEDOR());
        values.put("TOTAL", ped.getTOTAL().toPlainString());
        values.put("SITUACAO", ped.getSITUACAO());
        values.put("PAGAMENTO", ped.getPAGAMENTO());
        values.put("OBSERVACAO", ped.getOBSERVACAO());
        values.put("DESC_ACRES_PEDIDO", ped.getDESC_ACRES_PEDIDO());
        values.put("VALOR_DESC_ACRESCIMO", ped.getVALOR_DESC_ACRESCIMO2() != null ? ped.getVALOR_DESC_ACRESCIMO2().toPlainString() : "0");
        values.put("VALOR_ANTERIOR_DESC_ACR", (ped.getVALOR_ANTERIOR_DESC_ACR() != null ? ped.getVALOR_ANTERIOR_DESC_ACR() : ped.getTOTAL()).toPlainString());
        values.put("FLG_ENVIAR_PEDIDO", ped.getFLG_ENVIAR_PEDIDO());
        values.put("COD_TABELA_PRECO", ped.getCOD_TABELA_PRECO());
        values.put("ENTRADA", ped.getENTRADA().toPlainString());
        values.put("FORMA_PAGAMENTO1", ped.getFORMA_PAGAMENTO1());
        values.put("FORMA_PAGAMENTO2", ped.getFORMA_PAGAMENTO2());
        values.put("VALOR_FORMA1", ped.getVALOR_FORMA1().toPlainString());
        values.put("VALOR_FORMA2", ped.getVALOR_FORMA2().toPlainString());
        values.put("VALOR_DESC_ACRES_ENTRADA", ped.getVALOR_DESC_ACRES_ENTRADA().toPlainString());
        values.put("VALOR_DESC_ACRES_FORMA1", ped.getVALOR_DESC_ACRES_FORMA1().toPlainString());
        values.put("VALOR_DESC_ACRES_FORMA2", ped.getVALOR_DESC_ACRES_FORMA2().toPlainString());
        values.put("PERC_MARKUP_VENDA", ped.getPERC_MARKUP_VENDA().toPlainString());
        values.put("VALOR_DEB_CRED_DESC_ACR", ped.getVALOR_DEB_CRED_DESC_ACR().toPlainString());
        values.put("OBSERVACAO_COBRANCA", ped.getOBSERVACAO_COBRANCA());
        values.put("STATUS_OS", ped.getSTATUS_OS());
        values.put("VLR_DESC_ACRES_AJUSTE_PAGTO", ped.getVLR_DESC_ACRES_AJUSTE_PAGTO() != null ? ped.getVLR_DESC_ACRES_AJUSTE_PAGTO().toPlainString(): null);
        values.put("TIPO_PEDIDO", ped.getTIPO_PEDIDO());
        values.put("DATA_VALIDADE", ped.getDATA_VALIDADE() != null ? parseDateFormat.format(ped.getDATA_VALIDADE()): null);
        values.put("DESCONTO_PROMOCAO", ped.getDESCONTO_PROMOCAO() != null ? ped.getDESCONTO_PROMOCAO().toPlainString() : null);
        values.put("NUM_PED_ORIGEM", ped.getNUM_PED_ORIGEM());
        values.put("TIPO_DESC_ACRES_FIN_PED", ped.getTIPO_DESC_ACRES_FIN_PED());
        values.put("VALOR_DESC_ACRES_FIN_PED", ped.getVALOR_DESC_ACRES_FIN_PED() != null ? ped.getVALOR_DESC_ACRES_FIN_PED().toPlainString() : "0");

        int i = db.update("PEDIDO", values, "NUMERO = ?",  new String[] { ped.getNUMERO() });
        db.close();

        return i;
    }

    /**
     * Issues a delete on PEDIDO only; products are removed separately, which is why BuscarPedidos
     * calls PedidoProdutos_DAL before calling this.
     */
    public void DeletePedido(String numero){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PEDIDO", "NUMERO = ?", new String[]{ numero });
        db.close();
    }

    /**
     * Deletes orders with SITUACAO 'E' dated strictly before data; an order dated exactly at data
     * is kept. The stored DATA text is compared with data formatted by the same parseDateFormat,
     * so this follows date order only as far as that text sorts chronologically.
     */
    public void DeletePedidosEnviadosAntigos(Date data){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PEDIDO", "DATA < ? AND SITUACAO = 'E'", new String[]{ parseDateFormat.format(data) });
        db.close();
    }

    /**
     * A null where clause makes delete remove every row of PEDIDO.
     */
    public void DeleteTodosPedidos(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PEDIDO", null, null);
        db.close();
    }

    /**
     * Returns the NUMERO of every order, in whatever order SQLite yields since there is no ORDER
     * BY; an empty table gives an empty list, never null.
     */
    public List<String> BuscarTodosPedidos() {
        Cursor cur = null;
        List<String> result = null;

        String query = "SELECT PEDIDO.* FROM PEDIDO".trim();

        SQLiteDatabase db = this.getReadableDatabase();
        List<String> params = new ArrayList<String>();
        // No parameter is ever added here, so rawQuery receives null selection arguments; the same
        // expression is used by the other queries, where params can be filled.
        cur = db.rawQuery(query, params.size() > 0 ? params.toArray(new String[0]) : null);
        result = new ArrayList<String>(cur.getCount());
        PEDIDO aux = null;
        if (cur.moveToFirst()) {
            do{
                aux = new PEDIDO();
                result.add(cur.getString(cur.getColumnIndex("NUMERO")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return result;
    }

    /**
     * Builds a query in which each null or empty argument disables its filter, maps each row to a
     * PEDIDO and returns them newest first. naoCarregarCancelados true hides STATUS_OS 'C', and a
     * non-empty tipoPedido keeps only rows whose type is in the list. ORCAMENTO rows past the
     * configured cutoff are left out and deleted with their products before returning, so this
     * search changes the database.
     */
    public List<PEDIDO> BuscarPedidos(String numero, Date dataIni, Date dataFin, String situacao, String cliente, String enviarPedido, Boolean naoCarregarCancelados, List<String> tipoPedido){
        Cursor cur = null;
        List<PEDIDO> result = null;

        // LEFT JOINs keep an order whose client or payment code has no match, with NOME_CLIENTE or
        // DESC_PAGTO null. Casting both PAGAMENTO sides to TEXT lets a value stored as 3 match one
        // stored as '3'. The correlated subquery sums CRED_DEB_VENDEDOR over this order's products
        // and is NULL when it has none.
        String query = (" SELECT PEDIDO.*, CLIENTES.NOME AS NOME_CLIENTE, PAGAMENTO.DESCRICAO AS DESC_PAGTO, " +
                        " (SELECT SUM(PEDIDO_PRODUTOS.CRED_DEB_VENDEDOR) FROM PEDIDO_PRODUTOS WHERE PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO.NUMERO) AS SALDO_DEBITO_CREDITO_PRODUTOS " +
                        " FROM PEDIDO " +
                        " LEFT JOIN CLIENTES ON PEDIDO.CLIENTE = CLIENTES.CODIGO " +
                        " LEFT JOIN PAGAMENTO ON CAST(PEDIDO.PAGAMENTO AS TEXT) = CAST(PAGAMENTO.ID AS TEXT) ");

        // The always-true condition lets every optional filter below begin with AND, whichever of
        // them are present.
        query = query + " WHERE 1 = 1 ";

        List<String> params = new ArrayList<String>();

        //Filtrar por tipo de pedido
        if (tipoPedido != null && tipoPedido.size() > 0) {
            // The types form one parenthesised OR group so they combine correctly with the AND
            // filters; e.g. two types give AND ( cond1 OR cond2 ).
            query = query + " AND (";

            for (String tipo : tipoPedido) {
                if(tipoPedido.indexOf(tipo) != 0) {
                    query = query + " OR ";
                }

                if (tipo.equals(PEDIDO.TipoPedido.PEDIDO)) {
                    // For the PEDIDO type, a NULL TIPO_PEDIDO counts as PEDIDO through IFNULL and
                    // a blank or spaces-only value counts through TRIM, matching how the row
                    // mapping below defaults such rows to PEDIDO.
                    query = query + (" ( IFNULL(PEDIDO.TIPO_PEDIDO,'" + PEDIDO.TipoPedido.PEDIDO + "') = ? OR  TRIM(PEDIDO.TIPO_PEDIDO) = '' ) ");
                } else {
                    // For any other type IFNULL turns NULL into PEDIDO, so rows without a type
                    // never match here.
                    query = query + (" IFNULL(PEDIDO.TIPO_PEDIDO,'" + PEDIDO.TipoPedido.PEDIDO + "') = ? ");
                }

                // Each value is added right after its placeholder is appended; every filter keeps
                // this pairing because rawQuery binds the ? marks strictly by position, and
                // reordering one side would test a column against the wrong value.
                params.add(tipo);
            }

            query = query + " ) ";
        }

        //Pesquisa pelo número do pedido/orçamento
        if (numero != null && !numero.equals("")) {
            query = query + " AND PEDIDO.NUMERO = ? ";
            params.add(numero);
        }

        //Pesquisar excluir os pedidos cancelados
        if(naoCarregarCancelados != null && naoCarregarCancelados == true){
            // The IS NULL test is needed because NULL <> 'C' yields NULL in SQL, which would
            // otherwise drop orders that have no status.
            query = query + " AND (PEDIDO.STATUS_OS IS NULL OR PEDIDO.STATUS_OS <> ? )";
            params.add("C");
        }

        //Pesquisar pela data
        if (dataIni != null) {
            // strftime cuts the stored DATA to its day and Datetime turns it into midnight of that
            // day, so the stored time of day does not affect the comparison; both bounds are
            // inclusive.
            query = query + " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) >= Datetime(?) ";
            params.add(parseDateFormat.format(dataIni));
        }

        if (dataFin != null) {
            query = query + " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) <= Datetime(?) ";
            params.add(parseDateFormat.format(dataFin));
        }

        //Pesquisar pela situação do pedido/orçamento
        if (situacao != null && !situacao.equals("")) {
            query = query + " AND PEDIDO.SITUACAO = ? ";
            params.add(situacao);
        }

        //Pesquisa por cliente
        if (cliente != null && !cliente.equals("")) {
            query = query + " AND PEDIDO.CLIENTE = ? ";
            params.add(cliente);
        }

        //Pesquisar se o pedido, deve ser enviado ao servidor
        if (enviarPedido != null && !enviarPedido.equals("")) {
            query = query + " AND PEDIDO.FLG_ENVIAR_PEDIDO = ? ";
            params.add(enviarPedido);
        }

        query = query.trim();
        // Rows come back newest DATA first; the cutoff handling below only removes entries and
        // keeps this order.
        query = query + " ORDER BY PEDIDO.DATA DESC";

        SQLiteDatabase db = this.getReadableDatabase();

        cur = db.rawQuery(query, params.size() > 0 ? params.toArray(new String[0]) : null);

        result = new ArrayList<PEDIDO>(cur.getCount());

        PEDIDO aux = null;

        // The configuration is read on every search, so a changed validity setting applies from
        // the next call.
        Configuracao_DAL configuracao_dal = new Configuracao_DAL(context);
        CONFIGURACAO config = configuracao_dal.BuscarItemConfiguracao();
        // Stays null unless DIAS_VALIDADE_ORCAMENTO is a positive number; null means no ORCAMENTO
        // is treated as expired below.
        Date dataValidOrc = null;
        List<String> orcamentosVencidos = new ArrayList<String>();

        //Verificar se existe validade configurada - Não deve carregar orçamento que estão vencidos
        if(config.getDIAS_VALIDADE_ORCAMENTO() != null && config.getDIAS_VALIDADE_ORCAMENTO() > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Clearing the time fields puts the cutoff at midnight, so only the day matters.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // The cutoff moves back by DIAS_CANCELAR_ORCAMENTO1 days; e.g. at 15:30 on the 10th
            // with a value of 5 it becomes 00:00 on the 5th.
            cal.add(Calendar.DAY_OF_YEAR, config.getDIAS_CANCELAR_ORCAMENTO1() * -1);
            dataValidOrc = cal.getTime();
        }

        if (cur.moveToFirst()) {
            do{
                aux = new PEDIDO();

                aux.setNUMERO(cur.getString(cur.getColumnIndex("NUMERO")));

                try {
                    // A DATA the formatter cannot parse gives a null DATA instead of aborting the
                    // whole search.
                    aux.setDATA(parseDateFormat.parse(cur.getString(cur.getColumnIndex("DATA"))));
                } catch (ParseException e) {
                    aux.setDATA(null);
                }

                aux.setCLIENTE(cur.getString(cur.getColumnIndex("CLIENTE")));
                aux.setVENDEDOR(cur.getString(cur.getColumnIndex("VENDEDOR")));
                // Amounts are stored as toPlainString text; TOTAL and ENTRADA are read back through
                // getDouble, the others through getFloat (about 7 significant digits).
                aux.setTOTAL(UtilCalculos.ConvertValorToBigDecimal(new BigDecimal(cur.getDouble(cur.getColumnIndex("TOTAL"))), 2));
                aux.setSITUACAO(cur.getString(cur.getColumnIndex("SITUACAO")));
                aux.setPAGAMENTO(cur.getString(cur.getColumnIndex("PAGAMENTO")));
                aux.setOBSERVACAO(cur.getString(cur.getColumnIndex("OBSERVACAO")));
                aux.setDESC_ACRES_PEDIDO(cur.getString(cur.getColumnIndex("DESC_ACRES_PEDIDO")));
                aux.setVALOR_DESC_ACRESCIMO2(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DESC_ACRESCIMO")), 2));
                aux.setVALOR_ANTERIOR_DESC_ACR(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_ANTERIOR_DESC_ACR")), 2));
                aux.setFLG_ENVIAR_PEDIDO(cur.getString(cur.getColumnIndex("FLG_ENVIAR_PEDIDO")));
                aux.setCOD_TABELA_PRECO(cur.getInt(cur.getColumnIndex("COD_TABELA_PRECO")));
                aux.setNOME_CLIENTE(cur.getString(cur.getColumnIndex("NOME_CLIENTE")));
                aux.setDESC_PAGTO(cur.getString(cur.getColumnIndex("DESC_PAGTO")));
                // An empty discount/surcharge flag is normalised to "N" so callers can compare it
                // without a null check.
                if(aux.getDESC_ACRES_PEDIDO() == null || aux.getDESC_ACRES_PEDIDO().equals("")){
                    aux.setDESC_ACRES_PEDIDO("N");
                }
                aux.setENTRADA(UtilCalculos.ConvertValorToBigDecimal(new BigDecimal(cur.getDouble(cur.getColumnIndex("ENTRADA"))), 2));
                aux.setFORMA_PAGAMENTO1(cur.getString(cur.getColumnIndex("FORMA_PAGAMENTO1")));
                aux.setFORMA_PAGAMENTO2(cur.getString(cur.getColumnIndex("FORMA_PAGAMENTO2")));
                aux.setVALOR_FORMA1(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_FORMA1")), 2));
                aux.setVALOR_FORMA2(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_FORMA2")), 2));
                aux.setVALOR_DESC_ACRES_ENTRADA(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DESC_ACRES_ENTRADA")), 2));
                aux.setVALOR_DESC_ACRES_FORMA1(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DESC_ACRES_FORMA1")), 2));
                aux.setVALOR_DESC_ACRES_FORMA2(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DESC_ACRES_FORMA2")), 2));
                if(cur.getString(cur.getColumnIndex("VALOR_DEB_CRED_DESC_ACR")) != null) {
                    aux.setSALDO_DEB_CREDITO_PRODUTOS(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("SALDO_DEBITO_CREDITO_PRODUTOS")), 2));
                } else {
                    aux.setSALDO_DEB_CREDITO_PRODUTOS(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("SALDO_DEBITO_CREDITO_PRODUTOS")), 2));
                }
                aux.setPERC_MARKUP_VENDA(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("PERC_MARKUP_VENDA")), 2));
                // The order's own VALOR_DEB_CRED_DESC_ACR is used when present; otherwise the
                // subquery's sum of its product credits takes its place.
                if(cur.getString(cur.getColumnIndex("VALOR_DEB_CRED_DESC_ACR")) != null) {
                    aux.setVALOR_DEB_CRED_DESC_ACR(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DEB_CRED_DESC_ACR")), 2));
                } else {
                    aux.setVALOR_DEB_CRED_DESC_ACR(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("SALDO_DEBITO_CREDITO_PRODUTOS")), 2));
                }
                aux.setOBSERVACAO_COBRANCA(cur.getString(cur.getColumnIndex("OBSERVACAO_COBRANCA")));

                aux.setSTATUS_OS(cur.getString(cur.getColumnIndex("STATUS_OS")));

                //Descrição do status do pedido
                if(aux.getSTATUS_OS() == null || aux.getSTATUS_OS().equals("") || aux.getSTATUS_OS().equals("N")){
                    // A null, empty or "N" status reads as open; any code other than N, P, C or F
                    // leaves STATUS_OS_DESC unset.
                    aux.setSTATUS_OS_DESC("Aberto");
                } else if(aux.getSTATUS_OS().equals("P")){
                    aux.setSTATUS_OS_DESC("Aguardando faturamento");
                } else if(aux.getSTATUS_OS().equals("C")){
                    aux.setSTATUS_OS_DESC("Cancelado");
                } else if(aux.getSTATUS_OS().equals("F")){
                    aux.setSTATUS_OS_DESC("Faturado");
                }

                // The getString test tells SQL NULL apart from a stored zero, so a missing
                // adjustment comes back as null; DESCONTO_PROMOCAO and the final-discount fields
                // below use the same test.
                if(cur.getString(cur.getColumnIndex("VLR_DESC_ACRES_AJUSTE_PAGTO")) != null) {
                    aux.setVLR_DESC_ACRES_AJUSTE_PAGTO(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VLR_DESC_ACRES_AJUSTE_PAGTO")), 2));
                } else {
                    aux.setVLR_DESC_ACRES_AJUSTE_PAGTO(null);
                }

                // A NULL or blank TIPO_PEDIDO is mapped to PEDIDO, so every mapped order carries a
                // non-blank type by the time it is classified below.
                if(cur.getString(cur.getColumnIndex("TIPO_PEDIDO")) != null && !cur.getString(cur.getColumnIndex("TIPO_PEDIDO")).trim().equals("")) {
                    aux.setTIPO_PEDIDO(cur.getString(cur.getColumnIndex("TIPO_PEDIDO")));
                } else {
                    aux.setTIPO_PEDIDO(PEDIDO.TipoPedido.PEDIDO);
                }

                if (cur.getString(cur.getColumnIndex("DATA_VALIDADE")) != null) {
                    try {
                        aux.setDATA_VALIDADE(parseDateFormat.parse(cur.getString(cur.getColumnIndex("DATA_VALIDADE"))));
                    } catch (ParseException e) {
                        aux.setDATA_VALIDADE(null);
                    }
                } else {
                    aux.setDATA_VALIDADE(null);
                }

                if(cur.getString(cur.getColumnIndex("DESCONTO_PROMOCAO")) != null) {
                    aux.setDESCONTO_PROMOCAO(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("DESCONTO_PROMOCAO")), 2));
                } else {
                    aux.setDESCONTO_PROMOCAO(null);
                }

                //Deletar orçamentos com a validade vencida
                if(aux.getTIPO_PEDIDO() != null && !aux.getTIPO_PEDIDO().trim().equals("") && !aux.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) && !aux.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA) && !aux.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO) && !aux.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
                    // Types other than PEDIDO, TROCA, DEVOLUCAO and BONIFICACAO reach this branch;
                    // only ORCAMENTO can be kept or expired, and a row of any other type is
                    // neither added to the result nor deleted.
                    if (aux.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                        // An ORCAMENTO is kept unless it has a DATA_VALIDADE on or before a set
                        // cutoff. Otherwise it is removed after the cursor is closed, products
                        // first and then the order row.
                        if (aux.getDATA_VALIDADE() == null || dataValidOrc == null || aux.getDATA_VALIDADE().compareTo(dataValidOrc) > 0) {
                            result.add(aux);
                        } else {
                            // Example: with the cutoff at 00:00 on the 5th, a DATA_VALIDADE of
                            // 00:00 on the 5th compares equal and is expired, while one on the 6th
                            // is kept.
                            orcamentosVencidos.add(aux.getNUMERO());
                        }
                    }
                } else {
                    // PEDIDO, TROCA, DEVOLUCAO and BONIFICACAO rows are kept whatever their
                    // validity date.
                    result.add(aux);
                }
                // These fields are set after aux was added to the list; since the list holds the
                // same object, the values still reach the caller.
                aux.setNUM_PED_ORIGEM(cur.getString(cur.getColumnIndex("NUM_PED_ORIGEM")));

                if(cur.getString(cur.getColumnIndex("TIPO_DESC_ACRES_FIN_PED")) != null) {
                    aux.setTIPO_DESC_ACRES_FIN_PED(cur.getString(cur.getColumnIndex("TIPO_DESC_ACRES_FIN_PED")));
                } else {
                    aux.setTIPO_DESC_ACRES_FIN_PED(null);
                }

                if(cur.getString(cur.getColumnIndex("VALOR_DESC_ACRES_FIN_PED")) != null) {
                    aux.setVALOR_DESC_ACRES_FIN_PED(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("VALOR_DESC_ACRES_FIN_PED")), 2));
                } else {
                    aux.setVALOR_DESC_ACRES_FIN_PED(null);
                }

            } while (cur.moveToNext());
        }
        // The cursor and handle are closed before deleting, so the deletes below run on their own
        // writable handles and not while rows are still being read.
        cur.close();
        db.close();
        // For each expired ORCAMENTO, its products are deleted first and then the order row.
        for (String numeroVencido : orcamentosVencidos) {
            PedidoProdutos_DAL pedidoProdutos_dal = new PedidoProdutos_DAL(context);
            pedidoProdutos_dal.DeletePedidoProdutosPorPedido(numeroVencido);
            DeletePedido(numeroVencido);
        }
        return result;
    }

    /**
     * Returns one DEB_CREDITO_DIA_VEND per day, with CODIGO numbered 0, 1, 2 in day order and
     * SALDO the sum of VALOR_DEB_CRED_DESC_ACR over that day's orders. Unlike BuscarPedidos the
     * end date is exclusive, and only orders with at least one product row appear because of the
     * INNER JOIN.
     */
    public List<DEB_CREDITO_DIA_VEND> BuscarDebCredVendMes(Date dataIni, Date dataFin, boolean naoCarregarCancelados) {
        Cursor cur = null;
        List<DEB_CREDITO_DIA_VEND> result = null;

        // Rows whose TIPO_PEDIDO is 'O' are excluded; the IS NULL test keeps untyped orders, since
        // NULL <> 'O' alone would drop them.
        String query = "SELECT Datetime(strftime('%Y-%m-%d' , PEDIDO.DATA)) AS DATA, " +
                       " PEDIDO.NUMERO,  " +
                       " SUM(PEDIDO_PRODUTOS.CRED_DEB_VENDEDOR) AS SALDO_PRODUTO, " +
                       " PEDIDO.VALOR_DEB_CRED_DESC_ACR AS SALDO_PEDIDO " +
                       " FROM PEDIDO " +
                       " INNER JOIN PEDIDO_PRODUTOS ON PEDIDO.NUMERO = PEDIDO_PRODUTOS.NUMERO_PEDIDO " +
                       " WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') ";

        List<String> params = new ArrayList<String>();

        if (dataIni != null) {
            query = query + " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) >= Datetime(?) ";
            params.add(parseDateFormat.format(dataIni));
        }

        if (dataFin != null) {
            query = query + " AND Datetime(strftime( '%Y-%m-%d', PEDIDO.DATA)) < Datetime(?) ";
            params.add(parseDateFormat.format(dataFin));
        }

        //Não deve carregar os pedidos cancelados
        if(naoCarregarCancelados == true){
            query = query + " AND (PEDIDO.STATUS_OS IS NULL OR PEDIDO.STATUS_OS <> ? )";
            params.add("C");
        }

        // Grouping by day and order number gives one row per order; the loop below merges orders
        // of the same day, and the ORDER BY makes CODIGO follow the day sequence.
        query = query.trim() + " GROUP BY Datetime(strftime('%Y-%m-%d' , PEDIDO.DATA)), PEDIDO.NUMERO";

        query = query.trim() + " ORDER BY Datetime(strftime('%Y-%m-%d' , PEDIDO.DATA)), PEDIDO.NUMERO";

        SQLiteDatabase db = this.getReadableDatabase();

        cur = db.rawQuery(query, params.size() > 0 ? params.toArray(new String[0]) : null);

        result = new ArrayList<DEB_CREDITO_DIA_VEND>(cur.getCount());

        DEB_CREDITO_DIA_VEND aux = null;

        Date data = null;

        int ct = 0;

        if (cur.moveToFirst()) {
            do{
                aux = new DEB_CREDITO_DIA_VEND();
                aux.setSALDO(BigDecimal.ZERO);

                try {
                    data = parseDateFormat.parse(cur.getString(cur.getColumnIndex("DATA")));
                } catch (ParseException e) {
                    data = null;
                }

                DEB_CREDITO_DIA_VEND aux2 = null;
                int index = -1;
                // Linear search for an entry with the same day; e.g. rows (day 1, 10.00), (day 1,
                // 5.50), (day 2, -2.00) yield entries {0, day 1, 15.50} and {1, day 2, -2.00}.
                for (DEB_CREDITO_DIA_VEND item : result) {
                    if (item.getDATA().compareTo(data) == 0) {
                        aux2 = item;
                        index = result.indexOf(item);
                        break;
                    }
                }
                // A day already present only accumulates SALDO; the freshly built aux is discarded
                // and ct is not advanced.
                if (index >= 0) {
                    // Apenas soma o saldo
                    aux2.setSALDO(aux2.getSALDO().add(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("SALDO_PEDIDO")), 2)));
                } else {
                    aux.setDATA(data);
                    aux.setSALDO(UtilCalculos.ConvertValorToBigDecimal(cur.getFloat(cur.getColumnIndex("SALDO_PEDIDO")), 2));
                    // ct counts the distinct days added so far, so codes run from 0 without gaps.
                    aux.setCODIGO(ct);
                    result.add(aux);
                    ct = ct + 1;
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return result;
    }

    /**
     * Returns the latest DATA among orders whose type is not 'O', for one client when codCliente
     * is non-empty or across all clients otherwise; null when no order matches or the value cannot
     * be parsed.
     */
    public Date BuscarUltimaDataPedidoCliete1(String codCliente){
        Cursor cur = null;
        Date data = null;

        String query = "";

        if(codCliente != null && !codCliente.equals("")){
            // MAX compares the stored DATA text, so the latest date is found only as far as that
            // text sorts chronologically.
            query = "SELECT MAX(PEDIDO.DATA) AS DATA FROM PEDIDO WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') " +
                    " AND PEDIDO.CLIENTE = ? ";

        } else {
            query = "SELECT MAX(PEDIDO.DATA) AS DATA FROM PEDIDO WHERE (PEDIDO.TIPO_PEDIDO IS NULL OR PEDIDO.TIPO_PEDIDO <> 'O') ";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        List<String> params = new ArrayList<String>();
        if(codCliente != null && !codCliente.equals("")){
            params.add(codCliente);
        }

        cur = db.rawQuery(query.trim(), params.size() > 0 ? params.toArray(new String[0]) : null);
        if (cur.moveToFirst()) {
            do{
                try {
                    // An aggregate without GROUP BY yields exactly one row, and MAX over no
                    // matching rows is NULL, which this check turns into a null result instead of
                    // a parse attempt.
                    if(cur.getString(cur.getColumnIndex("DATA")) != null) {
                        data = parseDateFormat.parse(cur.getString(cur.getColumnIndex("DATA")));
                    }
                } catch (ParseException e) {
                    data = null;
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return data;
    }
}
