/*
 * Shows the locked-account screen: when the user may apply again, a lock message and an optional
 * credit-report button. initView injects a LockPresenter and reads a ResultBean from the "data"
 * argument into lockTime, lockType and lockDay. It then asks the presenter for the lock-text table
 * and the credit-report switch, and draws the status. The presenter answers through showLockText
 * and setCreditReportVisible, which read the stored lockType and lockDay, so those fields are set
 * before the requests start. ResultDataHolder events from RxBus repeat the same path until the
 * subscription is cancelled.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.h5.CreditWebActivity;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.util.DateUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.Subscriber;

public class LockAccountFragment extends BaseFragment implements LockContract.View2 {
    @Inject
    LockPresenter presenter;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_lock_text)
    TextView mTvLockText;
    @BindView(R.id.bt_lock_status_text)
    Button mBtLockStatusText;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.bt_credit_report)
    Button mBtCreditReport;

    /**
     * Set in onCreateView and released in onDestroyView; the binding throws if unbound a second
     * time.
     */
    Unbinder unbinder;
    /**
     * Shown on the status button; when null or empty, the current date and time are shown instead.
     */
    private String lockTime;
    /**
     * Key into the lock-text JSON; 0 or below makes showLockText use the default message.
     */
    private int lockType;
    /**
     * Replaces the #day# placeholder in the chosen lock text.
     */
    private int lockDay;
    /**
     * Latest RxBus subscription; each new subscribeEvents call overwrites it.
     */
    private Subscription subscription;


    public static LockAccountFragment newInstance(Bundle args) {
        LockAccountFragment fragment = new LockAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lock_account;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message,boolean isShowDialog) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until the returned layout is bound here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the bus subscription before the views are unbound, so a later event cannot reach
        // updateLockStatus while the view fields are null.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection must come first: applyResult starts the fetches only when presenter is
        // non-null, so reading the arguments before this would skip both requests.
        DaggerLockComponent.builder().appComponent(getAppComponent()).lockModule(new LockModule(this)).build().inject(this);
        mTvTitleName.setText(getContext().getResources().getText(R.string.app_name));
        mIvTitleLeft.setVisibility(View.GONE);

        // With no arguments nothing is fetched and the fields keep their defaults, so the button
        // shows the current time until an RxBus event brings a result.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ResultBean result = (ResultBean) bundle.getSerializable("data");
            applyResult(result);
        }

        // 更新锁定状态
        updateLockStatus();

        subscribeEvents();

    }


    @OnClick({R.id.iv_title_right, R.id.bt_lock_status_text, R.id.bt_credit_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the personal credit report page in CreditWebActivity.
            case R.id.bt_credit_report:
                CreditWebActivity.start(getActivity(), "个人信用报告", "https://m.tianxiaxinyong.com/cooperation/crp-op/index.html?sv=i&sp=w-a&channel=YOUR_CHANNEL_ID");
                break;
            // Hides the new-message dot at once; NewLoanApplication.hasNewMessage is not changed
            // here, so a later updateLockStatus can show the dot again.
            case R.id.iv_title_right:
                mIvNewMessageStatus.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
        }
    }


    /**
     * Copies the lock fields from whichever of BorrowBean or RepayBean the result carries; any
     * other data type keeps the previous values. Any non-null result starts both presenter
     * requests, even when its data is null.
     */
    private void applyResult(ResultBean result) {
        if (result != null) {
            // 获取锁定信息
            Object obj = result.getData();
            if (obj != null) {
                if (obj instanceof BorrowBean) {
                    BorrowBean bean = (BorrowBean) obj;
                    lockTime = bean.getLockTime();
                    lockType = bean.getLockType();
                    lockDay = bean.getLockDay();
                } else if (obj instanceof RepayBean) {
                    RepayBean bean = (RepayBean) obj;

                    lockTime = bean.getLockTime();
                    lockType = bean.getLockType();
                    lockDay = bean.getLockDay();
                }
            }
            if (presenter != null) {
                presenter.fetchLockInfo();
                presenter.fetchCreditReport();
            }
        }
    }

    /**
     * Writes "<time> can apply again" on the status button, using lockTime or, when it is empty,
     * the current time in DateUtil.FORMAT_DATE_TIME. It also syncs the new-message dot with the
     * global flag.
     */
    private void updateLockStatus() {
        if (!TextUtils.isEmpty(lockTime)) {
            mBtLockStatusText.setText(String.format("%s可重新申请", lockTime));
        } else {
            mBtLockStatusText.setText(String.format("%s可重新申请", DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE_TIME)));
        }

        // 设置是否有新消息
        if (NewLoanApplication.hasNewMessage) {
            mIvNewMessageStatus.setVisibility(View.VISIBLE);
        } else {
            mIvNewMessageStatus.setVisibility(View.GONE);
        }
    }

    /**
     * onNext casts every item to ResultDataHolder, so this stream must carry only that type.
     */
    private void subscribeEvents() {
        // Each ResultDataHolder event replaces the lock state and redraws it. On completion or
        // error the handler subscribes again and overwrites the stored subscription, so the bus is
        // watched until onDestroyView.
        subscription = RxBus.getInstance().toObservable(ResultDataHolder.class).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                JLog.e("RxBus onCompleted");
                subscribeEvents();
            }

            @Override
            public void onError(Throwable e) {
                JLog.e("RxBus error" + e.getMessage());
                subscribeEvents();
            }

            @Override
            public void onNext(Object obj) {
                JLog.e("RxBus onNext");
                handleResult((ResultDataHolder) obj);
            }

            public void handleResult(ResultDataHolder event) {
                // A null result skips applyResult's work, and the status is redrawn from the
                // fields already stored.
                ResultBean result = event.getData();
                applyResult(result);
                updateLockStatus();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the subscription only if it is still active; after onDestroyView has cancelled
        // it, this does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showLockText(JsonObject lockTexts) {
        // The default locked message is shown when lockTexts is null or a JSON null, when lockType
        // is 0 or below, or when the looked-up text is empty.
        if (lockTexts != null && !lockTexts.isJsonNull()) {
            if (lockType > 0) {
                // The number becomes a string key; for example, lockType 2 reads the member "2".
                JsonElement lockValue = lockTexts.get(String.valueOf(lockType));
                String lockText = lockValue != null ? lockValue.getAsString() : null;
                if (!TextUtils.isEmpty(lockText)) {
                    // For example, "locked for #day# days" with lockDay 7 becomes "locked for 7
                    // days"; every occurrence is replaced.
                    if (lockText.contains("#day#")) {
                        lockText = lockText.replace("#day#", String.valueOf(lockDay));
                        mTvLockText.setText(lockText);
                    } else {
                        mTvLockText.setText(lockText);
                    }
                } else {
                    mTvLockText.setText("您的账号已被锁定");
                }
            } else {
                mTvLockText.setText("您的账号已被锁定");
            }

        } else {
            mTvLockText.setText("您的账号已被锁定");
        }
    }

    @Override
    public void setCreditReportVisible(boolean visible) {
        if (visible) {
            mBtCreditReport.setVisibility(View.VISIBLE);
        } else {
            mBtCreditReport.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent fragmentEvent) {
        return bindUntilFragmentEvent(fragmentEvent);
    }
}
