/*
 * Shows the summary of one finished order, read from the local database by the number passed in
 * the intent, and offers five actions: send it to the central, email it, print it, or share it as
 * text or PDF. Sending to the central and emailing first run VerificaServidorTask off the main
 * thread, which tags its result with the kind of request so onPostExecute can route it. Sending to
 * the central is a chain of steps: equipment check, minimum version check, pending new or edited
 * clients, then the order. Each step's callback re-enters onTaskCompleted, which uses the shared
 * boolean fields to pick the next step or show the final message. The PDF share also finishes in
 * onTaskCompleted, when the first returned item is a wsByteArray.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.ClientesEdit_BLL;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.EmailEnviadoClientes_BLL;
import br.com.zallario.emcforcavenda.BLL.ImpressaoBT_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsByteArray;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.EMAILS_ENVIADOS_CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.util.List;

public class TelaPedidoFinalizadoActivity extends ActivityEMC implements IRetornoActivityTarefaCompleta {

    String NumeroPedido; //Número do pedido
    boolean ExibindoAlert = false; //Há uma mensagem de alerta sendo exibida
    String CodigoCliente; //Código do cliente
    List<String> lstEmailCliente; //E-mails do cliente
    private String[] arrayDdlEmail = null; //combo e-mails do cliente
    /**
     * One instance, created in onCreate with this activity as its IRetornoActivityTarefaCompleta,
     * serves the central send, the email send and the PDF request. The click handlers use it only
     * when clicked, after onCreate has assigned it.
     */
    Pedido_BLL PedidoBLLEnvios; //Objeto de pedidos para poder fazer o envio da central ou e-mail
    boolean EnviandoEmail = false; //O usuário está enviando um e-mail do pedido
    boolean PermitirEnviarPedidos = true; //Permite enviar o pedido para a central
    boolean EnviarClientesAntesPedido = false; //Flag para poder enviar os clientes novos antes do envio do pedido
    boolean SincronizarClientesNovos = false; //Há clientes novos para enviar
    boolean SincronizarClientesEditados = false; //Há clientes editados para enviar
    /**
     * Starts true and becomes false when a client batch is sent. onTaskCompleted sets it back to
     * true when it triggers the next EnviarPedido(true) round.
     */
    boolean PedidosEnviados = true; //Indica se o pedido já foi enviado após o envio dos clientes
    /**
     * Together with CheckVersaoMinimaMobile, marks how far the central-send chain has got. Only
     * when both are true does onTaskCompleted treat callbacks as client or order results.
     */
    boolean CheckEquipamentoCadastrado = false; //Verifica se o equipamento está cadastrado para enviar o pedido
    boolean CheckVersaoMinimaMobile = false; //Verifica se a versão do Mobile está permitido enviar o pedido
    CLIENTES itemCliente = null; //Objeto do cliente

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_pedido_finalizado);
        
        //Recuperar a intent da tela anterior e capturar o número do pedido
        Intent intent = getIntent();
        
        if(intent != null) {
            Bundle bundle = intent.getExtras();
        
            NumeroPedido = bundle.getString("NumeroPedido");

            // A missing extra counts as allowed. Only an explicit false hides the central-send
            // controls here, before the order type is checked.
            if(bundle.containsKey("PermitirEnviarPedidos")){
                PermitirEnviarPedidos = bundle.getBoolean("PermitirEnviarPedidos");
            }
            else{
                PermitirEnviarPedidos = true;
            }
            if(!PermitirEnviarPedidos){
                OcultarDadosEnvioPedidoCentral();
            }

            //Carregar dados do pedido
            CarregarDadosPedido();
            // Runs after CarregarDadosPedido, so the print controls follow the FLG_IMPRESSAO
            // setting no matter whether the order is a quote.
            VerificarPermissaoImpressao();
            
            //Objeto usado nos envios do pedido
            PedidoBLLEnvios = new Pedido_BLL(getBaseContext(),this);
            
            //Adicionar os listener nos botões
            AddClickListener();
        }
    }

    /**
     * Only a configuration value of exactly "S" shows the print title, divider and button. Any
     * other value sets all three to GONE, so the print handler cannot be reached.
     */
    private void VerificarPermissaoImpressao() {
        Configuracao_BLL configuracaoBLL = new Configuracao_BLL(getBaseContext());

        //Verificar se o local escolhido é impressão no próprio aparelho
        boolean permitirImprimir = configuracaoBLL.BuscarConfiguracao().getFLG_IMPRESSAO().equals("S");

        //Verificar se permite imprimir
        Button btnImprimirPedido = (Button) findViewById(R.id.btnPedidoFinalizadoImprimirPedido);
        View vwImprimirPedido = findViewById(R.id.vwPedidoFinalizadoImprimirPedido);
        TextView lblTitImprimirPedido = (TextView) findViewById(R.id.lblPedidoFinalizadoImprimirPedidoTit);
        btnImprimirPedido.setVisibility((permitirImprimir ? View.VISIBLE : View.GONE));
        vwImprimirPedido.setVisibility((permitirImprimir ? View.VISIBLE : View.GONE));
        lblTitImprimirPedido.setVisibility((!permitirImprimir ? View.GONE : View.VISIBLE));
    }

    /**
     * Called when the intent forbids central sending, for quotes, before the email-then-close flow
     * and after the order has been sent. Hiding the button is what stops a second send from this
     * screen.
     */
    private void OcultarDadosEnvioPedidoCentral() {
        //Enviar Pedidos
        Button btnEnviarPedido = (Button) findViewById(R.id.btnPedidoFinalizadoEnviarPedido);
        View vwEnviarPedido = findViewById(R.id.vwPedidoFinalizadoEnviarPedido);
        TextView lblTitEnviarPedido = (TextView) findViewById(R.id.lblPedidoFinalizadoEnviarPedidoTit);
        vwEnviarPedido.setVisibility(View.GONE);
        lblTitEnviarPedido.setVisibility(View.GONE);
        btnEnviarPedido.setVisibility(View.GONE);
    }

    private void AddClickListener() {
        ImageButton btnAddEmail = (ImageButton) findViewById(R.id.btnPedidoFinalizadoAddEmail);
        ImageButton btnRemEmail = (ImageButton) findViewById(R.id.btnPedidoFinalizadoVoltarSelEmail);
        Button btnEnviarPedido = (Button) findViewById(R.id.btnPedidoFinalizadoEnviarPedido);
        Button btnEnviarEmail = (Button) findViewById(R.id.btnPedidoFinalizadoEnviarEmail);
        Button btnImprimirPedido = (Button) findViewById(R.id.btnPedidoFinalizadoImprimirPedido);
        ImageButton btnCompartilharWhats = (ImageButton) findViewById(R.id.btnPedidoFinalizadoCompartilharWhatsTxt);
        ImageButton btnCompartilharWhatsPDF = (ImageButton) findViewById(R.id.btnPedidoFinalizadoCompartilharWhatsPDF);

        //Enviar o pedido para a central
        btnEnviarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemCliente is only filled when CarregarDadosPedido finds the order and the
                // client lookup returns one. Without a client, no connectivity check is started.
                if (itemCliente != null) {
                    ExibirTelaAguarde("Conectando ao servidor");

                    //Realizar as validações necessárias para poder enviar o arquivo para central
                    VerificaServidorTask verificaServidorTask = new VerificaServidorTask();
                    // The "PEDIDO" tag comes back as "PEDIDO_S" when online, which starts the
                    // equipment check. THREAD_POOL_EXECUTOR lets this task run alongside other
                    // AsyncTasks instead of waiting behind them on the default serial executor.
                    verificaServidorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PEDIDO");
                }
                else{
                    OcultarTelaAguarde();
                    MensagemAlerta("Cliente não encontrado!\n\nNão é possível enviar o pedido.");
                }
            }
        });

        //Enviar o pedido por e-mail
        btnEnviarEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExibirTelaAguarde("Conectando ao servidor");

                //Realizar as validações necessárias para poder enviar o e-mail
                VerificaServidorTask verificaServidorTask = new VerificaServidorTask();
                // "EMAIL_PC" differs from the menu's "EMAIL_FEE": when online, it also turns off
                // central sending before emailing. A successful email then ends with a plain
                // message and the screen closes.
                verificaServidorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "EMAIL_PC");
            }
        });

        btnAddEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true shows the free-text email field and hides the combo; false switches back.
                // EnviarEmail decides where to read the address by which of the two is visible.
                AdicionarNovoEmail(true);
            }
        });

        btnRemEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdicionarNovoEmail(false);
            }
        });

        btnImprimirPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImprimirPedido();
            }
        });

        btnCompartilharWhats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnviarPedidoWhatsTxt();
            }
        });

        btnCompartilharWhatsPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnviarPedidoWhatsPDF();
            }
        });
    }

    private void ImprimirPedido() {
        ExibirTelaAguarde("Imprimindo");

        // The waiting screen is hidden in finally, so it never stays up after a print error. A
        // message tells the user that printing failed.
        try {
            ImpressaoBT_BLL impressaoBT = new ImpressaoBT_BLL(this);
            impressaoBT.ImprimirPedido(NumeroPedido);
        }catch (Exception ex){
            OcultarTelaAguarde();
            MensagemAlerta("Não foi possível imprimir o pedido.");
        }finally {
            OcultarTelaAguarde();
        }
    }

    /**
     * The same order text is built three times with different line-break and bold markers.
     * WhatsApp gets "*" around labels, plain mail gets none, and HTML mail gets "<br>" for line
     * breaks and "<b>"/"</b>" for bold.
     */
    private void EnviarPedidoWhatsTxt() {
        ExibirTelaAguarde("");
        //Montar o texto do pedido
        String textoTxt = new Pedido_BLL(getBaseContext())
                .CompartilharPedidoWhatsapp(NumeroPedido,"\n","*","* ");

        String textoMailPlain = new Pedido_BLL(getBaseContext())
                .CompartilharPedidoWhatsapp(NumeroPedido,"\n",""," ");

        String textoMailHtml = new Pedido_BLL(getBaseContext())
                .CompartilharPedidoWhatsapp(NumeroPedido,"<br>","<b>","</b> ");

        // The subject is "Pedido: " plus the number, for example "Pedido: 1234", and the three
        // renderings go to the share helper together.
        CompartilharTexto("Pedido: "+NumeroPedido, textoTxt, textoMailPlain, textoMailHtml);
        OcultarTelaAguarde();
    }

    /**
     * The waiting screen is not hidden here. The PDF arrives asynchronously, and onTaskCompleted
     * hides the screen and shares the bytes as NumeroPedido + ".pdf".
     */
    private void EnviarPedidoWhatsPDF() {
        ExibirTelaAguarde("");
        PedidoBLLEnvios.RetornarPedidoPDF1(NumeroPedido);
    }

    protected void AdicionarNovoEmail(boolean exibirText){
        LinearLayout linSpinner = (LinearLayout) findViewById(R.id.linPedidoFinalizadoComboEnvioEmail);
        LinearLayout linText = (LinearLayout) findViewById(R.id.linPedidoFinalizadoTextEmail);

        // Exactly one of the two email inputs is visible after each call.
        linSpinner.setVisibility((exibirText ? View.GONE : View.VISIBLE));
        linText.setVisibility((exibirText ? View.VISIBLE : View.GONE));
    }

    //Carregar informações no objetos para exibir dados do pedido e/ou enviar para central
    private void CarregarDadosPedido(){
        //Recuperar o pedido e exibir suas informações
        PEDIDO itemPedido = new Pedido_BLL(getBaseContext()).BuscarItemPedido(NumeroPedido);
        
        //Validar se foi encontrado o pedido
        if(itemPedido != null) {
            //Preencher os textos
            TextView lblNumPedido = (TextView) findViewById(R.id.lblPedidoFinalizadoNumPedido);
            TextView lblNomeCliente = (TextView) findViewById(R.id.lblPedidoFinalizadoNomeCliente);
            TextView lblValorTotal = (TextView) findViewById(R.id.lblPedidoFinalizadoValorTotal);
            TextView lblFormaPagto = (TextView) findViewById(R.id.lblPedidoFinalizadoFormaPagto);

            lblNumPedido.setText(itemPedido.getNUMERO());
            lblNomeCliente.setText(itemPedido.getNOME_CLIENTE());
            lblValorTotal.setText(UtilEMC.FormatarNumero(itemPedido.getTOTAL(),2));
            lblFormaPagto.setText(itemPedido.getDESC_PAGTO());
            
            //Ajustar a tela para enviar o e-mail
            CodigoCliente = itemPedido.getCLIENTE();

            // Can stay null. Both send paths check it and show an alert instead of contacting the
            // server.
            itemCliente = new Clientes_BLL(getBaseContext()).BuscarCliente(CodigoCliente);

            //Carregar o combo de e-mails do cliente
            CarregarComboEmails();

            //Ocultar os dados para envio para central quando for orçamento
            if(itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                PermitirEnviarPedidos = false;
                OcultarDadosEnvioPedidoCentral();
            }
        }
        else{
            MensagemAlerta("O Pedido informado não existe no sistema.");
        }
    }
    
    //Método auxiliar para fazer a carga do combo de e-mails do cliente
    private void CarregarComboEmails(){
        //Carregar os e-mails do cliente
        Clientes_BLL clienteBLL = new Clientes_BLL(getBaseContext());
        lstEmailCliente = clienteBLL.BuscarEmailClientes(CodigoCliente);
        
        //Criar o item 'Selecione' na lista
        lstEmailCliente.add(0,"-- Selecione --");

        // criando o array que alimentará o spinner
        arrayDdlEmail = new String[lstEmailCliente.size()];

        for (String itemEmail : lstEmailCliente){
            // Each slot is located with indexOf on the list, so the array matches the list order,
            // with the placeholder at slot 0.
            arrayDdlEmail[lstEmailCliente.indexOf(itemEmail)] = itemEmail;
        }
        
        // definindo o spinner
        Spinner spinnerNiveis = (Spinner) findViewById(R.id.ddlPedidoFinalizadoEmail);
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, arrayDdlEmail) {
            // Every row, including the placeholder, reports itself as enabled, so the placeholder
            // can be picked. EnviarEmail then finds an empty address and rejects it.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            // preenchendo o texto do item na lista do spinner
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and only inflates a new dropdown row
                // when none is available. The text is always reset from arrayDdlEmail for the
                // requested position.
                View spinnerView = convertView;

                if (spinnerView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    spinnerView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                }

                TextView tv = (TextView) spinnerView.findViewById(android.R.id.text1);

                tv.setText(arrayDdlEmail[position]);
                
                return spinnerView;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        spinnerNiveis.setAdapter(adapter);

        //Selecionar o e-mail quando o cliente tiver apenas um
        if(arrayDdlEmail.length == 2){
            spinnerNiveis.setSelection(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_pedido_finalizado, menu);
        return true;
    }

    /**
     * Clears ExibindoAlert and returns RESULT_OK with an empty intent before finishing, so the
     * calling screen can tell the order flow ended here.
     */
    private void FecharTela(){
        ExibindoAlert = false;
        setResult(Activity.RESULT_OK,new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // "EMAIL_FEE" leaves PermitirEnviarPedidos unchanged. If central sending is still
            // allowed, a successful email is followed by a prompt offering to send the order.
            case R.id.item_menu_pedido_finalizado_enviar_email:
                ExibirTelaAguarde("Conectando ao servidor");
                //Realizar as validações necessárias para poder enviar o e-mail
                VerificaServidorTask verificaServidorTask = new VerificaServidorTask();
                verificaServidorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "EMAIL_FEE");
                break;
            case R.id.item_menu_pedido_finalizado_fechar:
                FecharTela();
                break;
            default:
                break;
        }

        // The parent's result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    //Enviar o e-mail
    private void EnviarEmail(){
        // Reached only from onPostExecute, after the connectivity check has passed.
        ExibirTelaAguarde("Enviando e-mail");

        // Marking both checks as done sends the email's completion callback straight to the final
        // branch of onTaskCompleted, skipping the equipment and version steps.
        CheckEquipamentoCadastrado = true;
        CheckVersaoMinimaMobile = true;

        if (itemCliente != null) {
            //Enviar o pedido para o cliente por e-mail
            LinearLayout linText = (LinearLayout) findViewById(R.id.linPedidoFinalizadoTextEmail);

            EditText editText = (EditText) findViewById(R.id.txtPedidoFinalizadoEmail);

            // Stays empty when the text field is blank or the placeholder is selected, and
            // ValidarEmail then rejects it.
            String emailCliente = ""; //VALOR PADRÃO

            if (linText.getVisibility() == View.VISIBLE) {
                if (!editText.getText().toString().equals("")) {
                    emailCliente = editText.getText().toString();
                }
            } else {
                Spinner ddlNiveis = (Spinner) findViewById(R.id.ddlPedidoFinalizadoEmail);

                if (ddlNiveis.getSelectedItemPosition() > 0) {
                    emailCliente = lstEmailCliente.get(ddlNiveis.getSelectedItemPosition());
                }
            }

            if(ValidarEmail(emailCliente)) {
                // Only a typed address is stored with EmailEnviadoClientes_BLL. Addresses picked
                // from the combo already came from the client's saved list.
                if (linText.getVisibility() == View.VISIBLE) {
                    EMAILS_ENVIADOS_CLIENTES emailClientes = new EMAILS_ENVIADOS_CLIENTES();

                    emailClientes.setCLI_CODIGO(CodigoCliente);
                    emailClientes.setEMAIL(editText.getText().toString());

                    //Inserir novo e-mail enviado
                    EmailEnviadoClientes_BLL emailEnviadoClientesBLL = new EmailEnviadoClientes_BLL(getBaseContext());

                    emailEnviadoClientesBLL.InsertEmailCliente(emailClientes);
                }

                //Verificar o formato do arquivo da impressão
                String tipoImpressao = "";

                RadioButton rdbPedidoFinalizadoPDF = (RadioButton) findViewById(R.id.rblPedidoFinalizadoPDF);

                // "P" asks for a PDF attachment and "H" for an HTML body. The HTML format is used
                // unless the PDF radio button is checked.
                if (rdbPedidoFinalizadoPDF.isChecked()) {
                    //Enviar por PDF
                    tipoImpressao = "P";
                } else {
                    //Enviar por TEXTO HTML
                    tipoImpressao = "H";
                }

                // Set before sending. The send callback then shows the email messages, and
                // onTaskCompleted does not start an automatic central send while it is true.
                EnviandoEmail = true;
                PedidoBLLEnvios.EnviarPedidoEmail(NumeroPedido, emailCliente, tipoImpressao);
            }
            else{
                OcultarTelaAguarde();
                MensagemAlerta("O e-mail não é valido.");
            }
        }
        else{
            OcultarTelaAguarde();
            MensagemAlerta("Cliente não encontrado!\n\nNão é possível enviar o e-mail.");
        }
    }

    private boolean ValidarEmail(String email) {
        if(email == null){
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void VerificaEquipamentoCadastrado() {
        // The flag is set before the request, so the equipment-check callback reaches the
        // version-check branch of onTaskCompleted.
        ExibirTelaAguarde("Enviando o pedido");
        CheckEquipamentoCadastrado = true;
        Comunicacao_BLL comunicacaoBLL = new Comunicacao_BLL(getBaseContext(), this,
                true, false,false, false, false,
                false, false, false, false,
                false, false, false, false);

        comunicacaoBLL.VerificaEquipamentoCadastrado1();
    }

    /**
     * Runs inside doInBackground, so the connectivity probe stays off the main thread.
     */
    private boolean isOnlineInternet() {
        Comunicacao_BLL comunicacaoBLL = new Comunicacao_BLL(getBaseContext(), this,
                true, false,false, false, false,
                false, false, false, false,
                false, false, false, false);

        return comunicacaoBLL.isOnlineInternet();
    }

    /**
     * Each call sends at most one batch: new clients first, else edited clients, else the order
     * when enviarCentral is true. Each batch's callback calls EnviarPedido again, so with new and
     * edited clients pending the rounds go new clients, then edited clients, then the order, once
     * VerificaClienteNovos and VerificaClienteEditado find nothing left.
     */
    private void EnviarPedido(boolean enviarCentral){
        //Enviar primeiro os clientes pendentes e depois o pedido para a central

        //Clientes novos
        VerificaClienteNovos();
        //Clientes editados
        VerificaClienteEditado();

        // Marks the client phase. It is cleared only when the order itself is sent, which is how
        // onTaskCompleted tells client callbacks from the order's callback.
        EnviarClientesAntesPedido = true;

        if(SincronizarClientesNovos){
            PedidosEnviados = false;
            Clientes_BLL clientesBLL = new Clientes_BLL(getBaseContext(), this);
            clientesBLL.EnviarClientesNovos();
            SincronizarClientesNovos = false;
        }
        else if(SincronizarClientesEditados){
            PedidosEnviados = false;
            ClientesEdit_BLL cliente_editBLL = new ClientesEdit_BLL(getBaseContext(), this);
            cliente_editBLL.EnviarClientesEditados();
            SincronizarClientesEditados = false;
        }
        else {
            if(enviarCentral) {
                EnviarClientesAntesPedido = false;
                EnviarPedidoCentral();
            }
        }
    }

    private void VerificaClienteNovos() {
        Clientes_BLL clientesBLL = new Clientes_BLL(getBaseContext());
        // The "S" filter selects clients pending upload. Any non-empty result makes the next
        // EnviarPedido send them before the order.
        List<CLIENTES> lstClientes = clientesBLL.BuscarTodosClientes(null,null, false,"S");

        SincronizarClientesNovos = (lstClientes.size() > 0);
    }

    private void VerificaClienteEditado() {
        ClientesEdit_BLL cliente_editBLL = new ClientesEdit_BLL(getBaseContext());

        SincronizarClientesEditados = (cliente_editBLL.BuscarTodosClientesEdit(null,"S").size() > 0);
    }

    private void EnviarPedidoCentral(){
        // Both calls go through the shared PedidoBLLEnvios, so the order's result comes back
        // through onTaskCompleted like the other steps.
        PedidoBLLEnvios.setTravarBuscarPedidosCentral();
        PedidoBLLEnvios.EnviarPedidoWs(NumeroPedido);

        // With PermitirEnviarPedidos false, later completion callbacks fail the automatic-send
        // condition in onTaskCompleted, and the hidden button prevents a manual resend.
        PermitirEnviarPedidos = false;
        OcultarDadosEnvioPedidoCentral();

        //Exibir mensagem de envio
        ExibirTelaAguarde("Enviando o pedido");
    }

    /**
     * doInBackground returns the request tag plus "_S" when online, for example "EMAIL_PC" becomes
     * "EMAIL_PC_S", or "N" when offline. onPostExecute runs on the main thread and starts the
     * matching next step.
     */
    private class VerificaServidorTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... parametros) {
            //Verificar se há conexão com o servidor
            if (isOnlineInternet())
                return parametros[0] + "_S";
            else
                return "N";
        }

        @Override
        protected void onPostExecute(String tipoEnvio) {
            OcultarTelaAguarde();

            if (tipoEnvio.equals("N")) {
                MensagemAlerta("Não foi possível estabelecer comunicação com o servidor.");
            } else if (tipoEnvio.equals("PEDIDO_S")) {
                VerificaEquipamentoCadastrado();
            } else if (tipoEnvio.equals("EMAIL_PC_S")) {
                PermitirEnviarPedidos = false;
                OcultarDadosEnvioPedidoCentral();

                EnviarEmail();
            }
            // "EMAIL_FEE_S" matches none of the earlier branches, so this separate check is the
            // only one that handles it.
            if (tipoEnvio.equals("EMAIL_FEE_S")) {
                EnviarEmail();
            }
        }
    }

    @Override
    public void onTaskCompleted(RetornoConsultaWS retornoConsultaWS, Boolean concluido,String MensagemAguarde) {
        // Hidden on every callback. Steps that continue the chain show it again themselves, as
        // EnviarPedidoCentral does.
        OcultarTelaAguarde();

        // Checked first: a successful result whose first item is a wsByteArray is the PDF for
        // sharing and skips the send-chain logic.
        if (retornoConsultaWS != null && retornoConsultaWS.Sucesso  && retornoConsultaWS.lstRetornoWS.size() > 0 && retornoConsultaWS.lstRetornoWS.get(0) instanceof wsByteArray){
            //Arquivo somente para compartilhar do WhatsApp no formato PDF
            wsByteArray arquivoCompartilhar = (wsByteArray) retornoConsultaWS.lstRetornoWS.get(0);
            CompartilharArquivoPDF(arquivoCompartilhar.Arquivo,NumeroPedido+ ".pdf");

        } else if (retornoConsultaWS != null && !retornoConsultaWS.Sucesso) {
            ((Button) findViewById(R.id.btnPedidoFinalizadoEnviarPedido)).setEnabled(true);
            // Any failed step clears the email flag and both check flags, so the next attempt
            // starts again from the connectivity and equipment checks, and the send button is
            // re-enabled.
            EnviandoEmail = false;

            ///Verificação de versão do mobile na central
            CheckEquipamentoCadastrado = false;
            CheckVersaoMinimaMobile = false;
            //Cliente/equipamento desativado ou versão do mobile para envio do pedido, mensagem de alerta vermelha
            if(!retornoConsultaWS.AbrirLoja)
                MensagemAlerta(retornoConsultaWS.MsgErro);
            else {
                // When AbrirLoja is set, confirming the alert opens this app's store page. The
                // market: URI is tried first, and the web URL is used when no app handles it.
                MensagemAlerta(retornoConsultaWS.MsgErro, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }
        }
        else if (CheckEquipamentoCadastrado && !CheckVersaoMinimaMobile) {
            //Verificar a versão mínima da aplicação
            CheckVersaoMinimaMobile = true;

            // The equipment check has passed. This callback starts the version check and returns,
            // and the version result arrives with both flags true.
            Comunicacao_BLL comunicacaoBLL = new Comunicacao_BLL(getBaseContext(), this,
                    true, false,false, false, false,
                    false, false, false, false,
                    false, false, false, false);

            comunicacaoBLL.VerificaVersaoMinima();

            return;
        }
        else if (CheckEquipamentoCadastrado && CheckVersaoMinimaMobile) {
            // The first callback after the version check, outside any email or client phase,
            // starts the client-then-order chain.
            if (PermitirEnviarPedidos && !EnviandoEmail && !EnviarClientesAntesPedido) {
                EnviarPedido(true);
                return;
            }
            //Enviar os pedidos pendentes, clientes novos e dados do cliente atualizados
            if(MensagemAguarde == null || MensagemAguarde.equals("")) {
                // Outside the client phase, or after a client round has been handled, a successful
                // result triggers another client-only round. Otherwise PedidosEnviados goes back
                // to true and the next round may include the order.
                if (!EnviarClientesAntesPedido || PedidosEnviados) {
                    if ((retornoConsultaWS != null && retornoConsultaWS.Sucesso)) {
                        EnviarPedido(false);
                    }
                } else {
                    PedidosEnviados = true;
                    EnviarPedido(true);
                }
            }

            // concluido marks the end of a send. EnviandoEmail decides whether the email messages
            // or the order message is shown.
            if (concluido) {
                if(EnviandoEmail){
                    EnviandoEmail = false;

                    if(PermitirEnviarPedidos){
                        // ExibindoAlert keeps repeated callbacks from stacking dialogs. FecharTela
                        // or confirming the send clears it.
                        if(!ExibindoAlert){
                            ExibindoAlert = true;
                            MensagemConfirmacao("O e-mail foi enviado com sucesso!\nDeseja enviar agora o pedido para a Central de Pedidos?",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    ExibindoAlert = false;
                                                    EnviarPedido(true);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    FecharTela();
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                    else {
                        //Fechar a tela
                        OcultarTelaAguarde();
                        if(!ExibindoAlert) {
                            ExibindoAlert = true;
                            MensagemAlerta("O e-mail foi enviado com sucesso!", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    FecharTela();
                                }
                            });
                        }
                    }
                }
                else {
                    //Fechar a tela
                    OcultarTelaAguarde();
                    if(!ExibindoAlert){
                        ExibindoAlert = true;
                        MensagemAlerta("O pedido foi enviado com sucesso!",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                FecharTela();
                            }
                        });
                    }
                }
            } else {
                // Outside the client phase, any waiting message except "Enviando histórico de
                // pedidos" is shown as a final alert. The step flags are reset and the screen
                // closes when the alert is dismissed.
                if(!EnviarClientesAntesPedido && MensagemAguarde != null
                        && !MensagemAguarde.equals("") && !MensagemAguarde.equals("Enviando histórico de pedidos")){
                    CheckEquipamentoCadastrado = false;
                    CheckVersaoMinimaMobile = false;

                    if(!ExibindoAlert){ExibindoAlert = true;
                        MensagemAlerta(MensagemAguarde, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                FecharTela();
                            }
                        });
                    }
                }
            }
        }
    }
}
