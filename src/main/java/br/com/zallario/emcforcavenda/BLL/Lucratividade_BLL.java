/*
 * Computes profitability percentages for order items and catalog products from sale price, cost
 * and percentage rates for taxes and operating cost. Each entry point first maps a PEDIDO_PRODUTOS
 * or PRODUTO into a LUCRATIVIDADE record with a gross margin in EMCLUCRO. CalcularTributosProduto
 * then fills that same record with tax amounts, operating cost, IRPJ/CSLL and net profit. For a
 * whole order, the item values are summed and a net percentage is derived from the totals.
 * AliquotaTribResultado1 supplies the IRPJ/CSLL rate; it reloads the configuration on every call
 * and branches on the configured tax option.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.LUCRATIVIDADE;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Lucratividade_BLL extends BaseClass_BLL {

    public Lucratividade_BLL(Context context){
        super(context);
    }

    /**
     * Net profit of one order item in percent points, where 12.5 means 12.5%. LUCRO_LIQUIDO is
     * only computed when the item's TOTAL_ITEM is positive.
     */
    public BigDecimal ValorApuradoLucratividadeItemLucratividade1(PEDIDO_PRODUTOS pedidoProduto) {
        LUCRATIVIDADE lucratividade = RetornaItemDadosLucratividadePedido1(pedidoProduto);

        lucratividade = CalcularTributosProduto(lucratividade);

        return lucratividade.getLUCRO_LIQUIDO();
    }

    /**
     * Same as the order-item overload, but for a catalog product sold as one package at its list
     * price with no discount.
     */
    public BigDecimal ValorApuradoLucratividadeItemLucratividade1(PRODUTO produto) {
        LUCRATIVIDADE lucratividade = RetornaItemDadosLucratividadePedido1(produto);

        lucratividade = CalcularTributosProduto(lucratividade);

        return lucratividade.getLUCRO_LIQUIDO();
    }
    /**
     * Order-level net profit percentage. An empty list returns 0, a single item returns its
     * PERC_LUCRO_LIQUIDO times 100, and two or more items are summed.
     */
    public BigDecimal ValorApuradoLucratividadePedido1(List<PEDIDO_PRODUTOS> pedidoProdutos) {
        List<LUCRATIVIDADE> lista = new ArrayList<>();

        for (PEDIDO_PRODUTOS pedidoProduto : pedidoProdutos) {
            lista.add(RetornaItemDadosLucratividadePedido1(pedidoProduto));
        }

        lista = CalcularDadosLucrativiade(lista);

        if (lista.size() > 0) {
            if (lista.size() > 1) {
                BigDecimal totItem = BigDecimal.ZERO;
                BigDecimal precoMedioTotal = BigDecimal.ZERO;
                BigDecimal valTributos = BigDecimal.ZERO;
                BigDecimal custoOperacao = BigDecimal.ZERO;
                BigDecimal lucroBruto = BigDecimal.ZERO;
                BigDecimal lucroLiquido = BigDecimal.ZERO;
                BigDecimal valorIrpjCslPositivo = BigDecimal.ZERO;
                BigDecimal valorIrpjCslNegativo = BigDecimal.ZERO;

                // Cost per item is PRECO_MEDIO (cost of one package) times the package quantity. A
                // null gross profit is left out of lucroBruto only. Positive IRPJ/CSLL amounts are
                // summed apart from zero or negative ones.
                for (LUCRATIVIDADE lucratividade : lista){
                    totItem = totItem.add(lucratividade.getTOTAL_ITEM());
                    precoMedioTotal = precoMedioTotal.add(lucratividade.getPRECO_MEDIO().multiply(lucratividade.getQUANTIDADE1()));
                    valTributos = valTributos.add(lucratividade.getTOTAL_TRIBUTOS());
                    custoOperacao = custoOperacao.add(lucratividade.getTOT_DESPESAS());
                    if (lucratividade.getTOT_LUCRO_BRUTO() != null)
                        lucroBruto = lucroBruto.add(lucratividade.getTOT_LUCRO_BRUTO());

                    if (lucratividade.getVALOR_IRPJ_CSLL().compareTo(BigDecimal.ZERO) > 0)
                        valorIrpjCslPositivo = valorIrpjCslPositivo.add(lucratividade.getVALOR_IRPJ_CSLL());
                    else
                        valorIrpjCslNegativo = valorIrpjCslNegativo.add(lucratividade.getVALOR_IRPJ_CSLL());
                }

                BigDecimal valorIrpjCsl = BigDecimal.ZERO;

                // The combined IRPJ/CSLL enters the net result only when the positive and negative
                // sums together are above zero; otherwise valorIrpjCsl stays 0.
                if (valorIrpjCslPositivo.add(valorIrpjCslNegativo).compareTo(BigDecimal.ZERO) > 0)
                    valorIrpjCsl = valorIrpjCslPositivo.add(valorIrpjCslNegativo);
                else{
                    if (lucroLiquido.compareTo(BigDecimal.ZERO) < 0)
                        valorIrpjCslPositivo.multiply(new BigDecimal(-1));
                }

                //LUCRO LIQUIDO EM VALORES
                if (totItem.compareTo(BigDecimal.ZERO) > 0){
                    lucroLiquido = totItem.subtract(precoMedioTotal.add(UtilCalculos.ArredondarPadraoEMC1(valTributos, 2).add(custoOperacao.add(valorIrpjCsl))));

                    //RETORNAR O %
                    lucroLiquido = totItem.subtract(precoMedioTotal.add(valTributos).add(custoOperacao).add(valorIrpjCsl));

                    // Net share of the total, divided at 4 decimals; a total of zero or less
                    // returns 0 instead. Example: total 200, cost 120, taxes 20, operating cost 10
                    // and IRPJ/CSLL 0 give 50 / 200 = 0.2500, which becomes 25.0000 below.
                    lucroLiquido = lucroLiquido.divide(totItem, 4, BigDecimal.ROUND_HALF_UP);

                    lucroLiquido = lucroLiquido.multiply(new BigDecimal(100));

                    return lucroLiquido;
                }
                else
                    return BigDecimal.ZERO;
            }
            else
                return lista.get(0).getPERC_LUCRO_LIQUIDO().multiply(new BigDecimal(100));
        }
        else
            return BigDecimal.ZERO;
    }

    /**
     * A null or zero QTD_FRACIONADO is replaced by 1 on the caller's own item, so the cost
     * multiplication below never uses null or zero.
     */
    private LUCRATIVIDADE RetornaItemDadosLucratividadePedido1(PEDIDO_PRODUTOS pedidoProduto) {
        if (pedidoProduto.getQTD_FRACIONADO() == null || pedidoProduto.getQTD_FRACIONADO().compareTo(BigDecimal.ZERO) == 0)
            pedidoProduto.setQTD_FRACIONADO(BigDecimal.ONE);

        LUCRATIVIDADE lucratividade = new LUCRATIVIDADE();
        lucratividade.setID(pedidoProduto.getID());
        lucratividade.setCODIGO_ITEM(pedidoProduto.getPRODUTO());
        lucratividade.setTIPO_ITEM("P");
        lucratividade.setPRECOVENDA(pedidoProduto.getPRECO_VENDA_EMBALAGEM());
        // Profitability is measured on the value before discount or surcharge when that value is
        // positive. Otherwise the item's current TOTAL_ITEM is used.
        lucratividade.setTOTAL_ITEM(pedidoProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null && pedidoProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM().compareTo(BigDecimal.ZERO) > 0 ? pedidoProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() : pedidoProduto.getTOTAL_ITEM());
        lucratividade.setSTATUS_PEDIDO("");
        lucratividade.setPRODUTO(pedidoProduto.getPRODUTO());
        lucratividade.setDESCRICAO(pedidoProduto.getDESCRICAO_EXIBICAO());
        lucratividade.setQUANTIDADE1(pedidoProduto.getQUANTIDADE_EMBALAGEM());
        lucratividade.setQTD_FRACAO1(pedidoProduto.getQTD_FRACIONADO());
        lucratividade.setVLR_ANT_DESC_ACRESC_PROD(pedidoProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM());
        lucratividade.setPRECO_MEDIO(pedidoProduto.getPRECOCUSTO().multiply(pedidoProduto.getQTD_FRACIONADO()));
        // The discount is kept as a fraction: 15 becomes 0.1500.
        lucratividade.setDESCONTO_EXIBIR(pedidoProduto.getDESCONTO().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
        lucratividade.setMARGEM_LUCRO(pedidoProduto.getMARGEM_LUCRO_SUBS());
        lucratividade.setDESC_ACRES_PRODUTO(pedidoProduto.getDESC_ACRES_PRODUTO());
        // Gross margin over TOTAL_ITEM; a zero TOTAL_ITEM gives a margin of 0. Example: total 100,
        // package cost 30, quantity 2 gives (100 - 60) / 100 = 40.0000.
        if (pedidoProduto.getTOTAL_ITEM().compareTo(BigDecimal.ZERO) != 0)
            lucratividade.setEMCLUCRO(pedidoProduto.getTOTAL_ITEM().subtract(lucratividade.getPRECO_MEDIO().multiply(lucratividade.getQUANTIDADE1())).divide(pedidoProduto.getTOTAL_ITEM(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)));
        else
            lucratividade.setEMCLUCRO(BigDecimal.ZERO);
        lucratividade.setTRIB_ESTADUAL_SEBRAE(pedidoProduto.getTRIB_ESTADUAL_SEBRAE());
        lucratividade.setTRIB_FEDERAL_SEBRAE(pedidoProduto.getTRIB_FEDERAL_SEBRAE());
        lucratividade.setCUSTOS_OPERA_SEBRAE(pedidoProduto.getCUSTOS_OPERA_SEBRAE());

        return lucratividade;
    }


    /**
     * A null or zero QTD_FRACAO is set to 1 on the caller's product. The record is treated as one
     * package at list price, with no discount and margin 0.
     */
    private LUCRATIVIDADE RetornaItemDadosLucratividadePedido1(PRODUTO produto) {
        LUCRATIVIDADE lucratividade = new LUCRATIVIDADE();

        if (produto.getQTD_FRACAO() == null || produto.getQTD_FRACAO().compareTo(BigDecimal.ZERO) == 0)
            produto.setQTD_FRACAO(BigDecimal.ONE);

        lucratividade.setCODIGO_ITEM(produto.getCODIGO());
        lucratividade.setTIPO_ITEM("P");
        lucratividade.setPRECOVENDA(produto.getPRECOVENDA());
        lucratividade.setTOTAL_ITEM(produto.getPRECOVENDA());
        lucratividade.setSTATUS_PEDIDO("");
        lucratividade.setPRODUTO(produto.getCODIGO());
        lucratividade.setDESCRICAO(produto.getDESCRICAO());
        lucratividade.setQUANTIDADE1(BigDecimal.ONE);
        lucratividade.setQTD_FRACAO1(produto.getQTD_FRACAO());
        lucratividade.setVLR_ANT_DESC_ACRESC_PROD(produto.getPRECOVENDA());
        lucratividade.setPRECO_MEDIO(produto.getPRECOCUSTO().multiply(produto.getQTD_FRACAO()));
        lucratividade.setDESCONTO_EXIBIR(BigDecimal.ZERO);
        lucratividade.setMARGEM_LUCRO(BigDecimal.ZERO);
        lucratividade.setDESC_ACRES_PRODUTO("N");

        // Gross margin on the sale price, or 0 when the price is not positive. Example: price 50,
        // unit cost 10 and fraction 3 give (50 - 30) / 50 = 0.4000, then 40.0000.
        if (produto.getPRECOVENDA().compareTo(BigDecimal.ZERO) > 0)
            lucratividade.setEMCLUCRO(produto.getPRECOVENDA().subtract(lucratividade.getPRECO_MEDIO()).divide(produto.getPRECOVENDA(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)));
        else
            lucratividade.setEMCLUCRO(BigDecimal.ZERO);

        lucratividade.setTRIB_ESTADUAL_SEBRAE(produto.getTRIB_ESTADUAL_SEBRAE());
        lucratividade.setTRIB_FEDERAL_SEBRAE(produto.getTRIB_FEDERAL_SEBRAE());
        lucratividade.setCUSTOS_OPERA_SEBRAE(produto.getCUSTOS_OPERA_SEBRAE());

        return lucratividade;
    }

    /**
     * The list returned is the same list, with each record updated in place, because
     * CalcularTributosProduto changes and returns the very object it receives.
     */
    private List<LUCRATIVIDADE> CalcularDadosLucrativiade(List<LUCRATIVIDADE> lista){
        for (LUCRATIVIDADE lucratividade : lista)
            lucratividade = CalcularTributosProduto(lucratividade);

        return lista;
    }
    /**
     * Each rate field is a percentage of TOTAL_ITEM, divided by 100 at 4 decimals. Example: total
     * 100 with a state rate of 18 gives 18.0000.
     */
    private LUCRATIVIDADE CalcularTributosProduto(LUCRATIVIDADE item) {
        //CALCULA OS TRIBUTOS ESTADUAIS
        item.setTOT_TRIBUTOS_EST(item.getTOTAL_ITEM().multiply(item.getTRIB_ESTADUAL_SEBRAE()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));

        //CALCULA OS TRIBUTOS FEDERAIS
        item.setTOT_TRIBUTOS_FED(item.getTOTAL_ITEM().multiply(item.getTRIB_FEDERAL_SEBRAE()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));

        //SOMA TODOS OS TRIBUTOS
        item.setTOTAL_TRIBUTOS(item.getTOT_TRIBUTOS_EST().add(item.getTOT_TRIBUTOS_FED()));

        // CALCULA O CUSTO DA OPERACAO
        item.setTOT_DESPESAS(item.getTOTAL_ITEM().multiply(item.getCUSTOS_OPERA_SEBRAE()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
        BigDecimal custoOperacao = item.getTOT_DESPESAS();
        BigDecimal valorIrpjCsl = BigDecimal.ZERO;

        // A second instance built from the inherited context supplies the IRPJ/CSLL rate. Passing
        // true lets that rate come back negative.
        BigDecimal aliquota = new Lucratividade_BLL(context).AliquotaTribResultado1(item.getTOTAL_ITEM(), item.getPRECO_MEDIO_TOTAL(), item.getTRIB_FEDERAL_SEBRAE(), item.getTRIB_ESTADUAL_SEBRAE(), item.getCUSTOS_OPERA_SEBRAE(), true);

        // A positive rate is applied to the total and rounded to 2 places: rate 3.4 on total 500
        // gives 17.0000, then 17.00. A zero or negative rate is replaced by 0.
        if (aliquota.compareTo(BigDecimal.ZERO) > 0) {
            valorIrpjCsl = UtilCalculos.ArredondarPadraoEMC1(aliquota.multiply(item.getTOTAL_ITEM()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP), 2);

            item.setVALOR_IRPJ_CSLL(valorIrpjCsl);
        } else {
            aliquota = BigDecimal.ZERO;
            item.setVALOR_IRPJ_CSLL(valorIrpjCsl);
        }

        //RETORNAR O LUCRO LIQUIDO
        if (item.getTOTAL_ITEM().compareTo(BigDecimal.ZERO) > 0) {
            // Tax share is taken off the gross margin: margin 40 with taxes of 18 on a total of
            // 100 leaves 22.
            item.setEMCLUCRO(item.getEMCLUCRO().subtract(item.getTOTAL_TRIBUTOS().divide(item.getTOTAL_ITEM(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))));
            item.setTOT_LUCRO_BRUTO(item.getTOTAL_ITEM().multiply(item.getEMCLUCRO().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)));

            item.setLUCRO_LIQUIDO(item.getEMCLUCRO().subtract(UtilCalculos.TruncarDecimais(custoOperacao.add(item.getVALOR_IRPJ_CSLL()).divide(item.getTOTAL_ITEM(), 4, BigDecimal.ROUND_HALF_UP), 4).multiply(new BigDecimal(100))));

            item.setLUCRO_LIQUIDO(item.getPRECOVENDA().subtract(item.getPRECO_MEDIO()).divide(item.getPRECOVENDA(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)));
            // Net percent is the margin over sale price minus the state, federal, IRPJ/CSLL and
            // operating-cost rates, all in percent points. Example: price 100 and cost 60 give 40;
            // rates 12, 6, 3 and 2 leave 17.
            item.setLUCRO_LIQUIDO(item.getLUCRO_LIQUIDO().subtract(item.getTRIB_ESTADUAL_SEBRAE().add(item.getTRIB_FEDERAL_SEBRAE().add(aliquota.add(item.getCUSTOS_OPERA_SEBRAE())))));

            // Money value of the net profit: the total times the net percent divided by 100 at 6
            // decimals.
            item.setTOT_LUCRO_LIQUIDO(item.getTOTAL_ITEM().multiply(item.getLUCRO_LIQUIDO().divide(new BigDecimal(100), 6, BigDecimal.ROUND_HALF_UP)));
        }

        return item;
    }

    /**
     * Returns the IRPJ plus CSLL rate in percent points. When the configured tax option contains
     * "REAL", the rate is computed from the item's own net margin; any other option gives a fixed
     * rate from configuration. The Total parameter is reused as the working value.
     */
    public BigDecimal AliquotaTribResultado1(BigDecimal Total, BigDecimal PrecoMedio, BigDecimal TotTribFed, BigDecimal TotTribEst, BigDecimal CustoOperacao, boolean PermiteNegativo) {
        CONFIGURACAO conf = new Configuracao_BLL(context).BuscarConfiguracao();
        BigDecimal aliquota = BigDecimal.ZERO;

        String OPCAO_IMPOSTO = conf.getOPCAO_IMPOSTO().toUpperCase();

        if (OPCAO_IMPOSTO.contains("REAL")) {

            //RETORNAR O LUCRO LIQUIDO
            if (Total.compareTo(BigDecimal.ZERO) > 0) {
                // Example: total 100 and cost 60 give 40.0000. Subtracting rates of 10 and 5
                // leaves 25, and IRPJ 15 plus CSLL 9 gives 25 × 0.2400 = 6.00.
                Total = Total.subtract(PrecoMedio).divide(Total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));

                Total = Total.subtract(TotTribEst.add(TotTribFed));
                Total = Total.subtract(CustoOperacao);

                //MULTIPLICA O LUCRO LIQUIDO PELO PERCENTUAL DE IRPJ E CSLL
                Total = Total.multiply((conf.getTRIB_IRPJ().add(conf.getTRIB_CSLL()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)));

                Total = UtilCalculos.ArredondarPadraoEMC1(Total, 2);
            } else
                Total = BigDecimal.ZERO;

            // A negative result is kept only when PermiteNegativo is true.
            if (!PermiteNegativo && Total.compareTo(BigDecimal.ZERO) < 0)
                Total = BigDecimal.ZERO;

            aliquota = Total;
        } else {
            //CALCULA VALOR FIXO QUANDO NAO E LUCRO REAL
            BigDecimal IRPJ = UtilCalculos.ArredondarPadraoEMC1(conf.getIMP_IRPJ().multiply(conf.getTRIB_IRPJ()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP), 2);
            BigDecimal CSLL = conf.getIMP_CSLL1().multiply(conf.getTRIB_CSLL()).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP);

            aliquota = UtilCalculos.ArredondarPadraoEMC1(IRPJ.add(CSLL), 2);
        }

        return aliquota;
    }

}
