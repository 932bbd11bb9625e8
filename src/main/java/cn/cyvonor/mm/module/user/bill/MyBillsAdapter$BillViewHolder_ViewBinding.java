/*
 * Connects a BillViewHolder's five widget fields to views found by id under the item's root view,
 * and clears them again on unbind. Each lookup requires the view to exist with the expected type.
 * A layout that lacks one of the ids therefore fails while the holder is being bound.
 */
package cn.cyvonor.mm.module.user.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class MyBillsAdapter$BillViewHolder_ViewBinding implements Unbinder {
  private MyBillsAdapter.BillViewHolder target;

  @UiThread
  public MyBillsAdapter$BillViewHolder_ViewBinding(MyBillsAdapter.BillViewHolder target,
      View source) {
    this.target = target;

    target.mTvBillsDate = Utils.findRequiredViewAsType(source, R.id.tv_bills_date, "field 'mTvBillsDate'", TextView.class);
    target.mTvBillsMoney = Utils.findRequiredViewAsType(source, R.id.tv_bills_money, "field 'mTvBillsMoney'", TextView.class);
    target.mTvBillsStatus = Utils.findRequiredViewAsType(source, R.id.tv_bills_status, "field 'mTvBillsStatus'", TextView.class);
    target.mIvBillsBackImage = Utils.findRequiredViewAsType(source, R.id.iv_bills_back_image, "field 'mIvBillsBackImage'", ImageView.class);
    target.mLlBillItem = Utils.findRequiredViewAsType(source, R.id.ll_bill_item, "field 'mLlBillItem'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyBillsAdapter.BillViewHolder target = this.target;
    // A second unbind throws because the first set target to null. The local copy lets the fields
    // be cleared after that reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBillsDate = null;
    target.mTvBillsMoney = null;
    target.mTvBillsStatus = null;
    target.mIvBillsBackImage = null;
    target.mLlBillItem = null;
  }
}
