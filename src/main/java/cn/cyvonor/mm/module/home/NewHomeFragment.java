/*
 * Drives the home screen. After injection it asks the presenter for tips and banners, sets a
 * new-message badge, and listens on RxBus for ResultBeanHolder events that carry a borrow or
 * repayment result. showResult copies fields from that result into loanStatus, lockTime, step,
 * repayBean, lockType and continueFlag, saves some of them with SpUtils, reposts the result, and
 * relabels the status text. The same fields later decide where the loan button leads. View fields
 * are bound in onCreateView and unbound in onDestroyView, and the bus subscription is opened in
 * initView and released in onDestroyView or onDestroy.
 */
package cn.cyvonor.mm.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.home.loan.BannerViewHolder;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.widget.TipView;
import cn.cyvonor.mm.event.ResultBeanHolder;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.Subscriber;

/**
 * 描述：首页
 */
public class NewHomeFragment extends BaseFragment implements HomeContract.View2 {
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView unbinds through it, which nulls
     * the bound views below.
     */
    Unbinder unbinder;
    /**
     * Filled by DaggerHomeComponent in initView; loadData skips every presenter call while it is
     * null.
     */
    @Inject
    HomePresenter presenter;

    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    /**
     * Kept from initView until onDestroyView. It is replaced each time subscribeRxBus
     * resubscribes.
     */
    private Subscription subscription;
    /**
     * Which of borrowBean and repayBean is non-null shows the kind of result last applied; both
     * are null after a null result or one of another type.
     */
    private BorrowBean borrowBean;
    /**
     * Set to -1 when showResult resets; updateLoanStatusText shows that as (可借款), and
     * handleLoanClick matches no branch for it.
     */
    private int loanStatus;
    private String lockTime;
    private int step;
    private RepayBean repayBean;
    private boolean continueFlag;//允许继续的标志
    /**
     * showResult overwrites this only for BorrowBean or RepayBean data; otherwise the previous
     * value stays.
     */
    private int lockType;

