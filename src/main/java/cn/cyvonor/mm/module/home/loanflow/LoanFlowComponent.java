/*
 * Declares the activity-scoped injector for LoanFlowActivity, built from LoanFlowModule and
 * depending on AppComponent for its Context.
 */
package cn.cyvonor.mm.module.home.loanflow;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
  modules = LoanFlowModule.class,
  dependencies = AppComponent.class
)
public interface LoanFlowComponent {

    void inject(LoanFlowActivity loanFlowActivity);
}
