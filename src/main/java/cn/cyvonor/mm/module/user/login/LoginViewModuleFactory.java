/*
 * Hands out the View2 held by a LoginModule. get delegates to provideView and rejects a null
 * result with a NullPointerException instead of returning it.
 */
package cn.cyvonor.mm.module.user.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewModuleFactory implements Factory<LoginContract.View2> {
  private final LoginModule module;

  public LoginViewModuleFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  public LoginContract.View2 provideView() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View2> create(LoginModule module) {  
    return new LoginViewModuleFactory(module);
  }

  @Override
  public LoginContract.View2 get() {  
    return provideView();
  }
}
