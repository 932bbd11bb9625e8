package cn.cyvonor.mm.module.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's camera screen and hands the confirmed photo to a CameraCallback. The host
 * activity must pass its onActivityResult on to onActivityResult here.
 */
public class CameraHelper {

    /**
     * The request code the camera is started with and the callback receives; AuthFragment uploads
     * only this one.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 999;
    /**
     * The camera screens finish with this result code (not RESULT_OK) and ShowPicture's "path".
     */
    private static final int RESULT_PICTURE = 1;

    private final Activity activity;
    private final CameraContract.CameraCallback callback;

    public CameraHelper(Activity activity, CameraContract.CameraCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Starts CustomCamera2Activity where the Camera2 API is fully there, CustomCameraActivity
     * elsewhere. Without the camera (or, below Android 10, storage) permission it asks for it
     * instead; the user taps again once it is granted.
     */
    public void takePicture() {
        List<String> missing = new ArrayList<>();
        missing.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (int i = missing.size() - 1; i >= 0; i--) {
            if (ContextCompat.checkSelfPermission(activity, missing.get(i)) == PackageManager.PERMISSION_GRANTED) {
                missing.remove(i);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]),
                    REQUEST_CODE_TAKE_PICTURE);
            return;
        }
        Class<?> screen = hasCamera2(activity) ? CustomCamera2Activity.class : CustomCameraActivity.class;
        activity.startActivityForResult(new Intent(activity, screen), REQUEST_CODE_TAKE_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_TAKE_PICTURE || resultCode != RESULT_PICTURE || data == null) {
            return;
        }
        String path = data.getStringExtra("path");
        if (path != null) {
            callback.onPictureSaved(path, requestCode);
            callback.uploadImage(path, requestCode);
        }
    }

    /**
     * True on Android 5.0+ when there is a camera and none of them runs Camera2 in LEGACY mode.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasCamera2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                return false;
            }
            for (String id : ids) {
                Integer level = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
