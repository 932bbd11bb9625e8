/*
 * Looks up each view field of PostponeActivity by id and wires five clickable views to its
 * onViewClicked; unbind undoes all of it. The constructor keeps the activity and the five
 * clickable views in fields so unbind can clear their listeners and null the activity's
 * references. Every lookup is required, so a layout missing any of these ids fails during binding
 * rather than later.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class PostponeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which also uses it to detect a second call.
   */
  private PostponeActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewSeven;

  private View viewFourteen;

  private View viewTip;

  private View viewTitleLeft;

  private View viewPostpone;

  @UiThread
  public PostponeActivity_ViewBinding(PostponeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostponeActivity_ViewBinding(final PostponeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    // The radio buttons, tip icon, title-left view and submit view all route to the same
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rb_postpone_seven, "field 'mRbPostponeSeven' and method 'onViewClicked'");
    target.mRbPostponeSeven = Utils.castView(view, R.id.rb_postpone_seven, "field 'mRbPostponeSeven'", RadioButton.class);
    viewSeven = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_postpone_fourteen, "field 'mRbPostponeFourteen' and method 'onViewClicked'");
    target.mRbPostponeFourteen = Utils.castView(view, R.id.rb_postpone_fourteen, "field 'mRbPostponeFourteen'", RadioButton.class);
    viewFourteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group is bound as a field but gets no click handler of its own.
    target.mRgPostponeContainer = Utils.findRequiredViewAsType(source, R.id.rg_postpone_container, "field 'mRgPostponeContainer'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.iv_tip, "field 'mImageView'", ImageView.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'mTvRepaymentMoney'", TextView.class);
    target.mTvInterestMoney = Utils.findRequiredViewAsType(source, R.id.tv_interest_money, "field 'mTvInterestMoney'", TextView.class);
    target.mTvPoundageMoney = Utils.findRequiredViewAsType(source, R.id.tv_poundage_money, "field 'mTvPoundageMoney'", TextView.class);
    // The title-left and submit views are found only for their click handlers; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_postpone, "method 'onViewClicked'");
    viewPostpone = view;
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
    PostponeActivity target = this.target;
    // A second unbind throws an IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mRbPostponeSeven = null;
    target.mRbPostponeFourteen = null;
    target.mRgPostponeContainer = null;
    target.mImageView = null;
    target.mTvRepaymentDate = null;
    target.mTvRepaymentMoney = null;
    target.mTvInterestMoney = null;
    target.mTvPoundageMoney = null;

    // Listeners are removed before the view references are dropped, so a click after unbind no
    // longer reaches the activity.
    viewSeven.setOnClickListener(null);
    viewSeven = null;
    viewFourteen.setOnClickListener(null);
    viewFourteen = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPostpone.setOnClickListener(null);
    viewPostpone = null;
  }
}
