package br.com.zallario.emcforcavenda.DAL;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;

/**
 * SQLite helper for the sales-force database "ForcaVenda", with its table and column
 * name constants and the date format used for parsing.
 */
public class DatabaseForcaVenda extends SQLiteOpenHelper{

    /**
     * SimpleDateFormat keeps parse state in the instance, so this shared field must not be used by
     * two threads at once. The pattern uses the default locale and time zone, and matches the text
     * layout of SQLite's datetime() output.
     */
    protected final SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the context passed in for as long as this helper lives. Passing an Activity keeps that
     * Activity reachable until the helper is released.
     */
    protected Context context;
    
    /**
     * These constants are literal SQL identifiers, visible to subclasses and to the DAL package.
     * Changing a value alters the table or column queried, so existing databases need a matching
     * schema change.
     */
    protected static final String TABLE_CREDITO_TROCA = "CREDITO_TROCA";

    public DatabaseForcaVenda(Context context) {
        // The name is the database file name, so a new name opens a separate, empty database.
        // Raising the version from 84 runs onUpgrade on existing installs. Lowering it calls
        // onDowngrade, which throws by default. A null factory gives the default cursors.
        super(context, "ForcaVenda", null, 84);
        this.context = context;
    }

    /**
     * Column names used with TABLE_PROMOCAO_PRODUTOS. ORIGEM and ID_PROMOCAO also appear in
     * PROMOCAO_PRODUTOS_FORMA_PAGTO, so a query over both tables must qualify them.
     */
    protected static final String PROMOCAO_PRODUTOS_CODIGO_PARTICIPANTE = "CODIGO_PARTICIPANTE";
    protected static final String PROMOCAO_PRODUTOS_TIPO = "TIPO";
    protected static final String PROMOCAO_PRODUTOS_DETALHE_PROMOCAO = "DETALHE_PROMOCAO";
    protected static final String PROMOCAO_PRODUTOS_VIGENCIA_INICIO = "VIGENCIA_INICIO";
    protected static final String PROMOCAO_PRODUTOS_VIGENCIA_TERMINO = "VIGENCIA_TERMINO";
    protected static final String PROMOCAO_PRODUTOS_LIMITE_POR_CUPOM = "LIMITE_POR_CUPOM";
    protected static final String PROMOCAO_PRODUTOS_CONDICAO_PAGTO = "CONDICAO_PAGTO";
    protected static final String PROMOCAO_PRODUTOS_MIX_PRODUTOS = "MIX_PRODUTOS";
    protected static final String PROMOCAO_PRODUTOS_ORIGEM = "ORIGEM";
    protected static final String PROMOCAO_PRODUTOS_ID_PROMOCAO = "ID_PROMOCAO";
    protected static final String PROMOCAO_PRODUTOS_QTDE_COMPRA = "QTDE_COMPRA";
    protected static final String PROMOCAO_PRODUTOS_QTDE_PAGA = "QTDE_PAGA";
    protected static final String PROMOCAO_PRODUTOS_DESCONTO_VALOR = "DESCONTO_VALOR";
    protected static final String PROMOCAO_PRODUTOS_DESCONTO_PERC = "DESCONTO_PERC";
    protected static final String PROMOCAO_PRODUTOS_VALOR_PAGA = "VALOR_PAGA";
    protected static final String PROMOCAO_PRODUTOS_BENEFICIO_BONUS = "BENEFICIO_BONUS";
    protected static final String PROMOCAO_PRODUTOS_TITULO = "TITULO";
    protected static final String PROMOCAO_PRODUTOS_DESCRICAO = "DESCRICAO";
    protected static final String PROMOCAO_PRODUTOS_AUTOR = "AUTOR";
    protected static final String PROMOCAO_PRODUTOS_CODIGO_INTERNO_BENEFICIO = "CODIGO_INTERNO_BENEFICIO";
    protected static final String PROMOCAO_PRODUTOS_CODIGO_BARRAS_BENEFICIO = "CODIGO_BARRAS_BENEFICIO";
    protected static final String PROMOCAO_PRODUTOS_DESCONTO_PERC_BENEFICIO = "DESCONTO_PERC_BENEFICIO";
    protected static final String PROMOCAO_PRODUTOS_QTDE_BENEFICIO = "QTDE_BENEFICIO";

