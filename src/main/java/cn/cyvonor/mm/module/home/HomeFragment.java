/*
 * Hosts one child screen in R.id.fl_container and swaps it in response to ResultBeanHolder events
 * from RxBus or to button taps. initView subscribes to the bus. Each event goes through
 * showResultFragment. There, parseResultBean copies status, step, lock type and the continue flag
 * from a BorrowBean or RepayBean into fields and SpUtils, and chooseFragment then picks the screen
 * from those fields. If the chosen class is already on top, the result is re-posted as a
 * ResultDataHolder instead. The subscription is released in onDestroy, and hide/show changes are
 * broadcast as a BooleanHolder.
 */
package cn.cyvonor.mm.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.BooleanHolder;
import cn.cyvonor.mm.event.ResultBeanHolder;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.home.borrow.LoanPlanFragment;
import cn.cyvonor.mm.module.home.comeback.ComeBackFragment;
import cn.cyvonor.mm.module.home.loan.LoanFragment;
import cn.cyvonor.mm.module.home.lock.LockAccountFragment;
import cn.cyvonor.mm.module.home.reject.RejectFragment;
import cn.cyvonor.mm.module.home.reloan.ReLoanFragment;
import cn.cyvonor.mm.module.home.repay.RepayFragment;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.jiongbull.jlog.JLog;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subscribeRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs. Resuming never reloads the child or re-reads any state.
        if (inited && isVisible()) {
            JLog.e("HomeFragment---onResume");
        }
    }

    /***
     * 订阅RxBus事件
     */
    private Subscription subscription;

    private void subscribeRxBus() {
        // The raw Subscriber casts each item to ResultBeanHolder. Every resubscribe overwrites
        // this field, so onDestroy only unsubscribes the latest subscription.
        subscription = RxBus.getInstance()
                .toObservable(ResultBeanHolder.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResultEvent((ResultBeanHolder) object);
                    }

                    @Override
                    public void onCompleted() {
                        JLog.e("RxBus onCompleted");
                        // A completed stream delivers nothing more, so the fragment subscribes
                        // again to keep receiving home results.
                        subscribeRxBus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("RxBus error" + e.getMessage());
                        // After an error, an empty container gets a LoanFragment so the home
                        // screen is not left blank. The fragment then resubscribes, because the
                        // failed subscriber receives no further items.
                        if (getTopChildFragment() == null) {
                            loadRootFragment(R.id.fl_container, LoanFragment.newInstance(null));
                        }
                        subscribeRxBus();
                    }

                    public void handleResultEvent(ResultBeanHolder holder) {
                        JLog.e("RxBus onNext");
                        showResultFragment(holder.getBean());
                    }
                });
    }


    /**
     * 显示主页各个状态下的结果Fragment
     *
     * @param result 结果
     */
    private void showResultFragment(ResultBean result) {
        // pendingFragment is overwritten on every event, so it always refers to the last screen
        // chosen here or by a tap.
        pendingFragment = parseResultBean(result);
        if (getTopChildFragment() != null) {
            // Classes are compared by simple name, so any instance of the same screen class counts
            // as a match. In that case the current child stays, and the new result is re-posted as
            // a ResultDataHolder for listeners of that type.
            if (!getTopChildFragment().getClass().getSimpleName().equals(pendingFragment.getClass().getSimpleName())) {
                replaceLoadRootFragment(R.id.fl_container, pendingFragment, false);
            } else {
                JLog.e("not change ");
                RxBus.getInstance().post(new ResultDataHolder(result));
            }
        } else {
            replaceLoadRootFragment(R.id.fl_container, pendingFragment, false);
        }
    }

    /**
     * 解析ResultBean
     *
     * @param bean 结果
     * @return Fragment
     */
    private me.yokeyword.fragmentation.SupportFragment parseResultBean(ResultBean bean) {
        me.yokeyword.fragmentation.SupportFragment fragment;
        // A null bean skips all field and SpUtils updates and falls back to a LoanFragment.
        if (bean != null) {
            Object data = bean.getData();
            // If data is neither type, status, step, lockType and continueFlag keep the values
            // from the previous event, and chooseFragment decides on those.
            if (data instanceof BorrowBean) {
                // This branch does not clear repayBean, so a RepayBean from an earlier event can
                // still drive the status > 20 path in chooseFragment.
                borrowBean = (BorrowBean) data;
                status = borrowBean.getStatus();
                lockTime = borrowBean.getLockTime();//锁定时间
                step = borrowBean.getStep();//流程的哪一步
                BorrowBean.LoanBean loanBean = borrowBean.getLoan();
                boolean isOperator = borrowBean.isOperators();
                continueFlag = borrowBean.isContinue();
                lockType = borrowBean.getLockType();//锁定类型
                SpUtils.putBoolean(getContext().getApplicationContext(), "isOperator", isOperator);
                // loanRecordId is written only when a loan object exists. A null or empty id is
                // stored as "", so an old id does not survive.
                if (loanBean != null) {
                    String loanRecordId = loanBean.getLoanRecordId();
                    if (!TextUtils.isEmpty(loanRecordId)) {
                        SpUtils.putString(getContext().getApplicationContext(), "loanRecordId", loanRecordId);
                    } else {
                        SpUtils.putString(getContext().getApplicationContext(), "loanRecordId", "");
                    }
                }
            } else if (data instanceof RepayBean) {
                repayBean = (RepayBean) data;
                status = repayBean.getStatus();
                lockTime = repayBean.getLockTime();//锁定时间
                step = repayBean.getStep();//流程的哪一步
                boolean isRunning = repayBean.isRunning();
                SpUtils.putBoolean(getActivity().getApplicationContext(), "isRunning", isRunning);
                boolean isOperator = repayBean.isOperators();
                SpUtils.putBoolean(getContext().getApplicationContext(), "isOperator", isOperator);
                continueFlag = repayBean.isContinue();
                lockType = repayBean.getLockType();//锁定类型
            }
            // The stored "borrow" value is only compared with "1" for status 2 in chooseFragment.
            String borrowNum = SpUtils.getString(getActivity().getApplicationContext(), "borrow", "");
            // The step is stored as text, for example step 3 becomes "3".
            SpUtils.putString(getActivity().getApplicationContext(), "step", String.valueOf(step));

            Bundle bundle = new Bundle();
            // The whole ResultBean goes into the bundle, but only LockAccountFragment is created
            // with it. Every other choice is built without it.
            bundle.putSerializable("data", bean);
            fragment = chooseFragment(borrowNum, continueFlag, bundle);
        } else {
            fragment = LoanFragment.newInstance(null);
        }
        return fragment;
    }

    /**
     * 根据锁定类型、状态以及传入的参数选择fragment
     */
    private me.yokeyword.fragmentation.SupportFragment chooseFragment(String borrowNum, boolean next, Bundle bundle) {
        BaseFragment baseFragment;
        // Lock types 4, 6 and 7 take priority over status. For example, lockType 6 with status 0
        // yields LockAccountFragment, while lockType 5 falls through to the status switch.
        if (lockType > 0 && (lockType == 4 || lockType == 6 || lockType == 7)) {
            baseFragment = LockAccountFragment.newInstance(bundle);
        } else {
            // For statuses 0, 101 and 11, the continue flag picks ComeBackFragment when true and
            // LoanFragment when false.
            switch (status) {
                case 0:
                case 101:
                    baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                    break;
                case 11:
                    baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                    break;
                case 2:
                    // Status 2 with borrowNum exactly "1" is treated like status 0. Any other
                    // value, including "", gives RejectFragment.
                    if (!TextUtils.isEmpty(borrowNum) && "1".equals(borrowNum)) {
                        baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                    } else {
                        baseFragment = RejectFragment.newInstance(null);
                    }
                    break;
                default:
                    // Any other status up to 20 (for example 1, 5, 20 or a negative value) shows
                    // LoanPlanFragment. Above 20 (for example 21), the screen depends on the
                    // repayment record.
                    if (!(status > 20)) {
                        baseFragment = LoanPlanFragment.newInstance(null);
                    } else {
                        // A missing repayBean, refund or detail list at any level falls back to
                        // ComeBackFragment or LoanFragment.
                        if (repayBean != null) {
                            RepayBean.RefundBean refund = repayBean.getRefund();
                            boolean isRunning = repayBean.isRunning();
                            if (refund != null) {
                                List<RepayBean.RefundBean.RefundDetailsBean> details = refund.getRefundDetails();
                                if (details != null && details.size() > 0) {
                                    // Only the first refund detail is consulted. Its loanRecordId
                                    // replaces the stored one, with an empty id saved as "".
                                    RepayBean.RefundBean.RefundDetailsBean detailsBean = details.get(0);
                                    int refundStatus = detailsBean.getRefundStatus();
                                    String loanRecordId = detailsBean.getLoanRecordId();
                                    if (!TextUtils.isEmpty(loanRecordId)) {
                                        SpUtils.putString(getContext().getApplicationContext(), "loanRecordId", loanRecordId);
                                    } else {
                                        SpUtils.putString(getContext().getApplicationContext(), "loanRecordId", "");
                                    }
                                    // A refundStatus of 1 leads to the ComeBack/Loan choice. Any
                                    // other value opens RepayFragment with the current repayBean.
                                    baseFragment = 1 == refundStatus ? next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null) : RepayFragment.newInstance(repayBean);
                                } else {
                                    baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                                }
                            } else {
                                baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                            }
                        } else {
                            baseFragment = next ? ComeBackFragment.newInstance(null) : LoanFragment.newInstance(null);
                        }

                    }

                    break;
            }
        }
        return baseFragment;
    }


    @Override
    public void onDestroy() {
        // The bus subscription is released before the superclass teardown, so no event reaches
        // this fragment while it is being destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Set in onCreateView and released in onDestroyView, so it is valid only while the view
     * exists.
     */
    Unbinder unbinder;

    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding attaches the four button click handlers that route into onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These fields persist across events. Each event overwrites only the values its own data type
     * carries.
     */
    private me.yokeyword.fragmentation.SupportFragment pendingFragment;
    private BorrowBean borrowBean;
    private RepayBean repayBean;
    private int status;
    private String lockTime;
    private int step;
    private int lockType;
    private boolean continueFlag;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_comeback, R.id.bt_reloan, R.id.lock, R.id.loan})
    public void onViewClicked(View view) {
        // Each tap creates a new instance. An unmatched id leaves pendingFragment at its previous
        // value, which is then compared and possibly reloaded.
        switch (view.getId()) {
            case R.id.bt_comeback:
                pendingFragment = ComeBackFragment.newInstance(null);
                break;
            case R.id.bt_reloan:
                pendingFragment = ReLoanFragment.newInstance(null);
                break;
            case R.id.lock:
                pendingFragment = LockAccountFragment.newInstance(null);
                break;
            case R.id.loan:
                pendingFragment = LoanFragment.newInstance(null);
                break;
        }
        // If no child is in the container yet, the chosen one is loaded. Choosing the class that is already
        // shown only shows a toast.
        if (getTopChildFragment() == null || !getTopChildFragment().getClass().getSimpleName().equals(pendingFragment.getClass().getSimpleName())) {
            replaceLoadRootFragment(R.id.fl_container, pendingFragment, false);
        } else {
            ToastUtils.showToast(getActivity().getApplicationContext(), "相同");
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JLog.i("HomeFragment -----  onHiddenChanged");
        // Once initialized, the hidden flag (true when hidden) is broadcast so other bus
        // subscribers can react to the home screen being hidden or shown.
        if (inited) {
            RxBus.getInstance().post(new BooleanHolder(hidden));
        }
    }

}
