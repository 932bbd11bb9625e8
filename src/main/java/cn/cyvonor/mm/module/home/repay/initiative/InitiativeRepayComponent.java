/*
 * Dagger component that injects InitiativeRepayActivity, joining InitiativeRepayModule with
 * bindings exposed by AppComponent, such as the Context the module needs, under ActivityScope.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = InitiativeRepayModule.class)
public interface InitiativeRepayComponent {
    void inject(InitiativeRepayActivity activity);
}
