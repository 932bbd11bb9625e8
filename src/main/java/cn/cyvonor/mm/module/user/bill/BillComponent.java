/*
 * Declares the activity-scoped component that draws on AppComponent and BillModule to inject a
 * MyBillsActivity.
 */
package cn.cyvonor.mm.module.user.bill;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent {
    void inject(MyBillsActivity activity);
}
