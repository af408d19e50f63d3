/*
 * Reads the device's ANDROID_ID setting and formats it as four hyphen-separated groups of four
 * upper-case characters, so "1a2b" becomes "0000-0000-0000-1A2B". Characters past the sixteenth
 * are dropped. The two overloads differ only in where the ContentResolver comes from.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class DeviceID {
    public String CarregarDeviceID(Activity mActivity) {
        String androidId = Settings.Secure.getString(mActivity.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Left-padding to 16 characters keeps substring(12, 16) in range.
        while (androidId.length() < 16)
            androidId = "0" + androidId;

        androidId = (androidId.substring(0, 4) + "-" + androidId.substring(4, 8) + "-" +
                androidId.substring(8, 12) + "-" + androidId.substring(12, 16)).toUpperCase();

        return androidId;
    }

    public String CarregarDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        while (androidId.length() < 16)
            androidId = "0" + androidId;

        androidId = (androidId.substring(0, 4) + "-" + androidId.substring(4, 8) + "-" +
                androidId.substring(8, 12) + "-" + androidId.substring(12, 16)).toUpperCase();

        return androidId;
    }
}
