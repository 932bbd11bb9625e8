/*
 * Declares the forgot-password injector, which depends on AppComponent, uses ForgetPasswordModule,
 * and exposes one inject method for the activity.
 */
package cn.cyvonor.mm.module.user.forget;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = ForgetPasswordModule.class
)
public interface ForgetPasswordComponent {
    void inject(ForgetPasswordActivity activity);
}
