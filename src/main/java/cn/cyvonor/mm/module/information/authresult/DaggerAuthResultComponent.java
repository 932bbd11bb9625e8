package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AuthResultActivity's presenter from AuthResultModule and from the Context that
 * AppComponent exposes. No provider is scoped, so each injection builds a new presenter.
 */
public final class DaggerAuthResultComponent implements AuthResultComponent {
  private Provider<AuthResultContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthResultPresenter> presenterProvider;

  private MembersInjector<AuthResultActivity> authResultActivityMembersInjector;

  private DaggerAuthResultComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = AuthResultModule_ProvideViewFactory.create(builder.authResultModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider =
        AuthResultModule_ProvidePresenterFactory.create(
            builder.authResultModule, viewProvider, contextProvider);
    this.authResultActivityMembersInjector = AuthResultActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AuthResultActivity activity) {
    authResultActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AuthResultModule authResultModule;

    private AppComponent appComponent;

    private Builder() {}

    public AuthResultComponent build() {
      if (authResultModule == null) {
        throw new IllegalStateException(AuthResultModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthResultComponent(this);
    }

    public Builder module(AuthResultModule authResultModule) {
      this.authResultModule = Preconditions.checkNotNull(authResultModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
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
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
