package br.com.zallario.emcforcavenda.DAL;
import android.database.sqlite.SQLiteOpenHelper;

// SQL statements that create the database tables.
public class DatabaseForcaVenda extends SQLiteOpenHelper {

    protected static final String CREATE_TABLE_EQUIPAMENTOS = "CREATE TABLE EQUIPAMENTOS(CODIGO INTEGER PRIMARY KEY, NOME_OPERADOR TEXT)";
    /**
     * The fragments are joined with no separator, so every column must be split off by a comma at
     * the end of one fragment or the start of the next. SQLite accepts several words as a type
     * name, so "A TEXT" + "B TEXT" without a comma gives one column A of type "TEXT B TEXT" and no
     * column B, with no error.
     */
    protected static final String CREATE_TABLE_CONFIGURACAO = "CREATE TABLE CONFIGURACAO(ID INTEGER PRIMARY KEY, " +
            "CODIGO_VENDEDOR TEXT, NOME_VENDEDOR TEXT, TELEFONE TEXT, " +
            "DATA_ATUALIZACAO DATETIME, WEB_SERVICE TEXT, COD_EQUIPAMENTO TEXT, TIPO_DESCONTO TEXT, VLR_DESC_GERAL REAL, " +
            "VLR_DESC_MAXIMO REAL, FLG_DESCONTO TEXT, FLG_CADASTRO TEXT, FLG_PAGAMENTO TEXT, IMG_LOGO BLOB, FLG_IMPRESSAO TEXT, VERSAO TEXT, " +
            "ULT_NUMERO_PEDIDO INTEGER, DATA_ALTERACAO_PRODUTO DATETIME, DATA_ALTERACAO_CLIENTE DATETIME, NUM_DEL_PED_ENVIADO INTEGER, " +
            "FLG_TODOS_CLIENTES TEXT, FLG_MANTER_FILTRO_PROD TEXT, DATA_ALTERACAO_FORMA_PAGAMENTO DATETIME, DATA_ALTERACAO_SITUACAO_CREDITO DATETIME, " +
            "WEB_SERVICE2 TEXT, SENHA TEXT, SELECAO_WEBSERVICE TEXT, FLG_EXIBIR_DEB_CRED_VENDA TEXT, " +
            "PERC_MARKUP_MAX_VENDA REAL, PERC_MARKUP_DEFINIDO_VENDEDOR REAL, FLG_CONTROLE_COBRANCA TEXT, FAIXA_LUCRATIVIDADE_REDUZIDA REAL, FAIXA_LUCRATIVIDADE_IDEAL REAL " +
            ",FLG_CONTROLAR_HORARIO TEXT, ACESSO_DIA_SEMANA TEXT, HORA_INICIO_SEG_SEXTA TEXT, HORA_FIM_SEG_SEXTA TEXT, " +
            "HORA_INICIO_SAB TEXT, HORA_FIM_SAB TEXT, HORA_INICIO_DOM TEXT, HORA_FIM_DOM TEXT, TOLERANCIA_DIAS_JUROS INTEGER, " +
            "META_MENSAL REAL, LANCAMENTO_PROD_RAPIDO TEXT," +
            "VALIDAR_FORMAS_CLIENTE TEXT," +
            "APROV_PEDIDO_AUTO TEXT," +
            "VALIDAR_PENDENCIAS_APROV_AUTO TEXT," +
            "IMPOSTO_CRT INTEGER, " +
            "HORA_SINC_01 TEXT, HORA_SINC_02 TEXT, HORA_SINC_03 TEXT, " +
            "PERMITIR_ORCAMENTO TEXT, " +
            "DIAS_VALIDADE_ORCAMENTO INTEGER, " +
            "DIAS_CANCELAR_ORCAMENTO INTEGER, " +
            "OPCAO_IMPOSTO TEXT, " +
            "TRIB_IRPJ REAL, " +
            "TRIB_CSLL REAL, " +
            "IMP_IRPJ REAL, " +
            "IMP_CSLL REAL, " +
            "IMPRESSORA_BT TEXT, " +
            "BLOQ_VENDA_SEM_ESTOQUE TEXT, " +
            "BLOQ_VENDA_ACIMA_LIM_CRED TEXT, " +
            "BLOQ_VENDA_PRAZO_DEBITO TEXT, " +
            "BLOQ_EDIT_DADOS_CONSULTA_CNPJ TEXT, " +
            "AG_INT_VENDA_SOMENTE_SEQ TEXT, " +
            "AG_INT_VISUALIZAR_PROX_DIAS TEXT, " +
            "AG_INT_VENDAS_FORA_AGENDA TEXT, " +
            "AG_INT_QTD_CLIENTE_VISUALIZAR INTEGER, " +
            "ULT_VERSAO_LIB_MOBILE TEXT, " +
            "IMPRESSORA_BT_TAM_BOBINA TEXT, " +
            "PERMITIR_REALIZAR_TROCA TEXT, " +
            "PERMITIR_REALIZAR_DEVOLUCAO TEXT, " +
            "PERMITIR_REALIZAR_TROCA_LIVRE TEXT, " +
            "PERMITIR_BONIFICACAO TEXT, " +
            "IMPRESSORA_BT_IMP_ENDERECO TEXT, " +
            "IMPRESSORA_BT_SEP_PRODUTOS TEXT, " +
            "VERSAO_WS TEXT, " +
            "PESQUISA_PROD_DINAMICA TEXT, " +
            "PESQUISA_CLI_DINAMICA TEXT, " +
            "CONTRIBUINTE_IPI TEXT) ";

