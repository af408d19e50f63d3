/*
 * Reads and writes rows of the CLIENTES table in the app's SQLite database, copying each column to
 * or from a CLIENTES object field by field. Insert and update build the same ContentValues and
 * write each date as text through the inherited parseDateFormat, or as an empty string when it is
 * absent. The search method parses those strings back and turns empty text into null. The search
 * also builds a parameterised query from optional filters, adds each client's latest qualifying
 * order date from PEDIDO, and can then keep only clients whose last activity falls in chosen age
 * bands. Each method that touches the database opens a connection and closes it before returning,
 * so no connection is shared between calls.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Gets its connections and the shared parseDateFormat from DatabaseForcaVenda.
 */
public class Clientes_DAL extends DatabaseForcaVenda {

    public Clientes_DAL(Context context) {
        super(context);
    }

    /**
     * Inserts one new row from every field of cliente, CODIGO included. The four date fields
     * become formatted text, or an empty string when null, so BuscarTodosClientes later reads them
     * back as null.
     */
    public void InsertCliente(CLIENTES cliente){
        SQLiteDatabase database =  getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("CODIGO", cliente.getCODIGO());
        contentValues.put("NOME", cliente.getNOME());
        contentValues.put("ENDERECO", cliente.getENDERECO());
        contentValues.put("CIDADE", cliente.getCIDADE());
        contentValues.put("BAIRRO", cliente.getBAIRRO());
        contentValues.put("CEP", cliente.getCEP());
        contentValues.put("ESTADO", cliente.getESTADO());
        contentValues.put("TELEFONE", cliente.getTELEFONE());
        contentValues.put("FAX", cliente.getFAX());
        contentValues.put("CELULAR", cliente.getCELULAR());
        contentValues.put("RAZAO_SOCIAL", cliente.getRAZAO_SOCIAL());
        contentValues.put("TIPO", cliente.getTIPO());
        contentValues.put("CNPJ_CPF", cliente.getCNPJ_CPF());
        contentValues.put("IE_CI", cliente.getIE_CI());

        if (cliente.getULTIMA_COMPRA() != null)
            contentValues.put("ULTIMA_COMPRA", parseDateFormat.format(cliente.getULTIMA_COMPRA()));
        else
            contentValues.put("ULTIMA_COMPRA", "");

        contentValues.put("OBSERVACAO", cliente.getOBSERVACAO());
        contentValues.put("CODIGO_VENDEDOR", cliente.getCODIGO_VENDEDOR());
        contentValues.put("VALOR_ULTIMA_COMPRA", cliente.getVALOR_ULTIMA_COMPRA());

        if (cliente.getDATA_ATUALIZACAO() != null)
            contentValues.put("DATA_ATUALIZACAO", parseDateFormat.format(cliente.getDATA_ATUALIZACAO()));
        else
            contentValues.put("DATA_ATUALIZACAO", "");

        contentValues.put("FLG_TMP", cliente.getFLG_TMP());
        contentValues.put("OBSERVACAO_FORMAPAGTO", cliente.getOBSERVACAO_FORMAPAGTO());
        contentValues.put("ATIVIDADE", cliente.getATIVIDADE());
        contentValues.put("NUMERO", cliente.getNUMERO1());
        contentValues.put("COMPLEMENTO", cliente.getCOMPLEMENTO());

        if (cliente.getDATA_VALIDADE() != null)
            contentValues.put("DATA_VALIDADE", parseDateFormat.format(cliente.getDATA_VALIDADE()));
        else
            contentValues.put("DATA_VALIDADE", "");

        contentValues.put("FREQUENCIA_COMPRA", cliente.getFREQUENCIA_COMPRA());
        contentValues.put("CONVENIO", cliente.getCONVENIO());
        contentValues.put("ROTEIRO", cliente.getROTEIRO());
        contentValues.put("DINHEIRO", cliente.getDINHEIRO());
        contentValues.put("PRAZO", cliente.getPRAZO());
        contentValues.put("CHEQUEPRE", cliente.getCHEQUEPRE());
        contentValues.put("CHEQUEVISTA", cliente.getCHEQUEVISTA());
        contentValues.put("CARTAO", cliente.getCARTAO());
        contentValues.put("TICKET", cliente.getTICKET());
        contentValues.put("EMAIL", cliente.getEMAIL());
        contentValues.put("CODIGO_MUNICIPIO", cliente.getCODIGO_MUNICIPIO());
        contentValues.put("COD_ROTEIRO", cliente.getCOD_ROTEIRO());
        contentValues.put("TABELA_PRECO_CODIGO", cliente.getTABELA_PRECO_CODIGO());
        contentValues.put("CONTATO", cliente.getCONTATO());
        contentValues.put("REF_COMERCIAL1", cliente.getREF_COMERCIAL1());
        contentValues.put("REF_COMERCIAL2", cliente.getREF_COMERCIAL2());
        contentValues.put("REF_COMERCIAL3", cliente.getREF_COMERCIAL3());
        contentValues.put("NOME_BANCO", cliente.getNOME_BANCO());
        contentValues.put("NUMERO_BANCO", cliente.getNUMERO_BANCO());
        contentValues.put("NUMERO_AGENCIA", cliente.getNUMERO_AGENCIA());
        contentValues.put("NUMERO_CONTA", cliente.getNUMERO_CONTA());
        contentValues.put("SEGMENTO", cliente.getSEGMENTO());

        if (cliente.getDATA_CONTA() != null)
            contentValues.put("DATA_CONTA", parseDateFormat.format(cliente.getDATA_CONTA()));
        else
            contentValues.put("DATA_CONTA", "");

        database.insert("CLIENTES", null, contentValues);
        database.close();
    }

