/*
 * Dagger module that holds the page's view and builds the presenter from it and a Context supplied
 * elsewhere in the graph.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;

import cn.cyvonor.mm.module.information.loan.LoanContract.LoanView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoanModule {

    /**
     * Set once in the constructor; provideView returns this same instance.
     */
    LoanView view;

    public LoanModule(LoanView view) {
        this.view = view;
    }

    @Provides
    public LoanView provideView() {
        return view;
    }

    @Provides
    public LoanPresenterImpl providePresenter(Context context, LoanView view) {
        return new LoanPresenterImpl(context, view);
    }

}
