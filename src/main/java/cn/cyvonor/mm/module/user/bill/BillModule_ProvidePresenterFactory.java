/*
 * Produces a BillPresenter on each get by drawing a Context and a view from the two providers and
 * passing them to BillModule.providePresenter. Nothing is cached here, and providePresenter
 * constructs with new, so every call yields a fresh presenter. A null result is rejected with an
 * exception instead of being returned.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillModule_ProvidePresenterFactory
    implements Factory<BillPresenter> {
  private final BillModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BillContract.View2> viewProvider;

  public BillModule_ProvidePresenterFactory(
      BillModule module,
      Provider<Context> contextProvider,
      Provider<BillContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BillPresenter get() {
    // Java evaluates arguments left to right, so the Context is fetched before the view, and a
    // failure in either provider stops construction.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillPresenter> create(
      BillModule module,
      Provider<Context> contextProvider,
      Provider<BillContract.View2> viewProvider) {
    return new BillModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
