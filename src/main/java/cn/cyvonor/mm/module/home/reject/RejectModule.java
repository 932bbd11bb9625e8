/*
 * Supplies the reject screen's objects: it holds the view passed to its constructor and builds a
 * new RejectPresenter from that view and a Context on each request.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 模块中创建Fragment需要的对象
 */
@Module
public class RejectModule {

    RejectContract.View2 view;

    public RejectModule(RejectContract.View2 view) {
        this.view = view;
    }

    @Provides
    public RejectContract.View2 provideView() {
        return view;
    }

    @Provides
    public RejectPresenter providePresenter(RejectContract.View2 view, Context context) {
        return new RejectPresenter(view, context);
    }
}
