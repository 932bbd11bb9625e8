/*
 * Drives the re-loan screen: each public method sends one LoanApi request, runs it on the
 * schedulers from RxSchedulers, ties it to the fragment's stop event and hands the result to a
 * View2 callback. The constructor stores context and view, then injects api and gson through an
 * AppComponentImpl built from the application's AppComponent, so every request method relies on
 * that injection having run. A successful loan application also saves its record id, the current
 * date, the deadline and the amount through SpUtils.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.network.api.exception.ApiException;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;

import javax.inject.Inject;

public class ReLoanPresenter implements ReLoanContract.Presenter {
    @Inject
    LoanApi api;
    @Inject
    Gson gson;
    private Context context;
    private ReLoanContract.View2 view;

    public ReLoanPresenter(Context context, ReLoanContract.View2 view) {
        this.context = context;
        this.view = view;
        // Requires the application context to be a NewLoanApplication; otherwise the cast throws
        // ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        // Fills api and gson here rather than through the fragment's component, so they are set
        // before any request method can be called.
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void queryProduct(String productCode) {
        api.queryLoanConfig(productCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(),"",true,false){
                    @Override
                    public void onSuccess(ResultBean o) {
                        // Only a successful result reaches the view; the data is serialised back
                        // to a JSON string with the injected gson before showProduct receives it.
                        if (o.isSuccessful()) {
                            String productStr = gson.toJson(o.getData());
                            view.showProduct(productStr);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context, "查询产品出错");
                    }
                });

    }

    /**
     * 查询费率
     */
    @Override
    public void queryFee(String deadline, String money, String productCode) {
        api.queryReimbursementDetail(deadline, money, productCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<RateBean>>(context, "", true, false) {

                    @Override
                    public void onSuccess(ResultBean<RateBean> resultBean) {
                        // Passes the data on without an isSuccessful check.
                        view.showFee(resultBean.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("查询服务费失败" + e.getMessage());
                    }
                });
    }

    /**
     * 申请借款
     */
    @Override
    public void applyLoan(final String deadline, final String money) {
        // The deadline and money strings go to the request as given; no parsing or range check
        // happens here.
        api.saveLoanRecord(1, money, "22", deadline, -1)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在申请...", true, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // Stores the record before the view sees the result, so the saved values
                        // are in place by the time showApplyResult runs.
                        Object data = resultBean.getData();
                        saveLoanRecord(data, deadline, money);
                        view.showApplyResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e instanceof ApiException) {
                            String errorCode = ((ApiException) e).getErrorCode();
                        }
                    }
                });

    }

    /**
     * 加载首页配置信息
     */
    @Override
    public void loadTipList() {
        api.getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<com.google.gson.JsonElement>(context, "", false, false) {
                    @Override
                    public void onSuccess(com.google.gson.JsonElement jsonElement) {
                        // getAsJsonArray throws IllegalStateException if the response body is not
                        // a JSON array.
                        view.showTipList(jsonElement.getAsJsonArray());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Gson turns an untyped JSON object into a LinkedTreeMap, so only such data is saved; any
     * other shape, including null, leaves the stored values untouched.
     */
    private void saveLoanRecord(Object data, String deadline, String money) {
        if (data instanceof LinkedTreeMap) {
            // A loanRecordId that is absent becomes null, while a non-string value makes the cast
            // throw ClassCastException.
            String loanRecordId = (String) ((LinkedTreeMap) data).get("loanRecordId");
            // The stored date is the device's current time when the response arrives, formatted
            // with DateUtil.FORMAT_DATE, not a value from the server.
            String loanDateTime = DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE);
            SpUtils.put(context, "loanRecordId", loanRecordId);
            SpUtils.put(context, "loanDateTime", loanDateTime);
            SpUtils.put(context, "loanDeadline", deadline);
            SpUtils.put(context, "loanMoney", money);
        }
    }
}
