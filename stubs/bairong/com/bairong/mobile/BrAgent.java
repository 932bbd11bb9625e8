// Stand-in for the BaiRong risk SDK (com.bairong.mobile), which no registry serves: it keeps the
// app id it was started with and reaches no server.
package com.bairong.mobile;

import android.content.Context;

public final class BrAgent {
    private static String appId;

    private BrAgent() {
    }

    public static void brInit(Context context, String id) {
        appId = id;
    }
}
