/*
 * Connects HomeFragment's four buttons to onViewClicked and later disconnects them. The
 * constructor looks up each required view by id, keeps a reference to it, and sets a
 * DebouncingOnClickListener that forwards the tapped view to the target. unbind clears the target
 * first, then each listener and reference, so a second call throws IllegalStateException.
 */
package cn.cyvonor.mm.module.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btComeback;

  private View btReloan;

  private View lockView;

  private View loanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the inflated layout. The description string
    // names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.bt_comeback, "method 'onViewClicked'");
    btComeback = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not trigger two
    // fragment swaps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reloan, "method 'onViewClicked'");
    btReloan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock, "method 'onViewClicked'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan, "method 'onViewClicked'");
    loanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    // A null target marks bindings that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btComeback.setOnClickListener(null);
    btComeback = null;
    btReloan.setOnClickListener(null);
    btReloan = null;
    lockView.setOnClickListener(null);
    lockView = null;
    loanView.setOnClickListener(null);
    loanView = null;
  }
}
