package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Mutable settings holder. The only input check is the zero padding in setCOD_EQUIPAMENTO, and
 * nothing here is synchronized, so an instance shared between threads needs outside locking. The
 * fields are package-private, so classes in this package can read and assign them directly and
 * skip the setters, including that padding.
 */
public class CONFIGURACAO {
    /**
     * Object-typed fields, including the Integer ones such as ID, ULT_NUMERO_PEDIDO and
     * IMPOSTO_CRT, start as null. Unboxing a null getter result into an int throws
     * NullPointerException, so callers that do arithmetic must check for null first.
     */
    Integer ID;
    String CODIGO_VENDEDOR;
    String NOME_VENDEDOR;
    String TELEFONE;
    Date DATA_ATUALIZACAO;
    String WEB_SERVICE;
    String COD_EQUIPAMENTO;
    String TIPO_DESCONTO;
    /**
     * float stores most decimal fractions only approximately: 0.1f is held as about 0.100000001.
     * Comparisons against these discount values need rounding or a tolerance rather than exact
     * equality. Unlike the BigDecimal percentages, both floats read 0 when never set, so an unset
     * value and a real zero cannot be told apart.
     */
    float VLR_DESC_GERAL;
    float VLR_DESC_MAXIMO;
    String FLG_DESCONTO;
    String FLG_CADASTRO;
    String FLG_PAGAMENTO;
    byte[] IMG_LOGO;
    String FLG_IMPRESSAO;
    String VERSAO;
    Integer ULT_NUMERO_PEDIDO;
    Date DATA_ALTERACAO_PRODUTO;
    Date DATA_ALTERACAO_CLIENTE;
    Integer NUM_DEL_PED_ENVIADO;
    String FLG_TODOS_CLIENTES;
    String FLG_MANTER_FILTRO_PROD;
    Date DATA_ALTERACAO_FORMA_PAGAMENTO;
    Date DATA_ALTERACAO_SITUACAO_CREDITO;
    String WEB_SERVICE2;
    String SENHA;
    String SELECAO_WEBSERVICE;
    String FLG_EXIBIR_DEB_CRED_VENDA;
    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal. Use compareTo when
     * checking these percentages and ranges against limits or against each other. Like every
     * object-typed field here, they are null until set.
     */
    BigDecimal PERC_MARKUP_MAX_VENDA;
    BigDecimal PERC_MARKUP_DEFINIDO_VENDEDOR;
    String FLG_CONTROLE_COBRANCA;
    BigDecimal FAIXA_LUCRATIVIDADE_REDUZIDA;
    BigDecimal FAIXA_LUCRATIVIDADE_IDEAL;
    String FLG_CONTROLAR_HORARIO;
    String ACESSO_DIA_SEMANA;
    String HORA_INICIO_SEG_SEXTA;
    String HORA_FIM_SEG_SEXTA;
    String HORA_INICIO_SAB;
    String HORA_FIM_SAB;
    String HORA_INICIO_DOM;
    String HORA_FIM_DOM;
    Integer TOLERANCIA_DIAS_JUROS;
    BigDecimal META_MENSAL;
    String LANCAMENTO_PROD_RAPIDO1;
    String IMPRESSORA_BT;
    String VALIDAR_FORMAS_CLIENTE;
    String APROV_PEDIDO_AUTO;
    String VALIDAR_PENDENCIAS_APROV_AUTO;
    Integer IMPOSTO_CRT;
    String HORA_SINC_01;
    String HORA_SINC_02;
    String HORA_SINC_03;
    String BLOQ_EDIT_DADOS_CONSULTA_CNPJ;
    String PERMITIR_ORCAMENTO;
    String AG_INT_VENDA_SOMENTE_SEQ;
    String AG_INT_VISUALIZAR_PROX_DIAS;
    String AG_INT_VENDAS_FORA_AGENDA;
    /**
     * Primitive int, so it reads 0 when never set and cannot hold null, unlike the Integer fields
     * around it.
     */
    int AG_INT_QTD_CLIENTE_VISUALIZAR;
    String ULT_VERSAO_LIB_MOBILE;
    Integer DIAS_VALIDADE_ORCAMENTO;
    Integer DIAS_CANCELAR_ORCAMENTO;
    String OPCAO_IMPOSTO;
    BigDecimal TRIB_IRPJ;
    BigDecimal TRIB_CSLL;
    BigDecimal IMP_IRPJ;
    BigDecimal IMP_CSLL;
    String BLOQ_VENDA_PRAZO_DEBITO;
    String BLOQ_VENDA_SEM_ESTOQUE;
    String BLOQ_VENDA_ACIMA_LIM_CRED;
    String IMPRESSORA_BT_TAM_BOBINA;
    String PERMITIR_REALIZAR_TROCA;
    String PERMITIR_REALIZAR_DEVOLUCAO;
    String PERMITIR_REALIZAR_TROCA_LIVRE;
    String PERMITIR_BONIFICACAO;
    String IMPRESSORA_BT_IMP_ENDERECO;
    String IMPRESSORA_BT_SEP_PRODUTOS;
    /**
     * The field has the same name as its type. Inside this class a bare PARAMETROS_IMPRESSAO in an
     * expression means the field, not the type. Static members of the type must therefore be
     * reached through the package-qualified name.
     */
    PARAMETROS_IMPRESSAO PARAMETROS_IMPRESSAO;
    String VERSAO_WS;
    String PESQUISA_PROD_DINAMICA;
    String PESQUISA_CLI_DINAMICA;
    String CONTRIBUINTE_IPI;

    /**
     * @return the ID
     */
    public Integer getID() {
        return ID;
    }

    /**
     * @param ID the ID to set
     */
    public void setID(Integer ID) {
        this.ID = ID;
    }

    /**
     * @return the CODIGO_VENDEDOR
     */
    public String getCODIGO_VENDEDOR() {
        return CODIGO_VENDEDOR;
    }

    /**
     * @param CODIGO_VENDEDOR the CODIGO_VENDEDOR to set
     */
    public void setCODIGO_VENDEDOR(String CODIGO_VENDEDOR) {
        this.CODIGO_VENDEDOR = CODIGO_VENDEDOR;
    }

    /**
     * @return the NOME_VENDEDOR
     */
    public String getNOME_VENDEDOR() {
        return NOME_VENDEDOR;
    }

