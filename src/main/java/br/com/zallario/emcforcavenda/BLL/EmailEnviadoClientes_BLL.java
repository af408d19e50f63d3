/*
 * Thin business layer over EmailEnviadoClientes_DAL for records of e-mails sent to clients. Each
 * method builds a fresh DAL on the stored context and passes its arguments through unchanged,
 * adding no checks or logic of its own.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.EmailEnviadoClientes_DAL;
import br.com.zallario.emcforcavenda.ENT.EMAILS_ENVIADOS_CLIENTES;

import java.util.List;

public class EmailEnviadoClientes_BLL extends BaseClass_BLL {

    public EmailEnviadoClientes_BLL(Context context) {
        super(context);
    }

    public void InsertEmailCliente(EMAILS_ENVIADOS_CLIENTES emailsEnviadosClientes) {
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        emailEnviadoClientes_DAL.InsertEmailCliente(emailsEnviadosClientes);
    }

    /**
     * campoWere is handed to the DAL as the filter, and whatever int the DAL reports is returned
     * as is.
     */
    public int UpdateEmailCliente(EMAILS_ENVIADOS_CLIENTES emailsEnviadosClientes,String campoWere){
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        return emailEnviadoClientes_DAL.UpdateEmailCliente(emailsEnviadosClientes,campoWere);
    }

    public void DeleteEmailCliente(int ID) {
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        emailEnviadoClientes_DAL.DeleteEmailCliente(ID);
    }

    /**
     * Deletes by client identifier, given as a string, rather than by record ID as
     * DeleteEmailCliente does.
     */
    public void DeleteEmailClientePorCliente(String idCliente) {
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        emailEnviadoClientes_DAL.DeleteEmailClientePorCliente(idCliente);
    }


    /**
     * Removes every record, with no filter applied.
     */
    public void DeleteEmailClienteTodos() {
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        emailEnviadoClientes_DAL.DeleteEmailClienteTodos();
    }

    /**
     * campoWhere goes to the DAL unchanged as the query filter.
     */
    public List<EMAILS_ENVIADOS_CLIENTES> BuscarTodosEmailCliente(String campoWhere) {
        EmailEnviadoClientes_DAL emailEnviadoClientes_DAL = new EmailEnviadoClientes_DAL(context);
        return emailEnviadoClientes_DAL.BuscarTodosEmailCliente(campoWhere);
    }

}
