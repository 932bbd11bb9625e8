package cn.cyvonor.mm.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {

    /**
     * The versionName of this app's package, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the device's preferred ABI is an ARM one (armeabi, armeabi-v7a, arm64-v8a).
     */
    public static boolean isArmCpu() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        return abi != null && abi.toLowerCase().startsWith("arm");
    }

    /**
     * A mainland-China mobile number: 11 digits starting with 1. Surrounding spaces are not
     * allowed.
     */
    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }
}
