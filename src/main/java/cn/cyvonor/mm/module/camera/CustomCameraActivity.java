/*
 * A photo-only camera screen on the Annca AnncaCameraActivity base, typed by Integer and backed by
 * a Camera1Controller. Fixed configuration comes from the getter overrides. A custom layout adds a
 * front or reverse hint image and a shutter button wired to takePhoto. onPhotoTaken opens
 * ShowPicture with the captured file's path. A confirming RESULT_OK from ShowPicture is forwarded
 * to the caller with result code 1, and the activity then finishes.
 */
package cn.cyvonor.mm.module.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.util.SpUtils;

import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.ui.AnncaCameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomCameraActivity extends AnncaCameraActivity<Integer> {

    private static final String TAG = CustomCameraActivity.class.getSimpleName();
    private static final int FLASH_MODE = 3;
    private static final int REQUEST_CODE = 404;
    private static final int IMAGE_TYPE = 101;
    private static final int MEDIA_QUALITY = 13;
    public static final String EXTRA_IS_FRONT = "isFront";

    private Button takePhotoButton;

    /**
     * Constructed with the activity on the main thread, so its posted runnables run on the UI
     * thread and may touch the button.
     */
    private Handler handler = new Handler();

    @Override
    protected View getUserContentView(LayoutInflater inflater, ViewGroup parent) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.camera_custom_layout, parent, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_center_tips);
        Intent intent = getIntent();
        // Without an isFront extra, getBooleanExtra returns false and the reverse-side hint image
        // is chosen.
        if (intent != null) {
            if (intent.getBooleanExtra(EXTRA_IS_FRONT, false)) {
                imageView.setImageResource(R.drawable.img_camera_front_tips);
            } else {
                imageView.setImageResource(R.drawable.img_camera_reverse_tips);
            }
        }
        takePhotoButton = (Button) layout.findViewById(R.id.take_photo);
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored for 1000 ms after each shot so a quick double tap triggers
                // one takePhoto; re-enabling depends only on the delay, not on the capture
                // finishing.
                takePhotoButton.setClickable(false);
                getCameraController().takePhoto();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takePhotoButton.setClickable(true);
                    }
                }, 1000);
            }
        });
        return layout;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public int getMediaAction() {
        return IMAGE_TYPE;
    }

    @Override
    public int getMediaQuality() {
        return MEDIA_QUALITY;
    }

    @Override
    public int getVideoDuration() {
        return 1000;
    }

    @Override
    public long getVideoFileSize() {
        // Equals 5,242,880 bytes.
        return 5 * 1024 * 1024;
    }

    @Override
    public int getMinimumVideoDuration() {
        return 1000;
    }

    @Override
    public int getFlashMode() {
        return FLASH_MODE;
    }

    @Override
    public int getCameraFace() {
        return 1;
    }

    @Override
    public String getFilePath(int contentType) {
        // The output folder is the package name under the public Pictures directory; it is made
        // with mkdirs when absent, and a failed mkdirs returns null instead of a path.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getApplicationContext().getPackageName());

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Failed to create directory.");
                return null;
            }
        }
        // The stored userId defaults to 0, so a missing id still yields a name such as
        // IMG_0_<timestamp>.jpg.
        int userId = SpUtils.getInt(getApplicationContext(), "userId", 0);
        // Seconds are the finest unit, so two photo paths requested in the same second for one
        // user are identical.
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        File outputFile;
        // 101: photo, 100: video
        if (contentType == IMAGE_TYPE) {
            outputFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + userId + "_" + timeStamp + ".jpg");
        } else if (contentType == 100) {
            // Video file names omit the user id.
            outputFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            // Types other than 101 and 100 get no path.
            return null;
        }

        return outputFile.getAbsolutePath();
    }

    @Override
    public int getMediaResultBehaviour() {
        return 1;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateCameraPreview(io.github.memfis19.annca.internal.utils.Size preview, View previewView) {
        // The argument order is view then size, swapped from this method's parameters.
        setCameraPreview(previewView, preview);
    }

    @Override
    public void updateUiForMediaAction(int durationInSeconds) {

    }

    @Override
    public void updateCameraSwitcher(int durationInSeconds) {

    }

    @Override
    public void onPhotoTaken() {
        Intent intent = new Intent(this, ShowPicture.class);
        // The path is read back from the controller's output file and sent under "filePath"; 1001
        // ties this launch to the check in onActivityResult.
        intent.putExtra("filePath", getCameraController().getOutputFile().toString());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onVideoRecordStart(int errorCode, int m2) {

    }

    @Override
    public void onVideoRecordStop() {

    }

    @Override
    public void releaseCameraPreview() {

    }

    @Override
    public CameraController<Integer> createCameraController(io.github.memfis19.annca.internal.controller.view.CameraView params,
            io.github.memfis19.annca.internal.configuration.ConfigurationProvider cameraConfiguration) {
        // Uses the Camera1 controller, matching the Integer type parameter of this activity.
        return new io.github.memfis19.annca.internal.controller.impl.Camera1Controller(params, cameraConfiguration);
    }

    @Override
    protected void onScreenRotation(int result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed preview closes the camera; cancelling returns to it for a retake, and
        // success reports result code 1 with ShowPicture's data.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(1, data);
            finish();
        }
    }

}
