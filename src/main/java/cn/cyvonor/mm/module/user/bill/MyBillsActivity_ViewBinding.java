/*
 * Connects MyBillsActivity's annotated fields and its title-left click to views found under a
 * source view, and unbind() clears them again. The one-argument constructor uses the window's
 * decor view as the source, so the views must already be in the activity's content when it runs.
 * The click view is kept in a field only so that unbind() can remove its listener.
 */
package cn.cyvonor.mm.module.user.bill;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class MyBillsActivity_ViewBinding implements Unbinder {
  private MyBillsActivity target;

  private View clickView;

  @UiThread
  public MyBillsActivity_ViewBinding(MyBillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillsActivity_ViewBinding(final MyBillsActivity target, View source) {
    this.target = target;

    View clickView;
    // One lookup serves both the mIvTitleLeft field and the click handler; each required lookup
    // throws if the id is missing, and the quoted text names the field or method that needed it.
    clickView = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(clickView, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    this.clickView = clickView;
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables, so a quick double
    // tap calls onViewClicked, and therefore finish, only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", AppCompatImageButton.class);
    target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    MyBillsActivity target = this.target;
    // A second unbind() throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mIvNewMessageStatus = null;
    target.mLlEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // Removes the listener so the view no longer holds a reference to the activity through the
    // click handler.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
