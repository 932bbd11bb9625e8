/*
 * Binds SesameAuthActivity's views for ButterKnife. It looks up each required id under a root
 * view, writes the matches into the activity's fields, and attaches debounced click listeners on
 * bt_skip, iv_title_left and bt_confirm, which all call onViewClicked. The three clicked views are
 * kept so unbind can detach their listeners; the title and text views are only assigned.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class SesameAuthActivity_ViewBinding implements Unbinder {
  private SesameAuthActivity target;

  private View btSkipView;

  private View ivTitleLeftView;

  private View btConfirmView;

  @UiThread
  public SesameAuthActivity_ViewBinding(SesameAuthActivity target) {
    // Searches from the window's decor view, so the layout with these ids must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SesameAuthActivity_ViewBinding(final SesameAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", AppCompatImageButton.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", TextView.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", TextView.class);
    // bt_skip is looked up once and serves both as the mBtSkip field and as a click target.
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'mBtSkip' and method 'onViewClicked'");
    target.mBtSkip = Utils.castView(view, R.id.bt_skip, "field 'mBtSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SesameAuthActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mEtRealName = null;
    target.mEtIdNo = null;
    target.mBtSkip = null;

    // Removing the listeners stops these views from holding the activity through onViewClicked.
    btSkipView.setOnClickListener(null);
    btSkipView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