    /**
     * ID is unique only within one order: the key is the pair (ID, NUMERO_PEDIDO), so item 1 may
     * exist in many orders, but inserting the same pair twice fails with a constraint error. A key
     * that is not a single INTEGER PRIMARY KEY does not reject NULL in SQLite unless declared NOT
     * NULL.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTOS = "CREATE TABLE PEDIDO_PRODUTOS(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, PRECO_TABELA REAL, PRECO_VENDA REAL, " +
            "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, " +
            "ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, " +
            "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, " +
            "PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, " +
            "QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, PRIMARY KEY (ID, NUMERO_PEDIDO))";

    /**
     * Same columns and composite key as PEDIDO_PRODUTOS. Nothing in this schema keeps the two
     * lists in step, so a column added to one must be added to the other by hand.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTOS_TEMP = "CREATE TABLE PEDIDO_PRODUTOS_TEMP(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, " +
            "PRECO_TABELA REAL, PRECO_VENDA REAL, " +
            "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, " +
            "ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, " +
            "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, " +
            "PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, " +
            "QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, PRIMARY KEY (ID, NUMERO_PEDIDO))";

    /**
     * No primary key or unique constraint, so duplicate rows for the same RVD_CODIGO are not
     * rejected here. The same holds for ROTA_VENDEDOR, SEGMENTO, PRODUTO_COMPOSICAO,
     * PRODUTO_FAVORITO and the other tables declared without a key.
     */
    protected static final String CREATE_TABLE_ROTA_VENDEDOR_DETALHES = "CREATE TABLE ROTA_VENDEDOR_DETALHES(" +
            "RVD_CODIGO INTEGER, " +
            "RTV_CODIGO INTEGER, " +
            "CLI_CODIGO TEXT, " +
            "RVD_DATA DATETIME, " +
            "RVD_STATUS TEXT, " +
            "RVD_ORDENACAO INTEGER)";

