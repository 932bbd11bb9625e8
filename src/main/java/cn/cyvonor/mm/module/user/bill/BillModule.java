/*
 * Stores the view given at construction and supplies it to the bill component, along with a new
 * BillPresenter built from an injected Context and that view.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class BillModule {
    BillContract.View2 view;

    public BillModule(BillContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BillContract.View2 provideView() {
        return view;
    }
    @Provides
    public BillPresenter providePresenter(Context context, BillContract.View2 view) {
        return new BillPresenter(context, view);
    }
}
