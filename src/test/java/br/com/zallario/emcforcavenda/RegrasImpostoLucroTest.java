/*
 * Checks the tax amounts of CalculoImposto_BLL and the profit figures of Lucratividade_BLL under
 * Robolectric. semear stores one configuration and the company before each test. The tests then
 * insert federations, ST protocol rows, TIPI rows and products through the same BLL classes, and
 * compare the results with hand-worked numbers. zeros first sets every BigDecimal of a new entity
 * to zero, so only the fields a test sets carry amounts. The profit tests hand their entities
 * straight to the BLL, and the configuration field lets a test switch the tax option and store it
 * again.
 */
package br.com.zallario.emcforcavenda;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import br.com.zallario.emcforcavenda.BLL.CalculoImposto_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.Federacoes_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.ProtocoloStCest_BLL;
import br.com.zallario.emcforcavenda.BLL.ProtocoloStUf_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaTipiUF_BLL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.FEDERACOES;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_CEST;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;
import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;

/**
 * Tax (IPI, ST, FCP) and profit rules the order jobs rest on. Rows are
 * seeded through the app's own BLL inserts; the company is in SP, in the normal regime (CRT 3) and
 * an IPI contributor.
 */
@RunWith(RobolectricTestRunner.class)
public class RegrasImpostoLucroTest {

    private Context ctx;
    /**
     * Kept as a field so a test can change OPCAO_IMPOSTO and write the same row, ID 1, back with
     * UpdateConfiguracao.
     */
    private CONFIGURACAO conf;

    @Before
    public void semear() {
        ctx = RuntimeEnvironment.getApplication();
        conf = zeros(new CONFIGURACAO());
        conf.setID(1);
        conf.setDATA_ATUALIZACAO(new Date());
        conf.setCOD_EQUIPAMENTO("1");
        conf.setIMPOSTO_CRT(3);
        conf.setCONTRIBUINTE_IPI("S");
        conf.setOPCAO_IMPOSTO("PRESUMIDO");
        // With these rates the presumed IRPJ/CSLL charge is 8 × 15 % + 12 × 9 % = 1.20 + 1.08 =
        // 2.28 % of the sale, used by both profit tests.
        conf.setIMP_IRPJ(new BigDecimal("8"));
        conf.setTRIB_IRPJ(new BigDecimal("15"));
        conf.setIMP_CSLL1(new BigDecimal("12"));
        conf.setTRIB_CSLL(new BigDecimal("9"));
        new Configuracao_BLL(ctx).InsertConfiguracao(conf);

        EMPRESA empresa = new EMPRESA();
        empresa.setCHAVE("1");
        // SP is the origin; a sale to SP is internal, while the RJ test goes through the protocol
        // and TIPI rows.
        empresa.setESTADO("SP");
        new Empresa_BLL(ctx).InsertEmpresa(empresa);
    }

    @Test
    public void impostosDentroDoEstadoSeguemCstEAtacado() {
        // SP gets interstate rate 18 and FCP 2; every federation row has internal rate 18.
        federacao(35, "SP", "18", "2");
        produto("P10", "010", "11111111");
        produto("P60", "060", "11111111");
        // Wholesale worked: 88 × 1.4 = 123.2, × 18 % = 22.176, less 80 × 18 % = 14.40 gives 7.776,
        // × 3 = 23.328 shown as 23.33; FCP 2.464 × 3 = 7.392 shown as 7.39.
        CalculoImposto_BLL bll = new CalculoImposto_BLL(ctx);

        // 100 + IPI 10% = 110; ST base 110 x 1.4 = 154; ST 154 x 18% - 100 x 18% = 9.72; FCP 154 x 2% = 3.08
        assertImposto(bll.RetornaImpostoProduto("P10", BigDecimal.ZERO, BigDecimal.ONE, "SP", false), "10.00", "9.72", "3.08", "22.80");
        // wholesale 80: IPI 8; ST 88 x 1.4 x 18% - 14.40 = 7.776; FCP 123.2 x 2% = 2.464; 3 units
        assertImposto(bll.RetornaImpostoProduto("P10", BigDecimal.ZERO, new BigDecimal("3"), "SP", true), "24.00", "23.33", "7.39", "54.72");
        // CST 60 has no ST here, so no FCP either
        assertImposto(bll.RetornaImpostoProduto("P60", BigDecimal.ZERO, BigDecimal.ONE, "SP", false), "10.00", "0.00", "0.00", "10.00");
    }

