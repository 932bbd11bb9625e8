/*
 * Provider that returns the BillView stored in the given BillModule.
 */
package cn.cyvonor.mm.module.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillModule_ProvideViewFactory implements Factory<BillContract.BillView> {
  private final BillModule module;

  public BillModule_ProvideViewFactory(BillModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillContract.BillView get() {
    // Throws NullPointerException if the module holds a null view.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillContract.BillView> create(BillModule module) {
    return new BillModule_ProvideViewFactory(module);
  }
}