    protected static final String TABLE_SITUACAO_CREDITO = "SITUACAO_CREDITO";
    protected static final String SITUACAO_CREDITO_CODIGO_CLIENTE = "CODIGO_CLIENTE";
    protected static final String SITUACAO_CREDITO_LIBERAR_CLIENTE = "LIBERAR_CLIENTE";
    protected static final String SITUACAO_CREDITO_VALOR_LIMITE = "VALOR_LIMITE";
    protected static final String SITUACAO_CREDITO_VALOR_LIMITE_RESTANTE = "VALOR_LIMITE_RESTANTE";
    protected static final String SITUACAO_CREDITO_VALOR_DEBITO_VENCIDO = "VALOR_DEBITO_VENCIDO";
    protected static final String SITUACAO_CREDITO_VALOR_DEBITO_REAJUSTADO = "VALOR_DEBITO_REAJUSTADO";
    protected static final String SITUACAO_CREDITO_DATA_DEBITO_MAIS_ANTIGO = "DATA_DEBITO_MAIS_ANTIGO";
    protected static final String SITUACAO_CREDITO_VALOR_CONTAS_A_VENCER = "VALOR_CONTAS_A_VENCER";
    protected static final String SITUACAO_CREDITO_VALOR_CHEQUE_PRE = "VALOR_CHEQUE_PRE";
    protected static final String SITUACAO_CREDITO_VALOR_CHEQUE_PRE_ATRASADO = "VALOR_CHEQUE_PRE_ATRASADO";
    protected static final String SITUACAO_CREDITO_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";

    protected static final String TABLE_CONTROLE_SINC_AUTO = "CONTROLE_SINC_AUTO";

    /**
     * RTV_CODIGO is the same column name here and in the ROTA_VEND_DET_ group below. A query over
     * both tables must qualify it with the table name, or SQLite reports an ambiguous column.
     */
    protected static final String ROTA_VEND_VND_CODIGO = "VND_CODIGO";
    protected static final String ROTA_VEND_RTV_CODIGO = "RTV_CODIGO";
    protected static final String ROTA_VEND_RTV_DESCRICAO = "RTV_DESCRICAO";
    protected static final String ROTA_VEND_RTV_STATUS = "RTV_STATUS";
    protected static final String ROTA_VEND_RTV_DATA_INICIO = "RTV_DATA_INICIO";
    protected static final String ROTA_VEND_RTV_DATA_FIM = "RTV_DATA_FIM";
    /**
     * The value is matched exactly against the schema, so its spelling must stay as it is unless
     * the column itself is renamed.
     */
    protected static final String ROTA_VEND_RTV_DATA_CRICAO = "RTV_DATA_CRICAO";
    protected static final String ROTA_VEND_RTV_DATA_ALTERACAO = "RTV_DATA_ALTERACAO";
    protected static final String ROTA_VEND_RTV_DOMINGO = "RTV_DOMINGO";
    protected static final String ROTA_VEND_RTV_SABADO = "RTV_SABADO";

    protected static final String ROTA_VEND_DET_RVD_CODIGO = "RVD_CODIGO";
    protected static final String ROTA_VEND_DET_RTV_CODIGO = "RTV_CODIGO";
    protected static final String ROTA_VEND_DET_CLI_CODIGO = "CLI_CODIGO";
    protected static final String ROTA_VEND_DET_RVD_ORDENACAO = "RVD_ORDENACAO";
    protected static final String ROTA_VEND_DET_RVD_STATUS = "RVD_STATUS";
    protected static final String ROTA_VEND_DET_RVD_DATA = "RVD_DATA";

    protected static final String TABLE_FEDERACOES = "FEDERACOES";

    protected static final String TABLE_MUNICIPIO = "MUNICIPIO";

    protected static final String TABLE_HISTORICO_PEDIDOS = "HISTORICO_PEDIDOS";

