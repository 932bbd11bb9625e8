/*
 * Binds the seven fields of a RejectListAdapter row holder to views looked up by id in the row
 * layout, and unbind() nulls them again. Each lookup throws if the id is missing or the view has
 * another type. No click listeners are attached here; the holder sets up its own row click
 * handling.
 */
package cn.cyvonor.mm.module.home.reject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RejectListAdapter$RejectViewHolder_ViewBinding implements Unbinder {
  private RejectListAdapter.RejectViewHolder target;

  @UiThread
  public RejectListAdapter$RejectViewHolder_ViewBinding(RejectListAdapter.RejectViewHolder target,
      View source) {
    this.target = target;

    // mHomeImage must be a Fresco SimpleDraweeView, the type the holder later feeds a Uri to.
    target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'mHomeImage'", SimpleDraweeView.class);
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mHomeCount = Utils.findRequiredViewAsType(source, R.id.home_count, "field 'mHomeCount'", TextView.class);
    target.mHomeYueLiLv = Utils.findRequiredViewAsType(source, R.id.home_yue_li_lv, "field 'mHomeYueLiLv'", TextView.class);
    target.mHomeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'mHomeMessage'", TextView.class);
    target.mHomeMoney = Utils.findRequiredViewAsType(source, R.id.home_money, "field 'mHomeMoney'", TextView.class);
    target.mLlRejectItem = Utils.findRequiredViewAsType(source, R.id.ll_reject_item, "field 'mLlRejectItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectListAdapter.RejectViewHolder target = this.target;
    // unbind() may run only once; the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeImage = null;
    target.mHomeTitle = null;
    target.mHomeCount = null;
    target.mHomeYueLiLv = null;
    target.mHomeMessage = null;
    target.mHomeMoney = null;
    target.mLlRejectItem = null;
  }
}
