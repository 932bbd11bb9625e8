/*
 * Looks up the seven views of one system-message list row and stores them in the holder's fields.
 * unbind clears those fields again and detaches the holder, so the binding can be used only once.
 */
package cn.cyvonor.mm.module.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class SystemMessageAdapter$SystemMsgViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.SystemMsgViewHolder target;

  @UiThread
  public SystemMessageAdapter$SystemMsgViewHolder_ViewBinding(
      SystemMessageAdapter.SystemMsgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted field name appears in that error.
    target.mIvSystemImage = Utils.findRequiredViewAsType(source, R.id.iv_system_image, "field 'mIvSystemImage'", ImageView.class);
    target.mIvSystemImageStatus = Utils.findRequiredViewAsType(source, R.id.iv_system_image_status, "field 'mIvSystemImageStatus'", ImageView.class);
    target.mTvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'mTvSystemTitle'", TextView.class);
    target.mTvSystemRemark = Utils.findRequiredViewAsType(source, R.id.tv_system_remark, "field 'mTvSystemRemark'", TextView.class);
    target.mTvSystemDate = Utils.findRequiredViewAsType(source, R.id.tv_system_date, "field 'mTvSystemDate'", TextView.class);
    // The row container id yields the swipe menu layout, which the adapter checks and closes when
    // the row or delete button is tapped.
    target.mTvSystemRe = Utils.findRequiredViewAsType(source, R.id.ll_system_item, "field 'mTvSystemRe'", SwipeHorizontalMenuLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.SystemMsgViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    target.mIvSystemImage = null;
    target.mIvSystemImageStatus = null;
    target.mTvSystemTitle = null;
    target.mTvSystemRemark = null;
    target.mTvSystemDate = null;
    target.mTvSystemRe = null;
    target.mTvDelete = null;
  }
}
