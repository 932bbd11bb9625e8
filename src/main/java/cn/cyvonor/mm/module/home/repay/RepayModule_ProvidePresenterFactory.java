/*
 * Produces a RepayPresenter by pulling a Context and a View2 from its providers and passing them
 * to RepayModule.providePresenter. Nothing is cached, so each get builds a new presenter. A null
 * result fails with a NullPointerException. RepayComponentImpl uses create as the entry point.
 */
package cn.cyvonor.mm.module.home.repay;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepayModule_ProvidePresenterFactory implements Factory<RepayPresenter> {
  private final RepayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepayContract.View2> viewProvider;

  public RepayModule_ProvidePresenterFactory(
      RepayModule module,
      Provider<Context> contextProvider,
      Provider<RepayContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RepayPresenter get() {
    // Both providers are read on every call. The context is read first because Java evaluates
    // arguments left to right.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepayPresenter> create(
      RepayModule module,
      Provider<Context> contextProvider,
      Provider<RepayContract.View2> viewProvider) {
    return new RepayModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
