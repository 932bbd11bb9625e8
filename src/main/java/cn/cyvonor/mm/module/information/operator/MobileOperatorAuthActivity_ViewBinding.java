/*
 * Binds MobileOperatorAuthActivity's annotated fields to views in its layout and routes clicks on
 * the save and title-back views to onViewClicked. Every lookup is required, so a missing id or a
 * wrong view type throws during binding. unbind clears the fields and listeners and can run only
 * once; a second call throws IllegalStateException.
 */
package cn.cyvonor.mm.module.information.operator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class MobileOperatorAuthActivity_ViewBinding implements Unbinder {
  private MobileOperatorAuthActivity target;

  private View viewSaveNext;

  private View viewTitleLeft;

  @UiThread
  public MobileOperatorAuthActivity_ViewBinding(MobileOperatorAuthActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileOperatorAuthActivity_ViewBinding(final MobileOperatorAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvAuthPhone = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone, "field 'mTvAuthPhone'", TextView.class);
    target.mTvAuthOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_auth_operator_name, "field 'mTvAuthOperatorName'", TextView.class);
    target.mEtOperatorServicePassword = Utils.findRequiredViewAsType(source, R.id.et_operator_service_password, "field 'mEtOperatorServicePassword'", EditText.class);
    // This view is both stored in mBtSaveNext and given a click listener, so its lookup message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_save_next, "field 'mBtSaveNext' and method 'onViewClicked'");
    target.mBtSaveNext = Utils.castView(view, R.id.bt_save_next, "field 'mBtSaveNext'", Button.class);
    viewSaveNext = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // The title-back view has no field; it is kept only so unbind can remove its listener.
    viewTitleLeft = view;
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
    MobileOperatorAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any later unbind fails the null check above.
    this.target = null;

    target.mTvTitleName = null;
    target.mTvAuthPhone = null;
    target.mTvAuthOperatorName = null;
    target.mEtOperatorServicePassword = null;
    target.mBtSaveNext = null;

    viewSaveNext.setOnClickListener(null);
    viewSaveNext = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