    protected static final String TABLE_PROTOCOLO_ST_CEST = "PROTOCOLO_ST_CEST";
    /**
     * CODIGO_PROTOCOLO_ST is also a column of PROTOCOLO_ST_UF, so a query over both tables must
     * qualify it.
     */
    protected static final String PROTOCOLO_ST_CEST_CODIGO_PROTOCOLO_ST = "CODIGO_PROTOCOLO_ST";
    protected static final String PROTOCOLO_ST_CEST_COD_CEST = "COD_CEST";
    protected static final String PROTOCOLO_ST_CEST_MVA = "MVA";
    protected static final String PROTOCOLO_ST_CEST_REDUCAO_BASE = "REDUCAO_BASE";
    /**
     * The trailing 1 exists only in the Java name; the column is ALQ_ST.
     */
    protected static final String PROTOCOLO_ST_CEST_ALQ_ST1 = "ALQ_ST";
    protected static final String PROTOCOLO_ST_CEST_ANEXO_CEST = "ANEXO_CEST";

    protected static final String TABLE_PROTOCOLO_ST_UF = "PROTOCOLO_ST_UF";
    protected static final String PROTOCOLO_ST_UF_CODIGO_PROTOCOLO_ST = "CODIGO_PROTOCOLO_ST";
    protected static final String PROTOCOLO_ST_UF_UF = "UF";

    protected static final String TABLE_MOTIVO_NAO_VENDA = "MOTIVO_NAO_VENDA";

    protected static final String TABLE_MSG_POCKET = "MSG_POCKET";

    protected static final String TABLE_PEDIDO_PRODUTOS_TEMP = "PEDIDO_PRODUTOS_TEMP";

    protected static final String PEDIDO_VALOR_DESC_ACRES_ENTRADA = "VALOR_DESC_ACRES_ENTRADA";
    protected static final String PEDIDO_VALOR_DESC_ACRESCIMO = "VALOR_DESC_ACRESCIMO";
    protected static final String PEDIDO_VLR_DESC_ACRES_AJUSTE_PAGTO = "VLR_DESC_ACRES_AJUSTE_PAGTO";
    protected static final String PEDIDO_VALOR_DESC_ACRES_FIN_PED = "VALOR_DESC_ACRES_FIN_PED";
    protected static final String PEDIDO_TOTAL = "TOTAL";
    protected static final String PEDIDO_TIPO_PEDIDO = "TIPO_PEDIDO";
    protected static final String PEDIDO_VENDEDOR = "VENDEDOR";
    protected static final String PEDIDO_VALOR_FORMA1 = "VALOR_FORMA1";
    protected static final String PEDIDO_VALOR_FORMA2 = "VALOR_FORMA2";
    protected static final String PEDIDO_VALOR_DESC_ACRES_FORMA1 = "VALOR_DESC_ACRES_FORMA1";
    protected static final String PEDIDO_VALOR_DESC_ACRES_FORMA2 = "VALOR_DESC_ACRES_FORMA2";
    protected static final String PEDIDO_VALOR_ANTERIOR_DESC_ACR = "VALOR_ANTERIOR_DESC_ACR";
    protected static final String PEDIDO_VALOR_DEB_CRED_DESC_ACR = "VALOR_DEB_CRED_DESC_ACR";

    protected static final String TABLE_TABELA_TIPI_UF = "TABELA_TIPI_UF";

    protected static final String TABLE_TABELA_PRECO_DIFERENCIADO = "TABELA_PRECO_DIFERENCIADO";
    /**
     * CODIGO_PRODUTO and CODIGO_TABELA have the same names in TABELA_PRECO_IGNORA, so they must be
     * qualified when both tables are read together.
     */
    protected static final String TABELA_PRECO_DIFERENCIADO_CODIGO_PRODUTO = "CODIGO_PRODUTO";
    protected static final String TABELA_PRECO_DIFERENCIADO_CODIGO_TABELA = "CODIGO_TABELA";
    protected static final String TABELA_PRECO_DIFERENCIADO_PRECO_DIFERENCIADO = "PRECO_DIFERENCIADO";
    protected static final String TABELA_PRECO_DIFERENCIADO_DESCONTO_BLOQUEADO = "DESCONTO_BLOQUEADO";

    protected static final String TABLE_TABELA_PRECO_IGNORA = "TABELA_PRECO_IGNORA";
    protected static final String TABELA_PRECO_IGNORA_CODIGO_TABELA = "CODIGO_TABELA";
    protected static final String TABELA_PRECO_IGNORA_CODIGO_PRODUTO = "CODIGO_PRODUTO";

