package cn.cyvonor.mm.module.common.splash;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Inject;

/**
 * Presenter of the launcher. The launcher decides between MainActivity and LoginActivity from the
 * stored "appLogin" flag alone and makes no server call, so this presenter has nothing beyond its
 * injected api (PresenterComponent names it).
 */
public class SplashPresenter {

    @Inject
    LoanApi api;

    public SplashPresenter(Context context) {
        // The application context must be a NewLoanApplication.
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }
}
