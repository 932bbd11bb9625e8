/*
 * Holds the view given at construction and provides it to the graph. It builds a HomePresenterImpl
 * from that view and the app Context, and since providePresenter has no scope, each call makes a
 * new presenter.
 */
package cn.cyvonor.mm.module.common.main;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    public MainContract.View provideView() {
        return this.view;
    }

    @Provides
    public HomePresenterImpl providePresenter(MainContract.View view, Context context) {
        return new HomePresenterImpl(context, view);
    }

}
