package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Distributes the order-level discount or surcharge (VALOR_DESC_ACRESCIMO) over the order's items.
 * Every amount locked to cents follows tipoCalculo, so the same order can differ by a cent between
 * the two modes.
 */
public class CalculosPedidoGestao {
    /**
     * Tipo de Calculo de Arredondamento ou Truncamento
     */
    private TipoCalculo tipoCalculo;

    /**
     * Informar o tipo de calculo Arredondamento ou Truncamento
     * @param tipoCalculo TipoCalculo
     */
    public CalculosPedidoGestao(TipoCalculo tipoCalculo){
        this.tipoCalculo = tipoCalculo;

    }

    /**
     * Rateio de Pedido, faz rateio tambem em produtos que tenha tabela de promocao habilitada
     * @param pedido Pedido
     * @return Pedido
     */
    public Pedido FazerRateioPedido(Pedido pedido) {
        return FazerRateioPedido(pedido, true);

    }

    /**
     * Rateio de Pedido, nao faz rateio em produtos que tenha tabela de promocao habilitada
     * @param pedido Pedido
     * @return Pedido
     */
    public Pedido FazerRateioPedidoSemProdPromocao(Pedido pedido) {
        return FazerRateioPedido(pedido, false);

    }

    // <summary>
    // Rateio de Pedido; quando fazerRateioPromocao for false, nao faz rateio em produtos que tenha tabela de promocao habilitada
    // </summary>
    // <param name="Pedido">Odjeto Pedido</param>
    // <returns>Objeto Pedido com as informacoes do Rateio</returns>
    public Pedido FazerRateioPedido(Pedido pedido, boolean fazerRateioPromocao) {
        // All changes below are made on the object returned by clone(), and that object is what is
        // returned.
        Pedido pedResult = pedido.clone();

        // compareTo is used, so 0.00 counts as zero. With no order-level amount, or no items,
        // nothing is distributed. Each item only gets its pre-rateio snapshot, and its own
        // difference from the table value is split into discount or surcharge.
        if (pedResult.VALOR_DESC_ACRESCIMO.compareTo(BigDecimal.ZERO) == 0 || pedResult.ITENS_PEDIDOS.size() == 0) {
            for (PedidoProdutos xItem : pedResult.ITENS_PEDIDOS) {
                // The table value is locked to cents before comparing. For example, 10.00 x 3 =
                // 30.00 against a total of 27.00 gives DESCONTO_ITEM_TOTAL 3.00 and
                // ACRESCIMO_ITEM_TOTAL 0.
                BigDecimal totalTabelaItem = TravamentoCasasDecimais(xItem.PRECO_TABELA_UNIT.multiply(xItem.QUANTIDADE_UNIT), 2);

                xItem.PRECO_VENDA_UNIT_ANTERIOR_RATEIO = xItem.PRECO_VENDA_UNIT;//Preco Unitario antes de fazer o rateio.
                xItem.PERC_DESCONTO_ANTERIOR_RATEIO    = xItem.PERC_DESCONTO1;//Percentual de desconto antes de fazer o rateio.
                // This is negative when the item is sold above its table value.
                xItem.VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO = totalTabelaItem.subtract(xItem.VALOR_TOTAL_ITEM); //Valor de Desconto antes de fazer o rateio.
                xItem.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO = xItem.VALOR_TOTAL_ITEM;//  Valor total Item antes do rateio;

                if (totalTabelaItem.compareTo(xItem.VALOR_TOTAL_ITEM) > 0)//VALOR TABELA MAIOR QUE O VALOR TOTAL ITEM, GERA DESCONTO
                {
                    xItem.DESCONTO_ITEM_TOTAL  = totalTabelaItem.subtract(xItem.VALOR_TOTAL_ITEM);
                    xItem.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
                }
                else if (totalTabelaItem.compareTo(xItem.VALOR_TOTAL_ITEM) < 0)//VALOR TABELA MENOR QUE O VALOR TOTAL ITEM, GERA ACRESCIMO
                {
                    xItem.DESCONTO_ITEM_TOTAL  = BigDecimal.ZERO;
                    xItem.ACRESCIMO_ITEM_TOTAL = xItem.VALOR_TOTAL_ITEM.subtract(totalTabelaItem);
                }
                else //AQUI O VALOR DO DESCONTO E ADCRESCIMO FOI ZERO PQ VALOR TABELA O IGUAL VALOR TOTAL ITEM
                {
                    xItem.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;
                    xItem.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
                }
            }
            return pedResult;
        }

        return FazerRateioPedidoA(pedResult, fazerRateioPromocao);
    }

