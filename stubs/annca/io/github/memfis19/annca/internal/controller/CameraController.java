// Stand-in for Annca's CameraController (io.github.memfis19:annca), which no registry serves.
package io.github.memfis19.annca.internal.controller;

import java.io.File;

public interface CameraController<CameraId> {

    void onResume();

    void onPause();

    void takePhoto();

    File getOutputFile();
}
