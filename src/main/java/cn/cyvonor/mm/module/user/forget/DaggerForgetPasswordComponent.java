/*
 * Builds the dependency graph for the forgot-password screen. The Builder collects an AppComponent
 * and a ForgetPasswordModule, and build() rejects either one being absent. initialize() chains
 * providers so that the presenter is made from the app's Context and the module's view. inject()
 * hands the activity to a members injector, which pulls a presenter from that chain on each call.
 * No provider caches its result, so every inject() call constructs a new ForgetPasswordPresenter.
 */
package cn.cyvonor.mm.module.user.forget;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
    private Provider<Context> contextProvider;
    private Provider<ForgetPasswordContract.View2> viewProvider;
    private MembersInjector<ForgetPasswordActivity> membersInjector;
    private Provider<ForgetPasswordPresenter> presenterProvider;

    private DaggerForgetPasswordComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The Context is fetched from the AppComponent on each get(), not at build time, so the
        // app component must stay usable for as long as presenters are created.
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.viewProvider = ForgetPasswordModule_ProvideViewFactory.create(builder.forgetModule);
        // The context and view providers must already be assigned here, because the factory keeps
        // the references it is given and would otherwise hold nulls until get() fails.
        this.presenterProvider = ForgetPasswordModule_ProvidePresenterFactory.create(builder.forgetModule, contextProvider, viewProvider);
        // Built last because it wraps presenterProvider.
        this.membersInjector = ForgetPasswordActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ForgetPasswordActivity activity) {
        membersInjector.injectMembers(activity);
    }

    /**
     * Adapts the AppComponent's getContext() to a Provider. A null context fails here through
     * checkNotNull, with a message, instead of reaching the presenter.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        @Override
        public Context get() {
            return getContext();
        }

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Context getContext() {
            return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ForgetPasswordModule forgetModule;

        private Builder() {
        }

        /**
         * Both setters must be called before build(). The module is checked first, so when both
         * are missing the error names ForgetPasswordModule.
         */
        public ForgetPasswordComponent build() {
            if (forgetModule == null) {
                throw new IllegalStateException(ForgetPasswordModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForgetPasswordComponent(this);
        }

        /**
         * Passing null fails here at once instead of at build(); setAppComponent behaves the same
         * way.
         */
        public Builder setForgetModule(ForgetPasswordModule forgetModule) {
            this.forgetModule = Preconditions.checkNotNull(forgetModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
