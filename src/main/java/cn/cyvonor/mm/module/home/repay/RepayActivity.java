/*
 * Shows the current loan repayment and lets the user start paying it. initView reads a RepayBean
 * from the launch intent, keeps its first refund detail and fills in the date, total, principal,
 * interest and overdue fields, then asks the presenter for tip texts and account info, which come
 * back through showTipList and showAccountInfo. Two RxBus subscriptions keep the screen current: a
 * ResultDataHolder carrying a RepayBean rebinds every field, and a RepayExecutingEvent locks the
 * repay button. showRefundMessage opens a dialog whose button sets repaying and opens
 * InitiativeRepayActivity, and onResume or showRepaySuccess clears that flag again.
 */
package cn.cyvonor.mm.module.home.repay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RepayExecutingEvent;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.auth.RepayResultHandler;
import cn.cyvonor.mm.module.auth.callback.PairCallback;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.home.postpone.PostponeActivity;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayActivity;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.TipView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jakewharton.rxbinding.view.RxView;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.Subscriber;

/**
 * Presenter results arrive through the RepayContract.View2 methods below; showMessage,
 * hideLoading, showPayChoice and showDelay ignore what they receive.
 */
public class RepayActivity extends BaseActivity implements RepayContract.View2 {

    /**
     * Intent extra key under which start stores the RepayBean and initView reads it back.
     */
    private static final String DATA_KEY = "data";
    private static final String RUNNING_KEY = "running";
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.iv_trumpet)
    ImageView mIvTrumpet;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.tv_repay_date)
    TextView mTvRepayDate;
    @BindView(R.id.tv_repay_refundAmount)
    TextView mTvRepayRefundAmount;
    @BindView(R.id.tv_repay_capital)
    TextView mTvRepayCapital;
    @BindView(R.id.tv_repay_interest)
    TextView mTvRepayInterest;
    @BindView(R.id.tv_repay_overdue)
    TextView mTvRepayOverdue;
    @BindView(R.id.bt_repay)
    Button mBtRepay;
    @BindView(R.id.bt_postpone)
    Button mBtDelay;
    Unbinder butterKnifeUnbinder;

    @Inject
    RepayPresenter presenter;
    /**
     * Only the first entry of the refund details is kept; while it is null, bindRefundData leaves
     * every view untouched.
     */
    private RepayBean.RefundBean.RefundDetailsBean refundDetail;
    /**
     * Decides on each bind whether the repay button shows the locked, unclickable state or the
     * normal one.
     */
    private boolean running = false;
    /**
     * The single repay dialog; showRepayDialog returns early while it is showing, and onDestroy
     * dismisses it.
     */
    private Dialog dialog;
    /**
     * True from confirmRepay until this screen resumes or showRepaySuccess. While set, it blocks a
     * second submission and the repay dialog.
     */
    private boolean repaying;
    /**
     * Filled by showAccountInfo and stays null until account info has loaded; showRepayDialog
     * reads it when building the dialog.
     */
    private String debitCard;
    private Button initiativeRepayButton;
    private String realName, idNum;
    private long lastRepayTime;
    /**
     * Enables the postpone button in bindRefundData and is checked again before PostponeActivity
     * is opened.
     */
    private boolean delay;
    private Subscription repayResultSubscription;
    private Subscription executingSubscription;
    private DialogHelper progressHelper;
    /**
     * Only the value 22 matters here: it selects the other postpone button label.
     */
    private int status;

    /**
     * RepayBean travels as a Serializable extra, so it must implement Serializable; initView casts
     * it back under DATA_KEY.
     */
    public static void start(Context context, final RepayBean repayBeans) {
        Intent starter = new Intent(context, RepayActivity.class);
        starter.putExtra(DATA_KEY, repayBeans);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Views must be bound before bindRefundData and the click stream below touch them.
        ButterKnife.bind(this);

        // Injects presenter with this activity as its view; this has to run before requestData,
        // which calls the presenter.
        RepayComponentImpl.builder()
                .appComponent(getAppComponent())
                .repayModule(new RepayModule(this))
                .build()
                .inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            RepayBean repayBeans = (RepayBean) intent.getSerializableExtra(DATA_KEY);

            if (repayBeans != null) {
                // Index 0 is read directly, so the details list must hold at least one entry.
                refundDetail = repayBeans.getRefund().getRefundDetails().get(0);
                running = repayBeans.isRunning();
                delay = repayBeans.isDelay();
                status = repayBeans.getStatus();
            }
        }

        mTvTitleName.setText(getResources().getString(R.string.app_name));

        subscribeEvents();

        progressHelper = new DialogHelper<>(RepayActivity.this);

        // Network results come back later through the presenter callbacks, while bindRefundData
        // below draws the intent data at once.
        requestData();

        bindRefundData();

        // Ignore repeated taps within two seconds
        RxView.clicks(mBtRepay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startRepay();
                    }
                });
    }

    private void subscribeEvents() {
        subscribeRepayResult();

        subscribeExecuting();
    }

    /**
     * On completion or error the subscriber subscribes again and overwrites
     * repayResultSubscription, so onDestroy unsubscribes the newest subscription.
     */
    private void subscribeRepayResult() {
        repayResultSubscription = RxBus.getInstance()
                .toObservable(ResultDataHolder.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        subscribeRepayResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        subscribeRepayResult();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResultData((ResultDataHolder) o);
                    }
                });
    }

    /**
     * Same resubscribe pattern as subscribeRepayResult, for the executing event.
     */
    private void subscribeExecuting() {
        executingSubscription = RxBus.getInstance()
                .toObservable(RepayExecutingEvent.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        subscribeExecuting();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        subscribeExecuting();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleExecuting((RepayExecutingEvent) o);
                    }
                });
    }

    /**
     * Every result reloads tips and account info, even if it carries no RepayBean; a RepayBean
     * replaces status, refund detail, running and delay and redraws the screen.
     */
    private void handleResultData(ResultDataHolder holder) {
        JLog.e("RxBus onNext -- ");

        requestData();

        ResultBean resultBean = holder.getData();

        if (resultBean != null) {
            Object data = resultBean.getData();

            if (data != null && data instanceof RepayBean) {
                RepayBean repayBeans = (RepayBean) data;
                try {
                    // status is assigned before the chain that can throw, so a RepayBean without
                    // refund data still updates status but skips the redraw.
                    status = repayBeans.getStatus();
                    refundDetail = repayBeans.getRefund().getRefundDetails().get(0);
                    running = repayBeans.isRunning();
                    delay = repayBeans.isDelay();

                    bindRefundData();
                } catch (NullPointerException e) {
                }
            }
        }
    }

    /**
     * Uses the same label, background and clickability as the running branch of bindRefundData;
     * the next bind recomputes the button from running.
     */
    private void handleExecuting(RepayExecutingEvent event) {
        JLog.e("RxBus onNext");
        mBtRepay.setText("\u6263\u6b3e\u6267\u884c\u4e2d...");
        mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
        mBtRepay.setClickable(false);
    }

    /**
     * Without network a toast is shown and neither request is sent; otherwise both loads start and
     * answer through showTipList and showAccountInfo.
     */
    private void requestData() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "\u65e0\u7f51\u7edc");
            return;
        }

        presenter.loadTipList();

        presenter.loadAccountInfo();
    }

    private void bindRefundData() {
        if (refundDetail != null) {
            {
                // refundDate holds epoch milliseconds, which DateUtil formats with its date
                // pattern.
                String refundDate = DateUtil.formatMillis(refundDetail.getRefundDate(), DateUtil.FORMAT_DATE);
                mTvRepayDate.setText(refundDate);
            }

            {
                // Concatenating with an empty string turns the amount into text for
                // truncateDecimal; buildSuffixSpan then styles the result in the theme color with
                // the arguments 30, 20 and 2.
                String refundSum = "" + refundDetail.getSumRefundAmount();
                refundSum = JsonUtils.truncateDecimal(refundSum);

                int color = ContextCompat.getColor(getApplicationContext(), R.color.theme);
                mTvRepayRefundAmount.setText(JsonUtils.buildSuffixSpan(color, refundSum, 30, 20, 2));
            }

            {
                double principal = refundDetail.getPrincipal();
                // String.valueOf(1500.0) yields "1500.0", which truncateDecimal then reshapes
                // before display; interest and overdue follow the same path.
                String refundPrincipal = String.valueOf(principal);

                refundPrincipal = JsonUtils.truncateDecimal(refundPrincipal);
                mTvRepayCapital.setText(refundPrincipal);
            }

            {
                double interest = refundDetail.getInterest();
                String refundInterest = String.valueOf(interest);

                refundInterest = JsonUtils.truncateDecimal(refundInterest);
                mTvRepayInterest.setText(refundInterest);
            }

            {
                double overdue = refundDetail.getOverdue();
                // An overdue of exactly zero shows a dash placeholder instead of a formatted 0.0;
                // any other value, negative included, is formatted.
                if (overdue != 0) {
                    String refundOverdue = String.valueOf(overdue);

                    refundOverdue = JsonUtils.truncateDecimal(refundOverdue);
                    mTvRepayOverdue.setText(refundOverdue);
                } else {
                    mTvRepayOverdue.setText("----");
                }
            }

            // Each rebind sets the repay button from running alone, replacing whatever
            // handleExecuting or showRepaySuccess set before.
            if (running) {
                mBtRepay.setText("\u6263\u6b3e\u6267\u884c\u4e2d...");
                mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
                mBtRepay.setClickable(false);
            } else {
                mBtRepay.setText("\u6211\u8981\u8fd8\u6b3e");
                mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_login_orange_selector));
                mBtRepay.setClickable(true);
            }

            // The static flag is read only at bind time, so later changes show up after the next
            // rebind.
            if (NewLoanApplication.hasNewMessage) {
                mIvNewMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mIvNewMessageStatus.setVisibility(View.GONE);
            }

            if (delay) {
                mBtDelay.setEnabled(true);
            } else {
                mBtDelay.setEnabled(false);
            }

            // Any status other than 22 gets the default postpone label.
            if (22 == status) {
                mBtDelay.setText("\u5df2\u5c55\u671f");
            } else {
                mBtDelay.setText("\u5c55\u671f\u7533\u8bf7");
            }
        }
    }

    /**
     * Builds a RepayResultHandler whose listener toasts the message for both outcomes; a paid or
     * processing answer arrives at onRepayAccepted. startRepay(false) starts the payment.
     */
    public void startRepay() {
        {
            // A new handler and listener are built on each tap that passes the two-second
            // throttle.
            RepayResultHandler resultHandler = new RepayResultHandler(this);
            resultHandler.setListener(new PairCallback() {
                @Override
                public void onRepayAccepted(String code, String msg) {
                    ToastUtils.showLongToastText(getApplicationContext(), msg);

                    // Notify after two seconds so the repay state can be refreshed
                    Observable.timer(2, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            RxBus.getInstance().post(new RefreshHomeEvent());
                        }
                    });
                }

                @Override
                public void onRepayFailed(String code, String msg) {
                    ToastUtils.showLongToastText(getApplicationContext(), msg);

                }
            });
            resultHandler.startRepay(false);
        }
    }

    @Override
    public void showMessage(String message, boolean success) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAccountInfo(final AccountInfo info) {
        // A null info keeps the previous card, name and ID values.
        if (info != null) {
            debitCard = info.getDebitCard();
            realName = info.getRealName();
            idNum = info.getIdNum();
        }
    }

    @Override
    public void showTipList(JsonArray jsonArray) {
        // Null or empty arrays leave the current tips in place; each element is read with
        // getAsString, so the array is expected to hold plain strings.
        if (jsonArray != null && jsonArray.size() > 0) {
            List<String> textList = new ArrayList<String>();
            for (JsonElement jsonElement : jsonArray) {
                String text = jsonElement.getAsString();
                textList.add(text);
            }
            mTipView.setTipList(textList);
        }
    }

    @Override
    public void showPayChoice(boolean success) {

    }


    /**
     * The success flag becomes the dialog's available flag, which decides whether its repay button
     * can be tapped.
     */
    @Override
    public void showRefundMessage(String message, boolean success) {
        showRepayDialog(message, success);
    }

    @Override
    public void showRepaySuccess(String message) {
        // Clearing the flag lets a later showRefundMessage open the dialog again; the button is
        // then locked in the executing state.
        repaying = false;
        ToastUtils.showToast(getApplicationContext(), "\u4e3b\u52a8\u8fd8\u6b3e\u7533\u8bf7\u63d0\u4ea4\u6210\u529f");
        mBtRepay.setClickable(false);
        mBtRepay.setText("\u6263\u6b3e\u6267\u884c\u4e2d...");
        mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the card choice, submitted, failed or left: the dialog may open again.
        repaying = false;
    }

    @Override
    public void showDelay(boolean postpone) {

    }

    /**
     * Converts by enum name, so only names that both enums share work, such as DESTROY; a name
     * like DETACH has no ActivityEvent, and valueOf throws IllegalArgumentException.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return bindUntilEvent(ActivityEvent.valueOf(event.name()));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.iv_title_left, R.id.bt_repay_other, R.id.bt_postpone})
    public void onViewClicked(View view) {
        // Reached through the debounced listeners set up by RepayActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_repay_other:
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // The stored token, or an empty string if none is saved, is appended as a
                    // query, e.g. token abc gives the pay URL plus "?token=abc"; without network
                    // the tap does nothing.
                    String token = SpUtils.getString(getApplicationContext(), "token", "");

                    CommonWebActivity.start(this, "\u5176\u4ed6\u8fd8\u6b3e\u65b9\u5f0f", ApiUrls.getPayUrl() +
                            "?" + "token" + "=" + token, 0);

                }
                break;
            case R.id.bt_postpone:
                // The refund date in milliseconds is handed to PostponeActivity only when
                // postponing is allowed.
                if (delay) {
                    PostponeActivity.start(this, refundDetail.getRefundDate());
                }
                break;
        }
    }


    /**
     * A new dialog and content view are built on each call that passes both guards, so nothing
     * from an earlier dialog is reused.
     */
    private void showRepayDialog(String message, boolean available) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (!repaying) {
            dialog = new Dialog(this, R.style.dialog_float_base);

            View contentView = View.inflate(RepayActivity.this, R.layout.layout_initiative_repay_dialog, null);
            TextView titleTextView = (TextView) contentView.findViewById(R.id.tv_repay_title);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_repay_content);
            TextView bottomTextView = (TextView) contentView.findViewById(R.id.tv_bt_hint);
            initiativeRepayButton = (Button) contentView.findViewById(R.id.bt_initiative_repay);
            // The title copies the date text view, so it shows whatever bindRefundData last wrote
            // there.
            titleTextView.setText(mTvRepayDate.getText().toString() + " \u81ea\u52a8\u6263\u6b3e");
            String bankCardNum = debitCard;
            if (!TextUtils.isEmpty(debitCard)) {
                // A card number longer than four characters is cut to its last four, e.g.
                // "123456789" becomes "6789"; shorter or empty values pass through unchanged.
                if (debitCard.length() > 4) {
                    bankCardNum = debitCard.substring(debitCard.length() - 4, debitCard.length());
                }
            }
            contentTextView.setText(message);
            // fromHtml is needed so the font tag colors part of the hint.
            bottomTextView.setText(Html.fromHtml("(\u4e0a\u65b9\u6309\u94ae\u70b9\u51fb\u540e\u5c06<font color='#fa753b'>\u7acb\u5373\u6267\u884c</font>\u6263\u6b3e\u64cd\u4f5c)"));
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is the screen width less the pixel size of 20dp; if dp2px gives 60 on a
            // 1080px screen, the dialog is 1020px wide.
            int dialogWidth = ScreenUtil.getScreenWidth(getApplicationContext()) - ScreenUtil.dp2px(getApplicationContext(), 20.0F);
            lp.width = dialogWidth;
            dialogWindow.setAttributes(lp);
            dialog.setCancelable(true);
            dialog.show();

            contentView.findViewById(R.id.bt_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // Two guards stop a double submission. Taps within two seconds are dropped, and later
            // taps are ignored until onResume or showRepaySuccess clears repaying.
            RxView.clicks(initiativeRepayButton)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The dialog closes and lastRepayTime is recorded on every tap that
                            // passes the throttle, even when repaying blocks the confirm.
                            dialog.dismiss();
                            lastRepayTime = System.currentTimeMillis();
                            if (!repaying) {
                                confirmRepay();
                            }
                        }
                    });


            // Backgrounds are looked up by resource name at run time; an unavailable answer greys
            // the button and makes it unclickable, so no click reaches the stream above.
            if (!available) {
                String packageNames = getPackageName();
                int resourcesId = getResources().getIdentifier("btn_bg_unchecked", "drawable", packageNames);
                initiativeRepayButton.setBackgroundDrawable(getResources().getDrawable(resourcesId));
                initiativeRepayButton.setClickable(false);
            } else {
                String packageNames = getPackageName();
                int resourcesId = getResources().getIdentifier("bg_bt_login_orange_selector", "drawable", packageNames);
                initiativeRepayButton.setBackgroundDrawable(getResources().getDrawable(resourcesId));
                initiativeRepayButton.setClickable(true);
            }

        }
    }


    /**
     * The flag is set before the card choice opens so any later tap is ignored until onResume or
     * showRepaySuccess resets it.
     */
    private void confirmRepay() {
        // The amount goes over as text, already passed through truncateDecimal like the figures on
        // this screen.
        repaying = true;
        InitiativeRepayActivity.start(this, JsonUtils.truncateDecimal(String.valueOf(refundDetail.getSumRefundAmount())));
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from leaking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Both bus subscriptions are released here; without this they would keep calling into a
        // destroyed activity.
        unsubscribeIfNeeded(executingSubscription);
        unsubscribeIfNeeded(repayResultSubscription);
        super.onDestroy();
    }
}