    /**
     * @param NOME_VENDEDOR the NOME_VENDEDOR to set
     */
    public void setNOME_VENDEDOR(String NOME_VENDEDOR) {
        this.NOME_VENDEDOR = NOME_VENDEDOR;
    }

    /**
     * @return the TELEFONE
     */
    public String getTELEFONE() {
        return TELEFONE;
    }

    /**
     * @param TELEFONE the TELEFONE to set
     */
    public void setTELEFONE(String TELEFONE) {
        this.TELEFONE = TELEFONE;
    }

    /**
     * @return the DATA_ATUALIZACAO
     */
    public Date getDATA_ATUALIZACAO() {
        return DATA_ATUALIZACAO;
    }

    /**
     * @param DATA_ATUALIZACAO the DATA_ATUALIZACAO to set
     */
    public void setDATA_ATUALIZACAO(Date DATA_ATUALIZACAO) {
        // Date is mutable and is kept and returned by reference, here and in the other Date
        // fields. Calling a setter method on a returned Date changes the value this object holds.
        this.DATA_ATUALIZACAO = DATA_ATUALIZACAO;
    }

    /**
     * @return the WEB_SERVICE
     */
    public String getWEB_SERVICE() {
        return WEB_SERVICE;
    }

    /**
     * @param WEB_SERVICE the WEB_SERVICE to set
     */
    public void setWEB_SERVICE(String WEB_SERVICE) {
        this.WEB_SERVICE = WEB_SERVICE;
    }

    /**
     * @return the COD_EQUIPAMENTO
     */
    public String getCOD_EQUIPAMENTO() {
        return COD_EQUIPAMENTO;
    }

    /**
     * @param COD_EQUIPAMENTO the COD_EQUIPAMENTO to set
     */
    public void setCOD_EQUIPAMENTO(String COD_EQUIPAMENTO) {
        // Pads a one-character code with a leading zero, so "7" becomes "07". Any other length is
        // stored unchanged: "12" stays "12", "123" is never cut, and "" stays "". A null argument
        // throws NullPointerException on length() before the assignment below runs, so the
        // previous value is kept.
        if (COD_EQUIPAMENTO.length() == 1) 
            COD_EQUIPAMENTO = "0" + COD_EQUIPAMENTO;
        
        // Stores the local parameter, which may be the padded copy rather than the string the
        // caller passed in.
        this.COD_EQUIPAMENTO = COD_EQUIPAMENTO;
    }

    /**
     * @return the TIPO_DESCONTO
     */
    public String getTIPO_DESCONTO() {
        return TIPO_DESCONTO;
    }

    /**
     * @param TIPO_DESCONTO the TIPO_DESCONTO to set
     */
    public void setTIPO_DESCONTO(String TIPO_DESCONTO) {
        this.TIPO_DESCONTO = TIPO_DESCONTO;
    }

    /**
     * @return the VLR_DESC_GERAL
     */
    public float getVLR_DESC_GERAL() {
        return VLR_DESC_GERAL;
    }

    /**
     * @param VLR_DESC_GERAL the VLR_DESC_GERAL to set
     */
    public void setVLR_DESC_GERAL(float VLR_DESC_GERAL) {
        this.VLR_DESC_GERAL = VLR_DESC_GERAL;
    }

    /**
     * @return the VLR_DESC_MAXIMO
     */
    public float getVLR_DESC_MAXIMO() {
        return VLR_DESC_MAXIMO;
    }

    /**
     * @param VLR_DESC_MAXIMO the VLR_DESC_MAXIMO to set
     */
    public void setVLR_DESC_MAXIMO(float VLR_DESC_MAXIMO) {
        this.VLR_DESC_MAXIMO = VLR_DESC_MAXIMO;
    }

    /**
     * @return the FLG_DESCONTO
     */
    public String getFLG_DESCONTO() {
        return FLG_DESCONTO;
    }

    /**
     * @param FLG_DESCONTO the FLG_DESCONTO to set
     */
    public void setFLG_DESCONTO(String FLG_DESCONTO) {
        this.FLG_DESCONTO = FLG_DESCONTO;
    }

    /**
     * @return the FLG_CADASTRO
     */
    public String getFLG_CADASTRO() {
        return FLG_CADASTRO;
    }

    /**
     * @param FLG_CADASTRO the FLG_CADASTRO to set
     */
    public void setFLG_CADASTRO(String FLG_CADASTRO) {
        this.FLG_CADASTRO = FLG_CADASTRO;
    }

    /**
     * @return the FLG_PAGAMENTO
     */
    public String getFLG_PAGAMENTO() {
        return FLG_PAGAMENTO;
    }

    /**
     * @param FLG_PAGAMENTO the FLG_PAGAMENTO to set
     */
    public void setFLG_PAGAMENTO(String FLG_PAGAMENTO) {
        this.FLG_PAGAMENTO = FLG_PAGAMENTO;
    }

    /**
     * @return the IMG_LOGO
     */
    public byte[] getIMG_LOGO() {
        return IMG_LOGO;
    }

    /**
     * @param IMG_LOGO the IMG_LOGO to set
     */
    public void setIMG_LOGO(byte[] IMG_LOGO) {
        // The array is stored without copying, and getIMG_LOGO hands back the same reference. A
        // later write into the array by the caller or by a reader changes the logo held here.
        this.IMG_LOGO = IMG_LOGO;
    }

    /**
     * @return the FLG_IMPRESSAO
     */
    public String getFLG_IMPRESSAO() {
        return FLG_IMPRESSAO;
    }

    /**
     * @param FLG_IMPRESSAO the FLG_IMPRESSAO to set
     */
    public void setFLG_IMPRESSAO(String FLG_IMPRESSAO) {
        this.FLG_IMPRESSAO = FLG_IMPRESSAO;
    }

    /**
     * @return the VERSAO
     */
    public String getVERSAO() {
        return VERSAO;
    }

    /**
     * @param VERSAO the VERSAO to set
     */
    public void setVERSAO(String VERSAO) {
        this.VERSAO = VERSAO;
    }

    /**
     * @return the ULT_NUMERO_PEDIDO
     */
    public Integer getULT_NUMERO_PEDIDO() {
        return ULT_NUMERO_PEDIDO;
    }

