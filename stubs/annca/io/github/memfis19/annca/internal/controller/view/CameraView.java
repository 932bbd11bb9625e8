// Stand-in for Annca's CameraView (io.github.memfis19:annca), which no registry serves: what a
// camera controller tells its screen.
package io.github.memfis19.annca.internal.controller.view;

import android.app.Activity;
import android.view.View;

import io.github.memfis19.annca.internal.utils.Size;

public interface CameraView {

    Activity getActivity();

    void updateCameraPreview(Size size, View cameraPreview);

    void updateUiForMediaAction(int mediaAction);

    void updateCameraSwitcher(int numberOfCameras);

    void onPhotoTaken();

    void onVideoRecordStart(int width, int height);

    void onVideoRecordStop();

    void releaseCameraPreview();
}
