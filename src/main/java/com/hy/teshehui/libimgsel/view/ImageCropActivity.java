/*
 * Crop screen for a single image file. start opens it for a result with the file path. onCreate
 * decodes the image downsampled to fit the GL texture limit, rotates it by its EXIF angle and
 * hands it to CropImageView. Tapping done crops the image, writes it as a JPEG to a new output
 * file, returns that path under OUTPUT_PATH_KEY and finishes. The navigation button finishes
 * without setting a result.
 */
package com.hy.teshehui.libimgsel.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.hy.teshehui.libimgsel.ResourceIds;
import com.hy.teshehui.libimgsel.util.FileUtils;
import com.hy.teshehui.libimgsel.util.IoUtils;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCropActivity extends AppCompatActivity {

    /**
     * Used when the GL texture size query returns 0.
     */
    private static final int DEFAULT_MAX_SIZE = 2048;
    /**
     * Upper cap even when the device reports a larger texture size.
     */
    private static final int MAX_TEXTURE_SIZE = 4096;

    public static final int REQUEST_CODE_CROP = 0x45;
    public static final String OUTPUT_PATH_KEY = "outputPath";
    public static final String EXTRA_PATH_KEY = "extraPath";

    private final Handler handler = new Handler();
    private CropImageView cropImageView;
    private Uri outputUri;
    private Uri inputUri;

    private Toolbar toolbar;
    private TextView doneText;

    /**
     * The result comes back to the caller's onActivityResult with REQUEST_CODE_CROP.
     */
    public static void start(Activity activity, String extraPath) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH_KEY, extraPath);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_image_crop);

        String path = getIntent().getStringExtra(EXTRA_PATH_KEY);
        // The extra must be present; new File(null) throws.
        inputUri = Uri.fromFile(new File(path));
        loadImage();
        setupListeners();
    }

    public void loadImage() {
        toolbar = (Toolbar) findViewById(ResourceIds.ViewIds.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ResourceIds.IconIds.img_back);

        doneText = (TextView)findViewById(ResourceIds.ViewIds.done_text);
        doneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        cropImageView = (CropImageView) findViewById(ResourceIds.ViewIds.cropImageView);
        cropImageView.setHandleSizeInDp(10);

        // EXIF rotation is read from the resolved filesystem path, not from the URI.
        String path = IoUtils.resolvePath(this, getContentResolver(), inputUri);
        int rotation = IoUtils.getExifRotation(path);

        InputStream is = null;
        try {
            // Bounds are decoded first on their own stream, and then a new stream is opened for
            // the real decode.
            int sampleSize = calculateSampleSize(inputUri);
            is = getContentResolver().openInputStream(inputUri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, option);
            // On a failed decode the crop view stays empty.
            if (bitmap == null) return;
            // The modulo maps, for example, 450 to 90.
            Matrix matrix = createRotateMatrix(bitmap, rotation % 360);
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropImageView.setImageBitmap(rotateBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError error){
            error.printStackTrace();
        }finally {
            IoUtils.closeQuietly(is);
        }
    }

    public void setupListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageCropActivity.this.finish();
            }
        });

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new output file is created on every tap.
                outputUri = Uri.fromFile(FileUtils.createOutputFile(ImageCropActivity.this));
                if (cropImageView != null) {
                    Bitmap croppedBitmap = cropImageView.getCroppedBitmap();
                    if (croppedBitmap != null) saveCroppedBitmap(croppedBitmap);
                }
            }
        });
    }

    /**
     * Rotates about the bitmap centre; a null bitmap or zero rotation returns the identity matrix.
     */
    public Matrix createRotateMatrix(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return matrix;
    }

    /**
     * Doubles the sample size until both sides fit. For 6000x4000 with a limit of 4096: 1 fails on
     * width, and 2 gives 3000x2000, so 2 is returned.
     */
    private int calculateSampleSize(Uri sourceUri) throws IOException {
        InputStream is = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            is = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            IoUtils.closeQuietly(is);
        }

        int maxSize = getMaxBitmapSize();
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        while (true) {
            if (height / inSampleSize <= maxSize && width / inSampleSize <= maxSize) {
                break;
            }
            inSampleSize = inSampleSize << 1;
        }
        return inSampleSize;
    }

    private int getMaxBitmapSize() {
        int maxTextureSize = queryMaxTextureSize();
        // A reported 8192 gives 4096; a reported 0 gives 2048.
        return maxTextureSize == 0 ? DEFAULT_MAX_SIZE : Math.min(maxTextureSize, MAX_TEXTURE_SIZE);
    }

    /**
     * If the query writes nothing, the array keeps its initial 0, which getMaxBitmapSize treats as
     * unknown.
     */
    private int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    private void saveCroppedBitmap(final Bitmap bitmap) {
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                // The caller reads the saved file path under OUTPUT_PATH_KEY.
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH_KEY, outputUri.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
        }

        // Recycling is posted so that it runs on a later turn of the message loop, not inside this
        // call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                bitmap.recycle();
            }
        });
        // When outputUri is null or saving fails no result is set, so the caller receives RESULT_CANCELED.
        finish();
    }
}
