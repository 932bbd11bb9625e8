/*
 * Displays a rejected loan application: the requested amount, order number, applicant, date, term
 * and bank card, plus either the rejection reason with a retry button or a lock message with the
 * unlock date. initView injects the presenter, subscribes to two bus events and calls loadData,
 * which asks the presenter for the credit-report switch, lock texts, loan plan and tips; the
 * results come back through the view callbacks below. Lock texts and the credit-report switch are
 * kept in fields because they may arrive before or after the plan, and showLoanPlan reapplies
 * them. A locked plan also requests the product list, which is inflated from a view stub the first
 * time it is shown. Both bus subscriptions resubscribe after completion or error and are cancelled
 * in onDestroyView.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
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
import cn.cyvonor.mm.event.BooleanHolder;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.h5.CreditWebActivity;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.DividerDecoration;
import cn.cyvonor.mm.widget.TipView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.Subscriber;

/**
 * Acts as the presenter's view and as the click listener of the product list adapter.
 */
public class RejectFragment extends BaseFragment implements RejectListAdapter.OnItemClickListener, RejectContract.View2 {
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.iv_title_right)
    AppCompatImageButton mIvTitleRight;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.my_repay_detail_title)
    TextView mMyRepayDetailTitle;
    @BindView(R.id.my_repay_detail_title1)
    TextView mMyRepayDetailTitle1;
    @BindView(R.id.rl_reject_title)
    RelativeLayout mRlRejectTitle;
    @BindView(R.id.tv_reject_borrow_money)
    TextView mTvRejectBorrowMoney;
    @BindView(R.id.tv_reject_obtain_money)
    TextView mTvRejectObtainMoney;
    @BindView(R.id.tv_borrow_status)
    TextView mTvBorrowStatus;
    @BindView(R.id.borrow_order_imageView)
    ImageView mBorrowOrderImageView;
    @BindView(R.id.tv_borrow_oder_number)
    TextView mTvBorrowOderNumber;
    @BindView(R.id.tv_borrow_username)
    TextView mTvBorrowUsername;
    @BindView(R.id.tv_borrow_date)
    TextView mTvBorrowDate;
    @BindView(R.id.tv_borrow_deadline)
    TextView mTvBorrowDeadline;
    @BindView(R.id.borrow_card_no_imageView)
    ImageView mBorrowCardNoImageView;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.borrow_all_status_le)
    LinearLayout mBorrowAllStatusLe;
    @BindView(R.id.tv_loan_reject_cause_title)
    TextView mTvLoanRejectCauseTitle;
    @BindView(R.id.bt_credit_report)
    Button mBtCreditReport;
    @BindView(R.id.bt_next)
    Button mBtNext;
    @BindView(R.id.vs_reject)
    ViewStub mVsReject;
    @BindView(R.id.iv_reject_state)
    ImageView mIvRejectState;
    @BindView(R.id.tv_loan_reject_cause_message)
    TextView mTvLoanRejectCauseMessage;

    private static final String TAG = RejectFragment.class.getSimpleName();
    private View rejectView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RejectListAdapter adapter;
    Unbinder unbinder;
    @Inject
    RejectPresenter presenter;
    private int approvalResult;
    private Subscription tipSubscription;
    private Subscription refreshSubscription;
    /**
     * Last loan record id received in showLoanPlan; it is also written to shared preferences under
     * "loanRecordId".
     */
    private String loanRecordId;
    /**
     * Lock type of the current plan; 0 or less means no lock information, and isLocked decides
     * which positive values bar a new application.
     */
    private int lockType;
    /**
     * Lock message templates keyed by the lock type as a string, for example "2"; a template may
     * contain "#day#", which is replaced with lockDay.
     */
    private JsonObject lockTexts;
    /**
     * Day count substituted for "#day#" in the lock message.
     */
    private int lockDay;
    /**
     * Last credit-report switch from the presenter; updateRejectState reads it when a locked plan
     * is shown.
     */
    private boolean creditReportEnabled;

    /**
     * The bundle is only stored as the fragment arguments; this class does not read it.
     */
    public static RejectFragment newInstance(Bundle bundle) {
        RejectFragment rejectFragment = new RejectFragment();
        rejectFragment.setArguments(bundle);
        return rejectFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //依赖注入的入口
        RejectComponentImpl.builder().setAppComponent(getAppComponent())
                .setModule(new RejectModule(this))
                .build()
                .inject(this);
        // The title views are used here, so ButterKnife binding in onCreateView must already have
        // run when initView is called.
        mTvTitleName.setText(getResources().getString(R.string.app_name));
        initRxBus();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a connection nothing is requested and the screen keeps its current content; only
        // a toast is shown.
        if (NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {

            // Uses the id saved by the previous showLoanPlan; on the first load this is the empty
            // default.
            String mLoanRecordId = SpUtils.getString(getActivity().getApplicationContext(),
                    "loanRecordId", "");
            // Four independent requests are started; the screen does not depend on the order in
            // which their callbacks arrive, because the lock texts and the credit-report flag are
            // buffered in fields.
            presenter.fetchCreditReport();
            presenter.fetchLockInfo();
            presenter.loadLoanPlan(mLoanRecordId);
            presenter.loadTipList();

            // The new-message dot follows NewLoanApplication.hasNewMessage each time data is
            // loaded.
            if (NewLoanApplication.hasNewMessage) {
                mIvNewMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mIvNewMessageStatus.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the returned root is bound so that every
        // @BindView field is set before the views are used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //初始化ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions are cancelled before the views are unbound, so a later bus event
        // cannot call loadData or focus the tip view against unbound views.
        unsubscribeIfNeeded(tipSubscription);// 需要执行取消订阅
        unsubscribeIfNeeded(refreshSubscription);
        unbinder.unbind();
    }

    /**
     * One handler covers the back arrow, the message icon, the retry button and the credit-report
     * button.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_title_right, R.id.bt_next, R.id.bt_credit_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                getActivity().finish();
                break;
            case R.id.iv_title_right:
                // The new-message dot is hidden as soon as the message list is opened; loadData
                // shows it again only while NewLoanApplication.hasNewMessage is set.
                mIvNewMessageStatus.setVisibility(View.GONE);
                Intent messageIntent = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.bt_next://重申请
                if (NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
                    // The flag is written before the event is posted, so it is already stored when
                    // MainActivity reloads the loan state and the home tab picks its screen.
                    SpUtils.putString(getActivity().getApplicationContext(),
                            "borrow","1");
                    RxBus.getInstance().post(new RefreshHomeEvent());
                } else {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
                }
                break;
            // Opens the credit report page in CreditWebActivity with a fixed title.
            case R.id.bt_credit_report://页面跳转
                CreditWebActivity.start(getActivity(), "个人信用报告",
                        "https://m.tianxiaxinyong.com/cooperation/crp-op/index.html?sv=i&sp=w-a&channel=YOUR_CHANNEL_ID");
                break;
        }
    }

    /**
     * 显示产品广告位
     */
    @Override
    public void showRejectProducts(JsonObject jsonObject) {
        // Any exception while building the product list is caught and printed, so a malformed
        // response leaves the section as it was instead of crashing the screen.
        try {
            boolean haveProduct = false;
            // Products are shown only when the object has an "android" field that is true; a
            // missing or false field hides the section if it was ever inflated.
            if (jsonObject.has("android") && jsonObject.get("android").getAsBoolean()) {
                haveProduct = true;
            } else {
                haveProduct = false;
            }
            if (haveProduct) {
                Log.e(TAG, "_------------inflate----------------");
                // A ViewStub can be inflated only once, so later calls reuse the inflated view and
                // just make it visible again.
                if (rejectView == null) {
                    Log.e(TAG, "_------------inflated----------------");
                    rejectView = mVsReject.inflate();
                } else {
                    rejectView.setVisibility(View.VISIBLE);
                }

                // The list is set up once; its layout manager refuses vertical scrolling so that
                // the list scrolls with the page, with its height fixed in the layout listener
                // below.
                if (recyclerView == null) {
                    recyclerView = (RecyclerView) rejectView.findViewById(R.id.recycler_view);
                    layoutManager = new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new RejectListAdapter(getActivity());
                    adapter.setOnItemClickListener(this);
                    recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));

                }

                // Covers the case where the list exists but no adapter was created, so an adapter
                // is always present below.
                if (adapter == null) {
                    adapter = new RejectListAdapter(getActivity());
                }

                // Items are set only when the adapter is first attached; later calls with a new
                // product array leave the existing items and only change visibility.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                    if (jsonObject.has("products")) {

                        // Each product becomes a map of string fields; onItemClick reads its
                        // "name" and "linkUrl" entries.
                        List<Map<String, String>> list = JsonUtils.parseJsonArrayByKey("products", jsonObject.toString());
                        if (adapter != null) {
                            adapter.setItems(list);
                            // The listener is removed only after the first row exists, so it keeps
                            // firing on each layout pass until a row has been measured.
                            final ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                            // 按条目高度撑开列表，使其不需要自身滚动
                            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Height is taken from the first row and applied to every row,
                                    // so rows of other heights would be clipped or padded.
                                    int height = 0;
                                    int adapterCount = recyclerView.getAdapter().getItemCount();
                                    View view = layoutManager.findViewByPosition(0);
                                    if (view != null) {
                                        height = view.getHeight();
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                                        // Example: 3 products, first row 80 px, padding 10 px top
                                        // and bottom gives 3 × 80 + 10 + 10 = 260 px. The cast
                                        // requires the list's parent to be a LinearLayout.
                                        layoutParams.height = adapterCount * height + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                                        recyclerView.setLayoutParams(layoutParams);
                                        // removeOnGlobalLayoutListener exists from API 16; older
                                        // releases only have the deprecated
                                        // removeGlobalOnLayoutListener.
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                                        } else {
                                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                if (rejectView != null)
                    rejectView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTipList(JsonArray array) {
        // A null or empty array leaves the tips already shown; each element is read as a string,
        // so non-string elements would throw.
        if (array != null && array.size() > 0) {
            List<String> list = new ArrayList<>();
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                JsonElement element = iterator.next();
                list.add(element.getAsString());
            }
            mTipView.setTipList(list);
        }

    }

    @Override
    public void showLoanPlan(LoanPlanBean loanPlanBean) {
        // The lock fields are set before updateLockMessage and updateRejectState run, since both
        // read them.
        approvalResult = loanPlanBean.getApprovalResult();
        double realMoney = loanPlanBean.getApplyAmount();//用户申请的金额--》拒绝理应得到的金额
        lockType = loanPlanBean.getLockType();
        lockDay = loanPlanBean.getLockDay();
        // The lock message is written first; for a plan that is not locked, updateRejectState
        // later replaces it with the rejection reason.
        updateLockMessage();

        String realMoneyStr = String.valueOf(realMoney);
        realMoneyStr = JsonUtils.truncateDecimal(realMoneyStr);
        int color = ContextCompat.getColor(getContext(), R.color.theme);
        // A double always produces a non-empty string, so the "0.00" branch is used only if
        // truncateDecimal returns an empty result.
        if (!TextUtils.isEmpty(realMoneyStr)) {//应借总额保留2位小数
            mTvRejectBorrowMoney.setText(JsonUtils.buildSuffixSpan(color, realMoneyStr,
                    18, 13, 2));
        } else {
            mTvRejectBorrowMoney.setText(JsonUtils.buildSuffixSpan(color, "0.00",
                    18, 13, 2));
        }
        mTvRejectObtainMoney.setText("拒绝");
        mTvRejectObtainMoney.setTextColor(getResources().getColor(R.color.reject_text_color));

        mTvBorrowStatus.setText("拒绝");
        mTvBorrowStatus.setTextColor(getResources().getColor(R.color.reject_text_color));

        // An empty id clears the order number and keeps the previously saved id in preferences.
        loanRecordId = loanPlanBean.getLoanRecordId();
        if (!TextUtils.isEmpty(loanRecordId)) {
            mTvBorrowOderNumber.setText(loanRecordId);

            // The record id is saved so the next loadData passes it to loadLoanPlan.
            SpUtils.putString(getActivity().getApplicationContext(),
                    "loanRecordId", loanRecordId);
        } else {
            mTvBorrowOderNumber.setText("");
        }

        String realName = loanPlanBean.getName();
        if (!TextUtils.isEmpty(realName)) {
            mTvBorrowUsername.setText(realName);
        } else {
            mTvBorrowUsername.setText("");
        }

        // Empty date text clears the field instead of leaving an older value.
        String applyTime = DateUtil.formatMillis(loanPlanBean.getApplyTime(), DateUtil.FORMAT_DATE);
        if (!TextUtils.isEmpty(applyTime)) {
            mTvBorrowDate.setText(applyTime);
        } else {
            mTvBorrowDate.setText("");
        }
        // Example: a limit of 3 and a duration of 30 gives "【3期】 30天 ".
        mTvBorrowDeadline.setText("【" + loanPlanBean.getLoanTimeLimit() + "期】 "
                + loanPlanBean.getDuration() + "天 ");

        String debitCard = loanPlanBean.getDebitCard();
        if (!TextUtils.isEmpty(debitCard)) {
            mTvBankNumber.setText(debitCard);
        } else {
            mTvBankNumber.setText("");
        }

        // Runs last, because in the locked state it overwrites the user name and the button text
        // set above.
        updateRejectState(loanPlanBean);
    }

    @Override
    public void showLockText(JsonObject lockTexts) {
        // Stored for showLoanPlan, and applied at once when a locked plan is already shown; a
        // rejection reason is not overwritten.
        this.lockTexts = lockTexts;
        if (isLocked()) updateLockMessage();
    }

    @Override
    public void setCreditReportVisible(boolean visible) {
        // Stored for updateRejectState, and applied at once when a locked plan is already shown.
        this.creditReportEnabled = visible;
        if (isLocked())
            mBtCreditReport.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置锁定描述信息
     */
    public void updateLockMessage() {
        // The fixed 30-day text is used when no templates arrived, when lockType is 0 or less, or
        // when the template for this type is missing, null or empty.
        if (lockTexts == null || lockTexts.isJsonNull()) {//初始化锁定描信息
            mTvLoanRejectCauseMessage.setText("大人,该账号被锁定,需要30天后才能重新申请贷款哦,有任何问题可向客服咨询");
        } else {
            String lockMessage = "";
            if (lockType > 0) {
                // Example: lockType 2, lockDay 7 and lockTexts {"2": "locked for #day# days"} give
                // "locked for 7 days"; every "#day#" occurrence is replaced.
                JsonElement jsonElement = lockTexts.get(String.valueOf(lockType));
                lockMessage = jsonElement == null || jsonElement.isJsonNull() ? "" : jsonElement.getAsString();
                if (!TextUtils.isEmpty(lockMessage)) {
                    if (lockMessage.contains("#day#")) {
                        lockMessage = lockMessage.replace("#day#", String.valueOf(lockDay));
                        mTvLoanRejectCauseMessage.setText(lockMessage);
                    } else {
                        mTvLoanRejectCauseMessage.setText(lockMessage);
                    }
                } else {
                    mTvLoanRejectCauseMessage.setText("大人,该账号被锁定,需要30天后才能重新申请贷款哦,有任何问题可向客服咨询");
                }
            } else {
                mTvLoanRejectCauseMessage.setText("大人,该账号被锁定,需要30天后才能重新申请贷款哦,有任何问题可向客服咨询");
            }

        }
    }

    /** Lock types 1, 2, 3 and 5 bar new applications; the others show a rejection reason. */
    private boolean isLocked() {
        return lockType == 1 || lockType == 2 || lockType == 3 || lockType == 5;
    }

    /**
     * Chooses between the locked layout and the rejection-reason layout; the two non-locked
     * branches set identical views.
     */
    private void updateRejectState(LoanPlanBean loanPlanBean) {
        mBtNext.setVisibility(View.VISIBLE);

        if (lockType > 0) {
            // Locked: the status block is hidden, the state image is shown, and the retry button
            // is disabled with the unlock date as its text.
            if (isLocked()) {
                mBorrowAllStatusLe.setVisibility(View.GONE);
                mIvRejectState.setVisibility(View.VISIBLE);
                mTvLoanRejectCauseTitle.setText("温馨提示");

                mBtNext.setEnabled(false);//按钮不可用
                // The user name field is overwritten with a status label here, replacing the name
                // set in showLoanPlan.
                mTvBorrowUsername.setText("借款状态");
                mBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_unchecked));
                String unlockDate = DateUtil.formatMillis(loanPlanBean.getUnlockDate(), DateUtil.FORMAT_DATE);
                mBtNext.setText("请与" + unlockDate + "日后重新申请借款");

                // Uses the last value from setCreditReportVisible; if that callback arrives later,
                // it updates the button itself.
                if (creditReportEnabled) {
                    mBtCreditReport.setVisibility(View.VISIBLE);
                } else {
                    mBtCreditReport.setVisibility(View.GONE);
                }
                if (this.rejectView != null)
                    this.rejectView.setVisibility(View.VISIBLE);
                // The locked state asks the presenter for the reject products.
                loadRejectProducts();
            } else {//显示拒绝原因
                mBtCreditReport.setVisibility(View.GONE);
                mBorrowAllStatusLe.setVisibility(View.VISIBLE);
                mIvRejectState.setVisibility(View.GONE);
                mTvLoanRejectCauseTitle.setText("拒绝原因");

                mBtNext.setEnabled(true);//按钮可用
                mBtNext.setText("重新申请");
                mBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_login_orange_selector));
                String reason = loanPlanBean.getReason();
                if (!TextUtils.isEmpty(reason)) {
                    mTvLoanRejectCauseMessage.setText(reason);
                } else {
                    mTvLoanRejectCauseMessage.setText("");
                }
                if (rejectView != null)
                    rejectView.setVisibility(View.GONE);
            }
        } else {
            // No lock information: same layout as a rejection with an unlocking lock type, with
            // the retry button enabled and the product section hidden.
            mBtCreditReport.setVisibility(View.GONE);
            mBorrowAllStatusLe.setVisibility(View.VISIBLE);
            mIvRejectState.setVisibility(View.GONE);
            mTvLoanRejectCauseTitle.setText("拒绝原因");

            mBtNext.setEnabled(true);//按钮可用
            mBtNext.setText("重新申请");
            mBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_login_orange_selector));
            String reason = loanPlanBean.getReason();
            if (!TextUtils.isEmpty(reason)) {
                mTvLoanRejectCauseMessage.setText(reason);
            } else {
                mTvLoanRejectCauseMessage.setText("");
            }
            if (rejectView != null)
                rejectView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter's answer arrives in showRejectProducts.
     */
    private void loadRejectProducts() {
        presenter.loadRejectProducts();
    }


    /**
     * Registers the refresh subscription before the tip subscription; each field holds the current
     * subscription so onDestroyView can cancel it.
     */
    private void initRxBus() {
        subscribeRefreshEvent();
        subscribeTipEvent();
    }

    /**
     * 订阅Tip事件
     */
    private void subscribeTipEvent() {
        // Listens for BooleanHolder events on the shared bus; after completion or error it
        // subscribes again and replaces tipSubscription.
        tipSubscription = RxBus.getInstance().toObservable(BooleanHolder.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {//处理事件
                        focusTipView((BooleanHolder) o);
                    }

                    @Override
                    public void onCompleted() {
                        subscribeTipEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeTipEvent();
                    }

                    public void focusTipView(BooleanHolder o) {
                        // Only a false flag moves focus to the tip view; a true flag is ignored.
                        if (!o.getFlag() && mTipView != null) {
                            mTipView.setFocusable(true);
                            mTipView.setFocusableInTouchMode(true);
                            mTipView.requestFocus();
                        }
                    }
                });
    }


    /**
     * 刷新订阅
     */
    private void subscribeRefreshEvent() {
        // Any ResultDataHolder posted on the bus reloads the whole screen through loadData; the
        // event content is not read.
        refreshSubscription = RxBus.getInstance().toObservable(ResultDataHolder.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                JLog.e("RxBus onCompleted");
                // Resubscribing keeps the screen listening after the stream ends, and the new
                // subscription replaces refreshSubscription so onDestroyView cancels the current
                // one.
                subscribeRefreshEvent();
            }

            @Override
            public void onError(Throwable e) {
                JLog.e("RxBus error" + e.getMessage());
                subscribeRefreshEvent();
            }

            @Override
            public void onNext(Object t) {
                handleResultData((ResultDataHolder) t);
            }

            public void handleResultData(ResultDataHolder o) {
                JLog.e("RxBus onNext");
                loadData();
            }
        });
    }

    /**
     * 绑定Fragment生命周期
     */
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> lifecycleBind(FragmentEvent event) {
        // Lets the presenter bind its streams so they end at the given fragment lifecycle event.
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void showMessage(String summitMessage, boolean isSuccess) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(int position, Map<String, String> map) {
        // A null or empty product map is ignored; nothing is opened or reported.
        if (map != null && !map.isEmpty()) {
            String name = map.get("name");
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            String linkUrl;
            // A missing or empty "linkUrl" is passed to the web page as an empty string, while a
            // missing "name" is passed as a null title.
            linkUrl = TextUtils.isEmpty(map.get("linkUrl")) ? "" : map.get("linkUrl");
            intent.putExtra("url", linkUrl);
            intent.putExtra("title", name);
            startActivity(intent);
            // Each product click is reported as one CLICK_GUIDE_APP event with empty extra fields.
            ReportManager.getInstance(getActivity().getApplicationContext()).
                    report(BehaviorStatus.CLICK_GUIDE_APP.getKey(), 1, "", "");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the host activity and returns true to mark the press as handled.
        getActivity().finish();
        return true;
    }

}
