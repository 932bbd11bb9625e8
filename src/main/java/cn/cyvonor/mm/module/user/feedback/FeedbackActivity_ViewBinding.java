/*
 * Binds FeedbackActivity's views and click handlers to a view tree, and undoes this in unbind. The
 * constructor finds each required view by id, fills the title, edit and button fields, and
 * attaches debouncing click listeners to the submit button and the back icon. Both listeners call
 * onViewClicked. unbind clears those fields and detaches both listeners.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewTitleLeft;

  private View viewFeedbackOpinion;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mFeedbackOpinionEdit = Utils.findRequiredViewAsType(source, R.id.feedback_opinion_edit, "field 'mFeedbackOpinionEdit'", EditText.class);
    // The button is found once as a plain View so that it can fill the field and also be kept in
    // viewFeedbackOpinion, where unbind later removes its listener.
    view = Utils.findRequiredView(source, R.id.bt_feedback_opinion, "field 'mBtFeedbackOpinion' and method 'onViewClicked'");
    target.mBtFeedbackOpinion = Utils.castView(view, R.id.bt_feedback_opinion, "field 'mBtFeedbackOpinion'", Button.class);
    viewFeedbackOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mFeedbackOpinionEdit = null;
    target.mBtFeedbackOpinion = null;

    viewFeedbackOpinion.setOnClickListener(null);
    viewFeedbackOpinion = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
