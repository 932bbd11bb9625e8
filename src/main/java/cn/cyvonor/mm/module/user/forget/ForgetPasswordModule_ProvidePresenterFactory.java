/*
 * Supplies ForgetPasswordPresenter instances by calling the module's providePresenter with the
 * current Context and view taken from its two providers. Each get() resolves both providers and
 * builds a new presenter, and nothing is cached. A null return from the module becomes a
 * NullPointerException with a message.
 */
package cn.cyvonor.mm.module.user.forget;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetPasswordModule_ProvidePresenterFactory implements Factory<ForgetPasswordPresenter> {
    private final ForgetPasswordModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ForgetPasswordContract.View2> viewProvider;

    /**
     * The assert lines only run when assertions are enabled, so a null provider otherwise passes
     * here and fails later at get().
     */
    public ForgetPasswordModule_ProvidePresenterFactory(ForgetPasswordModule module, Provider<Context> contextProvider, Provider<ForgetPasswordContract.View2> viewProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ForgetPasswordPresenter get() {
        return providePresenter();
    }

    public ForgetPasswordPresenter providePresenter() {
        // The Context is resolved before the view, in the parameter order of
        // module.providePresenter.
        return Preconditions.checkNotNull(module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForgetPasswordPresenter> create(ForgetPasswordModule module, Provider<Context> contextProvider, Provider<ForgetPasswordContract.View2> viewProvider) {
        return new ForgetPasswordModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
    }
}
