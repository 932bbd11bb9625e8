/*
 * Dagger factory that returns the View2 stored in a BankAddModule; each get() asks the module
 * again and throws NullPointerException if the module holds a null view.
 */
package cn.cyvonor.mm.module.user.bank.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankAddModule_ProvideViewFactory implements Factory<BankAddContract.View2> {
  private final BankAddModule module;

  public BankAddModule_ProvideViewFactory(BankAddModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BankAddContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankAddContract.View2> create(BankAddModule module) {
    return new BankAddModule_ProvideViewFactory(module);
  }
}
