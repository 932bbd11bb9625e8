/*
 * Shows the loan extension screen. It reads a repayment date from the launching intent, injects
 * its presenter and asks it to load the extension options, then fills two radio buttons from the
 * first two options. Selecting an option stores it in selectedDelay and delayConfigId and
 * recomputes the shown amounts and the new repayment date. The submit button opens a confirmation
 * dialog whose confirm action calls presenter.postpone. goToPostponeH5 and showError are the view
 * callbacks that open the web page or an alert.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.home.postpone.bean.DelayBean;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.ScreenUtil;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PostponeActivity extends BaseActivity implements PostponeContract.View2 {

    /**
     * Intent extra key shared by start and initView for the repayment date in milliseconds.
     */
    private static final String EXTRA_REFUND_DATE = "refundDate";

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.rb_postpone_seven)
    RadioButton mRbPostponeSeven;
    @BindView(R.id.rb_postpone_fourteen)
    RadioButton mRbPostponeFourteen;
    @BindView(R.id.rg_postpone_container)
    RadioGroup mRgPostponeContainer;
    @BindView(R.id.iv_tip)
    ImageView mImageView;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_repayment_money)
    TextView mTvRepaymentMoney;
    @BindView(R.id.tv_interest_money)
    TextView mTvInterestMoney;
    @BindView(R.id.tv_poundage_money)
    TextView mTvPoundageMoney;

    @Inject
    PostponePresenter presenter;

    /**
     * Created on the first showError call and reused for later errors.
     */
    private DialogHelper tipDialog;
    private PopupWindow tipPopup;
    /**
     * Base repayment time in milliseconds; it stays 0 when the intent has no such extra.
     */
    private long refundDate;
    /**
     * Holds the latest confirmation dialog so its buttons and onDestroy can dismiss it.
     */
    private Dialog dialog;
    /**
     * Options from the presenter. Only indexes 0 and 1 are used, and only when the list has at
     * least two entries.
     */
    private List<DelayBean> delayList;
    /**
     * Stays null until showDelayList receives at least two options; while it is null the submit
     * button does nothing.
     */
    private DelayBean selectedDelay;
    /**
     * Id of the selected option. It is read when confirm is pressed and when the web page query is
     * built.
     */
    private int delayConfigId;


    /**
     * The date is read back in initView with getLongExtra under EXTRA_REFUND_DATE.
     */
    public static void start(Context context, Long refundDate) {
        Intent intent = new Intent(context, PostponeActivity.class);
        intent.putExtra(EXTRA_REFUND_DATE, refundDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_postpone;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come first because setting the title and every later callback use the bound
        // fields.
        ButterKnife.bind(this);

        mTvTitleName.setText("展期申请");

        // Injection must come before loadData, since presenter is null until inject sets it.
        DaggerPostponeComponent.builder()
                .appComponent(getAppComponent())
                .module(new PostponeModule(this))
                .build()
                .inject(this);

        Intent intent = getIntent();
        if (null != intent) {
            refundDate = intent.getLongExtra(EXTRA_REFUND_DATE, 0);
        }

        if (null != presenter) {
            presenter.loadData();
        }

    }

    @Override
    public void showMessage(String message, boolean show) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDelayList(List<DelayBean> data) {
        delayList = data;
        // With fewer than two entries, the buttons keep their layout text and no option is
        // selected.
        if (null == delayList || delayList.size() <= 1) {
            return;
        }
        // Index 0 feeds the first button and index 1 the second, whatever their delay values are.
        int delay7 = delayList.get(0).getDelayNum();
        mRbPostponeSeven.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d天", delay7));
        // Fills the amounts and date for the first option to match the button checked below; later
        // clicks on either button call selectDelay again.
        selectDelay(0);

        int delay15 = delayList.get(1).getDelayNum();
        mRbPostponeFourteen.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d天", delay15));

        // setChecked only updates the button's checked state; the amounts were already filled by
        // selectDelay above.
        mRbPostponeSeven.setChecked(true);

    }

    @Override
    public void goToPostponeH5(String delayId, String loanRecordId, int userId, int delayNum, int dayNum, double totalMoney) {
        if (!TextUtils.isEmpty(delayId)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("?delayId=").append(delayId)
                    .append("&loanRecordId=").append(loanRecordId)
                    .append("&userId=").append(userId)
                    .append("&delayConfigId=").append(delayConfigId)
                    .append("&dayNum=").append(dayNum)
                    .append("&totalMoney=").append(totalMoney);
            String params = buffer.toString();


            CommonWebActivity.start(this, "展期申请", ApiUrls.getDelayIndexUrl() + params, 0);

            // Finishing here removes this screen from the back stack, so going back from the web
            // page skips it.
            finish();
        }

    }

    @Override
    public void showError(String msg) {
        if (null == tipDialog) {
            tipDialog = new DialogHelper<>(this);
        }
        // The confirm button only dismisses the dialog; the dialog object stays in the field for
        // the next error.
        tipDialog.showConfirmDialog("温馨提示", msg, "朕知道了", false, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismissDialog();
            }
        });

    }


    @Override
    public <T> LifecycleTransformer<T> bindUntilActivityEvent(ActivityEvent event) {
        // Delegates to the inherited bindUntilEvent so callers can end subscriptions at the given
        // activity event.
        return bindUntilEvent(event);
    }

    @Override
    public Context getViewContext() {
        return this;
    }


    @OnClick({R.id.iv_title_left, R.id.rb_postpone_seven, R.id.rb_postpone_fourteen, R.id.iv_tip, R.id.bt_postpone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rb_postpone_seven:
                selectDelay(0);
                break;
            case R.id.rb_postpone_fourteen:
                selectDelay(1);
                break;
            case R.id.iv_tip:
                showTipPopup();
                break;
            case R.id.bt_postpone:
                // selectedDelay is null until the options load, so a submit before then is
                // ignored.
                if (null != selectedDelay) {
                    int delayNum = selectedDelay.getDelayNum();
                    double totalMoney = selectedDelay.getTotalMoney();
                    showDelayDialog(delayNum, totalMoney);
                }
                break;

        }
    }

    private void showTipPopup() {
        // A new popup is built on each tap unless one is already showing, so a second tap while it
        // is open does nothing.
        if (tipPopup == null || !tipPopup.isShowing()) {
            tipPopup = new PopupWindow(this, null);
            // The popup is 125 by 100 dp, converted to pixels; the show offsets below reuse these
            // pixel values.
            int contentWidth = ScreenUtil.dpToPx(getApplicationContext(), 125.0F);
            int contentHeight = ScreenUtil.dpToPx(getApplicationContext(), 100.0F);
            tipPopup.setWidth(contentWidth);
            tipPopup.setHeight(contentHeight);
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffe7c7")));
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_postpone_tip, null);
            TextView tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
            // Tapping the tip text closes the popup, and setOutsideTouchable below also lets
            // outside taps close it.
            tvTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tipPopup != null && tipPopup.isShowing()) {
                        tipPopup.dismiss();
                    }
                }
            });
            tipPopup.setContentView(contentView);
            tipPopup.setOutsideTouchable(true);
            // shown to the left of the tip icon, vertically centred on it
            tipPopup.showAsDropDown(mImageView, -contentWidth, -contentHeight / 2);
        }
    }

    /**
     * Creates a new dialog on every call and replaces any earlier one in the dialog field.
     * delayNum and totalMoney are captured for the confirm action, but delayConfigId is read from
     * the field at the moment confirm is pressed.
     */
    public void showDelayDialog(final int delayNum, final double totalMoney) {
        dialog = new Dialog(this, R.style.dialog_float_base);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_postpone_dialog, null);
        TextView tvDelayTime = (TextView) contentView.findViewById(R.id.tv_delay_time);
        TextView tvDelayMoney = (TextView) contentView.findViewById(R.id.tv_delay_money);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before postpone is called, so it is already gone
                // whatever postpone does next.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (null != presenter) {
                    presenter.postpone(delayConfigId, delayNum, totalMoney);
                }
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Html.fromHtml turns the font tags into a coloured span around the value only. totalMoney
        // is concatenated as a double, so 20 shows as "20.0".
        String strDayNum = "展期天数: <font color='#fa753b'>" + delayNum + "</font> 天";
        String strMoney = "扣款总额: <font color='#fa753b'>" + totalMoney + "</font> 元";
        tvDelayTime.setText(Html.fromHtml(strDayNum));
        tvDelayMoney.setText(Html.fromHtml(strMoney));

        dialog.setContentView(contentView);
        // Touching outside the dialog cancels it without calling the presenter.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Copies the option at the given index into selectedDelay and delayConfigId, then refreshes
     * the two fee views, the date view and the amount view. It does nothing unless the list has at
     * least two entries. Any exception is logged, and fields set before the throw keep their new
     * values.
     */
    private void selectDelay(int index) {
        try {
            if (null != delayList && delayList.size() > 1) {
                selectedDelay = delayList.get(index);
                int delayNum = selectedDelay.getDelayNum();
                delayConfigId = selectedDelay.getId();
                double refundAmount = selectedDelay.getRefundAmount();
                double interestMoney = selectedDelay.getInterestMoney();
                double poundageMoney = selectedDelay.getPoundageMoney();
                double serviceMoney = selectedDelay.getServiceMoney();
                // The interest view shows interest plus poundage; for example, 12.5 and 3.0 give
                // "15.50元". The poundage view shows serviceMoney.
                mTvInterestMoney.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", (interestMoney + poundageMoney)));
                mTvPoundageMoney.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", serviceMoney));
                // The 24L makes the product a long. With int arithmetic, more than 24 days would
                // overflow. For example, delayNum 7 adds 604800000 ms to refundDate.
                long currentTime = refundDate + delayNum * 24L * 3600 * 1000;
                mTvRepaymentDate.setText(DateUtil.formatMillis(currentTime, DateUtil.FORMAT_DATE));
                mTvRepaymentMoney.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", refundAmount));


            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog and popup are dismissed if still showing, so neither window outlives the
        // activity.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != tipPopup && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }
}
