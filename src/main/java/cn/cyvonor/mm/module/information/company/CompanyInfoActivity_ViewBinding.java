/*
 * Connects the company info activity's layout to its fields and its click handling, using Butter
 * Knife. The constructor looks up each required view by id, stores it on the activity and sends
 * every click to the activity's single onViewClicked method; unbind reverses this, once only.
 * Every view that gets a click listener is also kept here because unbind needs it to remove the
 * listener, and that includes five row containers that the activity never gets as fields.
 */
package cn.cyvonor.mm.module.information.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private CompanyInfoActivity target;

  /**
   * These seven fields hold each view that gets a click listener, only so that unbind can remove
   * the listener again.
   */
  private View titleLeftView;

  private View saveNextView;

  private View companyCityView;

  private View companyIndustryView;

  private View companyDutyView;

  private View companyComeTimeView;

  private View companyIncomeView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content at this point, which means the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent; castView then throws if the view is not an AppCompatImageButton.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    titleLeftView = view;
    // The listener ignores rapid repeat clicks and passes on the clicked view, so onViewClicked
    // must tell its seven sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener are found and type-checked in a single call.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtMyCompanyNumberArea = Utils.findRequiredViewAsType(source, R.id.et_my_company_number_area, "field 'mEtMyCompanyNumberArea'", EditText.class);
    target.mEtCompanyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_company_phone_number, "field 'mEtCompanyPhoneNumber'", EditText.class);
    target.mTvCompanyCity = Utils.findRequiredViewAsType(source, R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
    target.mEtCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_detail_address, "field 'mEtCompanyDetailAddress'", EditText.class);
    target.mTvCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_industry, "field 'mTvCompanyIndustry'", TextView.class);
    target.mTvCompanyDuty = Utils.findRequiredViewAsType(source, R.id.tv_company_duty, "field 'mTvCompanyDuty'", TextView.class);
    target.mTvPersonalIncome = Utils.findRequiredViewAsType(source, R.id.tv_personal_income, "field 'mTvPersonalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save_next, "field 'mBtSaveNext' and method 'onViewClicked'");
    target.mBtSaveNext = Utils.castView(view, R.id.bt_save_next, "field 'mBtSaveNext'", Button.class);
    saveNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCompanyComeTime = Utils.findRequiredViewAsType(source, R.id.tv_company_come_time, "field 'mTvCompanyComeTime'", TextView.class);
    // The row containers are clickable but not stored on the activity, so this field is the only
    // handle unbind has to them.
    view = Utils.findRequiredView(source, R.id.rl_company_city, "method 'onViewClicked'");
    companyCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_industry, "method 'onViewClicked'");
    companyIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_duty, "method 'onViewClicked'");
    companyDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_come_time, "method 'onViewClicked'");
    companyComeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_income, "method 'onViewClicked'");
    companyIncomeView = view;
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
    CompanyInfoActivity target = this.target;
    // Clearing target first makes any later unbind throw here instead of failing on the nulled
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets the views be collected while the
    // activity object still lives.
    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mEtCompanyName = null;
    target.mEtMyCompanyNumberArea = null;
    target.mEtCompanyPhoneNumber = null;
    target.mTvCompanyCity = null;
    target.mEtCompanyDetailAddress = null;
    target.mTvCompanyIndustry = null;
    target.mTvCompanyDuty = null;
    target.mTvPersonalIncome = null;
    target.mBtSaveNext = null;
    target.mTvCompanyComeTime = null;

    // Each listener captures the activity, so removing it stops a view that outlives this binding
    // from holding on to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    saveNextView.setOnClickListener(null);
    saveNextView = null;
    companyCityView.setOnClickListener(null);
    companyCityView = null;
    companyIndustryView.setOnClickListener(null);
    companyIndustryView = null;
    companyDutyView.setOnClickListener(null);
    companyDutyView = null;
    companyComeTimeView.setOnClickListener(null);
    companyComeTimeView = null;
    companyIncomeView.setOnClickListener(null);
    companyIncomeView = null;
  }
}
