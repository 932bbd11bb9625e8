/*
 * Dagger factory that builds a ComeBackPresenter by calling ComeBackModule.providePresenter with a
 * Context and a View2 taken from their own providers.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComeBackModule_ProvidePresenterFactory implements Factory<ComeBackPresenter> {
  private final ComeBackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ComeBackContract.View2> viewProvider;

  public ComeBackModule_ProvidePresenterFactory(
      ComeBackModule module, Provider<Context> contextProvider, Provider<ComeBackContract.View2> viewProvider) {  
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ComeBackPresenter get() {  
    // Every get fetches a fresh context and view and makes the module build a new presenter. A
    // null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComeBackPresenter> create(
      ComeBackModule module, Provider<Context> contextProvider, Provider<ComeBackContract.View2> viewProvider) {  
    return new ComeBackModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
