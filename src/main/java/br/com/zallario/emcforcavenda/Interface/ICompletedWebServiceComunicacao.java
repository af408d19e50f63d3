package br.com.zallario.emcforcavenda.Interface;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;

/**
 * Assinatura de métodos para comunicação assincrona com Activity<br>
 * Utilizado para chamar uma webservice e caso o sucesso informe para a activity
 */
public interface ICompletedWebServiceComunicacao {

    /**
     * Assinatura de método para retorno de uma tarefa assíncrona para a activity.<br><br>
     *
     * @param RetornoConsultaWS Um objeto RetornoConsultaWS com o resultado da consulta
     */
    void onTaskCompleted(RetornoConsultaWS RetornoConsultaWS);
}
