/*
 * Builds the home screen's object graph. A Builder collects a HomeModule and an AppComponent, and
 * build() refuses to continue unless both are set. The component then wires a context provider
 * backed by the AppComponent and a view provider from the module into a presenter provider, and
 * hands that to a members injector. inject(NewHomeFragment) uses the injector to fill the
 * fragment's injected presenter field.
 */
package cn.cyvonor.mm.module.home;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
    private Provider<Context> contextProvider;

    private Provider<HomeContract.View2> viewProvider;

    private Provider<HomePresenter> presenterProvider;

    private MembersInjector<NewHomeFragment> membersInjector;

    private DaggerHomeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Providers are created in dependency order: the presenter factory takes the context and
        // view providers, so both must be assigned first.
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.viewProvider = HomeViewFactory.create(builder.homeModule);
        this.presenterProvider =
                HomePresenterFactory.create(
                        builder.homeModule, contextProvider, viewProvider);
        this.membersInjector =
                NewHomeFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(NewHomeFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Both setters reject null at once, so a null field here means its setter was never
         * called; the message names the missing type.
         */
        public HomeComponent build() {
            if (homeModule == null) {
                throw new IllegalStateException(
                        HomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder setHomeModule(HomeModule homeModule) {
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            // A null context from the AppComponent fails here, when get() is called, with a
            // NullPointerException.
            return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
