/*
 * ButterKnife binding for BankAddActivity. The constructor looks up each bound view in the
 * activity's layout, casts it to the field's type and stores it, and attaches debounced click
 * listeners to the back and submit buttons that both call onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may run only once. The activity reads these fields in
 * initScreen, so binding must happen before that.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  private View ivTitleLeftView;

  private View btSubmitView;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    // Kept so that unbind can remove the listener later.
    ivTitleLeftView = view;
    // ButterKnife's debouncing listener ignores a click posted before the previous one is handled,
    // which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvTip01 = Utils.findRequiredViewAsType(source, R.id.tv_tip_01, "field 'mTvTip01'", TextView.class);
    target.mTvTip02 = Utils.findRequiredViewAsType(source, R.id.tv_tip_02, "field 'mTvTip02'", TextView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mEtBankPhone'", EditText.class);
    target.mLlBankPhone = Utils.findRequiredViewAsType(source, R.id.ll_bank_phone, "field 'mLlBankPhone'", LinearLayout.class);
    // The submit button gets a listener but no field, so only this local reference to it is kept.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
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
    BankAddActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mTvTip01 = null;
    target.mTvTip02 = null;
    target.mEtRealName = null;
    target.mEtIdCard = null;
    target.mEtBankCard = null;
    target.mEtBankPhone = null;
    target.mLlBankPhone = null;

    // Removing the listeners drops their references to the activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
