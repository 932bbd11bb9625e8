/*
 * Returns the view held by LoanDetailModule each time get is called; if the module was built with
 * a null view, get throws NullPointerException rather than returning null.
 */
package cn.cyvonor.mm.module.home.loandetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoanDetailModule_ProvideViewFactory
    implements Factory<LoanDetailContract.View2> {
  private final LoanDetailModule module;

  public LoanDetailModule_ProvideViewFactory(LoanDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoanDetailContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanDetailContract.View2> create(LoanDetailModule module) {
    return new LoanDetailModule_ProvideViewFactory(module);
  }
}
