package br.com.zallario.emcforcavenda.DAL;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the database name, version, column names and CREATE statements as protected constants, so
 * subclasses in this package can build their SQL from them. Many tables use the same column
 * string, such as "CODIGO", "NUMERO" or "DESCRICAO", so a join must qualify those columns with the
 * table name.
 */
public class DatabaseForcaVenda  extends SQLiteOpenHelper {

    //region Atributos
    protected static final String DATABASE_NAME = "ForcaVenda";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when the file is older. Raise it with every schema change, or existing installs
     * keep the old tables. Lowering it makes the helper call onDowngrade, which by default throws.
     */
    protected static final int DATABASE_VERSION = 84;
    /**
     * Log tag, so messages from this helper can be filtered together.
     */
    protected static final String LOG = "DatabaseForcaVenda";

    protected static final String GRUPO_CODIGO = "CODIGO";
    protected static final String GRUPO_DESCRICAO = "DESCRICAO";
    protected static final String GRUPO_DESCONTO = "DESCONTO";

    protected static final String HISTPEDIDOS_CODIGO = "HTP_CODIGO";
    /**
     * The column string does not follow the HTP_ prefix of the other history columns. Go by the
     * value, not the constant name.
     */
    protected static final String HISTPEDIDOS_PEDIDO = "PDD_NUMERO";
    protected static final String HISTPEDIDOS_DATA = "HTP_DATA";
    protected static final String HISTPEDIDOS_TIPO = "HTP_TIPO";
    protected static final String HISTPEDIDOS_OBS = "HTP_OBS";
    protected static final String HISTPEDIDOS_ENVIADO = "HTP_ENVIADO";
    /**
     * Same string as MOTIVO_NAO_VENDA_CODIGO, so the history table and the motive table use the
     * same column name. Renaming one side alone breaks any SQL that matches them by name.
     */
    protected static final String HISTPEDIDOS_MOTIVO = "MNV_CODIGO";
    /**
     * Same string as EMAILS_ENVIADOS_CLIENTES_CLI_CODIGO, so the same rule applies if either one
     * is renamed.
     */
    protected static final String HISTPEDIDOS_CLIENTE = "CLI_CODIGO";

    protected static final String HISTPEDIDOS_RVD_CODIGO = "RVD_CODIGO";
    protected static final String HISTPEDIDOS_LAT = "HTP_LATITUDE";
    protected static final String HISTPEDIDOS_LONG = "HTP_LONGITUDE";

    protected static final String MSG_POCKET_CODIGO = "CODIGO";
    protected static final String MSG_POCKET_DATA = "DATA";
    protected static final String MSG_POCKET_TIPO = "TIPO";
    protected static final String MSG_POCKET_ASSUNTO = "ASSUNTO";
    protected static final String MSG_POCKET_MSG = "MSG";
    protected static final String MSG_POCKET_POCKET_ORIGEM = "POCKET_ORIGEM";
    protected static final String MSG_POCKET_POCKET_DESTINO = "POCKET_DESTINO";
    protected static final String MSG_POCKET_LIDA = "LIDA";
    protected static final String MSG_POCKET_SINCRONIZADO = "SINCRONIZADO";

    protected static final String MOTIVO_NAO_VENDA_CODIGO = "MNV_CODIGO";
    protected static final String MOTIVO_NAO_VENDA_DESCRICAO = "MNV_DESCRICAO";
    protected static final String MOTIVO_NAO_VENDA_STATUS = "MNV_STATUS";

    protected static final String PAGAMENTO_ID = "ID";
    protected static final String PAGAMENTO_DESCRICAO = "DESCRICAO";
    protected static final String PAGAMENTO_PRAZO = "PRAZO";
    protected static final String PAGAMENTO_CARTAO_PRAZO = "CARTAO_PRAZO";
    protected static final String PAGAMENTO_CARTAO_ENTRADA = "CARTAO_ENTRADA";
    protected static final String PAGAMENTO_CHEQUE_VISTA = "CHEQUE_VISTA";
    protected static final String PAGAMENTO_CHEQUE_PRE = "CHEQUE_PRE";
    protected static final String PAGAMENTO_DINHEIRO = "DINHEIRO";
    protected static final String PAGAMENTO_TICKET = "TICKET";
    protected static final String PAGAMENTO_PERC_AJUSTE = "PERC_AJUSTE";
    protected static final String PAGAMENTO_TIPO_AJUSTE = "TIPO_AJUSTE";
    protected static final String PAGAMENTO_COD_FORMA_GESTAO = "COD_FORMA_GESTAO";
    protected static final String PAGAMENTO_VALOR_MINIMO = "VALOR_MINIMO";
    protected static final String PAGAMENTO_FLG_UTILIZA_ENTRADA = "FLG_UTILIZA_ENTRADA";

