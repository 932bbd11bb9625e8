/*
 * Works out the name of the process running this code. getCurrentProcessName first looks for this
 * pid in ActivityManager's running-process list and returns the first non-empty name it finds
 * there. Failing that, it reads /proc/<pid>/cmdline through getProcessNameByPid, which returns
 * null on any read error, and accepts that name only if it contains the app's package name.
 */
package cn.cyvonor.mm.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

public class ProcessUtils {
    private static String getProcessNameByPid(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            if (!TextUtils.isEmpty(name)) {
                // cmdline ends each argument with a NUL byte. trim removes trailing NULs because
                // it drops every leading or trailing character up to U+0020.
                name = name.trim();
            }

            return name;
        } catch (Exception e) {
            JLog.e("getProcessName read is fail. exception=" + e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    JLog.e("getProcessName close is fail. exception=" + e);
                }
            }

        }

        return null;
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            Iterator iterator = manager.getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo proces = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (proces.pid == pid && !TextUtils.isEmpty(proces.processName)) {
                    return proces.processName;
                }
            }
        }

        String name = getProcessNameByPid(Process.myPid());
        // For package a.b, a read of a.b:remote is returned, while a null, empty or unrelated name
        // gives null.
        if (!TextUtils.isEmpty(name) && name.contains(context.getPackageName())) {
            return name;
        } else {
            return null;
        }
    }
}
