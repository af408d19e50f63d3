/*
 * Registers the device with a sales server and saves the server's answer locally. The screen shows
 * the device ID and lets the user pick one of two web service addresses. Verify asks the chosen
 * server for this device's configuration. Each reply arrives in onTaskCompleted, which sets up the
 * next request: the configuration reply asks for company data, and the company reply asks for the
 * logo. The shared fields itemConfig, itemEmpresa and itemParametrosForcaVenda are loaded by
 * IniciarTela, filled in by each reply, and written to the database only when Save is pressed. A
 * demo address locks the screen until the user confirms the switch, which wipes the local tables
 * and reloads the screen.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.DeviceID;
import br.com.zallario.emcforcavenda.BLL.EmailEnviadoClientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.Federacoes_BLL;
import br.com.zallario.emcforcavenda.BLL.GrupoProduto_BLL;
import br.com.zallario.emcforcavenda.BLL.Municipio_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL;
import br.com.zallario.emcforcavenda.BLL.ParametrosForcaVenda_BLL;
import br.com.zallario.emcforcavenda.BLL.ParametrosVendas_BLL;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoAlternativo_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoComposicao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.Roteiro_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsConfiguracao;
import br.com.zallario.emcforcavenda.BLL.WS.wsEmpresa;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_FORCA_VENDA;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.util.Date;

/**
 * The fragment is its own web service callback. It passes itself as the
 * IRetornoActivityTarefaCompleta argument to each Comunicacao_BLL it creates, so every server
 * reply comes back to onTaskCompleted.
 */
public class TelaConfiguracaoEquipamentoFragment extends FragmentEMC implements IRetornoActivityTarefaCompleta {

    //---------------------------------------------------------------------------------------------------------------------------------------
    Activity ActivityPrincipal;
    private CONFIGURACAO itemConfig;
    /**
     * Company record. It is filled in from a wsEmpresa reply and saved by the Save button.
     */
    private EMPRESA itemEmpresa;
    /**
     * Sales-force parameters. The company reply writes its email settings into this record.
     */
    private PARAMETROS_FORCA_VENDA itemParametrosForcaVenda;
    /**
     * Root of the inflated layout. Every control lookup in this class goes through it, so nothing
     * that looks up views may run before onCreateView assigns it.
     */
    View view;
    /**
     * Server address for the current exchange. Each Verify click overwrites it. The company and
     * logo requests in onTaskCompleted reuse it, so all three requests in a chain go to the same
     * address.
     */
    private String Servidor = "localhost";

    //---------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tela_configuracao_equipamento, container, false);

        // The activity is stored before IniciarTela runs, because every BLL in this class is built
        // from its base context.
        ActivityPrincipal = getActivity();

        //INICIALIZANDO OS COMPONENTES VISUAIS
        TextView lblConfigIdDispostivo = (TextView) view.findViewById(R.id.lblConfigIdDispostivo);
        // The device ID shown in this label is also the identifier that the Verify button reads
        // back and sends to the server.
        DeviceID deviceID = new DeviceID();
        lblConfigIdDispostivo.setText(deviceID.CarregarDeviceID(ActivityPrincipal));

        // Runs after the view is inflated and the activity is stored, since it both reads the
        // database and fills in controls.
        IniciarTela();

        // The fragment passes itself so the Verify listener can hand it to Comunicacao_BLL as the
        // reply target.
        AddEventListener(this);

        //EVENTOS DE SAIR TOQUE DO CHECKBOX
        EventosCheckBox();


        return view;
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    private void EventosCheckBox() {
        // The two checkboxes work as a radio pair, so only one server address is chosen at a time.
        CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
        CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);


