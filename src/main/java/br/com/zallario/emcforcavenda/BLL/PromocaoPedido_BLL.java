/*
 * Works out which promotions an order's items qualify for and builds PEDIDO_PRODUTO_PROMOCAO
 * records, each listing the item IDs and units it used as activators and, for the AR and AD types,
 * as benefits. The main method keeps stored records in situation "A", groups items by display
 * code, tests each group against rows from Promocao_BLL, caps the number of applications by
 * LIMITE_POR_CUPOM and dispatches on TIPO. A private helper consumes item quantities in list order
 * and sums values, and another turns its result into a record. Instance Hashtables carry consumed
 * units per item ID and application counts between these steps.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.ENT.KeyPairEMC;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;
import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.VALIDA_PRODUTOS_QTDE_PROMOCAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * The counting tables are instance fields. The calculation sets the per-ID consumed quantities to
 * zero for each order item on every call. The application counters in
 * dicQtdVezesPromoUtilizadaProd and dicQtdVezesPromoUtilizadaSomentePromocao are only added to and
 * never cleared here. Repeated calls on one instance therefore test LIMITE_POR_CUPOM against the
 * counts left by earlier calls.
 */
public class PromocaoPedido_BLL extends BaseClass_BLL {

    /**
     * The Promocao_BLL built here supplies every promotion row and participant code the
     * calculation uses, and it is created with the same Context.
     */
    public PromocaoPedido_BLL(Context mContext) {
        super(mContext);
        promocaoBLL = new Promocao_BLL(mContext);
    }

    /**
     * Queried through lstCodigoProdutos and lstProdutosPromocao, several times for each grouped
     * product during one calculation.
     */
    Promocao_BLL promocaoBLL;


    /**
     * Returns a new list with the stored promotion records of an existing order, or an empty list
     * when NumeroPedido is null or empty. The result has the shape the main calculation expects
     * for the promotions already in use.
     */
    public List<PEDIDO_PRODUTO_PROMOCAO> RetornaPromocoesAtivasEdicao(String NumeroPedido) {
        List<PEDIDO_PRODUTO_PROMOCAO> promocoesEdicao = new ArrayList<>();


        // Only a non-empty order number triggers the lookup; for a new order there is nothing
        // stored to load.
        if (NumeroPedido != null && !NumeroPedido.equals("")) {

            // Caso esteja editando algum pedido, realizar busca das promoções já aplicadas

            PedidoProdutoPromocao_BLL bll = new PedidoProdutoPromocao_BLL(context);

            List<PEDIDO_PRODUTO_PROMOCAO> promocoesLiberadas = bll.BuscarPedidoProdutoPromocao(NumeroPedido);

            // Copies each item into promocoesEdicao, so the caller receives a list created by this
            // method rather than the one returned by BuscarPedidoProdutoPromocao.
            for (PEDIDO_PRODUTO_PROMOCAO item : promocoesLiberadas) {
                promocoesEdicao.add(item);
            }
        }

        return promocoesEdicao;
    }

    /**
     * Calculando promoções comerciais de todos os pedidos
     *
     * @param ItensDoPedido
     * @return List<PEDIDO_PRODUTO_PROMOCAO> Promoções Aplicadas
     */
    public List<PEDIDO_PRODUTO_PROMOCAO> RetornaPromocoesProdutosAtivasProdutos(List<PEDIDO_PRODUTOS> ItensDoPedido, List<PEDIDO_PRODUTO_PROMOCAO> promocoesUtilizadas) {

        // The first item's NUMERO_PEDIDO is stamped on every new record, so all items are expected
        // to belong to one order. An empty list gives an empty string, and no new records are
        // built because there are then no groups to test.
        String numeroPedido = ItensDoPedido.size() > 0 ? ItensDoPedido.get(0).getNUMERO_PEDIDO() : "";


        PEDIDO_PRODUTO_PROMOCAO promocao;

        // Collects the records that pass the situation filter below. It becomes the returned list,
        // with new records appended after the kept ones.
        List<PEDIDO_PRODUTO_PROMOCAO> promocoesNaoLiberadas = new ArrayList<>();

        // Holds the highest CODIGO_CHAVE among kept records, and each new record takes the next
        // value. Example: kept keys 3 and 7 make the new records 8, 9 and so on; with nothing kept
        // they start at 1.
        int keyInicial = 0;

        // Está marcado para editar utilizar somente as promoções já encontradas.;


        if (promocoesUtilizadas != null && promocoesUtilizadas.size() > 0) {
            for (PEDIDO_PRODUTO_PROMOCAO item : promocoesUtilizadas) {
                // Only records in situation "A" are kept and count against item quantities.
                // Records built here are marked "L", so a later call drops them and computes them
                // again instead of counting their units twice.
                if (item.getSITUACAO_PROMOCAO().equals("A")) {
                    promocoesNaoLiberadas.add(item);
                    if (item.getCODIGO_CHAVE() > keyInicial) {
                        keyInicial = item.getCODIGO_CHAVE();
                    }
                }
            }

            // The caller's list is changed in place to hold only the kept records. Records created
            // later in this call go only into the returned list, not into the caller's.
            promocoesUtilizadas.clear();
            promocoesUtilizadas.addAll(promocoesNaoLiberadas);

        }

        // From here promocoesUtilizadas refers to the local list, so a null argument also ends up
        // as an empty, non-null list.
        promocoesUtilizadas = promocoesNaoLiberadas;

        BigDecimal TotalDoPedido = BigDecimal.ZERO;

        //Validando por produto a quantidade alocada naquela promoção se enquadrando nas novas regras;
        List<VALIDA_PRODUTOS_QTDE_PROMOCAO> produtosQueEstaoSendoUtilizados = new ArrayList<>();

        //Preenchendo entidades para o auxílio nos cálculos
        proximoItem:
        for (PEDIDO_PRODUTOS produto : ItensDoPedido) {

            // Every order item ID gets an entry before any lookup, and the later get calls on
            // dicQtdIdUtlizadoPromocao rely on it: an ID without an entry would return null and
            // fail on add. Values left by a previous call for the same ID are overwritten with
            // zero here.
            dicQtdIdUtlizadoPromocao.put(produto.getID(), BigDecimal.ZERO);

            // Possui promoção ativa. Adicionando ID para verificar o limite caso já possua utilização;
            if (promocoesUtilizadas != null) {
                for (PEDIDO_PRODUTO_PROMOCAO item : promocoesUtilizadas) {

                    if (item.getLST_ATIVADORES_PROMOCAO() != null) {

                        // Percorrendo os Id's Utilizados de cada promoção
                        for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idUtilizado : item.getLST_ATIVADORES_PROMOCAO()) {
                            // Caso o produto esteja na promoção já utilizada, aumentar o controle de quantidade utilizada

                            if (idUtilizado.getID().intValue() == produto.getID()) {
                                // Adds the quantity of the kept record's activator with this
                                // item's ID. Because of the break, only the first matching
                                // activator of each record counts. Example: two kept records each
                                // using 2 units of item 15 leave 4 units marked as consumed for ID
                                // 15.
                                BigDecimal QtdAplicada = dicQtdIdUtlizadoPromocao.get(produto.getID());
                                dicQtdIdUtlizadoPromocao.put(produto.getID(), QtdAplicada.add(idUtilizado.getQTDE_ITENS()));
                                break;
                            }
                        }
                    }
                }
            }


            // Groups order items by CODIGO_EXIBICAO into one VALIDA_PRODUTOS_QTDE_PROMOCAO per
            // code, summing TOTAL_ITEM. Each distinct item ID gets one activator whose QTDE_ITENS
            // sums QUANTIDADE_REAL_ITENS. Example: items 15 and 16 with code X and quantities 2
            // and 3 give one group with two activators, 2 and 3.
            for (VALIDA_PRODUTOS_QTDE_PROMOCAO produto_quantidade : produtosQueEstaoSendoUtilizados) {
                if (produto_quantidade.PRODUTO.equals(produto.getCODIGO_EXIBICAO())) {
                    produto_quantidade.VALOR_TOTAL_ITEM = produto_quantidade.VALOR_TOTAL_ITEM.add(produto.getTOTAL_ITEM());
                    boolean encontrou = false;
                    for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idUtilizado : produto_quantidade.LST_ID_ATIVADORES) {
                        if (idUtilizado.getID().intValue() == produto.getID()) {
                            idUtilizado.setQTDE_ITENS(idUtilizado.getQTDE_ITENS().add(produto.getQUANTIDADE_REAL_ITENS()));
                            encontrou = true;
                        }
                    }
                    if (!encontrou) {
                        PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idUtilizado = new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR();
                        idUtilizado.setID(produto.getID());
                        idUtilizado.setID_INICIAL(produto.getID());
                        idUtilizado.setQTDE_ITENS(produto.getQUANTIDADE_REAL_ITENS());
                        produto_quantidade.LST_ID_ATIVADORES.add(idUtilizado);
                    }
                    // Skips to the next order item, so the block below that creates a new group
                    // runs only when no group has this code yet.
                    continue proximoItem;
                }
            }

