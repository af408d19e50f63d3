/*
 * Sends device requests to a web service and handles the reply they share. Each public send method
 * gets the server host from the stored configuration and skips a fixed default host. It then loads
 * the device ID and starts a ComunicaWebService task with an operation name and that ID, passing
 * this object as the callback. When the task finishes, onTaskCompleted clears local clients and
 * products if the server blocks access, then reports success or failure to the listener supplied
 * at construction.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.app.Activity;
import android.content.Context;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsBoolean;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.util.ArrayList;
import java.util.List;

public class ComunicacaoService_BLL extends BaseClass_BLL implements ICompletedWebServiceComunicacao {

    /**
     * Receives every outcome of these requests; it may be null, and most paths check for that
     * before calling it.
     */
    IRetornoActivityTarefaCompleta listener;

    ComunicaWebService ws1;
    List<DadosSincronizacao> lstTipoSinc1;

    public ComunicacaoService_BLL(Context context, IRetornoActivityTarefaCompleta listener) {
        super(context);
        this.listener = listener;

        lstTipoSinc1 = new ArrayList();
    }

    /**
     * Returns the host part of the selected service URL. Selection "1" uses WEB_SERVICE and "2"
     * uses WEB_SERVICE2; the scheme prefix and the fixed service path are stripped, so a full
     * endpoint URL becomes just its host. With no configuration, or any other selection, the
     * initial default is kept.
     */
    private String BuscarCaminhoServidorServidor(){
        String enderecoWebService = "localhost";

        Configuracao_BLL confBLL = new Configuracao_BLL(context);
        CONFIGURACAO conf = confBLL.BuscarConfiguracao();

        if(conf != null) {
            if(conf.getSELECAO_WEBSERVICE().equals("1")){
                enderecoWebService = conf.getWEB_SERVICE().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            }
            else if(conf.getSELECAO_WEBSERVICE().equals("2")){
                enderecoWebService = conf.getWEB_SERVICE2().replace("http://","").replace("/wspocket/wsconnectpocket.asmx","");
            }
        }

        return  enderecoWebService;
    }

    /**
     * Entry point for the background service. It only sends the location, and passes no activity
     * because the send methods do not use that argument.
     */
    public void EnviosPeloServico() {
        try {

            EnviarLocalizacaoEquipamento(null);

        } catch (Exception e) {
            listener.onTaskCompleted(null, false, e.toString());
        }
    }

    public void EnviarLocalizacaoEquipamento(Activity activity) {
        try {

            String endereco = BuscarCaminhoServidorServidor();

            // A host equal to the fixed default, compared without regard to case, means no real
            // server is configured, so nothing is sent.
            if (endereco.toUpperCase().equals("WWW.SERVIDOR-PADRAO.EXAMPLE")) {
                return;
            }

            if(endereco != null && !endereco.equals("")) {
                ComunicaWebService ws1 = new ComunicaWebService(this, endereco, context);

                DeviceID id = new DeviceID();
                String numDevice = id.CarregarDeviceID(context);

                // The operation name selects the server-side call, and the reply arrives later in
                // onTaskCompleted.
                ws1.execute("ATUALIZAR_ULTIMA_LOCALIZACAO_EQUIPAMENTO_VENDA", numDevice);
            }

        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskCompleted(null, false, e.toString());
            }
        }
    }

    /**
     * Unlike the other send methods, an exception while preparing this request is not reported to
     * the listener.
     */
    public void EnviarVersaoEquipamento(Activity activity) {
        try {

            String endereco = BuscarCaminhoServidorServidor();

            if(endereco.toUpperCase().equals("WWW.SERVIDOR-PADRAO.EXAMPLE")){
                return;
            }

            if(endereco != null && !endereco.equals("")) {
                ComunicaWebService ws1 = new ComunicaWebService(this, endereco, context);

                DeviceID id = new DeviceID();
                String numDevice = id.CarregarDeviceID(context);

                ws1.execute("ENVIAR_VERSAO_EQUIPAMENTO", numDevice);
            }

        } catch (Exception e) {
        }
    }

    public void VerificaEquipamentoCadastrado1(Activity activity) {
        try {
            String endereco = BuscarCaminhoServidorServidor();

            if(endereco.toUpperCase().equals("WWW.SERVIDOR-PADRAO.EXAMPLE")){
                return;
            }

            if(endereco != null && !endereco.equals("")) {
                ComunicaWebService ws1 = new ComunicaWebService(this, endereco, context);

                DeviceID id = new DeviceID();
                String numDevice = id.CarregarDeviceID(context);

                ws1.execute("GET_VERIFICA_EQUIPAMENTO_CADASTRADO", numDevice);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskCompleted(null, false, e.toString());
            }
        }
    }

    @Override
    public void onTaskCompleted(RetornoConsultaWS result) {

        // On failure with BloquearAcesso set, all local clients and products are deleted before
        // the listener receives the server message and the false flag.
        if (result.Sucesso == false) {
            if (result.BloquearAcesso) {
                Clientes_BLL clienteBLL = new Clientes_BLL(context);
                clienteBLL.DeleteTodosClientes();

                Produto_BLL produtoddsBLL = new Produto_BLL(context);
                produtoddsBLL.DeleteTodosProdutos();
            }

            if (listener != null) {
                String mensagem = result.MsgErro;
                listener.onTaskCompleted(result, result.Sucesso, mensagem);
            }
            return;
        }


        // Success is reported only when the first returned item is a wsBoolean; any other item
        // type produces no callback.
        if (result.lstRetornoWS != null) {
            if (result.lstRetornoWS.get(0) instanceof wsBoolean) {

                if (listener != null) {

                    listener.onTaskCompleted(result, true, "");
                }
            }
        } else {
            // A null result list on a successful call is treated as a communication failure and
            // reported with a null result.
            if (listener != null) {

                String mensagem = "Não foi possível a comunicação com o servidor";
                listener.onTaskCompleted(null, false, mensagem);
            }
        }


    }

}
