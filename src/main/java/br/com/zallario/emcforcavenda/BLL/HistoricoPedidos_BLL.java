/*
 * Wraps HistoricoPedidos_DAL for order-history records and the positivation reports. A single DAL
 * instance is created in the constructor and shared by all methods. Inserting a history row can
 * also update the status of a route-detail row through RotaVendedorDetalhes_BLL.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.HistoricoPedidos_DAL;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;

import java.util.Date;
import java.util.List;

public class HistoricoPedidos_BLL extends BaseClass_BLL{

    /**
     * Built once in the constructor from the constructor's own Context argument and reused by
     * every method.
     */
    private  HistoricoPedidos_DAL HistoricoPedidosDAL;

    public HistoricoPedidos_BLL(Context Context)
    {
        super(Context);

        HistoricoPedidosDAL = new HistoricoPedidos_DAL(Context);
    }

    /**
     * The history row is written first; only afterwards, and only when it carries an RVD_CODIGO,
     * is the linked route detail updated.
     */
    public void InsertHistoricoPedidos1(HISTORICO_PEDIDOS item)
    {
        HistoricoPedidosDAL.InsertHistoricoPedidos(item);

        if (item.getRVD_CODIGO() != null) {

            // HTP_TIPO "V" marks the route detail as "P", and any other type marks it as "N". The
            // equals call needs a non-null HTP_TIPO whenever RVD_CODIGO is set.
            String StatusRota = item.getHTP_TIPO().equals("V") ? "P" : "N";

            RotaVendedorDetalhes_BLL rvdBLL = new RotaVendedorDetalhes_BLL(context);
            rvdBLL.UpdateStatusRotaVendedorDetalhes(item.getRVD_CODIGO(), StatusRota);
        }
    }

    public int UpdateHistoricoPedidos(String codpedido, String Operacao)
    {
        return HistoricoPedidosDAL.UpdateHistoricoPedidos(codpedido, Operacao);
    }

    public int UpdateHistoricoPedidosCliente(String codCliente, String codPedido) {

        return HistoricoPedidosDAL.UpdateHistoricoPedidosCliente(codCliente, codPedido);

    }

    public List<HISTORICO_PEDIDOS> BuscarHistoricoPedidos(String codPedido) {

       return HistoricoPedidosDAL.BuscarHistoricoPedidos(codPedido);
    }

    public List<REL_POSITIVACAO> RelatorioPositivacao(Date DataInicial, Date DataFinal)
    {
        return HistoricoPedidosDAL.RelatorioPositivacao(DataInicial, DataFinal);
    }

    public List<REL_POSITIVACAO> RelatorioPositivacaoCliente(Date dataInicial, Date dataFinal, Boolean ConsPedidosCancelados, Boolean ConsPedidosPendentes, Boolean ConsPedidosEntregues, String CodCliente) {

        return HistoricoPedidosDAL.RelatorioPositivacaoCliente(dataInicial, dataFinal, ConsPedidosCancelados, ConsPedidosPendentes, ConsPedidosEntregues, CodCliente);

    }

}
