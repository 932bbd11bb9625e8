/*
 * Dagger component that injects ComeBackFragment, taking shared bindings from AppComponent and the
 * fragment's view and presenter from ComeBackModule.
 */
package cn.cyvonor.mm.module.home.comeback;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ComeBackModule.class)
public interface ComeBackComponent {
    void inject(ComeBackFragment fragment);
}
