/*
 * Android service that, on its first start in the process, sends the equipment version and starts
 * a round of sends through ComunicacaoService_BLL with itself as callback. Each finished round
 * that reports success or a message schedules the next round, so sends repeat while rounds keep
 * reporting.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

public class EnviosServiceFV extends Service implements IRetornoActivityTarefaCompleta {
    /**
     * Static and never reset here, so later start commands in the same process skip the startup
     * calls.
     */
    private static boolean isThreadRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isThreadRunning) {
            isThreadRunning = true;
            new ComunicacaoService_BLL(this, null).EnviarVersaoEquipamento(null);
            new ComunicacaoService_BLL(this, this).EnviosPeloServico();
        }

        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskCompleted(RetornoConsultaWS resultConsultaWS, Boolean statusRet, String msgRet) {

        // 300000 ms is five minutes; with statusRet false and an empty message, no further round
        // is scheduled.
        if (!msgRet.equals("") || statusRet) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ComunicacaoService_BLL(EnviosServiceFV.this, EnviosServiceFV.this).EnviosPeloServico();
                }
            }, 300000);
        }
    }
}
