package cn.cyvonor.mm.module.home.loan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by the module. A null view throws on get, not at construction.
 */
public final class LoanModule_ProvideViewFactory implements Factory<LoanContract.View> {
  private final LoanModule module;

  public LoanModule_ProvideViewFactory(LoanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoanContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanContract.View> create(LoanModule module) {
    return new LoanModule_ProvideViewFactory(module);
  }
}
