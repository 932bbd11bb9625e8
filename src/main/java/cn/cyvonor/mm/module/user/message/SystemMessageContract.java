/*
 * Defines the two sides of the system message screen. Presenter requests take a message id and a
 * list position. View callbacks show, remove or open a message by position, or show an empty
 * state.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public interface SystemMessageContract {

    interface RepayView extends BaseView {

        Context getContext();

        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

        void showMessages(List<SystemMessage> messages);

        void removeMessage(int position);

        void openMessageDetail(int position);

        void showEmpty();
    }

    interface RepayPresenter extends BasePresenter {
        /**
         * Takes the id first and the position second, the reverse of the adapter listener's
         * (position, id) order.
         */
        void deleteMessage(int messageId, int position);

        void markAsRead(int messageId, int position);

        /**
         * Loads the messages sent after sentTime, given as text.
         */
        void loadMessages(String sentTime);
    }

}
