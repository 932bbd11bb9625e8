/*
 * Builds the UserComponent that injects a UserFragment with its AvatarPresenter. The Builder needs
 * both a UserModule and an AppComponent. initialize then chains providers so that the presenter is
 * made from the module's view and from the application Context taken from the AppComponent. inject
 * hands the fragment to UserFragment_MembersInjector, which asks the presenter provider for an
 * instance.
 */
package cn.cyvonor.mm.module.user.person;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserComponent {
  private Provider<Context> contextProvider;

  private Provider<UserContract.View2> viewProvider;

  private Provider<AvatarPresenter> presenterProvider;

  private MembersInjector<UserFragment> userFragmentInjector;

  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The view and context providers must exist before the presenter provider is
   * created from them, and that provider must exist before the fragment injector wraps it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = ProvideViewFactory.create(builder.userModule);

    this.contextProvider =
        new ApplicationContextProvider(builder.appComponent);

    this.presenterProvider =
        ProvidePresenterFactory.create(
            builder.userModule, viewProvider, contextProvider);

    this.userFragmentInjector = UserFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(UserFragment fragment) {
    userFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build, or it throws IllegalStateException naming the
     * missing class. The setters themselves reject null.
     */
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApplicationContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ApplicationContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Runs on every request for a Context and throws NullPointerException if the AppComponent
      // returns null.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
