/*
 * Factory that builds a BillDetailPresenter by asking its two providers for a view and a Context
 * and passing them to the module. get() calls the module each time, so each call can return a new
 * presenter. A null result raises a NullPointerException carrying the message shown. The asserts
 * in the constructor only run when assertions are enabled.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillDetailModule_ProvidePresenterFactory implements Factory<BillDetailPresenter> {
    private final BillDetailModule module;
    private final Provider<BillDetailContract.View2> viewProvider;
    private final Provider<Context> contextProvider;

    public BillDetailModule_ProvidePresenterFactory(BillDetailModule module, Provider<BillDetailContract.View2> viewProvider, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public BillDetailPresenter get() {
        // The view and Context are requested fresh from their providers on each get(), in that
        // order, before providePresenter runs.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BillDetailPresenter> create(BillDetailModule module, Provider<BillDetailContract.View2> viewProvider, Provider<Context> contextProvider) {
        return new BillDetailModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
    }
}
