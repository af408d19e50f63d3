/*
 * Reads and writes the parts of composed products in PRODUTO_COMPOSICAO. Each row links a main
 * product to one component, with a quantity and a unit price. When the component list is read,
 * each unit price can first be shifted by an order percentage and then raised by the order markup.
 * The price after the shift and before the markup is kept as PRECO_TABELA. Each method opens its
 * own database connection and closes it before returning.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.PRODUTO_COMPOSICAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProdutoComposicao_DAL extends DatabaseForcaVenda {

    public ProdutoComposicao_DAL(Context context) {
        super(context);
    }

    public void InsertProdutoComposicao(PRODUTO_COMPOSICAO produto_composicao){

        final SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("PRODUTO_PRINCIPAL", produto_composicao.getPRODUTO_PRINCIPAL());
        values.put("PRODUTO_COMPOSICAO", produto_composicao.getPRODUTO_COMPOSICAO());
        values.put("QTDADE", produto_composicao.getQTDADE().toPlainString());
        values.put("PRECO_UNITARIO", produto_composicao.getPRECO_UNITARIO1().toPlainString());

        db.insert("PRODUTO_COMPOSICAO", null, values);

        db.close();
    }
    /**
     * Matches on the component code, so the component is removed from every main product that uses
     * it.
     */
    public void DeleteProdutoComposicao(String codProdutoComposicao){

        final SQLiteDatabase db = getWritableDatabase();
        db.delete("PRODUTO_COMPOSICAO", "PRODUTO_COMPOSICAO = ?", new String[] { String.valueOf(codProdutoComposicao) });
        db.close();
    }
    public void DeleteTodosProdutoComposicao(){

        final SQLiteDatabase db = getWritableDatabase();
        db.delete("PRODUTO_COMPOSICAO", null, null);
        db.close();
    }
    /**
     * A null or empty CODPRODUTOPRINCIPAL returns every composition row. A null PercentualDesconto
     * skips the price shift, and a null Markup leaves the price unchanged.
     */
    public List<PRODUTO_COMPOSICAO> BuscarTodosProdutoComposicao(String CODPRODUTOPRINCIPAL, BigDecimal PercentualDesconto, Integer QtdeCasasDecimais, BigDecimal Markup, Integer IdPedido){

        List<PRODUTO_COMPOSICAO> list = new ArrayList<>();

        String selectQuery = "SELECT  * FROM PRODUTO_COMPOSICAO";
        String[] selectionArgs = null;

        if(CODPRODUTOPRINCIPAL!=null && !CODPRODUTOPRINCIPAL.equals("")) {
            selectQuery = "SELECT  * FROM PRODUTO_COMPOSICAO " +
                    "WHERE PRODUTO_PRINCIPAL = ?";
            selectionArgs = new String[] { CODPRODUTOPRINCIPAL };
        }


        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. go over each row, build and add to list
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {
                PRODUTO_COMPOSICAO prodComposicao = new PRODUTO_COMPOSICAO();

                prodComposicao.setPRODUTO_PRINCIPAL(cursor.getString(cursor.getColumnIndex("PRODUTO_PRINCIPAL")));
                prodComposicao.setPRODUTO_COMPOSICAO(cursor.getString(cursor.getColumnIndex("PRODUTO_COMPOSICAO")));
                prodComposicao.setQTDADE(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("QTDADE")), 2));
                prodComposicao.setPRECO_UNITARIO1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PRECO_UNITARIO")), 2));


                // ajusta o preço ao percentual de aumento do pedido caso tenha sido informado/carregado
                if(PercentualDesconto != null) {
                    if (QtdeCasasDecimais == null) {
                        // The default of 2 is written back into the parameter, so later rows reuse
                        // it.
                        QtdeCasasDecimais = 2;
                    }

                    BigDecimal PrecoAtual;

                    PrecoAtual = prodComposicao.getPRECO_UNITARIO1();
                    // The price gains price times percent/100, with the division kept to 8
                    // decimals and the gain passed through TruncarDecimais. Example: 20.00 at 10
                    // becomes 20.00 + 20.00 × 0.10000000 = 22.00.
                    prodComposicao.setPRECO_UNITARIO1(
                            prodComposicao.getPRECO_UNITARIO1().add(
                                    UtilCalculos.TruncarDecimais(
                                            prodComposicao.getPRECO_UNITARIO1().multiply(PercentualDesconto.divide(new BigDecimal(100), 8, RoundingMode.HALF_DOWN)),
                                            QtdeCasasDecimais)));

                    // When a negative percentage would bring the price to zero or below (for
                    // example -100), the price from before the shift is restored.
                    if (prodComposicao.getPRECO_UNITARIO1().compareTo(BigDecimal.ZERO) <= 0) {
                        prodComposicao.setPRECO_UNITARIO1(PrecoAtual);
                    }
                }



                // VOLTA O VALOR DO MARKUP CARREGADO DO PEDIDO NO PRECO UNITáRIO DA LISTA DE PRODUTOS
                BigDecimal Percental = BigDecimal.ONE;
                if (Markup != null) {
                    // The markup becomes a factor: 25 gives 1 + 0.25000000 = 1.25000000.
                    Percental = BigDecimal.ONE.add(Markup.divide(new BigDecimal(100), 8, RoundingMode.HALF_DOWN));
                }
                // PRECO_TABELA keeps the price after the percentage shift but before the markup.
                prodComposicao.setPRECO_TABELA(prodComposicao.getPRECO_UNITARIO1());

                // A zero or negative price is left as it is. Otherwise, 22.00 × 1.25 gives 27.50
                // before it is truncated to 2 decimals.
                if(prodComposicao.getPRECO_UNITARIO1().compareTo(BigDecimal.ZERO) > 0){
                    prodComposicao.setPRECO_UNITARIO1(UtilCalculos.TruncarDecimais(prodComposicao.getPRECO_UNITARIO1().multiply(Percental),2));
                }


                list.add(prodComposicao);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

}