    /**
     * Updates without touching the key, so the row keeps cliente's CODIGO.
     */
    public int UpdateCliente(CLIENTES cliente){ return UpdateCliente(cliente, null); }
    /**
     * Overwrites every column except CODIGO on the row whose CODIGO equals cliente.getCODIGO().
     * Returns how many rows changed, which is 0 when no row has that code.
     */
    public int UpdateCliente(CLIENTES cliente, String codigoClienteNovo){
        SQLiteDatabase database =  getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // A non-empty codigoClienteNovo renames the key while the WHERE below still matches the
        // old code taken from cliente. For example, a row with code -2 can be moved to code 1500
        // in the same statement, while the cliente object itself still holds -2.
        if (codigoClienteNovo != null && !codigoClienteNovo.equals(""))
            contentValues.put("CODIGO", codigoClienteNovo);

        contentValues.put("NOME", cliente.getNOME());
        contentValues.put("ENDERECO", cliente.getENDERECO());
        contentValues.put("CIDADE", cliente.getCIDADE());
        contentValues.put("BAIRRO", cliente.getBAIRRO());
        contentValues.put("CEP", cliente.getCEP());
        contentValues.put("ESTADO", cliente.getESTADO());
        contentValues.put("TELEFONE", cliente.getTELEFONE());
        contentValues.put("FAX", cliente.getFAX());
        contentValues.put("CELULAR", cliente.getCELULAR());
        contentValues.put("RAZAO_SOCIAL", cliente.getRAZAO_SOCIAL());
        contentValues.put("TIPO", cliente.getTIPO());
        contentValues.put("CNPJ_CPF", cliente.getCNPJ_CPF());
        contentValues.put("IE_CI", cliente.getIE_CI());

        if (cliente.getULTIMA_COMPRA() != null)
            contentValues.put("ULTIMA_COMPRA", parseDateFormat.format(cliente.getULTIMA_COMPRA()));
        else
            contentValues.put("ULTIMA_COMPRA", "");

        contentValues.put("OBSERVACAO", cliente.getOBSERVACAO());
        contentValues.put("CODIGO_VENDEDOR", cliente.getCODIGO_VENDEDOR());
        contentValues.put("VALOR_ULTIMA_COMPRA", cliente.getVALOR_ULTIMA_COMPRA());

        if (cliente.getDATA_ATUALIZACAO() != null)
            contentValues.put("DATA_ATUALIZACAO", parseDateFormat.format(cliente.getDATA_ATUALIZACAO()));
        else
            contentValues.put("DATA_ATUALIZACAO", "");

        contentValues.put("FLG_TMP", cliente.getFLG_TMP());
        contentValues.put("OBSERVACAO_FORMAPAGTO", cliente.getOBSERVACAO_FORMAPAGTO());
        contentValues.put("ATIVIDADE", cliente.getATIVIDADE());
        contentValues.put("NUMERO", cliente.getNUMERO1());
        contentValues.put("COMPLEMENTO", cliente.getCOMPLEMENTO());

        if (cliente.getDATA_VALIDADE() != null)
            contentValues.put("DATA_VALIDADE", parseDateFormat.format(cliente.getDATA_VALIDADE()));
        else
            contentValues.put("DATA_VALIDADE", "");

        contentValues.put("FREQUENCIA_COMPRA", cliente.getFREQUENCIA_COMPRA());
        contentValues.put("CONVENIO", cliente.getCONVENIO());
        contentValues.put("ROTEIRO", cliente.getROTEIRO());
        contentValues.put("DINHEIRO", cliente.getDINHEIRO());
        contentValues.put("PRAZO", cliente.getPRAZO());
        contentValues.put("CHEQUEPRE", cliente.getCHEQUEPRE());
        contentValues.put("CHEQUEVISTA", cliente.getCHEQUEVISTA());
        contentValues.put("CARTAO", cliente.getCARTAO());
        contentValues.put("TICKET", cliente.getTICKET());
        contentValues.put("EMAIL", cliente.getEMAIL());
        contentValues.put("CODIGO_MUNICIPIO", cliente.getCODIGO_MUNICIPIO());
        contentValues.put("COD_ROTEIRO", cliente.getCOD_ROTEIRO());
        contentValues.put("TABELA_PRECO_CODIGO", cliente.getTABELA_PRECO_CODIGO());
        contentValues.put("CONTATO", cliente.getCONTATO());
        contentValues.put("REF_COMERCIAL1", cliente.getREF_COMERCIAL1());
        contentValues.put("REF_COMERCIAL2", cliente.getREF_COMERCIAL2());
        contentValues.put("REF_COMERCIAL3", cliente.getREF_COMERCIAL3());
        contentValues.put("NOME_BANCO", cliente.getNOME_BANCO());
        contentValues.put("NUMERO_BANCO", cliente.getNUMERO_BANCO());
        contentValues.put("NUMERO_AGENCIA", cliente.getNUMERO_AGENCIA());
        contentValues.put("NUMERO_CONTA", cliente.getNUMERO_CONTA());
        contentValues.put("SEGMENTO", cliente.getSEGMENTO());

        if (cliente.getDATA_CONTA() != null)
            contentValues.put("DATA_CONTA", parseDateFormat.format(cliente.getDATA_CONTA()));
        else
            contentValues.put("DATA_CONTA", "");

        //Linha que será atualizada
        String where = "CODIGO = ?";
        // String.valueOf turns a null code into the text "null", so the update then matches only a
        // row that literally holds that text.
        String[] whereArgs = { String.valueOf(cliente.getCODIGO()) };

        int iQuantidadeRegistrosAfetados =  database.update("CLIENTES", contentValues, where, whereArgs);
        database.close();

        return iQuantidadeRegistrosAfetados;
    }

