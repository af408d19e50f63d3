/*
 * Holds the Android Context that the business-logic subclasses share, plus a formatter for
 * "yyyy-MM-dd HH:mm:ss" date strings.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import java.text.SimpleDateFormat;

public class BaseClass_BLL {

    protected Context context;
    protected final SimpleDateFormat parseDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public BaseClass_BLL(Context context) {
        this.context = context;
    }

}
