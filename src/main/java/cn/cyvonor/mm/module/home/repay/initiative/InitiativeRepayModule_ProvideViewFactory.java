/*
 * Dagger factory that hands out the view held by InitiativeRepayModule, the same instance on every
 * get() because the module stores it once.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitiativeRepayModule_ProvideViewFactory implements Factory<InitiativeRepayContract.View2> {
  private final InitiativeRepayModule module;

  public InitiativeRepayModule_ProvideViewFactory(InitiativeRepayModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public InitiativeRepayContract.View2 get() {  
    // A module built with a null view makes this throw NullPointerException on the first get().
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitiativeRepayContract.View2> create(InitiativeRepayModule module) {  
    return new InitiativeRepayModule_ProvideViewFactory(module);
  }
}
