/*
 * Produces ReLoanPresenter instances by resolving a Context and a view from their providers and
 * passing them to the module's providePresenter.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReLoanModule_ProvidePresenterFactory implements Factory<ReLoanPresenter> {
  private final ReLoanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ReLoanContract.View2> viewProvider;

  public ReLoanModule_ProvidePresenterFactory(
      ReLoanModule module,
      Provider<Context> contextProvider,
      Provider<ReLoanContract.View2> viewProvider) {
    // Constructor arguments are checked only by assert, which runs only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReLoanPresenter get() {
    // Both providers are resolved on every get, and a null presenter from the module is rejected
    // with NullPointerException; since providePresenter constructs a new object, each get yields a
    // distinct presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReLoanPresenter> create(
      ReLoanModule module,
      Provider<Context> contextProvider,
      Provider<ReLoanContract.View2> viewProvider) {
    return new ReLoanModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
