/*
 * Defines the schema of the local SQLite store as column-name constants and CREATE strings, builds
 * it on a fresh file and brings older files up to DATABASE_VERSION one step at a time. The helper
 * opens the file only on the first getWritableDatabase or getReadableDatabase call. A missing file
 * then goes through onCreate, which runs CriarTabela, and a file with a lower stored version goes
 * through onUpgrade. CriarTabela runs its own SQL literals rather than the CREATE_TABLE constants,
 * and each onUpgrade step adds to older files what those literals already contain, so the two
 * paths are kept in step by hand. ExecuteSQLBlock and ExecuteQuery1 run SQL text supplied by
 * callers, and DeleteBancoDados removes the whole file through the Context kept by the
 * constructor.
 */
package br.com.zallario.emcforcavenda.DAL;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import java.text.SimpleDateFormat;
import android.database.sqlite.SQLiteDatabase;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import java.util.List;

/**
 * Holds the column names and table definitions of the local SQLite store. The constants are
 * protected so that classes extending this helper build their queries from the same strings the
 * tables were created with. SQLiteOpenHelper runs table creation only once per database file.
 * Changing a value therefore changes the column only in newly created databases, while existing
 * files keep the old name and queries built from the new value no longer match.
 *
 * Holds the database name, version, column names and CREATE statements as protected constants, so
 * subclasses in this package can build their SQL from them. Many tables use the same column
 * string, such as "CODIGO", "NUMERO" or "DESCRICAO", so a join must qualify those columns with the
 * table name.
 *
 * SQLite helper for the sales-force database "ForcaVenda", with its table and column
 * name constants and the date format used for parsing.
 *
 * Schema of the local sales database, kept on the device and opened through SQLiteOpenHelper. The
 * helper calls onCreate only when the database file is first created. Edits to the statements
 * below therefore reach fresh installs only; a database that already exists keeps the tables it
 * was created with.
 */
public class DatabaseForcaVenda extends SQLiteOpenHelper {

    //Colunas de configuração
    protected static final String CONFIGURACAO_ID = "ID";
    /**
     * CONFIGURACAO names are matched against the table by text only. A fresh table comes from the
     * literal in CriarTabela, not from CREATE_TABLE_CONFIGURACAO. Renaming or adding a column
     * therefore means changing that literal and also adding an onUpgrade step for files that
     * already exist.
     */
    protected static final String CONFIGURACAO_WEB_SERVICE = "WEB_SERVICE";
    /**
     * Neither CONFIGURACAO definition in this class has this column. The only SQL here that names
     * it is the step for versions below 32, which copies it as text into COD_EQUIPAMENTO.
     */
    protected static final String CONFIGURACAO_COD_POCKET1 = "COD_POCKET";
    protected static final String CONFIGURACAO_VERSAO = "VERSAO";
    protected static final String CONFIGURACAO_NUM_DEL_PED_ENVIADO = "NUM_DEL_PED_ENVIADO";
    /**
     * Same text as the DATA_ATUALIZACAO columns of CLIENTES and SITUACAO_CREDITO; all three are
     * declared DATETIME, so a query over two of these tables must qualify the name.
     */
    protected static final String CONFIGURACAO_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";
    protected static final String CONFIGURACAO_TIPO_DESCONTO = "TIPO_DESCONTO";
    protected static final String CONFIGURACAO_FLG_IMPRESSAO = "FLG_IMPRESSAO";
    protected static final String CONFIGURACAO_FLG_DESCONTO = "FLG_DESCONTO";
    protected static final String CONFIGURACAO_VLR_DESC_MAXIMO = "VLR_DESC_MAXIMO";
    protected static final String CONFIGURACAO_VLR_DESC_GERAL = "VLR_DESC_GERAL";
    protected static final String CONFIGURACAO_ULT_VERSAO_LIB_MOBILE = "ULT_VERSAO_LIB_MOBILE";
    protected static final String CONFIGURACAO_NOME_VENDEDOR = "NOME_VENDEDOR";
    /**
     * Same text as CLIENTES_CODIGO_VENDEDOR, and TEXT in both tables, while PEDIDO keeps its
     * seller in a column named VENDEDOR instead.
     */
    protected static final String CONFIGURACAO_CODIGO_VENDEDOR = "CODIGO_VENDEDOR";
    protected static final String CONFIGURACAO_TELEFONE = "TELEFONE";
    /**
     * The trailing 1 is in the constant name only; the column text has none. Older files gain this
     * INTEGER column in the step for versions below 47, together with PERMITIR_ORCAMENTO and
     * DIAS_VALIDADE_ORCAMENTO.
     */
    protected static final String CONFIGURACAO_DIAS_CANCELAR_ORCAMENTO1 = "DIAS_CANCELAR_ORCAMENTO";
    protected static final String CONFIGURACAO_SENHA = "SENHA";
    protected static final String CONFIGURACAO_DIAS_VALIDADE_ORCAMENTO = "DIAS_VALIDADE_ORCAMENTO";
    /**
     * Added as INTEGER by the step for versions below 25; as elsewhere, the trailing 1 belongs
     * only to the constant name.
     */
    protected static final String CONFIGURACAO_TOLERANCIA_DIAS_JUROS1 = "TOLERANCIA_DIAS_JUROS";
    protected static final String CONFIGURACAO_FLG_TODOS_CLIENTES = "FLG_TODOS_CLIENTES";
    /**
     * Declared REAL. Older files gain it in the step for versions below 29, which also adds
     * PREV_ENTREGA_FORNECEDOR and VENDIDO_MES to PRODUTO.
     */
    protected static final String CONFIGURACAO_META_MENSAL = "META_MENSAL";
    /**
     * This column and VALIDAR_PENDENCIAS_APROV_AUTO come from one try block in the step for
     * versions below 37, so if this ALTER throws, the second column is not added in that run.
     */
    protected static final String CONFIGURACAO_APROV_PEDIDO_AUTO = "APROV_PEDIDO_AUTO";
    protected static final String CONFIGURACAO_VALIDAR_PENDENCIAS_APROV_AUTO = "VALIDAR_PENDENCIAS_APROV_AUTO";
    /**
     * Both lucratividade columns are REAL and are added by the step for versions below 13,
     * REDUZIDA first, which matches their order in the fresh table.
     */
    protected static final String CONFIGURACAO_FAIXA_LUCRATIVIDADE_IDEAL = "FAIXA_LUCRATIVIDADE_IDEAL";
    protected static final String CONFIGURACAO_FAIXA_LUCRATIVIDADE_REDUZIDA = "FAIXA_LUCRATIVIDADE_REDUZIDA";
    /**
     * TRIB_IRPJ, IMP_IRPJ, TRIB_CSLL and IMP_CSLL, all REAL, plus OPCAO_IMPOSTO, are added to
     * older files by the step for versions below 49. That step runs its three PRODUTO ALTERs first
     * in the same try.
     */
    protected static final String CONFIGURACAO_TRIB_IRPJ = "TRIB_IRPJ";
    protected static final String CONFIGURACAO_IMP_IRPJ = "IMP_IRPJ";
    protected static final String CONFIGURACAO_TRIB_CSLL = "TRIB_CSLL";
    /**
     * Constant name ends in 1, column text does not; added by the step for versions below 49.
     */
    protected static final String CONFIGURACAO_IMP_CSLL1 = "IMP_CSLL";
    /**
     * Added by the step for versions below 83. In a fresh table this is the last column. In an
     * upgraded file it sits before PESQUISA_CLI_DINAMICA, which the step for 84 appends after it.
     */
    protected static final String CONFIGURACAO_CONTRIBUINTE_IPI = "CONTRIBUINTE_IPI";
    /**
     * INTEGER, added by the step for versions below 41. It shares a try with the PRODUTO
     * ALIQUOTA_IPI ALTER that runs before it, so a failure there leaves this column out.
     */
    protected static final String CONFIGURACAO_IMPOSTO_CRT = "IMPOSTO_CRT";
    /**
     * Added as TEXT by the step for versions below 47, first of the three orcamento columns.
     */
    protected static final String CONFIGURACAO_PERMITIR_ORCAMENTO = "PERMITIR_ORCAMENTO";
    /**
     * This and the next two BLOQ_VENDA columns are added together by the step for versions below
     * 61 inside one try, in this order.
     */
    protected static final String CONFIGURACAO_BLOQ_VENDA_SEM_ESTOQUE = "BLOQ_VENDA_SEM_ESTOQUE";
    protected static final String CONFIGURACAO_BLOQ_VENDA_ACIMA_LIM_CRED = "BLOQ_VENDA_ACIMA_LIM_CRED";
    protected static final String CONFIGURACAO_BLOQ_VENDA_PRAZO_DEBITO = "BLOQ_VENDA_PRAZO_DEBITO";
    /**
     * Declared TEXT next to SENHA and SELECAO_WEBSERVICE; no onUpgrade step adds these three, so
     * files older than the first step must already have them.
     */
    protected static final String CONFIGURACAO_WEB_SERVICE2 = "WEB_SERVICE2";
    protected static final String CONFIGURACAO_SELECAO_WEBSERVICE = "SELECAO_WEBSERVICE";
    /**
     * Added by the step for versions below 30; the 1 is only in the constant name.
     */
    protected static final String CONFIGURACAO_LANCAMENTO_PROD_RAPIDO1 = "LANCAMENTO_PROD_RAPIDO";
    /**
     * Added by the step for versions below 80, which has no try, so a failing ALTER there rolls
     * back the whole upgrade.
     */
    protected static final String CONFIGURACAO_VERSAO_WS = "VERSAO_WS";
    protected static final String CONFIGURACAO_FLG_MANTER_FILTRO_PROD = "FLG_MANTER_FILTRO_PROD";
    /**
     * REAL, added with FLG_CONTROLE_COBRANCA by the step for versions below 11.
     */
    protected static final String CONFIGURACAO_PERC_MARKUP_DEFINIDO_VENDEDOR = "PERC_MARKUP_DEFINIDO_VENDEDOR";
    /**
     * TEXT, added by the step for versions below 49 after the IRPJ and CSLL columns' sibling
     * ALTERs.
     */
    protected static final String CONFIGURACAO_OPCAO_IMPOSTO = "OPCAO_IMPOSTO";
    /**
     * Added by the step for versions below 33; the related bobina, endereco and separacao columns
     * come in the steps for 67, 74 and 78.
     */
    protected static final String CONFIGURACAO_IMPRESSORA_BT = "IMPRESSORA_BT";
    /**
     * TEXT column added by the step for versions below 32, which in the same step fills it from
     * COD_POCKET with CAST AS TEXT.
     */
    protected static final String CONFIGURACAO_COD_EQUIPAMENTO = "COD_EQUIPAMENTO";
    /**
     * The four AG_INT columns are added together by the step for versions below 65. Only
     * AG_INT_QTD_CLIENTE_VISUALIZAR is INTEGER; the other three are TEXT.
     */
    protected static final String CONFIGURACAO_AG_INT_VISUALIZAR_PROX_DIAS = "AG_INT_VISUALIZAR_PROX_DIAS";
    protected static final String CONFIGURACAO_AG_INT_QTD_CLIENTE_VISUALIZAR = "AG_INT_QTD_CLIENTE_VISUALIZAR";
    protected static final String CONFIGURACAO_AG_INT_VENDAS_FORA_AGENDA = "AG_INT_VENDAS_FORA_AGENDA";
    protected static final String CONFIGURACAO_AG_INT_VENDA_SOMENTE_SEQ = "AG_INT_VENDA_SOMENTE_SEQ";
    /**
     * REAL, added with FLG_EXIBIR_DEB_CRED_VENDA by the step for versions below 8.
     */
    protected static final String CONFIGURACAO_PERC_MARKUP_MAX_VENDA = "PERC_MARKUP_MAX_VENDA";
    /**
     * The four DATA_ALTERACAO columns are DATETIME; none of them is added by any onUpgrade step.
     */
    protected static final String CONFIGURACAO_DATA_ALTERACAO_CLIENTE = "DATA_ALTERACAO_CLIENTE";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_PRODUTO = "DATA_ALTERACAO_PRODUTO";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_FORMA_PAGAMENTO = "DATA_ALTERACAO_FORMA_PAGAMENTO";
    protected static final String CONFIGURACAO_DATA_ALTERACAO_SITUACAO_CREDITO = "DATA_ALTERACAO_SITUACAO_CREDITO";
    /**
     * The only column in this schema declared BLOB; Cursor.getBlob returns its bytes, and a NULL
     * value comes back as null.
     */
    protected static final String CONFIGURACAO_IMG_LOGO = "IMG_LOGO";
    /**
     * Added by the step for versions below 82, which has no try.
     */
    protected static final String CONFIGURACAO_PESQUISA_PROD_DINAMICA = "PESQUISA_PROD_DINAMICA";
    /**
     * Added by the step for versions below 84, the newest step; it must stay in step with
     * DATABASE_VERSION.
     */
    protected static final String CONFIGURACAO_PESQUISA_CLI_DINAMICA = "PESQUISA_CLI_DINAMICA";
    /**
     * Declared INTEGER here, while PEDIDO.NUMERO and PEDIDO_TEMP.NUMERO are TEXT primary keys, so
     * an order number built from this value is compared as text once stored there.
     */
    protected static final String CONFIGURACAO_ULT_NUMERO_PEDIDO = "ULT_NUMERO_PEDIDO";
    /**
     * Added by the step for versions below 71 along with the devolucao and troca livre columns, in
     * one try.
     */
    protected static final String CONFIGURACAO_PERMITIR_BONIFICACAO = "PERMITIR_BONIFICACAO";
    /**
     * Added alone by the step for versions below 69.
     */
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_TROCA = "PERMITIR_REALIZAR_TROCA";
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_DEVOLUCAO = "PERMITIR_REALIZAR_DEVOLUCAO";
    protected static final String CONFIGURACAO_PERMITIR_REALIZAR_TROCA_LIVRE = "PERMITIR_REALIZAR_TROCA_LIVRE";
    /**
     * Added by the step for versions below 8 as TEXT.
     */
    protected static final String CONFIGURACAO_FLG_EXIBIR_DEB_CRED_VENDA = "FLG_EXIBIR_DEB_CRED_VENDA";
    /**
     * The three HORA_SINC columns are TEXT and come from one try in the step for versions below
     * 45.
     */
    protected static final String CONFIGURACAO_HORA_SINC_01 = "HORA_SINC_01";
    protected static final String CONFIGURACAO_HORA_SINC_02 = "HORA_SINC_02";
    protected static final String CONFIGURACAO_HORA_SINC_03 = "HORA_SINC_03";
    /**
     * Added by the step for versions below 63.
     */
    protected static final String CONFIGURACAO_BLOQ_EDIT_DADOS_CONSULTA_CNPJ = "BLOQ_EDIT_DADOS_CONSULTA_CNPJ";

    /**
     * Added by the step for versions below 11, after PERC_MARKUP_DEFINIDO_VENDEDOR.
     */
    protected static final String CONFIGURACAO_FLG_CONTROLE_COBRANCA = "FLG_CONTROLE_COBRANCA";
    protected static final String CONFIGURACAO_FLG_CADASTRO = "FLG_CADASTRO";
    /**
     * Added by the step for versions below 34; the column text has no trailing 1.
     */
    protected static final String CONFIGURACAO_VALIDAR_FORMAS_CLIENTE1 = "VALIDAR_FORMAS_CLIENTE";
    protected static final String CONFIGURACAO_FLG_PAGAMENTO = "FLG_PAGAMENTO";
    /**
     * Added by the step for versions below 78, the first step with no try around it.
     */
    protected static final String CONFIGURACAO_IMPRESSORA_BT_SEP_PRODUTOS = "IMPRESSORA_BT_SEP_PRODUTOS";
    /**
     * Added by the step for versions below 67.
     */
    protected static final String CONFIGURACAO_IMPRESSORA_BT_TAM_BOBINA = "IMPRESSORA_BT_TAM_BOBINA";
    /**
     * Added by the step for versions below 74; the 1 appears only in the constant name.
     */
    protected static final String CONFIGURACAO_IMPRESSORA_BT_IMP_ENDERECO1 = "IMPRESSORA_BT_IMP_ENDERECO";
    /**
     * This and the next five HORA columns, with FLG_CONTROLAR_HORARIO and ACESSO_DIA_SEMANA, are
     * the eight TEXT columns the step for versions below 21 adds. No try surrounds it, so any
     * failure there aborts the upgrade.
     */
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
    /**
     * CONTROLE_SINC_AUTO declares no key, so nothing in the schema limits it to one row per
     * CODIGO. Older files receive the table from the step for versions below 46.
     */
    protected static final String CONTROLE_SINC_AUTO_DT_ULTIMA_SINCRONIZACAO = "DT_ULTIMA_SINCRONIZACAO";
    protected static final String CONTROLE_SINC_AUTO_DT_ULTIMA_VALIDACAO = "DT_ULTIMA_VALIDACAO";

