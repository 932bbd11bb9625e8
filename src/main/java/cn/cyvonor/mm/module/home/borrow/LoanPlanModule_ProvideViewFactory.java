/*
 * Exposes the module's stored view as a provider for the presenter factory.
 */
package cn.cyvonor.mm.module.home.borrow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoanPlanModule_ProvideViewFactory
    implements Factory<LoanPlanContract.View2> {
  private final LoanPlanModule module;

  public LoanPlanModule_ProvideViewFactory(LoanPlanModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the same view object on every call, and throws if the module was constructed with a
   * null view.
   */
  @Override
  public LoanPlanContract.View2 get() {
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanPlanContract.View2> create(LoanPlanModule module) {
    return new LoanPlanModule_ProvideViewFactory(module);
  }
}
