/*
 * Order payload that subclasses RetornoWS, so it can sit in a RetornoConsultaWS result list. It
 * carries the order header, the payment split with its discount and surcharge amounts, its line
 * items as an ItemPedido array and any applied promotions as wsPedidoProdutoPromocao entries.
 * Amounts use BigDecimal, unlike the float fields of most other payloads here.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.math.BigDecimal;
import java.util.Date;

public class Pedido extends RetornoWS{

    public String Numero;
    public Integer Pagamento;
    public String Cliente;
    public Integer CodTabelaPreco;
    public String Observacao;
    public Date Data;
    public String Vendedor;
    public BigDecimal Total;
    /**
     * Plain array, so adding an item means building a new array; it is null until assigned.
     */
    public ItemPedido[] itensPedido;
    public BigDecimal ValorDebCredNegDescAcresc;
    public BigDecimal ValorEntrada;
    public BigDecimal ValorForma1;
    public BigDecimal ValorForma2;
    public BigDecimal PercMarkupVenda;
    public String Status;
    public String DescAcresPedido;
    public BigDecimal ValorDescAcrescPedido;
    public String TipoDescAcrFinzalizarPed;
    public BigDecimal ValorDescAcrFinzalizarPed;
    public BigDecimal ValorAnteriorDescAcrescimo;
    public BigDecimal ValorDescAcrForma1;
    public BigDecimal ValorDescAcrForma2;
    public BigDecimal ValorDescAcrEntrada;
    public String FormaPagto2;
    public String StatusOS;
    public BigDecimal ValorDescAcrescimo2;
    public String TipoPedido;
    public String ObservacaoCobranca;
    public String FormaPagto1;
    public String NumPedidoOirgem;
    public BigDecimal VlrDescAcresAjustePagto;
    public BigDecimal ValorDescontoPromocao;
    /**
     * Promotion entries tied to this order; null until assigned.
     */
    public wsPedidoProdutoPromocao[] PedidoProdutoPromocao;

}
