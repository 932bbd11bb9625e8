/*
 * Drives the add-bank-card screen through two binding routes and a feature switch. start() fetches
 * a switch config and tells the view whether to hide the phone field. bindCard() runs the
 * RepayResultHandler bind, whose success callback then saves the card with bindLianPay().
 * bindCardWithPhone() instead posts the card and mobile straight to a bind URL. Every network call
 * uses the injected LoanApi, runs through RxSchedulers and is tied to the view's activity
 * lifecycle, with results returned through View2 callbacks; a refused bind also triggers
 * reportLock().
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.auth.RepayResultHandler;
import cn.cyvonor.mm.module.auth.callback.StatusCallback;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class BankAddPresenter implements BankAddContract.Presenter {
    private Context context;
    private BankAddContract.View2 view;
    @Inject
    LoanApi api;

    /**
     * Injects api from the application's AppComponent right here, so api is set before any other
     * method can run; the cast means the context's application must be a NewLoanApplication, or
     * construction throws ClassCastException.
     */
    public BankAddPresenter(Context context, BankAddContract.View2 view) {
        this.context = context;
        this.view = view;
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * 绑定银行卡：连连绑卡流程
     */
    @Override
    public void bindCard(final String name, final String cardNo, final String idCard) {
        doBind(name, cardNo, idCard);
    }

    /**
     * The callback is set before handler.bindCard so that either outcome reaches it; the bind
     * result arrives later through that callback, not as a return value.
     */
    private void doBind(final String name, final String cardNo, final String idCard) {
        try {
            // The view's context must be an Activity; if it is not, the cast throws, the catch
            // below reports entry as 0 and no bind starts.
            RepayResultHandler handler = new RepayResultHandler((Activity) view.getContext());
            /**
             * 连连支付绑卡
             */
            handler.setCallback(new StatusCallback() {
                // Bind accepted: the returned agreement number is passed on to bindLianPay
                // together with the card number, and the bind is reported as 1.
                @Override
                public void onBindSucceeded(String code, String message, String noAgree) {
                    Log.i("绑定成功", code + message + noAgree);
                    bindLianPay(cardNo, noAgree);
                    ReportManager.getInstance(context).report(BehaviorStatus.LIAN_BINDING.getKey(), 1, "", "");
                }

                // A refused bind: it reports the lock, shows the message and reports the bind
                // as 0.
                @Override
                public void onBindFailed(String code, String message) {
                    JLog.i("绑定失败", code + message);
                    reportLock();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    ReportManager.getInstance(context).report(BehaviorStatus.LIAN_BINDING.getKey(), 0, "", "");
                }
            });
            // The handler takes name, idCard, cardNo, an order that differs from this method's
            // name, cardNo, idCard parameters.
            handler.bindCard(name, idCard, cardNo);
            // Entry is reported as 1 only if bindCard returned without throwing. Otherwise
            // the catch below reports 0.
            ReportManager.getInstance(context).report(BehaviorStatus.INTO_LIAN_BINDING.getKey(), 1, "", "");
        } catch (Exception e) {
            // An exception from the cast or from handler.bindCard ends here; the view gets no
            // callback, only this report of 0.
            ReportManager.getInstance(context).report(BehaviorStatus.INTO_LIAN_BINDING.getKey(), 0, "", "");
        }
    }


    /**
     * 保存银行卡，连接后台接口
     */
    @Override
    public void bindLianPay(final String cardNo, String noAgree) {
        // Saves the card with the agreement number from the bind. On success the data field is
        // parsed with Long.valueOf, so it must be a decimal string, and the number becomes the id
        // passed to onBindCardResult; on failure the error message and -1 are passed instead.
        api.bindLianPay(cardNo, noAgree)
                .compose(RxSchedulers.<ResultBean<String>>applySchedulers())
                .compose(view.<ResultBean<String>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<String>>(
                        view.getContext(), "正在保存", false, true) {
                    @Override
                    public void onSuccess(ResultBean<String> dataBeanResultBean) {
                        view.onBindCardResult("绑定成功", Long.valueOf(dataBeanResultBean.getData()));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.onBindCardResult(e.getMessage(), -1);
                    }
                });

    }

    @Override
    public void reportLock() {
        api.reportLock()
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // A null data field or one of another type is ignored; only a String
                        // reaches onLockInfoReported.
                        if (resultBean.getData() instanceof String) {
                            String lockData = (String) resultBean.getData();
                            view.onLockInfoReported(lockData);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the view is not told.
                        JLog.i("上报锁定信息失败" + e.getMessage());
                    }
                });
    }

    /**
     * 从后台获取功能开关状态
     */
    @Override
    public void start() {
        // The phone field ends up hidden when the switch is on or the request fails. For example,
        // {"lianlianFourElements": true} gives setPhoneHidden(true), while false gives
        // setPhoneHidden(false).
        api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(view.<JsonObject>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {
                    @Override
                    public void onSuccess(JsonObject switchConfig) {
                        boolean isOpen = false;
                        // isOpen is true only when the config is non-null, isJsonNull() is false and the
                        // "lianlianFourElements" entry's getAsBoolean() is true. A null config leaves it
                        // false.
                        if (switchConfig != null && !switchConfig.isJsonNull() && switchConfig.get("lianlianFourElements").getAsBoolean()) {
                            isOpen = true;
                        }
                        view.setPhoneHidden(isOpen);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request hides the phone field, the same outcome as an open
                        // switch.
                        view.setPhoneHidden(true);
                    }
                });
    }

    @Override
    public void bindCardWithPhone(String cardNo, String name, String idCard, String mobile) {
        // Binds in one request to the bind-card URL from ApiUrls; unlike bindCard, this route
        // needs no agreement number and no second save call.
        api.bindBankCard(
                ApiUrls.getYoudunBindCardUrl(),
                cardNo, name, idCard, mobile
        )
                .compose(RxSchedulers.<ResultBean<String>>applySchedulers())
                .compose(view.<ResultBean<String>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<String>>(
                        view.getContext(), "正在保存", false, true) {
                    @Override
                    public void onSuccess(ResultBean<String> stringResultBean) {
                        // A null or empty data field produces no view callback at all, so the
                        // screen hears back only on a non-empty code or a failure.
                        if (!TextUtils.isEmpty(stringResultBean.getData())) {
                            String authCode = stringResultBean.getData();
                            view.onSubmitResult(authCode, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure sends "-1" as the code with the error message, while a success
                        // always passes an empty second argument.
                        view.onSubmitResult("-1", e.getMessage());
                    }
                });
    }
}
