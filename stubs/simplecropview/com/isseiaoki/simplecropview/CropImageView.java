// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), which no registry
// serves: an ImageView that shows a bitmap under a crop frame the finger moves and resizes by its
// corner handles, and hands back the part of the bitmap inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final int NONE = -1, MOVE = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The frame, in bitmap pixels. */
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private float handleSize;
    private int touchMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setHandleSizeInDp(14);
    }

    public void setHandleSizeInDp(int handleDp) {
        handleSize = handleDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Shows the bitmap with the frame around all of it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) frame.set(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    /** The part of the bitmap inside the frame, or null with no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int left = clamp(Math.round(frame.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(frame.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(frame.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(frame.bottom), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Bitmap pixels to view pixels. */
    private Matrix toView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    private float scale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF shown = new RectF(frame);
        toView().mapRect(shown);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(shown, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(shown, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float[] corner : corners(shown)) canvas.drawCircle(corner[0], corner[1], handleSize, paint);
    }

    private static float[][] corners(RectF r) {
        return new float[][]{{r.left, r.top}, {r.right, r.top}, {r.left, r.bottom}, {r.right, r.bottom}};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF shown = new RectF(frame);
                toView().mapRect(shown);
                touchMode = NONE;
                float[][] corners = corners(shown);
                for (int i = 0; i < corners.length && touchMode == NONE; i++) {
                    if (Math.hypot(event.getX() - corners[i][0], event.getY() - corners[i][1]) <= handleSize * 2) touchMode = i;
                }
                if (touchMode == NONE && shown.contains(event.getX(), event.getY())) touchMode = MOVE;
                lastX = event.getX();
                lastY = event.getY();
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / scale();
                float dy = (event.getY() - lastY) / scale();
                lastX = event.getX();
                lastY = event.getY();
                drag(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
        }
        return false;
    }

    /** Moves the frame, or the corner held, by (dx, dy) bitmap pixels, keeping it on the bitmap. */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float min = Math.min(Math.min(w, h), 2 * handleSize / scale());
        if (touchMode == MOVE) {
            dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        // A corner moves its two sides on their own, so the frame can take any shape, unlike
        // SimpleCropView, whose crop mode can hold the frame to a set ratio or a square.
        if (touchMode == 0 || touchMode == 2) frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
        else frame.right = Math.min(w, Math.max(frame.left + min, frame.right + dx));
        if (touchMode == 0 || touchMode == 1) frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
        else frame.bottom = Math.min(h, Math.max(frame.top + min, frame.bottom + dy));
    }
}
