/*
 * Stores and loads the items of a sales order in the SQLite table PEDIDO_PRODUTOS, turning each
 * PEDIDO_PRODUTOS entity into a row and back. Insert and update copy the entity's fields into
 * ContentValues and write BigDecimal amounts as plain strings. The three deletes remove rows by
 * item ID, by order number, or all at once. The query joins each item to its PRODUTO row, and to a
 * differentiated price table when a table code is given, then rebuilds the entities and derives
 * per-package prices and display codes from the stored unit values. Every method opens its own
 * database handle through the inherited helper and closes it before returning, so no connection is
 * shared between calls.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * Tabelas referenciadas = PEDIDO_PRODUTOS, PRODUTO, TABELA_PRECO_DIFERENCIADO
 */

public class PedidoProdutos_DAL extends DatabaseForcaVenda {

    //Construtor
    public PedidoProdutos_DAL(Context context) {
        // The context goes to DatabaseForcaVenda, whose inherited getWritableDatabase and
        // getReadableDatabase are what every method below uses to reach the tables.
        super(context);
    }

    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Inserção INICIO----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*
    //Insert do objeto
    public void InsertPedidoProdutos(PEDIDO_PRODUTOS PedidoProdutos) {

        //Inicia e configura método de gravação do objeto
        SQLiteDatabase db = this.getWritableDatabase();
        // Each column is filled from one getter. Columns not put here are left to the table's
        // defaults.
        ContentValues valores = new ContentValues();
        // ID comes from the entity and is not generated here, so the caller must assign it before
        // inserting.
        valores.put("ID", PedidoProdutos.getID());
        valores.put("NUMERO_PEDIDO", PedidoProdutos.getNUMERO_PEDIDO());
        valores.put("PRODUTO", PedidoProdutos.getPRODUTO());
        valores.put("DESCRICAO", PedidoProdutos.getDESCRICAO_PRODUTO());
        // toPlainString is called directly on these five amounts, so PRECO_TABELA_UNIT through
        // TOTAL_ITEM must be non-null. A null throws NullPointerException before anything is
        // written. toPlainString avoids exponent notation, so a value of 1E+3 is stored as "1000".
        valores.put("PRECO_TABELA", PedidoProdutos.getPRECO_TABELA_UNIT().toPlainString());
        valores.put("PRECO_TABELA_MARKUP", PedidoProdutos.getPRECO_TABELA_MARKUP_UNIT().toPlainString());
        valores.put("PRECO_VENDA", PedidoProdutos.getPRECO_VENDA_UNIT().toPlainString());
        valores.put("QUANTIDADE", PedidoProdutos.getQUANTIDADE_REAL_ITENS().toPlainString());
        valores.put("DESCONTO", PedidoProdutos.getDESCONTO().toPlainString());
        valores.put("TOTAL_ITEM", PedidoProdutos.getTOTAL_ITEM().toPlainString());
        // A missing multiple is written as the text "0" rather than NULL.
        valores.put("MULTIPLO_SAIDA", (PedidoProdutos.getMULTIPLO_SAIDA() != null ? PedidoProdutos.getMULTIPLO_SAIDA().toPlainString() : "0"));
        valores.put("FLG_PROD_COMPOSTO", PedidoProdutos.getFLG_PROD_COMPOSTO());
        valores.put("COD_PROD_COMPOSICAO", PedidoProdutos.getCOD_PROD_COMPOSICAO());
        valores.put("ID_PRODUTO_COMPOSICAO", PedidoProdutos.getID_PRODUTO_COMPOSICAO());
        valores.put("DESC_ACRES_PRODUTO", PedidoProdutos.getDESC_ACRES_PRODUTO());
        // The three earlier discount/surcharge values also fall back to "0" when the entity has
        // none.
        valores.put("PERC_ANTERIOR_DESC_ACRESCIMO_PROD", (PedidoProdutos.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD() != null ? PedidoProdutos.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD().toPlainString() : "0"));
        valores.put("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD", (PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT() != null ? PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().toPlainString() : "0"));
        valores.put("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM", (PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().toPlainString() : "0"));
        // Unlike the fields above, a null seller credit/debit is stored as NULL.
        valores.put("CRED_DEB_VENDEDOR", (PedidoProdutos.getCRED_DEB_VENDEDOR() != null ? PedidoProdutos.getCRED_DEB_VENDEDOR().toPlainString() : null));
        valores.put("MARGEM_UTILIZADA", PedidoProdutos.getMARGEM_UTILIZADA());

        // ITEM_PROMOCAO may be stored as NULL. BuscarTodosPedidoProdutos then reads
        // PRODUTO.PROMOCAO in its place.
        valores.put("ITEM_PROMOCAO", PedidoProdutos.getITEM_PROMOCAO());
        valores.put("COD_FRACIONADO", PedidoProdutos.getCOD_FRACIONADO());
        // A null fractioned quantity stays NULL, which the select reads back as null.
        valores.put("QTD_FRACIONADO", (PedidoProdutos.getQTD_FRACIONADO() != null ? PedidoProdutos.getQTD_FRACIONADO().toPlainString() : null));
        valores.put("COD_EMBALAGEM", PedidoProdutos.getCOD_EMBALAGEM());
        valores.put("QTD_EMBALAGEM", PedidoProdutos.getQTD_EMBALAGEM());
        valores.put("UND_EMBALAGEM", PedidoProdutos.getUND_EMBALAGEM());
        // A missing exchange quantity is written as "0", so a row inserted here never has a NULL
        // QTD_TROCA.
        valores.put("QTD_TROCA", PedidoProdutos.getQTD_TROCA() != null ? PedidoProdutos.getQTD_TROCA().toPlainString() : "0");

        //Insere o objeto na tabela:  PEDIDO_PRODUTOS
        db.insert("PEDIDO_PRODUTOS", null, valores);
        // The handle is closed right after the insert. The row id returned by insert is not passed
        // back to the caller.
        db.close();
    }
    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Inserção Fim----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*

    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Atualização Inicio----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*
    //Update do objeto
    public int UpdatePedidoProdutos1(PEDIDO_PRODUTOS PedidoProdutos) {

        //Inicia e configura método de atualização do objeto
        SQLiteDatabase db = this.getWritableDatabase();
        // Same mapping as the insert, with the same null rules, but ID and NUMERO_PEDIDO are left
        // out. They only identify the row and are never changed by an update.
        ContentValues valores = new ContentValues();
        valores.put("PRODUTO", PedidoProdutos.getPRODUTO());
        valores.put("DESCRICAO", PedidoProdutos.getDESCRICAO_PRODUTO());
        // As in the insert, these getters must be non-null or toPlainString throws.
        valores.put("PRECO_TABELA", PedidoProdutos.getPRECO_TABELA_UNIT().toPlainString());
        valores.put("PRECO_TABELA_MARKUP", PedidoProdutos.getPRECO_TABELA_MARKUP_UNIT().toPlainString());
        valores.put("PRECO_VENDA", PedidoProdutos.getPRECO_VENDA_UNIT().toPlainString());
        valores.put("QUANTIDADE", PedidoProdutos.getQUANTIDADE_REAL_ITENS().toPlainString());
        valores.put("DESCONTO", PedidoProdutos.getDESCONTO().toPlainString());
        valores.put("TOTAL_ITEM", PedidoProdutos.getTOTAL_ITEM().toPlainString());
        valores.put("MULTIPLO_SAIDA", (PedidoProdutos.getMULTIPLO_SAIDA() != null ? PedidoProdutos.getMULTIPLO_SAIDA().toPlainString() : "0"));
        valores.put("FLG_PROD_COMPOSTO", PedidoProdutos.getFLG_PROD_COMPOSTO());
        valores.put("COD_PROD_COMPOSICAO", PedidoProdutos.getCOD_PROD_COMPOSICAO());
        valores.put("ID_PRODUTO_COMPOSICAO", PedidoProdutos.getID_PRODUTO_COMPOSICAO());
        valores.put("DESC_ACRES_PRODUTO", PedidoProdutos.getDESC_ACRES_PRODUTO());
        valores.put("PERC_ANTERIOR_DESC_ACRESCIMO_PROD", (PedidoProdutos.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD() != null ? PedidoProdutos.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD().toPlainString() : "0"));
        valores.put("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD", (PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT() != null ? PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().toPlainString() : "0"));
        valores.put("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM", (PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().toPlainString() : "0"));
        valores.put("CRED_DEB_VENDEDOR", (PedidoProdutos.getCRED_DEB_VENDEDOR() != null ? PedidoProdutos.getCRED_DEB_VENDEDOR().toPlainString() : null));
        valores.put("MARGEM_UTILIZADA", PedidoProdutos.getMARGEM_UTILIZADA());
        valores.put("ITEM_PROMOCAO", PedidoProdutos.getITEM_PROMOCAO());
        valores.put("COD_FRACIONADO", PedidoProdutos.getCOD_FRACIONADO());
        valores.put("QTD_FRACIONADO", (PedidoProdutos.getQTD_FRACIONADO() != null ? PedidoProdutos.getQTD_FRACIONADO().toPlainString() : null));
        valores.put("COD_EMBALAGEM", PedidoProdutos.getCOD_EMBALAGEM());
        valores.put("QTD_EMBALAGEM", PedidoProdutos.getQTD_EMBALAGEM());
        valores.put("UND_EMBALAGEM", PedidoProdutos.getUND_EMBALAGEM());
        valores.put("QTD_TROCA", PedidoProdutos.getQTD_TROCA() != null ? PedidoProdutos.getQTD_TROCA().toPlainString() : "0");

        //Atualiza o objeto na tabela: PEDIDO_PRODUTOS pelo ID e número do pedido
        int i = db.update(
                "PEDIDO_PRODUTOS",
                valores,
                "ID = ? AND NUMERO_PEDIDO = ?",
                new String[]{String.valueOf(PedidoProdutos.getID()), PedidoProdutos.getNUMERO_PEDIDO()});
        // The affected-row count is read before closing, so closing does not change the result.
        db.close();
        // Returns how many rows matched both ID and NUMERO_PEDIDO: 0 when the item is not in that
        // order, and otherwise the number of rows sharing that pair.
        return i;
    }
    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Atualização Fim----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*

    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Deletação Inicio----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*
    //Delete dos objetos por ID
    public void DeletePedidoProdutosPorID(int ID) {

        //Inicia e configura método de Deleção do objeto
        SQLiteDatabase db = this.getWritableDatabase();
        //Remove o objeto na tabela:  PEDIDO_PRODUTOS usando o código informado
        db.delete(
                "PEDIDO_PRODUTOS",
                "ID = ?",
                new String[]{String.valueOf(ID)});
        // The filter is ID alone, so every row with this ID is removed, whatever order it belongs
        // to.
        db.close();
    }

