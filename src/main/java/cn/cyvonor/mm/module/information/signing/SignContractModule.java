/*
 * Holds the view passed to its constructor and provides it, together with a new
 * SignContractPresenter built from that view and a Context. DaggerSignContractComponent passes the
 * activity itself as the view.
 */
package cn.cyvonor.mm.module.information.signing;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class SignContractModule {

    SignContractMvp.View view;

    public SignContractModule(SignContractMvp.View view) {
        this.view = view;
    }

    /**
     * 获取一个SignContractMvp.View
     *
     * @return 获取到的view
     */
    @Provides
    public SignContractMvp.View provideView() {
        return view;
    }

    /**
     * @return 一个SignContractPresenter
     */
    @Provides
    public SignContractPresenter providePresenter(SignContractMvp.View view, Context context) {
        // Nothing here caches the presenter, so each call returns a new one.
        return new SignContractPresenter(view, context);
    }
}
