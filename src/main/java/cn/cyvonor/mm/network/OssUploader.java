package cn.cyvonor.mm.network;

import android.content.Context;
import android.net.Uri;

import cn.cyvonor.mm.config.ApiConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Uploads files to the app's OSS bucket, which sits on the backend (ApiConfig.BASE_URL).
 * An object uploaded under a key is served at bucketUrl + key.
 */
public class OssUploader {
    private static final String BUCKET = "newloan";
    /** Folder of the avatars in the bucket. */
    public static String faceFolder = "face/";
    /** The bucket is served from the backend's own address (ApiConfig.BASE_URL). */
    private static final String ENDPOINT = ApiConfig.BASE_URL;
    public static String bucketUrl = ENDPOINT + "/";
    private static OssUploader instance;

    private final OSSClient client;

    private OssUploader(Context context) {
        ClientConfiguration configuration = new ClientConfiguration();
        // The endpoint is an address, not a domain, so the SDK is told the host to send.
        configuration.setIpWithHeader(Uri.parse(ENDPOINT).getAuthority());
        client = new OSSClient(context.getApplicationContext(), ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider("newloan-app", "newloan-app"), configuration);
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

    /** Uploads the file under faceFolder + its name; emits that object key once it is stored. */
    public Observable<String> upload(final String localPath) {
        final String objectKey = faceFolder + new File(localPath).getName();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                upload(objectKey, localPath, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        subscriber.onNext(objectKey);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        subscriber.onError(clientException != null ? clientException
                                : serviceException != null ? serviceException : new IOException("upload failed"));
                    }
                });
            }
        });
    }
}
