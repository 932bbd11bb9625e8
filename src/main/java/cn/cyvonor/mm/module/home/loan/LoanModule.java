package cn.cyvonor.mm.module.home.loan;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view passed in by the fragment. providePresenter builds a new presenter on every call.
 */
@Module
public class LoanModule {

    LoanContract.View view;

    public LoanModule(LoanContract.View view) {
        this.view = view;
    }

    @Provides
    public LoanContract.View provideView() {
        return view;
    }

    @Provides
    public LoanPresenter providePresenter(Context context, LoanContract.View view) {
        return new LoanPresenter(context, view);
    }
}
