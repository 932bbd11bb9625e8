/*
 * ButterKnife binding for a question row: the constructor finds six views in the row view and
 * stores them in the holder's fields. unbind nulls those fields and refuses to run twice.
 */
package cn.cyvonor.mm.module.user.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class QuestionAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
    private QuestionAdapter.QuestionViewHolder target;

    @UiThread
    public QuestionAdapter$QuestionViewHolder_ViewBinding(QuestionAdapter.QuestionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has a different type,
        // naming the field in the message.
        target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'mTvQuestionTitle'", TextView.class);
        target.mIvQuestionOpen = Utils.findRequiredViewAsType(source, R.id.iv_question_open, "field 'mIvQuestionOpen'", ImageView.class);
        target.mQuestionTitleRe = Utils.findRequiredViewAsType(source, R.id.question_title_re, "field 'mQuestionTitleRe'", RelativeLayout.class);
        target.mIvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.iv_question_answer, "field 'mIvQuestionAnswer'", ImageView.class);
        target.mTvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'mTvQuestionAnswer'", TextView.class);
        target.mRlQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_question_answer, "field 'mRlQuestionAnswer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionAdapter.QuestionViewHolder target = this.target;
        // target is cleared before the fields are released, so a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuestionTitle = null;
        target.mIvQuestionOpen = null;
        target.mQuestionTitleRe = null;
        target.mIvQuestionAnswer = null;
        target.mTvQuestionAnswer = null;
        target.mRlQuestionAnswer = null;
    }
}
