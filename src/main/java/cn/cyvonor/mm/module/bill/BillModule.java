/*
 * Supplies the bill screen's view and a presenter built from a Context plus that view.
 */
package cn.cyvonor.mm.module.bill;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class BillModule {

    BillContract.BillView view;

    /**
     * The view passed here is the one that every presenter this module provides reports to.
     */
    public BillModule(BillContract.BillView view) {
        this.view = view;
    }


    @Provides
    public BillContract.BillView provideView() {
        return view;
    }


    @Provides
    public BillPresenterImpl providePresenter(Context context, BillContract.BillView view) {
        return new BillPresenterImpl(context, view);
    }

}
