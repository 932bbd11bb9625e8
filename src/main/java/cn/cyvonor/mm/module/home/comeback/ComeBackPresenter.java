/*
 * Runs the comeback screen's three network calls through LoanApi and passes the results to the
 * view. The constructor injects apiService itself from the application's AppComponent, so the
 * presenter works only after it has been built. Each request runs on the schedulers from
 * RxSchedulers and is bound to the view's STOP event, so responses that arrive after the fragment
 * stops are dropped. Failures show a toast for account info and cancellation, while the tip list
 * failure is only logged.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;

import com.google.gson.JsonElement;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

public class ComeBackPresenter implements ComeBackContract.Presenter {

    /**
     * context serves preferences, toasts and the first two subscribers; view receives every
     * result.
     */
    Context context;
    ComeBackContract.View2 view;

    /**
     * Null until the inject call in the constructor.
     */
    @Inject
    LoanApi apiService;

    public ComeBackPresenter(Context context,ComeBackContract.View2 view1){
        this.context = context;
        this.view = view1;
        // The cast throws ClassCastException unless the application object is a
        // NewLoanApplication.
        AppComponent appComponent = ((NewLoanApplication)context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build().inject( this);
    }

    @Override
    public void loadAccountInfo() {
        // Falls back to 0 when no userId was saved, and the request is still sent with 0.
        int userId = SpUtils.getInt(context,"userId",0);
        apiService.queryUser(userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<AccountInfo>>(context,"",false,false) {
                    @Override
                    public void onSuccess(ResultBean<AccountInfo> accountInfo) {
                        view.showAccountInfo(accountInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        JLog.e("loadAccountInfo onFailed: " + t);
                        ToastUtils.showToast(context.getApplicationContext(),"获取账户信息失败");
                    }
                });
    }

    @Override
    public void loadTipList() {
        apiService.getJsonElementByUrl(ApiUrls.getPhoneAttributionUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonElement>(context,"",false,false) {
                    @Override
                    public void onSuccess(JsonElement jsonArray) {
                        // The success path expects the body to be a JSON array, because
                        // getAsJsonArray throws for any other element.
                        view.showTipList(jsonArray.getAsJsonArray());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        JLog.e("onFailed");
                    }
                });
    }

    @Override
    public void cancelApply() {
        apiService.cancelLoan()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(),"正在取消申请",false,true) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // A response that reports failure reaches neither callback, so the screen
                        // stays as it was.
                        if(bean.isSuccessful()){
                            view.onApplyCancelled(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Only a toast; the user can retry from the dialog.
                        ToastUtils.showToast(context.getApplicationContext(),"取消申请失败");
                    }
                });
    }
}
