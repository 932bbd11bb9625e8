/*
 * Dagger module that keeps the view given to its constructor and builds a new AuthResultPresenter
 * from that view and a Context supplied through AppComponent.
 */
package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthResultModule {
    AuthResultContract.View2 view;

    public AuthResultModule(AuthResultContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AuthResultContract.View2 provideView() {
        return view;
    }

    @Provides
    public AuthResultPresenter providePresenter(AuthResultContract.View2 view, Context context) {
        return new AuthResultPresenter(view, context);
    }
}
