package cn.cyvonor.mm.module.information.face;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class FaceModule {
    /**
     * The same view object is given to every presenter this module builds.
     */
    FaceContract.View2 view;

    public FaceModule(FaceContract.View2 view) {
        this.view = view;
    }

    @Provides
    public FaceContract.View2 provideView() {
        return view;
    }

    @Provides
    public FacePresenter providePresenter(FaceContract.View2 view, Context context) {
        return new FacePresenter(view, context);
    }
}