    //TABELA CLIENTES
    protected static final String CLIENTES_CODIGO = "CODIGO";
    /**
     * Each CLIENTES_ constant has a CLIENTES_EDIT_ twin with the same text wherever CLIENTES_EDIT
     * has that column, so either can be used in a statement against either table for those
     * columns.
     */
    protected static final String CLIENTES_NOME = "NOME";
    protected static final String CLIENTES_ENDERECO = "ENDERECO";
    protected static final String CLIENTES_CIDADE = "CIDADE";
    protected static final String CLIENTES_BAIRRO = "BAIRRO";
    protected static final String CLIENTES_CEP = "CEP";
    protected static final String CLIENTES_ESTADO = "ESTADO";
    protected static final String CLIENTES_TELEFONE = "TELEFONE";
    /**
     * CLIENTES_EDIT has no FAX column, so a copy from CLIENTES into CLIENTES_EDIT must leave it
     * out.
     */
    protected static final String CLIENTES_FAX = "FAX";
    protected static final String CLIENTES_CELULAR = "CELULAR";
    protected static final String CLIENTES_RAZAO_SOCIAL = "RAZAO_SOCIAL";
    protected static final String CLIENTES_TIPO = "TIPO";
    protected static final String CLIENTES_CNPJ_CPF = "CNPJ_CPF";
    protected static final String CLIENTES_IE_CI = "IE_CI";
    /**
     * DATETIME in the table; CLIENTES_EDIT does not carry this column.
     */
    protected static final String CLIENTES_ULTIMA_COMPRA = "ULTIMA_COMPRA";
    protected static final String CLIENTES_OBSERVACAO = "OBSERVACAO";
    protected static final String CLIENTES_CODIGO_VENDEDOR = "CODIGO_VENDEDOR";
    protected static final String CLIENTES_VALOR_ULTIMA_COMPRA = "VALOR_ULTIMA_COMPRA";
    protected static final String CLIENTES_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";
    /**
     * One of the few non-contact columns present in both CLIENTES and CLIENTES_EDIT.
     */
    protected static final String CLIENTES_FLG_TMP = "FLG_TMP";
    /**
     * Exists only in CLIENTES; CLIENTES_EDIT has no OBSERVACAO_FORMAPAGTO.
     */
    protected static final String CLIENTES_OBSERVACAO_FORMAPAGTO = "OBSERVACAO_FORMAPAGTO";
    protected static final String CLIENTES_ATIVIDADE = "ATIVIDADE";
    protected static final String CLIENTES_NUMERO = "NUMERO";
    /**
     * The step for versions below 73 adds COMPLEMENTO to CLIENTES and then to CLIENTES_EDIT in one
     * try. CLIENTES_EDIT created by the step for 23 already has it, so that second ALTER can throw
     * without undoing the first.
     */
    protected static final String CLIENTES_COMPLEMENTO = "COMPLEMENTO";
    protected static final String CLIENTES_DATA_VALIDADE = "DATA_VALIDADE";
    /**
     * Declared INTEGER, one of the few numeric CLIENTES columns along with CODIGO_MUNICIPIO,
     * COD_ROTEIRO, TABELA_PRECO_CODIGO and SEGMENTO.
     */
    protected static final String CLIENTES_FREQUENCIA_COMPRA = "FREQUENCIA_COMPRA";
    protected static final String CLIENTES_CONVENIO = "CONVENIO";
    /**
     * ROTEIRO here is a TEXT column and is separate from the INTEGER COD_ROTEIRO; the ROTEIRO
     * table keys its rows by an INTEGER CODIGO.
     */
    protected static final String CLIENTES_ROTEIRO = "ROTEIRO";
    /**
     * These six flags are TEXT. PAGAMENTO spells its own flags differently, for example CHEQUE_PRE
     * against CHEQUEPRE and CHEQUE_VISTA against CHEQUEVISTA, so a name from one table does not
     * fit the other.
     */
    protected static final String CLIENTES_DINHEIRO = "DINHEIRO";
    protected static final String CLIENTES_PRAZO = "PRAZO";
    protected static final String CLIENTES_CHEQUEPRE = "CHEQUEPRE";
    protected static final String CLIENTES_CHEQUEVISTA = "CHEQUEVISTA";
    protected static final String CLIENTES_CARTAO = "CARTAO";
    protected static final String CLIENTES_TICKET = "TICKET";
    protected static final String CLIENTES_EMAIL = "EMAIL";
    /**
     * Same text as MUNICIPIO's INTEGER primary key column, so an unqualified CODIGO_MUNICIPIO in a
     * join of CLIENTES and MUNICIPIO is ambiguous.
     */
    protected static final String CLIENTES_CODIGO_MUNICIPIO = "CODIGO_MUNICIPIO";
    protected static final String CLIENTES_COD_ROTEIRO = "COD_ROTEIRO";
    /**
     * CLIENTES, MUNICIPIO, FEDERACOES and ROTEIRO all have an INTEGER column with this exact name;
     * queries touching more than one of them must qualify it.
     */
    protected static final String CLIENTES_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String CLIENTES_CONTATO = "CONTATO";
    protected static final String CLIENTES_REF_COMERCIAL1 = "REF_COMERCIAL1";
    protected static final String CLIENTES_REF_COMERCIAL2 = "REF_COMERCIAL2";
    protected static final String CLIENTES_REF_COMERCIAL3 = "REF_COMERCIAL3";

    // Dados bancários
    protected static final String CLIENTES_NOME_BANCO = "NOME_BANCO";
    /**
     * The bank fields are TEXT, so a value written as the string '0012' keeps its leading zeros.
     */
    protected static final String CLIENTES_NUMERO_BANCO = "NUMERO_BANCO";
    protected static final String CLIENTES_NUMERO_AGENCIA = "NUMERO_AGENCIA";
    protected static final String CLIENTES_NUMERO_CONTA = "NUMERO_CONTA";
    /**
     * Only DATETIME column in the bank group; it is also present in CLIENTES_EDIT, under a
     * constant whose name ends in 1.
     */
    protected static final String CLIENTES_DATA_CONTA = "DATA_CONTA";

    /**
     * INTEGER in CLIENTES, while the SEGMENTO table uses the same name for a TEXT column and keeps
     * its codes in CODIGO. Older files gain this column in the step for versions below 77.
     */
    protected static final String CLIENTES_SEGMENTO = "SEGMENTO";

    //TABELA CLIENTES_EDIT
    protected static final String CLIENTES_EDIT_CODIGO = "CODIGO";
    /**
     * CLIENTES_EDIT mirrors CLIENTES except for the purchase, payment-flag, route, price-table,
     * municipality and validity columns, so copying between the two needs an explicit column list.
     */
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
     * The trailing 1 is in the constant name only; the column is DATA_CONTA, as in CLIENTES.
     */
    protected static final String CLIENTES_EDIT_DATA_CONTA1 = "DATA_CONTA";

    /**
     * Added to CLIENTES_EDIT by the step for versions below 77, after the ALTER on CLIENTES in the
     * same try.
     */
    protected static final String CLIENTES_EDIT_SEGMENTO = "SEGMENTO";

    /**
     * Nothing in this class executes this constant; onCreate goes through CriarTabela, whose
     * CLIENTES literal lists the same columns and types in the same order. DATETIME is not a
     * SQLite storage class: such columns get NUMERIC affinity, and text in the parseDateFormat
     * layout stays stored as text, which sorts in date order.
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
     * Matches both the CLIENTES_EDIT literal in CriarTabela and the CREATE in the step for
     * versions below 23. CODIGO is a TEXT primary key, so '001' and '1' are two different rows.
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

    // SQL statements that create the database tables.
    protected static final String CREATE_TABLE_EQUIPAMENTOS = "CREATE TABLE EQUIPAMENTOS(CODIGO INTEGER PRIMARY KEY, NOME_OPERADOR TEXT)";
    /**
     * Same columns as the CONFIGURACAO literal in CriarTabela. ALTER TABLE ADD COLUMN appends at
     * the end, so on an upgraded file the column positions follow the upgrade steps. A fresh table
     * puts PESQUISA_CLI_DINAMICA before CONTRIBUINTE_IPI, and an upgraded one has them reversed,
     * so reading CONFIGURACAO by column index or inserting without a column list gives different
     * results on the two kinds of file.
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
     * The key is the pair (ID, NUMERO_PEDIDO): rows (1, 'A') and (1, 'B') coexist, while a second
     * (1, 'A') is rejected. SQLite accepts NULL in these key columns and never treats two NULLs as
     * equal, so rows with a NULL ID do not clash. With a two-column key, ID is not an alias for
     * the rowid.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTOS = "CREATE TABLE PEDIDO_PRODUTOS(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, PRECO_TABELA REAL, PRECO_VENDA REAL, " +
            "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, " +
            "ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, " +
            "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, " +
            "PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, " +
            "QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, PRIMARY KEY (ID, NUMERO_PEDIDO))";

    /**
     * Column list identical to PEDIDO_PRODUTOS in a fresh file. On an upgraded file the step for
     * 24 created this table whole, while PEDIDO_PRODUTOS gained many columns by ALTER, so their
     * column positions can differ and SELECT * copies between them do not line up.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTOS_TEMP = "CREATE TABLE PEDIDO_PRODUTOS_TEMP(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, " +
            "PRECO_TABELA REAL, PRECO_VENDA REAL, " +
            "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, " +
            "ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, " +
            "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, " +
            "PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, " +
            "QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, PRIMARY KEY (ID, NUMERO_PEDIDO))";

    /**
     * No key is declared; RTV_CODIGO shares its name with ROTA_VENDEDOR, and RVD_CODIGO with
     * HISTORICO_PEDIDOS, but SQLite checks neither. Older files get this table from the step for
     * versions below 64.
     */
    protected static final String CREATE_TABLE_ROTA_VENDEDOR_DETALHES = "CREATE TABLE ROTA_VENDEDOR_DETALHES(" +
            "RVD_CODIGO INTEGER, " +
            "RTV_CODIGO INTEGER, " +
            "CLI_CODIGO TEXT, " +
            "RVD_DATA DATETIME, " +
            "RVD_STATUS TEXT, " +
            "RVD_ORDENACAO INTEGER)";

    /**
     * RTV_CODIGO is not declared unique, so several rows may carry the same route code. Created in
     * older files by the step for versions below 64.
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

    /**
     * The constant name says MOTIVOS, but the table it creates is MOTIVO_NAO_VENDA, the value of
     * TABLE_MOTIVO_NAO_VENDA. MNV_CODIGO is INTEGER PRIMARY KEY, so inserting NULL there gets the
     * next rowid.
     */
    protected static final String CREATE_TABLE_MOTIVOS_NAO_VENDA = "CREATE TABLE MOTIVO_NAO_VENDA(" +
            "MNV_CODIGO INTEGER PRIMARY KEY, " +
            "MNV_DESCRICAO TEXT, " +
            "MNV_STATUS TEXT)";

    /**
     * AUTOINCREMENT keeps HTP_CODIGO values from being reused even after rows are deleted; SQLite
     * tracks the last one in sqlite_sequence. HTP_DATA is declared TEXT, unlike the DATETIME date
     * columns elsewhere.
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
     * CODIGO is INTEGER PRIMARY KEY, an alias for the rowid; POCKET_ORIGEM and POCKET_DESTINO are
     * plain INTEGERs with no link declared.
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
     * One row per CODIGO_CLIENTE, enforced by the TEXT primary key. A fresh table puts
     * LIBERAR_CLIENTE before DATA_DEBITO_MAIS_ANTIGO; upgraded files got DATA_DEBITO_MAIS_ANTIGO
     * from step 7 and LIBERAR_CLIENTE from step 62, in the reverse order.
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

    /**
     * No key. If two rows share a CODIGO, a join from CLIENTES.SEGMENTO returns each client twice.
     */
    protected static final String CREATE_TABLE_SEGMENTO = "CREATE TABLE SEGMENTO(" +
            "CODIGO INTEGER, " +
            "SEGMENTO TEXT )";

    /**
     * CODIGO_MUNICIPIO is an INTEGER rowid alias; CODIGO_UF has the same name as FEDERACOES' key
     * column.
     */
    protected static final String CREATE_TABLE_MUNICIPIO = "CREATE TABLE MUNICIPIO(" +
            "CODIGO_MUNICIPIO INTEGER PRIMARY KEY, " +
            "CODIGO_UF INTEGER, " +
            "TABELA_PRECO_CODIGO INTEGER)";

    /**
     * ALQ_INTERNA and ALQ_INTERESTADUAL are TEXT, ALQ_FCP is REAL. Older files get the first two
     * from the step for 40 and ALQ_FCP from the step for 52.
     */
    protected static final String CREATE_TABLE_FEDERACOES = "CREATE TABLE FEDERACOES(" +
            "CODIGO_UF INTEGER PRIMARY KEY, " +
            "SIGLA_UF TEXT, " +
            "ALQ_INTERNA TEXT, " +
            "ALQ_INTERESTADUAL TEXT, " +
            "TABELA_PRECO_CODIGO INTEGER, " +
            "ALQ_FCP REAL)";

    /**
     * Only two columns; CODIGO is an INTEGER rowid alias.
     */
    protected static final String CREATE_TABLE_ROTEIRO = "CREATE TABLE ROTEIRO(" +
            "CODIGO INTEGER PRIMARY KEY, " +
            "TABELA_PRECO_CODIGO INTEGER)";

    /**
     * CODIGO is a TEXT key, the same type as PRODUTO.GRUPO. GRUPO, PRODUTO and PEDIDO_PRODUTOS
     * each have a DESCONTO column.
     */
    protected static final String CREATE_TABLE_GRUPO = "CREATE TABLE GRUPO(" +
            "CODIGO TEXT PRIMARY KEY, " +
            "DESCRICAO TEXT, " +
            "DESCONTO REAL)";

    /**
     * Many of these columns reach older files through ALTERs spread from the step for 5 to the
     * step for 60, so column positions in an upgraded PRODUTO differ from a fresh one. CODIGO is a
     * TEXT primary key.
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

    /**
     * No key, so one PRODUTO_PRINCIPAL can have many rows, and the same pair may repeat.
     */
    protected static final String CREATE_TABLE_PRODUTO_COMPOSICAO = "CREATE TABLE PRODUTO_COMPOSICAO(" +
            "PRODUTO_PRINCIPAL TEXT, " +
            "PRODUTO_COMPOSICAO TEXT, " +
            "QTDADE REAL, " +
            "PRECO_UNITARIO REAL)";

    /**
     * CODIGO_FRACAO is the TEXT key; CODIGO_PRODUTO is not unique, so one product may have several
     * rows. Older files get the table from the step for 26.
     */
    protected static final String CREATE_TABLE_PRODUTO_FRACAO = "CREATE TABLE PRODUTO_FRACAO(" +
            "CODIGO_FRACAO TEXT PRIMARY KEY, " +
            "CODIGO_PRODUTO TEXT, " +
            "DESCRICAO TEXT, " +
            "FRACAO REAL, " +
            "PRECO REAL) ";

    /**
     * No key; the same CODIGO and CODIGO_FRACAO pair can be stored more than once.
     */
    protected static final String CREATE_TABLE_PRODUTO_FAVORITO = "CREATE TABLE PRODUTO_FAVORITO(" +
            "CODIGO TEXT, " +
            "CODIGO_FRACAO TEXT, " +
            "VALOR_VENDA_TABELA REAL) ";

    /**
     * CHAVE is a TEXT primary key, so the table holds at most one row per CHAVE value.
     */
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

    /**
     * ID is an INTEGER rowid alias. The nine columns from TIPO_AJUSTE to CHEQUE_PRE were added by
     * the step for 4 and set to default values by the step for 6 on older files.
     */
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

