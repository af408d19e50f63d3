package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;

/**
 * Plain data item held in Pedido.itensPedido. Its BigDecimal and boxed Integer fields start null,
 * so check them before doing arithmetic.
 */
public class ItemPedido {
    public String Produto;
    public String Descricao;
    public String CodProdComposto;
    public String FlgProdComposto;
    public String CodFracao;
    public Integer IDProdComposto;
    public BigDecimal PrecoTabela;
    public BigDecimal PrecoVenda;
    public BigDecimal Quantidade1;
    /**
     * This is a primitive int, so it reads 0 when unset, unlike the boxed Integer fields.
     */
    public int Codigo;//Código da linha do pedido
    public String NumeroPedido;
    public BigDecimal TotalItem;
    public String Status;
    public BigDecimal Desconto;
    public String ItemPromocao; //SE N ou vazio quer dizer não é um item de promoção em caso de item de promoção recebe o código do proemoção
    public String UndEmbalagem;
    public Integer QtdEmbalagem;
    public BigDecimal ValorDebCredVendedor;
    public BigDecimal ValorDescAcrescimoProd1;
    public BigDecimal PercDescAcrescimoProd;
    public BigDecimal ValorDescAcrescProd;
    public String DescAcresPedido;
    public String CodEmbalagem1;
    public BigDecimal QuantidadeTroca;
    public BigDecimal QtdFracao;
    public BigDecimal ValorDescAcrescimoProdTotItem;//Tudo isso é para guardar qual valor de desconto foi setado ao produto para quando aumentar a qtde saber como calcular o tipo de acréscimo aplicado
}
