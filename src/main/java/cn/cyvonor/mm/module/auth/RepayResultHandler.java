/*
 * Runs binding and repayment as a sign-then-pay sequence. bindCard and startRepay ask
 * CallbackBridge, built with this handler as its PayView, for a signed order. onBindSignReady and
 * onRepaySignReady then pass that order to SecurePayer along with the shared handler and a what
 * code. Each reply comes back on the handler, which stores the raw JSON in responseJson and passes
 * it to handleBindResult or handleRepayResult. Those map ret_code to calls on callback for binding
 * and on listener for repayment, so both must be set before any reply arrives.
 */
package cn.cyvonor.mm.module.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.cyvonor.mm.module.auth.callback.PairCallback;
import cn.cyvonor.mm.module.auth.callback.PayView;
import cn.cyvonor.mm.module.auth.callback.StatusCallback;
import cn.cyvonor.mm.module.repay.net.SecurePayer;
import cn.cyvonor.mm.module.repay.presenter.CallbackBridge;
import cn.cyvonor.mm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RepayResultHandler implements PayView {
    /**
     * Each value is compared with the reply's ret_code string through equals, so "0000" and "2008"
     * must match exactly.
     */
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_PROCESSING = "2008";
    public static final String CODE_ERROR = "-999";
    public static final String STATUS_PROCESSING = "PROCESSING";


    /**
     * Chooses where a reply goes: WHAT_BIND to callback, WHAT_REPAY to listener.
     */
    public static final int WHAT_BIND = 1;
    public static final int WHAT_REPAY = 2;

    private Activity activity;
    private String responseJson;
    private CallbackBridge bridge;
    private StatusCallback callback;
    private PairCallback listener;


    /**
     * Being private, this leaves no way to create an instance without an Activity and a bridge.
     */
    private RepayResultHandler() {
    }

    /**
     * The handler field is initialised during construction with new Handler(Callback), which binds
     * to the current thread's Looper. The constructor must therefore run on a thread that has one,
     * such as the main thread.
     */
    public RepayResultHandler(Activity activity) {
        this.activity = activity;
        bridge = new CallbackBridge(this, activity);
    }

    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    public void setListener(PairCallback listener) {
        this.listener = listener;
    }


    public void bindCard(String realName, String idNum, String debitCard) {
        bridge.requestBindSign(realName, idNum, debitCard);
    }


    public void startRepay(boolean useOnlinePay) {
        bridge.requestRepaySign(useOnlinePay);
    }

    private void startBindPay(String req) {
        int what = WHAT_BIND;
        // Binding always goes through payTestMode, and repayment goes through payOnline or
        // payDirect. All three pass the same handler, so replies land in one place and are told
        // apart only by what.
        new SecurePayer().payTestMode(req, handler, what, activity, false);
    }

    private void startRepayPay(String req, boolean useOnlinePay) {
        int what = WHAT_REPAY;
        SecurePayer pay = new SecurePayer();
        // This flag comes from startRepay, passes through the bridge and returns via
        // onRepaySignReady, which selects the payer method here.
        if (useOnlinePay) {
            pay.payOnline(req, handler, what, activity, false);
        } else {
            pay.payDirect(req, handler, what, activity, false);
        }
    }

    // Keeps the last raw response and routes it by the request type in msg.what
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Stored so that showMessage can read the latest reply later. Each new message
            // overwrites it.
            responseJson = (String) msg.obj;
            switch (msg.what) {
                case WHAT_BIND:
                    handleBindResult(responseJson);
                    break;
                case WHAT_REPAY:
                    handleRepayResult(responseJson);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which by default does
            // nothing.
            return false;
        }
    });

    /**
     * callback must be set before a reply arrives, or this throws NullPointerException. optString
     * yields "" for a missing key, so a reply without ret_code reaches onBindFailed with an empty
     * code.
     */
    private void handleBindResult(String str) {
        JSONObject object = null;
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            String code = object.optString("ret_code");
            String msg = object.optString("ret_msg");
            if (CODE_SUCCESS.equals(code)) {
                String agree = object.optString("no_agree");
                callback.onBindSucceeded(code, msg, agree);
            } else if (CODE_PROCESSING.equals(code)) {
                // A 2008 reply whose result_pay is not PROCESSING (checked ignoring case) falls
                // through both branches. callback is not called at all in that case.
                String status = object.optString("result_pay");
                if (STATUS_PROCESSING.equalsIgnoreCase(status)) {
                    String agree = object.optString("no_agree");
                    callback.onBindSucceeded(code, msg, agree);
                }
            } else {
                // A 1006 reply produces no callback at all. Every other code, including an empty
                // one, goes to onBindFailed.
                if (!code.equals("1006")) {
                    callback.onBindFailed(code, msg);
                }
            }
        } else {
            // Reached only when the reply text is not valid JSON. The exception is printed, and
            // the failure is reported with CODE_ERROR.
            callback.onBindFailed(CODE_ERROR, "格式错误");
        }
    }

    /**
     * Same decision as handleBindResult, but success and processing go to listener.onRepayAccepted
     * and the rest go to onRepayFailed. listener must be set first.
     */
    private void handleRepayResult(String str) {
        JSONObject object = null;
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            String code = object.optString("ret_code");
            String msg = object.optString("ret_msg");
            if (CODE_SUCCESS.equals(code)) {
                listener.onRepayAccepted(code, msg);
            } else if (CODE_PROCESSING.equals(code)) {
                String status = object.optString("result_pay");
                if (STATUS_PROCESSING.equalsIgnoreCase(status)) {
                    listener.onRepayAccepted(code, msg);
                }
            } else {
                if (!code.equals("1006")) {
                    listener.onRepayFailed(code, msg);
                }
            }
        } else {
            listener.onRepayFailed(CODE_ERROR, "格式错误");
        }
    }

    @Override
    public void onBindSignReady(String orderJson) {
        startBindPay(orderJson);
    }

    @Override
    public void onRepaySignReady(String orderJson, boolean useOnlinePay) {
        startRepayPay(orderJson, useOnlinePay);
    }


    @Override
    public void onBindSignFailed(Throwable throwable) {
        // String.format turns a null message into the text "null", so the toast still shows.
        ToastUtils.showToast(activity, String.format("%s", throwable.getMessage()));
    }

    // Parses the last stored response, not the given argument
    @Override
    public void showMessage(String s) {
        JSONObject object = null;
        try {
            object = new JSONObject(responseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            String code = object.optString("ret_code");
            String msg = object.optString("ret_msg");
            // The agreement argument is always empty here, unlike in handleBindResult, which reads
            // no_agree.
            callback.onBindSucceeded(code, msg, "");
        }
    }

    @Override
    public void onRepaySignFailed(Throwable throwable) {
        // Both methods ignore the throwable and report CODE_ERROR with fixed text. onRepaySignFailed needs
        // listener and showException needs callback.
        listener.onRepayFailed(CODE_ERROR, "格式错误");
    }

    @Override
    public void showException(Throwable throwable) {
        callback.onBindFailed(CODE_ERROR, "签名错误");
    }
}
