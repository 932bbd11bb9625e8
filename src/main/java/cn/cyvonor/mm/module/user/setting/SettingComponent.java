/*
 * Activity-scoped graph that draws on AppComponent and SettingModule and injects a
 * SettingActivity.
 */
package cn.cyvonor.mm.module.user.setting;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = SettingModule.class
)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
