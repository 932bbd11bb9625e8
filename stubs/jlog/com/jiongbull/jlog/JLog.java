// Stand-in for JLog (com.jiongbull:jlog), which no registry serves: the calls the app makes,
// written to android.util.Log under one tag while debug output is on.
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

public final class JLog {
    private static final String TAG = "JLog";
    private static final Settings settings = new Settings();

    private JLog() {
    }

    public static Settings init(Context context) {
        return settings;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static void d(String msg) {
        if (settings.debug) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (settings.debug) Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (settings.debug) Log.i(tag, msg);
    }

    public static void e(String msg) {
        if (settings.debug) Log.e(TAG, msg);
    }

    public static final class Settings {
        private boolean debug = true;

        public Settings setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
