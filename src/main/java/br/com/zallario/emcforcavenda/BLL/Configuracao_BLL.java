/*
 * Business layer over Configuracao_DAL for the single configuration record. Each call builds a new
 * DAL from the shared context. The Atualizar methods read the record through BuscarConfiguracao,
 * change one field and write the whole record back through UpdateConfiguracao, which also stores
 * the print parameters when present. Lookup helpers read values from the same record, and the
 * seller markup defaults to zero.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Configuracao_DAL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class Configuracao_BLL extends BaseClass_BLL {

    public Configuracao_BLL(Context context) {
        super(context);
    }

    /**
     * Print parameters are stored through ParametrosImpressao_BLL only when the configuration
     * carries them; otherwise only the configuration row is written.
     */
    public void InsertConfiguracao(CONFIGURACAO x) {
        Configuracao_DAL dal = new Configuracao_DAL(context);
        dal.InsertConfiguracao1(x);

        if (x.getPARAMETROS_IMPRESSAO() != null) {
            ParametrosImpressao_BLL parametrosImpressao_bll = new ParametrosImpressao_BLL(context);
            parametrosImpressao_bll.InsertParametrosImpressao(x.getPARAMETROS_IMPRESSAO());
        }


    }

    /**
     * Returns the DAL's result unchanged, and sends the print parameters through the same insert
     * call as InsertConfiguracao.
     */
    public int UpdateConfiguracao(CONFIGURACAO x) {
        Configuracao_DAL dal = new Configuracao_DAL(context);
        int retorno = dal.UpdateConfiguracao1(x);

        if (x.getPARAMETROS_IMPRESSAO() != null) {
            ParametrosImpressao_BLL parametrosImpressao_bll = new ParametrosImpressao_BLL(context);
            parametrosImpressao_bll.InsertParametrosImpressao(x.getPARAMETROS_IMPRESSAO());
        }

        return retorno;
    }

    /**
     * Changes only the web service version of the record with the given code, leaving its other
     * fields and the print parameters untouched.
     */
    public int UpdateConfiguracaoVersaoWS(int codigo, String versaoWS) {
        Configuracao_DAL dal = new Configuracao_DAL(context);
        return dal.UpdateConfiguracaoVersaoWS(codigo, versaoWS);
    }


    public void DeleteConfiguracao(int codigo) {
        Configuracao_DAL dal = new Configuracao_DAL(context);
        dal.DeleteConfiguracao(codigo);
    }

    public void DeleteTodosConfiguracao(){
        Configuracao_DAL dal = new Configuracao_DAL(context);
        dal.DeleteTodosConfiguracao();
    }


    /**
     * Returns null when the DAL fails to parse stored data, after printing the stack trace.
     */
    public List<CONFIGURACAO> BuscarListaConfiguracao() {

        List<CONFIGURACAO> lista = null;

        try {
            Configuracao_DAL dal = new Configuracao_DAL(context);
            lista = dal.BuscarListaConfiguracao();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lista;
    }


    public CONFIGURACAO BuscarConfiguracao() {

        Configuracao_DAL dal = new Configuracao_DAL(context);
        return dal.BuscarItemConfiguracao();
    }

    /**
     * One Date instance is used for both the product change date and the automatic sync control,
     * so both stores record the same instant.
     */
    public void AtualizarDataSincProdutos() {
        Date date = new Date();

        CONFIGURACAO item = BuscarConfiguracao();
        item.setDATA_ALTERACAO_PRODUTO(date);
        UpdateConfiguracao(item);


        ControleSincronizacaoAutomatica_BLL controle_bll = new ControleSincronizacaoAutomatica_BLL(context);
        controle_bll.AtualizarUltimaSincronizacao(date);
    }

    /**
     * Requires an existing configuration record, because the result of the read is used directly.
     */
    public void AtualizarDataSincClientes() {
        CONFIGURACAO item = BuscarConfiguracao();
        item.setDATA_ALTERACAO_CLIENTE(new Date());
        UpdateConfiguracao(item);
    }

    public void AtualizarDataSincFormaPagto() {
        CONFIGURACAO item = BuscarConfiguracao();
        item.setDATA_ALTERACAO_FORMA_PAGAMENTO(new Date());
        UpdateConfiguracao(item);
    }

    public void AtualizarDataSincSituacaoCredito() {
        CONFIGURACAO item = BuscarConfiguracao();
        item.setDATA_ALTERACAO_SITUACAO_CREDITO(new Date());
        UpdateConfiguracao(item);
    }

    public void AtualizarMarkupVendedor(BigDecimal markupVendedor){
        CONFIGURACAO item = BuscarConfiguracao();
        item.setPERC_MARKUP_DEFINIDO_VENDEDOR(markupVendedor);
        UpdateConfiguracao(item);
    }

    /**
     * Returns BigDecimal.ZERO when no markup has been set, so callers never receive null from this
     * method.
     */
    public BigDecimal BuscarvalorMarkupVendedor(){
        BigDecimal retorno = BigDecimal.ZERO;

        CONFIGURACAO item = BuscarConfiguracao();
        if(item.getPERC_MARKUP_DEFINIDO_VENDEDOR() != null){
            retorno = item.getPERC_MARKUP_DEFINIDO_VENDEDOR();
        }
        return retorno;
    }

    /**
     * Unlike the markup lookup, these return the stored value as it is, which may be null.
     */
    public BigDecimal BuscarValorIdealLucratividade(){
        return BuscarConfiguracao().getFAIXA_LUCRATIVIDADE_IDEAL();
    }

    public BigDecimal BuscarValorReduzidoLucratividade(){
        return BuscarConfiguracao().getFAIXA_LUCRATIVIDADE_REDUZIDA();
    }

}
