/*
 * Runs the fast-loan screen's network calls through LoanApi and turns each reply into view
 * callbacks. Every request is moved onto the schedulers from RxSchedulers and bound to an activity
 * event through the view, so its subscription ends at STOP, PAUSE or DESTROY depending on the
 * call. Local values come from SpUtils: the user id, real name and ID number are read, and the
 * account step is written back. The api field is filled inside the constructor, so any method can
 * be called once construction returns.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.AccountInfoHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonObject;
import com.sobot.chat.utils.ToastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class FastLoanPresenter implements FastLoanContract.Presenter {

    /**
     * Not set by the constructor's own assignments; it is filled by the inject call at the end of
     * the constructor.
     */
    @Inject
    LoanApi api;
    private FastLoanContract.View2 view;
    private Context context;

    public FastLoanPresenter(FastLoanContract.View2 view, Context context) {
        this.view = view;
        this.context = context;

        // Builds a component from the application's AppComponent and injects this instance, which
        // fills api. The cast requires the application context to be a NewLoanApplication.
        AppComponent appComponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent)
        .build().inject(this);
    }

    @Override
    public void cancelApply() {
        // A success reply whose isSuccessful is false shows nothing. Only a failure shows a toast,
        // and it uses the application context.
        api.cancelLoan()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(),"正在取消申请",false,true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (resultBean.isSuccessful()) {
                            view.showMessage(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context.getApplicationContext(),"取消申请失败");
                    }
                });
    }

    @Override
    public void loadAccountInfo() {
        // A missing userId falls back to 0, and that 0 is still sent to queryUser.
        int userId = SpUtils.getInt(context.getApplicationContext(), "userId", 0);
        api.queryUser(userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<AccountInfo>>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean<AccountInfo> resultBean) {
                        AccountInfo info = resultBean.getData();
                        // A reply with no data leaves the view, the bus and the stored step
                        // untouched.
                        if (info != null) {
                            RxBus.getInstance().postSticky(new AccountInfoHolder(info));
                            int step = info.getStep();
                            // The step is stored as a string: step 3 is saved as "3", and the same
                            // string is passed to showAccountInfo.
                            SpUtils.putString(context.getApplicationContext(), "step", String.valueOf(step));
                            view.showAccountInfo(String.valueOf(step), info);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {}
                });
    }

    @Override
    public void queryAuthStatus() {
        // A missing name or ID number defaults to an empty string and is still sent.
        String name = SpUtils.getString(context, "realName", "");
        String idCardNum = SpUtils.getString(context, "idNum", "");
        api.verifyIdentity(ApiUrls.getZhimaIsAutherUrl(),name,idCardNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.PAUSE))
                .subscribe(new ApiSubscriber<ResultBean<Integer>>(context, "正在查询芝麻", false, false) {
                    @Override
                    public void onSuccess(ResultBean<Integer> resultBean) {
                        Log.e("----------","" + resultBean.getMessage());
                        // Any nonzero data, such as 1, counts as authorized; 0 counts as not
                        // authorized.
                        if (resultBean.getData() == 0) {
                            view.showAuthStatus(false);
                        }else {
                            view.showAuthStatus(true);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("----------","" + e.getMessage());
                        // A failed query is reported the same way as not authorized.
                        view.showAuthStatus(false);
                    }
                });
    }

    @Override
    public void startYoudunAuth() {
        // Works in two steps. It first fetches the switch configuration, then either posts to the
        // Youdun status URL or continues with a placeholder result, depending on the youdunAuther
        // flag.
        api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .flatMap(new Func1<Object, Observable<ResultBean<JsonObject>>>() {
                    @Override
                    public Observable<ResultBean<JsonObject>> call(Object result) {
                        return checkYoudunAuth((JsonObject) result);
                    }

                    public Observable<ResultBean<JsonObject>> checkYoudunAuth(JsonObject object) {
                        // The flag counts only when the object is non-null and not JSON null. With
                        // a config of {"youdunAuther": false}, the placeholder is used.
                        boolean should = object != null && !object.isJsonNull() && object.get("youdunAuther").getAsBoolean();
                        // When the switch is off, emit a placeholder result instead of calling the server
                        ResultBean<JsonObject> empty = new ResultBean<>();
                        // Built on every call, even when the server request is the one chosen.
                        empty.setStatus(-1);
                        empty.setData(new JsonObject());
                        return should ? api.postJson(ApiUrls.getYoudunIsAutherUrl()) : Observable.just(empty);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(view.getContext(),"请稍后",
                    false,true) {
                    @Override
                    public void onSuccess(ResultBean<JsonObject> resultBean) {
                        // The data's string form is handed on. With the switch off, this is
                        // the placeholder data's string form.
                        String resultJson = resultBean.getData().toString();
                        view.showYoudunResult(resultJson);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showToast(context, "" + e.getMessage());
                        // The error message is toasted first, and only then does the view get its
                        // failure signal.
                        view.showYoudunResult("");
                    }
                });
    }

    @Override
    public void checkZhimaAuth() {
        // Reads only the zhimaAuther flag, from the same switch configuration that startYoudunAuth
        // uses.
        api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        boolean shouldStart = object != null && !object.isJsonNull() && object.get("zhimaAuther").getAsBoolean();
                        view.showZhimaAuthResult(shouldStart);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed fetch is treated as the flag being off.
                        view.showZhimaAuthResult(false);
                    }
                });
    }
}