    /**
     * @param ULT_NUMERO_PEDIDO the ULT_NUMERO_PEDIDO to set
     */
    public void setULT_NUMERO_PEDIDO(Integer ULT_NUMERO_PEDIDO) {
        this.ULT_NUMERO_PEDIDO = ULT_NUMERO_PEDIDO;
    }

    /**
     * @return the DATA_ALTERACAO_PRODUTO
     */
    public Date getDATA_ALTERACAO_PRODUTO() {
        return DATA_ALTERACAO_PRODUTO;
    }

    /**
     * @param DATA_ALTERACAO_PRODUTO the DATA_ALTERACAO_PRODUTO to set
     */
    public void setDATA_ALTERACAO_PRODUTO(Date DATA_ALTERACAO_PRODUTO) {
        this.DATA_ALTERACAO_PRODUTO = DATA_ALTERACAO_PRODUTO;
    }

    /**
     * @return the DATA_ALTERACAO_CLIENTE
     */
    public Date getDATA_ALTERACAO_CLIENTE() {
        return DATA_ALTERACAO_CLIENTE;
    }

    /**
     * @param DATA_ALTERACAO_CLIENTE the DATA_ALTERACAO_CLIENTE to set
     */
    public void setDATA_ALTERACAO_CLIENTE(Date DATA_ALTERACAO_CLIENTE) {
        this.DATA_ALTERACAO_CLIENTE = DATA_ALTERACAO_CLIENTE;
    }

    /**
     * @return the NUM_DEL_PED_ENVIADO
     */
    public Integer getNUM_DEL_PED_ENVIADO() {
        return NUM_DEL_PED_ENVIADO;
    }

    /**
     * @param NUM_DEL_PED_ENVIADO the NUM_DEL_PED_ENVIADO to set
     */
    public void setNUM_DEL_PED_ENVIADO(Integer NUM_DEL_PED_ENVIADO) {
        this.NUM_DEL_PED_ENVIADO = NUM_DEL_PED_ENVIADO;
    }

    /**
     * @return the FLG_TODOS_CLIENTES
     */
    public String getFLG_TODOS_CLIENTES() {
        return FLG_TODOS_CLIENTES;
    }

    /**
     * @param FLG_TODOS_CLIENTES the FLG_TODOS_CLIENTES to set
     */
    public void setFLG_TODOS_CLIENTES(String FLG_TODOS_CLIENTES) {
        this.FLG_TODOS_CLIENTES = FLG_TODOS_CLIENTES;
    }

    /**
     * @return the FLG_MANTER_FILTRO_PROD
     */
    public String getFLG_MANTER_FILTRO_PROD() {
        return FLG_MANTER_FILTRO_PROD;
    }

    /**
     * @param FLG_MANTER_FILTRO_PROD the FLG_MANTER_FILTRO_PROD to set
     */
    public void setFLG_MANTER_FILTRO_PROD(String FLG_MANTER_FILTRO_PROD) {
        this.FLG_MANTER_FILTRO_PROD = FLG_MANTER_FILTRO_PROD;
    }

    /**
     * @return the DATA_ALTERACAO_FORMA_PAGAMENTO
     */
    public Date getDATA_ALTERACAO_FORMA_PAGAMENTO() {
        return DATA_ALTERACAO_FORMA_PAGAMENTO;
    }

    /**
     * @param DATA_ALTERACAO_FORMA_PAGAMENTO the DATA_ALTERACAO_FORMA_PAGAMENTO to set
     */
    public void setDATA_ALTERACAO_FORMA_PAGAMENTO(Date DATA_ALTERACAO_FORMA_PAGAMENTO) {
        this.DATA_ALTERACAO_FORMA_PAGAMENTO = DATA_ALTERACAO_FORMA_PAGAMENTO;
    }

    /**
     * @return the DATA_ALTERACAO_SITUACAO_CREDITO
     */
    public Date getDATA_ALTERACAO_SITUACAO_CREDITO() {
        return DATA_ALTERACAO_SITUACAO_CREDITO;
    }

    /**
     * @param DATA_ALTERACAO_SITUACAO_CREDITO the DATA_ALTERACAO_SITUACAO_CREDITO to set
     */
    public void setDATA_ALTERACAO_SITUACAO_CREDITO(Date DATA_ALTERACAO_SITUACAO_CREDITO) {
        this.DATA_ALTERACAO_SITUACAO_CREDITO = DATA_ALTERACAO_SITUACAO_CREDITO;
    }

    /**
     * @return the WEB_SERVICE2
     */
    public String getWEB_SERVICE2() {
        return WEB_SERVICE2;
    }

    /**
     * @param WEB_SERVICE2 the WEB_SERVICE2 to set
     */
    public void setWEB_SERVICE2(String WEB_SERVICE2) {
        this.WEB_SERVICE2 = WEB_SERVICE2;
    }

    /**
     * @return the SENHA
     */
    public String getSENHA() {
        return SENHA;
    }

    /**
     * @param SENHA the SENHA to set
     */
    public void setSENHA(String SENHA) {
        this.SENHA = SENHA;
    }

    /**
     * @return the SELECAO_WEBSERVICE
     */
    public String getSELECAO_WEBSERVICE() {
        return SELECAO_WEBSERVICE;
    }

    /**
     * @param SELECAO_WEBSERVICE the SELECAO_WEBSERVICE to set
     */
    public void setSELECAO_WEBSERVICE(String SELECAO_WEBSERVICE) {
        this.SELECAO_WEBSERVICE = SELECAO_WEBSERVICE;
    }

    /**
     * @return the FLG_EXIBIR_DEB_CRED_VENDA
     */
    public String getFLG_EXIBIR_DEB_CRED_VENDA() {
        return FLG_EXIBIR_DEB_CRED_VENDA;
    }

    /**
     * @param FLG_EXIBIR_DEB_CRED_VENDA the FLG_EXIBIR_DEB_CRED_VENDA to set
     */
    public void setFLG_EXIBIR_DEB_CRED_VENDA(String FLG_EXIBIR_DEB_CRED_VENDA) {
        this.FLG_EXIBIR_DEB_CRED_VENDA = FLG_EXIBIR_DEB_CRED_VENDA;
    }

    /**
     * @return the PERC_MARKUP_MAX_VENDA
     */
    public BigDecimal getPERC_MARKUP_MAX_VENDA() {
        return PERC_MARKUP_MAX_VENDA;
    }

