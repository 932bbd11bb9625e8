/*
 * Hosts one fragment in fl_container and picks it from the loan state the server reports. On each
 * onResume the activity asks the injected presenter for the flow, and the presenter answers
 * through showResult. showResult runs switchFragment, which builds a candidate with createFragment
 * and then selectFragment. createFragment copies the BorrowBean or RepayBean payload into activity
 * fields and SharedPreferences, and selectFragment reads those fields, so the two must run in that
 * order. presenter is set only by the injection in initView, so loadFlow depends on that injection
 * having run first.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.home.borrow.LoanPlanFragment;
import cn.cyvonor.mm.module.home.loan.LoanFragment;
import cn.cyvonor.mm.module.home.lock.LockAccountFragment;
import cn.cyvonor.mm.module.home.reject.RejectFragment;
import cn.cyvonor.mm.module.home.repay.RepayFragment;
import cn.cyvonor.mm.util.SpUtils;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class LoanFlowActivity extends BaseActivity implements LoanFlowContract.View2 {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    @Inject
    LoanFlowPresenter presenter;

    private me.yokeyword.fragmentation.SupportFragment currentFragment;

    /**
     * Starts the screen with an intent that carries no extras, so everything shown comes from the
     * presenter's request.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoanFlowActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_flow;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Builds the screen's component with this activity as the view, and injecting sets
        // presenter. The presenter's constructor then fills its own api and gson.
        LoanFlowComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setModule(new LoanFlowModule(this))
                .build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flow is requested on every resume, not only once, so coming back from another screen
        // re-evaluates which fragment is shown.
        loadFlow();
    }

    private void loadFlow() {
        presenter.requestFlow();
    }


    private void switchFragment(ResultBean rb) {

        // currentFragment is replaced on every result, even when the fragment already shown is
        // kept, so it may hold a new instance that is never attached.
        currentFragment = createFragment(rb);

        if (getTopFragment() != null && currentFragment != null) {
            // Fragments are compared by simple class name. When the type is unchanged, the shown
            // fragment stays and the result is posted on RxBus as a ResultDataHolder instead of
            // rebuilding it.
            if (!getTopFragment().getClass().getSimpleName()
                    .equals(currentFragment.getClass().getSimpleName())) {
                replaceLoadRootFragment(R.id.fl_container, currentFragment, false);
            } else {
                JLog.e("not change ");
                RxBus.getInstance().post(new ResultDataHolder(rb));
            }
        } else {
            // A null choice leaves the container as it is, empty if nothing is shown yet.
            if (currentFragment != null) {
                replaceLoadRootFragment(R.id.fl_container, currentFragment, false);
            }
        }
    }


    /**
     * These are set by createFragment and read by selectFragment. They are never reset between
     * results, so a payload of the other type, or one with no data, leaves the earlier values in
     * place. A RepayBean once received stays in repayBean.
     */
    private int status;
    private boolean canContinue;
    private String lockTime;
    private int step;
    private int lockType;
    private BorrowBean borrowBean;
    private RepayBean repayBean;

    /**
     * A null result gives a LoanFragment with no arguments. Otherwise the method stores isOperator
     * (and isRunning for repayments) and the step in SharedPreferences, puts the whole result into
     * a Bundle under the key data, and lets selectFragment choose.
     */
    private me.yokeyword.fragmentation.SupportFragment createFragment(ResultBean rb) {

        me.yokeyword.fragmentation.SupportFragment fragment;

        if (rb != null) {
            Object dataObj = rb.getData();
            if (dataObj instanceof BorrowBean) {
                borrowBean = (BorrowBean) dataObj;
                status = borrowBean.getStatus();
                lockTime = borrowBean.getLockTime();
                step = borrowBean.getStep();
                BorrowBean.LoanBean loan = borrowBean.getLoan();
                boolean operator = borrowBean.isOperators();
                canContinue = borrowBean.isContinue();
                lockType = borrowBean.getLockType();
                SpUtils.put(getApplicationContext(), "isOperator", operator);
                //存入借款单号
                if (loan != null) {
                    String loanNo = loan.getLoanRecordId();
                    // An empty or missing record id is written as an empty string, overwriting any
                    // id stored for an earlier loan.
                    if (!TextUtils.isEmpty(loanNo)) {
                        SpUtils.put(getApplicationContext(), "loanRecordId", loanNo);
                    } else {
                        SpUtils.put(getApplicationContext(), "loanRecordId", "");
                    }
                }
            } else if (dataObj instanceof RepayBean) {
                repayBean = (RepayBean) dataObj;
                status = repayBean.getStatus();
                lockTime = repayBean.getLockTime();
                step = repayBean.getStep();
                boolean isRunning = repayBean.isRunning();
                SpUtils.put(getApplicationContext(), "isRunning", isRunning);
                boolean isOperator = repayBean.isOperators();
                SpUtils.put(getApplicationContext(), "isOperator", isOperator);
                canContinue = repayBean.isContinue();
                lockType = repayBean.getLockType();
            }
            String str = SpUtils.get(getApplicationContext(), "borrow", "");
            // step is stored as text, so a step of 3 is saved as "3".
            SpUtils.put(getApplicationContext(), "step", String.valueOf(step));
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", rb);
            fragment = selectFragment(str, canContinue, bundle);
        } else {
            fragment = LoanFragment.newInstance(null);
        }

        return fragment;

    }

    /**
     * Checks the fields set by createFragment in priority order. lockType 4, 6 or 7 gives
     * LockAccountFragment with the bundle. Status 2 gives RejectFragment. A status above 20 gives
     * RepayFragment only when the first refund detail's refundStatus is not 1. Any other non-zero
     * status gives LoanPlanFragment. Status 0 and the unmatched repayment cases return null, and
     * switchFragment then leaves the container as it is.
     */
    private me.yokeyword.fragmentation.SupportFragment selectFragment(String dest, boolean canContinue, Bundle bundle) {

        BaseFragment fragment = null;
        if (lockType > 0) {
            if (lockType == 4 || lockType == 6 || lockType == 7) {
                fragment = LockAccountFragment.newInstance(bundle);
                return fragment;
            }
        }

        if (status != 0) {
            if (status == 2) {            //拒绝
                fragment = RejectFragment.newInstance(null);
            } else if (status > 20) {
                if (repayBean != null) {
                    RepayBean.RefundBean refund = repayBean.getRefund();
                    repayBean.isRunning();
                    if (refund != null) {
                        List<RepayBean.RefundBean.RefundDetailsBean> refundDetails = refund.getRefundDetails();
                        // Only the first refund detail is read, and its record id replaces the
                        // stored loanRecordId, or blanks it when the id is empty.
                        if (refundDetails != null && refundDetails.size() > 0) {
                            RepayBean.RefundBean.RefundDetailsBean refundDetailsBean = refundDetails.get(0);
                            int refundStatus;
                            refundStatus = refundDetailsBean.getRefundStatus();
                            String loanNo = refundDetailsBean.getLoanRecordId();
                            if (!TextUtils.isEmpty(loanNo)) {
                                SpUtils.put(getApplicationContext(), "loanRecordId", loanNo);
                            } else {
                                SpUtils.put(getApplicationContext(), "loanRecordId", "");
                            }
                            // With status 21 and refundStatus 0 this returns RepayFragment. With
                            // refundStatus 1 it falls through, and the method returns null.
                            if (1 != refundStatus) {
                                //还款列表页面
                                return RepayFragment.newInstance(repayBean);
                            }
                        }
                    }
                }
            } else {    //申请流程
                fragment = LoanPlanFragment.newInstance(null);
            }
        }
        return fragment;
    }

    @Override
    public void showMessage(String msg, boolean isSuc) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showResult(ResultBean rb) {
        // The presenter calls this both with parsed responses and with results built from API
        // errors, so rb may carry no data object at all.
        switchFragment(rb);
    }

    @Override
    public NewLoanApplication getApp() {
        // Assumes the application object is a NewLoanApplication; the presenter's constructor
        // relies on the same cast.
        return (NewLoanApplication) getApplication();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent e) {
        // Forwards to bindUntilActivityEvent so the presenter can end its request at a lifecycle event. The
        // presenter uses DESTROY.
        return bindUntilActivityEvent(e);
    }
}
