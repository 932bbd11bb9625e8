// Stand-in for Annca's AnncaCameraActivity (io.github.memfis19:annca), which no registry serves: a
// camera screen base that makes its controller, lays the preview under the subclass's own content,
// and starts and stops the preview with the screen.
package io.github.memfis19.annca.internal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.controller.view.CameraView;
import io.github.memfis19.annca.internal.utils.Size;

public abstract class AnncaCameraActivity<CameraId> extends Activity
        implements ConfigurationProvider, CameraView {

    private CameraController<CameraId> cameraController;
    private FrameLayout previewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraController = createCameraController(this, this);
        FrameLayout root = new FrameLayout(this);
        previewContainer = new FrameLayout(this);
        FrameLayout userContainer = new FrameLayout(this);
        root.addView(previewContainer, new FrameLayout.LayoutParams(-1, -1));
        root.addView(userContainer, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
        userContainer.addView(getUserContentView(LayoutInflater.from(this), userContainer));
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraController.onResume();
    }

    @Override
    protected void onPause() {
        cameraController.onPause();
        super.onPause();
    }

    public final CameraController<CameraId> getCameraController() {
        return cameraController;
    }

    public abstract CameraController<CameraId> createCameraController(CameraView cameraView,
            ConfigurationProvider configurationProvider);

    protected abstract View getUserContentView(LayoutInflater layoutInflater, ViewGroup parent);

    /** Called with the screen's turn in degrees; the placeholder camera never turns. */
    protected abstract void onScreenRotation(int degrees);

    /** Shows the preview view under the subclass's content. */
    public final void setCameraPreview(View preview, Size previewSize) {
        if (preview == null) return;
        previewContainer.removeAllViews();
        previewContainer.addView(preview, new FrameLayout.LayoutParams(-1, -1));
    }
}
