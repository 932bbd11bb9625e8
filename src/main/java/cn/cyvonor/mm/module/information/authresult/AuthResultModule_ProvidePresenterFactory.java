/*
 * Dagger factory that turns the module's providePresenter into a Provider, passing the view and
 * Context providers in that order.
 */
package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthResultModule_ProvidePresenterFactory implements Factory<AuthResultPresenter> {
  private final AuthResultModule module;
  private final Provider<AuthResultContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public AuthResultModule_ProvidePresenterFactory(AuthResultModule module, Provider<AuthResultContract.View2> viewProvider, Provider<Context> contextProvider) {
    // Assertions are checked only when enabled; otherwise a null is stored here and fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthResultPresenter get() {  
    // Each get() asks both providers again and the module builds a new presenter; a null result
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthResultPresenter> create(AuthResultModule module, Provider<AuthResultContract.View2> viewProvider, Provider<Context> contextProvider) {  
    return new AuthResultModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
