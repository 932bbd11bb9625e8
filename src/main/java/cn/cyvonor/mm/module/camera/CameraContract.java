package cn.cyvonor.mm.module.camera;

/**
 * What a screen that takes pictures through CameraHelper hears back.
 */
public interface CameraContract {

    interface CameraCallback {

        /**
         * The photo the user confirmed is on disk at path. requestCode is the one CameraHelper
         * started the camera with.
         */
        void onPictureSaved(String path, int requestCode);

        /**
         * Asks the screen to upload the confirmed photo; called right after onPictureSaved.
         */
        void uploadImage(String path, int requestCode);
    }
}
