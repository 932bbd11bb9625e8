/*
 * Declares the fragment-scoped component that injects UserFragment, using UserModule and the
 * Context exposed by AppComponent.
 */
package cn.cyvonor.mm.module.user.person;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {UserModule.class}, dependencies = {AppComponent.class})
public interface UserComponent {
  void inject(UserFragment fragment);
}
