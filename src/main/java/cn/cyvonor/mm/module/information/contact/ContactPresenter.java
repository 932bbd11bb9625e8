/*
 * Sends the contact screen's requests through the injected LoanApi and hands each outcome back to
 * the view. The constructor must inject apiService from the application's component, because every
 * method calls it. Each request runs on the schedulers from RxSchedulers and is bound to a view
 * lifecycle event (stop, pause or destroy), so it is dropped when the screen reaches that event.
 * Two methods read the same switch-config JSON. startYoudunAuth sends a second request only when
 * that config enables it; otherwise it substitutes a local result with status -1 and an empty JSON
 * object.
 */
package cn.cyvonor.mm.module.information.contact;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.information.contact.bean.ContactInfo;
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

public class ContactPresenter implements ContactInfoContract.ContactInfoPresenter {
  /**
   * Null until the constructor's inject call fills it.
   */
  @Inject LoanApi apiService;
  private ContactInfoContract.ContactInfoView view;
  private Context context;

  /**
   * The context's application must be a NewLoanApplication, or the cast below throws
   * ClassCastException.
   */
  public ContactPresenter(ContactInfoContract.ContactInfoView view, Context context) {
    this.view = view;
    this.context = context;
    AppComponent appComponent =
        ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
    // Builds a component over the application component and injects apiService. This has to happen
    // here, since each public method uses apiService at once.
    AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
  }

  @Override
  public void saveContactInfo(ContactInfo info) {
    // The request is unsubscribed when the activity stops. Only a successful result moves on to
    // onInfoSaved; an unsuccessful one does nothing.
    apiService
        .saveContact(info)
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindUntilEvent(ActivityEvent.STOP))
        .subscribe(
            new ApiSubscriber<ResultBean>(view.getContext(), "正在提交信息", false, true) {
              @Override
              public void onSuccess(ResultBean bean) {
                // When isSuccessful is false the view gets no callback and no toast is shown.
                if (bean.isSuccessful()) {
                  view.onInfoSaved();
                }
              }

              @Override
              public void onFailure(Throwable e) {
                // Uses a fixed fallback text when the exception carries no message.
                ToastUtils.showToast(
                    context.getApplicationContext(),
                    e.getMessage() == null ? "保存联系人信息失败" : e.getMessage());
              }
            });
  }

  @Override
  public void queryAuthStatus() {
    // Both values default to an empty string when nothing is stored, and they are sent as they
    // are.
    String realName = SpUtils.get(context, "realName", "");
    String idNum = SpUtils.get(context, "idNum", "");
    apiService
        .verifyIdentity(ApiUrls.getZhimaIsAutherUrl(), realName, idNum)
        .compose(RxSchedulers.applySchedulers())
        .compose(view.<ResultBean<Integer>>bindUntilEvent(ActivityEvent.PAUSE))
        .subscribe(
            new ApiSubscriber<ResultBean<Integer>>(context, "正在查询芝麻", false, false) {
              @Override
              public void onSuccess(ResultBean<Integer> bean) {
                Log.e("----------", "" + bean.getMessage());
                // 返回0未通过
                if (bean.getData() == 0) {
                  view.onSesameAuthResult(false);
                } else {
                  // Any nonzero value counts as passed; for example, 1 or 2 both give true.
                  view.onSesameAuthResult(true);
                }
              }

              @Override
              public void onFailure(Throwable e) {
                Log.e("----------", "" + e.getMessage());
                // A failed request is reported the same way as a failed check.
                view.onSesameAuthResult(false);
              }
            });
  }

  @Override
  public void startYoudunAuth() {
    apiService
        .getUrlAsJson(ApiUrls.getSwitchConfigUrl())
        .flatMap(
            new Func1<JsonObject, Observable<ResultBean<JsonObject>>>() {
              @Override
              public Observable<ResultBean<JsonObject>> call(JsonObject result) {
                // A null result, or a JSON null, leaves the flag false. Because && short-circuits,
                // get is then never called on it.
                boolean findYoudun = (result != null) && !result.isJsonNull();
                findYoudun = findYoudun && result.get("youdunAuther").getAsBoolean();

                // This placeholder is what reaches onSuccess when the switch is off. Its data is
                // an empty JsonObject, so the view receives "{}".
                ResultBean data = new ResultBean();
                data.setStatus(-1);
                data.setData(new JsonObject());

                // Picks the real request only when the flag is true; otherwise it emits the
                // placeholder without a network call.
                return findYoudun ? apiService.postJson(ApiUrls.getYoudunIsAutherUrl()) : Observable.just(data);
              }
            })
        .compose(RxSchedulers.<ResultBean<JsonObject>>applySchedulers())
        .compose(view.<ResultBean<JsonObject>>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new ApiSubscriber<ResultBean<JsonObject>>(view.getContext(), "请稍后", false, false) {
              @Override
              public void onSuccess(ResultBean<JsonObject> bean) {
                // On the placeholder path this gives "{}". On the real path it gives the server's
                // data serialized as JSON text.
                String data = bean.getData().toString();
                view.routeAfterAuth(data);
              }

              @Override
              public void onFailure(Throwable e) {
                ToastUtil.showToast(context, e.getMessage());
                // An empty string still lets the view route after a failure.
                view.routeAfterAuth("");
              }
            });
  }

  @Override
  public void checkZhimaAuth() {
    // The Zhima check is reported enabled only when the config has "zhimaAuther" set. Any failure
    // reports it disabled.
    apiService
            .getUrlAsJson(ApiUrls.getSwitchConfigUrl())
            .compose(RxSchedulers.applySchedulers())
            .compose(view.<JsonObject>bindUntilEvent(ActivityEvent.STOP))
            .subscribe(
                    new ApiSubscriber<JsonObject>(context, "", false, false) {
                      @Override
                      public void onSuccess(JsonObject s) {
                        boolean enabled =
                                (s != null && !s.isJsonNull())
                                        && s.get("zhimaAuther").getAsBoolean();
                        view.showZhimaAuthResult(enabled);
                      }

                      @Override
                      public void onFailure(Throwable e) {
                          view.showZhimaAuthResult(false);
                      }
                    });
  }
}
