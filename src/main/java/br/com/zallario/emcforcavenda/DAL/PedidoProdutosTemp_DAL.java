/*
 * Keeps a per-order scratch list of order items in the PEDIDO_PRODUTOS_TEMP table of a local
 * SQLite database, and supports insert, update, delete by item or order or all, and a joined read.
 * Writes turn each BigDecimal into plain text, and optional values fall back to "0" or null. The
 * read joins each row with its PRODUTO record and, when a price table code is given, with that
 * table's TABELA_PRECO_DIFERENCIADO row. It then rebuilds the entity, including package-level
 * prices and quantities. Inserts take the next ID from that read, so the ID sequence depends on
 * rows already saved for the same order. Every method opens its own database handle and closes it
 * before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access class for the temporary order items; the database helper behaviour comes from
 * DatabaseForcaVenda.
 */
public class PedidoProdutosTemp_DAL extends DatabaseForcaVenda {

    /**
     * The context is passed straight to the database helper superclass.
     */
    public PedidoProdutosTemp_DAL(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Stamps the entity with the order number and a freshly computed ID, then inserts one row. The
     * ID lookup runs before this method opens its writable handle because that lookup closes the
     * helper's database when it finishes. Table price, markup price, sale price, quantity,
     * discount and total are dereferenced without a null check, so they must be set before the
     * call. The entity itself is changed: its NUMERO_PEDIDO and ID keep the values that were
     * written.
     */
    public void InsertPedidoProdutosTemp(PEDIDO_PRODUTOS_TEMP pedidoprodutos_temp, String NUMERO_PEDIDO) {
        pedidoprodutos_temp.setNUMERO_PEDIDO(NUMERO_PEDIDO);
        pedidoprodutos_temp.setID(BuscarIDInsercao(NUMERO_PEDIDO));

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ID", pedidoprodutos_temp.getID());
        values.put("NUMERO_PEDIDO", pedidoprodutos_temp.getNUMERO_PEDIDO());
        values.put("PRODUTO", pedidoprodutos_temp.getPRODUTO());
        values.put("DESCRICAO", pedidoprodutos_temp.getDESCRICAO_PRODUTO());
        // toPlainString keeps the text free of exponent notation, for example 1E+3 is stored as
        // "1000".
        values.put("PRECO_TABELA", pedidoprodutos_temp.getPRECO_TABELA_UNIT().toPlainString());
        values.put("PRECO_TABELA_MARKUP", pedidoprodutos_temp.getPRECO_TABELA_MARKUP_UNIT().toPlainString());
        values.put("PRECO_VENDA", pedidoprodutos_temp.getPRECO_VENDA_UNIT().toPlainString());
        values.put("QUANTIDADE", pedidoprodutos_temp.getQUANTIDADE_REAL_ITENS().toPlainString());
        values.put("DESCONTO", pedidoprodutos_temp.getDESCONTO().toPlainString());
        values.put("TOTAL_ITEM", pedidoprodutos_temp.getTOTAL_ITEM().toPlainString());
        // An unset MULTIPLO_SAIDA is stored as "0", not null. The same rule covers the three
        // previous-discount fields and QTD_TROCA further down.
        values.put("MULTIPLO_SAIDA", pedidoprodutos_temp.getMULTIPLO_SAIDA() != null ? pedidoprodutos_temp.getMULTIPLO_SAIDA().toPlainString() : "0");
        values.put("FLG_PROD_COMPOSTO", pedidoprodutos_temp.getFLG_PROD_COMPOSTO());
        values.put("COD_PROD_COMPOSICAO", pedidoprodutos_temp.getCOD_PROD_COMPOSICAO());
        values.put("ID_PRODUTO_COMPOSICAO", pedidoprodutos_temp.getID_PRODUTO_COMPOSICAO());
        values.put("DESC_ACRES_PRODUTO", pedidoprodutos_temp.getDESC_ACRES_PRODUTO());
        values.put("PERC_ANTERIOR_DESC_ACRESCIMO_PROD", pedidoprodutos_temp.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD() != null ? pedidoprodutos_temp.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD().toPlainString() : "0");
        values.put("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD", pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT() != null ? pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().toPlainString() : "0");
        values.put("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM", pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().toPlainString() : "0");
        // Unlike the fields that fall back to "0", an unset CRED_DEB_VENDEDOR is stored as SQL
        // NULL, and QTD_FRACIONADO below works the same way.
        values.put("CRED_DEB_VENDEDOR", pedidoprodutos_temp.getCRED_DEB_VENDEDOR() != null ? pedidoprodutos_temp.getCRED_DEB_VENDEDOR().toPlainString() : null);
        values.put("MARGEM_UTILIZADA", pedidoprodutos_temp.getMARGEM_UTILIZADA());
        values.put("ITEM_PROMOCAO", pedidoprodutos_temp.getITEM_PROMOCAO());
        values.put("COD_FRACIONADO", pedidoprodutos_temp.getCOD_FRACIONADO());
        values.put("QTD_FRACIONADO", pedidoprodutos_temp.getQTD_FRACIONADO() != null ? pedidoprodutos_temp.getQTD_FRACIONADO().toPlainString() : null);
        values.put("COD_EMBALAGEM", pedidoprodutos_temp.getCOD_EMBALAGEM());
        // QTD_EMBALAGEM is stored as returned by its getter, not as text, and the read side takes
        // it back with getInt.
        values.put("QTD_EMBALAGEM", pedidoprodutos_temp.getQTD_EMBALAGEM() != null ? pedidoprodutos_temp.getQTD_EMBALAGEM() : null);
        values.put("UND_EMBALAGEM", pedidoprodutos_temp.getUND_EMBALAGEM());
        values.put("QTD_TROCA", pedidoprodutos_temp.getQTD_TROCA() != null ? pedidoprodutos_temp.getQTD_TROCA().toPlainString() : "0");

        // The result of insert is ignored, so a failed insert gives no signal to the caller.
        db.insert("PEDIDO_PRODUTOS_TEMP", null, values);
        db.close();
    }

    /**
     * Returns one more than the ID of the last row returned for this order, or 1 when none is
     * found. For example, saved IDs 1, 2 and 5 give 6. The lookup passes incluirComposicao as
     * false, so it only sees rows whose ID_PRODUTO_COMPOSICAO is null.
     */
    private int BuscarIDInsercao(String numeroPedido) {
        int idInsercao = 0;
        // The list comes back ordered by ID ascending, so its last element holds the largest ID
        // among the rows it returned.
        List<PEDIDO_PRODUTOS_TEMP> listPedidoProdutos = BuscarTodosPedidoProdutosTemp(numeroPedido, null, false, null);

        if (listPedidoProdutos.size() > 0) {
            idInsercao = listPedidoProdutos.get(listPedidoProdutos.size() - 1).getID();
        }

        idInsercao++;
        return idInsercao;
    }

    /**
     * Rewrites every data column of the row matched by the entity's ID and the given order number,
     * and returns how many rows changed, which is 0 when no row matches. ID and NUMERO_PEDIDO are
     * only used in the WHERE clause, so they are never rewritten. The entity's NUMERO_PEDIDO is
     * set to the argument first because the WHERE clause reads it back from the entity. The same
     * non-null preconditions and null fallbacks apply as for insert.
     */
    public int UpdatePedidoProdutosTemp(PEDIDO_PRODUTOS_TEMP pedidoprodutos_temp, String numeroPedido) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        pedidoprodutos_temp.setNUMERO_PEDIDO(numeroPedido);

        values.put("PRODUTO", pedidoprodutos_temp.getPRODUTO());
        values.put("DESCRICAO", pedidoprodutos_temp.getDESCRICAO_PRODUTO());
        values.put("PRECO_TABELA", pedidoprodutos_temp.getPRECO_TABELA_UNIT().toPlainString());
        values.put("PRECO_TABELA_MARKUP", pedidoprodutos_temp.getPRECO_TABELA_MARKUP_UNIT().toPlainString());
        values.put("PRECO_VENDA", pedidoprodutos_temp.getPRECO_VENDA_UNIT().toPlainString());
        values.put("QUANTIDADE", pedidoprodutos_temp.getQUANTIDADE_REAL_ITENS().toPlainString());
        values.put("DESCONTO", pedidoprodutos_temp.getDESCONTO().toPlainString());
        values.put("TOTAL_ITEM", pedidoprodutos_temp.getTOTAL_ITEM().toPlainString());
        values.put("MULTIPLO_SAIDA", pedidoprodutos_temp.getMULTIPLO_SAIDA() != null ? pedidoprodutos_temp.getMULTIPLO_SAIDA().toPlainString() : "0");
        values.put("FLG_PROD_COMPOSTO", pedidoprodutos_temp.getFLG_PROD_COMPOSTO());
        values.put("COD_PROD_COMPOSICAO", pedidoprodutos_temp.getCOD_PROD_COMPOSICAO());
        values.put("ID_PRODUTO_COMPOSICAO", pedidoprodutos_temp.getID_PRODUTO_COMPOSICAO());
        values.put("DESC_ACRES_PRODUTO", pedidoprodutos_temp.getDESC_ACRES_PRODUTO());
        values.put("PERC_ANTERIOR_DESC_ACRESCIMO_PROD", pedidoprodutos_temp.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD() != null ? pedidoprodutos_temp.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD().toPlainString() : "0");
        values.put("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD", pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT() != null ? pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().toPlainString() : "0");
        values.put("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM", pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().toPlainString() : "0");
        values.put("CRED_DEB_VENDEDOR", pedidoprodutos_temp.getCRED_DEB_VENDEDOR() != null ? pedidoprodutos_temp.getCRED_DEB_VENDEDOR().toPlainString() : null);
        values.put("MARGEM_UTILIZADA", pedidoprodutos_temp.getMARGEM_UTILIZADA());
        values.put("ITEM_PROMOCAO", pedidoprodutos_temp.getITEM_PROMOCAO());
        values.put("COD_FRACIONADO", pedidoprodutos_temp.getCOD_FRACIONADO());
        values.put("QTD_FRACIONADO", pedidoprodutos_temp.getQTD_FRACIONADO() != null ? pedidoprodutos_temp.getQTD_FRACIONADO().toPlainString() : null);
        values.put("COD_EMBALAGEM", pedidoprodutos_temp.getCOD_EMBALAGEM());
        values.put("QTD_EMBALAGEM", pedidoprodutos_temp.getQTD_EMBALAGEM() != null ? pedidoprodutos_temp.getQTD_EMBALAGEM() : null);
        values.put("UND_EMBALAGEM", pedidoprodutos_temp.getUND_EMBALAGEM());
        values.put("QTD_TROCA", pedidoprodutos_temp.getQTD_TROCA() != null ? pedidoprodutos_temp.getQTD_TROCA().toPlainString() : "0");

        // Both key parts are bound as text arguments; the ID is converted with String.valueOf.
        int rowsaffected = db.update("PEDIDO_PRODUTOS_TEMP", values, "ID = ? AND NUMERO_PEDIDO = ?", new String[]{String.valueOf(pedidoprodutos_temp.getID()), pedidoprodutos_temp.getNUMERO_PEDIDO()});

        db.close();

        return rowsaffected;
    }

