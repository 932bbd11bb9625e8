/*
 * Declares the activity-scoped component that depends on AppComponent and MainModule and offers a
 * single injection point for MainActivity.
 */
package cn.cyvonor.mm.module.common.main;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainActivityComponent {

    void inject(MainActivity activity);

}
