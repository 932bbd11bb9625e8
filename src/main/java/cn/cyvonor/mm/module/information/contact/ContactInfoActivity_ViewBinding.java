/*
 * Connects the contact screen's layout to the activity: it looks up each view by id, stores it in
 * the activity's matching field, and attaches click listeners to the title back icon and the save
 * button. Both listeners forward the clicked view to onViewClicked, which switches on the id.
 * unbind reverses this by clearing the fields and detaching both listeners, and it can be called
 * only once.
 */
package cn.cyvonor.mm.module.information.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  private ContactInfoActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131230797;

  private View view2131231021;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is absent, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    view2131230797 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mEtSpouseName = Utils.findRequiredViewAsType(source, R.id.et_spouse_name, "field 'mEtSpouseName'", EditText.class);
    target.mEtSpousePhone = Utils.findRequiredViewAsType(source, R.id.et_spouse_phone, "field 'mEtSpousePhone'", EditText.class);
    target.mEtKinsfolkName = Utils.findRequiredViewAsType(source, R.id.et_kinsfolk_name, "field 'mEtKinsfolkName'", EditText.class);
    target.mEtKinsfolkPhone = Utils.findRequiredViewAsType(source, R.id.et_kinsfolk_phone, "field 'mEtKinsfolkPhone'", EditText.class);
    target.mEtColleagueName = Utils.findRequiredViewAsType(source, R.id.et_colleague_name, "field 'mEtColleagueName'", EditText.class);
    target.mEtColleaguePhone = Utils.findRequiredViewAsType(source, R.id.et_colleague_phone, "field 'mEtColleaguePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save_next, "field 'mBtSaveNext' and method 'onViewClicked'");
    target.mBtSaveNext = Utils.castView(view, R.id.bt_save_next, "field 'mBtSaveNext'", Button.class);
    view2131231021 = view;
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
    ContactInfoActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here rather than touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mEtSpouseName = null;
    target.mEtSpousePhone = null;
    target.mEtKinsfolkName = null;
    target.mEtKinsfolkPhone = null;
    target.mEtColleagueName = null;
    target.mEtColleaguePhone = null;
    target.mBtSaveNext = null;

    // Detaching the listeners drops their references to the target activity.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
  }
}
