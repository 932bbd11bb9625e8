/*
 * Holds the view passed in by the activity and supplies it, together with a presenter built from
 * that view and the Context from AppComponent; providePresenter makes a new presenter on each
 * call.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
@SuppressWarnings("all")
public class SesameAuthModule {

    SesameAuthContract.AuthView view;

    public SesameAuthModule(SesameAuthContract.AuthView view) {
        this.view = view;
    }

    @Provides
    public SesameAuthContract.AuthView provideView() {
        return view;
    }

    @Provides
    public SesameAuthPresenter providePresenter(SesameAuthContract.AuthView view, Context context) {
        return new SesameAuthPresenter(context, view);
    }
}