    /**
     * percentualDesconto is in percent units, so 5 means 5%.
     */
    public RetornoCalDescItem CalculaDescontoItem(BigDecimal valor, BigDecimal quantidade, BigDecimal percentualDesconto)
    {
        return CalculaDescontoItemArredondamento(valor, quantidade, percentualDesconto);
    }

    public BigDecimal CalculaDescontoToPercentual(BigDecimal xValor, BigDecimal xValorTotal)
    {
        return CalculaDescontoToPercentualArredondamento(xValor, xValorTotal);
    }

    //************************************************************************************
    //  Funçao de Distribuir Percentual
    //************************************************************************************
    BigDecimal TotDescAcresc;
    BigDecimal TotalValorItem;
    BigDecimal TotalDiferenca;
    private Pedido FazerRateioPedidoA(Pedido xPedido, boolean fazerRateioPromocao) {

        TotDescAcresc = BigDecimal.ZERO;
        TotalValorItem = BigDecimal.ZERO;
        TotalDiferenca = BigDecimal.ZERO;

        // The code treats TOTAL as the order total with the order-level amount already applied.
        // PercRateio in AplicaDescontoAcrescimoA adds the discount back, or removes the surcharge,
        // to get the base.
        BigDecimal ValorBase = xPedido.TOTAL;// ValorBase TOTAL do Pedido

        // When promotional items are excluded, their totals are removed from the base so the
        // percentage covers only the items that receive it.
        if (!fazerRateioPromocao) 
        {
            for (PedidoProdutos xItem : xPedido.ITENS_PEDIDOS)
            {
                // An item is excluded only when ITEM_PROMOCAO_NORMAL is set and
                // ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO is not. The same test appears again
                // further down and in BuscarItemMaiorValor, and all of them must stay identical.
                if (xItem.ITEM_PROMOCAO_NORMAL && !xItem.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO)
                    ValorBase = ValorBase.subtract(xItem.VALOR_TOTAL_ITEM);
            }
        }
        
        //Vou fazer aqui um FOR pegando apenas Itens que posso fazer um pequeno ajuste dividindo a diferença pelos "N" Produtos do Pedido
        for (PedidoProdutos xItem : xPedido.ITENS_PEDIDOS)
        {
            // Items with zero or negative quantity get no snapshot and no share. This also keeps
            // the divisions by quantity below from dividing by zero.
            if (xItem.QUANTIDADE_UNIT.compareTo(BigDecimal.ZERO) <= 0)
                continue;

            if (!fazerRateioPromocao  && xItem.ITEM_PROMOCAO_NORMAL && !xItem.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO)
            {
                BigDecimal totalTabelaItem = TravamentoCasasDecimais(xItem.PRECO_TABELA_UNIT.multiply(xItem.QUANTIDADE_UNIT), 2);

                xItem.PRECO_VENDA_UNIT_ANTERIOR_RATEIO = xItem.PRECO_VENDA_UNIT;//Preco Unitario antes de fazer o rateio.
                xItem.PERC_DESCONTO_ANTERIOR_RATEIO = xItem.PERC_DESCONTO1;//Percentual de desconto antes de fazer o rateio.
                xItem.VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO =  totalTabelaItem.subtract(xItem.VALOR_TOTAL_ITEM);//Valor de Desconto antes de fazer o rateio.
                xItem.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO = xItem.VALOR_TOTAL_ITEM;// Valor total Item antes do rateio;

                if (totalTabelaItem.compareTo(xItem.VALOR_TOTAL_ITEM) > 0)//VALOR TABELA MAIOR QUE O VALOR TOTAL ITEM, GERA DESCONTO
                {
                    xItem.DESCONTO_ITEM_TOTAL  = totalTabelaItem.subtract(xItem.VALOR_TOTAL_ITEM);
                    xItem.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
                }
                else if (totalTabelaItem.compareTo(xItem.VALOR_TOTAL_ITEM) < 0)//VALOR TABELA MENOR QUE O VALOR TOTAL ITEM, GERA ACRESCIMO
                {
                    xItem.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;
                    xItem.ACRESCIMO_ITEM_TOTAL = xItem.VALOR_TOTAL_ITEM.subtract(totalTabelaItem);
                }
                else //AQUI O VALOR DO DESCONTO E ADCRESCIMO FOI ZERO PQ VALOR TABELA O IGUAL VALOR TOTAL ITEM
                {
                    xItem.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;
                    xItem.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
                }
            }
            else
            {
                xItem.PRECO_VENDA_UNIT_ANTERIOR_RATEIO = xItem.PRECO_VENDA_UNIT;// Preco Unitario antes de fazer o rateio.
                xItem.PERC_DESCONTO_ANTERIOR_RATEIO = xItem.PERC_DESCONTO1;// Percentual de desconto antes de fazer o rateio.

                xItem.VALOR_DESCONTO_ITEM_ANTERIOR_RATEIO = TravamentoCasasDecimais(xItem.PRECO_TABELA_UNIT.multiply(xItem.QUANTIDADE_UNIT),2).subtract(xItem.VALOR_TOTAL_ITEM);// Valor de Desconto antes de fazer o rateio.
                xItem.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO = xItem.VALOR_TOTAL_ITEM;// Valor total Item antes do rateio;
               
                BigDecimal ValorDesconto = xItem.PERC_DESCONTO1;
                // Rodar a Calculadora e atualizar os campos VALOR_DESCONTO_ITEM, VALOR_TOTAL_ITEM, PERC_DESCONTO1, PRECO_VENDA_UNIT, 
                // DESCONTO_ITEM_TOTAL e ACRESCIMO_ITEM_TOTAL
                    
                BigDecimal TotalGeralItem = xItem.VALOR_TOTAL_ITEM;// Valor total do item antes do rateio
                BigDecimal PrecoUltimaVenda = xItem.PRECO_VENDA_UNIT; // Preco de venda unitario atual
                // This is negative when the item has a discount. For example, 27.00 - 3 x 10.00 =
                // -3.00, which gives DescontoUnit = -1.0000000000.
                BigDecimal DescontoNormal = TotalGeralItem.subtract(xItem.QUANTIDADE_UNIT.multiply(xItem.PRECO_TABELA_UNIT));
                // The scale is 10 and rounding mode 4 is HALF_UP; the same applies to every
                // divide(x, 10, 4) here.
                BigDecimal DescontoUnit = DescontoNormal.divide(xItem.QUANTIDADE_UNIT ,10,4);
                BigDecimal ValorDescontoItem = BigDecimal.ZERO;
                BigDecimal PrecoAcrescimo = BigDecimal.ZERO;

                // arredond is false, so the per-item correction blocks are skipped. Any leftover
                // cent is placed afterwards by Gravar_Pedido_DifA.
                RetornoAplicaDescontoAcrescimo xItemNovo=  AplicaDescontoAcrescimoA(
                    xItem.QUANTIDADE_UNIT, 
                    xItem.PRECO_TABELA_UNIT, 
                    xItem.PRECO_VENDA_UNIT, 
                    ValorBase,
                    xPedido.VALOR_DESC_ACRESCIMO.compareTo(BigDecimal.ZERO) == -1 ? xPedido.VALOR_DESC_ACRESCIMO.abs() : BigDecimal.ZERO, 
                    xPedido.VALOR_DESC_ACRESCIMO.compareTo(BigDecimal.ZERO) == 1 ? xPedido.VALOR_DESC_ACRESCIMO : BigDecimal.ZERO, 
                    ValorDesconto,
                    DescontoUnit,
                    DescontoNormal,
                    TotalGeralItem, 
                    PrecoUltimaVenda, 
                    ValorDescontoItem,
                    PrecoAcrescimo, 
                    TotDescAcresc,
                    false
                );

                xItem.PERC_DESCONTO1 = xItemNovo.PercDescontoItem;
                xItem.VALOR_DESCONTO_ITEM = xItemNovo.ValorDesconto;
                xItem.VALOR_TOTAL_ITEM = xItemNovo.ValorItem;
                xItem.PRECO_VENDA_UNIT = xItemNovo.ValorUnitario;
                xItem.DESCONTO_ITEM_TOTAL = TravamentoCasasDecimais(xItemNovo.DescontoItemTotal, 2);
                xItem.ACRESCIMO_ITEM_TOTAL = TravamentoCasasDecimais(xItemNovo.AcrescimoItemTotal, 2);

                // This is the running total, in cents, of what has been moved so far. It is
                // threaded through every item.
                TotDescAcresc = xItemNovo.TotDescAcresc;

            }

        }

        // Puts the remainder between the order amount and the sum distributed onto a single item.
        xPedido = Gravar_Pedido_DifA(xPedido, TotDescAcresc, fazerRateioPromocao);
        return xPedido;
    }

