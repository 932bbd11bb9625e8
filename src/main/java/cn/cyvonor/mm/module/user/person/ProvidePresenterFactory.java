/*
 * Dagger factory that builds an AvatarPresenter on each get() call. It pulls a fresh view and
 * context from their providers and passes them to UserModule.providePresenter. The constructor
 * asserts that all three dependencies are non-null, which is checked only when assertions are
 * enabled.
 */
package cn.cyvonor.mm.module.user.person;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements dagger.internal.Factory<AvatarPresenter> {
  private final UserModule module;

  private final Provider<UserContract.View2> viewProvider;

  private final Provider<Context> contextProvider;

  public ProvidePresenterFactory(UserModule module,
      Provider<UserContract.View2> viewProvider, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarPresenter get() {  
    // A null return from the module method is turned into a NullPointerException carrying this
    // message, rather than being passed on to the caller.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AvatarPresenter> create(UserModule module, Provider<UserContract.View2> viewProvider, Provider<Context> contextProvider) {  
    return new ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
