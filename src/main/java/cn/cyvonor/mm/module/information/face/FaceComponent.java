package cn.cyvonor.mm.module.information.face;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped graph that depends on AppComponent and fills FaceRecognitionActivity's
 * presenter.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = FaceModule.class)
public interface FaceComponent {
    void inject(FaceRecognitionActivity activity);
}