    /**
     * Applies one item's share of the order amount. A discount D gives PercRateio = -D / (base +
     * D). For example, base 90.00 and D 10.00 give -0.1, so an item of 30.00 becomes 27.00. A
     * surcharge A gives A / (base - A).
     */
    private RetornoAplicaDescontoAcrescimo AplicaDescontoAcrescimoA
    (
        BigDecimal xQuantidade,
        BigDecimal xPrecoTabela,
        BigDecimal xPrecoUltimaVenda,
        BigDecimal xTotalGeralPedido,
        BigDecimal xValorDescontoAbs,
        BigDecimal xValorAcrescimo,
        BigDecimal xValorDesconto,
        BigDecimal xDescontoUnit,
        BigDecimal xDescontoNormal,
        BigDecimal xTotalGeralItem,
        BigDecimal xPrevistoFaturarLiquido,
        BigDecimal xValorDescontoItem,
        BigDecimal xPrecoAcrescimo,
        BigDecimal xTotDescAcresc,
        Boolean arredond
    )
    {
        BigDecimal ValorDescontoItem = xDescontoNormal;
        // Starts at -1 because it is first used to flip the sign of xDescontoNormal. Later it is
        // reused for the rounding difference.
        BigDecimal ValorDiferenca = new BigDecimal("-1");
        BigDecimal PercRateio = BigDecimal.ZERO;
        BigDecimal DescontoTotItem = BigDecimal.ZERO;
        BigDecimal AcrescimoTotItem = BigDecimal.ZERO;
        BigDecimal fValorUnitario = BigDecimal.ZERO;
        BigDecimal ValorTabelaItem = xPrecoTabela.multiply(xQuantidade);
        BigDecimal fTotalGeralItem = ValorTabelaItem;
        BigDecimal fValorDiferencaPedido = BigDecimal.ZERO;
        BigDecimal fValorPedido = BigDecimal.ZERO;
        BigDecimal fValorTotalItem = BigDecimal.ZERO;
        BigDecimal fTotDescAcresc = xTotDescAcresc;


        // When the item is sold above its table price, it starts from its selling total and has no
        // discount of its own.
        if (xPrecoUltimaVenda.compareTo(xPrecoTabela) > 0)
        {
            ValorDescontoItem = BigDecimal.ZERO;
            fTotalGeralItem =  xPrecoUltimaVenda.multiply(xQuantidade);
        }
        else if (xDescontoNormal.compareTo(BigDecimal.ZERO) < 0)
        {
            ValorDescontoItem = xDescontoNormal.multiply(ValorDiferenca);
            ValorDescontoItem = TravamentoCasasDecimais(ValorDescontoItem, 2);
            fTotalGeralItem = ValorTabelaItem.subtract(ValorDescontoItem);
        }

        // Records the item's own discount or surcharge against the table value before the
        // order-level share is added.
        if (ValorTabelaItem.subtract(fTotalGeralItem).compareTo(BigDecimal.ZERO) > 0)
            DescontoTotItem = DescontoTotItem.add(ValorTabelaItem.subtract(fTotalGeralItem));

        if (fTotalGeralItem.subtract(ValorTabelaItem).compareTo(BigDecimal.ZERO) > 0)
            AcrescimoTotItem = AcrescimoTotItem.add(fTotalGeralItem.subtract(ValorTabelaItem));

        if (xValorDescontoAbs.compareTo(BigDecimal.ZERO) > 0)
            PercRateio = (xValorDescontoAbs.divide(xTotalGeralPedido.add(xValorDescontoAbs), 10, 4)).multiply(new BigDecimal("-1"));
        else
        if (xValorAcrescimo.compareTo(BigDecimal.ZERO) > 0)
            PercRateio = xValorAcrescimo.divide((xTotalGeralPedido.subtract(xValorAcrescimo)), 10, 4);

        fValorPedido = TravamentoCasasDecimais(fTotalGeralItem, 2);

        fValorDiferencaPedido = fValorPedido.multiply(PercRateio); // Valor Vem NEGATIVO PQ eh Desconto

        fValorTotalItem = fValorPedido.add(fValorDiferencaPedido);

        // If the share would take the item to zero or below, the item keeps its value. The part it
        // did not take is left for Gravar_Pedido_DifA.
        if (TravamentoCasasDecimais(fValorTotalItem, 2).compareTo(BigDecimal.ZERO) <= 0)
            fValorTotalItem = fValorPedido;

        // Accumulates the absolute difference in cents, whether it is a discount or a surcharge.
        if (fValorTotalItem.compareTo(fValorPedido) > 0)
            fTotDescAcresc = xTotDescAcresc.add(TravamentoCasasDecimais(fValorTotalItem, 2).subtract(TravamentoCasasDecimais(fValorPedido, 2)).abs());
        else
            fTotDescAcresc = xTotDescAcresc.add(TravamentoCasasDecimais(fValorPedido, 2).subtract(TravamentoCasasDecimais(fValorTotalItem, 2)).abs());

        BigDecimal ValorDiferenca1 = BigDecimal.ZERO;
        if ((arredond) && ((TravamentoCasasDecimais(fTotDescAcresc, 2).compareTo(TravamentoCasasDecimais(xValorDescontoAbs.add(xValorAcrescimo), 2)) ) != 0)) 
        {
            ValorDiferenca = fTotDescAcresc.subtract(TravamentoCasasDecimais(xValorDescontoAbs.add(xValorAcrescimo), 2));
            if (xValorAcrescimo.compareTo(BigDecimal.ZERO) > 0)
                ValorDiferenca = TravamentoCasasDecimais((xValorDescontoAbs.add(xValorAcrescimo)), 2).subtract(fTotDescAcresc);     //PRECISA O SINAL DE MENOS , POIS NESSA CONDIÇÂO VAI DESCONTAR O VALORDIFERENCA

            if (ValorDiferenca.compareTo(BigDecimal.ZERO) < 0)
                fValorTotalItem = TravamentoCasasDecimais(fValorTotalItem, 2).subtract(ValorDiferenca);
            else
                fValorTotalItem = TravamentoCasasDecimais(fValorTotalItem, 2).add(ValorDiferenca); // AQUI SOMA O VALOR DA DIFERENCA ENCONTRADA 

            TotalDiferenca = TotalDiferenca.add(ValorDiferenca);
        }

        // From here on, DescontoTotItem and AcrescimoTotItem hold both the item's own part and its
        // order-level share.
        if (fValorTotalItem.compareTo(fValorPedido) > 0)
            AcrescimoTotItem = AcrescimoTotItem.add(TravamentoCasasDecimais(fValorTotalItem, 2).subtract(TravamentoCasasDecimais(fValorPedido, 2)));  //  ACRESCIMO DO TOTAL ITEM E IGUAL AO VALOR TOTAL DO ITEM RATEADO - VALOR DO ITEM

        if (fValorPedido.compareTo(fValorTotalItem) > 0)
            DescontoTotItem = DescontoTotItem.add(TravamentoCasasDecimais(fValorPedido, 2).subtract(TravamentoCasasDecimais(fValorTotalItem, 2))); //  DESCONTO DO TOTAL ITEM E IGUAL AO VALOR DO ITEM - VALOR TOTAL DO ITEM RATEADO

        TotalValorItem = TotalValorItem.add(TravamentoCasasDecimais(fValorTotalItem, 2));

        BigDecimal ValorDiferenca2 = BigDecimal.ZERO;
        if ((arredond) && (TravamentoCasasDecimais(TotalValorItem, 2) != TravamentoCasasDecimais(xTotalGeralPedido, 2)))
        {
            ValorDiferenca2 = TotalValorItem.subtract(xTotalGeralPedido);

            if (ValorDiferenca2.compareTo(BigDecimal.ZERO) < 0)
                fValorTotalItem = TravamentoCasasDecimais(fValorTotalItem, 2).add(ValorDiferenca2);
            else
                fValorTotalItem = TravamentoCasasDecimais(fValorTotalItem, 2).subtract(ValorDiferenca2);

            if (fValorTotalItem.compareTo(fValorPedido) > 0)
                AcrescimoTotItem = AcrescimoTotItem.add(ValorDiferenca2);  // aqui é a diferença entre o acrescimo do item e o item somar os dois

            if (fValorPedido.compareTo(fValorTotalItem) > 0)
                DescontoTotItem = DescontoTotItem.add(ValorDiferenca2);  // aqui é a diferença entre o desconto do item e o item somar os dois

            TotalDiferenca = TotalDiferenca.add(ValorDiferenca2);
        }

        // The unit price keeps 10 decimals, so unit price times quantity reproduces the total.
        if (xQuantidade.compareTo(BigDecimal.ZERO) > 0)
            fValorUnitario = fValorTotalItem.divide(xQuantidade,10,4); // Nao arredondar para controlar as casas decimais

        fValorPedido = TravamentoCasasDecimais(fValorTotalItem, 2);

        BigDecimal ValorPercDesconto = ValorTabelaItem.compareTo(BigDecimal.ZERO) != 0 ? (DescontoTotItem.divide(ValorTabelaItem,10,4)).multiply(new BigDecimal("100")) : BigDecimal.ZERO;

        if (xQuantidade.compareTo(BigDecimal.ZERO) > 0)
        {
            // The returned ValorDesconto is the total discount per unit, not the percentage.
            xValorDesconto = DescontoTotItem.divide(xQuantidade,10,4); // Nao arredondar para controlar as casas decimais
            ValorDescontoItem = ValorDescontoItem.divide(xQuantidade,10,4); // Nao arredondar para controlar as casas decimais
        }
        else
            xValorDesconto = xDescontoUnit;

        RetornoAplicaDescontoAcrescimo ItemResult = new RetornoAplicaDescontoAcrescimo();

        ItemResult.PercDescontoItem    = ValorPercDesconto;
        ItemResult.ValorDesconto       = xValorDesconto;
        ItemResult.ValorDescontoItem   = ValorDescontoItem;
        ItemResult.ValorItem           = fValorPedido;
        ItemResult.ValorUnitario       = fValorUnitario;
        ItemResult.DescontoItemTotal   = DescontoTotItem;
        ItemResult.AcrescimoItemTotal  = AcrescimoTotItem;
        ItemResult.TotDescAcresc       = fTotDescAcresc;

        return ItemResult;

    }

