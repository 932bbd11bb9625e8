/*
 * Connects SystemMessageDetailActivity to its layout. The constructor finds four text views and
 * sets a click listener on the back icon that calls onViewClicked. unbind releases both the fields
 * and that listener.
 */
package cn.cyvonor.mm.module.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  private View viewTitleLeft;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvSystemDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_system_detail_status, "field 'mTvSystemDetailStatus'", TextView.class);
    target.mTvSystemDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_system_detail_date, "field 'mTvSystemDetailDate'", TextView.class);
    target.mTvSystemDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_system_detail_content, "field 'mTvSystemDetailContent'", TextView.class);
    // The back icon is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener ignores a repeat tap that comes before the next main-thread cycle,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mTvSystemDetailStatus = null;
    target.mTvSystemDetailDate = null;
    target.mTvSystemDetailContent = null;

    // Removing the listener stops a later tap from calling into the unbound activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