    /**
     * DATETIME is not a SQLite storage class and maps to NUMERIC affinity. Date strings that do
     * not parse as numbers are kept as text, and ordering compares that text.
     */
    protected static final String CREATE_TABLE_ROTA_VENDEDOR = "CREATE TABLE ROTA_VENDEDOR(" +
            "RTV_CODIGO INTEGER, " +
            "RTV_DESCRICAO TEXT, " +
            "RTV_DATA_CRICAO DATETIME, " +
            "RTV_DATA_ALTERACAO DATETIME, " +
            "VND_CODIGO TEXT, " +
            "RTV_STATUS TEXT, " +
            "RTV_DATA_INICIO DATETIME, " +
            "RTV_DATA_FIM DATETIME, " +
            "RTV_SABADO TEXT, " +
            "RTV_DOMINGO TEXT)";

    protected static final String CREATE_TABLE_MOTIVOS_NAO_VENDA = "CREATE TABLE MOTIVO_NAO_VENDA(" +
            "MNV_CODIGO INTEGER PRIMARY KEY, " +
            "MNV_DESCRICAO TEXT, " +
            "MNV_STATUS TEXT)";

    /**
     * AUTOINCREMENT never reuses the id of a deleted row and keeps its counter in sqlite_sequence.
     * HTP_DATA is TEXT, unlike the DATETIME dates elsewhere, so its affinity differs.
     */
    protected static final String CREATE_TABLE_HISTORICO_PEDIDOS = "CREATE TABLE HISTORICO_PEDIDOS(" +
            "HTP_CODIGO INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "CLI_CODIGO TEXT, " +
            "MNV_CODIGO INTEGER, " +
            "PDD_NUMERO TEXT, " +
            "HTP_DATA TEXT, " +
            "HTP_TIPO TEXT, " +
            "HTP_LONGITUDE REAL, " +
            "HTP_LATITUDE REAL, " +
            "HTP_ENVIADO TEXT, " +
            "HTP_OBS TEXT, " +
            "RVD_CODIGO INTEGER) ";

    /**
     * CODIGO is an alias for the rowid. Inserting NULL assigns one more than the current largest
     * value, and without AUTOINCREMENT the id of a deleted top row can be handed out again.
     */
    protected static final String CREATE_TABLE_MSG_POCKET = "CREATE TABLE MSG_POCKET(" +
            "CODIGO INTEGER PRIMARY KEY, " +
            "POCKET_ORIGEM INTEGER, " +
            "ASSUNTO TEXT, " +
            "MSG TEXT, " +
            "DATA DATETIME, " +
            "LIDA TEXT, " +
            "TIPO TEXT, " +
            "SINCRONIZADO TEXT, " +
            "POCKET_DESTINO INTEGER)";

    /**
     * One row per client code. Inserting a second row for the same CODIGO_CLIENTE fails unless a
     * conflict clause replaces it.
     */
    protected static final String CREATE_TABLE_SITUACAO_CREDITO = "CREATE TABLE SITUACAO_CREDITO(CODIGO_CLIENTE TEXT PRIMARY KEY, " +
            "VALOR_DEBITO_VENCIDO REAL, " +
            "VALOR_DEBITO_REAJUSTADO REAL, " +
            "VALOR_CONTAS_A_VENCER REAL, " +
            "VALOR_CHEQUE_PRE REAL, " +
            "VALOR_LIMITE REAL, " +
            "VALOR_LIMITE_RESTANTE REAL, " +
            "DATA_ATUALIZACAO DATETIME, " +
            "VALOR_CHEQUE_PRE_ATRASADO REAL," +
            "LIBERAR_CLIENTE TEXT," +
            "DATA_DEBITO_MAIS_ANTIGO DATETIME )";

    protected static final String CREATE_TABLE_SEGMENTO = "CREATE TABLE SEGMENTO(" +
            "CODIGO INTEGER, " +
            "SEGMENTO TEXT )";

    protected static final String CREATE_TABLE_MUNICIPIO = "CREATE TABLE MUNICIPIO(" +
            "CODIGO_MUNICIPIO INTEGER PRIMARY KEY, " +
            "CODIGO_UF INTEGER, " +
            "TABELA_PRECO_CODIGO INTEGER)";

