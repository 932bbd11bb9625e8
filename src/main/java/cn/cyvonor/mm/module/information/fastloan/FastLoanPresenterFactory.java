/*
 * Produces a FastLoanPresenter on each get. It asks the view and context providers for their
 * current values and passes them to FastLoanModule.providePresenter. The module's result is
 * checked for null, so a null presenter fails here with an exception instead of reaching the
 * activity.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastLoanPresenterFactory implements Factory<FastLoanPresenter> {
  private final FastLoanModule module;
  private final Provider<FastLoanContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public FastLoanPresenterFactory(FastLoanModule module,
      Provider<FastLoanContract.View2> viewProvider,
      Provider<Context> contextProvider) {  
    // Assertions run only when enabled on the runtime. Otherwise a null argument passes through
    // and fails later, inside get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FastLoanPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FastLoanPresenter> create(FastLoanModule module,
      Provider<FastLoanContract.View2> viewProvider,
      Provider<Context> contextProvider) {  
    return new FastLoanPresenterFactory(module, viewProvider, contextProvider);
  }
}
