package com.hy.teshehui.libimgsel.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.IOException;

/**
 * Path, EXIF and stream helpers for local images.
 */
public class IoUtils {

    /**
     * The file path behind a file:// uri, a MediaStore content:// uri or a media document uri;
     * null when the uri names no local file.
     */
    public static String resolvePath(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isMediaDocument(context, uri)) {
            // A document id such as "image:42" names row 42 of the images table.
            String docId = DocumentsContract.getDocumentId(uri);
            String id = docId.substring(docId.indexOf(':') + 1);
            return queryData(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        return queryData(resolver, uri, null, null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isMediaDocument(Context context, Uri uri) {
        return DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static String queryData(ContentResolver resolver, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider without a _data column, or one the app may not read.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Clockwise degrees (0, 90, 180 or 270) the EXIF orientation of the JPEG at path asks for.
     * A null path, a file without EXIF or one that can't be read gives 0.
     */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Closes c, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
