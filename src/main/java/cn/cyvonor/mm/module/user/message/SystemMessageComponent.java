/*
 * Declares an activity-scoped injector for SystemMessageActivity that takes its Context from
 * AppComponent and everything else from SystemMessageModule.
 */
package cn.cyvonor.mm.module.user.message;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class},modules = {SystemMessageModule.class})
public interface SystemMessageComponent {

    void inject(SystemMessageActivity activity);

}
