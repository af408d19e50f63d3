/*
 * Receives a broadcast and, whatever the intent's action, starts EnviosServiceFV as a started
 * service using the receiving context.
 */
package br.com.zallario.emcforcavenda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.zallario.emcforcavenda.BLL.EnviosServiceFV;

public class AppStartServiceStartEquipFV extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, EnviosServiceFV.class));
    }
}
