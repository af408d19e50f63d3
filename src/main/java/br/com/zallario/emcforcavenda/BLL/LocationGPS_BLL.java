/*
 * Reads one GPS position for the device and returns it as BigDecimal longitude and latitude. The
 * class registers itself as a location listener only so the GPS provider is requested during the
 * read. Its callbacks do nothing, and the coordinates come from the provider's last known
 * location. The constructor keeps the context in one of three fields by its runtime type, and
 * RetornaPosicao picks a looper based on which field is set. Up to ten attempts are made while no
 * position is found, and an exception produces zero coordinates instead.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import br.com.zallario.emcforcavenda.ENT.LOCATION_EMC;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LocationGPS_BLL implements LocationListener {

    /**
     * The Context constructor sets exactly one of these three fields, and the Activity constructor
     * sets only TelaAtual. RetornaPosicao checks them in this order.
     */
    Activity TelaAtual = null;
    Service ServiceAtual = null;
    Context context = null;

    public LocationGPS_BLL(Context teste) {
        if (teste instanceof Activity) {
            TelaAtual = (Activity) teste;
        } else if (teste instanceof Service) {
            ServiceAtual = (Service) teste;
        } else {
            context = teste;
        }
    }

    public LocationGPS_BLL(Activity ActivityAtual) {
        TelaAtual = ActivityAtual;
    }

    public LOCATION_EMC RetornaPosicao(){
        LOCATION_EMC lc = null;
        int qtdTentativas = 0;

        do {
            qtdTentativas++;

            try {
                LocationManager locationManager;
                // Only the Service path creates this thread, so it is quit after the read only
                // when it was actually started.
                HandlerThread worker = null;
                if (TelaAtual != null) {
                    locationManager = (LocationManager) TelaAtual.getSystemService(Context.LOCATION_SERVICE);

                    // A minimum time and distance of 0 ask for every update. Registering keeps the
                    // GPS provider requested while the last known position is read below.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
                } else if (ServiceAtual != null) {
                    locationManager = (LocationManager) ServiceAtual.getSystemService(Context.LOCATION_SERVICE);

                    // On the Service path, a dedicated HandlerThread supplies the looper for the
                    // listener callbacks. It must be started before getLooper is called.
                    worker = new HandlerThread("EnviosService");
                    worker.start();

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, worker.getLooper());

                } else {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
                }

                // This read runs right after registration, so it returns whatever position is
                // cached, or null. A null result leaves lc unset and triggers another attempt.
                Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Updates are removed on every attempt, so the listener stays registered neither
                // between retries nor after the method returns.
                locationManager.removeUpdates(this);
                if (worker != null) {
                    worker.quit();
                }

                if (loc != null) {
                    lc = new LOCATION_EMC();
                    // Coordinates keep their double precision before the 8-place scale is applied.
                    lc.setLongitude(BigDecimal.valueOf(loc.getLongitude()).setScale(8, RoundingMode.HALF_UP));
                    lc.setLatitude(BigDecimal.valueOf(loc.getLatitude()).setScale(8, RoundingMode.HALF_UP));
                }
            } catch (Exception erro) {
                // Any exception yields a 0,0 position, which also ends the loop. The caller
                // therefore gets a non-null result that carries zero coordinates.
                if (erro.toString() != null) {
                    lc = new LOCATION_EMC();
                    lc.setLongitude(BigDecimal.ZERO);
                    lc.setLatitude(BigDecimal.ZERO);
                }
            }
        } while (lc == null && qtdTentativas < 10);

        // The result is null only when all ten attempts ran without an exception and found no
        // cached position.
        return lc;
    }

    /**
     * All four callbacks are empty, and no listener state is kept.
     */
    @Override
    public void onLocationChanged(Location location) {

    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
