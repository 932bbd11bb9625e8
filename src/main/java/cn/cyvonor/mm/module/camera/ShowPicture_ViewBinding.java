/*
 * Connects the ShowPicture activity to its layout. It finds the two clickable containers and the
 * image view, stores them in the activity's fields, and sends both clicks to onViewClicked. The
 * two container views are also kept here so that unbind can detach their listeners and drop every
 * reference, which may happen only once.
 */
package cn.cyvonor.mm.module.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class ShowPicture_ViewBinding implements Unbinder {
  private ShowPicture target;

  private View backView;

  private View finishView;

  @UiThread
  public ShowPicture_ViewBinding(ShowPicture target) {
    // The window's decor view is the search root, so the activity must already have its content
    // view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicture_ViewBinding(final ShowPicture target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_show_image_back, "field 'mRlShowImageBack' and method 'onViewClicked'");
    target.mRlShowImageBack = Utils.castView(view, R.id.rl_show_image_back, "field 'mRlShowImageBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_image_finish, "field 'mRlShowImageFinish' and method 'onViewClicked'");
    target.mRlShowImageFinish = Utils.castView(view, R.id.rl_show_image_finish, "field 'mRlShowImageFinish'", RelativeLayout.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvShowPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_picture, "field 'mIvShowPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicture target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlShowImageBack = null;
    target.mRlShowImageFinish = null;
    target.mIvShowPicture = null;

    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
