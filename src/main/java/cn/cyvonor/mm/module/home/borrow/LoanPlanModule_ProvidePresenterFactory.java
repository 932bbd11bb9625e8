/*
 * Produces a LoanPlanPresenter on demand. It pulls the view and the Context from their providers
 * and hands them to the module's providePresenter.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoanPlanModule_ProvidePresenterFactory implements Factory<LoanPlanPresenter> {
  private final LoanPlanModule module;

  private final Provider<LoanPlanContract.View2> viewProvider;

  private final Provider<Context> contextProvider;

  public LoanPlanModule_ProvidePresenterFactory(
      LoanPlanModule module,
      Provider<LoanPlanContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached: each get asks both providers again and builds a new presenter. A null
   * result throws a NullPointerException with the message below.
   */
  @Override
  public LoanPlanPresenter get() {
    return Preconditions.checkNotNull(
            module.providePresenter(viewProvider.get(), contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses; it only wraps the arguments.
   */
  public static Factory<LoanPlanPresenter> create(
      LoanPlanModule module,
      Provider<LoanPlanContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    return new LoanPlanModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
