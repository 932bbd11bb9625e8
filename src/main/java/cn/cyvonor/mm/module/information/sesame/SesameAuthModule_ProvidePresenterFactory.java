/*
 * Adapts providePresenter to a Provider. Each get pulls the view and the Context from their
 * providers, calls the module, and rejects a null result with NullPointerException. Nothing is
 * kept, so each get builds a new presenter.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SesameAuthModule_ProvidePresenterFactory implements Factory<SesameAuthPresenter> {
  private final SesameAuthModule module;

  private final Provider<SesameAuthContract.AuthView> viewProvider;

  private final Provider<Context> contextProvider;

  public SesameAuthModule_ProvidePresenterFactory(
      SesameAuthModule module,
      Provider<SesameAuthContract.AuthView> viewProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument fails only
    // later, at get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SesameAuthPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SesameAuthPresenter> create(
      SesameAuthModule module,
      Provider<SesameAuthContract.AuthView> viewProvider,
      Provider<Context> contextProvider) {
    return new SesameAuthModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
