/*
 * Supplies HomePresenter instances to Dagger. On every get call it fetches a context and a view
 * from their providers and passes both to HomeModule.providePresenter. Because that method uses
 * new, each call builds a separate presenter.
 */
package cn.cyvonor.mm.module.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HomeContract.View2> viewProvider;

  public HomePresenterFactory(
      HomeModule module, Provider<Context> contextProvider, Provider<HomeContract.View2> viewProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments pass unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return  Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(
      HomeModule module, Provider<Context> contextProvider, Provider<HomeContract.View2> viewProvider) {
    return new HomePresenterFactory(module, contextProvider, viewProvider);
  }
}
