package br.com.zallario.emcforcavenda.DAL;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the column names and table definitions of the local SQLite store. The constants are
 * protected so that classes extending this helper build their queries from the same strings the
 * tables were created with. SQLiteOpenHelper runs table creation only once per database file.
 * Changing a value therefore changes the column only in newly created databases, while existing
 * files keep the old name and queries built from the new value no longer match.
 */
public class DatabaseForcaVenda extends SQLiteOpenHelper {

    //Colunas de configuração
    protected static final String CONFIGURACAO_ID = "ID";
    protected static final String CONFIGURACAO_WEB_SERVICE = "WEB_SERVICE";
    protected static final String CONFIGURACAO_COD_POCKET1 = "COD_POCKET";
    protected static final String CONFIGURACAO_VERSAO = "VERSAO";
    protected static final String CONFIGURACAO_NUM_DEL_PED_ENVIADO = "NUM_DEL_PED_ENVIADO";
    protected static final String CONFIGURACAO_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";
    protected static final String CONFIGURACAO_TIPO_DESCONTO = "TIPO_DESCONTO";
    protected static final String CONFIGURACAO_FLG_IMPRESSAO = "FLG_IMPRESSAO";
    protected static final String CONFIGURACAO_FLG_DESCONTO = "FLG_DESCONTO";
    protected static final String CONFIGURACAO_VLR_DESC_MAXIMO = "VLR_DESC_MAXIMO";
    protected static final String CONFIGURACAO_VLR_DESC_GERAL = "VLR_DESC_GERAL";
    protected static final String CONFIGURACAO_ULT_VERSAO_LIB_MOBILE = "ULT_VERSAO_LIB_MOBILE";
    protected static final String CONFIGURACAO_NOME_VENDEDOR = "NOME_VENDEDOR";
    /**
     * The same column name is used by CLIENTES_CODIGO_VENDEDOR, and TELEFONE below matches
     * CLIENTES_TELEFONE. Any query that joins these tables has to qualify such columns with the
     * table name.
     */
    protected static final String CONFIGURACAO_CODIGO_VENDEDOR = "CODIGO_VENDEDOR";
    protected static final String CONFIGURACAO_TELEFONE = "TELEFONE";
    protected static final String CONFIGURACAO_DIAS_CANCELAR_ORCAMENTO1 = "DIAS_CANCELAR_ORCAMENTO";
    protected static final String CONFIGURACAO_SENHA = "SENHA";
    protected static final String CONFIGURACAO_DIAS_VALIDADE_ORCAMENTO = "DIAS_VALIDADE_ORCAMENTO";
    protected static final String CONFIGURACAO_TOLERANCIA_DIAS_JUROS1 = "TOLERANCIA_DIAS_JUROS";
    protected static final String CONFIGURACAO_FLG_TODOS_CLIENTES = "FLG_TODOS_CLIENTES";
    protected static final String CONFIGURACAO_META_MENSAL = "META_MENSAL";
    protected static final String CONFIGURACAO_APROV_PEDIDO_AUTO = "APROV_PEDIDO_AUTO";
    protected static final String CONFIGURACAO_VALIDAR_PENDENCIAS_APROV_AUTO = "VALIDAR_PENDENCIAS_APROV_AUTO";
    protected static final String CONFIGURACAO_FAIXA_LUCRATIVIDADE_IDEAL = "FAIXA_LUCRATIVIDADE_IDEAL";
    protected static final String CONFIGURACAO_FAIXA_LUCRATIVIDADE_REDUZIDA = "FAIXA_LUCRATIVIDADE_REDUZIDA";
    protected static final String CONFIGURACAO_TRIB_IRPJ = "TRIB_IRPJ";
    protected static final String CONFIGURACAO_IMP_IRPJ = "IMP_IRPJ";
    protected static final String CONFIGURACAO_TRIB_CSLL = "TRIB_CSLL";
    protected static final String CONFIGURACAO_IMP_CSLL1 = "IMP_CSLL";
    protected static final String CONFIGURACAO_CONTRIBUINTE_IPI = "CONTRIBUINTE_IPI";
    protected static final String CONFIGURACAO_IMPOSTO_CRT = "IMPOSTO_CRT";
    protected static final String CONFIGURACAO_PERMITIR_ORCAMENTO = "PERMITIR_ORCAMENTO";
    protected static final String CONFIGURACAO_BLOQ_VENDA_SEM_ESTOQUE = "BLOQ_VENDA_SEM_ESTOQUE";
    protected static final String CONFIGURACAO_BLOQ_VENDA_ACIMA_LIM_CRED = "BLOQ_VENDA_ACIMA_LIM_CRED";
    protected static final String CONFIGURACAO_BLOQ_VENDA_PRAZO_DEBITO = "BLOQ_VENDA_PRAZO_DEBITO";
    protected static final String CONFIGURACAO_WEB_SERVICE2 = "WEB_SERVICE2";
    protected static final String CONFIGURACAO_SELECAO_WEBSERVICE = "SELECAO_WEBSERVICE";
    protected static final String CONFIGURACAO_LANCAMENTO_PROD_RAPIDO1 = "LANCAMENTO_PROD_RAPIDO";
    protected static final String CONFIGURACAO_VERSAO_WS = "VERSAO_WS";
    protected static final String CONFIGURACAO_FLG_MANTER_FILTRO_PROD = "FLG_MANTER_FILTRO_PROD";
    protected static final String CONFIGURACAO_PERC_MARKUP_DEFINIDO_VENDEDOR = "PERC_MARKUP_DEFINIDO_VENDEDOR";
    protected static final String CONFIGURACAO_OPCAO_IMPOSTO = "OPCAO_IMPOSTO";
    protected static final String CONFIGURACAO_IMPRESSORA_BT = "IMPRESSORA_BT";
    protected static final String CONFIGURACAO_COD_EQUIPAMENTO = "COD_EQUIPAMENTO";
    protected static final String CONFIGURACAO_AG_INT_VISUALIZAR_PROX_DIAS = "AG_INT_VISUALIZAR_PROX_DIAS";
    protected static final String CONFIGURACAO_AG_INT_QTD_CLIENTE_VISUALIZAR = "AG_INT_QTD_CLIENTE_VISUALIZAR";
    protected static final String CONFIGURACAO_AG_INT_VENDAS_FORA_AGENDA = "AG_INT_VENDAS_FORA_AGENDA";
    protected static final String CONFIGURACAO_AG_INT_VENDA_SOMENTE_SEQ = "AG_INT_VENDA_SOMENTE_SEQ";
    protected static final String CONFIGURACAO_PERC_MARKUP_MAX_VENDA = "PERC_MARKUP_MAX_VENDA";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_CLIENTE = "DATA_ALTERACAO_CLIENTE";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_PRODUTO = "DATA_ALTERACAO_PRODUTO";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_FORMA_PAGAMENTO = "DATA_ALTERACAO_FORMA_PAGAMENTO";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_SITUACAO_CREDITO = "DATA_ALTERACAO_SITUACAO_CREDITO";
    protected static final String CONFIGURACAO_IMG_LOGO = "IMG_LOGO";
    protected static final String CONFIGURACAO_PESQUISA_PROD_DINAMICA = "PESQUISA_PROD_DINAMICA";
    protected static final String CONFIGURACAO_PESQUISA_CLI_DINAMICA = "PESQUISA_CLI_DINAMICA";
    protected static final String CONFIGURACAO_ULT_NUMERO_PEDIDO = "ULT_NUMERO_PEDIDO";
    protected static final String CONFIGURACAO_PERMITIR_BONIFICACAO = "PERMITIR_BONIFICACAO";
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_TROCA = "PERMITIR_REALIZAR_TROCA";
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_DEVOLUCAO = "PERMITIR_REALIZAR_DEVOLUCAO";
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_TROCA_LIVRE = "PERMITIR_REALIZAR_TROCA_LIVRE";
    protected static final String CONFIGURACAO_FLG_EXIBIR_DEB_CRED_VENDA = "FLG_EXIBIR_DEB_CRED_VENDA";
    protected static final String CONFIGURACAO_HORA_SINC_01 = "HORA_SINC_01";
    protected static final String CONFIGURACAO_HORA_SINC_02 = "HORA_SINC_02";
    protected static final String CONFIGURACAO_HORA_SINC_03 = "HORA_SINC_03";
    protected static final String CONFIGURACAO_BLOQ_EDIT_DADOS_CONSULTA_CNPJ = "BLOQ_EDIT_DADOS_CONSULTA_CNPJ";

