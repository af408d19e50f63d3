/*
 * Fragment that lists pending orders and, when its button is pressed, sends them to the server,
 * first syncing new or edited clients if any exist. The click stores the callback, shows a wait
 * screen and runs VerificaServidorTask on the thread pool. The task checks connectivity in the
 * background; its onPostExecute then shows an alert, starts a client sync with PedidosEnviados set
 * to false, or sends the orders directly. Each completion from the BLL classes comes back through
 * onTaskCompleted, which sends the orders once after a client sync, gathers errors in sbMsgErro,
 * refreshes the list and shows a summary alert. The boolean fields and sbMsgErro hold the state
 * shared across these callbacks.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoAdapterListView;
import br.com.zallario.emcforcavenda.BLL.ClientesEdit_BLL;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.util.ArrayList;
import java.util.List;

public class TelaComunicacaoEnviarPedidosFragment extends FragmentEMC implements IRetornoActivityTarefaCompleta {


    boolean SincronizarClientesNovos = false;
    boolean SincronizarClientesEditados = false;
    /**
     * False means a client sync is under way and the orders have not been sent yet. The next
     * successful callback sets it back to true and sends the orders, so they go out once.
     */
    boolean PedidosEnviados = true;
    /**
     * Once an error summary has been shown in a round, this suppresses the later success text. It
     * is reset at the start of each round in onPostExecute.
     */
    boolean mensagemErroExibida = false;
    IRetornoActivityTarefaCompleta _retornoActivityTarefaCompleta;
    VerificaServidorTask taskVS = null;
    StringBuilder sbMsgErro = new StringBuilder();
    /**
     * Status filter used both for the listed orders and for the orders sent.
     */
    private String situacaoPedido = PEDIDO.SituacaoPedido.PENDENTE;
    View view;
    Activity ActivityPrincipal;
    List<PEDIDO> lstPedidos;
    private PedidoAdapterListView adapterListView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tela_comunicacao_enviar_pedidos, container, false);
        ActivityPrincipal = getActivity();

        listView = (ListView) view.findViewById(R.id.lstPedidos);

        VerificaClienteNovos();

        AddEventListener(this);
        PopulaPesquisa();

        return view;

    }

    private void VerificaClienteNovos(){
        Clientes_BLL clientes_bll = new Clientes_BLL(ActivityPrincipal.getBaseContext());
        // True when the query with these filters returns at least one client.
        SincronizarClientesNovos = clientes_bll.BuscarTodosClientes(null, null, false, "S").size() > 0;
    }

    private void VerificaClienteEditado(){
        ClientesEdit_BLL clientesEdit_bll = new ClientesEdit_BLL(ActivityPrincipal.getBaseContext());
        SincronizarClientesEditados = clientesEdit_bll.BuscarTodosClientesEdit(null, "S").size() > 0;
    }


    public void AddEventListener(final TelaComunicacaoEnviarPedidosFragment retornoActivityTarefaCompleta) {
        final Button btnEnviarPedidos = (Button) view.findViewById(R.id.btnEnviarPedido);
        btnEnviarPedidos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Kept because the client BLLs created later in onPostExecute need a callback to
                // report back to this fragment.
                _retornoActivityTarefaCompleta = retornoActivityTarefaCompleta;

                ExibirTelaAguarde("Conectando ao servidor");

                taskVS = null;
                taskVS = new VerificaServidorTask();
                // The thread pool executor keeps the check from queueing behind other AsyncTasks
                // on the default serial executor.
                taskVS.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    private boolean isOnlineInternet() {
        // Built here only to run the connectivity check; only the first flag is true.
        Comunicacao_BLL comunicacao_bll = new Comunicacao_BLL(ActivityPrincipal.getBaseContext(), this, true, false, false, false, false, false, false, false, false, false, false, false, false);
        return comunicacao_bll.isOnlineInternet();
    }

    private void EnviarPedidos() {
        Pedido_BLL pedido_bll = new Pedido_BLL(ActivityPrincipal.getBaseContext(), this);
        List<PEDIDO> lstPedidos = pedido_bll.BuscarPedidos(null, null, null, situacaoPedido, null, "S", null);

        List<String> lstIds = new ArrayList<String>();
        // add(0, ...) prepends, so the ids end up in reverse query order: orders A, B, C are sent
        // as C, B, A.
        for (final PEDIDO pedido : lstPedidos) {
            //Somente adiciona na lista caso não seja pedido de cliente editado ou novo, pois nesse caso somente após a sincronização do cliente deve ser enviado os pedidos.
            if(!pedido.getCLIENTE().contains("-"))
                lstIds.add(0, pedido.getNUMERO());
        }

        // Resetting the buffer here means only this send's errors are reported.
        sbMsgErro = new StringBuilder();

        pedido_bll.EnviarPedidos(lstIds);
    }

    private void PopulaPesquisa() {
        Pedido_BLL pedido_bll = new Pedido_BLL(ActivityPrincipal.getBaseContext());
        // The list uses the shorter query overload. The "no records" label shows only when the
        // list is empty.
        lstPedidos = pedido_bll.BuscarPedidos(null, null, null, situacaoPedido);

        TextView lblEnviarPedNenhumRegistro = (TextView) view.findViewById(R.id.lblEnviarPedNenhumRegistro);
        lblEnviarPedNenhumRegistro.setVisibility(lstPedidos.size() > 0 ? View.GONE : View.VISIBLE);

        CriarListView();
    }

    private void CriarListView() {
        Configuracao_BLL config_bll = new Configuracao_BLL(ActivityPrincipal.getBaseContext());
        PedidoAdapterListView adapter = new PedidoAdapterListView(ActivityPrincipal.getBaseContext(), lstPedidos, config_bll.BuscarConfiguracao().getCODIGO_VENDEDOR(), (ActivityEMC) getActivity());
        adapterListView = adapter;
        listView.setAdapter(adapter);

        // A zero (transparent) cache color hint lets the list background show through while
        // scrolling.
        listView.setCacheColorHint(0);
    }


    @Override
    public void onTaskCompleted(RetornoConsultaWS retorno, Boolean Sucesso, String Msg) {
        Button btnEnviarPedido = (Button) view.findViewById(R.id.btnEnviarPedido);
        btnEnviarPedido.setEnabled(true);

        // A failed service result ends the round: PedidosEnviados becomes true so no order send
        // follows, and Sucesso is forced true so the summary branch below reports the error.
        if(retorno != null && !retorno.Sucesso) {
            PedidosEnviados = true;
            Sucesso = true;
        }

        // A message on failure only updates the wait screen text. Otherwise, a pending send runs
        // now: after new clients sync, the flag is false, so it is set true and EnviarPedidos
        // runs, and that send's own completion returns here without sending again.
        if (Msg != null && !Msg.equals("") && !Sucesso) {
            ExibirTelaAguarde(Msg);
        } else {
            if (!PedidosEnviados) {
                PedidosEnviados = true;
                EnviarPedidos();
            }
        }

        if(retorno != null && !retorno.Sucesso) {
            sbMsgErro.append(retorno.MsgErro + "\n");
        }

        if(Sucesso){
            PopulaPesquisa();
            OcultarTelaAguarde();

            String msg = "";
            // The error list wins; without errors, the success text appears only if no error was
            // shown earlier in the round. If neither applies, msg stays empty and no alert is
            // shown.
            if (sbMsgErro.length() > 0) {
                mensagemErroExibida = true;
                msg = "Ocorreram problemas ao sincronizar os pedidos:\n\n" + sbMsgErro.toString();
            } else {
                if (!mensagemErroExibida)
                    msg = "Os pedidos foram sincronizados com sucesso.";
            }

            if (!msg.equals("")) {
                // When the result asks to open the store, the alert shows the service message, and
                // its button opens this app's store page through a market: link, falling back to
                // the web page if no app handles that link.
                if (retorno != null && retorno.AbrirLoja) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String appPackageName = getActivity().getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    };

                    MensagemAlerta(retorno.MsgErro, listener);
                } else {
                    MensagemAlerta(msg);
                }
            }

            // Cleared after each summary so errors are not repeated.
            sbMsgErro = new StringBuilder();

        }
    }

    private class VerificaServidorTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread because the check may use the network.
            return isOnlineInternet() ? "S" : "N";
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            OcultarTelaAguarde();
            if (result.equals("N")) {
                MensagemAlerta("Não foi possível estabelecer comunicação com o servidor.");
            } else {
                mensagemErroExibida = false;
                ExibirTelaAguarde("Sistema Sincronizando Pedidos...");

                VerificaClienteNovos();
                VerificaClienteEditado();

                // Only one kind of client sync runs per round, and new clients come first; if
                // edited clients also exist, they are not sent in this round.
                if (SincronizarClientesNovos) {
                    PedidosEnviados = false;

                    Clientes_BLL clientes_bll = new Clientes_BLL(ActivityPrincipal.getBaseContext(), _retornoActivityTarefaCompleta);
                    clientes_bll.EnviarClientesNovos();
                    SincronizarClientesNovos = false;
                } else if (SincronizarClientesEditados) {
                    PedidosEnviados = false;

                    ClientesEdit_BLL clientesEdit_bll = new ClientesEdit_BLL(ActivityPrincipal.getBaseContext(), _retornoActivityTarefaCompleta);
                    clientesEdit_bll.EnviarClientesEditados();
                    SincronizarClientesEditados = false;
                } else
                    EnviarPedidos();
            }
        }
    }
}
