/*
 * Activity-scoped component built on AppComponent and SignContractModule, whose one inject method
 * fills the activity's injected fields.
 */
package cn.cyvonor.mm.module.information.signing;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = SignContractModule.class
)
public interface SignContractComponent {
    void inject(SignContractActivity activity);
}
