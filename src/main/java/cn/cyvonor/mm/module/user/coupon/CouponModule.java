/*
 * Supplies the coupon view it was built with, and creates a CouponPresenter from a Context and
 * that view; the Context is not provided here and must come from a component dependency.
 */
package cn.cyvonor.mm.module.user.coupon;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponModule {
    CouponContract.View2 view;

    public CouponModule(CouponContract.View2 view) {
        this.view = view;
    }

    @Provides
    public CouponContract.View2 provideView() {
        return view;
    }

    @Provides
    public CouponPresenter providePresenter(Context context, CouponContract.View2 view) {
        return new CouponPresenter(context, view);
    }
}
