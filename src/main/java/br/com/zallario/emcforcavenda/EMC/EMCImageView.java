/*
 * ImageView that hands all of its touch handling to a gesture detector, by default one driven by
 * MyGestureListener, which callers can replace.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

public class EMCImageView extends ImageView {
    private static final String TAG = EMCImageView.class.getName();
    private GestureDetectorCompat mDetector;

    public EMCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
    }

    public void setGestureDetectorCompat(GestureDetectorCompat mDetector)
    {
        this.mDetector = mDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value decides whether the view consumes the event; with the
        // default listener, onDown returns true, so the rest of the gesture keeps arriving.
        return mDetector.onTouchEvent(event);
    }
}
