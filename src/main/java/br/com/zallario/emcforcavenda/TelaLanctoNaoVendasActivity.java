/*
 * Records a "no sale" entry for one customer. onCreate reads the customer code and RVD_CODIGO from
 * the intent extras, shows the customer's name and fills the reason spinner, with a placeholder at
 * position 0. The confirm menu item checks that a real reason is chosen, builds a
 * HISTORICO_PEDIDOS of type "N" with the current date, the note, the reason code and any available
 * GPS coordinates, and inserts it. The selected reason is mapped back to its code because
 * ListMotivos indices match spinner positions. The activity finishes with RESULT_OK only after the
 * success alert is dismissed, or with RESULT_CANCELED from the cancel item.
 */
package br.com.zallario.emcforcavenda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.HistoricoPedidos_BLL;
import br.com.zallario.emcforcavenda.BLL.LocationGPS_BLL;
import br.com.zallario.emcforcavenda.BLL.MotivoNaoVenda_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.LOCATION_EMC;
import br.com.zallario.emcforcavenda.ENT.MOTIVOS_NAO_VENDA;

import java.util.Date;
import java.util.List;

public class TelaLanctoNaoVendasActivity extends ActivityEMC {
	
	/**
	 * Filled from the "CodigoCliente" extra and stays null when that key is absent. It is used
	 * both to look up the name shown and to tag the saved entry.
	 */
	private String CodCliSelecionado;
	/**
	 * Filled from the "RVD_CODIGO" extra and stays null when absent. It is copied unchanged into
	 * the saved entry.
	 */
	private Integer RVD_CODIGO;
	/**
	 * Holds the loaded reasons plus the placeholder at index 0, so index i here, arrListMotivos[i]
	 * and spinner position i all refer to the same reason.
	 */
	private List<MOTIVOS_NAO_VENDA> ListMotivos;
	private String[] arrListMotivos=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_lancto_nao_vendas);		
		
		Intent it =getIntent();
		if(it!=null){
			Bundle dados = it.getExtras();
			if(dados.containsKey("CodigoCliente")){
				CodCliSelecionado = dados.getString("CodigoCliente");
			}
			if(dados.containsKey("RVD_CODIGO")){
				RVD_CODIGO = dados.getInt("RVD_CODIGO");
			}
		}
		// Both loaders must run after the extras are read and after setContentView, because
		// CarregaCliente searches by CodCliSelecionado and both call findViewById.
		CarregaCliente();
		CarregaMotivos();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_lancto_nao_vendas, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case R.id.item_menu_motivos_nao_vendas_confirmar:
					ConfirmaLancto();
					break;
			case R.id.item_menu_motivos_nao_vendas_cancelar:
					CancelarLancto();
					break;
		}
		
		// Handled items still reach the superclass, and its return value is what is returned.
		return super.onOptionsItemSelected(item);
	}
	
	private void LimparCampos()
	{
		Spinner ddlMotivo = (Spinner)findViewById(R.id.ddlCadMot_Motivo);
		EditText txtObservacao = (EditText)findViewById(R.id.txtCadMot_Obs);
		
		// Position 0 is the placeholder, so this resets the form to "no reason chosen".
		ddlMotivo.setSelection(0);
		txtObservacao.setText("");
	}
	
	private boolean ValidarCampos() {
		boolean valido = true;
		String mensagem="";

		Spinner ddlMotivo = (Spinner) findViewById(R.id.ddlCadMot_Motivo);

		// Position 0 is the "--Selecione um motivo--" entry added by CarregaMotivos, so leaving it
		// selected fails validation and shows an alert.
		if (ddlMotivo.getSelectedItemPosition() == 0) {
			valido = false;
			mensagem = "O campo Motivo é obrigatório";
		}

		if (!valido) {
			MensagemAlerta(mensagem);
		}

		return valido;
	}
	
	private void CarregaCliente() {
		Clientes_BLL CliBLL = new Clientes_BLL(getBaseContext());
		CLIENTES Cliente = CliBLL.BuscarCliente(CodCliSelecionado);
		TextView lblNomeCliente = (TextView)findViewById(R.id.lblCadMot_NomeCliente);
		lblNomeCliente.setText(Cliente.getNOME());
	}
	
	private void CarregaMotivos()
	{
		MotivoNaoVenda_BLL MotivoBLL  = new MotivoNaoVenda_BLL(getBaseContext());
		ListMotivos = MotivoBLL.BuscarMotivosNaoVenda();
		
		// Item inicial "selecione" da lista de motivos
		MOTIVOS_NAO_VENDA ItemSelecione = new MOTIVOS_NAO_VENDA();
		// Code -1 and index 0 keep the placeholder apart from loaded reasons, which all shift up
		// by one position.
		ItemSelecione.setMNV_CODIGO(-1);
		ItemSelecione.setMNV_DESCRICAO("--Selecione um motivo--");
		ItemSelecione.setMNV_STATUS("A");
		ListMotivos.add(0, ItemSelecione);
		
		arrListMotivos = new String[ListMotivos.size()];
	    // Each description goes to the index indexOf reports for its item; with two loaded reasons
	    // the array becomes [placeholder, first, second].
	    for(MOTIVOS_NAO_VENDA MNV : ListMotivos) {
	    	arrListMotivos[ListMotivos.indexOf(MNV)] = MNV.getMNV_DESCRICAO();
	    }
	    
	    Spinner ddlMotivo = (Spinner)findViewById(R.id.ddlCadMot_Motivo);
	    
	    ArrayAdapter<String> listAdapter =
	      	new ArrayAdapter<String>(
	      		this,
	      		android.R.layout.simple_spinner_item,
	      		arrListMotivos){
	    	  	  // Every position reports itself enabled, including the placeholder, so it can be
	    	  	  // picked and ValidarCampos rejects it instead.
	    	  	  @Override
	    	  	  public boolean areAllItemsEnabled() {
	    	  	    return false;
	    	  	  }
	    	  	  @Override
	    	  	  public boolean isEnabled(int position) {
	    	  	    return true;
	    	  	  }
	    	  	  
	    	  	  @Override
	    	      public View getDropDownView(int position, View convertView,ViewGroup parent) {
	    	          
	    	          // Reuses the recycled row when one is given, otherwise inflates
	    	          // emc_simple_list_item. Text, size and colour are set on every call, so a
	    	          // reused row never keeps values from another position.
	    	          View mView = convertView;
	    	          if (mView == null) {
	    	              LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	              mView = mInflater.inflate(R.layout.emc_simple_list_item, null);
	    	          }
	    	          
	    	          TextView mTextView = (TextView)mView.findViewById(android.R.id.text1);
	    	          mTextView.setText(arrListMotivos[position]);
	    	          
	    	          // getDimension returns pixels, which is why the unit passed is
	    	          // COMPLEX_UNIT_PX.
	    	          mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelaLanctoNaoVendasActivity.this.getResources().getDimension(R.dimen.textsizeLarge));
	    	          mTextView.setTextColor(Color.BLACK);
	    	
	    	          return mView;
	    	      }
	      	};
	    
	    // The overridden getDropDownView inflates its own layout and does not use this resource.
	    listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        ddlMotivo.setAdapter(listAdapter);
	}
	
	private void ConfirmaLancto()
	{
		Spinner ddlMotivo = (Spinner)findViewById(R.id.ddlCadMot_Motivo);
		EditText txtObservacao = (EditText)findViewById(R.id.txtCadMot_Obs);
		
		if(ValidarCampos()==true)
		{
			LocationGPS_BLL LocationBLL = new LocationGPS_BLL(this);
            // The position may be null or lack a coordinate; in that case the matching fields are
            // left unset below.
            LOCATION_EMC Poscao = LocationBLL.RetornaPosicao();
            
			HistoricoPedidos_BLL LctoNaoVendaBLL = new HistoricoPedidos_BLL(getBaseContext());
			HISTORICO_PEDIDOS Lct=null;
			
            Lct = new HISTORICO_PEDIDOS();
        	
        	Lct.setCLI_CODIGO1(CodCliSelecionado);
        	Lct.setHTP_DATA(new Date());
        	Lct.setHTP_TIPO("N");
        	Lct.setHTP_OBS(txtObservacao.getText().toString());        	     	
        	
        	if(Poscao!=null){
        		if(Poscao.getLatitude()!=null){
            		Lct.setHTP_LATITUDE(Poscao.getLatitude());
            	}
            	
            	if(Poscao.getLongitude()!=null){
            		Lct.setHTP_LONGITUDE(Poscao.getLongitude());
            	}
        	}
        	
        	// Because the placeholder sits at index 0 in both the spinner and ListMotivos, a
        	// position maps straight to the list; for example, position 2 yields the second loaded
        	// reason's code.
        	if(ddlMotivo.getSelectedItemPosition()>=1){
        		Lct.setMNV_CODIGO(ListMotivos.get(ddlMotivo.getSelectedItemPosition()).getMNV_CODIGO());
        	}
        	
        	Lct.setRVD_CODIGO1(RVD_CODIGO);     
        	
        	// The insert happens before the alert. The callback then clears the fields and closes
        	// the screen, so the caller gets RESULT_OK only after the user dismisses the dialog.
        	LctoNaoVendaBLL.InsertHistoricoPedidos1(Lct);
        	
        	MensagemAlerta("Lançamento realizado com sucesso!",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
		        	LimparCampos();
		        	LancamentoConfirmado();
                }
        	});	
		}
	}
	
	private void LancamentoConfirmado(){
		// The empty Intent carries no extras back to the caller.
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	private void CancelarLancto()
	{
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}
}
