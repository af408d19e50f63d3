package br.com.zallario.emcforcavenda.Interface;

/**
 * Assinatura de métodos para comunicação assincrona com a Activity
 */
public interface ICompletedWebServiceGenceric {

    /**
     * Assinatura de método para retorno de uma tarefa assíncrona para a activity.<br><br>
     *
     * @param resultado Um objeto no formato POJO
     */
    void onTaskCompleted(Object resultado);
}