    /**
     * Removes the row or rows whose CODIGO equals the given text exactly; nothing happens when no
     * row matches.
     */
    public void  DeleteCliente(String sCodigoCliente){
        SQLiteDatabase database =  getWritableDatabase();
        String where = "CODIGO = ?";
        String[] whereArgs = { String.valueOf(sCodigoCliente) };
        database.delete("CLIENTES", where, whereArgs);
        database.close();
    }

    /**
     * A null WHERE clause deletes every row in CLIENTES.
     */
    public void DeleteTodosClientes(){
        SQLiteDatabase database =  getWritableDatabase();
        database.delete("CLIENTES", null, null);
        database.close();
    }

    /**
     * Searches by code and free text only. There is no FLG_TMP or CNPJ/CPF filter, and all four
     * age-band flags are null, which keeps every matching client.
     */
    public List<CLIENTES> BuscarTodosClientes(String sCodigoCliente, String sNomeCliente){
        return BuscarTodosClientes(sCodigoCliente, sNomeCliente, false, null, null, null, null, null, null);
    }

    /**
     * When contendoCidade is true, the free text matches CIDADE instead of code, names and
     * CNPJ/CPF.
     */
    public List<CLIENTES> BuscarTodosClientes(String sCodigoCliente, String sNomeCliente, boolean contendoCidade){
        return BuscarTodosClientes(sCodigoCliente, sNomeCliente, contendoCidade, null);
    }

