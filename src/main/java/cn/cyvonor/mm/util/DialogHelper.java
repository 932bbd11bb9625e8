/*
 * Builds and shows confirm, confirm-cancel, list, update, phone-verification and repay dialogs
 * from layout resources, and forwards button presses to caller callbacks. The helper keeps a
 * single dialog reference. Each show method creates a new Dialog into that field, so dismissDialog
 * and isDialogShowing act only on the latest one. The confirm, confirm-cancel, list and update
 * methods first ask canShowDialog and do nothing while the current dialog is showing; the
 * phone-auth and repay methods skip that check. T is the item type handed to the list adapter.
 */
package cn.cyvonor.mm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.common.adapter.DialogListAdapter;
import cn.cyvonor.mm.wheel.WheelPicker;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DialogHelper<T> {
    /**
     * Replaced by each show call; an earlier dialog still on screen can no longer be dismissed
     * through this helper once overwritten.
     */
    private Dialog dialog;
    private Context context;

    /**
     * Time of the last accepted click, shared by every throttled button of this helper across all
     * its dialogs. A click less than 1000 ms later shows a toast and is dropped without moving the
     * timestamp. With an accepted click at 0, a click at 600 ms is rejected and one at 1000 ms is
     * accepted.
     */
    private Long lastClickTime = 0l;

    public DialogHelper(Context context) {
        this.context = context;
    }


    /**
     * 显示装载好布局的dialog
     */
    public void showConfirmDialog(String title, String content, String confirmText, boolean cancel, final ConfirmListener listener) {
        if (canShowDialog()) {

            dialog = new Dialog(context, R.style.dialog_float_base);

            final View parent = View.inflate(context, R.layout.layout_dialog, null);
            TextView tvContent = (TextView) parent.findViewById(R.id.check_tv_content);
            TextView tvCancel = (TextView) parent.findViewById(R.id.check_tv_cancel);
            TextView tvSure = (TextView) parent.findViewById(R.id.check_tv_sure);
            TextView tvTitle = (TextView) parent.findViewById(R.id.tv_title_dialog);
            ImageView tvImage = (ImageView) parent.findViewById(R.id.check_tv_image);
            // The image and the cancel button are hidden, leaving a single confirm button.
            tvImage.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvContent.setText(content);
            tvSure.setText(confirmText);
            tvCancel.setVisibility(View.GONE);

            dialog.setContentView(parent);
            dialog.setCanceledOnTouchOutside(true);

            // Pressing confirm does not close the dialog; the listener must call dismissDialog if
            // it should go away.
            parent.findViewById(R.id.check_tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        ToastUtils.showToast(context.getApplicationContext(), "亲，操作过于频繁了喔~");
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        if (null != listener) {
                            listener.onConfirm();
                        }
                    }
                }
            });

            // 设置Dialog位置
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            // Runs after setCanceledOnTouchOutside(true). Passing false also stops outside touches
            // from closing the dialog, because Dialog checks its cancelable flag before acting on
            // an outside touch.
            dialog.setCancelable(cancel);
            dialog.show();

        }
    }


    /**
     * 显示装载好布局的dialog
     */
    public void showConfirmCancelDialog(String title, String content, String confirmText, String cancelText, boolean cancel, final ConfirmCancelListener listener) {
        if (canShowDialog()) {
            dialog = new Dialog(context, R.style.dialog_float_base);

            final View parent = View.inflate(context, R.layout.layout_dialog, null);
            TextView tvContent = (TextView) parent.findViewById(R.id.check_tv_content);
            TextView tvCancel = (TextView) parent.findViewById(R.id.check_tv_cancel);
            TextView tvSure = (TextView) parent.findViewById(R.id.check_tv_sure);
            TextView tvTitle = (TextView) parent.findViewById(R.id.tv_title_dialog);

            tvTitle.setText(title);
            tvContent.setText(content);
            tvSure.setText(confirmText);
            tvCancel.setText(cancelText);

            dialog.setContentView(parent);
            dialog.setCanceledOnTouchOutside(true);

            // Neither button dismisses the dialog. Both share lastClickTime, so a cancel press
            // within a second of an accepted confirm press is rejected.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        ToastUtils.showToast(context.getApplicationContext(), "亲，操作过于频繁了喔~");
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        if (null != listener) {
                            listener.onConfirm();
                        }
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        ToastUtils.showToast(context.getApplicationContext(), "亲，操作过于频繁了喔~");
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        if (null != listener) {
                            listener.onCancel();
                        }
                    }
                }
            });

            // 设置Dialog位置
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            dialog.setCancelable(cancel);
            dialog.show();

        }
    }

    /**
     * 显示列表选择框
     */
    public void showListDialog(String title, List<T> list, AdapterView.OnItemClickListener itemClickListener) {
        if (canShowDialog()) {

            // The AlertDialog is shown before its window content is set, because showing it
            // installs its own content, which would replace a layout set earlier.
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();

            // Clearing these flags lets the dialog window take focus and input-method focus.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

            Window window = dialog.getWindow();

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_list, null);
            ListView listView = (ListView) view.findViewById(R.id.list_view);
            listView.setAdapter(new DialogListAdapter(context, list));
            listView.setOnItemClickListener(itemClickListener);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            window.setContentView(view);
            // 设置对话框宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width minus 50 dp on each side. With five or more items, the
            // height is fixed at half the screen so the list scrolls inside it; fewer items wrap
            // their content. Selecting an item does not dismiss the dialog.
            params.width = ScreenUtil.getScreenWidth(context.getApplicationContext()) - ScreenUtil.dp2px(context.getApplicationContext(), 50f) * 2;
            if (list.size() >= 5) {
                params.height = ScreenUtil.getScreenHeight(context.getApplicationContext()) / 2;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            dialog.getWindow().setAttributes(params);
            dialog.setCancelable(true);
        }

    }

    /**
     * 显示升级提示框
     */
    public void showUpdateDialog(String versionNumber, final boolean forceUpdate, String content, final ConfirmListener listener) {
        if (canShowDialog()) {
            dialog = new Dialog(context, R.style.dialog_float_base);

            final View parent = View.inflate(context, R.layout.layout_update_version, null);

            TextView tvContent = (TextView) parent.findViewById(R.id.tv_update_version_context);
            TextView tvVersion = (TextView) parent.findViewById(R.id.update_version);
            ImageView image = (ImageView) parent.findViewById(R.id.iv_update_version_back);

            ImageView imageView = (ImageView) parent.findViewById(R.id.iv_update_version_back_line);
            tvVersion.setText("V" + versionNumber);
            tvContent.setText(content);
            // A forced update leaves the close image transparent with no click handler, so the
            // update button is the only working control. In both cases the dialog ignores back
            // presses and outside touches.
            if (forceUpdate) {
                imageView.setBackgroundColor(Color.parseColor("#00000000"));
                image.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                image.setBackgroundResource(R.drawable.update_version_back);
                imageView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                parent.findViewById(R.id.iv_update_version_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            dialog.setContentView(parent);
            dialog.setCanceledOnTouchOutside(false);

            // 设置Dialog位置
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
            dialog.setCancelable(false);
            dialog.show();

            // Attached after show(); like the other throttled buttons it does not dismiss the
            // dialog itself.
            parent.findViewById(R.id.bt_update_version).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        ToastUtils.showToast(context.getApplicationContext(), "亲，操作过于频繁了喔~");
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        if (null != listener) {
                            listener.onConfirm();
                        }
                    }
                }
            });

        }
    }

    public void showPhoneAuthDialog(String imageCodeUrl, final WheelPicker.OnWheelSelectListener listener) {
        // No canShowDialog check here, so a new dialog is always built and stored, even while
        // another is showing.
        dialog = new Dialog(context, R.style.dialog_float_base);

        final View parent = View.inflate(context, R.layout.layout_phone_auth_dialog, null);
        RelativeLayout rlImg = (RelativeLayout) parent.findViewById(R.id.rl_img_code);
        View viewLine = parent.findViewById(R.id.rl_img_code_line);
        final EditText mobileCodeEdit = (EditText) parent.findViewById(R.id.et_mobile_code);
        SimpleDraweeView ivVerifyCode = (SimpleDraweeView) parent.findViewById(R.id.iv_verify_code);

        EditText imgCodeEdit = null;
        // A non-empty imageCodeUrl is loaded as the verification image URI and enables the image-code
        // field. Otherwise the listener receives an empty image code.
        if (!TextUtils.isEmpty(imageCodeUrl)) {
            rlImg.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            imgCodeEdit = (EditText) parent.findViewById(R.id.et_mobile_img_code);
            ivVerifyCode.setImageURI(imageCodeUrl);
        } else {
            rlImg.setVisibility(View.GONE);
        }
        // Copied into a final variable so the click handler below can read it.
        final EditText finalImgCodeEdit = imgCodeEdit;

        dialog.setContentView(parent);
        dialog.setCanceledOnTouchOutside(false);
        // 设置Dialog位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.setCancelable(false);

        dialog.show();

        parent.findViewById(R.id.bt_mobile_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String smsCode = mobileCodeEdit.getText().toString().trim();

                // An empty SMS code shows a long toast and stops. In either case the dialog stays
                // open, since nothing here dismisses it.
                if (!TextUtils.isEmpty(smsCode)) {
                    String imgCode = "";
                    if (finalImgCodeEdit != null) {
                        imgCode = finalImgCodeEdit.getText().toString().trim();
                    }
                    if (null != listener) {
                        listener.onOptionSelected(smsCode, imgCode);
                    }
                } else {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    public void showRepayDialog(final ConfirmListener listener) {
        // Like showPhoneAuthDialog this skips canShowDialog, and its buttons are not throttled by
        // lastClickTime.
        dialog = new Dialog(context, R.style.dialog_float_base);

        final View parent = View.inflate(context, R.layout.layout_repay_dialog, null);

        dialog.setContentView(parent);
        dialog.setCanceledOnTouchOutside(true);

        // 设置Dialog位置
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
        dialog.setCancelable(true);
        dialog.show();

        parent.findViewById(R.id.tv_repay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissDialog();
            }
        });

        parent.findViewById(R.id.tv_repay_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener runs. The
                // listener can then open another dialog through this helper without canShowDialog
                // refusing.
                dismissDialog();
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * 检测是否创建了dialog
     *
     * @return true:可以初始化重新装载dialog; false: dialog正在显示
     */
    private boolean canShowDialog() {
        // A null context fails here at once rather than later during inflation.
        if (context == null) {
            throw new RuntimeException("The Dialog is not Context..");
        }
        // True when no dialog has been made yet or the last one is no longer showing.
        return dialog == null || !dialog.isShowing();
    }

    /**
     * 隐藏装载的dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 检测当前dialog是否正在显示,true:正在显示
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }


    /**
     * Called on confirm by showConfirmDialog, showUpdateDialog and showRepayDialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }


    /**
     * Receives the two button presses of showConfirmCancelDialog, each passing through the shared
     * click throttle.
     */
    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }


}