    /**
     * Residual = |order amount| - cents distributed. For example, a 10.00 discount of which 9.99
     * was spread leaves 0.01, and it all goes to the item with the largest total.
     */
    private Pedido Gravar_Pedido_DifA(Pedido pSender, BigDecimal ValorDifCalculado, boolean fRateioPromocao)
    {
        Pedido Pedido = pSender;
        // abs() is used because TotDescAcresc accumulates absolute values for both discounts and
        // surcharges.
        BigDecimal ValorDiferenca = pSender.VALOR_DESC_ACRESCIMO.abs().subtract(ValorDifCalculado);

        if (TravamentoCasasDecimais(ValorDiferenca, 2).compareTo(BigDecimal.ZERO) == 0)
            return Pedido;

        // Item is not null here, because FazerRateioPedido reaches this point only when the list
        // is non-empty.
        PedidoProdutos Item = BuscarItemMaiorValor(pSender, fRateioPromocao);

        BigDecimal ValorDesconto = BigDecimal.ZERO;
        BigDecimal TotalGeralItem = BigDecimal.ZERO;
        BigDecimal AcrescimoTotItem = Item.ACRESCIMO_ITEM_TOTAL;
        BigDecimal DescontoTotItem = Item.DESCONTO_ITEM_TOTAL;
        // Despite its name, this holds the item total, and it is passed as xValorTotalItem.
        BigDecimal PrecoUltimaVenda = Item.VALOR_TOTAL_ITEM;
        BigDecimal DescontoItem = BigDecimal.ZERO;
    
        RetornoAplicaDescontoAcrescimoDif xItemNovo = AplicaDescontoAcrescimoDifA(
            Item.QUANTIDADE_UNIT, 
            Item.PRECO_TABELA_UNIT,  
            ValorDiferenca,
            pSender.VALOR_DESC_ACRESCIMO.compareTo(BigDecimal.ZERO) > 0, 
            PrecoUltimaVenda, 
            ValorDesconto ,
            DescontoItem,
            TotalGeralItem,
            DescontoTotItem,
            AcrescimoTotItem
        );

        int indice = pSender.ITENS_PEDIDOS.indexOf(Item);

        Item.PERC_DESCONTO1 = xItemNovo.Perc_Desconto;
        Item.VALOR_DESCONTO_ITEM = xItemNovo.Valor_Desconto;
        Item.VALOR_TOTAL_ITEM = xItemNovo.Valor_Item;
        Item.PRECO_VENDA_UNIT = xItemNovo.Valor_Unitario;
        Item.DESCONTO_ITEM_TOTAL = xItemNovo.DescontoItem_Total;
        Item.ACRESCIMO_ITEM_TOTAL = xItemNovo.AcrescimoItem_Total;

        pSender.ITENS_PEDIDOS.set(indice, Item);

        return Pedido;
    }

