package br.com.zallario.emcforcavenda.Interface;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;

/**
 * Interface que define métodos para informação posterior a execução de uma Task
 * para a Activity que a iniciou.<br>
 * Usado principalmene para enviar o resultado a Activity
 */
public interface IRetornoActivityTarefaCompleta {

    /**
     * Método chamado pela task após sua finalização para informar o resultado para a Activity.<br>
     *
     * @param RetornoConsultaWS Um Objeto RetornoConsultaWS
     * @param sucesso           Um Boolean, true caso tudo tenha ocorrido bem, caso contrario false
     * @param mensagem          Uma String, mensagem a ser exibida no momento do retorno
     */
    void onTaskCompleted(RetornoConsultaWS RetornoConsultaWS, Boolean sucesso, String mensagem);
}
