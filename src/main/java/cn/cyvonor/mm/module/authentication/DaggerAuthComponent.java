/*
 * Wires AuthFragment's dependencies by hand in provider form. The Builder must receive both an
 * AuthModule and an AppComponent before build. initialize then chains providers: the Context from
 * the AppComponent and the view from the module feed the presenter provider, which feeds the
 * fragment's members injector. None of the providers shown caches its value; each get asks its
 * source again.
 */
package cn.cyvonor.mm.module.authentication;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ImageUploadPresenter to AuthFragment. The Context comes from AppComponent and the view
 * from AuthModule.
 */
public final class DaggerAuthComponent implements AuthComponent {
  private Provider<Context> contextProvider;

  private Provider<AuthContract.View2> viewProvider;

  private Provider<ImageUploadPresenter> presenterProvider;

  private MembersInjector<AuthFragment> membersInjector;

  private DaggerAuthComponent(Builder builder) {
    // This is checked only when assertions are enabled. In practice build() is the only caller and
    // always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Holds the AppComponent and calls getContext only when get() is called, not now.
    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = new ViewProvider(builder.authModule);

    // Must come after both providers above, since the presenter provider is built from them.
    this.presenterProvider =
        AuthPresenterFactory.create(builder.authModule, viewProvider, contextProvider);

    // Created last because it needs presenterProvider to exist.
    this.membersInjector = AuthFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AuthFragment fragment) {
    // Fills the fragment's injected members through presenterProvider on each call.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the class of whichever dependency was never
     * set.
     */
    public AuthComponent build() {
      if (authModule == null) {
        throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthComponent(this);
    }

    public Builder authModule(AuthModule authModule) {
      // A null argument throws NullPointerException here, at set time, not later in build().
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ViewProvider implements Provider<AuthContract.View2> {
    private final AuthModule module;

    ViewProvider(AuthModule module) {
      this.module = module;
    }

    @Override
    public AuthContract.View2 get() {
      // If provideView returns null, NullPointerException is thrown with this message instead of a
      // null being handed on.
      return Preconditions.checkNotNull(
          module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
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
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