    /**
     * Removes a single item, matched by order number and ID. Other IDs are not renumbered, so gaps
     * can remain and the next insert still continues from the highest ID found.
     */
    public void DeletePedidoProdutosTempPorID(String numeroPedido, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PEDIDO_PRODUTOS_TEMP", "NUMERO_PEDIDO = ? and ID = ?", new String[]{numeroPedido, String.valueOf(id)});
        db.close();
    }

    /**
     * Removes every temporary item of one order, component rows included, since the filter only
     * uses NUMERO_PEDIDO.
     */
    public void DeletePedidoProdutosTempPorPedido(String numeroPedido) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("PEDIDO_PRODUTOS_TEMP", "NUMERO_PEDIDO = ?", new String[]{numeroPedido});
        db.close();
    }

    /**
     * A null WHERE clause makes SQLite delete every row, for all orders.
     */
    public void DeletePedidoProdutosTempTodos() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("PEDIDO_PRODUTOS_TEMP", null, null);
        db.close();
    }

    /**
     * Builds a SELECT from the arguments. A null or empty order number means no order filter.
     * incluirComposicao false keeps only rows whose ID_PRODUTO_COMPOSICAO is null, and a non-null
     * idProdComposicao keeps only the components of that item. Passing false together with an id
     * returns nothing, because a column cannot be both null and equal to a value. Results are
     * ordered by ID, and each row is mapped to a new entity.
     */
    public List<PEDIDO_PRODUTOS_TEMP> BuscarTodosPedidoProdutosTemp(String numeroPedido, Integer codTabelaPreco, boolean incluirComposicao, Integer idProdComposicao) {
        String select = "";
        if (codTabelaPreco != null && codTabelaPreco > 0) {
            // With a positive price table code, DESCONTO_BLOQUEADO comes from the joined
            // TABELA_PRECO_DIFERENCIADO row. PRODUTO.QUANTIDADE and PRODUTO.RESERVA get aliases so
            // that they stay apart from the temp table's own QUANTIDADE column when columns are
            // looked up by name.
            select = "SELECT PEDIDO_PRODUTOS_TEMP.*, PRODUTO.CONTROLA_LOTE, PRODUTO.PROMOCAO, PRODUTO.UNIDADE, PRODUTO.PRECOCUSTO, PRODUTO.CODIGO_SIMILAR, PRODUTO.CST_SAIDA,PRODUTO.CSOSN,PRODUTO.COD_CEST,PRODUTO.MARGEM_LUCRO_SUBS,PRODUTO.TAXA_ICMS_SUBS,PRODUTO.ALIQUOTA_ICMS,PRODUTO.ALIQUOTA_REDUZIDA,PRODUTO.ALIQUOTA_IPI,PRODUTO.TAXA_REDUCAO_SAIDA,PRODUTO.TRIB_ESTADUAL_SEBRAE,PRODUTO.TRIB_FEDERAL_SEBRAE,PRODUTO.CUSTOS_OPERA_SEBRAE,PRODUTO.FABRICA, PRODUTO.QUANTIDADE AS PROD_QUANTIDADE_UNIT, PRODUTO.RESERVA AS PROD_RESERVA_UNIT, TABELA_PRECO_DIFERENCIADO.DESCONTO_BLOQUEADO AS DESCONTO_BLOQUEADO ";
        } else {
            // Without a price table, the same column list is used, but DESCONTO_BLOQUEADO is the
            // literal 'N', so the mapping code can read the same column names in both cases.
            select = "SELECT PEDIDO_PRODUTOS_TEMP.*, PRODUTO.CONTROLA_LOTE, PRODUTO.PROMOCAO, PRODUTO.UNIDADE, PRODUTO.PRECOCUSTO, PRODUTO.CODIGO_SIMILAR, PRODUTO.CST_SAIDA,PRODUTO.CSOSN,PRODUTO.COD_CEST,PRODUTO.MARGEM_LUCRO_SUBS,PRODUTO.TAXA_ICMS_SUBS,PRODUTO.ALIQUOTA_ICMS,PRODUTO.ALIQUOTA_REDUZIDA,PRODUTO.ALIQUOTA_IPI,PRODUTO.TAXA_REDUCAO_SAIDA,PRODUTO.TRIB_ESTADUAL_SEBRAE,PRODUTO.TRIB_FEDERAL_SEBRAE,PRODUTO.CUSTOS_OPERA_SEBRAE,PRODUTO.FABRICA, PRODUTO.QUANTIDADE AS PROD_QUANTIDADE_UNIT, PRODUTO.RESERVA AS PROD_RESERVA_UNIT, 'N' AS DESCONTO_BLOQUEADO ";
        }
        select += " FROM PEDIDO_PRODUTOS_TEMP LEFT JOIN PRODUTO ON PEDIDO_PRODUTOS_TEMP.PRODUTO = PRODUTO.CODIGO ";
        if (codTabelaPreco != null && codTabelaPreco > 0) {
            // The table code is placed in the ON clause, not the WHERE clause, so products with no
            // row in that table still appear, with a null DESCONTO_BLOQUEADO. It is concatenated
            // as text; being an Integer, it can only add digits and a sign.
            select += " LEFT JOIN TABELA_PRECO_DIFERENCIADO ON PRODUTO.CODIGO = TABELA_PRECO_DIFERENCIADO.CODIGO_PRODUTO AND TABELA_PRECO_DIFERENCIADO.CODIGO_TABELA = " + codTabelaPreco.toString() + " ";
        }
        select += " WHERE 1 = 1 ";

        //parâmetros da consulta montada de forma dinâmica
        List<String> parameters = new ArrayList<>();

        if (numeroPedido != null && !numeroPedido.equals("")) {
            // The order number is bound through a placeholder, and its value is added to the
            // parameter list in the same order as the placeholder appears.
            select += "AND PEDIDO_PRODUTOS_TEMP.NUMERO_PEDIDO = ? ";
            parameters.add(numeroPedido);
        }

        if (!incluirComposicao) {
            select += "AND PEDIDO_PRODUTOS_TEMP.ID_PRODUTO_COMPOSICAO is null ";
        }

        if (idProdComposicao != null) {
            // This clause has no trailing space; the trim and the leading space of the ORDER BY
            // text keep the final statement well formed.
            select += "AND PEDIDO_PRODUTOS_TEMP.ID_PRODUTO_COMPOSICAO = ?";
            parameters.add(idProdComposicao.toString());
        }

        select = select.trim();
        select += " ORDER BY PEDIDO_PRODUTOS_TEMP.ID ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        // rawQuery gets null instead of an empty array when no placeholder was added.
        Cursor cursor = db.rawQuery(select, parameters.size() > 0 ? parameters.toArray(new String[0]) : null);

        List<PEDIDO_PRODUTOS_TEMP> listPedidoProdutosTemp = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                PEDIDO_PRODUTOS_TEMP pedidoprodutos_temp = new PEDIDO_PRODUTOS_TEMP();

                // Columns are found by name, so the order of columns in the SELECT does not
                // matter, but every name used here must exist in the result.
                pedidoprodutos_temp.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                pedidoprodutos_temp.setNUMERO_PEDIDO(cursor.getString(cursor.getColumnIndex("NUMERO_PEDIDO")));
                pedidoprodutos_temp.setPRODUTO(cursor.getString(cursor.getColumnIndex("PRODUTO")));
                pedidoprodutos_temp.setDESCRICAO_PRODUTO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                // Prices and totals are read through getDouble, the other decimals through getFloat,
                // and then scaled. Money values use 2 places, and quantities, discount and tax
                // rates use 3.
                pedidoprodutos_temp.setPRECO_TABELA_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_TABELA"))), 2));
                pedidoprodutos_temp.setPRECO_TABELA_MARKUP_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_TABELA_MARKUP"))), 2));
                pedidoprodutos_temp.setPRECO_VENDA_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_VENDA"))), 2));
                pedidoprodutos_temp.setQUANTIDADE_REAL_ITENS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QUANTIDADE")), 3));
                // The package quantity defaults to the real unit quantity, and it is replaced
                // below only when a package size greater than zero is set.
                pedidoprodutos_temp.setQUANTIDADE_EMBALAGEM(pedidoprodutos_temp.getQUANTIDADE_REAL_ITENS());
                pedidoprodutos_temp.setDESCONTO1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO")), 3));
                pedidoprodutos_temp.setTOTAL_ITEM(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("TOTAL_ITEM"))), 2));
                pedidoprodutos_temp.setMULTIPLO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MULTIPLO_SAIDA")), 3));
                pedidoprodutos_temp.setFLG_PROD_COMPOSTO(cursor.getString(cursor.getColumnIndex("FLG_PROD_COMPOSTO")));
                pedidoprodutos_temp.setCOD_PROD_COMPOSICAO(cursor.getString(cursor.getColumnIndex("COD_PROD_COMPOSICAO")));
                // isNull is checked first so that a missing composition link stays null instead of
                // becoming 0; unlike the filter above, this keeps root items and components apart.
                pedidoprodutos_temp.setID_PRODUTO_COMPOSICAO(!cursor.isNull(cursor.getColumnIndex("ID_PRODUTO_COMPOSICAO")) ? cursor.getInt(cursor.getColumnIndex("ID_PRODUTO_COMPOSICAO")) : null);
                pedidoprodutos_temp.setFLG_PROD_CONTROLA_LOTE(cursor.getString(cursor.getColumnIndex("CONTROLA_LOTE")));
                // A null DESC_ACRES_PRODUTO is read as "N".
                pedidoprodutos_temp.setDESC_ACRES_PRODUTO(cursor.isNull(cursor.getColumnIndex("DESC_ACRES_PRODUTO")) ? "N" : cursor.getString(cursor.getColumnIndex("DESC_ACRES_PRODUTO")));
                pedidoprodutos_temp.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERC_ANTERIOR_DESC_ACRESCIMO_PROD")), 2));
                pedidoprodutos_temp.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD"))), 2));
                pedidoprodutos_temp.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM"))), 2));
                pedidoprodutos_temp.setCRED_DEB_VENDEDOR(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("CRED_DEB_VENDEDOR"))), 2));
                pedidoprodutos_temp.setMARGEM_UTILIZADA(cursor.getString(cursor.getColumnIndex("MARGEM_UTILIZADA")));

                pedidoprodutos_temp.setUNIDADE(cursor.getString(cursor.getColumnIndex("UNIDADE")));
                pedidoprodutos_temp.setFABRICA(cursor.getString(cursor.getColumnIndex("FABRICA")));
                // A product missing from PRODUTO, through the LEFT JOIN, gives a null cost price
                // instead of a converted value.
                pedidoprodutos_temp.setPRECOCUSTO(!cursor.isNull(cursor.getColumnIndex("PRECOCUSTO")) ? UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECOCUSTO"))), 2) : null);
                pedidoprodutos_temp.setCODIGO_SIMILAR(cursor.getString(cursor.getColumnIndex("CODIGO_SIMILAR")));

                // Prefers the promotion code saved on the temp row, and falls back to
                // PRODUTO.PROMOCAO only when the row's own value is null. An empty string on the
                // temp row is kept.
                String campoCodPromocao = "ITEM_PROMOCAO";

                /*ATENÇÃO: setar ITEM_PROMOCAO da tabela PEDIDO_PRODUTOS_TEMP OU PRODUTO*/
                if (cursor.isNull(cursor.getColumnIndex(campoCodPromocao))) {
                    campoCodPromocao = "PROMOCAO";
                }

                pedidoprodutos_temp.setITEM_PROMOCAO(cursor.getString(cursor.getColumnIndex(campoCodPromocao)));
                pedidoprodutos_temp.setCOD_FRACIONADO(cursor.getString(cursor.getColumnIndex("COD_FRACIONADO")));
                pedidoprodutos_temp.setQTD_FRACIONADO(!cursor.isNull(cursor.getColumnIndex("QTD_FRACIONADO")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTD_FRACIONADO")), 2) : null);
                pedidoprodutos_temp.setCOD_EMBALAGEM(cursor.getString(cursor.getColumnIndex("COD_EMBALAGEM")));
                pedidoprodutos_temp.setQTD_EMBALAGEM(!cursor.isNull(cursor.getColumnIndex("QTD_EMBALAGEM")) ? cursor.getInt(cursor.getColumnIndex("QTD_EMBALAGEM")) : null);
                pedidoprodutos_temp.setUND_EMBALAGEM(cursor.getString(cursor.getColumnIndex("UND_EMBALAGEM")));
                // The display code is the fractional code when one is set and non-empty, otherwise
                // the product code. A package size further down can override it.
                pedidoprodutos_temp.setCODIGO_EXIBICAO(pedidoprodutos_temp.getCOD_FRACIONADO() == null || pedidoprodutos_temp.getCOD_FRACIONADO().equals("") ? pedidoprodutos_temp.getPRODUTO() : pedidoprodutos_temp.getCOD_FRACIONADO());
                pedidoprodutos_temp.setQTD_TROCA(!cursor.isNull(cursor.getColumnIndex("QTD_TROCA")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTD_TROCA")), 2) : null);

                pedidoprodutos_temp.setPROD_QUANTIDADE_UNIT(!cursor.isNull(cursor.getColumnIndex("PROD_QUANTIDADE_UNIT")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PROD_QUANTIDADE_UNIT")), 2) : null);
                pedidoprodutos_temp.setPROD_RESERVA_UNIT(!cursor.isNull(cursor.getColumnIndex("PROD_RESERVA_UNIT")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PROD_RESERVA_UNIT")), 2) : null);

                // For a package size greater than zero, unit values are scaled up to package
                // values. For example, QTD_EMBALAGEM 12 and a quantity of 24 give a package
                // quantity of 24 / 12 = 2.00000000, and a unit sale price of 1.50 gives a package
                // price of 18.00. A null or zero size skips this branch, which also avoids
                // dividing by zero.
                if (pedidoprodutos_temp.getQTD_EMBALAGEM() != null && pedidoprodutos_temp.getQTD_EMBALAGEM() > 0) {
                    // With packaging, the display code becomes the package code, or the product
                    // code when that is empty, and this replaces the fractional choice made above.
                    pedidoprodutos_temp.setCODIGO_EXIBICAO(pedidoprodutos_temp.getCOD_EMBALAGEM() == null || pedidoprodutos_temp.getCOD_EMBALAGEM().equals("") ? pedidoprodutos_temp.getPRODUTO() : pedidoprodutos_temp.getCOD_EMBALAGEM());
                    // The division keeps 8 decimal places and uses HALF_DOWN, so a size that does
                    // not divide the quantity evenly still gives a bounded result instead of an
                    // ArithmeticException.
                    pedidoprodutos_temp.setQUANTIDADE_EMBALAGEM(pedidoprodutos_temp.getQUANTIDADE_REAL_ITENS().divide(new BigDecimal(pedidoprodutos_temp.getQTD_EMBALAGEM()), 8, RoundingMode.HALF_DOWN));
                    pedidoprodutos_temp.setPRECO_TABELA_EMBALAGEM(pedidoprodutos_temp.getPRECO_TABELA_UNIT().multiply(new BigDecimal(pedidoprodutos_temp.getQTD_EMBALAGEM())));
                    pedidoprodutos_temp.setPRECO_TABELA_MARKUP_EMBALAGEM(pedidoprodutos_temp.getPRECO_TABELA_MARKUP_UNIT().multiply(new BigDecimal(pedidoprodutos_temp.getQTD_EMBALAGEM())));
                    pedidoprodutos_temp.setPRECO_VENDA_EMBALAGEM(pedidoprodutos_temp.getPRECO_VENDA_UNIT().multiply(new BigDecimal(pedidoprodutos_temp.getQTD_EMBALAGEM())));
                    pedidoprodutos_temp.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().multiply(new BigDecimal(pedidoprodutos_temp.getQTD_EMBALAGEM())));
                } else {
                    // Without packaging, the package prices are the same objects as the unit
                    // prices, so callers see matching values in both fields.
                    pedidoprodutos_temp.setPRECO_TABELA_EMBALAGEM(pedidoprodutos_temp.getPRECO_TABELA_UNIT());
                    pedidoprodutos_temp.setPRECO_TABELA_MARKUP_EMBALAGEM(pedidoprodutos_temp.getPRECO_TABELA_MARKUP_UNIT());
                    pedidoprodutos_temp.setPRECO_VENDA_EMBALAGEM(pedidoprodutos_temp.getPRECO_VENDA_UNIT());
                    pedidoprodutos_temp.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(pedidoprodutos_temp.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());
                }

                pedidoprodutos_temp.setCST_SAIDA(cursor.getString(cursor.getColumnIndex("CST_SAIDA")));
                pedidoprodutos_temp.setCSOSN(cursor.getString(cursor.getColumnIndex("CSOSN")));
                pedidoprodutos_temp.setCOD_CEST(cursor.getString(cursor.getColumnIndex("COD_CEST")));
                pedidoprodutos_temp.setMARGEM_LUCRO_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MARGEM_LUCRO_SUBS")), 3));
                pedidoprodutos_temp.setTAXA_ICMS_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_ICMS_SUBS")), 3));
                pedidoprodutos_temp.setALIQUOTA_ICMS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_ICMS")), 3));
                pedidoprodutos_temp.setALIQUOTA_REDUZIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_REDUZIDA")), 3));
                pedidoprodutos_temp.setALIQUOTA_IPI(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_IPI")), 3));
                pedidoprodutos_temp.setTAXA_REDUCAO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_REDUCAO_SAIDA")), 3));
                // The three SEBRAE rates default to zero when null, so later arithmetic on them
                // needs no null check.
                pedidoprodutos_temp.setTRIB_ESTADUAL_SEBRAE(!cursor.isNull(cursor.getColumnIndex("TRIB_ESTADUAL_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_ESTADUAL_SEBRAE")), 3) : BigDecimal.ZERO);
                pedidoprodutos_temp.setTRIB_FEDERAL_SEBRAE(!cursor.isNull(cursor.getColumnIndex("TRIB_FEDERAL_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_FEDERAL_SEBRAE")), 3) : BigDecimal.ZERO);
                pedidoprodutos_temp.setCUSTOS_OPERA_SEBRAE(!cursor.isNull(cursor.getColumnIndex("CUSTOS_OPERA_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("CUSTOS_OPERA_SEBRAE")), 3) : BigDecimal.ZERO);

                // The -1 check covers a result without this column, and the null check covers a
                // product with no price-table row; both cases fall back to "N".
                if (cursor.getColumnIndex("DESCONTO_BLOQUEADO") != -1 && cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")) != null) {
                    pedidoprodutos_temp.setDESCONTO_BLOQUEADO(cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")));
                } else {
                    pedidoprodutos_temp.setDESCONTO_BLOQUEADO("N");
                }

                listPedidoProdutosTemp.add(pedidoprodutos_temp);

            } while (cursor.moveToNext());
        }

        // Cursor and database are closed only after the whole list is built, so the entities hold
        // only copied values and no live cursor.
        cursor.close();
        db.close();

        return listPedidoProdutosTemp;
    }

}
