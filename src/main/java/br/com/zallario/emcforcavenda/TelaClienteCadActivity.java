/*
 * Drives the client registration screen, used both to create a client and to edit one whose code
 * arrives in the intent extras under "CodigoClienteEdit". onCreate wires the buttons, fills the
 * state and segment spinners, hooks the person-type radio group and the input masks, then either
 * loads the client being edited or reads the configuration flag that keeps fields locked until a
 * CNPJ lookup returns data. Saving runs ValidarCampos, builds a CLIENTES record from the form and
 * sends it to insert, update or the edit table depending on CodigoClienteEdit. The CNPJ and CEP
 * lookups run asynchronously and report back through onTaskCompleted, which fills the form and may
 * lock filled fields. lstEstados and lstSegmentos hold a placeholder at index 0, so list indexes
 * equal spinner positions in saving, validation and loading.
 */
package br.com.zallario.emcforcavenda;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.ClienteWSReceita;
import br.com.zallario.emcforcavenda.BLL.ClientesEdit_BLL;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.ConsultaCEP_BLL;
import br.com.zallario.emcforcavenda.BLL.Mask;
import br.com.zallario.emcforcavenda.BLL.Segmento_BLL;
import br.com.zallario.emcforcavenda.BLL.TelefoneMaskUtil;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CLIENTES_EDIT;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.CONSULTA_CEP;
import br.com.zallario.emcforcavenda.ENT.SEGMENTO;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceGenceric;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ICompletedWebServiceGenceric so that ClienteWSReceita and ConsultaCEP_BLL, both
 * constructed with this activity, can hand their results to onTaskCompleted.
 */
public class TelaClienteCadActivity extends ActivityEMC implements ICompletedWebServiceGenceric {

