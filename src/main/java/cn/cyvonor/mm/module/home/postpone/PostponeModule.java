/*
 * Supplies the view it was constructed with, and builds a PostponePresenter from a Context and
 * that view; PostponeActivity creates a new module each time it injects.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class PostponeModule {

    private PostponeContract.View2 view;

    public PostponeModule(PostponeContract.View2 view) {
        this.view = view;
    }

    @Provides
    public PostponeContract.View2 provideView() {
        return view;
    }

    @Provides
    public PostponePresenter providePresenter(Context context, PostponeContract.View2 view) {
        return new PostponePresenter(context, view);
    }

}
