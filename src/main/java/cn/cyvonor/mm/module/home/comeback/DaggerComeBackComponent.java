/*
 * Wires the come-back screen's dependencies. The Builder collects a ComeBackModule and an
 * AppComponent, build() rejects either one if it is missing, and the constructor creates the
 * provider chain once. The context provider and the module's view provider feed the presenter
 * factory. That presenter provider feeds the fragment injector, so inject() fills a
 * ComeBackFragment from the chain. A Builder is only reachable through builder().
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComeBackComponent implements ComeBackComponent {

    private DaggerComeBackComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.contextProvider = new AppContextProvider(builder.appComponent);

        // Despite its name, this field holds the ComeBackContract.View2 supplied by the module.
        this.presenterProvider = ComeBackModule_ProvideViewFactory.create(builder.module);

        // Built after contextProvider and presenterProvider because the factory captures both
        // providers; creating it earlier would hand it null references.
        this.fragmentProvider =
                ComeBackModule_ProvidePresenterFactory.create(
                        builder.module, contextProvider, presenterProvider);

        this.fragmentMembersInjector = ComeBackFragment_MembersInjector.create(fragmentProvider);
    }

    @Override
    public void inject(ComeBackFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ComeBackModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public ComeBackComponent build() {
            if (module == null) {
                throw new IllegalStateException(ComeBackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerComeBackComponent(this);
        }

        public Builder module(ComeBackModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private MembersInjector<ComeBackFragment> fragmentMembersInjector;
    private javax.inject.Provider<ComeBackPresenter> fragmentProvider;
    private Provider<ComeBackContract.View2> presenterProvider;
    private Provider<Context> contextProvider;

    /**
     * Asks the AppComponent for its context on every get() instead of caching it.
     * Preconditions.checkNotNull turns a null context into a NullPointerException carrying the
     * given message.
     */
    private static class AppContextProvider implements Provider<Context> {

        AppContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return getContext();
        }

        private final AppComponent appComponent;

        public Context getContext() {
            return Preconditions.checkNotNull(
                    appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
