package com.hy.teshehui.libimgsel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the picker writes.
 */
public class FileUtils {

    /**
     * A new, not yet written JPEG file in the app's own picture folder (the internal files folder
     * when no external storage is mounted). Names carry the time to the millisecond, e.g.
     * IMG_20180301_101500_123.jpg.
     */
    public static File createOutputFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg");
    }
}
