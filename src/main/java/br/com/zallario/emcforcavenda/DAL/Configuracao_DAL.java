/*
 * Maps a CONFIGURACAO object to and from rows of the SQLite table CONFIGURACAO. The insert and
 * full-update methods turn dates into text through the inherited parseDateFormat and BigDecimal
 * values into plain decimal text. BuscarListaConfiguracao reverses those conversions and replaces
 * SQL NULLs with fixed defaults. It reads every column the insert writes, plus VERSAO_WS, which
 * only UpdateConfiguracaoVersaoWS writes. Each method opens its own database handle and closes it
 * before returning, so calls can come in any order and share no connection. BuscarItemConfiguracao
 * wraps the list read and returns its first row, or null.
 */
package br.com.zallario.emcforcavenda.DAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own. The database handles, the parseDateFormat used for every date
 * column and the context passed to ParametrosImpressao_DAL all come from DatabaseForcaVenda.
 */
public class Configuracao_DAL extends DatabaseForcaVenda {

    /**
     * Only forwards the context. The methods below obtain a fresh handle on each call rather than
     * keeping one open between calls.
     */
    public Configuracao_DAL(Context context) {
        super(context);
    }

    /**
     * Writes one new row from every settable property, including ID. The row count and the insert
     * outcome are not returned to the caller.
     */
    public void InsertConfiguracao1(CONFIGURACAO  pCONFIGURACAO) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The caller supplies the key here. UpdateConfiguracao1, UpdateConfiguracaoVersaoWS and
        // DeleteConfiguracao all find the row again through this same ID in their "ID = ?" filter.
        values.put("ID" , pCONFIGURACAO.getID());
        values.put("CODIGO_VENDEDOR" , pCONFIGURACAO.getCODIGO_VENDEDOR());
        values.put("NOME_VENDEDOR" , pCONFIGURACAO.getNOME_VENDEDOR());
        values.put("TELEFONE" , pCONFIGURACAO.getTELEFONE());
        // Unlike the four optional date columns below, this date has no null guard, so the object
        // must carry a DATA_ATUALIZACAO before it is saved.
        values.put("DATA_ATUALIZACAO" , parseDateFormat.format(pCONFIGURACAO.getDATA_ATUALIZACAO()));
        values.put("WEB_SERVICE" , pCONFIGURACAO.getWEB_SERVICE());
        values.put("COD_EQUIPAMENTO" , pCONFIGURACAO.getCOD_EQUIPAMENTO());
        values.put("TIPO_DESCONTO" , pCONFIGURACAO.getTIPO_DESCONTO());
        values.put("VLR_DESC_GERAL" , pCONFIGURACAO.getVLR_DESC_GERAL());
        values.put("VLR_DESC_MAXIMO" , pCONFIGURACAO.getVLR_DESC_MAXIMO());
        values.put("FLG_DESCONTO" , pCONFIGURACAO.getFLG_DESCONTO());
        values.put("FLG_CADASTRO" , pCONFIGURACAO.getFLG_CADASTRO());
        values.put("FLG_PAGAMENTO" , pCONFIGURACAO.getFLG_PAGAMENTO());
        // Read back with getBlob in BuscarListaConfiguracao, so this column holds the raw bytes of
        // the logo rather than text.
        values.put("IMG_LOGO" , pCONFIGURACAO.getIMG_LOGO());
        values.put("FLG_IMPRESSAO" , pCONFIGURACAO.getFLG_IMPRESSAO());
        values.put("VERSAO" , pCONFIGURACAO.getVERSAO());
        values.put("ULT_NUMERO_PEDIDO" , pCONFIGURACAO.getULT_NUMERO_PEDIDO());
        // A missing date is stored as SQL NULL instead of formatted text. The reader checks for
        // that NULL and sets the property back to null, so the round trip keeps "no date" distinct
        // from a real date.
        values.put("DATA_ALTERACAO_PRODUTO" , pCONFIGURACAO.getDATA_ALTERACAO_PRODUTO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_PRODUTO()) : null );
        values.put("DATA_ALTERACAO_CLIENTE" , pCONFIGURACAO.getDATA_ALTERACAO_CLIENTE() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_CLIENTE()) : null );
        values.put("NUM_DEL_PED_ENVIADO" , pCONFIGURACAO.getNUM_DEL_PED_ENVIADO());
        values.put("FLG_TODOS_CLIENTES" , pCONFIGURACAO.getFLG_TODOS_CLIENTES());
        values.put("FLG_MANTER_FILTRO_PROD" , pCONFIGURACAO.getFLG_MANTER_FILTRO_PROD());
        values.put("DATA_ALTERACAO_FORMA_PAGAMENTO" , pCONFIGURACAO.getDATA_ALTERACAO_FORMA_PAGAMENTO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_FORMA_PAGAMENTO()) : null );
        values.put("DATA_ALTERACAO_SITUACAO_CREDITO" , pCONFIGURACAO.getDATA_ALTERACAO_SITUACAO_CREDITO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_SITUACAO_CREDITO()) : null );
        values.put("WEB_SERVICE2" , pCONFIGURACAO.getWEB_SERVICE2());
        values.put("SENHA" , pCONFIGURACAO.getSENHA());
        values.put("SELECAO_WEBSERVICE" , pCONFIGURACAO.getSELECAO_WEBSERVICE());
        values.put("FLG_EXIBIR_DEB_CRED_VENDA" , pCONFIGURACAO.getFLG_EXIBIR_DEB_CRED_VENDA());
        // toPlainString is called without a null check, so this maximum must be set. It stores
        // plain decimal text without an exponent; for example a value written as 1.5E+1 is saved
        // as "15".
        values.put("PERC_MARKUP_MAX_VENDA", pCONFIGURACAO.getPERC_MARKUP_MAX_VENDA().toPlainString());
        // Stored exactly as given here, and NULL when absent. When read back, a NULL in this
        // column becomes BigDecimal.ZERO rather than null.
        values.put("PERC_MARKUP_DEFINIDO_VENDEDOR", pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR() != null ? pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR().toPlainString() : null);
        values.put("FLG_CONTROLE_COBRANCA" , pCONFIGURACAO.getFLG_CONTROLE_COBRANCA());
        values.put("FAIXA_LUCRATIVIDADE_REDUZIDA" , pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_REDUZIDA() != null ? pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_REDUZIDA().toPlainString() : null);
        values.put("FAIXA_LUCRATIVIDADE_IDEAL" , pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_IDEAL() != null ? pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_IDEAL().toPlainString() : null);
        values.put("FLG_CONTROLAR_HORARIO" , pCONFIGURACAO.getFLG_CONTROLAR_HORARIO());
        values.put("ACESSO_DIA_SEMANA" , pCONFIGURACAO.getACESSO_DIA_SEMANA());
        // The getter names ending in 1 feed the same-named columns without the suffix. The reader
        // uses the matching setters, so both sides have to change together if a column is renamed.
        values.put("HORA_INICIO_SEG_SEXTA" , pCONFIGURACAO.getHORA_INICIO_SEG_SEXTA1());
        values.put("HORA_FIM_SEG_SEXTA" , pCONFIGURACAO.getHORA_FIM_SEG_SEXTA());
        values.put("HORA_INICIO_SAB" , pCONFIGURACAO.getHORA_INICIO_SAB());
        values.put("HORA_FIM_SAB" , pCONFIGURACAO.getHORA_FIM_SAB());
        values.put("HORA_INICIO_DOM" , pCONFIGURACAO.getHORA_INICIO_DOM());
        values.put("HORA_FIM_DOM" , pCONFIGURACAO.getHORA_FIM_DOM());
        values.put("TOLERANCIA_DIAS_JUROS" , pCONFIGURACAO.getTOLERANCIA_DIAS_JUROS1());
        // META_MENSAL is optional on write. On read it is the one BigDecimal column fetched with
        // getDouble rather than getFloat.
        values.put("META_MENSAL" , pCONFIGURACAO.getMETA_MENSAL() != null ? pCONFIGURACAO.getMETA_MENSAL().toPlainString() : null );
        values.put("LANCAMENTO_PROD_RAPIDO" , pCONFIGURACAO.getLANCAMENTO_PROD_RAPIDO1());
        values.put("IMPRESSORA_BT" , pCONFIGURACAO.getIMPRESSORA_BT1());
        values.put("IMPRESSORA_BT_TAM_BOBINA" , pCONFIGURACAO.getIMPRESSORA_BT_TAM_BOBINA());
        values.put("VALIDAR_FORMAS_CLIENTE" , pCONFIGURACAO.getVALIDAR_FORMAS_CLIENTE1());
        values.put("APROV_PEDIDO_AUTO" , pCONFIGURACAO.getAPROV_PEDIDO_AUTO());
        values.put("VALIDAR_PENDENCIAS_APROV_AUTO" , pCONFIGURACAO.getVALIDAR_PENDENCIAS_APROV_AUTO());
        values.put("IMPOSTO_CRT" , pCONFIGURACAO.getIMPOSTO_CRT());
        values.put("HORA_SINC_01" , pCONFIGURACAO.getHORA_SINC_01());
        values.put("HORA_SINC_02" , pCONFIGURACAO.getHORA_SINC_02());
        values.put("HORA_SINC_03" , pCONFIGURACAO.getHORA_SINC_03());
        values.put("PERMITIR_ORCAMENTO" , pCONFIGURACAO.getPERMITIR_ORCAMENTO());
        values.put("DIAS_VALIDADE_ORCAMENTO" , pCONFIGURACAO.getDIAS_VALIDADE_ORCAMENTO());
        values.put("DIAS_CANCELAR_ORCAMENTO" , pCONFIGURACAO.getDIAS_CANCELAR_ORCAMENTO1());
        values.put("OPCAO_IMPOSTO" , pCONFIGURACAO.getOPCAO_IMPOSTO());
        // The four tax values below are converted without null checks, so each must be non-null.
        // Objects produced by BuscarListaConfiguracao satisfy this, because the reader substitutes
        // BigDecimal.ZERO for a NULL in any of them.
        values.put("TRIB_IRPJ" , pCONFIGURACAO.getTRIB_IRPJ().toPlainString());
        values.put("TRIB_CSLL" , pCONFIGURACAO.getTRIB_CSLL().toPlainString());
        values.put("IMP_IRPJ" , pCONFIGURACAO.getIMP_IRPJ().toPlainString());
        values.put("IMP_CSLL" , pCONFIGURACAO.getIMP_CSLL1().toPlainString());
        values.put("BLOQ_VENDA_SEM_ESTOQUE" , pCONFIGURACAO.getBLOQ_VENDA_SEM_ESTOQUE());
        values.put("BLOQ_VENDA_ACIMA_LIM_CRED" , pCONFIGURACAO.getBLOQ_VENDA_ACIMA_LIM_CRED());
        values.put("BLOQ_VENDA_PRAZO_DEBITO" , pCONFIGURACAO.getBLOQ_VENDA_PRAZO_DEBITO());
        values.put("BLOQ_EDIT_DADOS_CONSULTA_CNPJ" , pCONFIGURACAO.getBLOQ_EDIT_DADOS_CONSULTA_CNPJ());
        values.put("AG_INT_VENDA_SOMENTE_SEQ" , pCONFIGURACAO.getAG_INT_VENDA_SOMENTE_SEQ());
        values.put("AG_INT_VISUALIZAR_PROX_DIAS" , pCONFIGURACAO.getAG_INT_VISUALIZAR_PROX_DIAS());
        values.put("AG_INT_VENDAS_FORA_AGENDA" , pCONFIGURACAO.getAG_INT_VENDAS_FORA_AGENDA());
        values.put("AG_INT_QTD_CLIENTE_VISUALIZAR" , pCONFIGURACAO.getAG_INT_QTD_CLIENTE_VISUALIZAR());
        values.put("ULT_VERSAO_LIB_MOBILE" , pCONFIGURACAO.getULT_VERSAO_LIB_MOBILE());
        values.put("PERMITIR_REALIZAR_TROCA" , pCONFIGURACAO.getPERMITIR_REALIZAR_TROCA());
        values.put("PERMITIR_REALIZAR_DEVOLUCAO" , pCONFIGURACAO.getPERMITIR_REALIZAR_DEVOLUCAO());
        values.put("PERMITIR_REALIZAR_TROCA_LIVRE" , pCONFIGURACAO.getPERMITIR_REALIZAR_TROCA_LIVRE());
        values.put("PERMITIR_BONIFICACAO" , pCONFIGURACAO.getPERMITIR_BONIFICACAO());
        values.put("IMPRESSORA_BT_IMP_ENDERECO" , pCONFIGURACAO.getIMPRESSORA_BT_IMP_ENDERECO1());
        values.put("IMPRESSORA_BT_SEP_PRODUTOS" , pCONFIGURACAO.getIMPRESSORA_BT_SEP_PRODUTOS());
        values.put("PESQUISA_PROD_DINAMICA" , pCONFIGURACAO.getPESQUISA_PROD_DINAMICA());
        values.put("PESQUISA_CLI_DINAMICA" , pCONFIGURACAO.getPESQUISA_CLI_DINAMICA());
        values.put("CONTRIBUINTE_IPI" , pCONFIGURACAO.getCONTRIBUINTE_IPI());

        // VERSAO_WS is not among these values. A fresh row therefore gets that column only through
        // UpdateConfiguracaoVersaoWS.
        db.insert("CONFIGURACAO" , null, values);
        // The handle is closed on every successful call, so no connection from this method
        // outlives it.
        db.close(); // Closing database connection
    }

    /**
     * Rewrites the row whose ID matches the object, using the same columns and conversions as the
     * insert minus ID itself. It returns the number of rows changed, which is 0 when no row has
     * that ID. VERSAO_WS is left untouched, so a version stored earlier survives a full settings
     * update. Unlike the insert, it caps the seller-defined markup at the maximum before saving.
     */
    public int UpdateConfiguracao1(CONFIGURACAO  pCONFIGURACAO)  {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CODIGO_VENDEDOR" , pCONFIGURACAO.getCODIGO_VENDEDOR());
        values.put("NOME_VENDEDOR" , pCONFIGURACAO.getNOME_VENDEDOR());
        values.put("TELEFONE" , pCONFIGURACAO.getTELEFONE());
        values.put("DATA_ATUALIZACAO" , parseDateFormat.format(pCONFIGURACAO.getDATA_ATUALIZACAO()));
        values.put("WEB_SERVICE" , pCONFIGURACAO.getWEB_SERVICE());
        values.put("COD_EQUIPAMENTO" , pCONFIGURACAO.getCOD_EQUIPAMENTO());
        values.put("TIPO_DESCONTO" , pCONFIGURACAO.getTIPO_DESCONTO());
        values.put("VLR_DESC_GERAL" , pCONFIGURACAO.getVLR_DESC_GERAL());
        values.put("VLR_DESC_MAXIMO" , pCONFIGURACAO.getVLR_DESC_MAXIMO());
        values.put("FLG_DESCONTO" , pCONFIGURACAO.getFLG_DESCONTO());
        values.put("FLG_CADASTRO" , pCONFIGURACAO.getFLG_CADASTRO());
        values.put("FLG_PAGAMENTO" , pCONFIGURACAO.getFLG_PAGAMENTO());
        values.put("IMG_LOGO" , pCONFIGURACAO.getIMG_LOGO());
        values.put("FLG_IMPRESSAO" , pCONFIGURACAO.getFLG_IMPRESSAO());
        values.put("VERSAO" , pCONFIGURACAO.getVERSAO());
        values.put("ULT_NUMERO_PEDIDO" , pCONFIGURACAO.getULT_NUMERO_PEDIDO());
        values.put("DATA_ALTERACAO_PRODUTO" , pCONFIGURACAO.getDATA_ALTERACAO_PRODUTO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_PRODUTO()) : null );
        values.put("DATA_ALTERACAO_CLIENTE" , pCONFIGURACAO.getDATA_ALTERACAO_CLIENTE() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_CLIENTE()) : null );
        values.put("NUM_DEL_PED_ENVIADO" , pCONFIGURACAO.getNUM_DEL_PED_ENVIADO());
        values.put("FLG_TODOS_CLIENTES" , pCONFIGURACAO.getFLG_TODOS_CLIENTES());
        values.put("FLG_MANTER_FILTRO_PROD" , pCONFIGURACAO.getFLG_MANTER_FILTRO_PROD());
        values.put("DATA_ALTERACAO_FORMA_PAGAMENTO" , pCONFIGURACAO.getDATA_ALTERACAO_FORMA_PAGAMENTO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_FORMA_PAGAMENTO()) : null );
        values.put("DATA_ALTERACAO_SITUACAO_CREDITO" , pCONFIGURACAO.getDATA_ALTERACAO_SITUACAO_CREDITO() != null ? parseDateFormat.format(pCONFIGURACAO.getDATA_ALTERACAO_SITUACAO_CREDITO()) : null );
        values.put("WEB_SERVICE2" , pCONFIGURACAO.getWEB_SERVICE2());
        values.put("SENHA" , pCONFIGURACAO.getSENHA());
        values.put("SELECAO_WEBSERVICE" , pCONFIGURACAO.getSELECAO_WEBSERVICE());
        values.put("FLG_EXIBIR_DEB_CRED_VENDA" , pCONFIGURACAO.getFLG_EXIBIR_DEB_CRED_VENDA());
        values.put("PERC_MARKUP_MAX_VENDA", pCONFIGURACAO.getPERC_MARKUP_MAX_VENDA().toPlainString());

        // ContentValues is a map keyed by column name, so writing IMPOSTO_CRT out of the insert's
        // order changes nothing in the stored row.
        values.put("IMPOSTO_CRT" , pCONFIGURACAO.getIMPOSTO_CRT());

        //Zera o percentual definido pelo vendedor quando ele ultrapassa o máximo permitido.
        if ((pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR() != null) &&
                (pCONFIGURACAO.getPERC_MARKUP_MAX_VENDA().compareTo(pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR()) < 0)) {
            // Worked example: with a maximum of 10.000 and a seller value of 12.50, compareTo
            // returns a negative number, so "0" is stored instead of the seller value. The maximum
            // itself must be non-null for the comparison, which the earlier put on
            // PERC_MARKUP_MAX_VENDA already requires.
            values.put("PERC_MARKUP_DEFINIDO_VENDEDOR", BigDecimal.ZERO.toPlainString());
        } else {
            // Reached when the seller value is null, below the maximum, or equal to it. For
            // example, 10.00 against a maximum of 10.000 compares as 0, so it is kept. A null
            // seller value is written as SQL NULL.
            values.put("PERC_MARKUP_DEFINIDO_VENDEDOR", pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR() != null ? pCONFIGURACAO.getPERC_MARKUP_DEFINIDO_VENDEDOR().toPlainString() : null);
        }
        values.put("FLG_CONTROLE_COBRANCA" , pCONFIGURACAO.getFLG_CONTROLE_COBRANCA());
        values.put("FAIXA_LUCRATIVIDADE_REDUZIDA" , pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_REDUZIDA() != null ? pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_REDUZIDA().toPlainString() : null);
        values.put("FAIXA_LUCRATIVIDADE_IDEAL" , pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_IDEAL() != null ? pCONFIGURACAO.getFAIXA_LUCRATIVIDADE_IDEAL().toPlainString() : null);
        values.put("FLG_CONTROLAR_HORARIO" , pCONFIGURACAO.getFLG_CONTROLAR_HORARIO());
        values.put("ACESSO_DIA_SEMANA" , pCONFIGURACAO.getACESSO_DIA_SEMANA());
        values.put("HORA_INICIO_SEG_SEXTA" , pCONFIGURACAO.getHORA_INICIO_SEG_SEXTA1());
        values.put("HORA_FIM_SEG_SEXTA" , pCONFIGURACAO.getHORA_FIM_SEG_SEXTA());
        values.put("HORA_INICIO_SAB" , pCONFIGURACAO.getHORA_INICIO_SAB());
        values.put("HORA_FIM_SAB" , pCONFIGURACAO.getHORA_FIM_SAB());
        values.put("HORA_INICIO_DOM" , pCONFIGURACAO.getHORA_INICIO_DOM());
        values.put("HORA_FIM_DOM" , pCONFIGURACAO.getHORA_FIM_DOM());
        values.put("TOLERANCIA_DIAS_JUROS" , pCONFIGURACAO.getTOLERANCIA_DIAS_JUROS1());
        values.put("META_MENSAL" , pCONFIGURACAO.getMETA_MENSAL() != null ? pCONFIGURACAO.getMETA_MENSAL().toPlainString() : null );
        values.put("LANCAMENTO_PROD_RAPIDO" , pCONFIGURACAO.getLANCAMENTO_PROD_RAPIDO1());
        values.put("IMPRESSORA_BT" , pCONFIGURACAO.getIMPRESSORA_BT1());
        values.put("IMPRESSORA_BT_TAM_BOBINA" , pCONFIGURACAO.getIMPRESSORA_BT_TAM_BOBINA());
        values.put("VALIDAR_FORMAS_CLIENTE" , pCONFIGURACAO.getVALIDAR_FORMAS_CLIENTE1());
        values.put("APROV_PEDIDO_AUTO" , pCONFIGURACAO.getAPROV_PEDIDO_AUTO());
        values.put("VALIDAR_PENDENCIAS_APROV_AUTO" , pCONFIGURACAO.getVALIDAR_PENDENCIAS_APROV_AUTO());
        values.put("HORA_SINC_01" , pCONFIGURACAO.getHORA_SINC_01());
        values.put("HORA_SINC_02" , pCONFIGURACAO.getHORA_SINC_02());
        values.put("HORA_SINC_03" , pCONFIGURACAO.getHORA_SINC_03());
        values.put("PERMITIR_ORCAMENTO" , pCONFIGURACAO.getPERMITIR_ORCAMENTO());
        values.put("DIAS_VALIDADE_ORCAMENTO" , pCONFIGURACAO.getDIAS_VALIDADE_ORCAMENTO());
        values.put("DIAS_CANCELAR_ORCAMENTO" , pCONFIGURACAO.getDIAS_CANCELAR_ORCAMENTO1());
        values.put("OPCAO_IMPOSTO" , pCONFIGURACAO.getOPCAO_IMPOSTO());
        values.put("TRIB_IRPJ" , pCONFIGURACAO.getTRIB_IRPJ().toPlainString());
        values.put("TRIB_CSLL" , pCONFIGURACAO.getTRIB_CSLL().toPlainString());
        values.put("IMP_IRPJ" , pCONFIGURACAO.getIMP_IRPJ().toPlainString());
        values.put("IMP_CSLL" , pCONFIGURACAO.getIMP_CSLL1().toPlainString());
        values.put("BLOQ_VENDA_SEM_ESTOQUE" , pCONFIGURACAO.getBLOQ_VENDA_SEM_ESTOQUE());
        values.put("BLOQ_VENDA_ACIMA_LIM_CRED" , pCONFIGURACAO.getBLOQ_VENDA_ACIMA_LIM_CRED());
        values.put("BLOQ_VENDA_PRAZO_DEBITO" , pCONFIGURACAO.getBLOQ_VENDA_PRAZO_DEBITO());
        values.put("BLOQ_EDIT_DADOS_CONSULTA_CNPJ" , pCONFIGURACAO.getBLOQ_EDIT_DADOS_CONSULTA_CNPJ());
        values.put("AG_INT_VENDA_SOMENTE_SEQ" , pCONFIGURACAO.getAG_INT_VENDA_SOMENTE_SEQ());
        values.put("AG_INT_VISUALIZAR_PROX_DIAS" , pCONFIGURACAO.getAG_INT_VISUALIZAR_PROX_DIAS());
        values.put("AG_INT_VENDAS_FORA_AGENDA" , pCONFIGURACAO.getAG_INT_VENDAS_FORA_AGENDA());
        values.put("AG_INT_QTD_CLIENTE_VISUALIZAR" , pCONFIGURACAO.getAG_INT_QTD_CLIENTE_VISUALIZAR());
        values.put("ULT_VERSAO_LIB_MOBILE" , pCONFIGURACAO.getULT_VERSAO_LIB_MOBILE());
        values.put("PERMITIR_REALIZAR_TROCA" , pCONFIGURACAO.getPERMITIR_REALIZAR_TROCA());
        values.put("PERMITIR_REALIZAR_DEVOLUCAO" , pCONFIGURACAO.getPERMITIR_REALIZAR_DEVOLUCAO());
        values.put("PERMITIR_REALIZAR_TROCA_LIVRE" , pCONFIGURACAO.getPERMITIR_REALIZAR_TROCA_LIVRE());
        values.put("PERMITIR_BONIFICACAO" , pCONFIGURACAO.getPERMITIR_BONIFICACAO());
        values.put("IMPRESSORA_BT_IMP_ENDERECO" , pCONFIGURACAO.getIMPRESSORA_BT_IMP_ENDERECO1());
        values.put("IMPRESSORA_BT_SEP_PRODUTOS" , pCONFIGURACAO.getIMPRESSORA_BT_SEP_PRODUTOS());
        values.put("PESQUISA_PROD_DINAMICA" , pCONFIGURACAO.getPESQUISA_PROD_DINAMICA());
        values.put("PESQUISA_CLI_DINAMICA" , pCONFIGURACAO.getPESQUISA_CLI_DINAMICA());
        values.put("CONTRIBUINTE_IPI" , pCONFIGURACAO.getCONTRIBUINTE_IPI());

        // updating row
        int iRetorno = db.update("CONFIGURACAO", values, "ID = ?",new String[] { String.valueOf(pCONFIGURACAO.getID()) });
        db.close(); // Closing

        // The count was taken before the handle was closed. Callers can test for 0 to learn that
        // no row with this ID existed.
        return iRetorno;
    }

    /**
     * Changes only VERSAO_WS in the row with the given ID and leaves every other column as it was.
     * It returns the number of rows changed, which is 0 when the ID is absent.
     */
    public int UpdateConfiguracaoVersaoWS(int pID , String pVersaoWS) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("VERSAO_WS" , pVersaoWS);

        // updating row
        int iRetorno = db.update("CONFIGURACAO", values, "ID = ?",new String[] { String.valueOf(pID) });
        db.close(); // Closing

        return iRetorno;
    }

    /**
     * Removes only the row with this ID. A missing ID simply deletes nothing, and no count is
     * returned.
     */
    public void DeleteConfiguracao(int pID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CONFIGURACAO" , "ID = ?" , new String[] { String.valueOf(pID) });
        db.close();
    }

    public void DeleteTodosConfiguracao() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause with null arguments deletes every row. After this call
        // BuscarItemConfiguracao returns null until a new row is inserted.
        db.delete("CONFIGURACAO" , null , null);
        db.close();
    }

    /**
     * Loads every row of the table. An empty table gives an empty list, not null. Each row also
     * gets print parameters from a new ParametrosImpressao_DAL call, made while this connection is
     * still open. A malformed stored date throws ParseException out of the method after the
     * cursor and connection are closed.
     */
    public List<CONFIGURACAO> BuscarListaConfiguracao() throws ParseException {
        List<CONFIGURACAO> configuracaoList = new ArrayList<CONFIGURACAO>();

        // Select All Query
        String selectQuery = "SELECT  * FROM CONFIGURACAO";

        SQLiteDatabase db = this.getReadableDatabase();
        // The query has no ORDER BY. The order of the returned list, and so which row
        // BuscarItemConfiguracao treats as first, is whatever order SQLite yields.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The try starts only once the cursor exists, so the finally block below always has both a
        // cursor and a handle to close.
        try {

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty table, which skips the loop and leaves the
            // list empty.
            do {
                CONFIGURACAO configuracao = new CONFIGURACAO();
                // Every value is looked up by column name. Each named column must exist in the
                // table, because getColumnIndex returns -1 for an unknown name and the cursor
                // getters then fail.
                configuracao.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                configuracao.setCODIGO_VENDEDOR(cursor.getString(cursor.getColumnIndex("CODIGO_VENDEDOR")));
                configuracao.setNOME_VENDEDOR(cursor.getString(cursor.getColumnIndex("NOME_VENDEDOR")));
                configuracao.setTELEFONE(cursor.getString(cursor.getColumnIndex("TELEFONE")));
                // Only DATA_ATUALIZACAO treats an empty string as absent as well as NULL. The
                // other date columns are handed to parseDateFormat whenever they are not NULL.
                if (cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")) != null && !cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")).isEmpty()) {
                    configuracao.setDATA_ATUALIZACAO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO"))));
                }
                else {
                    configuracao.setDATA_ATUALIZACAO(null);
                }
                configuracao.setWEB_SERVICE(cursor.getString(cursor.getColumnIndex("WEB_SERVICE")));
                configuracao.setCOD_EQUIPAMENTO(cursor.getString(cursor.getColumnIndex("COD_EQUIPAMENTO")));
                configuracao.setTIPO_DESCONTO(cursor.getString(cursor.getColumnIndex("TIPO_DESCONTO")));
                configuracao.setVLR_DESC_GERAL(cursor.getFloat(cursor.getColumnIndex("VLR_DESC_GERAL")));
                configuracao.setVLR_DESC_MAXIMO(cursor.getFloat(cursor.getColumnIndex("VLR_DESC_MAXIMO")));
                configuracao.setFLG_DESCONTO(cursor.getString(cursor.getColumnIndex("FLG_DESCONTO")));
                configuracao.setFLG_CADASTRO(cursor.getString(cursor.getColumnIndex("FLG_CADASTRO")));
                configuracao.setFLG_PAGAMENTO(cursor.getString(cursor.getColumnIndex("FLG_PAGAMENTO")));
                configuracao.setIMG_LOGO(cursor.getBlob(cursor.getColumnIndex("IMG_LOGO")));
                configuracao.setFLG_IMPRESSAO(cursor.getString(cursor.getColumnIndex("FLG_IMPRESSAO")));
                configuracao.setVERSAO(cursor.getString(cursor.getColumnIndex("VERSAO")));
                // The single column read here that neither the insert nor UpdateConfiguracao1
                // writes. Its value comes only from UpdateConfiguracaoVersaoWS.
                configuracao.setVERSAO_WS((cursor.getString(cursor.getColumnIndex("VERSAO_WS"))));
                configuracao.setULT_NUMERO_PEDIDO(cursor.getInt(cursor.getColumnIndex("ULT_NUMERO_PEDIDO")));

                // A NULL gives a null date, matching what the insert writes for an absent date.
                // Any non-null text must match parseDateFormat, or ParseException ends the whole
                // read.
                if (cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_PRODUTO")) != null) {
                    configuracao.setDATA_ALTERACAO_PRODUTO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_PRODUTO"))));
                }
                else {
                    configuracao.setDATA_ALTERACAO_PRODUTO(null);
                }
                if (cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_CLIENTE")) != null) {
                    configuracao.setDATA_ALTERACAO_CLIENTE(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_CLIENTE"))));
                }
                else {
                    configuracao.setDATA_ALTERACAO_CLIENTE(null);
                }
                configuracao.setNUM_DEL_PED_ENVIADO(cursor.getInt(cursor.getColumnIndex("NUM_DEL_PED_ENVIADO")));
                configuracao.setFLG_TODOS_CLIENTES(cursor.getString(cursor.getColumnIndex("FLG_TODOS_CLIENTES")));
                configuracao.setFLG_MANTER_FILTRO_PROD(cursor.getString(cursor.getColumnIndex("FLG_MANTER_FILTRO_PROD")));
                if (cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_FORMA_PAGAMENTO")) != null) {
                    configuracao.setDATA_ALTERACAO_FORMA_PAGAMENTO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_FORMA_PAGAMENTO"))));
                }
                else {
                    configuracao.setDATA_ALTERACAO_FORMA_PAGAMENTO(null);
                }
                if (cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_SITUACAO_CREDITO")) != null) {
                    configuracao.setDATA_ALTERACAO_SITUACAO_CREDITO(parseDateFormat.parse(cursor.getString(cursor.getColumnIndex("DATA_ALTERACAO_SITUACAO_CREDITO"))));
                }
                else {
                    configuracao.setDATA_ALTERACAO_SITUACAO_CREDITO(null);
                }
                configuracao.setWEB_SERVICE2(cursor.getString(cursor.getColumnIndex("WEB_SERVICE2")));
                configuracao.setSENHA(cursor.getString(cursor.getColumnIndex("SENHA")));
                configuracao.setSELECAO_WEBSERVICE(cursor.getString(cursor.getColumnIndex("SELECAO_WEBSERVICE")));
                configuracao.setFLG_EXIBIR_DEB_CRED_VENDA(cursor.getString(cursor.getColumnIndex("FLG_EXIBIR_DEB_CRED_VENDA")));
                // No NULL check here, unlike the columns that follow. The value is read through
                // getFloat and passed to ConvertValorToBigDecimal with 3, while the seller-defined
                // markup and the two FAIXA ranges pass 2.
                configuracao.setPERC_MARKUP_MAX_VENDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERC_MARKUP_MAX_VENDA")), 3));
                // A NULL becomes BigDecimal.ZERO, so after a read this field is never null. That
                // keeps the comparison in UpdateConfiguracao1 on its numeric branch. The two FAIXA
                // ranges below, by contrast, stay null when NULL.
                if (cursor.getString(cursor.getColumnIndex("PERC_MARKUP_DEFINIDO_VENDEDOR")) != null) {
                    configuracao.setPERC_MARKUP_DEFINIDO_VENDEDOR(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("PERC_MARKUP_DEFINIDO_VENDEDOR")), 2));
                }
                else {
                    configuracao.setPERC_MARKUP_DEFINIDO_VENDEDOR(BigDecimal.ZERO);
                }
                // Shows the pattern used for most columns from here on: getString returning null
                // stands for SQL NULL, and a fixed default is set instead. For
                // FLG_CONTROLE_COBRANCA the default is "N".
                if (cursor.getString(cursor.getColumnIndex("FLG_CONTROLE_COBRANCA")) != null) {
                    configuracao.setFLG_CONTROLE_COBRANCA(cursor.getString(cursor.getColumnIndex("FLG_CONTROLE_COBRANCA")));
                }
                else {
                    configuracao.setFLG_CONTROLE_COBRANCA("N");
                }
                if (cursor.getString(cursor.getColumnIndex("FAIXA_LUCRATIVIDADE_REDUZIDA")) != null) {
                    configuracao.setFAIXA_LUCRATIVIDADE_REDUZIDA(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("FAIXA_LUCRATIVIDADE_REDUZIDA")), 2));
                }
                else {
                    configuracao.setFAIXA_LUCRATIVIDADE_REDUZIDA(null);
                }
                if (cursor.getString(cursor.getColumnIndex("FAIXA_LUCRATIVIDADE_IDEAL")) != null) {
                    configuracao.setFAIXA_LUCRATIVIDADE_IDEAL(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("FAIXA_LUCRATIVIDADE_IDEAL")), 2));
                }
                else {
                    configuracao.setFAIXA_LUCRATIVIDADE_IDEAL(null);
                }
                configuracao.setFLG_CONTROLAR_HORARIO(cursor.getString(cursor.getColumnIndex("FLG_CONTROLAR_HORARIO")));
                configuracao.setACESSO_DIA_SEMANA(cursor.getString(cursor.getColumnIndex("ACESSO_DIA_SEMANA")));
                configuracao.setHORA_INICIO_SEG_SEXTA(cursor.getString(cursor.getColumnIndex("HORA_INICIO_SEG_SEXTA")));
                configuracao.setHORA_FIM_SEG_SEXTA(cursor.getString(cursor.getColumnIndex("HORA_FIM_SEG_SEXTA")));
                configuracao.setHORA_INICIO_SAB(cursor.getString(cursor.getColumnIndex("HORA_INICIO_SAB")));
                configuracao.setHORA_FIM_SAB(cursor.getString(cursor.getColumnIndex("HORA_FIM_SAB")));
                configuracao.setHORA_INICIO_DOM(cursor.getString(cursor.getColumnIndex("HORA_INICIO_DOM")));
                configuracao.setHORA_FIM_DOM(cursor.getString(cursor.getColumnIndex("HORA_FIM_DOM")));
                // Integer columns such as this one fall back to 0 when NULL rather than relying on
                // how getInt treats a NULL.
                if (cursor.getString(cursor.getColumnIndex("TOLERANCIA_DIAS_JUROS")) != null) {
                    configuracao.setTOLERANCIA_DIAS_JUROS1(cursor.getInt(cursor.getColumnIndex("TOLERANCIA_DIAS_JUROS")));
                }
                else {
                    configuracao.setTOLERANCIA_DIAS_JUROS1(0);
                }
                if (cursor.getString(cursor.getColumnIndex("META_MENSAL")) != null) {
                    // new BigDecimal(double) keeps the exact binary value. A stored 0.1, for
                    // instance, arrives as 0.1000000000000000055511151231257827… before
                    // ConvertValorToBigDecimal is applied with 2.
                    configuracao.setMETA_MENSAL(UtilCalculos.ConvertValorToBigDecimal(new BigDecimal(cursor.getDouble(cursor.getColumnIndex("META_MENSAL"))), 2));
                }
                else {
                    configuracao.setMETA_MENSAL(null);
                }
                if (cursor.getString(cursor.getColumnIndex("LANCAMENTO_PROD_RAPIDO")) != null) {
                    configuracao.setLANCAMENTO_PROD_RAPIDO1(cursor.getString(cursor.getColumnIndex("LANCAMENTO_PROD_RAPIDO")));
                }
                else {
                    // One of only two flags here that default to "S" when NULL; the other is
                    // CONTRIBUINTE_IPI. The remaining flag columns default to "N", or to "" for
                    // PERMITIR_ORCAMENTO.
                    configuracao.setLANCAMENTO_PROD_RAPIDO1("S");
                }
                if (cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT")) != null) {
                    configuracao.setIMPRESSORA_BT1(cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT")));
                }
                else {
                    // Printer and sync-time text columns default to the empty string, so callers
                    // receive "" rather than null for them.
                    configuracao.setIMPRESSORA_BT1("");
                }
                if (cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_TAM_BOBINA")) != null) {
                    configuracao.setIMPRESSORA_BT_TAM_BOBINA(cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_TAM_BOBINA")));
                }
                else {
                    configuracao.setIMPRESSORA_BT_TAM_BOBINA("");
                }
                if (cursor.getString(cursor.getColumnIndex("VALIDAR_FORMAS_CLIENTE")) != null) {
                    configuracao.setVALIDAR_FORMAS_CLIENTE1(cursor.getString(cursor.getColumnIndex("VALIDAR_FORMAS_CLIENTE")));
                }
                else {
                    configuracao.setVALIDAR_FORMAS_CLIENTE1("N");
                }
                if (cursor.getString(cursor.getColumnIndex("APROV_PEDIDO_AUTO")) != null) {
                    configuracao.setAPROV_PEDIDO_AUTO(cursor.getString(cursor.getColumnIndex("APROV_PEDIDO_AUTO")));
                }
                else {
                    configuracao.setAPROV_PEDIDO_AUTO("N");
                }
                if (cursor.getString(cursor.getColumnIndex("VALIDAR_PENDENCIAS_APROV_AUTO")) != null) {
                    configuracao.setVALIDAR_PENDENCIAS_APROV_AUTO(cursor.getString(cursor.getColumnIndex("VALIDAR_PENDENCIAS_APROV_AUTO")));
                }
                else {
                    configuracao.setVALIDAR_PENDENCIAS_APROV_AUTO("N");
                }
                if (cursor.getString(cursor.getColumnIndex("IMPOSTO_CRT")) != null) {
                    configuracao.setIMPOSTO_CRT(cursor.getInt(cursor.getColumnIndex("IMPOSTO_CRT")));
                }
                else {
                    configuracao.setIMPOSTO_CRT(0);//padrão
                }
                if (cursor.getString(cursor.getColumnIndex("HORA_SINC_01")) != null) {
                    configuracao.setHORA_SINC_01(cursor.getString(cursor.getColumnIndex("HORA_SINC_01")));
                }
                else {
                    configuracao.setHORA_SINC_01("");
                }
                if (cursor.getString(cursor.getColumnIndex("HORA_SINC_02")) != null) {
                    configuracao.setHORA_SINC_02(cursor.getString(cursor.getColumnIndex("HORA_SINC_02")));
                }
                else {
                    configuracao.setHORA_SINC_02("");
                }
                if (cursor.getString(cursor.getColumnIndex("HORA_SINC_03")) != null) {
                    configuracao.setHORA_SINC_03(cursor.getString(cursor.getColumnIndex("HORA_SINC_03")));
                }
                else {
                    configuracao.setHORA_SINC_03("");
                }
                if (cursor.getString(cursor.getColumnIndex("PERMITIR_ORCAMENTO")) != null) {
                    configuracao.setPERMITIR_ORCAMENTO(cursor.getString(cursor.getColumnIndex("PERMITIR_ORCAMENTO")));
                }
                else {
                    configuracao.setPERMITIR_ORCAMENTO("");
                }
                if (cursor.getString(cursor.getColumnIndex("DIAS_VALIDADE_ORCAMENTO")) != null) {
                    configuracao.setDIAS_VALIDADE_ORCAMENTO(cursor.getInt(cursor.getColumnIndex("DIAS_VALIDADE_ORCAMENTO")));
                }
                else {
                    configuracao.setDIAS_VALIDADE_ORCAMENTO(0);
                }
                if (cursor.getString(cursor.getColumnIndex("DIAS_CANCELAR_ORCAMENTO")) != null) {
                    configuracao.setDIAS_CANCELAR_ORCAMENTO1(cursor.getInt(cursor.getColumnIndex("DIAS_CANCELAR_ORCAMENTO")));
                }
                else {
                    configuracao.setDIAS_CANCELAR_ORCAMENTO1(0);
                }
                if (cursor.getString(cursor.getColumnIndex("OPCAO_IMPOSTO")) != null) {
                    configuracao.setOPCAO_IMPOSTO(cursor.getString(cursor.getColumnIndex("OPCAO_IMPOSTO")));
                }
                else {
                    // When no tax option is stored, the text "SIMPLES" is used.
                    configuracao.setOPCAO_IMPOSTO("SIMPLES");
                }
                if (cursor.getString(cursor.getColumnIndex("TRIB_IRPJ")) != null) {
                    // A NULL becomes BigDecimal.ZERO. This keeps all four tax values non-null, so
                    // an object read here can be passed back to the insert or update without
                    // failing on toPlainString.
                    configuracao.setTRIB_IRPJ(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_IRPJ")), 3));
                }
                else {
                    configuracao.setTRIB_IRPJ(BigDecimal.ZERO);
                }
                if (cursor.getString(cursor.getColumnIndex("TRIB_CSLL")) != null) {
                    configuracao.setTRIB_CSLL(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("TRIB_CSLL")), 3));
                }
                else {
                    configuracao.setTRIB_CSLL(BigDecimal.ZERO);
                }
                if (cursor.getString(cursor.getColumnIndex("IMP_IRPJ")) != null) {
                    configuracao.setIMP_IRPJ(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("IMP_IRPJ")), 3));
                }
                else {
                    configuracao.setIMP_IRPJ(BigDecimal.ZERO);
                }
                if (cursor.getString(cursor.getColumnIndex("IMP_CSLL")) != null) {
                    configuracao.setIMP_CSLL1(UtilCalculos.ConvertValorToBigDecimal(cursor.getFloat(cursor.getColumnIndex("IMP_CSLL")), 3));
                }
                else {
                    configuracao.setIMP_CSLL1(BigDecimal.ZERO);
                }
                if (cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_SEM_ESTOQUE")) != null) {
                    configuracao.setBLOQ_VENDA_SEM_ESTOQUE(cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_SEM_ESTOQUE")));
                }
                else {
                    configuracao.setBLOQ_VENDA_SEM_ESTOQUE("N");
                }
                if (cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_ACIMA_LIM_CRED")) != null) {
                    configuracao.setBLOQ_VENDA_ACIMA_LIM_CRED(cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_ACIMA_LIM_CRED")));
                }
                else {
                    configuracao.setBLOQ_VENDA_ACIMA_LIM_CRED("N");
                }
                if (cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_PRAZO_DEBITO")) != null) {
                    configuracao.setBLOQ_VENDA_PRAZO_DEBITO(cursor.getString(cursor.getColumnIndex("BLOQ_VENDA_PRAZO_DEBITO")));
                }
                else {
                    configuracao.setBLOQ_VENDA_PRAZO_DEBITO("N");
                }
                if (cursor.getString(cursor.getColumnIndex("BLOQ_EDIT_DADOS_CONSULTA_CNPJ")) != null) {
                    configuracao.setBLOQ_EDIT_DADOS_CONSULTA_CNPJ(cursor.getString(cursor.getColumnIndex("BLOQ_EDIT_DADOS_CONSULTA_CNPJ")));
                }
                else {
                    configuracao.setBLOQ_EDIT_DADOS_CONSULTA_CNPJ("N");
                }
                if (cursor.getString(cursor.getColumnIndex("AG_INT_VENDA_SOMENTE_SEQ")) != null) {
                    configuracao.setAG_INT_VENDA_SOMENTE_SEQ(cursor.getString(cursor.getColumnIndex("AG_INT_VENDA_SOMENTE_SEQ")));
                }
                else {
                    configuracao.setAG_INT_VENDA_SOMENTE_SEQ("N");
                }
                if (cursor.getString(cursor.getColumnIndex("AG_INT_VISUALIZAR_PROX_DIAS")) != null) {
                    configuracao.setAG_INT_VISUALIZAR_PROX_DIAS(cursor.getString(cursor.getColumnIndex("AG_INT_VISUALIZAR_PROX_DIAS")));
                }
                else {
                    configuracao.setAG_INT_VISUALIZAR_PROX_DIAS("N");
                }
                if (cursor.getString(cursor.getColumnIndex("AG_INT_VENDAS_FORA_AGENDA")) != null) {
                    configuracao.setAG_INT_VENDAS_FORA_AGENDA(cursor.getString(cursor.getColumnIndex("AG_INT_VENDAS_FORA_AGENDA")));
                }
                else {
                    configuracao.setAG_INT_VENDAS_FORA_AGENDA("N");
                }
                if (cursor.getString(cursor.getColumnIndex("AG_INT_QTD_CLIENTE_VISUALIZAR")) != null) {
                    configuracao.setAG_INT_QTD_CLIENTE_VISUALIZAR(cursor.getInt(cursor.getColumnIndex("AG_INT_QTD_CLIENTE_VISUALIZAR")));
                }
                else {
                    configuracao.setAG_INT_QTD_CLIENTE_VISUALIZAR(0);//padrão
                }
                if (cursor.getString(cursor.getColumnIndex("ULT_VERSAO_LIB_MOBILE")) != null) {
                    configuracao.setULT_VERSAO_LIB_MOBILE(cursor.getString(cursor.getColumnIndex("ULT_VERSAO_LIB_MOBILE")));
                }
                else {
                    configuracao.setULT_VERSAO_LIB_MOBILE("");
                }
                if (cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_TROCA")) != null) {
                    configuracao.setPERMITIR_REALIZAR_TROCA(cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_TROCA")));
                }
                else {
                    configuracao.setPERMITIR_REALIZAR_TROCA("N");//padrão Não para Troca
                }
                if (cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_DEVOLUCAO")) != null) {
                    configuracao.setPERMITIR_REALIZAR_DEVOLUCAO(cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_DEVOLUCAO")));
                }
                else {
                    configuracao.setPERMITIR_REALIZAR_DEVOLUCAO("N");//padrão Não para Devolução
                }
                if (cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_TROCA_LIVRE")) != null) {
                    configuracao.setPERMITIR_REALIZAR_TROCA_LIVRE(cursor.getString(cursor.getColumnIndex("PERMITIR_REALIZAR_TROCA_LIVRE")));
                }
                else {
                    configuracao.setPERMITIR_REALIZAR_TROCA_LIVRE("N");//padrão Não para Troca Livre
                }
                if (cursor.getString(cursor.getColumnIndex("PERMITIR_BONIFICACAO")) != null) {
                    configuracao.setPERMITIR_BONIFICACAO(cursor.getString(cursor.getColumnIndex("PERMITIR_BONIFICACAO")));
                }
                else {
                    configuracao.setPERMITIR_BONIFICACAO("N");//padrão Não para Venda Bonificada
                }
                if (cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_IMP_ENDERECO")) != null) {
                    configuracao.setIMPRESSORA_BT_IMP_ENDERECO1(cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_IMP_ENDERECO")));
                }
                else {
                    // The default here is the constant NAO_IMPRIMIR from
                    // CONFIGURACAO.TipoImpBtEndereco rather than a literal.
                    configuracao.setIMPRESSORA_BT_IMP_ENDERECO1(CONFIGURACAO.TipoImpBtEndereco.NAO_IMPRIMIR);//padrão Não Imprimir
                }
                if (cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_SEP_PRODUTOS")) != null) {
                    configuracao.setIMPRESSORA_BT_SEP_PRODUTOS(cursor.getString(cursor.getColumnIndex("IMPRESSORA_BT_SEP_PRODUTOS")));
                }
                else {
                    configuracao.setIMPRESSORA_BT_SEP_PRODUTOS("N");//padrão
                }
                if (cursor.getString(cursor.getColumnIndex("PESQUISA_PROD_DINAMICA")) != null) {
                    configuracao.setPESQUISA_PROD_DINAMICA(cursor.getString(cursor.getColumnIndex("PESQUISA_PROD_DINAMICA")));
                }
                else {
                    configuracao.setPESQUISA_PROD_DINAMICA("N");//padrão
                }
                if (cursor.getString(cursor.getColumnIndex("PESQUISA_CLI_DINAMICA")) != null) {
                    configuracao.setPESQUISA_CLI_DINAMICA(cursor.getString(cursor.getColumnIndex("PESQUISA_CLI_DINAMICA")));
                }
                else {
                    configuracao.setPESQUISA_CLI_DINAMICA("N");//padrão
                }
                if (cursor.getString(cursor.getColumnIndex("CONTRIBUINTE_IPI")) != null) {
                    configuracao.setCONTRIBUINTE_IPI(cursor.getString(cursor.getColumnIndex("CONTRIBUINTE_IPI")));
                }
                else {
                    // A NULL defaults to "S", one of only two "S" defaults in the reader.
                    configuracao.setCONTRIBUINTE_IPI("S"); // padrão
                }

                //Incluir os parametros para a impressão
                configuracao.setPARAMETROS_IMPRESSAO(new ParametrosImpressao_DAL(context).BuscarParametrosImpressao());

                // Adding configuration to list
                configuracaoList.add(configuracao);
            } while (cursor.moveToNext());
        }

        } finally {
            // The cursor is closed before the handle that created it. This runs even when a date
            // parse throws, so the read leaves no open cursor or connection behind.
            cursor.close();
            //Fecha conexão com o banco de dados...
            db.close();
        }

        // An empty list is returned rather than null when the table has no rows.
        return configuracaoList;
    }

    /**
     * Returns the first row from BuscarListaConfiguracao, or null. Callers must handle null, and
     * the object comes with its print parameters already loaded.
     */
    public CONFIGURACAO BuscarItemConfiguracao(){
        CONFIGURACAO mItemCONFIGURACAO = null;
        try {
            List<CONFIGURACAO> Lista = BuscarListaConfiguracao();

            // With several rows only the first is used, and the rest are ignored. An empty table
            // leaves the result null.
            if (Lista.size() > 0) {
                mItemCONFIGURACAO =  Lista.get(0);
            }
        }
        catch (ParseException e){
            // A malformed stored date is printed and swallowed, so the caller gets null exactly as
            // for an empty table and cannot tell the two cases apart.
            e.printStackTrace();
        }


        return mItemCONFIGURACAO;
    }
}
