/*
 * Fragment-scoped injector for the home screen, built from HomeModule on top of AppComponent's
 * bindings.
 */
package cn.cyvonor.mm.module.home;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

/**
 * 描述： 首页model 注入器
 */
@FragmentScope
@Component(modules = HomeModule.class,
      dependencies = AppComponent.class)
public interface HomeComponent {

    void inject(NewHomeFragment fragment);
}
