/*
 * Lets the seller set a sales markup percentage, bounded by a maximum taken from the stored
 * configuration, using a text field and a seek bar that mirror each other. The seek bar works in
 * tenths of a percent: progress equals the percentage times ten, so 12.5% is 125. Text edits push
 * their value into the seek bar with AlterarSomenteSeekBar raised, so onProgressChanged does not
 * rewrite the text. Seek bar moves write the formatted value back into the text field. Confirm
 * parses the text, compares it with the maximum, saves it through Configuracao_BLL, and finishes
 * the host activity when the success alert is clicked.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;

import java.math.BigDecimal;

public class TelaConfiguracaoMarkupVendaFragment extends FragmentEMC implements SeekBar.OnSeekBarChangeListener{

	Activity ActivityPrincipal;
    View view;
    
    SeekBar seekMarkupVendaValorMaxMarkup;
    /**
     * True only while afterTextChanged sets the progress, so the resulting onProgressChanged does
     * not call setText and re-enter the text watcher.
     */
    boolean AlterarSomenteSeekBar = false;
    /**
     * Loaded once in CarregarDados. When it is null, the controls keep their layout defaults and
     * confirm does nothing.
     */
    CONFIGURACAO itemConfig = null;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){	
		view = inflater.inflate(R.layout.fragment_tela_configuracao_markup_venda, container, false);
		ActivityPrincipal = getActivity();
		seekMarkupVendaValorMaxMarkup = (SeekBar) view.findViewById(R.id.seekMarkupVendaValorMaxMarkup);
		// The listener is attached before CarregarDados sets the max and the progress, so progress
		// set from the stored value is written into the text field as formatted text.
		seekMarkupVendaValorMaxMarkup.setOnSeekBarChangeListener(this);
		CarregarDados();
		AddEventListener(this);
		// Both text watchers are added after CarregarDados, so the text set during loading does
		// not trigger them.
		CarregarEventoTextEdit();
		DefinirEventosFiltrosCampos();
		return view;
	}
	
	private void CarregarEventoTextEdit(){
		EditText txtMarkupVendaValorMarkup = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);
		txtMarkupVendaValorMarkup.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
					AlterarSomenteSeekBar = true;
				
					EditText txtMarkupVendaValorMarkup = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);
					// Turns the displayed form into a BigDecimal string: dots are dropped as
					// thousands separators and the comma becomes the decimal point, so "1.234,5"
					// becomes "1234.5".
					String ValorMarkup = txtMarkupVendaValorMarkup.getText().toString().replace(".","").replace(",", ".");
					// A lone comma becomes "." and is prefixed to give "0.", a form the BigDecimal
					// constructor accepts.
					if(ValorMarkup.equals("."))
                    	ValorMarkup = "0" + ValorMarkup;
					
					BigDecimal y;
					if(ValorMarkup.equals(""))
						y = BigDecimal.valueOf(0);
					else
						y = new BigDecimal(ValorMarkup);
					
					// Multiplied by ten and truncated by intValue, so "12,5" gives 125. SeekBar
					// clamps values outside 0..max, while the text is left exactly as typed.
					seekMarkupVendaValorMaxMarkup.setProgress(y.multiply(BigDecimal.TEN).intValue());
					
					AlterarSomenteSeekBar = false;
			}
	
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
		});
	}

	@SuppressWarnings("deprecation")
	private void CarregarDados(){
		Configuracao_BLL configuracao_BLL = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
        itemConfig = configuracao_BLL.BuscarConfiguracao(); 
		
		//Guardando o valor máximo permitido ao usuário para alterar o markup de venda.
		TextView lblMarkupVendaValorMaxMarkup = (TextView) view.findViewById(R.id.lblMarkupVendaValorMaxMarkup);
		EditText txtMarkupVendaValorMarkup = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);

		if(itemConfig != null){
			
			//Configuração para o componente de texto mostrar o percentual máximo de markup que o vendedor tem de configurar.
			if(itemConfig.getPERC_MARKUP_MAX_VENDA() != null )
				lblMarkupVendaValorMaxMarkup.setText("Máx.: "+ UtilEMC.FormatarNumero(itemConfig.getPERC_MARKUP_MAX_VENDA(), 1) +"%");
			else
				lblMarkupVendaValorMaxMarkup.setText("Máx.: 0%");
			
			//Componente de texto para o vendedor visualizar o markup que foi salvo para ele.
			txtMarkupVendaValorMarkup.setText(UtilEMC.FormatarNumero(itemConfig.getPERC_MARKUP_DEFINIDO_VENDEDOR(), 1));
			
			//Valor máximo que o usuário poderá definir de markup.			
			if(itemConfig.getPERC_MARKUP_MAX_VENDA() != null){
				// Uses the same tenths scale as the progress: a maximum of 15.0% gives a max of
				// 150.
				int ValorMaxMarkupVendedor = itemConfig.getPERC_MARKUP_MAX_VENDA().multiply(BigDecimal.TEN).intValue();
				seekMarkupVendaValorMaxMarkup.setMax(ValorMaxMarkupVendedor);
			}else{
				seekMarkupVendaValorMaxMarkup.setMax(0);
			}
			
			//Carrega o valor na SeekBar, de acordo com o percentual salvo para o vendedor.
			seekMarkupVendaValorMaxMarkup.setProgress(itemConfig.getPERC_MARKUP_DEFINIDO_VENDEDOR().multiply(BigDecimal.TEN).intValue());
			
			Button btnMarkupVendaConfirmar = (Button) view.findViewById(R.id.btnMarkupVendaConfirmar);
		
			//Bloqueia os componentes caso o usuário não tenha permissão de alterar o markup. 
			if(itemConfig.getPERC_MARKUP_MAX_VENDA() != null && itemConfig.getPERC_MARKUP_MAX_VENDA().compareTo(BigDecimal.ZERO) > 0){
				txtMarkupVendaValorMarkup.setEnabled(true);
				seekMarkupVendaValorMaxMarkup.setEnabled(true);
				btnMarkupVendaConfirmar.setEnabled(true);
			}else{
				txtMarkupVendaValorMarkup.setEnabled(false);
				seekMarkupVendaValorMaxMarkup.setEnabled(false);
				btnMarkupVendaConfirmar.setEnabled(false);
			}						
		}
	}
	
	
	/**
	 * Define eventos de masks para os campos.
	 */
	private void DefinirEventosFiltrosCampos(){
		
		EditText editText = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);

		editText.setFilters(new InputFilter[] {
				new DecimalDigitsInputFilter(7, 1)  
		});

		editText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) { 
				// A typed dot becomes a comma only when no comma exists yet, and the cursor then
				// moves to the end. The setText call re-enters this watcher, but the new text
				// contains no dot, so it stops there.
				if(s.toString().contains(".") && !s.toString().contains(",")){
					EditText editText = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);
					editText.setText(editText.getText().toString().replace(".",","));
					editText.setSelection(editText.getText().length());
				}		
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			public void onTextChanged(CharSequence s, int start, int before, int count) { }
		});
	}
	
	public void AddEventListener(final TelaConfiguracaoMarkupVendaFragment fragment){
		Button btnMarkupVendaConfirmar = (Button) view.findViewById(R.id.btnMarkupVendaConfirmar);
		btnMarkupVendaConfirmar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				EditText txtMarkupVendaValorMarkup = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);
				
				String ValorMarkup = txtMarkupVendaValorMarkup.getText().toString().replace(".","").replace(",", ".");
				if(ValorMarkup.equals("."))
                	ValorMarkup = "0" + ValorMarkup;

				BigDecimal  Valor;

				if(ValorMarkup.equals(""))
					Valor = BigDecimal.ZERO;
				else
					Valor = new BigDecimal(ValorMarkup);

				//Valor a ser salvo
				BigDecimal ValorMarkupSalvarVendedor = Valor;

				// This check comes after parsing, so with no configuration a click only parses the
				// text and returns.
				if(itemConfig == null)
					return;

				//Verifica se o percentual de markup definido pelo usuário não é superior ao máximo definido nas configurações.
				if(itemConfig.getPERC_MARKUP_MAX_VENDA() == null)
					itemConfig.setPERC_MARKUP_MAX_VENDA(BigDecimal.ZERO);
				
				// The bound is inclusive: with a maximum of 10.0, a value of 10.0 is saved and
				// 10.1 is refused with the maximum shown.
				if(ValorMarkupSalvarVendedor.compareTo(itemConfig.getPERC_MARKUP_MAX_VENDA()) <= 0){
					Configuracao_BLL configuracao_BLL = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
					// Only the value is passed on; itemConfig in memory keeps its previous seller
					// markup.
					configuracao_BLL.AtualizarMarkupVendedor(ValorMarkupSalvarVendedor);

					MensagemAlerta("O valor foi alterado com sucesso.",
							new DialogInterface.OnClickListener(){
							    public void onClick(DialogInterface dialog, int which) {
							        //Fecha a Activity
							    	ActivityPrincipal.finish();
							    }
							});
				}else{
					MensagemAlerta("O valor de Markup definido não pode ser superior a " + UtilEMC.FormatarNumero(itemConfig.getPERC_MARKUP_MAX_VENDA(), 1)+"%");
				}
			}
		});
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Skipped while the text watcher is driving the change. Otherwise every progress change,
		// whether from the user or from code, rewrites the text.
		if(!AlterarSomenteSeekBar){
			EditText txtMarkupVendaValorMarkup = (EditText) view.findViewById(R.id.txtMarkupVendaValorMarkup);
			// Divides by ten to get back to a percentage, so a progress of 125 becomes 12.5 before
			// it is formatted with one decimal.
			Float Valor = Float.valueOf(progress);
			txtMarkupVendaValorMarkup.setText(UtilEMC.FormatarNumero(Valor / 10, 1));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) { }

	public void onStopTrackingTouch(SeekBar seekBar) { }
}
