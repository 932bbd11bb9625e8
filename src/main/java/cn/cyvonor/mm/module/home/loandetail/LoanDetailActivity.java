/*
 * Shows the current loan application's order number, date, payee name, bank card number, amount
 * and term, read from values stored through SpUtils, plus a list of tips fetched by
 * LoanDetailPresenter. initView binds views, injects the presenter, fills in the details and then
 * asks the presenter for tips, which come back through showTips. The continue button opens the
 * screen for the saved application step and closes this one. The cancel button asks for
 * confirmation and, on confirm, clears the saved loan values, posts RefreshHomeEvent and closes.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.module.information.contact.ContactInfoActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.widget.TipView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoanDetailActivity extends BaseActivity implements LoanDetailContract.View2 {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tip_view)
    TipView mTipView;

    //以下是借款详情
    @BindView(R.id.new_loan_order)
    TextView mNewLoanOrder;
    //借款日期
    @BindView(R.id.new_loan_date)
    TextView mNewLoanDate;
    //收款账户姓名
    @BindView(R.id.new_loan_name)
    TextView mNewLoanName;
    @BindView(R.id.new_loan_dealine)
    TextView mNewLoanDealine;
    @BindView(R.id.new_loan_money)
    TextView mNewLoanMoney;
    @BindView(R.id.new_loan_bankno)
    TextView mNewLoanBankno;
    @Inject
    LoanDetailPresenter presenter;
    private DialogHelper dialog;
    /**
     * Taken from the launching intent and only passed on to the information screens; it is null
     * when the intent carries no "accountInfo" extra.
     */
    private AccountInfo accountInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Views must be bound before anything below touches the text fields.
        ButterKnife.bind(this);
        mTvTitleName.setText("借款详情");
        mIvTitleRight.setVisibility(View.GONE);
        // Injection has to happen before loadTipList(), which calls presenter; it would be null
        // otherwise.
        DaggerLoanDetailComponent.builder()
                .appComponent(((NewLoanApplication) getApplication()).getAppComponent())
                .loanDetailModule(new LoanDetailModule(this))
                .build().inject(this);

        // accountInfo is only read here; when there is no intent, the detail fields are left
        // unfilled.
        Intent intent = getIntent();
        if (intent != null) {
            accountInfo = (AccountInfo) intent.getSerializableExtra("accountInfo");
            showLoanDetail();
        }
        loadTipList();

    }

    /**
     * Each value falls back to an empty string when its key was never saved, so a missing value
     * shows as a blank field instead of failing.
     */
    private void showLoanDetail() {
        String loanRecordId = SpUtils.getString(getApplicationContext(),"loanRecordId", "");
        String loanMoney = SpUtils.getString(getApplicationContext(),"loanMoney", "");
        String loanDeadline = SpUtils.getString(getApplicationContext(),"loanDeadline", "");
        String loanDateTime = SpUtils.getString(getApplicationContext(),"loanDateTime", "");
        String realName = SpUtils.getString(getApplicationContext(),"realName", "");
        String bankNumber = SpUtils.getString(getApplicationContext(),"bankNumber", "");
        //订单号
        mNewLoanOrder.setText(loanRecordId);
        //收款人姓名
        mNewLoanName.setText(realName);
        //银行卡号
        mNewLoanBankno.setText(bankNumber);

        // The amount string is first truncated by JsonUtils.truncateDecimal and then styled as a
        // span in the R.color.gre color.
        mNewLoanMoney.setText(JsonUtils.buildSuffixSpan(ContextCompat.getColor(getApplicationContext(),R.color.gre),JsonUtils.truncateDecimal(loanMoney),23,17,2));
        mNewLoanDate.setText(loanDateTime);
        // The term always reads as one installment followed by the saved day count; for example,
        // loanDeadline "14" shows [1]期/[14]天, and an empty value shows [1]期/[]天.
        mNewLoanDealine.setText("["+1+"]"+"期/["+loanDeadline+"]天");

    }

    private void loadTipList() {
        presenter.loadTipList();
    }

    @Override
    public void showTips(JsonArray list) {
        // A null or empty array leaves the tip view as it was. Each element is read with
        // getAsString, which in Gson throws for an element that is not a primitive, so the
        // response must be an array of plain values.
        if(list!=null && list.size()>0){
            List<String> tipList = new ArrayList<>();
            for(JsonElement tip : list){
                tipList.add(tip.getAsString());
            }
            mTipView.setTipList(tipList);
        }

    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(com.trello.rxlifecycle.android.ActivityEvent event) {
        // Delegates to bindUntilEvent, so a subscription composed with this transformer ends when
        // the activity reaches the given event; the presenter passes STOP.
        return bindUntilEvent(event);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The dialog is created once and reused. Confirm clears the cached loan steps, posts
     * RefreshHomeEvent (the home tab reloads the loan state) and closes this screen; cancel only
     * dismisses.
     */
    @Override
    public void showMessage(String msg, boolean isTwoButton) {
        if (dialog == null) {
            dialog = new DialogHelper(LoanDetailActivity.this);
        }

        dialog.showConfirmCancelDialog("---提示---", msg, "确定", "取消", isTwoButton, new DialogHelper.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                clearLoanCache();
                dialog.dismissDialog();
                RxBus.getInstance().post(new RefreshHomeEvent());
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Overwrites each saved loan value with an empty string rather than removing it.
     * showLoanDetail and jumpToNextStep treat empty the same as absent, so the next application
     * starts at the personal info step. realName is not among the cleared keys.
     */
    private void clearLoanCache() {
        //清除借款步骤保留的缓存
        SpUtils.putString(getApplicationContext(), "step", "");
        SpUtils.putString(getApplicationContext(), "bankNumber", "");
        SpUtils.putString(getApplicationContext(), "loanDateTime", "");
        SpUtils.putString(getApplicationContext(), "loanDeadline", "");
        SpUtils.putString(getApplicationContext(), "loanMoney", "");
        SpUtils.putString(getApplicationContext(), "loanRecordId", "");


    }

    /**
     * All three clicks arrive here through the debounced listeners set up in
     * LoanDetailActivity_ViewBinding.
     */
    @OnClick({R.id.iv_title_left, R.id.new_loan_con, R.id.new_loan_no_con})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.new_loan_con:
                //跳转下一步
                jumpToNextStep();
                finish();
                break;
            case R.id.new_loan_no_con:
                // Uses a two-button dialog so the user can back out; only confirm clears the
                // application.
                showMessage("确定要取消这次申请吗？", true);
                break;
        }
    }

    /**
     * Opens the screen for saved step "1" to "4", or PersonalInfoActivity when no step is saved
     * or it is "0". Any other value opens nothing, but onViewClicked still finishes this activity.
     */
    private void jumpToNextStep() {
        // The saved step string selects the target screen, and every target receives the same
        // accountInfo extra.
        String step = SpUtils.getString(getApplicationContext(), "step", "");
        Intent intent;
        if (!TextUtils.isEmpty(step) && !"0".equals(step)) {
            switch (step) {
                case "1":
                    intent = new Intent(LoanDetailActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("accountInfo",accountInfo);
                    startActivity(intent);

                    break;

                case "2":
                    intent = new Intent(LoanDetailActivity.this, CompanyInfoActivity.class);
                    intent.putExtra("accountInfo",accountInfo);
                    startActivity(intent);
                    break;
                case "3":
                    intent = new Intent(LoanDetailActivity.this, ContactInfoActivity.class);
                    intent.putExtra("accountInfo",accountInfo);
                    startActivity(intent);
                    break;
                case "4":
                    intent = new Intent(LoanDetailActivity.this, PhotoAuthorizationActivity.class);
                    intent.putExtra("accountInfo",accountInfo);
                    startActivity(intent);
                    break;
            }
        } else {
            intent = new Intent(LoanDetailActivity.this, PersonalInfoActivity.class);
            intent.putExtra("accountInfo",accountInfo);
            startActivity(intent);
        }

    }
}
