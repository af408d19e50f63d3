/*
 * Shows the basic registration data of one CLIENTES record as read-only labels. onCreateView
 * inflates the layout, looks up each TextView by id and copies the matching getter's value into
 * it. The client comes only through the one-argument constructor, so the fragment must be built
 * with it before the framework calls onCreateView. The client's TIPO decides which captions the
 * document and trade-name rows carry, and the validity date is passed through UtilEMC before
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

public class TelaClienteEditDadosBasicosFragment extends Fragment {

    /**
     * Client whose data fills the labels. Only the one-argument constructor sets it, onCreateView
     * reads it, and it stays null when the empty constructor was used.
     */
    private CLIENTES itemCliente;

    /**
     * Empty constructor, which the framework uses when it recreates the fragment; itemCliente
     * stays null, so the layout shows without client data.
     */
    public TelaClienteEditDadosBasicosFragment(){
    }

    /**
     * Keeps a reference to the given client so onCreateView can read it later.
     */
    public TelaClienteEditDadosBasicosFragment(CLIENTES cliente){

        super();
        this.itemCliente = cliente;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tela_cliente_edit_dados_basicos, container, false);
        // Without a client there is nothing to copy, so the inflated layout is returned with the
        // texts it was defined with.
        if (itemCliente == null)
            return rootView;

        TextView lblDetCliCodigo =  ((TextView)rootView.findViewById(R.id.lblDetCliCodigo));
        TextView lblDetCliNome =  ((TextView)rootView.findViewById(R.id.lblDetCliNome));
        TextView lblDetCliRazao = ((TextView)rootView.findViewById(R.id.lblDetCliRazao));
        TextView lblDetCliTipo =  ((TextView)rootView.findViewById(R.id.lblDetCliTipo));
        TextView lblDetCliCNPJ_CPF =  (TextView)rootView.findViewById(R.id.lblDetCliCNPJ_CPF);
        TextView lblDetCliIE_RG =  ((TextView)rootView.findViewById(R.id.lblDetCliIE_RG));
        TextView lblDetCliEndereco =  ((TextView)rootView.findViewById(R.id.lblDetCliEndereco));
        TextView lblDetCliNumero =  ((TextView)rootView.findViewById(R.id.lblDetCliNumero));
        TextView lblDetCliComplemento =  ((TextView)rootView.findViewById(R.id.lblDetCliComplemento));
        TextView lblDetCliBairro =  (TextView)rootView.findViewById(R.id.lblDetCliBairro);
        TextView lblDetCliCEP =  (TextView)rootView.findViewById(R.id.lblDetCliCEP);
        TextView lblDetCliCidade =  ((TextView)rootView.findViewById(R.id.lblDetCliCidade));
        TextView lblDetCliTelefone = ((TextView)rootView.findViewById(R.id.lblDetCliTelefone));
        TextView lblDetCliCelular = ((TextView)rootView.findViewById(R.id.lblDetCliCelular));
        TextView lblDetCliEmail =  ((TextView)rootView.findViewById(R.id.lblDetCliEmail));
        TextView lblDetCliContato =  (TextView)rootView.findViewById(R.id.lblDetCliContato);
        TextView lblDetCliObservacao = ((TextView)rootView.findViewById(R.id.lblDetCliObservacao));
        TextView lblDetCliValidade =  (TextView)rootView.findViewById(R.id.lblDetCliValidade);

        // Caption labels whose text depends on the client kind; the branch below sets them before
        // the values are filled.
        TextView lblDetCliCNPJ_CPFTit =  (TextView)rootView.findViewById(R.id.lblDetCliCNPJ_CPFTit);
        TextView lblDetCliIE_RGTit =  ((TextView)rootView.findViewById(R.id.lblDetCliIE_RGTit));
        TextView lblDetCliRazaoTit =  ((TextView)rootView.findViewById(R.id.lblDetCliRazaoTit));

        // Only a TIPO starting with 'F' gets the person captions. A null TIPO or any other first
        // letter, such as "J", falls to the company captions in the else branch.
        if (itemCliente.getTIPO() != null && itemCliente.getTIPO().charAt(0) == 'F'){
            lblDetCliCNPJ_CPFTit.setText("CPF");
            lblDetCliIE_RGTit.setText("RG");
            lblDetCliRazaoTit.setText("Apelido");
        }
        else {
            lblDetCliCNPJ_CPFTit.setText("CNPJ");
            lblDetCliIE_RGTit.setText("IE");
            lblDetCliRazaoTit.setText("Razão Social");
        }

        lblDetCliCodigo.setText(itemCliente.getCODIGO());
        lblDetCliNome.setText(itemCliente.getNOME());
        lblDetCliRazao.setText(itemCliente.getRAZAO_SOCIAL());
        lblDetCliTipo.setText(itemCliente.getTIPO());
        lblDetCliCNPJ_CPF.setText(itemCliente.getCNPJ_CPF());
        lblDetCliIE_RG.setText(itemCliente.getIE_CI());
        lblDetCliEndereco.setText(itemCliente.getENDERECO());
        lblDetCliNumero.setText(itemCliente.getNUMERO1());
        lblDetCliComplemento.setText(itemCliente.getCOMPLEMENTO());
        lblDetCliBairro.setText(itemCliente.getBAIRRO());
        lblDetCliCEP.setText(itemCliente.getCEP());
        // City and state are joined with a hyphen, so CIDADE "Campinas" and ESTADO "SP" show as
        // "Campinas-SP".
        lblDetCliCidade.setText(itemCliente.getCIDADE() + "-" + itemCliente.getESTADO());
        lblDetCliTelefone.setText(itemCliente.getTELEFONE());
        lblDetCliCelular.setText(itemCliente.getCELULAR());
        lblDetCliEmail.setText(itemCliente.getEMAIL());
        lblDetCliContato.setText(itemCliente.getCONTATO());
        lblDetCliObservacao.setText(itemCliente.getOBSERVACAO());

        // UtilEMC turns the stored validity date into display text using its Data format, so it is
        // not shown raw.
        lblDetCliValidade.setText(UtilEMC.FormartarData(itemCliente.getDATA_VALIDADE(), UtilEMC.FormatoData.Data));

        return rootView;
    }
}