    protected static final String TABLE_EMPRESA = "EMPRESA";
    protected static final String TABLE_PEDIDO_PRODUTO_PROMOCAO = "PEDIDO_PRODUTO_PROMOCAO";
    protected static final String TABLE_PEDIDO_PRODUTO_PROMOCAO_ATIVADOR = "PEDIDO_PRODUTO_PROMOCAO_ATIVADOR";
    protected static final String TABLE_PEDIDO_PRODUTO_PROMOCAO_BENEFICIO = "PEDIDO_PRODUTO_PROMOCAO_BENEFICIO";

    protected static final String TABLE_CLIENTES = "CLIENTES";
    protected static final String TABLE_CLIENTES_EDIT = "CLIENTES_EDIT";
    protected static final String TABLE_CONFIGURACAO = "CONFIGURACAO";
    protected static final String TABLE_TABELA_PRECO = "TABELA_PRECO";
    protected static final String TABLE_ROTEIRO = "ROTEIRO";
    protected static final String TABLE_GRUPO = "GRUPO";
    protected static final String TABLE_SUBGRUPO = "SUBGRUPO";
    protected static final String SUBGRUPO_CODIGO = "CODIGO";
    protected static final String SUBGRUPO_DESCRICAO = "DESCRICAO";
    protected static final String TABLE_SEGMENTO = "SEGMENTO";
    protected static final String SEGMENTO_CODIGO = "CODIGO";
    /**
     * The column has the same name as its table, so a qualified reference reads SEGMENTO.SEGMENTO.
     */
    protected static final String SEGMENTO_SEGMENTO = "SEGMENTO";
    protected static final String TABLE_PRODUTO = "PRODUTO";
    /**
     * CODIGO is the key name in several tables here, including SUBGRUPO, SEGMENTO,
     * PRODUTO_ALTERNATIVO, TABELA_PRECO and ROTEIRO. Any query over more than one of them must
     * qualify it.
     */
    protected static final String PRODUTO_CODIGO = "CODIGO";
    protected static final String PRODUTO_DESCRICAO = "DESCRICAO";
    protected static final String PRODUTO_UNIDADE = "UNIDADE";
    protected static final String PRODUTO_PRECOCUSTO = "PRECOCUSTO";
    protected static final String PRODUTO_TP_AJUSTE_COMPOSICAO = "TP_AJUSTE_COMPOSICAO";
    protected static final String PRODUTO_CSOSN = "CSOSN";
    /**
     * The trailing 1 exists only in the Java name; the column is CODIGO_SIMILAR. The same holds
     * for the other constants ending in 1 in this block.
     */
    protected static final String PRODUTO_CODIGO_SIMILAR1 = "CODIGO_SIMILAR";
    protected static final String PRODUTO_GRUPO = "GRUPO";
    protected static final String PRODUTO_FABRICA = "FABRICA";
    protected static final String PRODUTO_EMBALAGEM = "EMBALAGEM";
    protected static final String PRODUTO_APLICACAO = "APLICACAO";
    protected static final String PRODUTO_PROMOCAO = "PROMOCAO";
    protected static final String PRODUTO_PRECOVENDA = "PRECOVENDA";
    protected static final String PRODUTO_DESCONTO = "DESCONTO";
    protected static final String PRODUTO_VENDIDO_MES = "VENDIDO_MES";
    protected static final String PRODUTO_RESERVA = "RESERVA";
    protected static final String PRODUTO_CONTROLA_LOTE1 = "CONTROLA_LOTE";
    protected static final String PRODUTO_ALIQUOTA_IPI = "ALIQUOTA_IPI";
    protected static final String PRODUTO_CST_SAIDA = "CST_SAIDA";
    protected static final String PRODUTO_TAXA_REDUCAO_SAIDA = "TAXA_REDUCAO_SAIDA";
    /**
     * CODIGO_FRACAO is also a column of PRODUTO_FRACAO and PRODUTO_FAVORITO, so a query over more
     * than one of these tables must qualify it.
     */
    protected static final String PRODUTO_CODIGO_FRACAO = "CODIGO_FRACAO";
    protected static final String PRODUTO_QTDE_FRACAO = "QTDE_FRACAO";
    protected static final String PRODUTO_QUANTIDADE = "QUANTIDADE";
    protected static final String PRODUTO_CODIGO_EXIBICAO = "CODIGO_EXIBICAO";
    protected static final String PRODUTO_PRODUTO_NOVO = "PRODUTO_NOVO";
    protected static final String PRODUTO_CUSTOS_OPERA_SEBRAE1 = "CUSTOS_OPERA_SEBRAE";
    protected static final String PRODUTO_TRIB_ESTADUAL_SEBRAE = "TRIB_ESTADUAL_SEBRAE";
    protected static final String PRODUTO_TRIB_FEDERAL_SEBRAE = "TRIB_FEDERAL_SEBRAE";
    /**
     * These PRODUTO_ALTERNATIVO_ names are declared among the PRODUTO_ constants. CODIGO and
     * UNIDADE carry the same text as PRODUTO_CODIGO and PRODUTO_UNIDADE.
     */
    protected static final String PRODUTO_ALTERNATIVO_CODIGO = "CODIGO";
    protected static final String PRODUTO_ALTERNATIVO_ALTERNATIVO1 = "ALTERNATIVO";
    protected static final String PRODUTO_ALTERNATIVO_QTDADE_ITENS = "QTDADE_ITENS";
    protected static final String PRODUTO_ALTERNATIVO_TIPO = "TIPO";
    protected static final String PRODUTO_ALTERNATIVO_UNIDADE = "UNIDADE";
    protected static final String PRODUTO_ALTERNATIVO_GTIN_PADRAO = "GTIN_PADRAO";
    protected static final String PRODUTO_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    protected static final String PRODUTO_QTD_EMBALAGEM = "QTD_EMBALAGEM";
    protected static final String PRODUTO_COD_EMBALAGEM1 = "COD_EMBALAGEM";
    protected static final String PRODUTO_UND_EMBALAGEM = "UND_EMBALAGEM";
    protected static final String PRODUTO_PRODUTO_COMPOSTO = "PRODUTO_COMPOSTO";
    protected static final String PRODUTO_PREV_ENTREGA_FORNECEDOR = "PREV_ENTREGA_FORNECEDOR";
    protected static final String PRODUTO_COD_CEST = "COD_CEST";
    protected static final String PRODUTO_DESCRICAO_DETALHADA = "DESCRICAO_DETALHADA";
    protected static final String PRODUTO_TAXA_ICMS_SUBS = "TAXA_ICMS_SUBS";
    protected static final String PRODUTO_MARGEM_LUCRO_SUBS = "MARGEM_LUCRO_SUBS";
    protected static final String PRODUTO_PRECO_VENDA_ATACADO = "PRECO_VENDA_ATACADO";
    protected static final String PRODUTO_ALIQUOTA_REDUZIDA = "ALIQUOTA_REDUZIDA";
    protected static final String PRODUTO_POSICAO_FISCAL = "POSICAO_FISCAL";
    protected static final String PRODUTO_ALIQUOTA_ICMS = "ALIQUOTA_ICMS";
    protected static final String PRODUTO_CLASSE_IPI = "CLASSE_IPI";

