/*
 * Backs a user profile screen: it loads the signed-in user's account details and replaces the
 * user's avatar. Loading reads the stored user id, fetches the account through the injected
 * LoanApi, caches the real name and ID number in shared preferences and then hands the data to the
 * view. Replacing the avatar is a two-step chain: uploadAvatar sends the local file to OSS under
 * the face folder, and only on OSS success does saveAvatarKey register that object key with the
 * app's API. Both API calls use the shared schedulers and are bound to the view until the
 * fragment's STOP event.
 */
package cn.cyvonor.mm.module.user.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.OssUploader;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;

import javax.inject.Inject;

public class AvatarPresenter implements UserContract.Presenter {

    @Inject
    LoanApi          userApi;
    private UserContract.View2 view;
    private Context context;
    
    public AvatarPresenter(UserContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // Injection runs here, so userApi is set before any other method can use it; the cast
        // assumes the application context is a NewLoanApplication and throws ClassCastException
        // otherwise.
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * 获取用户基本信息
     */
    @Override
    public void loadAccountInfo() {
        // A missing "userId" preference falls back to 0, and the query is still sent with that id.
        int userId = SpUtils.get(context, "userId", 0);
        userApi.queryUser(userId)
                .compose(RxSchedulers.applySchedulers()) 
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<AccountInfo>>(context, "", false, false) {
                    // A failed lookup is swallowed: the view gets no callback and the cached name
                    // and ID number keep their old values.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResultBean<AccountInfo> resultBean) {
                        // The identity the add-card screen prefills (a null value removes the key).
                        SpUtils.put(context, "realName", resultBean.getData().getRealName());
                        SpUtils.put(context, "idNum", resultBean.getData().getIdNum());
                        // The view is told only after both preferences are written, so screens it
                        // opens can already read them.
                        view.showAccountInfo(resultBean.getData());
                    }
                });
    }

    /**
     * 更新用户头像
     *
     * @param path 本地头像地址
     */
    @Override
    public void uploadAvatar(String path) {
        // A null or empty path is dropped silently, and the view receives no upload result.
        if (!TextUtils.isEmpty(path)) {
            uploadToOss(path);
        }
    }

    /**
     * 将新头像上传到oss服务器
     *
     * @param path 本地地址
     */
    private void uploadToOss(String path) {
        final File file = new File(path);
        OssUploader ossUploader = OssUploader.getInstance(context);
        // The object key is the face-folder prefix plus the bare file name, so two files with the
        // same name in different directories map to the same key.
        String fileName = OssUploader.faceFolder + file.getName();
        ossUploader.upload(fileName, file.getAbsolutePath(), new OSSProgressCallback<PutObjectRequest>() {

            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                reportProgress(putObjectRequest, l, l1);
            }
            public void reportProgress(PutObjectRequest putObjectRequest, long progressPercent, long currentSize) {
            }

        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                handleSuccess(putObjectRequest, putObjectResult);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e,
                    ServiceException e1) {
                handleFailure(putObjectRequest, e, e1);
            }

            // OSS success alone is not reported; the same key is passed on to saveAvatarKey, and
            // the view hears of success only when that server call succeeds.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                saveAvatarKey(fileName);
                        Log.e("upload", "----上传头像成功----- address: " + fileName + " name: " + file.getName());
            }

            public void handleFailure(PutObjectRequest putObjectRequest, ClientException e,
                    ServiceException e1) {
                // An OSS failure reports an empty key, and no server call is made.
                view.showAvatarUploadResult("上传头像失败", "");
                    Log.e("upload", "----上传头像失败-----" + Thread.currentThread().getName());

            }
        });
    }

    /**
     * 将头像上传到自己服务器
     *
     * @param avatarKey 头像地址
     */
    @Override
    public void saveAvatarKey(String avatarKey) {
        // avatarKey is the OSS object key built in uploadToOss; on success it is handed back to
        // the view unchanged.
        userApi.updateAvatar(avatarKey)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP)) 
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showAvatarUploadResult("上传头像失败", "");
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.showAvatarUploadResult("上传头像成功", avatarKey);
                    }
                });
    }

}
