/*
 * Declares the activity-scoped graph that injects a QuestionActivity, built from an AppComponent
 * and a QuestionModule.
 */
package cn.cyvonor.mm.module.user.question;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = QuestionModule.class)
public interface QuestionComponent {

    void inject(QuestionActivity activity);
}
