/*
 * Creates a CouponPresenter on each get by taking a Context and a View2 from its providers,
 * passing them to CouponModule.providePresenter and rejecting a null result. Nothing is cached
 * here, so every call builds a new presenter.
 */
package cn.cyvonor.mm.module.user.coupon;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvidePresenterFactory implements Factory<CouponPresenter> {
  private final CouponModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CouponContract.View2> viewProvider;

  public CouponModule_ProvidePresenterFactory(
      CouponModule module,
      Provider<Context> contextProvider,
      Provider<CouponContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponPresenter get() {
    // The arguments are read in order, context first and view second, so if the context provider
    // throws, the view provider is never called.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponPresenter> create(
      CouponModule module,
      Provider<Context> contextProvider,
      Provider<CouponContract.View2> viewProvider) {
    return new CouponModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
