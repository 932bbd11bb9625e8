/*
 * Runs the three network steps of operator authentication and reports the results to the view. The
 * constructor builds its own AppComponent from the application context and a NetworkModule. It
 * then injects apiService through AppComponentImpl, so apiService is set only once the constructor
 * returns. Each public method calls LoanApi with a URL from ApiUrls, switches threads through
 * RxSchedulers and stops listening when the activity stops. On success it reads the string field
 * "type" from the response data and forwards it to the matching view method.
 */
package cn.cyvonor.mm.module.information.operator;

import android.app.Application;
import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppModule;
import cn.cyvonor.mm.app.DaggerAppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NetworkModule;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * description: 运营商认证
 */
public class OperatorPresenter implements OperatorContract.Presenter {

    private Context context;
    private OperatorContract.View2 view;

    @Inject
    LoanApi apiService;

    public OperatorPresenter(OperatorContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // The base URL is ApiUrls.apiBase with a slash appended.
        NetworkModule networkModule = new NetworkModule(ApiUrls.apiBase + "/", 300L, 300L);
        // The cast requires getApplicationContext to return an Application; any other object would
        // throw ClassCastException here.
        AppComponent appComponent =
                DaggerAppComponent.builder()
                        .appModule(new AppModule((Application) this.context.getApplicationContext()))
                        .networkModule(networkModule)
                        .build();

        // Writes apiService into this presenter. Every request method below dereferences it.
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * 获取手机号对应的运营商类型
     * @param phone
     */
    @Override
    public void loadOperatorType(String phone) {

        apiService.sendPhoneByUrl(ApiUrls.getPhoneAttributionUrl(), phone)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(
                                view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(ResultBean<JsonObject> result) {
                        JsonObject jsonObject = result.getData();
                        // A null data object ends quietly: the view is not updated and no toast is
                        // shown.
                        if (jsonObject != null){
                            String telecom = jsonObject.get("type").getAsString();
                            view.showOperatorType(telecom);
                        }
                    }

                    @Override
                    public void onFailure(Throwable th) {

                        // A failure here shows a fixed toast and leaves the view unchanged.
                        ToastUtils.showToast(context
                                        .getApplicationContext(),
                                "获取运营商失败");
                    }
                });
    }

    @Override
    public void authenticate(String phone, String password) {

        apiService.loginByPhoneUrl(ApiUrls.getPhoneCertificationUrl(), phone, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(
                                view.getContext(), "认证中...", false, true) {
                    @Override
                    public void onSuccess(ResultBean<JsonObject> result) {

                        JsonObject data = result.getData();
                        if (data != null){
                            String s = data.get("type").getAsString();
                            view.showAuthResult(s);
                        }
                    }

                    @Override
                    public void onFailure(Throwable th) {

                        // Failure still reaches the view, as "-1", and then the exception message
                        // is shown as a toast.
                        view.showAuthResult("-1");
                        ToastUtils.showToast(context.getApplicationContext(),
                                th.getMessage());
                    }
                });
    }

    /**
     * 提交验证码
     * @param smsCode
     * @param imageCode
     */
    @Override
    public void submitSmsCode(String smsCode, String imageCode) {

        // imageCode is sent together with the SMS code in the same request.
        apiService.postSmsVerification(ApiUrls.getPhoneVerificationUrl(), smsCode, imageCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(
                                view.getContext(), "认证中...", false, true) {
                    @Override
                    public void onSuccess(ResultBean<JsonObject> result) {

                        JsonObject jsonObject = result.getData();
                        if (jsonObject != null){
                            String s = jsonObject.get("type").getAsString();
                            view.showSubmitResult(s);
                        }
                    }

                    @Override
                    public void onFailure(Throwable th) {
                        // Unlike authenticate, a failure here does not reach the view; only the
                        // exception message is shown as a toast.
                        ToastUtils.showToast(context.getApplicationContext(),
                                th.getMessage());
                    }
                });
    }
}
