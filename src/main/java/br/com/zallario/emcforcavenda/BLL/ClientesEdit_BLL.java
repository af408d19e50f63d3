/*
 * Business logic for locally edited client records: thin wrappers over ClientesEdit_DAL, plus an
 * upload that sends edits flagged "S" to the server one at a time. EnviarClientesEditados marks
 * each code Pendente in hashClientes, and ContinuarSincronicacao starts one ComunicaWebService
 * call. The reply arrives in onTaskCompleted, which updates the status map and calls
 * ContinuarSincronicacao again, so each send is started by the previous reply until nothing is
 * Pendente. Progress goes to listener, so the upload needs the two-argument constructor.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsString;
import br.com.zallario.emcforcavenda.DAL.ClientesEdit_DAL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES_EDIT;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class ClientesEdit_BLL extends BaseClass_BLL implements
		ICompletedWebServiceComunicacao {

	IRetornoActivityTarefaCompleta listener;
	String MsgCliente = "";
	/**
	 * Holds the upload status for each client code: Pendente, then Enviando while its request is
	 * in flight, then Enviado or Erro.
	 */
	Hashtable<String, String> hashClientes;

	public ClientesEdit_BLL(Context context) {
		super(context);
	}

	public ClientesEdit_BLL(Context context,
			IRetornoActivityTarefaCompleta listener) {
		super(context);
		this.listener = listener;
	}

	public void InsertClienteEdit(CLIENTES_EDIT clienteedit) {
		new ClientesEdit_DAL(this.context).InsertClienteEdit(clienteedit);

	}

	public int UpdateClienteEdit(CLIENTES_EDIT clienteedit) {
		return new ClientesEdit_DAL(this.context)
				.UpdateClienteEdit(clienteedit);

	}

	public void DeleteClienteEdit(String cd_cliente) {
		new ClientesEdit_DAL(this.context).DeleteClienteEdit(cd_cliente);

	}

	public void DeleteTodosClientesEdit() {
		new ClientesEdit_DAL(this.context).DeleteTodosClientesEdit();

	}

	public List<String> BuscarCodigosClientesEditados() {

		List<CLIENTES_EDIT> lstClientesEdit = BuscarTodosClientesEdit(null,
				null);
		List<String> lstCodigoEdit = new ArrayList<String>(lstClientesEdit
				.size());

		for (CLIENTES_EDIT itemClienteEdit : lstClientesEdit) {
			lstCodigoEdit.add(itemClienteEdit.getCODIGO());
		}

		return lstCodigoEdit;
	}

	public List<CLIENTES_EDIT> BuscarTodosClientesEdit(String cd_cliente_anexo,
			String flg_sinc) {

		return new ClientesEdit_DAL(this.context).BuscarTodosClientesEdit(
				cd_cliente_anexo, flg_sinc);

	}

	/**
	 * Returns the first edit record matching the code, or null when there is none.
	 */
	public CLIENTES_EDIT BuscarClienteEdit(String cd_cliente) {

		CLIENTES_EDIT cliente = null;
		List<CLIENTES_EDIT> lstClientesEdit = BuscarTodosClientesEdit(
				cd_cliente, null);

		if (lstClientesEdit.size() > 0) {
			cliente = lstClientesEdit.get(0);
		}

		return cliente;
	}

	public void EnviarClientesEditados() {

		hashClientes = new Hashtable<String, String>();

		List<CLIENTES_EDIT> lstClientesEditados = BuscarTodosClientesEdit(null,
				"S");
		for (CLIENTES_EDIT clienteEdit : lstClientesEditados) {

			hashClientes.put(clienteEdit.getCODIGO(), "Pendente");

		}

		ContinuarSincronicacao();

	}

	/**
	 * Any entry still Enviando at this point got no successful reply, so it becomes Erro before
	 * the next pick; this is why a success must set Enviado before calling back in here.
	 */
	private void ContinuarSincronicacao() {

		String cd_cliente_edit;

		Enumeration<String> e = hashClientes.keys();

		while (e.hasMoreElements()) {
			cd_cliente_edit = e.nextElement();

			if (hashClientes.get(cd_cliente_edit).equals("Enviando")) {
				hashClientes.put(cd_cliente_edit, "Erro");
			}

		}

		e = hashClientes.keys();

		while (e.hasMoreElements()) {
			cd_cliente_edit = e.nextElement();

			// Only the first Pendente entry found is sent, and then the method returns. Hashtable
			// enumeration order is unspecified, so the edits go out in no fixed order. When none
			// is left, the listener receives MsgCliente.
			if (hashClientes.get(cd_cliente_edit).equals("Pendente")) {

				hashClientes.put(cd_cliente_edit, "Enviando");

				listener.onTaskCompleted(null, false,
						"Enviando cliente editado " + cd_cliente_edit);

				EnviarClienteEditado1(cd_cliente_edit);

				return;
			}
		}

		listener.onTaskCompleted(null, false, MsgCliente);
	}

	private String BuscarCaminhoServidorServidor() {

		String CaminhoServidor = "localhost";
		CONFIGURACAO configuracao = new Configuracao_BLL(this.context)
				.BuscarConfiguracao();
		if (configuracao != null) {
			if (configuracao.getSELECAO_WEBSERVICE().equals("1")) {
				CaminhoServidor = configuracao
						.getWEB_SERVICE()
						.replace("http://", "")
						.replace("/wspocket/wsconnectpocket.asmx", "");
			} else if (configuracao.getSELECAO_WEBSERVICE().equals("2")) {
				CaminhoServidor = configuracao
						.getWEB_SERVICE2()
						.replace("http://", "")
						.replace("/wspocket/wsconnectpocket.asmx", "");
			}
		}

		return CaminhoServidor;
	}

	private void EnviarClienteEditado1(String cd_cliente) {

		ComunicaWebService cws = new ComunicaWebService(this,
				BuscarCaminhoServidorServidor(), this.context);
		// The call runs asynchronously, and its result comes back through onTaskCompleted on this
		// object.
		cws.execute("ENVIO_CLIENTE_EDITADO", cd_cliente);

	}

	@Override
	public void onTaskCompleted(RetornoConsultaWS retornoWS) {

		if (retornoWS.Sucesso) {

			if (retornoWS.lstRetornoWS != null) {

				if (retornoWS.lstRetornoWS.size() > 0) {

					// The first returned value is the client code that the server accepted.
					String cd_cliente_edit = ((wsString) retornoWS.lstRetornoWS.get(0)).VALOR;

					// Retorno "--" interrompe o envio dos demais clientes
					if (cd_cliente_edit.equals("--")) {

						// Clearing the map leaves nothing Pendente, so the following
						// ContinuarSincronicacao ends the upload and reports.
						hashClientes.clear();

					} else {

						// This is marked Enviado before ContinuarSincronicacao so its first pass
						// does not turn it into Erro, and the local edit is then deleted. If the
						// server returns a code other than the one sent, the sent code stays
						// Enviando and becomes Erro.
						hashClientes.put(cd_cliente_edit, "Enviado");
						DeleteClienteEdit(cd_cliente_edit);
					}

				} else {

					// An empty reply counts as a failure for whichever client is in flight.
					String cd_cliente_edit;

					Enumeration<String> e = hashClientes.keys();

					while (e.hasMoreElements()) {
						cd_cliente_edit = e.nextElement();

						if (hashClientes.get(cd_cliente_edit).equals(
								"Enviando")) {
							hashClientes.put(cd_cliente_edit, "Erro");
						}

					}

				}

				ContinuarSincronicacao();

			} else {
				// With no reply list the chain stops here: ContinuarSincronicacao is not called,
				// so the remaining Pendente edits are not sent.
				listener.onTaskCompleted(null, false,
						"Não foi possível a comunicação com o servidor");
			}

		} else {
			// The error is forwarded and the upload continues; the next pass marks the in-flight
			// client Erro.
			listener.onTaskCompleted(retornoWS, false, retornoWS.MsgErro);

			ContinuarSincronicacao();

		}

	}

	/**
	 * Updates when an edit with this code and flag "S" already exists, and inserts otherwise.
	 */
	public void GravarClienteEdit(CLIENTES_EDIT cliente_edit) {

		List<CLIENTES_EDIT> lstclientesedit = BuscarTodosClientesEdit(
				cliente_edit.getCODIGO(), "S");

		if (lstclientesedit.size() > 0) {
			UpdateClienteEdit(cliente_edit);

		} else {

			InsertClienteEdit(cliente_edit);

		}
	}

}
