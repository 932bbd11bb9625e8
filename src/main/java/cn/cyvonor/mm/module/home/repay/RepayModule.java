/*
 * Hands out the view given at construction and builds a RepayPresenter from a Context and that
 * view.
 */
package cn.cyvonor.mm.module.home.repay;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class RepayModule {

    RepayContract.View2 view;

    public RepayModule(RepayContract.View2 view) {
        this.view = view;
    }

    @Provides
    public RepayContract.View2 provideView(){
        return view;
    }

    @Provides
    public RepayPresenter providePresenter(Context context , RepayContract.View2 view){
        return new RepayPresenter(context , view);
    }
}
