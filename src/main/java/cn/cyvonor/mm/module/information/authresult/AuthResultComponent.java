/*
 * Dagger component that injects AuthResultActivity from AuthResultModule plus AppComponent
 * bindings, such as the Context the module needs, under ActivityScope.
 */
package cn.cyvonor.mm.module.information.authresult;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AuthResultModule.class)
public interface AuthResultComponent {
    void inject(AuthResultActivity activity);
}
