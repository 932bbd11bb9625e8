/*
 * Loads an image from a network URL or a local file path through the Fresco pipeline into a
 * zoomable PhotoView, using a DraweeHolder to drive the placeholder and the request. setImageUri
 * closes any earlier fetch, starts a decoded-image fetch, installs a placeholder hierarchy and a
 * controller, and then shows the holder's top-level drawable. When the final image arrives, the
 * listener swaps in the underlying static bitmap and keeps a cloned reference to it. The attach,
 * detach and touch overrides forward to the holder so its request starts and releases in step with
 * the view.
 */
package com.hy.teshehui.libimgsel.photobrowse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hy.teshehui.libimgsel.ResourceIds;
import com.hy.teshehui.libimgsel.util.HierarchyFactory;

public class MyPhotoView extends PhotoView {

    /**
     * Created once in initHierarchy; its hierarchy is replaced with a placeholder hierarchy on
     * every setImageUri call.
     */
    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;
    /**
     * Fetch started by the latest setImageUri; it is closed before a new one starts so an earlier
     * request does not keep delivering.
     */
    private DataSource<CloseableReference<CloseableImage>> currentDataSource;
    /**
     * Cloned from the fetch result so that closing the data source's own reference does not
     * release the pixels this view is drawing.
     */
    private CloseableReference<CloseableImage> bitmapReference;

    public MyPhotoView(Context context) {
        this(context, null);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHierarchy();
    }

    /**
     * The null check keeps the holder from being replaced if this runs more than once.
     */
    private void initHierarchy() {
        if (draweeHolder == null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            draweeHolder = DraweeHolder.create(hierarchy, getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        draweeHolder.onDetach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        draweeHolder.onAttach();
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        super.verifyDrawable(dr);
        // Only the holder's top-level drawable counts as this view's own, so invalidations from
        // that drawable redraw the view.
        return dr == draweeHolder.getHierarchy().getTopLevelDrawable();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        draweeHolder.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        draweeHolder.onAttach();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The holder sees the event first; if it consumes it, PhotoView's zoom gestures never get
        // it.
        return draweeHolder.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setImageUri(final String imagePath) {
        ImageRequest request;
        if (imagePath.contains("http://") || imagePath.contains("https://")) {
            // network photo
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imagePath)).build();
        } else {
            // local file
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + imagePath)).build();
        }

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (currentDataSource != null) {
            currentDataSource.close();
        }
        // This second fetch, with this view as caller context, is where handleFinalImage reads the
        // bitmap from.
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(request, MyPhotoView.this);
        currentDataSource = dataSource;

        draweeHolder.setHierarchy(HierarchyFactory.create(getContext(),
                ResourceIds.DrawableIds.image_placeholder, false).build());

        // Passing the old controller lets Fresco reuse it instead of building a new one on each
        // call.
        AbstractDraweeController dc = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeHolder.getController())
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener() {

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        dataSource.close();
                    }

                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    // If the separate fetch has no result yet, getResult returns null and the
                    // holder's drawable stays shown. Only static bitmaps are swapped in; other
                    // image types leave the drawee drawable in place.
                    public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        CloseableReference<CloseableImage> closeable = null;
                        try {
                            closeable = dataSource.getResult();
                            if (closeable != null) {
                                CloseableImage image = closeable.get();
                                if (image != null && (image instanceof CloseableStaticBitmap)) {
                                    CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                                    Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                                    if (bitmap != null) {
                                        // Replacing the drawee drawable with the raw bitmap lets
                                        // PhotoView zoom it directly.
                                        setImageBitmap(bitmap);
                                        setScaleType(ScaleType.FIT_CENTER);
                                        // Releases the bitmap kept from the previous image before
                                        // keeping the clone of this one.
                                        CloseableReference.closeSafely(bitmapReference);
                                        bitmapReference = closeable.clone();
                                    }
                                }
                            }
                        } finally {
                            // Runs on every path, so the only reference left open is the clone
                            // held in bitmapReference.
                            dataSource.close();
                            CloseableReference.closeSafely(closeable);
                        }
                    }

                })
                .build();
        draweeHolder.setController(dc);
        // The placeholder drawn by the holder shows until the final image callback swaps in the
        // bitmap.
        setImageDrawable(draweeHolder.getTopLevelDrawable());
        // Releases the bitmap held for the image shown before this call.
        CloseableReference.closeSafely(bitmapReference);
        bitmapReference = null;
    }

}
