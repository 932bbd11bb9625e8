// Stand-in for Annca's Camera1Controller (io.github.memfis19:annca), which no registry serves. A
// camera is a device: the preview is a plain dark view, and a photo is a small solid-colour JPEG
// written to the path the screen gives, after which the screen hears onPhotoTaken().
package io.github.memfis19.annca.internal.controller.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.controller.view.CameraView;
import io.github.memfis19.annca.internal.utils.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Camera1Controller implements CameraController<Integer> {
    private final CameraView cameraView;
    private final ConfigurationProvider configurationProvider;
    private File outputFile;

    public Camera1Controller(CameraView cameraView, ConfigurationProvider configurationProvider) {
        this.cameraView = cameraView;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public void onResume() {
        View preview = new View(cameraView.getActivity());
        preview.setBackgroundColor(Color.DKGRAY);
        cameraView.updateCameraPreview(new Size(640, 480), preview);
    }

    @Override
    public void onPause() {
        cameraView.releaseCameraPreview();
    }

    @Override
    public void takePhoto() {
        // Only the file path is read from the provider. Quality, flash mode and camera face, which
        // Annca's controller applies to the device camera, do nothing here.
        String path = configurationProvider.getFilePath(configurationProvider.getMediaAction());
        if (path == null) return;
        File file = new File(path);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("Camera1Controller", "photo not written: " + path, e);
            return;
        } finally {
            picture.recycle();
        }
        outputFile = file;
        cameraView.onPhotoTaken();
    }

    @Override
    public File getOutputFile() {
        return outputFile;
    }
}
