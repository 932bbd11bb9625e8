/*
 * Declares the injector for PostponeActivity, fed by PostponeModule and by objects exposed from
 * AppComponent.
 */
package cn.cyvonor.mm.module.home.postpone;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * 展期管理
 */
@Component(
        modules = PostponeModule.class,
        dependencies = AppComponent.class
)
@ActivityScope
public interface PostponeComponent {

    void inject(PostponeActivity activity);
}