    private RetornoAplicaDescontoAcrescimoDif AplicaDescontoAcrescimoDifA(
        BigDecimal xQuantidade,
        BigDecimal xPrecoTabela,
        BigDecimal xValorDiferenca,
        Boolean Negativado,
        BigDecimal xValorTotalItem,
        BigDecimal xPrevistoFaturarLiquido,
        BigDecimal xValorDesconto,
        BigDecimal xValorDescontoItem,
        BigDecimal xValorDescontoItemTotal,
        BigDecimal xValorAcrescimoItemTotal)
    {
        BigDecimal ValorPedido = BigDecimal.ZERO;
        BigDecimal ValorUnitario = BigDecimal.ZERO;
        BigDecimal ValorPerc_Desconto = BigDecimal.ZERO;
        BigDecimal fValorDesconto = BigDecimal.ZERO;
        BigDecimal fDescontoTotItem = xValorDescontoItemTotal;
        BigDecimal fAcrescimoTotItem = xValorAcrescimoItemTotal;
        BigDecimal TotalGeralItem = xQuantidade.multiply(xPrecoTabela);

        //  Acrescimo soma a diferenca ao item; desconto subtrai a diferenca do item
        if (Negativado)
        {
            ValorPedido = xValorTotalItem.add(xValorDiferenca);
            fAcrescimoTotItem = fAcrescimoTotItem.add(xValorDiferenca);
        }
        else
        {
            ValorPedido = xValorTotalItem.subtract(xValorDiferenca);
            fDescontoTotItem = fDescontoTotItem.add(xValorDiferenca);
        }

        // The unit price is taken from the unlocked total, before it is reduced to cents.
        ValorUnitario = ValorPedido.divide(xQuantidade,10,4); // nao arredondar pra controlar a quantidade de casas decimais
        ValorPedido = TravamentoCasasDecimais(ValorPedido, 2);
        fValorDesconto = fDescontoTotItem.divide(xQuantidade,10,4); // nao arredondar pra controlar a quantidade de casas decimais

        BigDecimal ValorFinal = BigDecimal.ZERO;

        // For a surcharge, the unit discount and percentage are measured against the item total
        // before the residual. They are negative when the item is above table.
        if (Negativado)
        {
            BigDecimal DescontoItem = TravamentoCasasDecimais(TotalGeralItem, 2);
            ValorFinal = TravamentoCasasDecimais(DescontoItem.subtract(xValorTotalItem).divide(xQuantidade,10,4),2);
            ValorPerc_Desconto = DescontoItem.compareTo(BigDecimal.ZERO) != 0 ? TravamentoCasasDecimais((DescontoItem.subtract(xValorTotalItem)).divide(DescontoItem,10,4).multiply(new BigDecimal(100)),2) : BigDecimal.ZERO;
        }
        else
        {
            // The unit price is locked to 3 places first. For example, table 10.00 and unit 8.995
            // give 1.005, which is then locked to 2 places.
            ValorFinal = TravamentoCasasDecimais(xPrecoTabela.subtract(TravamentoCasasDecimais(ValorUnitario, 3)),2);
            ValorPerc_Desconto = TotalGeralItem.compareTo(BigDecimal.ZERO) != 0 ? TravamentoCasasDecimais(((TravamentoCasasDecimais(fDescontoTotItem, 2)).divide(TotalGeralItem,10,4)).multiply(new BigDecimal(100)),2) : BigDecimal.ZERO;
        }

        RetornoAplicaDescontoAcrescimoDif RetDesc = new RetornoAplicaDescontoAcrescimoDif();
        RetDesc.Perc_Desconto = ValorPerc_Desconto;
        RetDesc.Valor_Desconto = ValorFinal;
        RetDesc.Valor_Item = ValorPedido;
        RetDesc.Valor_Unitario = ValorUnitario;
        RetDesc.DescontoItem_Total = fDescontoTotItem;
        RetDesc.AcrescimoItem_Total = fAcrescimoTotItem;

         return RetDesc;

    }

