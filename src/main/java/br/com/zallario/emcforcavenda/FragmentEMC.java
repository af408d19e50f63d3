/*
 * Base fragment that gives subclasses a shared display date format, one reusable wait dialog, and
 * prebuilt alert and confirmation dialogs with the app's title. ExibirTelaAguarde and
 * OcultarTelaAguarde work as a pair around the same ProgressDialog field.
 */
package br.com.zallario.emcforcavenda;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;

public class FragmentEMC extends Fragment{

    /**
     * The pattern gives day, month and four-digit year, with 24-hour time to the second, for
     * display in subclasses.
     */
    protected final SimpleDateFormat parseDateFormatExibicao = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}	
	
	protected void ExibirTelaAguarde(String mensagem) {
		
		// A null or empty message becomes "Aguarde..."; any other message gets the suffix, so
		// "Salvando" shows "Salvando, aguarde...".
		if (mensagem==null || mensagem.equals(""))
			mensagem = "Aguarde...";
		else
			mensagem += ", aguarde...";
		
		// The dialog is created once and reused, so repeated calls update the same dialog instead
		// of stacking new ones.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("Aguarde...");
		progressDialog.setMessage(mensagem);
		// The dialog is not cancelable, so the user cannot dismiss it; OcultarTelaAguarde must be
		// called when the work ends.
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.show();
	}	
	
	protected void OcultarTelaAguarde() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}	
	
	protected void MensagemAlerta(String msgToShow)
    {
    	AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    	 alertDialog.setTitle("EMC Força de Venda");
    	 alertDialog.setMessage(msgToShow);
    	 // The empty listener is enough for OK to close the dialog.
    	 alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		   }
		});
    	 alertDialog.show();
    }
    
    protected void MensagemAlerta(String msgToShow, DialogInterface.OnClickListener positiveDialogClickAction)
    {
    	AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    	 alertDialog.setTitle("EMC Força de Venda");
    	 alertDialog.setMessage(msgToShow);
    	 alertDialog.setButton("OK", positiveDialogClickAction);
    	 alertDialog.show();
    }
    
    protected void MensagemConfirmacao(String msgToShow, DialogInterface.OnClickListener positiveDialogClickAction){
    	MensagemConfirmacao(msgToShow, positiveDialogClickAction, ActivityEMC.BotoesMensagemConfirmacao.SIM_NAO);
    }
    
    /**
     * One listener serves both buttons, so it must tell them apart by its which argument. Any
     * value other than OK_CANCELAR keeps the Sim/Não labels.
     */
    protected void MensagemConfirmacao(String msgToShow, DialogInterface.OnClickListener actionsDialogClick, ActivityEMC.BotoesMensagemConfirmacao botoes){
    	String yesText = "Sim";
    	String noText = "Não";
    	
    	if(botoes != ActivityEMC.BotoesMensagemConfirmacao.SIM_NAO)
    		if(botoes == ActivityEMC.BotoesMensagemConfirmacao.OK_CANCELAR) {
    			yesText = "Ok";
    			noText = "Cancelar";
    		}
        
    	new AlertDialog.Builder(getActivity()).setMessage(msgToShow)
		.setTitle("EMC Força de Venda")
		.setPositiveButton(yesText, actionsDialogClick)
		.setNegativeButton(noText, actionsDialogClick)
		.show();
    }

}
