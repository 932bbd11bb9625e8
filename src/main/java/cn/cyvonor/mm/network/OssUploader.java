package cn.cyvonor.mm.network;

import android.content.Context;
import android.net.Uri;

import cn.cyvonor.mm.config.ApiConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads files to the app's OSS bucket, which sits on the backend's host (ApiConfig.BASE_URL).
 * An object uploaded under a key is served at bucketUrl + key.
 */
public class OssUploader {
    private static final String BUCKET = "newloan";
    /** Folder of the avatars in the bucket. */
    public static String faceFolder = "face/";
    private static final String ENDPOINT = endpoint();
    public static String bucketUrl = ENDPOINT + "/" + BUCKET + "/";
    private static OssUploader instance;

    private final OSSClient client;

    private OssUploader(Context context) {
        client = new OSSClient(context.getApplicationContext(), ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider("newloan-app", "newloan-app"), new ClientConfiguration());
    }

    private static String endpoint() {
        Uri api = Uri.parse(ApiConfig.BASE_URL);
        return api.getScheme() + "://" + api.getAuthority();
    }

    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader(context);
        }
        return instance;
    }

    public OSSAsyncTask<PutObjectResult> upload(String objectKey, String localPath,
                                                OSSProgressCallback<PutObjectRequest> progressCallback,
                                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        request.setProgressCallback(progressCallback);
        return client.asyncPutObject(request, completedCallback);
    }
}
