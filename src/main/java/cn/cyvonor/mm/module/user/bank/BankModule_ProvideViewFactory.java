/*
 * Dagger factory that hands out the view held by a BankModule: each get() calls
 * module.provideView() again and throws a NullPointerException if that returns null.
 */
package cn.cyvonor.mm.module.user.bank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankModule_ProvideViewFactory implements Factory<BankContract.View2> {
  private final BankModule module;

  public BankModule_ProvideViewFactory(BankModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BankContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankContract.View2> create(BankModule module) {
    return new BankModule_ProvideViewFactory(module);
  }
}
