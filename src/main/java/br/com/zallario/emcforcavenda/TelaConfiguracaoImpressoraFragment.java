/*
 * Lets the user choose a Bluetooth printer, a paper width, an address printing mode and whether a
 * product separator is printed, and saves these choices into the stored configuration.
 * onCreateView runs the loaders in a fixed order. The printer list is built before CarregarDados
 * because that method and the save handler both index lstEquipamentosBT by spinner position. The
 * other three combos use fixed arrays, and their positions are mapped to and from stored codes in
 * CarregarDados and in the save click handler. Each save reads the configuration again and passes
 * the whole record to UpdateConfiguracao.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.ImpressaoBT_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO.TipoImpBtEndereco;

import java.util.List;

public class TelaConfiguracaoImpressoraFragment extends FragmentEMC {

	Activity ActivityPrincipal;
	/**
	 * Copied element for element from lstEquipamentosBT, so a spinner position is a valid index
	 * into both.
	 */
	String[] arrayDdlEquipamentosBT;
	/**
	 * Saving stores position 0 as the code "60" and position 1 as "80"; loading selects position 1
	 * only for "80".
	 */
	String[] arraySpinnerTamanhoBobina = new String[] { "57mm", "80mm" };
	/**
	 * Saving maps positions 0, 1 and 2 to TipoImpBtEndereco.NAO_IMPRIMIR, SOMENTE_MUNICIPIO_UF and
	 * ENDERECO_COMPLETO.
	 */
	String[] arraySpinnerImprimirEndereco1 = new String[] { "Não imprimir", "Somente Cidade e Estado", "Endereço Completo" };
	/**
	 * Saving stores position 0 as "S" and position 1 as "N".
	 */
	String[] arraySpinnerImprimirSepProdutos = new String[] { "Sim", "Não"};
	List<String> lstEquipamentosBT; 
	View view;
	
	/**
	 * Reloaded from Configuracao_BLL on load and again on every save click; it is null when
	 * nothing is stored.
	 */
	CONFIGURACAO itemConfig = null;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		view = inflater.inflate(R.layout.fragment_tela_configuracao_impressora, container, false);
		ActivityPrincipal = getActivity();

		CarregarEquipamentosBT();
		CarregaCombos();
		CarregarDados();
		AddEventListener(this);

		return view;
	}

	private void CarregarEquipamentosBT(){
		
		//Carrega os equipamentos Bluetooth que estão conectados ao android.
		lstEquipamentosBT = new ImpressaoBT_BLL((ActivityEMC) ActivityPrincipal).ListaEquipamentosBT();
		
		//Adiciona uma opção em branco para o usuário não selecionar nenhum equipamento.
		lstEquipamentosBT.add(0, "");
		
		//Adiciona a impressora de teste somente para o CNPJ da empresa desenvolvedora.
		if(Util.CNPJ_ZallaRio(ActivityPrincipal.getBaseContext())){
			// Appended after the blank entry and the listed devices, so the test printer is always
			// the last entry.
			lstEquipamentosBT.add(ImpressaoBT_BLL.NOME_IMPRESSORA_TESTE_EMC);
		}
		
		//Gera o array para ser setado na combobox.
		arrayDdlEquipamentosBT = new String[lstEquipamentosBT.size()];
		
		//Adiciona as descrições dos equipamentos.
		for (int i = 0; i < lstEquipamentosBT.size(); i++) {
			// The copy keeps the list order, so index i names the same device in both structures.
			arrayDdlEquipamentosBT[i] = lstEquipamentosBT.get(i);
		}
		
		final Spinner spinner = (Spinner) view.findViewById(R.id.ddlConfigImpressoraBT);

		// Every row reports itself enabled. Drop-down rows come from emc_simple_list_item, which
		// is inflated only when no recycled view is offered, and each row's text is read directly
		// from arrayDdlEquipamentosBT[position].
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivityPrincipal, android.R.layout.simple_spinner_item, arrayDdlEquipamentosBT) {
			@Override
			public boolean isEnabled(int position) {
				return true;
			}

			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The null parent means layout params from the XML root are not applied to the
					// row.
					convertView = layoutInflater.inflate(R.layout.emc_simple_list_item, null);
				}

				final TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
				tv.setText(arrayDdlEquipamentosBT[position]);

				return convertView;
			}
		};
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		spinner.setAdapter(adapter);
	}
	
	private void CarregaCombos(){

		// These arrays only supply labels. What each position means is fixed by the mappings in
		// CarregarDados and the save handler, so reordering an array changes what gets stored.
		final Spinner spinnerTamBobina = (Spinner) view.findViewById(R.id.ddlConfigImpressoraTamBobina);
		final Spinner spinnerImprimirEndereco1 = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirEndereco);
		final Spinner spinnerImprimirSegprodutos = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos);

		//Combo do tamanho da bobina
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ActivityPrincipal.getBaseContext(), android.R.layout.simple_spinner_item, arraySpinnerTamanhoBobina);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerTamBobina.setAdapter(spinnerArrayAdapter);

		//Combo do imprimir endereço 1
		ArrayAdapter<String> spinnerImprimEndereco1 = new ArrayAdapter<String>(ActivityPrincipal.getBaseContext(), android.R.layout.simple_spinner_item, arraySpinnerImprimirEndereco1);
		spinnerImprimEndereco1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerImprimirEndereco1.setAdapter(spinnerImprimEndereco1);

		//Combo do separador de produtos
		final ArrayAdapter<String> spinnerImprimSepProd = new ArrayAdapter<String>(ActivityPrincipal.getBaseContext(), android.R.layout.simple_spinner_item, arraySpinnerImprimirSepProdutos);
		spinnerImprimSepProd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerImprimirSegprodutos.setAdapter(spinnerImprimSepProd);

	}

	/**
	 * Carrega os dados da configuração do sistema para a tela
	 */
	private void CarregarDados(){
		final Spinner spinnerEquipBT = (Spinner) view.findViewById(R.id.ddlConfigImpressoraBT);
		final Spinner spinnerTamBobina = (Spinner) view.findViewById(R.id.ddlConfigImpressoraTamBobina);
		final Spinner spinnerImprimirEndereco1 = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirEndereco);
		final Spinner spinnerImprimirSegprodutos = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos);

		Configuracao_BLL configuracao_BLL = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
		itemConfig = configuracao_BLL.BuscarConfiguracao();

		// The four selections run in order inside one try. A null configuration or a null getter
		// result stops at that step, and the catch leaves the remaining spinners at their current
		// position.
		try{
			//Seleciona o equipamento BT salvo nas configurações.
			int selection = GetIndexEquipamento(itemConfig.getIMPRESSORA_BT1());
			spinnerEquipBT.setSelection(selection);

			//Seleciona o tamanho da bobina que foi definida nas configurações.
			if(itemConfig.getIMPRESSORA_BT_TAM_BOBINA().equals("80")){
				spinnerTamBobina.setSelection(1);
			}else{
				spinnerTamBobina.setSelection(0);
			}

			//Seleciona de acordo com o imprimir endereço que foi definido.
			if(itemConfig.getIMPRESSORA_BT_IMP_ENDERECO1().equals(TipoImpBtEndereco.SOMENTE_MUNICIPIO_UF)){
				spinnerImprimirEndereco1.setSelection(1);
			}else if(itemConfig.getIMPRESSORA_BT_IMP_ENDERECO1().equals(TipoImpBtEndereco.ENDERECO_COMPLETO)){
				spinnerImprimirEndereco1.setSelection(2);
			}else{
				spinnerImprimirEndereco1.setSelection(0);
			}

			//Seleciona de acordo com o imprimir separador de produtos que foi definido.
			if(itemConfig.getIMPRESSORA_BT_SEP_PRODUTOS().equals("S")){
				spinnerImprimirSegprodutos.setSelection(0);
			}else{
				spinnerImprimirSegprodutos.setSelection(1);
			}
		}catch(Exception ee){

		}
	}
	
	/**
	 * Linear search with equals. indexOf also returns the first occurrence, so duplicate names
	 * resolve to the first one. For example, with the list ["", "P1", "P2"], "P2" returns 2, while
	 * null or an unknown name returns 0.
	 */
	private int GetIndexEquipamento(String ImpressoraSalva){
		for (String equipamento: lstEquipamentosBT) {
			if(equipamento.equals(ImpressoraSalva)){
				return lstEquipamentosBT.indexOf(equipamento);
			}
		}
		
		return 0;
	}

	public void AddEventListener(final TelaConfiguracaoImpressoraFragment fragment){

		Button btnSalvar = (Button) view.findViewById(R.id.btnConfigImpressoraSalvar);

		btnSalvar.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				
				Spinner spinnerBlueTooth = (Spinner) view.findViewById(R.id.ddlConfigImpressoraBT);
				Spinner spinnerTamBobina = (Spinner) view.findViewById(R.id.ddlConfigImpressoraTamBobina);
				Spinner spinnerImprimirEndereco1 = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirEndereco);
				Spinner spinnerImprimirSegprodutos = (Spinner) view.findViewById(R.id.ddlConfigImpressoraImprimirSeparadorProdutos);

				Configuracao_BLL configuracao_BLL = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
				// The record is reloaded rather than reusing the one from CarregarDados, so fields
				// this tab does not edit are written back with their currently stored values.
				itemConfig = configuracao_BLL.BuscarConfiguracao();

				// getSelectedItemPosition returns -1 when nothing is selected; in that case
				// nothing is saved and no message appears.
				if(spinnerBlueTooth.getSelectedItemPosition() >= 0){
					
					// This index is valid because the adapter's array was copied from this list in
					// the same order.
					String EquipamentoSelecionado = lstEquipamentosBT.get(spinnerBlueTooth.getSelectedItemPosition());				
					
					//Salva o equipamento que foi selecionado
					itemConfig.setIMPRESSORA_BT1(EquipamentoSelecionado);
					
					//Salva o tamanho da bobina que foi selecionado.
					itemConfig.setIMPRESSORA_BT_TAM_BOBINA((spinnerTamBobina.getSelectedItemPosition() == 0 ? "60" : "80"));

					//Salva de acordo com o imprimir endereço que foi selecionado 
					if(spinnerImprimirEndereco1.getSelectedItemPosition() == 1){
						itemConfig.setIMPRESSORA_BT_IMP_ENDERECO1(TipoImpBtEndereco.SOMENTE_MUNICIPIO_UF);
					}else if(spinnerImprimirEndereco1.getSelectedItemPosition() == 2){
						itemConfig.setIMPRESSORA_BT_IMP_ENDERECO1(TipoImpBtEndereco.ENDERECO_COMPLETO);
					}else{
						itemConfig.setIMPRESSORA_BT_IMP_ENDERECO1(TipoImpBtEndereco.NAO_IMPRIMIR);
					}

					//Salva de acordo com o imprimir separador de produtos que foi selecionado.
					itemConfig.setIMPRESSORA_BT_SEP_PRODUTOS((spinnerImprimirSegprodutos.getSelectedItemPosition() == 0 ? "S" : "N"));

					//Atualiza as configurações no banco de dados
					configuracao_BLL.UpdateConfiguracao(itemConfig);
					
					// Choosing the blank entry at index 0 saves an empty string, which is reported
					// as no printer defined.
					if(!EquipamentoSelecionado.equals("")){
						MensagemAlerta("A impressora "+ EquipamentoSelecionado +" foi definida como a impressora padrão do Sigma Pedidos!");
					}else{
						MensagemAlerta("Nenhuma impressora foi definida!");
					}
				}
			}
		});

	}
}