    /**
     * @param PERC_MARKUP_MAX_VENDA the PERC_MARKUP_MAX_VENDA to set
     */
    public void setPERC_MARKUP_MAX_VENDA(BigDecimal PERC_MARKUP_MAX_VENDA) {
        this.PERC_MARKUP_MAX_VENDA = PERC_MARKUP_MAX_VENDA;
    }

    /**
     * @return the PERC_MARKUP_DEFINIDO_VENDEDOR
     */
    public BigDecimal getPERC_MARKUP_DEFINIDO_VENDEDOR() {
        return PERC_MARKUP_DEFINIDO_VENDEDOR;
    }

    /**
     * @param PERC_MARKUP_DEFINIDO_VENDEDOR the PERC_MARKUP_DEFINIDO_VENDEDOR to set
     */
    public void setPERC_MARKUP_DEFINIDO_VENDEDOR(BigDecimal PERC_MARKUP_DEFINIDO_VENDEDOR) {
        this.PERC_MARKUP_DEFINIDO_VENDEDOR = PERC_MARKUP_DEFINIDO_VENDEDOR;
    }

    /**
     * @return the FLG_CONTROLE_COBRANCA
     */
    public String getFLG_CONTROLE_COBRANCA() {
        return FLG_CONTROLE_COBRANCA;
    }

    /**
     * @param FLG_CONTROLE_COBRANCA the FLG_CONTROLE_COBRANCA to set
     */
    public void setFLG_CONTROLE_COBRANCA(String FLG_CONTROLE_COBRANCA) {
        this.FLG_CONTROLE_COBRANCA = FLG_CONTROLE_COBRANCA;
    }

    /**
     * @return the FAIXA_LUCRATIVIDADE_REDUZIDA
     */
    public BigDecimal getFAIXA_LUCRATIVIDADE_REDUZIDA() {
        return FAIXA_LUCRATIVIDADE_REDUZIDA;
    }

    /**
     * @param FAIXA_LUCRATIVIDADE_REDUZIDA the FAIXA_LUCRATIVIDADE_REDUZIDA to set
     */
    public void setFAIXA_LUCRATIVIDADE_REDUZIDA(BigDecimal FAIXA_LUCRATIVIDADE_REDUZIDA) {
        this.FAIXA_LUCRATIVIDADE_REDUZIDA = FAIXA_LUCRATIVIDADE_REDUZIDA;
    }

    /**
     * @return the FAIXA_LUCRATIVIDADE_IDEAL
     */
    public BigDecimal getFAIXA_LUCRATIVIDADE_IDEAL() {
        return FAIXA_LUCRATIVIDADE_IDEAL;
    }

    /**
     * @param FAIXA_LUCRATIVIDADE_IDEAL the FAIXA_LUCRATIVIDADE_IDEAL to set
     */
    public void setFAIXA_LUCRATIVIDADE_IDEAL(BigDecimal FAIXA_LUCRATIVIDADE_IDEAL) {
        this.FAIXA_LUCRATIVIDADE_IDEAL = FAIXA_LUCRATIVIDADE_IDEAL;
    }

    /**
     * @return the FLG_CONTROLAR_HORARIO
     */
    public String getFLG_CONTROLAR_HORARIO() {
        return FLG_CONTROLAR_HORARIO;
    }

    /**
     * @param FLG_CONTROLAR_HORARIO the FLG_CONTROLAR_HORARIO to set
     */
    public void setFLG_CONTROLAR_HORARIO(String FLG_CONTROLAR_HORARIO) {
        this.FLG_CONTROLAR_HORARIO = FLG_CONTROLAR_HORARIO;
    }

    /**
     * @return the ACESSO_DIA_SEMANA
     */
    public String getACESSO_DIA_SEMANA() {
        return ACESSO_DIA_SEMANA;
    }

    /**
     * @param ACESSO_DIA_SEMANA the ACESSO_DIA_SEMANA to set
     */
    public void setACESSO_DIA_SEMANA(String ACESSO_DIA_SEMANA) {
        this.ACESSO_DIA_SEMANA = ACESSO_DIA_SEMANA;
    }

    /**
     * @return the HORA_INICIO_SEG_SEXTA
     */
    public String getHORA_INICIO_SEG_SEXTA1() {
        // The getter name ends in 1 while its setter, setHORA_INICIO_SEG_SEXTA, does not. Callers
        // must use these exact names. Anything that pairs getters with setters by name treats them
        // as two separate properties.
        return HORA_INICIO_SEG_SEXTA;
    }

    /**
     * @param HORA_INICIO_SEG_SEXTA the HORA_INICIO_SEG_SEXTA to set
     */
    public void setHORA_INICIO_SEG_SEXTA(String HORA_INICIO_SEG_SEXTA) {
        this.HORA_INICIO_SEG_SEXTA = HORA_INICIO_SEG_SEXTA;
    }

    /**
     * @return the HORA_FIM_SEG_SEXTA
     */
    public String getHORA_FIM_SEG_SEXTA() {
        return HORA_FIM_SEG_SEXTA;
    }

    /**
     * @param HORA_FIM_SEG_SEXTA the HORA_FIM_SEG_SEXTA to set
     */
    public void setHORA_FIM_SEG_SEXTA(String HORA_FIM_SEG_SEXTA) {
        this.HORA_FIM_SEG_SEXTA = HORA_FIM_SEG_SEXTA;
    }

    /**
     * @return the HORA_INICIO_SAB
     */
    public String getHORA_INICIO_SAB() {
        return HORA_INICIO_SAB;
    }

    /**
     * @param HORA_INICIO_SAB the HORA_INICIO_SAB to set
     */
    public void setHORA_INICIO_SAB(String HORA_INICIO_SAB) {
        this.HORA_INICIO_SAB = HORA_INICIO_SAB;
    }

    /**
     * @return the HORA_FIM_SAB
     */
    public String getHORA_FIM_SAB() {
        return HORA_FIM_SAB;
    }

    /**
     * @param HORA_FIM_SAB the HORA_FIM_SAB to set
     */
    public void setHORA_FIM_SAB(String HORA_FIM_SAB) {
        this.HORA_FIM_SAB = HORA_FIM_SAB;
    }

