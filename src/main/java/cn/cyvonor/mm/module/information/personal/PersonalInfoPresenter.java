/*
 * Turns personal-info actions into LoanApi requests and reports each outcome back to a View2.
 * Every public method builds one request, runs it through RxSchedulers.applySchedulers() and then
 * view.bindUntilEvent(STOP), so the subscription ends once the activity stops and later results
 * never reach the view. The constructor must finish before any method runs, because it is what
 * obtains api through the application's component. The view and context fields are shared by all
 * five request paths.
 */
package cn.cyvonor.mm.module.information.personal;

import android.content.Context;
import android.text.TextUtils;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.information.personal.bean.PersonalInfo;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 个人信息-presenter
 */

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    /**
     * Not a constructor argument; it stays null until the inject call in the constructor fills it.
     */
    @Inject
    LoanApi api;
    private PersonalInfoContract.View2 view;
    private Context context;

    public PersonalInfoPresenter(PersonalInfoContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // The cast needs the application object to be a NewLoanApplication; any other Application
        // type throws ClassCastException here, before api is set.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);

    }

    @Override
    public void savePersonalInfo(PersonalInfo personalInfo) {
        api.saveUserRealAuthentication(personalInfo)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // instanceof is false for null, so missing or non-text data skips
                        // onSaveSuccess and the view hears nothing.
                        if (bean.getData() instanceof String) {
                            String data = (String) bean.getData();
                            view.onSaveSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure surfaces only as a toast; the view gets no callback, unlike the
                        // failure path in bindBankCard.
                        ToastUtils.showToast(context.getApplicationContext(), "保存用户信息失败");
                    }
                });
    }

    @Override
    public void checkLianPayBinding(String debitCard, String realName, String idNum) {
        // Success and failure take different channels: text data goes to showResult with the text
        // as the code, while errors only produce a toast.
        api.checkLianPayBinding(debitCard, realName, idNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.getData() instanceof String) {
                            String data = (String) bean.getData();
                            // The message is always empty on this path.
                            view.showResult(data, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context.getApplicationContext(), "校验用户信息失败");
                    }
                });
    }

    @Override
    public void bindBankCard(String bankCardNo, String realName, String idNo, String mobile) {
        // Unlike the other calls, this subscriber gets view.getContext() instead of the stored
        // context, a non-empty text and true for the last flag, and its data is typed as String.
        api.bindBankCard(ApiUrls.getYoudunBindCardUrl(),bankCardNo, realName, idNo, mobile)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<String>>(view.getContext(), "请稍候...", false, true) {
                    @Override
                    public void onSuccess(ResultBean<String> bean) {
                        // TextUtils.isEmpty treats null and "" alike, so either one means
                        // showResult is not called.
                        if (!TextUtils.isEmpty(bean.getData())) {
                            String data = bean.getData();
                            view.showResult(data, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure reuses showResult with "-1" as the code and the error message
                        // as the message. The view has to check for "-1" to tell the
                        // two cases apart.
                        view.showResult("-1", e.getMessage());
                    }
                });
    }

    @Override
    public void uploadLockInfo() {
        api.reportLock()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.getData() instanceof String) {
                            String data = (String) bean.getData();
                            view.onUploadLockSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed upload is only logged; the view is not told.
                        JLog.i("上报锁定信息失败" + e.getMessage());
                    }
                });
    }

    @Override
    public void checkFourElements() {
        api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // A null or JSON-null body gives false; otherwise the boolean field
                        // lianlianFourElements decides, so {"lianlianFourElements":true} passes
                        // true to showFourElementsState.
                        boolean isOpen = (json == null || json.isJsonNull()) ? false : json.get("lianlianFourElements").getAsBoolean();
                        view.showFourElementsState(isOpen);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request reports the switch as open, the opposite of the
                        // null-body case above.
                        view.showFourElementsState(true);
                    }
                });
    }
}
