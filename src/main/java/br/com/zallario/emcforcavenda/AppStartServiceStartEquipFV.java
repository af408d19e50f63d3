package br.com.zallario.emcforcavenda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStartServiceStartEquipFV extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
