/*
 * Plain holder with public fields, visible only inside this package, for a promotion result:
 * activator and benefit record lists plus three BigDecimal amounts. It sets no defaults, so unset
 * fields stay null.
 */
package br.com.zallario.emcforcavenda.BLL;

import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_ATIVADOR;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO_BENEFICIO;

import java.math.BigDecimal;
import java.util.ArrayList;

class RetornoIDUtilizadosAtivadorPromocao {
    public ArrayList<PEDIDO_PRODUTO_PROMOCAO_ATIVADOR> lstIdsAtivadoresPromocao;
    public ArrayList<PEDIDO_PRODUTO_PROMOCAO_BENEFICIO> lstIdsBeneficiosPromocao;
    public BigDecimal ValorPagoAntesPromocao;
    public BigDecimal QtdCompraUtilizada;
    public BigDecimal ValorDesconto;
}