    /**
     * @return the HORA_INICIO_DOM
     */
    public String getHORA_INICIO_DOM() {
        return HORA_INICIO_DOM;
    }

    /**
     * @param HORA_INICIO_DOM the HORA_INICIO_DOM to set
     */
    public void setHORA_INICIO_DOM(String HORA_INICIO_DOM) {
        this.HORA_INICIO_DOM = HORA_INICIO_DOM;
    }

    /**
     * @return the HORA_FIM_DOM
     */
    public String getHORA_FIM_DOM() {
        return HORA_FIM_DOM;
    }

    /**
     * @param HORA_FIM_DOM the HORA_FIM_DOM to set
     */
    public void setHORA_FIM_DOM(String HORA_FIM_DOM) {
        this.HORA_FIM_DOM = HORA_FIM_DOM;
    }

    /**
     * @return the TOLERANCIA_DIAS_JUROS
     */
    public Integer getTOLERANCIA_DIAS_JUROS1() {
        // These suffixed accessors and the unsuffixed getTOLERANCIA_DIAS_JUROS and
        // setTOLERANCIA_DIAS_JUROS further down use the same field. A value stored through either
        // pair is returned by both, so changes to one pair's behaviour must be matched in the
        // other.
        return TOLERANCIA_DIAS_JUROS;
    }

    /**
     * @param TOLERANCIA_DIAS_JUROS the TOLERANCIA_DIAS_JUROS to set
     */
    public void setTOLERANCIA_DIAS_JUROS1(Integer TOLERANCIA_DIAS_JUROS) {
        this.TOLERANCIA_DIAS_JUROS = TOLERANCIA_DIAS_JUROS;
    }

    /**
     * @return the META_MENSAL
     */
    public BigDecimal getMETA_MENSAL() {
        return META_MENSAL;
    }

    /**
     * @param META_MENSAL the META_MENSAL to set
     */
    public void setMETA_MENSAL(BigDecimal META_MENSAL) {
        this.META_MENSAL = META_MENSAL;
    }

    /**
     * @return the LANCAMENTO_PROD_RAPIDO1
     */
    public String getLANCAMENTO_PROD_RAPIDO1() {
        return LANCAMENTO_PROD_RAPIDO1;
    }

    /**
     * @param LANCAMENTO_PROD_RAPIDO1 the LANCAMENTO_PROD_RAPIDO1 to set
     */
    public void setLANCAMENTO_PROD_RAPIDO1(String LANCAMENTO_PROD_RAPIDO1) {
        this.LANCAMENTO_PROD_RAPIDO1 = LANCAMENTO_PROD_RAPIDO1;
    }

    /**
     * @return the IMPRESSORA_BT
     */
    public String getIMPRESSORA_BT1() {
        // The only accessor pair for IMPRESSORA_BT ends in 1. Renaming it changes the name that
        // callers and any name-based mapping rely on.
        return IMPRESSORA_BT;
    }

    /**
     * @param IMPRESSORA_BT the IMPRESSORA_BT to set
     */
    public void setIMPRESSORA_BT1(String IMPRESSORA_BT) {
        this.IMPRESSORA_BT = IMPRESSORA_BT;
    }

    /**
     * @return the VALIDAR_FORMAS_CLIENTE
     */
    public String getVALIDAR_FORMAS_CLIENTE1() {
        // Same field as the unsuffixed getVALIDAR_FORMAS_CLIENTE and setVALIDAR_FORMAS_CLIENTE
        // below. Both pairs read and write one value, so they always agree.
        return VALIDAR_FORMAS_CLIENTE;
    }

    /**
     * @param VALIDAR_FORMAS_CLIENTE the VALIDAR_FORMAS_CLIENTE to set
     */
    public void setVALIDAR_FORMAS_CLIENTE1(String VALIDAR_FORMAS_CLIENTE) {
        this.VALIDAR_FORMAS_CLIENTE = VALIDAR_FORMAS_CLIENTE;
    }

    /**
     * @return the APROV_PEDIDO_AUTO
     */
    public String getAPROV_PEDIDO_AUTO() {
        return APROV_PEDIDO_AUTO;
    }

    /**
     * @param APROV_PEDIDO_AUTO the APROV_PEDIDO_AUTO to set
     */
    public void setAPROV_PEDIDO_AUTO(String APROV_PEDIDO_AUTO) {
        this.APROV_PEDIDO_AUTO = APROV_PEDIDO_AUTO;
    }

    /**
     * @return the VALIDAR_PENDENCIAS_APROV_AUTO
     */
    public String getVALIDAR_PENDENCIAS_APROV_AUTO() {
        return VALIDAR_PENDENCIAS_APROV_AUTO;
    }

    /**
     * @param VALIDAR_PENDENCIAS_APROV_AUTO the VALIDAR_PENDENCIAS_APROV_AUTO to set
     */
    public void setVALIDAR_PENDENCIAS_APROV_AUTO(String VALIDAR_PENDENCIAS_APROV_AUTO) {
        this.VALIDAR_PENDENCIAS_APROV_AUTO = VALIDAR_PENDENCIAS_APROV_AUTO;
    }

    /**
     * @return the TOLERANCIA_DIAS_JUROS
     */
    public Integer getTOLERANCIA_DIAS_JUROS() {
        return TOLERANCIA_DIAS_JUROS;
    }

    /**
     * @param TOLERANCIA_DIAS_JUROS the TOLERANCIA_DIAS_JUROS to set
     */
    public void setTOLERANCIA_DIAS_JUROS(Integer TOLERANCIA_DIAS_JUROS) {
        this.TOLERANCIA_DIAS_JUROS = TOLERANCIA_DIAS_JUROS;
    }

    /**
     * @return the VALIDAR_FORMAS_CLIENTE
     */
    public String getVALIDAR_FORMAS_CLIENTE() {
        return VALIDAR_FORMAS_CLIENTE;
    }

    /**
     * @param VALIDAR_FORMAS_CLIENTE the VALIDAR_FORMAS_CLIENTE to set
     */
    public void setVALIDAR_FORMAS_CLIENTE(String VALIDAR_FORMAS_CLIENTE) {
        this.VALIDAR_FORMAS_CLIENTE = VALIDAR_FORMAS_CLIENTE;
    }

    /**
     * @return the IMPOSTO_CRT
     */
    public Integer getIMPOSTO_CRT() {
        return IMPOSTO_CRT;
    }

