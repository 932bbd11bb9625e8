/*
 * Dagger component, scoped to an activity, that takes AppComponent as a dependency and LoginModule
 * for bindings, and injects the login and register fragments.
 */
package cn.cyvonor.mm.module.user.login;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * 编译时注解
 * */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {


    void injectLoginFragment(LoginFragment fragment);

    void injectRegisterFragment(RegisterFragment loginFragment);
}
