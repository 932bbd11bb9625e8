/*
 * Declares the activity-scoped graph that injects a ResetPasswordActivity, built from an
 * AppComponent and a ResetPasswordModule.
 */
package cn.cyvonor.mm.module.user.reset;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ResetPasswordModule.class)
public interface ResetPasswordComponent {

    void inject(ResetPasswordActivity activity);
}
