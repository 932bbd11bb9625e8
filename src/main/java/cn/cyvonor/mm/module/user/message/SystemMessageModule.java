/*
 * Supplies the screen's view, which is given to the constructor. Each time a presenter is
 * requested, it builds a new SystemMessagePresenter from that view and a Context.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class SystemMessageModule {

    /**
     * Returned as is by provideView; a null here is rejected by the view factory's get.
     */
    SystemMessageContract.RepayView view;

    public SystemMessageModule(SystemMessageContract.RepayView view) {
        this.view = view;
    }

    @Provides
    public SystemMessageContract.RepayView provideView() {
        return this.view;
    }

    @Provides
    public SystemMessagePresenter providePresenter(SystemMessageContract.RepayView view, Context context) {
        return new SystemMessagePresenter(view, context);
    }

}
