/*
 * Supplies the view it was constructed with, and a presenter made from that view and a Context.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class LoanFlowModule {

    LoanFlowContract.View2 view;

    public LoanFlowModule(LoanFlowContract.View2 view) {
        this.view = view;
    }

    @Provides
    public LoanFlowContract.View2 provideView(){
        return view;
    }

    @Provides
    public LoanFlowPresenter providePresenter(LoanFlowContract.View2 view, Context context) {
        // Returns a new presenter on every call. The Context here comes from AppComponent, not
        // from the view.
        return new LoanFlowPresenter(context, view);
    }

}