    protected static final String CONFIGURACAO_FLG_CONTROLE_COBRANCA = "FLG_CONTROLE_COBRANCA";
    protected static final String CONFIGURACAO_FLG_CADASTRO = "FLG_CADASTRO";
    protected static final String CONFIGURACAO_VALIDAR_FORMAS_CLIENTE1 = "VALIDAR_FORMAS_CLIENTE";
    protected static final String CONFIGURACAO_FLG_PAGAMENTO = "FLG_PAGAMENTO";
    protected static final String CONFIGURACAO_IMPRESSORA_BT_SEP_PRODUTOS = "IMPRESSORA_BT_SEP_PRODUTOS";
    protected static final String CONFIGURACAO_IMPRESSORA_BT_TAM_BOBINA = "IMPRESSORA_BT_TAM_BOBINA";
    protected static final String CONFIGURACAO_IMPRESSORA_BT_IMP_ENDERECO1 = "IMPRESSORA_BT_IMP_ENDERECO";
    protected static final String CONFIGURACAO_HORA_INICIO_SEG_SEXTA = "HORA_INICIO_SEG_SEXTA";
    protected static final String CONFIGURACAO_HORA_INICIO_SAB = "HORA_INICIO_SAB";
    protected static final String CONFIGURACAO_HORA_INICIO_DOM = "HORA_INICIO_DOM";
    protected static final String CONFIGURACAO_HORA_FIM_SEG_SEXTA = "HORA_FIM_SEG_SEXTA";
    protected static final String CONFIGURACAO_HORA_FIM_SAB = "HORA_FIM_SAB";
    protected static final String CONFIGURACAO_HORA_FIM_DOM = "HORA_FIM_DOM";
    protected static final String CONFIGURACAO_ACESSO_DIA_SEMANA = "ACESSO_DIA_SEMANA";
    protected static final String CONFIGURACAO_FLG_CONTROLAR_HORARIO = "FLG_CONTROLAR_HORARIO";

