/*
 * Fills the characteristics layout from a client object. Most labels are set straight from the
 * client's fields; three are derived: the last purchase is formatted as a date only, the purchase
 * frequency gets a days suffix, and the segment code is resolved to its name from the segment
 * list.
 */
package br.com.zallario.emcforcavenda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Segmento_BLL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.SEGMENTO;

import java.util.List;

/**
 * Read-only view of a client's characteristics. The client comes through the constructor and must
 * not be null; an instance re-created by the system without a client shows no data.
 */
public class TelaClienteEditCaracteristicasFragment extends Fragment {
	private CLIENTES itemCliente; 
			
	public TelaClienteEditCaracteristicasFragment() {
	}

	public TelaClienteEditCaracteristicasFragment(CLIENTES itemCliente) {
		this.itemCliente = itemCliente;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewRetorno = inflater.inflate(R.layout.fragment_tela_cliente_edit_caracteristicas, container, false);		
		if(itemCliente == null)
			return viewRetorno;

		TextView lblUltCompra = (TextView) viewRetorno.findViewById(R.id.lblDetCliUltCompra);
		TextView lblConvenio = (TextView) viewRetorno.findViewById(R.id.lblDetCliConvenio);
		TextView lblFreqCompra = (TextView) viewRetorno.findViewById(R.id.lblDetCliFrequenciaCompra);
		TextView lblRoteiro = (TextView) viewRetorno.findViewById(R.id.lblDetCliRoteiro);
		TextView lblSegmento = (TextView) viewRetorno.findViewById(R.id.lblDetCliSegmento);
		TextView lblAtividade = (TextView) viewRetorno.findViewById(R.id.lblDetCliAtividade);

		lblUltCompra.setText(UtilEMC.FormartarData(itemCliente.getULTIMA_COMPRA(), UtilEMC.FormatoData.Data));
		lblConvenio.setText(itemCliente.getCONVENIO());
		// A frequency of 15 is shown as "15 dia(s)".
		lblFreqCompra.setText(itemCliente.getFREQUENCIA_COMPRA() + " dia(s)");
		lblRoteiro.setText(itemCliente.getROTEIRO());
		lblAtividade.setText(itemCliente.getATIVIDADE());

		// "-" stays when the client has no segment or when no loaded segment has the client's
		// code.
		lblSegmento.setText("-");
		if(itemCliente.getSEGMENTO() != null) {
			Segmento_BLL segmento_bll = new Segmento_BLL(getActivity().getBaseContext());
			List<SEGMENTO> listaSegmentos = segmento_bll.BuscarSegmentos();
			// All segments are loaded on each view creation. The loop does not stop at the first
			// match, so if codes repeat, the last matching segment's name is the one shown.
			for(SEGMENTO itemSegemento: listaSegmentos) {
				if(itemSegemento.getCODIGO() == itemCliente.getSEGMENTO().intValue())
					lblSegmento.setText(itemSegemento.getSEGMENTO());
			}
		}

		return viewRetorno;
	}

}
