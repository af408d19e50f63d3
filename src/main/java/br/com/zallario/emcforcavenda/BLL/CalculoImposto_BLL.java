/*
 * Computes per-item Brazilian tax amounts (IPI, ICMS, ICMS-ST and FCP) for sale orders, for both
 * retail and wholesale prices. The constructor caches the company's CRT, its IPI-contributor flag
 * and its state. CalculaImpostosRegraProcGestao loads a product and picks one of three float-based
 * paths: same state with CRT 3 keyed by CST_SAIDA, same state with any other CRT keyed by CSOSN,
 * or another state using protocol and federation rates. RetornaImpostoProduto and CalculaImpostos1
 * feed it a price, then scale its per-unit results by quantity and round them. CalculaImpostos_old
 * follows a separate BigDecimal path through CalculaSituacao01 to 04, reading the cached fields
 * and the rates stored on each order item.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.ENT.CALCULO_IMPOSTO;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.FEDERACOES;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_CEST;
import br.com.zallario.emcforcavenda.ENT.PROTOCOLO_ST_UF;
import br.com.zallario.emcforcavenda.ENT.TABELA_TIPI_UF;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every helper BLL created here receives the inherited context field, so one instance must not
 * outlive the context it was built with.
 */
public class CalculoImposto_BLL extends BaseClass_BLL {

    /**
     * Starts at -1 and is replaced in the constructor. Only CalculaImpostos_old reads it; a value
     * other than 1, 2 or 3 there leaves every same-state item at zero tax.
     */
    private int IMPOSTO_CRT = -1;
    /**
     * Stored in upper case so CalculaImpostos_old can compare it with the client's upper-cased
     * state without regard to case.
     */
    private String ESTADO_EMPRESA = "";
    /**
     * True only when the configuration flag is exactly "S". It gates IPI in both the float path
     * and the BigDecimal path.
     */
    private boolean CONTRIBUINTE_IPI = false;

    /**
     * Reads the company and configuration records once. Both records, their state and their IPI
     * flag must be present; a null in any of them throws NullPointerException here.
     */
    public CalculoImposto_BLL( Context context ) {
        super( context );

        Empresa_BLL EmpresaBLL = new Empresa_BLL( context );
        Configuracao_BLL ConfiguracaoBLL = new Configuracao_BLL( context );

        EMPRESA empresa = EmpresaBLL.BuscarEmpresa();
        CONFIGURACAO configuracao = ConfiguracaoBLL.BuscarConfiguracao();

        IMPOSTO_CRT = configuracao.getIMPOSTO_CRT();
        CONTRIBUINTE_IPI = configuracao.getCONTRIBUINTE_IPI().equals("S");
        ESTADO_EMPRESA = empresa.getESTADO().toUpperCase();
    }

