/*
 * Component that depends on AppComponent for a Context and on RepayModule for the view and
 * presenter, and injects the presenter into the repay fragment or activity.
 */
package cn.cyvonor.mm.module.home.repay;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {RepayModule.class}
)
@FragmentScope
public interface RepayComponent {

  void inject(RepayFragment fragment);

  void inject(RepayActivity activity);
}
