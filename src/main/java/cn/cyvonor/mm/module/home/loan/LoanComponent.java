package cn.cyvonor.mm.module.home.loan;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

/**
 * Needs AppComponent for the Context, while LoanModule supplies the view and the presenter.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = LoanModule.class)
public interface LoanComponent {
    void inject(LoanFragment loanFragment);
}
