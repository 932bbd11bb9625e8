/*
 * Declares an activity-scoped component whose single inject fills a HelpCenterActivity, taking its
 * Context from AppComponent and the view and presenter from HelpCenterModule.
 */
package cn.cyvonor.mm.module.user.help;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HelpCenterModule.class)
public interface HelpCenterComponent {
    void inject(HelpCenterActivity helpCenterActivity);
}
