/*
 * Declares the fragment-scoped component that injects LoanPlanFragment, using LoanPlanModule plus
 * the objects AppComponent exposes.
 */
package cn.cyvonor.mm.module.home.borrow;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = LoanPlanModule.class)
@FragmentScope
public interface LoanPlanComponent {

    void inject(LoanPlanFragment fragment);
}
