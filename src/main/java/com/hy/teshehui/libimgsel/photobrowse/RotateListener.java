/*
 * Callback receiving a rotation delta in degrees and its focus point.
 */
package com.hy.teshehui.libimgsel.photobrowse;

interface RotateListener {

    void onRotate(float degrees, float focusX, float focusY);
}
