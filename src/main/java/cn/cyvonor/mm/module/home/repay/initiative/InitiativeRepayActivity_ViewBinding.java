/*
 * Connects the repay activity's annotated view fields to views found by id under a root view, and
 * routes the back arrow's clicks to `onViewClicked`. `unbind` undoes all of it. Each lookup throws
 * if its view is missing or has the wrong type, and the description string names the field or
 * method in that error. `unbind` may run only once; a second call throws `IllegalStateException`.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class InitiativeRepayActivity_ViewBinding implements Unbinder {
  private InitiativeRepayActivity target;

  private View viewTitleLeft;

  @UiThread
  public InitiativeRepayActivity_ViewBinding(InitiativeRepayActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitiativeRepayActivity_ViewBinding(final InitiativeRepayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvTip01 = Utils.findRequiredViewAsType(source, R.id.tv_tip_01, "field 'mTvTip01'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    // The arrow view is kept in a field so `unbind` can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener filters rapid repeat clicks before calling `onViewClicked` with the
    // tapped view.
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
    InitiativeRepayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second `unbind` fails fast instead of nulling fields
    // twice.
    this.target = null;

    target.mTvTitleName = null;
    target.mTvTip01 = null;
    target.mTvAmount = null;
    target.mRecyclerView = null;
    target.mBtSubmit = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
