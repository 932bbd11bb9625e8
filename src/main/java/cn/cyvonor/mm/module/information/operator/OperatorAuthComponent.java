/*
 * Declares the activity-scoped graph that depends on AppComponent and OperatorModule and can
 * inject a MobileOperatorAuthActivity.
 */
package cn.cyvonor.mm.module.information.operator;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = OperatorModule.class)
public interface OperatorAuthComponent {
  void inject(MobileOperatorAuthActivity activity);
}
