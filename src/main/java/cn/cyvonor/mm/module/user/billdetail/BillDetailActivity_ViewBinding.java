/*
 * Connects BillDetailActivity's annotated fields to views found under a root view and routes the
 * two clickable views to onViewClicked. The constructor looks up each required view by id, casts
 * it and assigns it, then attaches debounced click listeners. unbind reverses all of this, and it
 * may only be called once.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    /**
     * These two fields keep the clickable views so that unbind can detach their listeners after
     * the activity's own fields have been cleared.
     */
    private View view2131231021;
    private View view2131231542;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // The one-argument form uses the activity window's decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
        target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
        view2131231021 = view;
        // A DebouncingOnClickListener drops clicks that follow too closely after one it has just
        // handled, so a double tap does not finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvLoanPrice = Utils.findRequiredViewAsType(source, R.id.tv_loan_price, "field 'mTvLoanPrice'", TextView.class);
        target.mTvContractDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'mTvContractDate'", TextView.class);
        target.mTvAlreadyRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_already_repayment_money, "field 'mTvAlreadyRepaymentMoney'", TextView.class);
        target.mTvAlreadyRepaymentInterest = Utils.findRequiredViewAsType(source, R.id.tv_already_repayment_interest, "field 'mTvAlreadyRepaymentInterest'", TextView.class);
        target.mTvManagementExpense = Utils.findRequiredViewAsType(source, R.id.tv_management_expense, "field 'mTvManagementExpense'", TextView.class);
        target.mTvLateFee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'mTvLateFee'", TextView.class);
        target.mImgTopTip = Utils.findRequiredViewAsType(source, R.id.img_top_tip, "field 'mImgTopTip'", ImageView.class);
        target.mTvAlreadyRepaymentInterestTip = Utils.findRequiredViewAsType(source, R.id.tv_already_repayment_interest_tip, "field 'mTvAlreadyRepaymentInterestTip'", TextView.class);
        target.mTvAlreadyRepaymentMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_already_repayment_money_tip, "field 'mTvAlreadyRepaymentMoneyTip'", TextView.class);
        // tv_loan_contract gets a click listener but no field, so the activity has no reference to
        // that view.
        view = Utils.findRequiredView(source, R.id.tv_loan_contract, "method 'onViewClicked'");
        view2131231542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvTitleLeft = null;
        target.mTvTitleName = null;
        target.mTvMoney = null;
        target.mTvLoanPrice = null;
        target.mTvContractDate = null;
        target.mTvAlreadyRepaymentMoney = null;
        target.mTvAlreadyRepaymentInterest = null;
        target.mTvManagementExpense = null;
        target.mTvLateFee = null;
        target.mImgTopTip = null;
        target.mTvAlreadyRepaymentInterestTip = null;
        target.mTvAlreadyRepaymentMoneyTip = null;

        // Removing the listeners stops the views from keeping the activity alive through the
        // anonymous listeners that capture target.
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
        view2131231542.setOnClickListener(null);
        view2131231542 = null;
    }
}
