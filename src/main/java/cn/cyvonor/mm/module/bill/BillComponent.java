/*
 * Fragment-scoped Dagger component that builds on AppComponent and BillModule to fill a
 * BillFragment's injected fields.
 */
package cn.cyvonor.mm.module.bill;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

@FragmentScope
@dagger.Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent {

    void inject(BillFragment f);
}