    @Test
    public void impostosParaOutroEstadoVemDoProtocoloEDaTipi() {
        federacao(33, "RJ", "12", "1");
        PROTOCOLO_ST_UF uf = new PROTOCOLO_ST_UF();
        uf.setCODIGO_PROTOCOLO_ST(7);
        uf.setUF("RJ");
        // The UF row ties RJ to protocol 7, and the CEST row under protocol 7 matches the
        // products' CEST 0100100 with MVA 50 and ST rate 20.
        new ProtocoloStUf_BLL(ctx).InsertProtocoloStUf(uf);
        PROTOCOLO_ST_CEST cest = new PROTOCOLO_ST_CEST();
        cest.setCODIGO_PROTOCOLO_ST(7);
        cest.setCOD_CEST("0100100");
        cest.setCEST_MVA(new BigDecimal("50"));
        cest.setALQ_ST1(new BigDecimal("20"));
        cest.setREDUCAO_BASE(BigDecimal.ZERO);
        new ProtocoloStCest_BLL(ctx).InsertProtocoloStCest(cest);
        TABELA_TIPI_UF tipi = new TABELA_TIPI_UF();
        tipi.setNCM("11111111");
        tipi.setUF("RJ");
        tipi.setALQ_FCP(new BigDecimal("2"));
        // The TIPI row matches CLASSE_IPI 11111111 and RJ, so P10 takes FCP 2 %, while SEMTIPI
        // with 22222222 falls back to RJ's 1 %.
        new TabelaTipiUF_BLL(ctx).InsertTabelaTipiUF(tipi);
        produto("P10", "010", "11111111");
        produto("SEMTIPI", "010", "22222222");
        // The base uses the protocol MVA of 50 rather than the product's 40, and the own ICMS uses
        // RJ's 12 % interstate rate; totals are 10 + 21 + 3.30 = 34.30 and 10 + 21 + 1.65 = 32.65.
        CalculoImposto_BLL bll = new CalculoImposto_BLL(ctx);

        // ST base 110 x 1.5 = 165; ST 165 x 20% - 100 x 12% = 21; FCP from the TIPI row: 165 x 2% = 3.30
        assertImposto(bll.RetornaImpostoProduto("P10", BigDecimal.ZERO, BigDecimal.ONE, "RJ", false), "10.00", "21.00", "3.30", "34.30");
        // no TIPI row for the NCM: the state's FCP, 165 x 1% = 1.65
        assertImposto(bll.RetornaImpostoProduto("SEMTIPI", BigDecimal.ZERO, BigDecimal.ONE, "RJ", false), "10.00", "21.00", "1.65", "32.65");
    }

    @Test
    public void lucroLiquidoDescontaTributosCustoEIrpjCsllConformeOpcao() {
        // The profit entities are passed in directly and never stored.
        Lucratividade_BLL bll = new Lucratividade_BLL(ctx);
        // price 100, cost 60: 40% less state 5, federal 6, operating 4 and the fixed rate
        // round(8 x 15%) + 12 x 9% = 1.20 + 1.08 = 2.28
        assertEquals(0, new BigDecimal("22.72").compareTo(bll.ValorApuradoLucratividadeItemLucratividade1(produtoLucro("60"))));

        conf.setOPCAO_IMPOSTO("LUCRO REAL");
        // The same BLL instance then gives a different result, so the option is read from the
        // stored configuration on each call.
        new Configuracao_BLL(ctx).UpdateConfiguracao(conf);
        // real profit: (40 - 11 - 4) x (15 + 9)% = 6.00
        assertEquals(0, new BigDecimal("19.00").compareTo(bll.ValorApuradoLucratividadeItemLucratividade1(produtoLucro("60"))));
        // cost 95: (5 - 15) x 24% is negative, so the rate counts as 0: 5 - 15 = -10
        assertEquals(0, new BigDecimal("-10.00").compareTo(bll.ValorApuradoLucratividadeItemLucratividade1(produtoLucro("95"))));
    }

    @Test
    public void lucroDoPedidoSomaOsItensAntesDoPercentual() {
        // totals 200 (2 x cost 60) and 100 (1 x cost 50): 300 - 170 - taxes 33 - costs 12 - IRPJ/CSLL
        // (4.56 + 2.28) = 78.16, / 300 = 0.2605
        BigDecimal r = new Lucratividade_BLL(ctx).ValorApuradoLucratividadePedido1(Arrays.asList(itemLucro("2", "200", "60"), itemLucro("1", "100", "50")));
        assertEquals(0, new BigDecimal("26.05").compareTo(r));
        // a free item with no cost adds nothing
        r = new Lucratividade_BLL(ctx).ValorApuradoLucratividadePedido1(Arrays.asList(itemLucro("2", "200", "60"), itemLucro("1", "100", "50"), itemLucro("1", "0", "0")));
        assertEquals(0, new BigDecimal("26.05").compareTo(r));
    }

