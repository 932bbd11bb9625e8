/*
 * Supplies the loan detail view passed to its constructor, and builds a new LoanDetailPresenter
 * from a Context and that view on every providePresenter call.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class LoanDetailModule {
    LoanDetailContract.View2 view;

    public LoanDetailModule(LoanDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    public LoanDetailContract.View2 provideView() {
        return view;
    }

    @Provides
    public LoanDetailPresenter providePresenter(Context context, LoanDetailContract.View2 view) {
        return new LoanDetailPresenter(context, view);
    }
}
