package cn.cyvonor.mm.module.bill;

import android.content.Context;

import dagger.j;

@dagger.h
public class BillModule {

    /**
     * Kept so provideView returns the same view to every consumer, including providePresenter.
     */
    BillContract.BillView view;

    public BillModule(BillContract.BillView view) {
        this.view = view;
    }


    @j
    public BillContract.BillView provideView() {
        return view;
    }


    @j
    public BillPresenterImpl providePresenter(Context context, BillContract.BillView view) {
        return new BillPresenterImpl(context, view);
    }

}
