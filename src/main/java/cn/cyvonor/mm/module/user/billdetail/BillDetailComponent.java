/*
 * Dagger component that combines AppComponent's bindings with BillDetailModule to inject
 * BillDetailActivity's fields.
 */
package cn.cyvonor.mm.module.user.billdetail;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {BillDetailModule.class}
)
public interface BillDetailComponent {
    void inject(BillDetailActivity baseActivity);
}