    protected static final String PARAMETROS_VENDA_CODIGO = "CODIGO";
    protected static final String PARAMETROS_VENDA_FLG_ARRED_TRUNC = "FLG_ARRED_TRUNC";
    protected static final String PARAMETROS_VENDA_FLG_BLOQUEAR_DESC_GERAL = "FLG_BLOQUEAR_DESC_GERAL";
    protected static final String PARAMETROS_VENDA_COD_TABELA_VENDA = "COD_TABELA_VENDA";

    protected static final String EQUIPAMENTOS_CODIGO = "CODIGO";
    protected static final String EQUIPAMENTOS_NOME_OPERADOR = "NOME_OPERADOR";

    protected static final String PAR_IMP_ORDEM_IMPRESSAO = "ORDEM_IMPRESSAO";
    protected static final String PAR_IMP_IMPRIMIR_OBSERVACAO_PRODUTO = "IMPRIMIR_OBSERVACAO_PRODUTO";
    protected static final String PAR_IMP_IMPRIMIR_DESCONTO = "IMPRIMIR_DESCONTO";
    protected static final String PAR_IMP_IMPRIMIR_OBS_PEDIDO = "IMPRIMIR_OBS_PEDIDO";
    protected static final String PAR_IMP_MENSAGEM_PEDIDO = "MENSAGEM_PEDIDO";
    protected static final String PAR_IMP_FABRICA_LOCALIDADE = "FABRICA_LOCALIDADE";
    protected static final String PAR_IMP_CONTROLE_ENTREGA = "CONTROLE_ENTREGA";
    protected static final String PAR_IMP_IMPRIMIR_CODIGO_DAV = "IMPRIMIR_CODIGO_DAV";
    protected static final String PAR_IMP_MENSAGEM_VENDA_PRAZO = "MENSAGEM_VENDA_PRAZO";
    protected static final String PAR_IMP_IMPRIMIR_CST_DAV = "IMPRIMIR_CST_DAV";
    protected static final String PAR_IMP_IMPRIMIR_NCM_DAV = "IMPRIMIR_NCM_DAV";
    protected static final String PAR_IMP_IMPRIMIR_DESCONTOS_DAV = "IMPRIMIR_DESCONTOS_DAV";

    protected static final String PARAMETROS_FORCA_VENDA_ID = "ID";
    protected static final String PARAMETROS_FORCA_VENDA_SERVIDOR_EMAIL = "SERVIDOR_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_EMAIL_EMAIL = "EMAIL_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_PROVEDOR_EMAIL = "PROVEDOR_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_PORTA_EMAIL = "PORTA_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_SENHA_EMAIL = "SENHA_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_SSL_EMAIL = "SSL_EMAIL";

    protected static final String EMAILS_ENVIADOS_CLIENTES_CODIGO = "CODIGO";
    protected static final String EMAILS_ENVIADOS_CLIENTES_CLI_CODIGO = "CLI_CODIGO";
    protected static final String EMAILS_ENVIADOS_CLIENTES_EMAIL = "EMAIL";

    protected static final String PEDIDO_NUM_PED_ORIGEM = "NUM_PED_ORIGEM";
    protected static final String PEDIDO_DESC_ACRES_PEDIDO = "DESC_ACRES_PEDIDO";
    protected static final String PEDIDO_OBSERVACAO = "OBSERVACAO";
    protected static final String PEDIDO_FORMA_PAGAMENTO1 = "FORMA_PAGAMENTO1";
    protected static final String PEDIDO_FORMA_PAGAMENTO2 = "FORMA_PAGAMENTO2";
    protected static final String PEDIDO_ENTRADA = "ENTRADA";
    protected static final String PEDIDO_CLIENTE = "CLIENTE";
    protected static final String PEDIDO_NUMERO = "NUMERO";
    protected static final String PEDIDO_DATA = "DATA";
    protected static final String PEDIDO_OBSERVACAO_COBRANCA = "OBSERVACAO_COBRANCA";
    protected static final String PEDIDO_COD_TABELA_PRECO = "COD_TABELA_PRECO";
    protected static final String PEDIDO_PAGAMENTO = "PAGAMENTO";
    protected static final String PEDIDO_TIPO_DESC_ACRES_FIN_PED = "TIPO_DESC_ACRES_FIN_PED";
    protected static final String PEDIDO_DATA_VALIDADE = "DATA_VALIDADE";
    protected static final String PEDIDO_SITUACAO = "SITUACAO";
    protected static final String PEDIDO_FLG_ENVIAR_PEDIDO = "FLG_ENVIAR_PEDIDO";
    /**
     * The trailing 1 is only in the constant name. The column itself is "STATUS_OS".
     */
    protected static final String PEDIDO_STATUS_OS1 = "STATUS_OS";
    protected static final String PEDIDO_PERC_MARKUP_VENDA = "PERC_MARKUP_VENDA";
    protected static final String PEDIDO_DESCONTO_PROMOCAO = "DESCONTO_PROMOCAO";

