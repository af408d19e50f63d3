/*
 * Holds one order line as a mutable object: product codes and description, prices, quantities,
 * DescAcres values, and unit and packaging data, with a getter and setter for each private field.
 * The line carries its own NumeroPedido string, and nothing here ties it to a particular
 * PEDIDO_ENVIO_EMAIL; the only link is being placed in that class's itensPedido array. No value is
 * computed or checked on set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class PEDIDO_PRODUTOS_ENVIO_EMAIL {

    /**
     * Codigo and QtdEmbalagem are boxed Integer, so an unset value is null rather than zero, and
     * unboxing it in arithmetic would throw NullPointerException.
     */
    private Integer Codigo;
    private String NumeroPedido;
    private String Produto;
    private String CodigoProdutoOriginal;
    private String Descricao;
    private BigDecimal ValorDescAcrescProd;
    /**
     * This line-level DescAcresPedido has the same name as a field on PEDIDO_ENVIO_EMAIL. The two
     * are set separately and nothing keeps them in step.
     */
    private String DescAcresPedido;
    private BigDecimal PercDescAcrescimoProd;
    private BigDecimal ValorDescAcrescimoProd;
    private BigDecimal ValorDescAcrescimoProdTotItem;
    private BigDecimal ValorDebCredVendedor;
    private BigDecimal PrecoTabela;
    private BigDecimal PrecoVenda;
    /**
     * Quantidade and QuantidadeTroca are kept in separate fields, and neither is derived from the
     * other.
     */
    private BigDecimal Quantidade;
    private BigDecimal QuantidadeTroca;
    private BigDecimal Desconto;
    /**
     * TotalItem is stored exactly as given; no method here computes it from PrecoVenda, Quantidade
     * or Desconto, so the filling code must keep them consistent. For example, PrecoVenda 10.00
     * and Quantidade 3 do not by themselves make TotalItem 30.00; it stays null until set.
     */
    private BigDecimal TotalItem;
    private String Unidade;
    private String Fabrica;
    /**
     * CodEmbalagem and UndEmbalagem are strings, while QtdEmbalagem is a count held as Integer.
     */
    private String CodEmbalagem;
    private Integer QtdEmbalagem;
    private String UndEmbalagem;

    public Integer getCodigo() {
        return Codigo;
    }

    /**
     * Like the other setters, this assigns the capitalized field from a lowercase parameter, which
     * works only because Java names are case-sensitive.
     */
    public void setCodigo(Integer codigo) {
        Codigo = codigo;
    }

    public BigDecimal getPrecoTabela() { return PrecoTabela; }

    public void setPrecoTabela(BigDecimal precoTabela) { PrecoTabela = precoTabela;  }

    public BigDecimal getPrecoVenda() {
        return PrecoVenda;
    }

    public void setPrecoVenda(BigDecimal precoVenda) {
        PrecoVenda = precoVenda;
    }

    public BigDecimal getQuantidade() {
        return Quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        Quantidade = quantidade;
    }

    public BigDecimal getDesconto() {
        return Desconto;
    }

    public void setDesconto(BigDecimal desconto) {
        Desconto = desconto;
    }

    public BigDecimal getTotalItem() {
        return TotalItem;
    }

    public void setTotalItem(BigDecimal totalItem) {
        TotalItem = totalItem;
    }

    public String getNumeroPedido() {
        return NumeroPedido;
    }

    public void setNumeroPedido(String numeroPedido) {
        NumeroPedido = numeroPedido;
    }

    public String getProduto() {
        return Produto;
    }

    public void setProduto(String produto) {
        Produto = produto;
    }

    public String getCodigoProdutoOriginal() {
        return CodigoProdutoOriginal;
    }

    public void setCodigoProdutoOriginal(String codigoProdutoOriginal) {
        CodigoProdutoOriginal = codigoProdutoOriginal;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public BigDecimal getValorDescAcrescProd() { return ValorDescAcrescProd; }

    public void setValorDescAcrescProd(BigDecimal valorDescAcrescProd) { ValorDescAcrescProd = valorDescAcrescProd;  }

    public String getDescAcresPedido() { return DescAcresPedido; }

    public void setDescAcresPedido(String descAcresPedido) { DescAcresPedido = descAcresPedido; }

    public BigDecimal getPercDescAcrescimoProd() { return PercDescAcrescimoProd; }

    public void setPercDescAcrescimoProd(BigDecimal percDescAcrescimoProd) { PercDescAcrescimoProd = percDescAcrescimoProd;  }

    public BigDecimal getValorDescAcrescimoProd() { return ValorDescAcrescimoProd; }

    public void setValorDescAcrescimoProd(BigDecimal valorDescAcrescimoProd) { ValorDescAcrescimoProd = valorDescAcrescimoProd; }

    public BigDecimal getValorDescAcrescimoProdTotItem() { return ValorDescAcrescimoProdTotItem;}

    public void setValorDescAcrescimoProdTotItem(BigDecimal valorDescAcrescimoProdTotItem) { ValorDescAcrescimoProdTotItem = valorDescAcrescimoProdTotItem; }

    public BigDecimal getValorDebCredVendedor() { return ValorDebCredVendedor; }

    public void setValorDebCredVendedor(BigDecimal valorDebCredVendedor) { ValorDebCredVendedor = valorDebCredVendedor;}

    public String getUnidade() {
        return Unidade;
    }

    public void setUnidade(String unidade) {
        Unidade = unidade;
    }

    public String getFabrica() {
        return Fabrica;
    }

    public void setFabrica(String fabrica) {
        Fabrica = fabrica;
    }

    public String getCodEmbalagem() {
        return CodEmbalagem;
    }

    public void setCodEmbalagem(String codEmbalagem) {
        CodEmbalagem = codEmbalagem;
    }

    public Integer getQtdEmbalagem() {
        return QtdEmbalagem;
    }

    public void setQtdEmbalagem(Integer qtdEmbalagem) {
        QtdEmbalagem = qtdEmbalagem;
    }

    public String getUndEmbalagem() {
        return UndEmbalagem;
    }

    public void setUndEmbalagem(String undEmbalagem) {
        UndEmbalagem = undEmbalagem;
    }

    public BigDecimal getQuantidadeTroca() {
        return QuantidadeTroca;
    }

    public void setQuantidadeTroca(BigDecimal quantidadeTroca) {
        QuantidadeTroca = quantidadeTroca;
    }
}
