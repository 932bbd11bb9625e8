/*
 * Supplies the LoanView held by a LoanModule to Dagger, throwing an exception if the module
 * returns null instead of a view.
 */
package cn.cyvonor.mm.module.information.loan;

import cn.cyvonor.mm.module.information.loan.LoanContract.LoanView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoanModule_ProvideViewFactory implements Factory<LoanView> {
  private final LoanModule module;

  public LoanModule_ProvideViewFactory(LoanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoanView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor; it adds no caching.
   */
  public static Factory<LoanView> create(LoanModule module) {
    return new LoanModule_ProvideViewFactory(module);
  }
}
