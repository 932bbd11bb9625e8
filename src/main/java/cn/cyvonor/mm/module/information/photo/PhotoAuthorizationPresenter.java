package cn.cyvonor.mm.module.information.photo;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.OssUploader;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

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
     * The object key is OssUploader.faceFolder plus the file name, as for the avatar. The view is
     * told on the main thread.
     */
    @Override
    public void uploadImage(final int index, String localPath) {
        OssUploader.getInstance(context).upload(localPath)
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