    /**
     * These are the same strings as the matching PEDIDO_ columns. If one set changes without the
     * other, the two order tables no longer share column names.
     */
    protected static final String PEDIDO_TEMP_NUMERO = "NUMERO";
    protected static final String PEDIDO_TEMP_CLIENTE = "CLIENTE";
    protected static final String PEDIDO_TEMP_DATA = "DATA";
    protected static final String PEDIDO_TEMP_OBSERVACAO_COBRANCA = "OBSERVACAO_COBRANCA";
    protected static final String PEDIDO_TEMP_COD_TABELA_PRECO = "COD_TABELA_PRECO";
    protected static final String PEDIDO_TEMP_PERC_MARKUP_VENDA = "PERC_MARKUP_VENDA";

    protected static final String PEDIDO_PRODUTOS_ID = "ID";
    protected static final String PEDIDO_PRODUTOS_PRODUTO = "PRODUTO";
    /**
     * The trailing 1 here and on the embalagem and fracionado constants below is only in the
     * constant name, not in the column.
     */
    protected static final String PEDIDO_PRODUTOS_DESCRICAO1 = "DESCRICAO";
    protected static final String PEDIDO_PRODUTOS_DESCONTO = "DESCONTO";
    protected static final String PEDIDO_PRODUTOS_TOTAL_ITEM = "TOTAL_ITEM";
    protected static final String PEDIDO_PRODUTOS_DESC_ACRES_PRODUTO = "DESC_ACRES_PRODUTO";
    protected static final String PEDIDO_PRODUTOS_QUANTIDADE = "QUANTIDADE";
    protected static final String PEDIDO_PRODUTOS_PRECO_VENDA = "PRECO_VENDA";
    protected static final String PEDIDO_PRODUTOS_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    protected static final String PEDIDO_PRODUTOS_UND_EMBALAGEM = "UND_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_QTD_EMBALAGEM = "QTD_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_COD_EMBALAGEM1 = "COD_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_QTD_FRACIONADO1 = "QTD_FRACIONADO";
    protected static final String PEDIDO_PRODUTOS_COD_FRACIONADO1 = "COD_FRACIONADO";
    /**
     * Each PEDIDO_PRODUTOS_TEMP_ constant has the same value as its PEDIDO_PRODUTOS_ partner. A
     * column added or renamed in one item table needs the same change in the other.
     */
    protected static final String PEDIDO_PRODUTOS_TEMP_UND_EMBALAGEM = "UND_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_QTD_EMBALAGEM = "QTD_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_COD_EMBALAGEM1 = "COD_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_QTD_FRACIONADO1 = "QTD_FRACIONADO";
    protected static final String PEDIDO_PRODUTOS_TEMP_COD_FRACIONADO1 = "COD_FRACIONADO";
    protected static final String PEDIDO_PRODUTOS_TEMP_ID = "ID";
    protected static final String PEDIDO_PRODUTOS_TEMP_PRODUTO = "PRODUTO";
    protected static final String PEDIDO_PRODUTOS_TEMP_DESCRICAO1 = "DESCRICAO";
    protected static final String PEDIDO_PRODUTOS_TEMP_TOTAL_ITEM = "TOTAL_ITEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_PRECO_VENDA = "PRECO_VENDA";
    protected static final String PEDIDO_PRODUTOS_TEMP_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    protected static final String PEDIDO_PRODUTOS_TEMP_DESC_ACRES_PRODUTO = "DESC_ACRES_PRODUTO";
    protected static final String PEDIDO_PRODUTOS_TEMP_QUANTIDADE = "QUANTIDADE";
    protected static final String PEDIDO_PRODUTOS_TEMP_DESCONTO = "DESCONTO";
    protected static final String PEDIDO_PRODUTOS_TEMP_PRECO_TABELA = "PRECO_TABELA";
    protected static final String PEDIDO_PRODUTOS_TEMP_PRECO_TABELA_MARKUP = "PRECO_TABELA_MARKUP";

