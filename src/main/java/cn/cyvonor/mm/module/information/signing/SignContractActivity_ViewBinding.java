/*
 * Finds the title text, WebView and sign button in the activity's view tree, stores them in its
 * fields, and routes clicks on the sign button and the back icon to onViewClicked. unbind reverses
 * this: it clears the fields and listeners, and calling it a second time throws.
 */
package cn.cyvonor.mm.module.information.signing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class SignContractActivity_ViewBinding implements Unbinder {
  private SignContractActivity target;

  private View viewBtSign;

  private View viewIvTitleLeft;

  @UiThread
  public SignContractActivity_ViewBinding(SignContractActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractActivity_ViewBinding(final SignContractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type, and the quoted text
    // names the field in the error.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The sign button is found as a plain View so the same reference can become the field, get the
    // listener, and be kept in viewBtSign for unbind.
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onViewClicked'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", Button.class);
    viewBtSign = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, which helps keep a double tap from calling sign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewIvTitleLeft = view;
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
    SignContractActivity target = this.target;
    // A null target means unbind already ran, and clearing again would dereference views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mWebView = null;
    target.mBtSign = null;

    viewBtSign.setOnClickListener(null);
    viewBtSign = null;
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
