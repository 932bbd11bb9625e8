/*
 * Connects ComeBackFragment to its layout. The constructor finds each annotated view, casts it
 * into the fragment's fields, and gives the three buttons listeners that all forward to
 * onViewClicked, which switches on the view id. unbind undoes this by clearing the fields and
 * listeners, and it can succeed only once per binding.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

public class ComeBackFragment_ViewBinding implements Unbinder {
  private ComeBackFragment target;

  /**
   * The three button views are kept so unbind can remove their listeners.
   */
  private View viewBtContinue;

  private View viewBtCancel;

  private View viewComeBackDetail;

  @UiThread
  public ComeBackFragment_ViewBinding(final ComeBackFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_continue, "method 'onViewClicked'");
    viewBtContinue = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.come_back_detail, "method 'onViewClicked'");
    viewComeBackDetail = view;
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
    ComeBackFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mTipView = null;
    target.mRlTitle = null;

    // Removing the listeners drops their references to the fragment held by the views.
    viewBtContinue.setOnClickListener(null);
    viewBtContinue = null;
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewComeBackDetail.setOnClickListener(null);
    viewComeBackDetail = null;
  }
}
