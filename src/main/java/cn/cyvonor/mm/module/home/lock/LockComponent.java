/*
 * Declares the fragment-scoped component that injects LockAccountFragment from LockModule and the
 * AppComponent's bindings.
 */
package cn.cyvonor.mm.module.home.lock;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LockModule.class)
public interface LockComponent {
    void inject(LockAccountFragment fragment);
}
