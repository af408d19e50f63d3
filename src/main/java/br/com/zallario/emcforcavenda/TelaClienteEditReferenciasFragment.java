/*
 * Shows one client's commercial references and bank account details as read-only labels. Once
 * onCreateView inflates the layout, each CLIENTES getter is copied into the TextView with the
 * matching id. The client arrives only through the one-argument constructor; with the empty one,
 * the layout is returned unfilled. The account opening date is formatted through UtilEMC before
 * display.
 */
package br.com.zallario.emcforcavenda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;

public class TelaClienteEditReferenciasFragment extends Fragment {

    /**
     * Client shown by this fragment; null unless the one-argument constructor set it.
     */
    private CLIENTES itemCliente;

    /**
     * Used by the framework when it recreates the fragment, leaving itemCliente null.
     */
    public TelaClienteEditReferenciasFragment(){

        super();
    }

    public TelaClienteEditReferenciasFragment(CLIENTES cliente){

        super();
        this.itemCliente = cliente;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tela_cliente_edit_referencias, container, false);
        // No client means no data to copy, so the layout keeps its default texts.
        if (itemCliente == null) {
            return rootView;
        }

        TextView lblDetCliReferencia1 = (TextView)rootView.findViewById(R.id.lblDetCliReferencia1);
        TextView lblDetCliReferencia2 = (TextView)rootView.findViewById(R.id.lblDetCliReferencia2);
        TextView lblDetCliReferencia3 = (TextView)rootView.findViewById(R.id.lblDetCliReferencia3);
        TextView lblDetCliNomeBanco = (TextView)rootView.findViewById(R.id.lblDetCliNomeBanco);
        TextView lblDetCliNumBanco = (TextView)rootView.findViewById(R.id.lblDetCliNumBanco);
        TextView lblDetCliNumAgencia = (TextView)rootView.findViewById(R.id.lblDetCliNumAgencia);
        TextView lblDetCliNumConta = (TextView)rootView.findViewById(R.id.lblDetCliNumConta);
        TextView lblDetCliDtAbertura = (TextView)rootView.findViewById(R.id.lblDetCliDtAbertura);

        lblDetCliReferencia1.setText(itemCliente.getREF_COMERCIAL1());
        lblDetCliReferencia2.setText(itemCliente.getREF_COMERCIAL2());
        lblDetCliReferencia3.setText(itemCliente.getREF_COMERCIAL3());
        lblDetCliNomeBanco.setText(itemCliente.getNOME_BANCO());
        lblDetCliNumBanco.setText(itemCliente.getNUMERO_BANCO());
        lblDetCliNumAgencia.setText(itemCliente.getNUMERO_AGENCIA());
        lblDetCliNumConta.setText(itemCliente.getNUMERO_CONTA());
        // The opening date goes through the same UtilEMC Data formatting used for the basic-data
        // validity date instead of being shown raw.
        lblDetCliDtAbertura.setText(UtilEMC.FormartarData(itemCliente.getDATA_CONTA(), UtilEMC.FormatoData.Data));

        return rootView;
    }
}
