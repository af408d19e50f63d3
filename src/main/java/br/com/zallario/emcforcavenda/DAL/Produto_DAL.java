/*
 * Reads and writes rows of the local SQLite table PRODUTO and builds the priced product list used
 * for selling. The write methods each get a connection from the inherited database helper, map one
 * PRODUTO to columns and close the connection before returning. Decimals are written as plain-text
 * strings and the supplier date goes through the inherited parseDateFormat. BuscarTodosProdutos
 * combines three kinds of row into one sorted result, all filtered the same way: the product
 * itself, each of its fractions from PRODUTO_FRACAO and each packaging from PRODUTO_ALTERNATIVO of
 * type 'E'. It then drops products listed for the chosen price table and sets each row's sale
 * price and markup price. The APLICACAO text is written by AtualizarAplicacaoProduto, read by
 * BuscarAplicacaoProduto and also matched by the product search.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO_IGNORA;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access class for PRODUTO. Each method except AtualizarAplicacaoProduto gets a connection at
 * its start and closes it before returning, so no open connection is kept between calls.
 */
public class Produto_DAL extends DatabaseForcaVenda {

    /**
     * Kept after construction for the collaborators that need it: the price-table ignore lookup,
     * UtilCalculos.AcertarDecimais and the separate DatabaseForcaVenda used to update the
     * application text.
     */
    Context context;

