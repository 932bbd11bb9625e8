package cn.cyvonor.mm.module.user.message;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * Contract between the system message screen's view and its presenter.
 */
public interface SystemMessageContract {

    interface RepayView extends BaseView {

        Context getContext();

        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

        void showMessages(List<SystemMessage> paybackMessageList);

        void showError(int msgResId);

        void showToast(int msgId);

        void showEmpty();
    }

    interface RepayPresenter extends BasePresenter {
        void onDelete(int position, int messageId);

        void onItemClick(int position, int messageId);

        /**
         * markAsRead takes the message id as a String, while the list callbacks pass it as an int.
         */
        void markAsRead(String messageId);
    }

}
