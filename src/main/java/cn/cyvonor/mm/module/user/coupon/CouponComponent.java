/*
 * Declares the activity-scoped coupon Dagger component, built from AppComponent and CouponModule,
 * with one inject method that takes a CouponComponent.
 */
package cn.cyvonor.mm.module.user.coupon;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = CouponModule.class)
public interface CouponComponent {
    void inject(CouponComponent fragment);
}
