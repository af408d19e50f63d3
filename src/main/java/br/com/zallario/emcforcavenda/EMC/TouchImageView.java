package br.com.zallario.emcforcavenda.EMC;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits the image to the view, zooms it with two fingers (1x to 4x) and pans it with
 * one finger, through the image Matrix.
 */
public class TouchImageView extends ImageView {
    private static final float ESCALA_MINIMA = 1f;
    private static final float ESCALA_MAXIMA = 4f;

    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private final PointF ultimoToque = new PointF();
    private float escala = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float novaEscala = Math.max(ESCALA_MINIMA, Math.min(escala * detector.getScaleFactor(), ESCALA_MAXIMA));
                float fator = novaEscala / escala;
                escala = novaEscala;
                matrix.postScale(fator, fator, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        AjustarImagem();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        AjustarImagem();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AjustarImagem();
    }

    /**
     * Centres the image and fits it inside the view, at zoom 1x.
     */
    private void AjustarImagem() {
        // setImageDrawable runs from ImageView's constructor, before matrix exists.
        if (matrix == null)
            return;

        Drawable drawable = getDrawable();
        matrix.reset();
        escala = 1f;
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ultimoToque.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // continua o arraste a partir do dedo que ficou na tela
                int restante = event.getActionIndex() == 0 ? 1 : 0;
                ultimoToque.set(event.getX(restante), event.getY(restante));
                break;

            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - ultimoToque.x, event.getY() - ultimoToque.y);
                    setImageMatrix(matrix);
                    ultimoToque.set(event.getX(), event.getY());
                }
                break;
        }

        return true;
    }
}