    /**
     * Returns a CALCULO_IMPOSTO whose fields keep their defaults when no product matches
     * codProduto. A positive precoDigitado replaces both the catalog retail price and the catalog
     * wholesale price; zero or a negative value keeps the catalog prices. All arithmetic is float,
     * so BigDecimal catalog values lose precision through floatValue.
     */
    public CALCULO_IMPOSTO CalculaImpostosRegraProcGestao ( String codProduto, String ufDestino, float precoDigitado ) {

        CALCULO_IMPOSTO calculoImpostos = new CALCULO_IMPOSTO();

        Produto_BLL produtoBLL = new Produto_BLL( context );

        // Looks the product up by code alone; the other arguments are passed as null and false.
        PRODUTO produto = produtoBLL.BuscarProduto( null, false, codProduto, null );

        if ( produto != null ) {

            String codigoProduto = produto.getCODIGO();

            // For example, precoDigitado 0 takes PRECOVENDA and PRECO_VENDA_ATACADO from the
            // product, while 12.5 sets both prices to 12.5.
            float precoVenda = precoDigitado > 0 ? precoDigitado : produto.getPRECOVENDA().floatValue();
            float precoVendaAtacado = precoDigitado > 0 ? precoDigitado : produto.getPRECO_VENDA_ATACADO().floatValue();

            String CST_SAIDA = produto.getCST_SAIDA();
            String CSOSN = produto.getCSOSN();
            float MARGEM_LUCRO_SUBS = produto.getMARGEM_LUCRO_SUBS().floatValue();
            float TAXA_ICMS_SUBS = produto.getTAXA_ICMS_SUBS().floatValue();
            float aliquotaICMS = produto.getALIQUOTA_ICMS().floatValue();
            float taxaReducaoSaida = produto.getTAXA_REDUCAO_SAIDA().floatValue();
            float aliquotaIPI = produto.getALIQUOTA_IPI().floatValue();
            // FCP rate starts at 0 and is filled later, from the TIPI row when it has an NCM,
            // otherwise from the destination federation.
            float alqFCP = 0;
            String codigoCEST = produto.getCOD_CEST();
            String codigoIPI = produto.getCLASSE_IPI();

            float precoVendaComIPI = precoVenda;
            float precoVendaAtacadoComIPI = precoVendaAtacado;

            // IPI is added only for an IPI contributor with a positive rate. Example: price 100 at
            // 10% gives base 100, IPI 10 and precoVendaComIPI 110. The ST bases below start from
            // these IPI-inclusive prices, while the ICMS bases use the plain prices.
            if (CONTRIBUINTE_IPI && aliquotaIPI > 0) {

                calculoImpostos.BASE_IPI_VAREJO = precoVenda;
                calculoImpostos.VALOR_IPI_VAREJO = (calculoImpostos.BASE_IPI_VAREJO * aliquotaIPI) / 100;
                precoVendaComIPI = precoVenda + calculoImpostos.VALOR_IPI_VAREJO;

                calculoImpostos.BASE_IPI_ATACADO = precoVendaAtacado;
                calculoImpostos.VALOR_IPI_ATACADO = (calculoImpostos.BASE_IPI_ATACADO * aliquotaIPI) / 100;
                precoVendaAtacadoComIPI = precoVendaAtacado + calculoImpostos.VALOR_IPI_ATACADO;
            }

            String CST_CSOSN = "";

            // An empty product code returns here after the IPI step. The result then carries IPI
            // values but no ICMS, ST, FCP or final prices.
            if (codigoProduto == null || codigoProduto.equals(""))
                return calculoImpostos;

            // Configuration and company are loaded again on every call instead of using the cached
            // fields. The CRT test below reads this fresh configuration.
            Configuracao_BLL configuracaoBLL = new Configuracao_BLL(context);
            Empresa_BLL EmpresaBLL = new Empresa_BLL(context);
            Federacoes_BLL FederacoesBLL = new Federacoes_BLL(context);
            ProtocoloStUf_BLL ProtocoloStUfBLL = new ProtocoloStUf_BLL(context);
            ProtocoloStCest_BLL ProtocoloStCestBLL = new ProtocoloStCest_BLL(context);
            TabelaTipiUF_BLL TabelaTipiUFBLL = new TabelaTipiUF_BLL(context);

            CONFIGURACAO configuracao = configuracaoBLL.BuscarConfiguracao();
            EMPRESA empresa = EmpresaBLL.BuscarEmpresa();

            FEDERACOES federacoes = FederacoesBLL.BuscarFederacoes(ufDestino);

            // These defaults stay at zero when federation or protocol data is missing. The
            // other-state branch then computes zero ICMS, and an ST value of minus the ICMS.
            float alqInterna1 = 0;
            float alqST1 = 0;
            float redBaseSt = 0;
            float mvaCest = 0;
            String ncm = "";

            if (federacoes != null) {
                // The destination's ALQ_INTERESTADUAL1 becomes the ICMS rate, but only in the
                // other-state branch.
                alqInterna1 = federacoes.getALQ_INTERESTADUAL1().floatValue();
            }

            // Only one ST protocol for the destination is consulted. Its CEST record is fetched by
            // protocol code alone, without the product's CEST.
            PROTOCOLO_ST_UF protocoloStUf = ProtocoloStUfBLL.RetornaProtocoloStUf(ufDestino);

            if (protocoloStUf != null) {

                PROTOCOLO_ST_CEST protocoloStCest = ProtocoloStCestBLL.RetornaProtocoloStCest1(protocoloStUf.getCODIGO_PROTOCOLO_ST());

                if (protocoloStCest != null) {

                    // Each protocol field is null-checked on its own, so a missing MVA, ST rate or
                    // base reduction stays at 0 without affecting the others.
                    if (protocoloStCest.getCEST_MVA() != null)
                        mvaCest = protocoloStCest.getCEST_MVA().floatValue();

                    if (protocoloStCest.getALQ_ST1() != null)
                        alqST1 = protocoloStCest.getALQ_ST1().floatValue();

                    if (protocoloStCest.getREDUCAO_BASE() != null)
                        redBaseSt = protocoloStCest.getREDUCAO_BASE().floatValue();
                }
            }

            // The TIPI row is keyed by the product's IPI class and the destination. Its FCP rate
            // is used only when that row has a non-empty NCM.
            TABELA_TIPI_UF tabelaTipi = TabelaTipiUFBLL.RetornaTabelaTipiUF(codigoIPI, ufDestino);

            if (tabelaTipi != null && tabelaTipi.getNCM() != null && !tabelaTipi.getNCM().equals("")) {
                ncm = tabelaTipi.getNCM();
                alqFCP = tabelaTipi.getALQ_FCP().floatValue();
            }

            // Falls back to the federation's FCP rate when no NCM was found. With neither source
            // available, alqFCP stays 0.
            if (ncm.equals("") && federacoes != null)
                alqFCP = federacoes.getALQ_FCP().floatValue();

            char CRT = 'N';
            char imposto_CRT = 'N';
            // True only when the destination equals the company state exactly, with case
            // significant: "sp" against "SP" takes the other-state branch.
            boolean contribuinteICMS = empresa.getESTADO().equals(ufDestino);

            // 'S' quando a venda é dentro do estado da empresa
            if (contribuinteICMS)
                CRT = 'S';
            else
                CRT = 'N';

            // 'S' quando a empresa é do regime normal (CRT 3)
            if (configuracao.getIMPOSTO_CRT() == 3)
                imposto_CRT = 'S';
            else
                imposto_CRT = 'N';

            // Exactly one of three branches fills the bases: same state with CRT 3, same state
            // with any other CRT, or another state.
            if (CRT == 'S') {

                if (imposto_CRT == 'S') {

                    // Keeps the last two characters of CST_SAIDA, so "010" gives "10". A null or
                    // one-character CST leaves "", nothing matches, and only IPI reaches the final
                    // price.
                    if (CST_SAIDA != null && CST_SAIDA.length() >= 2)
                        CST_CSOSN = CST_SAIDA.substring(Math.max(0, CST_SAIDA.length() - 2));

                    // Only codes 10, 30 and 70 produce ICMS and ST; any other code leaves those
                    // fields at zero.
                    if (CST_CSOSN.equals("10") || CST_CSOSN.equals("30") || CST_CSOSN.equals("70")) {

                        calculoImpostos.BASE_ICMS_VAREJO = precoVenda;

                        // ST base = IPI-inclusive price × (1 + MVA/100). With margin 40 and an
                        // IPI-inclusive price of 110: 110 × 1.4 = 154.
                        calculoImpostos.BASE_ST_VAREJO = precoVendaComIPI * ((MARGEM_LUCRO_SUBS / 100) + 1);

                        calculoImpostos.BASE_ICMS_ATACADO = precoVendaAtacado;
                        calculoImpostos.BASE_ST_ATACADO = precoVendaAtacadoComIPI * ((MARGEM_LUCRO_SUBS / 100) + 1);

                        // Only code 70 applies the output reduction, and it applies it to both the
                        // ICMS and ST bases. At 20%, 154 becomes 123.2.
                        if (CST_CSOSN.equals("70")) {

                            calculoImpostos.BASE_ICMS_VAREJO = calculoImpostos.BASE_ICMS_VAREJO * (1 - (taxaReducaoSaida / 100));
                            calculoImpostos.BASE_ST_VAREJO = calculoImpostos.BASE_ST_VAREJO * (1 - (taxaReducaoSaida / 100));

                            calculoImpostos.BASE_ICMS_ATACADO = calculoImpostos.BASE_ICMS_ATACADO * (1 - (taxaReducaoSaida / 100));
                            calculoImpostos.BASE_ST_ATACADO = calculoImpostos.BASE_ST_ATACADO * (1 - (taxaReducaoSaida / 100));
                        }

                        // The FCP base copies the ST base. FCP is computed here even when ST ends
                        // up zero, and is cleared afterwards.
                        calculoImpostos.BASE_FCP_VAREJO = calculoImpostos.BASE_ST_VAREJO;
                        calculoImpostos.VALOR_FCP_VAREJO = ((calculoImpostos.BASE_FCP_VAREJO * alqFCP) / 100);
                        calculoImpostos.VALOR_ICMS_VAREJO = ((calculoImpostos.BASE_ICMS_VAREJO * aliquotaICMS) / 100);

                        calculoImpostos.BASE_FCP_ATACADO = calculoImpostos.BASE_ST_ATACADO;
                        calculoImpostos.VALOR_FCP_ATACADO = ((calculoImpostos.BASE_FCP_ATACADO * alqFCP) / 100);
                        calculoImpostos.VALOR_ICMS_ATACADO = ((calculoImpostos.BASE_ICMS_ATACADO * aliquotaICMS) / 100);

                        // Codes 10 and 70 deduct the item's own ICMS; code 30 keeps the gross ST.
                        // Example: ST base 154 at 18% gives 27.72; ICMS on base 100 at 18% is 18;
                        // ST is 9.72.
                        if (CST_CSOSN.equals("10") || CST_CSOSN.equals("70")) {

                            // No lower bound is applied here, so a negative difference lowers
                            // PRECO_COM_IMPOSTOS.
                            calculoImpostos.VALOR_ST_VAREJO = (((calculoImpostos.BASE_ST_VAREJO * TAXA_ICMS_SUBS) / 100) - calculoImpostos.VALOR_ICMS_VAREJO);
                            calculoImpostos.VALOR_ST_ATACADO = (((calculoImpostos.BASE_ST_ATACADO * TAXA_ICMS_SUBS) / 100) - calculoImpostos.VALOR_ICMS_ATACADO);

                        } else {
                            calculoImpostos.VALOR_ST_VAREJO = ((calculoImpostos.BASE_ST_VAREJO * TAXA_ICMS_SUBS) / 100);
                            calculoImpostos.VALOR_ST_ATACADO = ((calculoImpostos.BASE_ST_ATACADO * TAXA_ICMS_SUBS) / 100);
                        }
                    }

                } else {

                    // Keeps the last three characters of CSOSN, so "0202" gives "202". Shorter or
                    // null values leave "" and produce no ICMS or ST.
                    if (CSOSN != null && CSOSN.length() >= 3)
                        CST_CSOSN = CSOSN.substring(Math.max(0, CSOSN.length() - 3));

                    if (CST_CSOSN.equals("201") || CST_CSOSN.equals("202") || CST_CSOSN.equals("203")) {

                        calculoImpostos.BASE_ICMS_VAREJO = precoVenda;
                        calculoImpostos.BASE_ST_VAREJO = precoVendaComIPI * ((MARGEM_LUCRO_SUBS / 100) + 1);

                        calculoImpostos.BASE_ICMS_ATACADO = precoVendaAtacado;
                        calculoImpostos.BASE_ST_ATACADO = precoVendaAtacadoComIPI * ((MARGEM_LUCRO_SUBS / 100) + 1);

                        // Unlike the CST branch, any positive output reduction applies to all
                        // three codes, not just one.
                        if (taxaReducaoSaida > 0) {

                            calculoImpostos.BASE_ICMS_VAREJO = calculoImpostos.BASE_ICMS_VAREJO * (1 - (taxaReducaoSaida / 100));
                            calculoImpostos.BASE_ST_VAREJO = calculoImpostos.BASE_ST_VAREJO * (1 - (taxaReducaoSaida / 100));

                            calculoImpostos.BASE_ICMS_ATACADO = calculoImpostos.BASE_ICMS_ATACADO * (1 - (taxaReducaoSaida / 100));
                            calculoImpostos.BASE_ST_ATACADO = calculoImpostos.BASE_ST_ATACADO * (1 - (taxaReducaoSaida / 100));
                        }

                        calculoImpostos.BASE_FCP_VAREJO = calculoImpostos.BASE_ST_VAREJO;
                        calculoImpostos.BASE_FCP_ATACADO = calculoImpostos.BASE_ST_ATACADO;

                        calculoImpostos.VALOR_FCP_VAREJO = ((calculoImpostos.BASE_FCP_VAREJO * alqFCP) / 100);
                        calculoImpostos.VALOR_ICMS_VAREJO = ((calculoImpostos.BASE_ICMS_VAREJO * aliquotaICMS) / 100);

                        calculoImpostos.VALOR_FCP_ATACADO = ((calculoImpostos.BASE_FCP_ATACADO * alqFCP) / 100);
                        calculoImpostos.VALOR_ICMS_ATACADO = ((calculoImpostos.BASE_ICMS_ATACADO * aliquotaICMS) / 100);

                        // CSOSN 201 and 202 deduct the own ICMS; 203 keeps the gross ST value.
                        if (CST_CSOSN.equals("201") || CST_CSOSN.equals("202")) {

                            calculoImpostos.VALOR_ST_VAREJO = (((calculoImpostos.BASE_ST_VAREJO * TAXA_ICMS_SUBS) / 100) - calculoImpostos.VALOR_ICMS_VAREJO);
                            calculoImpostos.VALOR_ST_ATACADO = (((calculoImpostos.BASE_ST_ATACADO * TAXA_ICMS_SUBS) / 100) - calculoImpostos.VALOR_ICMS_ATACADO);
                        } else {
                            calculoImpostos.VALOR_ST_VAREJO = ((calculoImpostos.BASE_ST_VAREJO * TAXA_ICMS_SUBS) / 100);
                            calculoImpostos.VALOR_ST_ATACADO = ((calculoImpostos.BASE_ST_ATACADO * TAXA_ICMS_SUBS) / 100);
                        }
                    }
                }

            } else {
                // The other-state rule ignores CST and CSOSN. It takes MVA, ST rate and base
                // reduction from the protocol and the ICMS rate from the federation, not the
                // product's own margin and rates.
                calculoImpostos.BASE_ICMS_VAREJO = precoVenda;

                calculoImpostos.BASE_ST_VAREJO = precoVendaComIPI * ((mvaCest / 100) + 1);

                calculoImpostos.BASE_ICMS_ATACADO = precoVendaAtacado;
                calculoImpostos.BASE_ST_ATACADO = precoVendaAtacadoComIPI * ((mvaCest / 100) + 1);
                // The protocol's base reduction applies to both the ICMS and ST bases.
                if (redBaseSt > 0) {

                    calculoImpostos.BASE_ICMS_VAREJO = calculoImpostos.BASE_ICMS_VAREJO * (1 - (redBaseSt / 100));
                    calculoImpostos.BASE_ST_VAREJO = calculoImpostos.BASE_ST_VAREJO * (1 - (redBaseSt / 100));

                    calculoImpostos.BASE_ICMS_ATACADO = calculoImpostos.BASE_ICMS_ATACADO * (1 - (redBaseSt / 100));
                    calculoImpostos.BASE_ST_ATACADO = calculoImpostos.BASE_ST_ATACADO * (1 - (redBaseSt / 100));
                }

                calculoImpostos.BASE_FCP_VAREJO = calculoImpostos.BASE_ST_VAREJO;
                calculoImpostos.VALOR_FCP_VAREJO = ((calculoImpostos.BASE_FCP_VAREJO * alqFCP) / 100);
                // ICMS uses alqInterna1, the destination's interstate rate, not the product's ICMS
                // rate.
                calculoImpostos.VALOR_ICMS_VAREJO = ((calculoImpostos.BASE_ICMS_VAREJO * alqInterna1) / 100);

                calculoImpostos.BASE_FCP_ATACADO = calculoImpostos.BASE_ST_ATACADO;
                calculoImpostos.VALOR_FCP_ATACADO = ((calculoImpostos.BASE_FCP_ATACADO * alqFCP) / 100);
                calculoImpostos.VALOR_ICMS_ATACADO = ((calculoImpostos.BASE_ICMS_ATACADO * alqInterna1) / 100);

                // Example: price 100 without IPI, MVA 50, ALQ_ST1 18, interstate rate 12. Base 150
                // × 18% = 27, minus ICMS 12, gives ST 15.
                calculoImpostos.VALOR_ST_VAREJO = (((calculoImpostos.BASE_ST_VAREJO * alqST1) / 100) - calculoImpostos.VALOR_ICMS_VAREJO);
                calculoImpostos.VALOR_ST_ATACADO = (((calculoImpostos.BASE_ST_ATACADO * alqST1) / 100) - calculoImpostos.VALOR_ICMS_ATACADO);
            }

            // FCP is dropped only when ST is exactly 0.0f. Any nonzero ST, even a negative one,
            // keeps FCP.
            if ( calculoImpostos.VALOR_ST_VAREJO == 0 )
                calculoImpostos.VALOR_FCP_VAREJO = 0;

            if ( calculoImpostos.VALOR_ST_ATACADO == 0 )
                calculoImpostos.VALOR_FCP_ATACADO = 0;

            // The final price adds IPI to the plain price rather than starting from the
            // IPI-inclusive price, so IPI is counted once. Example: 100 + 9.72 ST + FCP + 10 IPI.
            calculoImpostos.PRECO_COM_IMPOSTOS_VAREJO = precoVenda + calculoImpostos.VALOR_ST_VAREJO + calculoImpostos.VALOR_FCP_VAREJO + calculoImpostos.VALOR_IPI_VAREJO;
            calculoImpostos.PRECO_COM_IMPOSTOS_ATACADO = precoVendaAtacado + calculoImpostos.VALOR_ST_ATACADO + calculoImpostos.VALOR_FCP_ATACADO + calculoImpostos.VALOR_IPI_ATACADO;
        }

        return calculoImpostos;
    }

