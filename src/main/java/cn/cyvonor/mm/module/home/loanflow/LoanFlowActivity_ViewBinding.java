/*
 * Looks up fl_container in the view tree, stores it in the activity's mFlContainer, and clears
 * that field again on unbind.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class LoanFlowActivity_ViewBinding implements Unbinder {
  private LoanFlowActivity target;

  @UiThread
  public LoanFlowActivity_ViewBinding(LoanFlowActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanFlowActivity_ViewBinding(LoanFlowActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a FrameLayout, and the message names the
    // field.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoanFlowActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
  }
}
