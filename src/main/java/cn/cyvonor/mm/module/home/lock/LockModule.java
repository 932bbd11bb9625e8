/*
 * Supplies the fragment as LockContract.View2 and builds a new LockPresenter from the app Context
 * and that view whenever the factory calls it.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class LockModule {
    LockContract.View2 view;

    public LockModule(LockContract.View2 view) {
        this.view = view;
    }

    @Provides
    public LockContract.View2 provideView() {
        return view;
    }

    @Provides
    public LockPresenter providePresenter(Context context, LockContract.View2 view) {
        return new LockPresenter(context, view);
    }
}