    protected static final String PEDIDO_PRODUTOS_TEMP_FLG_PROD_COMPOSTO = "FLG_PROD_COMPOSTO";
    protected static final String PEDIDO_PRODUTOS_TEMP_ID_PRODUTO_COMPOSICAO = "ID_PRODUTO_COMPOSICAO";
    protected static final String PEDIDO_PRODUTOS_TEMP_COD_PROD_COMPOSICAO = "COD_PROD_COMPOSICAO";
    protected static final String PEDIDO_PRODUTOS_FLG_PROD_COMPOSTO = "FLG_PROD_COMPOSTO";
    protected static final String PEDIDO_PRODUTOS_ID_PRODUTO_COMPOSICAO = "ID_PRODUTO_COMPOSICAO";
    protected static final String PEDIDO_PRODUTOS_COD_PROD_COMPOSICAO = "COD_PROD_COMPOSICAO";

    protected static final String PEDIDO_PRODUTOS_PRECO_TABELA = "PRECO_TABELA";
    protected static final String PEDIDO_PRODUTOS_PRECO_TABELA_MARKUP = "PRECO_TABELA_MARKUP";

    protected static final String PEDIDO_PRODUTOS_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    protected static final String PEDIDO_PRODUTOS_TEMP_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    protected static final String PEDIDO_PRODUTOS_CRED_DEB_VENDEDOR = "CRED_DEB_VENDEDOR";
    protected static final String PEDIDO_PRODUTOS_TEMP_CRED_DEB_VENDEDOR = "CRED_DEB_VENDEDOR";
    /**
     * Although it sits among the item columns, this belongs to a credit table and only shares the
     * generic name "CLIENTE" with PEDIDO_CLIENTE.
     */
    protected static final String CREDITO_TROCA_CLIENTE = "CLIENTE";
    protected static final String CREDITO_TROCA_VALOR = "VALOR";

    protected static final String PEDIDO_PRODUTOS_MARGEM_UTILIZADA = "MARGEM_UTILIZADA";
    protected static final String PEDIDO_PRODUTOS_TEMP_MARGEM_UTILIZADA = "MARGEM_UTILIZADA";

    protected static final String PEDIDO_PRODUTOS_QTD_TROCA = "QTD_TROCA";
    protected static final String PEDIDO_PRODUTOS_TEMP_QTD_TROCA = "QTD_TROCA";
    protected static final String PEDIDO_PRODUTOS_ITEM_PROMOCAO = "ITEM_PROMOCAO";
    protected static final String PEDIDO_PRODUTOS_TEMP_ITEM_PROMOCAO = "ITEM_PROMOCAO";
    /**
     * The "ANTERIOR" columns keep a second copy of a discount or surcharge value next to the
     * current one. Both must be written for the pair to stay consistent.
     */
    protected static final String PEDIDO_PRODUTOS_PERC_ANTERIOR_DESC_ACRESCIMO_PROD = "PERC_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_TEMP_PERC_ANTERIOR_DESC_ACRESCIMO_PROD = "PERC_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_VALOR_ANTERIOR_DESC_ACRESCIMO_PROD = "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_TEMP_VALOR_ANTERIOR_DESC_ACRESCIMO_PROD = "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = "VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = "VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM";

    protected static final String PEDIDO_PRODUTO_PROMOCAO_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_CODIGO_CHAVE = "CODIGO_CHAVE";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ID_CLUBE_PROMOCOES = "ID_CLUBE_PROMOCOES";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ORIGEM_CLUBE_PROMOCAO = "ORIGEM_CLUBE_PROMOCAO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_TIPO_PROMOCAO = "TIPO_PROMOCAO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_PROMOCAO_COND_PAGTO = "PROMOCAO_COND_PAGTO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_QTDE_ITENS = "QTDE_ITENS";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_PERCENTUAL_DESCONTO = "PERCENTUAL_DESCONTO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_VALOR_DESCONTO = "VALOR_DESCONTO";

    /**
     * The activator and benefit tables have an ID column. The PEDIDO_PRODUTO_PROMOCAO constants
     * above declare none.
     */
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ATIVADOR_ID = "ID";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ATIVADOR_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ATIVADOR_CODIGO_CHAVE = "CODIGO_CHAVE";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_ATIVADOR_QTDE_ITENS = "QTDE_ITENS";

