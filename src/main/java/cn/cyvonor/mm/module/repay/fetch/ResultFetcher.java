/*
 * Asks the loan API for signed payment parameters and passes them to a ResultCallback as JSON
 * strings, tagged with the caller's request code. Both methods run the call through RxSchedulers
 * and an ApiSubscriber. A map-shaped data payload is turned back into JSON with Gson, while any
 * other payload or a network failure goes to onError. The LoanApi comes from NewLoanApplication's
 * AppComponent, so the context's application must be that class or the constructor's cast fails.
 */
package cn.cyvonor.mm.module.repay.fetch;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.repay.listener.ResultCallback;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

public class ResultFetcher {
    private Context context;
    /**
     * All results are sent here; CallbackBridge passes itself in, so codes come back to it.
     */
    private ResultCallback<String> callback;

    private final LoanApi api;

    public ResultFetcher(Context context, ResultCallback<String> callback) {
        this.context = context;
        this.callback = callback;
        api = ((NewLoanApplication) context.getApplicationContext()).getAppComponent().getApiService();
    }

    /**
     * Bind-sign results always report useOnlinePay as false, since that flag belongs only to the
     * wap-sign route.
     */
    public void fetchLianPaySign(final int requestCode,String realName,String idNum, String debitCard) {
        // The subscriber reads the request code passed to this call, so overlapping calls each
        // keep their own.
        api.getLianPaySign(realName,idNum, debitCard).compose(RxSchedulers.<ResultBean>applySchedulers())
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean o) {
                        // A null ResultBean, null data or non-map data each end in onError with a
                        // plain Exception that has no message.
                        if (o != null) {
                            Object object = o.getData();
                            if (object != null) {
                                // Gson decodes a JSON object held in an Object-typed field as
                                // LinkedTreeMap; toJson turns it back into a string, e.g. data
                                // {"a":"1"} reaches the callback as the string {"a":"1"}.
                                if (object instanceof LinkedTreeMap) {
                                    LinkedTreeMap map = ((LinkedTreeMap) object);
                                    try {
                                        Gson gson = new Gson();
                                        String data = gson.toJson(map);
                                        // An exception thrown here, or by the callback itself, is
                                        // caught and only printed, so the caller gets neither
                                        // result nor error.
                                        callback.onResult(requestCode, data, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    callback.onError(requestCode, new Exception());
                                }
                            } else {
                                callback.onError(requestCode, new Exception());
                            }
                        } else {
                            callback.onError(requestCode, new Exception());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(requestCode, e);
                    }
                });
    }


    /**
     * As in fetchLianPaySign, the code and flag are captured per call, so overlapping requests each keep
     * their own.
     */
    public void fetchWapSign(final int code,final boolean useOnlinePay) {
        Context applicationContext = context.getApplicationContext();
        // The token is read with SpUtils under the key "token" and sent with the platform value
        // "android".
        String token = SpUtils.getString(applicationContext, "token", "");
        api.postWithToken(ApiUrls.getLianWapSignUrl(), token, "android")
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        Object object = resultBean.getData();
                        if (object != null) {
                            if (object instanceof LinkedTreeMap) {
                                LinkedTreeMap map = ((LinkedTreeMap) object);
                                try {
                                    Gson gson = new Gson();
                                    String data = gson.toJson(map);
                                    // useOnlinePay is returned unchanged, so the receiver knows
                                    // which payment route the signature was requested for.
                                    callback.onResult(code, data,useOnlinePay);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A data payload that is not a JSON object, such as a list or a
                                // string, is reported as an error.
                                callback.onError(code, new Exception());
                            }
                        } else {
                            callback.onError(code, new Exception());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(code, e);
                    }
                });
    }

}
