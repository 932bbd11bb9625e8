/*
 * Holds the screen instance passed in at construction and provides it as View2. It also builds the
 * presenter from the injected Context and that view, creating a new presenter on each call.
 */
package cn.cyvonor.mm.module.user.forget;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetPasswordModule {

    ForgetPasswordContract.View2 view;

    public ForgetPasswordModule(ForgetPasswordContract.View2 view) {
        this.view = view;
    }

    @Provides
    public ForgetPasswordContract.View2 provideView() {
        return view;
    }

    @Provides
    public ForgetPasswordPresenter providePresenter(Context context, ForgetPasswordContract.View2 view){
        return new ForgetPasswordPresenter(context, view);
    }
}
