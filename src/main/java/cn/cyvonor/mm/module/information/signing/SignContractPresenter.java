/*
 * Sends the sign request for a loan record and reports success to the view. The constructor stores
 * the view and context, then injects its LoanApi through an AppComponentImpl built on the
 * application's AppComponent. sign posts the request, applies the schedulers from RxSchedulers,
 * ties it to the activity's STOP event, and calls onSigned only when the response reports success.
 */
package cn.cyvonor.mm.module.information.signing;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class SignContractPresenter implements SignContractMvp.Presenter {

    private SignContractMvp.View view;
    private Context context;

    @Inject
    LoanApi api;

    public SignContractPresenter(SignContractMvp.View view, Context context) {
        this.view = view;
        this.context = context;
        // The application object must be a NewLoanApplication, or this cast throws
        // ClassCastException. api stays null until the inject call below finishes, which is why
        // injection happens in the constructor.
        NewLoanApplication application = (NewLoanApplication) context.getApplicationContext();
        AppComponent appComponent = application.getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void sign(String loanRecordId) {
        // The record id is sent with "1" as the second argument.
        api.signLoan(loanRecordId, "1")
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(
                        view.getContext(),
                        "正在签约中", false, true) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // A response whose isSuccessful is false neither closes the screen nor
                        // shows a message here.
                        if (bean.isSuccessful()) {
                            view.onSigned();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The toast uses the application context and shows the throwable's message
                        // text.
                        ToastUtils.showToast(context.getApplicationContext(), t.getMessage());
                    }
                });
    }
}