    //=================================================================
    //private -> rotinas privadas que sao usadas somente dentro de uma mesma classe;
    //=================================================================

    private BigDecimal TravamentoCasasDecimais(BigDecimal valor, int casas)
    {
        // Any value other than TRUNCAMENTO, including null, rounds.
        if (tipoCalculo == TipoCalculo.TRUNCAMENTO)
            return UtilCalculos.TruncarDecimais(valor, casas);
        else
            return UtilCalculos.ArredondarPadraoEMC1(valor, casas);
    }

    //VERIFICA QUAL A POSICAO FISCAL COM MAIOR VALOR DENTRO DO PEDIDO
    private String BuscarPosicaoFiscalMaiorValor(Pedido pedidoSender)
    {
        List<ListItem> ValorFiscal = new ArrayList<>();
        BigDecimal Posicao = BigDecimal.ZERO;
        String PosicaoFiscal = "";

        BigDecimal Maior = BigDecimal.ZERO;

        for (PedidoProdutos xItem : pedidoSender.ITENS_PEDIDOS)
        {
            ListItem Item = BuscarItemKey(ValorFiscal, xItem.POSICAO_FISCAL);
            if (Item != null) {
                // Value is read back through toString because ListItem stores it as Object.
                BigDecimal ValorAtual = new BigDecimal(Item.Value.toString());
                Integer position = ValorFiscal.indexOf(Item);

                Item.Value = ValorAtual.add(xItem.VALOR_TOTAL_ITEM);

                ValorFiscal.set(position, Item);
            } else
            {
                Item = new ListItem();
                Item.Key = xItem.POSICAO_FISCAL;
                Item.Value = xItem.VALOR_TOTAL_ITEM;

                ValorFiscal.add(Item);
            }
        }

        for (ListItem xItem : ValorFiscal)
        {
            BigDecimal ValorAtual = new BigDecimal(xItem.Value.toString());
            if (ValorAtual.compareTo(Maior) == 1)
            {
                PosicaoFiscal = xItem.Key != null ? xItem.Key.toString() : "";

                Maior = ValorAtual;
            }
        }

        return PosicaoFiscal;
    }