    /**
     * ALQ_INTERNA and ALQ_INTERESTADUAL have TEXT affinity, so numbers stored there come back as
     * text and compare as text. ALQ_FCP is REAL.
     */
    protected static final String CREATE_TABLE_FEDERACOES = "CREATE TABLE FEDERACOES(" +
            "CODIGO_UF INTEGER PRIMARY KEY, " +
            "SIGLA_UF TEXT, " +
            "ALQ_INTERNA TEXT, " +
            "ALQ_INTERESTADUAL TEXT, " +
            "TABELA_PRECO_CODIGO INTEGER, " +
            "ALQ_FCP REAL)";

    protected static final String CREATE_TABLE_ROTEIRO = "CREATE TABLE ROTEIRO(" +
            "CODIGO INTEGER PRIMARY KEY, " +
            "TABELA_PRECO_CODIGO INTEGER)";

    protected static final String CREATE_TABLE_GRUPO = "CREATE TABLE GRUPO(" +
            "CODIGO TEXT PRIMARY KEY, " +
            "DESCRICAO TEXT, " +
            "DESCONTO REAL)";

    /**
     * CODIGO is a TEXT key, so codes "01" and "1" are different rows. As a non-INTEGER primary key
     * it also admits NULL.
     */
    protected static final String CREATE_TABLE_PRODUTO = "CREATE TABLE PRODUTO(" +
            "CODIGO TEXT PRIMARY KEY, " +
            "GRUPO TEXT, " +
            "DESCRICAO TEXT, " +
            "DESCRICAO_DETALHADA TEXT, " +
            "UNIDADE TEXT, " +
            "PRECOVENDA REAL, " +
            "QUANTIDADE REAL, " +
            "PROMOCAO INTEGER, " +
            "DESCONTO REAL, " +
            "MULTIPLO_SAIDA REAL, " +
            "PRECO_VENDA_ATACADO REAL, " +
            "EMBALAGEM TEXT, " +
            "PRODUTO_COMPOSTO TEXT, " +
            "DESCONTO_COMPOSICAO REAL, " +
            "RESERVA REAL, " +
            "FABRICA TEXT, " +
            "PRODUTO_NOVO TEXT, " +
            "POSICAO_FISCAL TEXT, " +
            "TP_AJUSTE_COMPOSICAO TEXT, " +
            "PRECOCUSTO REAL, " +
            "CODIGO_SIMILAR TEXT, " +
            "PREV_ENTREGA_FORNECEDOR DATETIME, " +
            "CST_SAIDA TEXT, " +
            "CSOSN TEXT, " +
            "COD_CEST TEXT, " +
            "MARGEM_LUCRO_SUBS REAL, " +
            "TAXA_ICMS_SUBS REAL, " +
            "ALIQUOTA_ICMS REAL, " +
            "ALIQUOTA_REDUZIDA REAL, " +
            "ALIQUOTA_IPI REAL, " +
            "TAXA_REDUCAO_SAIDA REAL, " +
            "CONTROLA_LOTE TEXT, " +
            "TRIB_ESTADUAL_SEBRAE REAL, " +
            "TRIB_FEDERAL_SEBRAE REAL, " +
            "CUSTOS_OPERA_SEBRAE REAL, " +
            "CLASSE_IPI TEXT, " +
            "APLICACAO TEXT, " +
            "VENDIDO_MES REAL) ";

    protected static final String CREATE_TABLE_PRODUTO_COMPOSICAO = "CREATE TABLE PRODUTO_COMPOSICAO(" +
            "PRODUTO_PRINCIPAL TEXT, " +
            "PRODUTO_COMPOSICAO TEXT, " +
            "QTDADE REAL, " +
            "PRECO_UNITARIO REAL)";

    /**
     * CODIGO_FRACAO is the key, so a product may have several fraction rows, each with its own
     * code.
     */
    protected static final String CREATE_TABLE_PRODUTO_FRACAO = "CREATE TABLE PRODUTO_FRACAO(" +
            "CODIGO_FRACAO TEXT PRIMARY KEY, " +
            "CODIGO_PRODUTO TEXT, " +
            "DESCRICAO TEXT, " +
            "FRACAO REAL, " +
            "PRECO REAL) ";

