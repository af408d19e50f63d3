/*
 * Runs the main menu of the sales app: on first run it writes a demo configuration, sends the user
 * to the login screen, and sends each menu tile to its screen. onCreate and onResume both load the
 * header logo with its double-tap gesture, read the configuration row into itemConfig and build
 * the tiles. onCreate then checks whether that row is missing, or still points at the demo server
 * with no synced data, and offers a forced sync. The login screen is started for a result: a
 * cancel closes this menu, while an OK result runs the device registration check. Coming back from
 * the configuration or sync screens re-reads itemConfig, so the cadastro tile and the company
 * header follow the new settings.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import br.com.zallario.emcforcavenda.BLL.ComunicacaoService_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.ParametrosForcaVenda_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.EMC.EMCImageView;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_FORCA_VENDA;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The header double tap that opens the markup screen goes through the listener built in
 * CarregarDoubleTapImageView, not through the OnDoubleTapListener methods declared at the end of
 * this class.
 */
public class TelaPrincipalActivity extends ActivityEMC  implements GestureDetector.OnDoubleTapListener {

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and again each time this screen comes back to the front, so
        // the logo, the configuration and the tiles are reloaded on every return, not only at
        // creation.
        CarregarDoubleTapImageView();

        itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();

        CarregarDadosEventosBotao();

    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, which uses
     * them to tell which child screen has returned.
     */
    private final int TELA_LOGIN=1;
    private final int TELA_CONFIGURACAO=2;
    private final int TELA_COMUNICACAO=3;

