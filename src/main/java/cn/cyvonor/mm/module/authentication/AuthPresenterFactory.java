/*
 * Dagger factory for ImageUploadPresenter. get() asks the view and Context providers for their
 * values and passes them to AuthModule.providePresenter.
 */
package cn.cyvonor.mm.module.authentication;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<ImageUploadPresenter> {
  private final AuthModule module;
  private final Provider<AuthContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public AuthPresenterFactory(
      AuthModule module,
      Provider<AuthContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // without any check.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUploadPresenter get() {
    // providePresenter builds a new presenter on each call, so each get() returns a new instance;
    // a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUploadPresenter> create(
      AuthModule module,
      Provider<AuthContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    return new AuthPresenterFactory(module, viewProvider, contextProvider);
  }
}
