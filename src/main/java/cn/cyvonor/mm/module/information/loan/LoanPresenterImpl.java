/*
 * Runs the loan page's network requests: each public method calls one LoanApi endpoint, applies
 * RxSchedulers, ties the subscription to the activity lifecycle through the view, and hands the
 * result to a view show method. apiService and gson arrive by field injection inside the
 * constructor, so they are ready once construction returns. When a loan is submitted, saveLoanInfo
 * also writes its id, today's date, term and amount to shared preferences.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.information.loan.LoanContract.LoanPresenter;
import cn.cyvonor.mm.module.information.loan.LoanContract.LoanView;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.jiongbull.jlog.JLog;
import com.sobot.chat.utils.ToastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 借款页面presenter
 */

public class LoanPresenterImpl implements LoanPresenter {

    /**
     * Receives every result and supplies the lifecycle transformers.
     */
    LoanView view;
    @Inject
    LoanApi apiService;
    @Inject
    Gson gson;
    Context context;

    public LoanPresenterImpl(Context context, LoanView view) {
        this.context = context;
        this.view = view;
        // The application context must be a NewLoanApplication, otherwise this cast throws
        // ClassCastException; the shared AppComponent comes from it.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        // Until this inject call returns, apiService and gson are null.
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void queryLoanPurposes() {
        // Bound to STOP, so a reply that arrives after the activity stops is dropped; a failure is
        // ignored and no options are shown.
        apiService.fetchAsset(ApiUrls.getLoanPurposeConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (null == json) return;
                        view.showUseOptions(json);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 检查授权信息
     */
    @Override
    public void checkAuth() {
        // The switch config decides whether the second, youdunAuther check runs at all.
        Observable<JsonObject> observable = apiService.getUrlAsJson(ApiUrls.getSwitchConfigUrl());
        observable.flatMap(new Func1<JsonObject, Observable<ResultBean<JsonObject>>>() {
                    @Override
                    public Observable<ResultBean<JsonObject>> call(JsonObject json) {
                        return checkYoudunAuther(json);
                    }

                    // When the flag is off, a ResultBean with status -1 and an empty JsonObject is
                    // emitted instead, so onSuccess still has data; e.g. a config with
                    // youdunAuther false ends in showAuthResult("{}").
                    public Observable<ResultBean<JsonObject>> checkYoudunAuther(JsonObject json) {
                        //是否有有盾授信
                        boolean youdunAuth = false;
                        //有盾结果查询
                        if (null != json && !json.isJsonNull()) {
                            // Reached only for a config that is neither null nor JSON null;
                            // otherwise the flag stays false.
                            youdunAuth = json.get("youdunAuther").getAsBoolean();
                        }
                        ResultBean<JsonObject> youdunResult = new ResultBean<>();
                        youdunResult.setStatus(-1);
                        youdunResult.setData(new JsonObject());
                        return youdunAuth ? apiService.postJson(ApiUrls.getYoudunIsAutherUrl()) : Observable.just(youdunResult);
                    }
                }
        ).compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<JsonObject>>(view.getContext(), "请稍后", false, true) {
                    // Unlike the STOP-bound queries, this chain lives until DESTROY, so the result
                    // still arrives while the activity is only stopped; the data object is passed
                    // on as its JSON text.
                    @Override
                    public void onSuccess(ResultBean<JsonObject> youdunResult) {
                        String result = youdunResult.getData().toString();
                        view.showAuthResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The + "" turns a null message into the text null, and the empty string
                        // still tells the view the check finished.
                        ToastUtil.showToast(context, e.getMessage()+"");
                        view.showAuthResult("");
                    }
                });
    }

    @Override
    public void queryServiceFee(String term, String amount, String productId) {
        // The argument order is term, amount, product. A failure is only logged and the view keeps
        // its previous fee.
        apiService.queryReimbursementDetail(term, amount, productId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<RateBean>>(context, "", true, false) {
                    @Override
                    public void onSuccess(ResultBean<RateBean> rateBeanResultBean) {
                        view.showServiceFee(rateBeanResultBean.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("查询服务费失败" + e.getMessage());
                    }
                });
    }

    /**
     * 查询所有产品
     */
    @Override
    public void queryProduct(String productId) {
        apiService.queryLoanConfig(productId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "", true, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // An unsuccessful reply is dropped without any message; only onFailure
                        // shows a toast.
                        if (resultBean.isSuccessful()) {
                            // The untyped data is turned back into JSON text with the injected
                            // Gson, leaving parsing to the view.
                            String json = gson.toJson(resultBean.getData());
                            //将json数据解析放在view或model去做
                            view.showProduct(json);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context, "查询产品出错");
                    }
                });
    }

    @Override
    public void submitLoan(final String term, final String amount, int loanPurpose) {
        // Sends the fixed values 1 and "22" along with the amount, term and purpose key; term and
        // amount are final so onSuccess can store them.
        apiService.saveLoanRecord(1,amount,"22",term, loanPurpose)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在申请...", true, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // There is no success check here: preferences are written first, then the
                        // view gets the whole ResultBean and judges the outcome.
                        Object data = resultBean.getData();
                        saveLoanInfo(data, term, amount);
                        view.showSubmitResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context.getApplicationContext(), e.getMessage() + "");
                    }
                });
    }

    /**
     * 保存借款记录信息
     */
    private void saveLoanInfo(Object returnData, String deadline, String amount) {
        // Only a map-shaped data object, which Gson produces when a JSON object is read as Object,
        // is saved; any other data leaves preferences untouched.
        if (returnData instanceof LinkedTreeMap) {
            // loanRecordId must be a JSON string in the reply, because the value is cast to
            // String.
            String loanRecordId = (String) ((LinkedTreeMap) returnData).get("loanRecordId");
            String loanDateTime = DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE);
            SpUtils.put(context, "loanRecordId", loanRecordId);
            SpUtils.put(context, "loanDateTime", loanDateTime);
            SpUtils.put(context,"loanDeadline",deadline);
            SpUtils.put(context,"loanMoney",amount);
        }
    }

}
