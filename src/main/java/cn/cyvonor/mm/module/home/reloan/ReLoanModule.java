/*
 * Supplies the view passed to its constructor and builds a ReLoanPresenter from an injected
 * Context and that view.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ReLoanModule {

    ReLoanContract.View2 view;

    public ReLoanModule(ReLoanContract.View2 view) {
        this.view = view;
    }

    @Provides
    public ReLoanContract.View2 provideView() {
        return view;
    }

    /**
     * Creates a new presenter on every call.
     */
    @Provides
    public ReLoanPresenter providePresenter(Context context, ReLoanContract.View2 view) {
        return new ReLoanPresenter(context, view);
    }
}
