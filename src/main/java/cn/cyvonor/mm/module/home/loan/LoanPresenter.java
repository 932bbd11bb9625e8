package cn.cyvonor.mm.module.home.loan;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Runs the new-loan screen's requests: the product table, the banners, the fees for one amount and
 * term, and the application itself. Every request ends when the fragment stops.
 */
public class LoanPresenter implements LoanContract.Presenter {
    /**
     * The only product this screen offers; the fragment passes the same id to loadProduct and
     * queryServiceCost.
     */
    private static final String PRODUCT_ID = "22";

    @Inject
    LoanApi api;
    @Inject
    Gson gson;
    private Context context;
    private LoanContract.View view;

    /**
     * api and gson are set by the inject call, so nothing before it may use them. The application
     * context must be a NewLoanApplication.
     */
    public LoanPresenter(Context context, LoanContract.View view) {
        this.context = context;
        this.view = view;
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public void loadProduct(String productId) {
        api.queryLoanConfig(productId)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", true, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // The data goes back to JSON text, which the fragment parses.
                        view.showProductInfo(gson.toJson(resultBean.getData()));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context, "查询产品出错");
                    }
                });
    }

    @Override
    public void loadBanners() {
        api.getPlainByUrl(ApiUrls.getBannerConfigUrl())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(view.<JsonObject>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", true, false) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // An empty list leaves the banner as it is.
                        List<Map<String, String>> banners = JsonUtils.parseJsonArrayByKey("banner", json.toString());
                        if (banners != null && banners.size() > 0) {
                            view.showBanners(banners);
                        }
                    }
                });
    }

    @Override
    public void queryServiceCost(String term, String amount, String productId) {
        api.queryReimbursementDetail(term, amount, productId)
                .compose(RxSchedulers.<ResultBean<RateBean>>applySchedulers())
                .compose(view.<ResultBean<RateBean>>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<RateBean>>(context, "", true, false) {
                    @Override
                    public void onSuccess(ResultBean<RateBean> resultBean) {
                        if (resultBean.getData() != null) {
                            view.showServiceCost(resultBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("查询服务费失败" + e.getMessage());
                    }
                });
    }

    /**
     * Same form fields as the re-loan screen: loanTimeLimit 1, the amount, the product, the term
     * in days as duration, and no loan purpose (-1).
     */
    @Override
    public void applyLoan(final String term, final String amount) {
        api.saveLoanRecord(1, amount, PRODUCT_ID, term, -1)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "正在申请...", true, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // Saved before the view is told, so the next screen can read it.
                        saveLoanRecord(resultBean.getData(), term, amount);
                        view.showApplyResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(e.getMessage() + "", false);
                    }
                });
    }

    /**
     * Gson reads an untyped JSON object as a LinkedTreeMap; any other data writes nothing.
     */
    private void saveLoanRecord(Object data, String term, String amount) {
        if (data instanceof LinkedTreeMap) {
            Object loanRecordId = ((LinkedTreeMap) data).get("loanRecordId");
            SpUtils.put(context, "loanRecordId", loanRecordId == null ? "" : String.valueOf(loanRecordId));
            SpUtils.put(context, "loanDateTime", DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE));
            SpUtils.put(context, "loanDeadline", term);
            SpUtils.put(context, "loanMoney", amount);
        }
    }
}
