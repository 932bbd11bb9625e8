/*
 * Screen where the user types feedback and submits it. initView binds the views, then injects the
 * presenter with this activity as its view. It keeps the submit button enabled only while the text
 * is non-empty, and reports the visit. A submit click runs submitFeedback, which checks for
 * trimmed text and a network connection before passing the text to the presenter. The presenter
 * answers through showMessage, whose confirm dialog closes the screen.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.functions.Action1;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    @Inject
    FeedbackPresenter presenter;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.feedback_opinion_edit)
    EditText mFeedbackOpinionEdit;
    @BindView(R.id.bt_feedback_opinion)
    Button mBtFeedbackOpinion;
    private DialogHelper dialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Must run first, because setText and the text-change subscription below use the bound
        // fields.
        ButterKnife.bind(this);
        mTvTitleName.setText("意见反馈");
        // Injection has to finish before any click reaches submitFeedback, which calls presenter.
        // This activity is passed in as the view.
        DaggerFeedbackComponent.builder()
                .appComponent(getAppComponent())
                .feedbackModule(new FeedbackModule(this))
                .build()
                .inject(this);
        // showMessage uses this helper, so it has to be set before the presenter can reply.
        dialogHelper = new DialogHelper<>(this);
        // The submit button is only enabled while the input is not empty
        RxTextView.textChangeEvents(mFeedbackOpinionEdit).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                updateSubmitState((TextViewTextChangeEvent) o);
            }

            // The raw text is checked, so whitespace-only input enables the button. For example, "
            // " enables it, but submitFeedback trims it to nothing and shows a toast instead of
            // submitting.
            public void updateSubmitState(TextViewTextChangeEvent o) {
                if (TextUtils.isEmpty(o.text())) {
                    mBtFeedbackOpinion.setEnabled(false);
                } else {
                    mBtFeedbackOpinion.setEnabled(true);
                }
            }
        });
        // Reports the INTO_OPINION behavior key each time initView runs.
        ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_OPINION.getKey(),1,"","");
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message is ignored. Otherwise, confirming the dialog dismisses it and
        // finishes the activity, for both the success and the failure text sent by the presenter.
        if (!TextUtils.isEmpty(msg)) {
            dialogHelper.showConfirmDialog("提示", msg, "朕知道了", false, new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialogHelper.dismissDialog();
                    finish();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent activityEvent) {
        return bindUntilActivityEvent(activityEvent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void submitFeedback() {
        // Trimming makes whitespace-only input count as empty. The network is checked only for
        // non-empty text, and the presenter is called only when both checks pass.
        String feedback = mFeedbackOpinionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showToast(getApplicationContext(), "请输入需要反馈的问题");
        } else {
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                ToastUtils.showToast(getApplicationContext(), "请连接网络");
            } else {
                presenter.submitFeedback(feedback);
            }
        }
    }

    @Override
    public void showMessage(String msg, boolean isNetworkError) {

    }

    @OnClick({R.id.bt_feedback_opinion, R.id.iv_title_left})
    public void onViewClicked(View view) {
        // The back icon and the submit button both route here; back simply finishes the activity.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_feedback_opinion:
                submitFeedback();
                break;
        }
    }
}
