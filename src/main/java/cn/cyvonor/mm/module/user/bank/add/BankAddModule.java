/*
 * Dagger module for the add-card screen: it holds the activity as its View2 and builds a
 * BankAddPresenter from that view and the graph's Context.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class BankAddModule {
    private BankAddContract.View2 view;

    public BankAddModule(BankAddContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BankAddContract.View2 provideView() {
        return view;
    }

    @Provides
    public BankAddPresenter provideBankPresenter(Context context, BankAddContract.View2 view) {
        // The method has no scope annotation, so each call builds a new presenter.
        return new BankAddPresenter(context, view);
    }
}
