// Stand-in for the BQS device-fingerprint SDK (com.bqs.risk.df.android.BqsDF): it collects nothing;
// it only keeps the listener the app sets (the app only ever clears it).
package com.bqs.risk.df.android;

public final class BqsDF {
    private static OnBqsDFListener listener;

    private BqsDF() {
    }

    public static void setOnBqsDFListener(OnBqsDFListener l) {
        listener = l;
    }
}
