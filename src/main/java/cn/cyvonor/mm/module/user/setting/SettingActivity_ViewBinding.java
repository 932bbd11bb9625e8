/*
 * Binds the settings activity's views and click handlers, and undoes the binding. The one-argument
 * constructor searches from the window's decor view. The other constructor looks up three text
 * views into the activity's fields and gives four views a debouncing listener that forwards to
 * onViewClicked. unbind clears all of these and can run only once.
 */
package cn.cyvonor.mm.module.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

/**
 * SettingActivity 控件绑定
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTitleLeft;

  private View viewSettingPassword;

  private View viewSettingVersion;

  private View viewSettingLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity's window must already exist, since the decor view is taken from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description names the field in that message.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvSettingVersionMessage = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_message, "field 'mTvSettingVersionMessage'", TextView.class);
    target.mTvSettingVersionMessageImage = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_message_image, "field 'mTvSettingVersionMessageImage'", TextView.class);
    // The clicked view itself reaches onViewClicked, which switches on its id, so all four
    // listeners share one handler.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onViewClicked'");
    viewSettingPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_version, "method 'onViewClicked'");
    viewSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'onViewClicked'");
    viewSettingLogout = view;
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
    SettingActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mTvSettingVersionMessage = null;
    target.mTvSettingVersionMessageImage = null;

    // The listeners are removed so the views no longer hold the anonymous listeners that point
    // back to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSettingPassword.setOnClickListener(null);
    viewSettingPassword = null;
    viewSettingVersion.setOnClickListener(null);
    viewSettingVersion = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
  }
}
