package com.hy.teshehui.libimgsel;

import cn.cyvonor.app.R;

/**
 * The image library reaches its layouts, views and pictures through these names; each maps onto
 * the app's own resource of the same name.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int activity_photo_view_pager = R.layout.activity_photo_view_pager;
        public static final int activity_image_crop = R.layout.activity_image_crop;
    }

    public static final class ViewIds {
        public static final int index_page_tv = R.id.index_page_tv;
        public static final int pager = R.id.pager;
        public static final int toolbar = R.id.toolbar;
        public static final int done_text = R.id.done_text;
        public static final int cropImageView = R.id.cropImageView;
    }

    public static final class IconIds {
        public static final int img_back = R.drawable.img_back;
    }

    public static final class DrawableIds {
        public static final int image_placeholder = R.drawable.image_placeholder;
    }
}
