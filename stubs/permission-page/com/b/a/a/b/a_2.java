// Stand-in for MainActivity's permission-page helper (com.b.a.a.b.a_2, library unknown); it keeps
// the names the app calls: a check that the settings page can be opened, and its Intent.
package com.b.a.a.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class a_2 {

    /** True where the app-details settings page (API 9 and up) exists. */
    public static boolean 岂因祸福避趋之() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** The Intent that opens this app's page in the system settings, where permissions are set. */
    public static Intent 苟利国家生死以(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
