package cn.cyvonor.mm.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.api.exception.ApiException;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber for LoanApi calls. A ResultBean whose status is not 0 goes to onFailure as an
 * ApiException (its code and message) instead of to onSuccess; errors go to onFailure as they
 * are. Other types (JsonObject, JsonElement, String) always go to onSuccess.
 * <p>
 * With showLoading and an Activity context a ProgressDialog with loadingText shows from subscribe
 * until the subscription ends (completion, error, lifecycle unbinding). cancelable lets the back
 * key close it, which also unsubscribes, so no callback follows.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private static final String TAG = ApiSubscriber.class.getSimpleName();

    private final Context context;
    private final String loadingText;
    private final boolean cancelable;
    private final boolean showLoading;
    private ProgressDialog dialog;

    public ApiSubscriber(Context context, String loadingText, boolean cancelable, boolean showLoading) {
        this.context = context;
        this.loadingText = loadingText;
        this.cancelable = cancelable;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (!showLoading || !(context instanceof Activity)
                || ((Activity) context).isFinishing() || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(loadingText);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                unsubscribe();
            }
        });
        dialog.show();
        // Runs however the subscription ends, also when a subclass overrides onNext/onError.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                dismissLoading();
            }
        }));
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResultBean && !((ResultBean) t).isSuccessful()) {
            ResultBean result = (ResultBean) t;
            onFailure(new ApiException(result.getCode(), result.getMessage()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onCompleted() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable e) {
        Log.w(TAG, "request failed", e);
    }

    private void dismissLoading() {
        ProgressDialog shown = dialog;
        dialog = null;
        // Dialog.dismiss posts itself to the dialog's thread when called from another one.
        if (shown != null && shown.isShowing() && !((Activity) context).isDestroyed()) {
            shown.dismiss();
        }
    }
}
