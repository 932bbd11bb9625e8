/*
 * Shows the current loan application: it loads tip messages and the loan plan through the injected
 * presenter, fills the text views from the returned bean, then sets the status label and buttons
 * by the approval result code. The loan record id goes from the bean into a field and into shared
 * preferences under "loanRecordId", and signing, cancelling and card switching read it from there.
 * RxBus subscriptions reload the plan on ResultDataHolder events and switch the card on LongHolder
 * events. Each subscriber re-subscribes itself after completion or error, and onDestroyView
 * unsubscribes them all.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.event.RefreshEvent;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.BankBoundEvent;
import cn.cyvonor.mm.event.LongHolder;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayAdapter;
import cn.cyvonor.mm.module.information.signing.SignContractActivity;
import cn.cyvonor.mm.module.user.bank.add.BankAddActivity;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.InsetColorDividerDecoration;
import cn.cyvonor.mm.widget.TipView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * 首页-》贷款计划模块
 */
public class LoanPlanFragment extends BaseFragment
        implements LoanPlanContract.View2, InitiativeRepayAdapter.OnCardActionListener {

    /**
     * Views from here down are bound by ButterKnife in onCreateView and released through unbinder
     * in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    AppCompatImageButton mIvTitleRight;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.tv_borrow_money)
    TextView mTvBorrowMoney;
    @BindView(R.id.bt_loan)
    Button mBtLoan;
    @BindView(R.id.bt_cancel_loan)
    Button mBtCancelLoan;
    @BindView(R.id.tv_obtain_money)
    TextView mTvObtainMoney;
    @BindView(R.id.tv_borrow_hint_title)
    TextView mTvBorrowHintTitle;
    @BindView(R.id.tv_borrow_hint)
    TextView mTvBorrowHint;
    @BindView(R.id.iv_trumpet)
    ImageView mIvTrumpet;
    @BindView(R.id.rl_borrow_hint)
    RelativeLayout mRlBorrowHint;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.borrow_card_no_imageView)
    ImageView mBorrowCardNoImageView;
    @BindView(R.id.tv_borrow_status)
    TextView mTvBorrowStatus;
    @BindView(R.id.tv_borrow_oder_number)
    TextView mTvBorrowOderNumber;
    @BindView(R.id.tv_borrow_date)
    TextView mTvBorrowDate;
    @BindView(R.id.tv_borrow_deadline)
    TextView mTvBorrowDeadline;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.tv_borrow_username)
    TextView mTvBorrowUsername;
    @BindView(R.id.iv_option_bank)
    ImageView mIvOptionBank;
    @BindView(R.id.borrow_all_status_le)
    LinearLayout mBorrowAllStatusLe;
    @BindView(R.id.tv_refund_time_tip)
    TextView mTvRefundTimeTip;
    @BindView(R.id.tv_bank_tip)
    TextView mTvBankTip;

    // 与该模块交互的Presenter
    @Inject
    LoanPlanPresenter presenter;

    /**
     * Set in onCreateView and used once in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    private Subscription subscription;

    /**
     * This and the next two fields are reassigned each time their subscriber re-subscribes after
     * completion or error, so each holds the latest subscription for onDestroyView to cancel.
     */
    private Subscription refreshSubscription;

    private Subscription bankCardSubscription;

    private Subscription bankBoundSubscription;

    /**
     * Pixel width of the bank dialog divider, computed from 10 dp in loadLoanPlan. It stays 0
     * until a load runs while the device is online.
     */
    private int dividerWidth;

    /**
     * 贷款记录流水号
     */
    private String loanRecordId;
    /**
     * 审批结果
     * 1：审批中，10：待签约，11：取消签约
     * 20：待放款，31：已还清
     */
    private int approvalResult;

    /**
     * Created in initView and recreated on demand in the cancel-loan click if it is null.
     */
    private DialogHelper confirmDialog;

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static LoanPlanFragment newInstance(Bundle bundle) {
        LoanPlanFragment fragment = new LoanPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan_plan;
    }

    /**
     * Binds the ButterKnife fields to the view the base class returns and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Injection must run before loadLoanPlan below, because loadLoanPlan skips every presenter
        // call while presenter is still null.
        DaggerLoanPlanComponent.builder()
                .appComponent(getAppComponent())
                .loanPlanModule(new LoanPlanModule(this))
                .build().inject(this);

        mTvTitleName.setText(getResources().getString(R.string.app_name));

        confirmDialog = new DialogHelper(getActivity());

        // The first load runs before the event subscriptions exist, so only reloads triggered by
        // later events go through the subscribers.
        loadLoanPlan();

        subscribeEvents();
    }

    /**
     * When offline it shows a toast and does nothing else: the presenter is not called, and both
     * the message dot and dividerWidth keep their previous values.
     */
    private void loadLoanPlan() {

        if (!NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
        } else {

            // This local shadows the loanRecordId field. It reads the id persisted by an earlier
            // showLoanPlan and is "" when no id has ever been stored.
            String loanRecordId = SpUtils.getString(getActivity().getApplicationContext(), "loanRecordId", "");
            if (presenter != null) {
                // Tips and the plan are requested back to back, and their results come back
                // through showTipList and showLoanPlan.
                presenter.loadTipList();

                // 贷款计划
                presenter.loadLoanPlan(loanRecordId);
            }

            // The unread-message dot follows NewLoanApplication.hasNewMessage on each online
            // load.
            if (NewLoanApplication.hasNewMessage) {
                mIvNewMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mIvNewMessageStatus.setVisibility(View.GONE);
            }

            // Recomputed on every online load. showBankCards reads it when it builds the divider.
            dividerWidth = ScreenUtil.dpToPx(getActivity().getApplicationContext(), 10.0F);
        }
    }

    /**
     * Delegates to bindUntilEvent so the presenter's streams stop at the requested fragment
     * lifecycle event.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(FragmentEvent event) {
        return this.bindUntilEvent(event);
    }

    @Override
    public void showMessage(String message, boolean rotate) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A null or empty array leaves the tips already shown unchanged. Each element is read with
     * getAsString, which Gson supports only for primitive values, so object or array elements
     * would throw.
     */
    @Override
    public void showTipList(JsonArray jsonArray) {
        if (jsonArray != null && jsonArray.size() > 0) {
            List<String> messages = new ArrayList<>();
            for (JsonElement element : jsonArray) {
                messages.add(element.getAsString());
            }
            mTipView.setTipList(messages);
        }
    }

    @Override
    public void refresh() {
        // RefreshEvent reloads the Auth tab; RefreshHomeEvent makes MainActivity reload the loan
        // state for the home tab.
        RxBus.getInstance().post(new RefreshEvent());
        RxBus.getInstance().post(new RefreshHomeEvent());
    }

    @Override
    public void showLoanPlan(LoanPlanBean data) {

        // Stored first because updateButtonsByStatus, called at the end, reads it. The
        // onViewClicked and bt_loan branches also depend on it later.
        this.approvalResult = data.getApprovalResult();

        // If truncation yields an empty string, the amount falls back to "0.00". The paid amount
        // below has no such fallback.
        String money = JsonUtils.truncateDecimal(String.valueOf(data.getApplyAmount()));
        int themeColor = ContextCompat.getColor(getContext(), R.color.theme);
        if (!TextUtils.isEmpty(money)) {
            mTvBorrowMoney.setText(JsonUtils.buildSuffixSpan(themeColor, money, 18, 13, 2));
        } else {
            mTvBorrowMoney.setText(JsonUtils.buildSuffixSpan(themeColor, "0.00", 18, 13, 2));
        }
        mTvObtainMoney.setText(JsonUtils.buildSuffixSpan(getResources().getColor(R.color.green), JsonUtils.truncateDecimal(String.valueOf(data.getPayAmount())), 18, 13, 2));
        // The status switch that follows may overwrite this text and colour. For code 1 it
        // replaces the amount with the status text.
        mTvObtainMoney.setTextColor(getResources().getColor(R.color.green));

        loanRecordId = data.getLoanRecordId();
        // A non-empty id is shown and persisted for later loads, card switches and cancels. An
        // empty id clears the label and the field but leaves the stored value untouched, which
        // cancelLoan then falls back to.
        if (!TextUtils.isEmpty(loanRecordId)) {
            mTvBorrowOderNumber.setText(loanRecordId);
            SpUtils.putString(getActivity().getApplicationContext(), "loanRecordId", loanRecordId);
        } else {
            mTvBorrowOderNumber.setText("");
        }

        String username = data.getName();
        if (!TextUtils.isEmpty(username)) {
            mTvBorrowUsername.setText(username);
        } else {
            mTvBorrowUsername.setText("");
        }

        // If formatting returns empty, the date label is cleared instead of keeping a stale value.
        String applyDateStr = DateUtil.formatMillis(data.getApplyTime(), DateUtil.FORMAT_DATE);
        if (!TextUtils.isEmpty(applyDateStr)) {
            mTvBorrowDate.setText(applyDateStr);
        } else {
            mTvBorrowDate.setText("");
        }

        // For example, a limit of 3 and a duration of 30 give "【3期】 30天 ", trailing space
        // included.
        mTvBorrowDeadline.setText("【" + data.getLoanTimeLimit() + "期】 " + data.getDuration() + "天 ");

        String debitCard = data.getDebitCard();
        if (!TextUtils.isEmpty(debitCard)) {
            mTvBankNumber.setText(debitCard);
        } else {
            mTvBankNumber.setText("");
        }

        // Runs last so that the status-specific text and colours override the generic values set
        // above.
        updateButtonsByStatus();
    }

    /**
     * 根据订单提交状态，更新界面
     */
    private void updateButtonsByStatus() {
        // A code that is not among these cases, including the field's default 0, leaves every view
        // as it was last set. States 10 and 11 do not touch mTvObtainMoney, so it keeps the green
        // amount set in showLoanPlan.
        switch (approvalResult) {
            case 1: {// 审批中
                mTvObtainMoney.setText("审批中");
                int orangeStatusColor = ContextCompat.getColor(getContext(), R.color.blue_text_color);
                mTvObtainMoney.setTextColor(orangeStatusColor);
                mTvBorrowStatus.setText("审批中");
                mTvBorrowStatus.setTextColor(orangeStatusColor);
                // The later GONE call in this case wins, so in this state the button ends up
                // hidden despite the label set here. Clicks on it for code 1 do nothing in
                // onViewClicked anyway.
                mBtLoan.setText("我要优先审核");
                mBtLoan.setVisibility(View.VISIBLE);
                mBtCancelLoan.setVisibility(View.GONE);
                mTvBorrowHint.setVisibility(View.VISIBLE);
                mTvBorrowHintTitle.setVisibility(View.VISIBLE);
                mBtLoan.setVisibility(View.GONE);
                mIvOptionBank.setVisibility(View.GONE);
                mTvRefundTimeTip.setVisibility(View.GONE);
                mTvBankTip.setVisibility(View.INVISIBLE);
                break;
            }
            case 10: {// 待签约
                mBtLoan.setText("签约");
                int blueStatusColor = ContextCompat.getColor(getContext(), R.color.login_bg_up);
                mTvBorrowStatus.setText("待签约");
                mTvBorrowStatus.setTextColor(blueStatusColor);
                mBtLoan.setVisibility(View.VISIBLE);
                // Only this state shows the cancel button, the bank switch icon and a VISIBLE bank
                // tip. The other states use INVISIBLE for the tip, which keeps its layout space.
                mBtCancelLoan.setVisibility(View.VISIBLE);
                mTvBorrowHint.setVisibility(View.GONE);
                mTvBorrowHintTitle.setVisibility(View.GONE);
                mBtLoan.setVisibility(View.VISIBLE);
                mIvOptionBank.setVisibility(View.VISIBLE);
                mTvRefundTimeTip.setVisibility(View.GONE);
                mTvBankTip.setVisibility(View.VISIBLE);
                break;
            }
            case 11: {//取消签约
                int grayStatusColor = ContextCompat.getColor(getContext(), R.color.cancel_text_color);
                mTvBorrowStatus.setText("取消签约");
                mTvBorrowStatus.setTextColor(grayStatusColor);
                // Every action is hidden here, and onViewClicked has no branch for code 11.
                mBtLoan.setVisibility(View.GONE);
                mBtCancelLoan.setVisibility(View.GONE);
                mTvBorrowHint.setVisibility(View.GONE);
                mTvBorrowHintTitle.setVisibility(View.GONE);
                mBtLoan.setVisibility(View.GONE);
                mIvOptionBank.setVisibility(View.GONE);
                mTvRefundTimeTip.setVisibility(View.GONE);
                mTvBankTip.setVisibility(View.INVISIBLE);
                break;
            }
            case 20: {// 待放款
                int green = ContextCompat.getColor(getContext(), R.color.blue_text_color1);
                mTvBorrowStatus.setText("待放款");
                // Both this state and 31 label the button "查看合同", and onViewClicked opens the
                // contract screen in mode "1" for both.
                mBtLoan.setText("查看合同");
                mTvBorrowStatus.setTextColor(green);
                mBtLoan.setVisibility(View.VISIBLE);
                mBtCancelLoan.setVisibility(View.GONE);
                mTvBorrowHint.setVisibility(View.VISIBLE);
                mTvBorrowHintTitle.setVisibility(View.VISIBLE);
                mBtLoan.setVisibility(View.VISIBLE);
                mIvOptionBank.setVisibility(View.GONE);
                mTvRefundTimeTip.setVisibility(View.GONE);
                mTvBankTip.setVisibility(View.INVISIBLE);
                break;
            }
            case 31: {// 已还清
                // 查看合同
                mBtLoan.setVisibility(View.VISIBLE);
                mBtLoan.setText("查看合同");
                mBtCancelLoan.setVisibility(View.GONE);
                mTvBorrowHint.setVisibility(View.VISIBLE);
                mTvBorrowHintTitle.setVisibility(View.VISIBLE);
                int redStatusColor = ContextCompat.getColor(getContext(), R.color.text_gray_normal);
                mTvBorrowStatus.setText("已还清");
                mTvBorrowStatus.setTextColor(redStatusColor);
                mBtLoan.setVisibility(View.VISIBLE);
                mIvOptionBank.setVisibility(View.GONE);
                mTvRefundTimeTip.setVisibility(View.GONE);
                mTvBankTip.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Called once from initView. After that, each subscribe method renews itself whenever its
     * stream ends.
     */
    private void subscribeEvents() {

        subscribeRefresh();
        subscribeBankCardId();
        subscribeBankBound();
    }

    /**
     * 处理事件 (接收到该事件的时候进行处理,如下所示具体实现)
     */
    private void subscribeBankBound() {
        // Listens for BankBoundEvent. The event is cast and logged, and no view or presenter call
        // follows.
        bankBoundSubscription = RxBus.getInstance()
                .toObservable(BankBoundEvent.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");

                        // Re-subscribing from onCompleted or onError keeps the fragment listening
                        // after the stream terminates, and it overwrites the field with the new
                        // subscription.
                        subscribeBankBound();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());

                        subscribeBankBound();

                    }

                    @Override
                    public void onNext(Object obj) {
                        BankBoundEvent event = (BankBoundEvent) obj;
                        JLog.e("RxBus onNext");
                    }
                });
    }

    /**
     * 处理事件 (接收到该事件的时候进行处理,如下所示具体实现)
     */
    private void subscribeRefresh() {
        // Any ResultDataHolder posted on the bus triggers a full reload. The holder's contents are
        // not read.
        refreshSubscription = RxBus.getInstance()
                .toObservable(ResultDataHolder.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");

                        subscribeRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());

                        subscribeRefresh();

                    }

                    @Override
                    public void onNext(Object obj) {
                        ResultDataHolder holder = (ResultDataHolder) obj;
                        JLog.e("RxBus onNext");

                        //更新
                        loadLoanPlan();
                    }
                });
    }

    /**
     * 处理事件 (接收到该事件的时候进行处理,如下所示具体实现)
     */
    private void subscribeBankCardId() {
        // Receives a bank card id wrapped in a LongHolder and switches the loan's card to it. An
        // id of -1 is ignored.
        bankCardSubscription = RxBus.getInstance()
                .toObservable(LongHolder.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");

                        subscribeBankCardId();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());

                        subscribeBankCardId();

                    }

                    @Override
                    public void onNext(Object obj) {
                        LongHolder longHolder = (LongHolder) obj;
                        JLog.e("RxBus onNext得到银行卡ID");

                        long cardId = longHolder.getValue();
                        //更新银行卡
                        String loanId = SpUtils.getString(getContext(), "loanRecordId", "");
                        if (presenter != null && cardId != -1) {
                            presenter.switchBankCard(cardId, loanId);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // mTipView and the subscriptions are handled before unbind, because ButterKnife nulls the
        // bound fields when it unbinds.
        super.onDestroyView();
        if (mTipView != null) {
            // Stops the tip view's rotation so it does not keep running after the view is gone.
            mTipView.setStop(true);
        }

        unsubscribeIfNeeded(refreshSubscription);
        unsubscribeIfNeeded(bankCardSubscription);
        unsubscribeIfNeeded(bankBoundSubscription);

        unbinder.unbind();
    }

    @OnClick({R.id.bt_loan, R.id.bt_cancel_loan, R.id.iv_title_left, R.id.iv_option_bank, R.id.iv_title_right})
    public void onViewClicked(View view) {
        // Each view id in the annotation has a case. Any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.iv_title_left: {
                // Both the back arrow and onBackPressed close the whole host activity, not just
                // this fragment.
                getActivity().finish();
                break;
            }
            //切换银行卡
            case R.id.iv_option_bank: {
                // The cards come back through showBankCards, which opens the selection dialog.
                if (presenter != null) {
                    presenter.loadBankCards();
                }
                break;
            }
            case R.id.iv_title_right: {
                // Hides the unread dot immediately, and the next online load sets it again from
                // NewLoanApplication.hasNewMessage.
                mIvNewMessageStatus.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            }
            case R.id.bt_cancel_loan: {//取消签约
                if (confirmDialog == null) {
                    confirmDialog = new DialogHelper(getActivity());
                }
                // The dialog is dismissed in both callbacks, and only the confirm path goes on to
                // cancelLoan.
                confirmDialog.showConfirmCancelDialog("提示", "确定要取消签约？",
                        "确定取消", "知道了", false, new DialogHelper.ConfirmCancelListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismissDialog();
                                cancelLoan();
                            }

                            @Override
                            public void onCancel() {
                                confirmDialog.dismissDialog();
                            }
                        });
                break;
            }
            case R.id.bt_loan: {
                // Code 1 and any code not listed, such as 11, do nothing. 10 opens signing with
                // "0", while 20 and 31 open the contract view with "1".
                if (1 == approvalResult) {
                    // 审批中不跳转
                } else if (10 == approvalResult) {
                    // 签约
                    SignContractActivity.start(getActivity(), loanRecordId, "0", false);
                } else if (20 == approvalResult ||
                        31 == approvalResult) {
                    //查看合同
                    SignContractActivity.start(getActivity(), loanRecordId, "1", false);
                }
                break;
            }
            default:
        }
    }

    /**
     * Sends the cancel request for the current loan through the presenter's signLoan.
     */
    private void cancelLoan() {
        if (TextUtils.isEmpty(loanRecordId)) {
            // Falls back to the persisted id when showLoanPlan has not supplied a non-empty one.
            // "2" is the action value passed to signLoan for cancelling.
            loanRecordId = SpUtils.getString(getActivity().getApplicationContext(), "loanRecordId", "");
        }
        // If both the field and the persisted value are empty, signLoan still receives "" as the
        // id.
        if (presenter != null) {
            presenter.signLoan(loanRecordId, "2");
        }
    }

    @Override
    public void showMessage(String message) {
        // Every message is toasted. A reload follows only when the text equals exactly "绑卡切换成功",
        // so that literal acts as the success signal for a card switch.
        ToastUtils.showToast(getActivity().getApplicationContext(), message);

        if (!TextUtils.isEmpty(message) && "绑卡切换成功".equals(message)) {
            loadLoanPlan();
        }
    }

    /**
     * Holds the most recently built card dialog so the adapter callbacks can dismiss it.
     */
    private Dialog bankSelectDialog;

    @Override
    public void showBankCards(List<BankBean> data) {
        // A new dialog is built on each call, and the field is pointed at it.
        bankSelectDialog = new Dialog(getActivity(), R.style.dialog_float_base);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.layout_select_bank_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // This fragment is the adapter's listener, so taps on a card or on "add card" arrive in
        // onCardSelected and onAddCardClick.
        InitiativeRepayAdapter adapter = new InitiativeRepayAdapter(getActivity(), data, false);
        adapter.setOnCardActionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(
                new InsetColorDividerDecoration(getActivity().getApplicationContext(),
                        LinearLayoutManager.VERTICAL, dividerWidth, getResources().getColor(R.color.list_line_color)));

        bankSelectDialog.setContentView(view);

        Window dialogWindow = bankSelectDialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Integer arithmetic multiplies before dividing. On a 1080 px wide screen the dialog is
        // 1080 * 3 / 4 = 810 px.
        p.width = ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) * 3 / 4;
        dialogWindow.setAttributes(p);

        bankSelectDialog.show();
    }


    /**
     * An id of -1 is treated as an invalid selection and only shows an error toast. The noAgree
     * argument is not read.
     */
    @Override
    public void onCardSelected(int position, long cardId, String noAgree) {
        if (cardId != -1) {
            // The dialog is closed before the switch request is sent. The reload happens later in
            // showMessage when the success text arrives.
            if (bankSelectDialog != null && bankSelectDialog.isShowing()) {
                bankSelectDialog.dismiss();
            }
            // 切换银行卡
            String loanId = SpUtils.getString(getContext(), "loanRecordId", "");
            if (presenter != null) {
                presenter.switchBankCard(cardId, loanId);
            }
        } else {
            ToastUtils.showToast(getActivity().getApplicationContext(), "错误操作,请重试");
        }
    }

    @Override
    public void onAddCardClick(int position) {
        // Dismisses the card dialog first so it is not left open behind the add-card screen.
        if (bankSelectDialog != null && bankSelectDialog.isShowing()) {
            bankSelectDialog.dismiss();
        }
        // 跳转到添加银行卡界面
        BankAddActivity.start(getActivity());
    }

    /**
     * Finishes the host activity and returns true to report the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }
}
