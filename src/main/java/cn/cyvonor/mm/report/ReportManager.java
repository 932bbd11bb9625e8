/*
 * Turns finished API calls into behavior reports. The three-argument report checks the "behavior"
 * preference and skips the report endpoint itself. It derives a code from URL substrings and
 * request JSON and a success flag from the response status. It then hands off to the int overload,
 * which reads the stored userId and schedules the delayed upload on the single BehaviorReporter.
 * The instance is a lazily created singleton that holds the first Context it received, and release
 * cancels the reporter's pending upload.
 */
package cn.cyvonor.mm.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.cyvonor.mm.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    private static final String TAG = ReportManager.class.getSimpleName();

    private static ReportManager instance;
    private Context context;
    private BehaviorReporter reporter;


    /**
     * Only the Context from the first call is kept; contexts passed by later callers are ignored.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    private ReportManager(Context context) {
        this.context = context;
        // Creating BehaviorReporter requires the application context to be a NewLoanApplication.
        this.reporter = new BehaviorReporter(context);
    }

    public void report(String url, String requestParams, String result) {
        // Defaults to true, so reporting stays on unless the preference has been explicitly set to
        // false.
        boolean behavior = SpUtils.getBoolean(context.getApplicationContext(), "behavior", true);

        if (!behavior) {
            return;
        }
        // Requests to the report endpoint are not reported, otherwise every upload would trigger
        // another upload.
        if (!TextUtils.isEmpty(url) && url.contains("user/behaviorReport")) {
            return;
        }
        int behaviorCode = getBehaviorCode(url, requestParams);

        // -1 means the URL matched no tracked action, so nothing is sent.
        if (behaviorCode == -1) {
            return;
        }
        Log.e(TAG, "behaviorCode: " + behaviorCode);
        // The flag is 1 for success and 0 otherwise; see getResultFlag.
        int resultFlag = getResultFlag(result);

        report(behaviorCode, resultFlag, requestParams, result);
    }

    public void report(int behaviorCode, int resultFlag, String requestParams, String result) {
        // Checked again because this overload is public and can be called directly with a code.
        boolean behavior = SpUtils.getBoolean(context.getApplicationContext(), "behavior", true);

        if (!behavior) {
            return;
        }

        // userId is 0 when no user id has been stored.
        int userId = SpUtils.getInt(context, "userId", 0);
        reporter.scheduleUpload(userId, behaviorCode, resultFlag, requestParams, result);
    }

    private int getBehaviorCode(String url, String requestParams) {
        int behaviorCode = -1;
        // The first matching substring wins, so branch order matters; for example, "user/logout"
        // is tested before "user/login". A URL containing "loanRecord/queryLoan" enters the
        // loanRecord/query branch, fails the inner test and returns -1 without trying later
        // branches.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("user/logout")) {
                behaviorCode = BehaviorStatus.LOGOUT.getKey();//0
            } else if (url.contains("user/login")) {
                // For example, {"smsCode":"123456"} gives CODE_LOGIN (2), while a missing or empty
                // smsCode gives PASSWORD_LOGIN (1).
                behaviorCode = isSmsCodeMissing(requestParams) ?
                        BehaviorStatus.PASSWORD_LOGIN.getKey() : BehaviorStatus.CODE_LOGIN.getKey();//1,2
            } else if (url.contains("user/regist")) {
                behaviorCode = BehaviorStatus.APP_REGISTER.getKey();//3
            } else if (url.contains("user/sendSmsMessage")) {
                behaviorCode = getSmsBehaviorCode(requestParams);//5,6,8
            } else if (url.contains("user/changePassword")) {
                behaviorCode = getPasswordBehaviorCode(requestParams);//9,10
            } else if (url.contains("loanRecord/query")) {

                if (!url.contains("loanRecord/queryLoan") &&
                        !url.contains("loanRecord/queryProcess")) {
                    behaviorCode = BehaviorStatus.QUERY_BILL_LIST.getKey();//11
                }
            } else if (url.contains("refund/queryRefundDetail")) {
                behaviorCode = BehaviorStatus.QUERY_BILL_DETAIL.getKey();//12
            }
            else if (url.contains("message/queryMessage")) {
                behaviorCode = BehaviorStatus.QUERY_MESSAGE_LIST.getKey();//15
            } else if (url.contains("message/addFeedback")) {
                behaviorCode = BehaviorStatus.SUBMIT_OPINION.getKey();//19
            } else if (url.contains("user/updateUser")) {
                behaviorCode = BehaviorStatus.EDIT_USER_FACE.getKey();//20
            } else if (url.contains("loanRecord/save")) {
                behaviorCode = BehaviorStatus.APPLY.getKey();//21
            } else if (url.contains("user/saveUserRealAuthentication")) {
                behaviorCode = BehaviorStatus.SAVE_USER_INFO.getKey();//25
            } else if (url.contains("operator/phoneCertification")) {
                behaviorCode = BehaviorStatus.SUBMIT_SERVICE_PWD.getKey();//27
            } else if (url.contains("operator/phoneVerification")) {
                behaviorCode = BehaviorStatus.SUBMIT_CODE.getKey();//28
            } else if (url.contains("user/saveUserCompany")) {
                behaviorCode = BehaviorStatus.SAVE_COMPANY_INFO.getKey();//31
            } else if (url.contains("user/saveUserContact")) {
                behaviorCode = BehaviorStatus.SAVE_CONTACTS.getKey();//33
            } else if (url.contains("zhima/zmAuther")) {
                behaviorCode = BehaviorStatus.GO_ZHIMA_AUTHER.getKey();//35
            } else if (url.contains("loanRecord/cancelLoan")) {
                behaviorCode = BehaviorStatus.CANCEL_APPLY.getKey();//55
            } else if (url.contains("refund/consciouslyRefund")) {
                behaviorCode = BehaviorStatus.APPLY_REFUND.getKey();//56
            } else if (url.contains("loanRecord/submit")) {
                behaviorCode = BehaviorStatus.SUBMIT_APPLY.getKey();//58
            }
        }
        return behaviorCode;
    }

    private boolean isSmsCodeMissing(String requestParams) {
        // Returns true when smsCode is absent, empty or the literal text "null". Malformed JSON
        // prints its stack trace and also counts as missing.
        boolean empty = true;
        try {
            JSONObject jsonObject = new JSONObject(requestParams);
            String smsCode = jsonObject.optString("smsCode");
            if (!TextUtils.isEmpty(smsCode) && !"null".equals(smsCode)) {
                empty = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return empty;
    }

    private int getSmsBehaviorCode(String requestParams) {
        // type "0" gives 5, type "1" gives 6, and any other non-empty type gives 8. A missing or
        // empty type, or unparsable JSON, keeps the default of 5, so codes 4 and 7 are never
        // produced here.
        int behaviorCode = BehaviorStatus.LOGIN_CODE.getKey();
        try {
            JSONObject jsonObject = new JSONObject(requestParams);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type)) {
                if ("0".equals(type)) {
                    behaviorCode = BehaviorStatus.LOGIN_CODE.getKey();
                } else if ("1".equals(type)) {
                    behaviorCode = BehaviorStatus.APP_REGISTER_CODE.getKey();
                } else {
                    behaviorCode = BehaviorStatus.FORGOT_PWD_CODE.getKey();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return behaviorCode;
    }

    private int getPasswordBehaviorCode(String requestParams) {
        // changeType "1" gives FORGOT_PWD (9). "0", any other value, a missing key or malformed
        // JSON all give RESET_PWD (10).
        int behaviorCode = BehaviorStatus.RESET_PWD.getKey();
        try {
            JSONObject jsonObject = new JSONObject(requestParams);
            String changeType = jsonObject.optString("changeType");
            if (!TextUtils.isEmpty(changeType)) {
                if ("0".equals(changeType)) {
                    behaviorCode = BehaviorStatus.RESET_PWD.getKey();
                } else if ("1".equals(changeType)) {
                    behaviorCode = BehaviorStatus.FORGOT_PWD.getKey();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return behaviorCode;
    }

    private int getResultFlag(String result) {
        // Gives 1 only when the response parses and status is 0. optInt returns 0 for a missing
        // "status", so {"msg":"ok"} gives 1, {"status":2} gives 0, and an empty or non-JSON result
        // gives 0.
        int resultFlag = 0;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                //status 请求结果(0-成功/其它--失败)
                int status = jsonObject.optInt("status");
                if (status == 0) {
                    resultFlag = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return resultFlag;
    }

    public String stripBom(String source) {
        if (!TextUtils.isEmpty(source) && source.startsWith("\ufeff")) {
            return source.substring(1);
        }
        return source;
    }

    public void release() {
        // Cancels only the reporter's latest delayed upload; the singleton stays usable
        // afterwards.
        if (reporter != null) {
            reporter.unsubscribe();
        }
    }
}