    /**
     * When true, the fields of a legal-entity client stay disabled until a CNPJ lookup returns a
     * name. It is read from configuration only in insert mode, so it remains false while an
     * existing client is edited.
     */
    private boolean BloquearEdicaoCamposConsultaCNPJ = false;
    /**
     * Empty means a new client; any other value is the code of the client being edited. The
     * content also picks the save path in GravarCliente: a code containing "-" is updated in the
     * clients table, any other code goes through ClientesEdit_BLL.
     */
    String CodigoClienteEdit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_cliente_cad);
        // The edit code is optional: a missing intent, missing extras or missing key all leave
        // CodigoClienteEdit empty, and the screen opens in insert mode.
        Intent intent = getIntent();
        if(intent != null)
        {
            Bundle params = intent.getExtras();
            if(params != null)
            {
                if(params.containsKey("CodigoClienteEdit"))
                    CodigoClienteEdit = params.getString("CodigoClienteEdit");
            }
        }
        // Order matters: both spinners must have adapters before CarregarClienteEdit selects
        // positions in them, and the radio listener is registered first, so a type change made
        // while loading runs it and clears the IE/RG and document fields before the loaded values
        // are written.
        addButtonListener();
        CarregarEstados();
        CarregaSegmentos();
        CarregarEventosRadio();
        CarregarMascaras();

        // In edit mode the lock flag is never consulted, so no field is disabled by
        // ControlarObrigatoriedadeConsultaCNPJ.
        if(!CodigoClienteEdit.equals(""))
            CarregarClienteEdit();

        else {
            Configuracao_BLL objConfig = new Configuracao_BLL(getBaseContext());
            CONFIGURACAO configuracao = objConfig.BuscarConfiguracao();
            // Only the configuration value "S" turns the lock on; any other value leaves every
            // field editable.
            BloquearEdicaoCamposConsultaCNPJ = configuracao.getBLOQ_EDIT_DADOS_CONSULTA_CNPJ().equals("S");

            // Passing false disables the form inputs but leaves the CNPJ field, the type radios
            // and the CNPJ lookup button usable, so the user can still start the lookup. If Físico
            // is checked the method unlocks instead.
            if(BloquearEdicaoCamposConsultaCNPJ)
                ControlarObrigatoriedadeConsultaCNPJ(false);
        }
    }

    /**
     * Attaches text watchers from Mask patterns for CNPJ, CPF and CEP and from TelefoneMaskUtil
     * for both phone fields. The "-" in the CEP pattern is why ConsultaCEP strips hyphens before
     * counting digits.
     */
    private void CarregarMascaras() {
        EditText txtCnpj = (EditText)findViewById(R.id.txtCadCliCNPJ);
        EditText txtCpf = (EditText)findViewById(R.id.txtCadCliCPF);
        EditText txtTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
        EditText txtCelular = (EditText)findViewById(R.id.txtCadCliCelular);
        EditText txtCep = (EditText)findViewById(R.id.txtCadCliCEP);

        txtCnpj.addTextChangedListener(Mask.insert("##.###.###/####-##", txtCnpj));
        txtCpf.addTextChangedListener(Mask.insert("###.###.###-##", txtCpf));
        txtTelefone.addTextChangedListener(TelefoneMaskUtil.insert(txtTelefone));
        txtCelular.addTextChangedListener(TelefoneMaskUtil.insert(txtCelular));
        txtCep.addTextChangedListener(Mask.insert("#####-###",txtCep));
    }

    /**
     * Switching the person type clears both document fields and the IE/RG, then reconfigures
     * labels, length limits and which document field and lookup panel are visible.
     */
    private void CarregarEventosRadio() {
        RadioGroup rblTipoCadastro = (RadioGroup)findViewById(R.id.rblCadCliTipo);
        rblTipoCadastro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView lblRazao = (TextView)findViewById(R.id.lblCadCliRazao);
                EditText txtRazao = (EditText)findViewById(R.id.txtCadCliRazao);
                TextView lblCNPJ_CPF = (TextView)findViewById(R.id.lblCadCliCNPJ_CPF);
                EditText txtCnpj = (EditText)findViewById(R.id.txtCadCliCNPJ);
                EditText txtCpf = (EditText)findViewById(R.id.txtCadCliCPF);
                TextView lblCadCliIE_RG = (TextView)findViewById(R.id.lblCadCliIE_RG);
                EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
                LinearLayout pnCnpj = (LinearLayout) findViewById(R.id.pnCNPJCliente);

                switch(checkedId) {
                    // Físico: only the CPF field is shown, the CNPJ field and its lookup panel are
                    // hidden, RG is limited to 14 characters, and the razão field becomes Apelido
                    // with a 50 character limit.
                    case R.id.rbCadCliFisico:
                        lblCNPJ_CPF.setText("CPF*");
                        txtCpf.setText("");
                        txtCnpj.setText("");
                        txtCpf.setVisibility(View.VISIBLE);
                        txtCnpj.setVisibility(View.GONE);
                        pnCnpj.setVisibility(View.GONE);
                        txtCadCliIE_RG.setFilters(new InputFilter[] { new InputFilter.LengthFilter(14) });
                        txtCadCliIE_RG.setText("");
                        lblCadCliIE_RG.setText("RG");
                        lblRazao.setText("Apelido*");
                        txtRazao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                        // A LengthFilter only restricts new input, so text already longer than 50
                        // characters, which the Jurídico limit of 70 allows, is cut explicitly; a
                        // 65 character razão keeps its first 50 characters.
                        if(txtRazao.getText().toString().length() > 50)
                            txtRazao.setText(txtRazao.getText().toString().substring(0,50));
                        // With the lock on, switching type clears every field without re-checking
                        // Jurídico, which would override the type just chosen, and then calls the
                        // lock method. For Físico that call unlocks, because the Físico button is
                        // now checked.
                        if(BloquearEdicaoCamposConsultaCNPJ) {
                            LimparCampos(false);
                            ControlarObrigatoriedadeConsultaCNPJ(false);
                        }
                        break;
                    // Jurídico: the CNPJ field and its lookup panel are shown, IE is limited to 20
                    // characters and marked required in its label, and the razão limit rises to
                    // 70, so existing text never needs truncation.
                    case R.id.rbCadCliJuridico:
                        lblCNPJ_CPF.setText("CNPJ*");
                        txtCpf.setText("");
                        txtCnpj.setText("");
                        txtCpf.setVisibility(View.GONE);
                        txtCnpj.setVisibility(View.VISIBLE);
                        pnCnpj.setVisibility(View.VISIBLE);
                        txtCadCliIE_RG.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
                        txtCadCliIE_RG.setText("");
                        lblCadCliIE_RG.setText("IE*");
                        lblRazao.setText("Razão*");
                        txtRazao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(70) });
                        // Clears and locks the form again, so a new CNPJ lookup is needed before
                        // the fields can be edited.
                        if(BloquearEdicaoCamposConsultaCNPJ) {
                            LimparCampos(false);
                            ControlarObrigatoriedadeConsultaCNPJ(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * State abbreviations with the "--" placeholder at index 0. Spinner positions map one to one
     * to these indexes, so position 0 means no state was chosen in validation, saving and loading.
     */
    List<String> lstEstados;
    String[] arrayDdlEstados;

    private void CarregarEstados() {
        lstEstados = new ArrayList<String>();
        lstEstados.add("--");
        lstEstados.add("AC");
        lstEstados.add("AL");
        lstEstados.add("AP");
        lstEstados.add("AM");
        lstEstados.add("BA");
        lstEstados.add("CE");
        lstEstados.add("DF");
        lstEstados.add("GO");
        lstEstados.add("ES");
        lstEstados.add("MA");
        lstEstados.add("MT");
        lstEstados.add("MS");
        lstEstados.add("MG");
        lstEstados.add("PA");
        lstEstados.add("PB");
        lstEstados.add("PR");
        lstEstados.add("PE");
        lstEstados.add("PI");
        lstEstados.add("RJ");
        lstEstados.add("RN");
        lstEstados.add("RS");
        lstEstados.add("RO");
        lstEstados.add("RR");
        lstEstados.add("SP");
        lstEstados.add("SC");
        lstEstados.add("SE");
        lstEstados.add("TO");

        arrayDdlEstados = new String[lstEstados.size()];

        // Each abbreviation appears once, so indexOf returns each entry's own position and the
        // array ends up in the same order as the list.
        for(String ent : lstEstados)
            arrayDdlEstados[lstEstados.indexOf(ent)] = ent;

        Spinner spinner = (Spinner) findViewById(R.id.ddlCadCliEstado);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayDdlEstados)
        {
            // Builds each dropdown row from simple_spinner_dropdown_item, reusing convertView when
            // one is given, and writes the text from arrayDdlEstados at that position.
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View row;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                } else {
                    row = convertView;
                }
                TextView tv = (TextView)row.findViewById(android.R.id.text1);
                tv.setText(arrayDdlEstados[position]);
                return row;
            }

            public boolean areAllItemsEnabled() { return false; }

            // Returns true for every position, so the "--" placeholder can be picked from the
            // dropdown as well; ValidarCampos rejects position 0 when saving.
            public boolean isEnabled(int position) { return true; }
        };

        // getDropDownView is overridden and never calls super, so dropdown rows are built with
        // simple_spinner_dropdown_item whatever resource is set here.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Segments from storage. When there is at least one, a synthetic "--Selecione--" entry with
     * code 0 is inserted at index 0, keeping list indexes equal to spinner positions.
     */
    List<SEGMENTO> lstSegmentos;
    String[] arrayDdlSegmentos;

    public void CarregaSegmentos() {
        TextView lblCadCliSegmento = (TextView)findViewById(R.id.lblCadCliSegmento);
        Spinner spinner = (Spinner) findViewById(R.id.ddlCadCliSegmento);
        Segmento_BLL objBLLSegmentos = new Segmento_BLL(getBaseContext());
        lstSegmentos = objBLLSegmentos.BuscarSegmentos();

        // With no segments the label and spinner are hidden, and both ValidarCampos and
        // GravarCliente treat a hidden spinner as "no segment".
        if(lstSegmentos.size() > 0) {
            lblCadCliSegmento.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);

            SEGMENTO itemSelecione = new SEGMENTO();
            itemSelecione.setCODIGO(0);
            itemSelecione.setSEGMENTO("--Selecione--");
            // Inserting at index 0 shifts the real segments up by one: with stored segments [A,
            // B], spinner position 2 selects B through lstSegmentos.get(2).
            lstSegmentos.add(0, itemSelecione);

            arrayDdlSegmentos = new String[lstSegmentos.size()];

            for(int x = 0; x < lstSegmentos.size(); x++)
                arrayDdlSegmentos[x] = lstSegmentos.get(x).getSEGMENTO();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, arrayDdlSegmentos) {
                // Same row building as the state spinner, reading the text from arrayDdlSegmentos
                // at the given position.
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View row;
                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                    } else {
                        row = convertView;
                    }
                    TextView tv = (TextView) row.findViewById(android.R.id.text1);
                    tv.setText(arrayDdlSegmentos[position]);
                    return row;
                }

                public boolean areAllItemsEnabled() {
                    return false;
                }

                public boolean isEnabled(int position) {
                    // Every position, the placeholder included, can be picked; ValidarCampos
                    // rejects position 0 while the spinner is visible.
                    return true;
                }
            };

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            spinner.setAdapter(adapter);
        }
        else {
            lblCadCliSegmento.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_cliente_cad, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and cancel are tested in two separate switches. Either way the call ends with the
        // superclass result.
        switch(item.getItemId()){
            case R.id.item_menu_cli_cad_salvar:
                GravarCliente();
                break;
        }

        switch(item.getItemId()){
            case R.id.item_menu_cli_cad_cancelar:
                CancelarCadastro();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates and starts the address lookup: dots and hyphens are removed and exactly 8
     * characters must remain. "01310-100" becomes "01310100" (8) and proceeds, while "0131-010"
     * gives 7 characters and only shows the alert.
     */
    private void ConsultaCEP() {
        EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
        String CEP = txtCadCliCEP.getText().toString().replace(".", "").replace("-","");
        if(CEP.length() == 8) {
            ExibirTelaAguarde("Aguarde");
            // The wait screen opened here is closed in onTaskCompleted, which handles the
            // CONSULTA_CEP result.
            new ConsultaCEP_BLL(this).execute(CEP);
        }
        else
            MensagemAlerta("Favor verificar se o CEP informado está correto");
    }

    /**
     * Builds a CLIENTES record from the form, only when ValidarCampos passes. Text fields are
     * stored in upper case, except the e-mail, which is stored in lower case.
     */
    private void GravarCliente() {
        Spinner ddlEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
        Spinner ddlSegmento = (Spinner)findViewById(R.id.ddlCadCliSegmento);
        Button btnCadCliDtAberturaConta = (Button)findViewById(R.id.btnCadCliDtAberturaConta);
        RadioButton rbCadCliFisico = (RadioButton)findViewById(R.id.rbCadCliFisico);
        RadioButton rbCadCliVarejo = (RadioButton)findViewById(R.id.rbCadCliVarejo);
        RadioButton rbCadCliAtacado = (RadioButton)findViewById(R.id.rbCadCliAtacado);
        RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);
        EditText txtCadCliCPF = (EditText)findViewById(R.id.txtCadCliCPF);
        EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
        EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
        EditText txtCadCliCNPJ = (EditText)findViewById(R.id.txtCadCliCNPJ);
        EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
        EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
        EditText txtCadCliEmail = (EditText)findViewById(R.id.txtCadCliEmail);
        EditText txtCadCliBanco = (EditText)findViewById(R.id.txtCadCliBanco);
        EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
        EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
        EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
        EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
        EditText txtCadCliCelular = (EditText)findViewById(R.id.txtCadCliCelular);
        EditText txtCadCliContato = (EditText)findViewById(R.id.txtCadCliContato);
        EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
        EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
        EditText txtCadCliObservacao = (EditText)findViewById(R.id.txtCadCliObservacao);
        EditText txtCadCliReferencia1 = (EditText)findViewById(R.id.txtCadCliReferencia1);
        EditText txtCadCliReferencia2 = (EditText)findViewById(R.id.txtCadCliReferencia2);
        EditText txtCadCliReferencia3 = (EditText)findViewById(R.id.txtCadCliReferencia3);
        EditText txtCadCliNumeroBanco = (EditText)findViewById(R.id.txtCadCliNumeroBanco);
        EditText txtCadCliNumeroConta = (EditText)findViewById(R.id.txtCadCliNumeroConta);
        EditText txtCadCliNumeroAgencia = (EditText)findViewById(R.id.txtCadCliNumeroAgencia);

        if(ValidarCampos()) {
            Configuracao_BLL objConfig = new Configuracao_BLL(getBaseContext());
            CONFIGURACAO configuracao = objConfig.BuscarConfiguracao();

            CLIENTES cliente = new CLIENTES();
            // The type is stored with accents as "JURÍDICO" or "FÍSICO"; CarregarClienteEdit also
            // accepts "JURIDICO" without the accent when reading.
            cliente.setTIPO(rbCadCliJuridico.isChecked() ? "JURÍDICO" : "FÍSICO");
            cliente.setNOME(txtCadCliNome.getText().toString().toUpperCase());
            cliente.setRAZAO_SOCIAL(txtCadCliRazao.getText().toString().toUpperCase());

            // Only the document field that matches the checked type is saved; the other field is
            // ignored.
            if(rbCadCliJuridico.isChecked())
                cliente.setCNPJ_CPF(txtCadCliCNPJ.getText().toString().toUpperCase());
            else
                cliente.setCNPJ_CPF(txtCadCliCPF.getText().toString().toUpperCase());

            cliente.setIE_CI(txtCadCliIE_RG.getText().toString().toUpperCase());
            cliente.setATIVIDADE(rbCadCliAtacado.isChecked() ? "ATACADO" : "VAREJO");

            // A placeholder selection at position 0 leaves SEGMENTO unset, while a hidden spinner
            // sets it to null. Position n maps to lstSegmentos.get(n) because the placeholder
            // shares index 0.
            if(ddlSegmento.getVisibility() == View.VISIBLE) {
                if (ddlSegmento.getSelectedItemPosition() >= 1)
                    cliente.setSEGMENTO(lstSegmentos.get(ddlSegmento.getSelectedItemPosition()).getCODIGO());
            }
            else
                cliente.setSEGMENTO(null);

            cliente.setTELEFONE(txtCadCliTelefone.getText().toString().toUpperCase());
            cliente.setCELULAR(txtCadCliCelular.getText().toString().toUpperCase());
            cliente.setEMAIL(txtCadCliEmail.getText().toString().toLowerCase());
            cliente.setCONTATO(txtCadCliContato.getText().toString().toUpperCase());
            cliente.setCEP(txtCadCliCEP.getText().toString().toUpperCase());
            cliente.setENDERECO(txtCadCliEndereco.getText().toString().toUpperCase());
            cliente.setNUMERO1(txtCadCliNumero.getText().toString().toUpperCase());
            cliente.setCOMPLEMENTO(txtCadCliComplemento.getText().toString().toUpperCase());
            cliente.setBAIRRO(txtCadCliBairro.getText().toString().toUpperCase());
            cliente.setCIDADE(txtCadCliCidade.getText().toString().toUpperCase());
            // The state stays unset for the "--" placeholder; ValidarCampos has already rejected
            // position 0 before this point.
            if(ddlEstado.getSelectedItemPosition() >= 1)
                cliente.setESTADO(lstEstados.get(ddlEstado.getSelectedItemPosition()));
            cliente.setREF_COMERCIAL1(txtCadCliReferencia1.getText().toString().toUpperCase());
            cliente.setREF_COMERCIAL2(txtCadCliReferencia2.getText().toString().toUpperCase());
            cliente.setREF_COMERCIAL3(txtCadCliReferencia3.getText().toString().toUpperCase());
            cliente.setNOME_BANCO(txtCadCliBanco.getText().toString().toUpperCase());
            cliente.setNUMERO_BANCO(txtCadCliNumeroBanco.getText().toString().toUpperCase());
            cliente.setNUMERO_AGENCIA(txtCadCliNumeroAgencia.getText().toString().toUpperCase());
            cliente.setNUMERO_CONTA(txtCadCliNumeroConta.getText().toString().toUpperCase());
            // The button shows either nothing, the "__/__/____" placeholder, or a date written by
            // datePickerListener or CarregarClienteEdit. The date is split in day/month/year
            // order, as onCreateDialog does, and re-padded, so "05/03/2021" gives 5, 3 and 2021
            // and is rebuilt as "05/03/2021" before conversion.
            if(!btnCadCliDtAberturaConta.getText().toString().equals("") && !btnCadCliDtAberturaConta.getText().toString().equals("__/__/____")) {
                String[] split = btnCadCliDtAberturaConta.getText().toString().split("/");
                int dia = Integer.parseInt(split[0]);
                int mes = Integer.parseInt(split[1]);
                int ano = Integer.parseInt(split[2]);
                cliente.setDATA_CONTA(UtilEMC.ConvertData(String.format("%02d", dia) + "/" + String.format("%02d", mes) + "/" + String.format("%04d", ano), UtilEMC.FormatoData.Data));
            }
            cliente.setOBSERVACAO(txtCadCliObservacao.getText().toString().toUpperCase());
            // Fixed flag values applied to every client saved from this screen: FLG_TMP and
            // DINHEIRO are "S", and PRAZO, CHEQUEPRE, CHEQUEVISTA, CARTAO and TICKET are "N".
            cliente.setFLG_TMP("S");
            cliente.setDINHEIRO("S");
            cliente.setPRAZO("N");
            cliente.setCHEQUEPRE("N");
            cliente.setCHEQUEVISTA("N");
            cliente.setCARTAO("N");
            cliente.setTICKET("N");

            // The seller code comes from the stored configuration, so each client saved here is
            // tied to the configured seller.
            cliente.setCODIGO_VENDEDOR(configuracao.getCODIGO_VENDEDOR());

            // New client: the next code is fetched right before the insert. The success dialog's
            // button clears the form and closes the screen.
            if(CodigoClienteEdit.equals("")) {
                Clientes_BLL objCliente = new Clientes_BLL(getBaseContext());
                cliente.setCODIGO(objCliente.BuscarCodigoProximoCliente());
                objCliente.InsertCliente(cliente);
                MensagemAlerta("Cliente cadastrado com sucesso.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LimparCampos();
                        finish();
                    }
                });

            }
            else {
                // A hyphenated code is updated directly in the clients table; any other code is
                // written through ClientesEdit_BLL. That record has FLG_TMP "S", so
                // BuscarClienteEdicao returns it instead of the main-table row on the next edit.
                if(CodigoClienteEdit.contains("-")) {
                    Clientes_BLL objCliente = new Clientes_BLL(getBaseContext());
                    cliente.setCODIGO(CodigoClienteEdit);
                    objCliente.UpdateCliente(cliente);
                }
                else {
                    cliente.setCODIGO(CodigoClienteEdit);
                    ClientesEdit_BLL objBLLCliente = new ClientesEdit_BLL(getBaseContext());
                    objBLLCliente.GravarClienteEdit(ConverterClienteToClienteEdit(cliente));
                }
                MensagemAlerta("Cliente alterado com sucesso.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LimparCampos();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Enables or disables the identification, contact, address, bank and date inputs together,
     * plus the CEP lookup button. The CNPJ field, the type radios and the CNPJ lookup button are
     * left untouched.
     */
    private void ControlarObrigatoriedadeConsultaCNPJ(boolean modoEdicao) {
        RadioButton rbCadCliFisico = (RadioButton)findViewById(R.id.rbCadCliFisico);
        // A checked Físico button overrides the argument, so a request to lock a physical person
        // unlocks the fields instead.
        if(rbCadCliFisico.isChecked())
            modoEdicao = true;

        Spinner ddlEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
        Button btnCadCliDtAberturaConta = (Button)findViewById(R.id.btnCadCliDtAberturaConta);
        RadioButton rbCadCliVarejo = (RadioButton)findViewById(R.id.rbCadCliVarejo);
        RadioButton rbCadCliAtacado = (RadioButton)findViewById(R.id.rbCadCliAtacado);
        EditText txtCadCliCPF = (EditText)findViewById(R.id.txtCadCliCPF);
        EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
        EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
        EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
        EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
        EditText txtCadCliEmail = (EditText)findViewById(R.id.txtCadCliEmail);
        EditText txtCadCliBanco = (EditText)findViewById(R.id.txtCadCliBanco);
        EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
        EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
        EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
        EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
        EditText txtCadCliCelular = (EditText)findViewById(R.id.txtCadCliCelular);
        EditText txtCadCliContato = (EditText)findViewById(R.id.txtCadCliContato);
        EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
        EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
        EditText txtCadCliObservacao = (EditText)findViewById(R.id.txtCadCliObservacao);
        EditText txtCadCliReferencia1 = (EditText)findViewById(R.id.txtCadCliReferencia1);
        EditText txtCadCliReferencia2 = (EditText)findViewById(R.id.txtCadCliReferencia2);
        EditText txtCadCliReferencia3 = (EditText)findViewById(R.id.txtCadCliReferencia3);
        EditText txtCadCliNumeroBanco = (EditText)findViewById(R.id.txtCadCliNumeroBanco);
        EditText txtCadCliNumeroConta = (EditText)findViewById(R.id.txtCadCliNumeroConta);
        EditText txtCadCliNumeroAgencia = (EditText)findViewById(R.id.txtCadCliNumeroAgencia);
        ImageButton btnBuscarDadosCEP = (ImageButton)findViewById(R.id.btnBuscarDadosCEP);

        ddlEstado.setEnabled(modoEdicao);
        btnCadCliDtAberturaConta.setEnabled(modoEdicao);
        rbCadCliVarejo.setEnabled(modoEdicao);
        rbCadCliAtacado.setEnabled(modoEdicao);
        txtCadCliCPF.setEnabled(modoEdicao);
        txtCadCliCEP.setEnabled(modoEdicao);
        txtCadCliNome.setEnabled(modoEdicao);
        txtCadCliRazao.setEnabled(modoEdicao);
        txtCadCliIE_RG.setEnabled(modoEdicao);
        txtCadCliEmail.setEnabled(modoEdicao);
        txtCadCliBanco.setEnabled(modoEdicao);
        txtCadCliNumero.setEnabled(modoEdicao);
        txtCadCliComplemento.setEnabled(modoEdicao);
        txtCadCliBairro.setEnabled(modoEdicao);
        txtCadCliCidade.setEnabled(modoEdicao);
        txtCadCliCelular.setEnabled(modoEdicao);
        txtCadCliContato.setEnabled(modoEdicao);
        txtCadCliTelefone.setEnabled(modoEdicao);
        txtCadCliEndereco.setEnabled(modoEdicao);
        txtCadCliObservacao.setEnabled(modoEdicao);
        txtCadCliReferencia1.setEnabled(modoEdicao);
        txtCadCliReferencia2.setEnabled(modoEdicao);
        txtCadCliReferencia3.setEnabled(modoEdicao);
        txtCadCliNumeroBanco.setEnabled(modoEdicao);
        txtCadCliNumeroConta.setEnabled(modoEdicao);
        txtCadCliNumeroAgencia.setEnabled(modoEdicao);
        btnBuscarDadosCEP.setEnabled(modoEdicao);
    }

    /**
     * Full reset that also re-checks Jurídico; used by the success dialogs after saving.
     */
    private void  LimparCampos() {
        LimparCampos(true);
    }

    /**
     * With TipoCNPJ false the checked person type is left as it is, which the radio listener
     * needs, since it calls this right after the user picked a type.
     */
    private void  LimparCampos(boolean TipoCNPJ) {
        RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);
        EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
        EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
        EditText txtCadCliCNPJ = (EditText)findViewById(R.id.txtCadCliCNPJ);
        EditText txtCadCliCPF = (EditText)findViewById(R.id.txtCadCliCPF);
        EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
        RadioButton rbCadCliAtacado = (RadioButton)findViewById(R.id.rbCadCliAtacado);
        Spinner ddlCadCliSegmento = (Spinner)findViewById(R.id.ddlCadCliSegmento);
        EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
        EditText txtCadCliCelular = (EditText)findViewById(R.id.txtCadCliCelular);
        EditText txtCadCliEmail = (EditText)findViewById(R.id.txtCadCliEmail);
        EditText txtCadCliContato = (EditText)findViewById(R.id.txtCadCliContato);
        EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
        EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
        EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
        EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
        EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
        EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
        Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
        EditText txtCadCliReferencia1 = (EditText)findViewById(R.id.txtCadCliReferencia1);
        EditText txtCadCliReferencia2 = (EditText)findViewById(R.id.txtCadCliReferencia2);
        EditText txtCadCliReferencia3 = (EditText)findViewById(R.id.txtCadCliReferencia3);
        EditText txtCadCliBanco = (EditText)findViewById(R.id.txtCadCliBanco);
        EditText txtCadCliNumeroBanco = (EditText)findViewById(R.id.txtCadCliNumeroBanco);
        EditText txtCadCliNumeroAgencia = (EditText)findViewById(R.id.txtCadCliNumeroAgencia);
        EditText txtCadCliNumeroConta = (EditText)findViewById(R.id.txtCadCliNumeroConta);
        Button btnCadCliDtAberturaConta = (Button)findViewById(R.id.btnCadCliDtAberturaConta);
        EditText txtCadCliObservacao = (EditText)findViewById(R.id.txtCadCliObservacao);

        if(TipoCNPJ)
        rbCadCliJuridico.setChecked(true);
        txtCadCliNome.setText("");
        txtCadCliRazao.setText("");
        txtCadCliCNPJ.setText("");
        txtCadCliCPF.setText("");
        txtCadCliIE_RG.setText("");
        // Position 0 is the placeholder in both spinners.
        ddlCadCliSegmento.setSelection(0);
        // Atacado is restored as the default activity.
        rbCadCliAtacado.setChecked(true);
        txtCadCliTelefone.setText("");
        txtCadCliCelular.setText("");
        txtCadCliEmail.setText("");
        txtCadCliContato.setText("");
        txtCadCliCEP.setText("");
        txtCadCliEndereco.setText("");
        txtCadCliNumero.setText("");
        txtCadCliComplemento.setText("");
        txtCadCliBairro.setText("");
        txtCadCliCidade.setText("");
        ddlCadCliEstado.setSelection(0);
        txtCadCliReferencia1.setText("");
        txtCadCliReferencia2.setText("");
        txtCadCliReferencia3.setText("");
        txtCadCliBanco.setText("");
        txtCadCliNumeroBanco.setText("");
        txtCadCliNumeroAgencia.setText("");
        txtCadCliNumeroConta.setText("");
        // Empty text is one of the two values that GravarCliente treats as "no account date".
        btnCadCliDtAberturaConta.setText("");
        txtCadCliObservacao.setText("");
    }

    /**
     * Returns "" when the IE/RG is acceptable, otherwise the error message. It fails only when the
     * chosen UF is in the list below and the field reads "ISENTO" in any letter case: UF "SP" with
     * "isento" fails, while UF "RJ" with "ISENTO" passes.
     */
    private String ValidarIE() {
        String retorno = "";

        Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
        EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
        RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);

        String UF = "";

        // UF stays "" for the placeholder, and "" is not in the list, so no error is raised.
        if(ddlCadCliEstado.getSelectedItemPosition() >= 1)
            UF = lstEstados.get(ddlCadCliEstado.getSelectedItemPosition());

        List<String> lstUFNaoIsento = new ArrayList<String>();

        lstUFNaoIsento.add("AM");
        lstUFNaoIsento.add("BA");
        lstUFNaoIsento.add("CE");
        lstUFNaoIsento.add("GO");
        lstUFNaoIsento.add("MG");
        lstUFNaoIsento.add("RN");
        lstUFNaoIsento.add("MS");
        lstUFNaoIsento.add("MT");
        lstUFNaoIsento.add("PA");
        lstUFNaoIsento.add("PE");
        lstUFNaoIsento.add("SE");
        lstUFNaoIsento.add("SP");

        if(lstUFNaoIsento.contains(UF) && txtCadCliIE_RG.getText().toString().toUpperCase().equals("ISENTO"))
            retorno = "A UF " + UF + " não permite contribuinte isento! Informe a " + (rbCadCliJuridico.isChecked() ? "IE" : "RG") + " ou deixe o campo vazio.";

        return retorno;
    }

    /**
     * Runs the checks in stages and stops at the first failure: required fields, then ValidarIE,
     * then Util.checkCPF_CNPJ, then, for new clients only, a duplicate search. A stage runs only
     * if the earlier ones passed, and each failing stage shows its own alert.
     */
    private boolean ValidarCampos() {
        boolean retorno = false;
        String Erro = "";

        RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);
        RadioButton rbCadCliAtacado = (RadioButton)findViewById(R.id.rbCadCliAtacado);
        RadioButton rbCadCliVarejo = (RadioButton)findViewById(R.id.rbCadCliVarejo);
        EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
        EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
        EditText txtCadCliCNPJ = (EditText)findViewById(R.id.txtCadCliCNPJ);
        EditText txtCadCliCPF = (EditText)findViewById(R.id.txtCadCliCPF);
        EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
        EditText txtCadCliCelular = (EditText)findViewById(R.id.txtCadCliCelular);
        EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
        EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
        EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
        EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
        EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
        EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
        Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
        Spinner ddlSegmento = (Spinner)findViewById(R.id.ddlCadCliSegmento);

        // The chain reports only the first empty required field; with both Número and Bairro
        // empty, only Número is reported.
        if(txtCadCliNome.getText().toString().trim().length() == 0)
            Erro = "O campo Nome é obrigatório";
        else if(txtCadCliRazao.getText().toString().trim().length() == 0)
            Erro = "O campo " + (rbCadCliJuridico.isChecked() ? "Razão" : "Apelido") + " é obrigatório";
        else if ((txtCadCliCNPJ.getText().toString().trim().length() == 0 && txtCadCliCPF.getText().toString().trim().length() == 0))
            Erro = "O campo " + (rbCadCliJuridico.isChecked() ? "CNPJ" : "CPF") + " é obrigatório";
        else if ((!rbCadCliAtacado.isChecked() && !rbCadCliVarejo.isChecked()))
            Erro = "O campo Ramo de Atividade é obrigatório";
        else if ((txtCadCliTelefone.getText().toString().trim().length() == 0 && txtCadCliCelular.getText().toString().trim().length() == 0))
            Erro = "Pelo menos um telefone é obrigatório";
        else if ((txtCadCliCEP.getText().toString().trim().length() == 0))
            Erro = "O campo CEP é obrigatório";
        else if ((txtCadCliEndereco.getText().toString().trim().length() == 0))
            Erro = "O campo Endereço é obrigatório";
        else if ((txtCadCliNumero.getText().toString().trim().length() == 0))
            Erro = "O campo Número é obrigatório";
        else if ((txtCadCliBairro.getText().toString().trim().length() == 0))
            Erro = "O campo Bairro é obrigatório";
        else if ((txtCadCliCidade.getText().toString().trim().length() == 0))
            Erro = "O campo Cidade é obrigatório";
        else if ((ddlCadCliEstado.getSelectedItemPosition() == 0))
            Erro = "O campo Estado é obrigatório";
        else if((ddlSegmento.getVisibility() == View.VISIBLE && ddlSegmento.getSelectedItemPosition() == 0))
            Erro = "O campo Segmento é obrigatório";
        else
            retorno = true;

        // ValidarIE runs only after every required field passed, and its non-empty message becomes
        // the alert text.
        if(retorno)
        {
            Erro = ValidarIE();

            if(!Erro.equals(""))
                retorno = false;
        }

        if(!retorno)
            MensagemAlerta(Erro);
        else {

            // The masked text of the field matching the checked type is passed along with the
            // kind, "CNPJ" or "CPF".
            if (!Util.checkCPF_CNPJ(rbCadCliJuridico.isChecked() ? txtCadCliCNPJ.getText().toString() : txtCadCliCPF.getText().toString(), rbCadCliJuridico.isChecked() ? "CNPJ" : "CPF")) {
                Erro = "O " + (rbCadCliJuridico.isChecked() ? "CNPJ" : "CPF") + " não é valido!";
                MensagemAlerta(Erro);
                retorno = false;
            }
        }

        // Duplicate check for new clients only: BuscarTodosClientes is filtered by the document
        // text as typed, with the other filters null, and any match blocks the insert. Edits skip
        // it, so a client can keep its own document.
        if(retorno && CodigoClienteEdit.equals("")) {
            Clientes_BLL objBLLCliente = new Clientes_BLL(getBaseContext());
            List<CLIENTES> LstClientes = objBLLCliente.BuscarTodosClientes(null, null, false, null, rbCadCliJuridico.isChecked() ? txtCadCliCNPJ.getText().toString() : txtCadCliCPF.getText().toString(), null, null, null, null);

            if(LstClientes.size() > 0) {
                Erro = (rbCadCliJuridico.isChecked() ? "CNPJ" : "CPF") + " já cadastrado no aplicativo.";
                MensagemAlerta(Erro);
                retorno = false;
            }
        }

        return retorno;
    }

    private void CancelarCadastro() {
        // Goes through ValidarSaidaTela with a confirmation question; the back key takes the same
        // path.
        ValidarSaidaTela("Deseja cancelar o cadastro do cliente?");
    }

    /**
     * Wires the three buttons: the date button opens the managed date dialog, the CNPJ button
     * starts the CNPJ lookup, and the CEP button starts the address lookup.
     */
    public void addButtonListener() {
        Button btnDtAberturaConta = (Button) findViewById(R.id.btnCadCliDtAberturaConta);
        ImageButton btnCNPJ = (ImageButton)findViewById(R.id.btnBuscarDadosCNPJ);
        ImageButton btnBuscarDadosCEP = (ImageButton)findViewById(R.id.btnBuscarDadosCEP);

        btnDtAberturaConta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // showDialog uses the activity's managed dialogs, so onCreateDialog builds the
                // picker only on the first opening; later openings reuse it, and the initial date
                // is read from the button text that first time only.
                showDialog(DATE_DIALOG_ABERT_CONTA);
            }
        });

        btnCNPJ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               BuscarDadosReceita();
            }
        });

        btnBuscarDadosCEP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConsultaCEP();
            }
        });
    }

    /**
     * Requires a CNPJ that is not empty and passes Util.checkCPF_CNPJ, then sends only its digits:
     * "11.222.333/0001-81" becomes "11222333000181".
     */
    private void BuscarDadosReceita() {
        EditText txtCnpj = (EditText)findViewById(R.id.txtCadCliCNPJ);

        if(!txtCnpj.getText().toString().equals(""))
        {
            if(Util.checkCPF_CNPJ(txtCnpj.getText().toString(), "CNPJ")) {
                String[] params = {txtCnpj.getText().toString().replace(".", "").replace("/", "").replace("-","")};

                ExibirTelaAguarde("Aguarde");
                // The wait screen is closed in onTaskCompleted, which handles the CLIENTES result
                // of this lookup.
                new ClienteWSReceita(this).execute(params);
            }
            else
                MensagemAlerta("O CNPJ não é valido!");
        }
        else
            MensagemAlerta("Favor Informar um CNPJ");
    }

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ABERT_CONTA = 1;


    /**
     * Builds the date picker seeded with the date shown on the button, or with today's date when
     * the button shows the placeholder or nothing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ABERT_CONTA:
                Button btnDtAberturaConta = (Button) findViewById(R.id.btnCadCliDtAberturaConta);
                // After the placeholder is removed, an empty text splits into one element, so the
                // length check falls back to today; "05/03/2021" splits into three parts.
                String[] split = btnDtAberturaConta.getText().toString().replace("__/__/____","").split("/");

                if(split.length <= 1)
                {
                    split = UtilEMC.FormartarData(new Date(), UtilEMC.FormatoData.Data).split("/");
                }

                int dia = Integer.parseInt(split[0]);
                // DatePickerDialog months are zero based, so month 03 becomes 2.
                int mes = Integer.parseInt(split[1]) - 1;
                int ano = Integer.parseInt(split[2]);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener, ano, mes, dia);
                // Shows the spinner-style picker without the calendar view.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                return datePickerDialog;
        }
        return null;
    }

    /**
     * Writes the chosen date back to the button as day/month/year, adding 1 to the zero-based
     * month: year 2021, month 2, day 5 becomes "05/03/2021". GravarCliente later parses this text.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            String Data = String.format("%02d", selectedDay) + "/" + String.format("%02d", selectedMonth + 1) + "/" + String.format("%04d", selectedYear);

            UtilEMC.ConvertData(Data, UtilEMC.FormatoData.Data);

            Button btnDtAberturaConta = (Button) findViewById(R.id.btnCadCliDtAberturaConta);
            btnDtAberturaConta.setText(Data);
        }
    };

    @Override
    public void onBackPressed() {
        // Back asks for the same confirmation as the cancel menu item instead of closing right
        // away.
        CancelarCadastro();
    }

    /**
     * Fills the form from the client being edited and stops when BuscarClienteEdicao returns null.
     */
    private void CarregarClienteEdit() {
            CLIENTES_EDIT cliente = BuscarClienteEdicao();
            if(cliente == null)
                return;

            RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);
            RadioButton rbCadCliFisico = (RadioButton)findViewById(R.id.rbCadCliFisico);
            TextView lblRazao = (TextView)findViewById(R.id.lblCadCliRazao);
            EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
            EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
            TextView lblCadCliCNPJ_CPF = (TextView)findViewById(R.id.lblCadCliCNPJ_CPF);
            EditText txtCadCliCNPJ = (EditText)findViewById(R.id.txtCadCliCNPJ);
            EditText txtCadCliCPF = (EditText)findViewById(R.id.txtCadCliCPF);
            TextView lblCadCliIE_RG = (TextView)findViewById(R.id.lblCadCliIE_RG);
            EditText txtCadCliIE_RG = (EditText)findViewById(R.id.txtCadCliIE_RG);
            RadioButton rbCadCliAtacado = (RadioButton)findViewById(R.id.rbCadCliAtacado);
            RadioButton rbCadCliVarejo = (RadioButton)findViewById(R.id.rbCadCliVarejo);
            Spinner ddlCadCliSegmento = (Spinner)findViewById(R.id.ddlCadCliSegmento);
            EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
            EditText txtCadCliCelular = (EditText)findViewById(R.id.txtCadCliCelular);
            EditText txtCadCliEmail = (EditText)findViewById(R.id.txtCadCliEmail);
            EditText txtCadCliContato = (EditText)findViewById(R.id.txtCadCliContato);
            EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
            EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
            EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
            EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
            EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
            EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
            Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
            EditText txtCadCliReferencia1 = (EditText)findViewById(R.id.txtCadCliReferencia1);
            EditText txtCadCliReferencia2 = (EditText)findViewById(R.id.txtCadCliReferencia2);
            EditText txtCadCliReferencia3 = (EditText)findViewById(R.id.txtCadCliReferencia3);
            EditText txtCadCliBanco = (EditText)findViewById(R.id.txtCadCliBanco);
            EditText txtCadCliNumeroBanco = (EditText)findViewById(R.id.txtCadCliNumeroBanco);
            EditText txtCadCliNumeroAgencia = (EditText)findViewById(R.id.txtCadCliNumeroAgencia);
            EditText txtCadCliNumeroConta = (EditText)findViewById(R.id.txtCadCliNumeroConta);
            Button btnCadCliDtAberturaConta = (Button)findViewById(R.id.btnCadCliDtAberturaConta);
            EditText txtCadCliObservacao = (EditText)findViewById(R.id.txtCadCliObservacao);
            LinearLayout pnCnpj = (LinearLayout) findViewById(R.id.pnCNPJCliente);

            // Both the accented and the unaccented "JURÍDICO" load as a legal entity; any other
            // type loads as a physical person.
            if(cliente.getTIPO().equals("JURÍDICO") || cliente.getTIPO().equals("JURIDICO"))
                rbCadCliJuridico.setChecked(true);
            else
                rbCadCliFisico.setChecked(true);

            // Repeats the label, visibility and length-filter setup of the radio listener, because
            // a RadioGroup listener fires only when the checked button actually changes.
            if(rbCadCliFisico.isChecked()) {
                lblCadCliCNPJ_CPF.setText("CPF*");
                txtCadCliCNPJ.setText("");
                txtCadCliCPF.setVisibility(View.VISIBLE);
                txtCadCliCNPJ.setVisibility(View.GONE);
                pnCnpj.setVisibility(View.GONE);
                txtCadCliIE_RG.setFilters(new InputFilter[] { new InputFilter.LengthFilter(14) });
                txtCadCliIE_RG.setText("");
                lblCadCliIE_RG.setText("RG");
                lblRazao.setText("Apelido*");
                txtCadCliRazao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                if(txtCadCliRazao.getText().toString().length() > 50)
                    txtCadCliRazao.setText(txtCadCliRazao.getText().toString().substring(0,50));
            }
            else {
                lblCadCliCNPJ_CPF.setText("CNPJ*");
                txtCadCliCPF.setText("");
                txtCadCliCPF.setVisibility(View.GONE);
                txtCadCliCNPJ.setVisibility(View.VISIBLE);
                pnCnpj.setVisibility(View.VISIBLE);
                txtCadCliIE_RG.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
                txtCadCliIE_RG.setText("");
                lblCadCliIE_RG.setText("IE*");
                lblRazao.setText("Razão*");
                txtCadCliRazao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(70) });
            }

            // Field values are written after the type setup, since that setup clears the IE/RG and
            // one of the document fields.
            txtCadCliNome.setText(cliente.getNOME());
            txtCadCliRazao.setText(cliente.getRAZAO_SOCIAL());

            if(cliente.getTIPO().equals("JURÍDICO") || cliente.getTIPO().equals("JURIDICO"))
                txtCadCliCNPJ.setText(cliente.getCNPJ_CPF());
            else
                txtCadCliCPF.setText(cliente.getCNPJ_CPF());

            txtCadCliIE_RG.setText(cliente.getIE_CI());

            // Selecionado stays 0 when no segment matches, and 0 leaves the spinner on its
            // placeholder.
            int Selecionado= 0;
            if(cliente.getATIVIDADE().equals("ATACADO"))
                rbCadCliAtacado.setChecked(true);
            else
                rbCadCliVarejo.setChecked(true);

            // Codes are compared as int values. The placeholder at index 0 has code 0, so a stored
            // code 0 matches it and leaves the selection unchanged.
            if(cliente.getSEGMENTO() != null) {
                for (SEGMENTO segmento : lstSegmentos) {
                    if (segmento.getCODIGO() == cliente.getSEGMENTO().intValue()) {
                        Selecionado = lstSegmentos.indexOf(segmento);
                        break;
                    }
                }
                if(Selecionado > 0)
                    ddlCadCliSegmento.setSelection(Selecionado);
            }

            txtCadCliTelefone.setText(cliente.getTELEFONE());
            txtCadCliCelular.setText(cliente.getCELULAR());
            txtCadCliEmail.setText(cliente.getEMAIL());
            txtCadCliContato.setText(cliente.getCONTATO());
            txtCadCliCEP.setText(cliente.getCEP());
            txtCadCliEndereco.setText(cliente.getENDERECO());
            txtCadCliNumero.setText(cliente.getNUMERO1());
            txtCadCliComplemento.setText(cliente.getCOMPLEMENTO());
            txtCadCliBairro.setText(cliente.getBAIRRO());
            txtCadCliCidade.setText(cliente.getCIDADE());
            // indexOf returns -1 for a state not in the list and 0 for "--"; both leave the
            // spinner where it is.
            Selecionado = lstEstados.indexOf(cliente.getESTADO());
            if(Selecionado > 0)
                ddlCadCliEstado.setSelection(Selecionado);
            txtCadCliReferencia1.setText(cliente.getREF_COMERCIAL1());
            txtCadCliReferencia2.setText(cliente.getREF_COMERCIAL2());
            txtCadCliReferencia3.setText(cliente.getREF_COMERCIAL3());
            txtCadCliNumeroBanco.setText(cliente.getNUMERO_BANCO());
            txtCadCliBanco.setText(cliente.getNOME_BANCO());
            txtCadCliNumeroAgencia.setText(cliente.getNUMERO_AGENCIA());
            txtCadCliNumeroConta.setText(cliente.getNUMERO_CONTA());

            // Formatted with FormatoData.Data, the same format that onCreateDialog and
            // GravarCliente split on "/".
            if(cliente.getDATA_CONTA1() != null)
                btnCadCliDtAberturaConta.setText(UtilEMC.FormartarData(cliente.getDATA_CONTA1(), UtilEMC.FormatoData.Data));
            txtCadCliObservacao.setText(cliente.getOBSERVACAO());
    }

    /**
     * Reads the pending record from the edit table first. The main table is used when that record
     * is missing or its FLG_TMP is "N", and its row is converted so the form always works with a
     * CLIENTES_EDIT.
     */
    private CLIENTES_EDIT BuscarClienteEdicao() {
        ClientesEdit_BLL objBLLClienteEdit = new ClientesEdit_BLL(getBaseContext());
        CLIENTES_EDIT cliente = objBLLClienteEdit.BuscarClienteEdit(CodigoClienteEdit);

        // Without a pending local edit, load the client from the main table
        if(cliente == null || cliente.getFLG_TMP().equals("N")) {
            Clientes_BLL objBLLCliente = new Clientes_BLL(getBaseContext());
            CLIENTES clientes = objBLLCliente.BuscarCliente(CodigoClienteEdit);

            // When the main table has no row either, an alert is shown and the edit-table result,
            // possibly null, is returned unchanged.
            if(clientes != null)
                cliente = ConverterClienteToClienteEdit(clientes);
            else
                MensagemAlerta("Cliente não encontrado!");
        }
        return cliente;
    }

    /**
     * Copies field by field, moving the account date from DATA_CONTA to DATA_CONTA1. The payment
     * flags and seller code set in GravarCliente are not among the copied fields.
     */
    private CLIENTES_EDIT ConverterClienteToClienteEdit(CLIENTES cliente) {

        CLIENTES_EDIT retorno = new CLIENTES_EDIT();
        retorno.setCODIGO(cliente.getCODIGO());
        retorno.setNOME(cliente.getNOME());
        retorno.setENDERECO(cliente.getENDERECO());
        retorno.setCIDADE(cliente.getCIDADE());
        retorno.setBAIRRO(cliente.getBAIRRO());
        retorno.setCEP(cliente.getCEP());
        retorno.setESTADO(cliente.getESTADO());
        retorno.setTELEFONE(cliente.getTELEFONE());
        retorno.setCELULAR(cliente.getCELULAR());
        retorno.setRAZAO_SOCIAL(cliente.getRAZAO_SOCIAL());
        retorno.setTIPO(cliente.getTIPO());
        retorno.setCNPJ_CPF(cliente.getCNPJ_CPF());
        retorno.setIE_CI(cliente.getIE_CI());
        retorno.setOBSERVACAO(cliente.getOBSERVACAO());
        retorno.setFLG_TMP(cliente.getFLG_TMP());
        retorno.setATIVIDADE(cliente.getATIVIDADE());
        retorno.setNUMERO1(cliente.getNUMERO1());
        retorno.setCOMPLEMENTO(cliente.getCOMPLEMENTO());
        retorno.setEMAIL(cliente.getEMAIL());
        retorno.setCONTATO(cliente.getCONTATO());
        retorno.setREF_COMERCIAL1(cliente.getREF_COMERCIAL1());
        retorno.setREF_COMERCIAL2(cliente.getREF_COMERCIAL2());
        retorno.setREF_COMERCIAL3(cliente.getREF_COMERCIAL3());
        retorno.setNOME_BANCO(cliente.getNOME_BANCO());
        retorno.setNUMERO_BANCO(cliente.getNUMERO_BANCO());
        retorno.setNUMERO_AGENCIA(cliente.getNUMERO_AGENCIA());
        retorno.setNUMERO_CONTA(cliente.getNUMERO_CONTA());
        retorno.setDATA_CONTA1(cliente.getDATA_CONTA());
        retorno.setSEGMENTO(cliente.getSEGMENTO());
        return retorno;
    }

    /**
     * Single callback for both lookups: it closes the wait screen, then branches on the result
     * type. A null result shows the communication alert instead.
     */
    @Override
    public void onTaskCompleted(Object retorno) {
        OcultarTelaAguarde();

        if(retorno != null) {
            int Selecionado = -1;
            if(retorno instanceof CLIENTES) {
                CLIENTES cliente = (CLIENTES) retorno;
                // A non-empty name counts as a successful CNPJ lookup and unlocks the form under
                // the lock; the fields that came back filled are locked again one by one below.
                if(!cliente.getNOME().equals("")) {
                    if (BloquearEdicaoCamposConsultaCNPJ)
                        ControlarObrigatoriedadeConsultaCNPJ(true);
                }

                RadioButton rbCadCliJuridico = (RadioButton)findViewById(R.id.rbCadCliJuridico);
                RadioButton rbCadCliFisico = (RadioButton)findViewById(R.id.rbCadCliFisico);
                EditText txtCadCliCNPJ = (EditText)findViewById(R.id.txtCadCliCNPJ);
                EditText txtCadCliNome = (EditText)findViewById(R.id.txtCadCliNome);
                EditText txtCadCliRazao = (EditText)findViewById(R.id.txtCadCliRazao);
                EditText txtCadCliTelefone = (EditText)findViewById(R.id.txtCadCliTelefone);
                EditText txtCadCliEmail = (EditText)findViewById(R.id.txtCadCliEmail);
                EditText txtCadCliCEP = (EditText)findViewById(R.id.txtCadCliCEP);
                EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
                EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
                EditText txtCadCliComplemento = (EditText)findViewById(R.id.txtCadCliComplemento);
                EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
                EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
                Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);
                ImageButton btnBuscarDadosCEP = (ImageButton)findViewById(R.id.btnBuscarDadosCEP);

                txtCadCliNome.setText(cliente.getNOME());
                txtCadCliRazao.setText(cliente.getRAZAO_SOCIAL());
                txtCadCliEndereco.setText(cliente.getENDERECO());
                txtCadCliNumero.setText(cliente.getNUMERO1());
                txtCadCliComplemento.setText(cliente.getCOMPLEMENTO());
                txtCadCliCidade.setText(cliente.getCIDADE());
                txtCadCliBairro.setText(cliente.getBAIRRO());
                txtCadCliCEP.setText(cliente.getCEP());
                // indexOf gives -1 for an unknown UF and 0 for "--"; only positive positions are
                // selected.
                Selecionado = lstEstados.indexOf(cliente.getESTADO());
                if(Selecionado > 0)
                    ddlCadCliEstado.setSelection(Selecionado);
                txtCadCliTelefone.setText(cliente.getTELEFONE());
                txtCadCliEmail.setText(cliente.getEMAIL());

                // With the lock on, the CNPJ field and the type radios are frozen, and each field
                // that came back non-empty is disabled. Empty ones stay editable for the user to
                // complete, so an empty Complemento remains enabled.
                if(BloquearEdicaoCamposConsultaCNPJ) {
                    txtCadCliCNPJ.setEnabled(false);
                    rbCadCliJuridico.setEnabled(false);
                    rbCadCliFisico.setEnabled(false);

                    if(!txtCadCliNome.getText().toString().equals(""))
                        txtCadCliNome.setEnabled(false);

                    if(!txtCadCliRazao.getText().toString().equals(""))
                        txtCadCliRazao.setEnabled(false);

                    if(!txtCadCliEndereco.getText().toString().equals(""))
                        txtCadCliEndereco.setEnabled(false);

                    if(!txtCadCliNumero.getText().toString().equals(""))
                        txtCadCliNumero.setEnabled(false);

                    if(!txtCadCliComplemento.getText().toString().equals(""))
                        txtCadCliComplemento.setEnabled(false);

                    if(!txtCadCliCidade.getText().toString().equals(""))
                        txtCadCliCidade.setEnabled(false);

                    if(!txtCadCliBairro.getText().toString().equals(""))
                        txtCadCliBairro.setEnabled(false);

                    // A filled CEP also disables its lookup button, so a CEP search cannot replace
                    // the address returned for the CNPJ.
                    if(!txtCadCliCEP.getText().toString().equals("")) {
                        txtCadCliCEP.setEnabled(false);
                        btnBuscarDadosCEP.setEnabled(false);
                    }

                    // The state spinner is frozen only when a real state, not the placeholder, was
                    // selected.
                    if(ddlCadCliEstado.getSelectedItemPosition() >= 1)
                        ddlCadCliEstado.setEnabled(false);
                }

            }
            else if(retorno instanceof CONSULTA_CEP) {
                CONSULTA_CEP consultaCEP = (CONSULTA_CEP) retorno;

                EditText txtCadCliEndereco = (EditText)findViewById(R.id.txtCadCliEndereco);
                EditText txtCadCliNumero = (EditText)findViewById(R.id.txtCadCliNumero);
                EditText txtCadCliBairro = (EditText)findViewById(R.id.txtCadCliBairro);
                EditText txtCadCliCidade = (EditText)findViewById(R.id.txtCadCliCidade);
                Spinner ddlCadCliEstado = (Spinner)findViewById(R.id.ddlCadCliEstado);

                // Address, district, city and state are cleared before the result is read, so a
                // lookup without usable data leaves them empty.
                txtCadCliEndereco.setText("");
                txtCadCliBairro.setText("");
                txtCadCliCidade.setText("");
                ddlCadCliEstado.setSelection(0);

                // RESULTADO "1" fills street and district and moves focus to Número. "2" fills
                // only city and state and moves focus to Endereço for manual entry. Any other
                // value leaves the cleared fields empty.
                if(consultaCEP.getRESULTADO().equals("1") || consultaCEP.getRESULTADO().equals("2")) {

                    if(consultaCEP.getRESULTADO().equals("1"))
                    {
                        txtCadCliEndereco.setText(consultaCEP.getLOGRADOURO());
                        txtCadCliBairro.setText(consultaCEP.getBAIRRO());
                        txtCadCliNumero.requestFocus();
                    }
                    else
                        txtCadCliEndereco.requestFocus();

                    txtCadCliCidade.setText(consultaCEP.getCIDADE());

                    // Only positive indexes select a state; an unknown UF leaves the spinner on
                    // the placeholder.
                    Selecionado = lstEstados.indexOf(consultaCEP.getUF());
                    if(Selecionado > 0)
                        ddlCadCliEstado.setSelection(Selecionado);
                }
            }
        }
        else
        {
            // Reached when the lookup task returned null.
            MensagemAlerta("Não foi possível comunicar com o servidor!\n\nTente Novamente!");
        }
    }
}