    //BUSCA O ITEM DA LISTA PELA CHAVE
    private ListItem BuscarItemKey(List<ListItem> lista, Object key)
    {
        ListItem Item = null;

        Iterator<ListItem> iterator = lista.iterator();
        while (iterator.hasNext())
        {
            ListItem xItem = iterator.next();
            if (xItem.Key == key)
            {
                Item = xItem;
                break;
            }
        }

        return Item;
    }

    //VERIFICA QUAL O ITEM COM MAIOR VALOR DENTRO DO PEDIDO
    private PedidoProdutos BuscarItemMaiorValor(Pedido pedidoSender, boolean fazerRateioPromocao)
    {
        PedidoProdutos Result = null;

        for (PedidoProdutos xItem : pedidoSender.ITENS_PEDIDOS)
        {
            if (!fazerRateioPromocao && xItem.ITEM_PROMOCAO_NORMAL && !xItem.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO)
                continue;

            //Se não tive Nenhum item Result
            if (Result == null || xItem.VALOR_TOTAL_ITEM.compareTo(Result.VALOR_TOTAL_ITEM) == 1)
                Result = xItem;
        }

        //Se não encontrou nenhum item, vai e libera todos os novamente
        if (Result == null)
        {
            for (PedidoProdutos xItem : pedidoSender.ITENS_PEDIDOS)
            {
                //Se não tive Nenhum item Result
                if (Result == null || xItem.VALOR_TOTAL_ITEM.compareTo(Result.VALOR_TOTAL_ITEM) == 1)
                    Result = xItem;
            }
        }

        return Result;
    }

