/*
 * Declares an activity-scoped injection graph that takes bindings from AppComponent and
 * FastLoanModule and injects a FastLoanActivity.
 */
package cn.cyvonor.mm.module.information.fastloan;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

@ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = FastLoanModule.class)
public interface FastLoanComponent {
    void inject(FastLoanActivity activity);
}
