/*
 * Manages the sales-parameter table through ParametrosVendas_DAL as one row with code 1. Both
 * Gravar methods first read the current rows, then either insert a fresh row or update the first
 * one. On update each writes only the fields it owns, so saving the price table keeps the flags
 * and saving the flags keeps the price table. BuscarCodigoTabelaPreco reads that table code back.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.ParametrosVendas_DAL;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_VENDA;

import java.util.List;

public class ParametrosVendas_BLL extends BaseClass_BLL {

    public ParametrosVendas_BLL(Context context) {
        super(context);
    }

    public void InsertParematroVendas(PARAMETROS_VENDA pParametros){
        ParametrosVendas_DAL dal = new ParametrosVendas_DAL(this.context);
        dal.InsertParematroVendas(pParametros);
    }

    public int UpdateParematroVenda(PARAMETROS_VENDA pParametros){
        ParametrosVendas_DAL dal = new ParametrosVendas_DAL(this.context);
        return dal.UpdateParematroVenda(pParametros);
    }

    public void DeleteParematroVenda(int pCodigo){
        ParametrosVendas_DAL dal = new ParametrosVendas_DAL(this.context);
        dal.DeleteParematroVenda(pCodigo);
    }

    public void DeleteTodosParematroVenda(){
        ParametrosVendas_DAL dal = new ParametrosVendas_DAL(this.context);
        dal.DeleteTodosParematroVenda();
    }

    public List<PARAMETROS_VENDA> BuscarTodosParematroVenda(){
        ParametrosVendas_DAL dal = new ParametrosVendas_DAL(this.context);
        return dal.BuscarTodosParematroVenda();
    }

    /**
     * Null when no row exists or when the first row has no table code.
     */
    public Integer BuscarCodigoTabelaPreco(){
        Integer mCodTabela = null;

        List<PARAMETROS_VENDA> mLstParam = BuscarTodosParematroVenda();
        if(mLstParam.size() > 0)
            mCodTabela = mLstParam.get(0).getCOD_TABELA_VENDA();

        return mCodTabela;
    }

    /**
     * On an empty table the new row gets code 1, the given table and discount-block flag "N".
     * Otherwise only the table code of the first row changes, and its flags are kept.
     */
    public void GravarParametrosVendasCodTabela1(Integer pCodigoTabela){
        List<PARAMETROS_VENDA> mLstParametros = this.BuscarTodosParematroVenda();

        if(mLstParametros == null || mLstParametros.size() == 0){
            PARAMETROS_VENDA mPV = new PARAMETROS_VENDA();
            mPV.setCODIGO(1);
            mPV.setCOD_TABELA_VENDA(pCodigoTabela);
            mPV.setFLG_BLOQUEAR_DESC_GERAL("N");
            mPV.setFLG_ARRED_TRUNC("A"); //Por padrão arredonda os valores
            this.InsertParematroVendas(mPV);
        }else{
            PARAMETROS_VENDA mPV = mLstParametros.get(0);
            mPV.setCOD_TABELA_VENDA(pCodigoTabela);
            this.UpdateParematroVenda(mPV);
        }
    }

    /**
     * The counterpart of GravarParametrosVendasCodTabela1. Inserting leaves the table code null
     * until that method sets it. Updating replaces both flags but keeps the existing table code.
     */
    public void GravarParametrosVendas(String pFlgBloquearDescontoGeral, String pFlgTipoArredTrunc){
        List<PARAMETROS_VENDA> mLstParametros = this.BuscarTodosParematroVenda();

        if(mLstParametros == null || mLstParametros.size() == 0){
            PARAMETROS_VENDA mPV = new PARAMETROS_VENDA();
            mPV.setCODIGO(1);
            mPV.setCOD_TABELA_VENDA(null);
            mPV.setFLG_BLOQUEAR_DESC_GERAL(pFlgBloquearDescontoGeral);
            mPV.setFLG_ARRED_TRUNC(pFlgTipoArredTrunc);
            this.InsertParematroVendas(mPV);
        }else{
            PARAMETROS_VENDA mPV = mLstParametros.get(0);
            mPV.setFLG_BLOQUEAR_DESC_GERAL(pFlgBloquearDescontoGeral);
            mPV.setFLG_ARRED_TRUNC(pFlgTipoArredTrunc);
            this.UpdateParematroVenda(mPV);
        }
    }
}
