/*
 * Supplies the view held since construction and builds a FeedbackPresenter from a view and a
 * Context; providePresenter has no scope, so each call creates a new presenter.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackModule {
    FeedbackContract.FeedbackView view;

    public FeedbackModule(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Provides
    public FeedbackContract.FeedbackView provideView() {
        return view;
    }

    @Provides
    public FeedbackPresenter providePresenter(FeedbackContract.FeedbackView view, Context context) {
        return new FeedbackPresenter(context, view);
    }

}