    protected static final String CREATE_TABLE_PRODUTO_FAVORITO = "CREATE TABLE PRODUTO_FAVORITO(" +
            "CODIGO TEXT, " +
            "CODIGO_FRACAO TEXT, " +
            "VALOR_VENDA_TABELA REAL) ";

    protected static final String CREATE_TABLE_EMPRESA = "CREATE TABLE EMPRESA(" +
            "CHAVE TEXT PRIMARY KEY, " +
            "RAZAOSOCIAL TEXT, " +
            "NOMEFANTASIA TEXT, " +
            "ENDERECO TEXT, " +
            "BAIRRO TEXT, " +
            "CIDADE TEXT, " +
            "CEP TEXT, " +
            "CNPJ TEXT, " +
            "TELEFONE TEXT, " +
            "NUMERO TEXT, " +
            "IE TEXT, " +
            "ESTADO TEXT, " +
            "FAX TEXT, " +
            "SITE TEXT)";

    protected static final String CREATE_TABLE_PAGAMENTO = "CREATE TABLE PAGAMENTO(" +
            "ID INTEGER PRIMARY KEY, " +
            "DESCRICAO TEXT, " +
            "VALOR_MINIMO REAL, " +
            "COD_FORMA_GESTAO INTEGER, " +
            "FLG_UTILIZA_ENTRADA TEXT, " +
            "TIPO_AJUSTE TEXT, " +
            "PERC_AJUSTE REAL, " +
            "DINHEIRO TEXT, " +
            "CHEQUE_VISTA TEXT, " +
            "TICKET TEXT, " +
            "CARTAO_ENTRADA TEXT, " +
            "PRAZO TEXT, " +
            "CARTAO_PRAZO TEXT, " +
            "CHEQUE_PRE TEXT)";

    protected static final String CREATE_TABLE_PROMOCAO_PRODUTOS = "CREATE TABLE PROMOCAO_PRODUTOS(" +
            "ID_PROMOCAO INTEGER, " +
            "TIPO TEXT, " +
            "TITULO TEXT, " +
            "DESCRICAO TEXT, " +
            "VIGENCIA_INICIO DATETIME, " +
            "VIGENCIA_TERMINO DATETIME, " +
            "AUTOR TEXT, " +
            "LIMITE_POR_CUPOM INTEGER, " +
            "QTDE_PAGA REAL, " +
            "QTDE_COMPRA REAL, " +
            "VALOR_PAGA REAL, " +
            "DESCONTO_PERC REAL, " +
            "DESCONTO_VALOR REAL, " +
            "CODIGO_PARTICIPANTE TEXT, " +
            "CODIGO_BARRAS_BENEFICIO TEXT, " +
            "CODIGO_INTERNO_BENEFICIO TEXT, " +
            "QTDE_BENEFICIO REAL, " +
            "DESCONTO_PERC_BENEFICIO REAL, " +
            "BENEFICIO_BONUS TEXT, " +
            "ORIGEM TEXT, " +
            "MIX_PRODUTOS TEXT, " +
            "CONDICAO_PAGTO TEXT, " +
            "DETALHE_PROMOCAO TEXT)";

    protected static final String CREATE_TABLE_PROMOCAO_PRODUTOS_FORMA_PAGTO = "CREATE TABLE PROMOCAO_PRODUTOS_FORMA_PAGTO(" +
            "ID_PROMOCAO INTEGER, " +
            "ORIGEM TEXT, " +
            "CODIGO_CONDICAO_PAGTO INTEGER)";

    /**
     * NOT NULL with INTEGER PRIMARY KEY AUTOINCREMENT has no effect on inserts that pass NULL:
     * SQLite still assigns the next id.
     */
    protected static final String CREATE_TABLE_EMAILS_ENVIADOS_CLIENTES = "CREATE TABLE EMAILS_ENVIADOS_CLIENTES(" +
            "CODIGO INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "CLI_CODIGO TEXT, " +
            "EMAIL TEXT)";

