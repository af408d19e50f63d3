/*
 * Business logic for client records: wrappers over Clientes_DAL, helpers that build codes, route
 * strings and e-mail lists, and an upload that sends locally created clients to the server one at
 * a time. EnviarClientesNovos queues each code as Pendente in hashClientes, and
 * ContinuarSincronicacao sends one of them through ComunicaWebService. onTaskCompleted handles the
 * reply by moving the client, its orders, its history and its e-mails from the temporary code to
 * the code the server assigned, then chains the next send. MsgCliente collects notices for clients
 * the server flags, and it is reported once nothing is Pendente. The upload reports through
 * listener, so it needs the two-argument constructor.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsString;
import br.com.zallario.emcforcavenda.DAL.Clientes_DAL;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMAILS_ENVIADOS_CLIENTES;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_TEMP;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class Clientes_BLL extends BaseClass_BLL implements
		ICompletedWebServiceComunicacao {

	IRetornoActivityTarefaCompleta listener;
	String MsgCliente = "";
	/**
	 * Holds the upload status for each local client code: Pendente, then Enviando while in flight,
	 * then Enviado or Erro.
	 */
	Hashtable<String, String> hashClientes;

	public Clientes_BLL(Context context) {
		super(context);
	}

	public Clientes_BLL(Context context,
			IRetornoActivityTarefaCompleta listener) {
		super(context);
		this.listener = listener;
	}

	public void InsertCliente(CLIENTES cliente) {
		new Clientes_DAL(this.context).InsertCliente(cliente);

	}

	public int UpdateCliente(CLIENTES cliente) {
		return UpdateCliente(cliente, null);
	}

	public int UpdateCliente(CLIENTES cliente, String cd_cliente) {
		return new Clientes_DAL(this.context).UpdateCliente(cliente, cd_cliente);

	}

	public void DeleteCliente(String cd_cliente) {
		new Clientes_DAL(this.context).DeleteCliente(cd_cliente);

	}

	public void DeleteTodosClientes() {

		new Clientes_DAL(this.context).DeleteTodosClientes();

	}

	/**
	 * Builds a code from BuscarMenorCodigoCliente. A value shorter than five characters loses any
	 * minus sign, is zero-padded to four digits and gets a leading "-". For example, -3 gives
	 * "-0003" and 12 gives "-0012", while "-1234" is returned unchanged.
	 */
	public String BuscarCodigoProximoCliente() {

		String cd_cliente = String.valueOf(new Clientes_DAL(this.context)
				.BuscarMenorCodigoCliente());

		if (cd_cliente.length() < 5) {

			cd_cliente = cd_cliente.replace("-", "");

			while (cd_cliente.length() < 4) {
				cd_cliente = "0" + cd_cliente;
			}

			cd_cliente = "-" + cd_cliente;

		}

		return cd_cliente;
	}

	public List<String> BuscarCodigosClientesCadastrados() {

		List<CLIENTES> lstClientes = BuscarTodosClientes(null, null);
		List<String> lstCodigosClientesCadastrados = new ArrayList<String>(
				lstClientes.size());

		for (CLIENTES itemCliente : lstClientes) {
			lstCodigosClientesCadastrados.add(itemCliente.getCODIGO());
		}

		return lstCodigosClientesCadastrados;
	}

	public List<CLIENTES> BuscarTodosClientes(String cd_cliente,
			String cd_vendedor_anexo) {

		return BuscarTodosClientes(cd_cliente, cd_vendedor_anexo, false, null);

	}

	public List<CLIENTES> BuscarTodosClientes(String cd_cliente,
			String cd_vendedor_anexo, boolean novo) {

		return BuscarTodosClientes(cd_cliente, cd_vendedor_anexo, novo, null);

	}

	public List<CLIENTES> BuscarTodosClientes(String cd_cliente,
			String cd_vendedor_anexo, boolean novo, String nome) {

		return BuscarTodosClientes(cd_cliente, cd_vendedor_anexo, novo, nome,
				null, null, null, null, null);
	}

	public List<CLIENTES> BuscarTodosClientes(String cd_cliente,
			String cd_vendedor_anexo, boolean novo, String nome, String vip,
			Boolean lembrar_entrega, Boolean varejo, Boolean atacado, Boolean old) {

		return new Clientes_DAL(this.context).BuscarTodosClientes(cd_cliente,
				cd_vendedor_anexo, novo, nome, vip, lembrar_entrega, varejo,
				atacado, old);

	}

	public int RetornaTotalClientes() {

		return new Clientes_DAL(this.context).RetornaTotalClientes();
	}

	/**
	 * Returns the first client matching the code, or null when there is none.
	 */
	public CLIENTES BuscarCliente(String cd_cliente) {

		CLIENTES cliente = null;
		List<CLIENTES> lstClientes = BuscarTodosClientes(cd_cliente, null);

		if (lstClientes.size() > 0) {
			cliente = lstClientes.get(0);
		}

		return cliente;
	}

	/**
	 * Joins the non-empty address, number, city, state and CEP (with hyphens removed) using "+",
	 * then drops the trailing "+". For example, "Rua A", "10", "", "SP", "01000-000" gives "Rua
	 * A+10+SP+01000000". An unknown client gives "".
	 */
	public String RetornaEnderecoClienteMaps(String cd_cliente) {

		CLIENTES cliente = BuscarCliente(cd_cliente);
		String rota = "";
		if (cliente != null) {

			if (!cliente.getENDERECO().equals("")) {
				rota += cliente.getENDERECO() + "+";
			}

			if (!cliente.getNUMERO1().equals("")) {
				rota += cliente.getNUMERO1() + "+";
			}

			if (!cliente.getCIDADE().equals("")) {
				rota += cliente.getCIDADE() + "+";
			}

			if (!cliente.getESTADO().equals("")) {
				rota += cliente.getESTADO() + "+";
			}

			if (!cliente.getCEP().equals("")) {
				rota += cliente.getCEP().replace("-", "") + "+";
			}

			if (!rota.equals("")) {
				rota = rota.substring(0, rota.length() - 1);
			}
		}

		return rota;
	}

	/**
	 * The client's own e-mail, when non-empty, comes first; addresses from previously sent e-mails
	 * follow, skipping any already listed.
	 */
	public List<String> BuscarEmailClientes(String cd_cliente) {

		List<String> lstEmails = new ArrayList<String>();
		CLIENTES cliente = BuscarCliente(cd_cliente);

		if (cliente != null) {
			if (cliente.getEMAIL() != null) {
				if (!cliente.getEMAIL().equals("")) {

					lstEmails.add(cliente.getEMAIL());

				}
			}

		}

		List<EMAILS_ENVIADOS_CLIENTES> lstEmailsEnviadosClientes = new EmailEnviadoClientes_BLL(
				this.context).BuscarTodosEmailCliente(cd_cliente);
		for (EMAILS_ENVIADOS_CLIENTES emails_enviados_clientes : lstEmailsEnviadosClientes) {
			if (!lstEmails.contains(emails_enviados_clientes.getEMAIL())) {
				lstEmails.add(emails_enviados_clientes.getEMAIL());
			}
		}

		return lstEmails;
	}

	/**
	 * The query passes "S" as its fourth (nome) argument, and each returned code is queued as
	 * Pendente; listener is null under the one-argument constructor.
	 */
	public void EnviarClientesNovos() {

		hashClientes = new Hashtable<String, String>();

		List<CLIENTES> lstClientes = BuscarTodosClientes(null, null, false,
				"S");
		for (CLIENTES cliente : lstClientes) {

			hashClientes.put(cliente.getCODIGO(), "Pendente");

		}

		ContinuarSincronicacao();

	}

	/**
	 * First marks anything still Enviando as Erro, since a success sets Enviado before it gets
	 * here. It then sends the first Pendente found and returns, in Hashtable enumeration order
	 * rather than query order. With nothing Pendente, it reports MsgCliente.
	 */
	private void ContinuarSincronicacao() {

		String cd_cliente;

		Enumeration<String> e = hashClientes.keys();

		while (e.hasMoreElements()) {
			cd_cliente = e.nextElement();

			if (hashClientes.get(cd_cliente).equals("Enviando")) {
				hashClientes.put(cd_cliente, "Erro");
			}

		}

		e = hashClientes.keys();

		while (e.hasMoreElements()) {
			cd_cliente = e.nextElement();

			if (hashClientes.get(cd_cliente).equals("Pendente")) {

				hashClientes.put(cd_cliente, "Enviando");

				listener.onTaskCompleted(null, false, "Enviando cliente "
						+ cd_cliente);

				EnviarClienteNovo(cd_cliente);

				return;
			}
		}

		listener.onTaskCompleted(null, false, MsgCliente);
	}

	/**
	 * Strips the scheme and the service path from the URL chosen by SELECAO_WEBSERVICE ("1" or
	 * "2"); otherwise the result stays "localhost".
	 */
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

	private void EnviarClienteNovo(String cd_cliente) {

		ComunicaWebService cws = new ComunicaWebService(this,
				BuscarCaminhoServidorServidor(), this.context);
		// The reply arrives asynchronously in onTaskCompleted on this object.
		cws.execute("SET_NOVO_CLIENTE", cd_cliente);

	}

	@Override
	public void onTaskCompleted(RetornoConsultaWS retornoWS) {

		if (retornoWS.Sucesso) {

			if (retornoWS.lstRetornoWS != null) {

				if (retornoWS.lstRetornoWS.size() > 0) {

					// A non-empty reply is read as five wsString values in fixed positions: new
					// code, sent flag, responsible seller, old code and temporary code. A reply
					// with fewer than five entries throws here.
					String cd_cliente = ((wsString) retornoWS.lstRetornoWS.get(0)).VALOR;
					String flg_enviado = ((wsString) retornoWS.lstRetornoWS.get(1)).VALOR;
					String vendedor_responsavel = ((wsString) retornoWS.lstRetornoWS.get(2)).VALOR;
					String cd_cliente_old = ((wsString) retornoWS.lstRetornoWS.get(3)).VALOR;
					String cd_cliente_temp = ((wsString) retornoWS.lstRetornoWS.get(4)).VALOR;

					// The client is read under its temporary code before anything is renamed,
					// because the temporary row is deleted further down.
					CLIENTES cliente = BuscarCliente(cd_cliente_temp);
					if (cliente != null) {
						cliente.setFLG_TMP("N");
						cliente.setCODIGO(cd_cliente);
					}

					// Passar todos os pedidos efetuados para o cliente para o
					// novo código
					Pedido_BLL pedido_bll = new Pedido_BLL(this.context);
					// Orders and temporary orders found under the temporary code are rewritten to
					// the server code, with one update per record.
					List<PEDIDO> lstPedido = pedido_bll.BuscarPedidos(null, null, null, null, cd_cliente_temp, null, null);
	
					PEDIDO pedido_aux;
					for(int x = 0; x < lstPedido.size(); x++){
						pedido_aux = lstPedido.get(x);
						pedido_aux.setCLIENTE(cd_cliente);
						
						pedido_bll.UpdatePedido(pedido_aux);
						
					}


					PedidoTemp_BLL pedidotemp_bll = new PedidoTemp_BLL(this.context);
					List<PEDIDO_TEMP> lstPedidoTemp = pedidotemp_bll.BuscarPedidosTemp(null, null, null, cd_cliente_temp);
					
					PEDIDO_TEMP pedidotemp_aux;
					for(int x = 0; x < lstPedidoTemp.size(); x++){
						pedidotemp_aux = lstPedidoTemp.get(x);
						pedidotemp_aux.setCLIENTE(cd_cliente);
						
						pedidotemp_bll.UpdatePedidoTemp(pedidotemp_aux);
						
					}

					// The temporary row is replaced by deleting it and inserting the object, which
					// now carries the new code and FLG_TMP "N".
					if (cliente != null) {
						DeleteCliente(cd_cliente_temp);
						InsertCliente(cliente);
					}
					
					// Modificar o codigo nas tabelas
					HistoricoPedidos_BLL historicopedidos_bll = new HistoricoPedidos_BLL(this.context);
					
					// Order history and sent e-mail records get the same rename from the temporary
					// code to the new one.
					historicopedidos_bll.UpdateHistoricoPedidosCliente(cd_cliente, cd_cliente_temp);
					
					EmailEnviadoClientes_BLL emailenviadoclientes_bll = new EmailEnviadoClientes_BLL(this.context);
					List<EMAILS_ENVIADOS_CLIENTES> lstEmailEnviadosClientes = emailenviadoclientes_bll.BuscarTodosEmailCliente(cd_cliente_temp);
					
					for(EMAILS_ENVIADOS_CLIENTES emails_enviados_clientes: lstEmailEnviadosClientes){
						
						emailenviadoclientes_bll.UpdateEmailCliente(emails_enviados_clientes, cd_cliente);

					}

					// With flag "S", the notice header is added once, then one line per client,
					// such as "123 - NOME | Vendedor Resp.: 7".
					if (flg_enviado.equals("S")) {

						if (MsgCliente == null || MsgCliente.equals("")) {
							MsgCliente = "Cliente(s) cadastrado na Central de Pedidos, não pertencendo a sua relação de clientes. Estes serão removidos: \n";
						}

						if (cliente != null) {

							MsgCliente += cd_cliente + " - " + cliente.getNOME() + " | Vendedor Resp.: " + vendedor_responsavel + "\n";
						} else {
							MsgCliente += cd_cliente + " -  | Vendedor Resp.: " + vendedor_responsavel + "\n";
						}

						CONFIGURACAO config = new Configuracao_BLL(this.context).BuscarConfiguracao();

						// The client just inserted is removed again only when FLG_TODOS_CLIENTES
						// is "N"; its orders keep the new code.
						if (config.getFLG_TODOS_CLIENTES().equals("N")) {
							DeleteCliente(cd_cliente);
						}

					}

					// The entry is keyed by the temporary code, because that is what
					// EnviarClientesNovos queued. Marking it here, before ContinuarSincronicacao,
					// keeps it from becoming Erro.
					hashClientes.put(cd_cliente_temp, "Enviado");

				} else {

					// An empty reply marks the in-flight client Erro.
					String cd_cliente;

					Enumeration<String> e = hashClientes.keys();

					while (e.hasMoreElements()) {
						cd_cliente = e.nextElement();

						if (hashClientes.get(cd_cliente).equals("Enviando")) {
							hashClientes.put(cd_cliente, "Erro");
						}

					}

				}

				ContinuarSincronicacao();

			} else {
				// Without a reply list the chain stops, and the remaining Pendente clients are not
				// sent.
				listener.onTaskCompleted(null, false,
						"Não foi possível a comunicação com o servidor");
			}

		} else {
			// The error is forwarded and the upload moves on; the in-flight client becomes Erro in
			// the next pass.
			listener.onTaskCompleted(retornoWS, false, retornoWS.MsgErro);

			ContinuarSincronicacao();

		}

	}
}
