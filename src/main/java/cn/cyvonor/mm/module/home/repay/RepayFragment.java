/*
 * Shows one loan's current repayment and lets the user repay, pick another payment route, ask for
 * a postponement or open messages. initView reads the RepayBean from the arguments into four
 * fields: refundDetail, running, delayable and status. It then listens on RxBus, injects the
 * presenter and calls loadData. The presenter answers through the View2 callbacks, and a refund
 * answer opens the repay dialog. ResultDataHolder events overwrite the same four fields and
 * repaint through updateRepayView. The dialog, submitRepay, showRepaySuccess and onResume share
 * repayRequested, so only one card choice is opened per visit.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.cyvonor.mm.event.RepayStartEvent;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.event.VerifyCodeEvent;
import cn.cyvonor.mm.module.auth.RepayResultHandler;
import cn.cyvonor.mm.module.auth.callback.PairCallback;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.home.postpone.PostponeActivity;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayActivity;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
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
 * Implements RepayContract.View2 so RepayPresenter can hand its results back through the show
 * callbacks below.
 */
public class RepayFragment extends BaseFragment implements RepayContract.View2 {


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

    /**
     * Null until the component in initView injects it; loadData and checkRefund call it, so the
     * injection must come first.
     */
    @Inject
    RepayPresenter repayPresenter;
    /**
     * Set in onCreateView and released in onDestroyView, which also nulls every bound view field.
     */
    Unbinder unbinder;
    /**
     * The repay dialog currently built, kept so showRepayDialog can refuse to stack a second one
     * and its button handlers can dismiss it.
     */
    private Dialog dialog;
    private static final String ARG_DATA = "data";

    /**
     * Button inside the current repay dialog; its look and clickability follow the enabled flag
     * given to showRepayDialog.
     */
    private Button dialogRepayButton;

