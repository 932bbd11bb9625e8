/*
 * Creates a HelpCenterPresenter on each get by pulling the current view and context from their
 * providers and passing them to the module's providePresenter.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpCenterModule_ProvidePresenterFactory implements Factory<HelpCenterPresenter> {
    private final HelpCenterModule module;

    private final Provider<HelpCenterContract.View> viewProvider;

    private final Provider<Context> contextProvider;

    /**
     * The asserts check arguments only when the JVM runs with assertions enabled; otherwise a null
     * argument surfaces later, when get is called.
     */
    public HelpCenterModule_ProvidePresenterFactory(HelpCenterModule module, Provider<HelpCenterContract.View> viewProvider, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public HelpCenterPresenter get() {
        return this.providePresenter();
    }

    public HelpCenterPresenter providePresenter() {
        // The view is fetched before the context, and a null presenter from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providePresenter(this.viewProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpCenterPresenter> create(HelpCenterModule module, Provider<HelpCenterContract.View> viewProvider, Provider<Context> contextProvider) {
        return new HelpCenterModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
    }
}
