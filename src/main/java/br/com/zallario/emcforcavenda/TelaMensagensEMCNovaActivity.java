/*
 * Composes and saves a new message. The recipient spinner lists the stored equipment behind two
 * fixed entries: a "Selecione" placeholder with an empty code and "Central de Pedidos" with code
 * "00". The confirm item checks recipient, subject and text in that order and alerts on the first
 * one missing. Once all three are present it inserts an MSG_POCKET of type "E", marked read and
 * unsynchronized, with this device's equipment code as origin, then finishes with RESULT_OK. The
 * cancel item finishes with RESULT_CANCELED.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Equipamento_BLL;
import br.com.zallario.emcforcavenda.BLL.Mensagem_BLL;
import br.com.zallario.emcforcavenda.ENT.EQUIPAMENTOS;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;

import java.util.Date;
import java.util.List;

public class TelaMensagensEMCNovaActivity extends ActivityEMC {

	/**
	 * Indices match spinner positions: 0 is the placeholder, 1 is the central, and the loaded
	 * equipment starts at 2.
	 */
	List<EQUIPAMENTOS> lstEquipamentosDestinatarios;
	private String[] arrayDdlEquipamentosDestinatarios = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_mensagens_emcnova);
		
		CarregarComboEquipamentosDestinatarios();
		
	}

	private void CarregarComboEquipamentosDestinatarios() {
		lstEquipamentosDestinatarios = new Equipamento_BLL(getBaseContext()).BuscarEquipamentos();
		
		EQUIPAMENTOS CentralPedidos = new EQUIPAMENTOS();
		CentralPedidos.setCODIGO("00");
		CentralPedidos.setNOME_OPERADOR("-- Central de Pedidos --");
		lstEquipamentosDestinatarios.add(0, CentralPedidos);
		
		EQUIPAMENTOS Selecione = new EQUIPAMENTOS();
		Selecione.setCODIGO("");
		Selecione.setNOME_OPERADOR("-- Selecione --");
		// Inserting at 0 after the central pushes the central to index 1, giving [Selecione,
		// Central, ...].
		lstEquipamentosDestinatarios.add(0,Selecione);

		arrayDdlEquipamentosDestinatarios = new String[lstEquipamentosDestinatarios.size()];
		// Each operator name goes to the index indexOf reports for its item, so the labels line up
		// with the list.
		for(EQUIPAMENTOS E : lstEquipamentosDestinatarios) {
			arrayDdlEquipamentosDestinatarios[lstEquipamentosDestinatarios.indexOf(E)] = E.getNOME_OPERADOR();
		}

		Spinner ddlDestinatario = (Spinner) findViewById(R.id.ddlNovaMsgDestinatario);
				
		 ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(
			this,
			android.R.layout.simple_spinner_item, arrayDdlEquipamentosDestinatarios){
				// Every row, including the placeholder, can be selected; the empty-code check on
				// confirm rejects the placeholder.
				@Override
				public boolean areAllItemsEnabled() {
					return false;
				}
				@Override
				public boolean isEnabled(int position) {
					return true;
				}              	
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					// Reuses the recycled row or inflates the platform drop-down layout, and sets
					// the text on every call so reused rows show the right name.
					View mView = convertView;
					if (mView == null) {
						LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						mView = mInflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
					}
					TextView mTextView = (TextView) mView.findViewById(android.R.id.text1);
					mTextView.setText(arrayDdlEquipamentosDestinatarios[position]);
					return mView;
	            }          
			};
			
		// The overridden getDropDownView inflates its own layout and does not use this resource.
		listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		ddlDestinatario.setAdapter(listAdapter);
		
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_mensagens_emcnova, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.item_menu_nova_msg_confirmar:
			
			Spinner ddlDestinatario = (Spinner) findViewById(R.id.ddlNovaMsgDestinatario);
			EditText txtAssunto = (EditText) findViewById(R.id.txtNovaMsgAssunto);
			EditText txtMensagem = (EditText) findViewById(R.id.txtNovaMsgMensagem);
			EQUIPAMENTOS Equipamento;
			
			// When nothing is selected the position is -1, so the confirm item does nothing and
			// shows no alert.
			if(ddlDestinatario.getSelectedItemPosition() >=0){
				Equipamento = lstEquipamentosDestinatarios.get(ddlDestinatario.getSelectedItemPosition());
				
				// An empty code identifies the placeholder.
				if(!Equipamento.getCODIGO().equals("")){
					
					if(!txtAssunto.getText().toString().equals("")){
						
						if(!txtMensagem.getText().toString().equals("")){
							
							//Gravar mensagem no aplicativo.
							
							MSG_POCKET msg = new MSG_POCKET();
							msg.setPOCKET_ORIGEM(new Configuracao_BLL(getBaseContext()).BuscarConfiguracao().getCOD_EQUIPAMENTO());
							// Choosing the central (code "00") stores a null destination; any
							// other choice stores its equipment code.
							msg.setPOCKET_DESTINO(Equipamento.getCODIGO().equals("00") ? null : Equipamento.getCODIGO());
							
							msg.setASSUNTO(txtAssunto.getText().toString());
							msg.setMSG(txtMensagem.getText().toString());
							msg.setDATA(new Date());
							msg.setLIDA("S");
							msg.setTIPO("E");
							msg.setSINCRONIZADO("N"); // Mensagem ainda não sincronizada com o servidor.
							
							new Mensagem_BLL(getBaseContext()).InsertMensagem(msg);
							
							setResult(RESULT_OK, new Intent()); // Mensagem criada, voltando para a tela de mensagens.
							finish();
							
						}else{
							MensagemAlerta("É obrigatório o preenchimento do campo Mensagem");
						}
							
					}else{
						MensagemAlerta("É obrigatório o preenchimento do campo Assunto");
					}
					
				}
				else{
					MensagemAlerta("É obrigatório selecionar um Destinatário");
				}
				
			}
			break;
			
		case R.id.item_menu_nova_msg_cancelar:
			setResult(RESULT_CANCELED, new Intent()); // Nova mensagem cancelada, voltando para a tela de mensagens.
			finish();
			break;

		}
		// The superclass is called even after finish has been requested.
		return super.onOptionsItemSelected(item);

	}

}
