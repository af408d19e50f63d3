/*
 * Checks the order discount and surcharge spread of CalculosPedidoGestao in both TipoCalculo
 * modes, a single item's discount, and the rounding and truncation helpers of UtilCalculos. Each
 * test builds its order with item and pedido, runs one calculator, and checks the result with
 * assertTotais, which also requires the item totals to add up exactly to the order total. The
 * Robolectric runner provides the Android application Context that AcertarDecimais and
 * ParametrosVendas_BLL need to read and save the sales parameters.
 */
package br.com.zallario.emcforcavenda;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.zallario.emcforcavenda.BLL.ParametrosVendas_BLL;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_VENDA;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao.TipoCalculo;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.Pedido;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.PedidoProdutos;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

/**
 * Order-calculation rules of PedidoGestaoDLL. Expected values are worked by hand from the rules in
 * the code: PercRateio = -D / (TOTAL + D) for a discount D, A / (TOTAL - A) for a surcharge A, each
 * item locked to cents, and the cent left over put on the item of largest total.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculosPedidoGestaoTest {

    /**
     * One calculator per TipoCalculo, kept in static finals and shared by every test; each test
     * passes in its own Pedido.
     */
    private static final CalculosPedidoGestao ARRED = new CalculosPedidoGestao(TipoCalculo.ARREDONDAMENTO);
    private static final CalculosPedidoGestao TRUNC = new CalculosPedidoGestao(TipoCalculo.TRUNCAMENTO);

    @Test
    public void rateioDeDescontoFechaNoCentavoEOMaiorItemAbsorveASobra() {
        // The items add up to 30.00 and the order total is 29.00 after a 1.00 discount, so the
        // rate is 1.00 / (29.00 + 1.00).
        Pedido pedido = pedido("29.00", "-1.00", item(1, "5.00", "5.00", false), item(1, "5.00", "5.00", false), item(1, "20.00", "20.00", false));

        Pedido r = ARRED.FazerRateioPedido(pedido);

        // -1/30 each: 4.8333 -> 4.83, 4.83, 19.3333 -> 19.33: 1.01 spread, the 20.00 item gives back 0.01
        assertTotais(r, "4.83", "4.83", "19.34");
        // The discount on the item is its old total less its new one: 5.00 - 4.83 = 0.17.
        assertEquals(0, new BigDecimal("0.17").compareTo(r.ITENS_PEDIDOS.get(0).DESCONTO_ITEM_TOTAL));
        // 20.00 - 19.34 = 0.66, which includes the cent the largest item gives back.
        assertEquals(0, new BigDecimal("0.66").compareTo(r.ITENS_PEDIDOS.get(2).DESCONTO_ITEM_TOTAL));
        // The percentage is the discount over the table total: 0.17 / 5.00 = 3.40%.
        assertEquals(0, new BigDecimal("3.40").compareTo(r.ITENS_PEDIDOS.get(0).PERC_DESCONTO1));
        // With a quantity of 1, the unit sale price follows the item total exactly.
        assertEquals(0, new BigDecimal("19.34").compareTo(r.ITENS_PEDIDOS.get(2).PRECO_VENDA_UNIT));
        // the order passed in is left as it was
        assertEquals("20.00", pedido.ITENS_PEDIDOS.get(2).VALOR_TOTAL_ITEM.toPlainString());
    }

    @Test
    public void itemComPrecoDeTabelaZeroEntraNoRateioSemPercentual() {
        // A table price of 0.00 leaves nothing to take a percentage of, so PERC_DESCONTO1 must
        // stay zero rather than come from a division by zero.
        Pedido r = ARRED.FazerRateioPedido(pedido("29.00", "-1.00", item(1, "0.00", "0.00", false), item(1, "10.00", "10.00", false), item(1, "20.00", "20.00", false)));

        // -1/30 each: 0, 9.6667 -> 9.67, 19.3333 -> 19.33, which close at 29.00
        assertTotais(r, "0.00", "9.67", "19.33");
        assertEquals(0, BigDecimal.ZERO.compareTo(r.ITENS_PEDIDOS.get(0).PERC_DESCONTO1));
    }

    @Test
    public void rateioDeAcrescimoArredondaOuTruncaConformeTipoCalculo() {
        // The items add up to 30.00 and the order total is 31.00 with a 1.00 surcharge, so the
        // rate is 1.00 / (31.00 - 1.00).
        Pedido pedido = pedido("31.00", "1.00", item(1, "5.00", "5.00", false), item(1, "5.00", "5.00", false), item(1, "20.00", "20.00", false));

        // +1/30 each: 5.1666 and 20.6666; rounding spreads 1.01 (0.01 back), truncation 0.98 (0.02 more)
        assertTotais(ARRED.FazerRateioPedido(pedido), "5.17", "5.17", "20.66");
        // The same input order is reused; this works because the calculation leaves the order it
        // is given unchanged, as the first test checks.
        Pedido t = TRUNC.FazerRateioPedido(pedido);
        // Truncated totals add up to 5.16 + 5.16 + 20.66 = 30.98, so the 0.02 still owed goes onto
        // the 20.00 item, making it 20.68.
        assertTotais(t, "5.16", "5.16", "20.68");
        // 20.68 - 20.00 = 0.68 is recorded as a surcharge, not as a negative discount.
        assertEquals(0, new BigDecimal("0.68").compareTo(t.ITENS_PEDIDOS.get(2).ACRESCIMO_ITEM_TOTAL));
    }

    @Test
    public void itemEmPromocaoFicaForaDoRateioSoSemProdPromocao() {
        // The first item is flagged as a promotion item.
        Pedido pedido = pedido("29.00", "-1.00", item(1, "5.00", "5.00", true), item(1, "5.00", "5.00", false), item(1, "20.00", "20.00", false));

        // base without the promotion item: 29 - 5 = 24, so -1/25 = -4% on the other two
        Pedido r = ARRED.FazerRateioPedidoSemProdPromocao(pedido);
        // 5.00 × 0.96 = 4.80 and 20.00 × 0.96 = 19.20; with the untouched 5.00 the total closes at
        // 29.00.
        assertTotais(r, "5.00", "4.80", "19.20");
        assertEquals(0, BigDecimal.ZERO.compareTo(r.ITENS_PEDIDOS.get(0).DESCONTO_ITEM_TOTAL));
        // FazerRateioPedido ignores the promotion flag, so the same item still drops to 4.83.
        assertEquals("4.83", ARRED.FazerRateioPedido(pedido).ITENS_PEDIDOS.get(0).VALOR_TOTAL_ITEM.toPlainString());
    }

    @Test
    public void semValorNoPedidoCadaItemSoSeparaSeuDescontoOuAcrescimo() {
        // A zero VALOR_DESC_ACRESCIMO means no order-level spread: 3 × 10.00 = 30.00 sold for
        // 27.00 is a 3.00 discount, and 10.00 sold for 12.00 is a 2.00 surcharge.
        Pedido r = ARRED.FazerRateioPedido(pedido("39.00", "0", item(3, "10.00", "27.00", false), item(1, "10.00", "12.00", false)));

        assertTotais(r, "27.00", "12.00");
        assertEquals(0, new BigDecimal("3.00").compareTo(r.ITENS_PEDIDOS.get(0).DESCONTO_ITEM_TOTAL));
        assertEquals(0, BigDecimal.ZERO.compareTo(r.ITENS_PEDIDOS.get(0).ACRESCIMO_ITEM_TOTAL));
        assertEquals(0, new BigDecimal("2.00").compareTo(r.ITENS_PEDIDOS.get(1).ACRESCIMO_ITEM_TOTAL));
        // The item's own discount is also kept in the field that records it before the spread.
        assertEquals(0, new BigDecimal("3.00").compareTo(r.ITENS_PEDIDOS.get(0).VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO));
    }

    @Test
    public void descontoDoItemEPercentualSeguemTipoCalculo() {
        // 10.00 less 3.33% = 9.667 a unit
        RetornoCalDescItem a = ARRED.CalculaDescontoItem(new BigDecimal("10.00"), BigDecimal.ONE, new BigDecimal("3.33"));
        // 10.00 × (1 - 0.0333) = 9.667 for one unit.
        RetornoCalDescItem t = TRUNC.CalculaDescontoItem(new BigDecimal("10.00"), BigDecimal.ONE, new BigDecimal("3.33"));
        // Rounding gives 9.67, and the discount is the remainder: 10.00 - 9.67 = 0.33.
        assertEquals("9.67 0.33", a.PrecoTotal.toPlainString() + " " + a.Desconto.toPlainString());
        // Truncation gives 9.66, so the discount grows to 0.34.
        assertEquals("9.66 0.34", t.PrecoTotal.toPlainString() + " " + t.Desconto.toPlainString());

        // (10.00 - 9.67) / 10.00 = 3.30%.
        assertEquals(0, new BigDecimal("3.30").compareTo(ARRED.CalculaDescontoToPercentual(new BigDecimal("10.00"), new BigDecimal("9.67"))));
        // (3.00 - 2.00) / 3.00 = 33.333…, kept to two places.
        assertEquals(0, new BigDecimal("33.33").compareTo(ARRED.CalculaDescontoToPercentual(new BigDecimal("3.00"), new BigDecimal("2.00"))));
        // a price above the base is no discount
        assertEquals(0, BigDecimal.ZERO.compareTo(ARRED.CalculaDescontoToPercentual(new BigDecimal("10.00"), new BigDecimal("10.50"))));
    }

    @Test
    public void utilCalculosArredondaMeioParaParETruncaEmDirecaoAoZero() {
        // a discarded digit above 5 rounds up; a 5 rounds up after an odd kept digit (the sign
        // set aside), after an even one only with more digits behind it
        assertEquals("2.35", UtilCalculos.ArredondarPadraoEMC1(new BigDecimal("2.346"), 2).toPlainString());
        // The kept digit 5 is odd, so the magnitude rises to 2.36 and the sign is put back.
        assertEquals("-2.36", UtilCalculos.ArredondarPadraoEMC1(new BigDecimal("-2.355"), 2).toPlainString());
        // The kept digit 4 is even, but the 1 after the 5 pushes the value past the half, so it
        // rounds up.
        assertEquals("2.35", UtilCalculos.ArredondarPadraoEMC1(new BigDecimal("2.3451"), 2).toPlainString());
        // Exactly half after the even digit 4, so the value stays at 2.34.
        assertEquals("2.34", UtilCalculos.ArredondarPadraoEMC1(new BigDecimal("2.345"), 2).toPlainString());
        // no decimal places: the units digit is the last one kept
        assertEquals("3", UtilCalculos.ArredondarPadraoEMC1(new BigDecimal("2.6"), 0).toPlainString());

        // Truncation moves toward zero: -2.567 becomes -2.56, not -2.57.
        assertEquals("-2.56", UtilCalculos.TruncarDecimais(new BigDecimal("-2.567"), 2).toPlainString());
        // The float overload is checked within a tolerance, since a float cannot hold 2.56
        // exactly.
        assertEquals(-2.56f, UtilCalculos.TruncarDecimais(-2.567f, 2), 1e-6f);
        assertEquals(0.12f, UtilCalculos.TruncarDecimais(0.129f, 2), 1e-6f);

        // A value already within two places keeps its own scale and is not padded to 1.50.
        assertEquals("1.5", UtilCalculos.ConvertValorToBigDecimal(new BigDecimal("1.5"), 2).toPlainString());
        // Here the half rounds up even after the even digit 0, unlike ArredondarPadraoEMC1.
        assertEquals("1.01", UtilCalculos.ConvertValorToBigDecimal(new BigDecimal("1.005"), 2).toPlainString());
    }

    @Test
    public void acertarDecimaisTruncaSalvoParametroDeVendaA() {
        Context ctx = RuntimeEnvironment.getApplication();
        BigDecimal valor = new BigDecimal("2.346");
        // With no sales parameters saved yet, the default is truncation: 2.346 becomes 2.34.
        assertEquals("2.34", UtilCalculos.AcertarDecimais(valor, 2, ctx).toPlainString());

        PARAMETROS_VENDA p = new PARAMETROS_VENDA();
        p.setCODIGO(1);
        p.setFLG_BLOQUEAR_DESC_GERAL("N");
        // "A" selects rounding in place of truncation.
        p.setFLG_ARRED_TRUNC("A");
        new ParametrosVendas_BLL(ctx).InsertParematroVendas(p);
        // After the parameter row is saved, the same value rounds to 2.35.
        assertEquals("2.35", UtilCalculos.AcertarDecimais(valor, 2, ctx).toPlainString());
    }

    private static PedidoProdutos item(int quantidade, String tabelaUnit, String total, boolean promocao) {
        PedidoProdutos i = new PedidoProdutos();
        i.CODIGO = 0;
        i.QUANTIDADE_UNIT = new BigDecimal(quantidade);
        i.PRECO_TABELA_UNIT = new BigDecimal(tabelaUnit);
        i.VALOR_TOTAL_ITEM = new BigDecimal(total);
        // The unit sale price is derived from the total at four places, half-up; for example 27.00
        // / 3 = 9.0000 and 12.00 / 1 = 12.0000.
        i.PRECO_VENDA_UNIT = i.VALOR_TOTAL_ITEM.divide(i.QUANTIDADE_UNIT, 4, BigDecimal.ROUND_HALF_UP);
        // The discount, surcharge and percentage fields start at zero, so any non-zero value read
        // after the call was set by the calculation.
        i.PERC_DESCONTO1 = BigDecimal.ZERO;
        i.VALOR_DESCONTO_ITEM = BigDecimal.ZERO;
        i.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;
        i.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
        i.ITEM_PROMOCAO_NORMAL = promocao;
        return i;
    }

    /** total: the order total with its own discount/surcharge (descAcres, negative for a discount) applied. */
    private static Pedido pedido(String total, String descAcres, PedidoProdutos... itens) {
        Pedido p = new Pedido();
        p.NUMERO = "1";
        p.TOTAL = new BigDecimal(total);
        p.VALOR_DESC_ACRESCIMO = new BigDecimal(descAcres);
        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list.
        p.ITENS_PEDIDOS = new ArrayList<>(Arrays.asList(itens));
        return p;
    }

    /** Item totals as given, and their sum equal to the order total to the cent. */
    private static void assertTotais(Pedido r, String... totais) {
        List<String> obtidos = new ArrayList<>();
        BigDecimal soma = BigDecimal.ZERO;
        for (PedidoProdutos i : r.ITENS_PEDIDOS) {
            // ROUND_UNNECESSARY throws ArithmeticException when a total has non-zero digits past
            // the cent, so this line also checks that every item was locked to cents.
            obtidos.add(i.VALOR_TOTAL_ITEM.setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString());
            soma = soma.add(i.VALOR_TOTAL_ITEM);
        }
        assertEquals(Arrays.asList(totais), obtidos);
        // compareTo ignores scale, so a total of 29.00 equals a sum of 29.0000.
        assertEquals(0, r.TOTAL.compareTo(soma));
    }
}
