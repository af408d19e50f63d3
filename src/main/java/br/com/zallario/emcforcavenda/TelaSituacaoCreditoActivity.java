/*
 * Shows a customer's credit situation from the locally stored record, refreshes it from the server
 * on request and opens detail screens for debts and cheques. onCreate reads the caller's extras,
 * fills the labels through CarregarDadosSitCredito, wires the clicks and may start an online query
 * at once. The reply arrives in onTaskCompleted, which saves the figures locally, repaints the
 * screen and, when a label tap started the query, opens the requested detail. Closing goes through
 * FecharTela, which may first send the user to a mandatory collection screen and then passes its
 * result back to the caller.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredTotal;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituacaoCredito;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.Date;

public class TelaSituacaoCreditoActivity extends ActivityEMC implements IRetornoActivityTarefaCompleta {

    //---------------CONSTANTES---------------//
    private final int DEFINIR_RETORNO_OBS_COBRANCA = 1;

    //---------------VARIAVEIS---------------//
    private boolean ValidarCobrancaObrigatoria = false;
    private String CodigoCliente = "";
    /**
     * When true, the collection step is never required; see the end of CarregarDadosSitCredito.
     */
    private boolean PedidoEditado = false;
    /**
     * When true, the close menu item is shown as "Continuar" with a confirm icon.
     */
    private boolean TelaPedido = false;
    /**
     * Cleared before the automatic query starts, so that query runs at most once per onCreate.
     */
    private boolean AtualizacaoAutomatica = false;
    /**
     * Holds the last wsSituaCredTotal reply; while it is null, tapping a value label queries the
     * server instead of opening details.
     */
    wsSituaCredTotal RetornoSitCreditoCliente;
    /**
     * Detail type ("DebVenc", "DebAVenc", "ChqVenc" or "Chq") asked for by a label tap while no
     * reply was held; onTaskCompleted opens it after the next wsSituaCredTotal reply that has
     * situation data, then resets it to empty.
     */
    private String RetornoDetalhes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_situacao_credito);

        Intent intent = getIntent();
        if(intent != null)
        {
            Bundle bundle = intent.getExtras();
            // The caller supplies the customer code and three flags; a boolean extra that is
            // absent reads as false.
            CodigoCliente = bundle.getString("CodigoCliente");
            PedidoEditado = bundle.getBoolean("PedidoEditado");
            TelaPedido = bundle.getBoolean("TelaPedido");
            AtualizacaoAutomatica = bundle.getBoolean("AtualizacaoAutomatica");
        }

        //-----------------------CARREGAR DADOS-----------------------//
        CarregarDadosSitCredito();

        //-----------------------CLICK-----------------------//
        AddClickListener();

        if(AtualizacaoAutomatica){
            AtualizacaoAutomatica = false;
            // The query does not return here; its result is handled in onTaskCompleted.
            ConsultarSitucaoCreditoOnline();
        }
    }

    @Override
    public void onBackPressed( ){
        // Back is routed through FecharTela so it goes through the same collection check and
        // result as the menu item.
        FecharTela();
    }

    private void CarregarDadosSitCredito()
    {
        //-------------------COMPONENTES DA TELA-------------------//
        SituacaoCredito_BLL situcacaoCredito_bll = new SituacaoCredito_BLL(getBaseContext());
        // Null when no credit record is stored for this customer yet; the else branch below then
        // shows defaults.
        SITUACAO_CREDITO situacaoCredito = situcacaoCredito_bll.BuscarSituacaoCreditoCliente(CodigoCliente);

        Clientes_BLL clientel_bll = new Clientes_BLL(getBaseContext());
        CLIENTES clientes = clientel_bll.BuscarCliente(CodigoCliente);

        TextView lblSitCredCliCodigoNome = (TextView) findViewById(R.id.lblSitCredCliCodigoNome);
        TextView lblSitCredDebVencido = (TextView) findViewById(R.id.lblSitCredDebVencido);
        TextView lblSitCredDtPrimeiroVencTit = (TextView) findViewById(R.id.lblSitCredDtPrimeiroVencTit);
        TextView lblSitCredDtPrimeiroVenc = (TextView) findViewById(R.id.lblSitCredDtPrimeiroVenc);
        TextView lblSitCredContasVencidas = (TextView) findViewById(R.id.lblSitCredContasVencidas);
        TextView lblSitCredContasAVencer = (TextView) findViewById(R.id.lblSitCredContasAVencer);
        TextView lblSitCredChequesVencidos = (TextView) findViewById(R.id.lblSitCredChequesVencidos);
        TextView lblSitCredTotalCheques = (TextView) findViewById(R.id.lblSitCredTotalCheques);
        TextView lblSitCredVlrLimiteCredito = (TextView) findViewById(R.id.lblSitCredVlrLimiteCredito);
        TextView lblSitCredVlrLimiteCreditoRest = (TextView) findViewById(R.id.lblSitCredVlrLimiteCreditoRest);
        TextView lblSitCredDtUltAtualizacao = (TextView) findViewById(R.id.lblSitCredDtUltAtualizacao);

        lblSitCredCliCodigoNome.setText(clientes.getCODIGO() + " - " + clientes.getNOME());

        if(situacaoCredito != null)
        {
            // BigDecimal.compareTo returns 1 only for a value above zero, so any positive overdue
            // amount shows "SIM" in red, and zero or negative shows "NÃO" in black.
            lblSitCredDebVencido.setText(situacaoCredito.getVALOR_DEBITO_VENCIDO().compareTo(BigDecimal.ZERO) == 1 ? "SIM" : "NÃO");
            lblSitCredDebVencido.setTextColor(getBaseContext().getResources().getColor(situacaoCredito.getVALOR_DEBITO_VENCIDO().compareTo(BigDecimal.ZERO) == 1 ? R.color.Red : R.color.Black ));

            if(situacaoCredito.getDATA_DEBITO_MAIS_ANTIGO() != null)
            {
                lblSitCredDtPrimeiroVencTit.setVisibility(View.VISIBLE);
                lblSitCredDtPrimeiroVenc.setVisibility(View.VISIBLE);
                //----------------SE FOR TELEFONE NÃO IMPRIME O DIA DA SEMANA----------------//
                lblSitCredDtPrimeiroVenc.setText(UtilEMC.FormartarData(situacaoCredito.getDATA_DEBITO_MAIS_ANTIGO(), getScreenSizeInches() > 6 ? UtilEMC.FormatoData.Data : UtilEMC.FormatoData.DataSimples)
                        + " - " + Util.RetornaDiferencaDias(situacaoCredito.getDATA_DEBITO_MAIS_ANTIGO(), new Date()) + " dia(s)" );
            }
            else
            {
                lblSitCredDtPrimeiroVencTit.setVisibility(View.GONE);
                lblSitCredDtPrimeiroVenc.setVisibility(View.GONE);
            }

            lblSitCredContasVencidas.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_DEBITO_REAJUSTADO(), 2));

            // Positive values show in red; otherwise the label's layout blue is restored.
            lblSitCredContasVencidas.setTextColor(getBaseContext().getResources().getColor(situacaoCredito.getVALOR_DEBITO_REAJUSTADO().compareTo(BigDecimal.ZERO) > 0 ? R.color.Red : R.color.Blue));

            lblSitCredContasAVencer.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_CONTAS_A_VENCER(), 2));
            lblSitCredChequesVencidos.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_CHEQUE_PRE_ATRASADO(), 2));

            lblSitCredChequesVencidos.setTextColor(getBaseContext().getResources().getColor(situacaoCredito.getVALOR_CHEQUE_PRE_ATRASADO().compareTo(BigDecimal.ZERO) > 0 ? R.color.Red : R.color.Blue));

            lblSitCredTotalCheques.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_CHEQUE_PRE(), 2));
            lblSitCredVlrLimiteCredito.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_LIMITE1(), 2));
            lblSitCredVlrLimiteCreditoRest.setText(UtilEMC.FormatarNumero(situacaoCredito.getVALOR_LIMITE_RESTANTE(), 2));
            // Three colours: exactly zero is black, a positive remaining limit is blue and a
            // negative one is red. For example -150.00 compares as -1 and shows red.
            lblSitCredVlrLimiteCreditoRest.setTextColor(getBaseContext().getResources().getColor(situacaoCredito.getVALOR_LIMITE_RESTANTE().compareTo(BigDecimal.ZERO) == 0 ? R.color.Black : situacaoCredito.getVALOR_LIMITE_RESTANTE().compareTo(BigDecimal.ZERO) == 1 ? R.color.Blue : R.color.Red));
            lblSitCredDtUltAtualizacao.setText(UtilEMC.FormartarData(situacaoCredito.getDATA_ATUALIZACAO(), UtilEMC.FormatoData.Data_Hora_Min_Seg));
        }
        else
        {
            // Only the overdue flag, the oldest-date pair and the update date are reset here; the
            // amount labels are not touched.
            lblSitCredDebVencido.setText("NÃO");
            lblSitCredDtPrimeiroVencTit.setVisibility(View.GONE);
            lblSitCredDtPrimeiroVenc.setVisibility(View.GONE);
            lblSitCredDtUltAtualizacao.setText("");
        }

        Configuracao_BLL configuracao_bll = new Configuracao_BLL(getBaseContext());
        CONFIGURACAO configuracao = configuracao_bll.BuscarConfiguracao();
        // Collection is mandatory only when the configuration flag is "S", the order was not
        // edited and the BLL reports overdue debts for the customer. Because of short-circuit &&,
        // the BLL check runs only when both earlier conditions hold.
        ValidarCobrancaObrigatoria = configuracao.getFLG_CONTROLE_COBRANCA().equals("S") && !PedidoEditado  && situcacaoCredito_bll.VerificaPendenciaDebitoAtrasados(clientes.getCODIGO());
    }

    private void AddClickListener()
    {
        //-------------------COMPONENTES DA TELA-------------------//
        Button btnSitCredAtualizacaoOnline = (Button) findViewById(R.id.btnSitCredAtualizacaoOnline);
        TextView lblSitCredContasVencidas = (TextView) findViewById(R.id.lblSitCredContasVencidas);
        TextView lblSitCredContasAVencer = (TextView) findViewById(R.id.lblSitCredContasAVencer);
        TextView lblSitCredChequesVencidos = (TextView) findViewById(R.id.lblSitCredChequesVencidos);
        TextView lblSitCredTotalCheques = (TextView) findViewById(R.id.lblSitCredTotalCheques);

        // A manual refresh does not set RetornoDetalhes, so by itself it opens no detail screen.
        btnSitCredAtualizacaoOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultarSitucaoCreditoOnline();
            }
        });

        lblSitCredContasVencidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a held reply the detail opens at once; otherwise the type is remembered and
                // opened from onTaskCompleted when the server answers. The other three labels
                // follow the same pattern with their own codes.
                if(RetornoSitCreditoCliente != null)
                    AbrirDetalhesDebitos("DebVenc");
                else
                {
                    RetornoDetalhes = "DebVenc";
                    ConsultarSitucaoCreditoOnline();
                }

            }
        });

        lblSitCredContasAVencer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(RetornoSitCreditoCliente != null)
                    AbrirDetalhesDebitos("DebAVenc");
                else
                {
                    RetornoDetalhes = "DebAVenc";
                    ConsultarSitucaoCreditoOnline();
                }
            }
        });

        lblSitCredChequesVencidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(RetornoSitCreditoCliente != null)
                    AbrirDetalhesDebitos("ChqVenc");
                else
                {
                    RetornoDetalhes = "ChqVenc";
                    ConsultarSitucaoCreditoOnline();
                }

            }
        });

        lblSitCredTotalCheques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(RetornoSitCreditoCliente != null)
                    AbrirDetalhesDebitos("Chq");
                else
                {
                    RetornoDetalhes = "Chq";
                    ConsultarSitucaoCreditoOnline();
                }
            }
        });
    }

    /**
     * Tipo picks which array of the held reply to pass. Debt arrays go under "DebCliente" to
     * TelaSitCreditoDetContasActivity, which reads that key, and cheque arrays go under
     * "ChqCliente" to TelaSitCreditoDetChequeActivity. When the chosen array is null, or Tipo is
     * none of the four codes, nothing opens. RetornoSitCreditoCliente must not be null when this
     * is called.
     */
    private void AbrirDetalhesDebitos(String Tipo)
    {
        Bundle bundle = new Bundle();

        if(Tipo.equals("DebVenc"))
        {
            bundle.putParcelableArray("DebCliente",RetornoSitCreditoCliente.DetDebitosVenc);
            if(RetornoSitCreditoCliente.DetDebitosVenc == null)
                return;
        }
        else if(Tipo.equals("DebAVenc"))
        {
            bundle.putParcelableArray("DebCliente",RetornoSitCreditoCliente.DetDebitos);
            if(RetornoSitCreditoCliente.DetDebitos == null)
                return;
        }

        else if(Tipo.equals("ChqVenc"))
        {
            bundle.putParcelableArray("ChqCliente",RetornoSitCreditoCliente.DetChequesVenc);
            if(RetornoSitCreditoCliente.DetChequesVenc == null)
                return;
        }
        else if(Tipo.equals("Chq"))
        {
            bundle.putParcelableArray("ChqCliente",RetornoSitCreditoCliente.DetCheques);
            if(RetornoSitCreditoCliente.DetCheques == null)
                return;
        }
        else
            return;

        // The detail screen receives the customer code alongside the array.
        bundle.putString("CodigoCliente", CodigoCliente);

        Intent intent = new Intent();

        if(Tipo.equals("DebVenc") || Tipo.equals("DebAVenc"))
        {
            intent = new Intent(this, TelaSitCreditoDetContasActivity.class);
        }
        else if(Tipo.equals("ChqVenc") || Tipo.equals("Chq"))
        {
            intent = new Intent(this, TelaSitCreditoDetChequeActivity.class);
        }

        intent.putExtras(bundle);
        // Started without a request code, so no result from the detail screen is read here.
        startActivity(intent);
    }

    private void ConsultarSitucaoCreditoOnline()
    {
        //-------- EXIBIR TELA AGUARDE --------//
        ExibirTelaAguarde("Consultando as informações no servidor");

        // This activity implements IRetornoActivityTarefaCompleta, and its onTaskCompleted hides
        // the wait screen shown above and handles the reply.
        Comunicacao_BLL comunicacaoBll = new Comunicacao_BLL(getBaseContext(), this, true, false,
               false, false, false, false, false, false, false, false,
               false, false, false);
        comunicacaoBll.BuscarDetalhesSituacaoCreditoOnLine(CodigoCliente);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tela_situacao_credito, menu);
        // Called directly so the title and icon change is applied as soon as the menu is built.
        onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem itemFecharTela = menu.findItem(R.id.item_menu_sit_credito_fechar);

        // When TelaPedido is false, the item keeps the title and icon from the menu resource.
        if(TelaPedido){
            itemFecharTela.setTitle("Continuar");
            itemFecharTela.setIcon(R.drawable.appbar_confirmar);
        }

        return true;
    }

    private void FecharTela()
    {
        // In this branch the caller gets its result only after the collection screen answers, in
        // onActivityResult.
        if(ValidarCobrancaObrigatoria) {

            Intent intent = new Intent(this, TelaCobrancaDebitoClienteActivity.class);
            intent.putExtra("CodigoCliente", CodigoCliente);
            startActivityForResult(intent, DEFINIR_RETORNO_OBS_COBRANCA);

        }else {

            Intent intentResultado = new Intent();
            setResult(Activity.RESULT_OK, intentResultado);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The wait screen is hidden for any returning result, whatever its request code.
        OcultarTelaAguarde();

        if(requestCode == DEFINIR_RETORNO_OBS_COBRANCA){

            if(resultCode == Activity.RESULT_OK){

                // The observation typed on the collection screen is forwarded to this screen's
                // caller under the same key.
                String ObservacaoCobranca = data.getStringExtra("ObservacaoCobranca");

                Intent intentResultado = new Intent();
                intentResultado.putExtra("ObservacaoCobranca", ObservacaoCobranca);
                setResult(Activity.RESULT_OK, intentResultado);

                finish();
            }

            // A cancelled collection screen cancels this screen too, so the caller sees
            // RESULT_CANCELED. Any other result code leaves this screen open.
            if(resultCode == Activity.RESULT_CANCELED){

                Intent intentResultado = new Intent();
                setResult(Activity.RESULT_CANCELED, intentResultado);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int idMenu = item.getItemId();

        if(idMenu == R.id.item_menu_sit_credito_fechar){

            FecharTela();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskCompleted(RetornoConsultaWS retorno, Boolean success, String msgErro) {

        //------------FECHAR TELA AGUARDE------------//
        OcultarTelaAguarde();

        // Only the first element of lstRetornoWS is examined, and its type decides the handling.
        if (retorno != null) {

            if (retorno.lstRetornoWS != null) {

                Object oResponse = retorno.lstRetornoWS.get(0);

                if (oResponse != null) {

                    //____**********____TIPO RETORNO wsSituacaoCredito____**********____//

                    if (oResponse instanceof wsSituacaoCredito) {

                        // Summary-only reply: its values are converted to two-decimal BigDecimals
                        // and stamped with the current time.
                        wsSituacaoCredito RetornoSitCredito = (wsSituacaoCredito) oResponse;
                        SITUACAO_CREDITO Sitcredito = new SITUACAO_CREDITO();
                        Sitcredito.setCODIGO_CLIENTE(CodigoCliente);
                        Sitcredito.setDATA_ATUALIZACAO(new Date());
                        Sitcredito.setVALOR_DEBITO_VENCIDO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_DEB_VENC, 2));
                        Sitcredito.setVALOR_DEBITO_REAJUSTADO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_DEB_REAJ, 2));
                        Sitcredito.setVALOR_CONTAS_A_VENCER(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CNT_VENCER, 2));
                        Sitcredito.setVALOR_CHEQUE_PRE_ATRASADO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CHQ_PRE_ATRAS, 2));
                        Sitcredito.setVALOR_CHEQUE_PRE(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CHQ_PRE, 2));
                        Sitcredito.setVALOR_LIMITE1(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_LIM1, 2));
                        Sitcredito.setVALOR_LIMITE_RESTANTE(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_LIM_REST, 2));
                        Sitcredito.setDATA_DEBITO_MAIS_ANTIGO(RetornoSitCredito.DT_DEB_ANTIGO);
                        Sitcredito.setLIBERAR_CLIENTE(RetornoSitCredito.LIBERAR_CLIENTE);

                        SituacaoCredito_BLL situacaoCredito_bll = new SituacaoCredito_BLL(getBaseContext());
                        SITUACAO_CREDITO situacaoCredito = situacaoCredito_bll.BuscarSituacaoCreditoCliente(CodigoCliente);

                        // The local lookup decides between inserting a new record and updating the
                        // existing one for this customer.
                        if (situacaoCredito == null)
                            situacaoCredito_bll.InsertSitucaoCredito(Sitcredito);
                        else
                            situacaoCredito_bll.UpdateSitucaoCredito(Sitcredito);

                        // Repaints the labels from the stored record and recomputes
                        // ValidarCobrancaObrigatoria.
                        CarregarDadosSitCredito();
                    }

                    //____**********____FIM TIPO RETORNO wsSituacaoCredito____**********____//

                    //____**********____TIPO RETORNO wsSituaCredTotal____**********____//

                    if (oResponse instanceof wsSituaCredTotal) {

                        // Stored even when Situacao is empty, so later label taps open details
                        // straight from this reply.
                        RetornoSitCreditoCliente = (wsSituaCredTotal) oResponse;

                        // Same mapping as the summary branch, applied to the first situation
                        // entry. A null or empty Situacao skips saving, repainting and any pending
                        // detail.
                        if(RetornoSitCreditoCliente.Situacao != null && RetornoSitCreditoCliente.Situacao.length > 0 )
                        {
                            wsSituacaoCredito RetornoSitCredito = RetornoSitCreditoCliente.Situacao[0];
                            SITUACAO_CREDITO Sitcredito = new SITUACAO_CREDITO();
                            Sitcredito.setCODIGO_CLIENTE(CodigoCliente);
                            Sitcredito.setDATA_ATUALIZACAO(new Date());
                            Sitcredito.setVALOR_DEBITO_VENCIDO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_DEB_VENC, 2));
                            Sitcredito.setVALOR_DEBITO_REAJUSTADO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_DEB_REAJ, 2));
                            Sitcredito.setVALOR_CONTAS_A_VENCER(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CNT_VENCER, 2));
                            Sitcredito.setVALOR_CHEQUE_PRE_ATRASADO(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CHQ_PRE_ATRAS, 2));
                            Sitcredito.setVALOR_CHEQUE_PRE(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_CHQ_PRE, 2));
                            Sitcredito.setVALOR_LIMITE1(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_LIM1, 2));
                            Sitcredito.setVALOR_LIMITE_RESTANTE(UtilCalculos.ConvertValorToBigDecimal(RetornoSitCredito.VR_LIM_REST, 2));
                            Sitcredito.setDATA_DEBITO_MAIS_ANTIGO(RetornoSitCredito.DT_DEB_ANTIGO);
                            Sitcredito.setLIBERAR_CLIENTE(RetornoSitCredito.LIBERAR_CLIENTE);

                            SituacaoCredito_BLL situacaoCredito_bll = new SituacaoCredito_BLL(getBaseContext());
                            SITUACAO_CREDITO situacaoCredito = situacaoCredito_bll.BuscarSituacaoCreditoCliente(CodigoCliente);

                            if (situacaoCredito == null)
                                situacaoCredito_bll.InsertSitucaoCredito(Sitcredito);
                            else
                                situacaoCredito_bll.UpdateSitucaoCredito(Sitcredito);

                            CarregarDadosSitCredito();

                            // RetornoDetalhes is cleared after this, so a later
                            // wsSituaCredTotal reply, such as from the refresh button, does not
                            // open the same detail again.
                            if(RetornoDetalhes.equals("DebVenc"))
                                AbrirDetalhesDebitos("DebVenc");
                            else if(RetornoDetalhes.equals("DebAVenc"))
                                AbrirDetalhesDebitos("DebAVenc");
                            else if(RetornoDetalhes.equals("ChqVenc"))
                                AbrirDetalhesDebitos("ChqVenc");
                            else if(RetornoDetalhes.equals("Chq"))
                                AbrirDetalhesDebitos("Chq");
                            RetornoDetalhes = "";
                        }

                    }

                    //____**********____FIM TIPO RETORNO wsSituaCredTotal____**********____//

                } //____**********____FIM DO TIPO RETORNO wsSituacaoCredito || wsSituaCredTotal____**********____//
            } else {

                // An error is shown only when the reply has no list and MsgErro is not empty; a
                // null retorno is ignored.
                if (retorno.MsgErro != null && !retorno.MsgErro.equals("")) {

                    MensagemAlerta(retorno.MsgErro);
                }
            }
        }
    }
}