    //Delete dos objetos por número de pedido
    public void DeletePedidoProdutosPorPedido(String NUMERO_PEDIDO) {

        //Inicia e configura método de Deleção do objeto
        SQLiteDatabase db = this.getWritableDatabase();
        //Remove os objetos na tabela:  PEDIDO_PRODUTOS usando o número do pedido informado
        db.delete(
                "PEDIDO_PRODUTOS",
                "NUMERO_PEDIDO = ?",
                new String[]{NUMERO_PEDIDO});
        // Removes every item of the given order in a single statement, including composition rows
        // linked to it.
        db.close();
    }

    //Delete dos objetos
    public void DeletePedidoProdutosTodos() {

        //Inicia e configura método de Deleção do objeto
        SQLiteDatabase db = this.getWritableDatabase();
        //Remove todos os objetos da tabela:  PEDIDO_PRODUTOS
        db.delete(
                "PEDIDO_PRODUTOS",
                null,
                null);
        // A null where clause makes delete remove every row in PEDIDO_PRODUTOS.
        db.close();
    }
    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas de Deletação Fim----------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*

    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas Select Inicio----------------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*
    //Select dos produtos do pedido
    public List<PEDIDO_PRODUTOS> BuscarTodosPedidoProdutos(String NUMERO_PEDIDO, Integer codigoTabela, boolean apenasSchema, Integer codProdutoComposicao, boolean isBuscaSchema) {
        //Monta a consulta dos produtos do pedido
        String select = "";
        // A positive price-table code picks the query that also joins TABELA_PRECO_DIFERENCIADO.
        // The code is placed in the ON clause rather than WHERE, so a product with no row in that
        // table still comes back, with a NULL DESCONTO_BLOQUEADO. Both branches use LEFT JOIN
        // PRODUTO, so an item whose product code has no PRODUTO row is still listed with NULL
        // product columns. PRODUTO.QUANTIDADE and RESERVA are aliased so that the plain names
        // QUANTIDADE and RESERVA still mean the item's own columns from PEDIDO_PRODUTOS.*. The
        // other branch supplies the constant 'N' so the DESCONTO_BLOQUEADO column always exists.
        if (codigoTabela != null && codigoTabela > 0)
            select = "SELECT PEDIDO_PRODUTOS.*, PRODUTO.CONTROLA_LOTE, PRODUTO.PROMOCAO" +
                    ", PRODUTO.UNIDADE, PRODUTO.PRECOCUSTO" +
                    ", PRODUTO.CODIGO_SIMILAR, PRODUTO.CST_SAIDA" +
                    ",PRODUTO.CSOSN" +
                    ",PRODUTO.COD_CEST" +
                    ",PRODUTO.MARGEM_LUCRO_SUBS" +
                    ",PRODUTO.TAXA_ICMS_SUBS" +
                    ",PRODUTO.ALIQUOTA_ICMS" +
                    ",PRODUTO.ALIQUOTA_REDUZIDA" +
                    ",PRODUTO.ALIQUOTA_IPI" +
                    ",PRODUTO.TAXA_REDUCAO_SAIDA" +
                    ",PRODUTO.TRIB_ESTADUAL_SEBRAE" +
                    ",PRODUTO.TRIB_FEDERAL_SEBRAE" +
                    ",PRODUTO.CUSTOS_OPERA_SEBRAE" +
                    ",PRODUTO.FABRICA" +
                    ", PRODUTO.QUANTIDADE AS PROD_QUANTIDADE_UNIT, PRODUTO.RESERVA AS PROD_RESERVA_UNIT" +
                    ", TABELA_PRECO_DIFERENCIADO.DESCONTO_BLOQUEADO AS DESCONTO_BLOQUEADO " +
                    " FROM PEDIDO_PRODUTOS LEFT JOIN PRODUTO ON PEDIDO_PRODUTOS.PRODUTO = PRODUTO.CODIGO " +
                    " LEFT JOIN TABELA_PRECO_DIFERENCIADO ON PRODUTO.CODIGO = TABELA_PRECO_DIFERENCIADO.CODIGO_PRODUTO AND TABELA_PRECO_DIFERENCIADO.CODIGO_TABELA = " + codigoTabela.toString() + " ";


        else
            select = "SELECT PEDIDO_PRODUTOS.*, PRODUTO.CONTROLA_LOTE, PRODUTO.PROMOCAO" +
                    ", PRODUTO.UNIDADE, PRODUTO.PRECOCUSTO" +
                    ", PRODUTO.CODIGO_SIMILAR, PRODUTO.CST_SAIDA" +
                    ",PRODUTO.CSOSN" +
                    ",PRODUTO.COD_CEST" +
                    ",PRODUTO.MARGEM_LUCRO_SUBS" +
                    ",PRODUTO.TAXA_ICMS_SUBS" +
                    ",PRODUTO.ALIQUOTA_ICMS" +
                    ",PRODUTO.ALIQUOTA_REDUZIDA" +
                    ",PRODUTO.ALIQUOTA_IPI" +
                    ",PRODUTO.TAXA_REDUCAO_SAIDA" +
                    ",PRODUTO.TRIB_ESTADUAL_SEBRAE" +
                    ",PRODUTO.TRIB_FEDERAL_SEBRAE" +
                    ",PRODUTO.CUSTOS_OPERA_SEBRAE" +
                    ",PRODUTO.FABRICA" +
                    ", PRODUTO.QUANTIDADE AS PROD_QUANTIDADE_UNIT, PRODUTO.RESERVA AS PROD_RESERVA_UNIT" +
                    ", 'N' AS DESCONTO_BLOQUEADO " +
                    " FROM PEDIDO_PRODUTOS LEFT JOIN PRODUTO ON PEDIDO_PRODUTOS.PRODUTO = PRODUTO.CODIGO ";


        // 1=1
        select += " WHERE 1 = 1 ";

        //NUMERO_PEDIDO
        List<String> valores = new ArrayList<String>();

        // A null or empty order number adds no filter, so items of all orders are returned.
        if (NUMERO_PEDIDO != null && !NUMERO_PEDIDO.equals("")) {
            select += "AND PEDIDO_PRODUTOS.NUMERO_PEDIDO = ? ";
            valores.add(String.valueOf(NUMERO_PEDIDO));
        }

        // With apenasSchema false, only rows with no ID_PRODUTO_COMPOSICAO are kept. These are the
        // top-level items and not the components of a composed product.
        if (!apenasSchema)
            select += "AND PEDIDO_PRODUTOS.ID_PRODUTO_COMPOSICAO is null ";

        // This adds an equality test on the same column that the apenasSchema=false branch
        // requires to be NULL. Such a test can never match a NULL, so a component lookup returns
        // rows only when apenasSchema is true.
        if (codProdutoComposicao != null) {
            select += "AND PEDIDO_PRODUTOS.ID_PRODUTO_COMPOSICAO = ?";
            valores.add(String.valueOf(codProdutoComposicao.toString()));
        }

        // The condition added by codProdutoComposicao has no trailing space. trim plus the leading
        // space in " ORDER BY" keeps the SQL well formed whichever filters were added. Ordering by
        // ID returns the items in ID order.
        select = select.trim() + " ORDER BY PEDIDO_PRODUTOS.ID ASC";

        //Inicia e configura método de busca do objeto
        SQLiteDatabase db = getReadableDatabase();
        // rawQuery receives null instead of an empty array when no placeholder was added.
        Cursor cursor = db.rawQuery(select, valores.size() > 0 ? valores.toArray(new String[]{}) : null);
        // getCount runs the query once to size the list. An empty result leaves moveToFirst false
        // and returns an empty list.
        List<PEDIDO_PRODUTOS> todosPedidoProdutos = new ArrayList<PEDIDO_PRODUTOS>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                PEDIDO_PRODUTOS PedidoProdutos = new PEDIDO_PRODUTOS();
                // Each name is looked up with getColumnIndex on every row. The aliases in the
                // select are what keep these names tied to the PEDIDO_PRODUTOS columns rather than
                // the joined PRODUTO ones.
                PedidoProdutos.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                PedidoProdutos.setNUMERO_PEDIDO(cursor.getString(cursor.getColumnIndex("NUMERO_PEDIDO")));
                PedidoProdutos.setPRODUTO(cursor.getString(cursor.getColumnIndex("PRODUTO")));
                PedidoProdutos.setDESCRICAO_PRODUTO(cursor.getString(cursor.getColumnIndex("DESCRICAO")));
                // Prices and totals are read back as double, the other decimals as float, which
                // holds about seven significant digits.
                // Columns read by getFloat or getDouble without an isNull check turn NULL into zero.
                PedidoProdutos.setPRECO_TABELA_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_TABELA"))), 4));
                // The markup price and the sale price are read the same way as the table price.
                PedidoProdutos.setPRECO_TABELA_MARKUP_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_TABELA_MARKUP"))), 4));
                PedidoProdutos.setPRECO_VENDA_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECO_VENDA"))), 4));
                // The quantity is read as float and passed to ConvertValorToBigDecimal with 3 as
                // its second argument.
                PedidoProdutos.setQUANTIDADE_REAL_ITENS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QUANTIDADE")), 3));
                // The package quantity starts equal to the real quantity. It is replaced further
                // down only when the item has a package size above zero.
                PedidoProdutos.setQUANTIDADE_EMBALAGEM(PedidoProdutos.getQUANTIDADE_REAL_ITENS());
                // The stored DESCONTO is loaded through setDESCONTO1. isBuscaSchema can overwrite
                // it below.
                PedidoProdutos.setDESCONTO1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("DESCONTO")), 3));
                PedidoProdutos.setTOTAL_ITEM(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("TOTAL_ITEM"))), 2));
                PedidoProdutos.setMULTIPLO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MULTIPLO_SAIDA")), 3));
                PedidoProdutos.setFLG_PROD_COMPOSTO(cursor.getString(cursor.getColumnIndex("FLG_PROD_COMPOSTO")));
                PedidoProdutos.setCOD_PROD_COMPOSICAO(cursor.getString(cursor.getColumnIndex("COD_PROD_COMPOSICAO")));
                // A NULL here becomes a null Integer, so top-level items can be told apart from
                // components.
                PedidoProdutos.setID_PRODUTO_COMPOSICAO(!cursor.isNull(cursor.getColumnIndex("ID_PRODUTO_COMPOSICAO")) ? cursor.getInt(cursor.getColumnIndex("ID_PRODUTO_COMPOSICAO")) : null);
                PedidoProdutos.setFLG_PROD_CONTROLA_LOTE(cursor.getString(cursor.getColumnIndex("CONTROLA_LOTE")));
                // A NULL discount/surcharge flag is read as "N".
                PedidoProdutos.setDESC_ACRES_PRODUTO(!cursor.isNull(cursor.getColumnIndex("DESC_ACRES_PRODUTO")) ? cursor.getString(cursor.getColumnIndex("DESC_ACRES_PRODUTO")) : "N");
                // The earlier percentage is read as float, and the two earlier values as double.
                PedidoProdutos.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERC_ANTERIOR_DESC_ACRESCIMO_PROD")), 2));
                PedidoProdutos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRESCIMO_PROD"))), 4));
                PedidoProdutos.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM"))), 2));
                // Unlike PRECOCUSTO or QTD_TROCA, there is no isNull check here, so a NULL stored
                // by the insert for CRED_DEB_VENDEDOR comes back from getDouble as zero.
                PedidoProdutos.setCRED_DEB_VENDEDOR(UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("CRED_DEB_VENDEDOR"))), 2));
                // Text columns are copied as they are, so NULLs stay null.
                PedidoProdutos.setMARGEM_UTILIZADA(cursor.getString(cursor.getColumnIndex("MARGEM_UTILIZADA")));
                // UNIDADE, FABRICA and CODIGO_SIMILAR come from PRODUTO and are null when the LEFT
                // JOIN finds no product.
                PedidoProdutos.setUNIDADE(cursor.getString(cursor.getColumnIndex("UNIDADE")));
                PedidoProdutos.setFABRICA(cursor.getString(cursor.getColumnIndex("FABRICA")));
                // Cost price stays null when PRODUTO has no value, including when no product row
                // matched.
                PedidoProdutos.setPRECOCUSTO(!cursor.isNull(cursor.getColumnIndex("PRECOCUSTO")) ? UtilCalculos.ConvertValorToBigDecimal(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("PRECOCUSTO"))), 2) : null);
                PedidoProdutos.setCODIGO_SIMILAR(cursor.getString(cursor.getColumnIndex("CODIGO_SIMILAR")));

                //Sem promoção gravada no item, usa a promoção do cadastro do produto
                String colunaPromocao = "ITEM_PROMOCAO";
                // Falls back to the product's own PROMOCAO column only when the item row has none.
                if (cursor.isNull(cursor.getColumnIndex("ITEM_PROMOCAO")))
                    colunaPromocao = "PROMOCAO";
                // getString reads whichever of the two columns was chosen.
                PedidoProdutos.setITEM_PROMOCAO(cursor.getString(cursor.getColumnIndex(colunaPromocao)));
                PedidoProdutos.setCOD_FRACIONADO(cursor.getString(cursor.getColumnIndex("COD_FRACIONADO")));
                // QTD_FRACIONADO, QTD_TROCA and the two product stock columns keep null for NULL
                // instead of turning it into zero.
                PedidoProdutos.setQTD_FRACIONADO(!cursor.isNull(cursor.getColumnIndex("QTD_FRACIONADO")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTD_FRACIONADO")), 2) : null);
                PedidoProdutos.setCOD_EMBALAGEM(cursor.getString(cursor.getColumnIndex("COD_EMBALAGEM")));
                // A NULL package size stays a null Integer, which the package test below treats
                // like zero.
                PedidoProdutos.setQTD_EMBALAGEM(!cursor.isNull(cursor.getColumnIndex("QTD_EMBALAGEM")) ? cursor.getInt(cursor.getColumnIndex("QTD_EMBALAGEM")) : null);
                PedidoProdutos.setUND_EMBALAGEM(cursor.getString(cursor.getColumnIndex("UND_EMBALAGEM")));
                // The display code is the fractioned code when one is stored and non-empty,
                // otherwise the product code. For example, COD_FRACIONADO "" with PRODUTO "123"
                // shows "123".
                PedidoProdutos.setCODIGO_EXIBICAO(PedidoProdutos.getCOD_FRACIONADO() != null && !PedidoProdutos.getCOD_FRACIONADO().equals("") ? PedidoProdutos.getCOD_FRACIONADO() : PedidoProdutos.getPRODUTO());
                PedidoProdutos.setQTD_TROCA(!cursor.isNull(cursor.getColumnIndex("QTD_TROCA")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTD_TROCA")), 2) : null);
                PedidoProdutos.setPROD_QUANTIDADE_UNIT(!cursor.isNull(cursor.getColumnIndex("PROD_QUANTIDADE_UNIT")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PROD_QUANTIDADE_UNIT")), 2) : null);
                PedidoProdutos.setPROD_RESERVA_UNIT(!cursor.isNull(cursor.getColumnIndex("PROD_RESERVA_UNIT")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PROD_RESERVA_UNIT")), 2) : null);

                // For a package size above zero, values are converted from units to packages. With
                // QUANTIDADE 10 and QTD_EMBALAGEM 3, the package quantity is 10/3 at scale 8 with
                // HALF_DOWN rounding, which gives 3.33333333.
                if (PedidoProdutos.getQTD_EMBALAGEM() != null && PedidoProdutos.getQTD_EMBALAGEM() > 0) {
                    // When packaged, the display code switches to the package code if it is
                    // non-empty. This replaces the fractioned code chosen above.
                    PedidoProdutos.setCODIGO_EXIBICAO(PedidoProdutos.getCOD_EMBALAGEM() != null && !PedidoProdutos.getCOD_EMBALAGEM().equals("") ? PedidoProdutos.getCOD_EMBALAGEM() : PedidoProdutos.getPRODUTO());
                    PedidoProdutos.setQUANTIDADE_EMBALAGEM(PedidoProdutos.getQUANTIDADE_REAL_ITENS().divide(BigDecimal.valueOf(PedidoProdutos.getQTD_EMBALAGEM()), 8, BigDecimal.ROUND_HALF_DOWN));
                    // Package prices are unit prices times the package size. With PRECO_VENDA_UNIT
                    // 1.50 and QTD_EMBALAGEM 12, the package sale price is 18.00.
                    PedidoProdutos.setPRECO_TABELA_EMBALAGEM(PedidoProdutos.getPRECO_TABELA_UNIT().multiply(BigDecimal.valueOf(PedidoProdutos.getQTD_EMBALAGEM())));
                    PedidoProdutos.setPRECO_TABELA_MARKUP_EMBALAGEM(PedidoProdutos.getPRECO_TABELA_MARKUP_UNIT().multiply(BigDecimal.valueOf(PedidoProdutos.getQTD_EMBALAGEM())));
                    PedidoProdutos.setPRECO_VENDA_EMBALAGEM(PedidoProdutos.getPRECO_VENDA_UNIT().multiply(BigDecimal.valueOf(PedidoProdutos.getQTD_EMBALAGEM())));
                    // VALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT is always set above, so multiplying
                    // it here does not meet a null.
                    PedidoProdutos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT().multiply(BigDecimal.valueOf(PedidoProdutos.getQTD_EMBALAGEM())));
                } else {
                    // Without a package, each package price is the same BigDecimal object as the
                    // unit price.
                    PedidoProdutos.setPRECO_TABELA_EMBALAGEM(PedidoProdutos.getPRECO_TABELA_UNIT());
                    PedidoProdutos.setPRECO_TABELA_MARKUP_EMBALAGEM(PedidoProdutos.getPRECO_TABELA_MARKUP_UNIT());
                    PedidoProdutos.setPRECO_VENDA_EMBALAGEM(PedidoProdutos.getPRECO_VENDA_UNIT());
                    PedidoProdutos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(PedidoProdutos.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());
                }

                // The tax fields come from PRODUTO. Code columns stay null when no product
                // matched.
                PedidoProdutos.setCST_SAIDA(cursor.getString(cursor.getColumnIndex("CST_SAIDA")));
                PedidoProdutos.setCSOSN(cursor.getString(cursor.getColumnIndex("CSOSN")));
                PedidoProdutos.setCOD_CEST(cursor.getString(cursor.getColumnIndex("COD_CEST")));
                // These six tax rates go through getFloat with 3 as the second argument.
                PedidoProdutos.setMARGEM_LUCRO_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("MARGEM_LUCRO_SUBS")), 3));
                PedidoProdutos.setTAXA_ICMS_SUBS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_ICMS_SUBS")), 3));
                PedidoProdutos.setALIQUOTA_ICMS(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_ICMS")), 3));
                PedidoProdutos.setALIQUOTA_REDUZIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_REDUZIDA")), 3));
                PedidoProdutos.setALIQUOTA_IPI(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("ALIQUOTA_IPI")), 3));
                PedidoProdutos.setTAXA_REDUCAO_SAIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TAXA_REDUCAO_SAIDA")), 3));
                // The three tax-burden columns are checked with isNull and default to
                // BigDecimal.ZERO when NULL.
                PedidoProdutos.setTRIB_ESTADUAL_SEBRAE(!cursor.isNull(cursor.getColumnIndex("TRIB_ESTADUAL_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_ESTADUAL_SEBRAE")), 3) : BigDecimal.ZERO);
                PedidoProdutos.setTRIB_FEDERAL_SEBRAE(!cursor.isNull(cursor.getColumnIndex("TRIB_FEDERAL_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_FEDERAL_SEBRAE")), 3) : BigDecimal.ZERO);
                PedidoProdutos.setCUSTOS_OPERA_SEBRAE(!cursor.isNull(cursor.getColumnIndex("CUSTOS_OPERA_SEBRAE")) ? UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("CUSTOS_OPERA_SEBRAE")), 3) : BigDecimal.ZERO);


                // The -1 test covers a result without the column. A NULL value also falls back to
                // "N", which happens when the price-table join finds no row for the product.
                if (cursor.getColumnIndex("DESCONTO_BLOQUEADO") != -1 && cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")) != null) {
                    PedidoProdutos.setDESCONTO_BLOQUEADO(cursor.getString(cursor.getColumnIndex("DESCONTO_BLOQUEADO")));
                } else {
                    PedidoProdutos.setDESCONTO_BLOQUEADO("N");
                }

                //Quando solicitado, zera o desconto dos itens com promoção "F"
                if (isBuscaSchema && PedidoProdutos.getITEM_PROMOCAO() != null && PedidoProdutos.getITEM_PROMOCAO().equals("F")) {
                    PedidoProdutos.setDESCONTO1(BigDecimal.ZERO);
                }


                //Adiciona o objeto a lista
                todosPedidoProdutos.add(PedidoProdutos);
            } while (cursor.moveToNext());
        }

        //fecha a conexão
        cursor.close();
        // The cursor is closed before the database handle that produced it.
        db.close();

        //Retorna a lista de objetos encontrado
        return todosPedidoProdutos;
    }
    //*---------------------------------------------------------------------------------------------------------*
    //*---------------------------------------Rotinas Select Fim------------------------------------------------*
    //*---------------------------------------------------------------------------------------------------------*
}
