/*
 * Supplies LoanPresenterImpl instances to Dagger. On each get it pulls a Context and a LoanView
 * from their providers and passes them to LoanModule.providePresenter. Nothing is cached, so every
 * get builds a new presenter, and a null result is rejected with an exception.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;

import cn.cyvonor.mm.module.information.loan.LoanContract.LoanView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoanModule_ProvidePresenterFactory implements Factory<LoanPresenterImpl> {
  private final LoanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoanView> viewProvider;

  public LoanModule_ProvidePresenterFactory(
      LoanModule module,
      Provider<Context> contextProvider,
      Provider<LoanView> viewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null is stored
    // unchecked and fails later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoanPresenterImpl get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanPresenterImpl> create(
      LoanModule module,
      Provider<Context> contextProvider,
      Provider<LoanView> viewProvider) {
    return new LoanModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
