/*
 * Looks up the title TextView and the WebView in the activity's window and stores them in the
 * activity's fields. It also makes the back arrow call onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package cn.cyvonor.mm.module.common.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

/**
 * Binds the title bar and the WebView; subclasses without a binding of their own use this one.
 */
public class CommonWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private CommonWebActivity target;

  /**
   * Kept so unbind can still reach the arrow and remove its listener.
   */
  private View viewTitleLeft;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // Debounced: a second click posted before the first one is handled is dropped, so a double tap
    // finishes the activity once.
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
    CommonWebActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    // After this, the activity's null checks on mWebView in onBackPressedSupport and onDestroy see
    // null and skip the WebView.
    target.mWebView = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