    /**
     * @param IMPOSTO_CRT the IMPOSTO_CRT to set
     */
    public void setIMPOSTO_CRT(Integer IMPOSTO_CRT) {
        this.IMPOSTO_CRT = IMPOSTO_CRT;
    }

    /**
     * @return the HORA_SINC_01
     */
    public String getHORA_SINC_01() {
        return HORA_SINC_01;
    }

    /**
     * @param HORA_SINC_01 the HORA_SINC_01 to set
     */
    public void setHORA_SINC_01(String HORA_SINC_01) {
        this.HORA_SINC_01 = HORA_SINC_01;
    }

    /**
     * @return the HORA_SINC_02
     */
    public String getHORA_SINC_02() {
        return HORA_SINC_02;
    }

    /**
     * @param HORA_SINC_02 the HORA_SINC_02 to set
     */
    public void setHORA_SINC_02(String HORA_SINC_02) {
        this.HORA_SINC_02 = HORA_SINC_02;
    }

    /**
     * @return the HORA_SINC_03
     */
    public String getHORA_SINC_03() {
        return HORA_SINC_03;
    }

    /**
     * @param HORA_SINC_03 the HORA_SINC_03 to set
     */
    public void setHORA_SINC_03(String HORA_SINC_03) {
        this.HORA_SINC_03 = HORA_SINC_03;
    }

    /**
     * @return the PERMITIR_ORCAMENTO
     */
    public String getPERMITIR_ORCAMENTO() {
        return PERMITIR_ORCAMENTO;
    }

    /**
     * @param PERMITIR_ORCAMENTO the PERMITIR_ORCAMENTO to set
     */
    public void setPERMITIR_ORCAMENTO(String PERMITIR_ORCAMENTO) {
        this.PERMITIR_ORCAMENTO = PERMITIR_ORCAMENTO;
    }    

    /**
     * @return the BLOQ_EDIT_DADOS_CONSULTA_CNPJ
     */
    public String getBLOQ_EDIT_DADOS_CONSULTA_CNPJ() {
        return BLOQ_EDIT_DADOS_CONSULTA_CNPJ;
    }

    /**
     * @param BLOQ_EDIT_DADOS_CONSULTA_CNPJ the BLOQ_EDIT_DADOS_CONSULTA_CNPJ to set
     */
    public void setBLOQ_EDIT_DADOS_CONSULTA_CNPJ(String BLOQ_EDIT_DADOS_CONSULTA_CNPJ) {
        this.BLOQ_EDIT_DADOS_CONSULTA_CNPJ = BLOQ_EDIT_DADOS_CONSULTA_CNPJ;
    }
    
    /**
     * @return the AG_INT_VENDA_SOMENTE_SEQ
     */
    public String getAG_INT_VENDA_SOMENTE_SEQ() {
        return AG_INT_VENDA_SOMENTE_SEQ;
    }

    /**
     * @param AG_INT_VENDA_SOMENTE_SEQ the AG_INT_VENDA_SOMENTE_SEQ to set
     */
    public void setAG_INT_VENDA_SOMENTE_SEQ(String AG_INT_VENDA_SOMENTE_SEQ) {
        this.AG_INT_VENDA_SOMENTE_SEQ = AG_INT_VENDA_SOMENTE_SEQ;
    }
    
    /**
     * @return the AG_INT_VISUALIZAR_PROX_DIAS
     */
    public String getAG_INT_VISUALIZAR_PROX_DIAS() {
        return AG_INT_VISUALIZAR_PROX_DIAS;
    }

    /**
     * @param AG_INT_VISUALIZAR_PROX_DIAS the AG_INT_VISUALIZAR_PROX_DIAS to set
     */
    public void setAG_INT_VISUALIZAR_PROX_DIAS(String AG_INT_VISUALIZAR_PROX_DIAS) {
        this.AG_INT_VISUALIZAR_PROX_DIAS = AG_INT_VISUALIZAR_PROX_DIAS;
    }
    
    /**
     * @return the AG_INT_VENDAS_FORA_AGENDA
     */
    public String getAG_INT_VENDAS_FORA_AGENDA() {
        return AG_INT_VENDAS_FORA_AGENDA;
    }

    /**
     * @param AG_INT_VENDAS_FORA_AGENDA the AG_INT_VENDAS_FORA_AGENDA to set
     */
    public void setAG_INT_VENDAS_FORA_AGENDA(String AG_INT_VENDAS_FORA_AGENDA) {
        this.AG_INT_VENDAS_FORA_AGENDA = AG_INT_VENDAS_FORA_AGENDA;
    }
    
    /**
     * @return the AG_INT_QTD_CLIENTE_VISUALIZAR
     */
    public int getAG_INT_QTD_CLIENTE_VISUALIZAR() {
        return AG_INT_QTD_CLIENTE_VISUALIZAR;
    }

    /**
     * @param AG_INT_QTD_CLIENTE_VISUALIZAR the AG_INT_QTD_CLIENTE_VISUALIZAR to set
     */
    public void setAG_INT_QTD_CLIENTE_VISUALIZAR(int AG_INT_QTD_CLIENTE_VISUALIZAR) {
        this.AG_INT_QTD_CLIENTE_VISUALIZAR = AG_INT_QTD_CLIENTE_VISUALIZAR;
    }    
    
    /**
     * @return the ULT_VERSAO_LIB_MOBILE
     */
    public String getULT_VERSAO_LIB_MOBILE() {
        return ULT_VERSAO_LIB_MOBILE;
    }

    /**
     * @param ULT_VERSAO_LIB_MOBILE the ULT_VERSAO_LIB_MOBILE to set
     */
    public void setULT_VERSAO_LIB_MOBILE(String ULT_VERSAO_LIB_MOBILE) {
        this.ULT_VERSAO_LIB_MOBILE = ULT_VERSAO_LIB_MOBILE;
    }

    /**
     * @return the DIAS_VALIDADE_ORCAMENTO
     */
    public Integer getDIAS_VALIDADE_ORCAMENTO() {
        return DIAS_VALIDADE_ORCAMENTO;
    }

