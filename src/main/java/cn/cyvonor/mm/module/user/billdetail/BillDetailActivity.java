/*
 * Shows one bill's repayment details, starting from start(), which puts the bill id and bill type
 * into the Intent. initView binds the views, reads those extras, injects the presenter through the
 * Dagger component and picks the header icon, then loadData asks the presenter for the bill. The
 * presenter calls showBillDetail back, which fills the text views from the first refund entry and
 * records delayStatus. That stored status later decides the flag this screen passes when the loan
 * contract screen is opened.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.signing.SignContractActivity;
import cn.cyvonor.mm.module.user.billdetail.bean.BillDetailBean;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

public class BillDetailActivity extends BaseActivity implements BillDetailContract.View2 {

    @Inject
    BillDetailPresenter presenter;
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_loan_price)
    TextView mTvLoanPrice;
    @BindView(R.id.tv_contract_date)
    TextView mTvContractDate;
    @BindView(R.id.tv_already_repayment_money)
    TextView mTvAlreadyRepaymentMoney;
    @BindView(R.id.tv_already_repayment_interest)
    TextView mTvAlreadyRepaymentInterest;
    @BindView(R.id.tv_management_expense)
    TextView mTvManagementExpense;
    @BindView(R.id.tv_late_fee)
    TextView mTvLateFee;
    @BindView(R.id.img_top_tip)
    ImageView mImgTopTip;
    @BindView(R.id.tv_already_repayment_interest_tip)
    TextView mTvAlreadyRepaymentInterestTip;
    @BindView(R.id.tv_already_repayment_money_tip)
    TextView mTvAlreadyRepaymentMoneyTip;
    /**
     * Null if the Intent has no BILL_ID extra; it is passed unchanged both to the presenter's
     * query and to the contract screen.
     */
    private String billId;
    /**
     * Becomes 0 when the extra is missing, and only the value 22 changes the header image.
     */
    private int billType;
    /**
     * Stays -1 until showBillDetail stores the server's value, so a contract click before the data
     * arrives opens the contract screen with false.
     */
    private int delayStatus = -1;

    /**
     * start() writes these extra keys and initScreen reads them back, so the two must stay in
     * step.
     */
    public static final String BILL_ID = "bill_id";
    public static final String BILL_TYPE = "bill_type";

    public static void start(Context context, String billId, int billType) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(BILL_ID, billId);
        intent.putExtra(BILL_TYPE, billType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must run before initScreen, because initScreen writes to mTvTitleName and mImgTopTip,
        // which are null until they are bound.
        ButterKnife.bind(this);
        initScreen();
        loadData();
    }

    private void initScreen() {
        Intent intent = getIntent();
        if (intent != null) {
            billId = intent.getStringExtra(BILL_ID);
            billType = intent.getIntExtra(BILL_TYPE, 0);
        }
        mTvTitleName.setText("借款详情");
        // Injection has to finish before loadData runs, because loadData dereferences presenter;
        // if this moved after loadData, that call would throw a NullPointerException.
        DaggerBillDetailComponent.builder()
                .appComponent(getAppComponent())
                .billDetailModule(new BillDetailModule(this))
                .build().inject(this);

        // A billType of 22 shows the delayed icon; any other value, including the default 0, shows
        // the paid-off icon.
        if (billType == 22) {
            mImgTopTip.setImageResource(R.drawable.bill_icon_delayed);
        } else {
            mImgTopTip.setImageResource(R.drawable.bill_icon_paidoff);
        }
    }

    private void loadData() {
        // When there is no network the method shows a toast and returns without calling the
        // presenter, so the views keep their layout defaults and no retry follows.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }
        presenter.loadBillDetail(billId);
    }


    @OnClick({R.id.iv_title_left, R.id.tv_loan_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_loan_contract:
                // Only a delayStatus of exactly 1 passes true; -1 (not loaded yet) and every other
                // value pass false.
                if (delayStatus == 1) {
                    SignContractActivity.start(this, billId, "1", true);
                } else {
                    SignContractActivity.start(this, billId, "1", false);
                }
                break;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Hands off to the BaseActivity helper, so the presenter's request is unsubscribed at the
        // event it asks for.
        return bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This method and hideLoading are empty, so any message or loading signal routed through them
     * has no visible effect.
     */
    @Override
    public void showMessage(String message, boolean netWorkBroken) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBillDetail(BillDetailBean billDetailBean) {
        if (billDetailBean == null) {
            return;
        }
        // delayStatus is stored before the refund list is checked, so the contract click uses the
        // fetched status even when the early returns below skip every text update.
        delayStatus = billDetailBean.getDelayStatus();
        List<RepayBean.RefundBean.RefundDetailsBean> refundDetails = billDetailBean.getRefundDetails();
        if (refundDetails == null || refundDetails.size() < 1) {
            return;
        }

        // Only the first refund entry is displayed; any later entries are ignored.
        RepayBean.RefundBean.RefundDetailsBean refundDetailsBean = refundDetails.get(0);

        if (refundDetailsBean == null) {
            return;
        }

        // loanAmount is an int, so String.valueOf gives a string with no decimal point, for
        // example 5000 becomes "5000", before it goes to truncateDecimal.
        int loanAmount = billDetailBean.getLoanAmount();

        mTvLoanPrice.setText(JsonUtils.truncateDecimal(String.valueOf(loanAmount)));

        int color = ContextCompat.getColor(getContext(), R.color.theme);
        // The same truncated amount is shown again as a span built in the theme colour, with the
        // fixed arguments 40, 25 and 2.
        mTvMoney.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal(String.valueOf(loanAmount)),
                40, 25, 2));
        long agreementStart = refundDetailsBean.getAgreementStart();
        long agreementEnd = refundDetailsBean.getAgreementEnd();

        // Both timestamps are formatted with the same date pattern and joined by the literal
        // separator into one range string.
        mTvContractDate.setText(DateUtil.formatMillis(agreementStart, DateUtil.FORMAT_DATE)
                + "至" + DateUtil.formatMillis(agreementEnd, DateUtil.FORMAT_DATE));

        double alreadyRefundPrincipal = refundDetailsBean.getAlreadyRefundPrincipal();
        mTvAlreadyRepaymentMoney.setText(JsonUtils.truncateDecimal(String.valueOf(alreadyRefundPrincipal)));

        double alreadyRefundInterest = refundDetailsBean.getAlreadyRefundInterest();
        mTvAlreadyRepaymentInterest.setText(JsonUtils.truncateDecimal(String.valueOf(alreadyRefundInterest)));

        double alreadyRefundOverdue = refundDetailsBean.getAlreadyRefundOverdue();//滞纳金
        mTvLateFee.setText(JsonUtils.truncateDecimal(String.valueOf(alreadyRefundOverdue)));

        double alreadyRefundManagement = refundDetailsBean.getAlreadyRefundManagement();
        double alreadyRefundService = refundDetailsBean.getAlreadyRefundService();
        // new BigDecimal(double) keeps each double's exact binary value, and doubleValue turns the
        // sum back into a double; for example 10.5 and 2.25 give 12.75, which becomes "12.75"
        // before truncation.
        BigDecimal b1 = new BigDecimal(alreadyRefundManagement);
        BigDecimal b2 = new BigDecimal(alreadyRefundService);
        String expense = "" + b1.add(b2).doubleValue();
        mTvManagementExpense.setText(JsonUtils.truncateDecimal(expense));
    }

}
