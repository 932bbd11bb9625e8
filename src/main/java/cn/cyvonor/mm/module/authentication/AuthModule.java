/*
 * Dagger module that holds the screen's View2 and builds a new ImageUploadPresenter from that view
 * and the Context supplied by the rest of the graph.
 */
package cn.cyvonor.mm.module.authentication;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthModule {

    AuthContract.View2 view;

    public AuthModule(AuthContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AuthContract.View2 provideView() {
        return view;
    }


    @Provides
    public ImageUploadPresenter providePresenter(AuthContract.View2 view, Context context) {

        return new ImageUploadPresenter(view, context);
    }
}
