// Stand-in for Annca's ConfigurationProvider (io.github.memfis19:annca), which no registry serves:
// the settings a camera screen gives its controller.
package io.github.memfis19.annca.internal.configuration;

public interface ConfigurationProvider {

    int getRequestCode();

    int getMediaAction();

    int getMediaQuality();

    int getVideoDuration();

    long getVideoFileSize();

    int getMinimumVideoDuration();

    int getFlashMode();

    int getCameraFace();

    /** Where a shot of this media action (101 photo, 100 video) is written, or null. */
    String getFilePath(int mediaAction);

    int getMediaResultBehaviour();
}