    /**
     * No key and no single-row rule, so the table can hold more than one parameter row.
     */
    protected static final String CREATE_TABLE_PARAMETROS_IMPRESSAO = "CREATE TABLE PARAMETROS_IMPRESSAO(" +
            "ORDEM_IMPRESSAO TEXT, " +
            "IMPRIMIR_DESCONTO TEXT, " +
            "MENSAGEM_PEDIDO TEXT, " +
            "MENSAGEM_VENDA_PRAZO TEXT, " +
            "FABRICA_LOCALIDADE TEXT, " +
            "CONTROLE_ENTREGA TEXT, " +
            "IMPRIMIR_CODIGO_DAV TEXT, " +
            "IMPRIMIR_DESCONTOS_DAV TEXT, " +
            "IMPRIMIR_CST_DAV TEXT, " +
            "IMPRIMIR_NCM_DAV TEXT, " +
            "IMPRIMIR_OBSERVACAO_PRODUTO TEXT, " +
            "IMPRIMIR_OBS_PEDIDO TEXT)";

    /**
     * ID is a rowid alias like the other INTEGER PRIMARY KEY columns. SENHA_EMAIL is declared as
     * plain TEXT.
     */
    protected static final String CREATE_TABLE_PARAMETROS_FORCA_VENDA = "CREATE TABLE PARAMETROS_FORCA_VENDA(" +
            "ID INTEGER PRIMARY KEY, " +
            "PROVEDOR_EMAIL TEXT, " +
            "EMAIL_EMAIL TEXT, " +
            "SENHA_EMAIL TEXT, " +
            "SERVIDOR_EMAIL TEXT, " +
            "PORTA_EMAIL INTEGER, " +
            "SSL_EMAIL TEXT)";

    protected static final String CREATE_TABLE_PARAMETROS_VENDA = "CREATE TABLE PARAMETROS_VENDA(" +
            "CODIGO INTEGER PRIMARY KEY, " +
            "COD_TABELA_VENDA INTEGER, " +
            "FLG_BLOQUEAR_DESC_GERAL TEXT, " +
            "FLG_ARRED_TRUNC TEXT)";

    protected static final String CREATE_TABLE_PROTOCOLO_ST_UF = "CREATE TABLE PROTOCOLO_ST_UF(" +
            "CODIGO_PROTOCOLO_ST INTEGER, " +
            "UF TEXT) ";

    protected static final String CREATE_TABLE_PROTOCOLO_ST_CEST = "CREATE TABLE PROTOCOLO_ST_CEST(" +
            "CODIGO_PROTOCOLO_ST INTEGER, " +
            "ANEXO_CEST TEXT, " +
            "COD_CEST TEXT, " +
            "MVA REAL, " +
            "REDUCAO_BASE REAL, " +
            "ALQ_ST REAL) ";

    /**
     * No key on CODIGO, so repeated inserts add rows instead of updating one.
     */
    protected static final String CREATE_TABLE_CONTROLE_SINC_AUTO = "CREATE TABLE CONTROLE_SINC_AUTO(" +
            "CODIGO INTEGER, " +
            "DT_ULTIMA_SINCRONIZACAO DATETIME, " +
            "DT_ULTIMA_VALIDACAO DATETIME ) ";

    /**
     * No key on CLIENTE, so one client can have several credit rows.
     */
    protected static final String CREATE_TABLE_CREDITO_TROCA = "CREATE TABLE CREDITO_TROCA(" +
            "CLIENTE TEXT, " +
            "VALOR REAL )" ;

