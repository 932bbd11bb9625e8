/*
 * Runs the network side of the authorization screen and reports each outcome to the view.
 * submitAuth asks whether authorization is needed; if it is, requestAuthUrl fetches a value for
 * showAuthStatus, and otherwise the view gets a fixed literal. proceed reads a switch config, may
 * query a second status, and hands the resulting JSON text to navigateNext, or "" on failure.
 * apiService is injected by this class's own constructor through AppComponentImpl, not by
 * SesameAuthComponent.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.JsonObject;
import com.sobot.chat.utils.ToastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("all")
public class SesameAuthPresenter implements SesameAuthContract.AuthPresenter {

    private SesameAuthContract.AuthView view;
    private Context context;

    @Inject
    LoanApi apiService;

    public SesameAuthPresenter(Context context, SesameAuthContract.AuthView view) {
        this.view = view;
        this.context = context;
        // getApplicationContext must return a NewLoanApplication; otherwise this cast throws
        // ClassCastException and no presenter is built.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void requestAuthUrl(String realName, String certNo) {
        // Called from submitAuth's success path. The request is dropped once the view reaches
        // ActivityEvent.STOP, and the returned data string goes unchanged to showAuthStatus, which
        // branches on it.
        apiService
                .verifyRealName(ApiUrls.getZhimaAutherUrl(), realName, certNo)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<String>>(view.getContext(), "正在加载芝麻授权", false, true) {
                    @Override
                    public void onSuccess(ResultBean<String> result) {
                        String data = result.getData();
                        view.showAuthStatus(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                });

    }

    @Override
    public void proceed() {
        apiService
                .getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .flatMap(new Func1<Object, Observable<ResultBean<JsonObject>>>() {
                    @Override
                    public Observable<ResultBean<JsonObject>> call(Object json) {
                        JsonObject switchConfig = (JsonObject) json;
                        JsonObject obu = new JsonObject();
                        // Used when the switch is off: an empty JsonObject with status -1 is
                        // emitted instead of a second request. If it reaches onSuccess, its data
                        // prints as "{}", which navigateNext routes to LoanPageActivity.
                        ResultBean<JsonObject> objectResultBean = new ResultBean<JsonObject>();
                        objectResultBean.setStatus(-1);
                        objectResultBean.setData(obu);
                        // 开关打开时才查询有盾授权状态
                        if (switchConfig != null && !switchConfig.isJsonNull() && switchConfig.get("youdunAuther").getAsBoolean()) {
                            return apiService.postJson(ApiUrls.getYoudunIsAutherUrl());
                        }
                        return Observable.just(objectResultBean);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(view.getContext(), "请稍后", false, true) {
                    @Override
                    public void onSuccess(ResultBean<JsonObject> result) {

                        // JsonObject.toString gives JSON text, which navigateNext parses again
                        // with org.json.
                        String data = result.getData().toString();
                        view.navigateNext(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showToast(context, e.getMessage());
                        // An empty param sends the user to PhotoAuthorizationActivity, so a
                        // failure still moves on after the toast.
                        view.navigateNext("");

                    }
                });

    }

    @Override
    public void submitAuth(final String realName, final String certNo) {

        // Uses the presenter's stored context for the subscriber, unlike requestAuthUrl and
        // proceed, which use view.getContext().
        apiService.verifyIdentity(ApiUrls.getZhimaIsAutherUrl(), realName, certNo)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<Integer>>(this.context, "正在查询芝麻", false, false) {

                    @Override
                    public void onSuccess(ResultBean<Integer> result) {
                        Log.e("----------", "" + result.getMessage());
                        // A data value of 0 starts requestAuthUrl with the same name and number.
                        // Any other value, such as 1, sends the literal that showAuthStatus treats
                        // as success.
                        if (result.getData() == 0) {
                            requestAuthUrl(realName, certNo);
                        } else {
                            view.showAuthStatus("无需授权");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("----------", "" + e.getMessage());
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
