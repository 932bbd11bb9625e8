/*
 * Dagger component for the add-card screen. It takes AppComponent as a dependency, uses
 * BankAddModule, is activity-scoped, and injects BankAddActivity's fields.
 */
package cn.cyvonor.mm.module.user.bank.add;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = BankAddModule.class)
@ActivityScope
public interface BankAddComponent {
    void inject(BankAddActivity activity);
}
