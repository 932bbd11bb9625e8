/*
 * Dagger factory for the presenter. Each get() pulls a view and a Context from their providers,
 * passes them to MainModule.providePresenter, and rejects a null result.
 */
package cn.cyvonor.mm.module.common.main;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePresenterFactory implements Factory<HomePresenterImpl> {
  private final MainModule module;
  private final Provider<MainContract.View> viewProvider;
  private final Provider<Context> contextProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<MainContract.View> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument surfaces
    // later, when get() is called.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomePresenterImpl get() {
    // Nothing is cached, so every get() asks both providers again and builds a new presenter
    // through the module.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenterImpl> create(
      MainModule module,
      Provider<MainContract.View> viewProvider,
      Provider<Context> contextProvider) {
    return new MainModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
