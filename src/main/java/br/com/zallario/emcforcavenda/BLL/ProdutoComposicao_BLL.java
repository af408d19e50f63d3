/*
 * Reads and writes the component rows of a composed product and expands a parent product into
 * order-item rows for its components. The query methods first resolve the price table's adjustment
 * percentage and rounding index, negating the percentage when the table's TP_AJUSTE is "D". They
 * then hand both to ProdutoComposicao_DAL, which returns the component rows. CriarItensComposicao1
 * combines that query with Produto_BLL lookups and the calculation object from Pedido_BLL to build
 * one PEDIDO_PRODUTOS per component, numbering the items after a given last id.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ProdutoComposicao_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_COMPOSICAO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProdutoComposicao_BLL extends BaseClass_BLL {

    public ProdutoComposicao_BLL(Context context){
        super(context);
    }

    public void InsertProdutoComposicao(PRODUTO_COMPOSICAO produto_composicao){
        ProdutoComposicao_DAL ProdutoComposicao_dal = new ProdutoComposicao_DAL(context);
        ProdutoComposicao_dal.InsertProdutoComposicao(produto_composicao);
    }

    public void DeleteProdutoComposicao(String cod_produto) {
        ProdutoComposicao_DAL ProdutoComposicao_dal = new ProdutoComposicao_DAL(context);
        ProdutoComposicao_dal.DeleteProdutoComposicao(cod_produto);
    }

    public void DeleteTodosProdutoComposicao() {
        ProdutoComposicao_DAL ProdutoComposicao_dal = new ProdutoComposicao_DAL(context);
        ProdutoComposicao_dal.DeleteTodosProdutoComposicao();
    }


    /**
     * Resolves the price table before querying. With a positive idTabelaPrecos and a table found,
     * its AJUSTE_PERC and INDICE_ARRED are passed on, and the percentage is negated when TP_AJUSTE
     * is "D" (10 becomes -10); otherwise both go to the DAL as null. TP_AJUSTE must be non-null
     * once a table is found, and so must AJUSTE_PERC when the type is "D".
     */
    public List<PRODUTO_COMPOSICAO> BuscarTodosProdutoComposicao(String produtoPrincipal, BigDecimal quantidadeItem,Integer idTabelaPrecos){

        BigDecimal ajusteTabelaPreco = null;
        Integer indiceArredondamento = null;
        List<PRODUTO_COMPOSICAO> produtoComposicaoList = null;

        //Tratar tipo ajuste da tabela de preços.
        if(idTabelaPrecos != null && idTabelaPrecos > 0) {
            TabelaPrecos_BLL tabelaPrecos_bll = new TabelaPrecos_BLL(context);
            TABELA_PRECO tabelaPreco = tabelaPrecos_bll.BuscarTabelaPrecos(idTabelaPrecos);
            if(tabelaPreco != null){
                ajusteTabelaPreco  = tabelaPreco.getAJUSTE_PERC();
                indiceArredondamento= tabelaPreco.getINDICE_ARRED();
                if(tabelaPreco.getTP_AJUSTE().equals("D")){
                    ajusteTabelaPreco = ajusteTabelaPreco.negate();
                }
            }
        }

        ProdutoComposicao_DAL ProdutoComposicao_dal = new ProdutoComposicao_DAL(context);
        produtoComposicaoList = ProdutoComposicao_dal.BuscarTodosProdutoComposicao(produtoPrincipal,ajusteTabelaPreco,indiceArredondamento,quantidadeItem,idTabelaPrecos);

        return produtoComposicaoList;
    }

    /**
     * Returns the first component row, or null; the list from BuscarTodosProdutoComposicao must
     * not be null.
     */
    public PRODUTO_COMPOSICAO BuscarProdutoComposicao(String produtoPrincipal,BigDecimal quantidadeItem,Integer idTabelaPrecos) {
        PRODUTO_COMPOSICAO prodComp = null;

        List<PRODUTO_COMPOSICAO> listaProdutoComposicao = BuscarTodosProdutoComposicao(produtoPrincipal, quantidadeItem, idTabelaPrecos);
        if(listaProdutoComposicao.size() > 0){
            prodComp = listaProdutoComposicao.get(0);
        }

        return prodComp;
    }

    /**
     * Returns one new item per composition row whose product lookup succeeds, with a quantity of
     * QTDADE times percComposicao. When the parent's TP_AJUSTE_COMPOSICAO is "A", the total is
     * price times quantity plus DESCONTO_COMPOSICAO percent of it (null counts as zero), each step
     * passed through AcertarDecimais with 2. The unit price is then total divided by quantity at 4
     * places, HALF_DOWN. Otherwise CalculaDescontoItem prices the row using the parent's
     * DESCONTO_COMPOSICAO. Example for "A": price 10, QTDADE 2, percComposicao 1 and 5 percent
     * give 20 plus 1, so 21 and a unit price of 10.5000.
     */
    public List<PEDIDO_PRODUTOS> CriarItensComposicao1(Integer idTabelaPreco,String codProdutoComponentePai, BigDecimal percComposicao,int ultIdItem, BigDecimal quantidadeItem)
    {
        List<PEDIDO_PRODUTOS> listaItensComposicao = new ArrayList<PEDIDO_PRODUTOS>();

        CalculosPedidoGestao calculosPedidoGestao = (new Pedido_BLL(context)).RetornaCalculoPedidoGestao();

        Produto_BLL produto_bll = new Produto_BLL(context);
        // The parent must resolve to a product, because its DESCONTO_COMPOSICAO and
        // TP_AJUSTE_COMPOSICAO are read without a null check; percComposicao must not be null
        // either.
        PRODUTO produtoCompPai = produto_bll.BuscarProduto(idTabelaPreco,false,codProdutoComponentePai,quantidadeItem);
        BigDecimal percComp = produtoCompPai.getDESCONTO_COMPOSICAO();

        List<PRODUTO_COMPOSICAO> produto_composicaoList = BuscarTodosProdutoComposicao(codProdutoComponentePai,quantidadeItem,idTabelaPreco);

        BigDecimal vlrDescValorTotal = BigDecimal.ZERO;
        BigDecimal vlrAcrescValorTotal = BigDecimal.ZERO;

        // A zero multiplier is treated as one so quantities are not wiped out: QTDADE 3 with
        // percComposicao 0 gives 3.
        if(percComposicao.compareTo(BigDecimal.ZERO) == 0){
            percComposicao = BigDecimal.ONE;
        }


        for (PRODUTO_COMPOSICAO produto_composicao : produto_composicaoList) {
            PRODUTO produtoComp = produto_bll.BuscarProduto(idTabelaPreco,false,produto_composicao.getPRODUTO_COMPOSICAO(),quantidadeItem);
            // Components whose product is not found are skipped and take no id.
            if(produtoComp != null) {
                BigDecimal precoUnitario = BigDecimal.ZERO;
                BigDecimal valorTotal = BigDecimal.ZERO;
                BigDecimal qtdItem = produto_composicao.getQTDADE().multiply(percComposicao);

                if(produtoCompPai.getTP_AJUSTE_COMPOSICAO().equals("A")){
                    valorTotal = UtilCalculos.AcertarDecimais(produto_composicao.getPRECO_UNITARIO1().multiply(qtdItem),2,context);
                    if(produtoCompPai.getDESCONTO_COMPOSICAO() != null){
                        percComp = produtoCompPai.getDESCONTO_COMPOSICAO();
                    }else{
                        percComp = BigDecimal.ZERO;
                    }
                    valorTotal = valorTotal.add(UtilCalculos.AcertarDecimais(valorTotal.multiply(percComp.divide (new BigDecimal(100),4, RoundingMode.HALF_DOWN)),2,context));
                    // qtdItem is the divisor here, so a zero QTDADE raises an ArithmeticException
                    // in the "A" branch.
                    precoUnitario = valorTotal.divide(qtdItem,4, RoundingMode.HALF_DOWN);
                }else {
                    RetornoCalDescItem calcDescItem = calculosPedidoGestao.CalculaDescontoItem(produto_composicao.getPRECO_UNITARIO1(), qtdItem, percComp);
                    precoUnitario = calcDescItem.PrecoUnit;
                    valorTotal = calcDescItem.PrecoTotal;
                }
                // Ids run consecutively from ultIdItem + 1 in list order. The parameter is a local
                // copy, so the caller learns the new ids only from the returned items.
                ultIdItem = ultIdItem +1;

                PEDIDO_PRODUTOS pedido_produtos = new PEDIDO_PRODUTOS();
                pedido_produtos.setID(ultIdItem);
                pedido_produtos.setNUMERO_PEDIDO("");
                pedido_produtos.setPRODUTO(produto_composicao.getPRODUTO_COMPOSICAO());
                pedido_produtos.setDESCRICAO_PRODUTO(produtoComp.getDESCRICAO_PRODUTO_PRINC());
                // Table prices come from the component's product lookup and the markup prices from
                // the composition row's PRECO_UNITARIO1, with unit and package values set alike.
                pedido_produtos.setPRECO_TABELA_UNIT(produtoComp.getPRECOVENDA());
                pedido_produtos.setPRECO_TABELA_EMBALAGEM(produtoComp.getPRECOVENDA());
                pedido_produtos.setPRECO_TABELA_MARKUP_UNIT(produto_composicao.getPRECO_UNITARIO1());
                pedido_produtos.setPRECO_TABELA_MARKUP_EMBALAGEM(produto_composicao.getPRECO_UNITARIO1());
                pedido_produtos.setPRECO_VENDA_UNIT(precoUnitario);
                pedido_produtos.setPRECO_VENDA_EMBALAGEM(precoUnitario);
                pedido_produtos.setQUANTIDADE_EMBALAGEM(qtdItem);
                pedido_produtos.setQUANTIDADE_REAL_ITENS(qtdItem);

                // In the "A" branch the adjustment is already inside the computed price, so the
                // discount is recorded as zero; otherwise the percentage given to
                // CalculaDescontoItem is stored.
                if(produtoCompPai.getTP_AJUSTE_COMPOSICAO().equals("A")){
                    pedido_produtos.setDESCONTO1(BigDecimal.ZERO);
                }else{
                    pedido_produtos.setDESCONTO1(percComp);
                }

                pedido_produtos.setTOTAL_ITEM(valorTotal);
                pedido_produtos.setMULTIPLO_SAIDA(BigDecimal.ZERO);
                // Each component is marked as not composed and points back to the parent by code,
                // with ID_PRODUTO_COMPOSICAO fixed at 0.
                pedido_produtos.setFLG_PROD_COMPOSTO("N");
                pedido_produtos.setCOD_PROD_COMPOSICAO(codProdutoComponentePai);
                pedido_produtos.setID_PRODUTO_COMPOSICAO(0);

                // The flag is "A" for the adjusted branch; otherwise it is "N" for a zero
                // percentage and "D" for a non-zero one.
                if(produtoCompPai.getTP_AJUSTE_COMPOSICAO().equals("A")){
                    pedido_produtos.setDESC_ACRES_PRODUTO("A");
                }else{
                    if (percComp.compareTo(BigDecimal.ZERO) == 0)
                        pedido_produtos.setDESC_ACRES_PRODUTO("N");
                    else
                        pedido_produtos.setDESC_ACRES_PRODUTO("D");
                }

                // The previous-value fields start equal to the price and total just computed.
                pedido_produtos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(precoUnitario);
                pedido_produtos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(precoUnitario);

                if(produtoCompPai.getTP_AJUSTE_COMPOSICAO().equals("A")){
                    pedido_produtos.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(BigDecimal.ZERO);
                }else{
                    pedido_produtos.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(percComp);
                }
                pedido_produtos.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(valorTotal);

                pedido_produtos.setPOSICAO_FISCAL(produtoComp.getPOSICAO_FISCAL1());
                pedido_produtos.setPRECOCUSTO(produtoComp.getPRECOCUSTO());
                pedido_produtos.setTRIB_ESTADUAL_SEBRAE(produtoComp.getTRIB_ESTADUAL_SEBRAE());
                pedido_produtos.setTRIB_FEDERAL_SEBRAE(produtoComp.getTRIB_FEDERAL_SEBRAE());
                pedido_produtos.setCUSTOS_OPERA_SEBRAE(produtoComp.getCUSTOS_OPERA_SEBRAE());

                pedido_produtos.setITEM_PROMOCAO("N");
                pedido_produtos.setCOD_FRACIONADO(null);
                pedido_produtos.setQTD_FRACIONADO(null);

                pedido_produtos.setCOD_EMBALAGEM(null);
                pedido_produtos.setQTD_EMBALAGEM(null);
                pedido_produtos.setUND_EMBALAGEM(null);

                pedido_produtos.setPROD_QUANTIDADE_UNIT(BigDecimal.ZERO);
                pedido_produtos.setPROD_RESERVA_UNIT(BigDecimal.ZERO);

                listaItensComposicao.add(pedido_produtos);
            }
        }

        return listaItensComposicao;
    }

}
