/*
 * Hand-written Dagger component that wires the providers for the login screens. The Builder
 * requires both a LoginModule and an AppComponent. initialize then chains the providers: the
 * context provider reads from AppComponent, the view provider from the module, the presenter
 * provider from both, and each fragment's members injector from the presenter provider. The inject
 * methods only delegate to those injectors, so initialize must run before either is called, which
 * the constructor guarantees.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginComponent {
  private Provider<LoginContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<LoginPage> presenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<RegisterFragment> registerFragmentMembersInjector;

  private LoginComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: contextProvider and viewProvider must exist before the presenter provider
   * captures them, and the presenter provider must exist before the two injectors capture it.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.viewProvider = LoginViewModuleFactory.create(builder.loginModule);
    this.presenterProvider =
        LoginPresenterFactory.create(builder.loginModule, contextProvider, viewProvider);
    this.loginFragmentMembersInjector = LoginFragmentInjector.create(presenterProvider);
    this.registerFragmentMembersInjector = RegisterFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectLoginFragment(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectRegisterFragment(RegisterFragment fragment) {
    registerFragmentMembersInjector.injectMembers(fragment);
  }


  public static final class Builder {
    private LoginModule loginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException if either setter was skipped, so the component is
     * never built with a null module or app component.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentImpl(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // The setters reject null right away through checkNotNull, so build() only has to detect a
      // setter that was never called.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  /**
   * Adapts AppComponent.getContext() to a Provider<Context>, so the presenter provider can take a
   * Context without depending on AppComponent.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // The context is fetched again on every get() rather than cached, and a null result throws
      // NullPointerException with this message instead of passing null on to the presenter.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