    /**
     * Stays null while no configuration row exists; the code below checks for null before reading
     * any field from it.
     */
    CONFIGURACAO itemConfig;
    /**
     * Kept as a field, unlike the other tiles, because AtualizarDadosTelaPrincipal toggles it
     * again later. CarregarDadosEventosBotao assigns it, so that method must run before any
     * refresh.
     */
    BotaoEMC btnCadastro;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_principal);

        CarregarDoubleTapImageView();

        itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();

        CarregarDadosEventosBotao();

        // Shared by both sync prompts below. Yes opens the sync screen with a forced update, and
        // No only dismisses the dialog.
        DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog,int which){
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                AbrirTelaComunicacao(true);

                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

        // A null configuration means no row has been stored yet, so a demo vendor, a demo company
        // and a parameter set are written before anything reads them.
        if (itemConfig==null){

            //CRIANDO UM CONFIG
            CONFIGURACAO obj = new CONFIGURACAO();
            // None of the DATA_ALTERACAO_ fields are set on this row, and the address matches the
            // one the else-if below tests. So on the next start such a row falls into that branch
            // and the sync prompt comes back until a sync stores those dates.
            obj.setID(1);
            obj.setCODIGO_VENDEDOR("001");
            obj.setNOME_VENDEDOR("VENDEDOR DEMONSTRAÇÃO");
            obj.setSENHA("emc");
            obj.setCOD_EQUIPAMENTO("01");
            obj.setTIPO_DESCONTO("A");
            obj.setVLR_DESC_GERAL(0f);
            obj.setVLR_DESC_MAXIMO(5f);
            obj.setFLG_DESCONTO("S");
            // FLG_CADASTRO set to S is what CarregarDadosEventosBotao and
            // AtualizarDadosTelaPrincipal check, so with the demo setup the cadastro tile starts
            // enabled.
            obj.setFLG_CADASTRO("S");
            obj.setFLG_PAGAMENTO("S");
            obj.setFLG_IMPRESSAO("S");
            obj.setFLG_TODOS_CLIENTES("S");
            obj.setFLG_MANTER_FILTRO_PROD("S");
            obj.setNUM_DEL_PED_ENVIADO(null);
            obj.setULT_NUMERO_PEDIDO(null);
            obj.setDATA_ATUALIZACAO(new Date());
            obj.setWEB_SERVICE("www.servidor-demo.example");
            obj.setSELECAO_WEBSERVICE("1");
            obj.setFLG_EXIBIR_DEB_CRED_VENDA("N");
            obj.setPERC_MARKUP_MAX_VENDA(BigDecimal.ZERO);
            obj.setPERC_MARKUP_DEFINIDO_VENDEDOR(BigDecimal.ZERO);
            obj.setFLG_CONTROLE_COBRANCA("S");
            obj.setFAIXA_LUCRATIVIDADE_REDUZIDA(null);
            obj.setFAIXA_LUCRATIVIDADE_IDEAL(null);
            obj.setFLG_CONTROLAR_HORARIO("N");
            obj.setACESSO_DIA_SEMANA(null);
            obj.setHORA_INICIO_SEG_SEXTA(null);
            obj.setHORA_FIM_SEG_SEXTA(null);
            obj.setHORA_INICIO_SAB(null);
            obj.setHORA_FIM_SAB(null);
            obj.setHORA_INICIO_DOM(null);
            obj.setHORA_FIM_DOM(null);
            obj.setHORA_SINC_01(null);
            obj.setHORA_SINC_02(null);
            obj.setHORA_SINC_03(null);
            obj.setTOLERANCIA_DIAS_JUROS1(0);
            obj.setPERMITIR_ORCAMENTO("N");
            obj.setDIAS_VALIDADE_ORCAMENTO(0);
            obj.setDIAS_CANCELAR_ORCAMENTO1(0);
            obj.setOPCAO_IMPOSTO("SIMPLES");
            obj.setTRIB_IRPJ(BigDecimal.ZERO);
            obj.setTRIB_CSLL(BigDecimal.ZERO);
            obj.setIMP_IRPJ(BigDecimal.ZERO);
            obj.setIMP_CSLL1(BigDecimal.ZERO);
            obj.setCONTRIBUINTE_IPI("S");
            obj.setBLOQ_VENDA_SEM_ESTOQUE("N");
            obj.setBLOQ_VENDA_ACIMA_LIM_CRED("N");
            obj.setBLOQ_VENDA_PRAZO_DEBITO("N");
            obj.setBLOQ_EDIT_DADOS_CONSULTA_CNPJ("N");
            obj.setAG_INT_VENDA_SOMENTE_SEQ("N");
            obj.setAG_INT_VISUALIZAR_PROX_DIAS("N");
            obj.setAG_INT_VENDAS_FORA_AGENDA("N");
            obj.setAG_INT_QTD_CLIENTE_VISUALIZAR(0);
            obj.setULT_VERSAO_LIB_MOBILE("");
            obj.setPERMITIR_REALIZAR_TROCA("S");
            obj.setPERMITIR_REALIZAR_DEVOLUCAO("S");
            obj.setPERMITIR_REALIZAR_TROCA_LIVRE("S");
            obj.setPERMITIR_BONIFICACAO("S");
            new Configuracao_BLL(getBaseContext()).InsertConfiguracao(obj);

            EMPRESA objE = new EMPRESA();
            objE.setCHAVE("1");
            objE.setNOMEFANTASIA("EMPRESA DEMONSTRAÇÃO");
            objE.setRAZAOSOCIAL("EMPRESA DEMONSTRAÇÃO");
            objE.setRAZAOSOCIAL("EMPRESA DEMONSTRAÇÃO");
            objE.setBAIRRO("BAIRRO EXEMPLO");
            objE.setCNPJ("00.000.000/0000-00");
            objE.setCIDADE("CIDADE EXEMPLO");
            objE.setENDERECO("RUA EXEMPLO");
            objE.setCEP("00000-000");
            objE.setTELEFONE("(00)0000-0000");
            objE.setFAX("(00)0000-0000");
            objE.setIE("000.000.000/0000");
            objE.setESTADO("MG");
            objE.setNUMERO("100");
            objE.setSITE("www.servidor-demo.example");
            Empresa_BLL empresa_bll = new Empresa_BLL(getBaseContext());
            // All existing company rows are deleted before the insert, so the demo company is the
            // only row left in that table.
            empresa_bll.DeleteTodasEmpresas();
            empresa_bll.InsertEmpresa(objE);


            PARAMETROS_FORCA_VENDA objP = new PARAMETROS_FORCA_VENDA();
            objP.setID(1);
            objP.setPROVEDOR_EMAIL("");
            objP.setEMAIL_EMAIL("");
            objP.setSENHA_EMAIL("");
            objP.setSERVIDOR_EMAIL("");
            objP.setPORTA_EMAIL(1);
            objP.setSSL_EMAIL("");
            ParametrosForcaVenda_BLL obj2 = new ParametrosForcaVenda_BLL(getBaseContext());
            // Same delete-then-insert pattern for the parameter row: the email fields stay empty
            // and the port is 1.
            obj2.DeleteTodosParematroForcaVenda();
            obj2.InsertParematroForcaVenda(objP);

            CarregarDadosEmpresa();

            // onCreate does not wait for the answer here. The listener acts later, and the code
            // below goes straight on to start the login screen.
            MensagemConfirmacao("Este aplicativo está configurado com um servidor de demonstração.\n\nPara carregar os dados de demonstração, na primeira inicialização do aplicativo, você deve realizar uma sincronização.\n\nAtualizar dados agora?", dialogClickListener);
        } else if (itemConfig.getWEB_SERVICE().toUpperCase().equals("WWW.SERVIDOR-DEMO.EXAMPLE") &&
                itemConfig.getDATA_ALTERACAO_CLIENTE()==null &&
                itemConfig.getDATA_ALTERACAO_PRODUTO()==null &&
                itemConfig.getDATA_ALTERACAO_FORMA_PAGAMENTO()==null &&
                itemConfig.getDATA_ALTERACAO_SITUACAO_CREDITO()==null){

            MensagemConfirmacao("Para carregar os dados de demonstração, na primeira inicialização do aplicativo, você deve realizar uma sincronização.\n\nAtualizar dados agora?", dialogClickListener);
        }

        // Runs in every branch, so the header shows the stored company even when a configuration
        // already existed.
        CarregarDadosEmpresa();

        // The login screen opens on top of the menu, and its outcome arrives in onActivityResult
        // under the TELA_LOGIN code.
        Intent i = new Intent(this, TelaLoginActivity.class);
        startActivityForResult(i, TELA_LOGIN);
    }

    /**
     * Loads the customer logo from the app's internal files directory into the header image. It
     * then gives that image a gesture detector whose double tap opens the markup screen.
     */
    private void CarregarDoubleTapImageView() {
        //DEFINI UM GESTUREDETECTOR PARA CAPTURAR O DOUBLE TAP SOBRE A IMAGEM DA MARCA DA EMPRESA
        EMCImageView imgCabecalho = findViewById(R.id.imgCabecalho);

        Util.BuscaLogoMarcaCliente(getBaseContext().getFilesDir().getPath(), imgCabecalho);

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true reports the down event as handled. A view that passes on this
                // result keeps getting the rest of the touch stream, which the detector needs in
                // order to spot the second tap.
                return true;
            }

            public boolean onDoubleTap(MotionEvent e) {
                AbrirTelaDefinirMarkup();
                return true;
            }
        };

        GestureDetectorCompat mDetector = new GestureDetectorCompat(getBaseContext(), gestureListener);
        // EMCImageView receives the detector, so the logo's touches are fed to it and not to the
        // activity's own OnDoubleTapListener methods.
        imgCabecalho.setGestureDetectorCompat(mDetector);
    }

    /**
     * Shows the company's trade name and phone in the header. When no company row exists, both
     * labels keep whatever text they already had.
     */
    private void CarregarDadosEmpresa(){
        EMPRESA obj_EMPRESA = new Empresa_BLL(getBaseContext()).BuscarEmpresa();
        if (obj_EMPRESA!=null){
            TextView lblCabNomeEmpresa= findViewById(R.id.lblCabNomeEmpresa);
            TextView lblTelefone= findViewById(R.id.lblTelefone);

            lblCabNomeEmpresa.setText(obj_EMPRESA.getNOMEFANTASIA());
            lblTelefone.setText(obj_EMPRESA.getTELEFONE());
        }

    }

    /**
     * Builds each menu tile from its layout id and color resource, sets icon, label and white
     * text, then attaches click handlers. It runs from both onCreate and onResume, so the tiles
     * and handlers are rebuilt on every resume.
     */
    public void CarregarDadosEventosBotao(){

        ImageButton btnRodape= findViewById(R.id.btnRodape);

        //BOTÃO NOVO PEDIDO
        BotaoEMC btnCP= new BotaoEMC( this, R.id.btnNovoPedido, R.color.AzulMenuNovoPedido);
        btnCP.setImageResource(R.drawable.ico_pedido);
        btnCP.setText("pedido");
        btnCP.setTextColor(getResources().getColor(R.color.White));

        //BOTÃO COMUNICAÇÃO
        BotaoEMC btnComunicacao= new BotaoEMC( this, R.id.btnComunicacao, R.color.AzulMenuComunicacao);
        btnComunicacao.setImageResource(R.drawable.ico_comunicacao);
        btnComunicacao.setText("comunicação");
        btnComunicacao.setTextColor(getResources().getColor(R.color.White));

        //BOTÃO PEDIDO PENDENTE
        BotaoEMC btnPedidoPendente= new BotaoEMC( this, R.id.btnPedidoPendente, R.color.AzulMenuPedidoPendente);
        btnPedidoPendente.setImageResource(R.drawable.ico_pedido_pendente);
        btnPedidoPendente.setText("pedidos\npendentes");
        btnPedidoPendente.setTextColor(getResources().getColor(R.color.White));

        //BOTÃO PEDIDO ENVIADO
        BotaoEMC btnPedidoEnviado= new BotaoEMC( this, R.id.btnPedidoEnvidado, R.color.AzulMenuPedidoEnviado);
        btnPedidoEnviado.setImageResource(R.drawable.ico_relatorio);
        btnPedidoEnviado.setText("relatórios");
        btnPedidoEnviado.setTextColor(getResources().getColor(R.color.White));


        //BOTAO CLIENTES
        BotaoEMC btnClientes= new BotaoEMC( this, R.id.btnClientes, R.color.AzulMenuCliente);
        btnClientes.setImageResource(R.drawable.ico_cliente);
        btnClientes.setText("clientes");
        btnClientes.setTextColor(getResources().getColor(R.color.White));

        //BOTAO PRODUTOS
        BotaoEMC btnProdutos= new BotaoEMC( this, R.id.btnProdutos, R.color.AzulMenuProduto);
        btnProdutos.setImageResource(R.drawable.ico_produto);
        btnProdutos.setText("produtos");
        btnProdutos.setTextColor(getResources().getColor(R.color.White));

        //BOTÃO CADASTRO
        btnCadastro= new BotaoEMC( this, R.id.btnCadastro, R.color.AzulMenuCadastro);
        btnCadastro.setImageResource(R.drawable.ico_cadastro);
        btnCadastro.setText("cadastro");
        btnCadastro.setTextColor(getResources().getColor(R.color.White));

        // The cadastro tile starts disabled and grey. It is enabled with its own color only when a
        // configuration exists and FLG_CADASTRO equals S exactly, so N or any other value leaves
        // it greyed.
        btnCadastro.setEnabled(false);
        btnCadastro.setBackgroundColorEMC(getResources().getColor(R.color.LightGrey));

        if (itemConfig!=null && itemConfig.getFLG_CADASTRO().equals("S")) {
            btnCadastro.setEnabled(true);
            btnCadastro.setBackgroundColorEMC(getResources().getColor(R.color.AzulMenuCadastro));
        }

        //BOTÃO CONFIGURAÇÃO
        BotaoEMC btnConfigurar= new BotaoEMC( this, R.id.btnConfigurar, R.color.AzulMenuConfiguracao);
        btnConfigurar.setImageResource(R.drawable.ico_configuracao);
        // The configuration and message tiles show only their icon, hence the empty label.
        btnConfigurar.setText("");
        btnConfigurar.setTextColor(getResources().getColor(R.color.White));

        BotaoEMC btnMensagemEMC= new BotaoEMC( this, R.id.btnMensagemEMC, R.color.AzulMenuConfiguracao);
        btnMensagemEMC.setImageResource(R.drawable.ico_mensagem);
        btnMensagemEMC.setText("");
        btnMensagemEMC.setTextColor(getResources().getColor(R.color.White));

        btnConfigurar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AbrirTelaConfigurar();
            }
        });

        btnComunicacao.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaComunicacao();
            }
        });

        btnProdutos.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaProdutos();
            }
        });

        btnClientes.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaClientes();
            }
        });

        btnCP.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaNovoPedido();
            }
        });

        btnPedidoPendente.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaPedidosPendentes();
            }
        });

        btnPedidoEnviado.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaPedidosEnviados();
            }
        });

        btnCadastro.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaCadastroCliente();
            }
        });

        btnMensagemEMC.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaMensagens();
            }
        });

        btnRodape.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                AbrirTelaSobre();
            }
        });
    }

    /**
     * Re-reads the configuration after the configuration or sync screen returns, repeats the
     * cadastro tile toggle on the stored field, and refreshes the company header. Other tiles are
     * not rebuilt here.
     */
    private void AtualizarDadosTelaPrincipal(){

        itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();

        btnCadastro.setEnabled(false);
        btnCadastro.setBackgroundColorEMC(getResources().getColor(R.color.LightGrey));

        if (itemConfig!=null && itemConfig.getFLG_CADASTRO().equals("S")) {
            btnCadastro.setEnabled(true);
            btnCadastro.setBackgroundColorEMC(getResources().getColor(R.color.AzulMenuCadastro));
        }

        CarregarDadosEmpresa();
    }

    private void AbrirTelaConfigurar(){
        Intent i = new Intent(this, TelaConfiguracaoActivity.class);

        // Started for a result so that onActivityResult can refresh the menu with any settings
        // changed there.
        startActivityForResult(i,TELA_CONFIGURACAO);
    }

    private void AbrirTelaComunicacao(){
        AbrirTelaComunicacao(false);
    }

    /**
     * Sends the device location first, then opens the sync screen for a result. On return, the
     * menu re-reads the configuration that a sync may have changed.
     */
    private void AbrirTelaComunicacao(boolean Atualizar){
        EnviarLocalizacao();

        Intent i = new Intent(this, TelaComunicacaoSincActivity.class);

        Bundle params = new Bundle();

        // True only from the Yes answer of the demo prompts. The menu tile reaches here through
        // the no-argument overload with false.
        params.putBoolean("ForcarAtualizacao",Atualizar);
        i.putExtras(params);

        // CLEAR_TOP clears anything stacked above an existing instance of the sync screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(i,TELA_COMUNICACAO);
    }

    private void AbrirTelaProdutos(){
        EnviarLocalizacao();
        Intent i = new Intent(this, TelaProdutoListActivity.class);

        //INSTÂNCIA OBJETO DE PARÂMETROS
        Bundle params = new Bundle();

        // The vendor markup is sent as a float only when one is stored. For example, a BigDecimal
        // of 12.50 arrives as PercMarkup 12.5f, and a null value leaves the key out.
        BigDecimal valorMarkupVendedor = new Configuracao_BLL(getBaseContext()).BuscarvalorMarkupVendedor();

        if (valorMarkupVendedor!=null){
            params.putFloat("PercMarkup", valorMarkupVendedor.floatValue());
        }

        // Every argument to the price table lookup is null here. CodTabelaPreco is added only when
        // a table number comes back, so the product list can receive neither key.
        Integer codTabelaDePreco = new TabelaPrecos_BLL(getBaseContext()).RetornaTabelaPrecoPedido(null,null,null,null,null);

        if(codTabelaDePreco != null)
            params.putInt("CodTabelaPreco", codTabelaDePreco);

        i.putExtras(params);

        startActivity(i);
    }

    private void AbrirTelaClientes(){
        EnviarLocalizacao();
        Intent i = new Intent(this, TelaClienteListActivity.class);

        i.putExtra("ExibirRepedirPedido", true);
        startActivity(i);
    }

    private void AbrirTelaNovoPedido(){
        EnviarLocalizacao();
        Intent i = new Intent(this, TelaNovoPedidoActivity.class);
        startActivity(i);
    }

    private void AbrirTelaPedidosPendentes(){
        Intent i = new Intent(this, TelaPedidosListActivity.class);

        // Pending and sent orders share one list screen, and only the SituacaoPedido extra tells
        // them apart (PENDENTE here, ENVIADO below).
        i.putExtra("SituacaoPedido", PEDIDO.SituacaoPedido.PENDENTE);

        startActivity(i);
    }

    private void AbrirTelaPedidosEnviados(){
        Intent i = new Intent(this, TelaPedidosListActivity.class);

        i.putExtra("SituacaoPedido", PEDIDO.SituacaoPedido.ENVIADO);

        startActivity(i);
    }

    private void AbrirTelaCadastroCliente(){
        Intent i = new Intent(this, TelaClienteCadActivity.class);
        startActivity(i);
    }

    private void AbrirTelaMensagens(){
        Intent i = new Intent(this, TelaMensagensEMCActivity.class);
        startActivity(i);
    }

    private void AbrirTelaSobre(){
        Intent i = new Intent(this, TelaSobreActivity.class);
        startActivity(i);
    }

    private void AbrirTelaDefinirMarkup(){
        Intent i = new Intent(this, TelaDefinirMarkupVenda.class);
        startActivity(i);
    }

    /**
     * Called before opening the sync, product, client and new order screens, but not before the
     * order lists, cadastro, messages or about screens. It passes this activity along with a null
     * second argument.
     */
    private void EnviarLocalizacao(){
        ComunicacaoService_BLL obj = new ComunicacaoService_BLL(getBaseContext(), null);
        obj.EnviarLocalizacaoEquipamento(TelaPrincipalActivity.this);
    }

    /**
     * Runs only after a successful login, passing this activity to the registration check.
     */
    private void ValidarEquipamentoCadastrado(){
        ComunicacaoService_BLL obj = new ComunicacaoService_BLL(getBaseContext(), null);
        obj.VerificaEquipamentoCadastrado1(TelaPrincipalActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the menu at once: ValidarSaidaTela is given the question asking
        // whether to leave the app.
        ValidarSaidaTela("Deseja sair do aplicativo?");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Hides the wait screen first, whichever child screen returned and whatever its result.
        OcultarTelaAguarde();

        if (requestCode == TELA_LOGIN) {
            if (resultCode == RESULT_OK) {
                ValidarEquipamentoCadastrado();
            }
            if (resultCode == RESULT_CANCELED) {
                // Leaving the login screen without success closes the menu too, so the menu is
                // never used without a login.
                finish();
            }
        }else if((requestCode == TELA_CONFIGURACAO) || (requestCode == TELA_COMUNICACAO)){
            // Both the configuration and sync screens can change the stored settings, so the
            // cadastro tile and the header are refreshed from the database.
            AtualizarDadosTelaPrincipal();
        }

    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        MensagemToast("-DOUBLE TAP-");
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        MensagemToast("-DOUBLE TAP EVENT-");
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        MensagemToast("-SINGLE TAP CONFIRMED-");
        return false;
    }
}