    //TABELA CONTROLE_SINC_AUTO
    protected static final String CONTROLE_SINC_AUTO_CODIGO = "CODIGO";
    protected static final String CONTROLE_SINC_AUTO_DT_ULTIMA_SINCRONIZACAO = "DT_ULTIMA_SINCRONIZACAO";
    protected static final String CONTROLE_SINC_AUTO_DT_ULTIMA_VALIDACAO = "DT_ULTIMA_VALIDACAO";

    //TABELA CLIENTES
    protected static final String CLIENTES_CODIGO = "CODIGO";
    protected static final String CLIENTES_NOME = "NOME";
    protected static final String CLIENTES_ENDERECO = "ENDERECO";
    protected static final String CLIENTES_CIDADE = "CIDADE";
    protected static final String CLIENTES_BAIRRO = "BAIRRO";
    protected static final String CLIENTES_CEP = "CEP";
    protected static final String CLIENTES_ESTADO = "ESTADO";
    protected static final String CLIENTES_TELEFONE = "TELEFONE";
    protected static final String CLIENTES_FAX = "FAX";
    protected static final String CLIENTES_CELULAR = "CELULAR";
    protected static final String CLIENTES_RAZAO_SOCIAL = "RAZAO_SOCIAL";
    protected static final String CLIENTES_TIPO = "TIPO";
    protected static final String CLIENTES_CNPJ_CPF = "CNPJ_CPF";
    protected static final String CLIENTES_IE_CI = "IE_CI";
    /**
     * DATETIME is not a native SQLite type and gets NUMERIC affinity, so a date written as text
     * stays text and compares character by character. Ordering and range filters on these columns
     * only hold if every writer uses one fixed year-month-day-hour layout with zero padding.
     */
    protected static final String CLIENTES_ULTIMA_COMPRA = "ULTIMA_COMPRA";
    protected static final String CLIENTES_OBSERVACAO = "OBSERVACAO";
    protected static final String CLIENTES_CODIGO_VENDEDOR = "CODIGO_VENDEDOR";
    /**
     * Stored as REAL, so the amount is a binary floating-point value and sums can pick up
     * rounding. For example, 0.1 + 0.2 reads back as 0.30000000000000004.
     */
    protected static final String CLIENTES_VALOR_ULTIMA_COMPRA = "VALOR_ULTIMA_COMPRA";
    protected static final String CLIENTES_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";
    protected static final String CLIENTES_FLG_TMP = "FLG_TMP";
    protected static final String CLIENTES_OBSERVACAO_FORMAPAGTO = "OBSERVACAO_FORMAPAGTO";
    protected static final String CLIENTES_ATIVIDADE = "ATIVIDADE";
    protected static final String CLIENTES_NUMERO = "NUMERO";
    protected static final String CLIENTES_COMPLEMENTO = "COMPLEMENTO";
    protected static final String CLIENTES_DATA_VALIDADE = "DATA_VALIDADE";
    /**
     * Under SQLite's INTEGER affinity, a numeric string written here is stored as a number. Text
     * that is not numeric is kept as text rather than rejected, so readers cannot assume every
     * value is an integer.
     */
    protected static final String CLIENTES_FREQUENCIA_COMPRA = "FREQUENCIA_COMPRA";
    protected static final String CLIENTES_CONVENIO = "CONVENIO";
    protected static final String CLIENTES_ROTEIRO = "ROTEIRO";
    protected static final String CLIENTES_DINHEIRO = "DINHEIRO";
    protected static final String CLIENTES_PRAZO = "PRAZO";
    protected static final String CLIENTES_CHEQUEPRE = "CHEQUEPRE";
    protected static final String CLIENTES_CHEQUEVISTA = "CHEQUEVISTA";
    protected static final String CLIENTES_CARTAO = "CARTAO";
    protected static final String CLIENTES_TICKET = "TICKET";
    protected static final String CLIENTES_EMAIL = "EMAIL";
    protected static final String CLIENTES_CODIGO_MUNICIPIO = "CODIGO_MUNICIPIO";
    protected static final String CLIENTES_COD_ROTEIRO = "COD_ROTEIRO";
    protected static final String CLIENTES_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String CLIENTES_CONTATO = "CONTATO";
    protected static final String CLIENTES_REF_COMERCIAL1 = "REF_COMERCIAL1";
    protected static final String CLIENTES_REF_COMERCIAL2 = "REF_COMERCIAL2";
    protected static final String CLIENTES_REF_COMERCIAL3 = "REF_COMERCIAL3";

