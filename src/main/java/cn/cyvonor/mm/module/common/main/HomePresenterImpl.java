package cn.cyvonor.mm.module.common.main;

import android.content.Context;
import android.text.TextUtils;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.NewMsgBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowPresenter;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.network.api.exception.ApiException;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Presenter of MainActivity: the loan state for the home tab, the update check, the new-message
 * flag and the contacts upload.
 * <p>
 * Messages: saveMessageTime gives the send time of the newest message the user has read (what the
 * message list stores under "messageLastTime"); loadMessages asks message/messageNumber how many
 * messages came after that time; refreshMessages publishes the last count as the app-wide
 * NewLoanApplication.hasNewMessage flag that the home fragments show as the new-message dot.
 */
public class HomePresenterImpl implements MainContract.Presenter {

    @Inject
    LoanApi api;

    @Inject
    Gson gson;

    private Context context;
    private MainContract.View view;

    /**
     * Base time of the count; null until saveMessageTime is first called.
     */
    private Long messageTime;
    private int newMessageCount;

    public HomePresenterImpl(Context context, MainContract.View view) {
        this.context = context;
        this.view = view;
        // The application context must be a NewLoanApplication.
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * Local check only: without a stored login the login screen opens on top, in repeat mode so it
     * returns here.
     */
    @Override
    public void checkLogin() {
        if (!SpUtils.getBoolean(context, "appLogin", false)) {
            LoginActivity.start(view.getContext(), true);
        }
    }

    /**
     * Shows the update dialog only when the server offers a download (non-empty versionsUrl).
     * Failures are silent.
     */
    @Override
    public void checkUpdate(String equipment, String versionName) {
        api.compareVersions(equipment, versionName)
                .compose(RxSchedulers.<ResultBean<UpdateBean>>applySchedulers())
                .compose(view.<ResultBean<UpdateBean>>bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<UpdateBean>>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean<UpdateBean> rb) {
                        UpdateBean bean = rb.getData();
                        if (bean != null && !TextUtils.isEmpty(bean.getVersionsUrl())) {
                            view.showUpdate(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("compareVersions: " + e.getMessage());
                    }
                });
    }

    /**
     * Counts the messages sent after the saved time. Skipped until a time has been saved, since
     * saveMessageTime counts itself then. An answer for a time that has since been replaced is
     * dropped.
     */
    @Override
    public void loadMessages() {
        if (messageTime == null) {
            return;
        }
        final Long sentTime = messageTime;
        api.queryMessageNumber(sentTime)
                .compose(RxSchedulers.<ResultBean<NewMsgBean>>applySchedulers())
                .compose(view.<ResultBean<NewMsgBean>>bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<NewMsgBean>>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean<NewMsgBean> rb) {
                        if (sentTime.equals(messageTime) && rb.getData() != null) {
                            newMessageCount = rb.getData().getMessageNumber();
                            refreshMessages();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("messageNumber: " + e.getMessage());
                    }
                });
    }

    @Override
    public void refreshMessages() {
        NewLoanApplication.hasNewMessage = newMessageCount > 0;
    }

    /**
     * A changed time means the user has read the message list: the held count is dropped and the
     * messages after the new time are counted.
     */
    @Override
    public void saveMessageTime(Long messageTime) {
        if (messageTime != null && !messageTime.equals(this.messageTime)) {
            this.messageTime = messageTime;
            newMessageCount = 0;
            refreshMessages();
            loadMessages();
        }
    }

    /**
     * Loan state, parsed into BorrowBean or RepayBean as LoanFlowPresenter does, for the home tab.
     */
    @Override
    public void loadLoanState() {
        api.queryLoan()
                .flatMap(LoanFlowPresenter.createParseFunc(gson))
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(context, "正在加载", true, false) {
                    @Override
                    public void onSuccess(ResultBean rb) {
                        view.showResult(rb);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("" + e.getMessage());
                        if (e instanceof ApiException) {
                            view.showResult(LoanFlowPresenter.handleApiError((ApiException) e));
                        } else {
                            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Uploads the contacts body to user/saveContacts; the answer is only logged.
     */
    @Override
    public void uploadContacts(RequestBody body) {
        api.saveContacts(body)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("saveContacts: " + e.getMessage());
                    }
                });
    }
}
