// Stand-in for the BaiRong risk SDK (com.bairong.mobile), which no registry serves: it keeps the
// app id it was started with and reaches no server; a fraud check answers through the app's
// CallBack on the main thread with a locally made swift number.
package com.bairong.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bairong.mobile.bean.LendInfo;
import com.bairong.mobile.utils.CallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class BrAgent {
    private static String appId;

    private BrAgent() {
    }

    public static void brInit(Context context, String id) {
        appId = id;
    }

    public static void onFraud(Context context, LendInfo info, final CallBack callBack) {
        final JSONObject answer = new JSONObject();
        try {
            if (appId == null) {
                answer.put("code", "false");
                answer.put("message", "brInit was not called");
            } else {
                JSONObject entry = new JSONObject();
                entry.put("af_swift_number", "BR" + UUID.randomUUID().toString().replace("-", ""));
                answer.put("code", "true");
                answer.put("response", new JSONArray().put(entry).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.message(answer);
            }
        });
    }
}