    protected static final String TABLE_PEDIDO = "PEDIDO";
    protected static final String TABLE_PEDIDO_TEMP = "PEDIDO_TEMP";
    protected static final String TABLE_PEDIDO_PRODUTOS = "PEDIDO_PRODUTOS";

    protected static final String TABLE_PAGAMENTO = "PAGAMENTO";
    protected static final String TABLE_EQUIPAMENTOS = "EQUIPAMENTOS";
    protected static final String TABLE_PROMOCAO_PRODUTOS = "PROMOCAO_PRODUTOS";
    protected static final String TABLE_PROMOCAO_PRODUTOS_FORMA_PAGTO = "PROMOCAO_PRODUTOS_FORMA_PAGTO";
    /**
     * ORIGEM and ID_PROMOCAO repeat the names used in PROMOCAO_PRODUTOS.
     */
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_CODIGO_CONDICAO_PAGTO = "CODIGO_CONDICAO_PAGTO";
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_ORIGEM = "ORIGEM";
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_ID_PROMOCAO = "ID_PROMOCAO";
    protected static final String TABLE_PRODUTO_FRACAO = "PRODUTO_FRACAO";
    protected static final String PRODUTO_FRACAO_CODIGO_FRACAO = "CODIGO_FRACAO";
    protected static final String PRODUTO_FRACAO_CODIGO_PRODUTO = "CODIGO_PRODUTO";
    protected static final String PRODUTO_FRACAO_DESCRICAO = "DESCRICAO";
    protected static final String PRODUTO_FRACAO_FRACAO = "FRACAO";
    protected static final String PRODUTO_FRACAO_PRECO = "PRECO";

