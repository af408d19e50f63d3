/*
 * Wraps the temporary order-item store: a static copier turns a PEDIDO_PRODUTOS into a new
 * PEDIDO_PRODUTOS_TEMP, and the other methods forward inserts, updates, deletes and queries to
 * PedidoProdutosTemp_DAL. Each call builds a fresh DAL from the inherited context, so nothing is
 * shared between calls. Insert, update and the two targeted deletes do nothing when their empresa
 * argument is null or empty. DeletePedidoProdutosTempTodos and BuscarTodosPedidoProdutosTemp
 * forward without any check.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoProdutosTemp_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP;

import java.util.List;

public class PedidoProdutosTemp_BLL extends BaseClass_BLL {

    public PedidoProdutosTemp_BLL(Context context){
        super(context);
    }

    /**
     * Builds a new temporary item by copying the listed fields one by one from the source. Any
     * field not listed keeps whatever the new PEDIDO_PRODUTOS_TEMP starts with, so a field added
     * to both entities must also be added here to survive the conversion. The source must not be
     * null, since its getters are called directly. Because the method is static, it needs no
     * context or DAL.
     */
    public static br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP ConvertPedidoProdutosToPedidoProdutosTemp1(PEDIDO_PRODUTOS pedido){
        br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP pedidoTemp = new br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP();

        pedidoTemp.setID(pedido.getID());
        pedidoTemp.setNUMERO_PEDIDO(pedido.getNUMERO_PEDIDO());
        pedidoTemp.setPRODUTO(pedido.getPRODUTO());
        pedidoTemp.setDESCRICAO_PRODUTO(pedido.getDESCRICAO_PRODUTO());
        pedidoTemp.setPRECO_TABELA_UNIT(pedido.getPRECO_TABELA_UNIT());
        pedidoTemp.setPRECO_TABELA_EMBALAGEM(pedido.getPRECO_TABELA_EMBALAGEM());
        pedidoTemp.setPRECO_TABELA_MARKUP_UNIT(pedido.getPRECO_TABELA_MARKUP_UNIT());
        pedidoTemp.setPRECO_TABELA_MARKUP_EMBALAGEM(pedido.getPRECO_TABELA_MARKUP_EMBALAGEM());
        pedidoTemp.setPRECO_VENDA_UNIT(pedido.getPRECO_VENDA_UNIT());
        pedidoTemp.setPRECO_VENDA_EMBALAGEM(pedido.getPRECO_VENDA_EMBALAGEM());
        pedidoTemp.setQUANTIDADE_REAL_ITENS(pedido.getQUANTIDADE_REAL_ITENS());
        pedidoTemp.setQUANTIDADE_EMBALAGEM(pedido.getQUANTIDADE_EMBALAGEM());
        pedidoTemp.setQTD_TROCA(pedido.getQTD_TROCA());
        // Source and target names differ here: getDESCONTO is read and stored through
        // setDESCONTO1, so a rename on either side must keep this pairing.
        pedidoTemp.setDESCONTO1(pedido.getDESCONTO());
        pedidoTemp.setTOTAL_ITEM(pedido.getTOTAL_ITEM());
        pedidoTemp.setMULTIPLO_SAIDA(pedido.getMULTIPLO_SAIDA());
        pedidoTemp.setFLG_PROD_COMPOSTO(pedido.getFLG_PROD_COMPOSTO());
        pedidoTemp.setCOD_PROD_COMPOSICAO(pedido.getCOD_PROD_COMPOSICAO());
        pedidoTemp.setID_PRODUTO_COMPOSICAO(pedido.getID_PRODUTO_COMPOSICAO());
        pedidoTemp.setFLG_PROD_CONTROLA_LOTE(pedido.getFLG_PROD_CONTROLA_LOTE());
        pedidoTemp.setDESC_ACRES_PRODUTO(pedido.getDESC_ACRES_PRODUTO());
        pedidoTemp.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(pedido.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD());
        pedidoTemp.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(pedido.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());
        pedidoTemp.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(pedido.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM());
        pedidoTemp.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(pedido.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM());
        pedidoTemp.setCRED_DEB_VENDEDOR(pedido.getCRED_DEB_VENDEDOR());
        pedidoTemp.setMARGEM_UTILIZADA(pedido.getMARGEM_UTILIZADA());
        pedidoTemp.setPOSICAO_FISCAL(pedido.getPOSICAO_FISCAL());
        pedidoTemp.setUNIDADE(pedido.getUNIDADE());
        pedidoTemp.setFABRICA(pedido.getFABRICA());
        pedidoTemp.setTP_AJUSTE_COMPOSICAO(pedido.getTP_AJUSTE_COMPOSICAO());
        pedidoTemp.setPRECOCUSTO(pedido.getPRECOCUSTO());
        pedidoTemp.setCODIGO_SIMILAR(pedido.getCODIGO_SIMILAR());
        pedidoTemp.setTIPO_DESC_ACRES(pedido.getTIPO_DESC_ACRES());
        pedidoTemp.setITEM_PROMOCAO(pedido.getITEM_PROMOCAO());
        pedidoTemp.setCOD_FRACIONADO(pedido.getCOD_FRACIONADO());
        pedidoTemp.setQTD_FRACIONADO(pedido.getQTD_FRACIONADO());
        pedidoTemp.setDESCONTO_BLOQUEADO(pedido.getDESCONTO_BLOQUEADO());
        pedidoTemp.setTRIB_ESTADUAL_SEBRAE(pedido.getTRIB_ESTADUAL_SEBRAE());
        pedidoTemp.setTRIB_FEDERAL_SEBRAE(pedido.getTRIB_FEDERAL_SEBRAE());
        pedidoTemp.setCUSTOS_OPERA_SEBRAE(pedido.getCUSTOS_OPERA_SEBRAE());

        pedidoTemp.setCOD_EMBALAGEM(pedido.getCOD_EMBALAGEM());
        pedidoTemp.setUND_EMBALAGEM(pedido.getUND_EMBALAGEM());
        pedidoTemp.setQTD_EMBALAGEM(pedido.getQTD_EMBALAGEM());

        pedidoTemp.setPROD_QUANTIDADE_UNIT(pedido.getPROD_QUANTIDADE_UNIT());
        pedidoTemp.setPROD_RESERVA_UNIT(pedido.getPROD_RESERVA_UNIT());

        return  pedidoTemp;
    }

    /**
     * Returns nothing, so a call with a null or empty empresa is skipped silently and the caller
     * cannot tell it apart from a successful insert.
     */
    public void InsertPedidoProdutosTemp(br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP pedido_produtos_temp, String empresa){
        if((empresa != null) && (!empresa.equals(""))) {
            PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
            pedidoProdutos_dal1.InsertPedidoProdutosTemp(pedido_produtos_temp, empresa);
        }
    }

    /**
     * Returns -1 when empresa is null or empty and the DAL is never reached. Otherwise it returns
     * whatever count the DAL update reports, so callers can read -1 as not attempted.
     */
    public  int UpdatePedidoProdutosTemp(br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP pedido_produtos_temp, String empresa){
        int qtdAlterada = -1;
        if((empresa != null) && (!empresa.equals(""))) {
            PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
            qtdAlterada = pedidoProdutos_dal1.UpdatePedidoProdutosTemp(pedido_produtos_temp, empresa);
        }
        return qtdAlterada;
    }

    /**
     * Removes a single item identified by idItem together with empresa; with a null or empty
     * empresa nothing is deleted.
     */
    public void DeletePedidoProdutosTempPorID(String empresa , int idItem) {
        if ((empresa != null) && (!empresa.equals(""))) {
            PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
            pedidoProdutos_dal1.DeletePedidoProdutosTempPorID(empresa, idItem);
        }
    }

    /**
     * Removes every temporary item matching the single string given.
     * PedidoTemp_BLL.DeletePedidoTemp calls this with an order number, and a null or empty value
     * deletes nothing.
     */
    public void DeletePedidoProdutosTempPorPedido(String empresa) {
        if ((empresa != null) && (!empresa.equals(""))) {
            PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
            pedidoProdutos_dal1.DeletePedidoProdutosTempPorPedido(empresa);
        }
    }



    /**
     * Has no guard and no filter: it clears every temporary item the DAL holds.
     */
    public void DeletePedidoProdutosTempTodos() {
        PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
        pedidoProdutos_dal1.DeletePedidoProdutosTempTodos();

    }

    /**
     * Pure pass-through; the DAL decides how a null idItem or idTabela and the tipoConsultaProduto
     * flag narrow the result.
     */
    public List<br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_TEMP> BuscarTodosPedidoProdutosTemp(String numeroPedido, Integer idItem, boolean tipoConsultaProduto, Integer idTabela) {
        PedidoProdutosTemp_DAL pedidoProdutos_dal1 = new PedidoProdutosTemp_DAL(context);
        return pedidoProdutos_dal1.BuscarTodosPedidoProdutosTemp(numeroPedido, idItem, tipoConsultaProduto, idTabela);
    }
}
