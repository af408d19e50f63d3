/*
 * Passes MUNICIPIO inserts, deletes and list queries to a Municipio_DAL created per call, and
 * builds single-record lookups on top of the list query.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Municipio_DAL;
import br.com.zallario.emcforcavenda.ENT.MUNICIPIO;

import java.util.List;

public class Municipio_BLL extends BaseClass_BLL {

    public Municipio_BLL(Context contexto){
        super(contexto);
    }

    public void InsertMunicipio(MUNICIPIO municipio) {
        new Municipio_DAL(context).InsertMunicipio(municipio);
    }

    public void DeleteTodosMunicipio() {
        new Municipio_DAL(context).DeleteTodosMunicipio();
    }

    public List<MUNICIPIO> BuscarTodosMunicipios(Integer CidadeCODIBGE) {
        return new Municipio_DAL(context).BuscarTodosMunicipios(CidadeCODIBGE);
    }

    /**
     * Returns the first result of the list query for this IBGE code, or null when the list is
     * empty.
     */
    public MUNICIPIO BuscarMunicipio(Integer CidadeCODIBGE) {
        List<MUNICIPIO> list = BuscarTodosMunicipios(CidadeCODIBGE);

        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Yields null when no municipality matches the code; otherwise it returns that municipality's
     * TABELA_PRECO_CODIGO.
     */
    public Integer RetornaCodTabela(Integer CODIBGE){
        MUNICIPIO municipio = BuscarMunicipio(CODIBGE);

        return municipio != null ? municipio.getTABELA_PRECO_CODIGO() : null;
    }
}
