/*
 * Gesture listener that claims down and double-tap events by returning true, so a detector using
 * it consumes them.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent event) {
        return true ;
    }

    @Override
    public boolean onDoubleTap (MotionEvent e) {
        return true;
    }
}
