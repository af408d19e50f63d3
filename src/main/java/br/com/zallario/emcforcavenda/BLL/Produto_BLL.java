/*
 * Business layer for products, sitting between callers and Produto_DAL. Searches go through the
 * twelve-argument BuscarTodosProdutos, which turns an optional price table into a signed
 * adjustment percentage and a rounding index before querying. The single-product lookup, the code
 * list, the similar-items count and the sale check all build on that search. Stock updates read a
 * product with BuscarProduto, change fields in memory and write the whole row back with
 * UpdateProduto. Application text is stored against the main product code that
 * ProdutoAlternativo_BLL resolves, so alternatives share their main product's text.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Produto_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Produto_BLL extends BaseClass_BLL {

    public Produto_BLL(Context context) {
        super(context);


    }



    public void _InsertProduto(PRODUTO produto) {
        Produto_DAL dal = new Produto_DAL(context);
        dal.InsertProduto(produto);
    }

    public int UpdateProduto(PRODUTO produto) {
        Produto_DAL dal = new Produto_DAL(context);
        return dal.UpdateProduto(produto);
    }

    public void AtualizarEstoqueProduto(String codigo, BigDecimal quantidade, BigDecimal reserva, BigDecimal precoVenda, BigDecimal precoVendaAtacado,
                                        BigDecimal preco_custo, Date preverncia) {

        // Looks the product up with no price table and no quantity filter, so an unknown code
        // leaves the database untouched. All six values overwrite the stored ones, and then the
        // full entity is written back.
        PRODUTO prod = BuscarProduto(null,false,codigo,null);
        if (prod == null) {
            return;
        }
        prod.setQUANTIDADE(quantidade);
        prod.setRESERVA(reserva);
        prod.setPRECOVENDA(precoVenda);
        prod.setPRECO_VENDA_ATACADO(precoVendaAtacado);
        prod.setPRECOCUSTO1(preco_custo);
        prod.setPREV_ENTREGA_FORNECEDOR(preverncia);
        this.UpdateProduto(prod);

    }

    public void BaixarEstoqueProduto(String codigo, BigDecimal quantidade) {

        PRODUTO prod = BuscarProduto(null,false,codigo,null);
        if (prod == null) {
            return;
        }

        // Adds the quantity to the reserve and leaves QUANTIDADE alone, e.g. a reserve of 5 plus 3
        // becomes 8; a negative quantity lowers the reserve.
        prod.setRESERVA(prod.getRESERVA().add(quantidade));

        this.UpdateProduto(prod);
    }

    public void DeleteProduto(String codigo) {
        Produto_DAL dal = new Produto_DAL(context);
        dal.DeleteProduto(codigo);
    }

    public void DeleteTodosProdutos() {
        Produto_DAL dal = new Produto_DAL(context);
        dal.DeleteTodosProdutos();
    }

    /**
     * Same search with no extra WHERE text appended.
     */
    public List<PRODUTO> BuscarTodosProdutos(Integer intCodigoTabelaPrecos, boolean enviarServidor, String codigo, String cod_auxiliar, Boolean descricao, Boolean principioAtivo, Boolean nome_fantasia, Boolean cod_barras, Boolean grupo, Boolean linha,BigDecimal Quantidade)
    {
        return this.BuscarTodosProdutos(intCodigoTabelaPrecos, enviarServidor, codigo, cod_auxiliar, descricao, principioAtivo, nome_fantasia, cod_barras, grupo, linha, Quantidade, null);
    }

    /**
     * Each Boolean and String filter goes to the DAL as given; the price table only decides the
     * adjustment percentage and rounding index sent along with them.
     */
    public List<PRODUTO> BuscarTodosProdutos(Integer intCodigoTabelaPrecos, boolean enviarServidor, String codigo, String cod_auxiliar, Boolean descricao, Boolean principioAtivo, Boolean nome_fantasia, Boolean cod_barras, Boolean grupo, Boolean linha, BigDecimal Quantidade, String extraWhereSemFiltros)
    {
        BigDecimal tpAjustePerc = null;
        Integer tpIndiceArred = null;

        // A null, zero or negative table code skips the lookup, leaving both adjustment values
        // null.
        if (intCodigoTabelaPrecos != null && intCodigoTabelaPrecos > 0)
        {
            TABELA_PRECO tpTabelaPreco = new TabelaPrecos_BLL(this.context).BuscarTabelaPrecos(intCodigoTabelaPrecos);

            String tpTipoAjuste = null;

            if (tpTabelaPreco != null)
            {
                tpAjustePerc = tpTabelaPreco.getAJUSTE_PERC();
                tpIndiceArred = tpTabelaPreco.getINDICE_ARRED();
                tpTipoAjuste = tpTabelaPreco.getTP_AJUSTE();
                // "D" marks a discount, so the percentage is applied as negative
                if (tpTipoAjuste.equals("D"))
                {
                    tpAjustePerc = tpAjustePerc.negate();
                }
            }
        }

        // The table code reaches the DAL unchanged even when no table was read, so -1 or 0 is
        // passed on as is.
        Produto_DAL dal = new Produto_DAL(this.context);
        return dal.BuscarTodosProdutos(enviarServidor,codigo, cod_auxiliar, descricao, principioAtivo, nome_fantasia, cod_barras, grupo, linha, tpAjustePerc, tpIndiceArred, Quantidade, intCodigoTabelaPrecos,extraWhereSemFiltros);
    }

    public Boolean ExisteProdutos() {
        Boolean zRetorno = false;

        Produto_DAL dal = new Produto_DAL(this.context);
        // Asks the DAL for the row count; any count above zero gives true.
        Integer ProdutosCadastrados = dal.QtdeProdutos();

        if (ProdutosCadastrados > 0)
        {
            zRetorno = true;
        }

        return zRetorno;
    }

    public PRODUTO BuscarProduto(Integer intCodigoTabelaPrecos, boolean enviarServidor, String codigo, BigDecimal Quantidade)
    {
        // Returns the first match, or null when the search comes back empty.
        List<PRODUTO> produtos =  this.BuscarTodosProdutos(intCodigoTabelaPrecos,enviarServidor, codigo,null, null, null, null, null, null, null, Quantidade);

        if (produtos.size() > 0)
        {
            return produtos.get(0);
        }

        return null;
    }
    public List<String> BuscarCodigosProdutosCadastrados()
    {
        List<String> retorno = new ArrayList<>();

        // Search with every filter null and no price table; the codes keep the order in which the
        // DAL returns the products.
        List<PRODUTO> produos = BuscarTodosProdutos(null,false,null,null,null,null,null,null,null,null,null);

        for (PRODUTO prod : produos) {
            retorno.add(prod.getCODIGO());
        }

        return retorno;
    }
    public int BuscarTotalItensSimilares(String cod_prod) {
        // Passes -1 so no price table is read, zero as the quantity, and the product code as the
        // extra WHERE text; only the number of rows is used.
        List<PRODUTO> retorno = BuscarTodosProdutos(-1, false, null, null, null, null, null, null, null, null, BigDecimal.ZERO, cod_prod);

        return retorno.size();
    }

    public boolean IncluirPedidoRateio(Integer intCodigoTabelaPrecos, String codigo) {

        boolean zRetorno = true;

        // Reads the product with quantity zero; a product with PROMOCAO 1 or with
        // DESCONTO_BLOQUEADO "S" gives false, and any other product gives true.
        PRODUTO prod =  this.BuscarProduto(intCodigoTabelaPrecos,false, codigo, BigDecimal.ZERO);

        if (prod.getPROMOCAO() == 1)
        {
            zRetorno = false;
        } else
        {
            if (prod.getDESCONTO_BLOQUEADO() != null && prod.getDESCONTO_BLOQUEADO().equals("S")) {
                zRetorno = false;
            }
        }

        return zRetorno;
    }


    public void BaixarEstoquePedido1(String PedidoNumero)
    {

        Configuracao_BLL blConfiguracao = new Configuracao_BLL(this.context);

        // The reserve is only raised when the configuration has APROV_PEDIDO_AUTO set to "S";
        // otherwise the order's items are not touched.
        if (!blConfiguracao.BuscarConfiguracao().getAPROV_PEDIDO_AUTO().equals("S")) {
            return;
        }

        PedidoProdutos_BLL pedidoProdutos_bll = new PedidoProdutos_BLL(this.context);

        List<PEDIDO_PRODUTOS> pedidoProdutos = pedidoProdutos_bll.BuscarTodosPedidoProdutos(PedidoNumero,null);

        for (PEDIDO_PRODUTOS item: pedidoProdutos)
        {
            // Each item adds its real item quantity to its product's reserve; BaixarEstoqueProduto
            // skips items whose product code is not found.
            this.BaixarEstoqueProduto(item.getPRODUTO(),item.getQUANTIDADE_REAL_ITENS());
        }
    }
    public void AtualizarAplicacaoProduto(String codigoProduto, String aplicacaoProduto)
    {
        ProdutoAlternativo_BLL alternativo_bll = new ProdutoAlternativo_BLL(this.context);

        // Writes to the main product when the code resolves to one; a null or empty answer falls
        // back to the given code.
        String codigoProdutoPrincipal = alternativo_bll.RetornaCodigoPrincipalProdutoAlternativo(codigoProduto);

        if (codigoProdutoPrincipal == null || codigoProdutoPrincipal.equals(""))
        {
            codigoProdutoPrincipal = codigoProduto;
        }

        Produto_DAL dal = new Produto_DAL(this.context);
        dal.AtualizarAplicacaoProduto(codigoProdutoPrincipal, aplicacaoProduto);
    }
    public String BuscarAplicacaoProduto(String codigoProduto)
    {
        ProdutoAlternativo_BLL alternativo_bll = new ProdutoAlternativo_BLL(this.context);

        // Uses the same main-code resolution as AtualizarAplicacaoProduto, so text saved under a
        // main product is read back for its alternatives.
        String codigoProdutoPrincipal = alternativo_bll.RetornaCodigoPrincipalProdutoAlternativo(codigoProduto);

        if (codigoProdutoPrincipal == null || codigoProdutoPrincipal.equals(""))
        {
            codigoProdutoPrincipal = codigoProduto;
        }

        Produto_DAL dal = new Produto_DAL(this.context);
        return dal.BuscarAplicacaoProduto(codigoProdutoPrincipal);
    }

}