    // Dados bancários
    protected static final String CLIENTES_NOME_BANCO = "NOME_BANCO";
    protected static final String CLIENTES_NUMERO_BANCO = "NUMERO_BANCO";
    protected static final String CLIENTES_NUMERO_AGENCIA = "NUMERO_AGENCIA";
    protected static final String CLIENTES_NUMERO_CONTA = "NUMERO_CONTA";
    protected static final String CLIENTES_DATA_CONTA = "DATA_CONTA";

    protected static final String CLIENTES_SEGMENTO = "SEGMENTO";

    //TABELA CLIENTES_EDIT
    protected static final String CLIENTES_EDIT_CODIGO = "CODIGO";
    protected static final String CLIENTES_EDIT_NOME = "NOME";
    protected static final String CLIENTES_EDIT_ENDERECO = "ENDERECO";
    protected static final String CLIENTES_EDIT_CIDADE = "CIDADE";
    protected static final String CLIENTES_EDIT_BAIRRO = "BAIRRO";
    protected static final String CLIENTES_EDIT_CEP = "CEP";
    protected static final String CLIENTES_EDIT_ESTADO = "ESTADO";
    protected static final String CLIENTES_EDIT_TELEFONE = "TELEFONE";
    protected static final String CLIENTES_EDIT_CELULAR = "CELULAR";
    protected static final String CLIENTES_EDIT_RAZAO_SOCIAL = "RAZAO_SOCIAL";
    protected static final String CLIENTES_EDIT_TIPO = "TIPO";
    protected static final String CLIENTES_EDIT_CNPJ_CPF = "CNPJ_CPF";
    protected static final String CLIENTES_EDIT_IE_CI = "IE_CI";
    protected static final String CLIENTES_EDIT_OBSERVACAO = "OBSERVACAO";
    protected static final String CLIENTES_EDIT_FLG_TMP = "FLG_TMP";
    protected static final String CLIENTES_EDIT_ATIVIDADE = "ATIVIDADE";
    protected static final String CLIENTES_EDIT_NUMERO = "NUMERO";
    protected static final String CLIENTES_EDIT_COMPLEMENTO = "COMPLEMENTO";
    protected static final String CLIENTES_EDIT_EMAIL = "EMAIL";
    protected static final String CLIENTES_EDIT_CONTATO = "CONTATO";
    protected static final String CLIENTES_EDIT_REF_COMERCIAL1 = "REF_COMERCIAL1";
    protected static final String CLIENTES_EDIT_REF_COMERCIAL2 = "REF_COMERCIAL2";
    protected static final String CLIENTES_EDIT_REF_COMERCIAL3 = "REF_COMERCIAL3";

