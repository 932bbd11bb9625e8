/*
 * Dagger module that hands out the view given at construction and builds a HomePresenter from a
 * context and that same view.
 */
package cn.cyvonor.mm.module.home;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 首页
 */

@Module
public class HomeModule {

    HomeContract.View2 view;

    public HomeModule(HomeContract.View2 view) {
        this.view = view;
    }

    @Provides
    public HomeContract.View2 provideView() {
        return view;
    }

    @Provides
    public HomePresenter providePresenter(Context context, HomeContract.View2 view) {
        return new HomePresenter(context, view);
    }
}
