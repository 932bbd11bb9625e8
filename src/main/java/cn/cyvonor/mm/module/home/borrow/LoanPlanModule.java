/*
 * Supplies the view passed in at construction and builds the presenter from that view and a
 * Context.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class LoanPlanModule {

    /**
     * Set once by the constructor and returned unchanged by provideView.
     */
    LoanPlanContract.View2 view;

    public LoanPlanModule(LoanPlanContract.View2 view) {
        this.view = view;
    }

    @Provides
    public LoanPlanContract.View2 provideView() {
        return view;
    }


    @Provides
    public LoanPlanPresenter providePresenter(LoanPlanContract.View2 loanInfoView, Context context) {
        return new LoanPlanPresenter(loanInfoView, context);
    }
}
