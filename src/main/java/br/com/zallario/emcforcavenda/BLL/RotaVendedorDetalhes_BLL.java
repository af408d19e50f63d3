/*
 * Business layer for route detail rows, each holding a customer code, a date, a status and an
 * ordering inside a seller route. Every method opens a new RotaVendedorDetalhes_DAL on the
 * inherited context. Most pass straight through; the single-row lookup keeps the first hit, and
 * the date list merges the stored dates of active rows without duplicates and adds today.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;
import android.os.Build;

import br.com.zallario.emcforcavenda.DAL.RotaVendedorDetalhes_DAL;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RotaVendedorDetalhes_BLL extends BaseClass_BLL {
    public RotaVendedorDetalhes_BLL(Context context) {
        super(context);


    }


    public void InsertRotaVendedorDetalhes(ROTA_VENDEDOR_DETALHES Entidade) {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        dal.InsertRotaVendedorDetalhes(Entidade);
    }

    public int UpdateRotaVendedorDetalhes(ROTA_VENDEDOR_DETALHES Entidade) {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
       return dal.UpdateRotaVendedorDetalhes(Entidade);
    }

    public void UpdateStatusRotaVendedorDetalhes(int codigo, String status) {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        dal.UpdateStatusRotaVendedorDetalhes(codigo,status);
    }

    public void DeleteRotaVendedorDetalhes(int codigo) {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        dal.DeleteRotaVendedorDetalhes(codigo);
    }

    public void DeleteRotaVendedorDetalhesTodosRegistros() {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        dal.DeleteRotaVendedorDetalhesTodosRegistros();
    }

    public List<ROTA_VENDEDOR_DETALHES> BuscarRotaVendedorDetalhes(Integer CodigoDetalhes, Integer CodigoRota, String Status, Date DataRota, Date DataFim, String WhereExtra) {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        return dal.BuscarRotaVendedorDetalhes(CodigoDetalhes, CodigoRota, Status,DataRota,DataFim, WhereExtra);
    }

    /**
     * Searches by detail code only and returns the first row, or null when none matches.
     */
    public ROTA_VENDEDOR_DETALHES RetornaRotaVendedorDetalhes(Integer CodigoDetalhe) {

        List<ROTA_VENDEDOR_DETALHES> rotaVendedorDetalhes = BuscarRotaVendedorDetalhes(CodigoDetalhe,null,null,null,null,null);

        if (rotaVendedorDetalhes.size() > 0) {
            return rotaVendedorDetalhes.get(0);
        } else
        {
            return null;
        }
    }

    public List<Date> BuscarDatasDisponiveisRotaVendedorDetalhes() {
        RotaVendedorDetalhes_DAL dal = new RotaVendedorDetalhes_DAL(this.context);
        List<Date> retorno = new ArrayList<>();

        // Only rows with status "A" are read, and the DAL is called directly instead of through
        // BuscarRotaVendedorDetalhes.
        List<ROTA_VENDEDOR_DETALHES> roteiro = dal.BuscarRotaVendedorDetalhes(null,null,"A",null,null,null);

        for (ROTA_VENDEDOR_DETALHES rota : roteiro) {
            // contains relies on Date.equals, so dates merge only when their millisecond values
            // match; the same day at two different times stays as two entries.
            if (!retorno.contains(rota.getRVD_DATA())) {
                retorno.add(rota.getRVD_DATA());
            }
        }

        // the current date is always offered
        if (retorno.size() == 0 || !retorno.contains( Util.getDataAtual())) {
            retorno.add( Util.getDataAtual());
        }

        // List.sort is only available from API level 24, so on older devices the list keeps its
        // insertion order, with today appended last when it was missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            retorno.sort( new Comparator<Date>() {
                @Override
                public int compare(Date o1, Date o2) {
                    return o1.compareTo(o2);
                }
            });
        }

        return retorno;
    }
}
