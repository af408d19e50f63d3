/*
 * Button that, in each constructor, asks the hosting ActivityEMC to prepare its rounded border in
 * a fixed default color and then sets the custom border drawable as its background.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.R;

public class EMCButton extends Button {

    private ActivityEMC activityEMC;
    /**
     * Field initializers run before the constructor bodies, so this color is already resolved when
     * setBackgroundColorEMC uses it.
     */
    private int DefaultColor = getResources().getColor(R.color.AzulMenuConfiguracao);

    public EMCButton(Context context) {
        super(context, null, android.R.attr.buttonStyle);

        // The cast requires the button to live inside an ActivityEMC; any other Context throws
        // ClassCastException.
        activityEMC = (ActivityEMC)context;

        setBackgroundColorEMC(DefaultColor);
    }

    public EMCButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);

        activityEMC = (ActivityEMC)context;

        setBackgroundColorEMC(DefaultColor);
    }

    public EMCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activityEMC = (ActivityEMC)context;

        setBackgroundColorEMC(DefaultColor);
    }

    private void setBackgroundColorEMC(int color)
    {
        if(activityEMC != null)
        {
            activityEMC.setColorBgBorderRadius(color);

            setBackground(getResources().getDrawable(R.drawable.custom_border_button));
        }
    }
}
