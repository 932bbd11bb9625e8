// Stand-in for Bither's libjpeg compressor (net.bither.util.NativeUtil): no native code; it
// re-encodes the JPEG with Android's own Bitmap API.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class NativeUtil {
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 60;

    /**
     * Reads the picture at srcPath, scales it down by powers of two until its longer side is at
     * most MAX_SIDE, and writes it as JPEG to dstPath (which may be srcPath). optimize asks the
     * native encoder for Huffman optimisation; Bitmap.compress has no such switch, so it is unused.
     */
    public static void compressBitmap(boolean optimize, String srcPath, String dstPath) {
        byte[] data;
        try (RandomAccessFile in = new RandomAccessFile(srcPath, "r")) {
            data = new byte[(int) in.length()];
            in.readFully(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, jpeg);
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            jpeg.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }
}
