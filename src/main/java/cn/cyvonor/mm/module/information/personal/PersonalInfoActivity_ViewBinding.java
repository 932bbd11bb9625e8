/*
 * Binds the views of the personal-information screen to fields of a PersonalInfoActivity and
 * routes clicks to its onViewClicked. The constructor looks up each view by id in a source view,
 * casts it to the expected type and stores it on the target. Seven clickable views also get a
 * debounced listener and are kept in fields of this class. unbind reverses all of this: it nulls
 * the target's fields, clears the seven listeners and drops this object's own references. It may
 * be called only once.
 */
package cn.cyvonor.mm.module.information.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the six View fields below keep the clicked views, so unbind can detach their
   * listeners after the target's fields are cleared.
   */
  private View titleLeftView;


  private View rlOptionEducationView;


  private View rlMarriageStatusView;


  private View rlChildrenNumberView;


  private View rlCurrentCityView;


  private View btSaveNextView;


  private View rlPersonalGraduateTimeView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast for the typed field and then
    // given a listener, so the field and the listener refer to the same view.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted description names the field in that error.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    // The description names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    titleLeftView = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler, so onViewClicked must tell them apart by the
        // clicked view passed as p0.
        target.onViewClicked(p0);
      }
    });
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'mEtIdentityCard'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    // Each selectable row follows the same steps: find it, cast it to RelativeLayout, remember it,
    // then attach the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_option_education, "field 'mRlOptionEducation' and method 'onViewClicked'");
    target.mRlOptionEducation = Utils.castView(view, R.id.rl_option_education, "field 'mRlOptionEducation'", RelativeLayout.class);
    rlOptionEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMarriageStatus = Utils.findRequiredViewAsType(source, R.id.tv_marriage_status, "field 'mTvMarriageStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_marriage_status, "field 'mRlMarriageStatus' and method 'onViewClicked'");
    target.mRlMarriageStatus = Utils.castView(view, R.id.rl_marriage_status, "field 'mRlMarriageStatus'", RelativeLayout.class);
    rlMarriageStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChildrenNumber = Utils.findRequiredViewAsType(source, R.id.tv_children_number, "field 'mTvChildrenNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_children_number, "field 'mRlChildrenNumber' and method 'onViewClicked'");
    target.mRlChildrenNumber = Utils.castView(view, R.id.rl_children_number, "field 'mRlChildrenNumber'", RelativeLayout.class);
    rlChildrenNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_city, "field 'mRlCurrentCity' and method 'onViewClicked'");
    target.mRlCurrentCity = Utils.castView(view, R.id.rl_current_city, "field 'mRlCurrentCity'", RelativeLayout.class);
    rlCurrentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCurrentDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_current_detail_address, "field 'mEtCurrentDetailAddress'", EditText.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_live_time, "field 'mEtWechat'", EditText.class);
    target.mEtQqNumber = Utils.findRequiredViewAsType(source, R.id.et_qq_number, "field 'mEtQqNumber'", EditText.class);
    // The save button goes through the same shared handler as the rows, not a separate method.
    view = Utils.findRequiredView(source, R.id.bt_save_next, "field 'mBtSaveNext' and method 'onViewClicked'");
    target.mBtSaveNext = Utils.castView(view, R.id.bt_save_next, "field 'mBtSaveNext'", Button.class);
    btSaveNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPersonalGraduateTime = Utils.findRequiredViewAsType(source, R.id.tv_personal_graduate_time, "field 'mTvPersonalGraduateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_graduate_time, "field 'mRlPersonalGraduateTime' and method 'onViewClicked'");
    target.mRlPersonalGraduateTime = Utils.castView(view, R.id.rl_personal_graduate_time, "field 'mRlPersonalGraduateTime'", RelativeLayout.class);
    rlPersonalGraduateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without a listener, so clicks on them are not routed to
    // onViewClicked.
    target.mRlBankPhone = Utils.findRequiredViewAsType(source, R.id.rl_bank_phone, "field 'mRlBankPhone'", RelativeLayout.class);
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mEtBankPhone'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local first so that this.target can be cleared before the fields are. A second
    // unbind then finds null and throws IllegalStateException.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the activity from holding the views after unbind.
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mIvTitleLeft = null;
    target.mEtRealName = null;
    target.mEtIdentityCard = null;
    target.mEtBankCard = null;
    target.mTvEducation = null;
    target.mRlOptionEducation = null;
    target.mTvMarriageStatus = null;
    target.mRlMarriageStatus = null;
    target.mTvChildrenNumber = null;
    target.mRlChildrenNumber = null;
    target.mTvCurrentCity = null;
    target.mRlCurrentCity = null;
    target.mEtCurrentDetailAddress = null;
    target.mEtWechat = null;
    target.mEtQqNumber = null;
    target.mBtSaveNext = null;
    target.mTvPersonalGraduateTime = null;
    target.mRlPersonalGraduateTime = null;
    target.mRlBankPhone = null;
    target.mEtBankPhone = null;

    // Each anonymous listener holds target. Removing the listeners keeps a surviving view from
    // keeping the activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    rlOptionEducationView.setOnClickListener(null);
    rlOptionEducationView = null;
    rlMarriageStatusView.setOnClickListener(null);
    rlMarriageStatusView = null;
    rlChildrenNumberView.setOnClickListener(null);
    rlChildrenNumberView = null;
    rlCurrentCityView.setOnClickListener(null);
    rlCurrentCityView = null;
    btSaveNextView.setOnClickListener(null);
    btSaveNextView = null;
    rlPersonalGraduateTimeView.setOnClickListener(null);
    rlPersonalGraduateTimeView = null;
  }
}
