/*
 * Exposes the view held by RepayModule as a provider and returns that same instance on each get.
 * RepayModule's constructor accepts null, so a null view fails with NullPointerException only
 * here, at get time.
 */
package cn.cyvonor.mm.module.home.repay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepayModule_ProvideViewFactory implements Factory<RepayContract.View2> {
  private final RepayModule module;

  public RepayModule_ProvideViewFactory(RepayModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RepayContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepayContract.View2> create(RepayModule module) {
    return new RepayModule_ProvideViewFactory(module);
  }
}
