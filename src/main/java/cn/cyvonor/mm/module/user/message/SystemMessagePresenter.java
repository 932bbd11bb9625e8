/*
 * Loads the user's system messages and handles reading or deleting one, and reports the results to
 * a SystemMessageContract.RepayView. The constructor injects the LoanApi before any request method
 * can run. loadMessages fetches the messages, stores the newest send time in shared preferences
 * through saveLastMessageTime, and then shows either the list or an empty state. markAsRead and
 * deleteMessage both call disposeMessage with different action codes, and both hand back the list
 * position they were given so the view can open or remove the matching row. Every request is bound
 * to the view lifecycle up to ActivityEvent.STOP.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 消息presenter
 */

public class SystemMessagePresenter implements SystemMessageContract.RepayPresenter {

    private SystemMessageContract.RepayView view;
    private Context context;
    /**
     * Null until the constructor's inject call fills it, and all three request methods dereference
     * it.
     */
    @Inject
    LoanApi api;

    public SystemMessagePresenter(SystemMessageContract.RepayView view, Context context) {
        this.view = view;
        this.context = context;
        // The application context must be a NewLoanApplication, or this cast throws
        // ClassCastException before injection happens.
        AppComponent appComponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void loadMessages(String sentTime) {
        // The send time is saved in flatMap before the subscriber chooses between the list and the
        // empty state, so it is stored even when the list turns out empty.
        api.queryMessages(sentTime)
                .flatMap(saveLastMessageTime())
                .compose(RxSchedulers.<ResultBean<List<SystemMessage>>>applySchedulers())
                .compose(view.<ResultBean<List<SystemMessage>>>bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<List<SystemMessage>>>(context, "", false, false) {

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows the same empty state as an empty list, and this
                        // presenter gives no separate error message.
                        view.showEmpty();
                    }

                    @Override
                    public void onSuccess(ResultBean<List<SystemMessage>> listResultBean) {
                        List<SystemMessage> messageList = listResultBean.getData();
                        // A null or empty list never reaches showMessages. The view gets
                        // showEmpty instead, just as on failure.
                        if (messageList != null && messageList.size() > 0) {
                            view.showMessages(messageList);
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }

    @NonNull
    private Func1<ResultBean<List<SystemMessage>>, Observable<ResultBean<List<SystemMessage>>>> saveLastMessageTime() {
        return new Func1<ResultBean<List<SystemMessage>>, Observable<ResultBean<List<SystemMessage>>>>() {
            @Override
            public Observable<ResultBean<List<SystemMessage>>> call(ResultBean<List<SystemMessage>> messageBeanResultBean) {
                List<SystemMessage> msgList = messageBeanResultBean.getData();
                // Starting at 0 means a null or empty list stores 0 under messageLastTime and
                // replaces whatever was saved before.
                long lastTime = 0;
                if (msgList != null && msgList.size() > 0) {
                    // Keeps the largest sendTime, not the last one in list order: send times 100,
                    // 300, 200 store 300.
                    for (int i = 0; i < msgList.size(); i++) {
                        long messageTime = msgList.get(i).getSendTime();
                        if (messageTime > lastTime) {
                            lastTime = messageTime;
                        }
                    }
                }
                SpUtils.put(context, "messageLastTime", lastTime);
                // Passes the same result on unchanged, so the subscriber still receives the full
                // list.
                return Observable.just(messageBeanResultBean);
            }
        };
    }

    @Override
    public void markAsRead(int messageId, final int position) {
        // This call sends action code "1" and deleteMessage sends "2". On success the view opens
        // the detail for the given position, and on failure the view is left as it was.
        api.disposeMessage(messageId, "1")
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.openMessageDetail(position);
                    }
                });
    }

    @Override
    public void deleteMessage(int messageId, final int position) {
        // position is the caller's index into the view's list and is passed back only on success,
        // so a failed delete leaves the row in place and shows a toast.
        api.disposeMessage(messageId, "2")
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context.getApplicationContext(), "删除失败");
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        view.removeMessage(position);
                    }
                });
    }
}
