// Stand-in for Annca's Camera2Controller (io.github.memfis19:annca), which no registry serves: the
// same placeholder camera as Camera1Controller, for screens that name cameras by String id.
package io.github.memfis19.annca.internal.controller.impl;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.controller.view.CameraView;

import java.io.File;

public class Camera2Controller implements CameraController<String> {
    private final Camera1Controller camera;

    public Camera2Controller(CameraView cameraView, ConfigurationProvider configurationProvider) {
        camera = new Camera1Controller(cameraView, configurationProvider);
    }

    @Override
    public void onResume() {
        camera.onResume();
    }

    @Override
    public void onPause() {
        camera.onPause();
    }

    @Override
    public void takePhoto() {
        camera.takePhoto();
    }

    @Override
    public File getOutputFile() {
        return camera.getOutputFile();
    }
}
