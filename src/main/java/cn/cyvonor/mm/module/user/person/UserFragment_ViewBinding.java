/*
 * Wires UserFragment's layout views. It finds the avatar and phone views and assigns them to the
 * fragment's fields, then attaches a click listener to the avatar and to seven menu rows, and each
 * listener forwards the click to onViewClicked. Each clicked view is also kept in a field so that
 * unbind can remove its listener. unbind clears the fragment's fields and these references, and it
 * may run only once.
 */
package cn.cyvonor.mm.module.user.person;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Held only so unbind can detach this view's listener, and the same holds for the seven view
   * fields below.
   */
  private View view2131231027;

  private View view2131231202;

  private View view2131231203;

  private View view2131231200;

  private View view2131231209;

  private View view2131231189;

  private View view2131231169;

  private View view2131231201;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_user_image_icon, "field 'mIvUserImageIcon' and method 'onViewClicked'");
    target.mIvUserImageIcon = Utils.castView(view, R.id.iv_user_image_icon, "field 'mIvUserImageIcon'", SimpleDraweeView.class);
    view2131231027 = view;
    // A debouncing listener collapses taps that arrive together on these views into one click, and
    // onViewClicked then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone view is only bound and has no listener, so no view field is kept for it.
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_bills, "method 'onViewClicked'");
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_cards, "method 'onViewClicked'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onViewClicked'");
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bank, "method 'onViewClicked'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code that runs after onDestroyView must
    // not touch them.
    target.mIvUserImageIcon = null;
    target.mTvUserPhone = null;

    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
