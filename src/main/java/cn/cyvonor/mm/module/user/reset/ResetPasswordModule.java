/*
 * Keeps the view given at construction and provides it. Each providePresenter call builds a new
 * ResetPasswordPresenter from the injected context and view, passing the context first, unlike
 * QuestionPresenter's argument order.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetPasswordModule {

    ResetContract.ResetView view;

    public ResetPasswordModule(ResetContract.ResetView view) {
        this.view = view;
    }

    @Provides
    public ResetContract.ResetView provideView() {
        return view;
    }

    @Provides
    public ResetPasswordPresenter providePresenter(Context context, ResetContract.ResetView view) {
        return new ResetPasswordPresenter(context, view);
    }
}
