/*
 * Presenter for the coupon screen. It keeps the Context and View2 it is given, and its constructor
 * gets its LoanApi injected through a component built on the application's AppComponent.
 */
package cn.cyvonor.mm.module.user.coupon;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Inject;

public class CouponPresenter implements CouponContract.Presenter{
    @Inject
    LoanApi api;
    private Context context;
    private CouponContract.View2 view;

    public CouponPresenter(Context context, CouponContract.View2 view) {
        this.context = context;
        this.view = view;
        // Injects the api field through the application's component
        AppComponent appComponent = ((NewLoanApplication)context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void start() {
    }
}
