/*
 * Connects ForgetPasswordActivity's bound fields and click handler to the views in its layout. The
 * constructor finds each required view by id, casts it, writes it to the target, and attaches a
 * debouncing click listener to the three clickable views. Those three views are kept in fields so
 * that unbind() can remove their listeners. unbind() may run only once; it clears every field it
 * set and drops the target.
 */
package cn.cyvonor.mm.module.user.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.DeleteEditText;
import cn.cyvonor.mm.widget.PasswordEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View view2131230785;
    private View view2131231021;
    private View view2131230799;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mEtForgetUsername = Utils.findRequiredViewAsType(source, R.id.et_forget_username, "field 'mEtForgetUsername'", DeleteEditText.class);
        target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mEtMsgCode'", EditText.class);
        // The send button is both a field and a click source, so it is found once, cast for the
        // field, and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.bt_send_register_code, "field 'mBtSendRegisterCode' and method 'onViewClicked'");
        target.mBtSendRegisterCode = Utils.castView(view, R.id.bt_send_register_code, "field 'mBtSendRegisterCode'", Button.class);
        view2131231021 = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one is
        // handled, then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        target.mEtAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'mEtAgainPassword'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_register, "field 'mBtLoginRegister' and method 'onViewClicked'");
        target.mBtLoginRegister = Utils.castView(view, R.id.bt_login_register, "field 'mBtLoginRegister'", Button.class);
        view2131230799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        // The back arrow has no field, only the click handler, so the error text mentions just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        view2131230785 = view;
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
        ForgetPasswordActivity target = this.target;
        // A second unbind() fails fast instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so any later call sees the bindings as already cleared.
        this.target = null;

        target.mTvTitleName = null;
        target.mEtForgetUsername = null;
        target.mEtMsgCode = null;
        target.mBtSendRegisterCode = null;
        target.mEtPassword = null;
        target.mEtAgainPassword = null;
        target.mBtLoginRegister = null;
        target.mIvTitleRight = null;

        // Listeners are removed through the kept views, because the target's fields have already
        // been nulled above.
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
        view2131230799.setOnClickListener(null);
        view2131230799 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;
    }
}
