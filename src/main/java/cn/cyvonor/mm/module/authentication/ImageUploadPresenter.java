package cn.cyvonor.mm.module.authentication;

import android.content.Context;
import android.text.TextUtils;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.OssUploader;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads an ID photo taken in the fast-authentication tab: first the file to OSS, as the avatar
 * is, then its object key to the user's record. Requests stop when the fragment is destroyed.
 */
public class ImageUploadPresenter implements AuthContract.Presenter {

    @Inject
    LoanApi api;

    private AuthContract.View2 view;
    private Context context;

    public ImageUploadPresenter(AuthContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // The application context must be a NewLoanApplication.
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * An upload begins; uploadIdImage calls it.
     */
    @Override
    public void showUploading() {
        view.showMessage("正在上传", false);
    }

    /**
     * Puts the photo at path to OSS under faceFolder + its file name, then stores that key through
     * user/updateUser as ID image imageIndex + 1 (0 gives idcardImage1; AuthFragment always
     * passes 0). The other two images are left out of the form. An empty path is ignored.
     */
    @Override
    public void uploadIdImage(final int imageIndex, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showUploading();
        OssUploader.getInstance(context).upload(path).flatMap(new Func1<String, Observable<ResultBean>>() {
            @Override
            public Observable<ResultBean> call(String key) {
                return api.updateIdcardImages(imageIndex == 0 ? key : null,
                        imageIndex == 1 ? key : null, imageIndex == 2 ? key : null);
            }
        }).compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.hideLoading();
                        ToastUtils.showToast(context.getApplicationContext(), "上传成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("upload idcard image: " + e);
                        view.hideLoading();
                        ToastUtils.showToast(context.getApplicationContext(), "上传失败");
                    }
                });
    }
}