    /**
     * No key. ID_PROMOCAO and ORIGEM also appear in PROMOCAO_PRODUTOS_FORMA_PAGTO; neither table
     * declares a link. Created on older files by the step for 55.
     */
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

    /**
     * No key; rows repeat freely per ID_PROMOCAO and ORIGEM.
     */
    protected static final String CREATE_TABLE_PROMOCAO_PRODUTOS_FORMA_PAGTO = "CREATE TABLE PROMOCAO_PRODUTOS_FORMA_PAGTO(" +
            "ID_PROMOCAO INTEGER, " +
            "ORIGEM TEXT, " +
            "CODIGO_CONDICAO_PAGTO INTEGER)";

    /**
     * AUTOINCREMENT NOT NULL: an INSERT that omits CODIGO gets a new value above any ever used.
     */
    protected static final String CREATE_TABLE_EMAILS_ENVIADOS_CLIENTES = "CREATE TABLE EMAILS_ENVIADOS_CLIENTES(" +
            "CODIGO INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "CLI_CODIGO TEXT, " +
            "EMAIL TEXT)";

    /**
     * No column is a key, so nothing in the schema stops more than one row. Older files get it
     * from the step for 72.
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
     * ID is an INTEGER rowid alias; PORTA_EMAIL is INTEGER, the rest TEXT.
     */
    protected static final String CREATE_TABLE_PARAMETROS_FORCA_VENDA = "CREATE TABLE PARAMETROS_FORCA_VENDA(" +
            "ID INTEGER PRIMARY KEY, " +
            "PROVEDOR_EMAIL TEXT, " +
            "EMAIL_EMAIL TEXT, " +
            "SENHA_EMAIL TEXT, " +
            "SERVIDOR_EMAIL TEXT, " +
            "PORTA_EMAIL INTEGER, " +
            "SSL_EMAIL TEXT)";

    /**
     * FLG_ARRED_TRUNC reaches older files in the step for versions below 3.
     */
    protected static final String CREATE_TABLE_PARAMETROS_VENDA = "CREATE TABLE PARAMETROS_VENDA(" +
            "CODIGO INTEGER PRIMARY KEY, " +
            "COD_TABELA_VENDA INTEGER, " +
            "FLG_BLOQUEAR_DESC_GERAL TEXT, " +
            "FLG_ARRED_TRUNC TEXT)";

    /**
     * No key; several UF rows can share one CODIGO_PROTOCOLO_ST. Created on older files in the
     * step for 40.
     */
    protected static final String CREATE_TABLE_PROTOCOLO_ST_UF = "CREATE TABLE PROTOCOLO_ST_UF(" +
            "CODIGO_PROTOCOLO_ST INTEGER, " +
            "UF TEXT) ";

    /**
     * Already has REDUCAO_BASE, which the step for 52 tries to add again as its last statement.
     */
    protected static final String CREATE_TABLE_PROTOCOLO_ST_CEST = "CREATE TABLE PROTOCOLO_ST_CEST(" +
            "CODIGO_PROTOCOLO_ST INTEGER, " +
            "ANEXO_CEST TEXT, " +
            "COD_CEST TEXT, " +
            "MVA REAL, " +
            "REDUCAO_BASE REAL, " +
            "ALQ_ST REAL) ";

    /**
     * Same definition as the CREATE in the step for versions below 46.
     */
    protected static final String CREATE_TABLE_CONTROLE_SINC_AUTO = "CREATE TABLE CONTROLE_SINC_AUTO(" +
            "CODIGO INTEGER, " +
            "DT_ULTIMA_SINCRONIZACAO DATETIME, " +
            "DT_ULTIMA_VALIDACAO DATETIME ) ";

    /**
     * No key, so nothing keeps one row per CLIENTE. Created on older files by the step for 79,
     * which has no try.
     */
    protected static final String CREATE_TABLE_CREDITO_TROCA = "CREATE TABLE CREDITO_TROCA(" +
            "CLIENTE TEXT, " +
            "VALOR REAL )" ;

    /**
     * NUMERO is a TEXT primary key. The columns from FORMA_PAGAMENTO1 onward arrive on older files
     * through steps 4 to 81, appended in step order.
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
     * No key. CODIGO_CHAVE and NUMERO_PEDIDO are repeated in the ATIVADOR and BENEFICIO tables
     * below.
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

    /**
     * No key; ID here has no declared link to other tables.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTO_PROMOCAO_ATIVADOR = "CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(" +
            "CODIGO_CHAVE INTEGER, " +
            "NUMERO_PEDIDO TEXT, " +
            "ID INTEGER, " +
            "QTDE_ITENS REAL)";

    /**
     * Same shape as PEDIDO_PRODUTO_PROMOCAO_ATIVADOR.
     */
    protected static final String CREATE_TABLE_PEDIDO_PRODUTO_PROMOCAO_BENEFICIO = "CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_BENEFICIO(" +
            "CODIGO_CHAVE INTEGER, " +
            "NUMERO_PEDIDO TEXT, " +
            "ID INTEGER, " +
            "QTDE_ITENS REAL)";

    /**
     * Holds a subset of PEDIDO's columns, each with the same name and type as in PEDIDO.
     */
    protected static final String CREATE_TABLE_PEDIDO_TEMP = "CREATE TABLE PEDIDO_TEMP(" +
            "NUMERO TEXT PRIMARY KEY, " +
            "DATA DATETIME, " +
            "CLIENTE TEXT, " +
            "COD_TABELA_PRECO INTEGER, " +
            "PERC_MARKUP_VENDA REAL, " +
            "OBSERVACAO_COBRANCA TEXT) ";

    //region Atributos
    protected static final String DATABASE_NAME = "ForcaVenda";
    /**
     * Must equal the highest bound tested in onUpgrade. Raising it to 85 makes the framework call
     * onUpgrade(db, 84, 85) on existing files, and only blocks testing oldVersion < 85 would run,
     * so the new column needs both such a block and a change to CriarTabela.
     */
    protected static final int DATABASE_VERSION = 84;
    protected static final String LOG = "DatabaseForcaVenda";

    /**
     * Same texts as PRODUTO_CODIGO, PRODUTO_DESCRICAO and PRODUTO_DESCONTO; GRUPO and PRODUTO
     * share all three column names.
     */
    protected static final String GRUPO_CODIGO = "CODIGO";
    protected static final String GRUPO_DESCRICAO = "DESCRICAO";
    protected static final String GRUPO_DESCONTO = "DESCONTO";

    /**
     * HISTORICO_PEDIDOS names; the table is built with AUTOINCREMENT on HTP_CODIGO.
     */
    protected static final String HISTPEDIDOS_CODIGO = "HTP_CODIGO";
    /**
     * PDD_NUMERO is TEXT, the same type as PEDIDO.NUMERO, but no link is declared.
     */
    protected static final String HISTPEDIDOS_PEDIDO = "PDD_NUMERO";
    protected static final String HISTPEDIDOS_DATA = "HTP_DATA";
    protected static final String HISTPEDIDOS_TIPO = "HTP_TIPO";
    protected static final String HISTPEDIDOS_OBS = "HTP_OBS";
    protected static final String HISTPEDIDOS_ENVIADO = "HTP_ENVIADO";
    /**
     * Same text as MOTIVO_NAO_VENDA_CODIGO; both tables name the column MNV_CODIGO.
     */
    protected static final String HISTPEDIDOS_MOTIVO = "MNV_CODIGO";
    /**
     * Same text as ROTA_VEND_DET_CLI_CODIGO and EMAILS_ENVIADOS_CLIENTES_CLI_CODIGO.
     */
    protected static final String HISTPEDIDOS_CLIENTE = "CLI_CODIGO";

    /**
     * Added to older files in the step for 64, after the two ROTA_VENDEDOR tables are created.
     */
    protected static final String HISTPEDIDOS_RVD_CODIGO = "RVD_CODIGO";
    /**
     * In the table, HTP_LONGITUDE comes before HTP_LATITUDE; both are REAL.
     */
    protected static final String HISTPEDIDOS_LAT = "HTP_LATITUDE";
    protected static final String HISTPEDIDOS_LONG = "HTP_LONGITUDE";

    /**
     * MSG_POCKET column names; CODIGO, DATA and TIPO also exist in other tables.
     */
    protected static final String MSG_POCKET_CODIGO = "CODIGO";
    protected static final String MSG_POCKET_DATA = "DATA";
    protected static final String MSG_POCKET_TIPO = "TIPO";
    protected static final String MSG_POCKET_ASSUNTO = "ASSUNTO";
    protected static final String MSG_POCKET_MSG = "MSG";
    protected static final String MSG_POCKET_POCKET_ORIGEM = "POCKET_ORIGEM";
    protected static final String MSG_POCKET_POCKET_DESTINO = "POCKET_DESTINO";
    protected static final String MSG_POCKET_LIDA = "LIDA";
    protected static final String MSG_POCKET_SINCRONIZADO = "SINCRONIZADO";

    /**
     * MOTIVO_NAO_VENDA has only these three columns.
     */
    protected static final String MOTIVO_NAO_VENDA_CODIGO = "MNV_CODIGO";
    protected static final String MOTIVO_NAO_VENDA_DESCRICAO = "MNV_DESCRICAO";
    protected static final String MOTIVO_NAO_VENDA_STATUS = "MNV_STATUS";

    /**
     * PAGAMENTO names; ID is the table's rowid alias.
     */
    protected static final String PAGAMENTO_ID = "ID";
    protected static final String PAGAMENTO_DESCRICAO = "DESCRICAO";
    /**
     * This flag and the eight after it were given 'S' on every existing row by the step for 6,
     * except that TIPO_AJUSTE got 'N' and PERC_AJUSTE got 0.
     */
    protected static final String PAGAMENTO_PRAZO = "PRAZO";
    protected static final String PAGAMENTO_CARTAO_PRAZO = "CARTAO_PRAZO";
    protected static final String PAGAMENTO_CARTAO_ENTRADA = "CARTAO_ENTRADA";
    protected static final String PAGAMENTO_CHEQUE_VISTA = "CHEQUE_VISTA";
    protected static final String PAGAMENTO_CHEQUE_PRE = "CHEQUE_PRE";
    protected static final String PAGAMENTO_DINHEIRO = "DINHEIRO";
    protected static final String PAGAMENTO_TICKET = "TICKET";
    protected static final String PAGAMENTO_PERC_AJUSTE = "PERC_AJUSTE";
    protected static final String PAGAMENTO_TIPO_AJUSTE = "TIPO_AJUSTE";
    /**
     * INTEGER; like VALOR_MINIMO, it has no ALTER step.
     */
    protected static final String PAGAMENTO_COD_FORMA_GESTAO = "COD_FORMA_GESTAO";
    protected static final String PAGAMENTO_VALOR_MINIMO = "VALOR_MINIMO";
    /**
     * Added to older files by the step for versions below 2.
     */
    protected static final String PAGAMENTO_FLG_UTILIZA_ENTRADA = "FLG_UTILIZA_ENTRADA";

    /**
     * PARAMETROS_VENDA names; CODIGO is the key.
     */
    protected static final String PARAMETROS_VENDA_CODIGO = "CODIGO";
    /**
     * Added by the step for versions below 3.
     */
    protected static final String PARAMETROS_VENDA_FLG_ARRED_TRUNC = "FLG_ARRED_TRUNC";
    protected static final String PARAMETROS_VENDA_FLG_BLOQUEAR_DESC_GERAL = "FLG_BLOQUEAR_DESC_GERAL";
    protected static final String PARAMETROS_VENDA_COD_TABELA_VENDA = "COD_TABELA_VENDA";

    /**
     * EQUIPAMENTOS holds only these two columns.
     */
    protected static final String EQUIPAMENTOS_CODIGO = "CODIGO";
    protected static final String EQUIPAMENTOS_NOME_OPERADOR = "NOME_OPERADOR";

    /**
     * PARAMETROS_IMPRESSAO names, all TEXT columns.
     */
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

    /**
     * PARAMETROS_FORCA_VENDA names; PORTA_EMAIL is the only INTEGER among them.
     */
    protected static final String PARAMETROS_FORCA_VENDA_ID = "ID";
    protected static final String PARAMETROS_FORCA_VENDA_SERVIDOR_EMAIL = "SERVIDOR_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_EMAIL_EMAIL = "EMAIL_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_PROVEDOR_EMAIL = "PROVEDOR_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_PORTA_EMAIL = "PORTA_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_SENHA_EMAIL = "SENHA_EMAIL";
    protected static final String PARAMETROS_FORCA_VENDA_SSL_EMAIL = "SSL_EMAIL";

    /**
     * EMAILS_ENVIADOS_CLIENTES names; CODIGO is AUTOINCREMENT.
     */
    protected static final String EMAILS_ENVIADOS_CLIENTES_CODIGO = "CODIGO";
    protected static final String EMAILS_ENVIADOS_CLIENTES_CLI_CODIGO = "CLI_CODIGO";
    protected static final String EMAILS_ENVIADOS_CLIENTES_EMAIL = "EMAIL";

    /**
     * Added to older files by the step for versions below 70.
     */
    protected static final String PEDIDO_NUM_PED_ORIGEM = "NUM_PED_ORIGEM";
    protected static final String PEDIDO_DESC_ACRES_PEDIDO = "DESC_ACRES_PEDIDO";
    protected static final String PEDIDO_OBSERVACAO = "OBSERVACAO";
    /**
     * FORMA_PAGAMENTO1 and FORMA_PAGAMENTO2 come from the step for 4, with their VALOR_FORMA
     * columns.
     */
    protected static final String PEDIDO_FORMA_PAGAMENTO1 = "FORMA_PAGAMENTO1";
    protected static final String PEDIDO_FORMA_PAGAMENTO2 = "FORMA_PAGAMENTO2";
    protected static final String PEDIDO_ENTRADA = "ENTRADA";
    protected static final String PEDIDO_CLIENTE = "CLIENTE";
    /**
     * PEDIDO_TEMP uses the same NUMERO, DATA and CLIENTE texts, so these work for both tables.
     */
    protected static final String PEDIDO_NUMERO = "NUMERO";
    protected static final String PEDIDO_DATA = "DATA";
    protected static final String PEDIDO_OBSERVACAO_COBRANCA = "OBSERVACAO_COBRANCA";
    protected static final String PEDIDO_COD_TABELA_PRECO = "COD_TABELA_PRECO";
    protected static final String PEDIDO_PAGAMENTO = "PAGAMENTO";
    /**
     * Added with VALOR_DESC_ACRES_FIN_PED by the step for versions below 81.
     */
    protected static final String PEDIDO_TIPO_DESC_ACRES_FIN_PED = "TIPO_DESC_ACRES_FIN_PED";
    /**
     * DATETIME, added with TIPO_PEDIDO by the step for 48.
     */
    protected static final String PEDIDO_DATA_VALIDADE = "DATA_VALIDADE";
    protected static final String PEDIDO_SITUACAO = "SITUACAO";
    protected static final String PEDIDO_FLG_ENVIAR_PEDIDO = "FLG_ENVIAR_PEDIDO";
    /**
     * The trailing 1 is in the constant name only; STATUS_OS comes from the step for 19.
     */
    protected static final String PEDIDO_STATUS_OS1 = "STATUS_OS";
    protected static final String PEDIDO_PERC_MARKUP_VENDA = "PERC_MARKUP_VENDA";
    /**
     * Added by the step for 55, before the promotion tables are created in that same try.
     */
    protected static final String PEDIDO_DESCONTO_PROMOCAO = "DESCONTO_PROMOCAO";

    /**
     * PEDIDO_TEMP names, each equal in text to its PEDIDO counterpart.
     */
    protected static final String PEDIDO_TEMP_NUMERO = "NUMERO";
    protected static final String PEDIDO_TEMP_CLIENTE = "CLIENTE";
    protected static final String PEDIDO_TEMP_DATA = "DATA";
    protected static final String PEDIDO_TEMP_OBSERVACAO_COBRANCA = "OBSERVACAO_COBRANCA";
    protected static final String PEDIDO_TEMP_COD_TABELA_PRECO = "COD_TABELA_PRECO";
    protected static final String PEDIDO_TEMP_PERC_MARKUP_VENDA = "PERC_MARKUP_VENDA";

