/*
 * Dagger factory that returns the view stored in AuthResultModule, the same object on every get().
 */
package cn.cyvonor.mm.module.information.authresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthResultModule_ProvideViewFactory implements Factory<AuthResultContract.View2> {
  private final AuthResultModule module;

  public AuthResultModule_ProvideViewFactory(AuthResultModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthResultContract.View2 get() {  
    // If the module was given a null view, this throws NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthResultContract.View2> create(AuthResultModule module) {  
    return new AuthResultModule_ProvideViewFactory(module);
  }
}
