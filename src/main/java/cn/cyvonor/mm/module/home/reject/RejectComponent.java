/*
 * Declares the Dagger component that, drawing its Context from AppComponent, fills the presenter
 * field of a RejectFragment.
 */
package cn.cyvonor.mm.module.home.reject;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

import dagger.Component;

/**
 * 使用Dagger创建的组件
 * 将RejectModule中的对象注入到RejectFragment中
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = RejectModule.class)
public interface RejectComponent {
    void inject(RejectFragment fragment);
}
