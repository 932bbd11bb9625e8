/*
 * Declares the activity-scoped graph for the loan detail screen, combining AppComponent with
 * LoanDetailModule to inject LoanDetailActivity.
 */
package cn.cyvonor.mm.module.home.loandetail;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

@ActivityScope
@dagger.Component(
        dependencies = AppComponent.class,
        modules = LoanDetailModule.class
)
public interface LoanDetailComponent {
    void inject(LoanDetailActivity activity);
}
