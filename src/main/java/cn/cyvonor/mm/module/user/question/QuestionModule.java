/*
 * Holds the view passed at construction and provides it. Each providePresenter call builds a new
 * QuestionPresenter from the given context and view.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class QuestionModule {

    QuestionContract.View2 view;

    public QuestionModule(QuestionContract.View2 view) {

        this.view = view;
    }

    @Provides
    public QuestionContract.View2 provideView() {
        return view;
    }

    @Provides
    public QuestionPresenter providePresenter(Context context, QuestionContract.View2 view) {
        return new QuestionPresenter(view, context);
    }
}
