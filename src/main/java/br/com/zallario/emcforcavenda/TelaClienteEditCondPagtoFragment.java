/*
 * Shows a client's accepted payment methods as six checkboxes plus a free-text note, all taken
 * from the client passed to the constructor. With no client, only the empty layout is returned.
 */
package br.com.zallario.emcforcavenda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ENT.CLIENTES;

public class TelaClienteEditCondPagtoFragment extends Fragment {
	private CLIENTES itemCliente; 
			
	/**
	 * The no-argument constructor leaves the client null, as for a fragment re-created by the
	 * system, so onCreateView returns the bare layout.
	 */
	public TelaClienteEditCondPagtoFragment() {
	}

	public TelaClienteEditCondPagtoFragment(CLIENTES itemCliente) {
		this.itemCliente = itemCliente;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewRetorno = inflater.inflate(R.layout.fragment_tela_cliente_edit_cond_pagto, container, false);		
		if(itemCliente == null)
			return viewRetorno;

		CheckBox chbDinheiro = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliDinheiro);
		CheckBox chbAPrazo = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliAPrazo);
		CheckBox chbChequePre = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliChequePre);
		CheckBox chbCartao = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliCartao);
		CheckBox chbChequeAVista = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliChequeAVista);
		CheckBox chbTicket = (CheckBox) viewRetorno.findViewById(R.id.chbDetCliTicket);
		TextView lblObsFormaPagto = (TextView) viewRetorno.findViewById(R.id.lblDetCliObsFormaPagto);
		
		// A box is checked only when its field is exactly "S"; any other value, such as "N" or
		// "s", leaves it unchecked. Each field must be non-null, since equals is called on it.
		chbDinheiro.setChecked(itemCliente.getDINHEIRO().equals("S") ? true : false);
		chbAPrazo.setChecked(itemCliente.getPRAZO().equals("S") ? true : false);
		chbChequePre.setChecked(itemCliente.getCHEQUEPRE().equals("S") ? true : false);
		chbCartao.setChecked(itemCliente.getCARTAO().equals("S") ? true : false);
		chbChequeAVista.setChecked(itemCliente.getCHEQUEVISTA().equals("S") ? true : false);
		chbTicket.setChecked(itemCliente.getTICKET().equals("S") ? true : false);
		lblObsFormaPagto.setText(itemCliente.getOBSERVACAO_FORMAPAGTO());
		
		return viewRetorno;
	}

}
