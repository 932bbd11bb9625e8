/*
 * Loads data for a reject screen through the injected LoanApi and passes each result to the view:
 * a tip list, product config, the loan plan for one loan record, lock text, and a credit-report
 * visibility flag. Every request uses the same chain: the API call,
 * RxSchedulers.applySchedulers(), a lifecycle binding tied to the fragment's STOP event, then an
 * ApiSubscriber whose onSuccess forwards to the view. The constructor fills apiService before any
 * load method can be called. Failures are dropped silently, except that fetchLockInfo logs them
 * and fetchCreditReport hides the indicator.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

public class RejectPresenter implements RejectContract.Presenter {
  /**
   * Filled by inject(this) in the constructor; package-visible so the generated members injector
   * can assign it.
   */
  @Inject LoanApi apiService;
  private RejectContract.View2 view;
  private Context context;
  private static final String TAG = RejectPresenter.class.getSimpleName();

  public RejectPresenter(RejectContract.View2 view, Context context) {
    this.view = view;
    this.context = context;
    // The application context must be a NewLoanApplication, or this cast throws
    // ClassCastException.
    AppComponent appComponent =
        ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
    AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
  }

  @Override
  public void loadTipList() {
    // Each request here is bound to the view's lifecycle, so no result reaches the view once the
    // fragment has passed STOP.
    apiService
        .getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.lifecycleBind(FragmentEvent.STOP))
        .subscribe(
            new ApiSubscriber<JsonElement>(context, "", false, false) {
              @Override
              public void onSuccess(JsonElement jsonElement) {
                view.showTipList(jsonElement.getAsJsonArray());
              }

              @Override
              public void onFailure(Throwable throwable) {}
            });
  }

  @Override
  public void loadRejectProducts() {
    apiService
        .getProductConfig(ApiUrls.getProductConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.lifecycleBind(FragmentEvent.STOP))
        .subscribe(
            new ApiSubscriber<JsonObject>(context, "", false, false) {

              @Override
              public void onSuccess(JsonObject jsonObject) {
                view.showRejectProducts(jsonObject);
              }

              @Override
              public void onFailure(Throwable throwable) {}
            });
  }

  /** 查询借款方案，加载时显示提示 */
  @Override
  public void loadLoanPlan(String loanRecordId) {
    // Unlike the other requests in this class, this one gives ApiSubscriber a non-empty message.
    apiService
        .queryLoanProcess(loanRecordId)
        .compose(RxSchedulers.applySchedulers())
        .compose(view.lifecycleBind(FragmentEvent.STOP))
        .subscribe(
            new ApiSubscriber<ResultBean<LoanPlanBean>>(context, "正在加载", false, false) {
              @Override
              public void onSuccess(ResultBean<LoanPlanBean> resultBean) {
                LoanPlanBean loanPlanBean = resultBean.getData();
                // A response without data is ignored, so the view keeps whatever plan it already
                // shows.
                if (loanPlanBean != null) view.showLoanPlan(loanPlanBean);
              }

              @Override
              public void onFailure(Throwable throwable) {}
            });
  }

  @Override
  public void fetchLockInfo() {
    apiService
        .fetchRaw(ApiUrls.getLockTextConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.lifecycleBind(FragmentEvent.STOP))
        .subscribe(
            new ApiSubscriber<JsonObject>(context, "", false, false) {
              @Override
              public void onSuccess(JsonObject jsonObject) {
                view.showLockText(jsonObject);
              }

              @Override
              public void onFailure(Throwable throwable) {
                Log.e(TAG, String.valueOf(throwable.getMessage()));
              }
            });
  }

  @Override
  public void fetchCreditReport() {
    apiService
        .getUrlAsJson(ApiUrls.getSwitchConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.lifecycleBind(FragmentEvent.STOP))
        .subscribe(
            new ApiSubscriber<JsonObject>(context, "", false, false) {
              @Override
              public void onSuccess(JsonObject jsonObject) {
                try {
                  // The indicator defaults to hidden. It stays hidden when the response is null or
                  // JSON null.
                  boolean isShow = false;
                  if (jsonObject != null && !jsonObject.isJsonNull()) {
                    // A missing creditReport key makes get return null, so getAsBoolean throws
                    // NullPointerException and the catch hides the indicator; for example
                    // {"creditReport":true} shows it and {} hides it.
                    isShow = jsonObject.get("creditReport").getAsBoolean();
                  }
                  view.setCreditReportVisible(isShow);
                } catch (Exception e) {
                  Log.e("----", e.getMessage());
                  view.setCreditReportVisible(false);
                }
              }

              @Override
              public void onFailure(Throwable throwable) {
                // Request errors also hide the indicator, so it appears only on an explicit true.
                view.setCreditReportVisible(false);
              }
            });
  }
}
