package cn.cyvonor.mm.module.information.photo;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.OssUploader;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Photo authorisation: each ID photo goes to OSS as it is taken, then the three object keys are
 * saved on the user (POST user/updateUser).
 */
public class PhotoAuthorizationPresenter implements PhotoAuthorizationContract.Presenter {
    @Inject
    LoanApi api;
    private PhotoAuthorizationContract.View2 view;
    private Context context;

    /**
     * api is set by the inject call, so nothing before it may use it. The application context
     * must be a NewLoanApplication.
     */
    public PhotoAuthorizationPresenter(PhotoAuthorizationContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * The object key is OssUploader.faceFolder plus the file name, as for the avatar. The OSS
     * callbacks arrive on its own thread; the view is told on the main thread.
     */
    @Override
    public void uploadImage(final int index, String localPath) {
        final File file = new File(localPath);
        final String objectKey = OssUploader.faceFolder + file.getName();
        Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        OssUploader.getInstance(context).upload(objectKey, file.getAbsolutePath(), null,
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        subscriber.onNext(objectKey);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                                          ServiceException serviceException) {
                                        subscriber.onError(clientException != null ? clientException
                                                : serviceException != null ? serviceException
                                                : new IOException("upload failed"));
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<String>applySchedulers())
                .compose(view.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<String>(view.getContext(), "正在上传...", false, true) {
                    @Override
                    public void onSuccess(String key) {
                        view.showImageUploaded(index, key);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage("上传照片失败", false);
                    }
                });
    }

    @Override
    public void submitImages(String idcardImage1, String idcardImage2, String idcardImage3) {
        api.updateIdcardImages(idcardImage1, idcardImage2, idcardImage3)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在提交...", false, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.showSubmitResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(e.getMessage() + "", false);
                    }
                });
    }
}
