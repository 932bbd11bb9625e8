/*
 * Activity-scoped Dagger component that combines FeedbackModule with the Context from AppComponent
 * to inject a FeedbackActivity.
 */
package cn.cyvonor.mm.module.user.feedback;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FeedbackModule.class, dependencies = AppComponent.class)
public interface FeedbackComponent {
    void inject(FeedbackActivity activity);
}