    // Dados bancários
    protected static final String CLIENTES_EDIT_NOME_BANCO = "NOME_BANCO";
    protected static final String CLIENTES_EDIT_NUMERO_BANCO = "NUMERO_BANCO";
    protected static final String CLIENTES_EDIT_NUMERO_AGENCIA = "NUMERO_AGENCIA";
    protected static final String CLIENTES_EDIT_NUMERO_CONTA = "NUMERO_CONTA";
    /**
     * The constant name ends in 1, but the column it names is DATA_CONTA, the same as
     * CLIENTES_DATA_CONTA. That shared name is what keeps the bank data copyable between the two
     * tables.
     */
    protected static final String CLIENTES_EDIT_DATA_CONTA1 = "DATA_CONTA";

    protected static final String CLIENTES_EDIT_SEGMENTO = "SEGMENTO";

    /**
     * CODIGO is a TEXT primary key, so it is not an alias of SQLite's rowid. A second row with the
     * same code makes a plain insert fail on the unique constraint. Codes also order as text, so
     * "10" sorts before "9". SQLite lets NULL into a primary key that is not INTEGER, so every
     * insert has to supply a code itself. Column names are placed in the statement unquoted, so
     * each value must stay a plain identifier that is not an SQL keyword. Every entry ends with ",
     * " except the last, which closes the list with " )". A column appended at the end has to take
     * over that closing.
     */
    protected static final String CREATE_TABLE_CLIENTES = "CREATE TABLE " +
            "CLIENTES (" +
            CLIENTES_CODIGO + " TEXT PRIMARY KEY, " +
            CLIENTES_NOME + " TEXT, " +
            CLIENTES_ENDERECO + " TEXT, " +
            CLIENTES_CIDADE + " TEXT, " +
            CLIENTES_BAIRRO + " TEXT, " +
            CLIENTES_CEP + " TEXT, " +
            CLIENTES_ESTADO + " TEXT, " +
            CLIENTES_TELEFONE + " TEXT, " +
            CLIENTES_FAX + " TEXT, " +
            CLIENTES_CELULAR + " TEXT, " +
            CLIENTES_RAZAO_SOCIAL + " TEXT, " +
            CLIENTES_TIPO + " TEXT, " +
            CLIENTES_CNPJ_CPF + " TEXT, " +
            CLIENTES_IE_CI + " TEXT, " +
            CLIENTES_ULTIMA_COMPRA + " DATETIME, " +
            CLIENTES_OBSERVACAO + " TEXT, " +
            CLIENTES_CODIGO_VENDEDOR + " TEXT, " +
            CLIENTES_VALOR_ULTIMA_COMPRA + " REAL, " +
            CLIENTES_DATA_ATUALIZACAO + " DATETIME, " +
            CLIENTES_FLG_TMP + " TEXT, " +
            CLIENTES_OBSERVACAO_FORMAPAGTO + " TEXT, " +
            CLIENTES_ATIVIDADE + " TEXT, " +
            CLIENTES_NUMERO + " TEXT, " +
            CLIENTES_COMPLEMENTO + " TEXT, " +
            CLIENTES_DATA_VALIDADE + " DATETIME, " +
            CLIENTES_FREQUENCIA_COMPRA + " INTEGER, " +
            CLIENTES_CONVENIO + " TEXT, " +
            CLIENTES_ROTEIRO + " TEXT, " +
            CLIENTES_DINHEIRO + " TEXT, " +
            CLIENTES_PRAZO + " TEXT, " +
            CLIENTES_CHEQUEPRE + " TEXT, " +
            CLIENTES_CHEQUEVISTA + " TEXT, " +
            CLIENTES_CARTAO + " TEXT, " +
            CLIENTES_TICKET + " TEXT, " +
            CLIENTES_EMAIL + " TEXT, " +
            CLIENTES_CODIGO_MUNICIPIO + " INTEGER, " +
            CLIENTES_COD_ROTEIRO + " INTEGER, " +
            CLIENTES_TABELA_PRECO_CODIGO + " INTEGER, " +
            CLIENTES_CONTATO + " TEXT, " +
            CLIENTES_REF_COMERCIAL1 + " TEXT, " +
            CLIENTES_REF_COMERCIAL2 + " TEXT, " +
            CLIENTES_REF_COMERCIAL3 + " TEXT, " +
            // Colunas utilizadas para dados bancário
            CLIENTES_NOME_BANCO + " TEXT, " +
            CLIENTES_NUMERO_BANCO + " TEXT, " +
            CLIENTES_NUMERO_AGENCIA + " TEXT, " +
            CLIENTES_NUMERO_CONTA + " TEXT, " +
            CLIENTES_DATA_CONTA + " DATETIME, " +
            CLIENTES_SEGMENTO + " INTEGER )";

