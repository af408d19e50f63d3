/*
 * Stores and reads the promotions applied to an order's products in the PEDIDO_PRODUTO_PROMOCAO
 * SQLite table, using the database helper it inherits from DatabaseForcaVenda. Each method opens
 * its own connection and closes it before returning: writable for insert and delete, readable for
 * the two queries. BuscarPedidoProdutoPromocao rebuilds each promotion row and attaches its
 * activator and benefit lists, which it fetches through the two BLL classes.
 * BuscarDadosIDUtilizadosPromocoes joins order products to promotion activators and benefits
 * through a three-part UNION ALL and returns flat DADOS_ID_UTILIZADOS_PROMOCOES records,
 * optionally limited to one order.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.BLL.PedidoProdutoPromocaoAtivador_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutoPromocaoBeneficio_BLL;
import br.com.zallario.emcforcavenda.ENT.DADOS_ID_UTILIZADOS_PROMOCOES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class PedidoProdutoPromocao_DAL extends DatabaseForcaVenda {

    public PedidoProdutoPromocao_DAL(Context context) {
        super(context);
    }

    /**
     * Writes one promotion row. Decimals are stored as text from toPlainString, so a value such as
     * 1E+1 is written as "10" with no exponent. QTDE_ITENS and VALOR_DESCONTO must be non-null,
     * because toPlainString is called on them directly. The row id that insert returns is not
     * used.
     */
    public void InsertPedidoProdutoPromocao(PEDIDO_PRODUTO_PROMOCAO oPedidoProdutoPromocao) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues oValues = new ContentValues();

        oValues.put("CODIGO_CHAVE", oPedidoProdutoPromocao.getCODIGO_CHAVE());
        oValues.put("NUMERO_PEDIDO", oPedidoProdutoPromocao.getNUMERO_PEDIDO());
        oValues.put("ID_CLUBE_PROMOCOES", oPedidoProdutoPromocao.getID_CLUBE_PROMOCOES());
        oValues.put("ORIGEM_CLUBE_PROMOCAO", oPedidoProdutoPromocao.getORIGEM_CLUBE_PROMOCAO());
        oValues.put("PROMOCAO_COND_PAGTO", oPedidoProdutoPromocao.getPROMOCAO_COND_PAGTO());
        oValues.put("QTDE_ITENS", oPedidoProdutoPromocao.getQTDE_ITENS().toPlainString());
        oValues.put("VALOR_DESCONTO", oPedidoProdutoPromocao.getVALOR_DESCONTO().toPlainString());
        // A missing percentage is stored as SQL NULL rather than zero. The read path checks for
        // this so it can give back null instead of a number.
        oValues.put("PERCENTUAL_DESCONTO", oPedidoProdutoPromocao.getPERCENTUAL_DESCONTO()!= null ? oPedidoProdutoPromocao.getPERCENTUAL_DESCONTO().toPlainString() : null);
        oValues.put("TIPO_PROMOCAO", oPedidoProdutoPromocao.getTIPO_PROMOCAO());

        db.insert("PEDIDO_PRODUTO_PROMOCAO", null, oValues);
        // Closing here means the next call opens a fresh connection.
        db.close(); // Fechando conexão do banco de dados
    }

    /**
     * Removes every promotion row of the order from this table only; activator and benefit rows
     * are left alone. String.valueOf on a null argument gives the text "null", so a null order
     * number matches only rows whose NUMERO_PEDIDO is that text.
     */
    public void DeletePedidoProdutoPromocao(String sNumeroPedido){
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("PEDIDO_PRODUTO_PROMOCAO", "NUMERO_PEDIDO = ?",
                new String[]{String.valueOf(sNumeroPedido)});
        db.close();
    }


    /**
     * A null or empty order number adds no WHERE clause, so promotions of every order are
     * returned. Otherwise the number is bound through the ? placeholder instead of being pasted
     * into the SQL.
     */
    public List<PEDIDO_PRODUTO_PROMOCAO> BuscarPedidoProdutoPromocao(String sNumeroPedido){

        String selectQuery = "SELECT  * FROM PEDIDO_PRODUTO_PROMOCAO";
        String[] selectionArgs = null;
        //clausula where
        if (sNumeroPedido != null && !sNumeroPedido.equals("")){
            selectQuery += " WHERE NUMERO_PEDIDO = ?";
            selectionArgs = new String[]{sNumeroPedido};
        }
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // The list capacity is set to the cursor's row count, because exactly one object is added
        // per row.
        List<PEDIDO_PRODUTO_PROMOCAO> oLstPedidoProdutoPromocao = new ArrayList<PEDIDO_PRODUTO_PROMOCAO>(cursor.getCount());

        // Both BLL helpers are built once, before the loop, and reused for every row.
        PedidoProdutoPromocaoAtivador_BLL oPedidoProdutoPromocaoAtivador_BLL = new PedidoProdutoPromocaoAtivador_BLL(context);
        PedidoProdutoPromocaoBeneficio_BLL oPedidoProdutoPromocaoBeneficio_BLL = new PedidoProdutoPromocaoBeneficio_BLL(context);

        if (cursor.moveToFirst()) {
            do {
                PEDIDO_PRODUTO_PROMOCAO oPedidoProdutoPromocao = new PEDIDO_PRODUTO_PROMOCAO();
                oPedidoProdutoPromocao.setCODIGO_CHAVE(cursor.getInt(cursor.getColumnIndex("CODIGO_CHAVE")));
                oPedidoProdutoPromocao.setNUMERO_PEDIDO(cursor.getString(cursor.getColumnIndex("NUMERO_PEDIDO")));
                oPedidoProdutoPromocao.setID_CLUBE_PROMOCOES(cursor.getInt(cursor.getColumnIndex("ID_CLUBE_PROMOCOES")));
                oPedidoProdutoPromocao.setORIGEM_CLUBE_PROMOCAO(cursor.getString(cursor.getColumnIndex("ORIGEM_CLUBE_PROMOCAO")));
                oPedidoProdutoPromocao.setPROMOCAO_COND_PAGTO(cursor.getString(cursor.getColumnIndex("PROMOCAO_COND_PAGTO")));
                // Decimal columns are read back as float, so they pass through single precision
                // before being converted.
                oPedidoProdutoPromocao.setQTDE_ITENS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_ITENS")), 3));
                oPedidoProdutoPromocao.setVALOR_DESCONTO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("VALOR_DESCONTO")),3));
                // The column is tested through getString so that a stored NULL comes back as null
                // rather than being read as a number.
                if (cursor.getString(cursor.getColumnIndex("PERCENTUAL_DESCONTO")) != null){
                    oPedidoProdutoPromocao.setPERCENTUAL_DESCONTO(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERCENTUAL_DESCONTO")), 2));
                }else{
                    oPedidoProdutoPromocao.setPERCENTUAL_DESCONTO(null);
                }
                oPedidoProdutoPromocao.setTIPO_PROMOCAO(cursor.getString(cursor.getColumnIndex("TIPO_PROMOCAO")));
                // Activators and benefits are looked up by the row's order number, then only those
                // of this promotion's CODIGO_CHAVE are kept.
                oPedidoProdutoPromocao.setLST_ATIVADORES_PROMOCAO(oPedidoProdutoPromocaoAtivador_BLL.BuscarPedidoProdutoPromocaoAtivador(oPedidoProdutoPromocao.getNUMERO_PEDIDO()));
                // A fresh lookup by order number runs for each promotion row, so an order with
                // three promotions loads its activator and benefit lists three times and filters
                // them each time. removeIf needs the returned lists to be modifiable. CODIGO_CHAVE
                // is compared with equals, so a null key on an activator or benefit would throw
                // here.
                oPedidoProdutoPromocao.getLST_ATIVADORES_PROMOCAO().removeIf(ativador -> !ativador.getCODIGO_CHAVE().equals(oPedidoProdutoPromocao.getCODIGO_CHAVE()));
                oPedidoProdutoPromocao.setLST_BENEFICIOS_PROMOCAO(oPedidoProdutoPromocaoBeneficio_BLL.BuscarPedidoProdutoPromocaoBeneficio(oPedidoProdutoPromocao.getNUMERO_PEDIDO()));
                oPedidoProdutoPromocao.getLST_BENEFICIOS_PROMOCAO().removeIf(beneficio -> !beneficio.getCODIGO_CHAVE().equals(oPedidoProdutoPromocao.getCODIGO_CHAVE()));

                oLstPedidoProdutoPromocao.add(oPedidoProdutoPromocao);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database.
        cursor.close();
        db.close();
        return oLstPedidoProdutoPromocao;
    }

    /**
     * Builds one SQL statement from three SELECTs that list the same sixteen columns in the same
     * order, since UNION ALL matches columns by position. Part one takes activators of PF, LP, DV
     * and DF promotions with the promotion's discount. Part two takes activators of AD and AR
     * promotions with a discount of 0. Part three takes benefits of AD and AR promotions with the
     * promotion's discount. UNION ALL keeps duplicates, so a product that is both an activator and
     * a benefit of one AD promotion appears twice.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public List<DADOS_ID_UTILIZADOS_PROMOCOES> BuscarDadosIDUtilizadosPromocoes(String sNumeroPedido){
        // Products are joined to activators by order number plus product ID, and activators to
        // promotions by order number plus CODIGO_CHAVE. Because the joins are INNER, products with
        // no promotion link are dropped. PRECO_TABELA is computed in SQL as markup price times
        // quantity.
        String selectQueryAtivador = " SELECT PEDIDO_PRODUTOS.PRECO_VENDA, " +
                "PEDIDO_PRODUTOS.DESCONTO, PEDIDO_PRODUTOS.TOTAL_ITEM, " +
                "(PEDIDO_PRODUTOS.PRECO_TABELA_MARKUP * PEDIDO_PRODUTOS.QUANTIDADE) AS PRECO_TABELA, " +
                "PEDIDO_PRODUTOS.DESC_ACRES_PRODUTO, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRESCIMO_PROD, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM, " +
                "PEDIDO_PRODUTOS.QUANTIDADE AS QTD_TOTAL_ITENS, " +
                "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.ID, " +
                "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.QTDE_ITENS AS QTDE_ITENS_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE, " +
                "PEDIDO_PRODUTO_PROMOCAO.ID_CLUBE_PROMOCOES, " +
                "PEDIDO_PRODUTO_PROMOCAO.ORIGEM_CLUBE_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.VALOR_DESCONTO AS VALOR_DESCONTO_TOTAL " +
                " FROM PEDIDO_PRODUTOS " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO_ATIVADOR " +
                "ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = " +
                "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.NUMERO_PEDIDO " +
                "AND PEDIDO_PRODUTOS.ID = PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.ID " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO " +
                "ON PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.NUMERO_PEDIDO = PEDIDO_PRODUTO_PROMOCAO.NUMERO_PEDIDO " +
                " AND PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.CODIGO_CHAVE = PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE " +
                "WHERE  PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO IN ('PF','LP','DV','DF') ";

        // Each of the three parts gets its own order-number placeholder, so the finished query
        // holds either three ? markers or none.
        if (sNumeroPedido != null && !sNumeroPedido.equals("")){
            selectQueryAtivador += " AND PEDIDO_PRODUTOS.NUMERO_PEDIDO = ? ";
        }

        // Ativadores das promoções AD/AR entram sem valor de desconto
        String selectQueryAtivadorSemDesconto = " UNION ALL " +
                " SELECT " +
                "PEDIDO_PRODUTOS.PRECO_VENDA, " +
                "PEDIDO_PRODUTOS.DESCONTO, " +
                "PEDIDO_PRODUTOS.TOTAL_ITEM, " +
                "(PEDIDO_PRODUTOS.PRECO_TABELA_MARKUP * PEDIDO_PRODUTOS.QUANTIDADE) AS PRECO_TABELA, " +
                "PEDIDO_PRODUTOS.DESC_ACRES_PRODUTO, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRESCIMO_PROD, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM, " +
                "PEDIDO_PRODUTOS.QUANTIDADE AS QTD_TOTAL_ITENS, " +
                "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.ID, " +
                "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.QTDE_ITENS AS QTDE_ITENS_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE, " +
                "PEDIDO_PRODUTO_PROMOCAO.ID_CLUBE_PROMOCOES, " +
                "PEDIDO_PRODUTO_PROMOCAO.ORIGEM_CLUBE_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO, " +
                "0 AS VALOR_DESCONTO_TOTAL " +
                " FROM PEDIDO_PRODUTOS " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO_ATIVADOR " +
                "ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.NUMERO_PEDIDO " +
                "AND PEDIDO_PRODUTOS.ID = PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.ID " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO " +
                "ON PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.NUMERO_PEDIDO = PEDIDO_PRODUTO_PROMOCAO.NUMERO_PEDIDO " +
                "AND PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.CODIGO_CHAVE = PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE " +
                "WHERE  PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO IN ('AD','AR') ";

        if (sNumeroPedido != null && !sNumeroPedido.equals("")){
            selectQueryAtivadorSemDesconto += " AND PEDIDO_PRODUTOS.NUMERO_PEDIDO = ? ";
        }

        String selectQueryBeneficio = " UNION ALL " +
                " SELECT " +
                "PEDIDO_PRODUTOS.PRECO_VENDA, " +
                "PEDIDO_PRODUTOS.DESCONTO, " +
                "PEDIDO_PRODUTOS.TOTAL_ITEM, " +
                "(PEDIDO_PRODUTOS.PRECO_TABELA_MARKUP * PEDIDO_PRODUTOS.QUANTIDADE) AS PRECO_TABELA, " +
                "PEDIDO_PRODUTOS.DESC_ACRES_PRODUTO, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRESCIMO_PROD, " +
                "PEDIDO_PRODUTOS.VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM, " +
                "PEDIDO_PRODUTOS.QUANTIDADE AS QTD_TOTAL_ITENS, " +
                "PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.ID, " +
                "PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.QTDE_ITENS AS QTDE_ITENS_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE, " +
                "PEDIDO_PRODUTO_PROMOCAO.ID_CLUBE_PROMOCOES, " +
                "PEDIDO_PRODUTO_PROMOCAO.ORIGEM_CLUBE_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO, " +
                "PEDIDO_PRODUTO_PROMOCAO.VALOR_DESCONTO AS VALOR_DESCONTO_TOTAL " +
                " FROM PEDIDO_PRODUTOS " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO_BENEFICIO " +
                "ON PEDIDO_PRODUTOS.NUMERO_PEDIDO = PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.NUMERO_PEDIDO " +
                "AND PEDIDO_PRODUTOS.ID = PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.ID " +
                "INNER JOIN PEDIDO_PRODUTO_PROMOCAO " +
                "ON PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.NUMERO_PEDIDO = PEDIDO_PRODUTO_PROMOCAO.NUMERO_PEDIDO " +
                "AND PEDIDO_PRODUTO_PROMOCAO_BENEFICIO.CODIGO_CHAVE = PEDIDO_PRODUTO_PROMOCAO.CODIGO_CHAVE " +
                "WHERE  PEDIDO_PRODUTO_PROMOCAO.TIPO_PROMOCAO IN ('AD','AR') ";

        // The arguments are built only once all three placeholders exist. There is one copy of the
        // order number per placeholder, in the order the parts are joined. An empty or null number
        // leaves the args null, which matches a query with no placeholders.
        String[] selectionArgs = null;
        if (sNumeroPedido != null && !sNumeroPedido.equals("")){
            selectQueryBeneficio += " AND PEDIDO_PRODUTOS.NUMERO_PEDIDO = ? ";
            selectionArgs = new String[]{sNumeroPedido, sNumeroPedido, sNumeroPedido};
        }

        // The order of concatenation matters, because the second and third strings each begin with
        // UNION ALL and can only follow the first SELECT.
        String selectQuery = selectQueryAtivador + selectQueryAtivadorSemDesconto + selectQueryBeneficio;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // One record is built per result row, whichever of the three parts produced it.
        List<DADOS_ID_UTILIZADOS_PROMOCOES> oLstDadosIDUtilizadoPromocoes = new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                DADOS_ID_UTILIZADOS_PROMOCOES oDadosIDUtilizadosPromocoes = new DADOS_ID_UTILIZADOS_PROMOCOES();

                // Columns are found by the names of the first SELECT, which UNION takes for the
                // whole result. ID is therefore the activator or benefit ID, which equals the
                // product ID through the join.
                oDadosIDUtilizadosPromocoes.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                // Money columns are read as double through BigDecimal.valueOf. DESCONTO and the
                // quantities are read as float.
                oDadosIDUtilizadosPromocoes.PRECO_VENDA = UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_VENDA"))),3);
                oDadosIDUtilizadosPromocoes.DESCONTO = UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO")),3);
                oDadosIDUtilizadosPromocoes.TOTAL_ITEM = UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("TOTAL_ITEM"))),3);
                // Equals the item total minus the table price at markup. For example, a markup
                // price of 10.00 times quantity 3 gives 30.00; with a total of 27.00 the result is
                // -3.00. A negative result means the total is below the table price, and a
                // positive one means it is above.
                oDadosIDUtilizadosPromocoes.VALOR_ACRESC_DESC_PROD_TOTAL = oDadosIDUtilizadosPromocoes.TOTAL_ITEM.subtract(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_TABELA"))), 3));
                oDadosIDUtilizadosPromocoes.DESC_ACRES_PRODUTO = cursor.getString(cursor.getColumnIndex("DESC_ACRES_PRODUTO"));
                oDadosIDUtilizadosPromocoes.VLR_ANT_DESC_ACRESC_PROD = UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD"))), 3);
                oDadosIDUtilizadosPromocoes.VLR_ANT_DESC_AC_TOT_ITEM = UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM"))), 3);
                oDadosIDUtilizadosPromocoes.CODIGO_CHAVE = cursor.getInt(cursor.getColumnIndex("CODIGO_CHAVE"));
                oDadosIDUtilizadosPromocoes.ID_CLUBE_PROMOCOES = cursor.getInt(cursor.getColumnIndex("ID_CLUBE_PROMOCOES"));
                oDadosIDUtilizadosPromocoes.ORIGEM_CLUBE_PROMOCAO = cursor.getString(cursor.getColumnIndex("ORIGEM_CLUBE_PROMOCAO"));
                // QTD_TOTAL_ITENS is the whole quantity sold on the product line.
                // QTDE_ITENS_PROMOCAO, below, is the part of it counted by this activator or
                // benefit.
                oDadosIDUtilizadosPromocoes.QTD_TOTAL_ITENS_VENDA = UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTD_TOTAL_ITENS")), 3);
                oDadosIDUtilizadosPromocoes.QTDE_ITENS_PROMOCAO = UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDE_ITENS_PROMOCAO")), 3);
                // This is the promotion-level discount repeated on every product row of that
                // promotion, or 0 for AD and AR activators from part two.
                oDadosIDUtilizadosPromocoes.VALOR_DESCONTO_TOTAL = UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_DESCONTO_TOTAL"))), 3);
                oDadosIDUtilizadosPromocoes.TIPO_PROMOCAO = cursor.getString(cursor.getColumnIndex("TIPO_PROMOCAO"));

                oLstDadosIDUtilizadoPromocoes.add(oDadosIDUtilizadosPromocoes);

            } while (cursor.moveToNext());
        }
        // Both handles are closed before returning, so the caller receives only the built list.
        cursor.close();
        db.close();
        return oLstDadosIDUtilizadoPromocoes;
    }
}
