package cn.cyvonor.mm.module.user.bank;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view passed in by the activity. providePresenter builds a new presenter on every call.
 */
@Module
public class BankModule {

    BankContract.View2 view;

    public BankModule(BankContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BankContract.View2 provideView() {
        return view;
    }

    @Provides
    public BankPresenter providePresenter(Context context, BankContract.View2 view) {
        return new BankPresenter(context, view);
    }
}