    /**
     * Every column here also exists in CLIENTES with the same name and the same declared type, so
     * a row read from this table by column name can be written to CLIENTES as it is. The reverse
     * does not hold: fax, last purchase, payment types, route, price table, municipality code and
     * validity date exist only in CLIENTES. An editable field added to one list has to be added to
     * the other under the same name and type.
     */
    protected static final String CREATE_TABLE_CLIENTES_EDIT = "CREATE TABLE " +
            "CLIENTES_EDIT (" +
            CLIENTES_EDIT_CODIGO + " TEXT PRIMARY KEY, " +
            CLIENTES_EDIT_NOME + " TEXT, " +
            CLIENTES_EDIT_ENDERECO + " TEXT, " +
            CLIENTES_EDIT_CIDADE + " TEXT, " +
            CLIENTES_EDIT_BAIRRO + " TEXT, " +
            CLIENTES_EDIT_CEP + " TEXT, " +
            CLIENTES_EDIT_ESTADO + " TEXT, " +
            CLIENTES_EDIT_TELEFONE + " TEXT, " +
            CLIENTES_EDIT_CELULAR + " TEXT, " +
            CLIENTES_EDIT_RAZAO_SOCIAL + " TEXT, " +
            CLIENTES_EDIT_TIPO + " TEXT, " +
            CLIENTES_EDIT_CNPJ_CPF + " TEXT, " +
            CLIENTES_EDIT_IE_CI + " TEXT, " +
            CLIENTES_EDIT_OBSERVACAO + " TEXT, " +
            CLIENTES_EDIT_FLG_TMP + " TEXT, " +
            CLIENTES_EDIT_ATIVIDADE + " TEXT, " +
            CLIENTES_EDIT_NUMERO + " TEXT, " +
            CLIENTES_EDIT_COMPLEMENTO + " TEXT, " +
            CLIENTES_EDIT_EMAIL + " TEXT, " +
            CLIENTES_EDIT_CONTATO + " TEXT, " +
            CLIENTES_EDIT_REF_COMERCIAL1 + " TEXT, " +
            CLIENTES_EDIT_REF_COMERCIAL2 + " TEXT, " +
            CLIENTES_EDIT_REF_COMERCIAL3 + " TEXT, " +
            // Colunas utilizadas para dados bancário
            CLIENTES_EDIT_NOME_BANCO + " TEXT, " +
            CLIENTES_EDIT_NUMERO_BANCO + " TEXT, " +
            CLIENTES_EDIT_NUMERO_AGENCIA + " TEXT, " +
            CLIENTES_EDIT_NUMERO_CONTA + " TEXT, " +
            CLIENTES_EDIT_DATA_CONTA1 + " DATETIME, " +
            CLIENTES_EDIT_SEGMENTO + " INTEGER )";
}
