/*
 * Shows a month's daily debit and credit balances. Month and year spinners pick the month,
 * PopulaPesquisa turns them into a date range and loads rows through Pedido_BLL, and CriarListView
 * binds the rows and totals their balances. Changing either spinner reloads the list, which also
 * clears the selected day. Clicking a row records its code and date, and the details menu item
 * opens the order list for that date; with no selected row it only shows an alert.
 */
package br.com.zallario.emcforcavenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.SaldoDebCredVendedorAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.DEB_CREDITO_DIA_VEND;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TelaRelDebitoCreidtoVendedorActivity extends ActivityEMC implements AdapterView.OnItemClickListener {

	Menu menuTela;
	private ListView listView;
	private SaldoDebCredVendedorAdapterListView adapterListView;
	List<DEB_CREDITO_DIA_VEND> lstDebCredito;
	/**
	 * lstMes and lstAno back the two spinners, and their indexes equal spinner positions, which
	 * PopulaPesquisa relies on.
	 */
	List<String> lstMes;
	List<String> lstAno;
	/**
	 * Date text read from the clicked row's label and sent unchanged to the order list.
	 */
	public String DataItemSelecionada;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tela_rel_debito_credito_vendedor);

		listView = (ListView)findViewById(R.id.lstRelDebCred);
		listView.setOnItemClickListener(this);

		// Spinners must be filled first, because PopulaPesquisa indexes lstAno by the year
		// spinner's position and uses the month position directly.
		CarregarComboMes();
		CarregarComboAno();		

		EventosCombo();

		PopulaPesquisa();

		OcultarTelaAguarde();
	}

	private void PopulaPesquisa() {		
		CodigoItemSelecionado = "";

		Spinner ddlMes = (Spinner)findViewById(R.id.ddlRelDebCreditoMes);
		Spinner ddlAno = (Spinner)findViewById(R.id.ddlRelDebCreditoAno);

		Calendar cDataIni = Calendar.getInstance();
		// The spinner position equals the Calendar month (Janeiro at 0 is JANUARY), and the day is
		// 1 with time fields cleared below, so March at position 2 gives the 1st of March at
		// midnight of the chosen year.
		cDataIni.set(Integer.parseInt(lstAno.get(ddlAno.getSelectedItemPosition())), ddlMes.getSelectedItemPosition(), 1);
		cDataIni.clear(Calendar.HOUR_OF_DAY);
		cDataIni.clear(Calendar.HOUR);
		cDataIni.clear(Calendar.AM_PM);
		cDataIni.clear(Calendar.MINUTE);
		cDataIni.clear(Calendar.SECOND);
		cDataIni.clear(Calendar.MILLISECOND);
		Date DataIni = cDataIni.getTime();

		// The end is the first day of the next month, so the range spans the whole month; December
		// rolls into January of the following year.
		cDataIni.add(Calendar.MONTH, 1);
		Date DataFim = cDataIni.getTime();

		Pedido_BLL trab = new Pedido_BLL(getBaseContext());
		lstDebCredito = trab.BuscarDebCredVendMes(DataIni, DataFim, true);

		TextView lblNenhumRegistro = (TextView)findViewById(R.id.lblRelDebCredNenhumRegistro);
		lblNenhumRegistro.setVisibility(lstDebCredito.size() > 0 ? View.GONE : View.VISIBLE);

		// The selection is cleared on every reload, so the details item needs a new click after
		// changing month or year.
		CodigoItemSelecionado = null;

		CriarListView();
	}

	private void CriarListView(){
		adapterListView = new SaldoDebCredVendedorAdapterListView(TelaRelDebitoCreidtoVendedorActivity.this, lstDebCredito, this);

		listView.setAdapter(adapterListView);
		listView.setCacheColorHint(0);


		// Sums SALDO over all rows; an empty list gives zero.
		DEB_CREDITO_DIA_VEND pedidoResumo = null;
		BigDecimal TotalPedido = BigDecimal.ZERO;

		for (int i = 0; i < lstDebCredito.size(); i++) {
			pedidoResumo = lstDebCredito.get(i);

			TotalPedido = TotalPedido.add(pedidoResumo.getSALDO());
		}

		TextView lblTotal = (TextView)findViewById(R.id.lblRelDebCredTotalPedidos);
		lblTotal.setText("R$ " + UtilEMC.FormatarNumero(TotalPedido, 2));
		lblTotal.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
		// Colors the total red when negative, blue when positive and black when zero.
		if (TotalPedido.compareTo(BigDecimal.ZERO) < 0){
			lblTotal.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
		} else if (TotalPedido.compareTo(BigDecimal.ZERO) > 0){		
			lblTotal.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
		}
	}

	/**
	 * Each spinner reloads the report on selection, and choosing nothing leaves it as it is.
	 */
	private void EventosCombo() {

		Spinner ddlMes = (Spinner)findViewById(R.id.ddlRelDebCreditoMes);
		ddlMes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				PopulaPesquisa();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}

		});

		Spinner ddlAno = (Spinner)findViewById(R.id.ddlRelDebCreditoAno);
		ddlAno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				PopulaPesquisa();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}

		});
	}

	/**
	 * Month names in order, indexes 0 to 11, so a position converts straight to a Calendar month.
	 */
	private void CarregarComboMes(){		
		lstMes = new ArrayList<String>();
		lstMes.add("Janeiro");
		lstMes.add("Fevereiro");
		lstMes.add("Mar\u00e7o");
		lstMes.add("Abril");
		lstMes.add("Maio");
		lstMes.add("Junho");
		lstMes.add("Julho");
		lstMes.add("Agosto");
		lstMes.add("Setembro");
		lstMes.add("Outubro");
		lstMes.add("Novembro");
		lstMes.add("Dezembro");

		String[] arrayUnidades = new String[lstMes.size()];
		lstMes.toArray(arrayUnidades);

		Spinner ddlMes = (Spinner)findViewById(R.id.ddlRelDebCreditoMes);

		// Dropdown rows reuse convertView when given and otherwise inflate the platform dropdown
		// layout, taking their text from lstMes by position; isEnabled returns true for every
		// position.
		ArrayAdapter<String> ArrUnidades = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayUnidades) {                

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View mView = convertView;
				if (mView == null){
					LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					mView = mInflater.inflate(android.R.layout.simple_spinner_dropdown_item,null);    
				}
				String item = lstMes.get(position);
				TextView text1 = (TextView) mView.findViewById(android.R.id.text1);
				text1.setText(item);
				return mView;
			}
			public boolean areAllItemsEnabled() 
			{
				return false;
			}
			public boolean isEnabled(int position){
				return true;
			}
		};

		ArrUnidades.setDropDownViewResource(android.R.layout.simple_spinner_item);
		ddlMes.setAdapter(ArrUnidades);

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Starts on the current month; Calendar.MONTH is zero-based like the list.
		ddlMes.setSelection(c.get(Calendar.MONTH));
	}

	private void CarregarComboAno(){
		lstAno = new ArrayList<String>();

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int Ano = c.get(Calendar.YEAR);
		// Lists years from the current one down to 2013, newest first, so the default position 0
		// is the current year.
		while (Ano >= 2013){
			lstAno.add(String.valueOf(Ano));
			Ano = Ano -1;
		}

		String[] arrayUnidades = new String[lstAno.size()];
		lstAno.toArray(arrayUnidades);

		Spinner ddlAno = (Spinner)findViewById(R.id.ddlRelDebCreditoAno);

		// Same dropdown rendering as the month spinner, reading its text from lstAno.
		ArrayAdapter<String> ArrUnidades = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayUnidades) {                

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View mView = convertView;
				if (mView == null){
					LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					mView = mInflater.inflate(android.R.layout.simple_spinner_dropdown_item,null);    
				}
				String item = lstAno.get(position);
				TextView text1 = (TextView) mView.findViewById(android.R.id.text1);
				text1.setText(item);
				return mView;
			}
			public boolean areAllItemsEnabled() 
			{
				return false;
			}
			public boolean isEnabled(int position){
				return true;
			}
		};

		ArrUnidades.setDropDownViewResource(android.R.layout.simple_spinner_item);
		ddlAno.setAdapter(ArrUnidades);		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_rel_debito_creidto_vendedor, menu);
		menuTela = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int Item = item.getItemId();
		if (Item == R.id.item_menu_deb_cred_vend_detalhes) {
			// Requires a clicked row; the code is only tested, and the date is what the order list
			// receives.
			if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")){
				Intent it = new Intent(this, TelaPedidosListActivity.class);
				// Opens the order list with an empty situation filter and the balance flag set.
				it.putExtra("SituacaoPedido", "");
				it.putExtra("ExibirSaldoDebCredito", true);
				it.putExtra("DataItemSelecionada", DataItemSelecionada);
				startActivity(it);
			} else {
				MensagemAlerta("Nenhum dia foi selecionado.");
			}
		} else if (Item == R.id.item_menu_deb_cred_vend_fechar) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		//Alterar cor de fundo do item selecionado na lista
		for (int j = 0; j <= listView.getLastVisiblePosition(); j++){
			try {
				listView.getChildAt(j).setBackgroundColor(this.getResources().getColor(R.color.White));
			} catch (Exception e) {
				break;
			}
		}
		// Position minus the first visible position gives the child index: with the first visible
		// row at 4, a click on 6 highlights child 2.
		parent.getChildAt(position - parent.getFirstVisiblePosition()).setBackgroundColor(this.getResources().getColor(R.color.LightGrey));
		View vSelect = parent.getChildAt(position - parent.getFirstVisiblePosition());
		TextView lblCodigo = (TextView)vSelect.findViewById(R.id.lblDebCredVendCodigo);
		TextView lblDataItem = (TextView)vSelect.findViewById(R.id.lblDebCredVendData);

		// Both values come from the row's labels, so they hold the text as displayed.
		CodigoItemSelecionado = lblCodigo.getText().toString();
		DataItemSelecionada = lblDataItem.getText().toString();
	}
}