        Servidor1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both boxes are looked up again through the view field on each click instead of
                // reusing the outer locals.
                CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
                CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);

                // After a click, Servidor2 is set to the opposite of Servidor1. Clicking an
                // unchecked Servidor1 checks it and unchecks Servidor2. Clicking a checked
                // Servidor1 unchecks it and checks Servidor2.
                Servidor2.setChecked(!Servidor1.isChecked());
            }
        });
        Servidor2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
                CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);

                // Mirror of the rule above: Servidor1 always ends up as the opposite of Servidor2.
                Servidor1.setChecked(!Servidor2.isChecked());
            }
        });
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    private void IniciarTela() {
        //BUSCANDO AS CONFIGURACOES GERAIS DA TABELA CONFIGURACAO
        Configuracao_BLL BLL = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
        // Can return null when nothing has been stored yet; the branch below handles that case.
        itemConfig = BLL.BuscarConfiguracao();
        //BUSCAR PRIMEIRO REGISTRO DA TABELA EMPRESA
        Empresa_BLL empresaBLL = new Empresa_BLL(ActivityPrincipal.getBaseContext());
        itemEmpresa = empresaBLL.BuscarEmpresa();
        ParametrosForcaVenda_BLL parBLL = new ParametrosForcaVenda_BLL(ActivityPrincipal.getBaseContext());
        itemParametrosForcaVenda = parBLL.BuscarParametroForcaVenda();

        //INICIALIZANDO OS COMPONENTES VISUAIS
        TextView lblConfigCodDispostivo = (TextView) view.findViewById(R.id.lblConfigCodDispostivo);
        TextView lblConfigVendedor = (TextView) view.findViewById(R.id.lblConfigVendedor);
        CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
        CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);
        EditText txtConfigServidor1 = (EditText) view.findViewById(R.id.txtConfigServidor1);
        EditText txtConfigServidor2 = (EditText) view.findViewById(R.id.txtConfigServidor2);

        //DEFININDO VALORES AOS COMPONENTES VISUAIS
        if (itemConfig == null) {
            // A fresh record leaves the labels and text boxes as the layout defines them. Save
            // will insert it if its getID() returns null.
            itemConfig = new CONFIGURACAO();
        } else {
            lblConfigCodDispostivo.setText(String.valueOf(itemConfig.getCOD_EQUIPAMENTO()));
            lblConfigVendedor.setText(itemConfig.getCODIGO_VENDEDOR().toString() + " - " + itemConfig.getNOME_VENDEDOR());
            // SELECAO_WEBSERVICE "1" checks the first box and "2" checks the second. Any other
            // value leaves both unchecked, and Verify then reports that no server was given.
            Servidor1.setChecked(itemConfig.getSELECAO_WEBSERVICE().equals("1"));
            Servidor2.setChecked(itemConfig.getSELECAO_WEBSERVICE().equals("2"));
            txtConfigServidor1.setText(itemConfig.getWEB_SERVICE());
            txtConfigServidor2.setText(itemConfig.getWEB_SERVICE2());

        }
        // These defaults keep both records non-null, so onTaskCompleted and Save can call their
        // setters without checks.
        if (itemParametrosForcaVenda == null)
            itemParametrosForcaVenda = new PARAMETROS_FORCA_VENDA();

        if (itemEmpresa == null)
            itemEmpresa = new EMPRESA();

        //VERIFICAR SE É PARA COLOCAR INFORMAÇÕES DE VERSÃO DEFINITIVA
        if ((itemConfig.getWEB_SERVICE() != null) && (itemConfig.getWEB_SERVICE().toUpperCase().equals("WWW.SERVIDOR-DEMO.EXAMPLE"))) {

            // In this mode the user cannot change either the server choice or the addresses.
            Servidor1.setEnabled(false);
            Servidor2.setEnabled(false);

            txtConfigServidor1.setEnabled(false);
            txtConfigServidor2.setEnabled(false);

            Button btnConfigVerificarWS = (Button) view.findViewById(R.id.btnConfigVerificarWS);
            Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
            LinearLayout linConfigVersaoDefinitiva = (LinearLayout) view.findViewById(R.id.linConfigVersaoDefinitiva);

            // Both actions are disabled. The only way forward is the panel made visible below,
            // which holds the button that leaves demo mode.
            btnConfigVerificarWS.setEnabled(false);
            btnConfigSalvar.setEnabled(false);
            linConfigVersaoDefinitiva.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every server reply. A null list shows the server's error message, or a generic one.
     * An empty list or a null first element clears the labels and reports that the device is not
     * registered. Otherwise the type of the first element decides whether this is a configuration
     * reply or a company reply.
     */
    @Override
    public void onTaskCompleted(RetornoConsultaWS retornoWebService, Boolean Mensagem, String MensagemManual) {
        //INICIALIZANDO OS COMPONENTES VISUAIS
        TextView lblConfigCodDispostivo = (TextView) view.findViewById(R.id.lblConfigCodDispostivo);
        TextView lblConfigVendedor = (TextView) view.findViewById(R.id.lblConfigVendedor);

        if (retornoWebService.lstRetornoWS != null) {
            if (retornoWebService.lstRetornoWS.size() > 0) {
                // Only the first element is read; any further elements are ignored.
                Object lista = retornoWebService.lstRetornoWS.get(0);

                if (lista != null) {
                    if (lista instanceof wsConfiguracao) {
                        CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
                        EditText txtConfigServidor1 = (EditText) view.findViewById(R.id.txtConfigServidor1);
                        EditText txtConfigServidor2 = (EditText) view.findViewById(R.id.txtConfigServidor2);

                        // This local has the same name as the field. The unqualified name is the
                        // server data, and this.itemConfig is the record that Save will store.
                        wsConfiguracao itemConfig = (wsConfiguracao) lista;
                        lblConfigCodDispostivo.setText(itemConfig.COD_POCKET.toString());
                        lblConfigVendedor.setText(itemConfig.COD_VEND.toString() + " - " + itemConfig.NOME_VEND);
                        this.itemConfig.setCODIGO_VENDEDOR(itemConfig.COD_VEND);
                        this.itemConfig.setNOME_VENDEDOR(itemConfig.NOME_VEND);
                        this.itemConfig.setSENHA(itemConfig.SENHA);
                        // The update timestamp is the moment the reply was handled, not the moment
                        // of the click.
                        this.itemConfig.setDATA_ATUALIZACAO(new Date());
                        // Both addresses and the selection are read from the controls when the
                        // reply arrives. Edits made while the request is pending are therefore
                        // what gets stored. If Servidor1 is not checked, the selection is stored
                        // as "2".
                        this.itemConfig.setWEB_SERVICE(txtConfigServidor1.getText().toString());
                        this.itemConfig.setWEB_SERVICE2(txtConfigServidor2.getText().toString());
                        this.itemConfig.setSELECAO_WEBSERVICE(Servidor1.isChecked() ? "1" : "2");
                        this.itemConfig.setCOD_EQUIPAMENTO(itemConfig.COD_POCKET);
                        this.itemConfig.setFLG_CADASTRO(itemConfig.FLG_CAD);
                        this.itemConfig.setFLG_DESCONTO(itemConfig.FLG_DESC);
                        this.itemConfig.setFLG_IMPRESSAO(itemConfig.FLG_IMP);
                        this.itemConfig.setFLG_MANTER_FILTRO_PROD(itemConfig.FLG_MANT_FLT_PROD);
                        this.itemConfig.setFLG_PAGAMENTO(itemConfig.FLG_PAG);
                        this.itemConfig.setFLG_TODOS_CLIENTES(itemConfig.FLG_TDS_CLI);
                        this.itemConfig.setNUM_DEL_PED_ENVIADO(itemConfig.NUM_DEL_PED_ENV);
                        this.itemConfig.setNUM_DEL_PED_ENVIADO(itemConfig.NUM_DEL_PED_ENV);

                        this.itemConfig.setFLG_EXIBIR_DEB_CRED_VENDA(itemConfig.FLG_EXIBIR_DEB_CRED_VENDA);
                        // Every decimal setting goes through UtilCalculos.ConvertValorToBigDecimal
                        // with the same argument 3.
                        this.itemConfig.setPERC_MARKUP_MAX_VENDA(UtilCalculos.ConvertValorToBigDecimal(itemConfig.PERC_MARKUP_MAX_VENDA, 3));
                        this.itemConfig.setFLG_CONTROLE_COBRANCA(itemConfig.FLG_CONTROLE_COBRANCA);
                        this.itemConfig.setVALIDAR_FORMAS_CLIENTE1(itemConfig.VALIDAR_FORMAS_CLIENTE1);

                        // Nullable values stay null. Non-null values pass through floatValue()
                        // before the conversion.
                        this.itemConfig.setFAIXA_LUCRATIVIDADE_REDUZIDA((itemConfig.FAIXA_LUCRATIVIDADE_REDUZIDA != null) ? UtilCalculos.ConvertValorToBigDecimal(itemConfig.FAIXA_LUCRATIVIDADE_REDUZIDA.floatValue(), 3) : null);
                        this.itemConfig.setFAIXA_LUCRATIVIDADE_IDEAL((itemConfig.FAIXA_LUCRATIVIDADE_IDEAL != null) ? UtilCalculos.ConvertValorToBigDecimal(itemConfig.FAIXA_LUCRATIVIDADE_IDEAL.floatValue(), 3) : null);
                        this.itemConfig.setFLG_CONTROLAR_HORARIO(itemConfig.FLG_CONTROLAR_HORARIO);
                        this.itemConfig.setACESSO_DIA_SEMANA(itemConfig.ACESSO_DIA_SEMANA);
                        this.itemConfig.setHORA_INICIO_SEG_SEXTA(itemConfig.HORA_INICIO_SEG_SEXTA);
                        this.itemConfig.setHORA_FIM_SEG_SEXTA(itemConfig.HORA_FIM_SEG_SEXTA);
                        this.itemConfig.setHORA_INICIO_SAB(itemConfig.HORA_INICIO_SAB);
                        this.itemConfig.setHORA_FIM_SAB(itemConfig.HORA_FIM_SAB);
                        this.itemConfig.setHORA_INICIO_DOM(itemConfig.HORA_INICIO_DOM);
                        this.itemConfig.setHORA_FIM_DOM(itemConfig.HORA_FIM_DOM);
                        this.itemConfig.setTOLERANCIA_DIAS_JUROS1(itemConfig.TOLERANCIA_DIAS_JUROS1);

                        this.itemConfig.setMETA_MENSAL((itemConfig.META_MENSAL != null) ? UtilCalculos.ConvertValorToBigDecimal(itemConfig.META_MENSAL.floatValue(), 3) : null);
                        this.itemConfig.setAPROV_PEDIDO_AUTO(itemConfig.APROV_PEDIDO_AUTO);
                        this.itemConfig.setVALIDAR_PENDENCIAS_APROV_AUTO(itemConfig.VALIDAR_PENDENCIAS_APROV_AUTO);

                        this.itemConfig.setHORA_SINC_01(itemConfig.HORA_SINC_01);
                        this.itemConfig.setHORA_SINC_02(itemConfig.HORA_SINC_02);
                        this.itemConfig.setHORA_SINC_03(itemConfig.HORA_SINC_03);

                        this.itemConfig.setPERMITIR_ORCAMENTO(itemConfig.PERMITIR_ORCAMENTO);
                        this.itemConfig.setDIAS_VALIDADE_ORCAMENTO(itemConfig.DIAS_VALIDADE_ORCAMENTO);
                        this.itemConfig.setDIAS_CANCELAR_ORCAMENTO1(itemConfig.DIAS_CANCELAR_ORCAMENTO1);

                        this.itemConfig.setOPCAO_IMPOSTO(itemConfig.OPCAO_IMPOSTO);
                        this.itemConfig.setTRIB_IRPJ(UtilCalculos.ConvertValorToBigDecimal(itemConfig.TRIB_IRPJ, 3));
                        this.itemConfig.setTRIB_CSLL(UtilCalculos.ConvertValorToBigDecimal(itemConfig.TRIB_CSLL, 3));
                        this.itemConfig.setIMP_IRPJ(UtilCalculos.ConvertValorToBigDecimal(itemConfig.IMP_IRPJ, 3));
                        this.itemConfig.setIMP_CSLL1(UtilCalculos.ConvertValorToBigDecimal(itemConfig.IMP_CSLL, 3));

                        this.itemConfig.setCONTRIBUINTE_IPI(itemConfig.CONTRIBUINTE_IPI);
                        this.itemConfig.setBLOQ_VENDA_SEM_ESTOQUE(itemConfig.BLOQ_VENDA_SEM_ESTOQUE);
                        this.itemConfig.setBLOQ_VENDA_ACIMA_LIM_CRED(itemConfig.BLOQ_VENDA_ACIMA_LIM_CRED);
                        this.itemConfig.setBLOQ_VENDA_PRAZO_DEBITO(itemConfig.BLOQ_VENDA_PRAZO_DEBITO);
                        this.itemConfig.setBLOQ_EDIT_DADOS_CONSULTA_CNPJ(itemConfig.BLOQ_EDIT_DADOS_CONSULTA_CNPJ);

                        this.itemConfig.setAG_INT_VENDA_SOMENTE_SEQ(itemConfig.AG_INT_VENDA_SOMENTE_SEQ);
                        this.itemConfig.setAG_INT_VISUALIZAR_PROX_DIAS(itemConfig.AG_INT_VISUALIZAR_PROX_DIAS);
                        this.itemConfig.setAG_INT_VENDAS_FORA_AGENDA(itemConfig.AG_INT_VENDAS_FORA_AGENDA);
                        this.itemConfig.setAG_INT_QTD_CLIENTE_VISUALIZAR(itemConfig.AG_INT_QTD_CLIENTE_VISUALIZAR);
                        this.itemConfig.setULT_VERSAO_LIB_MOBILE(itemConfig.ULT_VERSAO_LIB_MOBILE);

                        this.itemConfig.setPERMITIR_REALIZAR_TROCA(itemConfig.PERMITIR_REALIZAR_TROCA);
                        this.itemConfig.setPERMITIR_REALIZAR_DEVOLUCAO(itemConfig.PERMITIR_REALIZAR_DEVOLUCAO);
                        this.itemConfig.setPERMITIR_REALIZAR_TROCA_LIVRE(itemConfig.PERMITIR_REALIZAR_TROCA_LIVRE);
                        this.itemConfig.setPERMITIR_BONIFICACAO(itemConfig.PERMITIR_BONIFICACAO);
                        // The phone number is reset to an empty string on every configuration
                        // reply.
                        this.itemConfig.setTELEFONE("");

                        // The last order number is replaced only when the server sends one;
                        // otherwise the local value is kept.
                        if (itemConfig.ULT_NUM_PED != null)
                            this.itemConfig.setULT_NUMERO_PEDIDO(itemConfig.ULT_NUM_PED);

                        //BUSCAR REGRA DE DESCONTO DE VENDA
                        this.itemConfig.setTIPO_DESCONTO(itemConfig.TIPO_DESCONTO);
                        this.itemConfig.setVLR_DESC_GERAL(itemConfig.VLR_DESC_GERAL);
                        this.itemConfig.setVLR_DESC_MAXIMO(itemConfig.VLR_DESC_MAX);


                        // Cleared first, so a reply without print settings also removes the print
                        // settings saved earlier.
                        this.itemConfig.setPARAMETROS_IMPRESSAO(null);
                        //SALVANDO A CONFIGURACAO DE IMPRESSAO
                        if (itemConfig.PARAM_IMPRESSAO != null) {
                            PARAMETROS_IMPRESSAO parImpressao = new PARAMETROS_IMPRESSAO();

                            parImpressao.setORDEM_IMPRESSAO(itemConfig.PARAM_IMPRESSAO.ORDEM_IMPRESSAO);
                            // Each yes/no print flag is true only when the server sends exactly
                            // "S"; any other value becomes false.
                            parImpressao.setIMPRIMIR_DESCONTO(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_DESCONTO.equals("S"));
                            parImpressao.setMENSAGEM_PEDIDO(itemConfig.PARAM_IMPRESSAO.MENSAGEM_PEDIDO);
                            parImpressao.setMENSAGEM_VENDA_PRAZO(itemConfig.PARAM_IMPRESSAO.MENSAGEM_VENDA_PRAZO);
                            parImpressao.setFABRICA_LOCALIDADE(itemConfig.PARAM_IMPRESSAO.FABRICA_LOCALIDADE);
                            parImpressao.setCONTROLE_ENTREGA(itemConfig.PARAM_IMPRESSAO.CONTROLE_ENTREGA.equals("S"));
                            parImpressao.setIMPRIMIR_CODIGO_DAV(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_CODIGO_DAV.equals("S"));
                            parImpressao.setIMPRIMIR_DESCONTOS_DAV(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_DESCONTOS_DAV.equals("S"));
                            parImpressao.setIMPRIMIR_CST_DAV(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_CST_DAV.equals("S"));
                            parImpressao.setIMPRIMIR_NCM_DAV(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_NCM_DAV.equals("S"));
                            parImpressao.setIMPRIMIR_OBSERVACAO_PRODUTO(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_OBSERVACAO_PRODUTO.equals("S"));
                            parImpressao.setIMPRIMIR_OBS_PEDIDO(itemConfig.PARAM_IMPRESSAO.IMPRIMIR_OBS_PEDIDO.equals("S"));

                            this.itemConfig.setPARAMETROS_IMPRESSAO(parImpressao);
                        }

                        // Unlike the rest of the configuration, these sales parameters are written
                        // to the database at once, when the reply arrives, without waiting for
                        // Save.
                        ParametrosVendas_BLL vendaBLL = new ParametrosVendas_BLL(ActivityPrincipal.getBaseContext());
                        vendaBLL.GravarParametrosVendas(itemConfig.FLG_BLOC_DESC_GERAL, itemConfig.FLG_ARRED_TRUNC);

                        //BUSCAR INFORMACOES DA EMPRESA
                        Comunicacao_BLL ComBLL = new Comunicacao_BLL(ActivityPrincipal.getBaseContext(), this, false, false, false, false, false, false, false, false, false, false, false, false, false);
                        ComBLL.BuscarDadosEmpresa(Servidor);

                    } else if (lista instanceof wsEmpresa) {
                        // Company reply. This local also shares its name with the field it copies
                        // into.
                        wsEmpresa itemEmpresa = (wsEmpresa) lista;
                        this.itemEmpresa.setBAIRRO(itemEmpresa.BAIRRO);
                        this.itemEmpresa.setCEP(itemEmpresa.CEP);
                        this.itemEmpresa.setCHAVE(itemEmpresa.CHAVE);
                        this.itemEmpresa.setCIDADE(itemEmpresa.CID);
                        this.itemEmpresa.setCNPJ(itemEmpresa.CNPJ);
                        this.itemEmpresa.setENDERECO(itemEmpresa.ENDERECO);
                        this.itemEmpresa.setESTADO(itemEmpresa.UF);
                        this.itemEmpresa.setFAX(itemEmpresa.FAX);
                        this.itemEmpresa.setIE(itemEmpresa.IE);
                        this.itemEmpresa.setNOMEFANTASIA(itemEmpresa.NOM_FANT);
                        this.itemEmpresa.setNUMERO(itemEmpresa.NUM);
                        this.itemEmpresa.setRAZAOSOCIAL(itemEmpresa.RAZAO);
                        this.itemEmpresa.setSITE(itemEmpresa.SITE);
                        this.itemEmpresa.setTELEFONE(itemEmpresa.FONE);

                        // The email server settings travel with the company reply but are stored
                        // in the sales-force parameters. The SSL value is stored as text through
                        // String.valueOf.
                        this.itemParametrosForcaVenda.setPROVEDOR_EMAIL(itemEmpresa.PROV_EMAIL);
                        this.itemParametrosForcaVenda.setSERVIDOR_EMAIL(itemEmpresa.SERV_EMAIL);
                        this.itemParametrosForcaVenda.setEMAIL_EMAIL(itemEmpresa.EMAIL_EMAIL);
                        this.itemParametrosForcaVenda.setPORTA_EMAIL(itemEmpresa.PORTA_EMAIL);
                        this.itemParametrosForcaVenda.setSENHA_EMAIL(itemEmpresa.SENHA_EMAIL);
                        this.itemParametrosForcaVenda.setSSL_EMAIL(String.valueOf(itemEmpresa.SSL_EMAIL));

                        //BUSCAR INFORMACOES DA LOGOMARCA EMPRESA
                        Comunicacao_BLL ComBLL = new Comunicacao_BLL(ActivityPrincipal.getBaseContext(), this, false, false, false, false, false, false, false, false, false, false, false, false, false);
                        ComBLL.BuscarLogomarcaEmpresa(Servidor);
                    }

                    // Save is re-enabled after every non-null reply. It therefore becomes
                    // available as soon as the configuration arrives, before the company reply has
                    // been handled.
                    Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
                    btnConfigSalvar.setEnabled(true);
                } else {
                    // A reply with a null first element is treated the same way as an empty list.
                    lblConfigCodDispostivo.setText("");
                    lblConfigVendedor.setText("");
                    MensagemAlerta("Aparelho não registrado no Sistema Pedido Móvel.");
                }
            } else {
                lblConfigCodDispostivo.setText("");
                lblConfigVendedor.setText("");
                MensagemAlerta("Aparelho não registrado no Sistema Pedido Móvel.");
            }
        } else {
            lblConfigCodDispostivo.setText("");
            lblConfigVendedor.setText("");
            // The server's own error text is preferred. The generic message is used only when that
            // text is null or empty.
            if ((retornoWebService.MsgErro != null) && (!retornoWebService.MsgErro.equals("")))
                MensagemAlerta(retornoWebService.MsgErro);
            else
                MensagemAlerta("Não foi possível comunicar com o servidor.");
        }

        // Runs at the end of every reply, so the wait screen closes after each request in the
        // chain.
        OcultarTelaAguarde();
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    public void AddEventListener(final TelaConfiguracaoEquipamentoFragment retornoActivityTarefaCompleta) {

        //OBTENDO O BOTÃO DE VERIFICAR WS
        Button btnConfigVerificarWS = (Button) view.findViewById(R.id.btnConfigVerificarWS);
        Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
        Button btnConfigVersaoDefinitiva = (Button) view.findViewById(R.id.btnConfigVersaoDefinitiva);

        btnConfigVerificarWS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The wait screen stays up until onTaskCompleted runs, or until the branch below
                // finds no address.
                ExibirTelaAguarde("Sistema comunicando com o servidor");

                Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
                // Save stays disabled until a reply comes back, so it cannot be pressed while a
                // request is pending.
                btnConfigSalvar.setEnabled(false);

                CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
                CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);
                EditText txtConfigServidor1 = (EditText) view.findViewById(R.id.txtConfigServidor1);
                EditText txtConfigServidor2 = (EditText) view.findViewById(R.id.txtConfigServidor2);
                TextView lblConfigIdDispostivo = (TextView) view.findViewById(R.id.lblConfigIdDispostivo);

                // The address is cleared first. The first checked box wins, and with neither
                // checked the address stays empty.
                Servidor = "";
                if (Servidor1.isChecked())
                    Servidor = txtConfigServidor1.getText().toString();
                else if (Servidor2.isChecked())
                    Servidor = txtConfigServidor2.getText().toString();

                if (!Servidor.equals("")) {
                    Comunicacao_BLL bll = new Comunicacao_BLL(
                            ActivityPrincipal.getBaseContext(),
                            retornoActivityTarefaCompleta,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false);
                    // Requests this device's configuration, identified by the text of the device
                    // ID label.
                    bll.BuscarConfigucaoAparelho(Servidor, lblConfigIdDispostivo.getText().toString());
                } else {
                    // No request is sent in this case, so no reply will arrive to close the wait
                    // screen; it is closed here instead.
                    MensagemAlerta("Nenhum Servidor Informado.");
                    OcultarTelaAguarde();
                }
            }
        });
        // Writes the three records built up by the replies.
        btnConfigSalvar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExibirTelaAguarde("Salvando os dados");

                Configuracao_BLL BLLConfiguracao = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
                Empresa_BLL BLLEmpresa = new Empresa_BLL(ActivityPrincipal.getBaseContext());
                ParametrosForcaVenda_BLL BLLParametrosForcaVenda = new ParametrosForcaVenda_BLL(ActivityPrincipal.getBaseContext());


                // A configuration without an ID is inserted; one with an ID is updated.
                if (itemConfig.getID() == null)
                    BLLConfiguracao.InsertConfiguracao(itemConfig);
                else
                    BLLConfiguracao.UpdateConfiguracao(itemConfig);

                // The company record is inserted or updated based on the row count of the company
                // table, not on the record's ID.
                if (BLLEmpresa.BuscarTodasEmpresas().size() == 0)
                    BLLEmpresa.InsertEmpresa(itemEmpresa);
                else
                    BLLEmpresa.UpdateEmpresa(itemEmpresa);

                if (itemParametrosForcaVenda.getID() == null)
                    BLLParametrosForcaVenda.InsertParematroForcaVenda(itemParametrosForcaVenda);
                else
                    BLLParametrosForcaVenda.UpdateParematroForcaVenda(itemParametrosForcaVenda);

                Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
                // After saving, the user must verify again before Save becomes available.
                btnConfigSalvar.setEnabled(false);

                OcultarTelaAguarde();
                MensagemAlerta("As configurações foram salvas com sucesso!");
            }
        });
        btnConfigVersaoDefinitiva.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the positive button does anything; the negative button just closes the
                // dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //INICIALIZANDO OS COMPONENTES VISUAIS
                                TextView lblConfigCodDispostivo = (TextView) view.findViewById(R.id.lblConfigCodDispostivo);
                                TextView lblConfigVendedor = (TextView) view.findViewById(R.id.lblConfigVendedor);
                                CheckBox Servidor1 = (CheckBox) view.findViewById(R.id.chkConfigServidor1);
                                CheckBox Servidor2 = (CheckBox) view.findViewById(R.id.chkConfigServidor2);
                                EditText txtConfigServidor1 = (EditText) view.findViewById(R.id.txtConfigServidor1);
                                EditText txtConfigServidor2 = (EditText) view.findViewById(R.id.txtConfigServidor2);
                                Button btnConfigVerificarWS = (Button) view.findViewById(R.id.btnConfigVerificarWS);
                                Button btnConfigSalvar = (Button) view.findViewById(R.id.btnConfigSalvar);
                                LinearLayout linConfigVersaoDefinitiva = (LinearLayout) view.findViewById(R.id.linConfigVersaoDefinitiva);

                                // Unlocks the controls that demo mode disabled, and keeps Save
                                // disabled until a new Verify succeeds.
                                Servidor1.setEnabled(true);
                                Servidor2.setEnabled(true);
                                txtConfigServidor1.setEnabled(true);
                                txtConfigServidor2.setEnabled(true);
                                btnConfigVerificarWS.setEnabled(true);
                                btnConfigSalvar.setEnabled(false);
                                linConfigVersaoDefinitiva.setVisibility(View.GONE);

                                lblConfigCodDispostivo.setText("");
                                lblConfigVendedor.setText("");
                                // Resets the screen to the first server with both addresses empty,
                                // so the user must type the working address.
                                Servidor1.setChecked(true);
                                Servidor2.setChecked(false);
                                txtConfigServidor1.setText("");
                                txtConfigServidor2.setText("");

                                // Wipes the local data, including the demo configuration. Because
                                // of this, the IniciarTela call that follows no longer finds the
                                // demo address.
                                LimparBanco();

                                // Reloads the fields from the emptied tables. Any lookup that
                                // returns null is replaced by a fresh record.
                                IniciarTela();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                // Asks for confirmation first, because the reset deletes every local table.
                MensagemConfirmacao("Ao optar pela Versão Definitiva, os registros de demonstração serão apagados.\n\nSerá necessário informar o endereço do WebService de Trabalho, para que o sistema comunique com a Central de Pedidos.\n\nConfirma Versão Definitiva?", dialogClickListener);
            }
        });
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    private void LimparBanco() {
        //ROTINA PARA APAGAR BANCO DE DADOS
        Context contexto = getActivity().getBaseContext();

        // Empties the local tables one by one through their BLLs, all built from the activity's
        // base context. This covers clients, configuration, sent emails, company, federations,
        // product groups, municipalities, payments, sales-force parameters, orders, order items,
        // products, alternative products, product compositions, routes and credit status.
        Clientes_BLL bllClientes = new Clientes_BLL(contexto);
        bllClientes.DeleteTodosClientes();

        Configuracao_BLL bllConfiguracao = new Configuracao_BLL(contexto);
        // Deleting the stored configuration is what makes the reloaded screen show empty values
        // instead of the demo settings.
        bllConfiguracao.DeleteTodosConfiguracao();

        EmailEnviadoClientes_BLL bllEmailEnviadoCliente = new EmailEnviadoClientes_BLL(contexto);
        bllEmailEnviadoCliente.DeleteEmailClienteTodos();

        Empresa_BLL bllEmpresa = new Empresa_BLL(contexto);
        bllEmpresa.DeleteTodasEmpresas();

        Federacoes_BLL bllFederacoes = new Federacoes_BLL(contexto);
        bllFederacoes.DeleteTodasFederacoes();

        GrupoProduto_BLL bllGrupoProduto = new GrupoProduto_BLL(contexto);
        bllGrupoProduto.DeleteTodosGrupo();

        Municipio_BLL bllMunicipio = new Municipio_BLL(contexto);
        bllMunicipio.DeleteTodosMunicipio();

        Pagamento_BLL bllPagamento = new Pagamento_BLL(contexto);
        bllPagamento.DeleteTodosPagamentos();

        ParametrosForcaVenda_BLL bllParametrosForcaVenda = new ParametrosForcaVenda_BLL(contexto);
        // The email settings saved with the sales-force parameters are deleted along with them.
        bllParametrosForcaVenda.DeleteTodosParematroForcaVenda();

        Pedido_BLL bllPedido = new Pedido_BLL(contexto);
        bllPedido.DeleteTodosPedidos();

        PedidoProdutos_BLL bllPedidoProdutos = new PedidoProdutos_BLL(contexto);
        bllPedidoProdutos.DeletePedidoProdutosTodos();

        Produto_BLL bllProduto = new Produto_BLL(contexto);
        bllProduto.DeleteTodosProdutos();

        ProdutoAlternativo_BLL bllProdutoAlternativo = new ProdutoAlternativo_BLL(contexto);
        bllProdutoAlternativo.DeleteTodosProdutoAlternativo1();

        ProdutoComposicao_BLL bllProdutoComposicao = new ProdutoComposicao_BLL(contexto);
        bllProdutoComposicao.DeleteTodosProdutoComposicao();

        Roteiro_BLL bllRoteiro = new Roteiro_BLL(contexto);
        bllRoteiro.DeleteTodosRoteiro();

        SituacaoCredito_BLL bllSituacaoCreito = new SituacaoCredito_BLL(contexto);
        // Credit status is the last table removed.
        bllSituacaoCreito.DeleteSituacaoCredito();
    }
}