    /**
     * NUMERO is a TEXT key, so order numbers compare and sort as text: "10" sorts before "9". The
     * later columns use a leading comma per fragment, which keeps the joined list separated.
     */
    protected static final String CREATE_TABLE_PEDIDO = "CREATE TABLE PEDIDO(" +
            "NUMERO TEXT PRIMARY KEY, " +
            "DATA DATETIME, " +
            "CLIENTE TEXT, " +
            "VENDEDOR TEXT, " +
            "TOTAL REAL, " +
            "SITUACAO TEXT, " +
            "PAGAMENTO TEXT, " +
            "OBSERVACAO TEXT, " +
            "DESC_ACRES_PEDIDO TEXT, " +
            "VALOR_DESC_ACRESCIMO REAL, " +
            "VALOR_ANTERIOR_DESC_ACR REAL, " +
            "FLG_ENVIAR_PEDIDO TEXT, " +
            "COD_TABELA_PRECO INTEGER, " +
            "ENTRADA REAL, " +
            "FORMA_PAGAMENTO1 TEXT, " +
            "FORMA_PAGAMENTO2 TEXT, " +
            "VALOR_FORMA1 REAL, " +
            "VALOR_FORMA2 REAL, " +
            "VALOR_DESC_ACRES_ENTRADA REAL, " +
            "VALOR_DESC_ACRES_FORMA1 REAL, " +
            "VALOR_DESC_ACRES_FORMA2 REAL, " +
            "PERC_MARKUP_VENDA REAL, " +
            "VALOR_DEB_CRED_DESC_ACR REAL, " +
            "OBSERVACAO_COBRANCA TEXT " +
            ", STATUS_OS TEXT " +
            ", TIPO_PEDIDO TEXT " +
            ", DATA_VALIDADE DATETIME " +
            ", VLR_DESC_ACRES_AJUSTE_PAGTO REAL " +
            ", DESCONTO_PROMOCAO REAL " +
            ", NUM_PED_ORIGEM TEXT " +
            ", TIPO_DESC_ACRES_FIN_PED TEXT " +
            ", VALOR_DESC_ACRES_FIN_PED REAL) " ;

    /**
     * CODIGO_CHAVE with NUMERO_PEDIDO carries no declared key, so repeated promotion rows for one
     * order are not rejected.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTO_PROMOCAO = "CREATE TABLE PEDIDO_PRODUTO_PROMOCAO(" +
            "CODIGO_CHAVE INTEGER, " +
            "NUMERO_PEDIDO TEXT, " +
            "ID_CLUBE_PROMOCOES INTEGER, " +
            "ORIGEM_CLUBE_PROMOCAO TEXT, " +
            "PROMOCAO_COND_PAGTO TEXT, " +
            "QTDE_ITENS REAL, " +
            "VALOR_DESCONTO REAL, " +
            "PERCENTUAL_DESCONTO REAL, " +
            "TIPO_PROMOCAO TEXT)";

    protected static final String CREATE_TABLE_PEDIDO_PRODUTO_PROMOCAO_ATIVADOR = "CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(" +
            "CODIGO_CHAVE INTEGER, " +
            "NUMERO_PEDIDO TEXT, " +
            "ID INTEGER, " +
            "QTDE_ITENS REAL)";

    protected static final String CREATE_TABLE_PEDIDO_PRODUTO_PROMOCAO_BENEFICIO = "CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_BENEFICIO(" +
            "CODIGO_CHAVE INTEGER, " +
            "NUMERO_PEDIDO TEXT, " +
            "ID INTEGER, " +
            "QTDE_ITENS REAL)";

    /**
     * Holds a subset of the PEDIDO columns, with NUMERO again as the TEXT key. Columns added to
     * PEDIDO do not appear here.
     */
    protected static final String CREATE_TABLE_PEDIDO_TEMP = "CREATE TABLE PEDIDO_TEMP(" +
            "NUMERO TEXT PRIMARY KEY, " +
            "DATA DATETIME, " +
            "CLIENTE TEXT, " +
            "COD_TABELA_PRECO INTEGER, " +
            "PERC_MARKUP_VENDA REAL, " +
            "OBSERVACAO_COBRANCA TEXT) ";
}