    protected static final String TABLE_PRODUTO_ALTERNATIVO = "PRODUTO_ALTERNATIVO";

    protected static final String TABLE_PARAMETROS_FORCA_VENDA = "PARAMETROS_FORCA_VENDA";

    protected static final String TABLE_PRODUTO_FAVORITO = "PRODUTO_FAVORITO";
    protected static final String PRODUTO_FAVORITO_CODIGO = "CODIGO";
    protected static final String PRODUTO_FAVORITO_CODIGO_FRACAO = "CODIGO_FRACAO";
    protected static final String PRODUTO_FAVORITO_VALOR_VENDA_TABELA = "VALOR_VENDA_TABELA";

    protected static final String TABLE_PARAMETROS_VENDA = "PARAMETROS_VENDA";

    protected static final String TABLE_PARAMETROS_IMPRESSAO = "PARAMETROS_IMPRESSAO";

    /**
     * Columns for TABLE_TABELA_TIPI_UF, which is declared further up.
     */
    protected static final String TABELA_TIPI_UF_UF = "UF";
    protected static final String TABELA_TIPI_UF_NCM = "NCM";
    protected static final String TABELA_TIPI_UF_ALQ_FCP = "ALQ_FCP";

    /**
     * CODIGO, DESCRICAO and APLICACAO repeat column names used by PRODUTO and other tables, so a
     * query over more than one of them must qualify them.
     */
    protected static final String TABELA_PRECO_AJUSTE_PERC = "AJUSTE_PERC";
    protected static final String TABELA_PRECO_CODIGO = "CODIGO";
    protected static final String TABELA_PRECO_DESCRICAO = "DESCRICAO";
    protected static final String TABELA_PRECO_TP_AJUSTE = "TP_AJUSTE";
    protected static final String TABELA_PRECO_MARGEM_NEGOCIA_PERC = "MARGEM_NEGOCIA_PERC";
    protected static final String TABELA_PRECO_INDICE_ARRED = "INDICE_ARRED";
    protected static final String TABELA_PRECO_STATUS = "STATUS";
    protected static final String TABELA_PRECO_DESC_MAX_PERC = "DESC_MAX_PERC";
    protected static final String TABELA_PRECO_APLICACAO = "APLICACAO";
    protected static final String TABELA_PRECO_RAMO_ATIVIDADE = "RAMO_ATIVIDADE";

    protected static final String TABLE_PRODUTO_COMPOSICAO = "PRODUTO_COMPOSICAO";
    protected static final String PRODUTO_COMPOSICAO_PRODUTO_PRINCIPAL = "PRODUTO_PRINCIPAL";
    /**
     * This column has the same name as its table, PRODUTO_COMPOSICAO.
     */
    protected static final String PRODUTO_COMPOSICAO_PRODUTO_COMPOSICAO = "PRODUTO_COMPOSICAO";
    protected static final String PRODUTO_COMPOSICAO_QTDADE = "QTDADE";
    protected static final String PRODUTO_COMPOSICAO_PRECO_UNITARIO = "PRECO_UNITARIO";
    /**
     * This constant uses the PRODUTO_ prefix even though it is declared with the
     * PRODUTO_COMPOSICAO_ columns.
     */
    protected static final String PRODUTO_DESCONTO_COMPOSICAO = "DESCONTO_COMPOSICAO";
    
    protected static final String TABLE_ROTA_VENDEDOR = "ROTA_VENDEDOR";
    protected static final String TABLE_ROTA_VENDEDOR_DETALHES = "ROTA_VENDEDOR_DETALHES";
    protected static final String TABLE_EMAILS_ENVIADOS_CLIENTES = "EMAILS_ENVIADOS_CLIENTES";

    protected static final String ROTEIRO_CODIGO = "CODIGO";
    protected static final String ROTEIRO_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
}
