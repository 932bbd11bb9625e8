/*
 * Produces LoanDetailPresenter instances by calling LoanDetailModule.providePresenter with a
 * Context and a view taken from the supplied providers. Nothing is cached, so each get call asks
 * both providers again and creates a new presenter.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoanDetailModule_ProvidePresenterFactory implements Factory<LoanDetailPresenter> {
  private final LoanDetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoanDetailContract.View2> viewProvider;

  public LoanDetailModule_ProvidePresenterFactory(
      LoanDetailModule module,
      Provider<Context> contextProvider,
      Provider<LoanDetailContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoanDetailPresenter get() {
    // A null from providePresenter becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanDetailPresenter> create(
      LoanDetailModule module,
      Provider<Context> contextProvider,
      Provider<LoanDetailContract.View2> viewProvider) {
    // create is the entry point DaggerLoanDetailComponent uses, and it only wraps the constructor.
    return new LoanDetailModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
