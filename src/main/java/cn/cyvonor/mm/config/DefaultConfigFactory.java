package cn.cyvonor.mm.config;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class DefaultConfigFactory {

    /**
     * Fresco's default pipeline with downsampling on, so big images are decoded at the size shown.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
