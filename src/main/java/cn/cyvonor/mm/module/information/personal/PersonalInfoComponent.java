/*
 * Declares an activity-scoped component that draws on PersonalInfoModule plus AppComponent and
 * fills a PersonalInfoActivity's injected fields through inject.
 */
package cn.cyvonor.mm.module.information.personal;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * 个人信息组件
 *
 * @description 重要提示
 * PersonalInfoComponent引用AppComponent 使PersonalInfoComponent拥有Appcomponent提供的相关类的提供能力
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = PersonalInfoModule.class)
public interface PersonalInfoComponent {
    void inject(PersonalInfoActivity activity);
}
