package cn.cyvonor.mm.util;

import android.os.Environment;

import java.io.File;

public class AppUtils {

    /**
     * Makes sure the shared camera folder (DCIM/Camera) exists. Does nothing when external storage
     * is not mounted; a folder that can't be made is left alone.
     */
    public static void createCameraDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
