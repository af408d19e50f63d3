/*
 * Stores and reads the favorite-products list kept in the PRODUTO_FAVORITO table, where each row
 * holds a product code, an optional fraction code and a saved sale price. Writes go straight from
 * a PRODUTO_FAVORITO entity to the table. Each method opens its own database handle from
 * DatabaseForcaVenda and closes it before returning, so no connection or state is held between
 * calls. BuscarTodosProdutoFavorito joins favorites with PRODUTO, PRODUTO_FRACAO, GRUPO and, when
 * a price table is given, TABELA_PRECO_DIFERENCIADO. It then derives each row's current price from
 * the promotion, percentage, differentiated and wholesale rules. UpdateValorVendaProdutoFavorito
 * overwrites the saved price with the entity's current price, the value that read places in
 * VALOR_VENDA_TABELA_ATUAL.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access class for PRODUTO_FAVORITO; it inherits database opening from DatabaseForcaVenda and
 * declares no fields of its own.
 */
public class ProdutoFavorito_DAL extends DatabaseForcaVenda
{

    public ProdutoFavorito_DAL(Context context)
    {
        super(context);
    }

    /**
     * Saves the reference price (VALOR_VENDA_TABELA_REFER) in VALOR_VENDA_TABELA. A null fraction
     * code is stored as NULL, and that NULL is how the reads below tell product-level favorites
     * from fraction favorites.
     */
    public void InsertProdutoFavorito(PRODUTO_FAVORITO PRODUTO_FAVORITO)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO", PRODUTO_FAVORITO.getCODIGO());
        values.put("CODIGO_FRACAO", PRODUTO_FAVORITO.getCODIGO_FRACAO());
        // floatValue narrows the BigDecimal to float precision before storage; the reads convert
        // it back with a scale argument of 2.
        values.put("VALOR_VENDA_TABELA", PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_REFER().floatValue());

