/*
 * CheckBox that carries an extra string value next to its checked state; callers set and read that
 * value, and the constructors only pass their arguments through to CheckBox.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class EMCCheckBox extends CheckBox {

    /**
     * The view never sets this itself; it stays null until setValue is called.
     */
    private String value;

    public EMCCheckBox(Context context) {
        super(context);
    }

    public EMCCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMCCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
