/*
 * Defines the two sides of the question screen. The presenter only loads questions. The view
 * exposes a Context, binds streams to activity lifecycle events, and shows questions as a map from
 * section title to a list of string maps.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.Map;

public interface QuestionContract {

    interface View2 extends BaseView {

        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent activityEvent);

        void showQuestions(Map<String, List<Map<String, String>>> questionList);


    }

    interface Presenter extends BasePresenter {

        void loadQuestions();

    }
}