    /**
     * Hands the context to the database helper superclass and keeps its own reference for the
     * collaborators above.
     */
    public Produto_DAL(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Writes one new PRODUTO row with every column, CODIGO included. Every BigDecimal field is
     * read with toPlainString() and has no null check, so all of them must be set. A null one
     * throws NullPointerException before anything is written. Only the supplier delivery date may
     * be null. The caller is not told whether a row was written.
     */
    public void InsertProduto(PRODUTO produto) {

        // pega conexao com database
        SQLiteDatabase db = getWritableDatabase();

        //Mapeamento dos campos da tabela (primeiro, na coluna, depois o valor)
        ContentValues values = new ContentValues();
        // Column order here does not matter, but the column set must match UpdateProduto (which
        // leaves out only CODIGO) so both methods write the same data.
        values.put("CODIGO", produto.getCODIGO());
        values.put("GRUPO", produto.getGRUPO());
        values.put("DESCRICAO", produto.getDESCRICAO());
        values.put("DESCRICAO_DETALHADA", produto.getDESCRICAO_DETALHADA());
        values.put("UNIDADE", produto.getUNIDADE());
        // toPlainString avoids exponent form, so a BigDecimal holding 1E+2 is stored as "100".
        values.put("PRECOVENDA", produto.getPRECOVENDA().toPlainString());
        values.put("QUANTIDADE", produto.getQUANTIDADE().toPlainString());
        values.put("PROMOCAO", produto.getPROMOCAO());
        values.put("DESCONTO", produto.getDESCONTO().toPlainString());
        values.put("MULTIPLO_SAIDA", produto.getMULTIPLO_SAIDA().toPlainString());
        values.put("PRECO_VENDA_ATACADO", produto.getPRECO_VENDA_ATACADO().toPlainString());
        values.put("EMBALAGEM", produto.getEMBALAGEM());
        values.put("PRODUTO_COMPOSTO", produto.getPRODUTO_COMPOSTO());
        values.put("DESCONTO_COMPOSICAO", produto.getDESCONTO_COMPOSICAO().toPlainString());
        values.put("RESERVA", produto.getRESERVA().toPlainString());
        values.put("FABRICA", produto.getFABRICA());
        values.put("PRODUTO_NOVO", produto.getPRODUTO_NOVO());
        values.put("POSICAO_FISCAL", produto.getPOSICAO_FISCAL1());
        values.put("TP_AJUSTE_COMPOSICAO", produto.getTP_AJUSTE_COMPOSICAO());
        values.put("PRECOCUSTO", produto.getPRECOCUSTO().toPlainString());
        values.put("CODIGO_SIMILAR", produto.getCODIGO_SIMILAR());
        // A missing delivery date becomes SQL NULL. Otherwise the inherited parseDateFormat turns
        // it into text, and BuscarTodosProdutos parses it back with the same field, so both sides
        // must keep using that one formatter.
        values.put("PREV_ENTREGA_FORNECEDOR", produto.getPREV_ENTREGA_FORNECEDOR() != null ? parseDateFormat.format(produto.getPREV_ENTREGA_FORNECEDOR()) : null);
        values.put("VENDIDO_MES", produto.getVENDIDO_MES().toPlainString());
        values.put("CST_SAIDA", produto.getCST_SAIDA());
        values.put("CSOSN", produto.getCSOSN());
        values.put("COD_CEST", produto.getCOD_CEST());
        values.put("MARGEM_LUCRO_SUBS", produto.getMARGEM_LUCRO_SUBS().toPlainString());
        values.put("TAXA_ICMS_SUBS", produto.getTAXA_ICMS_SUBS().toPlainString());
        values.put("ALIQUOTA_ICMS", produto.getALIQUOTA_ICMS().toPlainString());
        values.put("ALIQUOTA_REDUZIDA", produto.getALIQUOTA_REDUZIDA().toPlainString());
        values.put("ALIQUOTA_IPI", produto.getALIQUOTA_IPI().toPlainString());
        values.put("TAXA_REDUCAO_SAIDA", produto.getTAXA_REDUCAO_SAIDA().toPlainString());
        values.put("CONTROLA_LOTE", produto.getCONTROLA_LOTE());
        values.put("TRIB_ESTADUAL_SEBRAE", produto.getTRIB_ESTADUAL_SEBRAE().toPlainString());
        values.put("TRIB_FEDERAL_SEBRAE", produto.getTRIB_FEDERAL_SEBRAE().toPlainString());
        values.put("CUSTOS_OPERA_SEBRAE", produto.getCUSTOS_OPERA_SEBRAE().toPlainString());
        values.put("CLASSE_IPI", produto.getCLASSE_IPI());

        // insere a linha
        db.insert("PRODUTO", null, values);

        // fecha conexao database
        db.close();

    }

    /**
     * Overwrites every column of the row whose CODIGO equals the product's code and returns how
     * many rows changed, which is 0 when no row has that code. CODIGO itself is not among the
     * values, so an update never renames a product.
     */
    public int UpdateProduto(PRODUTO produto) {
        int linhasAfetadas = 0;

        // pega conexao com database
        SQLiteDatabase db = getWritableDatabase();

        //Mapeamento dos campos da tabela (primeiro, na coluna, segundo o valor)
        ContentValues values = new ContentValues();
        // Same column set as InsertProduto minus CODIGO. A column added to one method must be
        // added to the other, or updates will leave that column stale.
        values.put("GRUPO", produto.getGRUPO());
        values.put("DESCRICAO", produto.getDESCRICAO());
        values.put("DESCRICAO_DETALHADA", produto.getDESCRICAO_DETALHADA());
        values.put("UNIDADE", produto.getUNIDADE());
        values.put("PRECOVENDA", produto.getPRECOVENDA().toPlainString());
        values.put("QUANTIDADE", produto.getQUANTIDADE().toPlainString());
        values.put("PROMOCAO", produto.getPROMOCAO());
        values.put("DESCONTO", produto.getDESCONTO().toPlainString());
        values.put("MULTIPLO_SAIDA", produto.getMULTIPLO_SAIDA().toPlainString());
        values.put("PRECO_VENDA_ATACADO", produto.getPRECO_VENDA_ATACADO().toPlainString());
        values.put("EMBALAGEM", produto.getEMBALAGEM());
        values.put("PRODUTO_COMPOSTO", produto.getPRODUTO_COMPOSTO());
        values.put("DESCONTO_COMPOSICAO", produto.getDESCONTO_COMPOSICAO().toPlainString());
        values.put("RESERVA", produto.getRESERVA().toPlainString());
        values.put("FABRICA", produto.getFABRICA());
        values.put("PRODUTO_NOVO", produto.getPRODUTO_NOVO());
        values.put("POSICAO_FISCAL", produto.getPOSICAO_FISCAL1());
        values.put("TP_AJUSTE_COMPOSICAO", produto.getTP_AJUSTE_COMPOSICAO());
        values.put("PRECOCUSTO", produto.getPRECOCUSTO().toPlainString());
        values.put("CODIGO_SIMILAR", produto.getCODIGO_SIMILAR());
        values.put("PREV_ENTREGA_FORNECEDOR", produto.getPREV_ENTREGA_FORNECEDOR() != null ? parseDateFormat.format(produto.getPREV_ENTREGA_FORNECEDOR()) : null);
        values.put("VENDIDO_MES", produto.getVENDIDO_MES().toPlainString());
        values.put("CST_SAIDA", produto.getCST_SAIDA());
        values.put("CSOSN", produto.getCSOSN());
        values.put("COD_CEST", produto.getCOD_CEST());
        // These six tax rates are the only decimals here guarded against null, unlike in
        // InsertProduto. A null rate is stored as SQL NULL and later read back through getFloat in
        // BuscarTodosProdutos. The remaining decimals must still be non-null.
        values.put("MARGEM_LUCRO_SUBS", produto.getMARGEM_LUCRO_SUBS() != null ? produto.getMARGEM_LUCRO_SUBS().toPlainString() : null);
        values.put("TAXA_ICMS_SUBS", produto.getTAXA_ICMS_SUBS() != null ? produto.getTAXA_ICMS_SUBS().toPlainString() : null);
        values.put("ALIQUOTA_ICMS", produto.getALIQUOTA_ICMS() != null ? produto.getALIQUOTA_ICMS().toPlainString() : null);
        values.put("ALIQUOTA_REDUZIDA", produto.getALIQUOTA_REDUZIDA() != null ? produto.getALIQUOTA_REDUZIDA().toPlainString() : null);
        values.put("ALIQUOTA_IPI", produto.getALIQUOTA_IPI() != null ? produto.getALIQUOTA_IPI().toPlainString() : null);
        values.put("TAXA_REDUCAO_SAIDA", produto.getTAXA_REDUCAO_SAIDA() != null ? produto.getTAXA_REDUCAO_SAIDA().toPlainString() : null);
        values.put("CONTROLA_LOTE", produto.getCONTROLA_LOTE());
        values.put("TRIB_ESTADUAL_SEBRAE", produto.getTRIB_ESTADUAL_SEBRAE().toPlainString());
        values.put("TRIB_FEDERAL_SEBRAE", produto.getTRIB_FEDERAL_SEBRAE().toPlainString());
        values.put("CUSTOS_OPERA_SEBRAE", produto.getCUSTOS_OPERA_SEBRAE().toPlainString());
        values.put("CLASSE_IPI", produto.getCLASSE_IPI());

        // update a linha
        linhasAfetadas = db.update("PRODUTO", values,"CODIGO = ?", new String[] {String.valueOf(produto.getCODIGO())});

        // fecha  conexao database
        db.close();
        // The count comes from db.update and is captured before the connection is closed.
        return linhasAfetadas;
    }

    /**
     * Deletes the row whose CODIGO equals idproduto, using a bound argument. String.valueOf turns
     * a null id into the text "null", so a null id only removes a product literally coded "null".
     */
    public void DeleteProduto(String idproduto){

        // pega conexao com database
        SQLiteDatabase db = getWritableDatabase();

        // deletar pelo id
        db.delete("PRODUTO", "CODIGO = ?", new String[] {String.valueOf(idproduto)});

        // fecha conexao database
        db.close();
    }

    /**
     * Empties PRODUTO, because a null where clause makes delete match every row. The tables joined
     * in BuscarTodosProdutos, such as PRODUTO_FRACAO and PRODUTO_ALTERNATIVO, are left as they
     * are.
     */
    public void DeleteTodosProdutos() {

        // pega conexao com database
        SQLiteDatabase db = getWritableDatabase();

        // deleta todos os dados da tabela
        db.delete("PRODUTO", null, null);

        // fecha conexao database
        db.close();
    }

    /**
     * Returns the number of PRODUTO rows; the result is 0 for an empty table.
     */
    public int QtdeProdutos(){
        int QTDE_PRODUTOS=0;

        //instancia objetos do banco de dados
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;

        //instrucao sql
        cursor = db.rawQuery("SELECT COUNT(*) AS QTDE_PRODUTOS FROM PRODUTO", null);
        // COUNT(*) yields exactly one row, so the loop body runs once and the value read there is
        // the count.
        if (cursor.moveToFirst()) {
            //preenche os objetos com os registros de retorno da pesquisa sql
            do {
                QTDE_PRODUTOS = cursor.getInt(cursor.getColumnIndex("QTDE_PRODUTOS"));
            } while(cursor.moveToNext());
        }

        cursor.close();
        // fecha conexao database
        db.close();

        return QTDE_PRODUTOS;
    }

    /**
     * Returns one list that mixes product, fraction and packaging rows, each read into a PRODUTO.
     * Null or false flags and null or empty strings switch their filter off. codigoTabelaPreco
     * picks a price table whose prices replace PRECOVENDA. percentualAcrescimo raises
     * non-promotional prices. percentualMarkup only fills PRECOVENDA_MARKUP and leaves PRECOVENDA
     * unchanged. With apenasMaisVendidos the 30 rows with the highest VENDIDO_MES are returned;
     * otherwise all rows come back sorted by DESCRICAO.
     */
    public List<PRODUTO> BuscarTodosProdutos(Boolean buscaPrecoAtacado, String codigoExato, String querysearch, Boolean buscarAlternativoAplicacao, Boolean apenasPromocao, Boolean apenasNovo, Boolean apenasComposto, Boolean apenasFavorito, Boolean apenasMaisVendidos, BigDecimal percentualAcrescimo, Integer casasDecimaisAcrescimo, BigDecimal percentualMarkup, Integer codigoTabelaPreco, String codigoSimilar) {

        // -1 stands for "no price table". Every later check compares against it to decide whether
        // to add the price-table join and its two columns.
        if(codigoTabelaPreco == null) codigoTabelaPreco = -1;

        // Bind values for every ? in the three subqueries, appended in text order. The final query
        // puts the product, fraction and packaging parts in that order. Each part must therefore
        // add its values right after writing its placeholders, and reordering either side breaks
        // the binding.
        List<Object> values = new ArrayList<>();
        String queryProduto;

        //region QUERY Produto

        //comando sql
        queryProduto = "SELECT PRODUTO.CODIGO,";
        // NULL placeholders keep this part's column count and order equal to the fraction and
        // packaging parts, which UNION ALL requires. The outer SELECT * takes its column names
        // from this first part, so these aliases are the names the reading loop uses.
        queryProduto += "NULL AS CODIGO_FRACAO,";
        queryProduto += "NULL AS QTDE_FRACAO,";
        queryProduto += "NULL AS COD_EMBALAGEM,";
        queryProduto += "NULL AS QTD_EMBALAGEM,";
        queryProduto += "NULL AS UND_EMBALAGEM,";
        // CODIGO_EXIBICAO is the code shown to the user. It holds the product code here, the
        // fraction code in the fraction part and the packaging code in the packaging part.
        queryProduto += "PRODUTO.CODIGO AS CODIGO_EXIBICAO,";
        queryProduto += "PRODUTO.GRUPO,";
        queryProduto += "PRODUTO.DESCRICAO,";
        // DESCRICAO_PROD_PRINC holds the parent description in product and packaging rows, where
        // DESCRICAO may carry a pack label. In fraction rows both columns come from the fraction.
        queryProduto += "PRODUTO.DESCRICAO AS DESCRICAO_PROD_PRINC,";
        queryProduto += "PRODUTO.DESCRICAO_DETALHADA,";
        queryProduto += "PRODUTO.UNIDADE,";
        queryProduto += "PRODUTO.UNIDADE AS UNIDADE_EXIBICAO,";
        queryProduto += "PRODUTO.QUANTIDADE,";
        queryProduto += "PRODUTO.PROMOCAO,";
        queryProduto += "PRODUTO.DESCONTO,";
        queryProduto += "PRODUTO.MULTIPLO_SAIDA,";
        queryProduto += "PRODUTO.PRECO_VENDA_ATACADO,";
        queryProduto += "PRODUTO.EMBALAGEM,";
        queryProduto += "PRODUTO.PRODUTO_COMPOSTO,";
        queryProduto += "PRODUTO.DESCONTO_COMPOSICAO,";
        queryProduto += "PRODUTO.RESERVA,";
        queryProduto += "PRODUTO.FABRICA,";
        queryProduto += "PRODUTO.PRODUTO_NOVO,";
        queryProduto += "PRODUTO.POSICAO_FISCAL,";
        queryProduto += "PRODUTO.TP_AJUSTE_COMPOSICAO,";
        queryProduto += "PRODUTO.CODIGO_SIMILAR,";
        queryProduto += "PRODUTO.PREV_ENTREGA_FORNECEDOR,";
        queryProduto += "PRODUTO.VENDIDO_MES,";
        queryProduto += "PRODUTO.PRECOCUSTO,";
        queryProduto += "PRODUTO.CST_SAIDA,";
        queryProduto += "PRODUTO.CSOSN,";
        queryProduto += "PRODUTO.COD_CEST,";
        queryProduto += "PRODUTO.MARGEM_LUCRO_SUBS,";
        queryProduto += "PRODUTO.TAXA_ICMS_SUBS,";
        queryProduto += "PRODUTO.TAXA_REDUCAO_SAIDA,";
        queryProduto += "PRODUTO.ALIQUOTA_ICMS,";
        queryProduto += "PRODUTO.ALIQUOTA_REDUZIDA,";
        queryProduto += "PRODUTO.ALIQUOTA_IPI,";
        queryProduto += "PRODUTO.CONTROLA_LOTE,";
        queryProduto += "PRODUTO.TRIB_ESTADUAL_SEBRAE,";
        queryProduto += "PRODUTO.TRIB_FEDERAL_SEBRAE,";
        queryProduto += "PRODUTO.CUSTOS_OPERA_SEBRAE,";
        queryProduto += "PRODUTO.CLASSE_IPI,";
        queryProduto += "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, ";
        queryProduto += "GRUPO.DESCONTO AS DESCONTO_GRUPO, ";
        // The _UNIT columns keep the per-unit stock and reservation, because the packaging part
        // replaces QUANTIDADE and RESERVA with values divided by the pack size.
        queryProduto += "PRODUTO.QUANTIDADE AS QUANTIDADE_UNIT, ";
        queryProduto += "PRODUTO.RESERVA AS RESERVA_UNIT, ";
        // The price-table columns are added to all three parts or to none, keeping the union's
        // columns aligned. The fraction part supplies NULL for both.
        if(codigoTabelaPreco != -1){
            queryProduto += "TABELA_PRECO_DIFERENCIADO.PRECO_DIFERENCIADO AS PRECO_DIFERENCIADO, ";
            queryProduto += "TABELA_PRECO_DIFERENCIADO.DESCONTO_BLOQUEADO AS DESCONTO_BLOQUEADO, ";
        }
        queryProduto += "PRODUTO.PRECOVENDA";
        queryProduto += " FROM PRODUTO ";
        queryProduto += "LEFT JOIN GRUPO ON PRODUTO.GRUPO = GRUPO.CODIGO ";
        // A LEFT JOIN keeps products that have no price in the table. Their PRECO_DIFERENCIADO is
        // NULL, so normal pricing applies to them. The table code is an Integer, so concatenating
        // it puts only digits and a sign into the SQL.
        if(codigoTabelaPreco != -1) {
            queryProduto += "LEFT JOIN TABELA_PRECO_DIFERENCIADO ON PRODUTO.CODIGO = TABELA_PRECO_DIFERENCIADO.CODIGO_PRODUTO ";
            queryProduto += "AND TABELA_PRECO_DIFERENCIADO.CODIGO_TABELA = " + codigoTabelaPreco.toString() + " ";
        }
        // The favorite filter is an INNER JOIN, so products without a favorite record drop out.
        // Here only favorite records with no fraction code count; fraction favorites are matched
        // in the fraction part.
        if (apenasFavorito != null && apenasFavorito) {
            queryProduto += "INNER JOIN PRODUTO_FAVORITO ON PRODUTO.CODIGO = PRODUTO_FAVORITO.CODIGO ";
            queryProduto += "AND PRODUTO_FAVORITO.CODIGO_FRACAO IS NULL ";
        }
        // WHERE 1 = 1 lets every optional filter begin with AND, whether or not an earlier filter
        // was added.
        queryProduto += "WHERE 1 = 1 ";
        //region filtros query produto
        if (codigoExato != null && !codigoExato.equals("")) {
            // The exact code is matched against the product code here, the fraction code in the
            // fraction part and the packaging code in the packaging part, so one code can return a
            // row of any kind.
            queryProduto += "AND PRODUTO.CODIGO = ? ";
            values.add(codigoExato);
        }
        if (querysearch != null && !querysearch.equals("")) {
            // The term is wrapped for a substring LIKE, and the variable itself is changed. The
            // fraction and packaging parts wrap it again: "ab" becomes "%ab%", then "%%ab%%", then
            // "%%%ab%%%". Consecutive % wildcards match the same as a single one, so all three
            // parts search the same substring.
            querysearch = "%" + querysearch + "%";
            // A product row matches by code, description or the APLICACAO text set by
            // AtualizarAplicacaoProduto. The closing parenthesis added below keeps these ORs
            // inside the AND chain.
            queryProduto += "AND (PRODUTO.CODIGO LIKE ? ";
            values.add(querysearch);
            queryProduto += " OR PRODUTO.DESCRICAO LIKE ? ";
            values.add(querysearch);
            queryProduto += " OR PRODUTO.APLICACAO LIKE ? ";
            values.add(querysearch);

            //Quando buscar produto por codigo de aplicacao
            if(buscarAlternativoAplicacao != null && buscarAlternativoAplicacao) {
                // Also matches when the product has an alternative code of type 'A' that contains
                // the term. This adds one more bind value, appended at the same position as its ?.
                queryProduto += " OR EXISTS (SELECT * FROM PRODUTO_ALTERNATIVO WHERE PRODUTO_ALTERNATIVO.CODIGO = PRODUTO.CODIGO AND PRODUTO_ALTERNATIVO.TIPO = 'A' AND PRODUTO_ALTERNATIVO.ALTERNATIVO LIKE ? ) ";
                values.add(querysearch);
            }

            queryProduto += ") ";
        }
        // Flag filters bind fixed values: PROMOCAO is compared with "1", and PRODUTO_NOVO and
        // PRODUTO_COMPOSTO are compared with "S".
        if (apenasPromocao != null && apenasPromocao) {
            queryProduto += "AND PRODUTO.PROMOCAO = ? ";
            values.add("1");
        }
        if (apenasNovo != null && apenasNovo) {
            queryProduto += "AND PRODUTO.PRODUTO_NOVO = ? ";
            values.add("S");
        }
        if (apenasComposto != null && apenasComposto) {
            queryProduto += "AND PRODUTO.PRODUTO_COMPOSTO = ? ";
            values.add("S");
        }
        // Keeps only products whose CODIGO_SIMILAR equals the given code. The same filter is
        // repeated in the other two parts.
        if (codigoSimilar != null && !codigoSimilar.equals("")) {
            queryProduto += "AND PRODUTO.CODIGO_SIMILAR = ? ";
            values.add(codigoSimilar);
        }
        //endregion filtros query produto
        queryProduto = queryProduto.trim();
        //endregion QUERY Produto

        //region QUERY Fracao
        String queryFracao;

        //comando sql
        queryFracao = " SELECT PRODUTO.CODIGO,";
        // Each fraction row repeats the parent product's data except code, description and price,
        // which come from PRODUTO_FRACAO. CODIGO stays the parent code, and that is the value the
        // ignore list tests.
        queryFracao += "PRODUTO_FRACAO.CODIGO_FRACAO AS CODIGO_FRACAO,";
        queryFracao += "PRODUTO_FRACAO.FRACAO AS QTDE_FRACAO,";
        queryFracao += "NULL AS COD_EMBALAGEM,";
        queryFracao += "NULL AS QTD_EMBALAGEM,";
        queryFracao += "NULL AS UND_EMBALAGEM,";
        queryFracao += "PRODUTO_FRACAO.CODIGO_FRACAO AS CODIGO_EXIBICAO,";
        queryFracao += "PRODUTO.GRUPO,";
        queryFracao += "PRODUTO_FRACAO.DESCRICAO AS DESCRICAO,";
        queryFracao += "PRODUTO_FRACAO.DESCRICAO AS DESCRICAO_PROD_PRINC,";
        queryFracao += "PRODUTO_FRACAO.DESCRICAO AS DESCRICAO_DETALHADA,";
        queryFracao += "PRODUTO.UNIDADE,";
        queryFracao += "PRODUTO.UNIDADE AS UNIDADE_EXIBICAO, ";
        queryFracao += "PRODUTO.QUANTIDADE,";
        queryFracao += "PRODUTO.PROMOCAO,";
        queryFracao += "PRODUTO.DESCONTO,";
        queryFracao += "PRODUTO.MULTIPLO_SAIDA,";
        // The fraction price fills both PRECO_VENDA_ATACADO and PRECOVENDA, so switching to the
        // wholesale price later still gives the fraction price.
        queryFracao += "PRODUTO_FRACAO.PRECO AS PRECO_VENDA_ATACADO,";
        queryFracao += "PRODUTO.EMBALAGEM,";
        queryFracao += "PRODUTO.PRODUTO_COMPOSTO,";
        queryFracao += "PRODUTO.DESCONTO_COMPOSICAO,";
        queryFracao += "PRODUTO.RESERVA,";
        queryFracao += "PRODUTO.FABRICA,";
        queryFracao += "PRODUTO.PRODUTO_NOVO,";
        queryFracao += "PRODUTO.POSICAO_FISCAL,";
        queryFracao += "PRODUTO.TP_AJUSTE_COMPOSICAO,";
        queryFracao += "PRODUTO.CODIGO_SIMILAR,";
        queryFracao += "PRODUTO.PREV_ENTREGA_FORNECEDOR,";
        queryFracao += "PRODUTO.VENDIDO_MES,";
        queryFracao += "PRODUTO.PRECOCUSTO,";
        queryFracao += "PRODUTO.CST_SAIDA,";
        queryFracao += "PRODUTO.CSOSN,";
        queryFracao += "PRODUTO.COD_CEST,";
        queryFracao += "PRODUTO.MARGEM_LUCRO_SUBS,";
        queryFracao += "PRODUTO.TAXA_ICMS_SUBS,";
        queryFracao += "PRODUTO.TAXA_REDUCAO_SAIDA,";
        queryFracao += "PRODUTO.ALIQUOTA_ICMS,";
        queryFracao += "PRODUTO.ALIQUOTA_REDUZIDA,";
        queryFracao += "PRODUTO.ALIQUOTA_IPI,";
        queryFracao += "PRODUTO.CONTROLA_LOTE,";
        queryFracao += "PRODUTO.TRIB_ESTADUAL_SEBRAE,";
        queryFracao += "PRODUTO.TRIB_FEDERAL_SEBRAE,";
        queryFracao += "PRODUTO.CUSTOS_OPERA_SEBRAE,";
        queryFracao += "PRODUTO.CLASSE_IPI,";
        queryFracao += "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, ";
        queryFracao += "GRUPO.DESCONTO AS DESCONTO_GRUPO, ";
        queryFracao += "PRODUTO.QUANTIDADE AS QUANTIDADE_UNIT, ";
        queryFracao += "PRODUTO.RESERVA AS RESERVA_UNIT, ";
        // A NULL PRECO_DIFERENCIADO means a price table never replaces a fraction price. The
        // reading loop applies the increase or wholesale branch to these rows instead.
        if(codigoTabelaPreco != -1){
            queryFracao += "NULL AS PRECO_DIFERENCIADO, ";
            queryFracao += "NULL AS DESCONTO_BLOQUEADO, ";
        }
        queryFracao += "PRODUTO_FRACAO.PRECO AS PRECOVENDA";
        queryFracao += " FROM PRODUTO ";
        // The INNER JOIN yields one row per fraction and no rows for products that have no
        // fractions.
        queryFracao += "INNER JOIN PRODUTO_FRACAO ON PRODUTO.CODIGO = PRODUTO_FRACAO.CODIGO_PRODUTO ";
        queryFracao += "LEFT JOIN GRUPO ON PRODUTO.GRUPO = GRUPO.CODIGO ";
        // Fraction favorites are matched by both product code and fraction code, so a product
        // favorite alone does not list its fractions.
        if (apenasFavorito != null && apenasFavorito) {
            queryFracao += "INNER JOIN PRODUTO_FAVORITO ON PRODUTO.CODIGO = PRODUTO_FAVORITO.CODIGO ";
            queryFracao += "AND PRODUTO_FRACAO.CODIGO_FRACAO = PRODUTO_FAVORITO.CODIGO_FRACAO ";
        }
        queryFracao += "WHERE 1 = 1 ";
        //region filtros query fracao
        if (codigoExato != null && !codigoExato.equals("")) {
            // Exact code search here looks at the fraction code, not the parent code.
            queryFracao += "AND PRODUTO_FRACAO.CODIGO_FRACAO = ? ";
            values.add(codigoExato);
        }
        if (querysearch != null && !querysearch.equals("")) {
            querysearch = "%" + querysearch + "%";
            // Fractions are searched by their own code and by the parent's description. The
            // fraction description and APLICACAO are not searched here.
            queryFracao += "AND (PRODUTO_FRACAO.CODIGO_FRACAO LIKE ? ";
            values.add(querysearch);
            queryFracao += " OR PRODUTO.DESCRICAO LIKE ? ";
            values.add(querysearch);

            //Quando buscar produto por codigo de aplicacao
            if(buscarAlternativoAplicacao != null && buscarAlternativoAplicacao) {
                queryFracao += " OR EXISTS (SELECT * FROM PRODUTO_ALTERNATIVO WHERE PRODUTO_ALTERNATIVO.CODIGO = PRODUTO.CODIGO AND PRODUTO_ALTERNATIVO.TIPO = 'A' AND PRODUTO_ALTERNATIVO.ALTERNATIVO LIKE ? ) ";
                values.add(querysearch);
            }

            queryFracao += ") ";
        }
        if (apenasPromocao != null && apenasPromocao) {
            queryFracao += "AND PRODUTO.PROMOCAO = ? ";
            values.add("1");
        }
        if (apenasNovo != null && apenasNovo) {
            queryFracao += "AND PRODUTO.PRODUTO_NOVO = ? ";
            values.add("S");
        }
        if (apenasComposto != null && apenasComposto) {
            queryFracao += "AND PRODUTO.PRODUTO_COMPOSTO = ? ";
            values.add("S");
        }
        if (codigoSimilar != null && !codigoSimilar.equals("")) {
            queryFracao += "AND PRODUTO.CODIGO_SIMILAR = ? ";
            values.add(codigoSimilar);
        }
        //endregion filtros query fracao
        queryFracao = queryFracao.trim();
        //endregion QUERY Fracao

        //region QUERY Embalagem
        String queryEmbalagem;

        //comando sql
        queryEmbalagem = "SELECT PRODUTO.CODIGO,";
        // Each PRODUTO_ALTERNATIVO row of TIPO 'E' becomes one pack row. Its prices are multiplied
        // by QTDADE_ITENS and its stock is divided by it.
        queryEmbalagem += "NULL AS CODIGO_FRACAO,";
        queryEmbalagem += "NULL AS QTDE_FRACAO,";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.ALTERNATIVO AS COD_EMBALAGEM,";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.QTDADE_ITENS AS QTD_EMBALAGEM,";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.UNIDADE AS UND_EMBALAGEM,";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.ALTERNATIVO AS CODIGO_EXIBICAO,";
        queryEmbalagem += "PRODUTO.GRUPO,";
        // Builds a label such as "Parafuso [CX: 12 UN]" from the product description, pack unit,
        // item count and base unit. In SQLite a NULL in any part makes the whole concatenation
        // NULL.
        queryEmbalagem += "PRODUTO.DESCRICAO || ' [' || PRODUTO_ALTERNATIVO.UNIDADE || ': ' || PRODUTO_ALTERNATIVO.QTDADE_ITENS || ' ' || PRODUTO.UNIDADE || ']' AS DESCRICAO,";
        queryEmbalagem += "PRODUTO.DESCRICAO AS DESCRICAO_PROD_PRINC,";
        queryEmbalagem += "PRODUTO.DESCRICAO || ' [' || PRODUTO_ALTERNATIVO.UNIDADE || ': ' || PRODUTO_ALTERNATIVO.QTDADE_ITENS || ' ' || PRODUTO.UNIDADE || ']' AS DESCRICAO_DETALHADA,";
        queryEmbalagem += "PRODUTO.UNIDADE,";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.UNIDADE AS UNIDADE_EXIBICAO,";
        // Whole packs in stock. With QUANTIDADE 30 and QTDADE_ITENS 12 the division gives 2.5 or 2
        // depending on stored types, and the cast keeps 2. In SQLite a QTDADE_ITENS of 0 makes the
        // division NULL.
        queryEmbalagem += "cast((PRODUTO.QUANTIDADE / PRODUTO_ALTERNATIVO.QTDADE_ITENS) as int) AS QUANTIDADE,";
        queryEmbalagem += "PRODUTO.PROMOCAO,";
        queryEmbalagem += "PRODUTO.DESCONTO,";
        queryEmbalagem += "PRODUTO.MULTIPLO_SAIDA,";
        // PRODUTO prices are per unit, so they are scaled to the pack: a unit price of 1.50 with
        // 12 items gives 18.00. The reading loop divides by QTD_EMBALAGEM again wherever it needs
        // the unit price.
        queryEmbalagem += "(PRODUTO.PRECO_VENDA_ATACADO * PRODUTO_ALTERNATIVO.QTDADE_ITENS) AS PRECO_VENDA_ATACADO, ";
        queryEmbalagem += "PRODUTO_ALTERNATIVO.UNIDADE || ': ' || PRODUTO_ALTERNATIVO.QTDADE_ITENS || ' ' || PRODUTO.UNIDADE AS EMBALAGEM,";
        queryEmbalagem += "PRODUTO.PRODUTO_COMPOSTO,";
        queryEmbalagem += "PRODUTO.DESCONTO_COMPOSICAO,";
        // Reservation is divided without the integer cast, so unlike QUANTIDADE it may be
        // fractional.
        queryEmbalagem += "(PRODUTO.RESERVA / PRODUTO_ALTERNATIVO.QTDADE_ITENS) AS RESERVA, ";
        queryEmbalagem += "PRODUTO.FABRICA,";
        queryEmbalagem += "PRODUTO.PRODUTO_NOVO,";
        queryEmbalagem += "PRODUTO.POSICAO_FISCAL,";
        queryEmbalagem += "PRODUTO.TP_AJUSTE_COMPOSICAO,";
        queryEmbalagem += "PRODUTO.CODIGO_SIMILAR,";
        queryEmbalagem += "PRODUTO.PREV_ENTREGA_FORNECEDOR,";
        queryEmbalagem += "PRODUTO.VENDIDO_MES,";
        // Cost is scaled to the pack the same way as the sale prices.
        queryEmbalagem += "(PRODUTO.PRECOCUSTO * PRODUTO_ALTERNATIVO.QTDADE_ITENS) AS PRECOCUSTO,";
        queryEmbalagem += "PRODUTO.CST_SAIDA,";
        queryEmbalagem += "PRODUTO.CSOSN,";
        queryEmbalagem += "PRODUTO.COD_CEST,";
        queryEmbalagem += "PRODUTO.MARGEM_LUCRO_SUBS,";
        queryEmbalagem += "PRODUTO.TAXA_ICMS_SUBS,";
        queryEmbalagem += "PRODUTO.TAXA_REDUCAO_SAIDA,";
        queryEmbalagem += "PRODUTO.ALIQUOTA_ICMS,";
        queryEmbalagem += "PRODUTO.ALIQUOTA_REDUZIDA,";
        queryEmbalagem += "PRODUTO.ALIQUOTA_IPI,";
        queryEmbalagem += "PRODUTO.CONTROLA_LOTE,";
        queryEmbalagem += "PRODUTO.TRIB_ESTADUAL_SEBRAE,";
        queryEmbalagem += "PRODUTO.TRIB_FEDERAL_SEBRAE,";
        queryEmbalagem += "PRODUTO.CUSTOS_OPERA_SEBRAE,";
        queryEmbalagem += "PRODUTO.CLASSE_IPI,";
        queryEmbalagem += "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, ";
        queryEmbalagem += "GRUPO.DESCONTO AS DESCONTO_GRUPO, ";
        queryEmbalagem += "PRODUTO.QUANTIDADE AS QUANTIDADE_UNIT, ";
        queryEmbalagem += "PRODUTO.RESERVA AS RESERVA_UNIT, ";
        // Packaging rows carry the parent product's price-table columns. The reading loop
        // multiplies that per-unit PRECO_DIFERENCIADO by the pack size.
        if(codigoTabelaPreco != -1){
            queryEmbalagem += "TABELA_PRECO_DIFERENCIADO.PRECO_DIFERENCIADO AS PRECO_DIFERENCIADO, ";
            queryEmbalagem += "TABELA_PRECO_DIFERENCIADO.DESCONTO_BLOQUEADO AS DESCONTO_BLOQUEADO, ";
        }
        queryEmbalagem += "(PRODUTO.PRECOVENDA * PRODUTO_ALTERNATIVO.QTDADE_ITENS) AS PRECOVENDA ";
        queryEmbalagem += "FROM PRODUTO ";
        // TIPO 'E' selects packagings. Type 'A' rows of the same table are alternative codes, used
        // here only by the search filters.
        queryEmbalagem += "INNER JOIN PRODUTO_ALTERNATIVO ON PRODUTO.CODIGO = PRODUTO_ALTERNATIVO.CODIGO ";
        queryEmbalagem += "AND PRODUTO_ALTERNATIVO.TIPO = 'E' ";
        queryEmbalagem += "LEFT JOIN GRUPO ON PRODUTO.GRUPO = GRUPO.CODIGO ";
        if(codigoTabelaPreco != -1) {
            queryEmbalagem += "LEFT JOIN TABELA_PRECO_DIFERENCIADO ON PRODUTO.CODIGO = TABELA_PRECO_DIFERENCIADO.CODIGO_PRODUTO ";
            queryEmbalagem += "AND TABELA_PRECO_DIFERENCIADO.CODIGO_TABELA = " + codigoTabelaPreco.toString() + " ";
        }
        // Packaging rows use the parent's favorite record with no fraction code, so they follow
        // the product's favorite status.
        if (apenasFavorito != null && apenasFavorito) {
            queryEmbalagem += "INNER JOIN PRODUTO_FAVORITO ON PRODUTO.CODIGO = PRODUTO_FAVORITO.CODIGO ";
            queryEmbalagem += "AND PRODUTO_FAVORITO.CODIGO_FRACAO IS NULL ";
        }
        queryEmbalagem += "WHERE 1 = 1 ";
        //region filtros query embalagem
        if (codigoExato != null && !codigoExato.equals("")) {
            // Exact code search here looks at the packaging code in ALTERNATIVO.
            queryEmbalagem += "AND PRODUTO_ALTERNATIVO.ALTERNATIVO = ? ";
            values.add(codigoExato);
        }
        if (querysearch != null && !querysearch.equals("")) {
            querysearch = "%" + querysearch + "%";
            queryEmbalagem += "AND (PRODUTO_ALTERNATIVO.ALTERNATIVO LIKE ? ";
            values.add(querysearch);
            queryEmbalagem += " OR PRODUTO.DESCRICAO LIKE ? ";
            values.add(querysearch);

            //Quando buscar produto por codigo de aplicacao
            if(buscarAlternativoAplicacao != null && buscarAlternativoAplicacao) {
                queryEmbalagem += " OR EXISTS (SELECT * FROM PRODUTO_ALTERNATIVO WHERE PRODUTO_ALTERNATIVO.CODIGO = PRODUTO.CODIGO AND PRODUTO_ALTERNATIVO.TIPO = 'A' AND PRODUTO_ALTERNATIVO.ALTERNATIVO LIKE ? ) ";
                values.add(querysearch);
            }

            queryEmbalagem += ") ";
        }
        if (apenasPromocao != null && apenasPromocao) {
            queryEmbalagem += "AND PRODUTO.PROMOCAO = ? ";
            values.add("1");
        }
        if (apenasNovo != null && apenasNovo) {
            queryEmbalagem += "AND PRODUTO.PRODUTO_NOVO = ? ";
            values.add("S");
        }
        if (apenasComposto != null && apenasComposto) {
            queryEmbalagem += "AND PRODUTO.PRODUTO_COMPOSTO = ? ";
            values.add("S");
        }
        if (codigoSimilar != null && !codigoSimilar.equals("")) {
            queryEmbalagem += "AND PRODUTO.CODIGO_SIMILAR = ? ";
            values.add(codigoSimilar);
        }
        //endregion filtros query embalagem
        queryEmbalagem = queryEmbalagem.trim();
        //endregion QUERY Embalagem

        //instancia objetos do banco de dados
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;

        //instrucao sql
        String[] selectionArgs = values.size() > 0 ? values.toArray(new String[0]) : null;

        // The product, fraction and packaging parts must stay in this order, because that is the
        // order in which their bind values were collected. The conversion to String[] just above
        // relies on every collected value being a String; any other element would throw
        // ArrayStoreException. An empty list passes null arguments.
        String query = "SELECT * FROM ( " + queryProduto + " UNION ALL " + queryFracao + " UNION ALL " + queryEmbalagem + " )";
        // Sorting and LIMIT apply to the combined result, so the 30 best sellers can mix products,
        // fractions and packagings. Ties are broken by description.
        if(apenasMaisVendidos != null && apenasMaisVendidos) {
            query += " ORDER BY VENDIDO_MES DESC,DESCRICAO ASC ";
            query += " LIMIT 30";
        } else {
            query += " ORDER BY DESCRICAO ASC";
        }

        cursor = db.rawQuery(query, selectionArgs);

        //criada uma listagem para receber todos os produtos
        List<PRODUTO> produtos = new ArrayList<PRODUTO>(cursor.getCount()); // Para ficar mais rapido ajuda a performance

        // Holds the product codes excluded from the chosen price table. The list is filled only
        // for a positive table code, so a table code of 0 still joins prices but excludes nothing.
        List<TABELA_PRECO_IGNORA> todosTabelaPrecoIgnora;
        List<String> codigosProdutosIgnorados = new ArrayList<>();

        if(codigoTabelaPreco > 0) {
            TabelaPrecoIgnora_DAL clsTabelaPrecoIgnora = new TabelaPrecoIgnora_DAL(this.context);
            todosTabelaPrecoIgnora = clsTabelaPrecoIgnora.BuscarTodosTabelaPrecoIgnora(codigoTabelaPreco);
            for (TABELA_PRECO_IGNORA tabelaIgnora : todosTabelaPrecoIgnora) {
                codigosProdutosIgnorados.add(tabelaIgnora.getCODIGO_PRODUTO());
            }
        }

        if (cursor.moveToFirst()) {
            //preenche os objetos com os registros de retorno
            do {
                PRODUTO produto = new PRODUTO();
                produto.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                // Skipping by the parent CODIGO also drops that product's fraction and packaging
                // rows. Inside a do-while, continue jumps to the moveToNext() test, so the loop
                // still advances.
                if(codigosProdutosIgnorados.contains(produto.getCODIGO())) {
                    continue;
                }
                produto.setGRUPO(cursor.getString(cursor.getColumnIndex("GRUPO")));
                produto.setDESCRICAO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                produto.setDESCRICAO_DETALHADA(cursor.getString(cursor.getColumnIndex("DESCRICAO_DETALHADA")));
                produto.setDESCRICAO_PRODUTO_PRINC(cursor.getString(cursor.getColumnIndex("DESCRICAO_PROD_PRINC")));
                produto.setUNIDADE(cursor.getString(cursor.getColumnIndex("UNIDADE")));
                produto.setUNIDADE_EXIBICAO(cursor.getString(cursor.getColumnIndex("UNIDADE_EXIBICAO")));
                // Numbers are read with getFloat and passed to
                // UtilCalculos.ConvertValorToBigDecimal with 2 as the second argument for prices
                // and 3 for quantities, discounts and tax rates. PRECOVENDA may be replaced
                // further down by the table, increased or wholesale price.
                produto.setPRECOVENDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECOVENDA")), 2));
                produto.setQUANTIDADE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QUANTIDADE")), 3));
                produto.setQUANTIDADE_UNIT(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QUANTIDADE_UNIT")), 3));
                produto.setPROMOCAO(cursor.getInt(cursor.getColumnIndex("PROMOCAO")));
                produto.setDESCONTO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO")), 3));
                produto.setMULTIPLO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MULTIPLO_SAIDA")), 3));
                produto.setPRECO_VENDA_ATACADO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_VENDA_ATACADO")), 2));
                produto.setEMBALAGEM(cursor.getString(cursor.getColumnIndex("EMBALAGEM")));
                produto.setPRODUTO_COMPOSTO(cursor.getString(cursor.getColumnIndex("PRODUTO_COMPOSTO")));
                produto.setDESCONTO_COMPOSICAO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO_COMPOSICAO")), 3));
                produto.setRESERVA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("RESERVA")), 3));
                produto.setRESERVA_UNIT(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("RESERVA_UNIT")), 3));
                produto.setFABRICA(cursor.getString(cursor.getColumnIndex("FABRICA")));
                produto.setPRODUTO_NOVO(cursor.getString(cursor.getColumnIndex("PRODUTO_NOVO")));
                produto.setPOSICAO_FISCAL1(cursor.getString(cursor.getColumnIndex("POSICAO_FISCAL")));
                produto.setGRUPO_DESCRICAO(cursor.getString(cursor.getColumnIndex("GRUPO_DESCRICAO")));
                produto.setDESCONTO_GRUPO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO_GRUPO")), 3));
                produto.setTP_AJUSTE_COMPOSICAO(cursor.getString(cursor.getColumnIndex("TP_AJUSTE_COMPOSICAO")));
                produto.setPRECOCUSTO1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECOCUSTO")), 2));
                produto.setCODIGO_SIMILAR(cursor.getString(cursor.getColumnIndex("CODIGO_SIMILAR")));
                produto.setCST_SAIDA(cursor.getString(cursor.getColumnIndex("CST_SAIDA")));
                produto.setCSOSN(cursor.getString(cursor.getColumnIndex("CSOSN")));
                produto.setCOD_CEST(cursor.getString(cursor.getColumnIndex("COD_CEST")));
                produto.setMARGEM_LUCRO_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MARGEM_LUCRO_SUBS")), 3));
                produto.setTAXA_ICMS_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_ICMS_SUBS")), 3));
                produto.setTAXA_REDUCAO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_REDUCAO_SAIDA")), 3));
                produto.setALIQUOTA_ICMS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_ICMS")), 3));
                produto.setALIQUOTA_REDUZIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_REDUZIDA")), 3));
                produto.setALIQUOTA_IPI(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_IPI")), 3));
                produto.setCONTROLA_LOTE(cursor.getString(cursor.getColumnIndex("CONTROLA_LOTE")));
                produto.setTRIB_ESTADUAL_SEBRAE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_ESTADUAL_SEBRAE")), 3));
                produto.setTRIB_FEDERAL_SEBRAE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_FEDERAL_SEBRAE")), 3));
                produto.setCUSTOS_OPERA_SEBRAE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("CUSTOS_OPERA_SEBRAE")), 3));
                produto.setCLASSE_IPI(cursor.getString(cursor.getColumnIndex("CLASSE_IPI")));

                // A date the inherited formatter cannot parse is treated like a missing date
                // instead of failing the whole list.
                try{
                    if(cursor.getString(cursor.getColumnIndex("PREV_ENTREGA_FORNECEDOR")) != null) {
                        produto.setPREV_ENTREGA_FORNECEDOR(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("PREV_ENTREGA_FORNECEDOR"))));
                    } else {
                        produto.setPREV_ENTREGA_FORNECEDOR(null);
                    }
                } catch (Exception ex) {
                    produto.setPREV_ENTREGA_FORNECEDOR(null);
                }

                produto.setVENDIDO_MES(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("VENDIDO_MES")), 2));
                produto.setCODIGO_EXIBICAO(cursor.getString(cursor.getColumnIndex("CODIGO_EXIBICAO")));
                // Falls back to the parent code when the display code is NULL or blank.
                if (produto.getCODIGO_EXIBICAO() == null || produto.getCODIGO_EXIBICAO().equals("")){
                    produto.setCODIGO_EXIBICAO(produto.getCODIGO());
                }
                produto.setCODIGO_FRACAO(cursor.getString(cursor.getColumnIndex("CODIGO_FRACAO")));
                // getString is tested first so that a NULL fraction quantity stays null instead of
                // being read as a number. The packaging quantity below uses the same pattern, so
                // product rows keep both values null.
                if (cursor.getString(cursor.getColumnIndex("QTDE_FRACAO")) != null) {
                    produto.setQTD_FRACAO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_FRACAO")), 3));
                } else {
                    produto.setQTD_FRACAO(null);
                }
                produto.setCOD_EMBALAGEM1(cursor.getString(cursor.getColumnIndex("COD_EMBALAGEM")));
                // A QTD_EMBALAGEM set here marks a packaging row. The pricing steps below divide
                // or multiply by it only when it is above 0.
                if (cursor.getString(cursor.getColumnIndex("QTD_EMBALAGEM")) != null) {
                    produto.setQTD_EMBALAGEM(cursor.getInt(cursor.getColumnIndex("QTD_EMBALAGEM")));
                } else {
                    produto.setQTD_EMBALAGEM(null);
                }
                produto.setUND_EMBALAGEM(cursor.getString(cursor.getColumnIndex("UND_EMBALAGEM")));

                // The column exists only when a price table was given; otherwise getColumnIndex
                // returns -1. With no table, or no entry in it, the row gets "N" as its
                // blocked-discount value.
                if(cursor.getColumnIndex("DESCONTO_BLOQUEADO") != -1 && cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")) != null) {
                    produto.setDESCONTO_BLOQUEADO(cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")));
                } else {
                    produto.setDESCONTO_BLOQUEADO("N");
                }

                // Price choice, in priority order. A table price wins if the row has one.
                // Otherwise a non-promotional row gets the percentage increase if one is given, or
                // else the wholesale price if requested. A promotional row without a table price
                // keeps its stored price.
                if(codigoTabelaPreco != -1 && cursor.getColumnIndex("PRECO_DIFERENCIADO") != -1 && cursor.getString(cursor.getColumnIndex("PRECO_DIFERENCIADO")) != null) {
                    produto.setPRECOVENDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_DIFERENCIADO")), 3));
                    // The table holds a per-unit price, so packaging rows scale it: 2.000 for a
                    // pack of 12 becomes 24.000.
                    if (produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0) {
                        produto.setPRECOVENDA(produto.getPRECOVENDA().multiply(new BigDecimal(produto.getQTD_EMBALAGEM())));
                    }
                } else if(produto.getPROMOCAO() != 1){
                    if (percentualAcrescimo != null){ //Aplica o percentual de acrescimo, se houver
                        if(produto.getPROMOCAO() != 1) {

                            // Defaults the rounding digits to 2. Because the parameter itself is
                            // assigned, this default also holds for every later row.
                            if(casasDecimaisAcrescimo == null) {
                                casasDecimaisAcrescimo = 2;
                            }

                            // The increase is applied to the unit price, so packaging rows are
                            // rounded the same way as single units before being scaled back up.
                            if(produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0) {
                                // Unit price with 8 decimal places: 18.00 for a pack of 12 gives
                                // 1.50000000.
                                produto.setPRECOVENDA(produto.getPRECOVENDA().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, 5));

                                BigDecimal precoV = produto.getPRECOVENDA();
                                // Adds price times percent/100, rounded by ArredondarPadraoEMC1 to
                                // casasDecimaisAcrescimo digits. With 10 the raw increase on 1.50
                                // is 0.15, giving 1.65 if the rounding keeps that value.
                                produto.setPRECOVENDA(produto.getPRECOVENDA().add(UtilCalculos.ArredondarPadraoEMC1(produto.getPRECOVENDA().multiply(percentualAcrescimo.divide(new BigDecimal(100), 8, 5)), casasDecimaisAcrescimo)));
                                // A negative percentage that brings the price to zero or below is
                                // discarded and the previous price restored; for example, -100 on
                                // 1.50 gives 0, which is undone.
                                if (produto.getPRECOVENDA().compareTo(BigDecimal.ZERO) <= 0) { produto.setPRECOVENDA(precoV); }

                                // Scales back to a pack price adjusted to 2 decimals by
                                // AcertarDecimais: 1.65 times 12 gives 19.80.
                                produto.setPRECOVENDA(UtilCalculos.AcertarDecimais(produto.getPRECOVENDA().multiply(new BigDecimal(produto.getQTD_EMBALAGEM())), 2, context));
                            } else {
                                BigDecimal precoV = produto.getPRECOVENDA();
                                // Single-unit rows take the increase directly: 10.00 with 10 gives
                                // 1.00 before rounding, so the price becomes 11.00.
                                produto.setPRECOVENDA(produto.getPRECOVENDA().add(UtilCalculos.ArredondarPadraoEMC1(produto.getPRECOVENDA().multiply(percentualAcrescimo.divide(new BigDecimal(100), 8, 5)), casasDecimaisAcrescimo)));
                                if (produto.getPRECOVENDA().compareTo(BigDecimal.ZERO) <= 0) { produto.setPRECOVENDA(precoV); }
                            }
                        }
                    } else if (buscaPrecoAtacado) {
                        try {
                            // Only a nonzero wholesale price replaces the sale price. For
                            // packaging rows it is already the pack price, and for fraction rows
                            // it equals the fraction price. This branch is reached only when no
                            // increase is given, and buscaPrecoAtacado is unboxed there, so it
                            // must then be non-null.
                            if (cursor.getFloat(cursor.getColumnIndex("PRECO_VENDA_ATACADO")) != 0) {
                                produto.setPRECOVENDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_VENDA_ATACADO")), 2));
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // The markup multiplier is 1 plus percent/100, so 20 gives 1.2. Without a markup
                // it stays 1, and PRECOVENDA_MARKUP equals the truncated sale price.
                BigDecimal multiplicadorMarkup = BigDecimal.ONE;
                if(percentualMarkup != null) {
                    multiplicadorMarkup = BigDecimal.ONE.add(percentualMarkup.divide(new BigDecimal(100), 8, 5));
                }

                // PRECOVENDA_MARKUP is set only for a positive price; for zero or negative prices
                // it is left unset here.
                if (produto.getPRECOVENDA().compareTo(BigDecimal.ZERO) > 0){
                    if (produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0) {
                        // Packaging rows are marked up per unit, truncated to 2 decimals and
                        // scaled back: 18.00 for 12 with 1.2 gives 1.50 × 1.2 = 1.80, then times
                        // 12 = 21.60.
                        produto.setPRECOVENDA_MARKUP(
                                UtilCalculos.AcertarDecimais(
                                        UtilCalculos.TruncarDecimais(produto.getPRECOVENDA()
                                                        .divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, 5)
                                                        .multiply(multiplicadorMarkup),
                                                2)
                                                .multiply(new BigDecimal(produto.getQTD_EMBALAGEM())),
                                        2,
                                        context));
                    } else {
                        // Single rows are marked up directly: 10.00 × 1.2 = 12.00, truncated to 2
                        // decimals.
                        produto.setPRECOVENDA_MARKUP(
                                UtilCalculos.TruncarDecimais(produto.getPRECOVENDA().multiply(multiplicadorMarkup), 2));
                    }
                }

                // Fraction rows are flagged as non-promotional only now, after pricing. The
                // increase and wholesale branches above therefore still followed the parent's
                // promotion flag.
                if(produto.getCODIGO_FRACAO() != null && !produto.getCODIGO_FRACAO().equals("")) {
                    produto.setPROMOCAO(0);
                }

                produtos.add(produto);
            } while(cursor.moveToNext());
        }
        // The cursor is closed after the last row has been read into the list.
        cursor.close();
        // fecha conexao database
        db.close();

        // The list is empty when nothing matches or every match was excluded by the price table.
        return produtos;
    }

    /**
     * Sets or clears the APLICACAO text that BuscarTodosProdutos searches. The SQL is built as
     * text, not with bind arguments. Single quotes in the text become spaces and quotes in the
     * code are doubled, so "x'y" is stored as "x y" and code A'1 is written as 'A''1'. A null or
     * empty text stores SQL NULL.
     */
    public void AtualizarAplicacaoProduto(String codigoProduto, String aplicacoes) {
        String sql;

        sql = "UPDATE PRODUTO SET APLICACAO = ";
        if (aplicacoes == null || aplicacoes.equals("")) { sql += "null"; } else { sql += "'" + aplicacoes.replace("'", " ") + "'"; }
        // String.valueOf turns a null code into the text "null", which matches only a product
        // coded "null".
        sql += " WHERE CODIGO = '" + String.valueOf(codigoProduto).replace("'", "''") + "'";

        List<String> sqlBlock = new ArrayList<>();
        sqlBlock.add(sql);

        // Runs through a new DatabaseForcaVenda helper's ExecuteSQLBlock with a one-statement
        // block, instead of using this object's connection.
        new DatabaseForcaVenda(this.context).ExecuteSQLBlock(sqlBlock);
    }

    /**
     * Returns the APLICACAO text for a product code, or "" when no row has that code.
     */
    public String BuscarAplicacaoProduto(String codigoProduto) {
        String aplicacoes = "";
        String sql;

        sql = "SELECT APLICACAO FROM PRODUTO WHERE CODIGO = ?";

        SQLiteDatabase db = getReadableDatabase();
        // The code is bound as an argument, so quotes in it need no escaping here, unlike in
        // AtualizarAplicacaoProduto.
        Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(codigoProduto)});

        // If several rows share the code, the last row read wins.
        if (cursor.moveToFirst()) {
            do {
                aplicacoes = cursor.getString(cursor.getColumnIndex("APLICACAO"));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return aplicacoes;
    }
}
