/*
 * Forwards a request to delete the local database to DatabaseForcaVenda, built on the context held
 * by the base class.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.DatabaseForcaVenda;

public class DataBase_BLL extends BaseClass_BLL {

    public DataBase_BLL(Context context) {
        super(context);
    }

    public void DeleteBancoDados() {
        DatabaseForcaVenda databaseForcaVenda = new DatabaseForcaVenda(context);
        databaseForcaVenda.DeleteBancoDados();
    }
}