    // Isso serve caso seja necessario calcular o percentual a partir de um valor com desconto
    // <summary>
    // Calcular o percentual do desconto efetuado
    // </summary>
    // <param name="xValor">Valor sem desconto</param>
    // <param name="xValorTotal">Valor com desconto</param>
    // <returns>Valor em percentual do Desconto</returns>
    private BigDecimal CalculaDescontoToPercentualArredondamento(BigDecimal xValor, BigDecimal xValorTotal)
    {
        BigDecimal Result = BigDecimal.ZERO;

        //valor com desconto menor que o valor sem desconto calcula o desconto :)
        if(xValorTotal.compareTo(xValor) < 0)
            Result = TravamentoCasasDecimais(
                    (((xValor.subtract(xValorTotal)).divide( xValor,10, 4)).multiply(
                            new BigDecimal(100))
                    ), 2);
        return Result;
    }

    /// <summary>
    /// Calcular o desconto do Produto
    /// </summary>
    /// <param name="xValor">Valor Tabela do produto</param>
    /// <param name="xQuantidade">Quantidade do produto</param>
    /// <param name="xDescontoUnit">Percentual do Desconto</param>
    /// <returns>Preco Unitario, Preco Total e Valor do Desconto R$</returns>
    private RetornoCalDescItem CalculaDescontoItemArredondamento(BigDecimal xValor, BigDecimal xQuantidade, BigDecimal xDescontoUnit) {

        RetornoCalDescItem Result =  new RetornoCalDescItem();
        Result.PrecoUnit = xValor.subtract((xValor.multiply(xDescontoUnit)).divide( new BigDecimal(100),7,4));
        Result.PrecoTotal = TravamentoCasasDecimais(Result.PrecoUnit.multiply(xQuantidade), 2);

        Result.Desconto = TravamentoCasasDecimais(TravamentoCasasDecimais(xValor.multiply(xQuantidade), 2).subtract(
                Result.PrecoTotal), 2);
        return Result;
    }


    /**
     * TRUNCAMENTO truncates; every other value rounds.
     */
    public enum TipoCalculo {
        ARREDONDAMENTO,
        TRUNCAMENTO
    }


}
