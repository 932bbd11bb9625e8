/*
 * Wires the help-center screen: a builder collects a HelpCenterModule and an AppComponent, and the
 * component chains providers so that injecting a HelpCenterActivity fills its presenter field. The
 * view provider reads the module's view, and the context provider asks the AppComponent for a
 * context. The presenter provider feeds both into the module's providePresenter. build needs both
 * parts set before it will create the component.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpCenterComponent implements HelpCenterComponent {

    private Provider<Context> contextProvider;

    private Provider<HelpCenterPresenter> presenterProvider;

    private Provider<HelpCenterContract.View> provideViewProvider;

    private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;

    private DaggerHelpCenterComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order: the presenter factory takes the view and context
     * providers as arguments, so those two must exist first, and the members injector needs the
     * presenter provider. None of these providers caches its result, so each inject asks the
     * module for a fresh presenter.
     */
    private void initialize(Builder builder) {
        this.provideViewProvider = HelpCenterModule_ProvideViewFactory.create(builder.module);
        this.contextProvider = new DaggerHelpCenterComponent.ContextProvider(builder.appComponent);
        this.presenterProvider = HelpCenterModule_ProvidePresenterFactory.create(builder.module, this.provideViewProvider, this.contextProvider);
        this.helpCenterActivityMembersInjector = HelpCenterActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(HelpCenterActivity activity) {
        this.helpCenterActivityMembersInjector.injectMembers(activity);
    }

    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return this.getContext();
        }

        public Context getContext() {
            // Reads the context from the AppComponent on every get rather than once at build time;
            // a null from it throws NullPointerException with this message.
            return Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private HelpCenterModule module;

        private AppComponent appComponent;

        private Builder() {
        }


        /**
         * The module is checked before the AppComponent, so with neither set the exception names
         * HelpCenterModule.
         */
        public HelpCenterComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(HelpCenterModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerHelpCenterComponent(this);
            }
        }

        /**
         * Null is rejected here with NullPointerException, so build's null checks only catch a
         * setter that was never called.
         */
        public Builder module(HelpCenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
