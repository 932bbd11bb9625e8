package cn.cyvonor.mm.module.user.bank;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * Needs AppComponent for the Context, while BankModule supplies the view and the presenter.
 * DaggerBankComponent implements it.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = BankModule.class)
public interface BankManagerComponent {
    void inject(BankManagerActivity activity);
}
