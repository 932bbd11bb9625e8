/*
 * Drives the repay screen. Each public method starts one request on the injected LoanApi, applies
 * the shared RxSchedulers transformer, binds the request to the view until the fragment's STOP
 * event, and sends the result to one View2 method. The constructor fills api by building a
 * component from the application's AppComponent, and it needs the application context to be a
 * NewLoanApplication. checkPayChoice and checkDelay fetch the same switch config and differ only
 * in the key they read. Their failures become false, while the other requests only log on failure.
 */
package cn.cyvonor.mm.module.home.repay;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

public class RepayPresenter
    implements RepayContract.Presenter {

  private Context context;
  private RepayContract.View2 view;
  /**
   * Package-visible and non-final so RepayPresenter_MembersInjector can assign it; it stays null
   * until the constructor's inject call returns.
   */
  @Inject
  LoanApi api;

  public RepayPresenter(Context context,RepayContract.View2 view) {
    this.context = context;
    this.view = view;
    NewLoanApplication application = (NewLoanApplication) this.context.getApplicationContext();
    AppComponentImpl.builder()
        .appComponent(application.getAppComponent())
        .build().inject(this);
  }

  @Override
  @Deprecated
  public void deprecatedHook() {
  }

  @Override
  public void loadAccountInfo() {
    // Falls back to user id 0 when no userId has been stored.
    int userId = SpUtils.getInt(context.getApplicationContext(), "userId", 0);
    api.queryUser(userId)
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<ResultBean<AccountInfo>>(context,"",false , false) {
          @Override
          public void onSuccess(ResultBean<AccountInfo> accountInfoResultBean) {
            AccountInfo accountInfo = accountInfoResultBean.getData();
            // A response without data leaves the view unchanged.
            if (accountInfo != null) {
              view.showAccountInfo(accountInfo);
            }
          }

          @Override
          public void onFailure(Throwable e) {
            JLog.e("onFailed");
          }
        });
  }

  @Override
  public void loadTipList() {
    api.getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<JsonElement>(context , "" , false ,false) {
          @Override
          public void onSuccess(JsonElement o) {
            // Expects the radio config body to be a JSON array; Gson's getAsJsonArray throws
            // IllegalStateException for any other element.
            view.showTipList(o.getAsJsonArray());
          }

          @Override
          public void onFailure(Throwable e) {
            JLog.e("onFailed");
          }
        });
  }

  @Override
  public void checkRefund() {
    api.initiateRefund()
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<ResultBean>(context , "" , false, false) {
          @Override
          public void onSuccess(ResultBean t) {
            // For an untyped data field, Gson decodes JSON objects into LinkedTreeMap. Only an
            // object payload is read here; anything else, including null, shows a toast instead.
            Object data = t.getData();
            if (data instanceof LinkedTreeMap) {
              LinkedTreeMap map = (LinkedTreeMap) data;
              String refundMessage = (String) map.get("refundMessage");
              // isRefund is read as a JSON boolean and unboxed, and refundMessage is passed
              // through as a string.
              boolean isRefund = (boolean) map.get("isRefund");
              view.showRefundMessage(refundMessage,isRefund);
            } else {
              ToastUtils.showToast(context.getApplicationContext(),"数据错误");
            }
          }

          @Override
          public void onFailure(Throwable e) {
            JLog.e("onFailed");
          }

        });
  }

  @Override
  public void checkPayChoice() {
    api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<com.google.gson.JsonObject>(context , "" , false ,false) {
          @Override
          public void onSuccess(com.google.gson.JsonObject jsonObject) {
            // Defaults to false. For example, a body of {"payChoice": true} shows the pay choice,
            // while a null body shows false.
            boolean payChoice = false;
            if (jsonObject == null) {
              payChoice = false;
            } else if (!jsonObject.isJsonNull()) {
              payChoice = jsonObject.get("payChoice").getAsBoolean();
            }
            view.showPayChoice(payChoice);
          }

          @Override
          public void onFailure(Throwable e) {
            // A failed request is shown as false, the same as a null body, so the view still gets
            // an answer.
            view.showPayChoice(false);
          }
        });
  }

  @Override
  public void checkDelay() {
    // Fetches the same switch config as checkPayChoice but reads delayFlag; for example,
    // {"delayFlag": false} gives false.
    api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<com.google.gson.JsonObject>(context , "" , false ,false) {
          @Override
          public void onSuccess(com.google.gson.JsonObject jsonObject) {
            boolean delay = false;
            if (jsonObject == null) {
              delay = false;
            } else if (!jsonObject.isJsonNull()) {
              delay = jsonObject.get("delayFlag").getAsBoolean();
            }
            view.showDelay(delay);
          }

          @Override
          public void onFailure(Throwable e) {
            view.showDelay(false);
          }
        });
  }
}
