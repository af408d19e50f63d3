/*
 * Android screen that reports, for a date range, which clients were "positivados", "não
 * positivados" or "não visitados". Two buttons hold the start and end dates as day/month/year
 * text, and three checkboxes filter which client groups are listed. Each accepted date and each
 * checkbox click re-runs PopulaPesquisa. PopulaPesquisa reads the button texts and checkbox
 * states, asks HistoricoPedidos_BLL for the client rows and binds them to the ListView, then fills
 * the footer counts and percentages through CarregaRodape. Both date dialogs share one listener,
 * so the field DataSelecionada records which button opened the picker.
 */
package br.com.zallario.emcforcavenda;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PositivacaoAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC.FormatoData;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.HistoricoPedidos_BLL;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;

import java.util.Date;
import java.util.List;

public class TelaRelPositivacao extends ActivityEMC {

	/**
	 * Which picker is open: 1 for the start date, 2 for the end date, 0 before any button is
	 * tapped. datePickerListener reads it because both dialogs share that listener. It is written
	 * to the saved-instance bundle so that a picker reopened after recreation still updates the
	 * right button.
	 */
	private int DataSelecionada = 0;
    /**
     * These ids go to showDialog/onCreateDialog and are also the values stored in DataSelecionada.
     */
    static final int DATE_DIALOG_INCIAL = 1;
	static final int DATE_DIALOG_FINAL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value is restored before the listeners exist, so a managed dialog that the system
		// shows again still maps to the right button.
		if (savedInstanceState != null)
			DataSelecionada = savedInstanceState.getInt("DataSelecionada", 0);
		setContentView(R.layout.activity_tela_rel_positivacao);
		addEventosCheckBox();
		// This must run before PopulaPesquisa, because it writes the default dates that the query
		// reads from the button texts.
		addButtonListener();
		PopulaPesquisa();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("DataSelecionada", DataSelecionada);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_rel_positivacao, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The close item ends the activity, and the call still falls through to the superclass
		// handler.
		if (itemId == R.id.item_menu_rel_positivacao_fechar) {
			this.finish();
		} 
		return super.onOptionsItemSelected(item);
	}

	/**
	 * This sets the default range from day 1 of the current month to today. For example, if today
	 * is day 17, the start shows 01 and the end shows 17 of the same month and year. It also wires
	 * each button to open its own picker.
	 */
	public void addButtonListener() {

	    Button btnDataIncial = (Button) findViewById(R.id.btnDataInicial_Positivacao);
	    Button btnDataFinal = (Button) findViewById(R.id.btnDataFinal_Positivacao);
        Date data = new Date();
        // Date(year, month, 1) reuses the current getYear/getMonth values, so only the day changes
        // to 1.
        btnDataIncial.setText(UtilEMC.FormartarData(new Date(data.getYear(), data.getMonth(), 1), FormatoData.Data));
        btnDataFinal.setText(UtilEMC.FormartarData(data, FormatoData.Data));

        btnDataIncial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                // This is set before showDialog because the shared listener decides from it which
                // button to update.
                DataSelecionada = DATE_DIALOG_INCIAL;
				showDialog(DATE_DIALOG_INCIAL);

			}
		});

        btnDataFinal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                DataSelecionada = DATE_DIALOG_FINAL;
                showDialog(DATE_DIALOG_FINAL);

			}
		});
	}

    @Override
    protected Dialog onCreateDialog(int id) {

        // showDialog only calls this the first time an id is shown and then reuses the dialog, so
        // the picker's initial date comes from the button text at that first open.
        switch (id) {
            case DATE_DIALOG_INCIAL:
                Button btnDataIncial = (Button) findViewById(R.id.btnDataInicial_Positivacao);
                // The text is split on "/" into day, month and year. For example, "05/03/yyyy"
                // gives day 5 and month index 2. If the text has no "/" at all, the split yields
                // one part and today's date is used instead.
                String[] dataInicial = btnDataIncial.getText().toString().split("/");
                if (dataInicial.length<=1)
                    dataInicial = UtilEMC.FormartarData(new Date(), FormatoData.Data).split("/");
                int day = Integer.parseInt(dataInicial[0]);
                // DatePickerDialog expects a zero-based month, so 1 is subtracted.
                int month = Integer.parseInt(dataInicial[1])-1;
                int year = Integer.parseInt(dataInicial[2]);
                DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, year, month, day);
                // Only the spinners are shown, without the calendar view.
                dialog.getDatePicker().setCalendarViewShown(false);
                return dialog;
            case DATE_DIALOG_FINAL:
                Button btnDataFinal = (Button) findViewById(R.id.btnDataFinal_Positivacao);
                String[] dataFinal = btnDataFinal.getText().toString().split("/");
                if (dataFinal.length<=1)
                    dataFinal = UtilEMC.FormartarData(new Date(), FormatoData.Data).split("/");
                day = Integer.parseInt(dataFinal[0]);
                month = Integer.parseInt(dataFinal[1])-1;
                year = Integer.parseInt(dataFinal[2]);
                dialog = new DatePickerDialog(this, datePickerListener, year, month, day);
                dialog.getDatePicker().setCalendarViewShown(false);
                return dialog;
        }
        // Any other id produces no dialog.
        return null;
    }
    /**
     * This listener is shared by both pickers. It rebuilds the date as zero-padded day/month/year
     * text, which is the same format that onCreateDialog splits and that ConvertData parses. For
     * example, selectedDay 5 and selectedMonth 2 give "05/03/" followed by the four-digit year.
     */
    private OnDateSetListener datePickerListener = new OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            String data = String.format("%02d", selectedDay) +"/" +  String.format("%02d", (selectedMonth+1)) +"/" +  String.format("%04d", selectedYear);
            Date dataSelecionada = UtilEMC.ConvertData(data, UtilEMC.FormatoData.Data);
            Button btnDataIncial = (Button) findViewById(R.id.btnDataInicial_Positivacao);
            Button btnDataFinal = (Button) findViewById(R.id.btnDataFinal_Positivacao);
            Button botaoSelecionado = null;
            // An inverted range is rejected with an alert and leaves the button unchanged. Equal
            // dates pass, because compareTo returns 0. If DataSelecionada is still 0, neither case
            // matches and nothing is updated.
            switch (DataSelecionada){
                case DATE_DIALOG_INCIAL:
                    if (btnDataFinal.getText().toString() != "") {
                        if (dataSelecionada.compareTo(UtilEMC.ConvertData(btnDataFinal.getText().toString(), FormatoData.Data)) > 0) {
                           MensagemAlerta("A data inicial tem que ser menor ou igual que a data final");
                        }
                        else
                            botaoSelecionado = btnDataIncial;
                    }
                    else
                        botaoSelecionado = btnDataIncial;

                    break;
                case DATE_DIALOG_FINAL:
                    if (btnDataIncial.getText().toString() != "") {
                        if (dataSelecionada.compareTo(UtilEMC.ConvertData(btnDataIncial.getText().toString(), FormatoData.Data)) < 0)
                            MensagemAlerta("A data final tem que ser maior ou igual que a data inicial");
                        else
                            botaoSelecionado = btnDataFinal;
                    }
                    else
                        botaoSelecionado = btnDataFinal;

                    break;
            }

            // Only an accepted date changes the button text and reloads the report.
            if (botaoSelecionado != null) {
                botaoSelecionado.setText(data);
                PopulaPesquisa();

            }
        }
    };
    /**
     * Each filter checkbox reloads the report when clicked. A checkbox that findViewById does not
     * find gets no listener, and PopulaPesquisa then treats it as checked.
     */
    private void addEventosCheckBox() {
        CheckBox chkPositivos = (CheckBox) findViewById(R.id.chkPositivados_Positivacao);
        CheckBox chkNaoPositivos = (CheckBox) findViewById(R.id.chkNaoPositivados_Positivacao);
        CheckBox chkNaoVisitados = (CheckBox) findViewById(R.id.chkNaoVisitados_Positivacao);

        if (chkPositivos != null) {
            chkPositivos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }

        if (chkNaoPositivos != null) {
            chkNaoPositivos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }
        if (chkNaoVisitados != null) {
            chkNaoVisitados.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }
    }

    /**
     * This reads the current dates and filters, queries, rebinds the list, then refreshes the
     * footer for the same dates. A new BLL is built on each call.
     */
    private void PopulaPesquisa() {
        HistoricoPedidos_BLL bllHistoricoPedidos = new HistoricoPedidos_BLL(this.getBaseContext());

        Button btnDataIncial = (Button)findViewById(R.id.btnDataInicial_Positivacao);
        Button btnDataFinal = (Button)findViewById(R.id.btnDataFinal_Positivacao);

        CheckBox chkPositivos = (CheckBox)findViewById(R.id.chkPositivados_Positivacao);
        CheckBox chkNaoPositivados = (CheckBox)findViewById(R.id.chkNaoPositivados_Positivacao);
        CheckBox chkNaoVisitados = (CheckBox)findViewById(R.id.chkNaoVisitados_Positivacao);

        // A missing checkbox counts as checked, so its group stays included.
        Boolean Positivados = chkPositivos != null ? chkPositivos.isChecked() : true;
        Boolean NaoPositivados = chkNaoPositivados != null ? chkNaoPositivados.isChecked() : true;
        Boolean NaoVisitados = chkNaoVisitados != null ? chkNaoVisitados.isChecked() : true;

        // Empty button text yields a null date, which is passed on to the BLL as is.
        Date dataInicial = btnDataIncial.getText().toString() != "" ? UtilEMC.ConvertData(btnDataIncial.getText().toString(), FormatoData.Data) : null;
        Date dataFinal = btnDataFinal.getText().toString() != "" ? UtilEMC.ConvertData(btnDataFinal.getText().toString(), FormatoData.Data) : null;

        List<REL_POSITIVACAO> lstPositivacao = bllHistoricoPedidos.RelatorioPositivacaoCliente(dataInicial,dataFinal, Positivados, NaoPositivados, NaoVisitados, null);

        CriarListView(lstPositivacao);
        CarregaRodape(dataInicial,dataFinal);
    }
    /**
     * The total client count from Clientes_BLL is the denominator for the three footer
     * percentages. The rows are first reset to zero and then overwritten from the summary rows,
     * matched by TIPO "V", "N" or "S". A type that is absent from the summary stays at 0 and
     * 0.00%, and other TIPO values are ignored.
     */
    private void CarregaRodape(Date dataInicial,Date dataFinal) {
        Clientes_BLL compClientes_BLL = new Clientes_BLL(this.getBaseContext());
        HistoricoPedidos_BLL bllHistoricoPedidos = new HistoricoPedidos_BLL(this.getBaseContext());

        int totalClientes = compClientes_BLL.RetornaTotalClientes();

        TextView lblTotalClientes = (TextView)findViewById(R.id.lblTotalClientes_Positivacao);
        lblTotalClientes.setText(UtilEMC.FormatarNumero(totalClientes,0,false,true));

        List<REL_POSITIVACAO> positivacao = bllHistoricoPedidos.RelatorioPositivacao(dataInicial, dataFinal);

        // A zero-quantity placeholder row clears the values left by a previous search before the
        // real rows are applied.
        REL_POSITIVACAO positivacaoVendas = new REL_POSITIVACAO();
        positivacaoVendas.setQUANTIDADE(0);

        CarregaVendas(positivacaoVendas, totalClientes);
        CarregaNaoVendas(positivacaoVendas, totalClientes);
        CarregaNaoVisitados(positivacaoVendas, totalClientes);

        for(int i = 0 ; i < positivacao.size();i++)
        {
            REL_POSITIVACAO item = positivacao.get(i);

            if (item.getTIPO().equals("V")) CarregaVendas(item,totalClientes);
            else if (item.getTIPO().equals("N")) CarregaNaoVendas(item,totalClientes);
            else if (item.getTIPO().equals("S")) CarregaNaoVisitados(item,totalClientes);

        }

        CarregaIndicePositivacao(positivacao);
    }
    private void CarregaVendas(REL_POSITIVACAO positivacao, int totalClientes)
    {
        TextView lblPositivados = (TextView)findViewById(R.id.lblPositivados_Positivacao);
        TextView lblPositivadosPerc = (TextView)findViewById(R.id.lblPositivadosPerc_Positivacao);

        // This is the share of all clients, in float. For example, 30 of 120 gives 25.00%. A total
        // of zero gives 0 instead of dividing by zero.
        float dPercentual = totalClientes > 0 ? (positivacao.getQUANTIDADE() * 100.0F) / totalClientes : 0;
        lblPositivados.setText(UtilEMC.FormatarNumero(positivacao.getQUANTIDADE(),0,false,true));
        lblPositivadosPerc.setText(UtilEMC.FormatarNumero(dPercentual,2) + "%");
    }
    private void CarregaNaoVendas(REL_POSITIVACAO positivacao, int totalClientes)
    {
        TextView lblNaoPositivados = (TextView)findViewById(R.id.lblNaoPositivados_Positivacao);
        TextView lblNaoPositivadosPerc = (TextView)findViewById(R.id.lblNaoPositivadosPerc_Positivacao);

        float dPercentual = totalClientes > 0 ? (positivacao.getQUANTIDADE() * 100.0F) / totalClientes : 0;
        lblNaoPositivados.setText(UtilEMC.FormatarNumero(positivacao.getQUANTIDADE(),0,false,true));
        lblNaoPositivadosPerc.setText(UtilEMC.FormatarNumero(dPercentual,2) + "%");
    }
    private void CarregaNaoVisitados(REL_POSITIVACAO positivacao, int totalClientes)
    {
        TextView lblNaoVisitados = (TextView)findViewById(R.id.lblNaoVisitados_Positivacao);
        TextView lblNaoVisitadosPerc = (TextView)findViewById(R.id.lblNaoVisitadosPerc_Positivacao);

        float dPercentual = totalClientes > 0 ? (positivacao.getQUANTIDADE() * 100.0F) / totalClientes : 0;
        lblNaoVisitados.setText(UtilEMC.FormatarNumero(positivacao.getQUANTIDADE(),0,false,true));
        lblNaoVisitadosPerc.setText(UtilEMC.FormatarNumero(dPercentual,2) + "%");
    }
    /**
     * The index counts only "V" and "N" rows: V*100/(V+N). For example, V=30 and N=10 give 75.00%.
     * "S" rows are ignored, and the index is 0 when both are zero. If a type repeats, the last row
     * wins.
     */
    private void CarregaIndicePositivacao(List<REL_POSITIVACAO> positivacao)
    {
        TextView lblIndicePositivacao = (TextView)findViewById(R.id.lblIndicePerc_Positivacao);
        float dVendas = 0;
        float dNaoVendas = 0;
        float dPercentual = 0;

        for(int i = 0; i < positivacao.size(); i++)
        {
            REL_POSITIVACAO item = positivacao.get(i);
            if (item.getTIPO().equals("V")) dVendas = item.getQUANTIDADE();
            else if (item.getTIPO().equals("N")) dNaoVendas = item.getQUANTIDADE();
        }

        float dTotal = (dVendas + dNaoVendas) ;

        if (dTotal>0) dPercentual = (dVendas * 100) / (dTotal);

        lblIndicePositivacao.setText(UtilEMC.FormatarNumero(dPercentual,2) + "%");
    }
    /**
     * A new adapter is built for each search. setCacheColorHint(0) sets a transparent cache hint.
     */
    private void CriarListView(List<REL_POSITIVACAO> vlistPositivacao)
    {
        PositivacaoAdapterListView adapterListView = new PositivacaoAdapterListView(this,vlistPositivacao,this);
        ListView lstClientes = (ListView)findViewById(R.id.lstClientes_RelPositivacao);
        lstClientes.setAdapter(adapterListView);
        lstClientes.setCacheColorHint(0);
    }
}
