/*
 * Returns the view stored in FastLoanModule each time get is called, and throws an exception if
 * that view is null. create simply wraps a module.
 */
package cn.cyvonor.mm.module.information.fastloan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FastLoanViewFactory implements Factory<FastLoanContract.View2> {
  private final FastLoanModule module;

  public FastLoanViewFactory(FastLoanModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FastLoanContract.View2 get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FastLoanContract.View2> create(FastLoanModule module) {  
    return new FastLoanViewFactory(module);
  }
}
