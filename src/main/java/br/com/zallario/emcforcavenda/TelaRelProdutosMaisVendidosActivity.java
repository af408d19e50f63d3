/*
 * Android screen that lists the best-selling products for a date range. Two buttons hold the start
 * and end dates as day/month/year text, defaulting to day 1 of the current month through today. A
 * shared DatePickerDialog listener checks a new date against the other button and, when the date
 * is accepted, writes it and re-runs PopulaPesquisa. PopulaPesquisa fetches the rows through
 * ProdutosMaisVendidos_BLL into lstProdutosMaisVendidos, shows the "no records" label when the
 * result is empty, and rebinds the ListView. DataSelecionada records which picker is open and
 * survives recreation through the saved bundle.
 */
package br.com.zallario.emcforcavenda;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.RelProdutosMaisVendidosAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC.FormatoData;
import br.com.zallario.emcforcavenda.BLL.ProdutosMaisVendidos_BLL;
import br.com.zallario.emcforcavenda.ENT.PRODUTOS_MAIS_VENDIDOS;

import java.util.Date;
import java.util.List;

public class TelaRelProdutosMaisVendidosActivity extends ActivityEMC {

    private RelProdutosMaisVendidosAdapterListView adapterListView;
    private ListView listView;
	/**
	 * This holds the latest search result. PopulaPesquisa sets it and CriarListView reads it, so
	 * PopulaPesquisa must run first.
	 */
	List<PRODUTOS_MAIS_VENDIDOS> lstProdutosMaisVendidos;

    /**
     * Which picker is open: 1 for the start date, 2 for the end date, 0 for none yet. The shared
     * listener reads it to pick the button to update.
     */
    private int DataSelecionada = 0;
    static final int DATE_DIALOG_INCIAL = 1;
	static final int DATE_DIALOG_FINAL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_rel_produtos_mais_vendidos);
		if (savedInstanceState != null)
			DataSelecionada = savedInstanceState.getInt("DataSelecionada", 0);

		Intent intentExtras = getIntent();
		if (intentExtras != null) {
			Bundle params = intentExtras.getExtras();
		}

		// listView must be assigned before PopulaPesquisa, because CriarListView binds the adapter
		// to it.
		listView = (ListView)findViewById(R.id.lstRelProdMaisVendidosList);

		// This order matters: addButtonListener writes the default dates that PopulaPesquisa then
		// reads.
		addButtonListener();
        PopulaPesquisa();
	}

	public void addButtonListener() {

		Button btnDataInicial = (Button) findViewById(R.id.btnRelProdMaisVendidosDataInicial);
		Button btnDataFinal = (Button) findViewById(R.id.btnRelProdMaisVendidosDataFinal);

        Date data = new Date();
        // Only the day changes to 1, keeping the current month and year.
        btnDataInicial.setText(UtilEMC.FormartarData(new Date(data.getYear(), data.getMonth(), 1), FormatoData.Data));
		btnDataFinal.setText(UtilEMC.FormartarData(data, FormatoData.Data));

		btnDataInicial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                // This is set before showDialog so the shared listener knows this is the start
                // date.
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

        // The dialog is created only on the first show of each id. Its date comes from the button
        // text, split on "/" as day, month and year, with today used when the text has no "/".
        switch (id) {
            case DATE_DIALOG_INCIAL:
                Button btnDataIncial = (Button) findViewById(R.id.btnRelProdMaisVendidosDataInicial);
                String[] dataInicial = btnDataIncial.getText().toString().split("/");
                if (dataInicial.length<=1)
                    dataInicial = UtilEMC.FormartarData(new Date(), FormatoData.Data).split("/");
                int day = Integer.parseInt(dataInicial[0]);
                // The month is made zero-based for DatePickerDialog.
                int month = Integer.parseInt(dataInicial[1])-1;
                int year = Integer.parseInt(dataInicial[2]);
                DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, year, month, day);
                dialog.getDatePicker().setCalendarViewShown(false);
                return dialog;
            case DATE_DIALOG_FINAL:
                Button btnDataFinal = (Button) findViewById(R.id.btnRelProdMaisVendidosDataFinal);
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
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
						  int selectedMonth, int selectedDay) {

            // This builds zero-padded day/month/year text. For example, day 5 and month index 2
            // give "05/03/" plus the four-digit year.
            String data = String.format("%02d", selectedDay) +"/" +  String.format("%02d", (selectedMonth+1)) +"/" +  String.format("%04d", selectedYear);
            Date dataSelecionada = UtilEMC.ConvertData(data, FormatoData.Data);
            Button btnDataIncial = (Button) findViewById(R.id.btnRelProdMaisVendidosDataInicial);
            Button btnDataFinal = (Button) findViewById(R.id.btnRelProdMaisVendidosDataFinal);
            Button botaoSelecionado = null;
            // A start date after the end, or an end date before the start, triggers an alert and
            // keeps the old text. Equal dates are accepted, and when DataSelecionada is 0 nothing
            // changes.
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

            // Only an accepted date is written and triggers a new search.
            if (botaoSelecionado != null) {
                botaoSelecionado.setText(data);
                PopulaPesquisa();

        }
		}
	};

    private void PopulaPesquisa() {
        Button btnDataIncial = (Button)findViewById(R.id.btnRelProdMaisVendidosDataInicial);
        Button btnDataFinal = (Button)findViewById(R.id.btnRelProdMaisVendidosDataFinal);

        // Empty text becomes a null date bound for the BLL.
        Date dataInicial = btnDataIncial.getText().toString() != "" ? UtilEMC.ConvertData(btnDataIncial.getText().toString(), FormatoData.Data) : null;
        Date dataFinal = btnDataFinal.getText().toString() != "" ? UtilEMC.ConvertData(btnDataFinal.getText().toString(), FormatoData.Data) : null;

        ProdutosMaisVendidos_BLL prodMaisVendidos_BLL = new ProdutosMaisVendidos_BLL(this.getBaseContext());
        lstProdutosMaisVendidos = prodMaisVendidos_BLL.BuscarTodosPedidoProdutos(null, dataInicial, dataFinal);

        TextView lblNenhumRegistro = (TextView)findViewById(R.id.lblRelProdMaisVendidosNenhumRegistro);
        // The label is visible only when the list is empty, and the list is still rebound so stale
        // rows disappear.
        lblNenhumRegistro.setVisibility(lstProdutosMaisVendidos.size()>0 ? View.GONE: View.VISIBLE);
        CriarListView();
    }
    private void CriarListView()
    {
        // A new adapter is made on each search from the current lstProdutosMaisVendidos.
        adapterListView = new RelProdutosMaisVendidosAdapterListView(this, lstProdutosMaisVendidos);
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(0);
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("DataSelecionada", DataSelecionada);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.tela_rel_produtos_mais_vendidos, menu);
	    return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The close item finishes the activity, and the call still passes to the superclass.
		if (itemId == R.id.item_menu_rel_prod_mais_vendidos_fechar) {
			this.finish();
		} 
		return super.onOptionsItemSelected(item);
	}
}