    /**
     * Each PEDIDO_PRODUTOS_ constant here has a PEDIDO_PRODUTOS_TEMP_ twin with identical text,
     * since both tables share one column list.
     */
    protected static final String PEDIDO_PRODUTOS_ID = "ID";
    protected static final String PEDIDO_PRODUTOS_PRODUTO = "PRODUTO";
    protected static final String PEDIDO_PRODUTOS_DESCRICAO1 = "DESCRICAO";
    protected static final String PEDIDO_PRODUTOS_DESCONTO = "DESCONTO";
    protected static final String PEDIDO_PRODUTOS_TOTAL_ITEM = "TOTAL_ITEM";
    protected static final String PEDIDO_PRODUTOS_DESC_ACRES_PRODUTO = "DESC_ACRES_PRODUTO";
    protected static final String PEDIDO_PRODUTOS_QUANTIDADE = "QUANTIDADE";
    protected static final String PEDIDO_PRODUTOS_PRECO_VENDA = "PRECO_VENDA";
    protected static final String PEDIDO_PRODUTOS_NUMERO_PEDIDO = "NUMERO_PEDIDO";
    /**
     * UND_EMBALAGEM comes from the step for 54 on both item tables.
     */
    protected static final String PEDIDO_PRODUTOS_UND_EMBALAGEM = "UND_EMBALAGEM";
    /**
     * QTD_EMBALAGEM is INTEGER in both item tables, added by the steps for 50 and 51.
     */
    protected static final String PEDIDO_PRODUTOS_QTD_EMBALAGEM = "QTD_EMBALAGEM";
    protected static final String PEDIDO_PRODUTOS_COD_EMBALAGEM1 = "COD_EMBALAGEM";
    /**
     * QTD_FRACIONADO is REAL; added by the step for 26 and retried by the steps for 27 and 28 on
     * the TEMP table.
     */
    protected static final String PEDIDO_PRODUTOS_QTD_FRACIONADO1 = "QTD_FRACIONADO";
    protected static final String PEDIDO_PRODUTOS_COD_FRACIONADO1 = "COD_FRACIONADO";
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

    /**
     * PRECO_TABELA_MARKUP was filled from PRECO_TABELA for all rows existing at the step for 10.
     */
    protected static final String PEDIDO_PRODUTOS_PRECO_TABELA = "PRECO_TABELA";
    protected static final String PEDIDO_PRODUTOS_PRECO_TABELA_MARKUP = "PRECO_TABELA_MARKUP";

    protected static final String PEDIDO_PRODUTOS_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    protected static final String PEDIDO_PRODUTOS_TEMP_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    protected static final String PEDIDO_PRODUTOS_CRED_DEB_VENDEDOR = "CRED_DEB_VENDEDOR";
    protected static final String PEDIDO_PRODUTOS_TEMP_CRED_DEB_VENDEDOR = "CRED_DEB_VENDEDOR";
    /**
     * CREDITO_TROCA has just these two columns and no key.
     */
    protected static final String CREDITO_TROCA_CLIENTE = "CLIENTE";
    protected static final String CREDITO_TROCA_VALOR = "VALOR";

    protected static final String PEDIDO_PRODUTOS_MARGEM_UTILIZADA = "MARGEM_UTILIZADA";
    protected static final String PEDIDO_PRODUTOS_TEMP_MARGEM_UTILIZADA = "MARGEM_UTILIZADA";

    /**
     * QTD_TROCA is added to both item tables by the step for 68, PEDIDO_PRODUTOS first.
     */
    protected static final String PEDIDO_PRODUTOS_QTD_TROCA = "QTD_TROCA";
    protected static final String PEDIDO_PRODUTOS_TEMP_QTD_TROCA = "QTD_TROCA";
    /**
     * Rows existing at the step for 18 were set to 'N'.
     */
    protected static final String PEDIDO_PRODUTOS_ITEM_PROMOCAO = "ITEM_PROMOCAO";
    protected static final String PEDIDO_PRODUTOS_TEMP_ITEM_PROMOCAO = "ITEM_PROMOCAO";
    protected static final String PEDIDO_PRODUTOS_PERC_ANTERIOR_DESC_ACRESCIMO_PROD = "PERC_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_TEMP_PERC_ANTERIOR_DESC_ACRESCIMO_PROD = "PERC_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_VALOR_ANTERIOR_DESC_ACRESCIMO_PROD = "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_TEMP_VALOR_ANTERIOR_DESC_ACRESCIMO_PROD = "VALOR_ANTERIOR_DESC_ACRESCIMO_PROD";
    protected static final String PEDIDO_PRODUTOS_VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = "VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM";
    protected static final String PEDIDO_PRODUTOS_TEMP_VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM = "VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM";

    /**
     * Names for the three promotion-per-order tables; CODIGO_CHAVE and NUMERO_PEDIDO repeat across
     * all three.
     */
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
     * ID in the ATIVADOR and BENEFICIO tables is an INTEGER column, not a key.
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
     * TABELA_PRECO has an INTEGER rowid key; no onUpgrade step touches it.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO = "CREATE TABLE TABELA_PRECO(CODIGO INTEGER PRIMARY KEY, DESCRICAO TEXT, " +
            "TP_AJUSTE TEXT, AJUSTE_PERC REAL, DESC_MAX_PERC REAL, MARGEM_NEGOCIA_PERC REAL, INDICE_ARRED INTEGER, APLICACAO TEXT, RAMO_ATIVIDADE TEXT, STATUS TEXT)";

    /**
     * Composite key (CODIGO_TABELA, CODIGO_PRODUTO): one price per product per table.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO_DIFERENCIADO = "CREATE TABLE TABELA_PRECO_DIFERENCIADO(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
            "PRECO_DIFERENCIADO REAL, DESCONTO_BLOQUEADO TEXT, " +
            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))";

    /**
     * Same composite key as TABELA_PRECO_DIFERENCIADO, with no other columns; created on older
     * files by the step for 76.
     */
    protected static final String CREATE_TABLE_TABELA_PRECO_IGNORA = "CREATE TABLE TABELA_PRECO_IGNORA(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))";

    /**
     * No key, so one NCM and UF pair can appear more than once. Created on older files by the step
     * for 53.
     */
    protected static final String CREATE_TABLE_TABELA_TIPI_UF = "CREATE TABLE TABELA_TIPI_UF(NCM TEXT, UF TEXT, ALQ_FCP REAL)";

    /**
     * MUNICIPIO names; TABELA_PRECO_CODIGO has the same text in CLIENTES, FEDERACOES and ROTEIRO.
     */
    protected static final String MUNICIPIO_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String MUNICIPIO_CODIGO_UF = "CODIGO_UF";
    protected static final String MUNICIPIO_CODIGO_MUNICIPIO = "CODIGO_MUNICIPIO";

    /**
     * FEDERACOES names; CODIGO_UF is the key.
     */
    protected static final String FEDERACOES_SIGLA_UF = "SIGLA_UF";
    protected static final String FEDERACOES_CODIGO_UF = "CODIGO_UF";
    /**
     * The 1 is only in the constant name; the column is TEXT.
     */
    protected static final String FEDERACOES_ALQ_INTERESTADUAL1 = "ALQ_INTERESTADUAL";
    protected static final String FEDERACOES_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";
    protected static final String FEDERACOES_ALQ_INTERNA = "ALQ_INTERNA";
    /**
     * REAL column added by the step for 52; TABELA_TIPI_UF has a column with the same name.
     */
    protected static final String FEDERACOES_ALQ_FCP = "ALQ_FCP";

    /**
     * EMPRESA names; the table is keyed by CHAVE.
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

    protected final SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the context passed in for as long as this helper lives. Passing an Activity keeps that
     * Activity reachable until the helper is released.
     * Read only by DeleteBancoDados; if it is null there, the call throws NullPointerException.
     */
    protected Context context;
    
    /**
     * Names the table created by CREATE_TABLE_CREDITO_TROCA and by the step for 79.
     */
    protected static final String TABLE_CREDITO_TROCA = "CREDITO_TROCA";

    /**
     * Opening is deferred: SQLiteOpenHelper does not touch the file here, only on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseForcaVenda(Context context) {
        // The literal equals DATABASE_NAME, and DeleteBancoDados names the file with the same
        // literal, so all three must match. The null factory selects default cursors.
        super(context, "ForcaVenda", null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * PROMOCAO_PRODUTOS names; ORIGEM and ID_PROMOCAO have the same texts as in
     * PROMOCAO_PRODUTOS_FORMA_PAGTO.
     */
    protected static final String PROMOCAO_PRODUTOS_CODIGO_PARTICIPANTE = "CODIGO_PARTICIPANTE";
    protected static final String PROMOCAO_PRODUTOS_TIPO = "TIPO";
    protected static final String PROMOCAO_PRODUTOS_DETALHE_PROMOCAO = "DETALHE_PROMOCAO";
    /**
     * VIGENCIA_INICIO and VIGENCIA_TERMINO are DATETIME columns.
     */
    protected static final String PROMOCAO_PRODUTOS_VIGENCIA_INICIO = "VIGENCIA_INICIO";
    protected static final String PROMOCAO_PRODUTOS_VIGENCIA_TERMINO = "VIGENCIA_TERMINO";
    /**
     * LIMITE_POR_CUPOM is the only INTEGER column besides ID_PROMOCAO.
     */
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

    /**
     * SITUACAO_CREDITO names; the table holds one row per CODIGO_CLIENTE.
     */
    protected static final String TABLE_SITUACAO_CREDITO = "SITUACAO_CREDITO";
    protected static final String SITUACAO_CREDITO_CODIGO_CLIENTE = "CODIGO_CLIENTE";
    /**
     * Added by the step for versions below 62.
     */
    protected static final String SITUACAO_CREDITO_LIBERAR_CLIENTE = "LIBERAR_CLIENTE";
    protected static final String SITUACAO_CREDITO_VALOR_LIMITE = "VALOR_LIMITE";
    protected static final String SITUACAO_CREDITO_VALOR_LIMITE_RESTANTE = "VALOR_LIMITE_RESTANTE";
    protected static final String SITUACAO_CREDITO_VALOR_DEBITO_VENCIDO = "VALOR_DEBITO_VENCIDO";
    protected static final String SITUACAO_CREDITO_VALOR_DEBITO_REAJUSTADO = "VALOR_DEBITO_REAJUSTADO";
    /**
     * Added by the step for versions below 7.
     */
    protected static final String SITUACAO_CREDITO_DATA_DEBITO_MAIS_ANTIGO = "DATA_DEBITO_MAIS_ANTIGO";
    protected static final String SITUACAO_CREDITO_VALOR_CONTAS_A_VENCER = "VALOR_CONTAS_A_VENCER";
    protected static final String SITUACAO_CREDITO_VALOR_CHEQUE_PRE = "VALOR_CHEQUE_PRE";
    protected static final String SITUACAO_CREDITO_VALOR_CHEQUE_PRE_ATRASADO = "VALOR_CHEQUE_PRE_ATRASADO";
    protected static final String SITUACAO_CREDITO_DATA_ATUALIZACAO = "DATA_ATUALIZACAO";

    /**
     * CONTROLE_SINC_AUTO has no key column.
     */
    protected static final String TABLE_CONTROLE_SINC_AUTO = "CONTROLE_SINC_AUTO";

    /**
     * ROTA_VENDEDOR names; VND_CODIGO is TEXT.
     */
    protected static final String ROTA_VEND_VND_CODIGO = "VND_CODIGO";
    protected static final String ROTA_VEND_RTV_CODIGO = "RTV_CODIGO";
    protected static final String ROTA_VEND_RTV_DESCRICAO = "RTV_DESCRICAO";
    protected static final String ROTA_VEND_RTV_STATUS = "RTV_STATUS";
    protected static final String ROTA_VEND_RTV_DATA_INICIO = "RTV_DATA_INICIO";
    protected static final String ROTA_VEND_RTV_DATA_FIM = "RTV_DATA_FIM";
    /**
     * Used as spelled in the table definition.
     */
    protected static final String ROTA_VEND_RTV_DATA_CRICAO = "RTV_DATA_CRICAO";
    protected static final String ROTA_VEND_RTV_DATA_ALTERACAO = "RTV_DATA_ALTERACAO";
    protected static final String ROTA_VEND_RTV_DOMINGO = "RTV_DOMINGO";
    protected static final String ROTA_VEND_RTV_SABADO = "RTV_SABADO";

    /**
     * ROTA_VENDEDOR_DETALHES names; RTV_CODIGO has the same text as ROTA_VEND_RTV_CODIGO.
     */
    protected static final String ROTA_VEND_DET_RVD_CODIGO = "RVD_CODIGO";
    protected static final String ROTA_VEND_DET_RTV_CODIGO = "RTV_CODIGO";
    protected static final String ROTA_VEND_DET_CLI_CODIGO = "CLI_CODIGO";
    protected static final String ROTA_VEND_DET_RVD_ORDENACAO = "RVD_ORDENACAO";
    protected static final String ROTA_VEND_DET_RVD_STATUS = "RVD_STATUS";
    protected static final String ROTA_VEND_DET_RVD_DATA = "RVD_DATA";

    /**
     * FEDERACOES is keyed by CODIGO_UF.
     */
    protected static final String TABLE_FEDERACOES = "FEDERACOES";

    protected static final String TABLE_MUNICIPIO = "MUNICIPIO";

    protected static final String TABLE_HISTORICO_PEDIDOS = "HISTORICO_PEDIDOS";

    /**
     * PROTOCOLO_ST_CEST names; no key.
     */
    protected static final String TABLE_PROTOCOLO_ST_CEST = "PROTOCOLO_ST_CEST";
    protected static final String PROTOCOLO_ST_CEST_CODIGO_PROTOCOLO_ST = "CODIGO_PROTOCOLO_ST";
    protected static final String PROTOCOLO_ST_CEST_COD_CEST = "COD_CEST";
    protected static final String PROTOCOLO_ST_CEST_MVA = "MVA";
    protected static final String PROTOCOLO_ST_CEST_REDUCAO_BASE = "REDUCAO_BASE";
    /**
     * The 1 is only in the constant name; ALQ_ST is REAL.
     */
    protected static final String PROTOCOLO_ST_CEST_ALQ_ST1 = "ALQ_ST";
    protected static final String PROTOCOLO_ST_CEST_ANEXO_CEST = "ANEXO_CEST";

    /**
     * PROTOCOLO_ST_UF shares CODIGO_PROTOCOLO_ST with PROTOCOLO_ST_CEST.
     */
    protected static final String TABLE_PROTOCOLO_ST_UF = "PROTOCOLO_ST_UF";
    protected static final String PROTOCOLO_ST_UF_CODIGO_PROTOCOLO_ST = "CODIGO_PROTOCOLO_ST";
    protected static final String PROTOCOLO_ST_UF_UF = "UF";

    /**
     * Table name matches the CREATE in CREATE_TABLE_MOTIVOS_NAO_VENDA.
     */
    protected static final String TABLE_MOTIVO_NAO_VENDA = "MOTIVO_NAO_VENDA";

    protected static final String TABLE_MSG_POCKET = "MSG_POCKET";

    /**
     * Created on older files by the step for 24, with every item column already in place.
     */
    protected static final String TABLE_PEDIDO_PRODUTOS_TEMP = "PEDIDO_PRODUTOS_TEMP";

    /**
     * Added by the step for 4.
     */
    protected static final String PEDIDO_VALOR_DESC_ACRES_ENTRADA = "VALOR_DESC_ACRES_ENTRADA";
    protected static final String PEDIDO_VALOR_DESC_ACRESCIMO = "VALOR_DESC_ACRESCIMO";
    /**
     * Added by the step for 22.
     */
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
    /**
     * Added by the step for 15.
     */
    protected static final String PEDIDO_VALOR_DEB_CRED_DESC_ACR = "VALOR_DEB_CRED_DESC_ACR";

    protected static final String TABLE_TABELA_TIPI_UF = "TABELA_TIPI_UF";

    /**
     * TABELA_PRECO_DIFERENCIADO names; DESCONTO_BLOQUEADO is TEXT.
     */
    protected static final String TABLE_TABELA_PRECO_DIFERENCIADO = "TABELA_PRECO_DIFERENCIADO";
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

