/*
 * Dagger component at fragment scope that joins AppComponent's bindings with AuthModule to inject
 * AuthFragment.
 */
package cn.cyvonor.mm.module.authentication;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = AuthModule.class)
public interface AuthComponent {

    void inject(AuthFragment fragment);


}
