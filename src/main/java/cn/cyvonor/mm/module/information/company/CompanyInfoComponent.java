/*
 * Activity-scoped graph that reuses the app component's bindings plus CompanyInfoModule to inject
 * the company info activity.
 */
package cn.cyvonor.mm.module.information.company;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CompanyInfoModule.class)
public interface CompanyInfoComponent {
    /**
     * 为单位信息页面注入依赖
     */
    void inject(CompanyInfoActivity activity);
}
