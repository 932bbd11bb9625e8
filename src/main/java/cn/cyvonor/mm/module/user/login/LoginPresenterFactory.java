/*
 * Builds LoginPage instances: each get reads a Context and a View2 from their providers, hands
 * them to LoginModule.providePresenter and returns the result. Whether that is a new presenter
 * each time depends on the module.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPage> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoginContract.View2> viewProvider;

  public LoginPresenterFactory(LoginModule module, Provider<Context> contextProvider, Provider<LoginContract.View2> viewProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * A null from the module is turned into a NullPointerException carrying the given message
   * instead of being returned.
   */
  public LoginPage providePresenter() {  
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPage> create(LoginModule module, Provider<Context> contextProvider, Provider<LoginContract.View2> viewProvider) {  
    return new LoginPresenterFactory(module, contextProvider, viewProvider);
  }

  @Override
  public LoginPage get() {  
    return providePresenter();
  }
}
