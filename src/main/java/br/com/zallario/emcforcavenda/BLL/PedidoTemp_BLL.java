/*
 * Keeps temporary order headers. Inserting first removes any header with the same number together
 * with its temporary items. RetornarNumeroPedidoTemp finds the lowest unused four-digit number by
 * probing, and the lookups go through BuscarPedidosTemp with only the number filled in.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.PedidoTemp_DAL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;

import java.util.Date;
import java.util.List;

public class PedidoTemp_BLL extends BaseClass_BLL {

    public PedidoTemp_BLL(Context context){
        super(context);
    }

    /**
     * Returns the number read before the insert, not anything from the DAL, so a null number comes
     * back as null. The replacing delete runs only for a non-empty number.
     */
    public String InsertPedidoTemp(br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP pedido_temp){
        String numeroPedido = pedido_temp.getNUMERO();

        if((pedido_temp.getNUMERO() != null) && (!pedido_temp.getNUMERO().equals(""))) {
            DeletePedidoTemp(pedido_temp.getNUMERO());
        }

        PedidoTemp_DAL pedidoTemp_dal = new PedidoTemp_DAL(context);
        pedidoTemp_dal.InsertPedidoTemp(pedido_temp);
        return numeroPedido;
    }

    public  int UpdatePedidoTemp(br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP pedido_temp){
        PedidoTemp_DAL pedidoTemp_dal = new PedidoTemp_DAL(context);
        return pedidoTemp_dal.UpdatePedidoTemp(pedido_temp);
    }

    /**
     * Probes 0001, 0002 and so on with one query each; if 0001 and 0002 exist, it returns 0003.
     * Past 9999 the %04d format simply yields more digits, such as 10000.
     */
    public String RetornarNumeroPedidoTemp(){
        String numero = "";
        int iNumero = 1;
        numero = String.format("%04d", iNumero);
        while (ExistePedido(numero)){
            iNumero ++;
            numero =  String.format("%04d", iNumero);
        }

        return numero;
    }

    private boolean ExistePedido(String NUMERO){
        List<PEDIDO_TEMP> listaPedidos;
        listaPedidos = BuscarPedidosTemp(NUMERO,null,null,null);

        return listaPedidos.size() > 0;
    }

    /**
     * Items are removed before the header, through PedidoProdutosTemp_BLL, which ignores a null or
     * empty number.
     */
    public void DeletePedidoTemp(String NUMERO) {
        PedidoProdutosTemp_BLL pedidoProdutos_bll = new PedidoProdutosTemp_BLL(context);
        pedidoProdutos_bll.DeletePedidoProdutosTempPorPedido(NUMERO);

        PedidoTemp_DAL pedidoTemp_dal = new PedidoTemp_DAL(context);
        pedidoTemp_dal.DeletePedidoTemp(NUMERO);
    }

    public List<PEDIDO_TEMP> BuscarPedidosTemp(String NUMERO, Date PERIODO_DE, Date PERIODO_ATE, String STATUS){
        PedidoTemp_DAL pedidoTemp_dal = new PedidoTemp_DAL(context);
        return pedidoTemp_dal.BuscarPedidosTemp(NUMERO, PERIODO_DE, PERIODO_ATE, STATUS);
    }

    /**
     * Returns the first match, or null when none exists.
     */
    public PEDIDO_TEMP BuscarItemPedido(String NUMERO){
        PEDIDO_TEMP pedidoTemp = null;
        List<PEDIDO_TEMP> listaPedidoTemp = BuscarPedidosTemp(NUMERO, null, null, null);
        if(listaPedidoTemp.size() > 0){
            pedidoTemp = listaPedidoTemp.get(0);
        }
        return pedidoTemp;
    }
}
