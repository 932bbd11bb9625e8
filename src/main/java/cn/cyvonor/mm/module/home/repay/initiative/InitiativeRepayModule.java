/*
 * Dagger module that keeps the screen's view and builds a new InitiativeRepayPresenter from that
 * view and a Context, which this module does not provide itself.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class InitiativeRepayModule {

    private InitiativeRepayContract.View2 view;

    public InitiativeRepayModule(InitiativeRepayContract.View2 view) {
        this.view = view;
    }

    @Provides
    public InitiativeRepayContract.View2 provideView() {
        return view;
    }

    @Provides
    public InitiativeRepayPresenter providePresenter(Context context,InitiativeRepayContract.View2 view) {
        return new InitiativeRepayPresenter(context,view);
    }
}