        db.insert("PRODUTO_FAVORITO", null, values);
        db.close();
    }

    /**
     * Writes the current price (VALOR_VENDA_TABELA_ATUAL), not the reference price the insert
     * uses. After this call, the next read returns that value as VALOR_VENDA_TABELA_REFER. Only
     * the row matching the product code, plus either the given fraction code or no fraction, is
     * changed.
     */
    public void UpdateValorVendaProdutoFavorito(PRODUTO_FAVORITO PRODUTO_FAVORITO)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("VALOR_VENDA_TABELA", PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_ATUAL().floatValue());

        // The fraction code is bound twice: matched by value, or NULL when the favorite has no fraction
        db.update("PRODUTO_FAVORITO", values,
                "CODIGO = ? AND ((CODIGO_FRACAO IS NOT NULL AND CODIGO_FRACAO = ?)  OR (CODIGO_FRACAO IS NULL AND ? IS NULL))",
                new String[]{PRODUTO_FAVORITO.getCODIGO(), PRODUTO_FAVORITO.getCODIGO_FRACAO(), PRODUTO_FAVORITO.getCODIGO_FRACAO()});
        db.close();
    }

    /**
     * Removes one favorite with the same product-plus-fraction match as the update. With
     * codigoFracao null only the product-level row is removed; with a code, only that fraction's
     * row.
     */
    public void DeleteProdutoFavorito(String codigoProduto, String codigoFracao)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PRODUTO_FAVORITO", "CODIGO = ? AND ((CODIGO_FRACAO IS NOT NULL AND CODIGO_FRACAO = ?)  OR (CODIGO_FRACAO IS NULL AND ? IS NULL))",
                new String[]{codigoProduto, codigoFracao, codigoFracao});
        db.close();
    }

    /**
     * A null where clause deletes every favorite row in the table.
     */
    public void DeleteTodosProdutoFavorito()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PRODUTO_FAVORITO", null, null);
        db.close();
    }

    /**
     * Returns the stored favorites as saved, without joining any product data. Each filter is
     * added only when its argument is non-null and non-empty, so null or "" for both returns every
     * row. An empty codigoFracao does not restrict the result to product-level rows, so fraction
     * favorites of that product come back too.
     */
    public List<PRODUTO_FAVORITO> BuscarListaProdutoFavoritoCadastrados(String codigoProduto, String codigoFracao)
    {
        List<String> args = new ArrayList<String>();

        String selectQuery = "";
        if (codigoProduto != null && !codigoProduto.equals(""))
        {
            selectQuery = "SELECT  * FROM PRODUTO_FAVORITO WHERE 1 = 1 " +
                    " AND CODIGO = ?";
            args.add(codigoProduto);
        } else
        {
            selectQuery = "SELECT  * FROM PRODUTO_FAVORITO WHERE 1 = 1 ";
        }

        if (codigoFracao != null && !codigoFracao.equals(""))
        {
            selectQuery = selectQuery + " AND CODIGO_FRACAO = ?";
            args.add(codigoFracao);
        }

        SQLiteDatabase db = this.getReadableDatabase();
        // args holds only the placeholders that were appended, in the same order, so the array
        // always matches the number of ? marks.
        Cursor cursor = db.rawQuery(selectQuery, args.toArray(new String[0]));

        List<PRODUTO_FAVORITO> list = new ArrayList<PRODUTO_FAVORITO>(cursor.getCount());

        if (cursor.moveToFirst())
        {
            do
            {
                PRODUTO_FAVORITO PRODUTO_FAVORITO = new PRODUTO_FAVORITO();

                PRODUTO_FAVORITO.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                PRODUTO_FAVORITO.setCODIGO_FRACAO(cursor.getString(cursor.getColumnIndex("CODIGO_FRACAO")));
                // The display code is the fraction code when one is present and non-empty,
                // otherwise the product code; for example, product "123" with fraction "123A"
                // shows "123A".
                PRODUTO_FAVORITO.setCODIGO_EXIBICAO((PRODUTO_FAVORITO.getCODIGO_FRACAO() != null && !PRODUTO_FAVORITO.getCODIGO_FRACAO().equals("")) ? PRODUTO_FAVORITO.getCODIGO_FRACAO() : PRODUTO_FAVORITO.getCODIGO());
                // Only the stored price exists in this table, so just the reference value is
                // filled; the current price and catalog fields are not set here.
                PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_REFER(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("VALOR_VENDA_TABELA")), 2));

                list.add(PRODUTO_FAVORITO);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Builds one list of product-level and fraction favorites with catalog data, sorted by
     * description. codigoProduto filters only the product-level half and codigoFracao only the
     * fraction half, so a product code alone still returns every fraction favorite. atacado
     * selects the wholesale price and percentualDescrescimo adds a percentage to prices (a
     * negative one lowers them). casasDecimais sets the decimals of that percentage adjustment,
     * and codigoTabelaPreco picks a differentiated price table.
     */
    public List<PRODUTO_FAVORITO> BuscarTodosProdutoFavorito(String codigoProduto, String codigoFracao, Boolean atacado, BigDecimal percentualDescrescimo, Integer casasDecimais, Integer codigoTabelaPreco)
    {
        // A null table code becomes -1, the marker that skips the TABELA_PRECO_DIFERENCIADO join
        // and its two columns everywhere in this method.
        if (codigoTabelaPreco == null) codigoTabelaPreco = -1;

        List<String> args = new ArrayList<String>();

        String selectQueryProduto = "";
        if (codigoTabelaPreco != -1)
        {
            // Product-level half: the fraction columns are NULL and the display code is the
            // product code, so its columns line up with the fraction half. The table-price variant
            // adds PRECO_DIFERENCIADO and DESCONTO_BLOQUEADO just before PRECOVENDA.
            selectQueryProduto = "SELECT PRODUTO.CODIGO," +
                    "NULL AS CODIGO_FRACAO," +
                    "NULL AS QTDE_FRACAO," +
                    "PRODUTO.CODIGO AS CODIGO_EXIBICAO," +
                    "PRODUTO.GRUPO," +
                    "PRODUTO.DESCRICAO," +
                    "PRODUTO.DESCRICAO_DETALHADA," +
                    "PRODUTO.UNIDADE," +
                    "PRODUTO.QUANTIDADE," +
                    "PRODUTO.PROMOCAO," +
                    "PRODUTO.DESCONTO," +
                    "PRODUTO.MULTIPLO_SAIDA," +
                    "PRODUTO.PRECO_VENDA_ATACADO,"+
                    "PRODUTO.EMBALAGEM,"+
                    "PRODUTO.PRODUTO_COMPOSTO,"+
                    "PRODUTO.DESCONTO_COMPOSICAO,"+
                    "PRODUTO.RESERVA,"+
                    "PRODUTO.FABRICA,"+
                    "PRODUTO.PRODUTO_NOVO,"+
                    "PRODUTO.POSICAO_FISCAL,"+
                    "PRODUTO.TP_AJUSTE_COMPOSICAO,"+
                    "PRODUTO.CODIGO_SIMILAR,"+
                    "PRODUTO.PREV_ENTREGA_FORNECEDOR,"+
                    "PRODUTO.VENDIDO_MES,"+
                    "PRODUTO.PRECOCUSTO,"+
                    "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, GRUPO.DESCONTO AS DESCONTO_GRUPO, PRODUTO_FAVORITO.VALOR_VENDA_TABELA, " +
                    "TABELA_PRECO_DIFERENCIADO.PRECO_DIFERENCIADO AS PRECO_DIFERENCIADO, " +
                    "TABELA_PRECO_DIFERENCIADO.DESCONTO_BLOQUEADO AS DESCONTO_BLOQUEADO, ";
        } else selectQueryProduto = "SELECT PRODUTO.CODIGO," +
                "NULL AS CODIGO_FRACAO," +
                "NULL AS QTDE_FRACAO," +
                "PRODUTO.CODIGO AS CODIGO_EXIBICAO," +
                "PRODUTO.GRUPO," +
                "PRODUTO.DESCRICAO," +
                "PRODUTO.DESCRICAO_DETALHADA," +
                "PRODUTO.UNIDADE," +
                "PRODUTO.QUANTIDADE," +
                "PRODUTO.PROMOCAO," +
                "PRODUTO.DESCONTO," +
                "PRODUTO.MULTIPLO_SAIDA," +
                "PRODUTO.PRECO_VENDA_ATACADO,"+
                "PRODUTO.EMBALAGEM,"+
                "PRODUTO.PRODUTO_COMPOSTO,"+
                "PRODUTO.DESCONTO_COMPOSICAO,"+
                "PRODUTO.RESERVA,"+
                "PRODUTO.FABRICA,"+
                "PRODUTO.PRODUTO_NOVO,"+
                "PRODUTO.POSICAO_FISCAL,"+
                "PRODUTO.TP_AJUSTE_COMPOSICAO,"+
                "PRODUTO.CODIGO_SIMILAR,"+
                "PRODUTO.PREV_ENTREGA_FORNECEDOR,"+
                "PRODUTO.VENDIDO_MES,"+
                "PRODUTO.PRECOCUSTO,"+
                "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, GRUPO.DESCONTO AS DESCONTO_GRUPO, PRODUTO_FAVORITO.VALOR_VENDA_TABELA, ";

        selectQueryProduto = selectQueryProduto + "PRODUTO.PRECOVENDA";

        // CODIGO_FRACAO IS NULL keeps fraction favorites out of this half; they return through the
        // PRODUTO_FRACAO join below, so each favorite row appears once. The LEFT JOIN on GRUPO
        // keeps products without a group, with NULL group columns.
        selectQueryProduto = selectQueryProduto + " FROM PRODUTO_FAVORITO INNER JOIN PRODUTO ON " +
                "PRODUTO_FAVORITO.CODIGO = PRODUTO.CODIGO AND PRODUTO_FAVORITO.CODIGO_FRACAO IS NULL " +
                "LEFT JOIN GRUPO ON PRODUTO.GRUPO = GRUPO.CODIGO ";

        if (codigoTabelaPreco != -1)
        {
            // LEFT JOIN keeps products that have no entry in the chosen table; their
            // PRECO_DIFERENCIADO is NULL, and the default price rules then apply to them.
            selectQueryProduto = selectQueryProduto +
                    " LEFT JOIN TABELA_PRECO_DIFERENCIADO ON " +
                    "PRODUTO.CODIGO = TABELA_PRECO_DIFERENCIADO.CODIGO_PRODUTO " +
                    "AND TABELA_PRECO_DIFERENCIADO.CODIGO_TABELA = " + codigoTabelaPreco.toString() + " ";
        }

        // WHERE 1 = 1 lets each optional filter be appended with a leading AND.
        selectQueryProduto = selectQueryProduto + " WHERE 1 = 1 ";
        if (codigoProduto != null && !codigoProduto.equals(""))
        {
            selectQueryProduto = selectQueryProduto + "AND PRODUTO.CODIGO = ? ";
            args.add(codigoProduto);
        }
        selectQueryProduto = selectQueryProduto.trim();

        String selectQueryFracao = "";

        // Fraction half: the fraction code, quantity and description replace the product ones. The
        // fraction PRECO fills both PRECO_VENDA_ATACADO and PRECOVENDA, so for these rows the
        // wholesale rule gives the same price as the default.
        selectQueryFracao = " SELECT PRODUTO.CODIGO," +
                "PRODUTO_FRACAO.CODIGO_FRACAO AS CODIGO_FRACAO," +
                "PRODUTO_FRACAO.FRACAO AS QTDE_FRACAO," +
                "PRODUTO_FRACAO.CODIGO_FRACAO AS CODIGO_EXIBICAO," +
                "PRODUTO.GRUPO," +
                "PRODUTO_FRACAO.DESCRICAO AS DESCRICAO," +
                "PRODUTO_FRACAO.DESCRICAO AS DESCRICAO_DETALHADA," +
                "PRODUTO.UNIDADE," +
                "PRODUTO.QUANTIDADE," +
                "PRODUTO.PROMOCAO," +
                "PRODUTO.DESCONTO," +
                "PRODUTO.MULTIPLO_SAIDA," +
                "PRODUTO_FRACAO.PRECO AS PRECO_VENDA_ATACADO,"+
                "PRODUTO.EMBALAGEM,"+
                "PRODUTO.PRODUTO_COMPOSTO,"+
                "PRODUTO.DESCONTO_COMPOSICAO,"+
                "PRODUTO.RESERVA,"+
                "PRODUTO.FABRICA,"+
                "PRODUTO.PRODUTO_NOVO,"+
                "PRODUTO.POSICAO_FISCAL,"+
                "PRODUTO.TP_AJUSTE_COMPOSICAO,"+
                "PRODUTO.CODIGO_SIMILAR,"+
                "PRODUTO.PREV_ENTREGA_FORNECEDOR,"+
                "PRODUTO.VENDIDO_MES,"+
                "PRODUTO.PRECOCUSTO,"+
                "GRUPO.DESCRICAO AS GRUPO_DESCRICAO, GRUPO.DESCONTO AS DESCONTO_GRUPO, PRODUTO_FAVORITO.VALOR_VENDA_TABELA, ";
        if (codigoTabelaPreco != -1)
        {
            // Keeps the column count equal to the product query for the UNION
            selectQueryFracao = selectQueryFracao +
                    "NULL AS PRECO_DIFERENCIADO, " +
                    "NULL AS DESCONTO_BLOQUEADO, ";
        }

        selectQueryFracao = selectQueryFracao + "PRODUTO_FRACAO.PRECO AS PRECOVENDA";

        // The inner joins drop any fraction favorite whose fraction or parent product has no
        // matching row.
        selectQueryFracao = selectQueryFracao + " FROM PRODUTO_FAVORITO INNER JOIN PRODUTO_FRACAO ON " +
                "PRODUTO_FAVORITO.CODIGO = PRODUTO_FRACAO.CODIGO_PRODUTO AND PRODUTO_FAVORITO.CODIGO_FRACAO = PRODUTO_FRACAO.CODIGO_FRACAO " +
                " INNER JOIN PRODUTO ON PRODUTO_FRACAO.CODIGO_PRODUTO = PRODUTO.CODIGO " +
                " LEFT JOIN GRUPO ON PRODUTO.GRUPO = GRUPO.CODIGO ";
        selectQueryFracao = selectQueryFracao + " WHERE 1 = 1 ";
        if (codigoFracao != null && !codigoFracao.equals(""))
        {
            selectQueryFracao = selectQueryFracao + "AND PRODUTO_FRACAO.CODIGO_FRACAO = ? ";
            args.add(codigoFracao);
        }
        selectQueryFracao = selectQueryFracao.trim();

        // Placeholders appear in the product half first and the fraction half second, the same
        // order in which values were added to args. With no filters, null is passed instead of an
        // empty array.
        String[] selectionArgs = args.size() > 0 ? ((String[]) args.toArray(new String[0])) : null;

        // Wrapping the UNION ALL in a subquery lets ORDER BY use the shared DESCRICAO alias, so
        // product and fraction rows are interleaved alphabetically.
        String selectQuery = "SELECT * FROM ( " + selectQueryProduto + " UNION ALL " + selectQueryFracao + " )" +
                " ORDER BY DESCRICAO ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        List<PRODUTO_FAVORITO> list = new ArrayList<PRODUTO_FAVORITO>(cursor.getCount());

        if (cursor.moveToFirst())
        {
            do
            {
                PRODUTO_FAVORITO PRODUTO_FAVORITO = new PRODUTO_FAVORITO();

                PRODUTO_FAVORITO.setCODIGO(cursor.getString(cursor.getColumnIndex("CODIGO")));
                PRODUTO_FAVORITO.setCODIGO_FRACAO(cursor.getString(cursor.getColumnIndex("CODIGO_FRACAO")));
                PRODUTO_FAVORITO.setCODIGO_EXIBICAO(cursor.getString(cursor.getColumnIndex("CODIGO_EXIBICAO")));
                PRODUTO_FAVORITO.setDESCRICAO1(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                PRODUTO_FAVORITO.setDESCRICAO_DETALHADA(cursor.getString(cursor.getColumnIndex("DESCRICAO_DETALHADA")));
                PRODUTO_FAVORITO.setUNIDADE(cursor.getString(cursor.getColumnIndex("UNIDADE")));
                PRODUTO_FAVORITO.setFABRICA(cursor.getString(cursor.getColumnIndex("FABRICA")));
                PRODUTO_FAVORITO.setESTOQUE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QUANTIDADE")), 2));
                int promocao = cursor.getInt(cursor.getColumnIndex("PROMOCAO"));
                // REFER is the price saved with the favorite and ATUAL is the current sale price;
                // both are converted with a scale argument of 2 before the rules below.
                PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_REFER(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("VALOR_VENDA_TABELA")), 2));
                PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_ATUAL(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECOVENDA")), 2));

                // Promotional products (PROMOCAO = 1) keep their reference price. Otherwise the
                // new value is value + TruncarDecimais(value × pct/100, casasDecimais); for
                // example, 10.00 with pct -5 gives 10 × -0.05 = -0.50, so 9.50. A result of zero
                // or below, such as with pct -100, restores the previous value.
                if (percentualDescrescimo != null && promocao != 1)
                {
                    // A null casasDecimais is replaced by 2 on the parameter itself, so it stays 2
                    // for later rows and for the current-price step.
                    if (casasDecimais == null) casasDecimais = 2;

                    BigDecimal valorAnterior = PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_REFER();
                    PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_REFER(PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_REFER().add(UtilCalculos.TruncarDecimais(PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_REFER().multiply(percentualDescrescimo.divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_DOWN)), casasDecimais)));
                    if (PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_REFER().compareTo(BigDecimal.ZERO) <= 0)
                    {
                        PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_REFER(valorAnterior);
                    }
                }

                // Order of rules for ATUAL: a differentiated price from the chosen table wins over
                // everything, then the percentage rule, then the wholesale price. Only one of the
                // last two can apply, because wholesale is considered only when
                // percentualDescrescimo is null. Fraction rows always carry NULL here and fall
                // through to those rules.
                if (codigoTabelaPreco != -1 &&
                        cursor.getColumnIndex("PRECO_DIFERENCIADO") != -1 &&
                        cursor.getString(cursor.getColumnIndex("PRECO_DIFERENCIADO")) != null)
                {
                    // The differentiated price is converted with a scale argument of 3, not 2, and
                    // skips both the percentage and the promotion checks.
                    PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_ATUAL(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_DIFERENCIADO")), 3));
                } else
                {
                    if (percentualDescrescimo != null)
                    {
                        if (promocao != 1)
                        {
                            if (casasDecimais == null) casasDecimais = 2;

                            BigDecimal valorAnterior = PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_ATUAL();
                            // Same formula and non-positive fallback as for the reference price;
                            // for example, current 20.00 with pct 10 gives 20 + 2.00 = 22.00.
                            PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_ATUAL(PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_ATUAL().add(UtilCalculos.TruncarDecimais(PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_ATUAL().multiply(percentualDescrescimo.divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_DOWN)), casasDecimais)));
                            if (PRODUTO_FAVORITO.getVALOR_VENDA_TABELA_ATUAL().compareTo(BigDecimal.ZERO) <= 0)
                            {
                                PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_ATUAL(valorAnterior);
                            }
                        }
                    } else if (atacado != null && atacado == true)
                    {
                        try
                        {
                            // A zero wholesale price leaves PRECOVENDA as the current price, and
                            // any exception while reading the column has the same effect.
                            if (cursor.getFloat(cursor.getColumnIndex("PRECO_VENDA_ATACADO")) != 0)
                            {
                                PRODUTO_FAVORITO.setVALOR_VENDA_TABELA_ATUAL(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_VENDA_ATACADO")), 2));
                            }
                        } catch (Exception e)
                        {

                        }
                    }
                }

                list.add(PRODUTO_FAVORITO);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }
}
