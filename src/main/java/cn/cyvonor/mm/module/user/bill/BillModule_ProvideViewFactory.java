/*
 * Hands out the view that BillModule stored at construction and throws instead of returning null.
 * A module built with a null view therefore breaks at the first get, not later when the view is
 * used.
 */
package cn.cyvonor.mm.module.user.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillModule_ProvideViewFactory implements Factory<BillContract.View2> {
  private final BillModule module;

  public BillModule_ProvideViewFactory(BillModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillContract.View2> create(BillModule module) {
    return new BillModule_ProvideViewFactory(module);
  }
}
