/*
 * Builds a LoanFlowPresenter by taking a view and a Context from its two providers and passing
 * them to LoanFlowModule.providePresenter. LoanFlowComponentImpl creates one in initialize and
 * hands it to the activity injector.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoanFlowModule_ProvidePresenterFactory
    implements Factory<LoanFlowPresenter> {
  private final LoanFlowModule module;

  private final Provider<LoanFlowContract.View2> viewProvider;

  private final Provider<Context> contextProvider;

  public LoanFlowModule_ProvidePresenterFactory(
      LoanFlowModule module,
      Provider<LoanFlowContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled. The module reaching here has
    // already passed checkNotNull in the builder's setter.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoanFlowPresenter get() {
    // Each get calls the module again, so nothing is cached. A null presenter raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanFlowPresenter> create(
      LoanFlowModule module,
      Provider<LoanFlowContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    return new LoanFlowModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
