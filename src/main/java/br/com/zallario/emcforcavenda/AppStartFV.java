/*
 * Application startup that sets the app locale to Portuguese ("pt") through LocaleHelper, before
 * any activity is created.
 */
package br.com.zallario.emcforcavenda;

import android.app.Application;

import br.com.zallario.emcforcavenda.Locale.LocaleHelper;

public class AppStartFV extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.setLocale(this, "pt");
    }
}