            VALIDA_PRODUTOS_QTDE_PROMOCAO produtoNovo = new VALIDA_PRODUTOS_QTDE_PROMOCAO();
            produtoNovo.PRODUTO = produto.getCODIGO_EXIBICAO();
            produtoNovo.VALOR_TOTAL_ITEM = produto.getTOTAL_ITEM();
            produtoNovo.LST_ID_ATIVADORES = new ArrayList<>();
            PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idUtilizado = new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR();
            idUtilizado.setID(produto.getID());
            idUtilizado.setID_INICIAL(produto.getID());
            idUtilizado.setQTDE_ITENS(produto.getQUANTIDADE_REAL_ITENS());
            produtoNovo.LST_ID_ATIVADORES.add(idUtilizado);
            produtosQueEstaoSendoUtilizados.add(produtoNovo);
        }


        List<PROMOCAO_PRODUTOS> promocoesProdutoAtiva = new ArrayList<>();

        // Groups are tested in the order their codes first appear in the order. Each group sees
        // the units consumed by promotions applied to earlier groups, because the helper adds to
        // dicQtdIdUtlizadoPromocao as it goes.
        for (int i = 0; i < produtosQueEstaoSendoUtilizados.size(); i++) {
            // A group whose code is not in lstCodigoProdutos is skipped without touching any
            // counter or record.
            boolean estaNaPromocao = promocaoBLL.lstCodigoProdutos().contains(produtosQueEstaoSendoUtilizados.get(i).PRODUTO);

            if (estaNaPromocao) {
                List<PROMOCAO_PRODUTOS> produtosNaPromocao = new ArrayList<>();

                // Gathers every promotion row whose participant code equals this group's code;
                // each of these rows is tested in turn below.
                for (PROMOCAO_PRODUTOS item : promocaoBLL.lstProdutosPromocao()) {
                    if (item.getCODIGO_PARTICIPANTE().equals(produtosQueEstaoSendoUtilizados.get(i).PRODUTO)) {
                        produtosNaPromocao.add(item);
                    }
                }

                BigDecimal QuantidadeParticipante = BigDecimal.ZERO;

                boolean encontrou = false;

                List<PROMOCAO_PRODUTOS> produtosDaPromocao = new ArrayList<>();

                List<PEDIDO_PRODUTOS> produtosParticipantesQuantidade = new ArrayList<>();
                List<PEDIDO_PRODUTOS> produtosBeneficioQuantidade = new ArrayList<>();

                // Each qualifying row overwrites produtosDaPromocao and the two item lists, while
                // encontrou stays true once set. When several rows qualify, the last one in list
                // order decides what is applied for this group.
                for (PROMOCAO_PRODUTOS itemPromocao : produtosNaPromocao) {


                    if (itemPromocao.getMIX_PRODUTOS().equals("S")) {

                        // In a mix, all rows sharing ID_PROMOCAO pool their quantities, so the sum
                        // across every participant product present in the order is tested against
                        // the threshold.
                        List<PROMOCAO_PRODUTOS> mixPromocao = new ArrayList<>();

                        for (PROMOCAO_PRODUTOS mix : promocaoBLL.lstProdutosPromocao()) {
                            if (mix.getID_PROMOCAO() == itemPromocao.getID_PROMOCAO()) {
                                mixPromocao.add(mix);
                            }
                        }

                        BigDecimal qtdeRequerida = BigDecimal.ZERO;

                        // For each mix row, sums the activator quantities of the group whose code
                        // matches that row's participant code. Rows whose product is not in the
                        // order add nothing.
                        for (PROMOCAO_PRODUTOS mixExistente : mixPromocao) {

                            VALIDA_PRODUTOS_QTDE_PROMOCAO encontrado = null;

                            for (VALIDA_PRODUTOS_QTDE_PROMOCAO produtoQtde : produtosQueEstaoSendoUtilizados) {
                                if (produtoQtde.PRODUTO.equals(mixExistente.getCODIGO_PARTICIPANTE())) {
                                    encontrado = produtoQtde;
                                    break;
                                }
                            }

                            if (encontrado != null) {
                                for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idQtd : encontrado.LST_ID_ATIVADORES) {
                                    qtdeRequerida = qtdeRequerida.add(idQtd.getQTDE_ITENS());
                                }
                            }

                        }

                        // Units of those same groups already consumed, either by kept records or
                        // by promotions applied to earlier groups in this call, read from
                        // dicQtdIdUtlizadoPromocao.
                        BigDecimal qtdeUtilizada = BigDecimal.ZERO;

                        for (PROMOCAO_PRODUTOS mixExistente : mixPromocao) {

                            VALIDA_PRODUTOS_QTDE_PROMOCAO encontrado = null;

                            for (VALIDA_PRODUTOS_QTDE_PROMOCAO produtoQtde : produtosQueEstaoSendoUtilizados) {
                                if (produtoQtde.PRODUTO.equals(mixExistente.getCODIGO_PARTICIPANTE())) {
                                    encontrado = produtoQtde;
                                    break;
                                }
                            }

                            if (encontrado != null) {
                                for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR idQtd : encontrado.LST_ID_ATIVADORES) {
                                    qtdeUtilizada = qtdeUtilizada.add(dicQtdIdUtlizadoPromocao.get(idQtd.getID()));
                                }
                            }

                        }

                        // Free quantity is the ordered units minus the consumed units. Example:
                        // mix rows for codes X and Y with 4 and 3 units ordered and 2 consumed
                        // give 5, which qualifies when QTDE_COMPRA is 5 or less.
                        QuantidadeParticipante = qtdeRequerida.subtract(qtdeUtilizada);

                        if (QuantidadeParticipante.compareTo(itemPromocao.getQTDE_COMPRA()) >= 0) {
                            encontrou = true;

                            produtosDaPromocao = new ArrayList<>();

                            for (PROMOCAO_PRODUTOS mix : promocaoBLL.lstProdutosPromocao()) {
                                if (mix.getID_PROMOCAO() == itemPromocao.getID_PROMOCAO()) {
                                    produtosDaPromocao.add(mix);
                                }
                            }

                            produtosParticipantesQuantidade = new ArrayList<>();
                            produtosBeneficioQuantidade = new ArrayList<>();

                            // Because the loops are nested, an order item is added once for each
                            // promotion row that names its code, so it can appear more than once.
                            // Participant items become activator candidates for the helper, and
                            // benefit items are used by the AR and AD cases.
                            for (PEDIDO_PRODUTOS itemPedido : ItensDoPedido) {
                                for (PROMOCAO_PRODUTOS promocaoAtiva : produtosDaPromocao) {
                                    if (promocaoAtiva.getCODIGO_PARTICIPANTE().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                        produtosParticipantesQuantidade.add(itemPedido);
                                    }

                                    if (promocaoAtiva.getCODIGO_INTERNO_BENEFICIO().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                        produtosBeneficioQuantidade.add(itemPedido);
                                    }

                                }
                            }

                            // Creates a zero counter for each row of the promotion if one is
                            // absent, so the limit test and the increments after the switch find
                            // an entry. Existing counts are left unchanged.
                            for (PROMOCAO_PRODUTOS itemPromocaoInicial : produtosDaPromocao) {
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    if (!dicQtdVezesPromoUtilizadaProd.containsKey(new KeyPairEMC(itemPromocaoInicial.getID_PROMOCAO(), itemPromocaoInicial.getCODIGO_PARTICIPANTE()))) {
                                        dicQtdVezesPromoUtilizadaProd.put(new KeyPairEMC(itemPromocaoInicial.getID_PROMOCAO(), itemPromocaoInicial.getCODIGO_PARTICIPANTE()), 0);
                                    }
                                    // Pegando o Item da promoção para validar um limite primário utilizada para toda promoção
                                } else {
                                    if (!dicQtdVezesPromoUtilizadaSomentePromocao.containsKey(itemPromocaoInicial.getID_PROMOCAO())) {
                                        dicQtdVezesPromoUtilizadaSomentePromocao.put(itemPromocaoInicial.getID_PROMOCAO(), 0);
                                    }
                                }

                            }
                        }
                    } else {
                        // Without a mix, only this group's own activators count toward the
                        // threshold. Example: 5 units ordered, 1 consumed by a kept record and
                        // QTDE_COMPRA 3 give 4, so the row qualifies.
                        for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : produtosQueEstaoSendoUtilizados.get(i).LST_ID_ATIVADORES) {
                            QuantidadeParticipante = QuantidadeParticipante.add(ativador.getQTDE_ITENS());
                        }

                        BigDecimal qtdeUtilizada = BigDecimal.ZERO;

                        for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : produtosQueEstaoSendoUtilizados.get(i).LST_ID_ATIVADORES) {
                            qtdeUtilizada = qtdeUtilizada.add(dicQtdIdUtlizadoPromocao.get(ativador.getID()));
                        }

                        QuantidadeParticipante = QuantidadeParticipante.subtract(qtdeUtilizada);

                        if (QuantidadeParticipante.compareTo(itemPromocao.getQTDE_COMPRA()) >= 0) {
                            encontrou = true;

                            produtosDaPromocao = new ArrayList<>();

                            if (itemPromocao.getMIX_PRODUTOS().equals("S")) {
                                for (PROMOCAO_PRODUTOS mix : promocaoBLL.lstProdutosPromocao()) {
                                    if (mix.getID_PROMOCAO() == itemPromocao.getID_PROMOCAO()) {
                                        produtosDaPromocao.add(mix);
                                    }
                                }
                            } else {
                                // Collects every row with this participant code, whatever its
                                // ID_PROMOCAO.
                                for (PROMOCAO_PRODUTOS mix : promocaoBLL.lstProdutosPromocao()) {
                                    if (mix.getCODIGO_PARTICIPANTE().equals(itemPromocao.getCODIGO_PARTICIPANTE())) {
                                        produtosDaPromocao.add(mix);
                                    }
                                }
                            }

                            produtosParticipantesQuantidade = new ArrayList<>();
                            produtosBeneficioQuantidade = new ArrayList<>();

                            for (PEDIDO_PRODUTOS itemPedido : ItensDoPedido) {
                                for (PROMOCAO_PRODUTOS promocaoAtiva : produtosDaPromocao) {
                                    if (promocaoAtiva.getCODIGO_PARTICIPANTE().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                        produtosParticipantesQuantidade.add(itemPedido);
                                    }

                                    if (promocaoAtiva.getCODIGO_INTERNO_BENEFICIO().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                        produtosBeneficioQuantidade.add(itemPedido);
                                    }

                                }
                            }


                            //Trabalhar de acordo com o limite de produto
                            for (PROMOCAO_PRODUTOS itemPromocaoInicial : produtosDaPromocao) {
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    if (!dicQtdVezesPromoUtilizadaProd.containsKey(new KeyPairEMC(itemPromocaoInicial.getID_PROMOCAO(), itemPromocaoInicial.getCODIGO_PARTICIPANTE()))) {
                                        dicQtdVezesPromoUtilizadaProd.put(new KeyPairEMC(itemPromocaoInicial.getID_PROMOCAO(), itemPromocaoInicial.getCODIGO_PARTICIPANTE()), 0);
                                    }
                                    // Pegando o Item da promoção para validar um limite primário utilizada para toda promoção
                                } else {
                                    if (!dicQtdVezesPromoUtilizadaSomentePromocao.containsKey(itemPromocaoInicial.getID_PROMOCAO())) {
                                        dicQtdVezesPromoUtilizadaSomentePromocao.put(itemPromocaoInicial.getID_PROMOCAO(), 0);
                                    }
                                }

                            }
                        }
                    }

                }

                // Only the first row of the chosen set supplies TIPO, QTDE_COMPRA,
                // LIMITE_POR_CUPOM and the discount values. The exception is the AR and AD cases,
                // which may switch to another row whose benefit matches an item present in the
                // order.
                if (encontrou && produtosDaPromocao.size() > 0) {

                    //Caso tenha encontrado promoção ativa valida a quantidade de acordo com regra principal
                    PROMOCAO_PRODUTOS produtosParticipantes = produtosDaPromocao.get(0);

                    List<VALIDA_PRODUTOS_QTDE_PROMOCAO> produtosParticipantesDaPromocao = new ArrayList<>();

                    // Cleared for each group, so a key found for an earlier group is never reused.
                    // In POR_PRODUTO_ATIVADORES mode it stays null when no counter matches; the
                    // limit test below then fails and nothing is applied.
                    itemPromocaoProdutoAtivador = null;

                    if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {

                        // Finds the counter key by scanning with EqualsKey and EqualsValue on
                        // promotion ID and participant code. The stored key instance found here is
                        // then used for get and put.
                        Enumeration<KeyPairEMC> keys = dicQtdVezesPromoUtilizadaProd.keys();
                        while (keys.hasMoreElements()) {
                            KeyPairEMC chaveAtual = keys.nextElement();
                            if (chaveAtual.EqualsKey(produtosParticipantes.getID_PROMOCAO()) && chaveAtual.EqualsValue(produtosParticipantes.getCODIGO_PARTICIPANTE())) {
                                itemPromocaoProdutoAtivador = chaveAtual;
                                break;
                            }
                        }
                    }


                    // Running totals that each case hands to the helper and then reads back from
                    // its result.
                    BigDecimal qtdCompraUtilizada = BigDecimal.ZERO;
                    BigDecimal valorPago = BigDecimal.ZERO;
                    BigDecimal valorDesconto = BigDecimal.ZERO;

                    // Value stored as the discount by the PF and LP cases, derived from the paid
                    // value of the units the helper took.
                    BigDecimal valorPagaRestante = BigDecimal.ZERO;

                    // Verificando se o limite por cupom ainda permite aplicar a promoção;

                    if ((LimitePromocaoProduto != LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES && produtosParticipantes.getLIMITE_POR_CUPOM().compareTo(dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO())) > 0)
                            || (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES && itemPromocaoProdutoAtivador != null && produtosParticipantes.getLIMITE_POR_CUPOM().compareTo(dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador)) > 0)) {

                        // Dividir valores e quantidade de acordo com a quantidade limite de cupom;

                        // Ativadores considerados: os do próprio produto ou, em mix, os de todos os participantes
                        List<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> ativadoresPromocao = new ArrayList<>();
                        // When MIX_PRODUTOS is "N", the group's own list object is used as it is.
                        // Otherwise the activators of every group whose code equals the PRODUTO of
                        // a participant item are pooled, and a group is added once per matching
                        // item.
                        if (produtosParticipantes.getMIX_PRODUTOS().equals("N")) {
                            ativadoresPromocao = produtosQueEstaoSendoUtilizados.get(i).LST_ID_ATIVADORES;
                        } else {
                            for (VALIDA_PRODUTOS_QTDE_PROMOCAO produtoQtde : produtosQueEstaoSendoUtilizados) {
                                for (PEDIDO_PRODUTOS itemPedido : produtosParticipantesQuantidade) {
                                    if (itemPedido.getPRODUTO().equals(produtoQtde.PRODUTO)) {
                                        ativadoresPromocao.addAll(produtoQtde.LST_ID_ATIVADORES);
                                    }
                                }
                            }
                        }

                        // Totals the activator units without subtracting what earlier promotions
                        // consumed; this total is the dividend for the number of applications.
                        BigDecimal qtdeAtivadores = BigDecimal.ZERO;
                        for (PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador : ativadoresPromocao) {
                            qtdeAtivadores = qtdeAtivadores.add(ativador.getQTDE_ITENS());
                        }

                        //Divide a quantidade de acordo com o limite por promoção
                        int quantidadePromocoesNecessarias = UtilCalculos.TruncarDecimais(qtdeAtivadores.divide(produtosParticipantes.getQTDE_COMPRA(), 4, 4), 0).intValue();

                        // The number of applications is the activator quantity divided by
                        // QTDE_COMPRA at scale 4 with rounding mode 4 (HALF_UP), passed through
                        // TruncarDecimais, then capped at LIMITE_POR_CUPOM minus the uses
                        // already counted. Example: 11 units with QTDE_COMPRA 3 give 3.6667, and
                        // a limit of 2 with no uses turns the count into 2. A QTDE_COMPRA of
                        // zero throws ArithmeticException in the division.
                        int usosContados = LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES
                                ? dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador)
                                : dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO());
                        if (quantidadePromocoesNecessarias > produtosParticipantes.getLIMITE_POR_CUPOM() - usosContados)
                            quantidadePromocoesNecessarias = produtosParticipantes.getLIMITE_POR_CUPOM() - usosContados;


                        // Each case that applies asks the helper for QTDE_COMPRA times the number
                        // of applications and builds one record covering all of them. It then adds
                        // that number to the counter of the active mode. TIPO values other than
                        // these six build nothing and change no counter.
                        switch (produtosParticipantes.getTIPO()) {
                            case "DV": //Promoção Varejo - Percentual
                                // Example: QTDE_COMPRA 3 and 2 applications need 6 units.
                                // Participant items of 4 and 5 units at unit price 10 with
                                // DESCONTO_PERC 10 give 4 + 2 units taken at 1.0000 off per unit,
                                // so ValorDesconto is 6. The record also stores the percentage.
                                BigDecimal quantidadeNecessaria = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));
                                BigDecimal percentualDesconto = produtosParticipantes.getDESCONTO_PERC();

                                // The helper zeroes all totals and the activator list before it
                                // starts, so the values copied here do not carry into its result.
                                RetornoIDUtilizadosAtivadorPromocao retornoInicial = new RetornoIDUtilizadosAtivadorPromocao();
                                retornoInicial.ValorPagoAntesPromocao = valorPago;
                                retornoInicial.ValorDesconto = valorDesconto;
                                retornoInicial.QtdCompraUtilizada = qtdCompraUtilizada;

                                RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas
                                        = RetornarIDUtilizadosAtivadorPromocao(retornoInicial, produtosParticipantesQuantidade, quantidadeNecessaria, percentualDesconto);

                                ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> IdentificadorAtivadorUtilizado = retornoPromocoesAtivas.lstIdsAtivadoresPromocao;

                                valorPago = retornoPromocoesAtivas.ValorPagoAntesPromocao;
                                valorDesconto = retornoPromocoesAtivas.ValorDesconto;
                                qtdCompraUtilizada = retornoPromocoesAtivas.QtdCompraUtilizada;


                                // The key is advanced only when a record is actually built, which
                                // keeps CODIGO_CHAVE values unique and increasing within the
                                // returned list.
                                keyInicial++;
                                promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, IdentificadorAtivadorUtilizado, null, qtdCompraUtilizada, valorDesconto, percentualDesconto);
                                promocoesUtilizadas.add(promocao);

                                // Adds the number of applications rather than 1, so one record
                                // that covers two applications uses two of LIMITE_POR_CUPOM.
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                } else {
                                    dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                }
                                break;
                            case "DF": // Promoção Varejo - Valor
                                // The helper is called without a percentage, so it sums paid
                                // values into ValorPagoAntesPromocao and leaves ValorDesconto at
                                // zero.
                                BigDecimal quantidadeNecessaria1 = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));

                                RetornoIDUtilizadosAtivadorPromocao retornoInicial1 = new RetornoIDUtilizadosAtivadorPromocao();
                                retornoInicial1.ValorPagoAntesPromocao = valorPago;
                                retornoInicial1.ValorDesconto = valorDesconto;
                                retornoInicial1.QtdCompraUtilizada = qtdCompraUtilizada;

                                RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas1 = RetornarIDUtilizadosAtivadorPromocao(retornoInicial1, produtosParticipantesQuantidade, quantidadeNecessaria1, null);

                                ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> itemPromocoesAtivas = retornoPromocoesAtivas1.lstIdsAtivadoresPromocao;


                                valorPago = retornoPromocoesAtivas1.ValorPagoAntesPromocao;
                                valorDesconto = retornoPromocoesAtivas1.ValorDesconto;

                                if (produtosParticipantes.getQTDE_COMPRA().compareTo(BigDecimal.ZERO) > 0) {
                                    BigDecimal valorAplicado = qtdCompraUtilizada.divide(produtosParticipantes.getQTDE_COMPRA(), 4, 4);
                                    valorDesconto = valorDesconto.multiply(valorAplicado);
                                }

                                qtdCompraUtilizada = retornoPromocoesAtivas1.QtdCompraUtilizada;
                                // The record stores this row's DESCONTO_VALOR as given, without
                                // multiplying it by the number of applications, together with the
                                // quantity the helper took.
                                BigDecimal descontoValor = produtosParticipantes.getDESCONTO_VALOR();


                                keyInicial++;
                                promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, itemPromocoesAtivas, null, qtdCompraUtilizada, descontoValor, null);
                                promocoesUtilizadas.add(promocao);
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                } else {
                                    dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                }

                                break;
                            case "PF": // Promoção por condição pagamento valor fixo

                                // Example: one application with items totalling 50 and VALOR_PAGA
                                // 40 stores 10 as the discount. Two applications at VALOR_PAGA 40
                                // with items totalling 100 store 20.
                                BigDecimal quantidadeNecessaria2 = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));

                                RetornoIDUtilizadosAtivadorPromocao retornoInicial2 = new RetornoIDUtilizadosAtivadorPromocao();
                                retornoInicial2.ValorPagoAntesPromocao = valorPago;
                                retornoInicial2.ValorDesconto = valorDesconto;
                                retornoInicial2.QtdCompraUtilizada = qtdCompraUtilizada;

                                RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas2 = RetornarIDUtilizadosAtivadorPromocao(retornoInicial2, produtosParticipantesQuantidade, quantidadeNecessaria2, null);

                                ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> itemPromocoesAtivas2 = retornoPromocoesAtivas2.lstIdsAtivadoresPromocao;


                                valorPago = retornoPromocoesAtivas2.ValorPagoAntesPromocao;
                                valorDesconto = retornoPromocoesAtivas2.ValorDesconto;
                                qtdCompraUtilizada = retornoPromocoesAtivas2.QtdCompraUtilizada;
                                // The discount is the value of the taken units minus VALOR_PAGA
                                // per application. It comes out negative if the taken units are
                                // worth less than those fixed amounts.
                                valorPagaRestante = valorPago.subtract(produtosParticipantes.getVALOR_PAGA().multiply(new BigDecimal(quantidadePromocoesNecessarias)));


                                keyInicial++;
                                promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, itemPromocoesAtivas2, null, qtdCompraUtilizada, valorPagaRestante, null);
                                promocoesUtilizadas.add(promocao);


                                //Promoções por produto
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                } else {
                                    dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                }

                                break;
                            case "LP":

                                // The charged units are the units taken minus QTDE_COMPRA -
                                // QTDE_PAGA per application, and the value of the remaining units
                                // becomes the discount.
                                BigDecimal quantidadeNecessaria4 = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));

                                RetornoIDUtilizadosAtivadorPromocao retornoInicial4 = new RetornoIDUtilizadosAtivadorPromocao();
                                retornoInicial4.ValorPagoAntesPromocao = valorPago;
                                retornoInicial4.ValorDesconto = valorDesconto;
                                retornoInicial4.QtdCompraUtilizada = qtdCompraUtilizada;

                                RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas4 = RetornarIDUtilizadosAtivadorPromocao(retornoInicial4, produtosParticipantesQuantidade, quantidadeNecessaria4, null);

                                ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> itemPromocoesAtivas4 = retornoPromocoesAtivas4.lstIdsAtivadoresPromocao;


                                valorPago = retornoPromocoesAtivas4.ValorPagoAntesPromocao;
                                valorDesconto = retornoPromocoesAtivas4.ValorDesconto;
                                qtdCompraUtilizada = retornoPromocoesAtivas4.QtdCompraUtilizada;
                                // The helper never takes more than the needed quantity, so
                                // qtdRetirar is zero or negative. The expression for qtdCobrada
                                // then reduces to the taken quantity minus (QTDE_COMPRA -
                                // QTDE_PAGA) times the applications.
                                BigDecimal qtdRetirar = qtdCompraUtilizada.subtract(quantidadeNecessaria4);
                                // Quantidade efetivamente cobrada, descontando os itens não pagos da promoção
                                BigDecimal qtdCobrada = qtdRetirar.add(qtdCompraUtilizada.subtract(qtdRetirar).subtract(produtosParticipantes.getQTDE_COMPRA().subtract(produtosParticipantes.getQTDE_PAGA()).multiply(new BigDecimal(quantidadePromocoesNecessarias))));

                                // Example: QTDE_COMPRA 3, QTDE_PAGA 2, 2 applications and 6 units
                                // worth 60 give 4 charged units at 10.0000, so 60 - 40 = 20 is
                                // stored as the discount. If the helper took no units, the
                                // division by zero throws ArithmeticException.
                                BigDecimal valorPorItem = valorPago.divide(qtdCompraUtilizada, 4, 4);
                                valorPagaRestante = valorPorItem.multiply(qtdCobrada);
                                valorPagaRestante = valorPago.subtract(valorPagaRestante);


                                keyInicial++;
                                promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, itemPromocoesAtivas4, null, qtdCompraUtilizada, valorPagaRestante, null);
                                promocoesUtilizadas.add(promocao);


                                //Promoções por produto
                                if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                    dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                } else {
                                    dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                }

                                break;
                            case "AR":

                                // A record is built only if a benefit item's PRODUTO equals the
                                // first row's CODIGO_INTERNO_BENEFICIO or, failing that, another
                                // row's. In that fallback the last matching row of
                                // produtosDaPromocao replaces produtosParticipantes, because the
                                // break leaves only the inner loop.
                                boolean encontraProdutoBeneficioPrazo = false;

                                for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                    if (item.getPRODUTO().equals(produtosParticipantes.getCODIGO_INTERNO_BENEFICIO())) {
                                        encontraProdutoBeneficioPrazo = true;
                                        break;
                                    }
                                }

                                if (!encontraProdutoBeneficioPrazo) {
                                    for (PROMOCAO_PRODUTOS promocaoPorProduto : produtosDaPromocao) {
                                        for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                            if (item.getPRODUTO().equals(promocaoPorProduto.getCODIGO_INTERNO_BENEFICIO())) {
                                                produtosParticipantes = promocaoPorProduto;
                                                encontraProdutoBeneficioPrazo = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (encontraProdutoBeneficioPrazo) {
                                    // Activator and benefit quantities both scale with the number
                                    // of applications. A null QTDE_BENEFICIO becomes zero, which
                                    // makes the helper take no benefit units.
                                    BigDecimal quantidadeNecessariaPrazo = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));
                                    BigDecimal qtdBeneficioPrazo = produtosParticipantes.getQTDE_BENEFICIO() != null
                                            ? produtosParticipantes.getQTDE_BENEFICIO().multiply(new BigDecimal(quantidadePromocoesNecessarias))
                                            : BigDecimal.ZERO;

                                    // Maps each benefit item back to the order items with the same
                                    // display code, matched against the benefit item's PRODUTO, in
                                    // the order of ItensDoPedido. Duplicates in
                                    // produtosBeneficioQuantidade repeat items here.
                                    List<PEDIDO_PRODUTOS> itensBeneficioPrazo = new ArrayList<>();
                                    for (PEDIDO_PRODUTOS itemPedido : ItensDoPedido) {
                                        for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                            if (item.getPRODUTO().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                                itensBeneficioPrazo.add(itemPedido);
                                            }
                                        }
                                    }

                                    RetornoIDUtilizadosAtivadorPromocao retornoInicialPrazo = new RetornoIDUtilizadosAtivadorPromocao();
                                    retornoInicialPrazo.ValorPagoAntesPromocao = valorPago;
                                    retornoInicialPrazo.ValorDesconto = valorDesconto;
                                    retornoInicialPrazo.QtdCompraUtilizada = qtdCompraUtilizada;
                                    retornoInicialPrazo.lstIdsBeneficiosPromocao = null;

                                    // In benefit mode, activators only have to be covered, and
                                    // QtdCompraUtilizada and the returned values refer to benefit
                                    // units. If the activators fall short,
                                    // lstIdsBeneficiosPromocao stays null as set just above.
                                    RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivasPrazo = RetornarIDUtilizadosAtivadorPromocao(retornoInicialPrazo, produtosParticipantesQuantidade, quantidadeNecessariaPrazo, null, true, itensBeneficioPrazo, qtdBeneficioPrazo);
                                    ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> IdentificadorAtivadorUtilizadoPrazo = retornoPromocoesAtivasPrazo.lstIdsAtivadoresPromocao;
                                    ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> IdentificadorBeneficioUtilizadoPrazo = retornoPromocoesAtivasPrazo.lstIdsBeneficiosPromocao;

                                    valorPago = retornoPromocoesAtivasPrazo.ValorPagoAntesPromocao;
                                    valorDesconto = retornoPromocoesAtivasPrazo.ValorDesconto;

                                    qtdCompraUtilizada = retornoPromocoesAtivasPrazo.QtdCompraUtilizada;

                                    keyInicial++;
                                    // Without a percentage, the helper sums the paid value of the
                                    // benefit units, and that sum is stored as VALOR_DESCONTO with
                                    // no percentage. The record's QTDE_ITENS is the benefit
                                    // quantity.
                                    promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, IdentificadorAtivadorUtilizadoPrazo, IdentificadorBeneficioUtilizadoPrazo, qtdCompraUtilizada, valorPago, null);
                                    promocoesUtilizadas.add(promocao);

                                    if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                        dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                    } else {
                                        dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                    }
                                }

                                break;
                            case "AD":

                                // Uses the same benefit-item search and possible row switch as the
                                // AR case.
                                boolean encontraBeneficioDistancia = false;

                                for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                    if (item.getPRODUTO().equals(produtosParticipantes.getCODIGO_INTERNO_BENEFICIO())) {
                                        encontraBeneficioDistancia = true;
                                        break;
                                    }
                                }

                                if (!encontraBeneficioDistancia) {
                                    for (PROMOCAO_PRODUTOS promocaoPorProduto : produtosDaPromocao) {
                                        for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                            if (item.getPRODUTO().equals(promocaoPorProduto.getCODIGO_INTERNO_BENEFICIO())) {
                                                produtosParticipantes = promocaoPorProduto;
                                                encontraBeneficioDistancia = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Nothing is recorded and no counter changes when no benefit item
                                // matches any row of the promotion.
                                if (encontraBeneficioDistancia) {
                                    BigDecimal quantidadeNecessariaDistancia = produtosParticipantes.getQTDE_COMPRA().multiply(new BigDecimal(quantidadePromocoesNecessarias));
                                    BigDecimal qtdBeneficioDistancia = produtosParticipantes.getQTDE_BENEFICIO() != null
                                            ? produtosParticipantes.getQTDE_BENEFICIO().multiply(new BigDecimal(quantidadePromocoesNecessarias))
                                            : BigDecimal.ZERO;

                                    List<PEDIDO_PRODUTOS> itensBeneficioDistancia = new ArrayList<>();
                                    for (PEDIDO_PRODUTOS itemPedido : ItensDoPedido) {
                                        for (PEDIDO_PRODUTOS item : produtosBeneficioQuantidade) {
                                            if (item.getPRODUTO().equals(itemPedido.getCODIGO_EXIBICAO())) {
                                                itensBeneficioDistancia.add(itemPedido);
                                            }
                                        }
                                    }

                                    // The percentage comes from DESCONTO_PERC_BENEFICIO and
                                    // applies only to benefit units. Example: 2 benefit units at
                                    // 20 with 50 percent give 10.0000 per unit and a discount of
                                    // 20.
                                    BigDecimal percentualDescontoBeneficio = produtosParticipantes.getDESCONTO_PERC_BENEFICIO();

                                    RetornoIDUtilizadosAtivadorPromocao retornoInicialDistancia = new RetornoIDUtilizadosAtivadorPromocao();
                                    retornoInicialDistancia.ValorPagoAntesPromocao = valorPago;
                                    retornoInicialDistancia.ValorDesconto = valorDesconto;
                                    retornoInicialDistancia.QtdCompraUtilizada = qtdCompraUtilizada;
                                    retornoInicialDistancia.lstIdsBeneficiosPromocao = null;

                                    RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivasDistancia = RetornarIDUtilizadosAtivadorPromocao(retornoInicialDistancia, produtosParticipantesQuantidade, quantidadeNecessariaDistancia, percentualDescontoBeneficio, true, itensBeneficioDistancia, qtdBeneficioDistancia);

                                    ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> IdentificadorAtivadorUtilizadoDistancia = retornoPromocoesAtivasDistancia.lstIdsAtivadoresPromocao;
                                    ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> IdentificadorBeneficioUtilizadoDistancia = retornoPromocoesAtivasDistancia.lstIdsBeneficiosPromocao;


                                    valorPago = retornoPromocoesAtivasDistancia.ValorPagoAntesPromocao;
                                    valorDesconto = retornoPromocoesAtivasDistancia.ValorDesconto;
                                    qtdCompraUtilizada = retornoPromocoesAtivasDistancia.QtdCompraUtilizada;

                                    keyInicial++;
                                    // Stores the computed discount together with the benefit
                                    // percentage, whereas the AR case stores the paid value.
                                    promocao = RetornoItemPromocaoAtiva(produtosParticipantes, keyInicial, numeroPedido, IdentificadorAtivadorUtilizadoDistancia, IdentificadorBeneficioUtilizadoDistancia, qtdCompraUtilizada, valorDesconto, percentualDescontoBeneficio);
                                    promocoesUtilizadas.add(promocao);

                                    if (LimitePromocaoProduto == LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES) {
                                        dicQtdVezesPromoUtilizadaProd.put(itemPromocaoProdutoAtivador, dicQtdVezesPromoUtilizadaProd.get(itemPromocaoProdutoAtivador) + quantidadePromocoesNecessarias);
                                    } else {
                                        dicQtdVezesPromoUtilizadaSomentePromocao.put(produtosParticipantes.getID_PROMOCAO(), dicQtdVezesPromoUtilizadaSomentePromocao.get(produtosParticipantes.getID_PROMOCAO()) + quantidadePromocoesNecessarias);
                                    }
                                }

                                break;
                            default:
                                break;

                        }

                    }


                }

            }


        }

        // The returned list holds the kept "A" records first, then the new "L" records in the
        // order they were built.
        return promocoesUtilizadas;
    }

    /**
     * Retorna a quantidades, valores e quais ID's utilizadas para montar a nova promoção

     * @param retornoPromocoesAtivas
     * @param itensPedido
     * @param quantidadeNecessaria
     * @return
     */
    private RetornoIDUtilizadosAtivadorPromocao RetornarIDUtilizadosAtivadorPromocao(RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas, List<PEDIDO_PRODUTOS> itensPedido, BigDecimal quantidadeNecessaria, BigDecimal percDesconto) {

        // Clears the benefit list because this overload always takes the activator-only path,
        // which never sets it.
        retornoPromocoesAtivas.lstIdsBeneficiosPromocao = null;

        return RetornarIDUtilizadosAtivadorPromocao(retornoPromocoesAtivas, itensPedido, quantidadeNecessaria, percDesconto, false, null, null);
    }

    /**
     * Verifica quais ID's das promoções foi utilizada e qual a quantidade.
     *
     * @param itensPedido
     * @param quantidadeNecessaria
     * @return RetornoIDUtilizadosAtivadorPromocao
     */
    private RetornoIDUtilizadosAtivadorPromocao RetornarIDUtilizadosAtivadorPromocao(RetornoIDUtilizadosAtivadorPromocao retornoPromocoesAtivas, List<PEDIDO_PRODUTOS> itensPedido, BigDecimal quantidadeNecessaria, BigDecimal percDesconto, boolean utilizarPromocaoBeneficio, List<PEDIDO_PRODUTOS> itensBeneficios, BigDecimal quantidadeBeneficio) {

        // Every result starts from zero and a fresh activator list, whatever the caller put in
        // these fields. Only lstIdsBeneficiosPromocao is left as received.
        retornoPromocoesAtivas.lstIdsAtivadoresPromocao = new ArrayList<>();
        retornoPromocoesAtivas.ValorDesconto = BigDecimal.ZERO;
        retornoPromocoesAtivas.ValorPagoAntesPromocao = BigDecimal.ZERO;
        retornoPromocoesAtivas.QtdCompraUtilizada = BigDecimal.ZERO;

        // Counts the activator units taken in benefit mode, kept apart from QtdCompraUtilizada,
        // which that mode uses for benefit units.
        BigDecimal quantidadeUtilizada = BigDecimal.ZERO;

        // On the activator-only path, items are consumed in list order until quantidadeNecessaria
        // is reached. Each item taken yields one activator record and raises its
        // dicQtdIdUtlizadoPromocao entry. Example: a need of 6 with items of 4 and 5 units takes
        // 4, then 2, and stops.
        if (!utilizarPromocaoBeneficio) {
            for (PEDIDO_PRODUTOS item : itensPedido) {

                if (quantidadeNecessaria.subtract(retornoPromocoesAtivas.QtdCompraUtilizada).compareTo(BigDecimal.ZERO) <= 0) {
                    return retornoPromocoesAtivas;
                }

                BigDecimal qtdProdutoSomar;

                // The whole item fits within what is still needed, so its TOTAL_ITEM counts as
                // paid value. The partial case below uses unit price times the partial quantity
                // instead.
                if (quantidadeNecessaria.compareTo(item.getQUANTIDADE_REAL_ITENS().add(retornoPromocoesAtivas.QtdCompraUtilizada)) >= 0) {
                    qtdProdutoSomar = item.getQUANTIDADE_REAL_ITENS();
                    if (percDesconto != null && percDesconto.compareTo(BigDecimal.ZERO) > 0) {
                        // Either the discount or the paid value accumulates, never both. The
                        // per-unit discount is PRECO_VENDA_UNIT times percent over 100 at scale 4
                        // with HALF_UP, then times the units. Example: price 12.35 at 10 percent
                        // gives 1.2350 per unit, and 3 units give 3.7050.
                        retornoPromocoesAtivas.ValorDesconto = retornoPromocoesAtivas.ValorDesconto.add(item.getPRECO_VENDA_UNIT().multiply(percDesconto).divide(new BigDecimal(100), 4, 4).multiply(qtdProdutoSomar));
                    } else {
                        retornoPromocoesAtivas.ValorPagoAntesPromocao = retornoPromocoesAtivas.ValorPagoAntesPromocao.add(item.getTOTAL_ITEM());
                    }
                    retornoPromocoesAtivas.QtdCompraUtilizada = retornoPromocoesAtivas.QtdCompraUtilizada.add(qtdProdutoSomar);
                } else {
                    qtdProdutoSomar = quantidadeNecessaria.subtract(retornoPromocoesAtivas.QtdCompraUtilizada);
                    if (percDesconto != null && percDesconto.compareTo(BigDecimal.ZERO) > 0) {
                        retornoPromocoesAtivas.ValorDesconto = retornoPromocoesAtivas.ValorDesconto.add(item.getPRECO_VENDA_UNIT().multiply(percDesconto).divide(new BigDecimal(100), 4, 4).multiply(qtdProdutoSomar));
                    } else {
                        retornoPromocoesAtivas.ValorPagoAntesPromocao = retornoPromocoesAtivas.ValorPagoAntesPromocao.add(item.getPRECO_VENDA_UNIT().multiply(qtdProdutoSomar));
                    }
                    retornoPromocoesAtivas.QtdCompraUtilizada = retornoPromocoesAtivas.QtdCompraUtilizada.add(qtdProdutoSomar);
                }


                PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador = new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR();
                ativador.setID(item.getID());
                ativador.setID_INICIAL(item.getID());
                ativador.setQTDE_ITENS(qtdProdutoSomar);
                retornoPromocoesAtivas.lstIdsAtivadoresPromocao.add(ativador);

                // Consumed units persist in the instance table, so later groups in the same call
                // see less free quantity for this item.
                dicQtdIdUtlizadoPromocao.put(item.getID(), dicQtdIdUtlizadoPromocao.get(item.getID()).add(qtdProdutoSomar));

            }
        } else {

            // The first pass of the benefit path takes activators the same way but sums no values.
            for (PEDIDO_PRODUTOS item : itensPedido) {

                if (quantidadeNecessaria.subtract(quantidadeUtilizada).compareTo(BigDecimal.ZERO) <= 0) {
                    break;
                }

                BigDecimal qtdProdutoSomar;

                if (quantidadeNecessaria.subtract(quantidadeUtilizada).compareTo(item.getQUANTIDADE_REAL_ITENS()) >= 0) {
                    qtdProdutoSomar = item.getQUANTIDADE_REAL_ITENS();
                    quantidadeUtilizada = quantidadeUtilizada.add(qtdProdutoSomar);
                } else {
                    if (item.getQUANTIDADE_REAL_ITENS().compareTo(quantidadeNecessaria.subtract(quantidadeUtilizada)) > 0) {
                        qtdProdutoSomar = quantidadeNecessaria.subtract(quantidadeUtilizada);
                    } else {
                        qtdProdutoSomar = item.getQUANTIDADE_REAL_ITENS();
                    }

                    quantidadeUtilizada = quantidadeUtilizada.add(qtdProdutoSomar);

                }

                PEDIDO_PRODUTO_PROMOCAO_ATIVADOR ativador = new PEDIDO_PRODUTO_PROMOCAO_ATIVADOR();
                ativador.setID(item.getID());
                ativador.setID_INICIAL(item.getID());
                ativador.setQTDE_ITENS(qtdProdutoSomar);
                retornoPromocoesAtivas.lstIdsAtivadoresPromocao.add(ativador);

                dicQtdIdUtlizadoPromocao.put(item.getID(), dicQtdIdUtlizadoPromocao.get(item.getID()).add(qtdProdutoSomar));
            }

            // Benefits are assigned only when the activators covered the full need. Otherwise the
            // benefit list stays as the caller set it and no values are summed, but the activator
            // records and consumed quantities above remain.
            if (quantidadeUtilizada.compareTo(quantidadeNecessaria) >= 0) {

                BigDecimal quantidadeBeneficioUtilizada = BigDecimal.ZERO;
                retornoPromocoesAtivas.lstIdsBeneficiosPromocao = new ArrayList<>();

                for (PEDIDO_PRODUTOS item : itensBeneficios) {

                    // QtdCompraUtilizada counts benefit units here and ends the loop at
                    // quantidadeBeneficio. A zero quantidadeBeneficio takes nothing and leaves an
                    // empty benefit list.
                    if (quantidadeBeneficio.subtract(retornoPromocoesAtivas.QtdCompraUtilizada).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }

                    BigDecimal qtdProdutoSomar;

                    // When the whole benefit item fits, its TOTAL_ITEM counts as paid value if no
                    // percentage is given.
                    if (quantidadeBeneficio.subtract(retornoPromocoesAtivas.QtdCompraUtilizada).compareTo(item.getQUANTIDADE_REAL_ITENS()) >= 0) {
                        qtdProdutoSomar = item.getQUANTIDADE_REAL_ITENS();
                        quantidadeBeneficioUtilizada = qtdProdutoSomar;
                        if (percDesconto != null && percDesconto.compareTo(BigDecimal.ZERO) > 0) {
                            retornoPromocoesAtivas.ValorDesconto = retornoPromocoesAtivas.ValorDesconto.add(item.getPRECO_VENDA_UNIT().multiply(percDesconto).divide(new BigDecimal(100), 4, 4).multiply(qtdProdutoSomar));
                        } else {
                            retornoPromocoesAtivas.ValorPagoAntesPromocao = retornoPromocoesAtivas.ValorPagoAntesPromocao.add(item.getTOTAL_ITEM());
                        }
                        retornoPromocoesAtivas.QtdCompraUtilizada = retornoPromocoesAtivas.QtdCompraUtilizada.add(qtdProdutoSomar);
                    } else {

                        // For a partial item, takes the smaller of the item quantity and
                        // quantidadeBeneficio, then trims it to what is still open. Example: a
                        // benefit need of 2 and an item of 3 units give 2, with 2 still open, so 2
                        // units are taken.
                        if (quantidadeBeneficio != null) {
                            if (item.getQUANTIDADE_REAL_ITENS().compareTo(quantidadeBeneficio) > 0) {
                                qtdProdutoSomar = quantidadeBeneficio;
                            } else {
                                qtdProdutoSomar = item.getQUANTIDADE_REAL_ITENS();
                            }
                        } else {
                            qtdProdutoSomar = BigDecimal.ZERO;
                        }
                        if (quantidadeBeneficio.subtract(retornoPromocoesAtivas.QtdCompraUtilizada).compareTo(qtdProdutoSomar) < 0) {
                            qtdProdutoSomar = quantidadeBeneficio.subtract(retornoPromocoesAtivas.QtdCompraUtilizada);
                        }
                        if (percDesconto != null && percDesconto.compareTo(BigDecimal.ZERO) > 0) {
                            retornoPromocoesAtivas.ValorDesconto = retornoPromocoesAtivas.ValorDesconto.add(item.getPRECO_VENDA_UNIT().multiply(percDesconto).divide(new BigDecimal(100), 4, 4).multiply(qtdProdutoSomar));
                        } else {
                            retornoPromocoesAtivas.ValorPagoAntesPromocao = retornoPromocoesAtivas.ValorPagoAntesPromocao.add(item.getPRECO_VENDA_UNIT().multiply(qtdProdutoSomar));
                        }
                        retornoPromocoesAtivas.QtdCompraUtilizada = retornoPromocoesAtivas.QtdCompraUtilizada.add(qtdProdutoSomar);
                        quantidadeBeneficioUtilizada = qtdProdutoSomar;
                    }

                    // Benefit units are not added to dicQtdIdUtlizadoPromocao, so a benefit item
                    // stays available to act as an activator for other promotions.
                    PEDIDO_PRODUTO_PROMOCAO_BENEFICIO beneficio = new PEDIDO_PRODUTO_PROMOCAO_BENEFICIO();
                    beneficio.setID(item.getID());
                    beneficio.setID_INICIAL(item.getID());
                    beneficio.setQTDE_ITENS(quantidadeBeneficioUtilizada);
                    retornoPromocoesAtivas.lstIdsBeneficiosPromocao.add(beneficio);
                }
            }
        }

        return retornoPromocoesAtivas;
    }


    //Forma de controle do limite de promoções aplicadas
    LimiteQtdPromocaoAplicada LimitePromocaoProduto = LimiteQtdPromocaoAplicada.POR_PRODUTO_ATIVADORES;

    //Quantidade de vezes utilizadas de promoções por produto
    Hashtable<br.com.zallario.emcforcavenda.ENT.KeyPairEMC, Integer> dicQtdVezesPromoUtilizadaProd = new Hashtable<>();

    /**
     * Counter key chosen for the group being processed. The lookup in the main method sets it, and
     * the limit test and the increments after each case read it.
     */
    br.com.zallario.emcforcavenda.ENT.KeyPairEMC itemPromocaoProdutoAtivador;

    //Quantidade de vezes utilizadas de promoções por promoção
    Hashtable<Integer, Integer> dicQtdVezesPromoUtilizadaSomentePromocao = new Hashtable<>();

    //Quantidade já utilizada em promoções por ID do item
    Hashtable<Integer, BigDecimal> dicQtdIdUtlizadoPromocao = new Hashtable<>();

    /**
     * POR_PROMOCAO counts applications per ID_PROMOCAO in
     * dicQtdVezesPromoUtilizadaSomentePromocao. POR_PRODUTO_ATIVADORES counts them per promotion
     * and participant code in dicQtdVezesPromoUtilizadaProd. LIMITE_POR_CUPOM is compared against
     * whichever count the mode selects.
     */
    public enum LimiteQtdPromocaoAplicada {
        POR_PROMOCAO,
        POR_PRODUTO_ATIVADORES
    }

    /**
     * Criar a promoção de acordo com o item correspondente, Percorrendo os ID utilizados para aplicar a promoção;
     *
     * @param itemPromocao
     * @param keyInicial
     * @param lstIdsAtivadores
     * @param qtdUtilizada
     * @param valorDescontoPromocao
     * @param percentualDesconto
     * @return
     */
    private PEDIDO_PRODUTO_PROMOCAO RetornoItemPromocaoAtiva(PROMOCAO_PRODUTOS itemPromocao, int keyInicial, String NUMERO_PEDIDO, ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> lstIdsAtivadores, ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> lstIdsBeneficios, BigDecimal qtdUtilizada, BigDecimal valorDescontoPromocao, BigDecimal percentualDesconto) {
        // Copies promotion ID, origin, payment condition and type from the row, and stores the
        // computed quantity, discount value and percentage as given. A null percentage or benefit
        // list is stored as null.
        PEDIDO_PRODUTO_PROMOCAO promocao;
        promocao = new PEDIDO_PRODUTO_PROMOCAO();
        promocao.setNUMERO_PEDIDO(NUMERO_PEDIDO);
        promocao.setCODIGO_CHAVE(keyInicial);
        promocao.setID_CLUBE_PROMOCOES(itemPromocao.getID_PROMOCAO());
        promocao.setORIGEM_CLUBE_PROMOCAO(itemPromocao.getORIGEM());
        promocao.setPROMOCAO_COND_PAGTO(itemPromocao.getCONDICAO_PAGTO());
        promocao.setQTDE_ITENS(qtdUtilizada);
        promocao.setVALOR_DESCONTO(valorDescontoPromocao);
        promocao.setPERCENTUAL_DESCONTO(percentualDesconto);
        promocao.setTIPO_PROMOCAO(itemPromocao.getTIPO());
        // Every record built here starts in situation "L", the situation the filter at the start
        // of the calculation does not keep.
        promocao.setSITUACAO_PROMOCAO("L");
        promocao.setLST_ATIVADORES_PROMOCAO(lstIdsAtivadores);
        promocao.setLST_BENEFICIOS_PROMOCAO(lstIdsBeneficios);
        return promocao;
    }



}
