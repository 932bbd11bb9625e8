/*
 * Returns the view held by LoanFlowModule, rejecting null.
 */
package cn.cyvonor.mm.module.home.loanflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoanFlowModule_ProvideViewFactory
    implements Factory<LoanFlowContract.View2> {
  private final LoanFlowModule module;

  public LoanFlowModule_ProvideViewFactory(LoanFlowModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoanFlowContract.View2 get() {
    // The module holds the activity that initView passed in, so every get returns that same
    // instance.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanFlowContract.View2> create(LoanFlowModule module) {
    return new LoanFlowModule_ProvideViewFactory(module);
  }
}
