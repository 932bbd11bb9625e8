package cn.cyvonor.mm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

/**
 * Registered for CONNECTIVITY_ACTION. Shows a toast when the network is lost; the sticky broadcast
 * delivered at registration is skipped, since screens check the network themselves when shown.
 */
public class NetworkListenerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast() || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context.getApplicationContext(), "网络连接已断开，请检查网络");
        }
    }
}
