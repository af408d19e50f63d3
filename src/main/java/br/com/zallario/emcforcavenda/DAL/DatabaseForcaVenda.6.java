package br.com.zallario.emcforcavenda.DAL;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.List;

// Schema upgrade steps for the local database, plus a few helpers that run SQL,
// query rows and delete the database.
public class DatabaseForcaVenda extends SQLiteOpenHelper {

    /**
     * Read only by DeleteBancoDados; if it is null there, the call throws NullPointerException.
     */
    protected Context context;

    /**
     * Called by SQLiteOpenHelper inside one transaction when the stored version is below the
     * helper's version. Steps are cumulative: each "oldVersion < N" block brings the schema to
     * version N, so a database at version 22 runs every block from 23 through 84 in file order. A
     * new step goes at the end with the next number, and reordering breaks blocks that touch
     * columns or tables made by earlier ones. An exception that escapes this method rolls back
     * every step and leaves the stored version unchanged, so the same upgrade runs again on the
     * next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion > oldVersion) {
            // ALTER TABLE ADD COLUMN leaves existing rows with NULL in the new column. Only steps
            // 6, 10, 18 and 32 write values into existing rows.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE PAGAMENTO ADD COLUMN FLG_UTILIZA_ENTRADA TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN ENTRADA TEXT");
            }

            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE PARAMETROS_VENDA ADD COLUMN FLG_ARRED_TRUNC TEXT");
            }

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

            if (oldVersion < 5) {
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TP_AJUSTE_COMPOSICAO TEXT");
            }

            if (oldVersion < 6) {
                // Fills values only into rows present at upgrade time, for columns added in steps
                // 4 and 5, so this block must stay after them. Rows written later get these values
                // only if the writer sets them.
                db.execSQL("UPDATE PAGAMENTO SET TIPO_AJUSTE= 'N';");
                db.execSQL("UPDATE PAGAMENTO SET PERC_AJUSTE= 0;");
                db.execSQL("UPDATE PAGAMENTO SET DINHEIRO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CHEQUE_VISTA= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET TICKET= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CARTAO_ENTRADA= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET PRAZO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CARTAO_PRAZO= 'S';");
                db.execSQL("UPDATE PAGAMENTO SET CHEQUE_PRE= 'S';");
                // Only composed products get 'D'; the others keep NULL in TP_AJUSTE_COMPOSICAO.
                db.execSQL("UPDATE PRODUTO SET TP_AJUSTE_COMPOSICAO= 'D'  WHERE PRODUTO_COMPOSTO = 'S';");
            }

            if (oldVersion < 7) {
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN PRECOCUSTO REAL");
                db.execSQL("ALTER TABLE SITUACAO_CREDITO ADD COLUMN DATA_DEBITO_MAIS_ANTIGO DATETIME");
            }

            if (oldVersion < 8) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FLG_EXIBIR_DEB_CRED_VENDA TEXT");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERC_MARKUP_MAX_VENDA REAL");
            }

            // There is no step 9, so a database at version 8 or 9 continues from this block.
            if (oldVersion < 10) {
                db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN PRECO_TABELA_MARKUP REAL");
                // Starts the markup price equal to the table price for existing items. The IS NULL
                // filter keeps a second run from overwriting values already set.
                db.execSQL("UPDATE PEDIDO_PRODUTOS SET PRECO_TABELA_MARKUP = PRECO_TABELA  WHERE PRECO_TABELA_MARKUP IS NULL;");
            }

            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERC_MARKUP_DEFINIDO_VENDEDOR REAL");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FLG_CONTROLE_COBRANCA TEXT");
            }

            if (oldVersion < 12) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN PERC_MARKUP_VENDA REAL");
            }

            if (oldVersion < 13) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FAIXA_LUCRATIVIDADE_REDUZIDA REAL");
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN FAIXA_LUCRATIVIDADE_IDEAL REAL");
            }

            if (oldVersion < 14) {
                // The composite key allows one special price per price table and product.
                // Inserting the same pair again fails with a constraint error.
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
                // Existing items become non-promotional, so rows from before this step never read
                // NULL here.
                db.execSQL("UPDATE PEDIDO_PRODUTOS SET ITEM_PROMOCAO = 'N' WHERE ITEM_PROMOCAO IS NULL;");
            }

            if (oldVersion < 19) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN STATUS_OS TEXT");
            }

            if (oldVersion < 20) {
                db.execSQL("ALTER TABLE TABELA_PRECO_DIFERENCIADO ADD COLUMN DESCONTO_BLOQUEADO TEXT");
            }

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

            if (oldVersion < 22) {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VLR_DESC_ACRES_AJUSTE_PAGTO REAL");
            }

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

            if (oldVersion < 24) {
                // NUMERO is the key, so one temporary header per order number.
                db.execSQL("CREATE TABLE PEDIDO_TEMP(NUMERO TEXT PRIMARY KEY, DATA DATETIME, CLIENTE TEXT, COD_TABELA_PRECO INTEGER, PERC_MARKUP_VENDA REAL, OBSERVACAO_COBRANCA TEXT) ");

                // The key (ID, NUMERO_PEDIDO) makes item ids unique per order, not globally. This
                // table is created with COD_FRACIONADO, QTD_FRACIONADO, COD_EMBALAGEM,
                // QTD_EMBALAGEM, UND_EMBALAGEM and QTD_TROCA already present, so the later ALTER
                // statements that add those columns here throw a duplicate-column error on
                // databases that ran this step.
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
                // From here most steps are wrapped in try/catch. A statement that fails, such as
                // adding a column that already exists, skips the remaining statements of that
                // block only, and later blocks still run. Steps without the wrapper abort the
                // whole upgrade when a statement fails.
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_FRACIONADO REAL");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");

                    db.execSQL("CREATE TABLE PRODUTO_FRACAO(CODIGO_FRACAO TEXT PRIMARY KEY, CODIGO_PRODUTO TEXT, "
                            + "DESCRICAO TEXT, FRACAO REAL, PRECO REAL) ");
                } catch (Exception ex) {
                }
            }

            // Steps 27 and 28 repeat the step-26 columns for databases already at version 26 or
            // 27. Where the columns exist the ALTER fails and the catch ignores it.
            if (oldVersion < 27) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");

                } catch (Exception ex) {
                }
            }

            if (oldVersion < 28) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_FRACIONADO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_FRACIONADO REAL");

                } catch (Exception ex) {
                }
            }

            if (oldVersion < 29) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN META_MENSAL REAL");
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN PREV_ENTREGA_FORNECEDOR DATETIME");
                db.execSQL("ALTER TABLE PRODUTO ADD COLUMN VENDIDO_MES REAL ");
            }

            if (oldVersion < 30) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN LANCAMENTO_PROD_RAPIDO TEXT");
            }

            if (oldVersion < 31) {
                db.execSQL("CREATE TABLE PRODUTO_FAVORITO(CODIGO TEXT, CODIGO_FRACAO TEXT, VALOR_VENDA_TABELA REAL) ");
            }

            if (oldVersion < 32) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN COD_EQUIPAMENTO TEXT");
                // Copies the numeric device code into the new text column; CAST(12 AS TEXT) gives
                // '12'. Needs COD_POCKET to exist in CONFIGURACAO.
                db.execSQL("UPDATE CONFIGURACAO SET COD_EQUIPAMENTO = CAST(COD_POCKET AS TEXT);");
            }

            if (oldVersion < 33) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT TEXT");
            }

            if (oldVersion < 34) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VALIDAR_FORMAS_CLIENTE TEXT");
            }

            if (oldVersion < 35) {
                db.execSQL("CREATE TABLE MOTIVO_NAO_VENDA(MNV_CODIGO INTEGER PRIMARY KEY, MNV_DESCRICAO TEXT, MNV_STATUS TEXT)");
            }

            if (oldVersion < 36) {
                // AUTOINCREMENT keeps HTP_CODIGO values from being reused after deletes, and it
                // makes SQLite track the last id in sqlite_sequence.
                db.execSQL("CREATE TABLE HISTORICO_PEDIDOS(HTP_CODIGO INTEGER PRIMARY KEY AUTOINCREMENT, CLI_CODIGO TEXT, MNV_CODIGO INTEGER, " +
                        "PDD_NUMERO TEXT, HTP_DATA TEXT, HTP_TIPO TEXT, HTP_LONGITUDE REAL, HTP_LATITUDE REAL, HTP_ENVIADO TEXT, " +
                        "HTP_OBS TEXT, RVD_CODIGO INTEGER) ");
            }

            if (oldVersion < 37) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN APROV_PEDIDO_AUTO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VALIDAR_PENDENCIAS_APROV_AUTO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 38) {
                try {
                    // HTP_ENVIADO is already part of the step-36 CREATE, so on databases that ran
                    // that step this ALTER fails and is ignored.
                    db.execSQL("ALTER TABLE HISTORICO_PEDIDOS ADD COLUMN HTP_ENVIADO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 39) {
                try {
                    // MOTIVO_NAO_VENDA already exists where step 35 ran. CREATE TABLE without IF
                    // NOT EXISTS then fails and the catch ignores it.
                    db.execSQL("CREATE TABLE MOTIVO_NAO_VENDA(MNV_CODIGO INTEGER PRIMARY KEY, MNV_DESCRICAO TEXT, MNV_STATUS TEXT)");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 40) {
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
                    db.execSQL("CREATE TABLE PROTOCOLO_ST_CEST(CODIGO_PROTOCOLO_ST INTEGER, ANEXO_CEST TEXT, COD_CEST TEXT, " +
                            "MVA REAL, REDUCAO_BASE REAL, ALQ_ST REAL) ");

                } catch (Exception ex) {
                }
            }

            if (oldVersion < 41) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN ALIQUOTA_IPI REAL");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPOSTO_CRT INTEGER");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 42) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN COD_CEST TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 43) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN TAXA_REDUCAO_SAIDA REAL");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 44) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CONTROLA_LOTE TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 45) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_01 TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_02 TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN HORA_SINC_03 TEXT");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 46) {
                try {
                    db.execSQL("CREATE TABLE CONTROLE_SINC_AUTO(CODIGO INTEGER, DT_ULTIMA_SINCRONIZACAO DATETIME,"
                                    + " DT_ULTIMA_VALIDACAO DATETIME ) ");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 47) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_ORCAMENTO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN DIAS_VALIDADE_ORCAMENTO INTEGER");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN DIAS_CANCELAR_ORCAMENTO INTEGER");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 48) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN TIPO_PEDIDO TEXT");
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN DATA_VALIDADE DATETIME");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 49) {
                try {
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
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN TIPO TEXT");
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN QTDADE_ITENS INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_EMBALAGEM INTEGER");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN COD_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_EMBALAGEM INTEGER");

                } catch (Exception ex) {
                }

            }

            // Same statements as step 50, so a database at version 50 runs them here. On older
            // databases the first ALTER fails because step 50 already added TIPO, and the rest of
            // this block is skipped.
            if (oldVersion < 51) {
                try {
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

                    db.execSQL("ALTER TABLE FEDERACOES ADD COLUMN ALQ_FCP REAL");
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN CLASSE_IPI TEXT");
                    // REDUCAO_BASE is already in the step-40 CREATE. On those databases this
                    // statement fails after the two above have run, and since it is last nothing
                    // else is skipped.
                    db.execSQL("ALTER TABLE PROTOCOLO_ST_CEST ADD COLUMN REDUCAO_BASE REAL");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 53) {
                try {

                    db.execSQL("CREATE TABLE TABELA_TIPI_UF(NCM TEXT, UF TEXT, ALQ_FCP REAL)");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 54) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN UNIDADE TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN UND_EMBALAGEM TEXT");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN UND_EMBALAGEM TEXT");

                } catch (Exception ex) {
                }

            }

            if (oldVersion < 55) {
                try {

                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN DESCONTO_PROMOCAO REAL");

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
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            // Steps 57 to 59 repeat the APLICACAO column. On a database that already has it the
            // ALTER fails and is ignored, so only the first of these steps to run adds it.
            if (oldVersion < 57) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 58) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 59) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN APLICACAO TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 60) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO ADD COLUMN DESCRICAO_DETALHADA TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 61) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_SEM_ESTOQUE TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_ACIMA_LIM_CRED TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_VENDA_PRAZO_DEBITO TEXT");
                } catch (Exception ex) {
                }

            }
            if (oldVersion < 62) {
                try {
                    db.execSQL("ALTER TABLE SITUACAO_CREDITO ADD COLUMN LIBERAR_CLIENTE TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 63) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN BLOQ_EDIT_DADOS_CONSULTA_CNPJ TEXT");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 64) {
                try {
                    db.execSQL("ALTER TABLE HISTORICO_PEDIDOS ADD COLUMN RVD_CODIGO INTEGER");
                    db.execSQL("CREATE TABLE ROTA_VENDEDOR(RTV_CODIGO INTEGER, RTV_DESCRICAO TEXT, RTV_DATA_CRICAO DATETIME, " +
                            "RTV_DATA_ALTERACAO DATETIME, VND_CODIGO TEXT, RTV_STATUS TEXT, RTV_DATA_INICIO DATETIME, " +
                            "RTV_DATA_FIM DATETIME, RTV_SABADO TEXT, RTV_DOMINGO TEXT)");
                    db.execSQL("CREATE TABLE ROTA_VENDEDOR_DETALHES(RVD_CODIGO INTEGER, RTV_CODIGO INTEGER, CLI_CODIGO TEXT, " +
                            "RVD_DATA DATETIME, RVD_STATUS TEXT, RVD_ORDENACAO INTEGER)");

                } catch (Exception ex) {
                }
            }
            if (oldVersion < 65) {

                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VENDA_SOMENTE_SEQ TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VISUALIZAR_PROX_DIAS TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_VENDAS_FORA_AGENDA TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN AG_INT_QTD_CLIENTE_VISUALIZAR INTEGER");
                } catch (Exception ex) {
                }
            }
            if (oldVersion < 66) {

                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN ULT_VERSAO_LIB_MOBILE TEXT");
                } catch (Exception ex) {

                }
            }
            if (oldVersion < 67) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_TAM_BOBINA TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 68) {
                try {
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS ADD COLUMN QTD_TROCA REAL");
                    db.execSQL("ALTER TABLE PEDIDO_PRODUTOS_TEMP ADD COLUMN QTD_TROCA REAL");
                } catch (Exception ex) {
                }

            }

            if (oldVersion < 69)
            {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_TROCA TEXT");
                }
                catch (Exception ex)
                {

                }
            }

            if (oldVersion < 70)
            {
                try {
                    db.execSQL("ALTER TABLE PEDIDO ADD COLUMN NUM_PED_ORIGEM TEXT");
                }
                catch (Exception ex)
                {

                }
            }

            if (oldVersion < 71) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_DEVOLUCAO TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_REALIZAR_TROCA_LIVRE TEXT");
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PERMITIR_BONIFICACAO TEXT");

                } catch (Exception ex) {

                }
            }//Parametros Impressão

            if (oldVersion < 72) {
                try {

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
                    db.execSQL("ALTER TABLE CLIENTES ADD COLUMN COMPLEMENTO TEXT");
                    // CLIENTES_EDIT already has COMPLEMENTO when step 23 created it. This ALTER
                    // then fails after CLIENTES has been changed, and the catch ignores it.
                    db.execSQL("ALTER TABLE CLIENTES_EDIT ADD COLUMN COMPLEMENTO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 74) {
                try {
                    db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_IMP_ENDERECO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 75) {
                try {
                    db.execSQL("ALTER TABLE PRODUTO_ALTERNATIVO ADD COLUMN GTIN_PADRAO TEXT");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 76) {
                try {
                    // Same composite key rule: a product is listed at most once per price table.
                    db.execSQL("CREATE TABLE TABELA_PRECO_IGNORA(CODIGO_TABELA INTEGER, CODIGO_PRODUTO TEXT, " +
                            "PRIMARY KEY (CODIGO_TABELA, CODIGO_PRODUTO))");
                } catch (Exception ex) {
                }
            }

            if (oldVersion < 77) {
                try {
                    db.execSQL("ALTER TABLE CLIENTES ADD COLUMN SEGMENTO INTERGER");
                    db.execSQL("ALTER TABLE CLIENTES_EDIT ADD COLUMN SEGMENTO INTERGER");
                    db.execSQL("CREATE TABLE SEGMENTO(CODIGO INTEGER, SEGMENTO TEXT )");
                } catch (Exception ex) {

                }
            }

            // From here to the end the steps have no try/catch. A failure rolls back the whole
            // upgrade, including the guarded steps above, and it is attempted again on the next
            // open.
            if (oldVersion < 78) {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN IMPRESSORA_BT_SEP_PRODUTOS TEXT");
            }

            if (oldVersion < 79) {
                db.execSQL("CREATE TABLE CREDITO_TROCA(CLIENTE TEXT, VALOR REAL )");
            }

            if (oldVersion < 80)
            {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN VERSAO_WS TEXT");
            }

            if (oldVersion < 81)
            {
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN TIPO_DESC_ACRES_FIN_PED TEXT");
                db.execSQL("ALTER TABLE PEDIDO ADD COLUMN VALOR_DESC_ACRES_FIN_PED REAL");
            }

            if (oldVersion < 82)
            {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN PESQUISA_PROD_DINAMICA TEXT");
            }

            if (oldVersion < 83)
            {
                db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN CONTRIBUINTE_IPI TEXT");
            }

            if (oldVersion < 84)
            {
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

        SQLiteDatabase db = getWritableDatabase();
        // BEGIN IMMEDIATE takes the write lock before the first statement, so no other connection
        // writes in between. The statements that succeed are committed together by the COMMIT
        // below. An empty list opens and commits an empty transaction.
        db.execSQL("BEGIN IMMEDIATE TRANSACTION");
        for (String dado : dados) {
            try {
                db.execSQL(dado);
            } catch (Exception e) {
                e.toString();
            }
        }

        db.execSQL("COMMIT TRANSACTION");
        // Closes the connection after the commit; the next getWritableDatabase or
        // getReadableDatabase call on this helper opens a new one.
        db.close();
    }

    /**
     * Runs one statement in its own transaction. Returns null on success and the exception text on
     * an SQL failure, in which case nothing from the statement is kept. Exceptions of other types
     * propagate after the transaction is ended.
     */
    public String ExecuteQuery1(String sqlQuery) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sqlQuery);

            db.setTransactionSuccessful();
            return null;

        } catch (SQLiteConstraintException exception) {

            return exception.toString();
        } catch (SQLException exception) {
            // SQLiteConstraintException is itself an SQLException, so this branch takes every
            // other SQLite error and returns the same kind of text.
            return exception.toString();

        } finally {
            // Commits only if setTransactionSuccessful was reached; on either catch path the
            // statement is rolled back.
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
     * Deletes the database file named "ForcaVenda" through context, which must be set before this
     * call. That name must be the one this helper opens, or a different file is removed.
     */
    public void DeleteBancoDados() {

        this.getWritableDatabase();
        this.context.deleteDatabase("ForcaVenda");
    }
}
