/*
 * Stores seller routes and their detail rows in the local database. AtualizarRotasVendedor is the
 * sync step: given web-service results, it clears both tables and rebuilds them from routes whose
 * status is "L". It copies each route field by field, then inserts that route's detail rows
 * through RotaVendedorDetalhes_BLL. The other methods each wrap one RotaVendedor_DAL call, with a
 * new DAL per call.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsRotaVendedorDetalhesFV;
import br.com.zallario.emcforcavenda.BLL.WS.wsRotaVendedorFV;
import br.com.zallario.emcforcavenda.DAL.RotaVendedor_DAL;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;

import java.util.List;

public class RotaVendedor_BLL extends BaseClass_BLL {
    public RotaVendedor_BLL(Context context) {
        super(context);


    }

    /**
     * Each element is cast to wsRotaVendedorFV without a check, so any other type throws
     * ClassCastException after both tables have already been cleared.
     */
    public void AtualizarRotasVendedor(List<RetornoWS> result)
    {
        // An empty result keeps the stored routes, so a sync that returns nothing does not wipe
        // local data.
        if (result.size() > 0) {
            RotaVendedorDetalhes_BLL rotaVendedorDetalhes_bll = new RotaVendedorDetalhes_BLL(this.context);
            // Details are cleared before routes, once, before the loop. Nothing here groups the
            // deletes and inserts into one transaction, so an exception partway through leaves the
            // tables partly rebuilt.
            rotaVendedorDetalhes_bll.DeleteRotaVendedorDetalhesTodosRegistros();

            this.DeleteRotaVendedorTodosRegistros();

            for (RetornoWS retWS : result) {
                wsRotaVendedorFV wsRotaVendedor = (wsRotaVendedorFV) retWS;

                // only routes with status "L" are stored
                if (wsRotaVendedor.RTV_STATUS.equals("L")) {

                    ROTA_VENDEDOR rotaVendedor = new ROTA_VENDEDOR();

                    rotaVendedor.setRTV_CODIGO(wsRotaVendedor.RTV_CODIGO);
                    rotaVendedor.setRTV_DATA_ALTERACAO(wsRotaVendedor.RTV_DATA_ALTERACAO);
                    rotaVendedor.setRTV_DATA_CRICAO(wsRotaVendedor.RTV_DATA_CRICAO);
                    rotaVendedor.setRTV_DATA_INICIO(wsRotaVendedor.RTV_DATA_INICIO);
                    rotaVendedor.setRTV_DATA_FIM(wsRotaVendedor.RTV_DATA_FIM);
                    rotaVendedor.setRTV_DESCRICAO(wsRotaVendedor.RTV_DESCRICAO);
                    rotaVendedor.setRTV_SABADO(wsRotaVendedor.RTV_SABADO);
                    rotaVendedor.setRTV_DOMINGO(wsRotaVendedor.RTV_DOMINGO);
                    rotaVendedor.setRTV_STATUS(wsRotaVendedor.RTV_STATUS);
                    // The route row is inserted before its details are.
                    InsertRotaVendedor(rotaVendedor);


                    // Details of routes skipped above are not stored either; each detail keeps the
                    // RTV_CODIGO from its own web-service record rather than the parent's.
                    for (wsRotaVendedorDetalhesFV retDetalhes : wsRotaVendedor.LST_ROTA_DETALHES) {
                        wsRotaVendedorDetalhesFV wsRotaDetalhes = (wsRotaVendedorDetalhesFV) retDetalhes;
                        ROTA_VENDEDOR_DETALHES rotaDetalhes = new ROTA_VENDEDOR_DETALHES();
                        rotaDetalhes.setRVD_CODIGO(wsRotaDetalhes.RVD_CODIGO);
                        rotaDetalhes.setRTV_CODIGO(wsRotaDetalhes.RTV_CODIGO);
                        rotaDetalhes.setCLI_CODIGO(wsRotaDetalhes.CLI_CODIGO);
                        rotaDetalhes.setRVD_DATA(wsRotaDetalhes.RVD_DATA);
                        rotaDetalhes.setRVD_STATUS(wsRotaDetalhes.RVD_STATUS);
                        rotaDetalhes.setRVD_ORDENACAO(wsRotaDetalhes.RVD_ORDENACAO);

                        rotaVendedorDetalhes_bll.InsertRotaVendedorDetalhes(rotaDetalhes);
                    }


                }
            }

        }
    }

    public void InsertRotaVendedor(ROTA_VENDEDOR Entidade) {
        RotaVendedor_DAL dal = new RotaVendedor_DAL(this.context);
        dal.InsertRotaVendedor(Entidade);
    }

    public int UpdateRotaVendedor(ROTA_VENDEDOR Entidade) {
        RotaVendedor_DAL dal = new RotaVendedor_DAL(this.context);
        return dal.UpdateRotaVendedor(Entidade);
    }

    public void DeleteRotaVendedor(int codigo) {
        RotaVendedor_DAL dal = new RotaVendedor_DAL(this.context);
        dal.DeleteRotaVendedor(codigo);
    }

    public void DeleteRotaVendedorTodosRegistros() {
        RotaVendedor_DAL dal = new RotaVendedor_DAL(this.context);
        dal.DeleteRotaVendedorTodosRegistros();
    }

    public List<ROTA_VENDEDOR> BuscarRotaVendedor() {
        RotaVendedor_DAL dal = new RotaVendedor_DAL(this.context);
        return dal.BuscarRotaVendedor();
    }

}
