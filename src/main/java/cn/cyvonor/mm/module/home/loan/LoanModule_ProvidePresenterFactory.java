package cn.cyvonor.mm.module.home.loan;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get builds a new presenter from a freshly fetched context and view.
 */
public final class LoanModule_ProvidePresenterFactory implements Factory<LoanPresenter> {
  private final LoanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoanContract.View> viewProvider;

  public LoanModule_ProvidePresenterFactory(
      LoanModule module, Provider<Context> contextProvider, Provider<LoanContract.View> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoanPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanPresenter> create(
      LoanModule module, Provider<Context> contextProvider, Provider<LoanContract.View> viewProvider) {
    return new LoanModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