    public static NewHomeFragment newInstance(Bundle args) {
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection must come before loadData, which needs the presenter; the component's view
        // provider is built from a HomeModule that holds this fragment.
        DaggerHomeComponent.builder()
                .setAppComponent(getAppComponent())
                .setHomeModule(new HomeModule(this))
                .build()
                .inject(this);

        loadData();
        // Stores its Subscription in the field that onDestroyView and onDestroy release.
        subscribeRxBus();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // ButterKnife.bind needs the view inflated by the superclass; the @BindView fields and
        // click handlers stay unset until this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    private void loadData() {
        // With no network it shows a toast and loads nothing, leaving tips, banner and badge as
        // they are; the toast comes before the presenter null check.
        if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())){
            ToastUtils.showToast(getActivity().getApplicationContext(),"无网络");
            return;
        }

        if (presenter == null) {
            return;
        }
        presenter.loadTipList();
        presenter.loadBanner();
        // Writes to mIvNewMessageStatus directly, so loadData must only run while the views are
        // bound.
        updateMessageStatus();
    }

    private void subscribeRxBus() {
        // Each call replaces the field with a new subscription. onCompleted and onError call this
        // method again, so handleEvent keeps receiving events after the stream ends or fails, and
        // only the latest subscription is kept for release.
        subscription = RxBus.getInstance().toObservable(ResultBeanHolder.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object; the cast relies on
                        // toObservable(ResultBeanHolder.class) emitting only that type.
                        handleEvent((ResultBeanHolder) o);
                    }

                    @Override
                    public void onCompleted() {

                        JLog.e("RxBus onCompleted");
                        subscribeRxBus();
                    }

                    @Override
                    public void onError(Throwable e) {

                        JLog.e("RxBus error" + e.getMessage());
                        subscribeRxBus();
                    }

                    public void handleEvent(ResultBeanHolder holder) {
                        JLog.e("RxBus onNext");
                        // If the views have been unbound, both fields are null and the event is
                        // dropped without reloading or relabelling.
                        if (mTvLoanStatus == null || mIvNewMessageStatus == null) {
                            return;
                        }
                        // Each event refreshes tips, banner and badge, then applies the posted
                        // result.
                        loadData();
                        showResult(holder.getBean());
                    }
                });
    }


    /**
     * Part of HomeContract.View2; this screen ignores messages and loading hints.
     */
    @Override
    public void showMessage(String message, boolean isRepeat) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showBanners(List<Map<String, String>> resList) {
        // Once the banner has an adapter, later lists are ignored, because initBanner only sets it
        // up while the adapter is null.
        initBanner(resList);
    }

    @Override
    public void showResult(ResultBean resultBean) {

        // Fields are cleared first. A null result returns right away and leaves the label alone;
        // data of any other type still saves step "0", reposts the result and relabels with
        // loanStatus -1.
        borrowBean = null;
        loanStatus = -1;
        lockTime = null;
        step = 0;
        repayBean = null;

        if (resultBean == null) {
            return;
        }
        Object data = resultBean.getData();
        if (data instanceof BorrowBean) {
            borrowBean = (BorrowBean) data;

            loanStatus = borrowBean.getStatus();
            lockTime = borrowBean.getLockTime();
            step = borrowBean.getStep();
            BorrowBean.LoanBean loan = borrowBean.getLoan();
            boolean operators = borrowBean.isOperators();
            continueFlag = borrowBean.isContinue();
            lockType = borrowBean.getLockType();
            // isOperator is saved for both result kinds; isRunning only for repayment results.
            SpUtils.put(getContext().getApplicationContext(),"isOperator",operators);
            // loanRecordId is written only when a loan object exists; an empty or null id is
            // stored as "" so an id from an earlier result is overwritten.
            if (loan != null) {
                String loanRecordId = loan.getLoanRecordId();
                if (!TextUtils.isEmpty(loanRecordId)) {
                    SpUtils.put(getContext().getApplicationContext(), "loanRecordId", loanRecordId);
                } else {
                    SpUtils.put(getContext().getApplicationContext(), "loanRecordId", "");
                }
            }
        } else if (data instanceof RepayBean) {
            repayBean = (RepayBean) data;
            loanStatus = repayBean.getStatus();
            lockTime = repayBean.getLockTime();
            step = repayBean.getStep();
            boolean running = repayBean.isRunning();
            SpUtils.put(getActivity().getApplicationContext(),"isRunning",running);
            boolean operators = repayBean.isOperators();
            SpUtils.put(getContext().getApplicationContext(),"isOperator",operators);
            continueFlag = repayBean.isContinue();
            lockType = repayBean.getLockType();
        }
        //更新申请步骤
        String borrow = SpUtils.getString(getActivity().getApplicationContext(), "borrow", "");
        // Stored as a string; for data of an unknown type it is the reset value 0.
        SpUtils.put(getActivity().getApplicationContext(),"step",String.valueOf(step));
        // Reposts the whole result on the bus wrapped in a ResultDataHolder.
        RxBus.getInstance().post(new ResultDataHolder(resultBean));

        updateLoanStatusText();

    }

    /**
     * Picks the label in priority order. Lock types 4, 6 and 7 win over any loan status; status 2
     * is split by lock types 1, 2, 3 and 5; status 21 depends on the first refund detail of a
     * repayment result. Example: status 2 with lockType 3 gives (拒绝锁定), and with lockType 0 gives
     * (已拒绝). Status 21 whose first detail has refundStatus 1 gives (可借款). Any status not listed,
     * including 0 and -1, also gives (可借款).
     */
    private void updateLoanStatusText() {
        String statusText;
        if (lockType > 0 &&
            (lockType == 4 ||lockType == 6 || lockType == 7)) {
            statusText = "(账户已锁定)";
        } else if (loanStatus == 1) {
            statusText = "(审批中)";
        } else if (loanStatus == 2) {
            //1， 2，3，5 是对应通用的拒绝类型，4，6，7 是其他需要锁定用户的无法申请借款的类型
            if (lockType > 0 &&
                (lockType == 1||lockType == 2||lockType == 3||lockType == 5) ) {
                statusText = "(拒绝锁定)";
            } else {
                statusText = "(已拒绝)";
            }
        } else if (loanStatus == 10) {
            statusText = "(待签约)";
        } else if (loanStatus == 11) {
            statusText = "(取消签约)";
        } else if (loanStatus == 20) {
            statusText = "(待放款)";
        } else if (loanStatus == 21) {
            if (repayBean != null) {
                RepayBean.RefundBean refund = repayBean.getRefund();
                if (refund == null) {
                    statusText = "(待还款)";
                } else {
                    List<RepayBean.RefundBean.RefundDetailsBean> refundDetails = refund.getRefundDetails();
                    if (refundDetails == null || refundDetails.size() <= 0) {
                        statusText = "(待还款)";
                    } else {

                        // Only the first refund detail is read; it also refreshes the saved
                        // loanRecordId, the same write that handleLoanClick makes on a tap.
                        RepayBean.RefundBean.RefundDetailsBean bean = refundDetails.get(0);
                        int refundStatus = bean.getRefundStatus();
                        String loanRecordId = bean.getLoanRecordId();
                        if (!TextUtils.isEmpty(loanRecordId)) {
                            SpUtils.put(getContext().getApplicationContext(), "loanRecordId", loanRecordId);
                        } else {
                            SpUtils.put(getContext().getApplicationContext(), "loanRecordId", "");
                        }
                        if (1 == refundStatus) {
                            statusText = "(可借款)";
                        } else {
                            statusText = "(待还款)";
                        }
                    }
                }
            } else {
                statusText = "(待还款)";
            }
        } else if (loanStatus == 22) {
            statusText = "(已展期)";
        } else if (loanStatus == 31) {
            statusText = "(可借款)";
        } else {
            statusText = "(可借款)";
        }
        // mTvLoanStatus is a bound view, so this only works while the view is bound.
        mTvLoanStatus.setText(statusText);
    }

    @Override
    public void showTipList(JsonArray jsonArray) {

        // A null or empty array leaves the current tips in place; each element is read with
        // getAsString, so it is expected to be a JSON primitive.
        if (jsonArray != null && jsonArray.size() > 0) {

            List<String> list = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                list.add(jsonElement.getAsString());
            }
            mTipView.setTipList(list);
        }
    }

    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mTipView != null) {
            // Stops the tip view while the field is still bound.
            mTipView.setStop(true);
        }
        // Stops bus events once the view is gone, so handleEvent no longer runs against unbound
        // views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Nulls the bound fields and click listeners; unbinding a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_news, R.id.iv_safety_01, R.id.iv_safety_02, R.id.iv_safety_03,
            R.id.iv_safety_04, R.id.iv_safety_05, R.id.bt_loan, R.id.bt_other, R.id.bt_advantage, R.id.bt_neutrality})
    public void onViewClicked(View view) {
        // All safety images open the same security page at a horizontal offset. Images 01 to 05
        // map to offset indexes 0, 2, 3, 1 and 4, not in order.
        switch (view.getId()) {

            case R.id.bt_loan:
                handleLoanClick();
                break;
            case R.id.iv_safety_01:
                CommonWebActivity.start(getActivity(), "示例钱包", ApiUrls.getSecurityUrl(), getSafetyOffset(0));
                break;
            case R.id.iv_safety_02:
                CommonWebActivity.start(getActivity(), "示例钱包", ApiUrls.getSecurityUrl(), getSafetyOffset(2));
                break;
            case R.id.iv_safety_03:
                CommonWebActivity.start(getActivity(), "示例钱包", ApiUrls.getSecurityUrl(), getSafetyOffset(3));
                break;
            case R.id.iv_safety_04:
                CommonWebActivity.start(getActivity(), "示例钱包", ApiUrls.getSecurityUrl(), getSafetyOffset(1));
                break;
            case R.id.iv_safety_05:
                CommonWebActivity.start(getActivity(), "示例钱包", ApiUrls.getSecurityUrl(), getSafetyOffset(4));
                break;
            case R.id.bt_advantage: //优势
                CommonWebActivity.start(getActivity(), "示例优势", ApiUrls.getMyBorrowUrl(), 0);
                break;
            case R.id.bt_neutrality://服务体验
                CommonWebActivity.start(getActivity(), "服务体验", ApiUrls.getDataControlUrl(), 0);
                break;
            case R.id.bt_other:
                ToastUtils.showLongToastText(getActivity().getApplicationContext(),"敬请期待");
                break;
            case R.id.iv_news://消息中心
                mIvNewMessageStatus.setVisibility(View.GONE);
                Intent intent = new Intent(this.getActivity(), SystemMessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * 获取图片滚动 坐标
     *
     * @param index 位置
     * @return 滚动位置
     */
    public int getSafetyOffset(int index) {
        // Index 0 returns 0 without reading the screen width. Otherwise width * 715 / 750 is
        // computed in int arithmetic left to right and then multiplied by the index. Example:
        // width 1080 gives 772200, then 1029 after the truncating division, then 2058 for index 2.
        return index == 0 ? 0 : ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) * 715 / 750 * index;
    }


    /**
     * Routes the loan button using the fields showResult last set. Lock types 4, 6 and 7 only get
     * a toast. Statuses 0, 11 and 31 open FastLoanActivity with the saved step, and 1, 10, 20 and
     * 22 open LoanFlowActivity. Status 2 picks by the stored borrow flag, and status 21 by the
     * first refund detail. Other statuses, including -1, open nothing.
     */
    private void handleLoanClick() {

        if (lockType>0 &&
                (lockType == 4 ||lockType == 6 || lockType == 7)) {
            ToastUtils.showToast(getActivity().getApplicationContext(),"账户已锁定");
        }else if (loanStatus == 0
                || loanStatus == 11
                || loanStatus == 31) {

            FastLoanActivity.start(getActivity(), String.valueOf(step));
        } else if (loanStatus == 1
                || loanStatus == 10
                || loanStatus == 20
                || loanStatus == 22
                ) {
            LoanFlowActivity.start(getActivity());
        } else if (loanStatus == 2) {
            String borrow = SpUtils.getString(getActivity().getApplicationContext(), "borrow", "");
            // Only the exact string "1" leads to FastLoanActivity; a missing, empty or other value
            // opens LoanFlowActivity.
            if (!TextUtils.isEmpty(borrow) && borrow.equals("1")) {
                FastLoanActivity.start(getActivity(), String.valueOf(step));
            } else {
                LoanFlowActivity.start(getActivity());
            }
        } else if (loanStatus == 21) {

            if (repayBean != null) {

                RepayBean.RefundBean refund = repayBean.getRefund();
                if (refund != null) {
                    List<RepayBean.RefundBean.RefundDetailsBean> refundDetails = refund
                            .getRefundDetails();

                    if (refundDetails != null && refundDetails.size() > 0) {

                        RepayBean.RefundBean.RefundDetailsBean bean = refundDetails.get(0);
                        int refundStatus = bean.getRefundStatus();
                        String loanRecordId = bean.getLoanRecordId();

                        if (!TextUtils.isEmpty(loanRecordId)) {
                            SpUtils.put(getContext().getApplicationContext(), "loanRecordId", loanRecordId);
                        } else {
                            SpUtils.put(getContext().getApplicationContext(), "loanRecordId", "");
                        }
                        // refundStatus 1 is the same case that updateLoanStatusText labels (可借款).
                        if (1 == refundStatus) {
                            FastLoanActivity.start(getActivity(), String.valueOf(step));
                        } else {
                            LoanFlowActivity.start(getActivity());
                        }
                    }
                }

            }
        }
    }

    private void initBanner(final List<Map<String, String>> resList) {
        // Sets up the banner once. After the first call installs an adapter, later lists are
        // ignored, and the click listener keeps using the list captured here.
        if (mBanner.getViewPager().getAdapter() == null) {

            mBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }

            }, resList);

            mBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (resList == null) {
                        return;
                    }

                    // position indexes the captured list; a null or empty item, or one without a
                    // url, is ignored.
                    Map<String, String> item = resList.get(position);
                    if (item == null || item.size() <= 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.get("url"))) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);

                    String url = TextUtils.isEmpty(item.get("url")) ?
                            "" : item.get("url");
                    intent.putExtra("url", url);
                    // Every banner page gets the app name as its title.
                    intent.putExtra("title", getResources().getString(R.string.app_name));

                    startActivity(intent);
                }
            });
            //设置banner 翻页时间
            mBanner.setScrollDuration(2000);
            //设置指示器图片
            mBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            //开始自动切换
            if (!mBanner.isTurning()) {
                // Starts rotation with 3000 ms between pages; the isTurning check keeps a running
                // rotation from being started again.
                mBanner.startTurning(3000L);
            }
        }
    }

    private void updateMessageStatus() {

        // The badge follows NewLoanApplication.hasNewMessage. Tapping the news icon hides it
        // until the next load.
        if (NewLoanApplication.hasNewMessage) {
            mIvNewMessageStatus.setVisibility(View.VISIBLE);
        } else {
            mIvNewMessageStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        // Also released here in case the view was never destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


}
