/*
 * Dagger factory that hands out the view held by ComeBackModule, so the presenter receives the
 * same fragment the module was built with.
 */
package cn.cyvonor.mm.module.home.comeback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComeBackModule_ProvideViewFactory implements Factory<ComeBackContract.View2> {
  private final ComeBackModule module;

  public ComeBackModule_ProvideViewFactory(ComeBackModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ComeBackContract.View2 get() {  
    // Returns the module's stored view and throws NullPointerException if it is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComeBackContract.View2> create(ComeBackModule module) {  
    return new ComeBackModule_ProvideViewFactory(module);
  }
}
