/*
 * Turns two-finger movement into rotation angles. When a pointer goes down or up with two pointers
 * present, the slope of the line between the first two pointers is recorded. On each move, the
 * change in that line's angle is sent to the listener together with the midpoint of the two
 * pointers as the focus.
 */
package com.hy.teshehui.libimgsel.photobrowse;

import android.view.MotionEvent;

public class RotateGestureDetector {

    /**
     * maximum angle to trigger rotation
     */
    private  static final int MAX_ANGLE = 120;
    /**
     * Slopes of the line through pointers 0 and 1, from the current and the previous event.
     */
    private float currSlope, prevSlope;
    /**
     * Pointer coordinates from the last computeSlope call, used for the focus midpoint.
     */
    private float x0, x1, y0, y1;
    private RotateListener listener;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            // multi touch is down and slope will be caculated
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    prevSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currSlope = computeSlope(event);
                    // A slope going from 0 to 1 gives 45 - 0 = 45 degrees; atan keeps each angle
                    // within ±90, so the difference stays within ±180.
                    double degrees = Math.toDegrees(Math.atan(currSlope)) - Math.toDegrees(Math.atan(prevSlope));
                    // Larger jumps are not reported, but prevSlope still moves on so the next move
                    // is measured from here.
                    if (Math.abs(degrees) <= MAX_ANGLE) {
                        listener.onRotate((float) degrees, (x1 + x0) / 2, (y1 + y0) / 2);
                    }
                    prevSlope = currSlope;
                }
                break;
        }
    }

    private float computeSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        // A vertical line divides by zero and gives infinity, which atan turns into 90 degrees.
        return (y1 - y0) / (x1 - x0);
    }
}
