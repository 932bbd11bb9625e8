/*
 * Dagger component, scoped per activity, that uses AppComponent and LoanModule to inject a
 * LoanPageActivity.
 */
package cn.cyvonor.mm.module.information.loan;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoanModule.class)
public interface LoanComponent {

    void inject(LoanPageActivity activity);

}