    /**
     * CLIENTES and CLIENTES_EDIT tables; see the column constants above.
     */
    protected static final String TABLE_CLIENTES = "CLIENTES";
    protected static final String TABLE_CLIENTES_EDIT = "CLIENTES_EDIT";
    protected static final String TABLE_CONFIGURACAO = "CONFIGURACAO";
    protected static final String TABLE_TABELA_PRECO = "TABELA_PRECO";
    protected static final String TABLE_ROTEIRO = "ROTEIRO";
    protected static final String TABLE_GRUPO = "GRUPO";
    /**
     * No onUpgrade step creates SUBGRUPO; it appears only in CriarTabela.
     */
    protected static final String TABLE_SUBGRUPO = "SUBGRUPO";
    protected static final String SUBGRUPO_CODIGO = "CODIGO";
    protected static final String SUBGRUPO_DESCRICAO = "DESCRICAO";
    /**
     * SEGMENTO is created by the step for 77.
     */
    protected static final String TABLE_SEGMENTO = "SEGMENTO";
    protected static final String SEGMENTO_CODIGO = "CODIGO";
    protected static final String SEGMENTO_SEGMENTO = "SEGMENTO";
    /**
     * PRODUTO names; some texts here match columns of other tables rather than PRODUTO.
     */
    protected static final String TABLE_PRODUTO = "PRODUTO";
    protected static final String PRODUTO_CODIGO = "CODIGO";
    protected static final String PRODUTO_DESCRICAO = "DESCRICAO";
    protected static final String PRODUTO_UNIDADE = "UNIDADE";
    protected static final String PRODUTO_PRECOCUSTO = "PRECOCUSTO";
    protected static final String PRODUTO_TP_AJUSTE_COMPOSICAO = "TP_AJUSTE_COMPOSICAO";
    protected static final String PRODUTO_CSOSN = "CSOSN";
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
     * PRODUTO has no CODIGO_FRACAO column; the text matches columns of PRODUTO_FRACAO and
     * PRODUTO_FAVORITO.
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
     * PRODUTO_ALTERNATIVO names; the table has the composite key (CODIGO, ALTERNATIVO).
     */
    protected static final String PRODUTO_ALTERNATIVO_CODIGO = "CODIGO";
    protected static final String PRODUTO_ALTERNATIVO_ALTERNATIVO1 = "ALTERNATIVO";
    protected static final String PRODUTO_ALTERNATIVO_QTDADE_ITENS = "QTDADE_ITENS";
    protected static final String PRODUTO_ALTERNATIVO_TIPO = "TIPO";
    protected static final String PRODUTO_ALTERNATIVO_UNIDADE = "UNIDADE";
    protected static final String PRODUTO_ALTERNATIVO_GTIN_PADRAO = "GTIN_PADRAO";
    protected static final String PRODUTO_MULTIPLO_SAIDA = "MULTIPLO_SAIDA";
    /**
     * PRODUTO has no QTD_EMBALAGEM column; the item tables do.
     */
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

    /**
     * PEDIDO, PEDIDO_TEMP and PEDIDO_PRODUTOS; PEDIDO_PRODUTOS_TEMP is named above.
     */
    protected static final String TABLE_PEDIDO = "PEDIDO";
    protected static final String TABLE_PEDIDO_TEMP = "PEDIDO_TEMP";
    protected static final String TABLE_PEDIDO_PRODUTOS = "PEDIDO_PRODUTOS";

    protected static final String TABLE_PAGAMENTO = "PAGAMENTO";
    protected static final String TABLE_EQUIPAMENTOS = "EQUIPAMENTOS";
    protected static final String TABLE_PROMOCAO_PRODUTOS = "PROMOCAO_PRODUTOS";
    protected static final String TABLE_PROMOCAO_PRODUTOS_FORMA_PAGTO = "PROMOCAO_PRODUTOS_FORMA_PAGTO";
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_CODIGO_CONDICAO_PAGTO = "CODIGO_CONDICAO_PAGTO";
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_ORIGEM = "ORIGEM";
    protected static final String PROMOCAO_PRODUTOS_FORMA_PAGTO_ID_PROMOCAO = "ID_PROMOCAO";
    /**
     * PRODUTO_FRACAO names; CODIGO_FRACAO is the key.
     */
    protected static final String TABLE_PRODUTO_FRACAO = "PRODUTO_FRACAO";
    protected static final String PRODUTO_FRACAO_CODIGO_FRACAO = "CODIGO_FRACAO";
    protected static final String PRODUTO_FRACAO_CODIGO_PRODUTO = "CODIGO_PRODUTO";
    protected static final String PRODUTO_FRACAO_DESCRICAO = "DESCRICAO";
    protected static final String PRODUTO_FRACAO_FRACAO = "FRACAO";
    protected static final String PRODUTO_FRACAO_PRECO = "PRECO";

    /**
     * PRODUTO_ALTERNATIVO has no CREATE_TABLE constant; its only CREATE is the literal in
     * CriarTabela. The steps for 50, 51, 54 and 75 add columns to it, but no step creates it.
     */
    protected static final String TABLE_PRODUTO_ALTERNATIVO = "PRODUTO_ALTERNATIVO";

    protected static final String TABLE_PARAMETROS_FORCA_VENDA = "PARAMETROS_FORCA_VENDA";

    /**
     * PRODUTO_FAVORITO names; no key.
     */
    protected static final String TABLE_PRODUTO_FAVORITO = "PRODUTO_FAVORITO";
    protected static final String PRODUTO_FAVORITO_CODIGO = "CODIGO";
    protected static final String PRODUTO_FAVORITO_CODIGO_FRACAO = "CODIGO_FRACAO";
    protected static final String PRODUTO_FAVORITO_VALOR_VENDA_TABELA = "VALOR_VENDA_TABELA";

    /**
     * PARAMETROS_VENDA table name.
     */
    protected static final String TABLE_PARAMETROS_VENDA = "PARAMETROS_VENDA";

    protected static final String TABLE_PARAMETROS_IMPRESSAO = "PARAMETROS_IMPRESSAO";

    /**
     * TABELA_TIPI_UF names; no key.
     */
    protected static final String TABELA_TIPI_UF_UF = "UF";
    protected static final String TABELA_TIPI_UF_NCM = "NCM";
    protected static final String TABELA_TIPI_UF_ALQ_FCP = "ALQ_FCP";

    /**
     * TABELA_PRECO names; INDICE_ARRED is INTEGER.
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

    /**
     * PRODUTO_COMPOSICAO names; QTDADE and PRECO_UNITARIO are REAL.
     */
    protected static final String TABLE_PRODUTO_COMPOSICAO = "PRODUTO_COMPOSICAO";
    protected static final String PRODUTO_COMPOSICAO_PRODUTO_PRINCIPAL = "PRODUTO_PRINCIPAL";
    protected static final String PRODUTO_COMPOSICAO_PRODUTO_COMPOSICAO = "PRODUTO_COMPOSICAO";
    protected static final String PRODUTO_COMPOSICAO_QTDADE = "QTDADE";
    protected static final String PRODUTO_COMPOSICAO_PRECO_UNITARIO = "PRECO_UNITARIO";
    /**
     * This column belongs to PRODUTO, not to PRODUTO_COMPOSICAO.
     */
    protected static final String PRODUTO_DESCONTO_COMPOSICAO = "DESCONTO_COMPOSICAO";
    
    /**
     * Both route tables are created by the step for 64.
     */
    protected static final String TABLE_ROTA_VENDEDOR = "ROTA_VENDEDOR";
    protected static final String TABLE_ROTA_VENDEDOR_DETALHES = "ROTA_VENDEDOR_DETALHES";
    protected static final String TABLE_EMAILS_ENVIADOS_CLIENTES = "EMAILS_ENVIADOS_CLIENTES";

    /**
     * ROTEIRO names; CODIGO is the key.
     */
    protected static final String ROTEIRO_CODIGO = "CODIGO";
    protected static final String ROTEIRO_TABELA_PRECO_CODIGO = "TABELA_PRECO_CODIGO";