    /**
     * @param DIAS_VALIDADE_ORCAMENTO the DIAS_VALIDADE_ORCAMENTO to set
     */
    public void setDIAS_VALIDADE_ORCAMENTO(Integer DIAS_VALIDADE_ORCAMENTO) {
        this.DIAS_VALIDADE_ORCAMENTO = DIAS_VALIDADE_ORCAMENTO;
    }

    /**
     * @return the DIAS_CANCELAR_ORCAMENTO
     */
    public Integer getDIAS_CANCELAR_ORCAMENTO1() {
        // The only accessor pair for DIAS_CANCELAR_ORCAMENTO ends in 1, while
        // DIAS_VALIDADE_ORCAMENTO above uses unsuffixed names. Callers must keep that difference
        // in mind.
        return DIAS_CANCELAR_ORCAMENTO;
    }

    /**
     * @param DIAS_CANCELAR_ORCAMENTO the DIAS_CANCELAR_ORCAMENTO to set
     */
    public void setDIAS_CANCELAR_ORCAMENTO1(Integer DIAS_CANCELAR_ORCAMENTO) {
        this.DIAS_CANCELAR_ORCAMENTO = DIAS_CANCELAR_ORCAMENTO;
    }

    /**
     * @return the OPCAO_IMPOSTO
     */
    public String getOPCAO_IMPOSTO() {
        return OPCAO_IMPOSTO;
    }

    /**
     * @param OPCAO_IMPOSTO the OPCAO_IMPOSTO to set
     */
    public void setOPCAO_IMPOSTO(String OPCAO_IMPOSTO) {
        this.OPCAO_IMPOSTO = OPCAO_IMPOSTO;
    }

    /**
     * @return the TRIB_IRPJ
     */
    public BigDecimal getTRIB_IRPJ() {
        return TRIB_IRPJ;
    }

    /**
     * @param TRIB_IRPJ the TRIB_IRPJ to set
     */
    public void setTRIB_IRPJ(BigDecimal TRIB_IRPJ) {
        this.TRIB_IRPJ = TRIB_IRPJ;
    }

    /**
     * @return the TRIB_CSLL
     */
    public BigDecimal getTRIB_CSLL() {
        return TRIB_CSLL;
    }

    /**
     * @param TRIB_CSLL the TRIB_CSLL to set
     */
    public void setTRIB_CSLL(BigDecimal TRIB_CSLL) {
        this.TRIB_CSLL = TRIB_CSLL;
    }

    /**
     * @return the IMP_IRPJ
     */
    public BigDecimal getIMP_IRPJ() {
        return IMP_IRPJ;
    }

    /**
     * @param IMP_IRPJ the IMP_IRPJ to set
     */
    public void setIMP_IRPJ(BigDecimal IMP_IRPJ) {
        this.IMP_IRPJ = IMP_IRPJ;
    }

    /**
     * @return the IMP_CSLL
     */
    public BigDecimal getIMP_CSLL1() {
        // IMP_CSLL is reached only through names ending in 1, while the matching IMP_IRPJ uses
        // unsuffixed accessors. Code that handles the two taxes side by side has to call
        // differently named methods.
        return IMP_CSLL;
    }

    /**
     * @param IMP_CSLL the IMP_CSLL to set
     */
    public void setIMP_CSLL1(BigDecimal IMP_CSLL) {
        this.IMP_CSLL = IMP_CSLL;
    }

    /**
     * @return the BLOQ_VENDA_PRAZO_DEBITO
     */
    public String getBLOQ_VENDA_PRAZO_DEBITO() {
        return BLOQ_VENDA_PRAZO_DEBITO;
    }

    /**
     * @param BLOQ_VENDA_PRAZO_DEBITO the BLOQ_VENDA_PRAZO_DEBITO to set
     */
    public void setBLOQ_VENDA_PRAZO_DEBITO(String BLOQ_VENDA_PRAZO_DEBITO) {
        this.BLOQ_VENDA_PRAZO_DEBITO = BLOQ_VENDA_PRAZO_DEBITO;
    }

    /**
     * @return the BLOQ_VENDA_SEM_ESTOQUE
     */
    public String getBLOQ_VENDA_SEM_ESTOQUE() {
        return BLOQ_VENDA_SEM_ESTOQUE;
    }

    /**
     * @param BLOQ_VENDA_SEM_ESTOQUE the BLOQ_VENDA_SEM_ESTOQUE to set
     */
    public void setBLOQ_VENDA_SEM_ESTOQUE(String BLOQ_VENDA_SEM_ESTOQUE) {
        this.BLOQ_VENDA_SEM_ESTOQUE = BLOQ_VENDA_SEM_ESTOQUE;
    }

    /**
     * @return the BLOQ_VENDA_ACIMA_LIM_CRED
     */
    public String getBLOQ_VENDA_ACIMA_LIM_CRED() {
        return BLOQ_VENDA_ACIMA_LIM_CRED;
    }

    /**
     * @param BLOQ_VENDA_ACIMA_LIM_CRED the BLOQ_VENDA_ACIMA_LIM_CRED to set
     */
    public void setBLOQ_VENDA_ACIMA_LIM_CRED(String BLOQ_VENDA_ACIMA_LIM_CRED) {
        this.BLOQ_VENDA_ACIMA_LIM_CRED = BLOQ_VENDA_ACIMA_LIM_CRED;
    }

    /**
     * @return the IMPRESSORA_BT_TAM_BOBINA
     */
    public String getIMPRESSORA_BT_TAM_BOBINA() {
        return IMPRESSORA_BT_TAM_BOBINA;
    }

    /**
     * @param IMPRESSORA_BT_TAM_BOBINA the IMPRESSORA_BT_TAM_BOBINA to set
     */
    public void setIMPRESSORA_BT_TAM_BOBINA(String IMPRESSORA_BT_TAM_BOBINA) {
        this.IMPRESSORA_BT_TAM_BOBINA = IMPRESSORA_BT_TAM_BOBINA;
    }

    /**
     * @return the PERMITIR_REALIZAR_TROCA
     */
    public String getPERMITIR_REALIZAR_TROCA() {
        return PERMITIR_REALIZAR_TROCA;
    }

    /**
     * @param PERMITIR_REALIZAR_TROCA the PERMITIR_REALIZAR_TROCA to set
     */
    public void setPERMITIR_REALIZAR_TROCA(String PERMITIR_REALIZAR_TROCA) {
        this.PERMITIR_REALIZAR_TROCA = PERMITIR_REALIZAR_TROCA;
    }

