// Stand-in for LianLian secure pay's bound service (com.yintong.secure.service.PayService): no
// payment is made; pay() answers "not paid" unless a test has called setPaidForTest(true).
package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {
    private static volatile boolean paidForTest = false;

    /** For tests only: the one way to make pay() answer "paid". */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private final IPayService.Stub binder = new IPayService.Stub() {
        private IRemoteServiceCallback callback;

        @Override
        public void registerCallback(IRemoteServiceCallback cb) {
            callback = cb;
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback cb) {
            if (callback == cb) {
                callback = null;
            }
        }

        // Unlike the real service, nothing is charged or shown: the reply is built at once from
        // the test flag and echoes the order's no_order.
        @Override
        public String pay(String orderJson) throws RemoteException {
            boolean paid = paidForTest;
            JSONObject order;
            try {
                order = new JSONObject(orderJson);
            } catch (JSONException | NullPointerException e) {
                order = new JSONObject();
            }
            JSONObject result = new JSONObject();
            try {
                result.put("ret_code", paid ? "0000" : "9999");
                result.put("ret_msg", paid ? "交易成功" : "未支付");
                result.put("result_pay", paid ? "SUCCESS" : "FAILURE");
                result.put("no_order", order.optString("no_order"));
                if (paid) {
                    String agree = order.optString("no_agree");
                    // A paid reply to an order without no_agree gets one made from the clock.
                    result.put("no_agree", agree.isEmpty() ? "AGREE" + System.currentTimeMillis() : agree);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            IRemoteServiceCallback cb = callback;
            if (cb != null) {
                cb.payEnd(paid, result.toString());
            }
            return result.toString();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