    /**
     * Each statement is a plain CREATE TABLE without IF NOT EXISTS, so calling this on a file that
     * already holds any of these tables throws at that table. No foreign keys are declared, so the
     * order of the statements does not matter.
     */
    protected void CriarTabela(SQLiteDatabase db) {
        //clientes
        db.execSQL("CREATE TABLE CLIENTES (CODIGO TEXT PRIMARY KEY, NOME TEXT, ENDERECO TEXT, CIDADE TEXT, BAIRRO TEXT, CEP TEXT, ESTADO TEXT, TELEFONE TEXT, FAX TEXT, CELULAR TEXT, RAZAO_SOCIAL TEXT, TIPO TEXT, CNPJ_CPF TEXT, IE_CI TEXT, ULTIMA_COMPRA DATETIME, OBSERVACAO TEXT, CODIGO_VENDEDOR TEXT, VALOR_ULTIMA_COMPRA REAL, DATA_ATUALIZACAO DATETIME, FLG_TMP TEXT, OBSERVACAO_FORMAPAGTO TEXT, ATIVIDADE TEXT, NUMERO TEXT, COMPLEMENTO TEXT, DATA_VALIDADE DATETIME, FREQUENCIA_COMPRA INTEGER, CONVENIO TEXT, ROTEIRO TEXT, DINHEIRO TEXT, PRAZO TEXT, CHEQUEPRE TEXT, CHEQUEVISTA TEXT, CARTAO TEXT, TICKET TEXT, EMAIL TEXT, CODIGO_MUNICIPIO INTEGER, COD_ROTEIRO INTEGER, TABELA_PRECO_CODIGO INTEGER, CONTATO TEXT, REF_COMERCIAL1 TEXT, REF_COMERCIAL2 TEXT, REF_COMERCIAL3 TEXT, NOME_BANCO TEXT, NUMERO_BANCO TEXT, NUMERO_AGENCIA TEXT, NUMERO_CONTA TEXT, DATA_CONTA DATETIME, SEGMENTO INTEGER )");
        // Same text as CREATE_TABLE_CLIENTES_EDIT and as the CREATE in the step for versions below
        // 23.
        db.execSQL("CREATE TABLE CLIENTES_EDIT (CODIGO TEXT PRIMARY KEY, NOME TEXT, ENDERECO TEXT, CIDADE TEXT, BAIRRO TEXT, CEP TEXT, ESTADO TEXT, TELEFONE TEXT, CELULAR TEXT, RAZAO_SOCIAL TEXT, TIPO TEXT, CNPJ_CPF TEXT, IE_CI TEXT, OBSERVACAO TEXT, FLG_TMP TEXT, ATIVIDADE TEXT, NUMERO TEXT, COMPLEMENTO TEXT, EMAIL TEXT, CONTATO TEXT, REF_COMERCIAL1 TEXT, REF_COMERCIAL2 TEXT, REF_COMERCIAL3 TEXT, NOME_BANCO TEXT, NUMERO_BANCO TEXT, NUMERO_AGENCIA TEXT, NUMERO_CONTA TEXT, DATA_CONTA DATETIME, SEGMENTO INTEGER )");
        // Same column list and order as CREATE_TABLE_CONFIGURACAO; a column added here must also
        // be added by a new step in onUpgrade.
        db.execSQL("CREATE TABLE CONFIGURACAO(ID INTEGER PRIMARY KEY, CODIGO_VENDEDOR TEXT, NOME_VENDEDOR TEXT, TELEFONE TEXT, DATA_ATUALIZACAO DATETIME, WEB_SERVICE TEXT, COD_EQUIPAMENTO TEXT, TIPO_DESCONTO TEXT, VLR_DESC_GERAL REAL, VLR_DESC_MAXIMO REAL, FLG_DESCONTO TEXT, FLG_CADASTRO TEXT, FLG_PAGAMENTO TEXT, IMG_LOGO BLOB, FLG_IMPRESSAO TEXT, VERSAO TEXT, ULT_NUMERO_PEDIDO INTEGER, DATA_ALTERACAO_PRODUTO DATETIME, DATA_ALTERACAO_CLIENTE DATETIME, NUM_DEL_PED_ENVIADO INTEGER, FLG_TODOS_CLIENTES TEXT, FLG_MANTER_FILTRO_PROD TEXT, DATA_ALTERACAO_FORMA_PAGAMENTO DATETIME, DATA_ALTERACAO_SITUACAO_CREDITO DATETIME, WEB_SERVICE2 TEXT, SENHA TEXT, SELECAO_WEBSERVICE TEXT, FLG_EXIBIR_DEB_CRED_VENDA TEXT, PERC_MARKUP_MAX_VENDA REAL, PERC_MARKUP_DEFINIDO_VENDEDOR REAL, FLG_CONTROLE_COBRANCA TEXT, FAIXA_LUCRATIVIDADE_REDUZIDA REAL, FAIXA_LUCRATIVIDADE_IDEAL REAL ," +
                "FLG_CONTROLAR_HORARIO TEXT, ACESSO_DIA_SEMANA TEXT, HORA_INICIO_SEG_SEXTA TEXT, HORA_FIM_SEG_SEXTA TEXT, HORA_INICIO_SAB TEXT, HORA_FIM_SAB TEXT, HORA_INICIO_DOM TEXT, HORA_FIM_DOM TEXT, TOLERANCIA_DIAS_JUROS INTEGER, META_MENSAL REAL, LANCAMENTO_PROD_RAPIDO TEXT," +
                "VALIDAR_FORMAS_CLIENTE TEXT,APROV_PEDIDO_AUTO TEXT,VALIDAR_PENDENCIAS_APROV_AUTO TEXT,IMPOSTO_CRT INTEGER, HORA_SINC_01 TEXT, HORA_SINC_02 TEXT, HORA_SINC_03 TEXT, PERMITIR_ORCAMENTO TEXT, DIAS_VALIDADE_ORCAMENTO INTEGER, DIAS_CANCELAR_ORCAMENTO INTEGER, " +
                "OPCAO_IMPOSTO TEXT, TRIB_IRPJ REAL, TRIB_CSLL REAL, IMP_IRPJ REAL, IMP_CSLL REAL, IMPRESSORA_BT TEXT, BLOQ_VENDA_SEM_ESTOQUE TEXT, " +
                "BLOQ_VENDA_ACIMA_LIM_CRED TEXT, BLOQ_VENDA_PRAZO_DEBITO TEXT, BLOQ_EDIT_DADOS_CONSULTA_CNPJ TEXT, AG_INT_VENDA_SOMENTE_SEQ TEXT, AG_INT_VISUALIZAR_PROX_DIAS TEXT, " +
                "AG_INT_VENDAS_FORA_AGENDA TEXT, AG_INT_QTD_CLIENTE_VISUALIZAR INTEGER, ULT_VERSAO_LIB_MOBILE TEXT, IMPRESSORA_BT_TAM_BOBINA TEXT, PERMITIR_REALIZAR_TROCA TEXT, PERMITIR_REALIZAR_DEVOLUCAO TEXT, " +
                "PERMITIR_REALIZAR_TROCA_LIVRE TEXT, PERMITIR_BONIFICACAO TEXT, IMPRESSORA_BT_IMP_ENDERECO TEXT, IMPRESSORA_BT_SEP_PRODUTOS TEXT, VERSAO_WS TEXT," +
                " PESQUISA_PROD_DINAMICA TEXT, PESQUISA_CLI_DINAMICA TEXT, CONTRIBUINTE_IPI TEXT) ");
        // emails enviados para clientes
        db.execSQL("CREATE TABLE EMAILS_ENVIADOS_CLIENTES(CODIGO INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CLI_CODIGO TEXT, EMAIL TEXT)");
        //empresa
        db.execSQL("CREATE TABLE EMPRESA(CHAVE TEXT PRIMARY KEY, RAZAOSOCIAL TEXT, NOMEFANTASIA TEXT, ENDERECO TEXT, BAIRRO TEXT, CIDADE TEXT, CEP TEXT, CNPJ TEXT, TELEFONE TEXT, NUMERO TEXT, IE TEXT, ESTADO TEXT, FAX TEXT, SITE TEXT)");
        //equipamentos
        db.execSQL("CREATE TABLE EQUIPAMENTOS(CODIGO INTEGER PRIMARY KEY, NOME_OPERADOR TEXT)");
        //federacoes
        db.execSQL("CREATE TABLE FEDERACOES(CODIGO_UF INTEGER PRIMARY KEY, SIGLA_UF TEXT, ALQ_INTERNA TEXT, ALQ_INTERESTADUAL TEXT, TABELA_PRECO_CODIGO INTEGER, ALQ_FCP REAL)");
        //grupos
        db.execSQL("CREATE TABLE GRUPO(CODIGO TEXT PRIMARY KEY, DESCRICAO TEXT, DESCONTO REAL)");
        //mensagens pocket to pocket
        db.execSQL("CREATE TABLE MSG_POCKET(CODIGO INTEGER PRIMARY KEY, POCKET_ORIGEM INTEGER, ASSUNTO TEXT, MSG TEXT, DATA DATETIME, LIDA TEXT, TIPO TEXT, SINCRONIZADO TEXT, POCKET_DESTINO INTEGER)");
        //motivo de nao venda
        db.execSQL("CREATE TABLE MOTIVO_NAO_VENDA(MNV_CODIGO INTEGER PRIMARY KEY, MNV_DESCRICAO TEXT, MNV_STATUS TEXT)");
        //municipios
        db.execSQL("CREATE TABLE MUNICIPIO(CODIGO_MUNICIPIO INTEGER PRIMARY KEY, CODIGO_UF INTEGER, TABELA_PRECO_CODIGO INTEGER)");
        //forma de pagamento
        db.execSQL("CREATE TABLE PAGAMENTO(ID INTEGER PRIMARY KEY, DESCRICAO TEXT, VALOR_MINIMO REAL, COD_FORMA_GESTAO INTEGER, FLG_UTILIZA_ENTRADA TEXT, TIPO_AJUSTE TEXT, PERC_AJUSTE REAL, DINHEIRO TEXT, CHEQUE_VISTA TEXT, TICKET TEXT, CARTAO_ENTRADA TEXT, PRAZO TEXT, CARTAO_PRAZO TEXT, CHEQUE_PRE TEXT)");
        //parametros para o provedor de email
        db.execSQL("CREATE TABLE PARAMETROS_FORCA_VENDA(ID INTEGER PRIMARY KEY, PROVEDOR_EMAIL TEXT, EMAIL_EMAIL TEXT, SENHA_EMAIL TEXT, SERVIDOR_EMAIL TEXT, PORTA_EMAIL INTEGER, SSL_EMAIL TEXT)");
        //Parametros das vendas
        db.execSQL("CREATE TABLE PARAMETROS_VENDA(CODIGO INTEGER PRIMARY KEY, COD_TABELA_VENDA INTEGER, FLG_BLOQUEAR_DESC_GERAL TEXT, FLG_ARRED_TRUNC TEXT)");
        //pedidos
        db.execSQL("CREATE TABLE PEDIDO(NUMERO TEXT PRIMARY KEY, DATA DATETIME, CLIENTE TEXT, VENDEDOR TEXT, TOTAL REAL, SITUACAO TEXT, PAGAMENTO TEXT, OBSERVACAO TEXT, DESC_ACRES_PEDIDO TEXT, VALOR_DESC_ACRESCIMO REAL, VALOR_ANTERIOR_DESC_ACR REAL, FLG_ENVIAR_PEDIDO TEXT, COD_TABELA_PRECO INTEGER, ENTRADA REAL, FORMA_PAGAMENTO1 TEXT, FORMA_PAGAMENTO2 TEXT, VALOR_FORMA1 REAL, VALOR_FORMA2 REAL, VALOR_DESC_ACRES_ENTRADA REAL, VALOR_DESC_ACRES_FORMA1 REAL, VALOR_DESC_ACRES_FORMA2 REAL, PERC_MARKUP_VENDA REAL, VALOR_DEB_CRED_DESC_ACR REAL, OBSERVACAO_COBRANCA TEXT" +
                " , STATUS_OS TEXT" +
                " , TIPO_PEDIDO TEXT" +
                " , DATA_VALIDADE DATETIME" +
                " , VLR_DESC_ACRES_AJUSTE_PAGTO REAL" +
                " , DESCONTO_PROMOCAO REAL" +
                " , NUM_PED_ORIGEM TEXT" +
                " , TIPO_DESC_ACRES_FIN_PED TEXT" +
                " , VALOR_DESC_ACRES_FIN_PED REAL) ");
        //itens dos pedidos
        db.execSQL("CREATE TABLE PEDIDO_PRODUTOS(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, PRECO_TABELA REAL, PRECO_VENDA REAL, " +
                "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, " +
                "PRIMARY KEY (ID, NUMERO_PEDIDO))");
        // produtos
        db.execSQL("CREATE TABLE PRODUTO(CODIGO TEXT PRIMARY KEY, GRUPO TEXT, DESCRICAO TEXT, DESCRICAO_DETALHADA TEXT, UNIDADE TEXT, PRECOVENDA REAL, QUANTIDADE REAL, PROMOCAO INTEGER, DESCONTO REAL, MULTIPLO_SAIDA REAL, PRECO_VENDA_ATACADO REAL, EMBALAGEM TEXT, PRODUTO_COMPOSTO TEXT, DESCONTO_COMPOSICAO REAL, RESERVA REAL, FABRICA TEXT, PRODUTO_NOVO TEXT, POSICAO_FISCAL TEXT, TP_AJUSTE_COMPOSICAO TEXT, PRECOCUSTO REAL, CODIGO_SIMILAR TEXT, PREV_ENTREGA_FORNECEDOR DATETIME, CST_SAIDA TEXT, CSOSN TEXT, COD_CEST TEXT, MARGEM_LUCRO_SUBS REAL, TAXA_ICMS_SUBS REAL, ALIQUOTA_ICMS REAL, ALIQUOTA_REDUZIDA REAL, ALIQUOTA_IPI REAL, TAXA_REDUCAO_SAIDA REAL, CONTROLA_LOTE TEXT, TRIB_ESTADUAL_SEBRAE REAL, TRIB_FEDERAL_SEBRAE REAL, CUSTOS_OPERA_SEBRAE REAL, CLASSE_IPI TEXT, APLICACAO TEXT, VENDIDO_MES REAL) ");
        // produtos alternativos
        db.execSQL("CREATE TABLE PRODUTO_ALTERNATIVO(CODIGO TEXT, ALTERNATIVO TEXT, TIPO TEXT, QTDADE_ITENS INTEGER, UNIDADE TEXT, GTIN_PADRAO TEXT, PRIMARY KEY (CODIGO, ALTERNATIVO))");
        // produtos composicao
        db.execSQL("CREATE TABLE PRODUTO_COMPOSICAO(PRODUTO_PRINCIPAL TEXT, PRODUTO_COMPOSICAO TEXT, QTDADE REAL, PRECO_UNITARIO REAL)");
        //roteiros
        db.execSQL("CREATE TABLE ROTEIRO(CODIGO INTEGER PRIMARY KEY, TABELA_PRECO_CODIGO INTEGER)");
        //situacoes de credito
        db.execSQL("CREATE TABLE SITUACAO_CREDITO(" +
                "CODIGO_CLIENTE TEXT PRIMARY KEY, " +
                "VALOR_DEBITO_VENCIDO REAL, " +
                "VALOR_DEBITO_REAJUSTADO REAL, " +
                "VALOR_CONTAS_A_VENCER REAL, " +
                "VALOR_CHEQUE_PRE REAL, " +
                "VALOR_LIMITE REAL, " +
                "VALOR_LIMITE_RESTANTE REAL, " +
                "DATA_ATUALIZACAO DATETIME, " +
                "VALOR_CHEQUE_PRE_ATRASADO REAL," +
                "LIBERAR_CLIENTE TEXT," +
                "DATA_DEBITO_MAIS_ANTIGO DATETIME )");
        //subgrupoes
        db.execSQL("CREATE TABLE SUBGRUPO(CODIGO TEXT PRIMARY KEY, DESCRICAO TEXT)");
        // tabelas de preco
        db.execSQL("CREATE TABLE TABELA_PRECO(CODIGO INTEGER PRIMARY KEY, DESCRICAO TEXT, TP_AJUSTE TEXT, AJUSTE_PERC REAL, DESC_MAX_PERC REAL, MARGEM_NEGOCIA_PERC REAL, INDICE_ARRED INTEGER, APLICACAO TEXT, RAMO_ATIVIDADE TEXT, STATUS TEXT)");
        // preco diferenciado por tabela
        db.execSQL("CREATE TABLE TABELA_PRECO_DIFERENCIADO(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, PRECO_DIFERENCIADO REAL, DESCONTO_BLOQUEADO TEXT, PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))");
        // produtos sem valor de desconto pela tabela de preco
        db.execSQL("CREATE TABLE TABELA_PRECO_IGNORA(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))");
        //pedido temp
         db.execSQL("CREATE TABLE PEDIDO_TEMP(NUMERO TEXT PRIMARY KEY, DATA DATETIME, CLIENTE TEXT, COD_TABELA_PRECO INTEGER, PERC_MARKUP_VENDA REAL, OBSERVACAO_COBRANCA TEXT) ");
        //itens dos pedidos temp
        db.execSQL("CREATE TABLE PEDIDO_PRODUTOS_TEMP(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, PRECO_TABELA REAL, PRECO_VENDA REAL, " +
                "QUANTIDADE REAL, DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, ID_PRODUTO_COMPOSICAO INTEGER, DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, " +
                "PRECO_TABELA_MARKUP REAL, ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, " +
                "PRIMARY KEY (ID, NUMERO_PEDIDO))");
        //produto_fracao
         db.execSQL("CREATE TABLE PRODUTO_FRACAO(CODIGO_FRACAO TEXT PRIMARY KEY, CODIGO_PRODUTO TEXT, DESCRICAO TEXT, FRACAO REAL, PRECO REAL) ");
        //PRODUTO_FAVORITO
        db.execSQL("CREATE TABLE PRODUTO_FAVORITO(CODIGO TEXT, CODIGO_FRACAO TEXT, VALOR_VENDA_TABELA REAL) ");
        //historico de pedidos
        db.execSQL("CREATE TABLE HISTORICO_PEDIDOS(HTP_CODIGO INTEGER PRIMARY KEY AUTOINCREMENT, CLI_CODIGO TEXT, MNV_CODIGO INTEGER, PDD_NUMERO TEXT, HTP_DATA TEXT, HTP_TIPO TEXT, HTP_LONGITUDE REAL, HTP_LATITUDE REAL, HTP_ENVIADO TEXT, HTP_OBS TEXT, RVD_CODIGO INTEGER) ");
        //ANEXO ST
        db.execSQL("CREATE TABLE PROTOCOLO_ST_UF(CODIGO_PROTOCOLO_ST INTEGER, UF TEXT) ");
        //ANEXO SEGMENTO DE MERCADO
        db.execSQL("CREATE TABLE PROTOCOLO_ST_CEST(CODIGO_PROTOCOLO_ST INTEGER, ANEXO_CEST TEXT, COD_CEST TEXT, MVA REAL, REDUCAO_BASE REAL, ALQ_ST REAL) ");
        //ULTIMA SINCRONIZACAO AUTOMATICA
        db.execSQL("CREATE TABLE CONTROLE_SINC_AUTO(CODIGO INTEGER, DT_ULTIMA_SINCRONIZACAO DATETIME, DT_ULTIMA_VALIDACAO DATETIME ) ");
        //ALIQUOTA FCP POR NCM E UF
        db.execSQL("CREATE TABLE TABELA_TIPI_UF(NCM TEXT, UF TEXT, ALQ_FCP REAL)");
        //CLUBE DE PROMOCOES
        //Tabela de promoções
        db.execSQL("CREATE TABLE PROMOCAO_PRODUTOS(ID_PROMOCAO INTEGER, TIPO TEXT, TITULO TEXT, DESCRICAO TEXT, VIGENCIA_INICIO DATETIME, VIGENCIA_TERMINO DATETIME, AUTOR TEXT, LIMITE_POR_CUPOM INTEGER, QTDE_PAGA REAL, QTDE_COMPRA REAL, VALOR_PAGA REAL, DESCONTO_PERC REAL, DESCONTO_VALOR REAL, CODIGO_PARTICIPANTE TEXT, CODIGO_BARRAS_BENEFICIO TEXT, CODIGO_INTERNO_BENEFICIO TEXT, QTDE_BENEFICIO REAL, DESCONTO_PERC_BENEFICIO REAL, BENEFICIO_BONUS TEXT, ORIGEM TEXT, MIX_PRODUTOS TEXT, CONDICAO_PAGTO TEXT, DETALHE_PROMOCAO TEXT)");
        //Tabela para guardar os planos de pagamentos participantes da promoção
        db.execSQL("CREATE TABLE PROMOCAO_PRODUTOS_FORMA_PAGTO(ID_PROMOCAO INTEGER, ORIGEM TEXT, CODIGO_CONDICAO_PAGTO INTEGER)");
        //Tabela que guarda as promoções aplicadas no pedido de venda
        db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO(CODIGO_CHAVE INTEGER, NUMERO_PEDIDO TEXT, ID_CLUBE_PROMOCOES INTEGER, ORIGEM_CLUBE_PROMOCAO TEXT, PROMOCAO_COND_PAGTO TEXT, QTDE_ITENS REAL, VALOR_DESCONTO REAL, PERCENTUAL_DESCONTO REAL, TIPO_PROMOCAO TEXT)");
        //tabela que guarda os ID's de ativadores que utilizaram o CP
        db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(CODIGO_CHAVE INTEGER, NUMERO_PEDIDO TEXT, ID INTEGER, QTDE_ITENS REAL)");
        //tabela que guarda os ID's de benificios que utilizaram o CP
        db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_BENEFICIO(CODIGO_CHAVE INTEGER, NUMERO_PEDIDO TEXT, ID INTEGER, QTDE_ITENS REAL)");
        //Rotas
        db.execSQL("CREATE TABLE ROTA_VENDEDOR(RTV_CODIGO INTEGER, RTV_DESCRICAO TEXT, RTV_DATA_CRICAO DATETIME, RTV_DATA_ALTERACAO DATETIME, VND_CODIGO TEXT, RTV_STATUS TEXT, RTV_DATA_INICIO DATETIME, RTV_DATA_FIM DATETIME, RTV_SABADO TEXT, RTV_DOMINGO TEXT)");
        //Itens da rota
        db.execSQL("CREATE TABLE ROTA_VENDEDOR_DETALHES(RVD_CODIGO INTEGER, RTV_CODIGO INTEGER, CLI_CODIGO TEXT, RVD_DATA DATETIME, RVD_STATUS TEXT, RVD_ORDENACAO INTEGER)");
        //parametros para a impressora .
        db.execSQL("CREATE TABLE PARAMETROS_IMPRESSAO(ORDEM_IMPRESSAO TEXT, IMPRIMIR_DESCONTO TEXT, MENSAGEM_PEDIDO TEXT, MENSAGEM_VENDA_PRAZO TEXT, FABRICA_LOCALIDADE TEXT, CONTROLE_ENTREGA TEXT, IMPRIMIR_CODIGO_DAV TEXT, IMPRIMIR_DESCONTOS_DAV TEXT, IMPRIMIR_CST_DAV TEXT, IMPRIMIR_NCM_DAV TEXT, IMPRIMIR_OBSERVACAO_PRODUTO TEXT, IMPRIMIR_OBS_PEDIDO TEXT)");
        //segmentos de mercado
        db.execSQL("CREATE TABLE SEGMENTO(CODIGO INTEGER, SEGMENTO TEXT )");
        //Credito Troca
        db.execSQL("CREATE TABLE CREDITO_TROCA(CLIENTE TEXT, VALOR REAL )");
    }

