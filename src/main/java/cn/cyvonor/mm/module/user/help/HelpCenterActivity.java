/*
 * Shows the help-center screen: after binding views and injecting a presenter, it asks the
 * presenter for the service phone and the audit-time text, and the presenter answers through
 * setServicePhone and setAuditTime. Clicks on the online and question icons open QuestionActivity,
 * the back icon finishes the screen, and the phone icon asks for confirmation before opening the
 * dialer. setServicePhone shows or hides the phone row, and the confirm dialog reads whatever
 * servicePhone holds at click time.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.question.QuestionActivity;
import cn.cyvonor.mm.util.DialogHelper;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class HelpCenterActivity extends BaseActivity implements HelpCenterContract.View {

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_help_center_online)
    ImageView mIvHelpCenterOnline;
    @BindView(R.id.iv_help_center_call_phone)
    ImageView mIvHelpCenterCallPhone;
    @BindView(R.id.iv_help_center_question)
    ImageView mIvHelpCenterQuestion;
    @Inject
    HelpCenterPresenter presenter;
    @BindView(R.id.rl_help_call_phone)
    RelativeLayout mRlHelpCallPhone;
    @BindView(R.id.tv_help_call_phone_hint)
    TextView mTvHelpCallPhoneHint;
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;

    /**
     * Last value passed to setServicePhone; stays null until the presenter's phone request
     * succeeds with a body.
     */
    private String servicePhone;


    private DialogHelper dialog;



    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    // android.view.View is written out because HelpCenterContract.View shadows the simple name here
    @Override
    public void initView(android.view.View view, Bundle savedInstanceState) {
        // Binding runs first so the view fields are set before any presenter callback writes to
        // them.
        ButterKnife.bind(this);
        mTvTitleName.setText("帮助中心");

        // Must come before loadData, since presenter stays null until inject fills it.
        DaggerHelpCenterComponent.builder()
                .appComponent(getAppComponent())
                .module(new HelpCenterModule(this))
                .build()
                .inject(this);

        dialog = new DialogHelper<>(this);
        loadData();

    }

    private void loadData() {

        presenter.loadServicePhone();
        presenter.loadAuditTime();
    }


    /**
     * The online and question icons both open QuestionActivity; ids outside this list never reach
     * the switch.
     */
    @OnClick({R.id.iv_help_center_online, R.id.iv_help_center_question, R.id.iv_title_left, R.id.iv_help_center_call_phone})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_help_center_online:
                //在线客服
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.iv_help_center_call_phone:
                //拨打电话
                callCustomerService();

                break;
            case R.id.iv_help_center_question:
                //常见问题
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 电话拨打客服
     */
    private void callCustomerService() {
        if(dialog==null){
            dialog = new DialogHelper<>(this);
        }
        // The message appends servicePhone as it stands; the confirm listener, not the dialog,
        // decides whether to dial.
        dialog.showConfirmDialog("提示", "是否确定拨打客服电话" + servicePhone, "确定",
                false, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                // An empty or null number only dismisses the dialog. ACTION_DIAL opens the dialer
                // with the tel: number filled in and leaves placing the call to the user.
                if (!TextUtils.isEmpty(servicePhone)) {
                    Uri uri = Uri.parse("tel:" + servicePhone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both callbacks are empty, so calls to them show nothing on screen.
     */
    @Override
    public void showMessage(String message, boolean isSuccessed) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
        // Null and empty both hide the hint and the call row together, so a response without a
        // servicePhone key removes the phone option.
        if (!TextUtils.isEmpty(servicePhone)) {
            mTvHelpCallPhoneHint.setVisibility(android.view.View.VISIBLE);
            mRlHelpCallPhone.setVisibility(android.view.View.VISIBLE);
        } else {
            mTvHelpCallPhoneHint.setVisibility(android.view.View.GONE);
            mRlHelpCallPhone.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Hands off to BaseActivity's bindUntilActivityEvent so the presenter's requests end with
        // that activity event.
        return bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAuditTime( String auditTime) {

        // An empty or null value leaves the text view untouched, so whatever text it already had
        // stays shown.
        if(!TextUtils.isEmpty(auditTime)){
            mTvAuditTime.setText(auditTime);
        }
    }
}
