/*
 * Implements CouponComponent through a Builder that requires an AppComponent. The component keeps
 * no providers, and inject applies Dagger's no-op members injector, so the object passed in is
 * left unchanged.
 */
package cn.cyvonor.mm.module.user.coupon;

import cn.cyvonor.mm.app.AppComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerCouponComponent implements CouponComponent {
  private DaggerCouponComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CouponComponent couponComponent) {
    MembersInjectors.<CouponComponent>noOp().injectMembers(couponComponent);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CouponComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }

    /**
     * Takes a CouponModule only to check that it is not null; the module is not stored, so its
     * view and presenter bindings play no part in this component.
     */
    @Deprecated
    public Builder couponModule(CouponModule couponModule) {
      Preconditions.checkNotNull(couponModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