    protected static final String PEDIDO_PRODUTO_PROMOCAO_BENEFICIO_ID = "ID";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_BENEFICIO_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_BENEFICIO_CODIGO_CHAVE = "CODIGO_CHAVE";
    protected static final String PEDIDO_PRODUTO_PROMOCAO_BENEFICIO_QTDE_ITENS = "QTDE_ITENS";

    /**
     * INTEGER PRIMARY KEY makes CODIGO an alias of SQLite's rowid. Inserting NULL gets the next
     * free number, and inserting an existing code fails unless a conflict rule such as REPLACE is
     * used.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO = "CREATE TABLE TABELA_PRECO(CODIGO INTEGER PRIMARY KEY, DESCRICAO TEXT, " +
            "TP_AJUSTE TEXT, AJUSTE_PERC REAL, DESC_MAX_PERC REAL, MARGEM_NEGOCIA_PERC REAL, INDICE_ARRED INTEGER, APLICACAO TEXT, RAMO_ATIVIDADE TEXT, STATUS TEXT)";

    /**
     * One row per (table, product) pair. A second insert for the same pair fails unless a conflict
     * rule is used. CODIGO_PRODUTO is TEXT, so codes compare as text: "01" and "1" are different
     * keys.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO_DIFERENCIADO = "CREATE TABLE TABELA_PRECO_DIFERENCIADO(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
            "PRECO_DIFERENCIADO REAL, DESCONTO_BLOQUEADO TEXT, " +
            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))";

    /**
     * Same composite key as the differentiated price table, with no other columns. Only the
     * presence of a pair is recorded here.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO_IGNORA = "CREATE TABLE TABELA_PRECO_IGNORA(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))";

    /**
     * No primary key or unique constraint, so repeated NCM/UF pairs are accepted. A lookup by NCM
     * and UF can return more than one row.
     */
    protected static final String CREATE_TABLE_TABELA_TIPI_UF = "CREATE TABLE TABELA_TIPI_UF(NCM TEXT, UF TEXT, ALQ_FCP REAL)";

    /**
     * CODIGO_UF is also a FEDERACOES_ column, and TABELA_PRECO_CODIGO is used by both. Both tables
     * must be renamed together to keep the names shared.
     */
    protected static final String MUNICIPIO_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String MUNICIPIO_CODIGO_UF = "CODIGO_UF";
    protected static final String MUNICIPIO_CODIGO_MUNICIPIO = "CODIGO_MUNICIPIO";

    protected static final String FEDERACOES_SIGLA_UF = "SIGLA_UF";
    protected static final String FEDERACOES_CODIGO_UF = "CODIGO_UF";
    /**
     * The trailing 1 is only in the constant name. The column is "ALQ_INTERESTADUAL".
     */
    protected static final String FEDERACOES_ALQ_INTERESTADUAL1 = "ALQ_INTERESTADUAL";
    protected static final String FEDERACOES_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String FEDERACOES_ALQ_INTERNA = "ALQ_INTERNA";
    protected static final String FEDERACOES_ALQ_FCP = "ALQ_FCP";

    /**
     * These column names are generic, and "NUMERO" also appears in the order tables, so queries
     * that join them must name the table explicitly.
     */
    protected static final String EMPRESA_CNPJ ="CNPJ";
    protected static final String EMPRESA_CHAVE ="CHAVE";
    protected static final String EMPRESA_RAZAOSOCIAL ="RAZAOSOCIAL";
    protected static final String EMPRESA_NOMEFANTASIA ="NOMEFANTASIA";
    protected static final String EMPRESA_ENDERECO ="ENDERECO";
    protected static final String EMPRESA_NUMERO ="NUMERO";
    protected static final String EMPRESA_BAIRRO ="BAIRRO";
    protected static final String EMPRESA_CIDADE ="CIDADE";
    protected static final String EMPRESA_ESTADO ="ESTADO";
    protected static final String EMPRESA_CEP ="CEP";
    protected static final String EMPRESA_TELEFONE ="TELEFONE";
    protected static final String EMPRESA_FAX ="FAX";
    protected static final String EMPRESA_SITE ="SITE";
    protected static final String EMPRESA_IE ="IE";

    //SubGrupo
    protected static final String CREATE_TABLE_SUBGRUPO = "CREATE TABLE SUBGRUPO(CODIGO TEXT PRIMARY KEY, DESCRICAO TEXT)";


    //endregion

}
