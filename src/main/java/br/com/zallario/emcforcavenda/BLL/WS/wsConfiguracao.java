/*
 * Per-salesperson settings payload covering discount limits, tax rates, synchronisation and access
 * hours, print parameters, order and budget rules, and sales-agenda options. Most switches are
 * String flags. Limits and rates are primitive float or int and read as 0 when unset, while
 * META_MENSAL and the two FAIXA_LUCRATIVIDADE fields are Float and stay null.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsConfiguracao extends RetornoWS {

    public String COD_VEND;
    public String NOME_VEND;
    public int DIAS_VALIDADE_ORCAMENTO;
    public String TIPO_DESCONTO;
    public int IMPOSTO_CRT;
    public String APROV_PEDIDO_AUTO;
    public float VLR_DESC_GERAL;
    public String FLG_DESC;
    public String FLG_BLOC_DESC_GERAL;
    public float VLR_DESC_MAX;
    public String FLG_TDS_CLI;
    public float TRIB_CSLL;
    public float TRIB_IRPJ;
    public float IMP_CSLL;
    public float IMP_IRPJ;
    /**
     * Integer rather than int, so it may be null and must be checked before unboxing.
     */
    public Integer NUM_DEL_PED_ENV;
    public String FLG_IMP;
    public String FLG_PAG;
    public String FLG_CAD;
    public String COD_POCKET;
    public String SENHA;
    public String FLG_ARRED_TRUNC;
    public String ACESSO_DIA_SEMANA;
    /**
     * Sync times are kept as text, not as parsed time values.
     */
    public String HORA_SINC_01;
    public String HORA_SINC_02;
    public String HORA_SINC_03;
    public Integer ULT_NUM_PED;
    public String FLG_MANT_FLT_PROD;
    public String DEVICE_ID;
    public String FLG_CONTROLE_COBRANCA;
    public String FLG_CONTROLAR_HORARIO;
    public String HORA_INICIO_SEG_SEXTA;
    public String HORA_FIM_SEG_SEXTA;
    public String HORA_INICIO_SAB;
    public String HORA_FIM_SAB;
    public String HORA_INICIO_DOM;
    public String HORA_FIM_DOM;
    public String BLOQ_EDIT_DADOS_CONSULTA_CNPJ;
    /**
     * Nested print settings, null until assigned, so readers must check it before use.
     * wsParametrosImpressao applies its own field defaults only once an instance exists.
     */
    public wsParametrosImpressao PARAM_IMPRESSAO;
    public int DIAS_CANCELAR_ORCAMENTO1;
    public float PERC_MARKUP_MAX_VENDA;
    public String BLOQ_VENDA_PRAZO_DEBITO;
    public String PERMITIR_REALIZAR_TROCA;
    public String PERMITIR_REALIZAR_TROCA_LIVRE;
    public String CONTRIBUINTE_IPI;
    public String PERMITIR_REALIZAR_DEVOLUCAO;
    public String PERMITIR_ORCAMENTO;
    public String AG_INT_VISUALIZAR_PROX_DIAS;
    public String AG_INT_VENDA_SOMENTE_SEQ;
    public int AG_INT_QTD_CLIENTE_VISUALIZAR;
    public String AG_INT_VENDAS_FORA_AGENDA;
    public String ULT_VERSAO_LIB_MOBILE;
    public String PERMITIR_BONIFICACAO;
    public int TOLERANCIA_DIAS_JUROS1;
    public String VALIDAR_PENDENCIAS_APROV_AUTO;
    /**
     * Boxed Float, so a missing target is null, not 0.
     */
    public Float META_MENSAL;
    public Float FAIXA_LUCRATIVIDADE_IDEAL;
    public Float FAIXA_LUCRATIVIDADE_REDUZIDA;
    public String VALIDAR_FORMAS_CLIENTE1;
    public String BLOQ_VENDA_SEM_ESTOQUE;
    public String BLOQ_VENDA_ACIMA_LIM_CRED;
    public String FLG_EXIBIR_DEB_CRED_VENDA;
    public String OPCAO_IMPOSTO;
}
