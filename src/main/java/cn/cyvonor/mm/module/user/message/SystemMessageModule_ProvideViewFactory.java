/*
 * Hands out the view held by a SystemMessageModule and checks on every get that provideView did
 * not return null.
 */
package cn.cyvonor.mm.module.user.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemMessageModule_ProvideViewFactory implements Factory<SystemMessageContract.RepayView> {
  private final SystemMessageModule module;

  public SystemMessageModule_ProvideViewFactory(SystemMessageModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SystemMessageContract.RepayView get() {  
    // A module built with a null view fails here with NullPointerException, before the presenter
    // is constructed.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemMessageContract.RepayView> create(SystemMessageModule module) {  
      return new SystemMessageModule_ProvideViewFactory(module);
  }
}
