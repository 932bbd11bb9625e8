/*
 * Fills the card row holder's four view fields from its row view and clears them again in
 * `unbind`. Every id must be present under the given view with the declared type, or construction
 * throws naming the missing field. `unbind` may run only once; a second call throws
 * `IllegalStateException`.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class InitiativeRepayAdapter$InitiativeNormalHolder_ViewBinding implements Unbinder {
  private InitiativeRepayAdapter.InitiativeNormalHolder target;

  @UiThread
  public InitiativeRepayAdapter$InitiativeNormalHolder_ViewBinding(
      InitiativeRepayAdapter.InitiativeNormalHolder target, View source) {
    this.target = target;

    // The row container found here is the view the holder later uses for its click listener, so it
    // must exist before any tap is handled.
    target.mRlItemNormal = Utils.findRequiredViewAsType(source, R.id.rl_item_normal, "field 'mRlItemNormal'", RelativeLayout.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mRbBankCheck = Utils.findRequiredViewAsType(source, R.id.rb_bank_check, "field 'mRbBankCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitiativeRepayAdapter.InitiativeNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so the null check above catches a second `unbind`.
    this.target = null;

    target.mRlItemNormal = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mRbBankCheck = null;
  }
}
