/*
 * Wires the sign contract screen together. The builder collects a SignContractModule and an
 * AppComponent, and build() refuses to continue if either is missing. initialize then chains the
 * providers: the view comes from the module, the Context comes from the app component, and the
 * presenter is made from both. The resulting members injector is what inject() uses to set the
 * activity's presenter field. None of these providers caches its result, so every injection
 * creates a new presenter.
 */
package cn.cyvonor.mm.module.information.signing;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignContractComponent implements SignContractComponent {
    private Provider<SignContractMvp.View> viewProvider;

    private Provider<Context> contextProvider;

    private Provider<SignContractPresenter> presenterProvider;

    private MembersInjector<SignContractActivity> activityMembersInjector;

    private DaggerSignContractComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: viewProvider and contextProvider must be assigned before
     * PresenterFactory.create captures them. Built earlier, the factory would hold nulls and fail
     * when get() runs.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = ViewFactory.create(builder.module);
        this.contextProvider = new AppContextProvider(builder.appComponent);
        this.presenterProvider =
                PresenterFactory.create(builder.module, viewProvider, contextProvider);
        this.activityMembersInjector = SignContractActivityInjector.create(presenterProvider);
    }

    @Override
    public void inject(SignContractActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SignContractModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each setter is required: a missing module or app component is reported here as
         * IllegalStateException naming the missing type.
         */
        public SignContractComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        SignContractModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSignContractComponent(this);
        }

        public Builder setModule(SignContractModule module) {
            // checkNotNull throws as soon as null is passed, so a null argument fails at the
            // setter rather than later in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Fetches the Context from the app component on every get() instead of storing it. A null
     * result is turned into a NullPointerException with the message below.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        AppContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    appComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