    /**
     * @return the PERMITIR_REALIZAR_DEVOLUCAO
     */
    public String getPERMITIR_REALIZAR_DEVOLUCAO() {
        return PERMITIR_REALIZAR_DEVOLUCAO;
    }

    /**
     * @param PERMITIR_REALIZAR_DEVOLUCAO the PERMITIR_REALIZAR_DEVOLUCAO to set
     */
    public void setPERMITIR_REALIZAR_DEVOLUCAO(String PERMITIR_REALIZAR_DEVOLUCAO) {
        this.PERMITIR_REALIZAR_DEVOLUCAO = PERMITIR_REALIZAR_DEVOLUCAO;
    }

    /**
     * @return the PERMITIR_REALIZAR_TROCA_LIVRE
     */
    public String getPERMITIR_REALIZAR_TROCA_LIVRE() {
        return PERMITIR_REALIZAR_TROCA_LIVRE;
    }

    /**
     * @param PERMITIR_REALIZAR_TROCA_LIVRE the PERMITIR_REALIZAR_TROCA_LIVRE to set
     */
    public void setPERMITIR_REALIZAR_TROCA_LIVRE(String PERMITIR_REALIZAR_TROCA_LIVRE) {
        this.PERMITIR_REALIZAR_TROCA_LIVRE = PERMITIR_REALIZAR_TROCA_LIVRE;
    }

    /**
     * @return the PERMITIR_BONIFICACAO
     */
    public String getPERMITIR_BONIFICACAO() {
        return PERMITIR_BONIFICACAO;
    }

    /**
     * @param PERMITIR_BONIFICACAO the PERMITIR_BONIFICACAO to set
     */
    public void setPERMITIR_BONIFICACAO(String PERMITIR_BONIFICACAO) {
        this.PERMITIR_BONIFICACAO = PERMITIR_BONIFICACAO;
    }

    /**
     * Single-letter codes for the address printing option: "M" prints only the municipality and
     * state, "C" prints the full address, "N" prints nothing. The values are Strings, so stored
     * codes must be compared with equals, not ==.
     */
    public static class TipoImpBtEndereco
    {
        public static String SOMENTE_MUNICIPIO_UF = "M";
        public static String ENDERECO_COMPLETO = "C";
        public static String NAO_IMPRIMIR = "N";
    }

    /**
     * @return the IMPRESSORA_BT_IMP_ENDERECO
     */
    public String getIMPRESSORA_BT_IMP_ENDERECO1() {
        // The accessor pair for this field ends in 1 and there is no unsuffixed pair. Code outside
        // the package must use these names. Compare the stored value with the TipoImpBtEndereco
        // codes using equals.
        return IMPRESSORA_BT_IMP_ENDERECO;
    }

    /**
     * @param IMPRESSORA_BT_IMP_ENDERECO the IMPRESSORA_BT_IMP_ENDERECO to set
     */
    public void setIMPRESSORA_BT_IMP_ENDERECO1(String IMPRESSORA_BT_IMP_ENDERECO) {
        this.IMPRESSORA_BT_IMP_ENDERECO = IMPRESSORA_BT_IMP_ENDERECO;
    }

    /**
     * @return the IMPRESSORA_BT_SEP_PRODUTOS
     */
    public String getIMPRESSORA_BT_SEP_PRODUTOS() {
        return IMPRESSORA_BT_SEP_PRODUTOS;
    }

    /**
     * @param IMPRESSORA_BT_SEP_PRODUTOS the IMPRESSORA_BT_SEP_PRODUTOS to set
     */
    public void setIMPRESSORA_BT_SEP_PRODUTOS(String IMPRESSORA_BT_SEP_PRODUTOS) {
        this.IMPRESSORA_BT_SEP_PRODUTOS = IMPRESSORA_BT_SEP_PRODUTOS;
    }

    /**
     * @return the PARAMETROS_IMPRESSAO
     */
    public PARAMETROS_IMPRESSAO getPARAMETROS_IMPRESSAO() {
        return PARAMETROS_IMPRESSAO;
    }

    /**
     * @param PARAMETROS_IMPRESSAO the PARAMETROS_IMPRESSAO to set
     */
    public void setPARAMETROS_IMPRESSAO(PARAMETROS_IMPRESSAO PARAMETROS_IMPRESSAO) {
        this.PARAMETROS_IMPRESSAO = PARAMETROS_IMPRESSAO;
    }

    /**
     * @return the VERSAO_WS
     */
    public String getVERSAO_WS() {
        return VERSAO_WS;
    }

    /**
     * @param VERSAO_WS the VERSAO_WS to set
     */
    public void setVERSAO_WS(String VERSAO_WS) {
        this.VERSAO_WS = VERSAO_WS;
    }

    /**
     * @return the PESQUISA_PROD_DINAMICA
     */
    public String getPESQUISA_PROD_DINAMICA() {
        return PESQUISA_PROD_DINAMICA;
    }

    /**
     * @param PESQUISA_PROD_DINAMICA the PESQUISA_PROD_DINAMICA to set
     */
    public void setPESQUISA_PROD_DINAMICA(String PESQUISA_PROD_DINAMICA) {
        this.PESQUISA_PROD_DINAMICA = PESQUISA_PROD_DINAMICA;
    }

    /**
     * @return the PESQUISA_CLI_DINAMICA
     */
    public String getPESQUISA_CLI_DINAMICA() {
        return PESQUISA_CLI_DINAMICA;
    }

    /**
     * @param PESQUISA_CLI_DINAMICA the PESQUISA_CLI_DINAMICA to set
     */
    public void setPESQUISA_CLI_DINAMICA(String PESQUISA_CLI_DINAMICA) {
        this.PESQUISA_CLI_DINAMICA = PESQUISA_CLI_DINAMICA;
    }

    /**
     * @return the CONTRIBUINTE_IPI
     */
    public String getCONTRIBUINTE_IPI() {
        return CONTRIBUINTE_IPI;
    }

    /**
     * @param CONTRIBUINTE_IPI the CONTRIBUINTE_IPI to set
     */
    public void setCONTRIBUINTE_IPI(String CONTRIBUINTE_IPI) {
        this.CONTRIBUINTE_IPI = CONTRIBUINTE_IPI;
    }
}