    private void federacao(int codigo, String uf, String interestadual, String fcp) {
        FEDERACOES f = new FEDERACOES();
        // The internal rate is fixed at 18; only the interstate and FCP rates vary between states.
        f.setCODIGO_UF(codigo);
        f.setSIGLA_UF(uf);
        f.setALQ_INTERNA(new BigDecimal("18"));
        f.setALQ_INTERESTADUAL1(new BigDecimal(interestadual));
        f.setALQ_FCP(new BigDecimal(fcp));
        new Federacoes_BLL(ctx).InsertFederacoes(f);
    }

    private void produto(String codigo, String cst, String ncm) {
        // Every product has price 100, wholesale 80, IPI 10 %, ST margin 40 %, ST and own ICMS 18
        // % and CEST 0100100; only code, CST and the NCM in CLASSE_IPI vary.
        PRODUTO p = zeros(new PRODUTO());
        p.setCODIGO(codigo);
        p.setDESCRICAO(codigo);
        p.setPRECOVENDA(new BigDecimal("100"));
        p.setPRECO_VENDA_ATACADO(new BigDecimal("80"));
        p.setALIQUOTA_IPI(new BigDecimal("10"));
        p.setMARGEM_LUCRO_SUBS(new BigDecimal("40"));
        p.setTAXA_ICMS_SUBS(new BigDecimal("18"));
        p.setALIQUOTA_ICMS(new BigDecimal("18"));
        p.setCST_SAIDA(cst);
        p.setCLASSE_IPI(ncm);
        p.setCOD_CEST("0100100");
        new Produto_BLL(ctx)._InsertProduto(p);
    }

    private static PRODUTO produtoLucro(String custo) {
        PRODUTO p = zeros(new PRODUTO());
        // Always code L with price 100 and tributes 5, 6 and 4, so the profit varies with the cost
        // alone.
        p.setCODIGO("L");
        p.setPRECOVENDA(new BigDecimal("100"));
        p.setPRECOCUSTO1(new BigDecimal(custo));
        p.setTRIB_ESTADUAL_SEBRAE(new BigDecimal("5"));
        p.setTRIB_FEDERAL_SEBRAE(new BigDecimal("6"));
        p.setCUSTOS_OPERA_SEBRAE(new BigDecimal("4"));
        return p;
    }

    private static PEDIDO_PRODUTOS itemLucro(String quantidade, String total, String custo) {
        PEDIDO_PRODUTOS i = zeros(new PEDIDO_PRODUTOS());
        i.setPRODUTO("L");
        i.setQUANTIDADE_EMBALAGEM(new BigDecimal(quantidade));
        // The unit price is 100 for every item; the total is given separately and can differ from
        // quantity times price.
        i.setPRECO_VENDA_EMBALAGEM(new BigDecimal("100"));
        i.setTOTAL_ITEM(new BigDecimal(total));
        i.setPRECOCUSTO(new BigDecimal(custo));
        i.setTRIB_ESTADUAL_SEBRAE(new BigDecimal("5"));
        i.setTRIB_FEDERAL_SEBRAE(new BigDecimal("6"));
        i.setCUSTOS_OPERA_SEBRAE(new BigDecimal("4"));
        return i;
    }

    private static void assertImposto(IMPOSTO_PRODUTO i, String ipi, String st, String fcp, String total) {
        // setScale(2) with no rounding mode throws ArithmeticException if a value needs rounding,
        // so the amounts must come back at cent precision; the four are compared as one list so a
        // failure shows them all.
        assertEquals(Arrays.asList(ipi, st, fcp, total), Arrays.asList(i.getVALOR_IMPOSTO_IPI().setScale(2).toPlainString(),
                i.getVALOR_IMPOSTO_ICMS_ST().setScale(2).toPlainString(), i.getVALOR_IMPOSTO_FCP().setScale(2).toPlainString(),
                i.getVALOR_IMPOSTO_TOTAL1().setScale(2).toPlainString()));
    }

    /** Every BigDecimal setter of an entity set to zero, so the inserts find no null amount. */
    private static <T> T zeros(T entidade) {
        try {
            // getMethods lists public methods, inherited ones included; only one-argument setters
            // taking exactly BigDecimal are called.
            for (Method m : entidade.getClass().getMethods())
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == BigDecimal.class)
                    m.invoke(entidade, BigDecimal.ZERO);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test rather than leaving amounts null.
            throw new AssertionError(e);
        }
        return entidade;
    }
}
