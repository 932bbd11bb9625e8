/*
 * Pairs the feedback screen with its presenter: the view offers lifecycle binding, a message
 * display and a Context, and the presenter takes the feedback text to submit.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent activityEvent);

        void showMessage(String msg);

        Context getContext();

    }

    interface SubmitPresenter extends BasePresenter {

        void submitFeedback(String feedback);
    }
}
