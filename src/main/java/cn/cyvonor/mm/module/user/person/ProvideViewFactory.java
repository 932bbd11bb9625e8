/*
 * Dagger factory that supplies the UserContract.View2 held by UserModule, throwing
 * NullPointerException if provideView returns null.
 */
package cn.cyvonor.mm.module.user.person;

import dagger.internal.Preconditions;

public final class ProvideViewFactory implements dagger.internal.Factory<UserContract.View2> {
  private final UserModule module;

  public ProvideViewFactory(UserModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContract.View2 get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<UserContract.View2> create(UserModule module) {  
    return new ProvideViewFactory(module);
  }
}