    /**
     * The helper runs onCreate inside a transaction and stores the version afterwards, so if any
     * CREATE throws, the file stays at version 0 and the next open runs onCreate again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // After this returns, the helper records DATABASE_VERSION, so a fresh file runs no
        // onUpgrade step; CriarTabela must therefore already hold every column up to the current
        // version.
        CriarTabela(db);
    }

    // Schema upgrade steps for the local database, plus a few helpers that run SQL,
    // query rows and delete the database.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The framework calls onUpgrade only when the stored version is lower than
        // DATABASE_VERSION, so this test holds on each such call. Each block below tests
        // oldVersion on its own, with no else, so a file runs every block whose bound exceeds its
        // version, in ascending order: a file at 80 runs only the blocks for 81, 82, 83 and 84.
        // The helper wraps onUpgrade in one transaction, so an exception that escapes rolls back
        // every step, and the next open starts again from the same oldVersion.
        if (newVersion > oldVersion) {
            // ALTER TABLE ADD COLUMN appends at the end of the table, so on upgraded files these
            // columns sit after all older columns.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN FLG_UTILIZA_ENTRADA TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN ENTRADA TEXT");
            }

            // No try surrounds this ALTER, so a failure here aborts the whole upgrade.
            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE PARAMETROS_VENDA ADD COLUMN FLG_ARRED_TRUNC TEXT");
            }

            // Adds seven PEDIDO columns and nine PAGAMENTO columns in the relative order the fresh
            // definitions list them. The step for 6 fills the PAGAMENTO ones, so it must keep
            // running after this block.
            if (oldVersion < 4) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN FORMA_PAGAMENTO1 TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN FORMA_PAGAMENTO2 TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_FORMA1 REAL");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_FORMA2 REAL");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DESC_ACRES_ENTRADA REAL");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DESC_ACRES_FORMA1 REAL");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DESC_ACRES_FORMA2 REAL");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN TIPO_AJUSTE TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN PERC_AJUSTE REAL");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN DINHEIRO TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN CHEQUE_VISTA TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN TICKET TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN CARTAO_ENTRADA TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN PRAZO TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN CARTAO_PRAZO TEXT");
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN CHEQUE_PRE TEXT");
            }

            // Adds TP_AJUSTE_COMPOSICAO, which the step for 6 then fills for composite products.
            if (oldVersion < 5) {
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TP_AJUSTE_COMPOSICAO TEXT");
            }

            // Sets defaults on the columns added by the steps for 4 and 5. The PAGAMENTO updates
            // have no WHERE, so every row gets TIPO_AJUSTE 'N', PERC_AJUSTE 0 and 'S' in each of
            // the seven method flags, replacing anything a file at version 4 or 5 already held.
            // Only PRODUTO rows whose PRODUTO_COMPOSTO is exactly 'S' get TP_AJUSTE_COMPOSICAO
            // 'D'; the others keep NULL.
            if (oldVersion < 6) {
                db.execSQL("UPDATE PAGAMENTO SET TIPO_AJUSTE= 'N';");
                db.execSQL("UPDATE PAGAMENTO SET PERC_AJUSTE= 0;");
                db.execSQL("UPDATE PAGAMENTO SET DINHEIRO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CHEQUE_VISTA= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET TICKET= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CARTAO_ENTRADA= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET PRAZO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CARTAO_PRAZO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CHEQUE_PRE= 'S';");
                db.execSQL("UPDATE PRODUTO SET TP_AJUSTE_COMPOSICAO= 'D'  WHERE PRODUTO_COMPOSTO = 'S';");
            }

            // DATA_DEBITO_MAIS_ANTIGO lands on SITUACAO_CREDITO before LIBERAR_CLIENTE, which the
            // step for 62 adds later.
            if (oldVersion < 7) {
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN PRECOCUSTO REAL");
                db.execSQL("ALTER TABLE SITUACAO_CREDITO ADD COLUMN DATA_DEBITO_MAIS_ANTIGO DATETIME");
            }

            // Files at 8 or above skip this block.
            if (oldVersion < 8) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FLG_EXIBIR_DEB_CRED_VENDA TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERC_MARKUP_MAX_VENDA REAL");
            }

            // No block tests a bound of 9, so a file at 8 or 9 starts its upgrade here.
            if (oldVersion < 10) {
                db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN PRECO_TABELA_MARKUP REAL");
                // ADD COLUMN leaves the new column NULL in every existing row, so this UPDATE
                // copies PRECO_TABELA into all of them: a row with PRECO_TABELA 12.5 ends with
                // PRECO_TABELA_MARKUP 12.5. Rows written after the upgrade are not touched.
                db.execSQL("UPDATE PEDIDO_PRODUTOS SET PRECO_TABELA_MARKUP = PRECO_TABELA  WHERE PRECO_TABELA_MARKUP IS NULL;");
            }

            // Adds PERC_MARKUP_DEFINIDO_VENDEDOR and FLG_CONTROLE_COBRANCA to CONFIGURACAO.
            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERC_MARKUP_DEFINIDO_VENDEDOR REAL");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FLG_CONTROLE_COBRANCA TEXT");
            }

            // PEDIDO.PERC_MARKUP_VENDA; PEDIDO_TEMP gets the same column from its CREATE at step
            // 24.
            if (oldVersion < 12) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN PERC_MARKUP_VENDA REAL");
            }

            // Adds the two lucratividade columns to CONFIGURACAO as REAL.
            if (oldVersion < 13) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FAIXA_LUCRATIVIDADE_REDUZIDA REAL");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FAIXA_LUCRATIVIDADE_IDEAL REAL");
            }

            // Creates TABELA_PRECO_DIFERENCIADO with DESCONTO_BLOQUEADO and the two-column key
            // already in place, so a file below 14 gets the full table here.
            if (oldVersion < 14) {
                db.execSQL("CREATE TABLE TABELA_PRECO_DIFERENCIADO(CODIGO_TABELA INTEGER, " +
                        "CODIGO_PRODUTO TEXT, " +
                        "PRECO_DIFERENCIADO REAL, " +
                        "DESCONTO_BLOQUEADO TEXT, " +
                        "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))");
            }

            if (oldVersion < 15) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DEB_CRED_DESC_ACR REAL");
            }

            if (oldVersion < 16) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN OBSERVACAO_COBRANCA TEXT");
            }

            if (oldVersion < 17) {
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CODIGO_SIMILAR TEXT");
            }

            if (oldVersion < 18) {
                db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN ITEM_PROMOCAO TEXT");
                // Same pattern as the step for 10: every row existing at this point gets
                // ITEM_PROMOCAO 'N', since the new column starts NULL everywhere.
                db.execSQL("UPDATE PEDIDO_PRODUTOS SET ITEM_PROMOCAO = 'N' WHERE ITEM_PROMOCAO IS NULL;");
            }

            // PEDIDO.STATUS_OS, read through the constant named PEDIDO_STATUS_OS1.
            if (oldVersion < 19) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN STATUS_OS TEXT");
            }

            // Runs only for files at 14 to 19, whose TABELA_PRECO_DIFERENCIADO came from an
            // earlier run of the step for 14. For a file at 10, 10 >= 14 is false, so the block is
            // skipped, since the CREATE in this same upgrade already included the column.
            if (oldVersion < 20 && oldVersion >= 14) {
                db.execSQL("ALTER TABLE TABELA_PRECO_DIFERENCIADO ADD COLUMN DESCONTO_BLOQUEADO TEXT");
            }

            // Adds the eight horario columns of CONFIGURACAO in one block with no try.
            if (oldVersion < 21) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FLG_CONTROLAR_HORARIO TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN ACESSO_DIA_SEMANA TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_INICIO_SEG_SEXTA TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_FIM_SEG_SEXTA TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_INICIO_SAB TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_FIM_SAB TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_INICIO_DOM TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_FIM_DOM TEXT");
            }

            // PEDIDO.VLR_DESC_ACRES_AJUSTE_PAGTO, REAL.
            if (oldVersion < 22) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VLR_DESC_ACRES_AJUSTE_PAGTO REAL");
            }

            // CLIENTES_EDIT is created with COMPLEMENTO and SEGMENTO already present, so on files
            // below 23 the later ALTERs that add those two columns to CLIENTES_EDIT throw, and
            // their catch blocks drop the error.
            if (oldVersion < 23) {
                db.execSQL("CREATE TABLE CLIENTES_EDIT " +
                        "(CODIGO TEXT PRIMARY KEY, NOME TEXT, ENDERECO TEXT, " +
                        "CIDADE TEXT, BAIRRO TEXT, CEP TEXT, ESTADO TEXT, TELEFONE TEXT, " +
                        "CELULAR TEXT, RAZAO_SOCIAL TEXT, TIPO TEXT, CNPJ_CPF TEXT, " +
                        "IE_CI TEXT, OBSERVACAO TEXT, FLG_TMP TEXT, ATIVIDADE TEXT, " +
                        "NUMERO TEXT, COMPLEMENTO TEXT, EMAIL TEXT, CONTATO TEXT, " +
                        "REF_COMERCIAL1 TEXT, REF_COMERCIAL2 TEXT, REF_COMERCIAL3 TEXT, " +
                        "NOME_BANCO TEXT, NUMERO_BANCO TEXT, NUMERO_AGENCIA TEXT, " +
                        "NUMERO_CONTA TEXT, DATA_CONTA DATETIME, SEGMENTO INTEGER )");
            }

            // Creates PEDIDO_TEMP and PEDIDO_PRODUTOS_TEMP whole, including the fraction,
            // packaging and QTD_TROCA columns that later steps also try to add. PEDIDO_PRODUTOS
            // instead gains those columns by ALTER, one step at a time.
            if (oldVersion < 24) {
                db.execSQL("CREATE TABLE PEDIDO_TEMP(NUMERO TEXT PRIMARY KEY, DATA DATETIME, CLIENTE TEXT, COD_TABELA_PRECO INTEGER, PERC_MARKUP_VENDA REAL, OBSERVACAO_COBRANCA TEXT) ");

                db.execSQL("CREATE TABLE PEDIDO_PRODUTOS_TEMP(ID INTEGER, NUMERO_PEDIDO TEXT, PRODUTO TEXT, DESCRICAO TEXT, PRECO_TABELA REAL, PRECO_VENDA REAL, QUANTIDADE REAL, "
                        + "DESCONTO REAL, TOTAL_ITEM REAL, MULTIPLO_SAIDA REAL, FLG_PROD_COMPOSTO TEXT, COD_PROD_COMPOSICAO TEXT, ID_PRODUTO_COMPOSICAO INTEGER, "
                        + "DESC_ACRES_PRODUTO TEXT, PERC_ANTERIOR_DESC_ACRESCIMO_PROD REAL, VALOR_ANTERIOR_DESC_ACRESCIMO_PROD REAL, "
                        + "VALOR_ANTERIOR_DESC_ACRES_TOT_ITEM REAL, CRED_DEB_VENDEDOR REAL, MARGEM_UTILIZADA TEXT, PRECO_TABELA_MARKUP REAL, "
                        + "ITEM_PROMOCAO TEXT, COD_FRACIONADO TEXT, QTD_FRACIONADO REAL, COD_EMBALAGEM TEXT, QTD_EMBALAGEM INTEGER, UND_EMBALAGEM TEXT, QTD_TROCA REAL, PRIMARY KEY (ID, NUMERO_PEDIDO))");
            }

            if (oldVersion < 25) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN TOLERANCIA_DIAS_JUROS INTEGER");
            }

            if (oldVersion < 26) {
                // Within one try, execution stops at the first failing statement. For a file at
                // 23, the step for 24 already built PEDIDO_PRODUTOS_TEMP with both fraction
                // columns. So here PRODUTO_FRACAO is created, PEDIDO_PRODUTOS gains COD_FRACIONADO
                // and QTD_FRACIONADO, and the first TEMP ALTER throws a duplicate-column error
                // that the empty catch drops.
                try {
                    // The CREATE comes first, so if PRODUTO_FRACAO already exists, none of the
                    // four ALTERs below run.
                    db.execSQL("CREATE TABLE PRODUTO_FRACAO(CODIGO_FRACAO TEXT PRIMARY KEY, CODIGO_PRODUTO TEXT, "
                            + "DESCRICAO TEXT, FRACAO REAL, PRECO REAL) ");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_FRACIONADO REAL");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");
                } catch (Exception ex) {
                }
            }

            // Repeats the two TEMP ALTERs of the step for 26. Where the columns already exist, the
            // first one throws and the catch ends the block with no change.
            if (oldVersion < 27) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");

                } catch (Exception ex) {
                }
            }

            // Same two ALTERs once more; a file at 27 reaches only this copy, and the result again
            // depends only on whether the columns already exist.
            if (oldVersion < 28) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");

                } catch (Exception ex) {
                }
            }

            // Three ALTERs with no try: one on CONFIGURACAO, then two on PRODUTO.
            if (oldVersion < 29) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN META_MENSAL REAL");
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN PREV_ENTREGA_FORNECEDOR DATETIME");
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN VENDIDO_MES REAL ");
            }

            if (oldVersion < 30) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN LANCAMENTO_PROD_RAPIDO TEXT");
            }

            if (oldVersion < 31) {
                // PRODUTO_FAVORITO is created without IF NOT EXISTS and outside a try.
                db.execSQL("CREATE TABLE PRODUTO_FAVORITO(CODIGO TEXT, CODIGO_FRACAO TEXT, VALOR_VENDA_TABELA REAL) ");
            }

            if (oldVersion < 32) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN COD_EQUIPAMENTO TEXT");
                // Precondition: CONFIGURACAO in the file has a COD_POCKET column. CAST turns a
                // stored 7 into the text '7'. The step has no try, so an error here escapes and
                // rolls back the whole upgrade.
                db.execSQL("UPDATE CONFIGURACAO SET COD_EQUIPAMENTO = CAST(COD_POCKET AS TEXT);");
            }

            if (oldVersion < 33) {
                // Adds IMPRESSORA_BT to CONFIGURACAO.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT TEXT");
            }

            if (oldVersion < 34) {
                // Adds VALIDAR_FORMAS_CLIENTE to CONFIGURACAO.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VALIDAR_FORMAS_CLIENTE TEXT");
            }

            if (oldVersion < 35) {
                // The step for 39 issues this same CREATE again inside a try.
                db.execSQL("CREATE TABLE MOTIVO_NAO_VENDA(MNV_CODIGO INTEGER PRIMARY KEY, MNV_DESCRICAO TEXT, MNV_STATUS TEXT)");
            }

            if (oldVersion < 36) {
                // Created with HTP_ENVIADO and RVD_CODIGO already present, so on files that run
                // this, the ALTERs in the steps for 38 and 64 throw and are caught.
                db.execSQL("CREATE TABLE HISTORICO_PEDIDOS(HTP_CODIGO INTEGER PRIMARY KEY AUTOINCREMENT, CLI_CODIGO TEXT, MNV_CODIGO INTEGER, " +
                        "PDD_NUMERO TEXT, HTP_DATA TEXT, HTP_TIPO TEXT, HTP_LONGITUDE REAL, HTP_LATITUDE REAL, HTP_ENVIADO TEXT, " +
                        "HTP_OBS TEXT, RVD_CODIGO INTEGER) ");
            }

            if (oldVersion < 37) {
                // If the first ALTER throws, VALIDAR_PENDENCIAS_APROV_AUTO is not added in this
                // run.
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN APROV_PEDIDO_AUTO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VALIDAR_PENDENCIAS_APROV_AUTO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 38) {
                try {
                    // For a file whose HISTORICO_PEDIDOS came from the step for 36, HTP_ENVIADO
                    // exists, and this ALTER throws into the empty catch.
                    db.execSQL("ALTER TABLE HISTORICO_PEDIDOS ADD COLUMN HTP_ENVIADO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 39) {
                try {
                    // Throws where the step for 35 already created the table; the catch ends the
                    // block.
                    db.execSQL("CREATE TABLE MOTIVO_NAO_VENDA(MNV_CODIGO INTEGER PRIMARY KEY, MNV_DESCRICAO TEXT, MNV_STATUS TEXT)");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 40) {
                // Order inside this try matters: first the FEDERACOES columns, then six PRODUTO
                // columns, then the two PROTOCOLO_ST tables. The first failure skips everything
                // after it, so an ALQ_INTERNA already in FEDERACOES leaves both PROTOCOLO_ST
                // tables uncreated.
                try {
                    db.execSQL("ALTER TABLE FEDERACOES ADD COLUMN ALQ_INTERNA TEXT");
                    db.execSQL("ALTER TABLE FEDERACOES ADD COLUMN ALQ_INTERESTADUAL TEXT");

                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CST_SAIDA TEXT");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CSOSN TEXT");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN MARGEM_LUCRO_SUBS REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TAXA_ICMS_SUBS REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN ALIQUOTA_ICMS REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN ALIQUOTA_REDUZIDA REAL");

                    db.execSQL("CREATE TABLE PROTOCOLO_ST_UF(CODIGO_PROTOCOLO_ST INTEGER, UF TEXT) ");
                    // PROTOCOLO_ST_CEST gets REDUCAO_BASE here, and the step for 52 adds it again
                    // as that block's last statement.
                    db.execSQL("CREATE TABLE PROTOCOLO_ST_CEST(CODIGO_PROTOCOLO_ST INTEGER, ANEXO_CEST TEXT, COD_CEST TEXT, " +
                            "MVA REAL, REDUCAO_BASE REAL, ALQ_ST REAL) ");

                } catch (Exception ex) {
                }
            }

            if (oldVersion < 41) {
                // ALIQUOTA_IPI is first; if it throws, IMPOSTO_CRT is skipped.
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN ALIQUOTA_IPI REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPOSTO_CRT INTEGER");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 42) {
                try {
                    // Adds COD_CEST to PRODUTO; a failure is dropped.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN COD_CEST TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 43) {
                try {
                    // Adds TAXA_REDUCAO_SAIDA to PRODUTO.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TAXA_REDUCAO_SAIDA REAL");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 44) {
                try {
                    // Adds CONTROLA_LOTE to PRODUTO.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CONTROLA_LOTE TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 45) {
                try {
                    // The three HORA_SINC columns are added in order; a failure skips the rest.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_01 TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_02 TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_03 TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 46) {
                try {
                    // CONTROLE_SINC_AUTO has no key and matches CREATE_TABLE_CONTROLE_SINC_AUTO.
                    db.execSQL("CREATE TABLE CONTROLE_SINC_AUTO(CODIGO INTEGER, DT_ULTIMA_SINCRONIZACAO DATETIME,"
                                    + " DT_ULTIMA_VALIDACAO DATETIME ) ");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 47) {
                try {
                    // The three orcamento columns are added in order; a failure skips the rest.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_ORCAMENTO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN DIAS_VALIDADE_ORCAMENTO INTEGER");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN DIAS_CANCELAR_ORCAMENTO INTEGER");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 48) {
                try {
                    // TIPO_PEDIDO, then DATA_VALIDADE as DATETIME.
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN TIPO_PEDIDO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN DATA_VALIDADE DATETIME");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 49) {
                try {
                    // Three PRODUTO ALTERs precede five CONFIGURACAO ALTERs, so a failure on a
                    // PRODUTO column leaves all the CONFIGURACAO columns unadded.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TRIB_ESTADUAL_SEBRAE REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TRIB_FEDERAL_SEBRAE REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CUSTOS_OPERA_SEBRAE REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN OPCAO_IMPOSTO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN TRIB_IRPJ REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN TRIB_CSLL REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMP_IRPJ REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMP_CSLL REAL");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 50) {
                try {
                    // PRODUTO_ALTERNATIVO, then PEDIDO_PRODUTOS, then PEDIDO_PRODUTOS_TEMP. For a
                    // file whose TEMP table came from the step for 24, the TEMP ALTERs throw after
                    // the first four succeeded.
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN TIPO TEXT");
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN QTDADE_ITENS INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_EMBALAGEM INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_EMBALAGEM INTEGER");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 51) {
                try {
                    // The same six statements as the step for 50; where all columns exist, the
                    // first one throws and nothing changes.
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN TIPO TEXT");
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN QTDADE_ITENS INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_EMBALAGEM INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_EMBALAGEM INTEGER");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 52) {
                try {

                    // REDUCAO_BASE is the last statement here, so its duplicate-column error on
                    // tables built by the step for 40 skips nothing.
                    db.execSQL("ALTER TABLE FEDERACOES ADD COLUMN ALQ_FCP REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CLASSE_IPI TEXT");
                    db.execSQL("ALTER TABLE PROTOCOLO_ST_CEST ADD COLUMN REDUCAO_BASE REAL");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 53) {
                try {

                    // TABELA_TIPI_UF has no key.
                    db.execSQL("CREATE TABLE TABELA_TIPI_UF(NCM TEXT, UF TEXT, ALQ_FCP REAL)");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 54) {
                try {
                    // UNIDADE on PRODUTO_ALTERNATIVO comes first; the TEMP ALTER last.
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN UNIDADE TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN UND_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN UND_EMBALAGEM TEXT");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 55) {
                try {

                    // This ALTER runs first; if it throws, none of the five promotion tables below
                    // are created.
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN DESCONTO_PROMOCAO REAL");

                    // Same definition as CREATE_TABLE_PROMOCAO_PRODUTOS.
                    db.execSQL("CREATE TABLE PROMOCAO_PRODUTOS(ID_PROMOCAO INTEGER, " +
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
                            "DETALHE_PROMOCAO TEXT)");

                    db.execSQL("CREATE TABLE PROMOCAO_PRODUTOS_FORMA_PAGTO(ID_PROMOCAO INTEGER, " +
                            "ORIGEM TEXT, " +
                            "CODIGO_CONDICAO_PAGTO INTEGER)");

                    // The three PEDIDO_PRODUTO_PROMOCAO tables share CODIGO_CHAVE and
                    // NUMERO_PEDIDO and have no keys.
                    db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO(CODIGO_CHAVE INTEGER, " +
                            "NUMERO_PEDIDO TEXT, " +
                            "ID_CLUBE_PROMOCOES INTEGER, " +
                            "ORIGEM_CLUBE_PROMOCAO TEXT, " +
                            "PROMOCAO_COND_PAGTO TEXT, " +
                            "QTDE_ITENS REAL, " +
                            "VALOR_DESCONTO REAL, " +
                            "PERCENTUAL_DESCONTO REAL, " +
                            "TIPO_PROMOCAO TEXT)");

                    db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_ATIVADOR(CODIGO_CHAVE INTEGER, " +
                            "NUMERO_PEDIDO TEXT, " +
                            "ID INTEGER, " +
                            "QTDE_ITENS REAL)");

                    db.execSQL("CREATE TABLE PEDIDO_PRODUTO_PROMOCAO_BENEFICIO(CODIGO_CHAVE INTEGER, " +
                            "NUMERO_PEDIDO TEXT, " +
                            "ID INTEGER, " +
                            "QTDE_ITENS REAL)");

                } catch (Exception ex) {
                }
            }

            if (oldVersion < 56) {
                try {
                    // Adds APLICACAO to PRODUTO.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 57) {
                try {
                    // Same ALTER as the step for 56; where APLICACAO exists, it throws and the
                    // catch drops it.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 58) {
                try {
                    // Third copy of the APLICACAO ALTER, with the same outcome rules.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 59) {
                try {
                    // Fourth copy; only a file still lacking the column gains it here.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 60) {
                try {
                    // Adds DESCRICAO_DETALHADA to PRODUTO.
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN DESCRICAO_DETALHADA TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 61) {
                try {
                    // The three BLOQ_VENDA columns, in order; a failure skips the rest.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_SEM_ESTOQUE TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_ACIMA_LIM_CRED TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_PRAZO_DEBITO TEXT");
                } catch (Exception ex) {
                }

            }
            if (oldVersion < 62) {
                try {
                    // Appended after DATA_DEBITO_MAIS_ANTIGO on upgraded files.
                    db.execSQL("ALTER TABLE SITUACAO_CREDITO ADD COLUMN LIBERAR_CLIENTE TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 63) {
                try {
                    // Adds BLOQ_EDIT_DADOS_CONSULTA_CNPJ to CONFIGURACAO.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_EDIT_DADOS_CONSULTA_CNPJ TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 64) {
                try {
                    // Both CREATE statements precede the ALTER, so an ALTER failure on a
                    // HISTORICO_PEDIDOS that already has RVD_CODIGO does not skip them.
                    db.execSQL("CREATE TABLE ROTA_VENDEDOR(RTV_CODIGO INTEGER, RTV_DESCRICAO TEXT, RTV_DATA_CRICAO DATETIME, " +
                            "RTV_DATA_ALTERACAO DATETIME, VND_CODIGO TEXT, RTV_STATUS TEXT, RTV_DATA_INICIO DATETIME, " +
                            "RTV_DATA_FIM DATETIME, RTV_SABADO TEXT, RTV_DOMINGO TEXT)");
                    db.execSQL("CREATE TABLE ROTA_VENDEDOR_DETALHES(RVD_CODIGO INTEGER, RTV_CODIGO INTEGER, CLI_CODIGO TEXT, " +
                            "RVD_DATA DATETIME, RVD_STATUS TEXT, RVD_ORDENACAO INTEGER)");
                    db.execSQL("ALTER TABLE HISTORICO_PEDIDOS ADD COLUMN RVD_CODIGO INTEGER");

                } catch (Exception ex) {
                }
            }
            if (oldVersion < 65) {

                try {
                    // The four AG_INT columns, in order; a failure skips the rest.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VENDA_SOMENTE_SEQ TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VISUALIZAR_PROX_DIAS TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VENDAS_FORA_AGENDA TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_QTD_CLIENTE_VISUALIZAR INTEGER");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 66) {

                try {
                    // Adds ULT_VERSAO_LIB_MOBILE to CONFIGURACAO.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN ULT_VERSAO_LIB_MOBILE TEXT");
                } catch (Exception ex) {

                }
            }
            if (oldVersion < 67) {
                try {
                    // Adds IMPRESSORA_BT_TAM_BOBINA to CONFIGURACAO.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_TAM_BOBINA TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 68) {
                try {
                    // PEDIDO_PRODUTOS first, so the TEMP ALTER throwing on tables from the step
                    // for 24 does not undo it.
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_TROCA REAL");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_TROCA REAL");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 69)
            {
                try {
                    // Adds PERMITIR_REALIZAR_TROCA to CONFIGURACAO.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_TROCA TEXT");
                }
                catch (Exception ex)
                {

                }
            }

            if (oldVersion < 70)
            {
                try {
                    // Adds NUM_PED_ORIGEM to PEDIDO.
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN NUM_PED_ORIGEM TEXT");
                }
                catch (Exception ex)
                {

                }
            }

            if (oldVersion < 71) {
                try {
                    // Devolucao, troca livre and bonificacao flags, in order; a failure skips the
                    // rest.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_DEVOLUCAO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_TROCA_LIVRE TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_BONIFICACAO TEXT");

                } catch (Exception ex) {

                }
            }//Parametros Impressão

            if (oldVersion < 72) {
                try {

                    // PARAMETROS_IMPRESSAO has no key.
                    db.execSQL("CREATE TABLE PARAMETROS_IMPRESSAO(ORDEM_IMPRESSAO TEXT, IMPRIMIR_DESCONTO TEXT, MENSAGEM_PEDIDO TEXT, " +
                            "MENSAGEM_VENDA_PRAZO TEXT, FABRICA_LOCALIDADE TEXT, " +
                            "CONTROLE_ENTREGA TEXT, IMPRIMIR_CODIGO_DAV TEXT, IMPRIMIR_DESCONTOS_DAV TEXT, " +
                            "IMPRIMIR_CST_DAV TEXT, IMPRIMIR_NCM_DAV TEXT, IMPRIMIR_OBSERVACAO_PRODUTO TEXT, " +
                            "IMPRIMIR_OBS_PEDIDO TEXT)");

                } catch (Exception ex) {

                }
            }

            if (oldVersion < 73) {
                try {
                    // CLIENTES first; the CLIENTES_EDIT ALTER can throw where the step for 23
                    // built it.
                    db.execSQL("ALTER TABLE CLIENTES ADD COLUMN COMPLEMENTO TEXT");
                    db.execSQL("ALTER TABLE CLIENTES_EDIT ADD COLUMN COMPLEMENTO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 74) {
                try {
                    // Adds IMPRESSORA_BT_IMP_ENDERECO to CONFIGURACAO.
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_IMP_ENDERECO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 75) {
                try {
                    // Adds GTIN_PADRAO to PRODUTO_ALTERNATIVO.
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN GTIN_PADRAO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 76) {
                try {
                    // TABELA_PRECO_IGNORA with its two-column key.
                    db.execSQL("CREATE TABLE TABELA_PRECO_IGNORA(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
                            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 77) {
                try {
                    // The SEGMENTO table is created before the two ALTERs, so their failure does
                    // not stop it.
                    db.execSQL("CREATE TABLE SEGMENTO(CODIGO INTEGER, SEGMENTO TEXT )");
                    db.execSQL("ALTER TABLE CLIENTES ADD COLUMN SEGMENTO INTERGER");
                    db.execSQL("ALTER TABLE CLIENTES_EDIT ADD COLUMN SEGMENTO INTERGER");
                } catch (Exception ex) {

                }
            }

            // From here to the end the steps have no try; any failing statement escapes and rolls
            // back every step of this upgrade, leaving the stored version unchanged.
            if (oldVersion < 78) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_SEP_PRODUTOS TEXT");
            }

            if (oldVersion < 79) {
                // CREDITO_TROCA has no key.
                db.execSQL("CREATE TABLE CREDITO_TROCA(CLIENTE TEXT, VALOR REAL )");
            }

            if (oldVersion < 80)
            {
                // Adds VERSAO_WS to CONFIGURACAO.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VERSAO_WS TEXT");
            }

            if (oldVersion < 81)
            {
                // Both PEDIDO columns, TEXT then REAL.
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN TIPO_DESC_ACRES_FIN_PED TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DESC_ACRES_FIN_PED REAL");
            }

            if (oldVersion < 82)
            {
                // Adds PESQUISA_PROD_DINAMICA to CONFIGURACAO.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PESQUISA_PROD_DINAMICA TEXT");
            }

            if (oldVersion < 83)
            {
                // Appended, so it precedes PESQUISA_CLI_DINAMICA on upgraded files.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN CONTRIBUINTE_IPI TEXT");
            }

            if (oldVersion < 84)
            {
                // The newest step; its bound equals DATABASE_VERSION.
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PESQUISA_CLI_DINAMICA TEXT");
            }

        }
    }

    public void Teste ()
    {
        SelectQuery("", new String[]{});
    }

    // Runs every statement in one transaction; a failing statement is skipped.
    public void ExecuteSQLBlock(List<String> dados) {

        // Opening may first run onCreate or onUpgrade if the file is missing or old.
        SQLiteDatabase db = getWritableDatabase();
        // IMMEDIATE takes the write lock at BEGIN rather than at the first write, so no other
        // connection can start writing before COMMIT.
        db.execSQL("BEGIN IMMEDIATE TRANSACTION");
        // Each statement runs in list order. For a list of an INSERT of row A, a malformed
        // statement, then an INSERT of row B, rows A and B are committed and the malformed one is
        // dropped. An empty list commits nothing.
        for (String dado : dados) {
            try {
                db.execSQL(dado);
            } catch (Exception e) {
                e.toString();
            }
        }

        // All surviving statements become visible together here; if the process dies before this,
        // none of them persist.
        db.execSQL("COMMIT TRANSACTION");
        // Closes the connection; the next getWritableDatabase call on the helper opens it again.
        db.close();
    }

    /**
     * Returns null when the statement succeeds, or the exception's text when SQLite raises an
     * error, so callers test for null.
     */
    public String ExecuteQuery1(String sqlQuery) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Starts an exclusive transaction that endTransaction closes in the finally block.
        db.beginTransaction();
        try {
            db.execSQL(sqlQuery);

            // Only after this call does endTransaction commit rather than roll back.
            db.setTransactionSuccessful();
            // The finally block runs before the method returns, so the commit happens before the
            // caller sees null.
            return null;

        } catch (SQLiteConstraintException exception) {

            // SQLiteConstraintException is a subclass of SQLException, so its catch must stay
            // above the next one, which Java would otherwise reject. A second PEDIDO_TEMP row with
            // an existing NUMERO lands here, and the transaction rolls back.
            return exception.toString();
        } catch (SQLException exception) {
            // Other SQLite errors, such as a syntax error, also roll back and return their text;
            // any other exception type propagates after the rollback.
            return exception.toString();

        } finally {
            // Commits if setTransactionSuccessful ran and rolls back otherwise; the connection
            // stays open for reuse.
            db.endTransaction();
        }
    }

    public Cursor SelectQuery(String strQuery, String[] args) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT CODIGO, TABELA_PRECO_CODIGO " +
                 "from ROTEIRO", new String[]{});

        if (c.moveToFirst()) {
            while (c.moveToNext()) {
            }
        }

        c.close();
        return c;
    }

    /**
     * Removes the whole local store, every table of every version.
     */
    public void DeleteBancoDados() {

        // Opening first runs onCreate or onUpgrade if needed, so a file exists when it is deleted.
        this.getWritableDatabase();
        // deleteDatabase removes the named file together with its journal files and returns false
        // if nothing was deleted, a result not checked here.
        this.context.deleteDatabase("ForcaVenda");
    }

}
