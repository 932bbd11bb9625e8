/*
 * Declares the injection entry point for ReLoanFragment, built with AppComponent as a dependency
 * and ReLoanModule bindings.
 */
package cn.cyvonor.mm.module.home.reloan;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ReLoanModule.class)
public interface ReLoanComponent {
    void inject(ReLoanFragment loanFragment);
}