    /**
     * PrecoVenda is passed as precoDigitado, so any positive price overrides the catalog for both
     * price columns. pedidoAtacado only chooses which column's values are returned. A null
     * PrecoVenda or Quantidade throws.
     */
    public IMPOSTO_PRODUTO RetornaImpostoProduto(String codigoProduto, BigDecimal PrecoVenda, BigDecimal Quantidade, String UfDestino, boolean pedidoAtacado) {

        CALCULO_IMPOSTO calculoImpostos = CalculaImpostosRegraProcGestao( codigoProduto, UfDestino, PrecoVenda.floatValue() );

        IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();
        imposto.setCOD_PRODUTO(codigoProduto);

        if ( pedidoAtacado ) {

            // Each per-unit value is cut to 5 decimals, multiplied by the quantity, and only then
            // rounded to 2 places by ArredondarPadraoEMC1. Rounding after the multiplication keeps
            // per-unit rounding from being scaled up.
            imposto.setVALOR_IMPOSTO_IPI(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_IPI_ATACADO, 5)).multiply(Quantidade), 2)
            );

            imposto.setVALOR_IMPOSTO_FCP(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_FCP_ATACADO, 5)).multiply(Quantidade), 2)
            );

            imposto.setVALOR_IMPOSTO_ICMS_ST(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_ST_ATACADO, 5)).multiply(Quantidade), 2)
            );

        } else {
            imposto.setVALOR_IMPOSTO_IPI(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_IPI_VAREJO, 5)).multiply(Quantidade), 2)
            );

            imposto.setVALOR_IMPOSTO_FCP(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_FCP_VAREJO, 5)).multiply(Quantidade), 2)
            );

            imposto.setVALOR_IMPOSTO_ICMS_ST(
                    UtilCalculos.ArredondarPadraoEMC1(
                            new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_ST_VAREJO, 5)).multiply(Quantidade), 2)
            );

        }

        // The total is the sum of the three already-rounded amounts, so it matches the stored
        // parts. ICMS itself is not included.
        imposto.setVALOR_IMPOSTO_TOTAL1(
                imposto.getVALOR_IMPOSTO_IPI().add(imposto.getVALOR_IMPOSTO_FCP()).add(imposto.getVALOR_IMPOSTO_ICMS_ST())
        );

        return imposto;

    }

    /**
     * Loads the client once and uses its state as the destination for every item. An empty list
     * returns an empty list, and the output keeps the input order. A client that is not found, or
     * has a null state or activity, throws.
     */
    public List<IMPOSTO_PRODUTO> CalculaImpostos1( List<PEDIDO_PRODUTOS> PedidoProdutos, String CodigoCliente ) {

        List<IMPOSTO_PRODUTO> ProdutoImposto = new ArrayList<>();

        Clientes_BLL clientesBLL = new Clientes_BLL( context );
        CLIENTES cliente = clientesBLL.BuscarCliente(CodigoCliente);

        for ( PEDIDO_PRODUTOS produto : PedidoProdutos ) {

            // The item's unit price is sent as precoDigitado. Each call reloads configuration,
            // company, federation, protocol and TIPI data.
            CALCULO_IMPOSTO calculoImpostos = CalculaImpostosRegraProcGestao( produto.getPRODUTO(), cliente.getESTADO(), produto.getPRECO_VENDA_UNIT().floatValue() );

            IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();
            imposto.setCOD_PRODUTO(produto.getPRODUTO());

            // Wholesale values are chosen when the activity equals "ATACADO" in any letter case;
            // every other activity gets retail values.
            if ( cliente.getATIVIDADE().toUpperCase().equals("ATACADO") ) {

                imposto.setVALOR_IMPOSTO_IPI(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_IPI_ATACADO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

                // FCP is scaled by QUANTIDADE_REAL_ITENS like IPI and ST, truncated to 5 decimals
                // before multiplying.
                imposto.setVALOR_IMPOSTO_FCP(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_FCP_ATACADO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

                imposto.setVALOR_IMPOSTO_ICMS_ST(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_ST_ATACADO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

            } else {

                imposto.setVALOR_IMPOSTO_IPI(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_IPI_VAREJO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

                imposto.setVALOR_IMPOSTO_FCP(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_FCP_VAREJO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

                imposto.setVALOR_IMPOSTO_ICMS_ST(
                        UtilCalculos.ArredondarPadraoEMC1(
                                new BigDecimal(UtilCalculos.TruncarDecimais(calculoImpostos.VALOR_ST_VAREJO, 5)).multiply(produto.getQUANTIDADE_REAL_ITENS()), 2)
                );

            }

            // As in RetornaImpostoProduto, the total sums the rounded IPI, FCP and ST.
            imposto.setVALOR_IMPOSTO_TOTAL1(
                imposto.getVALOR_IMPOSTO_IPI().add(imposto.getVALOR_IMPOSTO_FCP()).add(imposto.getVALOR_IMPOSTO_ICMS_ST())
            );

            ProdutoImposto.add( imposto );

        }

        return ProdutoImposto;
    }

    /**
     * Uses the cached company state and CRT, and the rates already stored on each PEDIDO_PRODUTOS,
     * instead of the catalog. It dispatches each item to one of the CalculaSituacao methods.
     */
    public List<IMPOSTO_PRODUTO> CalculaImpostos_old( List<PEDIDO_PRODUTOS> PedidoProdutos, String CodigoCliente ) {
        List<IMPOSTO_PRODUTO> ProdutoImposto = new ArrayList<>();

        Clientes_BLL clientesBLL = new Clientes_BLL( context );
        CLIENTES cliente = clientesBLL.BuscarCliente(CodigoCliente);

        for ( PEDIDO_PRODUTOS produto : PedidoProdutos ) {

            // This zeroed record, carrying only the product code, is kept when no branch below
            // replaces it. This path never sets VALOR_IMPOSTO_FCP.
            IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();

            imposto.setCOD_PRODUTO(produto.getPRODUTO());
            imposto.setVALOR_IMPOSTO_IPI(BigDecimal.ZERO);
            imposto.setVALOR_IMPOSTO_TOTAL1(BigDecimal.ZERO);
            imposto.setVALOR_IMPOSTO_ICMS_ST(BigDecimal.ZERO);

            String CST_CSOSN = "";
            String CST_SAIDA = "";

            // Math.max keeps substring from getting a negative start, so a CSOSN shorter than
            // three characters is kept whole.
            if (produto.getCSOSN() != null)
                CST_CSOSN = produto.getCSOSN().substring(Math.max(0, produto.getCSOSN().length() - 3));

            if (produto.getCST_SAIDA() != null)
                CST_SAIDA = produto.getCST_SAIDA().substring(Math.max(0, produto.getCST_SAIDA().length() - 2));

            // Compares upper-cased states, so this test ignores case, unlike the exact comparison
            // in CalculaImpostosRegraProcGestao.
            if (ESTADO_EMPRESA.equals(cliente.getESTADO().toUpperCase())) {

                // CRT 1 and 2 share the CSOSN rules and CRT 3 uses CST_SAIDA. Any other value
                // leaves the zeroed record.
                switch (IMPOSTO_CRT) {

                    case 1:
                    case 2:

                        if (CST_CSOSN.equals("201") || CST_CSOSN.equals("202")) {

                            // A non-null, nonzero ALIQUOTA_REDUZIDA selects the reduced-base
                            // formula in CalculaSituacao03; otherwise CalculaSituacao01 is used.
                            if (produto.getALIQUOTA_REDUZIDA() != null && produto.getALIQUOTA_REDUZIDA().compareTo(BigDecimal.ZERO) != 0)
                                imposto = CalculaSituacao03(produto);
                            else
                                imposto = CalculaSituacao01(produto);

                        } else if (CST_CSOSN.equals("203"))
                            imposto = CalculaSituacao02(produto);

                        break;

                    case 3:

                        // Code 10 follows the same reduced-rate test as CSOSN 201/202, 30 maps to
                        // CalculaSituacao02, and 70 goes to CalculaSituacao03 unconditionally.
                        if (CST_SAIDA.equals("10")) {
                            if (produto.getALIQUOTA_REDUZIDA() != null && produto.getALIQUOTA_REDUZIDA().compareTo(BigDecimal.ZERO) != 0)
                                imposto = CalculaSituacao03(produto);
                            else
                                imposto = CalculaSituacao01(produto);

                        } else if (CST_SAIDA.equals("30"))
                            imposto = CalculaSituacao02(produto);
                        else if (CST_SAIDA.equals("70"))
                            imposto = CalculaSituacao03(produto);
                        break;
                }

            } else {
                // Every other-state item goes to CalculaSituacao04, whatever its CST or CSOSN.
                imposto = CalculaSituacao04(produto, cliente.getESTADO().toUpperCase());
            }

            ProdutoImposto.add(imposto);

        }

        return ProdutoImposto;
    }

    /**
     * ST per package = P × (1 + MARGEM_LUCRO_SUBS/100) × TAXA_ICMS_SUBS/100 − P ×
     * ALIQUOTA_ICMS/100. Example: P 100, margin 40, 18 and 12 give 25.2 − 12 = 13.2. Dividing by
     * 100 always has an exact decimal result, so divide cannot throw.
     */
    private IMPOSTO_PRODUTO CalculaSituacao01(PEDIDO_PRODUTOS pedidoProduto) {

        BigDecimal alqInterna1 = BigDecimal.ZERO;
        BigDecimal alqInterestadualNovaFracao = BigDecimal.ZERO;
        BigDecimal percAdicionalST = BigDecimal.ZERO;
        BigDecimal mvaFracao = BigDecimal.ZERO;
        BigDecimal percentualAdicionalST = BigDecimal.ZERO;

        BigDecimal alqSubstituicaoFracao = pedidoProduto.getALIQUOTA_ICMS().divide(BigDecimal.valueOf(100));
        BigDecimal alqInterestadualFracao = pedidoProduto.getTAXA_ICMS_SUBS().divide(BigDecimal.valueOf(100));

        BigDecimal PrecoEmbalagem = pedidoProduto.getPRECO_VENDA_EMBALAGEM();
        BigDecimal valorCalculoST = PrecoEmbalagem.multiply(((pedidoProduto.getMARGEM_LUCRO_SUBS().divide(BigDecimal.valueOf(100))).add(BigDecimal.ONE)).multiply(alqInterestadualFracao)).subtract(PrecoEmbalagem.multiply(alqSubstituicaoFracao));

        // Calcula valor IPI
        BigDecimal vlr_ipi = BigDecimal.ZERO;

        if (CONTRIBUINTE_IPI)
            vlr_ipi = PrecoEmbalagem.multiply(pedidoProduto.getALIQUOTA_IPI().divide(BigDecimal.valueOf(100)));

        // Despite its name, this holds ST plus IPI, and it becomes VALOR_IMPOSTO_TOTAL1.
        BigDecimal vlr_ipi_total = valorCalculoST.add(vlr_ipi);
        // Fim calcula valor IPI

        IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();

        imposto.setCOD_PRODUTO(pedidoProduto.getPRODUTO());
        imposto.setVALOR_IMPOSTO_IPI(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_TOTAL1(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_ICMS_ST(BigDecimal.ZERO);

        // IPI, the total and ST are all scaled by
        // QUANTIDADE_EMBALAGEM.
        imposto.setVALOR_IMPOSTO_IPI(vlr_ipi.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));
        imposto.setVALOR_IMPOSTO_TOTAL1(vlr_ipi_total.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));
        imposto.setVALOR_IMPOSTO_ICMS_ST(valorCalculoST.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));

        return imposto;
    }

    /**
     * Gross ST with no own-ICMS deduction: P 100, margin 40, 18% gives 25.2. Unlike
     * CalculaSituacao01, it scales by QUANTIDADE_REAL_ITENS.
     */
    private IMPOSTO_PRODUTO CalculaSituacao02(PEDIDO_PRODUTOS pedidoProduto) {

        BigDecimal alqInterna1 = BigDecimal.ZERO;
        BigDecimal alqInterestadualNovaFracao = BigDecimal.ZERO;
        BigDecimal percAdicionalST = BigDecimal.ZERO;
        BigDecimal mvaFracao = BigDecimal.ZERO;

        BigDecimal alqInterestadualFracao = pedidoProduto.getTAXA_ICMS_SUBS().divide(BigDecimal.valueOf(100));
        BigDecimal PrecoEmbalagem = pedidoProduto.getPRECO_VENDA_EMBALAGEM();
        BigDecimal valorCalculoST = PrecoEmbalagem.multiply(((pedidoProduto.getMARGEM_LUCRO_SUBS().divide(BigDecimal.valueOf(100))).add(BigDecimal.ONE)).multiply(alqInterestadualFracao));

        // Calcula valor IPI
        BigDecimal vlr_ipi = BigDecimal.ZERO;

        if (CONTRIBUINTE_IPI)
            vlr_ipi = PrecoEmbalagem.multiply(pedidoProduto.getALIQUOTA_IPI().divide(BigDecimal.valueOf(100)));

        BigDecimal vlr_ipi_total = valorCalculoST.add(vlr_ipi);
        // Fim calcula valor IPI

        IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();
        imposto.setCOD_PRODUTO(pedidoProduto.getPRODUTO());
        imposto.setVALOR_IMPOSTO_IPI(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_TOTAL1(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_ICMS_ST(BigDecimal.ZERO);

        imposto.setVALOR_IMPOSTO_IPI(vlr_ipi.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));
        imposto.setVALOR_IMPOSTO_TOTAL1(vlr_ipi_total.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));
        imposto.setVALOR_IMPOSTO_ICMS_ST(valorCalculoST.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));

        return imposto;
    }

    /**
     * Both the ST base and the own-ICMS base are reduced by TAXA_REDUCAO_SAIDA. Example: P 100,
     * margin 40, reduction 20%, 18 and 12: 140 × 0.8 × 0.18 = 20.16, minus 80 × 0.12 = 9.6, gives
     * 10.56.
     */
    private IMPOSTO_PRODUTO CalculaSituacao03(PEDIDO_PRODUTOS pedidoProduto) {

        BigDecimal alqInterna1 = BigDecimal.ZERO;
        BigDecimal alqInterestadualNovaFracao = BigDecimal.ZERO;
        BigDecimal percAdicionalST = BigDecimal.ZERO;
        BigDecimal mvaFracao = BigDecimal.ZERO;
        BigDecimal percentualAdicionalST = BigDecimal.ZERO;

        BigDecimal PrecoEmbalagem = pedidoProduto.getPRECO_VENDA_EMBALAGEM();
        BigDecimal alqSubstituicaoFracao = pedidoProduto.getALIQUOTA_ICMS().divide(BigDecimal.valueOf(100));
        BigDecimal alqInterestadualFracao = pedidoProduto.getTAXA_ICMS_SUBS().divide(BigDecimal.valueOf(100));
        BigDecimal valorCalculoST = PrecoEmbalagem.multiply((pedidoProduto.getMARGEM_LUCRO_SUBS().divide(BigDecimal.valueOf(100)).add(BigDecimal.ONE))).multiply((BigDecimal.ONE.subtract(pedidoProduto.getTAXA_REDUCAO_SAIDA().divide(BigDecimal.valueOf(100))))).multiply(alqInterestadualFracao).subtract((PrecoEmbalagem.multiply(BigDecimal.ONE.subtract(pedidoProduto.getTAXA_REDUCAO_SAIDA().divide(BigDecimal.valueOf(100))))).multiply(alqSubstituicaoFracao));

        // A negative difference is raised to zero. This is the only BigDecimal formula here with
        // that floor.
        if (valorCalculoST.compareTo(BigDecimal.ZERO) < 0)
            valorCalculoST = BigDecimal.ZERO;

        // Calcula valor IPI
        BigDecimal vlr_ipi = BigDecimal.ZERO;

        if (CONTRIBUINTE_IPI)
            vlr_ipi = PrecoEmbalagem.multiply(pedidoProduto.getALIQUOTA_IPI().divide(BigDecimal.valueOf(100)));

        BigDecimal vlr_ipi_total = valorCalculoST.add(vlr_ipi);
        // Fim calcula valor IPI

        IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();
        imposto.setCOD_PRODUTO(pedidoProduto.getPRODUTO());
        imposto.setVALOR_IMPOSTO_IPI(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_TOTAL1(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_ICMS_ST(BigDecimal.ZERO);

        // Scaled by real item count, like CalculaSituacao02.
        imposto.setVALOR_IMPOSTO_IPI(vlr_ipi.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));
        imposto.setVALOR_IMPOSTO_TOTAL1(vlr_ipi_total.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));
        imposto.setVALOR_IMPOSTO_ICMS_ST(valorCalculoST.multiply(pedidoProduto.getQUANTIDADE_REAL_ITENS()));

        return imposto;
    }

    /**
     * Walks the destination's ST protocols and their CEST records until a CEST code with its dots
     * removed equals the product's COD_CEST, so "28.038.00" matches "2803800". ST = P × (1 +
     * CEST_MVA/100) × ALQ_ST1/100 − P × interstate rate. With no match, ST stays zero and only IPI
     * is charged.
     */
    private IMPOSTO_PRODUTO CalculaSituacao04(PEDIDO_PRODUTOS pedidoProduto, String UfDestino) {

        BigDecimal alqInterna1 = BigDecimal.ZERO;
        BigDecimal alqInterestadualNovaFracao = BigDecimal.ZERO;
        BigDecimal percAdicionalST = BigDecimal.ZERO;
        BigDecimal mvaFracao = BigDecimal.ZERO;

        Federacoes_BLL federacoes_bll = new Federacoes_BLL( context );
        ProtocoloStUf_BLL protocoloStUf_bll = new ProtocoloStUf_BLL( context );
        ProtocoloStCest_BLL protocoloStCest_bll = new ProtocoloStCest_BLL( context );

        FEDERACOES federacao = federacoes_bll.BuscarFederacoes(UfDestino);
        List<PROTOCOLO_ST_UF> protocoloUf = protocoloStUf_bll.BuscarProtocoloStUf(UfDestino);

        BigDecimal PrecoEmbalagem = pedidoProduto.getPRECO_VENDA_EMBALAGEM();

        BigDecimal valorCalculoST = BigDecimal.ZERO;

        for (PROTOCOLO_ST_UF protocoloStUfs : protocoloUf) {

            List<PROTOCOLO_ST_CEST> protocoloStCest = protocoloStCest_bll.BuscarProtocoloStCest(protocoloStUfs.getCODIGO_PROTOCOLO_ST());

            for (PROTOCOLO_ST_CEST protocoloStCests : protocoloStCest) {

                mvaFracao = BigDecimal.ZERO;
                alqInterestadualNovaFracao = BigDecimal.ZERO;

                // ALQ_ST1 is divided for each record visited, before the CEST comparison, so a
                // null ALQ_ST1 on any visited record throws.
                BigDecimal alqSubstituicaoFracao = protocoloStCests.getALQ_ST1().divide(BigDecimal.valueOf(100));
                // Without a federation row the interstate fraction is 0, so nothing is deducted
                // from the ST amount.
                if (federacao != null)
                    alqInterestadualNovaFracao = federacao.getALQ_INTERESTADUAL1().divide(BigDecimal.valueOf(100));

                if (protocoloStCests.getCOD_CEST().replace(".", "").equals(pedidoProduto.getCOD_CEST())) {

                    mvaFracao = protocoloStCests.getCEST_MVA().divide(BigDecimal.valueOf(100));
                    valorCalculoST = PrecoEmbalagem.multiply(((mvaFracao).add(BigDecimal.ONE)).multiply(alqSubstituicaoFracao))
                            .subtract(PrecoEmbalagem.multiply(alqInterestadualNovaFracao));

                    // Stops scanning this protocol's CEST records at the first match.
                    break;
                }

            }

            // Para no primeiro protocolo em que o CEST do produto foi encontrado
            if (valorCalculoST != BigDecimal.ZERO)
                break;

        }

        // Calcula valor IPI
        BigDecimal vlr_ipi = BigDecimal.ZERO;

        // IPI is charged on the package price only when the company is an IPI contributor.
        if (CONTRIBUINTE_IPI)
            vlr_ipi = PrecoEmbalagem.multiply(pedidoProduto.getALIQUOTA_IPI().divide(BigDecimal.valueOf(100)));

        BigDecimal vlr_ipi_total = valorCalculoST.add(vlr_ipi);
        // Fim calcula valor IPI

        IMPOSTO_PRODUTO imposto = new IMPOSTO_PRODUTO();
        imposto.setCOD_PRODUTO(pedidoProduto.getPRODUTO());
        imposto.setVALOR_IMPOSTO_IPI(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_TOTAL1(BigDecimal.ZERO);
        imposto.setVALOR_IMPOSTO_ICMS_ST(BigDecimal.ZERO);

        // Like CalculaSituacao01, these are scaled by QUANTIDADE_EMBALAGEM rather than the real
        // item count.
        imposto.setVALOR_IMPOSTO_IPI(vlr_ipi.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));
        imposto.setVALOR_IMPOSTO_TOTAL1(vlr_ipi_total.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));
        imposto.setVALOR_IMPOSTO_ICMS_ST(valorCalculoST.multiply(pedidoProduto.getQUANTIDADE_EMBALAGEM()));

        return imposto;
    }

}
