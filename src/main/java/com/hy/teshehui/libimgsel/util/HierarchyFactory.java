package com.hy.teshehui.libimgsel.util;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

/**
 * Builds the Fresco hierarchy the picker's image views share: a placeholder while loading and a
 * short fade-in. Callers may adjust the builder before build().
 */
public class HierarchyFactory {

    private static final int FADE_DURATION = 200;

    /**
     * placeholderRes 0 means no placeholder. centerCrop fills the view (grid thumbnails);
     * otherwise the whole image fits inside it (full-screen browsing).
     */
    public static GenericDraweeHierarchyBuilder create(Context context, int placeholderRes, boolean centerCrop) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(FADE_DURATION)
                .setActualImageScaleType(centerCrop
                        ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.FIT_CENTER);
        if (placeholderRes != 0) {
            builder.setPlaceholderImage(placeholderRes, ScalingUtils.ScaleType.CENTER_INSIDE);
        }
        return builder;
    }
}
