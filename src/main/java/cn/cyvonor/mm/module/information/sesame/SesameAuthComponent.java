/*
 * Declares the activity-scoped graph from SesameAuthModule and AppComponent; inject fills
 * SesameAuthActivity's presenter.
 */
package cn.cyvonor.mm.module.information.sesame;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SesameAuthModule.class)
public interface SesameAuthComponent {

  void inject(SesameAuthActivity activity);
}
