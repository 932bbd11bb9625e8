package com.hy.teshehui.libimgsel.photobrowse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enable() is called, zooms by pinch or double tap, turns with two fingers
 * and pans while zoomed. The gesture transform is drawn on top of the view's own scale type.
 * A single tap still reaches the OnClickListener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix gestureMatrix = new Matrix();
    private final float[] values = new float[9];
    private boolean gesturesEnabled;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private RotateGestureDetector rotateDetector;

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (isZoomed()) {
                    gestureMatrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    reset();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        rotateDetector = new RotateGestureDetector(new RotateListener() {
            @Override
            public void onRotate(float degrees, float focusX, float focusY) {
                gestureMatrix.postRotate(degrees, focusX, focusY);
                invalidate();
            }
        });
    }

    /**
     * Turns the gestures on. Until then the view behaves as a plain ImageView.
     */
    public void enable() {
        gesturesEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) {
            return super.onTouchEvent(event);
        }
        // While zoomed or with two fingers down, a parent pager must not take the drag.
        if (getParent() != null && (event.getPointerCount() > 1 || isZoomed())) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.handleTouch(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isZoomed()) {
            // Back at (or below) the fitted size: drop any turn and offset as well.
            reset();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(gestureMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // Keeps the result between the fitted size and MAX_SCALE times it.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        gestureMatrix.postScale(target / scale, target / scale, focusX, focusY);
        invalidate();
    }

    private boolean isZoomed() {
        // The margin absorbs float drift after zooming back to the fitted size.
        return currentScale() > 1.01f;
    }

    private float currentScale() {
        gestureMatrix.getValues(values);
        // Scale and rotation share the first column: (s cos a, s sin a).
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void reset() {
        gestureMatrix.reset();
        invalidate();
    }
}
