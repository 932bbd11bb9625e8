package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Submits the finished application and shows the approval hours on the result screen.
 */
public class AuthResultPresenter implements AuthResultContract.Presenter {
    @Inject
    LoanApi api;
    private AuthResultContract.View2 view;
    private Context context;

    /**
     * api is set by the inject call, so nothing before it may use it. The application context
     * must be a NewLoanApplication.
     */
    public AuthResultPresenter(AuthResultContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * Reads "auditTime" from the audit-time config, as the help centre does. A failure or a
     * missing key leaves the text the layout shows.
     */
    @Override
    public void loadData() {
        api.fetchJson(ApiUrls.getAuditTimeConfigUrl())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(view.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (data != null && data.has("auditTime")) {
                            view.showApprovalTime(data.get("auditTime").getAsString());
                        }
                    }
                });
    }

    /**
     * POST loanRecord/submit. The server's message is shown under either outcome.
     */
    @Override
    public void submitApply(String loanRecordId, String afSwiftNumber) {
        api.submitLoan(loanRecordId, afSwiftNumber)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在提交...", false, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.showSuccess(resultBean.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void refresh() {
        loadData();
    }

    /**
     * Declared by the contract but called by nothing, and no LoanApi method submits an
     * application as a request body, so it does nothing.
     */
    @Override
    public void submitApply(RequestBody recordId) {
    }
}
