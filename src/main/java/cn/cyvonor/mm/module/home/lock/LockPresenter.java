/*
 * Loads the lock-message table and the credit-report switch, and passes the results to the view.
 * The constructor injects apiService through the application's AppComponent, so the context's
 * application must be a NewLoanApplication. Both requests go through RxSchedulers.applySchedulers
 * and the view's STOP binding, so a reply that arrives after the fragment stops is not delivered.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

public class LockPresenter implements LockContract.Presenter {
    private static final String TAG = LockPresenter.class.getSimpleName();
    @Inject
    LoanApi apiService;

    private Context context;
    private LockContract.View2 view;

    public LockPresenter(Context context, LockContract.View2 view) {
        this.context = context;
        this.view = view;
        // The cast throws ClassCastException for any other application class, and apiService stays
        // null until the inject call below.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void fetchLockInfo() {
        // A failure is only logged, so the lock text keeps whatever it showed before.
        apiService.fetchRaw(ApiUrls.getLockTextConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false,false) {
                    @Override
                    public void onSuccess(JsonObject lockTexts) {
                        view.showLockText(lockTexts);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void fetchCreditReport() {
        apiService.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false,false) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Any parsing failure hides the button. For example, a missing
                        // "creditReport" key makes get return null, and getAsBoolean then throws
                        // an exception that is caught below.
                        try {
                            boolean isShow = false;
                            if (json != null && !json.isJsonNull()) {
                                isShow = json.get("creditReport").getAsBoolean();
                            }
                            view.setCreditReportVisible(isShow);
                        } catch (Exception e) {
                            Log.e("----", String.valueOf(e.getMessage()));
                            view.setCreditReportVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.setCreditReportVisible(false);
                    }
                });
    }

}
