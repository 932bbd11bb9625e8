/*
 * Returns the view held by a CouponModule on each get and turns a null view into a
 * NullPointerException with the message below, so a module built with a null view fails at lookup,
 * not at construction.
 */
package cn.cyvonor.mm.module.user.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponModule_ProvideViewFactory implements Factory<CouponContract.View2> {
  private final CouponModule module;

  public CouponModule_ProvideViewFactory(CouponModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CouponContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponContract.View2> create(CouponModule module) {
    return new CouponModule_ProvideViewFactory(module);
  }
}
