/*
 * Builds one row per product ID that took part in an order's promotions and spreads each
 * promotion's discount across those rows. Rows come from in-memory order products and their
 * promotions, or from the DAL through a where clause. Both paths end in the private overload,
 * which sorts rows by CODIGO_CHAVE, cuts them into runs of equal key and hands each run to
 * AplicarDescontoPromocao. That method first excludes some "LP" rows from sharing, then works out
 * one percentage per run and lowers TOTAL_ITEM and PRECO_VENDA of each sharing row. Any rounding
 * difference goes onto the row with the largest total, and rows are changed in place and returned.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutoPromocao_DAL;
import br.com.zallario.emcforcavenda.ENT.DADOS_ID_UTILIZADOS_PROMOCOES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import br.com.zallario.emcforcavenda.HashtableEMC;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DadosIDUtilizadosPromocoes_BLL extends BaseClass_BLL {
    public DadosIDUtilizadosPromocoes_BLL(Context context) {
        super(context);
    }

    /**
     * Builds the rows from lstPedProdutosPromo, with the two flags choosing activator rows,
     * benefit rows or both. It then copies prices and totals from the order product with the same
     * ID before sharing the discount. A row whose ID matches no product in lstPedProdutos keeps
     * only the promotion fields set by ConverterListaPromocoesIDUTilizados.
     */
    public List<DADOS_ID_UTILIZADOS_PROMOCOES> BuscarDadosIDUtilizadosPromocoes(
            List<PEDIDO_PRODUTOS> lstPedProdutos,
            List<PEDIDO_PRODUTO_PROMOCAO> lstPedProdutosPromo,
            boolean indClassAtivadores, boolean indClassBeneficios) {
        List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDUtiliz =
                ConverterListaPromocoesIDUTilizados(lstPedProdutosPromo, indClassAtivadores, indClassBeneficios);
        PEDIDO_PRODUTOS pedProduto;
        for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromo : lstDadosIDUtiliz) {
            pedProduto = null;
            for (PEDIDO_PRODUTOS pedProdutoCnst : lstPedProdutos) {
                // ID is unboxed with intValue so the test compares numbers, not Integer
                // references; the first matching product wins.
                if (pedProdutoCnst.getID() == dadosIDPromo.ID.intValue()) {
                    pedProduto = pedProdutoCnst;
                    break;
                }
            }
            if (pedProduto != null) {
                dadosIDPromo.PRECO_VENDA = pedProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT();
                dadosIDPromo.DESCONTO = pedProduto.getDESCONTO();
                // When the whole-item value before discount or surcharge is null, the current
                // TOTAL_ITEM is used instead; VLR_ANT_DESC_AC_TOT_ITEM uses the same fallback, so
                // both start equal.
                dadosIDPromo.TOTAL_ITEM = (pedProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? pedProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() : pedProduto.getTOTAL_ITEM());
                dadosIDPromo.DESC_ACRES_PRODUTO = pedProduto.getDESC_ACRES_PRODUTO();
                dadosIDPromo.VLR_ANT_DESC_ACRESC_PROD = pedProduto.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT();
                dadosIDPromo.VLR_ANT_DESC_AC_TOT_ITEM = (pedProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() != null ? pedProduto.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM() : pedProduto.getTOTAL_ITEM());
                // QTD_TOTAL_ITENS_VENDA is the divisor later used to turn the adjusted total of
                // the largest row back into a unit price.
                dadosIDPromo.QTD_TOTAL_ITENS_VENDA = pedProduto.getQUANTIDADE_REAL_ITENS();
            }
        }

        // campoWhere is null here because these rows were not read from the database.
        return BuscarDadosIDUtilizadosPromocoes(lstDadosIDUtiliz, null);
    }

    /**
     * Makes one row per activator and one per benefit of each promotion, copying the promotion's
     * key, club fields, type and discount into it. Null lists are skipped. An order product that
     * is both activator and benefit, with both flags set, gets two rows with the same ID.
     */
    private List<DADOS_ID_UTILIZADOS_PROMOCOES> ConverterListaPromocoesIDUTilizados(
            List<PEDIDO_PRODUTO_PROMOCAO> lstPedidoProdutoPromo,
            boolean indClassAtivadores, boolean indClassBeneficios) {
        List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDUtiliz =
                new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>();

        DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCaoAux = new DADOS_ID_UTILIZADOS_PROMOCOES();

        DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao;
        for (PEDIDO_PRODUTO_PROMOCAO pedProdPromo : lstPedidoProdutoPromo) {
            if (indClassAtivadores) {
                if (pedProdPromo.getLST_ATIVADORES_PROMOCAO() != null)
                    for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : pedProdPromo.getLST_ATIVADORES_PROMOCAO()) {
                        dadosIDPromoCao = new DADOS_ID_UTILIZADOS_PROMOCOES();
                        dadosIDPromoCao.ID = ativador.getID();
                        dadosIDPromoCao.CODIGO_CHAVE = pedProdPromo.getCODIGO_CHAVE();
                        dadosIDPromoCao.ID_CLUBE_PROMOCOES = pedProdPromo.getID_CLUBE_PROMOCOES();
                        dadosIDPromoCao.ORIGEM_CLUBE_PROMOCAO = pedProdPromo.getORIGEM_CLUBE_PROMOCAO();
                        dadosIDPromoCao.TIPO_PROMOCAO = pedProdPromo.getTIPO_PROMOCAO();
                        dadosIDPromoCao.VALOR_DESCONTO_TOTAL = pedProdPromo.getVALOR_DESCONTO();

                        // Activator rows of promotions typed "AD" or "AR" carry zero discount,
                        // which keeps them out of the sharing in AplicarDescontoPromocao, where
                        // only rows with VALOR_DESCONTO_TOTAL above zero take a share; benefit
                        // rows keep the full value.
                        if (pedProdPromo.getTIPO_PROMOCAO().equals("AD") ||
                                pedProdPromo.getTIPO_PROMOCAO().equals("AR"))
                            dadosIDPromoCao.VALOR_DESCONTO_TOTAL = BigDecimal.ZERO;

                        lstDadosIDUtiliz.add(dadosIDPromoCao);
                    }
            }

            if (indClassBeneficios) {
                if (pedProdPromo.getLST_BENEFICIOS_PROMOCAO() != null)
                    for (PEDIDO_PRODUTO_PROMOCAO_BENEFICIO beneficio : pedProdPromo.getLST_BENEFICIOS_PROMOCAO()) {
                        dadosIDPromoCao = new DADOS_ID_UTILIZADOS_PROMOCOES();

                        dadosIDPromoCao.ID = beneficio.getID();
                        dadosIDPromoCao.CODIGO_CHAVE = pedProdPromo.getCODIGO_CHAVE();
                        dadosIDPromoCao.ID_CLUBE_PROMOCOES = pedProdPromo.getID_CLUBE_PROMOCOES();
                        dadosIDPromoCao.ORIGEM_CLUBE_PROMOCAO = pedProdPromo.getORIGEM_CLUBE_PROMOCAO();
                        dadosIDPromoCao.TIPO_PROMOCAO = pedProdPromo.getTIPO_PROMOCAO();
                        dadosIDPromoCao.VALOR_DESCONTO_TOTAL = pedProdPromo.getVALOR_DESCONTO();

                        lstDadosIDUtiliz.add(dadosIDPromoCao);
                    }
            }
        }

        return lstDadosIDUtiliz;
    }

    /**
     * Reads the rows matching campoWhere through PedidoProdutoPromocao_DAL and runs them through
     * the same grouping and discount sharing as the in-memory path.
     */
    public List<DADOS_ID_UTILIZADOS_PROMOCOES> BuscarDadosIDUtilizadosPromocoes(String campoWhere) {
        return BuscarDadosIDUtilizadosPromocoes(new PedidoProdutoPromocao_DAL(this.context).BuscarDadosIDUtilizadosPromocoes(campoWhere), campoWhere);
    }

    /**
     * Sorts the given list in place, so the caller's list order changes, and every row needs a
     * non-null CODIGO_CHAVE or the comparator throws NullPointerException. Runs with equal key
     * then go one by one to AplicarDescontoPromocao. Example: keys 7, 3, 7 sort to 3, 7, 7 and
     * give runs [3] and [7, 7]. An empty input yields an empty result.
     */
    private List<DADOS_ID_UTILIZADOS_PROMOCOES> BuscarDadosIDUtilizadosPromocoes(
            List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDPromoCao,
            String campoWhere) {
        List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDPromoAux = new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>();
        List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDPromoRetorno = new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>();

        //ordena por codigo chave
        lstDadosIDPromoCao.sort(new Comparator<DADOS_ID_UTILIZADOS_PROMOCOES>() {
            @Override
            public int compare(DADOS_ID_UTILIZADOS_PROMOCOES o1, DADOS_ID_UTILIZADOS_PROMOCOES o2) {
                return o1.CODIGO_CHAVE.compareTo(o2.CODIGO_CHAVE);
            }
        });

        // -1 marks that no run has started yet.
        int codChaveAux = -1;
        for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoUtiliz : lstDadosIDPromoCao) {
            //Aplica os valore das promocoes sde acordo com cada cod chave
            if (codChaveAux == -1)
                codChaveAux = dadosIDPromoUtiliz.CODIGO_CHAVE;
            else {
                if (codChaveAux != dadosIDPromoUtiliz.CODIGO_CHAVE) {
                    // AplicarDescontoPromocao returns the very list it receives, so its rows must
                    // be copied into the result before the clear below empties that list for the
                    // next run.
                    lstDadosIDPromoRetorno.addAll(AplicarDescontoPromocao(lstDadosIDPromoAux));
                    lstDadosIDPromoAux.clear();
                    codChaveAux = dadosIDPromoUtiliz.CODIGO_CHAVE;
                }
            }

            lstDadosIDPromoAux.add(dadosIDPromoUtiliz);
        }

        // Flushes the last run, which the loop never closes; with no rows at all, the call gets an
        // empty list and adds nothing.
        lstDadosIDPromoRetorno.addAll(AplicarDescontoPromocao(lstDadosIDPromoAux));

        return lstDadosIDPromoRetorno;
    }

    /**
     * Shares one promotion's discount among the rows of a run and returns the same list with its
     * rows changed. A row takes no share if it is flagged BLOQUEAR_RATEIO_PROMOCAO or its
     * VALOR_DESCONTO_TOTAL is not above zero.
     */
    private List<DADOS_ID_UTILIZADOS_PROMOCOES> AplicarDescontoPromocao(List<DADOS_ID_UTILIZADOS_PROMOCOES> lstDadosIDPromoCao) {
        // Maps CODIGO_CHAVE to the IDs of the run's "LP" rows, in list order.
        Hashtable<Integer, List<Integer>> htCodChavePromo = new Hashtable<Integer, List<Integer>>();

        for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
            if (dadosIDPromoCao.TIPO_PROMOCAO.equals("LP")) {
                if (!htCodChavePromo.containsKey(dadosIDPromoCao.CODIGO_CHAVE)) {
                    List<Integer> ListIDProdutoPedido = new ArrayList<Integer>();
                    ListIDProdutoPedido.add(dadosIDPromoCao.ID);
                    htCodChavePromo.put(dadosIDPromoCao.CODIGO_CHAVE, ListIDProdutoPedido);
                } else {
                    List<Integer> ListIDProdutoPedido = htCodChavePromo.get(dadosIDPromoCao.CODIGO_CHAVE);
                    ListIDProdutoPedido.add(dadosIDPromoCao.ID);
                    htCodChavePromo.put(dadosIDPromoCao.CODIGO_CHAVE, ListIDProdutoPedido);
                }
            }
        }

        // Guards the get(0) that follows; an empty run is returned unchanged.
        if (lstDadosIDPromoCao.size() > 0) {
            //Pega o valor do desconto total, tem que ser um somente, pois o valor final do desconto
            //eh colocado somente em um registro
            BigDecimal valorDesconto = lstDadosIDPromoCao.get(0).VALOR_DESCONTO_TOTAL;

            //calcula o desconto dos lote de promocoes
            for (Integer codChave : htCodChavePromo.keySet()) {
                int cont = codChave;
                List<Integer> lstIDsProdPedido = htCodChavePromo.get(cont);

                // Keyed by row ID, so two LP rows with the same ID collapse into one entry holding
                // the later row's whole-item value before discount.
                Hashtable<Integer, BigDecimal> htValorDescTotalItens = new Hashtable<Integer, BigDecimal>();

                //Pega o valor total dos item que estao em lotes de promocoes para distribuir o desconto
                for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                    if (lstIDsProdPedido.contains(dadosIDPromoCao.ID))
                        htValorDescTotalItens.put(dadosIDPromoCao.ID, dadosIDPromoCao.VLR_ANT_DESC_AC_TOT_ITEM);
                }

                //ordena o hashtable pelos valores dos itens
                List<Map.Entry<Integer, BigDecimal>> lisHtValoresItens =
                        HashtableEMC.sortValueBigDecimal(htValorDescTotalItens);

                // Each group starts from the full discount. An item no larger than the remainder
                // is paid from it, the first item larger than the remainder uses it up, and every
                // later item is flagged. Example: discount 50 with items 20, 40, 30 in that order
                // gives 50-20=30, then 40>30 sets 0, then 30 is flagged. With a zero discount
                // every LP item is flagged.
                BigDecimal valorDescontoAtual = valorDesconto;
                BigDecimal valorItem;
                for (Map.Entry<Integer, BigDecimal> item : lisHtValoresItens) {
                    int idProdPedido = item.getKey();
                    valorItem = htValorDescTotalItens.get(idProdPedido);

                    if (valorDescontoAtual.compareTo(BigDecimal.ZERO) > 0 && valorItem.compareTo(valorDescontoAtual) <= 0)
                        valorDescontoAtual = valorDescontoAtual.subtract(valorItem);
                    else if (valorDescontoAtual.compareTo(BigDecimal.ZERO) > 0 && valorItem.compareTo(valorDescontoAtual) > 0)
                        valorDescontoAtual = BigDecimal.ZERO;
                    else {
                        // Flags only the first row carrying that ID.
                        for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                            if (dadosIDPromoCao.ID == idProdPedido) {
                                dadosIDPromoCao.BLOQUEAR_RATEIO_PROMOCAO = true;
                                break;
                            }
                        }
                    }
                }
            }

            //Faz o desconto normal
            if (valorDesconto.compareTo(BigDecimal.ZERO) == 0) {
                //Sem desconto no primeiro registro, usa o desconto do ultimo registro que tenha desconto
                for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                    // In this case the LP walk above ran with a zero discount, so every LP row is
                    // already flagged and takes no share of the value found here.
                    if (dadosIDPromoCao.VALOR_DESCONTO_TOTAL.compareTo(BigDecimal.ZERO) > 0)
                        valorDesconto = dadosIDPromoCao.VALOR_DESCONTO_TOTAL;
                }
            }

            // Nothing is changed when no row of the run carries a positive discount.
            if (valorDesconto.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal valorTotalItens = BigDecimal.ZERO;
                BigDecimal valorTotalItensRateio = BigDecimal.ZERO;

                for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                    // Base for the percentage: TOTAL_ITEM, before this discount, of every sharing
                    // row.
                    if ((dadosIDPromoCao.VALOR_DESCONTO_TOTAL.compareTo(BigDecimal.ZERO) > 0) && !dadosIDPromoCao.BLOQUEAR_RATEIO_PROMOCAO)
                        valorTotalItensRateio = valorTotalItensRateio.add(dadosIDPromoCao.TOTAL_ITEM); //antes do desconto
                }

                BigDecimal percentualDesconto = BigDecimal.ZERO;
                // Example: discount 10 over sharing totals 30 and 70 gives 10*100/100 = 10.0000
                // percent, kept to four places with half-up rounding.
                if (valorTotalItensRateio.compareTo(BigDecimal.ZERO) > 0)
                    //O valor total do desconto eh dividido entre os itens
                    percentualDesconto = valorDesconto.multiply(new BigDecimal(100)).divide(valorTotalItensRateio, 4, BigDecimal.ROUND_HALF_UP);//apuro aqui o valor do desconto em percentual
                else
                    percentualDesconto = new BigDecimal(100);//Se o total dos itens for zero o desconto eh de 100%

                // Each sharing row loses the same percentage of its total and of its unit price;
                // at 10 percent, totals 30 and 70 become 27 and 63.
                for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                    if ((dadosIDPromoCao.VALOR_DESCONTO_TOTAL.compareTo(BigDecimal.ZERO) > 0) && !dadosIDPromoCao.BLOQUEAR_RATEIO_PROMOCAO) {
                        BigDecimal precoVendaAnterior = dadosIDPromoCao.PRECO_VENDA;
                        BigDecimal totalItemAnterior = dadosIDPromoCao.TOTAL_ITEM;

                        //O desconto eh rateado entre os itens
                        dadosIDPromoCao.TOTAL_ITEM =
                                dadosIDPromoCao.TOTAL_ITEM.subtract(   //valor total do item com desconto
                                        UtilCalculos.TruncarDecimais(           //desconto do item truncado em 2 casas decimais
                                                dadosIDPromoCao.TOTAL_ITEM.multiply(percentualDesconto)    //total dos itens
                                                        .divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP), 2));

                        //Ajustar o preco de venda unintario, para ele rpesentar o valor do desconto corretamente
                        dadosIDPromoCao.PRECO_VENDA =
                                dadosIDPromoCao.PRECO_VENDA.subtract(   //preco de venda com desconto
                                        UtilCalculos.TruncarDecimais(           //desconto do preco truncado em 2 casas decimais
                                                dadosIDPromoCao.PRECO_VENDA.multiply(percentualDesconto)
                                                        .divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP), 2));

                        // DESCONTO is worked out from the old and new unit prices, not copied from
                        // percentualDesconto.
                        dadosIDPromoCao.DESCONTO = precoVendaAnterior.compareTo(BigDecimal.ZERO) > 0 ? //Coloca o percentual de desconto do item, se o preco anterior for zero o desconto apurado sera 100%
                                UtilCalculos.AcertarDecimais(precoVendaAnterior.subtract(dadosIDPromoCao.PRECO_VENDA).
                                        multiply(new BigDecimal(100)).divide(precoVendaAnterior, 4, BigDecimal.ROUND_HALF_UP), 2, context) :
                                new BigDecimal(100);
                        // Holds the unit-price change, new minus old.
                        dadosIDPromoCao.VALOR_ACRESC_DESC_PROD_TOTAL = dadosIDPromoCao.PRECO_VENDA.subtract(precoVendaAnterior);
                        dadosIDPromoCao.DESC_ACRES_PRODUTO = "D";
                    }
                }

                //Apura a soma dos itens com o desconto aplicado
                for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                    // Totals after discount of the same sharing rows, used to check that the parts
                    // add up.
                    if ((dadosIDPromoCao.VALOR_DESCONTO_TOTAL.compareTo(BigDecimal.ZERO) > 0) && !dadosIDPromoCao.BLOQUEAR_RATEIO_PROMOCAO)
                        valorTotalItens = valorTotalItens.add(dadosIDPromoCao.TOTAL_ITEM); //depois do desconto
                }

                //A soma dos itens com o desconto aplicado deve ser a soma sem desconto menos o desconto; a diferenca vai para um item
                BigDecimal diferencaTotal = valorTotalItensRateio.subtract(valorTotalItens.add(valorDesconto));
                // Example: sharing totals 33.33 and 66.67 with discount 10 should end at 90. If
                // the per-row cuts leave 30.00 and 60.01, diferencaTotal is 100 - (90.01 + 10) =
                // -0.01, which is added to the 60.01 row.
                if (!(diferencaTotal.compareTo(BigDecimal.ZERO) == 0)) {
                    DADOS_ID_UTILIZADOS_PROMOCOES DadosIDUtilizPromoComDiferencaman = null;
                    for (DADOS_ID_UTILIZADOS_PROMOCOES dadosIDPromoCao : lstDadosIDPromoCao) {
                        // Picks the largest TOTAL_ITEM among entries that share the discount; on a
                        // tie the earliest entry is kept.
                        if ((dadosIDPromoCao.VALOR_DESCONTO_TOTAL.compareTo(BigDecimal.ZERO) > 0) && (!dadosIDPromoCao.BLOQUEAR_RATEIO_PROMOCAO) && ((DadosIDUtilizPromoComDiferencaman == null) ||
                                dadosIDPromoCao.TOTAL_ITEM.compareTo(DadosIDUtilizPromoComDiferencaman.TOTAL_ITEM) > 0))
                            DadosIDUtilizPromoComDiferencaman = dadosIDPromoCao;
                    }

                    //Jogar a diferenca no item de maior total
                    DadosIDUtilizPromoComDiferencaman.TOTAL_ITEM =
                            DadosIDUtilizPromoComDiferencaman.TOTAL_ITEM.add(diferencaTotal);
                    // The adjusted row's unit price is recomputed from its new total and
                    // QTD_TOTAL_ITENS_VENDA, at four places half-up and then AcertarDecimais to
                    // two. Its DESCONTO and VALOR_ACRESC_DESC_PROD_TOTAL keep the values from the
                    // sharing loop.
                    DadosIDUtilizPromoComDiferencaman.PRECO_VENDA =
                            UtilCalculos.AcertarDecimais(DadosIDUtilizPromoComDiferencaman.TOTAL_ITEM.divide(DadosIDUtilizPromoComDiferencaman.QTD_TOTAL_ITENS_VENDA, 4, BigDecimal.ROUND_HALF_UP), 2, context);
                    DadosIDUtilizPromoComDiferencaman.DESC_ACRES_PRODUTO = "D";
                }
            }
        }

        return lstDadosIDPromoCao;
    }
}