    /**
     * Adds an exact FLG_TMP filter and passes null for the CNPJ/CPF filter and all age bands.
     */
    public List<CLIENTES> BuscarTodosClientes(String sCodigoCliente, String sNomeCliente, boolean contendoCidade, String sFlgTmp){
        return BuscarTodosClientes(sCodigoCliente, sNomeCliente, contendoCidade, sFlgTmp, null, null, null, null, null);
    }

    /**
     * Builds one SELECT from the non-empty filters, binding each value as a ? argument in the
     * order it is appended. It then maps every row to CLIENTES and applies the age-band filter in
     * Java. A null Boolean band counts as selected, so only a false flag excludes anything; when
     * no flag is false, every matching row is returned without looking at dates.
     */
    public List<CLIENTES> BuscarTodosClientes(String sCodigoCliente, String sNomeCliente, boolean contendoCidade, String sFlgTmp, String sCnpjCpfCliente, Boolean d7a30Dias, Boolean d31a182Dias, Boolean acima183Dias, Boolean ate7Dias){

        List<String> selectionArgs = new ArrayList<String>();

        // The correlated subquery adds DATA_ULTIMO_PEDIDO, the greatest PEDIDO.DATA for this
        // client among orders whose TIPO_PEDIDO is none of the four excluded types. It is NULL
        // when the client has no such order. WHERE 1=1 lets every optional filter below begin with
        // AND.
        String selectQuery =
				"SELECT " +
                        " * " +
                        ", (SELECT MAX(PEDIDO.DATA) FROM PEDIDO WHERE PEDIDO.CLIENTE = CLIENTES.CODIGO AND PEDIDO.TIPO_PEDIDO <> '" + PEDIDO.TipoPedido.ORCAMENTO + "' AND PEDIDO.TIPO_PEDIDO <> '" + PEDIDO.TipoPedido.TROCA + "' AND PEDIDO.TIPO_PEDIDO <> '" + PEDIDO.TipoPedido.DEVOLUCAO + "' AND PEDIDO.TIPO_PEDIDO <> '" + PEDIDO.TipoPedido.BONIFICACAO + "') AS DATA_ULTIMO_PEDIDO " +
                " FROM CLIENTES" +
                " WHERE 1=1 ";

        // An empty code is treated like null and adds no filter.
        if (sCodigoCliente != null && !sCodigoCliente.equals("")){
            selectQuery += " AND CODIGO = ?";
            selectionArgs.add(sCodigoCliente);
        }

        //FILTRA PELO FLG_TMP INFORMADO
        if (sFlgTmp != null && !sFlgTmp.equals("")){
            // FLG_TMP must match exactly, unlike the LIKE text search below.
            selectQuery += " AND FLG_TMP = ?";
            selectionArgs.add(sFlgTmp);
        }

        if(sNomeCliente != null && !sNomeCliente.equals("")){

            // The text is wrapped in % so LIKE matches it anywhere; for example, "ana" becomes
            // "%ana%".
            String sTextoBusca = "%" + sNomeCliente + "%";

            if (contendoCidade != true){
                // Matches CODIGO, NOME or RAZAO_SOCIAL as a substring, or CNPJ_CPF exactly once
                // '.', '-' and '/' are removed from both the column and the input. Typing
                // 12.345.678/0001-90 therefore compares against 12345678000190. The parentheses
                // keep the ORs from escaping the surrounding ANDs.
                selectQuery += " AND (CODIGO LIKE ? ";
                selectionArgs.add(sTextoBusca);

                selectQuery +=  " OR NOME LIKE ? ";
                selectionArgs.add(sTextoBusca);

                selectQuery +=  " OR RAZAO_SOCIAL LIKE ? ";
                selectionArgs.add(sTextoBusca);

                selectQuery +=  " OR REPLACE(REPLACE(REPLACE(CNPJ_CPF,'.',''),'-',''),'/','') = ?) ";
                selectionArgs.add(sNomeCliente.replace(".", "").replace("/", "").replace("-", ""));

            }else {
                // The city search uses the same %text% pattern and ignores code, names and
                // documents.
                selectQuery += " AND (CIDADE LIKE ? )";
                selectionArgs.add(sTextoBusca);
            }
        }

        if (sCnpjCpfCliente != null && !sCnpjCpfCliente.equals(""))
        {
            // A separate exact CNPJ/CPF filter with the same stripping, so when combined with the
            // free text it narrows the result further.
            selectQuery +=  " AND REPLACE(REPLACE(REPLACE(CNPJ_CPF,'.',''),'-',''),'/','') = ?";
            selectionArgs.add(sCnpjCpfCliente.replace(".", "").replace("/", "").replace("-", ""));
        }

        //Remove os espaços em branco
        selectQuery = selectQuery.trim();

        //ORDENA A CONSULTA
        selectQuery += " ORDER BY CLIENTES.NOME ASC";

        SQLiteDatabase database = this.getReadableDatabase();

        // Stays null when no filter was added; rawQuery accepts null for a query with no ?
        // placeholders.
        String selectionArgsArray[] = null;

        if (selectionArgs.size() > 0)
            selectionArgsArray = selectionArgs.toArray(new String[0]);

        Cursor cursor = database.rawQuery(selectQuery, selectionArgsArray);

        // Capacity is the raw row count; the age-band filter may leave the list smaller.
        List<CLIENTES> clientesList = new ArrayList<CLIENTES>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                CLIENTES cliente = new CLIENTES();
                // Columns are looked up by name, which also reaches the DATA_ULTIMO_PEDIDO alias
                // produced by the subquery.
                cliente.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                cliente.setNOME(cursor.getString(cursor.getColumnIndex("NOME")));
                cliente.setENDERECO(cursor.getString(cursor.getColumnIndex("ENDERECO")));
                cliente.setCIDADE(cursor.getString(cursor.getColumnIndex("CIDADE")));
                cliente.setBAIRRO(cursor.getString(cursor.getColumnIndex("BAIRRO")));
                cliente.setCEP(cursor.getString(cursor.getColumnIndex("CEP")));
                cliente.setESTADO(cursor.getString(cursor.getColumnIndex("ESTADO")));
                cliente.setTELEFONE(cursor.getString(cursor.getColumnIndex("TELEFONE")));
                cliente.setFAX(cursor.getString(cursor.getColumnIndex("FAX")));
                cliente.setCELULAR(cursor.getString(cursor.getColumnIndex("CELULAR")));
                cliente.setRAZAO_SOCIAL(cursor.getString(cursor.getColumnIndex("RAZAO_SOCIAL")));
                cliente.setTIPO(cursor.getString(cursor.getColumnIndex("TIPO")));
                cliente.setCNPJ_CPF(cursor.getString(cursor.getColumnIndex("CNPJ_CPF")));
                cliente.setIE_CI(cursor.getString(cursor.getColumnIndex("IE_CI")));

                try{
                    // Empty text, which insert and update write for a missing date, maps back to
                    // null. A string that parseDateFormat cannot parse is swallowed, and the
                    // setter is not called.
                    if (cursor.getString(cursor.getColumnIndex("ULTIMA_COMPRA")) != null && !cursor.getString(cursor.getColumnIndex("ULTIMA_COMPRA")).equals(""))
                        cliente.setULTIMA_COMPRA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("ULTIMA_COMPRA"))));
                    else
                        cliente.setULTIMA_COMPRA(null);
                }
                catch (Exception ex){
                }

                cliente.setOBSERVACAO(cursor.getString(cursor.getColumnIndex("OBSERVACAO")));
                cliente.setCODIGO_VENDEDOR(cursor.getString(cursor.getColumnIndex("CODIGO_VENDEDOR")));
                cliente.setVALOR_ULTIMA_COMPRA(cursor.getFloat(cursor.getColumnIndex("VALOR_ULTIMA_COMPRA")));

                try{
                    // Same empty-to-null and swallowed-parse handling as ULTIMA_COMPRA.
                    if (cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")).equals(""))
                        cliente.setDATA_ATUALIZACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO"))));
                    else
                        cliente.setDATA_ATUALIZACAO(null);
                }
                catch (Exception ex){
                }

                cliente.setFLG_TMP(cursor.getString(cursor.getColumnIndex("FLG_TMP")));
                cliente.setOBSERVACAO_FORMAPAGTO(cursor.getString(cursor.getColumnIndex("OBSERVACAO_FORMAPAGTO")));
                cliente.setATIVIDADE(cursor.getString(cursor.getColumnIndex("ATIVIDADE")));
                cliente.setNUMERO1(cursor.getString(cursor.getColumnIndex("NUMERO")));

                if (cursor.getString(cursor.getColumnIndex("COMPLEMENTO")) != null)
                    cliente.setCOMPLEMENTO(cursor.getString(cursor.getColumnIndex("COMPLEMENTO")));
                else
                    cliente.setCOMPLEMENTO(null);

                try{
                    // Same empty-to-null and swallowed-parse handling as ULTIMA_COMPRA.
                    if (cursor.getString(cursor.getColumnIndex("DATA_VALIDADE")) != null && !cursor.getString(cursor.getColumnIndex("DATA_VALIDADE")).equals(""))
                        cliente.setDATA_VALIDADE(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_VALIDADE"))));
                    else
                        cliente.setDATA_VALIDADE(null);
                }
                catch (Exception ex){
                }

                cliente.setFREQUENCIA_COMPRA(cursor.getInt(cursor.getColumnIndex("FREQUENCIA_COMPRA")));
                cliente.setCONVENIO(cursor.getString(cursor.getColumnIndex("CONVENIO")));
                cliente.setROTEIRO(cursor.getString(cursor.getColumnIndex("ROTEIRO")));
                cliente.setDINHEIRO(cursor.getString(cursor.getColumnIndex("DINHEIRO")));
                cliente.setPRAZO(cursor.getString(cursor.getColumnIndex("PRAZO")));
                cliente.setCHEQUEPRE(cursor.getString(cursor.getColumnIndex("CHEQUEPRE")));
                cliente.setCHEQUEVISTA(cursor.getString(cursor.getColumnIndex("CHEQUEVISTA")));
                cliente.setCARTAO(cursor.getString(cursor.getColumnIndex("CARTAO")));
                cliente.setTICKET(cursor.getString(cursor.getColumnIndex("TICKET")));
                cliente.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                cliente.setCODIGO_MUNICIPIO(cursor.getInt(cursor.getColumnIndex("CODIGO_MUNICIPIO")));
                cliente.setCOD_ROTEIRO(cursor.getInt(cursor.getColumnIndex("COD_ROTEIRO")));
                cliente.setTABELA_PRECO_CODIGO(cursor.getInt(cursor.getColumnIndex("TABELA_PRECO_CODIGO")));
                cliente.setCONTATO(cursor.getString(cursor.getColumnIndex("CONTATO")));
                cliente.setREF_COMERCIAL1(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL1")));
                cliente.setREF_COMERCIAL2(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL2")));
                cliente.setREF_COMERCIAL3(cursor.getString(cursor.getColumnIndex("REF_COMERCIAL3")));
                cliente.setNOME_BANCO(cursor.getString(cursor.getColumnIndex("NOME_BANCO")));
                cliente.setNUMERO_BANCO(cursor.getString(cursor.getColumnIndex("NUMERO_BANCO")));
                cliente.setNUMERO_AGENCIA(cursor.getString(cursor.getColumnIndex("NUMERO_AGENCIA")));
                cliente.setNUMERO_CONTA(cursor.getString(cursor.getColumnIndex("NUMERO_CONTA")));

                try{
                    // Same empty-to-null and swallowed-parse handling as ULTIMA_COMPRA.
                    if (cursor.getString(cursor.getColumnIndex("DATA_CONTA")) != null && !cursor.getString(cursor.getColumnIndex("DATA_CONTA")).equals(""))
                        cliente.setDATA_CONTA(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_CONTA"))));
                    else
                        cliente.setDATA_CONTA(null);
                }
                catch (Exception ex){
                }

                //DATA DE ÚLTIMO PEDIDO QUE NO CASO É UMA DATA DIFERENTE DA BONIFICAÇÃO
                Date dataUltimoPedidoEquipamento = null;

                try{
                    // Stays null when the client has no qualifying order (the subquery yields
                    // NULL) or when the text does not parse.
                    if (cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO")).equals(""))
                        dataUltimoPedidoEquipamento = parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ULTIMO_PEDIDO")));
                }
                catch (Exception ex){
                }

                cliente.setDATA_ULTIMO_PEDIDO_EQUIPAMENTO(dataUltimoPedidoEquipamento); //DATA DE ÚLTIMO PEDIDO QUE NO CASO É UMA DATA DIFERENTE DA BONIFICAÇÃO

                // Checks for SQL NULL through getString first, so a missing segment stays null
                // instead of becoming 0 from getInt.
                if (cursor.getString(cursor.getColumnIndex("SEGMENTO")) != null)
                    cliente.setSEGMENTO(cursor.getInt(cursor.getColumnIndex("SEGMENTO")));
                else
                    cliente.setSEGMENTO(null);

                //add to list
                //SEM NENHUM FILTRO DESMARCADO ADICIONA TODOS; CASO CONTRÁRIO FILTRA PELA DATA DE ÚLTIMA COMPRA DE ACORDO COM A DATA ATUAL

                if ((d7a30Dias == null || d7a30Dias) && (ate7Dias == null || ate7Dias) && (d31a182Dias == null || d31a182Dias) && (acima183Dias == null || acima183Dias)){
                    // No band flag is false, so the client is kept without computing any date
                    // difference.
                    clientesList.add(cliente);
                }else{

                    //USA A DATA MAIS RECENTE ENTRE A ÚLTIMA COMPRA E O ÚLTIMO PEDIDO (AS VEZES O CLIENTE NÃO CADASTRA A DATA DE ÚLTIMA COMPRA)

                    Date dataDeReferencia = cliente.getULTIMA_COMPRA();

                    // Falls back to the last order date when ULTIMA_COMPRA is missing. After this
                    // step, dataDeReferencia is null only if both dates are missing.
                    if (dataDeReferencia == null)
                        dataDeReferencia = dataUltimoPedidoEquipamento;

                    if (dataUltimoPedidoEquipamento != null){
                        // When both dates exist, the later one wins. dataDeReferencia cannot be
                        // null here, because the fallback above has already filled it from this
                        // same non-null order date.
                        boolean pedidoMaisRecente = (dataDeReferencia.compareTo(dataUltimoPedidoEquipamento) < 0);

                        if (pedidoMaisRecente)
                            dataDeReferencia = dataUltimoPedidoEquipamento;
                    }

                    if (dataDeReferencia != null){

                        Calendar calendarioBd = new GregorianCalendar();
                        calendarioBd.setTime(dataDeReferencia);

                        // Age is the current time minus the reference date. toDays truncates, so 7
                        // days and 23 hours counts as 7.
                        long milis1 = Calendar.getInstance().getTimeInMillis();
                        long milis2 = calendarioBd.getTimeInMillis();

                        long diff = milis1 - milis2;

                        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                        // The bands are up to 7 days (including future dates, whose difference is
                        // negative), 8 to 30, 31 to 182, and 183 or more. A client is kept only if
                        // the flag for its own band is null or true. For example, a purchase 45
                        // days ago lands in the 31 to 182 band and is dropped when d31a182Dias is
                        // false, whatever the other flags say.
                        if ((diffDays <= 7) && (ate7Dias == null || ate7Dias) ){
                            clientesList.add(cliente);
                        }else{
                            if ((diffDays > 7) && (diffDays < 31)  && (d7a30Dias == null || d7a30Dias)){
                                clientesList.add(cliente);
                            }else {
                                if ((diffDays >= 31) && (diffDays < 183) && (d31a182Dias == null || d31a182Dias) ){
                                    clientesList.add(cliente);
                                }else {
                                    if ((diffDays >= 183) && (acima183Dias == null || acima183Dias)){
                                        clientesList.add(cliente);
                                    }
                                }
                            }
                        }
                    }else {
                        // With neither date known, the client is treated as part of the
                        // 183-days-and-over band.
                        if (acima183Dias == null || acima183Dias)
                            clientesList.add(cliente);
                    }
                }

            } while (cursor.moveToNext());
        }

        // The cursor is closed before the connection it was read from.
        cursor.close();
        database.close();
        return clientesList;
    }

    /**
     * Returns the next negative client code: one below the smallest numeric CODIGO when that
     * minimum is negative, or -1 otherwise. For codes {-3, 10, 42}, MIN is -3 and the result is
     * -4. For {5, 10}, or an empty table where MIN is NULL, the result is -1.
     */
    public int BuscarMenorCodigoCliente(){
        SQLiteDatabase database = this.getReadableDatabase();
        // CAST makes MIN compare codes as numbers rather than as text, where "10" would sort
        // before "9".
        String strQuery = "SELECT MIN(CAST(CODIGO AS INT)) AS CODIGO FROM CLIENTES";

        Cursor cursor = database.rawQuery(strQuery, null);

        int iCodigoClienteFinal = 0;
        int iCodigoClienteTemp = 0;

        // MIN without GROUP BY yields exactly one row, so this loop body runs once.
        if (cursor.moveToFirst()) {
            do {
                if(cursor.getString(cursor.getColumnIndex("CODIGO")) != null && !cursor.getString(cursor.getColumnIndex("CODIGO")).equals("")){
                    iCodigoClienteTemp = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CODIGO")));

                    // A non-negative minimum is ignored and leaves 0 here, so the result starts at
                    // -1.
                    if(iCodigoClienteTemp < 0)
                        iCodigoClienteFinal = iCodigoClienteTemp;
                }
            } while (cursor.moveToNext());
        }

        // Subtracting one gives a code below every existing one, so reusing the result as a new
        // CODIGO cannot collide with a stored numeric code.
        iCodigoClienteFinal = iCodigoClienteFinal - 1; //PRÓXIMO MENOR DA FILA
        cursor.close();
        database.close();

        return iCodigoClienteFinal;
    }

    /**
     * Counts every row in CLIENTES. COUNT(*) always yields one row, so the result is 0 on an empty
     * table.
     */
    public int RetornaTotalClientes(){
        SQLiteDatabase database = this.getReadableDatabase();
        String strQuery = "SELECT COUNT(*) AS QTDE FROM CLIENTES";
        Cursor cursor = database.rawQuery(strQuery, null); //Execute our query
        int iCount = 0;
        if (cursor.moveToFirst()) {
            do {
                iCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("QTDE")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return iCount;

    }

}