    /**
     * Stores the bean as a Serializable under ARG_DATA for initView to read back; without a bean,
     * refundDetail stays null and updateRepayView paints nothing.
     */
    public static RepayFragment newInstance(RepayBean detailBean) {
        RepayFragment repayFragment = new RepayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, detailBean);
        repayFragment.setArguments(bundle);
        return repayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen on the view from super before initView or any callback touches a
        // bound field.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repay;
    }


    /**
     * True while a deduction is in progress; updateRepayView then greys out the repay button and
     * makes it unclickable.
     */
    private boolean running = false;
    /**
     * Sets whether the postpone button is enabled and whether a click on it opens
     * PostponeActivity.
     */
    private boolean delayable;
    /**
     * Compared with 22 in updateRepayView to pick the postpone button's label.
     */
    private int status;
    private static final String RUNNING_KEY = "running";
    /**
     * Only the first entry of the refund details list is kept and shown.
     */
    private RepayBean.RefundBean.RefundDetailsBean refundDetail;

    @Override
    protected void initView(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            RepayBean detailBean = (RepayBean) bundle.getSerializable(ARG_DATA);
            if (detailBean != null) {
                // Only index 0 is read, so any later refund details are not shown.
                refundDetail = detailBean.getRefund().getRefundDetails().get(0);
                running = detailBean.isRunning();
                delayable = detailBean.isDelay();
                status = detailBean.getStatus();
            }
        }

        // Listening starts before injection, but the handlers only call the presenter when an
        // event arrives later.
        subscribeAll();

        // Builds the component from the app component and a module wrapping this fragment, then
        // fills repayPresenter.
        RepayComponentImpl.builder()
                .appComponent(getAppComponent())
                .repayModule(new RepayModule(this))
                .build().inject(this);

        mTvTitleName.setText(getResources().getString(R.string.app_name));

        dialogHelper = new DialogHelper<>(getActivity());
        // Sends the presenter requests; the current bean is painted right after from the
        // arguments, without waiting for the answers.
        loadData();
        updateRepayView();

        /**
         * 我要还款
         * */
        subscribeRepay();

    }

    /**
     * Held so onDestroyView can end each bus subscription; each resubscribe in onCompleted or
     * onError replaces the stored one.
     */
    private Subscription repayResultSubscription;
    private Subscription repayStartSubscription;
    private Subscription verifyCodeSubscription;

    private DialogHelper dialogHelper;

    /**
     * Paints refundDetail and the flags into the views, and does nothing while refundDetail is
     * null. Amounts go through String.valueOf before JsonUtils.truncateDecimal, so a principal of
     * 1500 reaches it as "1500.0".
     */
    private void updateRepayView() {
        if (refundDetail != null) {
            long refundDate = refundDetail.getRefundDate();
            String date = DateUtil.formatMillis(refundDate, DateUtil.FORMAT_DATE);
            mTvRepayDate.setText(date);

            double sumRefundAmount = refundDetail.getSumRefundAmount();
            // Concatenating with "" gives the same text as String.valueOf, e.g. "2350.5" for
            // 2350.5.
            String s = sumRefundAmount + "";
            String midVal = JsonUtils.truncateDecimal(s);
            int color = ContextCompat.getColor(getActivity(), R.color.theme);

            // The theme colour and the sizes 30, 20 and 2 are handed to JsonUtils to style the
            // total amount.
            mTvRepayRefundAmount.setText(JsonUtils.buildSuffixSpan(color, midVal, 30, 20, 2));

            double principal = refundDetail.getPrincipal();
            String str = String.valueOf(principal);
            mTvRepayCapital.setText(JsonUtils.truncateDecimal(str));

            double interest = refundDetail.getInterest();
            String str1 = String.valueOf(interest);
            mTvRepayInterest.setText(JsonUtils.truncateDecimal(str1));

            double overdue = refundDetail.getOverdue();
            // The exact comparison means only a value of exactly 0.0 shows the "----" placeholder;
            // any nonzero overdue amount is shown.
            if (overdue != 0) {
                String str2 = String.valueOf(overdue);
                mTvRepayOverdue.setText(JsonUtils.truncateDecimal(str2));
            } else {
                mTvRepayOverdue.setText("----");
            }

            // The same greyed, unclickable look is set by subscribeRepayStart and
            // showRepaySuccess, but only this branch follows the running field.
            if (running) {
                mBtRepay.setText("扣款执行中...");
                mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
                mBtRepay.setClickable(false);
            } else {
                mBtRepay.setText("我要还款");
                mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_login_orange_selector));
                mBtRepay.setClickable(true);
            }

            // The new-message dot follows NewLoanApplication.hasNewMessage.
            if (NewLoanApplication.hasNewMessage) {
                mIvNewMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mIvNewMessageStatus.setVisibility(View.GONE);
            }

            // Only the enabled state follows delayable here; whether the button is visible at all
            // is set separately by showDelay.
            if (delayable) {
                mBtDelay.setEnabled(true);
            } else {
                mBtDelay.setEnabled(false);
            }
            // The label depends only on status being 22, independently of whether the button is
            // enabled.
            if (22 == status) {
                mBtDelay.setText("已展期");
            } else {
                mBtDelay.setText("展期申请");
            }
        }
    }

    /**
     * Registers the three bus listeners; onDestroyView ends all three.
     */
    private void subscribeAll() {
        subscribeRepayResult();
        subscribeRepayStart();
        subscribeVerifyCode();
    }

    /**
     * Each ResultDataHolder event reloads all data. When the event carries a RepayBean, its first
     * refund detail and flags replace the fields and the view is repainted. On completion or error
     * a new subscription is made, so the fragment keeps listening.
     */
    private void subscribeRepayResult() {
        repayResultSubscription = RxBus.getInstance().toObservable(ResultDataHolder.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object rxEvent) {
                        JLog.e("RxBus onNext");
                        loadData();
                        // The cast relies on the stream from toObservable(ResultDataHolder.class)
                        // delivering only that type.
                        ResultDataHolder data = (ResultDataHolder) rxEvent;
                        ResultBean resultBean = data.getData();
                        if (resultBean != null) {
                            Object bean = resultBean.getData();
                            // Payloads of other types only cause the reload above, with no change
                            // to the shown fields.
                            if (bean != null && bean instanceof RepayBean) {
                                RepayBean repayBean = (RepayBean) bean;
                                // Missing refund data ends in a NullPointerException that is
                                // caught and logged here, before any field is assigned.
                                try {
                                    RepayBean.RefundBean.RefundDetailsBean detail = repayBean.getRefund().getRefundDetails().get(0);
                                    status = repayBean.getStatus();
                                    refundDetail = detail;
                                    running = repayBean.isRunning();
                                    delayable = repayBean.isDelay();
                                    updateRepayView();
                                } catch (NullPointerException npe) {
                                    JLog.e("RxBus repay data incomplete" + npe.getMessage());
                                }

                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        // Re-registers so later results are still received; the new subscription
                        // replaces repayResultSubscription.
                        subscribeRepayResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        subscribeRepayResult();
                    }
                });
    }

    /**
     * A RepayStartEvent greys out the repay button at once without changing running, so a later
     * updateRepayView repaints it from the running field.
     */
    private void subscribeRepayStart() {
        repayStartSubscription = RxBus.getInstance().toObservable(RepayStartEvent.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object rxEvent) {
                        JLog.e("RxBus onNext");
                        mBtRepay.setText("扣款执行中...");
                        mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
                        mBtRepay.setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        subscribeRepayStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        subscribeRepayStart();
                    }
                });
    }

    /**
     * A VerifyCodeEvent triggers startRepay().
     */
    private void subscribeVerifyCode() {
        verifyCodeSubscription = RxBus.getInstance().toObservable(VerifyCodeEvent.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object rxEvent) {
                        JLog.e("RxBus onNext");
                        // Each event runs startRepay, which builds a new RepayResultHandler every
                        // time.
                        startRepay();
                    }

                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        // Re-registers after completion so later verification events still start a
                        // repayment.
                        subscribeVerifyCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        subscribeVerifyCode();
                    }
                });
    }

    /**
     * With no network only a toast is shown. Otherwise five presenter requests go out, and their
     * results come back through the RepayView callbacks; the refund check opens the repay dialog.
     */
    private void loadData() {
        // The network check gates every request; offline, only the toast appears and no presenter
        // call is made.
        Context context = getActivity().getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "无网络");
        } else {
            repayPresenter.checkDelay();
            repayPresenter.loadTipList();
            repayPresenter.checkPayChoice();
            repayPresenter.loadAccountInfo();
            // Sent last; its answer reaches showRefundMessage, which may open the repay dialog.
            checkRefund();
        }
    }

    /**
     * Set by showPayChoice and handed to the result handler in startRepay.
     */
    private boolean payChoiceEnabled = false;

    /**
     * Presenter messages are not shown on this screen, so the call has no effect.
     */
    @Override
    public void showMessage(String s, boolean isSuccess) {

    }

    /**
     * No loading indicator is managed here.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * The bus subscriptions end with the views, because their handlers write to bound fields that
     * unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        unsubscribeIfNeeded(repayResultSubscription);
        unsubscribeIfNeeded(repayStartSubscription);
        unsubscribeIfNeeded(verifyCodeSubscription);
    }

    /**
     * Opens the payment web page on a click of the main repay button. Clicks pass through
     * throttleFirst: with taps at 0 s, 1 s and 2.5 s, the first and the third get through.
     * Offline, the click is ignored without a toast.
     */
    private void subscribeRepay() {
        RxView.clicks(mBtRepay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Context context = getActivity().getApplicationContext();
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // A missing token falls back to "", giving a URL ending in "?token=".
                            String token = SpUtils.getString(getActivity().getApplicationContext(), "token", "");
                            String url = ApiUrls.getPayUrl() + "?token=" + token;
                            CommonWebActivity.start(getActivity(), "我要还款", url, 0);
                        }
                    }
                });
    }

    /**
     * The four ids here are the views the binding class wires to this method.
     */
    @OnClick({R.id.bt_postpone, R.id.bt_repay_other, R.id.iv_title_left, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_postpone:
                // A click while not delayable does nothing, even though the button may still be
                // visible.
                if (delayable) {
                    long refundDate = refundDetail.getRefundDate();
                    PostponeActivity.start(getActivity(), refundDate);
                }
                break;
            case R.id.bt_repay_other:
                Context context = getActivity().getApplicationContext();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String token = SpUtils.getString(getActivity().getApplicationContext(), "token", "");
                    String url = ApiUrls.getPayUrl() + "?token=" + token;
                    // Opens the same payment URL as the main repay button, only with a different
                    // page title.
                    CommonWebActivity.start(getActivity(), "其他还款方式", url, 0);
                }
                break;
            case R.id.iv_title_left:
                getActivity().finish();
                break;
            case R.id.iv_title_right:
                // The dot is hidden before the message screen opens; updateRepayView shows it
                // again if NewLoanApplication.hasNewMessage is still set.
                mIvNewMessageStatus.setVisibility(View.GONE);
                Intent intentSM = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(intentSM);
                break;
        }
    }

    /**
     * The null guard keeps a call made before injection from reaching a missing presenter.
     */
    private void checkRefund() {
        if (repayPresenter != null) {
            repayPresenter.checkRefund();
        }
    }


    /**
     * RepayResultHandler hands a paid or processing answer to onRepayAccepted: a long toast, then
     * RefreshHomeEvent has the loan state reloaded. Other answers reach onRepayFailed and only show
     * the toast.
     */
    public void startRepay() {
        RepayResultHandler handler = new RepayResultHandler(getActivity());
        handler.setListener(new PairCallback() {
            @Override
            public void onRepayAccepted(String code, String message) {
                ToastUtils.showLongToastText(getActivity().getApplicationContext(), message);
                // The 2-second delay lets the toast appear before RefreshHomeEvent is posted.
                Observable.timer(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Runs when the timer fires and asks the home screen to reload the
                                // loan state.
                                RxBus.getInstance().post(new RefreshHomeEvent());
                            }
                        });
            }

            @Override
            public void onRepayFailed(String code, String message) {
                ToastUtils.showLongToastText(getActivity().getApplicationContext(), message);
            }
        });
        // payChoiceEnabled holds whatever the last showPayChoice answer set, or false if none has
        // arrived yet.
        handler.startRepay(payChoiceEnabled);
    }

    /**
     * Filled by showAccountInfo; a null AccountInfo leaves earlier values unchanged.
     */
    private String debitCard;
    private String realName;
    private String idNum;

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            debitCard = accountInfo.getDebitCard();
            realName = accountInfo.getRealName();
            idNum = accountInfo.getIdNum();
        }
    }

    /**
     * A null or empty array leaves the current tips in place. Each element is read with
     * getAsString, so it must be readable as a string.
     */
    @Override
    public void showTipList(JsonArray jsonArray) {
        if (jsonArray != null) {
            if (jsonArray.size() > 0) {
                List<String> list = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    String text = jsonElement.getAsString();
                    list.add(text);
                }
                mTipView.setTipList(list);
            }
        }
    }

    @Override
    public void showPayChoice(boolean state) {
        payChoiceEnabled = state;
    }

    /**
     * The state flag decides whether the dialog's repay button is clickable.
     */
    @Override
    public void showRefundMessage(String message, boolean state) {
        showRepayDialog(message, state);
    }

    /**
     * Clears repayRequested so the dialog may open again. The button gets the in-progress look
     * while the running field stays unchanged.
     */
    @Override
    public void showRepaySuccess(String reason) {
        repayRequested = false;
        ToastUtils.showToast(getActivity().getApplicationContext(), "主动还款申请提交成功");
        mBtRepay.setClickable(false);
        mBtRepay.setText("扣款执行中...");
        mBtRepay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the card choice, submitted, failed or left: the dialog may open again.
        repayRequested = false;
    }

    /**
     * Hides the postpone button completely when delay is not accepted, while updateRepayView only
     * toggles its enabled state.
     */
    @Override
    public void showDelay(boolean accept) {
        if (accept) {
            mBtDelay.setVisibility(View.VISIBLE);
        } else {
            mBtDelay.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the base fragment's lifecycle binding so presenter streams can end on the given
     * FragmentEvent.
     */
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return bindUntilFragmentEvent(event);
    }

    /**
     * Set to the time of each dialog repay click.
     */
    private long lastClickTime;
    /**
     * True from submitRepay until onResume or showRepaySuccess clears it; showRepayDialog and its
     * button both check it.
     */
    private boolean repayRequested;

    /**
     * Opens at most one dialog at a time. None opens while the card choice for a repayment is open
     * (repayRequested).
     */
    private void showRepayDialog(String message, boolean enabled) {
        //判断弹框是否在显示
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // While a card choice is pending, a new refund message is dropped without a dialog.
        if (!repayRequested) {
            dialog = new Dialog(getActivity(), R.style.dialog_float_base);
            View view = View.inflate(getActivity(), R.layout.layout_initiative_repay_dialog, null);
            TextView mTvRepayTitle = (TextView) view.findViewById(R.id.tv_repay_title);
            TextView mTvRepayContent = (TextView) view.findViewById(R.id.tv_repay_content);
            TextView mTvBtHint = (TextView) view.findViewById(R.id.tv_bt_hint);
            dialogRepayButton = (Button) view.findViewById(R.id.bt_initiative_repay);
            // The title reuses the date text already painted by updateRepayView, so it is empty if
            // refundDetail was never set.
            mTvRepayTitle.setText(mTvRepayDate.getText().toString() + " 自动扣款");
            String cardId = "";
            // Only cards longer than four characters are cut, e.g. "6222001234" gives "1234";
            // shorter or empty values leave "".
            if (!TextUtils.isEmpty(debitCard) && debitCard.length() > 4) {
                cardId = debitCard.substring(debitCard.length() - 4, debitCard.length());
            }
            mTvRepayContent.setText(message);
            String cardHint = "(上方按钮点击后将<font color='#fa753b'>立即执行</font>扣款操作)";

            // Html.fromHtml renders the font tag, so part of the hint appears in the coloured
            // span.
            mTvBtHint.setText(Html.fromHtml(cardHint));
            dialog.setContentView(view);
            // Both touching outside and pressing back close the dialog, the same as the dismiss
            // button.
            dialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog is 20 dp narrower than the screen, e.g. 1080 px minus 60 px at a density
            // where 20 dp is 60 px gives 1020 px.
            lp.width = ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) - ScreenUtil.dpToPx(getActivity().getApplicationContext(), 20.0F);
            dialogWindow.setAttributes(lp);
            dialog.setCancelable(true);
            dialog.show();
            view.findViewById(R.id.bt_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Dismisses and, if no repayment is pending yet, submits. Throttling drops further
            // taps within 2 seconds, and the flag blocks any that come later.
            RxView.clicks(dialogRepayButton)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            dialog.dismiss();
                            lastClickTime = System.currentTimeMillis();
                            if (!repayRequested) {
                                //主动还款请求
                                submitRepay();
                            }
                        }
                    });
            // The drawables are looked up by name at run time, and the unchecked look goes with a
            // button that cannot be clicked.
            if (!enabled) {
                String packageName = getActivity().getPackageName();
                String extraName = "btn_bg_unchecked";
                int backgroundResId = getResources().getIdentifier(extraName, "drawable", packageName);
                dialogRepayButton.setBackgroundDrawable(getResources().getDrawable(backgroundResId));
                dialogRepayButton.setClickable(false);
            } else {
                String packageName = getActivity().getPackageName();
                String extraName = "bg_bt_login_orange_selector";
                int backgroundResId = getResources().getIdentifier(extraName, "drawable", packageName);
                dialogRepayButton.setBackgroundDrawable(getResources().getDrawable(backgroundResId));
                dialogRepayButton.setClickable(true);
            }
        }
    }

    private void submitRepay() {
        // The flag is set before the card choice opens, so the dialog and its button block a
        // second submission until this screen resumes or showRepaySuccess clears it.
        repayRequested = true;
        // The amount is passed as text made by truncateDecimal from the total refund amount of the
        // shown detail.
        InitiativeRepayActivity.start(getActivity(),
                JsonUtils.truncateDecimal(String.valueOf(refundDetail.getSumRefundAmount())));
    }

    /**
     * Back closes the host activity directly, and returning true reports the press as handled.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }
}
